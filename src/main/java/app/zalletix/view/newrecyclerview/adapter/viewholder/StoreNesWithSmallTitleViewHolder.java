/*
 * Fills a horizontally scrolling strip of store cards, one per item in the bean's data list, under
 * a visible title header with the "more" link hidden. bindData clears the container first, so
 * rebinding replaces the cards instead of appending. Each card is inflated from
 * item_found_all_store and filled with the item's title, created time and a resized picture. Cards
 * are sized 250 by 150 dp, and tapping a card's image opens the item's page for the current store.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;

/**
 * 门店多图模块
 */
public class StoreNesWithSmallTitleViewHolder {
    @Bind(R.id.module_more_tv)
    TextView module_more_tv;
    @Bind(R.id.module_title_tv)
    TextView module_title_tv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;

    @Bind(R.id.container_ll)
    LinearLayout mContainerLl;

    @Bind(R.id.multitude_pic_hsv)
    HorizontalScrollView mMultitudePicHsv;

    private LayoutInflater inflater;
    private InfoBean info;
    private Context context;

    /**
     * The inflater comes from the item view's context and is reused for every card.
     */
    public StoreNesWithSmallTitleViewHolder(View itemView) {
        this.context = itemView.getContext();
        this.inflater= LayoutInflater.from(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(BaseDataBean<InfoBean> bean) {
        info = bean.getData();
        // Clearing the container first stops repeated binds from stacking duplicate cards.
        mContainerLl.removeAllViews();
        //门店多图模块
        mModuleHeadRl.setVisibility(View.VISIBLE);
        module_title_tv.setVisibility(View.VISIBLE);
        module_title_tv.setText("" + info.getModularTitle());
        module_more_tv.setVisibility(View.GONE);

        mMultitudePicHsv.setVisibility(View.VISIBLE);
        for (int i = 0; i < info.getModularDataList().size(); i++){
            // Inflating with no parent means the card's layout params are set explicitly below.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_found_all_store, null);
            // The item is final so the click listener created in this pass keeps this card's item.
            final InfoItemBean item = info.getModularDataList().get(i);

            TextView storeNameTv = (TextView) ButterKnife.findById(relativeLayout,R.id.store_name_tv);
            TextView distanceTv = (TextView) ButterKnife.findById(relativeLayout,R.id.store_distance_tv);
            ImageView imageView = (ImageView) ButterKnife.findById(relativeLayout,R.id.store_image_tv);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageNavigator.openH5PageWithId(context,item.getItemWikipediaId(), AppPreferences.getCurrentStoreId(context));
                }
            });
            // When the title or created time is empty, the card keeps the default text from its
            // freshly inflated layout.
            if (!StringUtils2.isEmpty(item.getTitle())){
                storeNameTv.setText(item.getTitle());
            }

            if (!StringUtils2.isEmpty(item.getCreated())){
                distanceTv.setText(item.getCreated() + "发布");
            }
            if (!StringUtils2.isEmpty(item.getPicUrl())){
                // The picture URL is requested resized, with 500 passed as the size.
                ImageLoader.getInstance().display(ImageUrlUtils.getResizedUrl(context,item.getPicUrl(), 500),imageView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(context,250), DensityUtils.dp2px(context,150));
            // These margins are raw pixels, unlike the card size, which is converted from dp.
            params.setMargins(10, 20, 10, 20 );
            relativeLayout.setLayoutParams(params);
            mContainerLl.addView(relativeLayout);
        }
    }
}

/*
 * Binds recommended-store records to list rows. Each row shows the shop name, a round logo, a
 * distance or city line, and three product images: one large and two small. initImageParams sizes
 * the images once from the screen width, and getView reapplies those sizes to every row. A single
 * click listener reads the row position from a view tag and opens the store's H5 page. Opening
 * that page depends on the shop having a non-empty id.
 */
package app.zalletix.view.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.RecommendStoreBean;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Rows are recycled, so every bind sets all fields again instead of relying on what a reused view
 * already shows.
 */
public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {

    private DisplayImageOptions goodsOptions =  ImageOptionsFactory.create(R.drawable.list_loading_goods2);
    /**
     * Kept for the analytics event fired on click.
     */
    private BaseActivity activity;
    /**
     * Built once in the constructor and shared by all rows.
     */
    private LinearLayout.LayoutParams bigImageLp;
    private LinearLayout.LayoutParams firstSmallImageLp;
    private LinearLayout.LayoutParams seconSmaLLImageLp;
    /**
     * Defaults to true. While it is true, rows show a formatted distance; once set to false, they
     * show the record's city.
     */
    private boolean hasLocation = true;

    public RecommndStoreAdapter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        initImageParams();
    }

    public void setHasLocation(boolean hasLocation){
        this.hasLocation = hasLocation;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Splits the screen width minus 35dp of padding into thirds. With a 1080 px screen at density
     * 3, 1080 - 105 = 975 and 975 / 3 = 325. The large image is 650 x 650. Each small image is 325
     * wide and 325 - 15 / 2 = 318 tall, because integer division turns 7.5 into 7.
     */
    private void initImageParams(){
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int padding = DensityUtils.dip2px(getContext(),35);
        int bigImageSize = ((screenWidth - padding)/3)*2;
        bigImageLp = new LinearLayout.LayoutParams(bigImageSize,bigImageSize);
        int smallImageSize = ((screenWidth - padding)/3)*1;
        firstSmallImageLp = new LinearLayout.LayoutParams(smallImageSize,(smallImageSize-(DensityUtils.dip2px(getContext(),5) / 2)));
        // The first small image gets a 5dp left margin that separates it from the large image.
        firstSmallImageLp.setMargins(DensityUtils.dip2px(getContext(),5),0,0,0);
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallImageSize,(smallImageSize-(DensityUtils.dip2px(getContext(),5) / 2)));
        // The second small image adds a 5dp top margin that separates it from the first small one.
        seconSmaLLImageLp.setMargins(DensityUtils.dip2px(getContext(),5),DensityUtils.dip2px(getContext(),5),0,0);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in.
        if(view == null) {
            view = inflater.inflate(R.layout.item_found_favor_shop, null);
        }
        RecommendStoreBean rdm = getItem(position);

        // Stores the position on the view so the shared listener can find the item without a
        // per-row listener.
        view.setTag(R.id.tag_position, position);
        view.setOnClickListener(onClickListener);

        StringUtils2.setText(((TextView) ViewHolderUtils.get(view, R.id.tv_favor_shop_name)), rdm.getTmallShopName());

        CircularImageView riv = (CircularImageView) ViewHolderUtils.get(view, R.id.riv_favor_shop_pic);
        ImageLoader.getInstance().displayImage(rdm.getTmallShopLogo(), R.drawable.list_loading_goods2, riv);

        TextView tvDistance = (TextView) ViewHolderUtils.get(view, R.id.tv_favor_shop_distance);
        // Chooses between the distance and the city, depending on the hasLocation flag.
        if(hasLocation) {
            tvDistance.setText(DistanceFormatter.format(rdm.getDistance()));
        }else{
            StringUtils2.setText(tvDistance,rdm.getCity());
        }
        //加载推荐商品图片
        String[] itemUrlArr = rdm.getLocalItemUrl();
        ImageView iv_favor_store_big_image = (ImageView) ViewHolderUtils.get(view, R.id.iv_favor_store_big_image);
        // The sizes are set again on every bind so that each row, recycled or new, keeps the
        // computed layout.
        iv_favor_store_big_image.setLayoutParams(bigImageLp);
        ImageView iv_favor_store_first_small_image = (ImageView) ViewHolderUtils.get(view,R.id.iv_favor_store_first_small_image);
        iv_favor_store_first_small_image.setLayoutParams(firstSmallImageLp);
        ImageView iv_favor_store_second_small_image = (ImageView) ViewHolderUtils.get(view,R.id.iv_favor_store_second_small_image);
        iv_favor_store_second_small_image.setLayoutParams(seconSmaLLImageLp);

        // At least three URLs are needed. With fewer, including a null array, all three images get
        // the placeholder. Entries after the third are ignored.
        if(itemUrlArr != null && itemUrlArr.length >= 3){
            // The large image asks buildUrl for size 500; the two small images ask for 250.
            String first = ImageUrlUtils.buildUrl(App.getContext(), itemUrlArr[0], 500);
            String second = ImageUrlUtils.buildUrl(App.getContext(),itemUrlArr[1],250);
            String third = ImageUrlUtils.buildUrl(App.getContext(), itemUrlArr[2], 250);

            ImageLoader.getInstance().displayImage(first, R.drawable.list_loading_goods2, iv_favor_store_big_image);
            ImageLoader.getInstance().displayImage(second, R.drawable.list_loading_goods2, iv_favor_store_first_small_image);
            ImageLoader.getInstance().displayImage(third, R.drawable.list_loading_goods2, iv_favor_store_second_small_image);
        }else{
            // Loading an empty URL still clears whatever a recycled row was showing and puts up
            // the placeholder.
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_big_image);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_first_small_image);
            ImageLoader.getInstance().displayImage("", R.drawable.list_loading_goods2, iv_favor_store_second_small_image);
        }

        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the position stored in getView.
            Integer position = (Integer) v.getTag(R.id.tag_position);
            RecommendStoreBean item = getItem(position);
            if(item != null){
                String tmallShopId = item.getTmallShopId();
                // If the shop id is empty, the click does nothing and no analytics event is sent.
                if(!StringUtils2.isEmpty(tmallShopId)) {
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent");
                    // The numeric store id is passed as a string, together with the shop id.
                    PageNavigator.openH5WithLocation((BaseActivity) getContext(), tmallShopId, item.getStoreId() + "",false);
                }
            }
        }
    };
}

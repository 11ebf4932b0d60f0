/*
 * Shows a row of up to five banner images that split the screen width equally, each opening its
 * banner when tapped. setData reads the banner list from the bean and tags each image with its
 * index. It then computes a shared width and the module height, applies layout params, and loads
 * the images either at once or after img1's layout changes. onViewClicked uses the index tag to
 * pick a banner from the same list field and passes it to BannerFactory. That list field is shared
 * by setData, the layout listener and the click handler, so taps act on the most recently set
 * data.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.List;

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {
    /**
     * These are the banner counts at which img4 or img5 is the last image and receives the extra
     * right margin.
     */
    private static final int SIZEFOUR = 4;
    private static final int SIZEFIVE = 5;
    @Bind(R.id.pic_main)
    LinearLayout mMainLayout;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;//当list长度为5 显示img5


    private BannerAdBean data = null;
    private Context context;
    private List<BannerAdBean> list;
    /**
     * All three param objects are rebuilt on every setData call; they differ only in margins.
     */
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams firstParams;
    private LinearLayout.LayoutParams lastParams;
    /**
     * The current listener is kept so the next setData can remove it before adding a new one.
     */
    private View.OnLayoutChangeListener layoutListener;

    /**
     * The value is in dp and is converted to pixels each time it is used.
     */
    private float divideWidth = 0; //横向间距或者左右边距

    /**
     * The context taken from the item view serves both the dp-to-pixel conversions and the click
     * handling.
     */
    public SmaillPicHorizontalViewHolder(View itemView, int layout_res) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void setData(final BaseDataBean data) {
        // This is an unchecked cast, so the bean's data must be a List of BannerAdBean. The list
        // must also be non-empty, because its size divides the width below.
        list = (List<BannerAdBean>) data.getData();
        int bannerSize  = list.size();

        // Each tag stores the view's position in the list; onViewClicked reads it back to choose
        // the banner.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);

        // The width leaves room for bannerSize + 1 gaps: a left margin on each image plus a right
        // margin on the last one. For example, a 1080 px screen with divideWidth 5 dp at density 3
        // gives 15 px gaps; with 4 banners that is (1080 - 15*5)/4 = 251 px after integer
        // division.
        int mwidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,divideWidth) * (bannerSize + 1)) / bannerSize;
        // The height is the module height from the bean, converted from dp.
        params = new LinearLayout.LayoutParams(mwidth, DensityUtils.dp2px(context, data.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(mwidth, DensityUtils.dp2px(context, data.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(mwidth, DensityUtils.dp2px(context, data.getModularHeight()));
        params.leftMargin = DensityUtils.dp2px(context,divideWidth);
        firstParams.leftMargin = DensityUtils.dp2px(context,divideWidth);
        // Only the last-image params get a right margin, which closes the row symmetrically.
        lastParams.leftMargin = DensityUtils.dp2px(context,divideWidth);
        lastParams.rightMargin = DensityUtils.dp2px(context,divideWidth);
        // img1's height is recorded before the new params are applied, so the code can tell below
        // whether its layout will change.
        int firstH = img1.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        // With four banners img4 takes the closing margin, and with five img5 does. With any other
        // count no image gets the right margin.
        if (bannerSize == SIZEFOUR)
            img4.setLayoutParams(lastParams);
        else img4.setLayoutParams(params);
        if (list.size() == SIZEFIVE)
            img5.setLayoutParams(lastParams);
        else img5.setLayoutParams(params);


        // Removing the old listener means repeated setData calls on a recycled holder leave only
        // one listener on img1.
        if (layoutListener != null) img1.removeOnLayoutChangeListener(layoutListener);
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // One image is loaded per banner, with the switch mapping each position to its
                // view. Positions past the fifth fall through to default. img5 is made visible
                // only when a fifth banner exists. The listener stays attached, so every later
                // layout change of img1 reloads the images.
                for (int i = 0; i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().display(list.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            ImageLoader.getInstance().display(list.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            ImageLoader.getInstance().display(list.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            ImageLoader.getInstance().display(list.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            ImageLoader.getInstance().display(list.get(4).getBannerUrl(), img5);
                            img5.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                }
            }
        };
        // When img1's height changes, the relayout fires this listener and the images load then.
        img1.addOnLayoutChangeListener(layoutListener);
        //高度未变化时直接加载图片
        if (firstH == img1.getLayoutParams().height){
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        ImageLoader.getInstance().display(list.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        ImageLoader.getInstance().display(list.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        ImageLoader.getInstance().display(list.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        ImageLoader.getInstance().display(list.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        ImageLoader.getInstance().display(list.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            }

        }
    }

    /**
     * The position comes from the tag set in setData and is looked up in the current list.
     */
    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        int index = (int) view.getTag(R.id.indexTag);
        BannerFactory.handleClick(context, list.get(index));
    }
}

/*
 * Shows up to three banner images from a BaseDataBean's list in three fixed ImageViews and routes
 * a tap on any of them to BannerClickHandler with the banner at the same index. The constructor
 * finds the views in the item view and registers this object as their click listener. bindBanners
 * pads the list, shows or hides the third view, sizes each filled view from the module height and
 * loads its URL. onClick reads the list stored by the most recent bindBanners call, so clicks
 * before the first bind do nothing.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerClickHandler;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerThreeImageHolder implements View.OnClickListener {
    /**
     * Slot i shows the banner at index i of bannerList, so at most three banners are ever shown.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * This is the list object returned by the bean's getData, so the padding entries added in
     * bindBanners also appear in the bean.
     */
    private List<BannerAdBean> bannerList;
    private DisplayImageOptions loadingOptions = ImageOptionsFactory.createOptions(R.drawable.list_loading_goods2);
    private Context context;

    public BannerThreeImageHolder(Context context, View itemView) {
        this.context = context;
        imageViews[0] = (ImageView) itemView.findViewById(R.id.one_img);
        imageViews[1] = (ImageView) itemView.findViewById(R.id.two_img);
        imageViews[2] = (ImageView) itemView.findViewById(R.id.three_img);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(this);
        }
    }

    /**
     * imageViews holds three views, so showSize is meant to be 2 or 3. Example: a one-entry list
     * with showSize 3 becomes [banner, empty, empty], slot 0 loads its image and slots 1 and 2
     * become INVISIBLE.
     */
    public void bindBanners(BaseDataBean<List<BannerAdBean>> bannerData, int showSize) {
        bannerList = bannerData.getData();
        // Pad the list with empty banners up to the number of shown images
        while (bannerList != null && bannerList.size() < showSize) {
            BannerAdBean bean = new BannerAdBean();
            bean.setBannerUrl("");
            bannerList.add(bean);
        }
        // GONE removes the third slot from the layout when only two banners are shown; any other
        // showSize makes it visible again.
        if (showSize == 2) {
            imageViews[2].setVisibility(View.GONE);
        } else {
            imageViews[2].setVisibility(View.VISIBLE);
        }
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0; i < bannerList.size(); i++) {
                // Entries past showSize are skipped, including any that were already in the list
                // beyond the shown count.
                if (i <= showSize - 1) {
                    final ImageView imageView = imageViews[i];
                    if (!StringUtils2.isEmpty(bannerList.get(i).getBannerUrl())) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // The module height is read through getModularHeight as an int. Each shown
                        // image gets the same height.
                        layoutParams.height = BannerFactory.getScaledHeight(context, 750, bannerData.getModularHeight());
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setLayoutParams(layoutParams);
                        imageView.requestLayout();
                        final String imageUrl = bannerList.get(i).getBannerUrl();
                        // The load is posted to the view's message queue, so it runs after the
                        // layout request made just above it.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.getInstance().displayImage(imageUrl,
                                        imageView, loadingOptions);
                            }
                        });
                    } else {
                        // INVISIBLE keeps the empty slot's space, so the other slots keep their
                        // positions.
                        imageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // A non-null list has at least showSize entries after bindBanners, so get(0) to
        // get(showSize - 1) resolve for the visible slots.
        if (bannerList != null) {
            switch (v.getId()) {
                case R.id.one_img:
                    BannerClickHandler.handleClick(context, bannerList.get(0));
                    break;
                case R.id.two_img:
                    BannerClickHandler.handleClick(context, bannerList.get(1));
                    break;
                case R.id.three_img:
                    BannerClickHandler.handleClick(context, bannerList.get(2));
                    break;
            }
        }
    }
}

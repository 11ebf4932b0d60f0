package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import java.util.List;

/**
 * 单图或多幅图片广告: one picture, or a pager of pictures, sized from the module's width and
 * height.
 */
public class ImagesViewPageHolder {

    private final ViewGroup rootView;

    public ImagesViewPageHolder(View itemView) {
        this.rootView = (ViewGroup) itemView;
    }

    public void bind(BaseDataBean bean, int modelWidth, int bannerHeight) {
        bindData(bean, modelWidth, bannerHeight);
    }

    public void bindData(BaseDataBean bean, int modelWidth, int bannerHeight) {
        rootView.removeAllViews();
        List<BannerAdBean> banners = (List<BannerAdBean>) bean.getData();
        if (banners == null || banners.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        if (banners.size() == 1) {
            View image = BannerFactory.createBannerImage(rootView.getContext(), banners.get(0));
            rootView.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BannerFactory.getBannerHeight(rootView.getContext(), modelWidth, bannerHeight)));
        } else {
            rootView.addView(BannerFactory.createSizedStyledBanner(rootView.getContext(), modelWidth, bannerHeight, banners, 0));
        }
    }
}

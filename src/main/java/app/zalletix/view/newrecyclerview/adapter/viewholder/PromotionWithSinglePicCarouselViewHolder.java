package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.customizedView.PromotionWithSinglePicCarouselView;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * 单张图片月度折扣 module of the custom pages, drawn by PromotionWithSinglePicCarouselView inside
 * the item view.
 */
public class PromotionWithSinglePicCarouselViewHolder {

    private final PromotionWithSinglePicCarouselView carouselView;

    public PromotionWithSinglePicCarouselViewHolder(View itemView) {
        carouselView = new PromotionWithSinglePicCarouselView(itemView.getContext());
        ViewGroup rootView = (ViewGroup) itemView;
        rootView.removeAllViews();
        rootView.addView(carouselView.createView());
    }

    public void bindData(BaseDataBean bean) {
        carouselView.bindData((PromotionpBean) bean.getData());
    }
}

package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.PromotionWithBigPicLeftSlideHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Promotion with a big picture and goods sliding left module of the old custom pages, drawn by
 * the custom-page list's PromotionWithBigPicLeftSlideHolder.
 */
public class PromotionWithBigPicLeftSlideView {

    private final PromotionWithBigPicLeftSlideHolder holder;

    public PromotionWithBigPicLeftSlideView(Context context) {
        holder = new PromotionWithBigPicLeftSlideHolder(context);
    }

    public View createView() {
        return holder.createView();
    }

    public void bindData(PromotionpBean promotion) {
        BaseDataBean<PromotionpBean> bean = new BaseDataBean<>();
        bean.setData(promotion);
        holder.bindData(bean);
    }

    public void destoryView() {
    }
}

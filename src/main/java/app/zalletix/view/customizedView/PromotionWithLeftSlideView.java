/*
 * Inflates the left-slide promotion layout in createView and fills it with a PromotionpBean on
 * each bindData call, through a new PromotionWithLeftSlideHolder built over that view. createView
 * must run before bindData, because the holder is built over the stored view. destoryView clears
 * the view, so createView is needed again before the next bindData.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.PromotionWithLeftSlideHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Promotion goods sliding left (月度折扣) module of the old custom pages, drawn by the custom-page
 * list's PromotionWithLeftSlideHolder.
 */
public class PromotionWithLeftSlideView {

    private final Context context;
    private View view;
    private String pageType;

    public PromotionWithLeftSlideView(Context context) {
        this.context = context;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public View createView() {
        // Each call inflates a fresh view and replaces the stored one, which is the view that
        // later bindData calls fill.
        view = LayoutInflater.from(context).inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        return view;
    }

    public void bindData(PromotionpBean promotion) {
        BaseDataBean<PromotionpBean> bean = new BaseDataBean<>();
        bean.setData(promotion);
        new PromotionWithLeftSlideHolder(context, view).bindPromotion(bean, false);
    }

    public void destoryView() {
        view = null;
    }
}

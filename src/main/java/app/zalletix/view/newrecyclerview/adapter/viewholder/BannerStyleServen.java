package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import java.util.List;

/**
 * 上下两格: two banners stacked in the holder's item view, each half the module's height.
 */
public class BannerStyleServen {

    public void bind(CustomViewHolder holder, BaseDataBean bean, Context context) {
        LinearLayout rootView = (LinearLayout) holder.itemView;
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.removeAllViews();
        List<BannerAdBean> banners = (List<BannerAdBean>) bean.getData();
        if (banners == null || banners.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        int height = BannerFactory.getBannerHeight(context, 750, bean.getModularHeight()) / 2;
        for (int i = 0; i < Math.min(banners.size(), 2); i++) {
            rootView.addView(BannerFactory.createBannerImage(context, banners.get(i)),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}

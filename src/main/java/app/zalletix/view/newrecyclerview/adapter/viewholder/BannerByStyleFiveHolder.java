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
 * 五格图: up to five banners, two in the upper row and three in the lower row, each opening its
 * banner when tapped.
 */
public class BannerByStyleFiveHolder {

    private final LinearLayout rootView;

    public BannerByStyleFiveHolder(View itemView) {
        this.rootView = (LinearLayout) itemView;
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(BaseDataBean bean) {
        rootView.removeAllViews();
        List<BannerAdBean> banners = (List<BannerAdBean>) bean.getData();
        if (banners == null || banners.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        Context context = rootView.getContext();
        int rowHeight = BannerFactory.getBannerHeight(context, 750, bean.getModularHeight()) / 2;
        int count = Math.min(banners.size(), 5);
        addRow(context, banners, 0, Math.min(count, 2), rowHeight);
        if (count > 2) {
            addRow(context, banners, 2, count, rowHeight);
        }
    }

    private void addRow(Context context, List<BannerAdBean> banners, int from, int to, int height) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = from; i < to; i++) {
            row.addView(BannerFactory.createBannerImage(context, banners.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        rootView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}

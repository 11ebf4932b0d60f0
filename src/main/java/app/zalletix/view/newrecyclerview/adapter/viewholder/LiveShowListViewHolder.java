package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.presenter.liveShow.LiveShowLauncher;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.image.ImageLoader;

/**
 * 视频直播 module of the custom pages: one row per live of the module (as the live channel lists
 * them); a tapped live opens its live room. A module without lives stays hidden.
 */
public class LiveShowListViewHolder {

    private final ViewGroup rootView;

    public LiveShowListViewHolder(View itemView) {
        this.rootView = (ViewGroup) itemView;
    }

    public void bindData(BaseDataBean bean) {
        rootView.removeAllViews();
        JSONArray lives = JSON.parseArray(((LiveShowBean) bean.getData()).getModularDataList());
        for (int i = 0; lives != null && i < lives.size(); i++) {
            final JSONObject live = lives.getJSONObject(i);
            View row = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_screen_text_row, rootView, false);
            ImageLoader.getInstance().displayImage(live.getString("picUrl"), (ImageView) row.findViewById(R.id.screen_row_iv));
            ((TextView) row.findViewById(R.id.screen_row_title_tv)).setText(live.getString("title"));
            ((TextView) row.findViewById(R.id.screen_row_sub_tv)).setText(live.getString("anchorName"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveShowLauncher.create(BusinessCommon.getActivityFromContext(v.getContext()), live.getString("liveId")).start();
                }
            });
            rootView.addView(row);
        }
        rootView.setVisibility(rootView.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}

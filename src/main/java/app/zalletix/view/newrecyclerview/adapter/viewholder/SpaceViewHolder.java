/*
 * Sets a spacer view's height and colour from a SpaceItemBean. The constructor fetches the view by
 * id from the adapter's BaseViewHolder, and bind updates it each time a row is bound.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;

public class SpaceViewHolder {
    View spaceView;

    public SpaceViewHolder(BaseViewHolder holder) {
        spaceView = holder.getView(R.id.space_view);
    }

    public void bind(BaseDataBean<SpaceItemBean> data) {
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // The spacing value is halved and then treated as dp. Example: "20" gives 10dp, which is
        // converted to pixels for the current display.
        layoutParams.height = DensityUtils.dpToPx(App.getContext(), NumberUtils.toFloat(data.getData().getSpacingHeight()) / 2.0F);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
        // empty one.
        spaceView.setBackgroundColor(Color.parseColor(data.getData().getSpacingColor()));
        spaceView.setLayoutParams(layoutParams);
        spaceView.invalidate();
    }
}

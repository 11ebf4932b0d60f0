/*
 * Draws a coloured horizontal spacer between home page modules: a vertical LinearLayout holding
 * one full-width View, built once in getItemView. setModel takes the height and colour from the
 * first entry of the model's JSON data list, and it hides the container when the model is null or
 * has no inner items. setData and bindModel only store the model. Drawing happens in setModel,
 * which needs getItemView to have run first.
 */
package app.zalletix.view.homepage.view.spacing;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.view.homepage.base.BaseDynamicView;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.IDynamicView;
import app.zalletix.view.homepage.tradingAreaModel.SpacingModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 间隔带
 */

public class SpacingView extends BaseDynamicView implements IDynamicRecyleItemView {
    private SpacingModel model;
    private int position = -1;
    private LinearLayout container;
    private View spacingView;
    public SpacingView(Activity context) {
        super(context);
    }


    public SpacingView bindModel(TradingAreaBaseModel tradingAreaBaseModel){
        model = (SpacingModel) tradingAreaBaseModel;
        return this;
    }

    @Override
    public View getItemView() {
        if (container == null) {
            container = new LinearLayout(activity);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            spacingView = new View(activity);
            // Starts 5 pixels tall until setModel applies the configured height.
            spacingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,5));

            container.addView(spacingView);

        }
        return container;
    }

    @Override
    public void setModel(TradingAreaBaseModel tab, int position, boolean isOnlyOne) {
        // Only a new position or isOnlyOne triggers a refresh; a different model at the same
        // position is ignored.
        if(this.position!=position||isOnlyOne){
            this.position = position;
            // Hiding returns early, so the spacer keeps the height and colour it had from any
            // earlier bind.
            if(tab==null||tab.getInnerModelList().size()==0){
                container.setVisibility(View.GONE);
                return;
            }
            container.setVisibility(View.VISIBLE);
            model = (SpacingModel) tab;

            if (!StringUtils2.isEmpty(model.getModularDataList())) {
                JSONArray data = JSONArray.parseArray(model.getModularDataList());
                if (data.size() != 0) {
                    JSONObject spacing = JSONObject.parseObject(data.getString(0));
                    int spacingHeight = spacing.getIntValue("spacingHeight");
                    String spacingColor = spacing.getString("spacingColor");
                    // A missing colour, or one without a leading "#", falls back to #f4f4f4.
                    if (spacingColor == null || !spacingColor.startsWith("#")) {
                        spacingColor="#f4f4f4";
                    }
                    ViewGroup.LayoutParams vl = spacingView.getLayoutParams();
                    if(vl!=null){
                        // The height is halved with integer division before conversion from dp to
                        // pixels: a spacingHeight of 15 gives 7 dp, and a missing value reads as
                        // 0, giving 0.
                        vl.height = DensityUtils.dipToPx(activity,spacingHeight/2);
                        spacingView.requestLayout();
                    }
                    spacingView.setBackgroundColor(Color.parseColor(spacingColor));
                }
            }
        }
    }

    @Override
    public IDynamicView setData(TradingAreaBaseModel model) {
        // Stores the model without drawing anything; the view changes only in setModel.
        return bindModel(model);
    }
}

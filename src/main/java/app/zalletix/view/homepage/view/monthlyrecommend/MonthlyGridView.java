/*
 * Shows the monthly recommended-stores module as a two-column grid of up to eight stores, with an
 * optional "more" link. getItemView inflates the layout once, attaches a two-span
 * GridLayoutManager and binds an empty MonthlyGridAdapter; setModel later swaps in the model's
 * store list. setModel has to run after getItemView because it writes to the views created there,
 * and a tap on "more" opens the full module list.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyGridView implements View.OnClickListener, IDynamicRecyleItemView {

    private LinearLayout container;
    private TextView titleView;
    private LinearLayout moreLayout;
    private TextView moreView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MonthlyGridAdapter adapter;

    private MonthlyRecommendModel model;
    private Activity activity;
    private List<SalerModel> salers;

    /**
     * Starts at -1 so the first setModel call always binds.
     */
    private int currentPosition = -1;

    public MonthlyGridView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView() {
        if (container == null){
            container = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.monthly_grid_layout,null);
            titleView = (TextView) container.findViewById(R.id.mTvRecommendSalerTitle);
            moreLayout = (LinearLayout) container.findViewById(R.id.mTvMonthlyRecommendShowMore);
            moreView = (TextView) container.findViewById(R.id.mTvMore2);
            moreView.setOnClickListener(this);
            recyclerView = (RecyclerView) container.findViewById(R.id.mStyle2RecycleView);
            layoutManager = new GridLayoutManager(activity,2);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MonthlyGridAdapter(activity);
            // An empty list lets the first bindGrid attach an adapter that has no items.
            salers = new ArrayList<>();
            bindGrid();

        }
        return container;
    }

    @Override
    public void setModel(TradingAreaBaseModel tradingAreaBaseModel, int position, boolean forceUpdate) {
        // A repeated position is skipped unless forceUpdate is set.
        if (currentPosition != position ||forceUpdate){
            currentPosition = position;
            model = (MonthlyRecommendModel) tradingAreaBaseModel;
            titleView.setText(model.getModularTitle());
            // Only the value 1 shows the "more" row; any other value uses GONE, which also removes
            // its space.
            if (model.getIsShowMore() == 1){
                moreLayout.setVisibility(View.VISIBLE);
            }else {
                moreLayout.setVisibility(View.GONE);
            }
            salers = model.getInnerModelList();
            bindGrid();
            // bindGrid already re-sets the adapter on the RecyclerView; notifyDataSetChanged then
            // refreshes the bound items.
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Caps the grid at eight stores: 12 stores become subList(0, 8), and salers then refers to
     * that view of the model's list.
     */
    private void bindGrid(){
        if (salers.size() > 8){
            salers = salers.subList(0,8);
        }
        adapter.setData(salers);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTvMore2:
                // A tap on "more" before any setModel call has no model and does nothing.
                if (model != null) {
                    PageNavigator.openStorePreferentialCompat((BaseActivity) activity, model.getModularId(), model.getModularTitle());
                }
                break;
        }
    }
}

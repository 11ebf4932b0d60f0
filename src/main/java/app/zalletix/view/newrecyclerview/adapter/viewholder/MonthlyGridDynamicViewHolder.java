/*
 * Shows a monthly-recommendation module as a two-column grid of sellers inside an existing item
 * view, with a title and an optional show-more link. The constructor binds the views, attaches the
 * grid layout and installs a MonthlyGridAdapter with an empty list. bindData then swaps in the
 * module's seller list, capped at eight, and refreshes the grid. A click on the more link opens
 * the store preferential page for the module bound last, and that click is wired only when the
 * module asks for the link.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyGridAdapter;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MonthlyGridDynamicViewHolder implements View.OnClickListener{
    @Bind(R.id.mTvRecommendSalerTitle)
    TextView mTvRecommendSalerTitle;
    @Bind(R.id.mStyle2RecycleView)
    RecyclerView mStyle2RecycleView;
    @Bind(R.id.mTvMonthlyRecommendShowMore)
    LinearLayout mTvMonthlyRecommendShowMore;
    @Bind(R.id.mTvMore2)
    TextView mTvMore2;

    /**
     * Set by bindData and read by onClick. It stays null until the first bind, and onClick checks
     * for that before navigating.
     */
    private MonthlyRecommendModel recommendModel;
    LinearLayout container;
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private MonthlyGridAdapter gridAdapter;
    private List<SalerModel> salerList;

    public MonthlyGridDynamicViewHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        container = (LinearLayout) itemView;
        layoutManager = new GridLayoutManager(context, 2);
        mStyle2RecycleView.setLayoutManager(layoutManager);
        gridAdapter = new MonthlyGridAdapter(context);
        salerList = new ArrayList<>();
        updateAdapter();
    }

    private void updateAdapter() {
        // Caps the grid at eight cells: a list of 11 sellers becomes a subList view of its first
        // 8, laid out as four rows of two. Because subList is a view, the shown list stays backed
        // by the model's own list.
        if (salerList.size() > 8){
            salerList = salerList.subList(0, 8);
        }
        gridAdapter.setData(salerList);
        mStyle2RecycleView.setAdapter(gridAdapter);
    }

    public void bindData(BaseDataBean<MonthlyRecommendModel> model){
        recommendModel = model.getData();
        mTvRecommendSalerTitle.setText(recommendModel.getModularTitle());
        // Only the value 1 shows the more row and wires the click. Any other value hides the row
        // and clears the listener, so a reused holder cannot navigate for a module that hid the
        // link.
        if(1 == recommendModel.getIsShowMore()){
            mTvMonthlyRecommendShowMore.setVisibility(View.VISIBLE);
            mTvMore2.setOnClickListener(this);
        }else{
            mTvMonthlyRecommendShowMore.setVisibility(View.GONE);
            mTvMore2.setOnClickListener(null);
        }
        salerList = recommendModel.getInnerModelList();
        updateAdapter();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mTvMore2:
                if (recommendModel != null){
                    PageNavigator.openStorePreferential((BaseActivity) context, recommendModel.getModularId(),
                            recommendModel.getModularTitle());
                }
                break;
        }
    }

}

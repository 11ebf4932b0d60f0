/*
 * Feeds the trading-area RecyclerView from a JSON array of modules. ModularModelTypeMapper turns
 * each array element into a TradingAreaBaseModel, drops elements it returns null for, and the
 * rest, kept in models, drive item count, view type and binding. getItemViewType folds module type
 * and style into one code, and onCreateViewHolder maps that code to a concrete item view.
 * chekArray and isFreshing track which positions have not been bound since the last data change,
 * so each item view learns whether this is its first binding.
 */
package app.zalletix.view.homepage.tradeHome.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.ModularModelTypeMapper;
import app.zalletix.view.homepage.base.TradingAreaModelParser;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;
import app.zalletix.view.homepage.view.advertisement.AdvertisementBannerView;
import app.zalletix.view.homepage.view.advertisement.ThreeImageAdView;
import app.zalletix.view.homepage.view.advertisement.TwoImageAdView;
import app.zalletix.view.homepage.view.advertisement.SingleImageAdView;
import app.zalletix.view.homepage.view.spacing.SpacingView;
import app.zalletix.view.homepage.view.goods.LeftSlideGoodsView;
import app.zalletix.view.homepage.view.goods.NewMultitudeGoodsView;
import app.zalletix.view.homepage.view.goods.SingleGoodsCarouselView;
import app.zalletix.view.homepage.view.hotnews.HotNewsItemView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyBannerView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyGridView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendItemView;
import app.zalletix.view.homepage.view.quickentry.QuickEntryView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易区适配器
 */
public class TradingAreaAdapter extends RecyclerView.Adapter<TradingAreaAdapter.TradingAreaViewHolder> {

    /**
     * Holds only the last array given to setmHomeDataLists; addHomeData parses its pages straight
     * into models and does not append here.
     */
    protected JSONArray mHomeDataLists = new JSONArray();
    protected List<TradingAreaBaseModel> models = new ArrayList<>();
    protected Activity mActivity;
    protected TradingAreaModelParser mHandleContext;
    /**
     * Counts raw array entries received, including elements that parsed to null, so it can be
     * larger than models.size().
     */
    private int mCurrentTotal;
    //用于控制是否跟新了
    private boolean isFreshing = true;
    //记录各位置是否尚未绑定过
    private SparseArray<Boolean> chekArray = new SparseArray<>();
    /**
     * Holds the item view made by the latest onCreateViewHolder call; each holder keeps its own
     * reference, so this field only reflects the most recent creation.
     */
    protected IDynamicRecyleItemView dynamicView = null;

    public TradingAreaAdapter(Activity mActivity) {
        // An empty string means nothing is parsed at construction and the list starts empty.
        this(mActivity, "");
    }

    public TradingAreaAdapter(Activity mActivity, String homeDataLists) {
        this.mActivity = mActivity;
        mHandleContext = new ModularModelTypeMapper();
        if (!StringUtils2.isEmpty(homeDataLists)) {
            setmHomeDataLists(homeDataLists);
        }
    }

    /**
     * Appends a page of modules; an empty string or an empty array returns the current total with
     * no change and no notify.
     */
    public int addHomeData(String data) {
        if (!StringUtils2.isEmpty(data)) {
            JSONArray arrays = JSON.parseArray(data);
            if (arrays.size() <= 0) {
                return mCurrentTotal;
            }
            isFreshing = true;
            for (Object aaData2 : arrays) {
                TradingAreaBaseModel model = mHandleContext.parseModel(aaData2.toString());
                if (model != null) {

                    models.add(model);
                }
            }
            // One unbound entry is added per newly kept model. Example: with 5 models and 5
            // entries, a page of three valid elements makes models 8, so 8 - 5 = 3 new keys 5, 6
            // and 7 are added, all marked true.
            addToCheckArray(models.size() - chekArray.size());
            mCurrentTotal += arrays.size();
            notifyDataSetChanged();
        }
        return mCurrentTotal;
    }

    public int setmHomeDataLists(String data) {
        // Replaces rather than appends: old models are cleared, the check array is rebuilt with
        // one unbound entry per kept model, and the total is reset to the raw array size.
        if (models.size() > 0) models.clear();
        mHomeDataLists = JSONArray.parseArray(data);

        for (Object aaData : mHomeDataLists) {

            TradingAreaBaseModel model = mHandleContext.parseModel(aaData.toString());
            if (model != null) {

                models.add(model);
            }
        }
        mCurrentTotal = mHomeDataLists.size();
        resetCheckArray(models.size());
        isFreshing = true;
        notifyDataSetChanged();
        return mCurrentTotal;
    }

    /**
     * Keys are appended at the current size, so they always run 0 to size-1 with no gaps and a key
     * equals its index; onBindViewHolder depends on this.
     */
    private void addToCheckArray(int size) {
        for (int i = 0; i < size; i++) {
            //得到之前扩容前的键,添加到当前的键后面
            chekArray.put(chekArray.size(), true);
        }
    }

    private void resetCheckArray(int size) {
        if (chekArray.size() > 0) chekArray.clear();
        for (int i = 0; i < size; i++) {
            chekArray.put(i, true);
        }
    }

    @Override
    public TradingAreaViewHolder onCreateViewHolder(ViewGroup parent, int typeValue) {
        // Codes come from getItemViewType as type*10+style; 10 and 13 share LeftSlideGoodsView and
        // 50 and 51 share SpacingView, while a code not listed leaves dynamicView null and returns
        // a null holder.
        TradingAreaViewHolder holder = null;
        switch (typeValue) {
            //广告模块
            case 0:
                dynamicView = new SingleImageAdView(mActivity);
                break;
            case 1:
                dynamicView = new AdvertisementBannerView(mActivity);
                break;
            case 2:
                dynamicView = new TwoImageAdView(mActivity);
                break;
            case 3:
                dynamicView = new ThreeImageAdView(mActivity);
                break;
            //商品模块
            case 10:
            case 13:
                dynamicView = new LeftSlideGoodsView(mActivity);
                break;
            case 11://新的多个商品
                dynamicView = new NewMultitudeGoodsView(mActivity);
                break;
            case 12:
                dynamicView = new SingleGoodsCarouselView(mActivity);
                break;
            //快捷入口模块
            case 20:
                dynamicView = new QuickEntryView(mActivity);
                break;
            //头条模块
            case 40:
                dynamicView = new HotNewsItemView(mActivity,1);
                break;
            //通用间隔模块
            case 50:
            case 51:
                dynamicView = new SpacingView(mActivity);
                break;
            //来电月榜
            case 60:
                dynamicView = new MonthlyBannerView(mActivity);
                break;
            case 61:
                dynamicView = new MonthlyRecommendItemView(mActivity);
                break;
            case 62:
                dynamicView = new MonthlyGridView(mActivity);
                break;

            default:
                dynamicView = null;
                break;
        }
        if (dynamicView != null) holder = new TradingAreaViewHolder(dynamicView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TradingAreaViewHolder holder, int position) {
        //尚未绑定过的位置按递进模式设置模型，绑定后标记为已绑定
        holder.setModel(models.get(position),position, chekArray.get(position, true));
        // A position missing from chekArray reads as true, that is, not yet bound. setValueAt
        // takes an index, and using the position works only because keys are contiguous from 0.
        // Once no entry is still true, marking stops until addHomeData or setmHomeDataLists sets
        // isFreshing again.
        if (isFreshing) {
            chekArray.setValueAt(position, false);
            if (chekArray.indexOfValue(true) == -1) {
                isFreshing = false;
            }

        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: modular type 1 with style 2 gives 1*10+2 = 12, which onCreateViewHolder maps to
        // SingleGoodsCarouselView.
        int modularType = models.get(position).getModularType();

        return modularType * 10 + models.get(position).getModularStyle();
    }


    public static class TradingAreaViewHolder extends RecyclerView.ViewHolder {

        private IDynamicRecyleItemView mDynamicView;

        /**
         * The dynamic view's Android view becomes the holder's item view, and the dynamic view
         * itself is kept so models can be forwarded to it.
         */
        public TradingAreaViewHolder(IDynamicRecyleItemView itemView) {
            super(itemView.getItemView());
            mDynamicView = itemView;
        }

        /**
         * isIncrease is true when this position has not been bound since the last data change.
         */
        public void setModel(TradingAreaBaseModel model,int position, boolean isIncrease) {
            mDynamicView.setModel(model,position, isIncrease);
        }
    }
}

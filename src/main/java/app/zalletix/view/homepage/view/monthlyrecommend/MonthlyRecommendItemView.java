/*
 * Shows a homepage module that lists up to six recommended stores, each row with a logo, name,
 * slogan, follow toggle and up to three product thumbnails. `getItemView` inflates and caches the
 * module layout, and it must run before `setModel`, which reads those views. `setModel` skips
 * rebinding for an unchanged position. Otherwise it clears the container and builds one row per
 * store through `createItemView` and `bindItem`. The follow state of each row lives in the level
 * of the follow button's background drawable (0 or 1). The click handler reads that level, and the
 * presenter callbacks update it. The "more" button opens a store listing using the last bound
 * model.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.store.StoreContract;
import app.zalletix.store.StoreListPresenterImpl;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.attention.PopCancelAttention;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.SalerModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.sylarix.module.base.BaseActivity;
import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.utils.DebouncedClickListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.utils.ListUtils;
import com.utils.image.DisplayOptionsFactory;

import java.util.List;
import java.util.Map;

public class MonthlyRecommendItemView implements View.OnClickListener, IDynamicRecyleItemView {
    //模块更多按钮
    private TextView moreSalerView;
    //模块标题
    private TextView titleView;
    private LinearLayout rootView;
    private StoreContract.StoreListPresenter presenter;
    private Activity activity;
    private LinearLayout productContainer;
    //用于列表中的数据绑定逻辑
    private int boundPosition = -1;
    /**
     * Store list of the last bound model, kept by reference.
     */
    private List<SalerModel> innerModels;
    /**
     * Shared by the store logos and the product thumbnails; the drawable is the placeholder.
     */
    private DisplayImageOptions imageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_rectangle);
    /**
     * Null until `setModel` binds a non-empty model; `onClick` reads its modular id and title.
     */
    private MonthlyRecommendModel recommendModel;

    public MonthlyRecommendItemView(Activity activity) {
        this.activity = activity;
        // One presenter per item view; `bindItem` uses it to send follow and unfollow requests.
        if (presenter == null) {
            presenter = new StoreListPresenterImpl(this.activity);
        }
    }

    @Override
    public View getItemView() {
        // Inflated once; later calls return the same views, so rows built earlier stay in
        // `productContainer` until `setModel` clears them.
        if (rootView == null) {
            rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.monthly_linear_layout, null);
            moreSalerView = (TextView) rootView.findViewById(R.id.mTvMoreSaler);
            titleView = (TextView) rootView.findViewById(R.id.mTvRecommendSalerTitle);
            moreSalerView.setOnClickListener(this);
            productContainer = (LinearLayout) rootView.findViewById(R.id.mLlytMonthlyStyle1Root);
        }
        // Every call hides the more button again; `setModel` shows it only when `isShowMore` is 1.
        moreSalerView.setVisibility(View.INVISIBLE);
        return rootView;

    }

    /**
     * 数据绑定逻辑
     */
    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isDataChanged) {
        //view是否之前已经绑定了对应的数据，防止第二次刷新
        if (boundPosition == position && !isDataChanged) {
            // For example, rebinding position 3 with `isDataChanged` false returns here and leaves
            // the existing rows untouched.
            return;
        }
        boundPosition = position;
        // `boundPosition` is already updated, so a repeat call for the same empty position returns
        // early and keeps the module hidden.
        if (model == null || model.getInnerModelList().size() == 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // Old store rows are removed so that a rebind does not append to the previous rows.
        if (productContainer.getChildCount() > 0) {
            productContainer.removeAllViews();
        }
        rootView.setVisibility(View.VISIBLE);
        // The model must be a `MonthlyRecommendModel`; any other subtype throws
        // `ClassCastException` here.
        recommendModel = (MonthlyRecommendModel) model;
        titleView.setText(recommendModel.getModularTitle());
        if (recommendModel.getIsShowMore() == 1) {
            moreSalerView.setVisibility(View.VISIBLE);
        } else {
            moreSalerView.setVisibility(View.INVISIBLE);
        }
        innerModels = recommendModel.getInnerModelList();
        // Caps the rows at six, so 8 stores give 6 rows and 4 stores give 4.
        int count = innerModels.size() > 6 ? 6 : innerModels.size();
        for (int i = 0; i < count; i++) {
            SalerModel model1 = innerModels.get(i);
            View view = createItemView(model1);
            if (view != null) {
                productContainer.addView(view);
            }

        }

    }

    /**
     * Each store gets a freshly inflated row; rows are never reused between binds.
     */
    private View createItemView(SalerModel model1) {
        View view = LayoutInflater.from(activity).inflate(R.layout.monthly_recommend_saler_linear_item, null);
        bindItem(view, model1);
        return view;
    }


    /**
     * Binds one store row: store dialog on the logo container, follow toggle, name, slogan, logo,
     * and up to three product slots.
     */
    private void bindItem( View view, final SalerModel model) {
        final ImageView mIvMonthlyRecommendStoreLogo = (ImageView) view.findViewById(R.id.mIvMonthlyRecommendStoreLogo);
        TextView mTvMonthlyRecommendStoreTitle = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreTitle);
        final ImageView mTvMonthlyRecommendStoreFollowed = (ImageView) view.findViewById(R.id.mTvMonthlyRecommendStoreFollowed);
        TextView mTvMonthlyRecommendStoreSlogan = (TextView) view.findViewById(R.id.mTvMonthlyRecommendStoreSlogan);
        LinearLayout mLlytMonthlyRecommendStorePictureContent = (LinearLayout) view.findViewById(R.id.mLlytMonthlyRecommendStorePictureContent);

        ((ViewGroup)mIvMonthlyRecommendStoreLogo.getParent()).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The store id is parsed with `Integer.parseInt`, which throws
                // `NumberFormatException` for a non-numeric id, while the follow requests use
                // `NumberUtils.toInt`.
                BusinessCommon.showOpenStoreDialog(activity, Integer.parseInt(model.getStoreId()));
            }

        });
        /**
         * 0 关注 1取消关注
         */
        mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(model.getFollowStatus());
        // The click reads the drawable level rather than the model, so it sees toggles that
        // succeeded after the row was bound.
        mTvMonthlyRecommendStoreFollowed.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Level 0 sends a follow request (AttentionStatus 1). Level 1 asks for
                // confirmation and then sends AttentionStatus 0. Any other level does nothing.
                int i = mTvMonthlyRecommendStoreFollowed.getBackground().getLevel();
                if (i == 0) {
                    presenter.setIsAttentionStoreAction(buildAttentionParams(NumberUtils.toInt(model.getStoreId()), 1), new BaseCallBack.SubmitCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.show(activity, "");
                            EventHelper.postDismiss();
                            // The level changes only on success; `onFail` leaves it unchanged, so
                            // the button keeps its old state.
                            mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(1);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else if (i == 1) {
                    // Unfollowing first shows a confirmation popup anchored on the clicked button;
                    // the request is sent only from `setNotAttention`.
                    PopCancelAttention.show(activity, v, new PopCancelAttention.OnItemBtClick() {
                        @Override
                        public void setNotAttention() {
                            presenter.setIsAttentionStoreAction(buildAttentionParams(NumberUtils.toInt(model.getStoreId()), 0), new BaseCallBack.SubmitCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showMessage(activity, "已经取消关注");
                                    EventHelper.postDismiss();
                                    // Back to level 0, so the next click sends a follow request
                                    // again.
                                    mTvMonthlyRecommendStoreFollowed.getBackground().setLevel(0);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }

                    });
                }

            }
        });
        String title = model.getStoreName();
        // The literal text "null" is shown as empty, the same as an empty or null name.
        mTvMonthlyRecommendStoreTitle.setText(TextUtils.isEmpty(title) || title.equals("null") ? "" : title);
        String logo = model.getStoreLogo();
        // Logos are requested at size 100, while product images use 200.
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(logo, 100), mIvMonthlyRecommendStoreLogo, imageOptions);
        String slogan = model.getStoreSign();
        mTvMonthlyRecommendStoreSlogan.setText(TextUtils.isEmpty(slogan) || slogan.equals("null") ? "" : slogan);
        List<ModularData> modularData = ListUtils.sizeOf(model.getProductList());
        // With no products, the picture slots keep whatever the row layout defines.
        if (modularData != null && modularData.size() > 0) {
            // Fills up to three existing child slots of the picture container in order, so with 5
            // products only slots 0 to 2 are bound. Each slot is expected to be a
            // `RelativeLayout`.
            for (int i1 = 0; i1 < Math.min(3, modularData.size()); i1++) {
                ModularData modularData1 = modularData.get(i1);
                RelativeLayout childAt = (RelativeLayout) mLlytMonthlyRecommendStorePictureContent.getChildAt(i1);
                // The tag carries the product to the click handler, which checks its type before
                // using it.
                childAt.setTag(modularData1);
                childAt.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof ModularData) {
                            ModularData data = (ModularData) v.getTag();
                            // The numeric ids are turned into strings by concatenating them with
                            // "".
                            PageNavigator.openProductInStore(activity, data.getLocalItemId() + "", data.getStoreId() + "");
                        }

                    }
                });
                ((TextView) childAt.findViewById(R.id.tv_price)).setText(modularData1.getMemberPrice() + "");
                ImageView viewById = (ImageView) childAt.findViewById(R.id.imageview_back);
                // The image view is looked up by id inside the slot, so each slot must contain
                // both `tv_price` and `imageview_back`.
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(modularData1.getPicUrl(), 200), viewById, imageOptions);
            }
        }
    }

    /**
     * With no logged-in customer, both CustomerId and StoreId are sent as "0". With a customer and
     * storeId 42, a follow sends CustomerId as that customer's id, StoreId=42 and
     * AttentionStatus=1.
     */
    private RequestParams buildAttentionParams(int storeId, int isAttention) {
        RequestParams requestParams = new RequestParams();
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("CustomerId", CustomerSession.hasCustomer() ? String.valueOf(CustomerSession.getCurrentCustomerId()) : "0");
        paramMap.put("StoreId", CustomerSession.hasCustomer() ? String.valueOf(storeId) : "0");
        paramMap.put("AttentionStatus", String.valueOf(isAttention));//0 取消关注 1 关注
        requestParams.setParams(paramMap);
        return requestParams;
    }

    @Override
    public void onClick(View v) {
        // Only the more button is registered with this listener; other ids fall through to
        // `default` and are ignored.
        switch (v.getId()) {
            //查看更多
            case R.id.mTvMoreSaler:
                // Depends on `recommendModel` from the last `setModel`, and the host activity must
                // be a `BaseActivity` for the cast to succeed.
                PageNavigator.openStorePreferential((BaseActivity) activity, recommendModel.getModularId(), recommendModel.getModularTitle());
                break;
            default:

                break;

        }
    }
}

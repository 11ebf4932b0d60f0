/*
 * Builds a promotion module with a header and a horizontal list of goods. createView inflates the
 * layout and binds the header and list fields, so it must run before bindData, which reads them.
 * bindData sets the header from the promotion status, starting a per-second countdown for status
 * 2, and installs a new adapter whose items render goods cards. A tap opens a product in its
 * store, or the promotion page for the last item. countdownSubscription is the shared state:
 * bindData, startCountdown and unbind all cancel it, so no older countdown outlives the next of
 * these calls.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionWithBigPicLeftSlideHolder {
    // Head 布局
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    // RecyclerView 布局
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View rootView;
    /**
     * Formats with two fixed decimals for the second member price; for example, 12.5 shows as
     * 12.50. The inner adapter uses it.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    private DisplayImageOptions displayOptions = ImageOptionsFactory.create(R.drawable.list_loading_special_banner);
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the running countdown, which is cancelled before a new one replaces it or the views
     * are released.
     */
    private Subscription countdownSubscription;
    /**
     * Kept so the spacing decoration is added only once. RecyclerView decorations accumulate, so
     * adding one on every bindData would widen the gaps each time.
     */
    private SpaceItemDecoration spaceDecoration;

    /**
     * These are the item view types the adapter maps to the goods and more layouts.
     */
    public static final int TYPE_GOODS = 1;
    public static final int TYPE_MORE = 2;

    public PromotionWithBigPicLeftSlideHolder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates on the first call only and returns the same root afterwards, but binds the fields
     * on every call.
     */
    public View createView() {

        //初始化根布局并绑定控件
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * The remaining-time label is shown and the more label hidden on every bind.
     */
    public void bindData(BaseDataBean<PromotionpBean> dataBean) {
        Logger.e("PromotionWithBigPicLeftSlideView:" + dataBean.toString());

        final PromotionpBean promotion = dataBean.getData();
        // 初始化Head
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        //设置活动状态
        if (countdownSubscription != null) {
            // Cancelled before the status check, so a countdown from a previous promotion stops
            // writing to the label once this one shows plain status text.
            countdownSubscription.unsubscribe();
        }
        // Status 1, 3 or 4 shows the server's status text and status 2 starts the countdown; any
        // other status leaves the label text as it was.
        if (promotion.getPromotionStatus() == 1 || promotion.getPromotionStatus() == 3 || promotion.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(promotion.getPromotionStatusInfo());
        } else if (promotion.getPromotionStatus() == 2) {
            //倒计时配置
            startCountdown(promotion);
        }
        // 初始化RecyclerView
        PromotionWithBigPicLeftSlideAdapter adapter = new PromotionWithBigPicLeftSlideAdapter(promotion.getModularDataList());
        mRecyclerView.setHasFixedSize(true); // RecyclerView 大小固定
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);// 配合 RecyclerView.Adapter 的 getItemViewType,设置缓存大小
        if (spaceDecoration == null) {
            spaceDecoration = new SpaceItemDecoration(5);
            mRecyclerView.addItemDecoration(spaceDecoration); // 边界
        }

        // Horizontal and not reversed, so items run left to right.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each bind installs a new adapter built from the promotion's item list.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The list is read at tap time. Every position but the last opens a product, and
                // the last opens the promotion page; with five items, positions 0 to 3 open
                // products and position 4 opens the promotion.
                List<PromotionpBean.PromotionpItemBean> modularDataList = promotion.getModularDataList();
                if (position < modularDataList.size() - 1) {
                    int storeId = modularDataList.get(position).getStoreId();
                    // An item store id of 0 falls back to the current store from AppPreferences,
                    // which the last-item branch always uses.
                    if (storeId == 0) {
                        storeId = AppPreferences.getCurrentStoreId(context);
                    }
                    // context must be a BaseActivity, since both navigation calls cast it.
                    PageNavigator.openProductInStore((BaseActivity) context, String.valueOf(modularDataList.get(position).getLocalItemId()), storeId + "");
                } else {
                    PageNavigator.openPromotionItem((BaseActivity) context, promotion.getPromotionId(), AppPreferences.getCurrentStoreId(context) + "");
                }
            }
        });
    }

    /**
     * Remaining time is the end time minus the server time, both parsed from the promotion, so the
     * device clock plays no part. On a parse error or a null time it returns without a countdown;
     * the one from an earlier bind was already cancelled in bindData.
     */
    private void startCountdown(PromotionpBean promotion) {
        Date endDate = null;
        Date currentDate = null;
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            endDate = dateFormater.parse(promotion.getEndTime());
            currentDate = dateFormater.parse(promotion.getServerTime());
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return;
        }

        final TextView remainTimeView = ButterKnife.findById(rootView, R.id.remain_time_tv);
        // Counts whole seconds, truncated; for an end of 12:00:00 and a server time of 11:58:30
        // this is 90.
        final int totalSeconds = (int) ((endDate.getTime() - currentDate.getTime()) / 1000);

        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        // interval emits 0, 1, 2 and so on, once per second, starting at once. take(totalSeconds +
        // 1) keeps 0 through totalSeconds, and map turns these into totalSeconds down to 0. For
        // 90, the label shows 90 through 0 across 91 ticks, and then the stream completes.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalSeconds + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long along) {
                        return totalSeconds - along;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long remainingSeconds) {
                        // Runs on the main thread because of observeOn, since it writes to a
                        // TextView; the text from formatRemainTime is highlighted in main_color
                        // through SpanUtil.
                        remainTimeView.setText(SpanUtil.highlightText(formatRemainTime(remainingSeconds), context.getResources().getColor(R.color.main_color), 4));
                    }
                });
    }


    /**
     * Stops the countdown so it no longer updates the label, then clears the bound fields.
     */
    public void unbind() {
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    public void setExtraData(Map extraData) {

    }

    /**
     * Splits seconds into hours, minutes and seconds and prefixes a remaining-time label. Minutes
     * get a leading zero only when hours are above 0, and seconds only when minutes are above 0:
     * 3725 gives 1:02:05, 65 gives 0:1:05, and 5 gives 0:0:5.
     */
    private String formatRemainTime(Long remainTime) {
        long totalSeconds = remainTime;
        long hour = totalSeconds / 3600; // 小时
        long min = (totalSeconds - (hour * 3600)) / 60;// 分钟
        long sec = totalSeconds - (hour * 3600) - (min * 60);

        StringBuffer buffer = new StringBuffer();
        buffer.append(hour + ":");
        if (hour > 0 && min <= 9) {
            buffer.append("0" + min + ":");
        } else {
            buffer.append(min + ":");
        }
        if (min > 0 && sec <= 9) {
            buffer.append("0" + sec);
        } else {
            buffer.append(sec);
        }
        return "剩余时间 " + buffer.toString();
    }

    /**
     * An inner class so it can use priceFormat. The constructor registers one layout per item
     * type, and convert fills only goods items, so a more item keeps its layout as inflated.
     */
    public class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpBean.PromotionpItemBean, BaseViewHolder> {

        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpBean.PromotionpItemBean> data) {
            super(data);
            addItemType(TYPE_GOODS, R.layout.item_big_pic_left_slide_goods_view); // Goods item
            addItemType(TYPE_MORE, R.layout.item_promotion_more); // More item
        }

        @Override
        protected void convert(BaseViewHolder holder, PromotionpBean.PromotionpItemBean modularDataBean) {
            // Views are looked up on each call. Title, member price and picture are set only when
            // their values are non-empty, so an empty value leaves whatever a recycled view showed
            // before.
            switch (holder.getItemViewType()) {
                case TYPE_GOODS:
                    View goodsLayout = holder.getConvertView();
                    ImageView goodsPic = ButterKnife.findById(goodsLayout, R.id.goods_pic);
                    TextView goodsTitle = ButterKnife.findById(goodsLayout, R.id.title);
                    TextView salePrice = ButterKnife.findById(goodsLayout, R.id.member_price_2);
                    TextView price = ButterKnife.findById(goodsLayout, R.id.price);
                    TextView discount = ButterKnife.findById(goodsLayout, R.id.discount);
                    ImageView shouQing = ButterKnife.findById(goodsLayout, R.id.goods_state);
                    TextView dingJin = ButterKnife.findById(goodsLayout, R.id.is_pre_sale);
                    TextView disCountPrice = ButterKnife.findById(goodsLayout, R.id.bgaa_member_price);
                    TextView disCountDiscount = ButterKnife.findById(goodsLayout, R.id.discount_bgaa);

                    if (!StringUtils2.isEmpty(modularDataBean.getTitle())) {
                        goodsTitle.setText(modularDataBean.getTitle());
                    }
                    if (!StringUtils2.isEmpty(modularDataBean.getMemberPrice())) {
                        salePrice.setText("￥" + modularDataBean.getMemberPrice());
                    }
                    // 不显示市场价
                    price.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(modularDataBean.getPicUrl())) {
                        ImageLoader.getInstance().display(modularDataBean.getPicUrl(), R.drawable.list_loading_goods2, goodsPic);
                    }
                    // Hidden when the raw or formatted value is empty or numerically zero.
                    if (!StringUtils2.isEmpty(modularDataBean.getDiscount())) {
                        String strDiscount = DiscountUtils.formatDiscount(modularDataBean.getDiscount());
                        if (StringUtils2.isEmpty(strDiscount) || NumberUtils.toDouble(strDiscount) == 0.0) {
                            discount.setVisibility(View.GONE);
                        } else {
                            discount.setText(strDiscount + "折");
                            discount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        discount.setVisibility(View.GONE);
                    }
                    // Item status "0" hides the goods_state image and any other non-empty value
                    // shows it; an empty status leaves its visibility unchanged.
                    if (!StringUtils2.isEmpty(modularDataBean.getItemStatus())) {
                        if (modularDataBean.getItemStatus().equals("0")) {
                            shouQing.setVisibility(View.GONE);
                        } else {
                            shouQing.setVisibility(View.VISIBLE);
                        }

                    }
                    // Only "1" shows the is_pre_sale label; another non-empty value hides it, and
                    // an empty one leaves it as it was.
                    if (!StringUtils2.isEmpty(modularDataBean.getIsPreSale())) {
                        if (modularDataBean.getIsPreSale().equals("1")) {
                            dingJin.setVisibility(View.VISIBLE);
                        } else {
                            dingJin.setVisibility(View.GONE);
                        }
                    }
                    // A missing second member price makes the label INVISIBLE rather than GONE, so
                    // the card keeps its space.
                    if (modularDataBean.getBgaaMemberPrice() != null) {
                        disCountPrice.setText("" + priceFormat.format(modularDataBean.getBgaaMemberPrice()));
                        disCountPrice.setVisibility(View.VISIBLE);
                    } else {
                        disCountPrice.setText("");
                        disCountPrice.setVisibility(View.INVISIBLE);
                    }
                    if (!StringUtils2.isEmpty(modularDataBean.getBgaaDiscount())) {
                        String strDiscount = DiscountUtils.formatDiscount(modularDataBean.getBgaaDiscount());
                        // Zero is matched as text here: the badge hides only when the formatted
                        // value is empty or exactly "0".
                        if (StringUtils2.isEmpty(strDiscount) || strDiscount.equalsIgnoreCase("0")) {
                            disCountDiscount.setVisibility(View.GONE);
                        } else {
                            disCountDiscount.setText(strDiscount + "折");
                            disCountDiscount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        disCountDiscount.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }


        }
    }
}

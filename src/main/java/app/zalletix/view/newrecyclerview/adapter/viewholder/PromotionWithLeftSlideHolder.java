/*
 * Renders a promotion module: a header with a title, an alarm icon and a remaining-time text,
 * above a horizontal list of goods. bindPromotion stores the PromotionpBean and installs a new
 * inner adapter on each call; the adapter and its holders all read that shared promotionBean
 * field. For status 2, a once-a-second RxJava countdown rewrites the time text on the main thread;
 * statuses 1, 3 and 4 show a status text instead. Each goods row keeps its item bean in the cart
 * icon's tag for addCar, and an optional trailing tile opens the full promotion. unbind stops the
 * countdown and releases the bound header views.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@SuppressWarnings("deprecation")
public  class PromotionWithLeftSlideHolder  {
    /**
     * These are the view types returned by getItemViewType. TYPE_MORE is used only for the
     * trailing tile, and only when getIsShowMore is 1.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_MORE = 2;

    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;

    private DisplayImageOptions defaultOptions = ImageOptionsFactory.create(R.drawable.list_loading_special_banner);
    private Context context;
    private PromotionpBean promotionBean;
    private ProSkuCartHelper proSkuCartHelper;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    /**
     * At most one countdown is meant to run at a time. Each new countdown, and each switch to a
     * non-countdown status, unsubscribes the previous subscription first, so two timers never
     * write to mRemainTimeTv together.
     */
    private Subscription timerSubscription;
    /**
     * Formats the bgaa member price with exactly two decimals. For example, 12.5 becomes "12.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private GoodsTagManager goodsTagManager;
    /**
     * A RecyclerView keeps every decoration added to it. Without this flag, each rebind would
     * stack another 5-unit SpaceItemDecoration and widen the gaps.
     */
    private boolean spaceDecorationAdded;

    /**
     * rootView must contain every header id bound by annotations in this class, or the ButterKnife
     * bind fails.
     */
    public PromotionWithLeftSlideHolder(Context context, View rootView) {
        this.context = context;
        ButterKnife.bind(this, rootView);
        goodsTagManager = GoodsTagManager.getInstance(context);
    }

    /**
     * Each call replaces promotionBean and the adapter. Views created by the previous adapter are
     * therefore rebuilt from the new data.
     */
    public void bindPromotion(BaseDataBean<PromotionpBean> bean, boolean isLastPosition) {
        Logger.e("PromotionWithLeftSlideView:" + bean.toString());
        promotionBean = bean.getData();
        PromotionWithLeftSlideAdapter adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        if (!spaceDecorationAdded) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
            spaceDecorationAdded = true;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);

        // A fresh cart helper is made on each bind. addCar always uses the latest one through this
        // field.
        proSkuCartHelper = new ProSkuCartHelper(context);

        // With an empty title, the title view keeps whatever it showed before.
        if (!StringUtils2.isEmpty(promotionBean.getModularTitle())) {
            mModuleTitleTv.setText(promotionBean.getModularTitle());
        }
        mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
        mModuleIconIv.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 20.0F), DensityUtils.dip2px(context, 20.0F)));
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Statuses 1, 3 and 4 stop any running countdown and show the server's status text. Status
        // 2 starts a countdown. Any other value leaves the time text as it was.
        if (promotionBean.getPromotionStatus() == 1 || promotionBean.getPromotionStatus() == 3 || promotionBean.getPromotionStatus() == 4) {
            if (timerSubscription != null)
                timerSubscription.unsubscribe();
            mRemainTimeTv.setText(promotionBean.getPromotionStatusInfo());
        } else if (promotionBean.getPromotionStatus() == 2) {
            startCountdown(promotionBean);
        }
    }

    /**
     * Remaining time is measured against the server's clock, not the device's, by parsing both
     * timestamps in the same pattern. If either string fails to parse, the method returns and
     * leaves the text view untouched.
     */
    private void startCountdown(PromotionpBean bean) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null, serverDate = null;
        try {
            endDate = format.parse(bean.getEndTime());
            serverDate = format.parse(bean.getServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // Integer division drops leftover milliseconds. Example: an end time of 10:00:00 and a
        // server time of 09:58:30 give 90 seconds.
        final long duration = (endDate.getTime() - serverDate.getTime()) / 1000;
        // A duration of zero or less means the promotion has already ended, so the time text is
        // hidden.
        if (duration > 0) {
            if (mRemainTimeTv.getVisibility() == View.GONE) {
                mRemainTimeTv.setVisibility(View.VISIBLE);
            }
            if (timerSubscription != null)
                timerSubscription.unsubscribe();
            // interval(0, …) emits its first tick at once. take(duration + 1) then yields ticks
            // 0..90 for a 90-second duration, and the map turns them into 90..0, so the last value
            // shown is zero.
            timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((int) (duration + 1))
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return duration - aLong;
                        }
                    })
                    .unsubscribeOn(rx.schedulers.Schedulers.io())
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // observeOn(mainThread) delivers each tick on the UI thread, so the
                            // TextView can be set directly here.
                            mRemainTimeTv.setText(SpanUtil.colorFrom(formatRemainTime(aLong), context.getResources().getColor(R.color.main_color), 4));
                        }
                    });
        } else {
            mRemainTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stopping the timer before releasing the views keeps later ticks from writing to unbound
     * views.
     */
    public void unbind() {
        if (timerSubscription != null)
            timerSubscription.unsubscribe();
        ButterKnife.unbind(this);
    }

    public void setExtraData(Map map) {

    }

    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_NORMAL inflates the "more" tile.
            if (viewType == TYPE_NORMAL) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                return new NormalViewHolder(root);
            } else {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                return new MoreViewHolder(root);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                bindNormalViewHolder((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder){
                bindMoreViewHolder((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // When show-more is on, only the last position becomes the tile. Example: 4 goods with
            // show-more give a count of 5, and position 4 is TYPE_MORE.
            if (promotionBean.getIsShowMore() == 1 && position == getItemCount() - 1)
                return TYPE_MORE;
            else
                return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return promotionBean.getIsShowMore() == 1 ? promotionBean.getModularDataList().size() + 1 : promotionBean.getModularDataList().size();
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;
            @Bind(R.id.title)
            TextView titleTv;
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.discount)
            TextView discountTV;
            @Bind(R.id.goods_state)
            ImageView goodsState;
            @Bind(R.id.is_pre_sale)
            TextView preSaleTv;
            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;
            @Bind(R.id.iv_add_car)
            ImageView iv_add_car;
            @Bind(R.id.bgaa_member_price)
            TextView bgaa_member_price;
            @Bind(R.id.discount_bgaa)
            TextView discount_bgaa;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Only an item whose pre-sale flag and stock status both convert to 0 opens the SKU
             * picker. The cast requires context to be an Activity. Otherwise a toast appears, and
             * an out-of-stock status takes precedence over the pre-sale message.
             */
            @OnClick(R.id.iv_add_car)
            public void addCar(final View v) {
                final PromotionpBean.PromotionpItemBean bean = (PromotionpBean.PromotionpItemBean) v.getTag(R.id.tag_position);
                if (NumberUtils.toInt(bean.getIsPreSale()) == 0 && NumberUtils.toInt(bean.getItemStatus()) == 0) {
                    proSkuCartHelper.fetchSkuAndShow((Activity) context, v, bean.getStoreId(), bean.getLocalItemId(), "");
                    return;
                }
                if (NumberUtils.toInt(bean.getItemStatus()) != 0)
                    ToastUtil.show(context, "商品库存不足");
                else
                    ToastUtil.show(context, "预售商品暂无法加入购物车");
            }
        }

        class MoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. A minute or second is
     * zero-padded only when the next larger unit is non-zero. Example: 90061 gives "1天 1:01:01",
     * while 65 gives "0:1:05". The whole string is then prefixed with the remaining-time label.
     */
    private String formatRemainTime(Long i) {
        long day = i / 86400;
        long hour = (i - 86400 * day) / 3600;
        long minute = (i - 86400 * day - 3600 * hour) / 60;
        long second = i - 86400 * day - 3600 * hour - 60 * minute;

        StringBuffer strBuf = new StringBuffer();
        // The day part and its trailing space are added only when at least one full day remains.
        if (day >= 1) strBuf.append(day + "天 ");
        strBuf.append(hour + ":");
        if (hour > 0 && minute <= 9)
            strBuf.append("0" + minute + ":");
        else strBuf.append(minute + ":");
        if (minute > 0 && second <= 9)
            strBuf.append("0" + second);
        else strBuf.append(second);

        return "剩余时间 " + strBuf.toString();
    }

    /**
     * The tile gets a fixed 140 by 140 dp size with a 5 dp right margin. Clicking it opens the
     * promotion using the store id saved in preferences, and the cast requires context to be a
     * BaseActivity.
     */
    private void bindMoreViewHolder(PromotionWithLeftSlideAdapter.MoreViewHolder holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 140.0F), DensityUtils.dip2px(context, 140.0F));
        params.setMargins(0,0, DensityUtils.dip2px(context, 5.0F),0);
        holder.layout_main.setLayoutParams(params);
        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageNavigator.openPromotionItem((BaseActivity) context, promotionBean.getPromotionId(), "" + AppPreferences.getCurrentStoreId(context));
            }
        });
    }

    /**
     * position indexes getModularDataList directly. This works because the "more" tile, when
     * present, is always the last position and never reaches this method.
     */
    private void bindNormalViewHolder(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        final PromotionpBean.PromotionpItemBean bean = promotionBean.getModularDataList().get(position);
        // addCar reads the item back from this tag, so it must be set before any click.
        holder.iv_add_car.setTag(R.id.tag_position, bean);


        if (promotionBean.getIsShowCart() == 1) {
            holder.iv_add_car.setVisibility(View.VISIBLE);
            holder.iv_add_car.setImageResource(R.drawable.ic_shopping_car_red);
        } else {
            holder.iv_add_car.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(bean.getTitle()))
            holder.titleTv.setText(bean.getTitle());
        if (!StringUtils2.isEmpty(bean.getMemberPrice()))
            holder.memberPriceTv.setText("￥" + bean.getMemberPrice());
        // The original price view is hidden for every item; only the member price is shown.
        holder.priceTv.setVisibility(View.GONE);
        if (!StringUtils2.isEmpty(bean.getPicUrl())) {
            ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);
        }
        if (!StringUtils2.isEmpty(bean.getDiscount())) {
            String discountStr = DiscountUtils.formatDiscount(bean.getDiscount());
            // The label is shown only when the formatted discount is non-empty and converts to a
            // non-zero number.
            if (!StringUtils2.isEmpty(discountStr) && NumberUtils.toDouble(discountStr) != 0) {
                holder.discountTV.setText(discountStr + "折");
                holder.discountTV.setVisibility(View.VISIBLE);
            } else {
                holder.discountTV.setVisibility(View.GONE);
            }

        } else {
            holder.discountTV.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(bean.getItemStatus())) {
            if (bean.getItemStatus().equals("0")) {
                holder.goodsState.setVisibility(View.GONE);
            } else {
                holder.goodsState.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils2.isEmpty(bean.getIsPreSale())) {
            if (bean.getIsPreSale().equals("1")) {
                holder.preSaleTv.setVisibility(View.VISIBLE);
            } else {
                holder.preSaleTv.setVisibility(View.GONE);
            }
        }

        // A missing price hides the view with INVISIBLE rather than GONE, so the view keeps its
        // space in the row.
        if (bean.getBgaaMemberPrice() != null) {
            holder.bgaa_member_price.setText("" + this.decimalFormat.format(bean.getBgaaMemberPrice()));
            holder.bgaa_member_price.setVisibility(View.VISIBLE);
        } else {
            holder.bgaa_member_price.setText("");
            holder.bgaa_member_price.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils2.isEmpty(bean.getBgaaDiscount())) {
            String discountStr = DiscountUtils.formatDiscount(bean.getBgaaDiscount());
            // This check compares the formatted text with the string "0", unlike the numeric check
            // used for the main discount.
            if (!StringUtils2.isEmpty(discountStr) && !discountStr.equalsIgnoreCase("0")) {
                holder.discount_bgaa.setText(discountStr + "折");
                holder.discount_bgaa.setVisibility(View.VISIBLE);
            } else {
                holder.discount_bgaa.setVisibility(View.GONE);
            }
        } else {
            holder.discount_bgaa.setVisibility(View.GONE);
        }

        // Prefixing "" makes the tested string non-empty for any value, so this block always runs.
        // Trade type "1" shows the bonded icon, "2" shows the direct-mail icon, and anything else
        // hides the attribute image.
        if (!StringUtils2.isEmpty("" + bean.getItemTradeType())) {
            String imgUrl_bonded = goodsTagManager.getBondedIconUrl();
            String imgUrl_directMail = goodsTagManager.getDirectMailIconUrl();

            if (bean.getItemTradeType().equals("1")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagManager.applyBondedIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(imgUrl_bonded, R.drawable.list_loading_goods2, holder.goodsAttributeIv);
            } else if (bean.getItemTradeType().equals("2")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagManager.applyDirectMailIconSize(holder.goodsAttributeIv.getLayoutParams());
                ImageLoader.getInstance().displayImage(imgUrl_directMail, R.drawable.list_loading_goods2, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }

        }

        // The click reads the item again at the position captured during binding. A store id of 0
        // falls back to the current store saved in preferences.
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int storeId = promotionBean.getModularDataList().get(position).getStoreId();
                storeId = storeId == 0 ? AppPreferences.getCurrentStoreId(context) : storeId;
                PageNavigator.openProductInStore((BaseActivity) context, String.valueOf(promotionBean.getModularDataList().get(position).getLocalItemId()), "" + storeId);
            }
        });

    }
}

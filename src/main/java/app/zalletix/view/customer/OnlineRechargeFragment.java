/*
 * Runs the online recharge screen. A customer picks a preset amount from a grid or, when the
 * server allows it, types an amount, then chooses a channel and pays through WeChat or Alipay.
 * initView asks OnlineRechargePresenter for settings, which come back in setData to build the
 * channel list and the amount grid. The pay button submits an order, and the presenter answers in
 * startPay, which may resubmit for a second confirmation before doPay calls the payment SDK. After
 * a reported success the screen waits and polls every 3 seconds until showRechargeResultSuccess
 * sees a paid status or the retries run out.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.presenter.customer.OnlineRechargeContract;
import app.zalletix.presenter.customer.OnlineRechargePresenter;
import app.zalletix.sdk.pay.AlipayOrderPay;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WechatPayTask;
import app.zalletix.view.animatorview.MyAnimatorPathView;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.dailog.RechargeDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.Logger;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the presenter's view contract and the payment result callbacks, so the presenter
 * calls toast, setData, startPay and the result methods, while the SDK callbacks in doPay feed
 * paySuccess, payFailure and payCancel.
 */
public class OnlineRechargeFragment extends BaseFragment implements OnlineRechargeContract.View, IPayResult<OnlineRechargeDataBean> {

    @Bind(R.id.recharge_amount_et)
    EditText mRechargeAmountEt;
    @Bind(R.id.third_party_pay_elv)
    ExactlyListView mThirdPartyPayElv;
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    @Bind(R.id.get_amount_tips_ll)
    RelativeLayout mGetAmountTipsLl;   //输入金额赠送提示Rl
    @Bind(R.id.recharge_result_vs)
    View rechargeResultView;   //充值结果界面
    @Bind(R.id.carInfoScrollView)
    ScrollView carInfoScrollView;
    @Bind(R.id.hand_input_root)
    LinearLayout ll_layout_old_head;
    @Bind(R.id.gridview)
    ExactlyGridView gridview;
    @Bind(R.id.payOperationLl)
    LinearLayout payOperationLl;  //支付通道集合。外层容器Ll
    @Bind(R.id.get_gived_total_tv)
    TextView mGivedTotalTv;  //输入金额可获取总额度
    @Bind(R.id.ll_result_tip)
    LinearLayout ll_result_tip;  //结果布局。包含充值信息、赠送容器Ll
    @Bind(R.id.recharge_info_ll)
    LinearLayout recharge_info_ll;   //充值信息Ll
    @Bind(R.id.result_tips_tv)
    TextView resultTipsTv; //支付结果提示文本
    @Bind(R.id.recharge_amount_tv)
    TextView rechargeAmountTv;   //充值额度值
    @Bind(R.id.donate_amount_tv)
    TextView donateAmountTv; //充值赠送额度值
    @Bind(R.id.account_balance_tv)
    TextView accountBalanceTv;  //充值后余额值
    @Bind(R.id.order_no_tv)
    TextView orderNoTv;   //订单号值
    @Bind(R.id.ll_send_money)
    LinearLayout ll_send_money;   //赠送金额布局
    @Bind(R.id.ll_send_quan)
    LinearLayout ll_send_quan;    //赠送优惠券布局
    @Bind(R.id.tv_send_quan_tip)
    TextView tv_send_quan_tip;
    @Bind(R.id.pay_tips_tv)
    TextView payTipsTv;   //充值支付类型 文字属于动态获取的
    @Bind(R.id.pay_time_tv)
    TextView payTimeTv;   //充值时间
    @Bind(R.id.back_wallet_tv)
    TextView backWalletTv;  //返回钱包文本
    @Bind(R.id.tv_result_watting)  //结果页等待文本
    TextView tv_result_watting;
    @Bind(R.id.mWaitingAnimatorView)
    MyAnimatorPathView mWaitingAnimatorView;
    @Bind(R.id.tv_recharge_account)
    TextView tv_recharge_account;
    @Bind(R.id.tv_recharge_send)
    TextView tv_recharge_send;
    @Bind(R.id.tv_recharge_realaccount)
    TextView tv_recharge_realaccount;
    @Bind(R.id.btn_chongzhi_rightnow)
    Button btn_chongzhi_rightnow;

    /**
     * Only the whole part of this value is sent on a pay click or added into the bonus total; 0
     * means there is no usable typed amount.
     */
    private double inputValue;//输入框输入的金额
    private CommonAdapter<OnlineRechargeBean.PayMethod> mPayTypeAdapter;
    /**
     * Holds the text-change chain built in initHandInput so onDestroyView can unsubscribe it.
     */
    private Subscription editTextSub;
    /**
     * Filled from the selected grid item on each pay click, cleared once a positive amount is
     * typed, and set to the whole part of inputValue when paying in manual mode.
     */
    private String rechargeAmount;
    private ConfirmDialog shouldGobackDialog;
    /**
     * -1 means a typed amount is in use instead of a grid cell. The grid shows its check mark only
     * at this index, and the pay click reads savePayMoneyList at it, so any non-negative value
     * must stay below that list's size.
     */
    private int indexPosition;
    /**
     * 是否已确认支付成功
     */
    private boolean payComfirmSussess;


    private CommonAdapter<OnlineRechargeBean.PayMonyeBean> gridViewAdapter;
    private OnlineRechargeContract.Presenter mPresenter;
    private OnlineRechargeBean mBean;

    /**
     * Reset to 4 by showWaittingUI and resetPay; showRechargeResultSuccess polls again while it is
     * 0 or more, which gives five extra queries per payment.
     */
    private int reTryTimes = 4;//尝试获取充值信息的次数

    /**
     * Holds the same items in the same order as the grid adapter's list, so indexPosition picks
     * the same amount in both; it is cleared and refilled on each setData.
     */
    private List<OnlineRechargeBean.PayMonyeBean> savePayMoneyList = new ArrayList<>();
    /**
     * A fresh pay click sends "1"; the confirm dialog and startPay switch it to "0", and startPay
     * pays an order whose show value is empty only when it is "0".
     */
    private String isSecondConfirm = "1";//支付二次确认标识
    /**
     * doPay treats 1 as WeChat and 2 as Alipay; this default of 2 stays in effect until a channel
     * row is tapped.
     */
    private int mSelectPayMenthod = 2; // 选中的支付方式
    /**
     * Account string taken from RechargeActivity in onAttach; when it is non-empty, setData shows
     * only the grid amount equal to it.
     */
    private String num = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_online_recharge, false, true);
    }

    @Override
    public void initView() {
        // The presenter must exist before onLoadData, and ButterKnife.bind must run before
        // bindEvent or any presenter callback touches a view field.
        mPresenter = new OnlineRechargePresenter(this);
        ButterKnife.bind(this, view);
        super.initView();

        // RechargeActivity.index works as a one-shot preselection: it is read once and reset to
        // -1, so a later instance of this fragment starts at grid position 0.
        if (RechargeActivity.index != -1) {
            indexPosition = RechargeActivity.index;
            RechargeActivity.index = -1;
        } else {
            indexPosition = 0;
        }
        // Requests settings for page "0"; the reply reaches setData asynchronously.
        onLoadData("0");

        bindEvent();
    }

    /**
     * Both subscriptions are throttled, 1 second for the pay button and 500 ms for the channel
     * list, so repeated taps inside that window are dropped, and they end with the host activity's
     * lifecycle.
     */
    private void bindEvent() {
        //线上支付按钮点击
        RxView.clicks(mPayBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(getAppContext().<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // In grid mode the amount comes from the selected item at click time; a
                        // null amount leaves the previous rechargeAmount in place.
                        if (indexPosition >= 0) {
                            if (savePayMoneyList != null && savePayMoneyList.size() > 0) {
                                if (savePayMoneyList.get(indexPosition).getAmountMoney() != null) {
                                    rechargeAmount = savePayMoneyList.get(indexPosition).getAmountMoney();
                                }
                            }
                        }

                        // Blocks submission when a grid cell is selected but its amount is empty
                        // or not positive after parsing, or when manual entry is on, no cell is
                        // selected and nothing was typed. For example, a grid amount of "0" parses
                        // to 0 and is rejected with a toast.
                        if ((indexPosition >= 0 && (StringUtils2.isEmpty(rechargeAmount) || NumberUtils.parseInt(rechargeAmount) <= 0)) || (mBean.getIsOpenRandomRechargeAmount() && indexPosition == -1 && inputValue == 0)) {
                            ToastUtil.show(getActivity(), "");
                        } else {
                            // Manual mode sends only the whole part of the typed value, so 150.8
                            // is sent as "150".
                            if (mBean.getIsOpenRandomRechargeAmount() && indexPosition == -1 && inputValue > 0) {
                                rechargeAmount = (int) inputValue + "";
                            }
                            // Every fresh click restarts the confirmation step at "1"; startPay or
                            // the dialog moves it to "0" later.
                            isSecondConfirm = "1";
                            mPresenter.submitPayOnlineRecharge(CustomerSession.getCurrentCustomerId() + "", rechargeAmount, mSelectPayMenthod + "", isSecondConfirm + "", "", "", "");

                        }
                    }
                });


        //第三方支付选择
        RxAdapterView.itemClicks(mThirdPartyPayElv)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(getAppContext().<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        // The clicked row's payMethod string becomes the channel number, for
                        // example "1" gives 1.
                        togglePayTypeCheck(position);
                        mSelectPayMenthod = NumberUtils.parseInt(mPayTypeAdapter.getItem(position).getPayMethod());
                    }
                });
    }


    //切换第三方支付 选择状态
    private void togglePayTypeCheck(int position) {
        // Works only on the row views attached to the list: every row's check box is cleared and
        // then the clicked one is set, leaving exactly one checked. Nothing happens while the list
        // has no children.
        if (mThirdPartyPayElv.getChildCount() > 0) {
            for (int i = 0; i < mThirdPartyPayElv.getChildCount(); i++) {
                CheckBox checkBox = ButterKnife.findById(mThirdPartyPayElv.getChildAt(i), R.id.pay_check_cb);
                checkBox.setChecked(false);
            }
            // getChildAt takes a child index, so this reaches the clicked row only while that
            // row's adapter position equals its child index.
            CheckBox checkBox = ButterKnife.findById(mThirdPartyPayElv.getChildAt(position), R.id.pay_check_cb);
            checkBox.setChecked(true);
        }
    }


    /**
     * The presenter loads recharge settings for the current customer and delivers them to setData.
     */
    public void onLoadData(String pageindex) {
        mPresenter.getOnlineRechargeInfo(CustomerSession.getCurrentCustomerId() + "", pageindex);
    }

    @Override
    public void onRefresh() {

    }

    public static Fragment newInstance() {
        return new OnlineRechargeFragment();
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String tips, boolean resetPay) {
        ToastUtil.show(getActivity(), tips);
        if (resetPay) {
            resetPay();
        }
    }

    /**
     * 检查充值弹窗
     */
    @Override
    public void showCheckRechargeDialog(String tips) {
        // Each call builds a new dialog; confirming resubmits the same amount and channel with
        // isSecondConfirm "0", and startPay then accepts the reply.
        RechargeDialog myDialog = new RechargeDialog(getActivity(), R.style.TotalBuildDialog);
        myDialog.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                isSecondConfirm = "0";
                mPresenter.submitPayOnlineRecharge(CustomerSession.getCurrentCustomerId() + "", rechargeAmount, mSelectPayMenthod + "", isSecondConfirm + "", "", "", "");
            }
        });
        myDialog.show();
        // The server's tips text is shown with the continue question appended.
        myDialog.setTv_hit(tips + "您是否要继续充值!");
    }

    @Override
    public void showRechargeResultSuccess(final OnlineRechargeSuccessBean bean) {
        // A null result is ignored, and no further polling is scheduled.
        if (bean == null) {
            return;
        }

        //未支付
        if (bean.getStatus().equals("1")) {
            // Status "1" means not yet paid, so another query is posted after 3 seconds while
            // reTryTimes is 0 or more. Starting from 4 this gives five more queries (4, 3, 2, 1,
            // 0); a sixth unpaid reply resets the form and opens the failure screen.
            if (reTryTimes >= 0) {
                reTryTimes--;
                rechargeResultView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getRechargeSuccessInfo(CustomerSession.getCurrentCustomerId() + "", bean.getOrderId());
                    }
                }, 3000);
            } else {
                resetPay();
                payFailure();
            }
            //支付成功
        } else if (bean.getStatus().equals("2")) {
            // Status "2" means paid; any other status neither polls nor changes the screen.
            showPayForSuccessUI(bean);
        }


        //返回钱包
        RxView.clicks(backWalletTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The back-to-wallet click closes the screen only after
                        // showPayForSuccessUI has set payComfirmSussess.
                        if (payComfirmSussess) {
                            ((BaseActivity) getActivity()).finishAnimation();
                        }
                    }
                });
    }

    //等待支付结果界面
    public void showWaittingUI() {
        // Restores the retry budget so each payment gets a full polling round.
        reTryTimes = 4;

        // The manual input area is hidden here only when that mode is on, because setData already
        // hides it otherwise.
        if (mBean.getIsOpenRandomRechargeAmount()) {
            ll_layout_old_head.setVisibility(View.GONE);
        }

        payOperationLl.setVisibility(View.GONE);

        carInfoScrollView.setVisibility(View.GONE);
        ll_result_tip.setVisibility(View.GONE);
        recharge_info_ll.setVisibility(View.GONE);

        // Only the result container with its waiting animation and text is shown; the details stay
        // hidden until showPayForSuccessUI.
        rechargeResultView.setVisibility(View.VISIBLE);
        mWaitingAnimatorView.setVisibility(View.VISIBLE);

        tv_result_watting.setVisibility(View.VISIBLE);

        mWaitingAnimatorView.start();
        tv_result_watting.setText("请您稍等，充值金额正在确认中...");
    }

    public void showPayForSuccessUI(OnlineRechargeSuccessBean bean) {
        // Replaces the waiting animation and text with the result details.
        mWaitingAnimatorView.stop();
        mWaitingAnimatorView.setVisibility(View.GONE);
        tv_result_watting.setVisibility(View.GONE);

        ll_result_tip.setVisibility(View.VISIBLE);
        recharge_info_ll.setVisibility(View.VISIBLE);
        resultTipsTv.setText("");
        // Setting this lets the back-to-wallet text close the screen and lets onKeyCondeBack
        // finish without asking.
        payComfirmSussess = true;

        payTipsTv.setText(bean.getPayTypeTips() + "");
        orderNoTv.setText(bean.getRechargeOrderNo() + "");
        // The balance text is colored with a red color resource through SpanUtil.
        accountBalanceTv.setText(SpanUtil.colorSpan(bean.getAccountAmount() + "", getResources().getColor(R.color.cart_jiesuan_bg_red), 5));
        // The donation and coupon rows appear only when the server sends non-empty text for them.
        if (!StringUtils2.isEmpty(bean.getDonationAmount())) {
            ll_send_money.setVisibility(View.VISIBLE);
            donateAmountTv.setText(bean.getDonationAmount() + "");
        }
        if (!StringUtils2.isEmpty(bean.getGivingCoupleTips())) {
            ll_send_quan.setVisibility(View.VISIBLE);
            tv_send_quan_tip.setText(bean.getGivingCoupleTips());
            // Tapping the coupon row opens NewCouponActivity and closes this screen.
            ll_send_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewCouponActivity.class);
                    startActivity(intent);

                    ((BaseActivity) (getActivity())).finishAnimation();

                }
            });
        }
        rechargeAmountTv.setText(bean.getRechargeAmount() + "");
        payTimeTv.setText(bean.getPayTime() + "");

    }


    @Override
    public void onAttach(Activity activity) {
        // The host must be a RechargeActivity; num is read here, before initView runs, so it is
        // ready when setData builds the grid.
        super.onAttach(activity);
        num = ((RechargeActivity) getActivity()).getAccount();
    }

    //重置充值页面
    public void resetPay() {
        // Returns from the waiting or result view to the entry form, with a fresh retry budget and
        // a cleared manual field.
        reTryTimes = 4;
        if (rechargeResultView != null && rechargeResultView.getVisibility() == View.VISIBLE) {
            rechargeResultView.setVisibility(View.GONE);
        }

        if (payOperationLl.getVisibility() == View.GONE) {
            payOperationLl.setVisibility(View.VISIBLE);
        }

        carInfoScrollView.setVisibility(View.VISIBLE);

        //重置输入，认为是从来没有输入过。
        resetHadnleInput(true);

    }

    @Override
    public void setData(OnlineRechargeBean bean) {
        if (bean == null) {
            return;
        }

        // mBean is stored first because both adapters, resetHadnleInput and the text chain read
        // it.
        mBean = bean;


        // The channel adapter is built only once; later settings replies keep the first channel
        // list.
        if (bean.getSupportPayMethodList() != null && bean.getSupportPayMethodList().size() > 0 &&
                mPayTypeAdapter == null) {
            mPayTypeAdapter = new CommonAdapter<OnlineRechargeBean.PayMethod>(getActivity(),
                    R.layout.item_online_thirdpart_pay_list,
                    bean.getSupportPayMethodList()) {
                @Override
                protected void convert(ViewHolder helper, OnlineRechargeBean.PayMethod item, int position) {
                    ImageLoader.getInstance()
                            .display(item.getPicUrl(),
                                    R.drawable.empty_image_shop,
                                    (ImageView) helper.getView(R.id.pay_logo_iv));
                    helper.setText(R.id.pay_title_tv, item.getTitle());

                    // Row 0 starts checked, while mSelectPayMenthod changes only when a row is
                    // tapped.
                    if (position == 0) {
                        helper.setChecked(R.id.pay_check_cb, true);
                    }
                }
            };
            mThirdPartyPayElv.setAdapter(mPayTypeAdapter);
        }

        //充值赠送gridview
        if (bean.getOnlineMoneyAmountList() != null && bean.getOnlineMoneyAmountList().size() > 0) {
            int layoutid = R.layout.item_gridview_online_thirdpart_pay;
            savePayMoneyList.clear();
            final List<OnlineRechargeBean.PayMonyeBean> list = new ArrayList<>();
            list.clear();
            // With a preset account the grid shows one cell: the first item whose amount equals
            // num, or item 0 when none matches. For example, num "200" with amounts 100, 200 and
            // 500 stops at i = 1 and shows only 200 in one column.
            if (!StringUtils2.isEmpty(num)) {
                layoutid = R.layout.item_single_gridview_online_thirdpart_pay;
                list.addAll(bean.getOnlineMoneyAmountList());
                int position = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAmountMoney() != null && list.get(i).getAmountMoney().equals(num)) {
                        position = i;
                        break;
                    }
                }
                OnlineRechargeBean.PayMonyeBean selmoney = list.get(position);
                list.clear();
                list.add(selmoney);
                savePayMoneyList.add(selmoney);
                gridview.setNumColumns(1);
            } else {
                list.addAll(bean.getOnlineMoneyAmountList());
                // savePayMoneyList mirrors the shown list, so indexPosition selects the same item
                // in both.
                savePayMoneyList.addAll(bean.getOnlineMoneyAmountList());
            }
            gridViewAdapter = new CommonAdapter<OnlineRechargeBean.PayMonyeBean>(getActivity(), layoutid, list) {
                @Override
                protected void convert(ViewHolder helper, OnlineRechargeBean.PayMonyeBean item, final int position) {
                    helper.setText(R.id.tv_nums, item.getAmountMoney());
                    helper.getView(R.id.rl_bg).setBackgroundResource(R.drawable.item_three_normal);
                    helper.setText(R.id.tv_yuan, "");
                    helper.setText(R.id.tv_hit, item.getPresentAmountMoneyTips() + "");
                    helper.setText(R.id.tv_quan, StringUtils2.isEmpty(item.getGivingCoupleTips()) ? "" : item.getGivingCoupleTips() + "");

                    // indexPosition -1, which marks a typed amount, leaves every cell unchecked.
                    if (position == indexPosition) {
                        helper.getView(R.id.iv_item_three_check).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_item_three_check).setVisibility(View.INVISIBLE);
                    }

                    helper.getView(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a cell switches back to grid mode: the manual text and
                            // preview are cleared, and all cells redraw so the check mark moves.
                            indexPosition = position;
                            resetHadnleInput(true);
                            gridViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };

            gridview.setAdapter(gridViewAdapter);


            // Inside this branch the amount list is already non-empty, so the pay section shows
            // exactly when at least one channel exists.
            if (bean.getSupportPayMethodList() != null && bean.getSupportPayMethodList().size() > 0 && bean.getOnlineMoneyAmountList() != null && bean.getOnlineMoneyAmountList().size() > 0) {
                payOperationLl.setVisibility(View.VISIBLE);
            } else {
                payOperationLl.setVisibility(View.GONE);
            }

        }


        // Manual entry appears only when the server turns it on; initHandInput then attaches the
        // text-change chain.
        if (bean.getIsOpenRandomRechargeAmount()) {
            ll_layout_old_head.setVisibility(View.VISIBLE);
            initHandInput();
        } else {
            ll_layout_old_head.setVisibility(View.GONE);
        }
    }

    /**
     * @param isReSetText 是否重置输入框的显示文字
     */
    private void resetHadnleInput(boolean isReSetText) {
        // Clears the manual-entry state without touching the grid selection; with manual entry off
        // it only keeps that area hidden.
        if (!mBean.getIsOpenRandomRechargeAmount()) {
            ll_layout_old_head.setVisibility(View.GONE);
        } else {
            if (ll_layout_old_head.getVisibility() == View.GONE) {
                ll_layout_old_head.setVisibility(View.VISIBLE);
            }
            // Passing false keeps the current text, which callers use when it is already empty or
            // has just been rejected, and so avoids firing another text change.
            if (isReSetText) {
                mRechargeAmountEt.setText("");
            }
            mGetAmountTipsLl.setVisibility(View.GONE);
            mGivedTotalTv.setText("");
            // Resetting inputValue to 0 makes the pay click treat manual mode as having no amount.
            inputValue = 0;

            tv_recharge_account.setText("0");
            tv_recharge_send.setText("0");
            tv_recharge_realaccount.setText("0");
        }
    }

    /**
     * 输入金额
     */
    private void initHandInput() {
        mRechargeAmountEt.setFocusable(false);
        mRechargeAmountEt.setFocusableInTouchMode(true);
        mRechargeAmountEt.setInputType(InputType.TYPE_CLASS_NUMBER);

        editTextSub = RxTextView.afterTextChangeEvents(mRechargeAmountEt)
                .filter(new Func1<TextViewAfterTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Only edits made while the field has focus pass, so text that code sets
                        // while the field is unfocused does not re-enter the chain.
                        return mRechargeAmountEt.hasFocus();
                    }
                })
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TextViewAfterTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewAfterTextChangeEvent afterTextChangeEvent) {
                        // Runs on the main thread after 600 ms without typing. An empty field
                        // clears the preview and, if manual mode had cleared the grid selection,
                        // reselects cell 0. A value outside the server's min and max shows its
                        // tips and is dropped; with min 10 and max 5000, typing 5 is rejected.
                        String amount = afterTextChangeEvent.view().getText().toString();
                        if (StringUtils2.isEmpty(amount)) {
                            resetHadnleInput(false);
                            if (indexPosition == -1) {
                                indexPosition = 0;
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }
                            return false;
                        }
                        double userAmount = NumberUtils.parseDouble(amount);
                        if (userAmount < NumberUtils.parseDouble(mBean.getMinRechargeAmount()) || userAmount > NumberUtils.parseDouble(mBean.getMaxRechargeAmount())) {
                            ToastUtil.show(getActivity(), mBean.getRechargeTips());
                            resetHadnleInput(false);
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Func1<TextViewAfterTextChangeEvent, Integer>() {
                    @Override
                    public Integer call(TextViewAfterTextChangeEvent afterTextChangeEvent) {
                        // Normalises the text and returns the bonus for the amount. An empty or
                        // zero value goes back to grid cell 0 and returns a bonus of 0.
                        String tempStr = afterTextChangeEvent.view().getText().toString();
                        if ("".equals(tempStr) || (!".".equals(tempStr) && NumberUtils.parseDouble(tempStr) == 0)) {//为空或为零
                            if (indexPosition == -1) {
                                indexPosition = 0;
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }
                            return 0;
                        }
                        // More than two decimals are cut: "12.345" has its dot at index 2 and 3
                        // digits after it, so it becomes "12.34" with the cursor at the end.
                        if (tempStr.contains(".") && tempStr.length() - 1 - tempStr.indexOf(".") > 2) {
                            tempStr = tempStr.substring(0, tempStr.indexOf(".") + 3);
                            mRechargeAmountEt.setText(tempStr);
                            mRechargeAmountEt.setSelection(tempStr.length());
                        }
                        if (tempStr.trim().startsWith(".")) {
                            tempStr = "" + tempStr;
                            mRechargeAmountEt.setText(tempStr);
                        }

                        // A leading zero followed by a digit is cut to "0": "05" becomes "0", grid
                        // cell 0 is reselected and the bonus is 0.
                        if (tempStr.startsWith("0")
                                && tempStr.trim().length() > 1) {
                            if (!tempStr.substring(1, 2).equals(".")) {
                                mRechargeAmountEt.setText(tempStr.subSequence(0, 1));
                                mRechargeAmountEt.setSelection(1);
                                indexPosition = 0;
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                                return 0;
                            }
                        }

                        // A positive amount switches to manual mode: no grid cell is checked, and
                        // rechargeAmount is cleared so the pay click uses inputValue instead.
                        inputValue = NumberUtils.parseDouble(tempStr.trim());
                        if (inputValue > 0) {
                            indexPosition = -1;
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                            rechargeAmount = "";
                        }
                        // The bonus comes from the server's rule object and is 0 when no rule is
                        // present.
                        return mBean.getRechargeRule() != null ? mBean.getRechargeRule().getCurrentGivedMoney(inputValue) : 0;
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer givedAmount) {
                        // A positive bonus shows the sum of bonus and whole input, so bonus 20
                        // with 100.7 typed shows "120"; the text is rewritten only when it
                        // changes. A zero bonus hides the tip if it is showing.
                        if (givedAmount > 0) {
                            //显示赠送金额与充值金额之和
                            if (mGivedTotalTv.getText().toString().equals("" + (givedAmount + (int) inputValue))) {
                                return;
                            }
                            mGetAmountTipsLl.setVisibility(View.VISIBLE);
                            mGivedTotalTv.setText((givedAmount + (int) inputValue) + "");
                            return;
                        }
                        if (mGetAmountTipsLl.getVisibility() == View.VISIBLE) {
                            mGivedTotalTv.setText("");
                            mGetAmountTipsLl.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * App向第三方支付，平台下订单结果 回调
     */
    @Override
    public void startPay(OnlineRechargeDataBean bean) {
        //是正式订单，做真实的支付
        if (bean.getShow().equals("real")) {
            // An order whose show value is "real" is paid at once with the selected channel.
            doPay(mSelectPayMenthod, bean);
            //非正式订单，已二次确认时支付
        } else if (bean.getShow().equals("") && isSecondConfirm.equals("0")) {
            // An order whose show value is empty is paid only after confirmation, when
            // isSecondConfirm is "0".
            doPay(mSelectPayMenthod, bean);
        } else if (bean.getShow().equals("") && isSecondConfirm.equals("1")) {
            // 未二次确认，再次提交
            isSecondConfirm = "0";
            // Without confirmation the same order is resubmitted with "0", so the next startPay
            // reply goes on to doPay; any other show value does nothing.
            mPresenter.submitPayOnlineRecharge(CustomerSession.getCurrentCustomerId() + "", rechargeAmount, mSelectPayMenthod + "", isSecondConfirm + "", "", "", "");

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The text chain is unsubscribed before ButterKnife.unbind nulls every bound view field.
        if (editTextSub != null) {
            editTextSub.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 第三方支付接口支付
     *
     * @param payMethod 第三方支付类型
     * @param bean      结果回调数据实体
     */
    private void doPay(int payMethod, final OnlineRechargeDataBean bean) {
        // The key joins a string resource, the customer ID and the last four characters of the
        // mobile number; a number shorter than four characters makes substring throw. Each channel
        // passes server fields through PasswordEncryptor.encrypt with this key before using them.
        String mBUSINESS_ID = getResources().getString(R.string.BUSINESS_ID) + CustomerSession.getCurrentCustomerId() + CustomerSession.customer.getMobile().substring(CustomerSession.customer.getMobile().length() - 4, CustomerSession.customer.getMobile().length());

        // Formats amounts with exactly two decimals.
        DecimalFormat dcmFmt = new DecimalFormat("0.00");
        switch (payMethod) {
            // 微信
            case 1:
                Logger.e("appid：" + bean.getAppid());
                final String AppId = PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getAppid(), 1);
                final String ApiKey = PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getApiKey(), 1);
                final String MchId = PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getMerchanId(), 1);

                // WeChat is given the processed price times 100, so "12.5" gives 1250 and the text
                // "1250.00".
                final String totalFee = dcmFmt.format(Double.parseDouble(String.valueOf(NumberUtils.parseDouble(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getOrderPriceStr(), 1)) * 100)));

                WechatPayTask.WechatPayOrder payOrder = new WechatPayTask.WechatPayOrder();
                payOrder.setAppId(AppId);
                payOrder.setApiKey(ApiKey);
                payOrder.setTradeNo(bean.getOrderNo() + "");
                payOrder.setMchId(MchId);
                payOrder.setOrderNo(bean.getOrderNo());
                payOrder.setNotifyUrl(bean.getNotifyUrl());//微信回调接口
                // With more than one item the subject is the app name; otherwise it is the order
                // title.
                payOrder.setSubject(NumberUtils.parseInt(bean.getNum()) > 1 ? App.getContext().getString(R.string.app_name) + "" : bean.getTitle());
                payOrder.setTotalFee(totalFee + "");
                new WechatPayTask(getActivity(), payOrder, new IPayCallBack() {
                    @Override
                    public void payCallBack(int state) {
                        Logger.e(state + "");
                        // SDK states map to the result methods: -2 cancel, -1 failure, 0 success;
                        // any other state is ignored.
                        switch (state) {
                            // 用户取消
                            case -2:
                                payCancel();
                                break;
                            // 支付失败
                            case -1:
                                payFailure();
                                break;
                            // 支付成功
                            case 0:
                                paySuccess(bean);
                                break;
                            default:
                                break;
                        }
                    }
                }).pay();
                break;
            case 2:// 支付宝
                AlipayOrderPay.PayParams mPayParams = new AlipayOrderPay.PayParams();// 支付宝参数
                mPayParams.setPartner(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getParnter(), 1));
                mPayParams.setPrivateKey(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getPrivateKey(), 1));
                mPayParams.setExtraParam(bean.getPublickey());
                mPayParams.setSellerId(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getSeller(), 1));
                mPayParams.setNotifyUrl(bean.getNotifyUrl());
                mPayParams.setOutTradeNo(bean.getOrderNo());
                mPayParams.setSubject(NumberUtils.parseInt(bean.getNum()) > 1 ? App.getContext().getString(R.string.app_name) + "" : bean.getTitle());
                // Alipay is given the processed price itself, so "12.5" becomes "12.50".
                mPayParams.setTotalAmount(dcmFmt.format(NumberUtils.parseDouble(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getOrderPriceStr(), 1))));
                mPayParams.setOrderNo(bean.getOrderNo());
                mPayParams.setCurrency(PasswordEncryptor.encrypt(mBUSINESS_ID, bean.getCurrency(), 1));
                mPayParams.setAccountType(bean.getAccountType());
                new AlipayOrderPay(getActivity(), mPayParams, new IPayCallBack() {
                    @Override
                    public void payCallBack(int state) {
                        Logger.e(state + "");
                        // Same state mapping as the WeChat callback.
                        switch (state) {
                            // 用户取消
                            case -2:
                                payCancel();
                                break;
                            // 支付失败
                            case -1:
                                payFailure();
                                break;
                            // 支付成功
                            case 0:
                                paySuccess(bean);
                                break;
                            default:
                                break;
                        }
                    }
                }).pay();
                break;
            // An unknown payMethod starts no payment and triggers no callback.
            default:
                break;
        }
    }


    @Override
    public void paySuccess(final OnlineRechargeDataBean bean) {
        // 结果在等待中，加个转圈动画
        // 支付成功后刷新界面
        showWaittingUI();
        // The first status query waits 3 seconds; its reply enters showRechargeResultSuccess,
        // which keeps polling as needed.
        rechargeResultView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getRechargeSuccessInfo(CustomerSession.getCurrentCustomerId() + "", bean.getOrderId());
            }
        }, 3000);
    }

    @Override
    public void payFailure() {
        // The screen is left as it is when PayFailureActivity opens; only the retry path in
        // showRechargeResultSuccess resets the form before calling this.
        Logger.e("payFailure");
        // 缺省更换动画 跳转到支付失败页面
        startActivity(new Intent(getActivity(), PayFailureActivity.class), false);
    }

    @Override
    public void payCancel() {
        // Cancelling only logs, so the form stays as it was for another try.
        Logger.e("payCancel");
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    //返回物理按钮按下，提示是否退出页面
    public void onKeyCondeBack() {
        // After a confirmed payment back leaves at once; otherwise a confirm dialog is built on
        // first use and reused afterwards.
        if (payComfirmSussess) {
            getActivity().finish();
        } else {
            if (shouldGobackDialog == null) {
                // The dialog width is five sixths of the screen width, so 1080 px gives 900.
                int dialogWidth = DensityUtils.getScreenWidth((Context) getActivity()) * 5 / 6;
                shouldGobackDialog = new ConfirmDialog(getActivity(), dialogWidth);
                shouldGobackDialog.getTitleView().setText("");
                shouldGobackDialog.getLeftButton().setText("");
                shouldGobackDialog.getRightButton().setText("");
                shouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shouldGobackDialog.dismiss();
                    }
                });

                shouldGobackDialog.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right button closes the dialog and leaves the screen, while the left
                        // one only closes the dialog.
                        shouldGobackDialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
            shouldGobackDialog.show();
        }
    }

}

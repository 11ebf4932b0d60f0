/*
 * Shows the customer's BGAA consumption records as a paged pull-to-refresh list. When the base
 * class asks for data, onDataPrepare passes the current customer ID, the account type "BGAA" and
 * the current page index and size to the presenter. showCosume hands each returned page and its
 * total to the base class's load-success path, and onGetView fills one row per record held by the
 * base adapter. The recharge callback of the shared contract is left empty because this list only
 * shows consumption.
 */
package app.zalletix.view.bgaa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.bgaa.presenter.BgaaAccountPresenter;
import app.zalletix.view.bgaa.bean.BgaaRechargeListBean;
import app.zalletix.view.bgaa.contract.BgaaAcountContract;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

// 消费明细
public class BgaaConsumeFragment extends BaseAbsFragment<PullToRefreshListView>
        implements BgaaAcountContract.View {


    /**
     * Created in initView with this fragment as its view, so it is null before that.
     */
    private BgaaAcountContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_bgaa_consume_ptr
                , false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        mPresenter = new BgaaAccountPresenter(BgaaConsumeFragment.this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void onDataPrepare(boolean bool) {
        // The boolean argument is not used; each request takes the page index and size from the
        // base class's paging state.
        mPresenter.reqConsume("" + CustomerSession.getCurrentCustomerId()
                , "BGAA"//登录客户ID # 账号类型
                , getIndexPage()//页码
                , getPageSize()//每页条数
        );
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: a new view is inflated only when none is supplied, and the child views
        // are looked up again on every call rather than cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_consume_bgaa, null);
        }

        // Every model in the base adapter must be an AcountConsumptionBean, since any other type
        // makes this cast throw.
        final AccountDetailBean.AcountConsumptionBean consumption =
                (AccountDetailBean.AcountConsumptionBean) getAdapter().getModels().get(position);
        TextView mTitleTv = (TextView) ButterKnife.findById(convertView, R.id.title_tv);
        TextView mTradeNoTv = (TextView) ButterKnife.findById(convertView, R.id.trade_no_tv);
        TextView mRechargeCardNoTv = (TextView) ButterKnife.findById(convertView, R.id.recharge_card_no_tv);
        TextView mSubtitleTv = (TextView) ButterKnife.findById(convertView, R.id.subtitle_tv);
        TextView mMoneyTv = (TextView) ButterKnife.findById(convertView, R.id.money_tv);
        TextView mToPayOrderTv = (TextView) ButterKnife.findById(convertView, R.id.to_pay_order_tv);
        TextView mPersonAccountNameTv = (TextView)ButterKnife.findById(convertView,R.id.tv_person_account_name);

        // The pay-order link is hidden for member prepayments and, under system type 14, for
        // records of type "2"; every other record shows it.
        if (consumption.getIsVipPay() == 1) {//会员预付款
            mToPayOrderTv.setVisibility(View.GONE);
        } else {
            if(AppPreferences.getSystemType() == 14&&consumption.getType()!=null&&consumption.getType().equals("2")){//代理商分润的只显示为一条纯记录
                mToPayOrderTv.setVisibility(View.GONE);
            }else{
                mToPayOrderTv.setVisibility(View.VISIBLE);
            }

        }

        mRechargeCardNoTv.setVisibility(View.GONE);
        // A non-empty amount is tinted with the main color; an empty amount leaves the color
        // unchanged.
        if(!StringUtils2.isEmpty(consumption.getMoney())){
            mMoneyTv.setTextColor(getResources().getColor(R.color.main_color));
        }


        StringUtils2.setText(mTitleTv, consumption.getTitle());//流水标题
        StringUtils2.setText(mTradeNoTv, "交易号：" + consumption.getTradeNo());//交易号
        StringUtils2.setText(mSubtitleTv, consumption.getTime());//时间
        // The amount gets a leading minus sign, as every record in this list is an outgoing
        // amount.
        StringUtils2.setText(mMoneyTv, "-" + consumption.getMoney());//流水金额
        // The payee line appears only for those type-14, type-2 records. It reads "收款人:" plus the
        // target agent, or is blank when there is no target; all other rows hide it.
        if(AppPreferences.getSystemType() == 14&&consumption.getType()!=null&&consumption.getType().equals("2")){//代理商分润的只显示为一条纯记录

            mPersonAccountNameTv.setVisibility(View.VISIBLE);
            mPersonAccountNameTv.setText(""+(StringUtils2.isEmpty(consumption.getTargetEasyAgent())?"":"收款人:"+consumption.getTargetEasyAgent()));

        }else{
            mPersonAccountNameTv.setVisibility(View.GONE);
        }

        // Order detail opens only for records that have an order ID, at most once per 500 ms, with
        // "0" as the last argument.
        RxView.clicks(ButterKnife.findById(convertView,R.id.to_pay_order_tv))
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(!StringUtils2.isEmpty(consumption.getOrderId())){
                            PageNavigator.openOrderDetail(getActivity(),consumption.getOrderId(),"0");
                        }
                    }
                });


        return convertView;
    }


    @Override
    public void showRecharge(BgaaRechargeListBean bgaaRechargeListBean) {
        //充值额明细

    }

    @Override
    public void showCosume(AccountDetailBean accountDetailBean) {
        //消费额明细
        if(accountDetailBean!=null){
            // A null result is ignored; otherwise the page's records and the total count, parsed
            // from its string form, go to the base class together with isDrawDown().
            executeOnLoadDataSuccess(accountDetailBean.getAcountConsumptionList()
                    , NumberUtils.toInt(accountDetailBean.getTotal())
                    ,isDrawDown());
        }
    }





    @Override
    public BaseActivity getAppContext() {
        // The host activity must be a BaseActivity, since any other host makes this cast throw.
        return ((BaseActivity)getActivity());
    }

    @Override
    public void toast(String description) {
        // Shows the given message as a toast on the host activity.
        ToastUtil.show(getActivity(),description);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds after the base class is destroyed, matching the bind in initView.
        ButterKnife.unbind(this);
    }
}

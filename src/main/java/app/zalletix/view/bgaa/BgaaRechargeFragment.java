/*
 * Lists the customer's recharge and incoming records in a paged pull-to-refresh list. The base
 * fragment calls onDataPrepare, which asks the presenter for one page. The presenter answers
 * through showRecharge, which passes the page and the total to the base adapter. onGetView then
 * draws each row from that adapter's models.
 */
package app.zalletix.view.bgaa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.view.bgaa.bean.BgaaRechargeListBean;
import app.zalletix.view.bgaa.contract.BgaaAcountContract;
import app.zalletix.view.bgaa.presenter.BgaaAccountPresenter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

// 充值与入账明细
public class BgaaRechargeFragment extends BaseAbsFragment<PullToRefreshListView>
        implements BgaaAcountContract.View {

    /**
     * Created in initView, so onDataPrepare relies on initView having run first.
     */
    private BgaaAcountContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.layout_bgaa_consume_ptr, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new BgaaAccountPresenter(this);
        initAdapter();
        setFooterViewBgColor(R.color.background_color);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The customer id is sent as a string. Page index and size come from the base fragment's
        // paging state.
        mPresenter.reqRecharge("" + CustomerSession.getCurrentCustomerId(), getIndexPage(), getPageSize());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled through convertView. Every field is set below on each call, so a
            // reused row shows no stale data.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_consume_bgaa, null);
        }
        // The cast relies on the adapter holding only BgaaRechargeBean items, which showRecharge
        // supplies from getBgaaList.
        BgaaRechargeListBean.BgaaRechargeBean recharge = (BgaaRechargeListBean.BgaaRechargeBean) getAdapter().getModels().get(position);
        StringUtils2.setText((TextView) convertView.findViewById(R.id.title_tv), recharge.getTypeMsg());
        // The trade-number slot of the shared item layout shows the auditing status here.
        StringUtils2.setText((TextView) convertView.findViewById(R.id.trade_no_tv), recharge.getAuditingStatus());
        StringUtils2.setText((TextView) convertView.findViewById(R.id.subtitle_tv), recharge.getCreated());
        // Amounts always carry a leading plus, so 50 shows as "+50".
        StringUtils2.setText((TextView) convertView.findViewById(R.id.money_tv), "+" + recharge.getBgaaAmount());
        TextView errorTv = (TextView) convertView.findViewById(R.id.tv_person_account_name);
        // The error line is visible only when errMsg is non-empty.
        errorTv.setVisibility(StringUtils2.isEmpty(recharge.getErrMsg()) ? View.GONE : View.VISIBLE);
        StringUtils2.setText(errorTv, recharge.getErrMsg());
        // Fields of the shared item layout that do not apply to recharges are hidden.
        convertView.findViewById(R.id.recharge_card_no_tv).setVisibility(View.GONE);
        convertView.findViewById(R.id.to_pay_order_tv).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public void showRecharge(BgaaRechargeListBean rechargeListBean) {
        // A null response is ignored, leaving the list as it was.
        if (rechargeListBean != null) {
            executeOnLoadDataSuccess(rechargeListBean.getBgaaList(), rechargeListBean.getTotal(), isDrawDown());
        }
    }

    @Override
    public void showCosume(AccountDetailBean accountDetailBean) {
    }

    @Override
    public BaseActivity getAppContext() {
        // The cast assumes the host activity is a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String description) {
        ToastUtil.show(getActivity(), description);
    }
}

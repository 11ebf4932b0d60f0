/*
 * Shows the customer's profile tab. It shows name and mobile from the current session, then rows
 * for orders, wallet balance, coupons, points and BGAA points, and each row opens its page.
 * initData first draws the last cached server response and then calls onRefresh, which fetches
 * fresh info, writes it to the cache and redraws. The screen therefore fills at once and updates
 * when the request returns. showMineInfo draws both cached and fresh data.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.view.bgaa.BgaaMainActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.settings.SettingActivity;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONObject;

/**
 * 首页"我的"标签：顾客信息与订单、钱包、优惠券、积分、BGAA、设置入口.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    private ImageView logoIv;
    private TextView nameTv;
    private TextView mobileTv;
    private TextView ordersTv;
    private TextView walletTv;
    private TextView couponTv;
    private TextView integralTv;
    private TextView bgaaTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_me, false, false);
    }

    @Override
    public void initView() {
        logoIv = (ImageView) findViewById(R.id.iv_me_logo);
        nameTv = (TextView) findViewById(R.id.tv_me_name);
        mobileTv = (TextView) findViewById(R.id.tv_me_mobile);
        ordersTv = (TextView) findViewById(R.id.tv_me_orders);
        walletTv = (TextView) findViewById(R.id.tv_me_wallet);
        couponTv = (TextView) findViewById(R.id.tv_me_coupon);
        integralTv = (TextView) findViewById(R.id.tv_me_integral);
        bgaaTv = (TextView) findViewById(R.id.tv_me_bgaa);
        ordersTv.setOnClickListener(this);
        walletTv.setOnClickListener(this);
        couponTv.setOnClickListener(this);
        integralTv.setOnClickListener(this);
        bgaaTv.setOnClickListener(this);
        findViewById(R.id.tv_me_setting).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Session data is shown only when a customer is present; a nickname from the server may
        // replace the name later.
        if (CustomerSession.hasCustomer()) {
            StringUtils2.setText(nameTv, CustomerSession.customer.getCustomerName());
            StringUtils2.setText(mobileTv, CustomerSession.customer.getMobile());
        }
        // Draws the cached response before any network call; showMineInfo skips an empty cached
        // object.
        showMineInfo(AppCacheDatabase.getInstance(getActivity()).getMeFragment());
        onRefresh();
    }

    @Override
    public void onRefresh() {
        EasySupportApi.getInstance().getCustomerMineInfo(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // onFinish2 below does nothing, so after a failed request the screen keeps
                // whatever was last drawn.
                JSONObject mineInfo = response.getResultJson();
                // Caching before drawing means the next initData starts from this response.
                AppCacheDatabase.getInstance(getActivity()).cacheMeFragment(mineInfo);
                showMineInfo(mineInfo);
            }

            @Override
            public void onFinish2(int statusCode) {
            }
        });
    }

    private void showMineInfo(JSONObject mineInfo) {
        // An empty object means there is no data yet; returning keeps the session name and the
        // layout's default texts.
        if (mineInfo.length() == 0) {
            return;
        }
        NewCustomerMineInfoBean info = new JsonParser2<NewCustomerMineInfoBean>().parseObject(mineInfo.toString(), NewCustomerMineInfoBean.class);
        // Nickname and logo replace what is shown only when non-empty, so a blank nickname keeps
        // the session name.
        if (!StringUtils2.isEmpty(info.getNickName())) {
            nameTv.setText(info.getNickName());
        }
        if (!StringUtils2.isEmpty(info.getLogo())) {
            ImageLoader.getInstance().display(info.getLogo(), R.drawable.img_default_customer, logoIv);
        }
        // The pending-payment count appears only when positive: 3 gives 我的订单（待付款 3）, and 0 gives
        // plain 我的订单.
        ordersTv.setText(info.getWaitBuyerPayNum() > 0 ? "我的订单（待付款 " + info.getWaitBuyerPayNum() + "）" : "我的订单");
        walletTv.setText("我的钱包（余额 " + info.getAccountAmount() + " 元）");
        couponTv.setText("我的优惠券（" + NumberUtils.toInt(info.getUnUseCouponNum()) + " 张）");
        integralTv.setText("积分乐园（" + NumberUtils.toInt(info.getPointNum()) + " 积分）");
        bgaaTv.setText("BGAA钱包（" + NumberUtils.toInt(info.getBgaaIntegral()) + " 积分）");
        // The BGAA row is shown only when isOpenBgaa is exactly "1"; any other value, including
        // null, hides it.
        bgaaTv.setVisibility("1".equals(info.getIsOpenBgaa()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_me_orders:
                // Orders open through PageNavigator, which gets the hosting activity cast to
                // BaseActivity; the other rows start their activities directly.
                PageNavigator.openOrdersListDefault((BaseActivity) getActivity());
                break;
            case R.id.tv_me_wallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class), false);
                break;
            case R.id.tv_me_coupon:
                startActivity(new Intent(getActivity(), NewCouponActivity.class), false);
                break;
            case R.id.tv_me_integral:
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.tv_me_bgaa:
                startActivity(new Intent(getActivity(), BgaaMainActivity.class), false);
                break;
            case R.id.tv_me_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class), false);
                break;
            default:
                break;
        }
    }
}

/*
 * Lets the user pick goods to return from an order passed in the "model_order" intent extra. The
 * order's items are first trimmed to those with units not yet returned, each preset to its
 * remaining count. The same order bean is then handed to the fragment of each ViewPager tab,
 * together with that tab's data type. Count labels beside the tab titles are positioned from the
 * screen width, recoloured on page change and filled through setEvaluateTotal. A broadcast or
 * EventBus event carrying code "000" switches to the second tab.
 */
package app.zalletix.view.order.returnrefund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.evaluate.EvaluateDetailActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//退货退款选择商品页
public class ReturnRefundGoodsSelectionActivity extends RealBaseActivity implements
        View.OnClickListener {

    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager viewPager;
    private TextView noEvaluateTv;
    private TextView evaluatedTv;
    /**
     * Tab titles and the data types passed to each tab's fragment are parallel arrays, so index i
     * of one pairs with index i of the other. getCount uses titles.length, so both arrays must
     * keep the same length.
     */
    private String[] titles = {"已发货", "未发货"};
    private int[] dataTypes = {5, 3};

    /**
     * Order read from the intent, with its item list replaced in getIntentData; every tab fragment
     * receives this same instance.
     */
    private OrderBean orderBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_evaluate_center,
                R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // getIntentData must fill orderBean before initViewPage builds the adapter whose fragments
        // receive it, and initTitle must bind the count labels before the page-change listener can
        // recolour them.
        getIntentData();
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initTitle();
        initViewPage();
    }

    private void getIntentData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");

        List<OrderGoodsBean> goodsBeenList = new ArrayList<OrderGoodsBean>();
        for (int i = 0; i < orderBean.getItemList().length; i++) {
            OrderGoodsBean orderGoodsBean = orderBean.getItemList()[i];
            // This is the number of units still returnable: num 3 with returnNum 1 gives 2, so the
            // item is kept with "2" preselected, while num 2 with returnNum 2 gives 0 and the item
            // is dropped.
            int num = orderGoodsBean.getNum()-orderGoodsBean.getReturnNum();
            if(num > 0){
                // This mutates the bean objects from the intent in place, and the selected count
                // is stored as a string.
                orderGoodsBean.setSeletedNum(""+num);
                goodsBeenList.add(orderGoodsBean);
            }
        }

        // An order with nothing left to return ends up with a zero-length array rather than null.
        OrderGoodsBean[] itemList = new OrderGoodsBean[0];
        if (goodsBeenList.size() != 0){
            itemList = goodsBeenList.toArray(new OrderGoodsBean[goodsBeenList.size()]);
        }
        orderBean.setItemList(itemList);
        stopLoading();
    }

    private void initTitle() {

        ((TextView) findViewById(R.id.tv_title)).setText("选择退货退款商品");
        ((TextView) findViewById(R.id.tv_title)).setTextSize(20);
        ((ImageButton) findViewById(R.id.ibt_back))
                .setOnClickListener(this);
        noEvaluateTv = (TextView) findViewById(R.id.activity_to_evaluate_tv);
        evaluatedTv = (TextView) findViewById(R.id.activity_evaluated_tv);

        noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
        setEvaluateTotalParams();
    }

    /**
     * 动态设置待评价文字和已评价文字的margin值
     */
    private void setEvaluateTotalParams() {
        // Each count label sits at a quarter point of the screen plus the width of one 15sp
        // character plus 5dp. For a 1080px screen, a 40px glyph and 5dp = 15px, the left margins
        // are 325 and 865.
        int screenWidth = DensityUtils.getScreenWidth((Context) this);
        // A throwaway TextView supplies a Paint at 15sp, so the character can be measured without
        // touching a visible view.
        TextView padding = new TextView(this);
        padding.setTextSize(15);
        int textWidth = (int) padding.getPaint().measureText("发");
        int totalLeftMargin = DensityUtils.dpToPx(this, 5);

        int margin0 = screenWidth / 4 + textWidth + totalLeftMargin;
        int margin1 = screenWidth * 3 / 4 + textWidth + totalLeftMargin;

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) noEvaluateTv.getLayoutParams();
        layoutParams1.leftMargin = margin0;
        noEvaluateTv.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) evaluatedTv.getLayoutParams();
        layoutParams2.leftMargin = margin1;
        evaluatedTv.setLayoutParams(layoutParams2);
    }

    /**
     * 评价数量总数
     */
    public void setEvaluateTotal(int position, int totalNum) {
        String totalStr = "";
        // The count text is capped: 150 becomes "(99+)", 7 becomes "(7)", and 0 or a negative
        // count hides the label.
        if (totalNum > 99) {
            totalStr = "99+";
        } else if (totalNum > 0) {
            totalStr = totalNum + "";
        }
        // Position 0 drives the first tab's label; any other position, not only 1, drives the
        // second.
        if (position == 0) {
            if (totalNum > 0) {
                noEvaluateTv.setVisibility(View.VISIBLE);
                noEvaluateTv.setText("(" + totalStr + ")");
            } else {
                noEvaluateTv.setVisibility(View.GONE);
            }
        } else {
            if (totalNum > 0) {
                evaluatedTv.setVisibility(View.VISIBLE);
                evaluatedTv.setText("(" + totalStr + ")");
            } else {
                evaluatedTv.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPage() {
        viewPager = (ViewPager) findViewById(R.id.activity_evaluate_viewpager);
        ReturnRefundFragmentPagerAdapter pagerAdapter = new ReturnRefundFragmentPagerAdapter(
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_evaluate_tabstrip);
        pagerSlidingTabStrip.setViewPager(viewPager);

        // 设置监听器
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The selected tab's label gets the main colour and the other gets the dark text
                // colour, matching initTitle, where tab 0 starts highlighted.
                if (position == 0) {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.main_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                } else {
                    noEvaluateTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                    evaluatedTv.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Builds one RefundGoodsSelectionFragment per tab from dataTypes[position] and the shared
     * orderBean. FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem
     * is not called again for a tab it already holds.
     */
    private class ReturnRefundFragmentPagerAdapter extends FragmentPagerAdapter {

        public ReturnRefundFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return RefundGoodsSelectionFragment.newInstance(dataTypes[position], orderBean);
        }

        @Override
        public int getCount() {
            if (titles == null) {
                return 0;
            } else {
                return titles.length;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name matches the one passed to onPageStart in onResume, so the two analytics
        // calls pair up.
        StatService.onPageEnd(this, "选择退货退款商品");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String code = intent.getStringExtra("Code");
        // Code "000" switches to the second tab (index 1), and onEvent does the same for EventBus
        // events, so both paths end the same way.
        if (code.equals("000")) {
            Logger.debug(TAG, "=================" + code);
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateResultEvent event) {
        String code = event.getCode();
        if (code.equals("000")) {
            Logger.debug(TAG, "=================" + code);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer session if it is null before the page becomes visible.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
        StatService.onPageStart(this, "选择退货退款商品");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EasySupportApi easySupportApi = EasySupportApi.getInstance();
        easySupportApi.sendMessage(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}

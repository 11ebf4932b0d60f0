/*
 * Lets the user choose the circle to publish a note to, listing either the circles they follow or
 * circles matching a search keyword. The fields type, keyWord, indexPage and isDown make up the
 * query that reqData sends. standardCallback then replaces or appends the shown list depending on
 * isDown. Sending from the search field starts a keyword search, and clearing it falls back to
 * followed circles. Pulling up loads the next page while more remain, and tv_next opens the
 * publish page for the selected circle.
 */
package app.zalletix.sociality.view.insights;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.adapter.FlowlayoutCircleView;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.sociality.javabean.circle.CircleListBean;
import app.zalletix.view.productList.GoodsFooterLayout;

import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:选择发布是动态的事件
 */
public class SelectCirclesActivity extends BaseActivity {
    /**
     * Type value for circles the user follows; sent as the type argument of getCircleList.
     */
    private static String MINE_CIRCLE="1";
    /**
     * Type value for keyword search results.
     */
    private static String KEYWORD_CIRCLE="2";
    /**
     * Rows requested per page; also used in the more-pages check on pull-up.
     */
    private static final int pageSize=20;
    private CircleListBean circleListBean;
    private LinearLayout custom_empty_view;
    private FlowlayoutCircleView flowlayoutCircleView;

    private RecyclerView refreshableView;
    private TextView tv_next;

    /**
     * True means the next response replaces the list, false means it is appended as a further
     * page.
     */
    private boolean isDown=true;
    /**
     * One-based page number sent with each request; reset to 1 whenever the query changes.
     */
    private int indexPage=1;
    /**
     * Circle count reported by the last response; 0 until the first response arrives.
     */
    private int total=0;
    private String keyWord = "";
    private List<CircleBean> listBean=new ArrayList<>();
    private String type="1";//1我关注的圈子2搜索圈子

    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private ClearEditText searchCet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the activity in the App list; onDestroy removes it with clearActivity.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_select_sociality, R.layout.title_default);
        // Paired with unregister in onDestroy; the class needs at least one @Subscribe method for
        // this call to succeed.
        EventBus.getDefault().register(SelectCirclesActivity.this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().sendMessage(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the customer into the session when it holds none, for example after the process
        // was restarted.
        if (CustomerSession.customer == null) {
            CustomerSession.loadCustomer(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        custom_empty_view= (LinearLayout) findViewById(R.id.custom_empty_view);
        searchCet= (ClearEditText) findViewById(R.id.title_search_cet);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        // Returns false so the EditText still handles the touch itself; the listener only makes
        // the field focusable in touch mode.
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                }
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);

                return false;
            }
        });
        // Once the text is empty, resets the query to page 1 of followed circles and empties the
        // shown list before fetching again.
        searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                if(StringUtils2.isEmpty(searchCet.getText()+"")){
                    flowlayoutCircleView.clearCircles();
                    isDown = true;
                    indexPage = 1;
                    keyWord ="";
                    type=MINE_CIRCLE;
                    reqData();
                }
            }
        });
        // Same reset as the clear listener, reached through the field's own clear-text action
        // hook.
        searchCet.setAction(new ClearEditText.SetClearTextNullAction() {
            @Override
            public void action() {
                if(StringUtils2.isEmpty(searchCet.getText()+"".trim())){
                    flowlayoutCircleView.clearCircles();
                    isDown = true;
                    indexPage = 1;
                    keyWord ="";
                    type=MINE_CIRCLE;
                    reqData();
                }

            }
        });
        searchCet.requestFocus();
        // Creates the views that standardCallback writes to (pull view, flowlayoutCircleView,
        // tv_next), so it has to run before any response arrives.
        initRcyView();
    }
    @Override
    public void initData() {
        reqData();
    }
    public void reqData() {
        // The customer id is turned into a string by concatenation; every query field is read at
        // call time, so callers set them before calling.
        EasySupportApi.getInstance().getCircleList(CustomerSession.getCurrentCustomerId() + "", type, keyWord, indexPage, pageSize, standardCallback);
    }

    SafeApiRequest standardCallback = new SafeApiRequest(SelectCirclesActivity.this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            JsonHelper jsonHelper = new JsonHelper<>();
            circleListBean = (CircleListBean) jsonHelper.fromJson(response.getResult(),CircleListBean.class);
            // total drives both paging and the empty state. On a replacing load with null rows,
            // the circle view is updated with an empty list.
            total = circleListBean.getTotal();
            // Example: a new search sets isDown true and the list is cleared before the rows are
            // added; a pull-up sets it false and the new page is added after the existing rows.
            if (isDown) {
                listBean.clear();
                if (circleListBean.getRows() != null) {
                    listBean.addAll(circleListBean.getRows());
                }
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                flowlayoutCircleView.setCircles(listBean,isDown,total);
            } else {
                listBean.addAll(circleListBean.getRows());
                mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                flowlayoutCircleView.setCircles(listBean,isDown,total);
            }

            // With no circles the empty view replaces both the list and the next button; otherwise
            // the empty view hides and the button shows.
            if (total <= 0) {
                custom_empty_view.setVisibility(View.VISIBLE);
                mPullToRefreshRecyclerView.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
            } else {
                custom_empty_view.setVisibility(View.GONE);
                tv_next.setVisibility(View.VISIBLE);
            }

            // Ends the pull indicator once the response has been applied.
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        @Override
        public void onFinish2(int actionId) {
            // Shows the network error toast when this callback fires.
            ToastUtil.showNetError(SelectCirclesActivity.this);
        }

    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Either the IME send action or an Enter key starts a search; event is null for plain
            // IME actions, so it is checked first.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                // Empty text is ignored without a message, whitespace-only text gets a prompt, and
                // other text is trimmed into the keyword; for example "  abc " searches "abc" from
                // page 1 as type "2".
                if (StringUtils2.isEmpty(searchCet.getText().toString())) {
                    /**
                     * 不需要提示
                     */
                } else {
                    if (StringUtils2.isEmpty(searchCet.getText().toString().trim())) {
                        ToastUtil.showToast(SelectCirclesActivity.this, "请输入圈子名称哦~");
                    } else {
                        isDown = true;
                        indexPage = 1;
                        keyWord = searchCet.getText().toString().trim();
                        type=KEYWORD_CIRCLE;
                        reqData();
                    }
                }
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        }
    };
    private void initTitle(){
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择发布的圈子");
        tvTitle.setTextSize(18);
        // The back button is wired here and also in onClick through the binder; both paths call
        // finishAnimation.
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
    }

    private void initRcyView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        flowlayoutCircleView=new FlowlayoutCircleView(this,null, refreshableView);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: at page 2 with size 20, 40 rows are loaded; a total of 45 fetches page
                // 3 in append mode, while a total of 40 fetches nothing.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    isDown = false;
                    reqData();
                }
                // Runs even when no request is sent, so the footer indicator never stays open at
                // the last page.
                mPullToRefreshRecyclerView.onRefreshComplete();
            }
        });

        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing needs a selected circle; its id goes to the publish page along with
                // fixed flags.
                if( flowlayoutCircleView.hasSelectedCircle()){
                    PageNavigator.openPublishNoteFull(SelectCirclesActivity.this, "", flowlayoutCircleView.getSelectedCircleId(), false, true, true);
                }else {
                    ToastUtil.showToast(SelectCirclesActivity.this, "请选择发布的圈子~");
                }
            }
        });
    }

    /**
     * Shows the empty view with a not-found message, looking the views up by id each time.
     */
    private void showEmptyView() {
        findViewById(R.id.custom_empty_view).setVisibility(View.VISIBLE);
        TextView tvSearchEmptyTips= (TextView) findViewById(R.id.empty_view_tv);
        tvSearchEmptyTips.setText("很遗憾没有找到~~");
    }

    private void hideEmptyView() {
        findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and hides the keyboard from the search field's
        // window.
        hideSoftInputFromWindow();
    }

    private void keyBoradHandler(View v) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(v, 0x002);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks to hide the keyboard when the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }
    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
    /**
     * Sticky delivery hands this method the last sticky String posted, as soon as the activity
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {

    }
}

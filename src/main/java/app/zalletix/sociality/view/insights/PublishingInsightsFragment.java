/*
 * Shows a paged list of notes published by one member, fetched through InsightsPresenter and drawn
 * by NotPublishInsightsAdapter. The base class asks for each page through onDataPrepare, passing
 * its page index and size. The presenter answers through showPublishInsights, which hands the rows
 * to executeOnLoadDataSuccess. The fragment registers with EventBus in initView and unregisters in
 * onDestroy. In between, every InsightsEvent triggers getData(true).
 */
package app.zalletix.sociality.view.insights;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.sociality.adapter.NotPublishInsightsAdapter;
import app.zalletix.sociality.presenter.insights.InsightsPresenter;
import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.InsightsEvent;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;
import app.zalletix.view.customView.LoginDialog;

import butterknife.OnClick;

import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:发布了的动态列表
 */


public class PublishingInsightsFragment extends BaseAbsLazyFragment<PullToRefreshListView> implements InsightsContract.View {

    private boolean isDrawDown;//是否是下拉刷新
    private NotPublishInsightsAdapter adapter;
    private LoginDialog lDialog;
    private InsightsContract.Presenter mPresenter;

    /**
     * Sent as the type argument of every publish request; together with the fixed "1" before it,
     * this selects which notes the presenter fetches.
     */
    private String type = "2";
    /**
     * Stays an empty string when the fragment was created without arguments.
     */
    private String isMemberSelfID = "";
    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_publishing_insights;
    }
 /**
  * Android re-creates fragments through this no-argument constructor, so state must go through
  * arguments and not constructor fields.
  */
 public PublishingInsightsFragment(){
 }
 /**
  * The id is kept in the arguments Bundle, which the framework restores after re-creation;
  * initView reads it back from there.
  */
 public PublishingInsightsFragment(String isMemberSelfID){
       Bundle args = new Bundle();
       args.putString("isMemberSelfID", isMemberSelfID);
       setArguments(args);
 }
    @Override
    public void initView() {
        if (getArguments() != null) {
            isMemberSelfID = getArguments().getString("isMemberSelfID");
        }
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new InsightsPresenter(this);
        super.initView();
        adapter = new NotPublishInsightsAdapter(getActivity());
        initAdapter(adapter);
        lDialog = new LoginDialog(getActivity(), "");
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Kept in a field because the result arrives later in showPublishInsights, which must tell
        // the base class whether to replace the list or append a page.
        this.isDrawDown = isDrawDown;
        mPresenter.reqPublishInsights("" + isMemberSelfID, "1", type, "", "", getIndexPage(), getPageSize());
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showEroor(String errorMsg) {

    }

    @Override
    public void showUpInfo(PublishInsightsSetBean setBean) {

    }

    @Override
    public void showPublishInsights(CircleNoteListBean listBean) {
        // A null bean or null rows is reported as an empty load with total 0, so the base class
        // still finishes the pending load.
        if (listBean != null && listBean.getRows() != null) {
            executeOnLoadDataSuccess(listBean.getRows(), listBean.getTotal(), isDrawDown);
        } else {
            executeOnLoadDataSuccess(null, 0, isDrawDown);
        }
    }



    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // Closes the login dialog if it is still on screen when the base view handling runs.
        if (lDialog != null && lDialog.isShowing()) {
            lDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the destroyed fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
    /**
     * MAIN delivery means the reload starts on the UI thread even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(InsightsEvent event) {
        getData(true);
    }
}

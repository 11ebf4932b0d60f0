/*
 * A lazily loaded, paged pull-to-refresh list of posts by the user id stored in the arguments.
 * initView reads that id, registers for InsightsEvent, creates the presenter and checks whether
 * the id is the current customer's; the adapter is built with that flag. onDataPrepare asks the
 * presenter for one page. showPublishInsights passes the rows and total to
 * executeOnLoadDataSuccess, or an empty result when the reply or its rows are null. Each
 * InsightsEvent reloads the list.
 */
package app.zalletix.sociality.view.insights;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.adapter.PublishInsightsAdapter;
import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.InsightsEvent;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;
import app.zalletix.sociality.presenter.insights.InsightsPresenter;
import app.zalletix.view.customView.LoginDialog;

import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is silenced because a constructor takes the id whose posts are listed; it keeps the id in the
 * arguments, so a fragment the system recreates through the no-arg constructor lists the same id.
 */
@SuppressLint("ValidFragment")

public class PublishedInsightsFragment extends BaseAbsLazyFragment<PullToRefreshListView> implements InsightsContract.View {

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                break;
        }
    }

    private InsightsContract.Presenter mPresenter;
    /**
     * The id whose posts are listed; it stays "" when no arguments were set.
     */
    private String isMemberSelfID = "";
    /**
     * True only when the listed id matches the signed-in customer.
     */
    private boolean isMeMber = false;
    private PublishInsightsAdapter adapter;
    /**
     * Passed as the type argument of each page request.
     */
    private String type = "1";
    private boolean isDrawDown;
    private LoginDialog lDialog;

    public PublishedInsightsFragment() {
    }

    /**
     * Stores the id in the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public PublishedInsightsFragment(String isMemberSelfID) {
        Bundle args = new Bundle();
        args.putString("isMemberSelfID", isMemberSelfID);
        setArguments(args);
    }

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
        return R.layout.fragment_published_insights;
    }

    @Override
    public void initView() {
        // A fragment made directly with the no-arg constructor has no arguments, so the id stays
        // "".
        if (getArguments() != null) {
            isMemberSelfID = getArguments().getString("isMemberSelfID");
        }
        // EventBus throws if an object registers twice, so a repeat initView skips registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is created before super.initView, so onDataPrepare never finds it null if
        // the base setup starts a load.
        mPresenter = new InsightsPresenter(this);
        super.initView();
        // For example, an id of "123" with current customer 123 gives true; "" or any other id
        // gives false.
        if (!StringUtils2.isEmpty(isMemberSelfID) && isMemberSelfID.equals(CustomerSession.getCurrentCustomerId() + "")) {
            isMeMber = true;
        } else {
            isMeMber = false;
        }

        adapter = new PublishInsightsAdapter(getActivity(), isMeMber);
        initAdapter(adapter);
        lDialog = new LoginDialog(getActivity(), "");
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The page index and page size come from the base fragment, so each call asks for the page
        // it is currently on.
        mPresenter.reqPublishInsights(isMemberSelfID, "1", type, "", "", getIndexPage(), getPageSize());
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Returns null because rows come from the PublishInsightsAdapter passed to initAdapter.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showPublishInsights(CircleNoteListBean bean) {
        // A null reply or null rows is treated as zero items, so the base class still finishes the
        // load.
        if (bean != null && bean.getRows() != null) {
            executeOnLoadDataSuccess(bean.getRows(), bean.getTotal(), isDrawDown);
        } else {
            executeOnLoadDataSuccess(null, 0, isDrawDown);
        }
    }

    @Override
    public void showUpInfo(PublishInsightsSetBean bean) {

    }

    @Override
    public void showEroor(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded, because unregistering an object that is not registered makes EventBus log a
        // warning.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InsightsEvent event) {
        // Reloads with true, the same flag onDataPrepare receives as isDrawDown for a pull-down
        // refresh.
        getData(true);
    }

}

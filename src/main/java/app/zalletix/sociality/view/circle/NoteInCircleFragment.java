/*
 * Shows the list of notes inside one circle as a lazily loaded pull-to-refresh list fragment. The
 * circle type and id arrive through the arguments Bundle and are read back in initView. Each load
 * goes from the base class to onDataPrepare, then through CirclePresenter, and comes back in
 * showReqNoteList, which hands the rows to the base class. After the first load, onResume and a
 * RefreshCircleNoteEvent on the EventBus both ask for the data again. initView registers with the
 * EventBus and onDestroy unregisters.
 */
package app.zalletix.sociality.view.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.adapter.NotesListAdapter;
import app.zalletix.sociality.presenter.CirclePresenter;
import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.circle.RefreshCircleNoteEvent;
import app.zalletix.view.customView.LoginDialog;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：
 * 朋友圈某个圈子里面的文章列表
 */
public class NoteInCircleFragment extends BaseAbsLazyFragment<PullToRefreshListView> implements CircleContract.View {

    /**
     * Circle type and id copied from the arguments in initView and sent with every note-list
     * request.
     */
    private String type;
    private String circleId;
    private NotesListAdapter adapter;

    /**
     * onDataPrepare uses this, so it has to be assigned before any load is requested; initView
     * sets it ahead of super.initView().
     */
    private CircleContract.Presenter mPresenter;

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    private LoginDialog lDialog;

    public NoteInCircleFragment() {
    }

    /**
     * Flag from the latest onDataPrepare call, kept so showReqNoteList can pass it back to the
     * base class when the reply arrives.
     */
    private boolean isDrawDown;

    /**
     * Values go into the arguments Bundle rather than fields, because Android rebuilds fragments
     * with the no-arg constructor and only the arguments survive that.
     */
    public NoteInCircleFragment(String type, String circleId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("circleId", circleId);
        setArguments(args);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_circle_notelist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        // With no arguments, type and circleId stay null and are sent as null in the request.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            circleId = getArguments().getString("circleId");
        }

        EventBus.getDefault().register(this);

        mPresenter = new CirclePresenter(this);
        super.initView();
        adapter = new NotesListAdapter(getActivity());
        initAdapter(adapter);

        lDialog = new LoginDialog(getActivity(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visible load is left to the base lazy-load path; later resumes reload so
        // returning to the screen shows fresh notes.
        if (isFirstLoading()) {
            return;
        } else {
            getData(true);
        }
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // Closes the login dialog if it is still showing when the base view handler runs.
        if (lDialog != null && lDialog.isShowing()) {
            lDialog.dismiss();
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The customer id is turned into a string by concatenation, and the page index and size
        // come from the base class's paging state.
        mPresenter.reqNoteList("" + CustomerSession.getCurrentCustomerId(), 3 + "", type, circleId
                , "", getIndexPage(), getPageSize());
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showEroor(String errMsg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtil.showToast(getActivity(), errMsg + "");
    }

    @Override
    public void showReqCircleInfo(CircleDetailBean circleDetailBean) {

    }

    @Override
    public void showReqAttention(String CircleId) {

    }

    @Override
    public void showReqNoteList(CircleNoteListBean circleNoteListBean) {
        // Passes the rows, the server total and the stored isDrawDown flag so the base class can
        // decide how to merge this page with the rows already listed.
        executeOnLoadDataSuccess(circleNoteListBean.getRows(), circleNoteListBean.getTotal(), isDrawDown);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register call in initView; without it the bus would keep a reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新文章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCircleNoteEvent event) {
        // Runs on the main thread and requests the list again through getData(true), the same
        // reload that onResume uses.
        getData(true);
    }
}

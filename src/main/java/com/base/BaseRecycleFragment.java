/*
 * Base for paged list fragments. A subclass inflates through the three-argument onCreateView, then
 * calls initView, which runs the five setup hooks in a fixed order. executeOnLoadDataSuccess takes
 * a loaded page, fills the adapter and toggles the empty view. Showing and hiding the loading
 * dialog, and finishing, go through the host activity when it is a BaseActivity. EventBus
 * registration is tracked so that onDestroy can undo it.
 */
package com.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.BaseActivity;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.irecyclerview.RecycleBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * RecyclerView fragment paged by pageIndex: the subclass finds the list, sets its layout
 * manager, adapter, header and empty view, and loads page pageIndex in getData(), which it starts
 * itself.
 */
public abstract class BaseRecycleFragment<T extends IRecyclerView> extends Fragment {

	protected Context mContext;
	protected View mView;
	protected T mRecyclerView;
	protected RecycleBaseAdapter mAdapter;
	protected View mEmptyView;
	protected View mTopBarView;
	/**
	 * Pages are 1-based. Page 1 replaces the adapter's items in executeOnLoadDataSuccess and any
	 * higher page appends. Moving pageIndex forward is left to the subclass.
	 */
	protected int pageIndex = 1;
	protected int pageSize = 10;

	private boolean eventBusRegistered;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	/** Inflates layoutResID into mView; subclasses bind their views, then call initView(). */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutResID) {
		mView = inflater.inflate(layoutResID, container, false);
		mTopBarView = getTopBarView(mView);
		return mView;
	}

	protected View getTopBarView(View root) {
		return null;
	}

	/**
	 * Unchecked cast: a wrong target type fails with ClassCastException where the result is
	 * assigned. mView must already be inflated.
	 */
	@SuppressWarnings("unchecked")
	protected <V extends View> V getView(int id) {
		return (V) mView.findViewById(id);
	}

	protected void initView() {
		setRecyclerView();
		setLayoutManager();
		initAdapter();
		initHeader();
		setEmptyView();
	}

	protected abstract void setRecyclerView();

	protected abstract void setLayoutManager();

	protected abstract void initAdapter();

	protected abstract void initHeader();

	protected abstract void setEmptyView();

	protected abstract void getData();

	/** Page 1 replaces the items, later pages are appended; the empty view shows when nothing is left. */
	@SuppressWarnings("unchecked")
	public void executeOnLoadDataSuccess(List data, int total) {
		if (mAdapter != null) {
			if (pageIndex == 1) {
				mAdapter.setData(data);
			} else if (data != null) {
				mAdapter.addData(data);
			}
			// The choice is judged on the adapter's whole count. For example, page 2 returning no
			// rows after 10 earlier rows leaves those 10 items shown and the empty view hidden.
			if (mAdapter.getItemCount() == 0) {
				mRecyclerView.showEmptyView();
			} else {
				mRecyclerView.hideEmptyView();
			}
		}
		// Runs even when there is no adapter, so the loading dialog is dismissed on every call.
		hideLoding();
	}

	public void showLoading() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).startLoading();
		}
	}

	public void hideLoding() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).stopLoading();
		}
	}

	public void finishAnimation() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).finishAnimation();
		} else if (getActivity() != null) {
			getActivity().finish();
		}
	}

	public void registerEventBus() {
		// The flag stops the same subscriber from being registered twice, which EventBus rejects
		// with an exception.
		if (!eventBusRegistered) {
			EventBus.getDefault().register(this);
			eventBusRegistered = true;
		}
	}

	@Override
	public void onDestroy() {
		if (eventBusRegistered) {
			EventBus.getDefault().unregister(this);
			eventBusRegistered = false;
		}
		super.onDestroy();
	}
}

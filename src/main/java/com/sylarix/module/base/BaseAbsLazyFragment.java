package com.sylarix.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

import app.zalletix.R;

/**
 * Lazy list fragment: LazyFragment's content and visibility hooks with the list contract of
 * BaseAbsFragment; the first page is loaded on the first visibility while isFirstLoading() holds.
 */
public abstract class BaseAbsLazyFragment<T extends PullToRefreshAdapterViewBase> extends LazyFragment
		implements U1CityAdapter.OnGetViewListener {

	protected String TAG = getClass().getSimpleName();
	protected U1CityAdapter adapter;
	protected int indexPage = 1;
	protected T pullToRefreshAdapterViewBase;

	private int pageSize = 10;
	private int totalCount;
	private boolean drawDown = true;
	private boolean hasMore = true;
	private View customEmptyView;
	private ListFooter footer;

	@Override
	@SuppressWarnings("unchecked")
	void onContentView(View root) {
		View v = root.findViewById(R.id.pull_to_refresh_adapter_view);
		if (v instanceof PullToRefreshAdapterViewBase) {
			pullToRefreshAdapterViewBase = (T) v;
		}
		View empty = root.findViewById(R.id.mLlEmpty);
		if (customEmptyView == null && empty != null) {
			customEmptyView = empty;
		}
	}

	@Override
	void onFirstVisible() {
		if (pullToRefreshAdapterViewBase != null && isFirstLoading()) {
			getData(true);
		}
	}

	protected abstract void onDataPrepare(boolean isDrawDown);

	public abstract View onGetView(int position, View convertView, ViewGroup parent);

	protected void initAdapter() {
		U1CityAdapter a = new U1CityAdapter(getActivity());
		initAdapter(a);
	}

	@SuppressWarnings("unchecked")
	protected void initAdapter(U1CityAdapter adapter) {
		this.adapter = adapter;
		adapter.setOnGetViewListener(this);
		if (pullToRefreshAdapterViewBase == null) {
			return;
		}
		footer().attach((android.widget.AbsListView) pullToRefreshAdapterViewBase.getRefreshableView());
		pullToRefreshAdapterViewBase.setAdapter(adapter);
		pullToRefreshAdapterViewBase.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				getData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (hasMore) {
					getData(false);
				} else {
					refreshView.onRefreshComplete();
				}
			}
		});
	}

	/** Page 1 when isDrawDown, else the next page; then onDataPrepare. */
	public void getData(boolean isDrawDown) {
		drawDown = isDrawDown;
		if (isDrawDown) {
			indexPage = 1;
		} else {
			indexPage++;
		}
		if (isFirstLoading()) {
			startLoading();
		}
		onDataPrepare(isDrawDown);
	}

	/** Adds a loaded page (replacing the list on a pull-down) and updates footer and empty view. */
	@SuppressWarnings("unchecked")
	public void executeOnLoadDataSuccess(List<?> data, int total, boolean isDrawDown) {
		totalCount = total;
		if (adapter != null) {
			List models = adapter.getModels();
			if (isDrawDown) {
				models.clear();
			}
			if (data != null) {
				models.addAll(data);
			}
			adapter.notifyDataSetChanged();
			hasMore = models.size() < total;
			footer().showNoMore(!hasMore && models.size() > 0);
		}
		finishLoad();
		setFirstLoading(false);
		viewHandler();
	}

	public void executeOnLoadFinish() {
		footer().showNoMore(false);
		finishLoad();
	}

	private void finishLoad() {
		if (pullToRefreshAdapterViewBase != null) {
			pullToRefreshAdapterViewBase.onRefreshComplete();
		}
		stopLoading();
	}

	/** Called after each load; shows the empty view when the list is empty. */
	protected void viewHandler() {
		if (customEmptyView != null) {
			customEmptyView.setVisibility(getModels().isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	public U1CityAdapter getAdapter() {
		return adapter;
	}

	public List getModels() {
		return adapter == null ? new java.util.ArrayList() : adapter.getModels();
	}

	public T getPullToRefreshAdapterViewBase() {
		return pullToRefreshAdapterViewBase;
	}

	public int getIndexPage() {
		return indexPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public boolean isDrawDown() {
		return drawDown;
	}

	public View getCustomEmptyView() {
		return customEmptyView;
	}

	public void setEmptyView(View emptyView) {
		customEmptyView = emptyView;
	}

	private ListFooter footer() {
		if (footer == null) {
			footer = new ListFooter(getActivity());
		}
		return footer;
	}

	public LinearLayout getFooterLl() {
		return footer().get();
	}

	public void setFooter(int layoutRes) {
		footer().setLayout(layoutRes);
	}

	public void setFooter(LinearLayout footerLl) {
		footer().replace(footerLl);
	}

	public void setFooterText(String text) {
		footer().setText(text);
	}

	public void setFooterViewBgColor(int colorRes) {
		footer().setBackgroundResource(colorRes);
	}

	public void setShowHeadViewOrFootView(boolean show) {
		footer().setEnabled(show);
	}
}

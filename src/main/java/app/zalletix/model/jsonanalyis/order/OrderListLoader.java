/*
 * Requests a page of orders and hands the parsed OrderBean list, the response total and the
 * loadMore flag to a DataLoader. setDataLoader must be called before a response arrives, since
 * both callbacks use the loader without a null check.
 */
package app.zalletix.model.jsonanalyis.order;

import android.app.Activity;
import android.support.v4.app.Fragment;

import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderListLoader extends SafeApiRequest {
	private DataLoader dataLoader;
	private boolean loadMore;

	public void setDataLoader(DataLoader dataLoader) {
		this.dataLoader = dataLoader;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	public OrderListLoader(Activity activity) {
		super(activity);
	}
	
	public OrderListLoader(Fragment fragment) {
		super(fragment);
	}
	

	@Override
	public void onDataReceived(ApiResponse jsonApiResponse) {
		List<OrderBean> mOrders = new ArrayList<>();
		mOrders.clear();
		try {
			JsonParser2<OrderBean> jp = new JsonParser2<>();
			// An empty result skips parsing and passes an empty list along with the total.
			if (!StringUtils2.isEmpty(jsonApiResponse.getResult())) {
				mOrders = jp.parseList(jsonApiResponse.getResultString("orderList"), OrderBean.class);
			}
			dataLoader.handleData(mOrders, jsonApiResponse.getTotal(), loadMore);
		} catch (Exception e) {
			// On any parse or handling error the pull-to-refresh view is still told the refresh
			// has ended, even though no data was handed over.
			dataLoader.getPullToRefreshView().onRefreshComplete();
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish2(int statusCode) {
		dataLoader.getPullToRefreshView().onRefreshComplete();
	}
}

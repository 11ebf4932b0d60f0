/*
 * Loads one category's goods as a paged pull-to-refresh list. newInstance stores the first-,
 * second- and third-level category ids in the fragment arguments, and onCreateView reads them
 * back. Each onDataPrepare sends those ids as a JSON category filter with the product search
 * request and shows the returned local items. The store id comes from setStoreId and is held only
 * in its field.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类商品列表的一页：一级/二级/三级类目下的商品.
 */
public class GoodsCategoryLevelFragment extends BaseAbsFragment<PullToRefreshListView> {

    private String firstId;
    private String secondId;
    private String thirdId;
    private int storeId;

    public static GoodsCategoryLevelFragment newInstance(boolean flag, String firstId, String secondId, String thirdId) {
        GoodsCategoryLevelFragment fragment = new GoodsCategoryLevelFragment();
        Bundle args = new Bundle();
        args.putString("firstId", firstId);
        args.putString("secondId", secondId);
        args.putString("thirdId", thirdId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before a load, since onDataPrepare sends this value. It defaults to 0.
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setIsAgeCategory(boolean isAgeCategory) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids are read from the arguments here, so they come back whenever the view is created
        // again.
        firstId = getArguments().getString("firstId");
        secondId = getArguments().getString("secondId");
        thirdId = getArguments().getString("thirdId");
        return super.onCreateView(inflater, container, R.layout.fragment_goods_category_level, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is set up after the base class's own initView has run.
        initAdapter(new GoodsAdapter(getActivity()));
    }

    @Override
    public void onRefresh() {
        // A refresh reloads through the base class's getData with true.
        getData(true);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        String categoryJson = "";
        try {
            JSONObject category = new JSONObject();
            // Null ids are sent as empty strings, so all three keys are always present.
            category.put("FirstCategoryId", firstId == null ? "" : firstId);
            category.put("SecondCategoryId", secondId == null ? "" : secondId);
            category.put("ThirdCategoryId", thirdId == null ? "" : thirdId);
            // Produces, e.g.,
            // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"","ThirdCategoryId":""}]}
            // for firstId "12" with the other two ids null.
            categoryJson = new JSONObject().put("CategoryInfo", new JSONArray().put(category)).toString();
        } catch (Exception e) {
            // If building the JSON throws, categoryJson stays "" and the request still goes out.
            e.printStackTrace();
        }
        EasySupportApi.getInstance().getNewSearchProductListByKeyword(CustomerSession.getCurrentCustomerId() + "", 0, "",
                getIndexPage(), getPageSize(), 0, 0, "", categoryJson, 0, storeId, new SafeApiRequest(this, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Goods are parsed from the response's localItems field and passed on
                        // together with the response total.
                        executeOnLoadDataSuccess(new JsonParser2<GoodsBean>().parseList(response.getResultString("localItems"), GoodsBean.class),
                                response.getTotal(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}

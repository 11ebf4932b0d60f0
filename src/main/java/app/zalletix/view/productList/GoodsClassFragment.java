/*
 * Two-pane category browser: a list of first-level categories on the left and a grid of names on
 * the right, filled from the selected first level or, after loadBrandData, from brand class names.
 * initView wires both adapters to plain name lists, initData binds a GoodsClassPresenter and
 * starts the load, and onRefresh repeats it. loadCategoryData rebuilds the left pane and selects
 * its first entry; tapping a left entry refills the grid, and tapping a grid entry opens
 * GoodsCategoryLevelActivity for that second level. currentFirst is the shared state that ties
 * grid positions back to their second-level beans.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.GoodsBrandBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.presenter.productList.GoodsClassPresenter;
import app.zalletix.utils.AppPreferences;

import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类：左侧一级分类，右侧所选一级下的二级分类；点二级分类进入分类商品列表.
 */
public class GoodsClassFragment extends BaseFragment implements IGoodsView {

    private ListView firstLevelLv;
    private GridView secondLevelGv;
    private View emptyTv;
    private View progressBar;
    /**
     * Kept index-aligned with firstNames: entry n here is the bean whose name is row n of the left
     * list, which is how a clicked position finds its bean.
     */
    private final List<GoodsClassBean.FirstLevelList> firstLevels = new ArrayList<>();
    private final List<String> firstNames = new ArrayList<>();
    private final List<String> secondNames = new ArrayList<>();
    private ArrayAdapter<String> firstAdapter;
    private ArrayAdapter<String> secondAdapter;
    /**
     * First level whose second levels fill the grid; it is null after an empty category load or a
     * brand load, which makes grid taps do nothing.
     */
    private GoodsClassBean.FirstLevelList currentFirst;
    private GoodsClassPresenter<GoodsClassFragment> presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_goods_class, false, false);
    }

    @Override
    public void initView() {
        firstLevelLv = (ListView) findViewById(R.id.lv_first_level);
        secondLevelGv = (GridView) findViewById(R.id.gv_second_level);
        emptyTv = findViewById(R.id.tv_goods_class_empty);
        progressBar = findViewById(R.id.pb_goods_class);
        // Each adapter is built over its name list, so the code changes the list in place and then
        // calls notifyDataSetChanged instead of replacing the adapter.
        firstAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, firstNames);
        secondAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, secondNames);
        firstLevelLv.setAdapter(firstAdapter);
        secondLevelGv.setAdapter(secondAdapter);
        firstLevelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showFirstLevel(position);
            }
        });
        secondLevelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSecondLevel(position);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new GoodsClassPresenter<>();
        presenter.bindView(this);
        presenter.loadItemCategoryList(0, 0, true);
    }

    @Override
    public void onRefresh() {
        // presenter is created in initData, so a refresh that arrives before that is ignored.
        if (presenter != null) {
            presenter.loadItemCategoryList(0, 0, true);
        }
    }

    public void showProgress(int type) {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void loadCategoryData(GoodsClassBean data, int type) {
        progressBar.setVisibility(View.GONE);
        firstLevels.clear();
        firstNames.clear();
        // Null data or a null left list leaves both lists empty and shows the empty view.
        if (data != null && data.getLeftBeen() != null) {
            for (GoodsClassBean.FirstLevelList first : data.getLeftBeen()) {
                firstLevels.add(first);
                firstNames.add(first.getFirstLevelName());
            }
        }
        firstAdapter.notifyDataSetChanged();
        emptyTv.setVisibility(firstLevels.isEmpty() ? View.VISIBLE : View.GONE);
        // With data, entry 0 is selected so the grid never keeps names from the previous load;
        // e.g. levels A, B, C show A's second levels.
        if (!firstLevels.isEmpty()) {
            showFirstLevel(0);
        } else {
            currentFirst = null;
            secondNames.clear();
            secondAdapter.notifyDataSetChanged();
        }
    }

    public void loadBrandData(GoodsClassBrandBean data, int type) {
        progressBar.setVisibility(View.GONE);
        // Clearing currentFirst means taps on brand names return early in openSecondLevel.
        currentFirst = null;
        secondNames.clear();
        if (data != null && data.getBrandClassList() != null) {
            for (GoodsBrandBean brandClass : data.getBrandClassList()) {
                secondNames.add(brandClass.getBrandClassName());
            }
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void showFirstLevel(int position) {
        currentFirst = firstLevels.get(position);
        firstLevelLv.setItemChecked(position, true);
        secondNames.clear();
        if (currentFirst.getSecondLevelList() != null) {
            // Names are added in getSecondLevelList order, so grid position n maps back to second
            // level n in openSecondLevel.
            for (GoodsClassBean.SecondLevelList second : currentFirst.getSecondLevelList()) {
                secondNames.add(second.getSecondLevelName());
            }
        }
        secondAdapter.notifyDataSetChanged();
    }

    private void openSecondLevel(int position) {
        if (currentFirst == null || currentFirst.getSecondLevelList() == null) {
            return;
        }
        GoodsClassBean.SecondLevelList second = currentFirst.getSecondLevelList().get(position);
        Intent intent = new Intent(getActivity(), GoodsCategoryLevelActivity.class);
        intent.putExtra(GoodsCategoryLevelActivity.COME_FROM, GoodsCategoryLevelActivity.GOODS_CATEGORY);
        intent.putExtra(GoodsCategoryLevelActivity.STOREID_EXTRA, AppPreferences.getCurrentStoreId(getActivity()));
        intent.putExtra("firstLevelId", currentFirst.getFirstLevelId());
        intent.putExtra("secondLevelId", second.getSecondLevelId());
        intent.putExtra("secondLevelName", second.getSecondLevelName());
        startActivity(intent, false);
    }
}

/*
 * Keyword goods search: the keyword can arrive in the intent or be typed in the search field, and
 * the IME search action and the search button both go through search(). search() stores the
 * trimmed keyword and asks the base for data, and onDataPrepare sends that keyword with the store
 * id to the keyword search endpoint, one page per call. Results are parsed into GoodsBean rows for
 * the GoodsAdapter.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.GoodsAdapter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 商品搜索：输入关键字，按关键字分页查商品
 */
public class ProSearchActivity extends BaseAbsActivity<PullToRefreshListView> {

    private EditText searchEt;
    private String keyWord;
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The keyword has to be read before setFirstLoading: with "milk" in the intent the first
        // load happens at start, without it the list stays empty until the user searches.
        keyWord = getIntent().getStringExtra("keyWord");
        // nothing to search for until a key word is typed
        setFirstLoading(!StringUtils2.isEmpty(keyWord));
        super.onCreate(savedInstanceState, R.layout.layout_screen_search_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        storeId = getIntent().getIntExtra("storeId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("商品搜索");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        searchEt = (EditText) findViewById(R.id.screen_search_et);
        searchEt.setHint("搜索商品");
        // Prefilling the field keeps it in step with the keyword the first load uses.
        if (!StringUtils2.isEmpty(keyWord)) {
            searchEt.setText(keyWord);
        }
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.screen_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        initAdapter(new GoodsAdapter(this));
    }

    private void search() {
        // Trimming means input of only spaces counts as empty: a toast is shown, no request is
        // made and keyWord keeps its earlier value.
        String input = searchEt.getText().toString().trim();
        if (StringUtils2.isEmpty(input)) {
            showToast("请输入搜索关键字");
            return;
        }
        // keyWord must be set before getData, since onDataPrepare reads the field instead of
        // taking the input as an argument.
        keyWord = input;
        getData(true);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Unlike the category list, the category id is empty and the keyword is filled; the store
        // id is 0 when the intent had none.
        EasySupportApi.getInstance().getNewSearchProductListByKeyword(CustomerSession.getCurrentCustomerId() + "", 0, keyWord,
                getIndexPage(), getPageSize(), 0, 0, "", "", 0, storeId, new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

/*
 * Pairs a search box with a StoreListFragment. The keyword typed in screen_search_et is trimmed
 * and, if not empty, pushed into the fragment, which is then told to load. The fragment's list
 * type comes from the intent's StoreListFragment.TYPE extra and defaults to TYPE_SEARCH. Both the
 * keyboard search action and the search button lead to search(), which relies on initView having
 * set searchEt and storeListFragment.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * 门店搜索：搜索框 + 门店列表（StoreListFragment，类型由 TYPE_STORE_LIST 给出）
 */
public class StoreSearchActivity extends BaseActivity {

    protected StoreListFragment storeListFragment;
    protected EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_search_host, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索门店");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        searchEt = (EditText) findViewById(R.id.screen_search_et);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the editor's default handling.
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
        // Reuses the fragment restored into the container after recreation, so search() talks to
        // the visible list. The cast expects that container to hold a StoreListFragment.
        storeListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.screen_fragment_container);
        if (storeListFragment == null) {
            storeListFragment = StoreListFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt(StoreListFragment.TYPE, getIntent().getIntExtra(StoreListFragment.TYPE, StoreListFragment.TYPE_SEARCH));
            storeListFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.screen_fragment_container, storeListFragment).commit();
        }
    }

    protected void search() {
        // Whitespace-only input trims to empty and gets the toast instead of a load.
        String keyWord = searchEt.getText().toString().trim();
        if (StringUtils2.isEmpty(keyWord)) {
            showToast("请输入搜索关键字");
            return;
        }
        // The keyword is set before getData() so that the load picks it up.
        storeListFragment.setSearchKeyWord(keyWord);
        storeListFragment.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

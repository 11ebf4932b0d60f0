/*
 * Search screen for stores and goods: a text field and a button drive a StoreListFragment set to
 * search mode. initView reuses the fragment after a recreation or else adds a new one, then runs a
 * search at once if the intent carries "keyWords". Each search hands the keyword to the fragment
 * and asks it to load.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * 搜索门店和商品（StoreListFragment，TYPE_SEARCH_STORE_PRO）
 */
public class SearchActivity extends BaseActivity {

    private StoreListFragment storeListFragment;
    private EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_search_host, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("搜索");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        searchEt = (EditText) findViewById(R.id.screen_search_et);
        searchEt.setHint("搜索门店或商品");
        findViewById(R.id.screen_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEt.getText().toString().trim());
            }
        });
        // The fragment manager restores the fragment after a recreation, so a new one is created
        // only when the container is empty.
        storeListFragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.screen_fragment_container);
        if (storeListFragment == null) {
            storeListFragment = StoreListFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt(StoreListFragment.TYPE, StoreListFragment.TYPE_SEARCH_STORE_PRO);
            storeListFragment.setArguments(args);
            // commitNow attaches the fragment before this method goes on, so the search from the
            // intent below reaches a fragment that is already added.
            getSupportFragmentManager().beginTransaction().add(R.id.screen_fragment_container, storeListFragment).commitNow();
        }
        // The intent keyword also fills the field, so the text shown matches what was searched.
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!StringUtils2.isEmpty(keyWords)) {
            searchEt.setText(keyWords);
            search(keyWords);
        }
    }

    /**
     * An empty or null keyword shows a toast and loads nothing. The keyword is set before getData
     * so that the load uses it. Text from the button is trimmed first; the intent keyword is used
     * as given.
     */
    private void search(String keyWord) {
        if (StringUtils2.isEmpty(keyWord)) {
            showToast("请输入搜索关键字");
            return;
        }
        storeListFragment.setSearchKeyWord(keyWord);
        storeListFragment.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

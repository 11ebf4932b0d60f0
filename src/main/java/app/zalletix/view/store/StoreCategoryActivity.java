/*
 * Hosts a StoreListFragment of type TYPE_COMMON under a fixed title and hands it the "categoryIds"
 * string from the starting intent. onCreate builds the layout through the base activity. initView
 * wires the back button and adds the fragment. App.insertActivity here is paired with
 * App.clearActivity in onDestroy.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import com.sylarix.module.base.BaseActivity;

/**
 * 分类门店：某些分类（categoryIds）下的门店（StoreListFragment，TYPE_COMMON）
 */
public class StoreCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_fragment_host, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("全部分类");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // After the activity is recreated, the fragment manager puts the restored fragment back in
        // the container. A new fragment is therefore added only when the container is empty, which
        // avoids stacking two lists.
        if (getSupportFragmentManager().findFragmentById(R.id.screen_fragment_container) == null) {
            StoreListFragment fragment = StoreListFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt(StoreListFragment.TYPE, StoreListFragment.TYPE_COMMON);
            fragment.setArguments(args);
            fragment.setCategoryId(getIntent().getStringExtra("categoryIds"));
            getSupportFragmentManager().beginTransaction().add(R.id.screen_fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

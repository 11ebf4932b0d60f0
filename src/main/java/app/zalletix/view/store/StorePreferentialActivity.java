/*
 * Hosts a StoreListFragment of type TYPE_SPECIAL for one home-page module, with the title and
 * module id read from the starting intent. The toolbar shows the passed title, or a default when
 * it is empty. The fragment's arguments get the raw title, even when it is empty or null.
 * App.insertActivity and App.clearActivity bracket the activity from onCreate to onDestroy.
 */
package app.zalletix.view.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.attention.StoreListFragment;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * 首页模块的综合推荐门店（StoreListFragment，TYPE_SPECIAL）
 */
public class StorePreferentialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_fragment_host, R.layout.title_default);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("ITENTPARAMS_MODULAR_TITLE");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils2.isEmpty(title) ? "推荐门店" : title);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Skipped when a restored fragment already sits in the container, so recreation does not
        // add a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.screen_fragment_container) == null) {
            StoreListFragment fragment = StoreListFragment.newInstance();
            Bundle args = new Bundle();
            args.putInt(StoreListFragment.TYPE, StoreListFragment.TYPE_SPECIAL);
            args.putString(StoreListFragment.TITLE, title);
            fragment.setArguments(args);
            // A missing ITENTPARAMS_MODULARID extra yields 0 through the getIntExtra default.
            fragment.setModularId(getIntent().getIntExtra("ITENTPARAMS_MODULARID", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.screen_fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

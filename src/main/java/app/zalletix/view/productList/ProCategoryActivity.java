/*
 * Hosts GoodsClassFragment under a default title bar; the intent only chooses between the store
 * title and the all-categories title.
 */
package app.zalletix.view.productList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.module.base.BaseActivity;

/**
 * 全部分类：商品分类页（GoodsClassFragment）的宿主
 */
public class ProCategoryActivity extends BaseActivity {

    private boolean isStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with App here and removed again in onDestroy.
        App.insertActivity(this);
        // Set before the layout-taking onCreate overload below is called.
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_fragment_host, R.layout.title_default);
    }

    @Override
    public void initView() {
        isStore = getIntent().getBooleanExtra("ITENTPARAMS_ISSTORE", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isStore ? "店铺分类" : "全部分类");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when the container is empty, which avoids two stacked copies.
        if (getSupportFragmentManager().findFragmentById(R.id.screen_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.screen_fragment_container, new GoodsClassFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

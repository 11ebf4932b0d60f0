/*
 * Shows the app's icon and label, read from the installed package, and a version text taken from
 * the intent extra "version" after the label "版本号：". The activity registers with App on create and
 * removes itself on destroy.
 */
package app.zalletix.view.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;

import com.sylarix.module.base.BaseActivity;

/**
 * 关于：应用名与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Set before the layout-taking onCreate overload below runs.
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ((ImageView) findViewById(R.id.screen_detail_iv)).setImageResource(getApplicationInfo().icon);
        ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // A missing extra gives null, which shows as an empty version after the label rather than
        // the word null.
        String version = getIntent().getStringExtra("version");
        ((TextView) findViewById(R.id.screen_detail_content_tv)).setText("版本号：" + (version == null ? "" : version));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

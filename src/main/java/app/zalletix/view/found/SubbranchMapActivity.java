/*
 * Shows a store's name, address and coordinates as text in the shared detail layout. It reads the
 * SubbranchInfoBean that SubbranchInfoActivity passes as "detail_subbranch_info". The picture view
 * is hidden and no map is drawn.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * 门店位置：名称、地址和经纬度（地图服务不在本工程内，只显示位置信息）
 */
public class SubbranchMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("门店位置");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Hidden before the null check, so the picture area is gone even when no bean arrived.
        findViewById(R.id.screen_detail_iv).setVisibility(View.GONE);
        SubbranchInfoBean info = (SubbranchInfoBean) getIntent().getSerializableExtra("detail_subbranch_info");
        if (info == null) {
            return;
        }
        ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(info.getStoreName());
        // A missing address prints as empty text after the label, and nullToEmpty does the same
        // for the coordinates.
        String address = StringUtils2.isEmpty(info.getAddress()) ? "" : info.getAddress();
        ((TextView) findViewById(R.id.screen_detail_content_tv)).setText("地址：" + address
                + "\n经度：" + StringUtils2.nullToEmpty(info.getLng()) + "  纬度：" + StringUtils2.nullToEmpty(info.getLat()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate.
        App.clearActivity(this);
    }
}

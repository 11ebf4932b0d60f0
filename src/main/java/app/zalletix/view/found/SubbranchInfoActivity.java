/*
 * Shows one store's details from the SubbranchInfoBean passed as the "subbranchInfo" extra.
 * onCreate registers the screen with App and loads the shared detail layout. initView fills the
 * picture, the name and a text block of address, phone and distance. The map button opens
 * SubbranchMapActivity with the same bean, and onDestroy removes the screen from App again.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.module.base.BaseActivity;

/**
 * 门店详情：图片、名称、地址、电话、距离；可在地图上查看
 */
public class SubbranchInfoActivity extends BaseActivity {

    private SubbranchInfoBean subbranchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The screen makes no request; everything it shows comes from the intent.
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        subbranchInfo = (SubbranchInfoBean) getIntent().getSerializableExtra("subbranchInfo");
        ((TextView) findViewById(R.id.tv_title)).setText("门店详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Without the extra, only the title and back button are set, and the map button is never
        // made visible.
        if (subbranchInfo == null) {
            return;
        }
        String[] pics = subbranchInfo.getPicUrl();
        // Uses the first picture when there is one, otherwise the logo; an empty or null picture
        // array falls back to the logo URL.
        String pic = pics != null && pics.length > 0 ? pics[0] : subbranchInfo.getLogoUrl();
        ImageLoader.getInstance().displayImage(pic, (ImageView) findViewById(R.id.screen_detail_iv));
        ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(subbranchInfo.getStoreName());
        StringBuilder content = new StringBuilder();
        // The address line is always present, empty after its label when there is no address.
        // Phone and distance lines are added only when they have values.
        content.append("地址：").append(StringUtils2.isEmpty(subbranchInfo.getAddress()) ? "" : subbranchInfo.getAddress());
        if (!StringUtils2.isEmpty(subbranchInfo.getMobilePhone())) {
            content.append("\n电话：").append(subbranchInfo.getMobilePhone());
        }
        // A distance of 0 or less is left out.
        if (subbranchInfo.getDistance() > 0) {
            content.append("\n距离：").append(DistanceFormatter.format(subbranchInfo.getDistance()));
        }
        ((TextView) findViewById(R.id.screen_detail_content_tv)).setText(content);
        Button mapBtn = (Button) findViewById(R.id.screen_detail_btn);
        mapBtn.setText("查看地图");
        mapBtn.setVisibility(View.VISIBLE);
        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubbranchInfoActivity.this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one SubbranchMapActivity reads.
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                intent.putExtras(bundle);
                startActivity(intent, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.insertActivity in onCreate.
        App.clearActivity(this);
    }
}

/*
 * Shows one group-buy group and lets the customer open its product. initView reads the
 * "groupOnItemId", "isInvitation" and "role" extras and sets up the title and the product button.
 * initData asks for the group's detail for the role's customer. Its callback fills the picture,
 * title, price and member counts, and keeps the product and store ids that the button needs. The
 * button is made visible only when that response arrives.
 */
package app.zalletix.view.groupOn;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.io.Serializable;

/**
 * 拼团详情：自己开的团（myself）或参加的别人的团（others）
 */
public class GroupOnDetailActivity extends BaseActivity {

    /** Who looks at the group: the customer and whether it is his own ("myself") or another's ("others"). */
    public static class Role implements Serializable {
        /**
         * Customer whose group detail is requested.
         */
        private String customerId;
        /**
         * Compared with "myself"; any other value, including null, counts as another customer's
         * group.
         */
        private String role;

        public Role(String customerId, String role) {
            this.customerId = customerId;
            this.role = role;
        }

        public String getCustomerId() {
            return customerId;
        }

        public boolean isMyself() {
            // Calling equals on the literal also handles a null role without a separate check.
            return "myself".equals(role);
        }
    }

    private String groupOnItemId;
    private boolean isInvitation;
    private Role role;
    private String localItemId;
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        groupOnItemId = getIntent().getStringExtra("groupOnItemId");
        // Only changes the title: invitation screens show an invite heading, others the detail
        // heading.
        isInvitation = getIntent().getBooleanExtra("isInvitation", false);
        // Null when no role was passed; initData then sends an empty customer id with self false.
        role = (Role) getIntent().getSerializableExtra("role");
        ((TextView) findViewById(R.id.tv_title)).setText(isInvitation ? "邀请好友参团" : "拼团详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        Button button = (Button) findViewById(R.id.screen_detail_btn);
        button.setText("查看商品");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the detail response arrives, so an earlier tap does nothing.
                if (localItemId != null) {
                    PageNavigator.openProductInStore(GroupOnDetailActivity.this, localItemId, storeId);
                }
            }
        });
    }

    @Override
    public void initData() {
        String customerId = role == null ? "" : role.getCustomerId();
        // self tells the request whether this is the customer's own group or one they joined.
        boolean self = role != null && role.isMyself();
        EasySupportApi.getInstance().getCustomerGroupDetail(customerId, groupOnItemId, self, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // Loading stops here, before the views are filled; onFinish2 stops it as well, for
                // requests that deliver no data.
                stopLoading();
                // Both ids are kept for the product button; storeId goes to the navigator as
                // returned.
                localItemId = response.getResultString("localItemId");
                storeId = response.getResultString("storeId");
                ImageLoader.getInstance().displayImage(response.getResultString("picUrl"), (ImageView) findViewById(R.id.screen_detail_iv));
                ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(response.getResultString("title"));
                ((TextView) findViewById(R.id.screen_detail_content_tv)).setText("拼团价：" + response.getResultString("groupPrice")
                        + "\n成团人数：" + response.getResultString("groupNum")
                        + "\n还差人数：" + response.getResultString("lackNum"));
                // Shown only after a response, when localItemId has been set from it.
                findViewById(R.id.screen_detail_btn).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish2(int state) {
                stopLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

/*
 * Member card screen. initData fetches the card info once and fills the detail layout with
 * picture, level name, points and balance. The same response sets qrCodeUrl, barCodeUrl and the
 * parsed privilege bean. The click handlers set up in initView read these later: the code button
 * passes the URLs to MemberCodeDialog, and tapping the content text opens MemberPrivilegeDialog.
 */
package app.zalletix.view.membercard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.customer.MemberPrivilegeDialog;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 会员卡：等级、积分、余额；会员码和等级特权
 */
public class MemberCardActivity extends BaseActivity {

    /**
     * Null until the card request returns; the code dialog receives whatever value is here at tap
     * time.
     */
    private String qrCodeUrl;
    private String barCodeUrl;
    /**
     * Null until the request returns, or when privilegeInfo does not parse; the content-text tap
     * then does nothing.
     */
    private AllPrivilegeBean privilege;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("会员卡");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        findViewById(R.id.screen_detail_content_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps the privilege dialog from opening without data.
                if (privilege != null) {
                    MemberPrivilegeDialog dialog = new MemberPrivilegeDialog(MemberCardActivity.this);
                    dialog.setAllPrivilegeBean(privilege);
                    dialog.show();
                }
            }
        });
        Button codeBtn = (Button) findViewById(R.id.screen_detail_btn);
        codeBtn.setText("我的会员码");
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCodeDialog.getInstance().show(MemberCardActivity.this, qrCodeUrl, barCodeUrl);
            }
        });
    }

    @Override
    public void initData() {
        EasySupportApi.getInstance().getCustomerCardHomeInfo(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                stopLoading();
                qrCodeUrl = response.getResultString("qrCodeUrl");
                barCodeUrl = response.getResultString("barCodeUrl");
                // Parsed before the text is built, because the privilege line is added only when
                // this is non-null.
                privilege = new JsonParser2<AllPrivilegeBean>().parse(response.getResultString("privilegeInfo"), AllPrivilegeBean.class);
                ImageLoader.getInstance().displayImage(response.getResultString("cardPicUrl"), (ImageView) findViewById(R.id.screen_detail_iv));
                ((TextView) findViewById(R.id.screen_detail_title_tv)).setText(response.getResultString("vipLevelName"));
                ((TextView) findViewById(R.id.screen_detail_content_tv)).setText("积分：" + response.getResultString("point")
                        + "\n余额：" + response.getResultString("accountBalance")
                        + (privilege != null ? "\n查看会员特权 >" : ""));
                // The button is made visible in the same callback that has just read both code
                // URLs.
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
        // Paired with App.insertActivity in onCreate.
        App.clearActivity(this);
    }
}

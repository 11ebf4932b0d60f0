/*
 * Shows a pay-success screen with an emptied title, and both of its back controls lead to the main
 * screen. Views are bound in initView and released in onDestroy. A back tap closes this screen
 * through finishAnimation and then starts MainActivity with a plain intent.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PaySuccessHMActivity extends RealBaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_paysuccess_hm, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        tvTitle.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.ibt_back})
    public void onViewClicked(View view) {
        // Both ids share one branch, so either back control closes this screen and opens
        // MainActivity.
        switch (view.getId()) {
            case R.id.back:
            case R.id.ibt_back:
                finishAnimation();
                // The Intent is created from this activity after finishAnimation has been called,
                // and it carries no flags.
                startActivity(new Intent(PaySuccessHMActivity.this, MainActivity.class));
                break;
        }
    }
}

/*
 * Shows one circle's notes and lets the user open the circle's introduction. initView reads the
 * circle id and name from the launching intent, sets the title and adds a NoteInCircleFragment for
 * that circle. initData then requests the circle detail and stores it in circleDetail. The
 * top-right button opens CircleIntroduceActivity with that detail only after the response has
 * filled it, so a tap before then does nothing.
 */
package app.zalletix.sociality.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 圈子：该圈子的笔记（NoteInCircleFragment），右上"简介"进入圈子介绍.
 */
public class CirclesActivity extends RealBaseActivity implements View.OnClickListener {

    private String circleId;
    /**
     * Null until the detail request succeeds. onClick checks it before opening the introduction.
     */
    private CircleDetailBean circleDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_fragment_host, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        circleId = getIntent().getStringExtra("circleId");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("circleName"));
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView introduceTv = (TextView) findViewById(R.id.tv_rightBtn);
        introduceTv.setText("简介");
        introduceTv.setOnClickListener(this);
        // The fragment is added only when the host is empty, so a recreated activity keeps its
        // restored fragment instead of stacking a second one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_host, new NoteInCircleFragment("0", circleId))
                    .commit();
        }
    }

    @Override
    public void initData() {
        // The response is only stored, and onFinish2 does nothing. A failed request leaves
        // circleDetail null, so the introduction button stays inert.
        EasySupportApi.getInstance().getCircleDetail(CustomerSession.getCurrentCustomerId() + "", circleId, new SafeApiRequest(this, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                circleDetail = new JsonHelper<CircleDetailBean>().fromJson(response.getResult(), CircleDetailBean.class);
            }

            @Override
            public void onFinish2(int statusCode) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.tv_rightBtn && circleDetail != null) {
            Intent intent = new Intent(this, CircleIntroduceActivity.class);
            // The detail bean goes into the intent as an extra under "circleBean", which is the
            // key the introduction screen reads it back from.
            intent.putExtra("circleBean", circleDetail);
            startActivity(intent, false);
        }
    }
}

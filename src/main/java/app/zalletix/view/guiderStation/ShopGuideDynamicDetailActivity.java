/*
 * Shows one dynamic post with its counts and lets the customer post a comment, reusing the shared
 * form layout. initView reads "dynamicId", hides two of the three inputs and wires the submit
 * button. initData fetches the post for the current customer and writes its content, time, likes
 * and comment count into one text view. On success, submitComment clears the input, sets RESULT_OK
 * and calls initData again, which reloads the post.
 */
package app.zalletix.view.guiderStation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 店长动态详情：动态内容与评论；isComment 为 1 时直接进入评论
 */
public class ShopGuideDynamicDetailActivity extends BaseActivity {

    private String dynamicId;
    private TextView contentTv;
    private EditText commentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_form, R.layout.title_default);
    }

    @Override
    public void initView() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        ((TextView) findViewById(R.id.tv_title)).setText("动态详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // The form's tip view shows the post, and only the first input is used, for the comment.
        contentTv = (TextView) findViewById(R.id.screen_form_tip_tv);
        commentEt = (EditText) findViewById(R.id.screen_form_et1);
        commentEt.setHint("写评论");
        findViewById(R.id.screen_form_et2).setVisibility(View.GONE);
        findViewById(R.id.screen_form_et3).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.screen_form_submit_btn)).setText("发表评论");
        findViewById(R.id.screen_form_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        // With an isComment extra of 1, focus goes straight to the comment field; any other or
        // missing value leaves focus alone.
        if (getIntent().getIntExtra("isComment", 0) == 1) {
            commentEt.requestFocus();
        }
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Parameter keys are capitalised as the request expects, and the customer id is sent as
        // text.
        params.put("CustomerId", CustomerSession.getCurrentCustomerId() + "");
        params.put("DynamicId", dynamicId);
        EasySupportApi.getInstance().getDynamicDetail(params, new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                stopLoading();
                // Content first, then a blank line, then the creation time, likes and comment
                // count on one line.
                contentTv.setText(response.getResultString("dynamicContents") + "\n\n" + response.getResultString("created")
                        + "  赞 " + response.getResultString("praiseNum") + "  评论 " + response.getResultString("commentTotal"));
            }

            @Override
            public void onFinish2(int state) {
                stopLoading();
            }
        });
    }

    private void submitComment() {
        String comment = commentEt.getText().toString().trim();
        // A comment that is empty after trimming, such as only spaces, is rejected before any
        // request.
        if (StringUtils2.isEmpty(comment)) {
            showToast("请输入评论内容");
            return;
        }
        // Loading starts here for the submit and ends in onFinish2.
        startLoading();
        EasySupportApi.getInstance().submitDynamicComment(CustomerSession.getCurrentCustomerId() + "", dynamicId, comment,
                new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        commentEt.setText("");
                        showToast("评论成功");
                        // Tells the screen that started this one that a comment was added.
                        setResult(Activity.RESULT_OK);
                        // Reloads the post, so its text and counts are fetched again after the new
                        // comment.
                        initData();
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

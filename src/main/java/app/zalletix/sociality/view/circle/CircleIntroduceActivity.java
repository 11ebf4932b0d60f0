/*
 * Shows one circle's details, taken from the serialized CircleDetailBean stored under the intent
 * extra "circleBean", and lets the user join or leave that circle. initView binds the views, reads
 * the bean, and then fills in the title and the details. A tap on tv_exit_circle branches on the
 * bean's isAttention value. "1" means already joined and opens a confirmation dialog before
 * leaving; any other value joins at once. In both cases, a successful request posts a
 * RefreshCircleEvent and closes the screen, and every response shows the server's message in a
 * toast.
 */
package app.zalletix.sociality.view.circle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.RefreshCircleEvent;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子介绍Activity
 */
public class CircleIntroduceActivity extends RealBaseActivity {

	@Bind(R.id.tv_read_accounts)
	TextView tv_read_accounts;
	@Bind(R.id.tv_attend_accounts)
	TextView tv_attend_accounts;
	@Bind(R.id.tv_content)
	TextView tv_content;
	@Bind(R.id.iv_pic)
	ImageView iv_pic;
	@Bind(R.id.tv_exit_circle)
	TextView tv_exit_circle;

	private CircleDetailBean circleDetailBean;
	/**
	 * One instance is kept for the activity's lifetime, so each tap can be compared with the
	 * previous one.
	 */
	private FastClickAvoider fastClickAvoider=new FastClickAvoider();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with App.clearActivity in onDestroy.
		App.insertActivity(this);
		super.onCreate(savedInstanceState, R.layout.activity_circle_introduce, R.layout.title_default);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		App.clearActivity(this);
	}

	@Override
	public void initView() {
		super.initView();
		ButterKnife.bind(this);
		// The bean is null if the extra is missing. initTopBar, initMineData and onClick each
		// check for null, and exitDialog and joinDialog are only reached through onClick's check.
		circleDetailBean= (CircleDetailBean) getIntent().getSerializableExtra("circleBean");
		initTopBar();
		initMineData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopLoading();
	}

	private void initTopBar() {
		if (null!=circleDetailBean){
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			// Appending "" turns a null name into the text "null" instead of throwing; the other
			// text fields below use the same pattern.
			tv_title.setText(circleDetailBean.getCircleName()+"");
			tv_title.setTextSize(18);
		}
	}

	public void initMineData() {
		if (null!=circleDetailBean){
			ImageLoader.getInstance().display(circleDetailBean.getCircleIconUrl(), R.drawable.list_loading_goods2, iv_pic);
			tv_content.setText(circleDetailBean.getCircleDescription()+"");
			tv_read_accounts.setText(circleDetailBean.getViews()+"");
			tv_attend_accounts.setText(circleDetailBean.getBeAttentionNum()+"");

			// Only the exact string "1" counts as joined; an empty or any other value takes the
			// else branch.
			if (!StringUtils2.isEmpty(circleDetailBean.getIsAttention())&&circleDetailBean.getIsAttention().equals("1")){
				tv_exit_circle.setText("");
				tv_exit_circle.setVisibility(View.VISIBLE);
			}else {
				tv_exit_circle.setText("");
				tv_exit_circle.setVisibility(View.VISIBLE);

			}
		}
	}

	@OnClick({R.id.tv_exit_circle, R.id.ibt_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ibt_back://返回上一页
				finishAnimation();
				break;
			case R.id.tv_exit_circle://退出或加入圈子
				// A tap is ignored when there is no bean or when FastClickAvoider reports a fast
				// repeat.
				if (null!=circleDetailBean&&!fastClickAvoider.isFastClick()){
					if (!StringUtils2.isEmpty(circleDetailBean.getIsAttention())&&circleDetailBean.getIsAttention().equals("1")){
						exitDialog();
					}else {
						joinDialog();
					}
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Builds the leave-circle confirmation from dialog_write_insights. tv_no only dismisses the
	 * dialog. tv_yes sends the "cancle" action with the current customer id and the circle id; on
	 * success, finishing the activity removes the dialog along with the screen.
	 */
	private void exitDialog(){
		final AlertDialog dialog = new AlertDialog.Builder(this).create();

		View viewDialog = View.inflate(this,R.layout.dialog_write_insights,null);
		dialog.setView(viewDialog);
		dialog.setCancelable(true);

		TextView tv_hit = (TextView) viewDialog.findViewById(R.id.tv_hit);
		tv_hit.setText(""+circleDetailBean.getCircleName()+"");
		viewDialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		viewDialog.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EasySupportApi.getInstance().saveCircleAttention(CustomerSession.getCurrentCustomerId()+"",
						circleDetailBean.getCircleId(),"cancle",new SafeApiRequest(CircleIntroduceActivity.this, false, false) {

					@Override
					public void onFinish2(int statusCode) {

					}

					// Success path: the posted RefreshCircleEvent lets other subscribers reload
					// their circle data before this screen closes.
					@Override
					public void onDataReceived(ApiResponse response) throws Exception {
						EventBus.getDefault().post(new RefreshCircleEvent());
						CircleIntroduceActivity.this.finishAnimation();
					}
					@Override
					public void onResponseReceived(ApiResponse response) {
						super.onResponseReceived(response);
						ToastUtil.show(CircleIntroduceActivity.this,response.getMessage()+"");
					}
				});
			}
		});
		dialog.show();
	}
	/**
	 * Sends the "atten" (join) action right away, with no confirmation, and handles the response
	 * the same way exitDialog does.
	 */
	private void joinDialog(){
		EasySupportApi.getInstance().saveCircleAttention(CustomerSession.getCurrentCustomerId()+"",
				circleDetailBean.getCircleId(),"atten",new SafeApiRequest(CircleIntroduceActivity.this, false, false) {

			@Override
			public void onFinish2(int statusCode) {

			}

			@Override
			public void onDataReceived(ApiResponse response) throws Exception {
				EventBus.getDefault().post(new RefreshCircleEvent());
				CircleIntroduceActivity.this.finishAnimation();
			}
			@Override
			public void onResponseReceived(ApiResponse response) {
				super.onResponseReceived(response);
				ToastUtil.show(CircleIntroduceActivity.this,response.getMessage()+"");
			}
		});
	}
}

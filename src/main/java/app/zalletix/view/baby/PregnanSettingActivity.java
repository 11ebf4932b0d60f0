/*
 * Lets the user pick one pregnancy or baby state from up to five tappable labels. Each label shows
 * its selection through the level of its top compound drawable, with 1 for selected and 0 for
 * cleared, while mCurrentChoice holds the chosen STATE_ value or -1. The "from" extra decides
 * which option rows are shown and what starts selected. Choosing pregnant or born leads through
 * Next to the baby details page; choosing preparing or no plan shows Save, which submits the
 * status directly, except for no plan, which just closes the page. A result returning with request
 * code 100 is passed on to the caller and the page closes.
 */
package app.zalletix.view.baby;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.baby.model.BabyListInfoModel;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 是否怀孕
 */
public class PregnanSettingActivity extends BaseActivity{
	@Bind(R.id.mPreState)  
	TextView mPreState;// 准妈设置
	@Bind(R.id.mHasPragnant)  
	TextView mHasPragnant;// 已怀孕
	@Bind(R.id.mBaobaoBorn)  
	TextView mBaobaoBorn;// 已出生
	@Bind(R.id.mNoplane)  
	TextView mNoplane;// 暂无计划
	@Bind(R.id.tv_title)  
	TextView mTitle;
	@Bind(R.id.mBaobaoBorn_1)  
	TextView mBaobaoBorn_1;// 已出生
	@Bind(R.id.mSaveBtn)
	Button mSaveBtn;
	
	//列表正常，来自查询
	public static final int FROM_INFO_LIST = 0;
	//来自登录
	public static final int FROM_LOGIN = 1;
	/**
	 * Entry modes read from the "from" extra; each one shows a different set of rows and a
	 * different starting choice in initView.
	 */
	public static final int FROM_INFO_LIST_PREGNAN = 2;
	public static final int FROM_INFO_LIST_PRE_PREGNAN = 3;
	private int fromType;
	// 0 怀孕   1 已出生 2准备怀孕
	public static final int  STATE_PREGNENT = 0;
	public static final int  STATE_HAS_BABY = 1;
	public static final int  STATE_PRE_PREGNENT = 2;
	/**
	 * Never sent to the server: Save closes the page without a request when this is the choice.
	 */
	public static final int  STATE_NOPLANE = 3;
	
	
	/**
	 * Overwritten in onCreate by the "easyAgentBabyId" extra, so it becomes null when the caller
	 * omits that extra; it is passed to the next page as is and parsed to an int on Save.
	 */
	private String mEasyAgentBabyId = "0";
	@Bind(R.id.mNextBtn)
	Button mNextBtn;
	@Bind(R.id.mTopLl)  
	LinearLayout mTopLl;
	@Bind(R.id.mBottomLl)  
	LinearLayout mBottomLl;
	
	/**
	 * Top drawables of the option labels, cached in initView; their levels are the only record of
	 * which label looks selected.
	 */
	private Drawable mPragnantDrawableTop;
	private Drawable mBornDrawableTop;
	private Drawable mNoplanDrawableTop;
	private Drawable mPrepregnentDrawableTop;
	private Drawable mBornDrawable1Top;
	
	/**
	 * STATE_ value of the current selection, or -1 when nothing is selected; Next and Save both
	 * stop with a toast on -1.
	 */
	private int mCurrentChoice = -1; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.insertActivity(this);
		// Both extras are read before the layout-loading super call, since initView branches on
		// fromType; a missing "from" extra means FROM_INFO_LIST.
		mEasyAgentBabyId = getIntent().getStringExtra("easyAgentBabyId");
		fromType = getIntent().getIntExtra("from", FROM_INFO_LIST);
		super.onCreate(savedInstanceState, R.layout.pregnant_setting_layout, R.layout.title_default);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.clearActivity(this);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
		// Index 1 of getCompoundDrawables is the top drawable, so each label needs a top drawable
		// or these fields hold null.
		mBornDrawable1Top = mBaobaoBorn_1.getCompoundDrawables()[1];
		mPragnantDrawableTop = mHasPragnant.getCompoundDrawables()[1];
		mBornDrawableTop = mBaobaoBorn.getCompoundDrawables()[1];
		mNoplanDrawableTop = mNoplane.getCompoundDrawables()[1];
		mPrepregnentDrawableTop = mPreState.getCompoundDrawables()[1];
		
		// From a pregnant record only the second born option is offered, already selected.
		if(fromType == FROM_INFO_LIST_PREGNAN){
			mBornDrawable1Top.setLevel(1);
			mCurrentChoice = STATE_HAS_BABY;
			mBaobaoBorn_1.setVisibility(View.VISIBLE);
		}else{
				
			if(fromType == FROM_LOGIN){
				mPragnantDrawableTop.setLevel(1);
				mCurrentChoice = STATE_PREGNENT;
				mTopLl.setVisibility(View.VISIBLE);
				mBottomLl.setVisibility(View.VISIBLE);
			}else if(fromType == FROM_INFO_LIST){
				mPragnantDrawableTop.setLevel(1);
				mCurrentChoice = STATE_PREGNENT;
				mTopLl.setVisibility(View.VISIBLE);
				mBottomLl.setVisibility(View.VISIBLE);
				// In this mode no plan is hidden but keeps its space, and it is made unclickable;
				// onClick also ignores it here.
				mNoplane.setVisibility(View.INVISIBLE);
				mNoplane.setClickable(false);
				
			}else if(fromType == FROM_INFO_LIST_PRE_PREGNAN){
				// Only the top row is shown here, with pregnant preselected.
				mPragnantDrawableTop.setLevel(1);
				mCurrentChoice = STATE_PREGNENT;
				mTopLl.setVisibility(View.VISIBLE);
			}
		}
		
		mTitle.setText("设置宝宝信息");
		
	}
	

	@Override
	public void initData() {

		
	}
	
	@OnClick({R.id.ibt_back,R.id.mNextBtn,R.id.mHasPragnant,R.id.mNoplane,R.id.mBaobaoBorn,R.id.mPreState, R.id.mBaobaoBorn_1, R.id.mSaveBtn})
	public void onClick(View v){
		int currentLevel ;
		switch (v.getId()) {
		case R.id.ibt_back:
			finishAnimation();
			break;
		case R.id.mHasPragnant:// 已怀孕
			// Toggle: level 0 becomes 1 and selects this option, while level 1 becomes 2, wraps to
			// 0 and sets the choice back to -1. Selecting also clears the other three main options
			// so that at most one looks selected; deselecting leaves the Next and Save buttons as
			// they were.
			currentLevel = mPragnantDrawableTop.getLevel();
			currentLevel += 1;
			currentLevel = currentLevel > 1 ? 0 : currentLevel;
			if(currentLevel == 1){
				mCurrentChoice = STATE_PREGNENT;
				
				mBornDrawableTop.setLevel(0);
				mNoplanDrawableTop.setLevel(0);
				mPrepregnentDrawableTop.setLevel(0);
				
				// Pregnant and born need more details, so they continue through Next rather than
				// Save.
				mNextBtn.setVisibility(View.VISIBLE);// 下一步
				mSaveBtn.setVisibility(View.GONE);//保存
			}else{
				mCurrentChoice = -1;
			}
			mPragnantDrawableTop.setLevel(currentLevel);
			break;
		case R.id.mBaobaoBorn:// 已出生
			currentLevel = mBornDrawableTop.getLevel();
			currentLevel += 1;
			currentLevel = currentLevel > 1 ? 0 : currentLevel;
			if(currentLevel == 1){
				mCurrentChoice = STATE_HAS_BABY;
				mPragnantDrawableTop.setLevel(0);
				mNoplanDrawableTop.setLevel(0);
				mPrepregnentDrawableTop.setLevel(0);
				
				mNextBtn.setVisibility(View.VISIBLE);// 下一步
				mSaveBtn.setVisibility(View.GONE);//保存
			}else{
				mCurrentChoice = -1;
			}
			mBornDrawableTop.setLevel(currentLevel);
			break;
		case R.id.mPreState: //准备怀孕
			currentLevel = mPrepregnentDrawableTop.getLevel();
			currentLevel += 1;
			currentLevel = currentLevel > 1 ? 0 : currentLevel;
			if(currentLevel == 1){
				mCurrentChoice = STATE_PRE_PREGNENT;
				
				mNoplanDrawableTop.setLevel(0);
				mBornDrawableTop.setLevel(0);
				mPragnantDrawableTop.setLevel(0);
				
				// Preparing to conceive needs no more details and is saved from this page.
				mNextBtn.setVisibility(View.GONE);// 下一步
				mSaveBtn.setVisibility(View.VISIBLE);//保存
			}else{
				mCurrentChoice = -1;
			}
			mPrepregnentDrawableTop.setLevel(currentLevel);
			
			break;
		case R.id.mNoplane: //暂无计划
			// Ignored in FROM_INFO_LIST mode, where the label is hidden.
			if(fromType != FROM_INFO_LIST){
				currentLevel = mNoplanDrawableTop.getLevel();
				currentLevel += 1;
				currentLevel = currentLevel > 1 ? 0 : currentLevel;
				if(currentLevel == 1){
					mCurrentChoice = STATE_NOPLANE;
					mPrepregnentDrawableTop.setLevel(0);
					mBornDrawableTop.setLevel(0);
					mPragnantDrawableTop.setLevel(0);
					mNextBtn.setVisibility(View.GONE);// 下一步
					mSaveBtn.setVisibility(View.VISIBLE);//保存
				}else{
					mCurrentChoice = -1;
				}
				mNoplanDrawableTop.setLevel(currentLevel);
			}
			break;
		case R.id.mBaobaoBorn_1:// 已出生
			// The alternate born label toggles only itself and mCurrentChoice, leaving the other
			// drawables and both buttons untouched.
			currentLevel = mBornDrawable1Top.getLevel();
			currentLevel += 1;
			currentLevel = currentLevel > 1 ? 0 : currentLevel;
			if(currentLevel == 1){
				mCurrentChoice = STATE_HAS_BABY;
			}else{
				mCurrentChoice = -1;
			}
			mBornDrawable1Top.setLevel(currentLevel);
			
			break;
		case R.id.mNextBtn:
			// The baby ID and the chosen state are packed into a model for the baby setting page;
			// a -1 choice stops here with a toast.
			BabyListInfoModel bb = new BabyListInfoModel();
			bb.setEasyAgentBabyId(mEasyAgentBabyId);
			if(mCurrentChoice == -1){
				ToastUtil.show(this, "请选择对应状态！");
				return;
			}else{
				bb.setBornStatus(mCurrentChoice);
			}
			PageNavigator.openBabySetting(this, bb);
			break;
		case R.id.mSaveBtn:
		BabyListInfoModel b = new BabyListInfoModel();
		if(mCurrentChoice == -1){
			ToastUtil.show(this, "请选择对应状态！");
			return;
		}
		//无计划
		if(mCurrentChoice == STATE_NOPLANE){
			// No plan is not submitted; the page just closes with no result set.
			finishAnimation();
			return;
		}

		// Disabled before the request so repeated taps can't send a second submission; it is not
		// re-enabled here, and both callbacks below close the page.
		mSaveBtn.setEnabled(false);
		// Submits only the status: weight is 0 and length and remark are empty, with the baby ID
		// parsed to an int and the customer ID taken from the session.
		EasySupportApi.getInstance().submitCustomerBabyInfo(
 				   NumberUtils.toInt(mEasyAgentBabyId),
 	   				CustomerSession.getCustomerId(this), 
 	   				"",
 	   				0,//----------体重
 	   				 "",//-----------长度
 	   				 "",//---------备注
 	   				mCurrentChoice,// 当前孕期或宝宝选择状态(0:表示怀孕，1:表示宝宝,2:表示准备怀孕)
 	   				new SafeApiRequest(this) {

 						@Override
				public void onDataReceived(ApiResponse apiResponse) throws Exception {
 							
 							// Result 103 marks a successful save for the calling activity.
 							setResult(103);
 							finishAnimation();
				}
						@Override
				public void onFinish2(int statusCode) {
 							finishAnimation();
				}
					});
				   
			break;
		}

		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 100 are passed on: the same result code is set and this
		// page closes, so the caller sees the next page's outcome.
		if(requestCode == 100){
			setResult(resultCode);
			finishAnimation();
		}
	}
	
	
	@Override
	protected void restartActivity() {
		// Sends the user to the welcome screen in a fresh task, clearing every activity of the
		// current task.
		Intent intent = new Intent(PregnanSettingActivity.this, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
	

}

/*
 * Runs a circle search screen. The user types a keyword and submits it from the keyboard, and the
 * results show in a staggered grid with pull-to-refresh turned off. The editor listener stores the
 * trimmed keyword and calls GoSearch, which calls the base class's getData(true). reqData is only
 * sent from onDataPrepare, and never on that method's first call. standardCallback parses the
 * reply into CircleListBean and passes its rows to executeOnLoadDataSuccess. onGetView then binds
 * each row and opens the circle's page when the row is tapped.
 */
package app.zalletix.sociality.view.serach;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.sociality.javabean.circle.CircleListBean;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;

public class CircleSearchActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> {
	private LayoutInflater layoutInflater;
	private String keyWord = "";
	private String type = "2";
	private int indexPage = 1;
	private static final int pageSize = 20;
	private ClearEditText searchCet;
	private ClearEditText focusCet;
	private TextView title_search_cancel_tv;

	private boolean isDrawDown;
	private CircleListBean circleListBean;
	private FastClickAvoider fastClickAvoider=new FastClickAvoider();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.insertActivity(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The base-class overload receives the layout, and ButterKnife.bind runs after it so the
		// bound views can be found.
		super.onCreate(savedInstanceState, R.layout.activity_circle_search, 0);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		// Stored so that standardCallback can pass the same flag on to executeOnLoadDataSuccess.
		this.isDrawDown = isDrawDown;
		// The first call only clears isFirstLoading, so opening the screen sends no request. A
		// request goes out only on later calls, such as the one following GoSearch. stopLoading
		// runs in both cases.
		if (!isFirstLoading){
			reqData();
		}
		isFirstLoading=false;

		stopLoading();
	}
	private boolean isFirstLoading=true;

	public void reqData() {
		// Sends the customer id as a string, the fixed type, the current keyWord and indexPage,
		// with a page size of 20. indexPage is never changed in this class, so every request asks
		// for page 1.
		EasySupportApi.getInstance().getCircleList(CustomerSession.getCurrentCustomerId() + "",type,keyWord, indexPage, 20, standardCallback);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasySupportApi.getInstance().sendMessage(this);
		ButterKnife.unbind(this);
		App.clearActivity(this);
	}

	@Override
	public void initView() {
		super.initView();
		initAdapter();
		layoutInflater = LayoutInflater.from(this);
		// With both pull modes disabled, new results come only from a search.
		pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
		title_search_cancel_tv = (TextView) findViewById(R.id.title_search_cancel_tv);
		title_search_cancel_tv.setTextColor(Color.parseColor("#ff5252"));
		title_search_cancel_tv.setTextSize(14);
		title_search_cancel_tv.setText("取消");
		searchCet = (ClearEditText) findViewById(R.id.title_search_cet);
		searchCet.setHint(new SpannableString("搜索圈子"));
		searchCet.setHintTextColor(Color.parseColor("#bfbfc5"));
		focusCet = (ClearEditText) findViewById(R.id.title_search_focus_cet);
		searchCet.setOnEditorActionListener(onEditorActionListener);
		searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});
		searchCet.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

				}
				// Makes the field focusable again after a tap on search_hide_rl turned focus off.
				// Returning false lets the EditText still handle the touch itself.
				searchCet.setFocusableInTouchMode(true);
				searchCet.setFocusable(true);
				return false;
			}
		});
		searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
			@Override
			public void onClear() {
				// keyWord is reset only when the field is really empty, so the next request runs
				// with no keyword.
				if (StringUtils2.isEmpty(searchCet.getText() + "")) {
					keyWord = "";
				}
			}
		});
		searchCet.setAction(new ClearEditText.SetClearTextNullAction() {
			@Override
			public void action() {
				if (StringUtils2.isEmpty(searchCet.getText() + "" + "")) {
					keyWord = "";
				}
			}
		});
		searchCet.requestFocus();
		initEmptyView();
	}

	private void initEmptyView() {
		ImageView emptyViewIv = (ImageView) findViewById(R.id.empty_view_iv);
		emptyViewIv.setImageResource(R.drawable.empty_image_order);
		TextView emptyViewTv = (TextView) findViewById(R.id.empty_view_tv);
		emptyViewTv.setText("很遗憾没有找到～");
	}

	private SafeApiRequest standardCallback = new SafeApiRequest(this) {
		@Override
		public void onDataReceived(ApiResponse response) throws Exception {
			try {
				JsonParser2 parse = new JsonParser2<>();
				// A malformed result or a null bean throws here. The catch then calls onFinish2 so
				// the refresh indicator still stops.
				circleListBean = (CircleListBean) parse.fromJson(response.getResult(), CircleListBean.class);
				executeOnLoadDataSuccess(circleListBean.getRows(),
						response.getTotal(), isDrawDown);
			} catch (Exception e) {
				e.printStackTrace();
				onFinish2(1);
			}
		}

		@Override
		public void onFinish2(int rid) {
			pullToRefreshAdapterViewBase.onRefreshComplete();
		}
	};

	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// IME actions can arrive with a null event, so the Enter key is checked only when an
			// event exists.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				searchCet.setFocusable(true);
				searchCet.requestFocus();
				// Empty input is ignored, and the stored keyword is the trimmed text.
				if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
					keyWord = searchCet.getText().toString().trim();
					GoSearch(keyWord);
				}
			}
			// Returning false leaves the default editor action handling in place.
			return false;
		}
	};

	private void GoSearch(String keyWord) {
		this.keyWord = keyWord;
		// Writes the trimmed keyword back to the field. Moving focus to the hidden focusCet takes
		// focus away from the search field before the reload starts.
		searchCet.setText(this.keyWord.trim());
		focusCet.requestFocus();
		getData(true);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideSoftInputFromWindow();
	}

	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is asked to hide only when the input method reports that it is active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
		}
	}

	@OnClick({R.id.title_search_cancel_tv, R.id.search_hide_rl})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_search_cancel_tv:
				finishAnimation();
				break;
			case R.id.search_hide_rl:
				// Turning focus off here works with the touch listener, which turns it back on at
				// the next touch of the field.
				searchCet.setFocusable(false);
				break;
		}
	}
	@Override
	public View onGetView(int position, View convertView, ViewGroup parent) {
		// Adapter items are expected to be CircleBean instances, and the cast fails otherwise.
		final CircleBean circle= (CircleBean) getAdapter().getItem(position);

		// A recycled row is rebound in full, including a new click listener, so it never keeps the
		// previous circle.
		if(convertView==null){
			convertView= LayoutInflater.from(CircleSearchActivity.this).inflate(
					R.layout.item_circle_search,null);
		}
		ImageView ivCircleBg= ViewHolderUtils.get(convertView, R.id.iv_circle_bg);
		TextView tvCircleName=ViewHolderUtils.get(convertView, R.id.tv_circle_name);
		TextView tvCircleFans=ViewHolderUtils.get(convertView, R.id.tv_circle_fans);
		RelativeLayout rlParent=ViewHolderUtils.get(convertView,R.id.rl_parent);

		tvCircleName.setText(circle.getCircleName());
		// The follower count is shown with a leading "+", so 12 shows as "+12".
		tvCircleFans.setText("+"+circle.getBeAttentionNum());

		rlParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// One FastClickAvoider serves every row, so the check applies to taps across rows,
				// not to each row on its own.
				if (!fastClickAvoider.isFastClick()) {
					PageNavigator.openCircles(CircleSearchActivity.this,circle.getCircleName(),circle.getCircleId());
				}
			}
		});

		// The default square drawable is passed along with the icon url.
		ImageLoader.getInstance().displayImage(circle.getCircleIconUrl(),R.drawable.ic_default_square,ivCircleBg);
		return convertView;
	}

}

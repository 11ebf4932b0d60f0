/*
 * Collects a newly registered customer's gender, name, age and region, submits them with the
 * region codes, and then opens the main tabs. A one-second timer posts a sticky TokenEvent, and
 * the main-thread subscriber re-runs getInfo to enable or grey out the commit button, so the
 * button follows the inputs without text listeners. getInfo also splits the region text into
 * province, city and district names, which the success callback writes into the session customer
 * and the local cache. Region data is fetched from the server on first use, and the picker dialog
 * is kept for later taps.
 */
package app.zalletix.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.TokenEvent;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.PaddingDataCityChoose;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.businessframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.module.model.AreaModel;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CompleteInfoActivity extends RealBaseActivity {

    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_man)
    ImageView ivMan;
    @Bind(R.id.iv_women)
    ImageView ivWomen;
    @Bind(R.id.ll_man)
    LinearLayout ll_man;
    @Bind(R.id.ll_women)
    LinearLayout ll_women;
    @Bind(R.id.ed_name)
    ClearEditText edName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Recorded by switchSexBG from the chosen option and passed as the gender argument of the
     * update request.
     */
    private String sex = "";
    /**
     * Overwritten by getInfo with the tvAge text, so the value sent is whatever the age picker
     * last wrote there.
     */
    private String age = "";
    /**
     * Choices shown by the age SinglePicker; the picked string is copied unchanged into tvAge.
     */
    String[] ageList = new String[]{"", "", "", "", "",};

    /**
     * Shared by the region row and the commit button, so a rapid second tap on either is ignored.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * These three names are filled by getInfo from the region text and copied into the session
     * customer after a successful update; the request itself sends the matching codes instead.
     */
    private String provice;
    private String city;
    private String district;

    /**
     * name and address are refreshed by every getInfo call; myInfo holds the last date confirmed
     * in the birthday dialog as year-month-day text.
     */
    private String name;
    private String address;
    private String myInfo;

    /**
     * Taken from the launching intent in initTitle to choose which gender option starts selected.
     */
    private String gender="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title-bar layout to the RealBaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_complete_info, R.layout.title_default2);
    }

    /**
     * Built lazily on the first age tap and reused, so the list and styling are set only once.
     */
    SinglePicker picker;
    /**
     * Each dialog is paired with the list it was built from: cityPickerDialog with provinceBeen,
     * and cityPickerDialogNew with provinceBeanList. When both members of a pair are non-null, the
     * region data was loaded and the dialog can be shown again without a request.
     */
    DateOrCityChooseLdy cityPickerDialog;
    PaddingDataCityChoose cityPickerDialogNew;//地址选择
    List<AreaModel> provinceBeen;
    List<ProvinceBean> provinceBeanList;

    @Override
    public void initView() {
        // Views must be bound before initTitle and the event handler touch them; the registration
        // here is matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.initView();
        initTitle();
        // Starts the periodic validation that drives the commit button state.
        checkInfo();
    }

    private void initTitle() {
        tvTitle.setText("");
        // When the extra equals the literal compared below, the man option is preselected; any
        // other value preselects the women option.
        gender = getIntent().getStringExtra("gender");
        if(gender.equals("")){
            switchSexBG(ivMan);
        }else{
            switchSexBG(ivWomen);
        }
    }

    /**
     * Created by checkInfo and cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops its background thread, so no further TokenEvents are posted
        // after the screen is gone.
        timer.cancel();
        task.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the base class's loading state each time the screen comes back to the foreground.
        stopLoading();
    }

    /**
     * Schedules the task with no delay and a 1000 ms period on the Timer's own thread; the MAIN
     * thread mode of the subscriber moves the handling onto the UI thread. Example: a name typed
     * at 1.3 s is picked up at the 2 s tick, so the button can lag the input by up to a second.
     */
    public void checkInfo() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new TokenEvent());
            }
        };
        timer.schedule(task, 0, 1000);
    }

    /**
     * Delivered on the main thread for each tick, and because the event is sticky the last one
     * posted is also delivered on registration. The button is enabled only while getInfo returns
     * true. Each call also refreshes name, age and the three region names as a side effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TokenEvent tokenEvent) {
        if (getInfo()) {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            btnCommit.setTextColor(getResources().getColor(R.color.white));
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_corners_gray_color);
            btnCommit.setTextColor(getResources().getColor(R.color.no_complete_text_color));
            btnCommit.setEnabled(false);
        }
    }

    private String city_Code;
    private String provice_Code;
    private String district_Code;

    /**
     * The region row and commit button are throttled by fastClickAvoider; gender, age and back
     * respond to every tap.
     */
    @OnClick({R.id.ll_man, R.id.ll_women, R.id.tv_age, R.id.tv_city, R.id.btn_commit, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.ll_man:
                switchSexBG(ivMan);
                break;
            case R.id.ll_women:
                switchSexBG(ivWomen);
                break;
            case R.id.tv_age:
                showDataGroup();
                break;
            case R.id.tv_city:
                if (!fastClickAvoider.isFastClick()) {
                    showCityChooseDialog();
                }
                break;
            case R.id.btn_commit:
                if (!fastClickAvoider.isFastClick()) {
                    // Re-running getInfo right before the request makes name, age and the region
                    // names match the views at the moment of the tap rather than at the last timer
                    // tick.
                    if (getInfo()) {
                        // Arguments in order: customer id, sex, then the province, city and
                        // district codes from the last region confirm, then mobile, then name and
                        // age in their fixed positions. Numeric ids are turned into strings by
                        // concatenation.
                        EasySupportApi.getInstance().updateCustomerInfo(CustomerSession.getCurrentCustomerId() + "", sex,
                                provice_Code, city_Code, district_Code,
                                CustomerSession.customer.getMobile() + "", "", "", name,
                                "", "", age, new BaseApiRequest(this) {
                                    @Override
                                    public void onError(VolleyError error) {
                                        ToastUtil.show(CompleteInfoActivity.this, "");
                                    }

                                    @Override
                                    public void onSuccess2(JSONObject json) {
                                        // Only a response whose isSuccess holds updates the
                                        // session and cache and opens the main tabs; otherwise the
                                        // server message is shown and the user stays on this
                                        // screen.
                                        ApiResponse apiResponse = new ApiResponse(json);
                                        if (apiResponse.isSuccess()) {
                                            // With no session customer the local update is
                                            // skipped, but the toast and navigation still run.
                                            if (CustomerSession.customer != null) {
                                                CustomerSession.customer.setProvice(provice);
                                                CustomerSession.customer.setCity(city);
                                                CustomerSession.customer.setArea(district);
                                                CustomerSession.customer.setName(name + "");
                                                if (sex.equals("")) {
                                                    CustomerSession.customer.setGender("");
                                                } else {
                                                    CustomerSession.customer.setGender("");
                                                }
                                                // Persists the updated session customer so the
                                                // cached copy matches what was just sent.
                                                AppCacheDatabase.getInstance(CompleteInfoActivity.this)
                                                        .updateCustomer(CustomerSession.customer);
                                            }
                                            ToastUtil.show(CompleteInfoActivity.this, "");
                                            PageNavigator.openMainTabByRegister(CompleteInfoActivity.this);
                                        } else {
                                            ToastUtil.show(CompleteInfoActivity.this, apiResponse.getMessage() + "");
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Returns false as soon as any of the region text, name or age text is empty. Otherwise the
     * trimmed region text is split on single spaces. The region dialog writes names joined by one
     * space, so "A B C" yields provice "A", city "B" and district "C".
     */
    public boolean getInfo() {
        name = edName.getText().toString();
        address = tvCity.getText().toString();
        age = tvAge.getText().toString();

        if (StringUtils2.isEmpty(address) || StringUtils2.isEmpty(name) || StringUtils2.isEmpty(age)) {
            return false;
        } else {

            String[] args = tvCity.getText().toString().trim().split(" ");
            provice = args[0];
            city = args[1];
            district = args[2];

            return true;
        }

    }

    /**
     * Chooses by view id, sets both icons so exactly one shows as chosen, and records the matching
     * sex value; any other id changes nothing.
     */
    public void switchSexBG(ImageView ivSex) {
        switch (ivSex.getId()) {
            case R.id.iv_man:
                sex = "";
                ivMan.setImageResource(R.drawable.ic_choose);
                ivWomen.setImageResource(R.drawable.ic_choose_no);
                break;
            case R.id.iv_women:
                sex = "";
                ivMan.setImageResource(R.drawable.ic_choose_no);
                ivWomen.setImageResource(R.drawable.ic_choose);
                break;
        }
    }

    /**
     * The first call builds and styles the picker and then shows it; later calls only show the
     * existing instance.
     */
    public void showDataGroup() {

        //年龄选择框
        if (picker == null) {
            picker = new SinglePicker<>(this, ageList);
            picker.setCanceledOnTouchOutside(true);
            picker.setDividerRatio(0f);
            picker.setShadowColor(Color.GRAY,40);
            picker.setOffset(2);
            // Cycling is disabled so the list stops at its first and last entries instead of
            // wrapping.
            picker.setCycleDisable(true);
            picker.setTextSize(15);
            picker.setGravity(Gravity.BOTTOM);
            picker.setCancelTextColor(getResources().getColor(R.color.dark_text_color));
            picker.setSubmitTextColor(getResources().getColor(R.color.dark_text_color));
            picker.setDividerColor(getResources().getColor(R.color.dark_text_color));
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
                @Override
                public void onItemPicked(int index, Object item) {
                    // The pick is written only to tvAge; the next timer tick reads it back through
                    // getInfo.
                    setAgeText(index, (String) item);
                }

                public void setAgeText(int index, String item) {
                    tvAge.setText(item);
                }
            });
            picker.show();
        } else {
            picker.show();
        }
    }

    /**
     * Opens a date picker seeded with today, or with the last confirmed date when myInfo is set.
     * Example: myInfo "1990-05-12" is split on "-" and gives year 1990, month 5 and day 12.
     * Confirming writes the new date to tvAge and myInfo, so the next opening starts there.
     */
    private void showBirthdayDialog() {
        final DateOrCityChooseLdy dialog = new DateOrCityChooseLdy(this, R.style.FullScreenDialog,
                0, true);
        Calendar calendar;
        if (StringUtils2.isEmpty(myInfo)) {
            //设置当前日期
            calendar = Calendar.getInstance();
            dialog.setYear(calendar.get(Calendar.YEAR));
            // java.util.Calendar的月份基于0~11，为了显示Picker方便，手动设置到1~12
            dialog.setMonth(calendar.get(Calendar.MONTH) + 1);
            dialog.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            //设置指定日期，年，月，日
            String[] m = myInfo.split("-");
            dialog.setYear(Integer.valueOf(m[0]));
            dialog.setMonth(Integer.valueOf(m[1]));
            dialog.setDay(Integer.valueOf(m[2]));
        }

        dialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
            @Override
            public void onConfirm(String birthdayInfo, DateOrCityChooseLdy dialog) {
                tvAge.setText(birthdayInfo);
                myInfo = birthdayInfo;
                dialog.dismiss();
            }

            @Override
            public void onCancel(DateOrCityChooseLdy dialog) {
                dialog.dismiss();
            }
        });
        //设置弹框
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);//设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding plus MATCH_PARENT width makes the dialog span the screen edge to edge
        // at the bottom, with its height wrapping the content; the same setup is repeated for each
        // dialog below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();

    }

    //选择城市，弹框controller
    public void showCityDialog() {
        //如果存在城市选择区
        if (provinceBeen != null && cityPickerDialog != null) {
            // Reached only when both the AreaModel list and its dialog exist. Otherwise the else
            // branch fetches the area list, stores it, parses it into AreaModel items and builds a
            // new DateOrCityChooseLdy. That dialog's confirm handler sets only the tvCity text,
            // not the three region codes.
            Window window = cityPickerDialog.getWindow();
            //设置窗口弹出动画
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            cityPickerDialog.show();
        } else {
            //否则拿取新数据去加载
            EasySupportApi.getInstance().getAreaList(CustomerSession.getCustomerId(this), new SafeApiRequest(this) {
                @Override
                public void onFinish2(int statusCode) {

                }

                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    provinceBeen = new ArrayList<>();
                    String result = apiResponse.getResult();
                    String areaString = new JSONObject(result).optString("areaList");
                    // Keeps the raw area JSON in preferences before parsing it.
                    AppPreferences.setSpeedinessAddress(areaString);

                    JsonParser2<AreaModel> jsonParser = new JsonParser2<>();
                    provinceBeen = jsonParser.parseList(areaString, AreaModel.class);
                    cityPickerDialog = new DateOrCityChooseLdy(CompleteInfoActivity.this, R.style.FullScreenDialog, 0, false);
                    // The data source flag and the parsed list must be set before initDates, which
                    // builds the picker from them.
                    cityPickerDialog.setDataFromNet(true);
                    cityPickerDialog.setFromOutSideCityData(provinceBeen);
                    cityPickerDialog.initDates();
                    cityPickerDialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
                        @Override
                        public void onConfirm(String time, DateOrCityChooseLdy dialog) {
                            tvCity.setText(time);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(DateOrCityChooseLdy dialog) {
                            dialog.dismiss();
                        }
                    });
                    //设置弹框
                    Window window = cityPickerDialog.getWindow();
                    //设置窗口弹出动画
                    window.setWindowAnimations(R.style.PopupAnimation);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    cityPickerDialog.show();
                }
            });
        }
    }

    /**
     * Handler behind the region row. The first fetch takes the "areaList" field of the result
     * JSON, saves it in preferences, parses it into ProvinceBean items and builds a
     * PaddingDataCityChoose. Later taps reuse that dialog while both fields are set.
     */
    private void showCityChooseDialog() {
        if (provinceBeanList != null && cityPickerDialogNew != null) {
            Window window = cityPickerDialogNew.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            cityPickerDialogNew.show();
        } else {
            //否则拿取新数据去加载
            EasySupportApi.getInstance().getAreaList(CustomerSession.getCustomerId(this), new SafeApiRequest(this) {

                @Override
                public void onFinish2(int statusCode) {

                }

                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    String result = apiResponse.getResult();

                    // optString returns a fallback instead of throwing when areaList is missing
                    // from the result.
                    String areaString = new JSONObject(result).optString("areaList");
                    AppPreferences.setSpeedinessAddress(areaString);

                    JsonParser2<ProvinceBean> jsonParser = new JsonParser2<>();
                    provinceBeanList = jsonParser.parseList(areaString, ProvinceBean.class);
                    cityPickerDialogNew = new PaddingDataCityChoose(CompleteInfoActivity.this, R.style.FullScreenDialog, null, provinceBeanList);
                    //定义回调监听，设置参数
                    cityPickerDialogNew.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                        @Override
                        public void onConfirm(String province, String city, String area,
                                              String provinceCode, String cityCode, String areaCode) {
                            // Names are joined with single spaces, the exact format that getInfo
                            // splits; the codes kept here are what the commit request sends.
                            tvCity.setText(province + " " + city + " " + area);
                            provice_Code = provinceCode;
                            city_Code = cityCode;
                            district_Code = areaCode;
                            cityPickerDialogNew.dismiss();
                        }

                        // Cancel leaves the previous region text and codes unchanged.
                        @Override
                        public void onCancel() {

                        }
                    });

                    Window window = cityPickerDialogNew.getWindow();
                    //设置窗口弹出动画
                    window.setWindowAnimations(R.style.PopupAnimation);
                    //设置窗口填充父窗口
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    // After the dialog is shown the loading indicator is hidden; only this fetch
                    // path calls stopLoading.
                    cityPickerDialogNew.show();
                    //结束网络加载
                    CompleteInfoActivity.this.stopLoading();
                }

            });
        }

    }


}

/*
 * Runs the settings screen titled "更多". It binds each row to one click switch and refreshes an
 * unread-message dot on every resume. It measures and empties the image cache folder on background
 * tasks. Version checks go through a presenter whose callbacks update the version label. Logging
 * out is confirmed in a dialog that clears the session, stored customer rows, cookies, preferences
 * and history, then opens the login screen. The size text found by the size task is kept in a
 * field, so the delete task can show its progress against it.
 */
package app.zalletix.view.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.customView.BottomTabSwitch;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.newIndex.view.NewIndexFragment;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.file.FileSizeFormatter;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;

import welrevio.umengcenter.push.UmengPushHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends RealBaseActivity implements View.OnClickListener, VersionUpgradePresenter.VersionUpdateListener {
    /**
     * Label for the formatted cache size; it is blanked once clearing finishes.
     */
    private TextView cacheSizeTxt;//缓存大小
    /**
     * Holds the last size text posted by CacheSizeTask, and ClearCacheTask reads it as the total
     * in its progress label. It stays empty until the size task posts a non-empty result.
     */
    private String cacheSize = "";//缓存大小

    /**
     * Merchant phone row. When the layout lacks it this stays null, and callCenter and csPhone are
     * never bound.
     */
    private RelativeLayout mBusinessPhoneRl;
    private TextView callCenter, csPhone;//客服电话
    LinearLayout hm_bottom_tab;
    private BottomTabSwitch hmBottomTabSwitch;
    private Button logOut;//退出
    private TextView versionNumTxt;
    /**
     * Red dot on the system message row, toggled by getData from the unread count.
     */
    private ImageView sysMsgNote;
    /**
     * Checked before each version check; when it reports a fast click the tap is ignored, so rapid
     * taps don't start repeated checks.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    ConfirmDialog shouldGobackDialog;
    /**
     * Built in initView with this activity as listener, so check results come back through
     * onUpgrade and onNormal.
     */
    private VersionUpgradePresenter versionUpgradePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second call hands the content layout and the title layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_setting, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Loads the saved customer before any handler on this screen reads CustomerSession.
        CustomerSession.loadCustomer(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("更多");
        tvTitle.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        mBusinessPhoneRl = (RelativeLayout) findViewById(R.id.rl_my_setting_csphone);
        backBtn.setOnClickListener(this);

        RelativeLayout sysMsg = (RelativeLayout) findViewById(R.id.rl_sysmsg);
        sysMsg.setOnClickListener(this);
        //消息提醒
        sysMsgNote = (ImageView) findViewById(R.id.iv_mymsg_red);

        RelativeLayout opinion = (RelativeLayout) findViewById(R.id.rl_opinion);
        opinion.setOnClickListener(this);

        View accountSecurity = findViewById(R.id.my_setting_account_security);
        accountSecurity.setOnClickListener(this);

        RelativeLayout clearCache = (RelativeLayout) findViewById(R.id.my_setting_clear_cache);
        clearCache.setOnClickListener(this);
        cacheSizeTxt = (TextView) findViewById(R.id.cache_size);

        RelativeLayout versionUpdate = (RelativeLayout) findViewById(R.id.my_setting_version_update);
        versionNumTxt = (TextView) findViewById(R.id.my_setting_version);
        versionUpdate.setOnClickListener(this);

        // Binding is guarded because callCenter and csPhone stay null without this row;
        // showCallCenter checks the same field before touching them.
        if (mBusinessPhoneRl != null) {
            View csPhone_rl = findViewById(R.id.rl_my_setting_csphone);
            csPhone_rl.setOnClickListener(this);

            callCenter = (TextView) findViewById(R.id.tv_callcenter);
            csPhone = (TextView) findViewById(R.id.my_setting_csphone);
        }

        RelativeLayout about = (RelativeLayout) findViewById(R.id.rl_about);
        about.setOnClickListener(this);
        TextView aboutMe = (TextView) findViewById(R.id.tv_about_me);
        aboutMe.setText("关于"+ getString(R.string.app_name));

        logOut = (Button) findViewById(R.id.btn_loginout);
        logOut.setOnClickListener(this);

        setFirstLoading(false);

        // Created after versionNumTxt is bound, since the callbacks it triggers write to that
        // label.
        versionUpgradePresenter = new VersionUpgradePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the unread count each time the screen comes back to the front, for example
        // after SystemMsgActivity closes.
        getData();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "更多");
    }

    @Override
    public void initData() {
        // Size is measured off the main thread; onPostExecute writes the result into cacheSizeTxt
        // and cacheSize.
        getSizeTask = new CacheSizeTask();
        getSizeTask.execute();

        if (mBusinessPhoneRl != null) {
            // The row is shown only when a merchant mobile is stored in preferences; an empty
            // value hides the row entirely.
            if (!StringUtils2.isEmpty(AppPreferences.getBusinessMobile(this))) {
                showCallCenter();
            } else {
                mBusinessPhoneRl.setVisibility(View.GONE);
            }
        }
    }

    private void showCallCenter() {
        if (mBusinessPhoneRl != null) {
            mBusinessPhoneRl.setVisibility(View.VISIBLE);
            StringUtils2.setText(csPhone, AppPreferences.getBusinessMobile(this));
            callCenter.setText("商家客服电话");
        }
    }

    @Override
    public void onUpgrade(final UpdataInfoModel updataInfoModel) {
        // Accepting in the dialog downloads through the presenter. Cancelling reports the
        // installed build as the latest, the same as the success case of onNormal.
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(SettingActivity.this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updataInfoModel) {
                versionUpgradePresenter.downloadUpdate(updataInfoModel);
            }

            @Override
            public void onCancel() {
                ToastUtil.showShort(SettingActivity.this, "当前安装版本已是最新版本");
                versionNumTxt.setText("当前已为最新版本");
            }
        });
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
        // Shows the offered code until the dialog is cancelled; for example, code 42 gives
        // "新版本42".
        versionNumTxt.setText("新版本" + updataInfoModel.getVersionCode());
    }

    @Override
    public void onNormal(boolean isFailed) {
        // When the check failed, only a retry hint is shown and the label is left unchanged.
        // Otherwise the install is reported as current.
        if (isFailed) {
            ToastUtil.showShort(SettingActivity.this, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.showShort(SettingActivity.this, "当前安装版本已是最新版本");
            versionNumTxt.setText("当前已为最新版本");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.rl_sysmsg://系统消息
                startActivity(new Intent(this, SystemMsgActivity.class), false);
                break;
            case R.id.rl_qualifications:
                ToastUtil.show(this, "等待功能开放~");
                break;
            case R.id.rl_opinion://意见与反馈
                startActivity(new Intent(this, OpinionActivity.class), false);
                break;
            case R.id.my_setting_account_security://账户与安全
                startActivity(new Intent(this, AccountSecurityActivity.class), false);
                break;
            case R.id.my_setting_clear_cache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.my_setting_version_update://版本
                // A tap that the avoider flags as fast is dropped without starting another check.
                if (!fastClickAvoider.isFastClick()) {
                    versionUpgradePresenter.checkVersion(false);
                }
                break;
            case R.id.rl_about:
                // Any failure while reading the version name is only printed, and the about screen
                // is not opened.
                try {
                    SystemInfo system = new SystemInfo();
                    String version = system.getVersionName(SettingActivity.this);
                    Intent intent = new Intent(this, AboutActivity.class);
                    intent.putExtra("version", version);
                    startActivity(intent, false);
                } catch (Exception E) {
                    E.printStackTrace();
                }
                break;
            case R.id.btn_loginout://退出登录
                // The analytics event is recorded on the tap, before the user confirms, so
                // cancelled logouts are counted too.
                MobclickAgent.onEvent(this, "memberSignOutEvent");
                loginOut();
                break;
            case R.id.rl_my_setting_csphone://商家客服电话
                showPhoneCallDialog();
                break;
            default:
                break;
        }
    }

    protected void getData() {
        // Skipped when no customer is loaded. The request sends the customer id and the guide id
        // as strings.
        if (CustomerSession.hasCustomer()) {
            EasySupportApi.getInstance().getCustomerMessageIndexList(CustomerSession.getCurrentCustomerId() + "",
                    CustomerSession.customer.getGuideBean().getGuiderId() + "", new BaseApiRequest(this) {
                        @Override
                        public void onSuccess2(JSONObject json) {
                            ApiResponse apiResponse = new ApiResponse(json);
                            if (apiResponse.isSuccess()) {
                                try {
                                    // A count above zero shows the dot. Zero, a negative value, or
                                    // the -1 default given to toInt hides it with INVISIBLE, which
                                    // keeps the dot's layout space.
                                    if (NumberUtils.toInt(-1, apiResponse.getResultString("num")) > 0) {
                                        sysMsgNote.setVisibility(View.VISIBLE);
                                    } else {
                                        sysMsgNote.setVisibility(View.INVISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onError(VolleyError error) {
                        }

                    });
        }
    }

    /**
     * Measures the image loader's cache folder in the background and posts the formatted size to
     * the UI thread.
     */
    private class CacheSizeTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return computeCacheSize();
        }

        protected String computeCacheSize() {
            long size = FileSizeFormatter.getFolderSize(StorageUtils.getCacheDirectory(SettingActivity.this));
            return FileSizeFormatter.formatSize(size);
        }

        @Override
        protected void onPostExecute(String o) {
            showCacheSize(o);
        }

        protected void showCacheSize(String o) {
            super.onPostExecute(o);
            // A null or empty result leaves both the label and cacheSize untouched.
            if (!StringUtils2.isNullOrEmpty(o)) {
                cacheSize = o;
                // The formatted text ".00B" is treated as nothing to show, so the label is
                // blanked.
                if (cacheSize.equals(".00B")) {
                    cacheSize = "";
                }
                cacheSizeTxt.setText(cacheSize);
            }
        }

    }

    /**
     * Holds the size task started in initData.
     */
    private CacheSizeTask getSizeTask;

    /**
     * Confirmation step: only the positive button starts deleteImageCache, and the negative one
     * just closes the dialog.
     */
    private void showClearCacheDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("确定删除数据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteImageCache();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Deletes only the plain files directly inside the folder from StorageUtils.getCacheDirectory; subfolders and
     * their contents are left in place.
     */
    private class ClearCacheTask extends AsyncTask<Void, String, String> {

        /**
         * Progress dialog created and shown by deleteImageCache. This task sets its maximum and
         * progress and dismisses it when done.
         */
        ProgressDialog dialog;

        ClearCacheTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected String doInBackground(Void... params) {
            return deleteCacheFiles(params);
        }

        /**
         * Each file's length is added to sum, and each successful delete publishes the running
         * total as formatted text. For example, deleting files of 100 and 300 bytes publishes the
         * formatted 100 and then the formatted 400.
         */
        protected String deleteCacheFiles(Void... params) {
            File dir = StorageUtils.getCacheDirectory(SettingActivity.this);
            long sum = 0;
            File[] files = dir.listFiles();
            // listFiles returns null when the folder can't be listed. In that case nothing is
            // deleted, and the task still finishes and clears the label.
            if (files != null) {
                int max = files.length;
                dialog.setMax(max);
                int index = 0;
                for (File file : files) {
                    if (file.isFile()) {
                        sum += (int) file.length();

                        if (file.delete()) {
                            index++;
                            dialog.setProgress(index);
                            String result = FileSizeFormatter.formatSize(sum);
                            publishProgress(result);
                        }
                    }
                }
            }
            // The result is unused; onCacheDeleted only closes the dialog and clears the label.
            return null;
        }

        @Override
        protected void onPostExecute(String o) {
            onCacheDeleted(o);
        }

        /**
         * Runs on the UI thread after the loop. It dismisses the progress dialog and blanks the
         * size label; the cacheSize field keeps its old text.
         */
        protected void onCacheDeleted(String o) {
            super.onPostExecute(o);
            dialog.dismiss();
            cacheSizeTxt.setText("");
        }

        @Override
        protected void onProgressUpdate(String... values) {
            onDeleteProgress(values);
        }

        /**
         * Shows the amount deleted so far against the total measured earlier: published text X
         * with cacheSize Y displays "X/Y". If cacheSize is still empty, the part after the slash
         * is blank.
         */
        protected void onDeleteProgress(String... values) {
            super.onProgressUpdate(values);
            if (!StringUtils2.isEmpty(values[0])) {
                dialog.setProgressNumberFormat(values[0] + "/" + cacheSize);
            }
        }

    }

    /**
     * The dialog is shown before the task starts, so it is on screen when background updates
     * arrive. Touches outside can't dismiss it.
     */
    protected void deleteImageCache() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在删除...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ClearCacheTask clearTask = new ClearCacheTask(dialog);
        clearTask.execute();
    }

    /**
     * Only the positive button of the confirmation dialog runs the logout sequence; the negative
     * one just closes it.
     */
    private void loginOut() {

        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("确定退出登录？").setIcon(R.drawable.ic_launcher).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The exit broadcast goes out first, while the session is still set.
                sendBroadCast();
                AppCacheDatabase appCacheDatabase = AppCacheDatabase.getInstance(getApplication());
                SQLiteDatabase db = appCacheDatabase.getDatabase();
                // Removes every stored customer row, not only the current customer's.
                db.execSQL("delete from customerinfo ");

                // The id is read while the customer is still set; from here on the customer is null.
                int customerId = CustomerSession.getCurrentCustomerId();
                CustomerSession.customer = null;
                clearCookies();

                //清除店铺id
                AppPreferences.setCurrentStoreId(SettingActivity.this, 0);

                //设置离线模板
                AppPreferences.setStoreTemplate("0", "");

                //清除新首页导购信息
                NewIndexFragment.isFirstLoad = true;

                AppPreferences.enabled = true;

                UmengPushHelper umengPushHelper = new UmengPushHelper(SettingActivity.this);
                umengPushHelper.disable();

                //清除缓存的会员等级
                ConfigPrefs.putInt(SettingActivity.this, "currentMemberLevel", 0);

                // History is deleted only for an id above zero.
                if (customerId > 0) {
                    AppCacheDatabase appCacheDatabase2 = AppCacheDatabase.getInstance(getApplication());
                    appCacheDatabase2.deleteAllHistory(customerId);
                }

                CustomerSession.setSavedGuide((GuideBean) null);
                AppPreferences.flushCachedNewHome();

                // LoginActivity is started before this screen finishes, so the user lands on the
                // login screen.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                finishAnimation();
            }
        }).create();
        dialog.show();

        // Reflection reaches the private mAlert controller of AlertDialog and its mTitleView to
        // color the title. This runs after show(), because the title view exists only once the
        // dialog has been built. A missing field or an access failure is only printed, and the
        // title keeps its default color.
        try {

            // 获得mAlert变量的Field对象
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");

            // 设置mAlert的访问权限
            mAlert.setAccessible(true);

            // 获得mAlert变量的值
            Object alertController = mAlert.get(dialog);

            // 获得alertController的mTitleView的Field对象
            Field mTitleView = alertController.getClass().getDeclaredField("mTitleView");

            // 设置mTitleView的访问权限
            mTitleView.setAccessible(true);

            // 获得mTitleView变量的值
            TextView mTitleViewStr = (TextView) mTitleView.get(alertController);

            // 对title进行设置
            mTitleViewStr.setTextColor(ContextCompat.getColor(this, R.color.main_color));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Both buttons are colored after show(), because getButton returns null until the dialog's
        // views are created.
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.main_color));

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.main_color));

    }


    private void clearCookies() {
        // The sync manager is created before CookieManager is used, which older platform versions
        // require.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    private void sendBroadCast() {
        Intent intent = new Intent();
        // Announces the logout to any receiver registered for this action.
        intent.setAction("com.android.u1city.shop.exit.notification");
        sendBroadcast(intent);
    }


    /**
     * 通话
     */
    private void showPhoneCallDialog() {
        // show() comes before setContentView on the window, so the custom layout replaces the
        // content the dialog built.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_callphone);
        TextView tv_title = (TextView) dialog.getWindow().findViewById(
                R.id.tv_title);
        TextView tv_tel = (TextView) dialog.getWindow().findViewById(R.id.tv_phone);
        tv_title.setText("拨打商家客服电话");
        // The number is taken from the csPhone label, which showCallCenter fills from preferences;
        // this dialog opens only from that row.
        StringUtils2.setText(tv_tel, csPhone.getText().toString());
        dialog.getWindow().findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
        dialog.getWindow().findViewById(R.id.btn_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + csPhone.getText()));
                        // The dialer starts only after CALL_PHONE is granted; a denial just closes
                        // the dialog.
                        PermissionManager.getInstance().requestPermission(SettingActivity.this, new PermissionCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                startActivity(intent);

                                dialog.dismiss();
                            }

                            @Override
                            public void onfail(String msg) {
                                dialog.dismiss();
                            }

                        }, "android.permission.CALL_PHONE");


                    }
                });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume started.
        StatService.onPageEnd(this, "更多");
    }
}

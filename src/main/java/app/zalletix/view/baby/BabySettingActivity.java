/*
 * Edits one baby's info in one of two modes chosen by the born_status extra. In the pregnant mode
 * (0), only the date field is shown, and it holds the expected birth date. In the born mode, the
 * name, birthday and sex are shown. initView fills the fields from intent extras. save checks the
 * date, submits it with the fields of the active mode and leaves the other mode's fields empty. On
 * success it sets result 103 and closes. The activity registers with App in onCreate and is
 * removed from it in onDestroy.
 */
package app.zalletix.view.baby;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 宝宝信息：怀孕中填预产期，已出生填昵称、生日和性别
 */
public class BabySettingActivity extends BaseActivity {

    /** born_status of PregnanSettingActivity: 0 pregnant, 1 baby born. */
    private static final int STATE_PREGNANT = 0;
    /**
     * The baby_sex extra uses these string codes. save sends the matching ints 1 and 2, or 0 when
     * neither radio button is checked.
     */
    private static final String SEX_BOY = "1";
    private static final String SEX_GIRL = "2";

    private String babyId;
    private int bornStatus;
    private EditText nameEt;
    private EditText dateEt;
    private RadioGroup sexRg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.clearActivity in onDestroy.
        App.insertActivity(this);
        setFirstLoading(false);
        super.onCreate(savedInstanceState, R.layout.activity_baby_setting_form, R.layout.title_default);
    }

    @Override
    public void initView() {
        babyId = getIntent().getStringExtra("baby_id");
        // A missing born_status defaults to 1, so the screen opens in the born mode unless 0 is
        // passed explicitly.
        bornStatus = getIntent().getIntExtra("born_status", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(bornStatus == STATE_PREGNANT ? "预产期" : "宝宝信息");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        nameEt = (EditText) findViewById(R.id.baby_setting_name_et);
        dateEt = (EditText) findViewById(R.id.baby_setting_date_et);
        sexRg = (RadioGroup) findViewById(R.id.baby_setting_sex_rg);
        nameEt.setText(getIntent().getStringExtra("baby_name"));
        // The sex radio is preset only for "1" or "2". Any other value, including null, leaves
        // both buttons unchecked.
        String sex = getIntent().getStringExtra("baby_sex");
        if (SEX_BOY.equals(sex)) {
            sexRg.check(R.id.baby_setting_boy_rb);
        } else if (SEX_GIRL.equals(sex)) {
            sexRg.check(R.id.baby_setting_girl_rb);
        }
        // The same date field serves both modes. Here it is pre_born_date; otherwise it is
        // baby_birthday.
        if (bornStatus == STATE_PREGNANT) {
            nameEt.setVisibility(View.GONE);
            sexRg.setVisibility(View.GONE);
            dateEt.setHint("预产期（如 2024-01-31）");
            dateEt.setText(getIntent().getStringExtra("pre_born_date"));
        } else {
            dateEt.setHint("宝宝生日（如 2024-01-31）");
            dateEt.setText(getIntent().getStringExtra("baby_birthday"));
        }
        findViewById(R.id.baby_setting_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String date = dateEt.getText().toString().trim();
        // Only the date is required. An empty name or an unchecked sex still passes.
        if (StringUtils2.isEmpty(date)) {
            showToast(bornStatus == STATE_PREGNANT ? "请填写预产期" : "请填写宝宝生日");
            return;
        }
        // For example, the girl button checked gives 2, and nothing checked gives 0.
        int sex = sexRg.getCheckedRadioButtonId() == R.id.baby_setting_boy_rb ? 1
                : sexRg.getCheckedRadioButtonId() == R.id.baby_setting_girl_rb ? 2 : 0;
        boolean pregnant = bornStatus == STATE_PREGNANT;
        startLoading();
        // The argument order is id, customer, name, sex, birthday, pre-born date, status. Pregnant
        // sends an empty name, sex 0, an empty birthday and the typed date as the pre-born date.
        // Born sends the name, the sex and the typed date as the birthday, with an empty pre-born
        // date.
        EasySupportApi.getInstance().submitCustomerBabyInfo(NumberUtils.toInt(babyId), CustomerSession.getCustomerId(this),
                pregnant ? "" : nameEt.getText().toString().trim(), pregnant ? 0 : sex, pregnant ? "" : date,
                pregnant ? date : "", bornStatus, new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        stopLoading();
                        // Result 103 is set only on success, so the calling screen can tell a save
                        // from a plain back press.
                        setResult(103);
                        finishAnimation();
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Stopping here as well as in onDataReceived clears the spinner whichever
                        // callback runs.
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

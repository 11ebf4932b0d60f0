/*
 * Checks and filters password text. isValidPassword checks that the length is between 6 and 16 and
 * that every character is allowed. Attached as a TextWatcher to an EditText, the class also strips
 * disallowed characters as they are typed, then moves the cursor to the end and shows a toast.
 */
package app.zalletix.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 密码输入：只允许数字、字母和特殊字符（可见的 ASCII 字符，不含空格），其他字符输入时即被去掉。
 */
public class PasswordHelper implements TextWatcher {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    private final EditText editText;
    private final Context context;

    public PasswordHelper(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /** 6 至 16 位数字、字母或特殊字符 */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (!isAllowed(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllowed(char c) {
        // Allowed means character codes 33 to 126. Space, control characters and all non-ASCII
        // characters, such as Chinese letters, are rejected.
        return c > ' ' && c < 127;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean removed = false;
        // Walks from the end so that a deletion does not shift characters still waiting to be
        // checked. Deleting inside afterTextChanged notifies the watchers again and may shorten
        // the text further, so Math.min keeps i within the new length.
        for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
            if (!isAllowed(s.charAt(i))) {
                s.delete(i, i + 1);
                removed = true;
            }
        }
        if (removed) {
            // The cursor is moved to the end because the deletions may have left it somewhere in
            // the middle.
            editText.setSelection(s.length());
            ToastUtil.show(context, "密码只能包含数字、字母或特殊字符");
        }
    }
}

/*
 * Builds and at once shows a single-line, numbers-only input dialog, then hands the trimmed text
 * to a listener when 确定 is pressed. setActivity must run first because it creates both the
 * EditText and the dialog that setContent works on. The listener may be set after showing, since
 * it is read only at click time.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入数量的对话框：确定时内容为空则回调 onErrorClick，否则回调 onOkClick。
 */
public class EditTextDialog {

    public interface OnOkClickListener {
        void onOkClick(String content);

        void onErrorClick();
    }

    private AlertDialog dialog;
    private EditText editText;
    private OnOkClickListener onOkClickListener;

    public void setActivity(Context context) {
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine();
        dialog = new AlertDialog.Builder(context)
                .setTitle("修改数量")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Trimming means input made only of spaces counts as empty and goes to
                        // onErrorClick.
                        String content = editText.getText().toString().trim();
                        // With no listener the press only closes the dialog, because AlertDialog
                        // buttons dismiss after their handler returns.
                        if (onOkClickListener == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(content)) {
                            onOkClickListener.onErrorClick();
                        } else {
                            onOkClickListener.onOkClick(content);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Null becomes an empty field; the cursor is placed after the last character, so content 12
     * leaves it at index 2.
     */
    public void setContent(Object content) {
        String text = content == null ? "" : String.valueOf(content);
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.onOkClickListener = listener;
    }
}

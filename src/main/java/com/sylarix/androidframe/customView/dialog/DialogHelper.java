/*
 * Shows two-button AlertDialogs through one lazily created shared instance; it keeps no other
 * state, so every call builds and shows a fresh dialog from the Context it is given.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    private static DialogHelper instance;

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /** 确认 / 取消；取消只关闭对话框 */
    public void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        showDialog(context, title, message, "取消", "确定", null, onConfirm);
    }

    /**
     * Builds and shows in one chain, so the caller gets no handle to dismiss the dialog later;
     * each button closes the dialog after its listener, if any, has run.
     */
    public void showDialog(Context context, String title, String message, String negativeText, String positiveText,
                           DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onPositive) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, onNegative)
                .setPositiveButton(positiveText, onPositive)
                .show();
    }
}

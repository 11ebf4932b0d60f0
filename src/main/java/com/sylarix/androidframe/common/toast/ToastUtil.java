/*
 * Shows toasts through one shared Toast field and cancels the previous toast first, so rapid calls
 * replace messages instead of queueing them. The private show() builds each toast on the main
 * thread: it runs at once when already there and is otherwise posted through MAIN. Every public
 * show variant reaches it with a short or long duration and optional centring. cancel() drops the
 * shared toast.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts through one Toast instance on the main thread; a null context or empty text is ignored.
 */
public class ToastUtil {

	public static final String DEFAULT_ERROR = "前方网路拥堵，稍后再试~";
	public static final String NOT_LOGIN = "请先登录";

	/**
	 * Only the main-thread Runnable assigns a new Toast; cancel() reads and clears it on the
	 * caller's thread.
	 */
	private static Toast toast;
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private ToastUtil() {
	}

	private static void show(final Context context, final CharSequence text, final int duration, final boolean center) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		// The application context is captured so the Runnable, possibly queued, holds no Activity;
		// the given context is used if that is null.
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Cancelling first makes the new text appear at once instead of waiting behind the
				// old toast.
				if (toast != null) {
					toast.cancel();
				}
				// A fresh Toast each time, so gravity from a centred call does not carry over to
				// the next plain one.
				toast = Toast.makeText(app, text, duration);
				if (center) {
					toast.setGravity(Gravity.CENTER, 0, 0);
				}
				toast.show();
			}
		};
		// On the main thread the toast shows synchronously; from any other thread it is queued and
		// shows later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			MAIN.post(r);
		}
	}

	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT, false);
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showMessage(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showShort(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showShortToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showSuccessToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showText(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showTip(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showError(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showLongToast(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_LONG, false);
	}

	public static void showCenter(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT, true);
	}

	public static void showCentered(Context context, CharSequence text) {
		showCenter(context, text);
	}

	/**
	 * Without text this shows DEFAULT_ERROR; the overload that takes text shows that text instead.
	 */
	public static void showError(Context context) {
		show(context, DEFAULT_ERROR);
	}

	public static void showDefaultMessage(Context context) {
		showError(context);
	}

	public static void showDefaultToast(Context context) {
		showError(context);
	}

	public static void showErrorToast(Context context) {
		showError(context);
	}

	public static void showNetError(Context context) {
		showError(context);
	}

	public static void showRequestError(Context context) {
		showError(context);
	}

	public static void showNotLogin(Context context) {
		show(context, NOT_LOGIN);
	}

	public static void showLoginTip(Context context) {
		showNotLogin(context);
	}

	public static void cancel(Context context) {
		if (toast != null) {
			// Nulled so the next show() does not cancel an already cancelled toast.
			toast.cancel();
			toast = null;
		}
	}
}

package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Crash handler: logs the crash, starts the activity of getReLoginActivityClass() in a new task and
 * lets the app close its activities.
 */
public abstract class UnCaughtExHandler implements Thread.UncaughtExceptionHandler {

	private final Context context;

	public UnCaughtExHandler(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("UnCaughtExHandler", "uncaught exception in " + thread.getName(), ex);
		Class<?> cls = getReLoginActivityClass();
		if (cls != null) {
			Intent intent = new Intent(context, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
		clearActivies();
	}

	protected abstract void clearActivies();

	public abstract Class<?> getReLoginActivityClass();
}

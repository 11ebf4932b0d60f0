package com.base.mvp;

import java.util.List;

/**
 * Callback types of the data sources.
 */
public interface BaseCallBack {

	interface LoadCallback<T> {
		void onLoadedSuccess(T data);

		/** data may be null. */
		void onLoadedFail(T data);
	}

	interface LoadCallbackByErrorCode<T> {
		void onLoadedSuccess(T data);

		void onLoadedFail(T data, String code);
	}

	interface LoadListCallback<T> {
		/** list may be null. */
		void onLoadedList(List<T> list, int total);
	}

	interface LoadObjectCallback {
		void onLoadedSuccess(int flag, String message);
	}

	interface SubmitCallback {
		void onSuccess();

		void onFail();
	}

	interface SubmitByErrorMessageCallback {
		void onSuccess();

		void onFail(String code, String message, String result);
	}
}

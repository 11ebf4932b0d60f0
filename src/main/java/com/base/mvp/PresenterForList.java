package com.base.mvp;

import com.remote.RequestParams;

/**
 * Presenter that loads one page of a list.
 */
public interface PresenterForList extends BasePresenter {

	void getData(RequestParams requestParams, BaseCallBack.LoadListCallback callback);
}

package com.base.mvp;

public interface PresenterForList extends BasePresenter {
}

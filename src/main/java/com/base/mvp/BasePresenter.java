/*
 * Empty marker type; PresenterForList extends it to add page loading.
 */
package com.base.mvp;

public interface BasePresenter {
}

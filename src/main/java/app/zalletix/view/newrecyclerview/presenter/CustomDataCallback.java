/*
 * Callback for a custom-page module request: the bean list on success, or an error notice.
 */
package app.zalletix.view.newrecyclerview.presenter;

import java.util.List;

import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

public interface CustomDataCallback {
    void requestSuccess(List<BaseDataBean> list);

    void requestError();
}

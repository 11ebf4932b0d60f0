package app.zalletix.view.customizedView;

import android.view.View;

import java.util.Map;

/**
 * One module of a custom page: built by createView, filled by setData.
 */
public interface ICustomPageView {
    View createView();

    void setData(Object data);

    void setParams(Map params);

    void destoryView();
}

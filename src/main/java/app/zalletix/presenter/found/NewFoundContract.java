/*
 * MVP contract for the found page. The presenter loads one page of the customer's home, and the
 * view shows either a custom template page or the default page, or a toast.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;

import com.sylarix.module.base.BaseActivity;

public interface NewFoundContract {

    interface View {

        BaseActivity getAppContext();

        void toast(String msg);

        void setCustomPageData(CustomPageBean data);

        void setDefaultPageData(NewFoundPageBean data);
    }

    interface Presenter {

        void getCustomerHome(String customerId, String longitude, String latitude, String appVersion, int pageIndex, int pageSize);
    }
}

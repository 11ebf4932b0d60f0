/*
 * MVP contract for discount packages with two views served by one presenter. The activity view
 * handles the package titles and the order step, and the fragment view handles one package's item
 * list.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;

public interface DiscountPackageContract {

    interface ActivityView {

        BaseActivity getAppContext();

        void toast(String message);

        void showTitleData(DiscountPackageTitleBean bean);

        /**
         * Both views take a code and a message for the empty state, so a server code and a local
         * error share one path.
         */
        void showEmptyView(String statusCode, String message);

        void goOrderCheck(ApiResponse response);
    }

    interface FragmentView {

        BaseActivity getAppContext();

        void showListData(DiscountPackageBean discountPackageBean);

        void showEmptyView(String errorCode, String errorMsg);
    }

    interface Presenter {

        void getItemPackageList(String customerId, String storeId, String itemId);

        void getPackageItemList(String customerId, String storeId, String packageId, String packageNum, String skuJson);

        void submitBuyPackageItem(String packageId, String storeId, String packageNum, String skuJson);
    }
}

package app.zalletix.presenter.productDetail;

import com.sylarix.module.request.ApiResponse;

/**
 * Results of the SKU dialog's requests (add to cart, buy now, take-away cart).
 */
public interface ProSkuDialogContract {
    void addCartSuccess(int cartItemCount);

    void takeAwayCartResult(String requestParams, int cartItemNumber, int cartItemCount);

    void buyResult(String list);

    void contractError(int errorCode, ApiResponse response, String url);

    void onErroe(int errorCode);
}

/*
 * Request callback that loads a brand list together with its total and class name. When a response
 * arrives it stores the total and parsed brands, writes the class name into the optional TextView,
 * and broadcasts ACTION_REFRESH_GOODS_ALL_BRAND so listeners can read getTotal and getBrandList.
 */
package app.zalletix.model.jsonanalyis.shopdata;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

public class GoodsAllBrandLoader extends SafeApiRequest {
    private Activity activity;
    private TextView brandClassNameView;
    /**
     * Zero, and brandList null, until onDataReceived has run.
     */
    private int total;
    private List<GoodsAllBrandBean> brandList;
    public GoodsAllBrandLoader(Activity activity,TextView brandClassNameView) {
        super(activity);
        this.brandClassNameView = brandClassNameView;
        this.activity= activity;
    }

    public int getTotal() {
        return total;

    }

    @Override
    public void onDataReceived(ApiResponse jsonObject)throws Exception {

        // Fields are set before the broadcast, so a receiver reacting to it sees the new total and
        // list.
        this.total=jsonObject.getResultInt("total");
        String brandClassName = jsonObject.getResultString("brandClassName");
        String jsonString = jsonObject.getResultString("brandList");
        brandList = new JsonParser2<GoodsAllBrandBean>().parseList(jsonString, GoodsAllBrandBean.class);
        // The view is optional; passing null skips only the text update, not the parse or the
        // broadcast.
        if (brandClassNameView != null) {
            StringUtils2.setText(brandClassNameView, brandClassName);
        }
        // The intent carries no extras; receivers must call back into this loader for the data.
        Intent intent=new Intent();
        intent.setAction("ACTION_REFRESH_GOODS_ALL_BRAND");
        activity.sendBroadcast(intent);

    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void onFinish2(int i) {

    }

    public List<GoodsAllBrandBean> getBrandList() {
        return brandList;
    }
}

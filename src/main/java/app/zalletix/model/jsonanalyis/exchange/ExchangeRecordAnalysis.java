/*
 * Reads a page of exchange records and their total count from the result string of an ApiResponse
 * that has already been received, which it wraps rather than extends. JsonParser2 maps the record
 * list to ExchageRecordBean objects.
 */
package app.zalletix.model.jsonanalyis.exchange;

import app.zalletix.model.javabean.integral.ExchageRecordBean;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述 :兑换记录
 *
 */
public class ExchangeRecordAnalysis {


    private List<ExchageRecordBean> exchangeRecords = new ArrayList<ExchageRecordBean>();
    private int total;

    public ExchangeRecordAnalysis(ApiResponse jsonApiResponse) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonApiResponse.getResult());
            total = jsonObject.optInt("total");
            // getJSONArray throws when the list key is missing. The list then stays the empty one
            // from its initializer, while total keeps the value already read.
            JSONArray jsonArray = jsonObject.getJSONArray("pointExchageList");
            JsonParser2<ExchageRecordBean> jp = new JsonParser2<ExchageRecordBean>();
            exchangeRecords = jp.parseList(jsonArray.toString(), ExchageRecordBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<ExchageRecordBean> getExchangeRecords() {
        return exchangeRecords;
    }

    public int getTotal() {
        return total;
    }

}

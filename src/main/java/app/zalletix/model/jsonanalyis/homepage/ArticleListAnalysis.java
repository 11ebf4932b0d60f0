/*
 * Turns the article list under the response's "Result" string into ArticleInfoBean objects plus
 * the server's total count. Each element of the itemWikipediaModel array maps to one bean.
 * guiderActivity entries also get shop, date and status fields, with dates cut by datePart, which
 * HomeHeadAnalysis reuses. Parsing happens once in the constructor, and the getters only return
 * the results.
 */
package app.zalletix.model.jsonanalyis.homepage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.module.request.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:文章列表解析类
 *
 */
public class ArticleListAnalysis extends ApiResponse {

    private ArrayList<ArticleInfoBean> articles;

    /**
     * Stays 0 when "Result" cannot be parsed or has no total.
     */
    private int total = 0;

    public ArticleListAnalysis(JSONObject jsonObject, String oldVersion, String currSystemVersion) {
        super(jsonObject);
        articles = new ArrayList<ArticleInfoBean>();
        JSONObject json1 = null;


        try {
            json1 = new JSONObject(jsonObject.getString("Result").toString());
            total = json1.optInt("total");
            // A missing array throws here and leaves the list empty; a JSONException later in the
            // loop keeps the articles added before it.
            JSONArray itemWikipediaModel = json1.getJSONArray("itemWikipediaModel");
            for (int i = 0; i < itemWikipediaModel.length(); i++) {
                ArticleInfoBean articleInfo = new ArticleInfoBean();
                // Every element must be a JSON object, since this cast throws ClassCastException,
                // which the catch below does not handle.
                JSONObject aricleObject = (JSONObject) itemWikipediaModel.opt(i);
                articleInfo.setTitle(aricleObject.optString("itemWikipediaTitle"));
                articleInfo.setPicUrl(aricleObject.optString("itemWikipediaUrl"));
                articleInfo.setArticleId(aricleObject.optString("itemWikipediaId"));
                articleInfo.setSummary(aricleObject.optString("summary"));
                articleInfo.setCreated(aricleObject.optString("created"));
                articleInfo.setType(aricleObject.optString("type"));
                articleInfo.setCreated(aricleObject.optString("created"));
                // Only "guiderActivity" entries carry shops, a date range and a status. Their
                // startTime and endTime are cut to at most 10 characters, e.g. "yyyy-MM-dd
                // HH:mm:ss" is cut to "yyyy-MM-dd".
                if ("guiderActivity".equals(aricleObject.optString("type"))) {
                    articleInfo.setStoreNameList(aricleObject.optString("activityShop"));
                    articleInfo.setStartTime(datePart(aricleObject.optString("startTime")));
                    articleInfo.setEndTime(datePart(aricleObject.optString("endTime")));
                    articleInfo.setActiveStatus(aricleObject.optString("activeStatus"));
                }
                articles.add(articleInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts a time such as "yyyy-MM-dd HH:mm:ss" to its first 10 characters; a shorter one is kept.
     */
    static String datePart(String time) {
        // An empty string, as optString gives for a missing key, is returned unchanged; the input
        // must not be null.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    public ArrayList<ArticleInfoBean> getArticles() {
        return articles;
    }

    public int getTotal2() {
        return total;
    }


}

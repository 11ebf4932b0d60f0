/*
 * Parses the home page header from the response's "Result" string into two lists: banners as
 * BaseModel objects and hot stores as ArticleInfoBean objects. The constructor fills the banner
 * list first through analysisBanner, then the hot store list through analysisHot; both lists start
 * empty and are only appended to. The banner array is optional. A missing hot store array throws
 * and is caught, leaving hot stores empty while the banners are already in place. The getters
 * return the lists themselves, not copies.
 */
package app.zalletix.model.jsonanalyis.homepage;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:首页头部相关信息解析类
 *
 */
public class HomeHeadAnalysis extends ApiResponse {

    private static final String TAG = "HomeHeadAnalysis";
    private List<BaseModel> bannerList = new ArrayList<BaseModel>();
    private ArrayList<ArticleInfoBean> hotStores = new ArrayList<ArticleInfoBean>();// 热门门店


    public HomeHeadAnalysis(JSONObject jsonObject) {

        super(jsonObject);
        JSONObject json1 = null;
        try {
            Logger.debug(TAG, "getResult");

            // A missing or non-object "Result" throws JSONException here, so both lists stay
            // empty.
            json1 = new JSONObject(jsonObject.getString("Result"));
            Logger.debug(TAG, "json1:" + json1);
            if (json1 != null) {
                JSONArray storeBannerListModel = json1.optJSONArray("storeBannerListModel");
                if (storeBannerListModel != null) {
                    analysisBanner(storeBannerListModel);
                }
                // getJSONArray throws when a key is missing. If the hot store array is absent, hot
                // stores stay empty.
                JSONArray hotStoreActiveList = json1.getJSONArray("hotStoreActiveList");
                if (hotStoreActiveList != null) {
                    analysisHot(hotStoreActiveList);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析热门门店
     *
     * @param hotActivetyModel
     */
    private void analysisHot(JSONArray hotActivetyModel) {
        Logger.error("HomeHeadAnalysis", "analysisHot:" + hotActivetyModel.toString());
        for (int i = 0; i < hotActivetyModel.length(); i++) {
            ArticleInfoBean hot = new ArticleInfoBean();
            JSONObject hotObject = (JSONObject) hotActivetyModel.opt(i);
            // The type is read from "itemWikipediaType" here, while ArticleListAnalysis reads
            // "type". Start and end times of matching entries are cut to at most 10 characters.
            if ("guiderActivity".equals(hotObject.optString("itemWikipediaType"))){
                hot.setStartTime(ArticleListAnalysis.datePart(hotObject.optString("startTime")));
                hot.setEndTime(ArticleListAnalysis.datePart(hotObject.optString("endTime")));
                hot.setActiveStatus(hotObject.optString("activeStatus"));
            }
            // Title and picture come from "title" and "picUrl" here, not from the itemWikipedia
            // keys used by ArticleListAnalysis; only the id shares a key.
            hot.setTitle(hotObject.optString("title"));
            hot.setPicUrl(hotObject.optString("picUrl"));
            hot.setArticleId(hotObject.optString("itemWikipediaId"));
            hot.setSummary(hotObject.optString("summary"));
            hot.setCreated(hotObject.optString("created"));
            hot.setType(hotObject.optString("type"));
            hot.setCreated(hotObject.optString("created"));
            // These set the full startTime and endTime on every entry, so for guiderActivity
            // entries they replace the values cut to 10 characters above.
            hot.setStartTime(hotObject.optString("startTime"));
            hot.setEndTime(hotObject.optString("endTime"));
            hotStores.add(hot);
        }

    }

    /**
     * 解析banner
     *
     * @param storeBannerJsonArray
     */
    private void analysisBanner(JSONArray storeBannerJsonArray) {
        for (int i = 0; i < storeBannerJsonArray.length(); i++) {
            JSONObject b = (JSONObject) storeBannerJsonArray.opt(i);
            BaseModel base = new BaseModel();
            // The banner id is taken from itemType, not from an id key.
            base.setId(b.optInt("itemType"));
            base.setPicUrl(b.optString("bannerUrl"));
            base.setType(b.optInt("advertisementType"));
            base.setTitle(b.optString("title"));
            base.setContent(b.optString("content"));
            base.setStoreId(b.optInt("storeId"));
            // linkId is read twice: as text for the URL, only when non-empty, and as a number for
            // the link id. For "123" both become "123"; for "abc" the URL is "abc" and the link id
            // is "0"; when the key is absent the URL is left unset and the link id is "0".
            if (!StringUtils2.isEmpty(b.optString("linkId"))) {
                base.setUrl(b.optString("linkId"));
            }
            base.setLinkId("" + b.optInt("linkId"));
            base.setLinkValue(b.optString("linkValue"));
            bannerList.add(base);
        }
    }

    /**
     * 获取首页banner
     */
    public List<BaseModel> getBannerList() {
        return bannerList;
    }


    /**
     * 获取热门门店
     */
    public ArrayList<ArticleInfoBean> getHotStores() {
        // Logs the whole list at error level on each call.
        Logger.error("HomeHeadAnalysis", "hotStores:" + hotStores.toString());
        return hotStores;
    }

}

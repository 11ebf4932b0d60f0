/*
 * Reads a shop page response into a plain holder of shop texts, counts and three lists: goods,
 * articles and stores. All parsing happens in the constructor; the getters only return what it
 * stored. Fields start as "" , 0 or empty lists, and values are assigned in order, so an exception
 * part way leaves every later field at its default while earlier ones keep what was read.
 */
package app.zalletix.model.jsonanalyis.shopdata;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TmallShopInfo {
	private int localItemCount = 0;

	private int itemWikipediaCount = 0;

	private int storeTotal = 0;

	/**
	 * Never taken from the response; the constructor always sets it to 0.
	 */
	private int reserveCount = 0;
	private String tmallShopName = "";
	private String tmallShopSignature = "";
	private String tmallShopLogo = "";
	private String tmallShopBgimage = "";
	private String tmallShopLogoLink = "";

	/**
	 * Initialised empty so the getters return a list even when parsing stops before these fields
	 * are reached.
	 */
	private List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
	private List<ArticleInfoBean> articleList = new ArrayList<ArticleInfoBean>();
	private List<SubbranchInfoBean> subbranchList = new ArrayList<SubbranchInfoBean>();
	
	public TmallShopInfo(ApiResponse jsonObject) {
		// Any exception from a lookup or from JSON parsing is caught and printed, so construction
		// never fails; callers cannot tell a partial result from a complete one.
		try {
			this.tmallShopName = jsonObject.getResultString("tmallShopName");
			this.tmallShopSignature = jsonObject.getResultString("tmallShopSignature");
			this.tmallShopLogo = jsonObject.getResultString("tmallShopLogo");
			this.tmallShopBgimage = jsonObject.getResultString("tmallShopBgimage");
			this.localItemCount = jsonObject.getResultInt("localItemCount");
			this.itemWikipediaCount = jsonObject.getResultInt("itemWikipediaCount");
			this.storeTotal = jsonObject.getResultInt("storeTotal");
			this.reserveCount = 0;
			this.tmallShopLogoLink = jsonObject.getResultString("tmallShopLogoLink");
			 
			this.goodsList = new JsonParser2<GoodsBean>().parseList(jsonObject.getResultString("localItemList"), GoodsBean.class);
            this.articleList=new JsonParser2<ArticleInfoBean>().parseList(jsonObject.getResultString("localItemList"),ArticleInfoBean.class);
			// The store entry is checked for emptiness first so a missing value does not reach the
			// JSONArray constructor.
			if (!StringUtils2.isEmpty(jsonObject.getResultString("store"))) {
				// Parsing into a JSONArray checks that the text is an array; a malformed value
				// throws and lands in the catch, leaving subbranchList empty.
				JSONArray subbranchObject = new JSONArray(jsonObject.getResultString("store"));
				// An empty array keeps the initial empty list instead of replacing it with a
				// parser result.
				if (subbranchObject != null && subbranchObject.length() > 0) {
					// The array is serialised back to text because JsonParser2 parses from a
					// string.
					this.subbranchList =	new JsonParser2<SubbranchInfoBean>().parseList(subbranchObject.toString(), SubbranchInfoBean.class);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 /**
     * get 商品列表
     * @return
     */
    public List<GoodsBean> getGoodsList() {
        // Returns the held list itself, so changes by the caller show in later calls.
        return goodsList;
    }
    
    /**
     * get 文章列表
     * @return
     */
    public List<ArticleInfoBean> getArticleList() {
        return articleList;
    }

    /**
     * get 门店列表
     * @return
     */
    public List<SubbranchInfoBean> getSubbranchList() {
        return subbranchList;
    }

	/**
	 *
	 * @return localItemCount
	 */
	public int getLocalItemCount() {
		return localItemCount;
	}

	/**
	 *
	 * @return itemWikipediaCount
	 */
	public int getItemWikipediaCount() {
		return itemWikipediaCount;
	}

	/**
	 *
	 * @return storeTotal
	 */
	public int getStoreTotal() {
		return storeTotal;
	}

	/**
	 *
	 * @return reserveCount
	 */
	public int getReserveCount() {
		// Always 0, as set in the constructor.
		return reserveCount;
	}

	/**
	 *
	 * @return tmallShopName
	 */
	public String getTmallShopName() {
		return tmallShopName;
	}

	/**
	 *
	 * @return tmallShopSignature
	 */
	public String getTmallShopSignature() {
		return tmallShopSignature;
	}

	/**
	 *
	 * @return tmallShopLogo
	 */
	public String getTmallShopLogo() {
		return tmallShopLogo;
	}

	/**
	 *
	 * @return tmallShopBgimage
	 */
	public String getTmallShopBgimage() {
		return tmallShopBgimage;
	}

	/**
	 *
	 * @return tmallShopLogoLink
	 */
	public String getTmallShopLogoLink() {
		return tmallShopLogoLink;
	}
}

/*
 * Holds one goods line of an offline order, storing values as Strings and deriving typed or
 * display values on read. Prices are parsed with NumberUtils and shown as "¥" plus two decimals
 * through one DecimalFormat per instance, and the picture path becomes a full URL only when
 * requested with a position.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class OrderOffLineGoodsBean implements Serializable {

	private String picPath; //商品图片
	private String title; //	商品名称
	private String localItemId; //	单品id
	private String itemOrderId; //	订单明细id
	private String productSKU; //商品规格
	private String productPrice;
	private String originalPrice;
	private String num;//	数量

	//商品标签
	private String discountTag;

	private String storeId;


	/**
	 * Transient, so it is left out of serialization; each price-text getter re-creates it when
	 * null, which is why both of them check before formatting.
	 */
	private transient DecimalFormat df = new DecimalFormat("0.00");

	public double getOriginalPrice() {
		return NumberUtils.parseDouble(originalPrice);
	}

	public String getOriginalPriceText() {
		// transient field is null after deserialization
		if (df == null) {
			df = new DecimalFormat("0.00");
		}
		// Example: originalPrice "12.5" parses to 12.5 and formats as "¥12.50"; pattern 0.00
		// always gives two decimals and at least one integer digit.
		return "¥" + df.format(getOriginalPrice());
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getItemOrderId() {
		return itemOrderId;
	}

	public void setItemOrderId(String itemOrderId) {
		this.itemOrderId = itemOrderId;
	}

	/**
	 * Only the raw path is stored; the URL is built on each call from the application context,
	 * picPath and the caller's position, and the stored path itself is never returned.
	 */
	public String getPicPath(int position) {
		return ImageUrlUtils.buildPicUrl(App.getContext(),picPath,position);
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocalItemId() {
		return localItemId;
	}

	public void setLocalItemId(String localItemId) {
		this.localItemId = localItemId;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public double getProductPrice() {
		return NumberUtils.parseDouble(productPrice);
	}

	public String getProductPriceText() {
		// transient field is null after deserialization
		if (df == null) {
			df = new DecimalFormat("0.00");
		}
		return "¥" + df.format(getProductPrice());
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}


	public int getNum() {
		return NumberUtils.parseInt(num);
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStoreId() {
		return storeId;
	}
	/**
	 * The same id as getStoreId, parsed to int for callers that need a number.
	 */
	public int getStoreIdInInt(){
		return NumberUtils.parseInt(storeId);
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getDiscountTag() {
		return discountTag;
	}

	public void setDiscountTag(String discountTag) {
		this.discountTag = discountTag;
	}
}

/*
 * Holds one goods item as strings received from the server and converts them on read. Counts,
 * flags and ids become ints, prices become doubles or BigDecimals, and the promotion price becomes
 * a two-decimal string. Setters store raw strings, so parsing happens anew on each getter call,
 * and a malformed value shows up only when read. The price field comes from BaseBean, and toString
 * prints the raw text of most fields.
 */
package app.zalletix.model.javabean;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 商品信息
 */
public class GoodsBean extends BaseBean implements MvpView {
    /**
     * Transient keeps the formatter out of serialized state. The pattern "0.00" always prints two
     * decimals, so 12.5 becomes "12.50". It uses the default locale's symbols, so the separator
     * may be a comma on some devices.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    /**
     * These string fields default to empty text, so their getters return "" rather than null until
     * a setter changes them.
     */
    private String goodsName = "";//商品名称
    private String nick = "";//商品属性
    private String goodsDeS = "";//商品描述
    private String localItemId = "";//门店商品ID
    private String tmallShopId = "";//门店ID

    /**
     * Stored as "0.0", but getPromotionPrice formats it, so an unset item reads as "0.00".
     */
    private String promotionPrice = "0.0";
    private String commission = "0.00";//佣金
    /**
     * Fields here without an initializer start null, and their getters hand that null on unchanged
     * or to NumberUtils.
     */
    private String flag;//特卖标记
    private String stockNum;//库存
    private String salesPrice = "0.00";//销售价格
    private String memberPrice = "0.00";//会员价格
    private String summary;
    private String tmallShopName = "";
    private boolean publish;
    private String hasLike;//是否点赞
    private String discount;
    private String isPreSale;
    private String itemType;
    private String likeNum;
    private String updateTime;
    private String storeId;
    private String saleNum;
    private String itemTradeType;
    private String itemStatus;
    private String storeCount;
    /**
     * The three bgaa fields are read as text or BigDecimal and are left out of toString.
     */
    private String bgaaDiscount;//添加享受会员折扣判断字段
    private String bgaaPrice;//添加会员价格
    private String bgaaMemberPrice;//添加会员价格
    private String svipLabel;
    private boolean recommend;


    public String getBgaaDiscount() {
        return bgaaDiscount;
    }

    public void setBgaaDiscount(String bgaaDiscount) {
        this.bgaaDiscount = bgaaDiscount;
    }

    /**
     * Null or empty text yields null rather than zero, so a missing price and a zero price differ
     * and callers must handle null. Otherwise the text goes through a double, so "19.9" gives
     * BigDecimal 19.9 via BigDecimal.valueOf.
     */
    public BigDecimal getBgaaPrice() {
        return StringUtils2.isEmpty(bgaaPrice) ? null : BigDecimal.valueOf(NumberUtils.toDouble(bgaaPrice));
    }

    public void setBgaaPrice(String bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }

    /**
     * Same null-for-empty rule as getBgaaPrice.
     */
    public BigDecimal getBgaaMemberPrice() {
        return StringUtils2.isEmpty(bgaaMemberPrice) ? null : BigDecimal.valueOf(NumberUtils.toDouble(bgaaMemberPrice));
    }

    public void setBgaaMemberPrice(String bgaaMemberPrice) {
        this.bgaaMemberPrice = bgaaMemberPrice;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Parsed on every call; the string field keeps whatever text the server sent.
     */
    public int getItemStatus() {
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return NumberUtils.toInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * Stored as text but exposed as an int, so the setter and getter types differ.
     */
    public int getStoreId() {
        return NumberUtils.toInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * The like state is kept as text and returned as an int parsed from it.
     */
    public int getHasLike() {
        return NumberUtils.toInt(hasLike);
    }

    public int getItemType() {
        return NumberUtils.toInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return NumberUtils.toInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getSalesPrice() {
        return NumberUtils.toDouble(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
        return NumberUtils.toInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Unlike the other price getters, this returns formatted text rather than a number, so "8"
     * reads back as "8.00".
     */
    public String getPromotionPrice() {
        return df.format(NumberUtils.toDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockNum() {
        return NumberUtils.toInt(stockNum);
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getCommission() {
        return NumberUtils.toDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDeS() {
        return goodsDeS;
    }

    public void setGoodsDeS(String goodsDeS) {
        this.goodsDeS = goodsDeS;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Overrides BaseBean's accessor; price itself is inherited, and this getter parses it to a
     * double.
     */
    @Override
    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }


    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSaleNum() {
        return NumberUtils.toInt(saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Reads the text written by setIsPreSale back as an int.
     */
    public int getIsPreSale() {
        return NumberUtils.toInt(isPreSale);
    }

    /**
     * Takes an int, unlike the other string-backed setters, and stores its decimal text, so 1
     * becomes "1".
     */
    public void setIsPreSale(int isPreSale) {
        this.isPreSale = String.valueOf(isPreSale);
    }

    /**
     * Prints raw strings, not parsed values. The bgaa fields and svipLabel are absent, and
     * isPreSale is appended straight after itemType's value with no label of its own.
     */
    @Override
    public String toString() {
        return "GoodsBean [ recommend=" + recommend +
                ",publish=" + publish +
                ",goodsName = " + goodsName +
                ",nick = " + nick +
                ",goodsDeS =" + goodsDeS +
                ",localItemId = " + localItemId +
                ",tmallShopId = " + tmallShopId +
                ",promotionPrice = " + promotionPrice +
                ",price = " + price +
                ",stockNum=" + stockNum +
                ",flag=" + flag +
                ",commission = " + commission +
                ",salesPrice = " + salesPrice +
                ",memberPrice = " + memberPrice +
                ",summary=" + summary +
                ",tmallShopName = " + tmallShopName +
                ",hasLike=" + hasLike +
                ",discount=" + discount +
                ",itemType=" + itemType +
                "" + isPreSale +//isPreSale
                ",updateTime=" + updateTime +
                ",storeId=" + storeId +
                ",saleNum=" + saleNum +
                ",itemTradeType=" + itemTradeType +
                ",itemStatus=" + itemStatus +
                ",storeCount=" + storeCount +
                "]";
    }
}

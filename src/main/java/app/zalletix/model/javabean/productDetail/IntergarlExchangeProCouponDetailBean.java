/*
 * Extends a coupon detail with exchange data for a product redeemed with points: remaining count,
 * claim flag, points needed, points the member holds and exchange method. It also carries the SKU
 * arrays used to choose a variant. The numeric fields stay strings and are converted in their
 * getters.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.number.NumberUtils;

public class IntergarlExchangeProCouponDetailBean extends CouponDetailBean{

    private String remainNum;//N	商品双Id剩余数量
    private String isRecive;//int	用户是否领取该双Id绑定的优惠券0：否 1：是
    private String exchangePointNum;//	兑换所需积分
    private String availablePoint;//	会员可用积分
    private String exchageMethod;//	兑换的方式1: 只能线上兑换 2：只能到店兑换，  这个用于进去不同的商品详情页3:两种方式都可以兑换
    private String expressTips;// string		首页标签 1:线上到店 2：到店兑换 3:		会返回过来

    //sku
    private ProSkuPropsBean[] skuProps;//属性名 key: n/v  value
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;

    public int getRemainNum() {
        return NumberUtils.parseInt(remainNum);
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public int getIsRecive() {
        return NumberUtils.parseInt(isRecive);
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public int getExchangePointNum() {
        // Parses as a double and then casts, so a decimal string like "150.90" becomes 150.9 and
        // then 150. The cast truncates toward zero and saturates at Integer.MAX_VALUE for larger
        // values.
        return (int) NumberUtils.parseDouble(exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        // Converted the same way as getExchangePointNum, so comparing the two compares whole
        // points only; for example, "99.9" available against "100" required gives 99 < 100.
        return (int) NumberUtils.parseDouble(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    /**
     * Parsed with parseInt, unlike the two point getters, which go through parseDouble.
     */
    public int getExchageMethod() {
        return NumberUtils.parseInt( exchageMethod);
    }

    public void setExchageMethod(String exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public String getExpressTips() {
        return expressTips;
    }

    public void setExpressTips(String expressTips) {
        this.expressTips = expressTips;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }
}

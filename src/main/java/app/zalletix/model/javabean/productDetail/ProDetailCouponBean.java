/*
 * Describes one coupon entry shown on a product detail page: a name, a type string parsed to int
 * on read, an availability flag and a list of cash coupons. itemType and cashCouponBean let the
 * same bean also stand for a single row that an adapter tells apart.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情陈列的优惠券
 * */
public class ProDetailCouponBean implements Serializable {
    private String couponName;//优惠券名称
    private String couponType;//<!--"": 查询某个商品的所有优惠券信息中有不同的优惠信息(单买优惠和领取优惠) 1: 查询某个商品只判断领取优惠券时返回的优惠信息"--
    /**
     * Unlike couponType, this is a plain int that starts at 1, so an instance that never has it
     * set reads as 1.
     */
    private int couponAvailable=1;
    private List<CashCouponBean> list;

    //以下变量，供adapter判断区分
    private int itemType;
    private CashCouponBean cashCouponBean;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * The stored string, which may be "" per the note above, is parsed on each call; for "" the
     * result is whatever NumberUtils.parseInt gives.
     */
    public int getCouponType() {
        return NumberUtils.parseInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public List<CashCouponBean> getList() {
        return list;
    }

    public void setList(List<CashCouponBean> list) {
        this.list = list;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CashCouponBean getCashCouponBean() {
        return cashCouponBean;
    }

    public void setCashCouponBean(CashCouponBean cashCouponBean) {
        this.cashCouponBean = cashCouponBean;
    }
}

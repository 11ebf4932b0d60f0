/*
 * Mutable holder for cart state kept between steps. It holds the chosen delivery type and its
 * position, the free-delivery and minimum amounts, a region code, and flags for the business type,
 * edit mode and the address. It has no logic: each getter returns what its setter stored.
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

/**
 * Fields start at Java defaults (null, 0, 0.0 and false), so an amount that was never set reads as
 * 0.0 and cannot be told apart from a real zero.
 */
public class TempBean {
    /**
     * The bean is held by reference, so changes made to it elsewhere show up here too.
     */
    private DeliveryTypeBean deliveryTypeBean;
    /**
     * Reads 0 until set, the same value as a real first entry, so this field alone cannot tell
     * "unset" from "first choice".
     */
    private int deliveryTypePosition;
    private double maxFreeDeliveryAmount;
    private double minDeliveryAmount;
    private String regionCode;
    private boolean crossBorderBusiness;
    private boolean editStatus;
    private boolean hasAddressContains;
    private boolean hasChangeAddress;

    public DeliveryTypeBean getDeliveryTypeBean() {
        return deliveryTypeBean;
    }

    public void setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {
        this.deliveryTypeBean = deliveryTypeBean;
    }

    public int getDeliveryTypePosition() {
        return deliveryTypePosition;
    }

    public void setDeliveryTypePosition(int deliveryTypePosition) {
        this.deliveryTypePosition = deliveryTypePosition;
    }

    public double getMaxFreeDeliveryAmount() {
        return maxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(double maxFreeDeliveryAmount) {
        this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public boolean isCrossBorderBusiness() {
        return crossBorderBusiness;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        this.crossBorderBusiness = crossBorderBusiness;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public boolean isHasAddressContains() {
        return hasAddressContains;
    }

    public void setHasAddressContains(boolean hasAddressContains) {
        this.hasAddressContains = hasAddressContains;
    }

    public boolean isHasChangeAddress() {
        return hasChangeAddress;
    }

    public void setHasChangeAddress(boolean hasChangeAddress) {
        this.hasChangeAddress = hasChangeAddress;
    }
}

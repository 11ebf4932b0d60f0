/*
 * Plain holder for the version-check result: whether an update exists, whether it is mandatory,
 * the package URL, release notes and a version label. It only stores values; the booleans read
 * false and the strings null until they are set.
 */
package com.sylarix.businessframe.framework.model.javabean;

/**
 * 版本更新信息（版本接口的 Result）
 */
public class UpdataInfoModel {

    private boolean updateFlag;
    private boolean forceUpdate;
    private String updateUrl;
    private String description;
    /**
     * Kept as a String; no numeric parsing or comparison happens here.
     */
    private String versionCode;

    /** 是否有新版本 */
    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** 安装包地址 */
    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 给用户看的版本名 */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}

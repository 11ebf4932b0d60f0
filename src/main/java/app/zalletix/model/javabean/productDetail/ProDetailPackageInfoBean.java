/*
 * Holds a package id and a package count, both as strings that are stored and returned unchanged;
 * each stays null until its setter runs.
 */
package app.zalletix.model.javabean.productDetail;

public class ProDetailPackageInfoBean {
    private String packageId;
    private String packageNum;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }
}

/*
 * Gathers the data for the points exchange page: the current point balance, the exchangeable items
 * as IntegralExchangeBean entries, and the point rewards and on/off flags for download, evaluation
 * and sign-in. Values are stored and returned as set; nothing here computes the balance or decides
 * which flags apply.
 */
package app.zalletix.model.javabean.integral;

public class IntegralExchangePageBean {
    /**
     * The array is returned by reference, so a caller that changes an element changes it for every
     * holder of this bean; it is null until set.
     */
    private IntegralExchangeBean[] availableExchageList;
    private String availablePoint;
    private String downLoadPointNum;
    private String evaluatePointNum;
    /**
     * These three flags are ints and read 0 until set, while isOpenSign and isSigned below are
     * Strings that read null until set, so code testing them must handle both kinds.
     */
    private int isDownLoadPointNum;
    private int isMaxDownLoad;
    private int isOpenEvaluateItem;
    private String isOpenSign;
    private String isSigned;
    private String signPointNum;

    public IntegralExchangeBean[] getAvailableExchageList() {
        return availableExchageList;
    }

    public void setAvailableExchageList(IntegralExchangeBean[] availableExchageList) {
        this.availableExchageList = availableExchageList;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public String getEvaluatePointNum() {
        return evaluatePointNum;
    }

    public void setEvaluatePointNum(String evaluatePointNum) {
        this.evaluatePointNum = evaluatePointNum;
    }

    public int getIsDownLoadPointNum() {
        return isDownLoadPointNum;
    }

    public void setIsDownLoadPointNum(int isDownLoadPointNum) {
        this.isDownLoadPointNum = isDownLoadPointNum;
    }

    public int getIsMaxDownLoad() {
        return isMaxDownLoad;
    }

    public void setIsMaxDownLoad(int isMaxDownLoad) {
        this.isMaxDownLoad = isMaxDownLoad;
    }

    public int getIsOpenEvaluateItem() {
        return isOpenEvaluateItem;
    }

    public void setIsOpenEvaluateItem(int isOpenEvaluateItem) {
        this.isOpenEvaluateItem = isOpenEvaluateItem;
    }

    public String getIsOpenSign() {
        return isOpenSign;
    }

    public void setIsOpenSign(String isOpenSign) {
        this.isOpenSign = isOpenSign;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

}

/*
 * Carries a list of ProEvaluationBean entries together with a tips string and a total count, each
 * stored and returned as given.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.evaluate.ProEvaluationBean;

import java.util.List;

public class ProEvaluationInfoBean {
    private List<ProEvaluationBean> evaluationList;
    private String evaluationTips;
    /**
     * A separate int, not taken from the list size, so it can differ from evaluationList.size();
     * it reads 0 until set.
     */
    private int evaluationTotal;

    public List<ProEvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<ProEvaluationBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

}

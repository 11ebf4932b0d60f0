/*
 * Holds one page of recharge records as parsed from a JSON response: a total count plus the list
 * of entries for that page. The model fills it with JsonParser2 and the presenter hands it
 * unchanged to the view.
 */
package app.zalletix.view.bgaa.bean;

import java.io.Serializable;
import java.util.List;

public class BgaaRechargeListBean implements Serializable{

    /**
     * Server-reported count, kept apart from bgaaList's size; the bean never checks one against
     * the other. Stays 0 when not set.
     */
    private int total;
    /**
     * Stays null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<BgaaRechargeBean> bgaaList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BgaaRechargeBean> getBgaaList() {
        return bgaaList;
    }

    public void setBgaaList(List<BgaaRechargeBean> bgaaList) {
        this.bgaaList = bgaaList;
    }

    /**
     * One record, as a non-static inner class, so each instance belongs to an enclosing list bean.
     * Every value is a string kept exactly as set, with no parsing or validation here.
     */
    public class BgaaRechargeBean implements Serializable {
        private String typeMsg; // 类型
        private String auditingStatus; //审核状态
        /**
         * Kept as a string, so any number formatting or arithmetic is up to the caller.
         */
        private String bgaaAmount; //金额
        /**
         * Creation time as raw text; its format is whatever the setter received.
         */
        private String created;
        private String easyAgentId; // 代理id
        private String agentPhone; //代理手机号
        private String errMsg; //不通过原因

        public String getTypeMsg() {
            return typeMsg;
        }

        public void setTypeMsg(String typeMsg) {
            this.typeMsg = typeMsg;
        }

        public String getEasyAgentId() {
            return easyAgentId;
        }

        public void setEasyAgentId(String easyAgentId) {
            this.easyAgentId = easyAgentId;
        }

        public String getAgentPhone() {
            return agentPhone;
        }

        public void setAgentPhone(String agentPhone) {
            this.agentPhone = agentPhone;
        }

        public String getBgaaAmount() {
            return bgaaAmount;
        }

        public void setBgaaAmount(String bgaaAmount) {
            this.bgaaAmount = bgaaAmount;
        }

        public String getAuditingStatus() { return auditingStatus;    }

        public void setAuditingStatus(String auditingStatus) {
            this.auditingStatus = auditingStatus;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}

/*
 * Turns a recharge amount into a bonus amount under one of four present types, each reading the
 * rule list differently. The four are: highest reached tier, whole multiples of the first rule,
 * exact match, or a percentage from the highest reached tier. Any other present type, or an empty
 * list, gives 0.
 */
package app.zalletix.model.javabean;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ListUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RechargeRuleBean implements Serializable {

    private int presentType;
    private List<RuleBean> ruleList;

    public int getCurrentGivedMoney(double userInputMoney) {

        int currentGiveMoney = 0;

        if (presentType == 0 && !ListUtil.isEmpty(ruleList) && ruleList.size() > 0) {
            // Sorting ascending by threshold lets the loop stop at the first tier above the input.
            // With tiers 100→10 and 200→30, an input of 150 gives 10, 250 gives 30 and 50 gives 0.
            // The sort reorders the stored list in place.
            Collections.sort(ruleList);

            for (RuleBean rb : ruleList) {

                if (userInputMoney < rb.getRechargeRuleMoney()) {
                    break;
                }
                currentGiveMoney = (int) rb.getPresentMoneyWithDouble();
            }
        } else if (presentType == 1 && !ListUtil.isEmpty(ruleList) && ruleList.size() > 0) {

            if (ruleList.get(0).getPresentMoneyWithDouble() > 0 && ruleList.get(0).getRechargeRuleMoney() > 0) {
                // Only the first rule counts. The cast applies to raito alone, so it truncates
                // before the multiply: first rule 100→10 and input 250 give ratio 2.5, then 2 × 10
                // = 20.
                double raito = userInputMoney / ruleList.get(0).getRechargeRuleMoney();
                if (raito >= 1) {
                    currentGiveMoney = (int) raito * (int) ruleList.get(0).getPresentMoneyWithDouble();
                }
            }
        } else if (presentType == 2 && !ListUtil.isEmpty(ruleList) && ruleList.size() > 0) {

            for (RuleBean rb : ruleList) {

                // This compares doubles for exact equality, so only an input equal to a threshold
                // earns its present, and the first equal rule wins.
                if (userInputMoney == rb.getRechargeRuleMoney()) {
                    currentGiveMoney = (int) rb.getPresentMoneyWithDouble();
                    break;
                }
            }
        } else if (presentType == 3 && !ListUtil.isEmpty(ruleList) && ruleList.size() > 0) {
            Collections.sort(ruleList);

            for (int i = 0; i < ruleList.size(); i++) {

                // There is no break, so every reached tier overwrites the result, and after
                // sorting the highest one wins. Its present is a percent: tiers 100→5 and 500→8
                // with input 600 give 8 × 600 / 100 = 48.
                if (userInputMoney >= ruleList.get(i).getRechargeRuleMoney()) {
                    double proportion = ruleList.get(i).getPresentMoneyWithDouble();
                    currentGiveMoney = (int) (proportion * userInputMoney / 100);
                }
            }

        }

        return currentGiveMoney;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }


    public List<RuleBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleBean> ruleList) {
        this.ruleList = ruleList;
    }

    /**
     * Inner class ordered only by threshold, which compareTo reparses on each comparison; equal
     * thresholds compare as 0.
     */
    class RuleBean implements Serializable, Comparable<RuleBean> {

        private String rechargeRuleMoney;
        private String presentMoney;

        public double getRechargeRuleMoney() {
            // Null text is replaced by "" in the field itself, so this getter writes as well as
            // reads.
            if (StringUtils2.isEmpty(rechargeRuleMoney)) {
                rechargeRuleMoney = "";
            }
            return NumberUtils.toDouble(rechargeRuleMoney);
        }

        public void setRechargeRuleMoney(String rechargeRuleMoney) {
            this.rechargeRuleMoney = rechargeRuleMoney;
        }

        public int getPresentMoney() {
            if (StringUtils2.isEmpty(presentMoney)) {
                presentMoney = "";
            }
            return NumberUtils.toInt(presentMoney);
        }

        public String getPresentMoneyWithString() {

            return presentMoney;
        }

        public double getPresentMoneyWithDouble() {
            if (StringUtils2.isEmpty(presentMoney)) {
                presentMoney = "";
            }
            return NumberUtils.toDouble(presentMoney);
        }


        public void setPresentMoney(String presentMoney) {
            this.presentMoney = presentMoney;
        }

        @Override
        public int compareTo(@NonNull RuleBean another) {

            int sort = 0;
            if (getRechargeRuleMoney() > another.getRechargeRuleMoney()) {
                sort = 1;
            } else if (getRechargeRuleMoney() < another.getRechargeRuleMoney()) {
                sort = -1;
            }
            return sort;
        }
    }


}

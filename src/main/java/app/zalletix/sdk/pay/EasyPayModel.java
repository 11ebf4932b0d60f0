/*
 * Holds payment order fields as strings and builds the two form strings the helper sends. One is
 * the order-posting body with an upper-case MD5 MAC, and the other is the payment parameter string
 * with an MD5 SIGN. Several getters ignore their field and return fixed values, and the builders
 * write many keys as literals rather than reading the model, so setters for those fields do not
 * change what is sent. Values are appended without URL encoding. The risk-control JSON is built on
 * each call from the subject, the goods count and the current customer's mobile.
 */
package app.zalletix.sdk.pay;

import android.util.Log;

import app.zalletix.core.CustomerSession;
import app.zalletix.sdk.pay.util.Md5Util;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Plain carrier of string fields with no validation on set. A field that is never set stays null,
 * and StringBuilder.append writes that as the text null in the built strings. EXTERNTOKEN alone
 * starts out as an empty string.
 */
public class EasyPayModel implements Serializable {
    /**
     * Log tag shared by the logging in buildOrderParams, getRiskControlInfo, getMac and getSign.
     */
    public static final String TAG = "EASYPAY";
    /**
     *    外部系统token
     */
    private String EXTERNTOKEN = "";
    /**
     *    商户号
     */
    private String MERCHANTID;
    /**
     *    子商户号
     */
    private String SUBMERCHANTID;
    /**
     *    商户密码
     */
    private String MERCHANTPWD;
    /**
     *    订单号
     */
    private String ORDERSEQ;
    /**
     *    商户请求时间
     */
    private String ORDERTIME;
    /**
     *    订单金额，单位元
     */
    private String ORDERAMOUNT;
    /**
     *    订单有效时间
     */
    private String ORDERVALIDITYTIME;
    /**
     *    商品描述
     */
    private String PRODUCTDESC;
    /**
     *    客户ID
     */
    private String CUSTOMERID;
    /**
     *    商品总金额，单位：元
     */
    private String PRODUCTAMOUNT;

    /**
     * 币种
     */
    private String CURTYPE ;

    /**
     *    商户后台通知URL
     */
    private String BACKMERCHANTURL ;

    /**
     * getATTACH ignores this field and buildPayParams writes ATTACH as a literal, so a value set
     * here appears only in toString.
     */
    private String ATTACH;

    /**
     * The builders write PRODUCTID as the literal 04, so this field does not reach any built
     * string.
     */
    private String PRODUCTID ;

    /**
     * USERIP, like ACCOUNTID and DIVDETAILS below, is written by the builders as a fixed literal
     * instead of being read from this field.
     */
    private String USERIP;

    private String DIVDETAILS;

    private String ACCOUNTID;

    /**
     * The helper sets BUSITYPE, but buildPayParams writes its own fixed literal instead of calling
     * getBUSITYPE.
     */
    private String BUSITYPE ;

    /**
     *    商户订单号
     */
    private String ORDERREQTRANSEQ;
    /**
     *    接口名字
     */
    private String SERVICE;

    /**
     *    签名类型
     */
    private String SIGNTYPE;
    /**
     *    签名
     */
    private String SIGN;
    /**
     *    订单描述
     */
    private String SUBJECT;
    /**
     *    其它业务流水
     */
    private String OTHERFLOW;
    /**
     * buildPayParams and getSign both write SWTICHACC as the literal true, so this field affects
     * neither the sent string nor the signature.
     */
    private String SWTICHACC;
    /**
     * getATTACHAMOUNT returns 0.00 whatever is stored here.
     */
    private String ATTACHAMOUNT;

    /**
     * No builder calls this getter; buildPayParams writes a fixed value for EXTERNTOKEN.
     */
    public String getEXTERNTOKEN() {
        return EXTERNTOKEN;
    }

    public void setEXTERNTOKEN(String EXTERNTOKEN) {
        this.EXTERNTOKEN = EXTERNTOKEN;
    }

    public String getMERCHANTID() {
        return MERCHANTID;
    }

    public void setMERCHANTID(String MERCHANTID) {
        this.MERCHANTID = MERCHANTID;
    }

    public String getSUBMERCHANTID() {
        return SUBMERCHANTID;
    }

    public void setSUBMERCHANTID(String SUBMERCHANTID) {
        this.SUBMERCHANTID = SUBMERCHANTID;
    }

    public String getMERCHANTPWD() {
        return MERCHANTPWD;
    }

    public void setMERCHANTPWD(String MERCHANTPWD) {
        this.MERCHANTPWD = MERCHANTPWD;
    }

    public String getORDERSEQ() {
        return ORDERSEQ;
    }

    public void setORDERSEQ(String ORDERSEQ) {
        this.ORDERSEQ = ORDERSEQ;
    }

    public String getORDERTIME() {
        return ORDERTIME;
    }

    public void setORDERTIME(String ORDERTIME) {
        this.ORDERTIME = ORDERTIME;
    }

    public String getORDERAMOUNT() {
        return ORDERAMOUNT;
    }

    public void setORDERAMOUNT(String ORDERAMOUNT) {
        this.ORDERAMOUNT = ORDERAMOUNT;
    }

    /**
     * Returns a fixed value instead of the field, so getSign signs ORDERVALIDITYTIME with this
     * value whatever was set. buildPayParams writes the same value as a literal, which keeps the
     * signed and sent values equal.
     */
    public String getORDERVALIDITYTIME() {
        return "";
    }

    public void setORDERVALIDITYTIME(String ORDERVALIDITYTIME) {
        this.ORDERVALIDITYTIME = ORDERVALIDITYTIME;
    }

    public String getPRODUCTDESC() {
        return PRODUCTDESC;
    }

    public void setPRODUCTDESC(String PRODUCTDESC) {
        this.PRODUCTDESC = PRODUCTDESC;
    }

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getPRODUCTAMOUNT() {
        return PRODUCTAMOUNT;
    }

    public void setPRODUCTAMOUNT(String PRODUCTAMOUNT) {
        this.PRODUCTAMOUNT = PRODUCTAMOUNT;
    }

    public String getCURTYPE() {
        return CURTYPE;
    }

    public void setCURTYPE(String CURTYPE) {
        this.CURTYPE = CURTYPE;
    }

    public String getBACKMERCHANTURL() {
        return BACKMERCHANTURL;
    }

    public void setBACKMERCHANTURL(String BACKMERCHANTURL) {
        this.BACKMERCHANTURL = BACKMERCHANTURL;
    }

    public String getATTACH() {
        return "";
    }

    public void setATTACH(String ATTACH) {
        this.ATTACH = ATTACH;
    }

    public String getPRODUCTID() {
        return PRODUCTID;
    }

    public void setPRODUCTID(String PRODUCTID) {
        this.PRODUCTID = PRODUCTID;
    }

    public String getUSERIP() {
        return USERIP;
    }

    public void setUSERIP(String USERIP) {
        this.USERIP = USERIP;
    }

    public String getDIVDETAILS() {
        return DIVDETAILS;
    }

    public void setDIVDETAILS(String DIVDETAILS) {
        this.DIVDETAILS = DIVDETAILS;
    }

    public String getACCOUNTID() {
        return ACCOUNTID;
    }

    public void setACCOUNTID(String ACCOUNTID) {
        this.ACCOUNTID = ACCOUNTID;
    }

    public String getBUSITYPE() {
        return BUSITYPE;
    }

    public void setBUSITYPE(String BUSITYPE) {
        this.BUSITYPE = BUSITYPE;
    }

    public String getORDERREQTRANSEQ() {
        return ORDERREQTRANSEQ;
    }

    public void setORDERREQTRANSEQ(String ORDERREQTRANSEQ) {
        this.ORDERREQTRANSEQ = ORDERREQTRANSEQ;
    }

    /**
     * Fixed return value: setSERVICE has no effect on getSign or buildPayParams, which both read
     * through this getter, so the signed and sent SERVICE always match.
     */
    public String getSERVICE() {
        return "mobile.security.pay";
    }

    public void setSERVICE(String SERVICE) {
        this.SERVICE = SERVICE;
    }

    /**
     * Fixed return value. buildPayParams sends it as SIGNTYPE, and getSign does not include
     * SIGNTYPE in the signed text.
     */
    public String getSIGNTYPE() {
        return "";
    }

    public void setSIGNTYPE(String SIGNTYPE) {
        this.SIGNTYPE = SIGNTYPE;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getOTHERFLOW() {
        return OTHERFLOW;
    }

    public void setOTHERFLOW(String OTHERFLOW) {
        this.OTHERFLOW = OTHERFLOW;
    }

    public String getSWTICHACC() {
        return SWTICHACC;
    }

    public void setSWTICHACC(String SWTICHACC) {
        this.SWTICHACC = SWTICHACC;
    }

    /**
     * Fixed return value, independent of setATTACHAMOUNT; buildPayParams writes the same literal
     * without calling this getter.
     */
    public String getATTACHAMOUNT() {
        return "0.00";
    }

    public void setATTACHAMOUNT(String ATTACHAMOUNT) {
        this.ATTACHAMOUNT = ATTACHAMOUNT;
    }

    /**
     * Prints raw field values rather than getter results, so fields whose getters return fixed
     * values show whatever was last set, or null. EXTERNTOKEN is left out.
     */
    @Override
    public String toString() {
        return "EasyPayModel{" +
                "MERCHANTID='" + MERCHANTID + '\'' +
                ", SUBMERCHANTID='" + SUBMERCHANTID + '\'' +
                ", MERCHANTPWD='" + MERCHANTPWD + '\'' +
                ", ORDERSEQ='" + ORDERSEQ + '\'' +
                ", ORDERTIME='" + ORDERTIME + '\'' +
                ", ORDERAMOUNT='" + ORDERAMOUNT + '\'' +
                ", ORDERVALIDITYTIME='" + ORDERVALIDITYTIME + '\'' +
                ", PRODUCTDESC='" + PRODUCTDESC + '\'' +
                ", CUSTOMERID='" + CUSTOMERID + '\'' +
                ", PRODUCTAMOUNT='" + PRODUCTAMOUNT + '\'' +
                ", CURTYPE='" + CURTYPE + '\'' +
                ", BACKMERCHANTURL='" + BACKMERCHANTURL + '\'' +
                ", ATTACH='" + ATTACH + '\'' +
                ", PRODUCTID='" + PRODUCTID + '\'' +
                ", USERIP='" + USERIP + '\'' +
                ", DIVDETAILS='" + DIVDETAILS + '\'' +
                ", ACCOUNTID='" + ACCOUNTID + '\'' +
                ", BUSITYPE='" + BUSITYPE + '\'' +
                ", ORDERREQTRANSEQ='" + ORDERREQTRANSEQ + '\'' +
                ", SERVICE='" + SERVICE + '\'' +
                ", SIGNTYPE='" + SIGNTYPE + '\'' +
                ", SIGN='" + SIGN + '\'' +
                ", SUBJECT='" + SUBJECT + '\'' +
                ", OTHERFLOW='" + OTHERFLOW + '\'' +
                ", SWTICHACC='" + SWTICHACC + '\'' +
                ", ATTACHAMOUNT='" + ATTACHAMOUNT + '\'' +
                '}';
    }

    /**
     * Builds the order body as KEY=value pairs joined by & in a fixed order, with values appended
     * as-is, so a value containing & or = changes how the string splits. ORDERAMT is converted
     * from yuan to fen, and several keys carry fixed literals. RISKCONTROLINFO is serialized
     * afresh for each of its appearances. The trailing MAC comes from getMac. The key argument is
     * used only inside the MAC and is not placed in the body. This method throws whenever yuan2Fen
     * throws.
     */
    public static String buildOrderParams(EasyPayModel payModel, String key, int goodsCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("MERCHANTID").append("=").append(payModel.getMERCHANTID())
                .append("&").append("SUBMERCHANTID").append("=").append("")
                .append("&").append("ORDERAMT").append("=").append(yuan2Fen(payModel.getORDERAMOUNT()))
                .append("&").append("ORDERSEQ").append("=").append(payModel.getORDERSEQ())
                .append("&").append("ORDERREQTRANSEQ").append("=").append(payModel.getORDERREQTRANSEQ())
                .append("&").append("ORDERREQTIME").append("=").append(payModel.getORDERTIME())
                .append("&").append("RISKCONTROLINFO").append("=").append(getRiskControlInfo(payModel, goodsCount))
                .append("&").append("TRANSCODE").append("=").append("01")
                .append("&").append("DIVDETAILS").append("=").append("")
                .append("&").append("PRODUCTDESC").append("=").append(payModel.getPRODUCTDESC())
                .append("&").append("PRODUCTID").append("=").append("04")
                .append("&").append("ENCODETYPE").append("=").append("1")
                .append("&").append("").append("=").append(payModel.getBACKMERCHANTURL())
                .append("&").append("RISKCONTROLINFO").append("=").append(getRiskControlInfo(payModel, goodsCount))
                .append("&").append("MAC").append("=").append(getMac(payModel, key, getRiskControlInfo(payModel, goodsCount)));

        // Logs the full body, MAC included, at debug level.
        Log.d(TAG, "orderParams:  " + sb.toString() );
        return sb.toString();
    }

    /**
     * Multiplies the yuan string by 100 and sets scale 0 with no rounding mode, so any fraction of
     * a fen throws ArithmeticException. For example, 12.50 becomes 1250.00 and then 1250, while
     * 12.345 gives 1234.500 and throws. Null, or text that BigDecimal cannot parse, also throws.
     * initParams formats the amount with two decimals before it gets here.
     */
    private static String yuan2Fen(String orderamount) {
        return new BigDecimal(orderamount).multiply(new BigDecimal("100")).setScale(0).toString();
    }

    /**
     * Builds a new RiskControlInfo on every call and serializes it with fastjson. Subject and
     * goods count come from the arguments, service_cardno from the current customer's mobile, and
     * the remaining fields are fixed. CustomerSession.customer must be non-null.
     */
    private static String getRiskControlInfo(EasyPayModel payModel, int goodsCount) {
        RiskControlInfo riskControlInfo = new RiskControlInfo();
        riskControlInfo.setService_identify("");
        riskControlInfo.setBoby("");
        riskControlInfo.setGoods_count(goodsCount);
        riskControlInfo.setProduct_type("1");
        riskControlInfo.setSubject(payModel.getSUBJECT());
        riskControlInfo.setService_cardno(CustomerSession.customer.getMobile());

        // fastjson derives each JSON key from a getter name, e.g. getGoods_count becomes
        // goods_count, so renaming a getter changes the key that is sent and hashed into the MAC.
        String riskControlInfoStr = JSON.toJSONString(riskControlInfo);
        Log.d(TAG, "riskInfo:  " + riskControlInfoStr);
        return riskControlInfoStr;
    }

    /**
     * Bean behind the risk-control JSON; serialization reads its getters, and the builders never
     * call its toString.
     */
    private static class RiskControlInfo implements Serializable {
        private String service_identify;
        private String subject;
        private String product_type;
        private String boby;
        private int goods_count;
        private String service_cardno;

        public String getService_identify() {
            return service_identify;
        }

        public void setService_identify(String service_identify) {
            this.service_identify = service_identify;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getBoby() {
            return boby;
        }

        public void setBoby(String boby) {
            this.boby = boby;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public String getService_cardno() {
            return service_cardno;
        }

        public void setService_cardno(String service_cardno) {
            this.service_cardno = service_cardno;
        }

        @Override
        public String toString() {
            return "RiskControlInfo{" +
                    "service_identify='" + service_identify + '\'' +
                    ", subject='" + subject + '\'' +
                    ", product_type='" + product_type + '\'' +
                    ", boby='" + boby + '\'' +
                    ", goods_count=" + goods_count +
                    ", service_cardno='" + service_cardno + '\'' +
                    '}';
        }
    }

    /**
     * Joins six KEY=value pairs, ending with KEY set to the key argument, takes the MD5 hex of the
     * text and upper-cases it. For example,
     * MERCHANTID=m&ORDERSEQ=s&ORDERREQTRANSEQ=t&ORDERREQTIME=o&RISKCONTROLINFO={...}&KEY=k is
     * hashed. The riskControlInfo argument must be the same JSON text sent in the body for the MAC
     * to cover it. Unlike getSign, this result is upper-case.
     */
    private static String getMac(EasyPayModel payModel, String key, String riskControlInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("MERCHANTID").append("=").append(payModel.getMERCHANTID())
                .append("&").append("ORDERSEQ").append("=").append(payModel.getORDERSEQ())
                .append("&").append("ORDERREQTRANSEQ").append("=").append(payModel.getORDERREQTRANSEQ())
                .append("&").append("ORDERREQTIME").append("=").append(payModel.getORDERTIME())
                .append("&").append("RISKCONTROLINFO").append("=").append(riskControlInfo)
                .append("&").append("KEY").append("=").append(key);


        // If hashing throws, the stack trace is printed, and this initial value is upper-cased and
        // returned.
        String MAC = "";
        try {
            MAC = Md5Util.md5Hex(sb.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "MAC : " + MAC.toUpperCase());
        return MAC.toUpperCase() ;
    }

    /**
     * Builds the string passed to the payment client as KEY=value pairs joined by &, with values
     * appended as-is. SIGN is recomputed here by getSign instead of being read from the SIGN
     * field. Because SIGN sits in the middle, the pairs after it, from PRODUCTAMOUNT onward, are
     * sent but not covered by the signature. The key argument serves only for signing and does not
     * appear in the output.
     */
    public static String buildPayParams(EasyPayModel payModel, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append("SERVICE").append("=").append(payModel.getSERVICE())

                .append("&").append("MERCHANTID").append("=").append(payModel.getMERCHANTID())

                .append("&").append("MERCHANTPWD").append("=").append(payModel.getMERCHANTPWD())
                .append("&").append("SUBMERCHANTID").append("=").append("")

                .append("&").append("BACKMERCHANTURL").append("=").append(payModel.getBACKMERCHANTURL())
                .append("&").append("ORDERSEQ").append("=").append(payModel.getORDERSEQ())
                .append("&").append("ORDERREQTRANSEQ").append("=").append(payModel.getORDERREQTRANSEQ())
                .append("&").append("ORDERTIME").append("=").append(payModel.getORDERTIME())
                .append("&").append("ORDERVALIDITYTIME").append("=").append("")
                .append("&").append("CURTYPE").append("=").append(payModel.getCURTYPE())
                .append("&").append("ORDERAMOUNT").append("=").append(payModel.getORDERAMOUNT())
                .append("&").append("SUBJECT").append("=").append(payModel.getSUBJECT())
                .append("&").append("PRODUCTID").append("=").append("04")
                .append("&").append("PRODUCTDESC").append("=").append(payModel.getPRODUCTDESC())
                .append("&").append("CUSTOMERID").append("=").append(payModel.getCUSTOMERID())
                .append("&").append("SWTICHACC").append("=").append("true")
                .append("&").append("SIGN").append("=").append(getSign(payModel, key))
                .append("&").append("PRODUCTAMOUNT").append("=").append(payModel.getPRODUCTAMOUNT())
                .append("&").append("ATTACHAMOUNT").append("=").append("0.00")
                .append("&").append("ATTACH").append("=").append("")
                .append("&").append("ACCOUNTID").append("=").append("")
                .append("&").append("USERIP").append("=").append("")
                .append("&").append("BUSITYPE").append("=").append("04")
                .append("&").append("EXTERNTOKEN").append("=").append("")
                .append("&").append("APPID").append("=").append("1.4.0")
                .append("&").append("OTHERFLOW").append("=").append("01")
                .append("&").append("SIGNTYPE").append("=").append(payModel.getSIGNTYPE())
        ;

        return sb.toString();
    }

    /**
     * Takes the same keys, in the same order, as the pairs before SIGN in buildPayParams, then
     * appends KEY=key. It returns the MD5 hex of that text exactly as Md5Util produces it, with no
     * case change. Changing the order, a fixed value or a getter used here changes the signature,
     * and any unset field is hashed as the text null.
     */
    public static String getSign(EasyPayModel payModel, String key) {
        StringBuilder sb = new StringBuilder();
        String KEY = key;
        sb.append("SERVICE=").append(payModel.getSERVICE())
                .append("&MERCHANTID=").append(payModel.getMERCHANTID())
                .append("&MERCHANTPWD=").append(payModel.getMERCHANTPWD())
                .append("&SUBMERCHANTID=").append("")
                .append("&BACKMERCHANTURL=").append(payModel.getBACKMERCHANTURL())
                .append("&ORDERSEQ=").append(payModel.getORDERSEQ())
                .append("&ORDERREQTRANSEQ=").append(payModel.getORDERREQTRANSEQ())
                .append("&ORDERTIME=").append(payModel.getORDERTIME())
                .append("&ORDERVALIDITYTIME=").append(payModel.getORDERVALIDITYTIME())
                .append("&CURTYPE=").append(payModel.getCURTYPE())
                .append("&ORDERAMOUNT=").append(payModel.getORDERAMOUNT())
                .append("&SUBJECT=").append(payModel.getSUBJECT())
                .append("&PRODUCTID=").append("04")
                .append("&PRODUCTDESC=").append(payModel.getPRODUCTDESC())
                .append("&CUSTOMERID=").append(payModel.getCUSTOMERID())
                .append("&SWTICHACC=").append("true")
                .append("&KEY=").append(KEY)
        ;

        // If hashing throws, the stack trace is printed and this initial value is returned.
        String sign = "";
        try {
            sign = Md5Util.md5Hex(sb.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Logs the computed sign at info level.
        Log.i(TAG,"" + sign);
        return sign;
    }
}

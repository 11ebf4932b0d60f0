/*
 * Pulls resultStatus out of a raw Alipay result string once parse has run. Before parse, or for
 * null input, the status stays null.
 */
package app.zalletix.sdk.pay;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}。
 * resultStatus：9000 成功，8000 处理中，6001 用户取消，其他为失败。
 */
public class PayResult {

    private static final String STATUS_PREFIX = "resultStatus={";

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        // Splits on ';' and takes the text inside the braces: "resultStatus={9000};memo={}" yields
        // "9000". A later matching part overwrites an earlier one.
        for (String part : rawResult.split(";")) {
            if (part.startsWith(STATUS_PREFIX) && part.endsWith("}")) {
                resultStatus = part.substring(STATUS_PREFIX.length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

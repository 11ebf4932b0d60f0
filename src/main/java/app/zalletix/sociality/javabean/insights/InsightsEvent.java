/*
 * An empty marker object with no fields; its type alone is the signal.
 */
package app.zalletix.sociality.javabean.insights;

//刷新动态信息
public class InsightsEvent {
    public InsightsEvent() {
    }
}

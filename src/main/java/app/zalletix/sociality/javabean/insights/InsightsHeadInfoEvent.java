/*
 * Another field-free marker, distinct in type from InsightsEvent.
 */
package app.zalletix.sociality.javabean.insights;

//刷新动态头部信息
public class InsightsHeadInfoEvent {
    public InsightsHeadInfoEvent() {
    }
}

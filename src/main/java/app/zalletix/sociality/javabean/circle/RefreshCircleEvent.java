/*
 * A field-free marker object; only its type carries information.
 */
package app.zalletix.sociality.javabean.circle;

//刷新圈子信息
public class RefreshCircleEvent {
    public RefreshCircleEvent() {
    }
}

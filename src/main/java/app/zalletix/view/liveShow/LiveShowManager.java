package app.zalletix.view.liveShow;

/**
 * 直播管理，App 启动时创建并持有（App.getLiveShowManager()）；工程中没有调用它的成员。
 */
public class LiveShowManager {
}

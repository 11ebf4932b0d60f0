package app.zalletix.center;

import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.view.shoppingcart.CartParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车事件的发送
 */
public class CartEventPoster {
    // 双重检查锁的单例模式实现
    private static volatile CartEventPoster instance;
    public static CartEventPoster getInstance(){
        // volatile lets the unlocked check see only a fully built instance.
        if (instance == null){
            synchronized (CartEventPoster.class){
                if (instance == null){
                    instance = new CartEventPoster();
                }
            }
        }
        return instance;
    }
    private CartEventPoster(){}

    /**
     * 购物车刷新
     */
    public void postCartRefresh(){
        // RefreshFlag is an inner class, so creating it needs a CartParams instance. A fresh one
        // is made on every post.
        CartParams cartParams = new CartParams();
        CartParams.RefreshFlag event = cartParams.new RefreshFlag(true);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 购物车状态改变
     */
    public void postCartStateChange(){
        // CheckFlag is also inner, so it needs a fresh CartParams too.
        CartParams cartParams = new CartParams();
        CartParams.CheckFlag event = cartParams.new CheckFlag(true);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 窗口状态发送
     */
    public void postWindowShowing(){
        WindowShowingEvent event = new WindowShowingEvent();
        EventBus.getDefault().post(event);
    }
}

/*
 * Extends the pull-to-refresh RecyclerView wrapper so it builds its own vertical
 * LinearLayoutManager and an adapter over an empty list. Callers reach these through getAdapter
 * and getLayoutManager and refill the adapter through setData. dispatchTouchEvent watches every
 * gesture before handing it on to the parent class unchanged. When the finger moves down past the
 * touch slop while the list is at its top, it reports onStart once. When that same gesture lifts
 * or is cancelled, it reports onEnd. Item visibility checks use the layout manager's first and
 * last visible positions.
 */
package app.zalletix.view.newrecyclerview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh list of the custom pages (home, discovery): a vertical RecyclerView holding its
 * own BaseRecyclerAdapter of modules. OnStartPullListener hears when a downward pull starts at
 * the top of the list and when the finger lifts.
 */
public class PullToRefreshRecycleViewEx extends PullToRefreshRecyclerView {

    private BaseRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private OnStartPullListener onStartPullListener;
    /**
     * Y of the latest ACTION_DOWN, the origin against which downward movement is measured.
     */
    private float downY;
    /**
     * True between the onStart and the onEnd of one gesture, so each is reported at most once per
     * pull.
     */
    private boolean pulling;

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context);
        // The adapter starts on an empty list and setData later refills it in place, so the
        // RecyclerView keeps the same adapter.
        adapter = new BaseRecyclerAdapter(new ArrayList<BaseDataBean>(), context);
        getRefreshableView().setLayoutManager(layoutManager);
        getRefreshableView().setAdapter(adapter);
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Replaces the modules shown. */
    public void setData(List<BaseDataBean> list) {
        adapter.resetData(list);
    }

    /** Shows the refreshing state as the first load starts. */
    public void firstRefreshing() {
        setRefreshing();
    }

    public void removeOnRefreshListener() {
        // The cast selects which setOnRefreshListener overload receives the null.
        setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<RecyclerView>) null);
    }

    /** Whether the item at position is at least partly on screen. */
    public boolean isADBannerVisiable(int position) {
        // Both bounds are inclusive, so partly shown items count: with items 2 to 5 on screen,
        // position 5 gives true and 6 gives false.
        return position >= layoutManager.findFirstVisibleItemPosition()
                && position <= layoutManager.findLastVisibleItemPosition();
    }

    public void setOnStartPullListenr(OnStartPullListener listener) {
        this.onStartPullListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each new gesture starts as not pulling.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Three conditions must hold. The pull is not yet reported in this gesture. The
                // finger has moved down more than the system touch slop, for example 24px against
                // a slop of 16px. The list is at its top, where canScrollVertically(-1) is false.
                if (!pulling && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !getRefreshableView().canScrollVertically(-1)) {
                    pulling = true;
                    if (onStartPullListener != null) {
                        onStartPullListener.onStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onEnd only follows a gesture that fired onStart; plain taps and scrolls end
                // without a callback.
                if (pulling) {
                    pulling = false;
                    if (onStartPullListener != null) {
                        onStartPullListener.onEnd();
                    }
                }
                break;
            default:
                break;
        }
        // Every event still goes to the parent class, so the refresh behaviour is the same whether
        // or not a listener is set.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnStartPullListener {
        void onStart();

        void onEnd();
    }
}

/*
 * Shows two previews of circles: the user's own circles in a grid (list type "1", 4 items) and
 * suggested circles in a list (list type "4", 10 items). initView registers for EventBus events,
 * binds the views and installs the cell-rendering callbacks. initData then fires one request per
 * type, and each response fills its own adapter or shows an empty text. The "show more" views open
 * the full list for the same type. A PauseEvent reloads only the own-circle grid; if the fragment
 * is hidden, the reload waits in forceUpdate until onFragmentVisibleChange reports it visible.
 */
package app.zalletix.sociality.mainPage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.PauseEvent;
import app.zalletix.sociality.javabean.circle.CircleBean;
import app.zalletix.sociality.javabean.circle.CircleListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主板块--圈子陈列页
 */
public class MainCircleFragment extends LazyFragment {

    @Bind(R.id.mCircleshowMoreTv)
    TextView mCircleshowMoreTv;
    /**
     * The same string is sent as the list type to the server and passed to openCircleList;
     * getCircleList tells the two requests apart by comparing against these constants with equals.
     */
    public static final String MyCircleListType = "1";
    /**
     * Four items fill the grid preview; any list type other than AttendCircleListType also gets
     * this size.
     */
    private static final int MyCirclePageSize = 4;
    @Bind(R.id.mAttendToLikeshowMoreTv)
    TextView mAttendToLickshowMoreTv;
    public static final String AttendCircleListType = "4";
    private static final int AttendToLickPageSize = 10;
    @Bind(R.id.mGridView)
    ExactlyGridView mGridView;
    @Bind(R.id.mCirclrEmptyTeViewView)
    TextView mCirclrEmptyTeViewView;
    @Bind(R.id.mListView)
    ExactlyListView mListView;
    @Bind(R.id.attendToLikeEmptyView)
    TextView attendToLikeEmptyView;
    /**
     * Both adapters exist from construction and are attached in initView; each response replaces
     * their contents through setData.
     */
    U1CityAdapter<CircleBean> myCircleAdapter = new U1CityAdapter();
    U1CityAdapter<CircleBean> attendToLickAdapter = new U1CityAdapter<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView from failing; onDestroy unregisters under the matching check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The bound fields are null until this call, so it must come before the setAdapter calls
        // below and before any response handler touches the views.
        ButterKnife.bind(this, view);
        mGridView.setAdapter(myCircleAdapter);
        myCircleAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int i, View convertView, ViewGroup viewGroup) {
                // The row's item is captured as final so the click listener opens this row's
                // circle; the listener is set again on every call, so a recycled view never keeps
                // a stale circle.
                final CircleBean circle = myCircleAdapter.getItem(i);

                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_grid, null);
                }
                ImageView iconIv = ViewHolderUtils.getView(convertView, R.id.iconIv);
                TextView mCircleTitleTv = ViewHolderUtils.getView(convertView, R.id.mCircleTitleTv);
                TextView mNumTv = ViewHolderUtils.getView(convertView, R.id.numTv);
                String circleName = circle.getCircleName();
                // A null name is shown as empty text, but the click listener still passes the
                // original getCircleName value. A name of 5 or more characters shows its first 4
                // plus "...": "ABCDEFG" becomes "ABCD..." and "ABCDE" becomes "ABCD...", while
                // "ABCD" is shown unchanged.
                if(circleName==null) circleName="";
                mCircleTitleTv.setText(circleName.length() >= 5 ? circleName.substring(0, 4) + "..." : circleName);

                int num = circle.getCommunityTopicNum();
                // A count of 0 or less makes the view INVISIBLE, so it still takes up its space in
                // the cell and the layout does not shift.
                if (num<=0) {
                    mNumTv.setVisibility(View.INVISIBLE);
                } else {
                    mNumTv.setVisibility(View.VISIBLE);
                    mNumTv.setText("+" + circle.getCommunityTopicNum());
                }
                // This is the text that stays on screen; a count of 3 displays "3". For a count of
                // 0, the text is set while the view remains hidden.
                mNumTv.setText(circle.getCommunityTopicNum() + "");
                ImageLoader.getInstance().loadImage(circle.getCircleIconUrl(), R.drawable.ic_default_rectangle, iconIv);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageNavigator.openCircles(getActivity(), circle.getCircleName(), circle.getCircleId());
                    }
                });
                return convertView;
            }
        });
        mListView.setAdapter(attendToLickAdapter);
        attendToLickAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int i, View convertView, ViewGroup viewGroup) {
                final CircleBean circle = attendToLickAdapter.getItem(i);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_list, null);
                }
                ImageView iconIv = ViewHolderUtils.getView(convertView, R.id.iconIv);
                TextView mTitleTv = ViewHolderUtils.getView(convertView, R.id.mTitleTv);
                TextView mSubTitleTv = ViewHolderUtils.getView(convertView, R.id.mSubTitleTv);
                String circleName = circle.getCircleName();
                if(circleName==null) circleName="";
                // Titles use the same 5-character truncation rule as the grid; the description is
                // shown uncut.
                mTitleTv.setText(circleName.length() >= 5 ? circleName.substring(0, 4) + "..." : circleName);
                mSubTitleTv.setText(circle.getCircleDescription());
                ImageLoader.getInstance().loadImage(circle.getCircleIconUrl(), R.drawable.ic_default_rectangle, iconIv);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PageNavigator.openCircles(getActivity(), circle.getCircleName(), circle.getCircleId());
                    }
                });
                return convertView;
            }
        });
    }

    @Override
    protected boolean hastitle() {
        return false;
    }


    @OnClick({R.id.mCircleshowMoreTv, R.id.mAttendToLikeshowMoreTv})
    public void showMoreClick(View vv) {
        // The tapped view's id picks the list type, so each "show more" opens the full list of the
        // same kind its preview loaded.
        switch (vv.getId()) {
            case R.id.mCircleshowMoreTv:
                PageNavigator.openCircleList((Context) getActivity(), MyCircleListType);
                break;
            case R.id.mAttendToLikeshowMoreTv:
                PageNavigator.openCircleList((Context) getActivity(), AttendCircleListType);
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests run independently and may answer in either order; each handler touches
        // only its own views, chosen by the listType it captured.
        getCircleList(MyCircleListType);
        getCircleList(AttendCircleListType);
    }

    private void getCircleList(final String listType) {
        // For example, "1" gives pageSize 4 and "4" gives 10; the request always asks for page 1.
        int pageSize = MyCirclePageSize;
        if (listType.equals(AttendCircleListType))
            pageSize = AttendToLickPageSize;
        //1：查询的自己所有圈子的列表数据，4：查询的自己可能喜欢的圈子数据
        EasySupportApi.getInstance().getCircleList("" + CustomerSession.getCurrentCustomerId(), listType, "",
                1, pageSize, new SafeApiRequest(getActivity()) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        stopLoading();
                        CircleListBean bean = new JsonHelper<CircleListBean>().fromJson(response.getResult(), CircleListBean.class);
                        if (listType.equals(MyCircleListType)) {
                            mCircleshowMoreTv.setVisibility(View.VISIBLE);
                            // An empty own-circle list hides the grid, shows the empty text and
                            // opens the recommend-attend page. This happens on every empty
                            // response, including the reloads triggered by PauseEvent.
                            if (bean.getRows().size() <= 0) {
                                mGridView.setVisibility(View.GONE);
                                mCirclrEmptyTeViewView.setVisibility(View.VISIBLE);
                                PageNavigator.openRecommendAttend(MainCircleFragment.this.getContext());
                            } else {
                                mGridView.setVisibility(View.VISIBLE);
                                mCirclrEmptyTeViewView.setVisibility(View.GONE);
                                myCircleAdapter.setData(bean.getRows());
                            }
                        } else if (listType.equals(AttendCircleListType)) {
                            // Both "show more" views are made visible only once their response
                            // arrives, and they stay visible even when the list is empty.
                            mAttendToLickshowMoreTv.setVisibility(View.VISIBLE);
                            if (bean.getRows().size() <= 0) {
                                mListView.setVisibility(View.GONE);
                                attendToLikeEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                mListView.setVisibility(View.VISIBLE);
                                attendToLikeEmptyView.setVisibility(View.GONE);
                                attendToLickAdapter.setData(bean.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFinish2(int serviceCode) {
                        stopLoading();
                    }
                });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_circle;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Set when a PauseEvent arrives while the fragment is hidden, and cleared by
     * onFragmentVisibleChange when it issues the deferred reload.
     */
    private boolean forceUpdate;//关注状态有改变

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which lets the reload's response
     * handler update views; only the own-circle list is reloaded, never the suggested one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionChanged(PauseEvent pauseEvent) {
        if (isFragmentVisible) {
            getCircleList(MyCircleListType);
        } else {
            forceUpdate = true;
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The flag is cleared before the request, so several events received while hidden
            // cause just one reload: three PauseEvents followed by one show give a single
            // getCircleList call.
            if (forceUpdate) {
                forceUpdate = false;
                getCircleList(MyCircleListType);
            }
        }
    }
}

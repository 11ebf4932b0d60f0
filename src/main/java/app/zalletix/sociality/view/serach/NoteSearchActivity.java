/*
 * Runs the community note search screen. It shows a suggestion panel with hot keywords from the
 * server and the customer's search history from the local cache, plus a staggered grid of matching
 * notes. Pressing the editor action, or tapping a hot or history tag, goes through GoSearch, which
 * sets keyWord and startSearchAction so that onDataPrepare sends the note-list request to
 * CirclePresenter. Results come back in showReqNoteList, which swaps the panel for the result
 * layout and saves the query to history. Likes go through CircleTipPresenter, and saveLoveSuccess
 * then reloads the list and can open the liked note's detail page.
 */
package app.zalletix.sociality.view.serach;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.BaseBean;
import app.zalletix.sociality.presenter.CirclePresenter;
import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.search.RecommendHotNoteListBean;
import app.zalletix.sociality.presenter.circle.CircleTipPresenter;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 社区笔记搜索界面
 */

public class NoteSearchActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements CircleContract.TipView,CircleContract.View {
    private CirclePresenter mCirclePresenter;
    private CircleContract.TipPresenter tipPresenter;
    /**
     * Page-direction flag from the latest onDataPrepare call, passed on to
     * executeOnLoadDataSuccess when results arrive.
     */
    private boolean isDrawDown;
    private TextView title_search_cancel_tv;
    private ClearEditText searchCet;
    /**
     * Second edit box that GoSearch gives focus to, which takes focus away from searchCet.
     */
    private ClearEditText focusCet;

    private List<CircleNoteBean> listSeatchNotes = new ArrayList<>();
    private ScrollView searchScrollView;
    private LinearLayout searchLl;
    /**
     * Set by saveLoveSuccess after a like. The next showReqNoteList clears it and opens the detail
     * page for successTopicId.
     */
    public boolean isLikeSuccessToDetail = false;
    private String successTopicId = "";

    private LayoutInflater layoutInflater;
    private RelativeLayout rl_search_content;
    private TextView searchHotTv;
    private TagFlowLayout mFlowLayout;
    private List<RecommendHotNoteListBean.RecommendHotNoteBean> hotNotes = new ArrayList<>();
    private List<BaseBean> histroyNotes = new ArrayList<>();
    private TextView searchTagTv;
    private int width;
    /**
     * History type under which this screen reads, saves and deletes its AppCacheDatabase entries.
     * Being static, it is shared by every instance.
     */
    private static String search_type = "1001";
    private TagFlowLayout mHistroyList;
    private ImageView iv_delete_histroy;
    /**
     * Current query, sent with each note-list request and emptied when the search box is cleared.
     */
    private String keyWord = "";
    /**
     * Stays false until a search starts, so onDataPrepare sends no request before the first
     * search.
     */
    private boolean startSearchAction = false;
    private View searchEmpty;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // Window features have to be requested before content is added, so this comes before the
        // call that passes the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_note_search, 0);
        // Undone in onDestroy. The empty onEvent subscriber below gives EventBus a method to
        // register.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The hot-keyword callback also draws the history tags from histroyNotes, which
        // getHistroyData fills from the database.
        getHotNote();
        getHistroyData();
        mCirclePresenter = new CirclePresenter(this);
        tipPresenter = new CircleTipPresenter(this);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Without a started search there is no keyword to query, so nothing is requested.
        // getIndexPage and getPageSize supply the paging.
        if (startSearchAction) {//开始搜索
            mCirclePresenter.reqNoteList(CustomerSession.getCurrentCustomerId() + "", "2", "", "", keyWord, getIndexPage(), getPageSize());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().sendMessage(this);
        // Mirrors onCreate: drops the EventBus registration and ButterKnife bindings, then removes
        // the activity from App's list.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
        layoutInflater = LayoutInflater.from(this);

        initFlowLayout();


        // Pull-to-refresh gestures are turned off, so loads come only from searches and like
        // callbacks.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        title_search_cancel_tv = (TextView) findViewById(R.id.title_search_cancel_tv);
        // 标题颜色
        title_search_cancel_tv.setTextColor(Color.parseColor(""));
        title_search_cancel_tv.setTextSize(14);
        title_search_cancel_tv.setText("");

        searchCet = (ClearEditText) findViewById(R.id.title_search_cet);
        // 搜索框提示
        searchCet.setHint(new SpannableString(""));
        searchCet.setHintTextColor(Color.parseColor(""));
        focusCet = (ClearEditText) findViewById(R.id.title_search_focus_cet);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        // Gaining focus reopens the suggestion panel with its hot and history tags over the
        // results.
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchScrollView.setVisibility(View.VISIBLE);
                }
            }
        });

        // A touch also reopens the panel and makes the box focusable again, undoing the
        // setFocusable(false) from a search_hide_rl click. Returning false lets the edit box
        // handle the touch as usual.
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    searchScrollView.setVisibility(View.VISIBLE);
                }
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);
                return false;
            }
        });

        // Once the clear button has emptied the box, the grid is cleared, the results are replaced
        // by the suggestion panel, and keyWord is reset so later loads carry no old query.
        searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                if (StringUtils2.isEmpty("" + searchCet.getText())) {
                    getAdapter().clear();
                    searchScrollView.setVisibility(View.VISIBLE);
                    searchLl.setVisibility(View.GONE);
                    keyWord = "";
                }
            }
        });
        // Second clear path that does the same panel swap but leaves the adapter and keyWord as
        // they are.
        searchCet.setAction(new ClearEditText.SetClearTextNullAction() {
            @Override
            public void action() {
                if (StringUtils2.isEmpty(searchCet.getText() + "".trim())) {
                    searchScrollView.setVisibility(View.VISIBLE);
                    searchLl.setVisibility(View.GONE);
                }
            }
        });

        searchScrollView = (ScrollView) findViewById(R.id.search_scrollView);
        searchLl = (LinearLayout) findViewById(R.id.activity_search_ll);
        // Runs after searchScrollView is assigned, because the focus listener set above uses it.
        searchCet.requestFocus();
        initEmptyView();
    }

    private void initFlowLayout() {
        searchTagTv = (TextView) findViewById(R.id.search_tag_tv);
        rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);
        searchHotTv = (TextView) findViewById(R.id.hot_tv);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.search_flow_layout);
        mHistroyList = (TagFlowLayout) findViewById(R.id.search_histroy);
        iv_delete_histroy = (ImageView) findViewById(R.id.iv_delete_histroy);
        width = (DensityUtils.getScreenWidth(this) - 30) / DensityUtils.dip2px(this, 13);
    }

    private void showFlowLayout() {
        searchHotTv.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void initEmptyView() {
        ImageView iv_empty = (ImageView) findViewById(R.id.empty_view_iv);
        iv_empty.setImageResource(R.drawable.empty_image_order);

        TextView tv_empty = (TextView) findViewById(R.id.empty_view_tv);
        tv_empty.setText("很遗憾没有找到～");
    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
            // Action id 4 or an Enter key event starts a search when the box has text, storing the
            // query trimmed. The panel is hidden on every editor action, and returning false
            // leaves the event to default handling.
            if (actionId == 4 || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                startSearchAction = true;
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                    keyWord = searchCet.getText().toString().trim();
                    GoSearch(keyWord);
                }
            }
            allHide();
            return false;
        }
    };


    /**
     * Writes the trimmed key into the box and moves focus to focusCet. startSearchAction has to be
     * true before getData(true), because onDataPrepare sends no request otherwise.
     */
    private void GoSearch(String key) {
        startSearchAction = true;
        keyWord = key;
        searchCet.setText(keyWord.trim());
        focusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    private void getHotNote() {
        // The parsed list replaces hotNotes only when it is non-empty, so an empty or missing list
        // keeps the earlier keywords. The hot tags, the delete-history click handler and the
        // history tags are then set up in that order.
        EasySupportApi.getInstance().getHotSearchKeyword(new SafeApiRequest(NoteSearchActivity.this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                RecommendHotNoteListBean expertNoteBean1 = new JsonParser2<>().parseObject(response.getResult(), RecommendHotNoteListBean.class);
                if (expertNoteBean1.getHotSearchKeyword() != null && expertNoteBean1.getHotSearchKeyword().size() > 0) {
                    hotNotes.clear();
                    hotNotes.addAll(expertNoteBean1.getHotSearchKeyword());
                }
                setFlowLayoutData();
                setOnDeleteHistroy();
                setFlowLayoutHistroyData();
            }

            @Override
            public void onFinish2(int requestStatus) {
            }
        });
    }

    private void setFlowLayoutData() {

        if (hotNotes.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<RecommendHotNoteListBean.RecommendHotNoteBean>(hotNotes) {

                @Override
                public View getView(TagFlowLayout parent, int position, RecommendHotNoteListBean.RecommendHotNoteBean favoriteItem) {
                    RecommendHotNoteListBean.RecommendHotNoteBean favoriteItem1 = favoriteItem;
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.item_note_flow_layout,
                            mFlowLayout, false);
                    tv.setText(favoriteItem1.getKeyword());
                    return tv;
                }
            });
            // A hot tag tap saves the keyword to history and searches it. insertDataBase and
            // GoSearch each call getData(true).
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    RecommendHotNoteListBean.RecommendHotNoteBean favoriteItem = hotNotes.get(position);
                    insertDataBase("" + favoriteItem.getKeyword());
                    GoSearch("" + favoriteItem.getKeyword());
                    allHide();
                    return true;
                }
            });
        } else {
            // With no hot keywords, both the heading and the tag layout are hidden.
            hideFlowLayout();
        }
    }

    private void getHistroyData() {
        // Empties the current list, then replaces the field with the database's history for the
        // current customer and search_type.
        histroyNotes.clear();
        histroyNotes = AppCacheDatabase.getInstance(this).getSearchHistoryLimit(CustomerSession.getCurrentCustomerId(),
                search_type);
    }

    private void setFlowLayoutHistroyData() {


        // A new adapter is built on each call, since histroyNotes may now be a different list
        // object.
        mHistroyList.setAdapter(new TagAdapter<BaseBean>(histroyNotes) {

            @Override
            public View getView(TagFlowLayout parent, int position, BaseBean favoriteItem) {
                BaseBean favoriteItem1 = favoriteItem;
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_note_flow_layout,
                        mHistroyList, false);
                tv.setText(favoriteItem1.getContent());
                return tv;
            }
        });
        // Tapping a history tag runs that entry's content as a new search.
        mHistroyList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                BaseBean favoriteItem = histroyNotes.get(position);
                GoSearch("" + favoriteItem.getContent());
                allHide();
                return true;
            }
        });

        // The delete icon shows only when there is history to delete.
        if (histroyNotes.size() > 0) {
            iv_delete_histroy.setVisibility(View.VISIBLE);
        } else {
            iv_delete_histroy.setVisibility(View.GONE);
        }
    }

    private void setOnDeleteHistroy() {

        // throttleFirst passes the first click and drops further clicks for 1.5 seconds, so one
        // burst of taps deletes once.
        RxView.clicks(iv_delete_histroy)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        deleteHistory(aVoid);
                    }

                    public void deleteHistory(Void aVoid) {
                        // The checks short-circuit: the database delete runs only when history is
                        // non-empty and a customer is logged in, and the rest runs only if at
                        // least one row was removed. For example, with three entries the delete
                        // returns 3, the list is reloaded, and if the reload comes back empty the
                        // tag layout is hidden.
                        if (histroyNotes.size() > 0 && CustomerSession.hasCustomer()
                                && AppCacheDatabase.getInstance(NoteSearchActivity.this).deleteSearchHistoryByType(CustomerSession
                                .getCurrentCustomerId(), search_type) > 0) {
                            ToastUtil.show(NoteSearchActivity.this,"");
                            getHistroyData();
                            if (mHistroyList.getAdapter() != null && histroyNotes.size() > 0) {
                                setFlowLayoutHistroyData();
                                mHistroyList.setVisibility(View.VISIBLE);
                            } else {
                                mHistroyList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void insertDataBase(String title) {
        /**
         * 保存到历史数据库
         */
        if (CustomerSession.customer != null) {
            AppCacheDatabase.getInstance(NoteSearchActivity.this)
                    .saveSearchHistoryWithType(title, CustomerSession.getCurrentCustomerId(), search_type);
        }

        keyWord = title;
        setFirstLoading(true);
        getData(true);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard through searchCet's window token after the default back handling, and
        // only while the input method is active.
        hideSoftInputFromWindow();
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputFromWindow() {
        Context context = searchCet.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    private void allHide() {
        // Hides only the suggestion panel; showReqNoteList sets the result layout's visibility.
        searchScrollView.setVisibility(View.GONE);
    }
    @OnClick({R.id.title_search_cancel_tv,R.id.search_hide_rl})
    public void onClick(View view){
        // Cancel ends the screen through finishAnimation. A search_hide_rl tap makes searchCet
        // unfocusable, which takes its focus away until a touch restores it.
        switch (view.getId()){
            case R.id.title_search_cancel_tv:
                finishAnimation();
                break;
            case R.id.search_hide_rl:
                searchCet.setFocusable(false);
                break;
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(String customEvent){
    }

    /**
     * Height ratio per grid position. The map is static, so a position keeps its height across
     * re-binds and across instances of this screen.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private Random mRandom;
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final CircleNoteBean note = (CircleNoteBean) getAdapter().getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_grid_tip_layout, null);
        }

        DynamicHeightImageView thumb = (DynamicHeightImageView) ViewHolderUtils.findViewById(convertView, R.id.mTipIv);
        TextView title = (TextView) ViewHolderUtils.findViewById(convertView, R.id.mTipTitleTv);
        ImageView avatar = (ImageView) ViewHolderUtils.findViewById(convertView, R.id.mAuthorLogoIv);
        TextView authorName = (TextView) ViewHolderUtils.findViewById(convertView, R.id.mAuthorTv);
        TextView like = (TextView) ViewHolderUtils.findViewById(convertView, R.id.mLikeTv);

        title.setText(note.getTitle());
        authorName.setText(note.getPublishNickName());
        like.setText(note.getLoves() + "");
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openNoteDetailWithCircle(NoteSearchActivity.this, note.getTopicId(), note.getCircleInfoId(), "");
            }
        });

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A note whose isLoves is "1" sends "cancle" and any other note sends "like". The
                // result comes back in saveLoveSuccess.
                tipPresenter.SaveTopicLoves(note.getTopicId(), note.getCircleInfoId(), note.getIsLoves().equals("1") ? "cancle" : "like");
            }
        });

        // The image keeps the same proportions for a position on every bind because
        // getPositionRatio caches the ratio.
        thumb.setHeightRatio(getPositionRatio(position));
        ImageLoader.getInstance().display(note.getFirstImageUrl(), R.drawable.ic_default_square, thumb);
        ImageLoader.getInstance().display(note.getPublishAvatarUrl(), R.drawable.img_default_customer, R.color.round_image_border, avatar);

        return convertView;
    }

    private double getPositionRatio(final int position) {
        // Zero marks a position with no ratio yet. Generated ratios are at least 1.0, so a stored
        // ratio is never mistaken for a missing one.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the columns height
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // nextDouble is in [0,1), so the ratio falls in [1.0,1.5). For example, 0.4 gives 0.2 +
        // 1.0 = 1.2.
        return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5 the width
    }

    @Override
    public void toastMeassage(String message) {

    }

    @Override
    public void saveLoveSuccess(String type,String topicId) {
        // After a like, the topic id is stored and the flag set so the reload below opens that
        // note's detail. After "cancle" a toast confirms it. Either way the list reloads through
        // getData(true).
        if(type.equals("like")){
            successTopicId = topicId;
            isLikeSuccessToDetail = true;
        }else if(type.equals("cancle")){
            ToastUtil.show(this,"点赞已取消！");
        }
        getData(true);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void showEroor(String errorMsg) {
        ToastUtil.show(this,errorMsg+"");
    }

    @Override
    public void showReqCircleInfo(CircleDetailBean bean) {

    }

    @Override
    public void showReqAttention(String msg) {

    }

    @Override
    public void showReqNoteList(CircleNoteListBean bean) {
        // A pending like is used up here: the flag is cleared before navigating, so later results
        // do not reopen the page.
        if(isLikeSuccessToDetail){
            isLikeSuccessToDetail = false;
            PageNavigator.openNoteDetail(this, successTopicId); //跳转到笔记详情页面
        }

        // Both branches show the result layout and hide the suggestion panel. A zero total passes
        // null rows and a count of 0.
        if (bean.getTotal() > 0) {
            searchLl.setVisibility(View.VISIBLE);
            searchScrollView.setVisibility(View.GONE);

            executeOnLoadDataSuccess(bean.getRows(), bean.getTotal(), isDrawDown);
        } else {
            searchLl.setVisibility(View.VISIBLE);
            searchScrollView.setVisibility(View.GONE);
            executeOnLoadDataSuccess(null, 0, isDrawDown);
        }

        // Saves the query text to history for a logged-in customer, then reloads the history and
        // redraws it when an adapter already exists and entries remain.
        if(!isLikeSuccessToDetail){
            /**
             * 保存到历史数据库
             */
            if (!StringUtils2.isEmpty(searchCet.getText().toString().trim())) {
                if (CustomerSession.customer != null) {
                    AppCacheDatabase.getInstance(this)
                            .saveSearchHistoryWithType(searchCet.getText().toString().trim(), CustomerSession.getCurrentCustomerId(),
                                    search_type);
                    getHistroyData();
                    if (mHistroyList.getAdapter() != null && histroyNotes.size() > 0) {
                        setFlowLayoutHistroyData();
                    }
                }
            }
        }

    }
}

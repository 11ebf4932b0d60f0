/*
 * Shows popular notes in a pull-to-refresh staggered grid. onDataPrepare asks CirclePresenter for
 * a page of notes, and the presenter's showReqNoteList callback passes the rows to
 * executeOnLoadDataSuccess. Each cell gets a random image height ratio that is stored per
 * position, so it stays the same on redraw. Tapping the like count records the note and calls the
 * tip presenter. saveLoveSuccess then reloads the list, and after a successful "like" the next
 * showReqNoteList opens that note's detail page.
 */
package app.zalletix.sociality.mainPage;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.presenter.circle.CircleTipPresenter;
import app.zalletix.sociality.presenter.CirclePresenter;

import butterknife.ButterKnife;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsLazyFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.Random;

/**
 * 主板块--热门推荐陈列页
 */
public class MainSocialFragment extends BaseAbsLazyFragment<PullToRefreshStaggeredGridView>
        implements CircleContract.TipView  ,CircleContract.View{

    /**
     * 生成随机高度
     */
    private Random mRandom;

    private CirclePresenter mCirclePresenter;
    /**
     * The map is static, so the ratios are shared by every instance of this fragment and survive
     * its recreation; they are keyed by adapter position, not by note.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray();

    /**
     * 是否下拉
     */
    private boolean isDrawDown;

    private CircleContract.TipPresenter tipPresenter;
    /**
     * Set by saveLoveSuccess for type "like" and consumed by the next showReqNoteList, which
     * clears it and opens the detail of currentHandleTip.
     */
    public boolean isLikeSuccessToDetail=false;
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The flag is stored because the list arrives later in showReqNoteList, which needs it to
        // decide how executeOnLoadDataSuccess applies the page.
        this.isDrawDown = isDrawDown;
        mCirclePresenter.reqNoteList(""+ CustomerSession.getCurrentCustomerId(),
                "0","","","",getIndexPage(),getPageSize());
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_social_hot_tip;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this,view);
        super.initView();

        initAdapter();
    }

    @Override
    public void initData() {
        // Both presenters are created before super.initData(), so they already exist if the base
        // class starts a load from there through onDataPrepare.
        mCirclePresenter=new CirclePresenter(this);
        tipPresenter=new CircleTipPresenter(this);
        super.initData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible){
            // Every time the fragment becomes visible it reloads, with isDrawDown set to true.
            isDrawDown=true;
            getData(true);
        }
    }

    private CircleNoteBean currentHandleTip=null;//当前操作的点赞条目
    @Override
    public View onGetView(int i, View convertView, ViewGroup viewGroup) {
        final CircleNoteBean circleNote = (CircleNoteBean) getAdapter().getItem(i);
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_tip_layout, null);
        }
        DynamicHeightImageView mTipIv = ViewHolderUtils.getView(convertView, R.id.mTipIv);
        TextView mTipTitleTv = ViewHolderUtils.getView(convertView, R.id.mTipTitleTv);
        ImageView mAuthorLogoIv = ViewHolderUtils.getView(convertView, R.id.mAuthorLogoIv);
        TextView mAuthorTv = ViewHolderUtils.getView(convertView, R.id.mAuthorTv);
        TextView mLikeTv = ViewHolderUtils.getView(convertView, R.id.mLikeTv);

        mTipTitleTv.setText(circleNote.getTitle());
        mAuthorTv.setText(circleNote.getPublishNickName());
        mLikeTv.setText(""+circleNote.getLoves());
        // Index 0 of getCompoundDrawables is the left drawable; its level becomes 1 for a liked
        // note and 0 otherwise.
        mLikeTv.getCompoundDrawables()[0].setLevel(circleNote.getHasLike()?1:0);
        mTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageNavigator.openNoteDetail((Context) getActivity(),circleNote.getTopicId());
            }
        });
        mLikeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the most recently tapped note is kept, so a second tap before the reply
                // replaces it. saveLoveSuccess tests the same "like" and "cancle" strings sent
                // here.
                currentHandleTip=circleNote;
                tipPresenter.SaveTopicLoves(circleNote.getTopicId(),circleNote.getCircleInfoId(),
                        circleNote.getHasLike()?"cancle":"like");
            }
        });

        mTipIv.setHeightRatio(getPositionRatio(i));
        ImageLoader.getInstance().displayImage(circleNote.getFirstImageUrl(), R.drawable.ic_default_square, mTipIv);
        ImageLoader.getInstance().displayImage(circleNote.getPublishAvatarUrl(), R.drawable.img_default_customer,
                R.color.round_image_border, mAuthorLogoIv);

        return convertView;
    }

    private double getPositionRatio(final int position) {
        // A value of 0.0 means "not generated yet". Generated ratios are never below 1.0, so a
        // stored entry is always reused: if position 7 first gets 1.23, it gets 1.23 on every
        // later call.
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
        // nextDouble is in [0, 1); halving gives [0, 0.5) and adding 1 gives [1.0, 1.5), so a draw
        // of 0.6 yields 1.3.
        return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5
        // the width
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showEroor(String error) {

    }

    @Override
    public void showReqCircleInfo(CircleDetailBean infoBean) {

    }

    @Override
    public void showReqNoteList(CircleNoteListBean listBean) {
        executeOnLoadDataSuccess(listBean.getRows(), listBean.getTotal(), isDrawDown);
        // currentHandleTip is set by the like tap that led to saveLoveSuccess, which is the only
        // place the flag is set.
        if(isLikeSuccessToDetail){
            isLikeSuccessToDetail=false;
            PageNavigator.openNoteDetailWithCircle(getActivity(),currentHandleTip.getTopicId(),currentHandleTip.getCircleInfoId(),"");
        }

    }

    @Override
    public void showReqAttention(String s) {

    }

    @Override
    public void toastMeassage(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void saveLoveSuccess(String type,String msg) {
        // "like" sets the open-detail flag and "cancle" shows a toast; any type, including others,
        // then reloads the list from the first page.
        if(type.equals("like"))
            isLikeSuccessToDetail = true;
        else if(type.equals("cancle")){
            ToastUtil.showToast(getActivity(),"点赞已取消！");
        }
        getData(true);
    }
}

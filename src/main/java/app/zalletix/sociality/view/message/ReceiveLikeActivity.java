/*
 * Lists the likes on the customer's notes. It reuses the paged list screen of its parent and
 * changes only the title, the data request and the row view. onDataPrepare records whether this
 * load is a pull-down and asks the presenter for the page at indexPage. The presenter answers
 * through showTopicLikeList, which hands the rows and the saved flag back to the parent.
 */
package app.zalletix.sociality.view.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.message.SocialityLike;
import app.zalletix.sociality.presenter.message.SocialityMsgPresenter;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.List;

/**
 * 赞：the likes the customer's notes got, listed as ReceiveCommentActivity lists the comments.
 */
public class ReceiveLikeActivity extends ReceiveCommentActivity {

    private SocialityMsgPresenter likePresenter;
    /**
     * Kept between onDataPrepare and showTopicLikeList because the presenter callback does not
     * carry it. A second request sent before the first one answers overwrites it.
     */
    private boolean isDrawDown;

    @Override
    public void initView() {
        super.initView();
        likePresenter = new SocialityMsgPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText("赞");
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The customer id is turned into a string by appending an empty string, and paging uses
        // the parent's indexPage and page size.
        likePresenter.getTopicLikeList(this, CustomerSession.getCurrentCustomerId() + "", indexPage, getPageSize());
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.adapter_item_praise, null);
        }
        // Rows come from showTopicLikeList, so each item here is a SocialityLike. The cast is
        // needed because the parent's adapter is not typed to it.
        final SocialityLike bean = (SocialityLike) adapter.getItem(position);
        // The avatar and the note's first image are both requested resized to 266 through
        // ImageUrlUtils. The avatar is drawn as a circle.
        ImageLoader.getInstance().displayCircle(ImageUrlUtils.resize(this, bean.getAvatarUrl(), 266), R.drawable.img_default_customer, (ImageView) ViewHolderUtils.get(convertView, R.id.iv_pic));
        ImageLoader.getInstance().display(ImageUrlUtils.resize(this, bean.getFirstImageUrl(), 266), R.drawable.list_loading_goods2, (ImageView) ViewHolderUtils.get(convertView, R.id.iv_content_bg));
        ((TextView) ViewHolderUtils.get(convertView, R.id.tv_praiseer)).setText(bean.getNickName() + " 赞了你");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the liked note by its topic id.
                PageNavigator.openNoteDetail(ReceiveLikeActivity.this, bean.getCommunityTopicId());
            }
        });
        return convertView;
    }

    @Override
    public void showTopicLikeList(int totalSize, List<SocialityLike> results) {
        // Passes the rows, the size value and the pull-down flag saved in onDataPrepare on to the
        // parent's shared success handling.
        executeOnLoadDataSuccess(results, totalSize, isDrawDown);
    }
}

/*
 * Lists the signed-in customer's saved note drafts in a paged, pull-to-refresh list and opens the
 * publish screen for a tapped draft. onDataPrepare requests 20 drafts per page for the session's
 * customer id. standardCallback parses each page into NoteDraftListBean and hands its rows to the
 * base class, and onGetView binds each row's image, title and creation time. onResume reloads from
 * the start whenever the screen comes back after its first load.
 */
package app.zalletix.sociality.view.insights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.javabean.notedetail.NoteDraftListBean;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

public class DraftActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Last parsed page; its rows go straight to the adapter and are not read back from this field.
     */
    private NoteDraftListBean noteDraftListBean;
    /**
     * Stores the pull-down flag of the pending load for standardCallback, which passes it to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_draft, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of model indexes, so position 0 and any
                // out-of-range position are ignored; for example, position 1 opens model 0.
                if (position - 1 < 0 || position - 1 >= adapter.getModels().size()) {
                    return;
                }
                NoteDraftListBean.NoteDraftBean draftBean = (NoteDraftListBean.NoteDraftBean) adapter.getModels().get(position - 1);
                // The draft's topic and circle ids are enough to reopen it on the publish screen.
                PageNavigator.openPublishNote(DraftActivity.this, draftBean.getCommunityTopicId(), draftBean.getCommunitySocialCircleInfoId(), true, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No extra load is made while isFirstLoading() is true. Later, getData(true) reloads as if
        // pulled down, so returning from the publish screen refreshes the list.
        if(!isFirstLoading()){
            getData(true);
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // The session's customer id is turned into text by string concatenation before it is sent,
        // with a page size of 20.
        EasySupportApi.getInstance().getTopicDraftBoxList(CustomerSession.getCurrentCustomerId() + "", indexPage, 20, standardCallback);
    }

    private void initTopBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(18);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, and all three fields below are rebound each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.adapter_item_draft, null);
        }
        NoteDraftListBean.NoteDraftBean draft = (NoteDraftListBean.NoteDraftBean) adapter.getModels().get(position);
        ImageView ivPic = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_pic);
        TextView tvTitle = (TextView) ViewHolderUtils.get(convertView, R.id.tv_title);
        TextView tvTime = (TextView) ViewHolderUtils.get(convertView, R.id.tv_time);
        ImageLoader.getInstance().displayImage(draft.getFirstImageUrl(), R.drawable.list_loading_goods2, ivPic);
        // Concatenating with "" shows a null title or time as the text null instead of failing.
        tvTitle.setText("" + draft.getTitle());
        tvTime.setText("" + draft.getCreateTimeStr());
        return convertView;
    }

    SafeApiRequest standardCallback = new SafeApiRequest(this) {

        @Override
        public void onDataReceived(ApiResponse response) {
            JsonParser2 jsonParser = new JsonParser2();
            noteDraftListBean = (NoteDraftListBean) jsonParser.parse(response.getResult(), NoteDraftListBean.class);
            // A page with no row list is still reported, as a null list with total 0, so the base
            // class receives a result for every parsed page.
            if (noteDraftListBean.getRows() != null) {
                executeOnLoadDataSuccess(noteDraftListBean.getRows(), response.getTotal(), isDrawDown);
            } else {
                executeOnLoadDataSuccess(null, 0, isDrawDown);
            }
        }

        @Override
        public void onFinish2(int i) {
            // Ends the pull-to-refresh animation once the request finishes.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showRequestError(DraftActivity.this);
        }
    };
}

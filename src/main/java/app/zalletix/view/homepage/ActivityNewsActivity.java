/*
 * Lists a store's activity articles in a paged pull-to-refresh list and opens a tapped article's
 * H5 page. Paging is driven by BaseAbsActivity: onDataPrepare requests page getIndexPage() and
 * hands the parsed articles and total to executeOnLoadDataSuccess. It calls executeOnLoadFinish
 * from onFinish2. onGetView renders each model from getModels(), and onItemClick opens the article
 * with the same storeId the request used.
 */
package app.zalletix.view.homepage;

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
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.model.jsonanalyis.homepage.ArticleListAnalysis;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 门店活动资讯列表；点一条打开它的 H5 页
 */
public class ActivityNewsActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * Read from the "storeId" extra, defaulting to 0; used both as the request filter and when
     * opening an article.
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to App's list here and removed in onDestroy.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.layout_screen_ptr_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        storeId = getIntent().getIntExtra("storeId", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("活动资讯");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Pages hold 20 items in the base class's paging.
        setPageSize(20);
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Arguments in order are customer, business, page index, a fixed 0 and the store.
        EasySupportApi.getInstance().getActiveInfomationList(CustomerSession.getCurrentCustomerId(), CustomerSession.getBusinessId(),
                getIndexPage(), 0, storeId, new SafeApiRequest(this) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Parses the JSON with "total" as the count key and "itemWikipediaModel"
                        // as the list key.
                        ArticleListAnalysis analysis = new ArticleListAnalysis(response.getJson(), "total", "itemWikipediaModel");
                        // isDrawDown from the load that triggered this request is passed through
                        // unchanged.
                        executeOnLoadDataSuccess(analysis.getArticles(), analysis.getTotal2(), isDrawDown);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // Load-finished handling sits in onFinish2, apart from the success path in
                        // onDataReceived.
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_screen_text_row, parent, false);
        }
        // Reads the base class's model list by position; every model is cast to ArticleInfoBean.
        ArticleInfoBean article = (ArticleInfoBean) getModels().get(position);
        ImageLoader.getInstance().displayImage(article.getPicUrl(), (ImageView) convertView.findViewById(R.id.screen_row_iv));
        ((TextView) convertView.findViewById(R.id.screen_row_title_tv)).setText(article.getTitle());
        // Shows the time range when a start time exists, and the summary otherwise. For example,
        // start "05-01" with a null end gives "05-01 ~ ".
        String sub = StringUtils2.isEmpty(article.getStartTime()) ? StringUtils2.nullToEmpty(article.getSummary())
                : article.getStartTime() + " ~ " + StringUtils2.nullToEmpty(article.getEndTime());
        ((TextView) convertView.findViewById(R.id.screen_row_sub_tv)).setText(sub);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type-checked before the cast; any other item is ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ArticleInfoBean) {
            PageNavigator.openH5PageWithId(this, ((ArticleInfoBean) item).getArticleId(), storeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }
}

/*
 * Renders a home-page hot-news block: a rolling NoticeView showing up to three article titles,
 * plus an icon that opens the full news list. The layout is inflated lazily on the first
 * getItemView call, and setModel needs that to have happened because it writes to itemView,
 * container and noticeView. setModel (and setData) cache the model's article list so that
 * onNotieClick can map a tapped notice index back to its article and open it as an H5 page. Both
 * click paths choose the store id the same way: 0 when style is 1, otherwise the current store id
 * from AppPreferences.
 */
package app.zalletix.view.homepage.view.hotnews;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.homepage.base.BaseDynamicView;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.base.IDynamicView;
import app.zalletix.view.homepage.tradingAreaModel.ArticleInfoModel;
import app.zalletix.view.homepage.tradingAreaModel.StoreHotNewsModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotNewsItemView extends BaseDynamicView implements IDynamicRecyleItemView, NoticeView.OnNoticeClickListener {
    private View itemView;
    private NoticeView noticeView;
    private LinearLayout container;
    private StoreHotNewsModel hotNewsModel;
    List<ArticleInfoModel> articles;
    /**
     * Index of the last tapped notice; it indexes articles, whose first entries are the titles
     * handed to the notice view in the same order.
     */
    private int clickedPosition;
    /**
     * Starts at -1 so the first setModel call for any real adapter position always binds.
     */
    private int modelPosition = -1;
    /**
     * Style 1 sends store id 0 from both click paths; any other value sends the current store id.
     */
    private int style;
    private int storeId;
    private Activity hostActivity;

    public HotNewsItemView(Activity activity,int style) {
        super(activity);
        this.style = style;
        this.hostActivity = activity;
    }

    private void initView() {
        itemView = layoutInflater.inflate(R.layout.layout_hotnews_home, null);
        noticeView = (NoticeView) itemView.findViewById(R.id.hot_news_message_tv);
        noticeView.setOnNoticeClickListener(this);
        container = (LinearLayout) itemView.findViewById(R.id.hot_news_ll);
        // Icon tap logs an analytics event and opens ActivityNewsActivity, passing the chosen
        // store id as the "storeId" extra.
        itemView.findViewById(R.id.hot_news_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(hostActivity,"homeHotNews");
                Intent intent=new Intent(hostActivity,ActivityNewsActivity.class);
                storeId = style == 1 ? 0 : AppPreferences.getCurrentStoreId(activity);
                intent.putExtra("storeId",storeId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostActivity.startActivity(intent);
            }
        });
    }

    @Override
    public IDynamicView setData(TradingAreaBaseModel tradingAreaBaseModel) {
        // Casts to StoreHotNewsModel and only caches the articles; the notice view is refreshed by
        // setModel, not here.
        hotNewsModel = (StoreHotNewsModel) tradingAreaBaseModel;
        articles = hotNewsModel.getInnerModelList();
        return this;
    }

    @Override
    public View getItemView() {
        if (itemView == null) {
            initView();
        }
        return itemView;
    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean forceUpdate) {
        // The same position coming back without forceUpdate skips rebinding, so a row scrolled
        // back into view keeps its current notices.
        if (modelPosition != position || forceUpdate) {
            modelPosition = position;
            // A null model or an empty inner list hides both the row and its inner container
            // instead of showing an empty ticker.
            if (model != null && model.getInnerModelList().size() != 0) {
                container.setVisibility(View.VISIBLE);
                itemView.setVisibility(View.VISIBLE);
                hotNewsModel = (StoreHotNewsModel) model;
                articles = hotNewsModel.getInnerModelList();
                ArrayList<String> list = new ArrayList<>();
                int size = 0;
                // Caps the titles at three: 5 articles give size 3, 2 articles give size 2.
                if (articles.size() < 3) {
                    size = articles.size();
                } else {
                    size = 3;
                }
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        list.add(articles.get(i).getTitle());
                    }
                }
                noticeView.addNotice(list);
            } else {
                itemView.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNotieClick(int pos, String text) {

        // pos maps straight onto articles because the notice titles were taken from articles
        // starting at index 0.
        clickedPosition = pos;
        if (style == 1) {
            storeId = 0;
        } else {
            storeId =AppPreferences.getCurrentStoreId(activity);
        }
        // The article's wiki id is turned into a string by concatenation and opened with the store
        // id chosen above.
        PageNavigator.openH5PageWithId(activity,articles.get(clickedPosition).getItemWikipediaId()+"",storeId);

    }
}

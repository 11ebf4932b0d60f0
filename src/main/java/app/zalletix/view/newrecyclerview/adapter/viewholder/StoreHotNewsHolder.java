/*
 * Shows a store's hot-news strip: an icon, a rolling carousel of headlines, and an unread marker.
 * When there are no headlines, the item collapses to zero size. The constructor wires the
 * carousel's item click, which marks the item read, stores a per-news, per-customer read flag and
 * opens the article page. It also wires the carousel's showNotice callback and a tap on the strip
 * that opens the news list. bindData must run before any carousel click, since the click callback
 * reads infoBean. collapsed, savedWidth and savedHeight carry the original size from one bind to
 * the next.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class StoreHotNewsHolder {
    @Bind(R.id.hot_news_ll)
    LinearLayout hotNewsLl;
    @Bind(R.id.hot_news_iv)
    ImageView hotNewsIv;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView rollingCarouselNewsView;
    @Bind(R.id.hot_news_border_view)
    View hotNewsBorderView;
    @Bind(R.id.hot_news_message_note_tv)
    TextView hotNewsMessageNoteTv;
    @Bind(R.id.hot_news_border_tv)
    TextView hotNewsBorderTv;

    private InfoBean infoBean;
    private View rootView;
    /**
     * When this is 0, tapping the strip passes the current store id; any other value passes 0.
     */
    private int type;
    /**
     * This is the headline the carousel is currently showing, set in showNotice.
     */
    private InfoItemBean currentItem;
    /**
     * This is true while the root is shrunk. It stops a second empty bind from overwriting the
     * saved size with 0.
     */
    private boolean collapsed;
    private int savedWidth;
    private int savedHeight;

    private Context context;

    public StoreHotNewsHolder(View itemView, final Context context, int type) {
        this.type = type;
        this.context = context;
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                // The carousel's index is used directly as a position in the news list.
                if (infoBean.getModularDataList() != null && infoBean.getModularDataList().size() > 0) {
                    infoBean.getModularDataList().get(index).setHasRead(1);
                    hotNewsMessageNoteTv.setVisibility(View.INVISIBLE);
                    // The key joins the news id and the customer id; for example, news 12 and
                    // customer 7 give "FIRST_INDEX_STOREHOTNEWS_12_7". bindData reads this key
                    // back, so the read state survives rebinding and is kept separately for each
                    // customer.
                    com.sylarix.androidframe.framework.model.config.ConfigPrefs.putInt(context, "FIRST_INDEX_STOREHOTNEWS_" + infoBean.getModularDataList().get(index).getItemWikipediaId() + "_" + CustomerSession.getCurrentCustomerId(), 1);
                    // Concatenating with "" turns the id into the string the page opener takes.
                    PageNavigator.openH5PageWithId(context, (infoBean.getModularDataList().get(index).getItemWikipediaId() + ""), AppPreferences.getCurrentStoreId(context));
                }
            }

            @Override
            public void showNotice(int index) {
                if (infoBean != null && infoBean.getModularDataList() != null && infoBean.getModularDataList().size() > 0) {
                    currentItem = infoBean.getModularDataList().get(index);
                    // A hasRead of 0 means unread, so the marker is shown for that headline.
                    if (currentItem.getHasRead() == 0) {
                        hotNewsMessageNoteTv.setVisibility(View.VISIBLE);
                    } else {
                        hotNewsMessageNoteTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        hotNewsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "homeHotNews");
                int storeId = 0;
                // Only type 0 sends a real store id to the news list; every other type sends 0.
                if (type == 0) {
                    storeId = AppPreferences.getCurrentStoreId(context);
                }
                Intent intent = new Intent(context, ActivityNewsActivity.class);
                intent.putExtra("storeId", storeId);
                // NEW_TASK lets the activity start when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void bindData(BaseDataBean<InfoBean> bean) {
        infoBean = bean.getData();
        //初始化已读未读角标
        Observable.from(infoBean.getModularDataList()).map(new Func1<InfoItemBean, String>() {
            @Override
            public String call(InfoItemBean infoItemBean) {
                return infoItemBean.getItemWikipediaId() + "_" + com.sylarix.androidframe.framework.model.config.ConfigPrefs.getInt2(context, "FIRST_INDEX_STOREHOTNEWS_" + infoItemBean.getItemWikipediaId() + "_" + CustomerSession.getCurrentCustomerId(), 0);
            }
        }).subscribeOn(rx.schedulers.Schedulers.immediate()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                String newsId = s.split("_")[0];
                for (InfoItemBean infoItemBean : infoBean.getModularDataList()) {
                    if (infoItemBean.getItemWikipediaId().equals(newsId)) {
                        infoItemBean.setHasRead(NumberUtils.parseInt(s.split("_")[1]));
                    }
                }
            }
        });
        if (infoBean != null) {
            ImageLoader.getInstance().display(infoBean.getModularIcon(), R.drawable.img_hot_news, hotNewsIv);
            // If an earlier bind collapsed the item, the saved size is restored before it is shown
            // again.
            if (infoBean.getModularDataList().size() > 0) {
                if (null != rootView) {
                    if (collapsed) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                        params.height = savedHeight;
                        params.width = savedWidth;
                        rootView.setLayoutParams(params);
                        collapsed = false;
                    }
                    rootView.setVisibility(View.VISIBLE);
                }
                buildNewsViews(infoBean.getModularDataList());
            } else {
                // The current size is saved only on the first collapse. Zero size plus GONE leaves
                // the item no space in the RecyclerView, and a later non-empty bind restores the
                // saved values, for example a WRAP_CONTENT height.
                if (null != rootView) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    if (!collapsed) {
                        savedHeight = params.height;
                        savedWidth = params.width;
                        collapsed = true;
                    }
                    params.height = 0;
                    params.width = 0;
                    rootView.setLayoutParams(params);
                    rootView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one single-line, end-ellipsized, 15 sp title view per headline, created with the
     * application context. The carousel receives them as its complete view list.
     */
    private void buildNewsViews(List<InfoItemBean> infoItemBeanList) {
        List<View> viewList = new ArrayList<>();
        for (InfoItemBean infoItemBean : infoItemBeanList) {
            Logger.debug(" **** infoItemBean ********" + infoItemBean.getTitle());
            TextView textView = new TextView(App.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(App.getContext().getResources().getColor(R.color.normal_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(15);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(infoItemBean.getTitle());
            viewList.add(textView);
        }
        rollingCarouselNewsView.setViews(viewList);
    }

    /**
     * Returns the item view passed to the constructor, which is the view bindData resizes and
     * hides.
     */
    public View getRootView() {
        return rootView;
    }
}

/*
 * Shows a store's goods for one category as a tabbed pager, with one list fragment per subcategory
 * tab. initView binds the views, registers for cart events and calls initOther, which reads the
 * launch intent and picks the deepest usable category level. initData relies on categoryType and
 * the level ids set there. It fills the parallel tab title and id lists either from category
 * objects passed in the intent (age-category launches) or from the category filter API response.
 * It then maps each title to a GoodsCategoryLevelFragment, and the pager adapter reads that map by
 * position through initViewPage; sticky cart events refresh the shopping cart view.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.shoppingcart.CartParams;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCategoryLevelActivity extends RealBaseActivity {

    private static final String TAG = "GoodsCategoryLevelActivity";
    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.pb_loading)
    ProgressBar progressBar;
    @Bind(R.id.activity_goods_second_level_view_page)
    ViewPager goodsVp;
    @Bind(R.id.activity_goods_second_level_tab_rl)
    RelativeLayout goodsTabRl;
    @Bind(R.id.activity_goods_second_level_tab)
    TabLayout goodsTab;

    @Bind(R.id.padding_devide)
    View devideLine;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;

    /**
     * Values the launcher may pass in the COME_FROM extra; GOODS_CATEGORY, AGE_CATEGORY and
     * QUICKENTRY set flag in initOther, and AGE_CATEGORY and QUICKENTRY also pick branches in
     * initData.
     */
    public static final int ADVERTISEMENT = 12; // 广告
    public static final int GOODS_CATEGORY = 13; // 商品分类
    public static final int NOTIFY = 14;
    public static final int AGE_CATEGORY = 15; // 年龄层次
    public static final int QUICKENTRY = 16; // 快捷入口

    /**
     * Intent extra keys for the launch source and the store id.
     */
    public static final String COME_FROM = "comeFrom";
    public static final String STOREID_EXTRA = "storeId";
    /**
     * Set in onDestroy; the request callbacks check it so that a response arriving after teardown
     * does not touch views that unbind has nulled.
     */
    private boolean hasDestroy = false;

    /**
     * Parallel to mTabCategoryLevelIdList: index i in both lists describes the same tab. Except in
     * the single-tab branches, index 0 is an inserted "全部" tab whose id is "0".
     */
    private List<String> mTabTitleList = new ArrayList<>();
    private List<String> mTabCategoryLevelIdList = new ArrayList<>();
    /**
     * Keyed by tab title, and the adapter finds page i by looking up title i. Two tabs with the
     * same title share one entry, so getCount, which uses the map size, then returns less than the
     * number of titles.
     */
    private Map<String,GoodsCategoryLevelFragment> mFragmentByLogisticsId;

    /**
     * "1", "2" or "3", the depth of the level that initOther chose; categoryLevelId holds that
     * level's id, and both are sent with the API request.
     */
    private String categoryType;
    private String categoryLevelId;
    private int mStoreId;
    /**
     * Passed to every fragment. It is true for GOODS_CATEGORY, AGE_CATEGORY and QUICKENTRY
     * launches, but the brand-select preference forces it back to false.
     */
    private boolean flag;

    private int fromType;
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";

    /**
     * True when the tabs list the children of the requested level. The id loops then put the tab
     * id one level deeper instead of at the requested level.
     */
    private boolean isShowNextLevel = false;
    /**
     * Index of the page selected first. Matches are stored as i+1 because the "全部" tab is inserted
     * at index 0 after the child tabs are added.
     */
    private int tagPosition = 0;
    private String title;

    @Bind(R.id.listNone)
    RelativeLayout emptyView;
    @Bind(R.id.image_nogoods)
    ImageView emptyIv;
    @Bind(R.id.textNoneData)
    TextView emptyTipTv;

    @Bind(R.id.mContentLl)
    LinearLayout mContnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base activity's three-argument overload supplies the content layout and the title
        // bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_goods_category_level, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        Logger.debug(TAG, "-----------  initView()---------");
        // Binding must come before any view field is used, including the progress bar on the next
        // lines.
        ButterKnife.bind(this);
        // Registering delivers the most recent sticky CartParams right away and later ones as they
        // are posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        progressBar.setVisibility(View.VISIBLE);
        initOther();
    }

    private void initOther() {
        Intent intent = getIntent();
        if (intent != null) {
            // The store id defaults to 0, and fromType defaults to -1, which matches no case, so
            // flag stays false unless the extra is present.
            mStoreId = intent.getIntExtra(STOREID_EXTRA, 0);
            fromType = intent.getIntExtra(COME_FROM, -1);
            switch (fromType) {
                case GOODS_CATEGORY:
                    flag = true;
                    break;
                case AGE_CATEGORY:
                    flag = true;
                    break;
                case QUICKENTRY:
                    flag = true;
                    break;
            }

            // This preference overrides the launch source, so flag is false for every launch while
            // it is on.
            if (AppPreferences.isGoodsCategoryShowBrandSelect()) {
                flag = false;
            }

            // Any of these may be null when the extra is absent; the checks below skip empty ids
            // and the id "0".
            firstLevelId = intent.getStringExtra("firstLevelId");
            secondLevelId = intent.getStringExtra("secondLevelId");
            threeLevelId = intent.getStringExtra("threeLevelId");
            title = intent.getStringExtra("secondLevelName");

            Logger.debug(TAG, "---firstLevelId = " + firstLevelId);
            Logger.debug(TAG, "---secondLevelId = " + secondLevelId);
            Logger.debug(TAG, "---threeLevelId = " + threeLevelId);

            // 取最深一级有效的分类作为请求的分类
            if (!StringUtils2.isEmpty(threeLevelId) && !"0".equals(threeLevelId)) {
                categoryType = "3";
                categoryLevelId = threeLevelId;
            } else if (!StringUtils2.isEmpty(secondLevelId) && !"0".equals(secondLevelId)) {
                categoryType = "2";
                categoryLevelId = secondLevelId;
            } else if (!StringUtils2.isEmpty(firstLevelId) && !"0".equals(firstLevelId)) {
                // Example: firstLevelId "5", secondLevelId "0" and threeLevelId null fail the
                // first two checks, which gives categoryType "1" and categoryLevelId "5".
                categoryType = "1";
                categoryLevelId = firstLevelId;
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Age-category launches build their tabs from level objects passed in the intent instead
        // of requesting them, so the progress bar is hidden at once.
        if (fromType == AGE_CATEGORY) {
            progressBar.setVisibility(View.GONE);

            Intent intent = getIntent();
            mStoreId = intent.getIntExtra(STOREID_EXTRA, 0);
            String firstLevelTitle = intent.getStringExtra("firstLevelName");

            // Which extras must be present depends on categoryType: "1" reads FirstLevel, "2"
            // reads FirstLevel and, when it has a third level, SecondLevel, and "3" reads
            // ThreeLevel and its two parents.
            IGoodsLevelModel firstLevel = (IGoodsLevelModel) intent.getSerializableExtra("FirstLevel");
            IGoodsLevelModel secondLevel = (IGoodsLevelModel) intent.getSerializableExtra("SecondLevel");
            IGoodsLevelModel threeLevel = (IGoodsLevelModel) intent.getSerializableExtra("ThreeLevel");
            switch (categoryType) {
                case "1": // 一级
                    // With a total above zero, each child becomes a tab and isShowNextLevel is set
                    // inside the loop, so an empty child list leaves it false. Otherwise the tab
                    // strip is hidden and only the "全部" tab is added below.
                    if (NumberUtils.toInt(firstLevel.getTotal()) > 0) {
                        goodsTabRl.setVisibility(View.VISIBLE);
                        devideLine.setVisibility(View.VISIBLE);
                        for (IGoodsLevelModel childLevel : firstLevel.getChildren()) {
                            isShowNextLevel = true;
                            mTabTitleList.add(childLevel.getLevelName());
                            mTabCategoryLevelIdList.add(childLevel.getLevelId());
                        }
                    } else {
                        goodsTabRl.setVisibility(View.GONE);
                        devideLine.setVisibility(View.GONE);
                    }

                    String title1 = firstLevel.getLevelName();
                    StringUtils2.setText(titleTv, title1);
                    break;
                case "2": // 二级

                    goodsTabRl.setVisibility(View.VISIBLE);
                    devideLine.setVisibility(View.VISIBLE);

                    firstLevelId = firstLevel.getLevelId();

                    // When the first level has a third level, the tabs are SecondLevel's children.
                    // The title and secondLevelId come from the first child of the first level.
                    if (firstLevel.getIsThirdLevel() == 1) {
                        String title2 = firstLevel.getChildren().get(0).getLevelName();
                        StringUtils2.setText(titleTv, title2);

                        isShowNextLevel = true;
                        secondLevelId = firstLevel.getChildren().get(0).getLevelId();

                        for (IGoodsLevelModel childLevel : secondLevel.getChildren()) {
                            mTabTitleList.add(childLevel.getLevelName());
                            mTabCategoryLevelIdList.add(childLevel.getLevelId());
                        }

                    } else {

                        // Otherwise the tabs are the first level's children, and tagPosition
                        // points at the one whose id equals secondLevelId. Example: child ids "7"
                        // and "9" with secondLevelId "9" match at i = 1, giving tagPosition 2.
                        StringUtils2.setText(titleTv, firstLevelTitle);
                        for (int i = 0; i < firstLevel.getChildren().size(); i++) {
                            IGoodsLevelModel childLevel = firstLevel.getChildren().get(i);
                            mTabTitleList.add(childLevel.getLevelName());
                            mTabCategoryLevelIdList.add(childLevel.getLevelId());
                            if (secondLevelId.equals(childLevel.getLevelId())) {
                                tagPosition = i+1;
                            }
                        }
                    }

                    break;
                case "3": // 三级

                    // Walking up two parents gives the first-level id. The tabs are the children
                    // of that level's first child, and tagPosition marks the tab matching
                    // threeLevelId.
                    IGoodsLevelModel threeLevelParent = threeLevel.getParent();
                    IGoodsLevelModel twoLevelParent = threeLevelParent.getParent();
                    firstLevelId = twoLevelParent.getLevelId();
                    secondLevelId = threeLevel.getParentId();

                    String title3 = twoLevelParent.getChildren().get(0).getLevelName();

                    StringUtils2.setText(titleTv, title3);

                    for (int i = 0; i < twoLevelParent.getChildren().get(0).getChildren().size(); i++) {
                        IGoodsLevelModel childLevel = twoLevelParent.getChildren().get(0).getChildren().get(i);
                        mTabTitleList.add(childLevel.getLevelName());
                        mTabCategoryLevelIdList.add(childLevel.getLevelId());
                        if (threeLevelId.equals(childLevel.getLevelId())) {
                            tagPosition = i+1;
                        }
                    }

                    break;
            }

            // Inserting at index 0 after the loops shifts every child tab by one, which is why the
            // matches above stored i+1.
            mTabTitleList.add(0, "全部");
            mTabCategoryLevelIdList.add(0, "0");

            // android.util.ArrayMap exists only from API 19 (KITKAT), so older devices use a
            // HashMap sized to the tab count.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mFragmentByLogisticsId = new ArrayMap<>(mTabTitleList.size());
            } else {
                mFragmentByLogisticsId = new HashMap<>(mTabTitleList.size());
            }
            String firstId, secondId, threeId;
            // Builds the first, second and third ids for each tab's fragment. Example: type "2",
            // isShowNextLevel false, ids "0", "7", "9" give second ids "0", "7", "9" with third id
            // "0", so the "全部" tab filters on the first level only.
            for (int i = 0; i < mTabCategoryLevelIdList.size(); i++) {
                firstId = firstLevelId;
                // The third id stays "0" unless the tabs are third-level categories.
                threeId = "0";
                switch (categoryType) {
                    case "1": // 一级
                        secondId = isShowNextLevel ? mTabCategoryLevelIdList.get(i) : "0";
                        break;
                    case "2": // 二级
                        if (isShowNextLevel) {
                            secondId = secondLevelId;
                            threeId = mTabCategoryLevelIdList.get(i);
                        } else {
                            secondId = mTabCategoryLevelIdList.get(i);
                        }
                        break;
                    case "3": // 三级
                        secondId = secondLevelId;
                        threeId = mTabCategoryLevelIdList.get(i);
                        break;
                    default:
                        secondId = "0";
                        break;
                }
                GoodsCategoryLevelFragment fragment = GoodsCategoryLevelFragment.newInstance(flag,firstId, secondId, threeId);
                fragment.setStoreId(mStoreId);
                // Only fragments built on this age-category path are marked this way; the API path
                // below does not call setIsAgeCategory.
                fragment.setIsAgeCategory(true);
                mFragmentByLogisticsId.put(mTabTitleList.get(i), fragment);
            }
            // The map and both lists are complete here, which the adapter needs before it is
            // attached.
            initViewPage();

        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Each callback returns without touching views once hasDestroy is set.
            SafeApiRequest request1 = new SafeApiRequest(this) {

                @Override
                public void onDataReceived(ApiResponse apiResponse) throws Exception {
                    if (!hasDestroy) {
                        JsonParser2<GoodsClassBean> parser2 = new JsonParser2<>();
                        // Element 0 of getLeftBeen is treated as the requested category's root,
                        // and its children and grandchildren become the tabs.
                        GoodsClassBean repBean = parser2.fromJson(apiResponse.getResult(), GoodsClassBean.class);


                        if (repBean.getLeftBeen() != null && repBean.getLeftBeen().size() > 0) {

                            if (repBean != null) {
                                switch (categoryType) {
                                    case "1": // 一级
                                        // Same rules as the age-category branch, but each case
                                        // inserts its own "全部" tab, because the childless
                                        // third-level branch below must not get one.
                                        if (NumberUtils.toInt(repBean.getLeftBeen().get(0).getTotal()) > 0) {
                                            goodsTabRl.setVisibility(View.VISIBLE);
                                            devideLine.setVisibility(View.VISIBLE);
                                            for (IGoodsLevelModel childLevel : repBean.getLeftBeen().get(0).getChildren()) {
                                                isShowNextLevel = true;
                                                mTabTitleList.add(childLevel.getLevelName());
                                                mTabCategoryLevelIdList.add(childLevel.getLevelId());
                                            }
                                        } else {
                                            goodsTabRl.setVisibility(View.GONE);
                                            devideLine.setVisibility(View.GONE);
                                        }

                                        String title1 = repBean.getLeftBeen().get(0).getLevelName();
                                        StringUtils2.setText(titleTv, title1);
                                        mTabTitleList.add(0, "全部");
                                        mTabCategoryLevelIdList.add(0, "0");
                                        break;
                                    case "2": // 二级

                                        goodsTabRl.setVisibility(View.VISIBLE);
                                        devideLine.setVisibility(View.VISIBLE);

                                        firstLevelId = repBean.getLeftBeen().get(0).getLevelId();

                                        if (repBean.getLeftBeen().get(0).getIsThirdLevel() == 1) {
                                            String title2 = repBean.getLeftBeen().get(0).getChildren().get(0).getLevelName();
                                            StringUtils2.setText(titleTv, title2);

                                            isShowNextLevel = true;
                                            secondLevelId = repBean.getLeftBeen().get(0).getChildren().get(0).getLevelId();

                                            for (IGoodsLevelModel childLevel : repBean.getLeftBeen().get(0).getChildren().get(0).getChildren()) {
                                                mTabTitleList.add(childLevel.getLevelName());
                                                mTabCategoryLevelIdList.add(childLevel.getLevelId());
                                            }

                                        } else {

                                            // Unlike the age-category branch, the title comes from
                                            // the response's root level name, not from the
                                            // firstLevelName extra.
                                            String title2 = repBean.getLeftBeen().get(0).getLevelName();
                                            StringUtils2.setText(titleTv, title2);
                                            for (int i = 0; i < repBean.getLeftBeen().get(0).getChildren().size(); i++) {
                                                IGoodsLevelModel childLevel = repBean.getLeftBeen().get(0).getChildren().get(i);
                                                mTabTitleList.add(childLevel.getLevelName());
                                                mTabCategoryLevelIdList.add(childLevel.getLevelId());
                                                if (secondLevelId.equals(childLevel.getLevelId())) {
                                                    tagPosition = i+1;
                                                }
                                            }
                                        }

                                        mTabTitleList.add(0, "全部");
                                        mTabCategoryLevelIdList.add(0, "0");
                                        break;
                                    case "3": // 三级

                                        Intent intent = getIntent();
                                        // The ThreeLevel extra is used only when the response root
                                        // has no children, to title and fill the single tab.
                                        IGoodsLevelModel threeLevel = (IGoodsLevelModel) intent.getSerializableExtra("ThreeLevel");

                                        if (repBean.getLeftBeen().size() > 0 && repBean.getLeftBeen().get(0).getChildren() != null && repBean.getLeftBeen().get(0).getChildren().size() > 0) {
                                            goodsTabRl.setVisibility(View.VISIBLE);
                                            devideLine.setVisibility(View.VISIBLE);

                                            // Both ids come from the response rather than the
                                            // intent: the root gives the first id and its first
                                            // child gives the second.
                                            firstLevelId = repBean.getLeftBeen().get(0).getLevelId();
                                            secondLevelId = repBean.getLeftBeen().get(0).getChildren().get(0).getLevelId();

                                            String title3 = repBean.getLeftBeen().get(0).getChildren().get(0).getLevelName();

                                            StringUtils2.setText(titleTv, title3);

                                            for (int i = 0; i < repBean.getLeftBeen().get(0).getChildren().get(0).getChildren().size(); i++) {
                                                IGoodsLevelModel childLevel = repBean.getLeftBeen().get(0).getChildren().get(0).getChildren().get(i);
                                                mTabTitleList.add(childLevel.getLevelName());
                                                mTabCategoryLevelIdList.add(childLevel.getLevelId());
                                                if (threeLevelId.equals(childLevel.getLevelId())) {
                                                    tagPosition = i+1;
                                                }
                                            }
                                            mTabTitleList.add(0, "全部");
                                            mTabCategoryLevelIdList.add(0, "0");
                                        } else {
                                            // With no children there is one tab for the third
                                            // level itself, no "全部" tab and a hidden tab strip, so
                                            // the page index is 0.
                                            goodsTabRl.setVisibility(View.GONE);
                                            devideLine.setVisibility(View.GONE);
                                            StringUtils2.setText(titleTv, threeLevel.getLevelName());
                                            mTabTitleList.add(threeLevel.getLevelName());
                                            mTabCategoryLevelIdList.add(threeLevel.getLevelId());
                                            tagPosition = 0;
                                        }

                                        break;
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    mFragmentByLogisticsId = new ArrayMap<>(mTabTitleList.size());
                                } else {
                                    mFragmentByLogisticsId = new HashMap<>(mTabTitleList.size());
                                }
                                // Same id mapping as the age-category branch, applied to the tabs
                                // built from the response.
                                String firstId, secondId, threeId;
                                for (int i = 0; i < mTabCategoryLevelIdList.size(); i++) {
                                    firstId = firstLevelId;
                                    threeId = "0";
                                    switch (categoryType) {
                                        case "1": // 一级
                                            secondId = isShowNextLevel ? mTabCategoryLevelIdList.get(i) : "0";
                                            break;
                                        case "2": // 二级
                                            if (isShowNextLevel) {
                                                secondId = secondLevelId;
                                                threeId = mTabCategoryLevelIdList.get(i);
                                            } else {
                                                secondId = mTabCategoryLevelIdList.get(i);
                                            }
                                            break;
                                        case "3": // 三级
                                            secondId = secondLevelId;
                                            threeId = mTabCategoryLevelIdList.get(i);
                                            break;
                                        default:
                                            secondId = "0";
                                            break;
                                    }
                                    GoodsCategoryLevelFragment fragment = GoodsCategoryLevelFragment.newInstance(flag, firstId, secondId, threeId);
                                    fragment.setStoreId(mStoreId);
                                    mFragmentByLogisticsId.put(mTabTitleList.get(i), fragment);
                                }
                                initViewPage();
                            }
                        } else {
                            // An empty category list still opens QUICKENTRY launches as one page
                            // for the first and second level ids, with "" as the third id. It is
                            // titled by the secondLevelName extra or "". The id list is not filled
                            // here, and the adapter reads only the title list and the map.
                            if (fromType == QUICKENTRY) {
                                GoodsCategoryLevelFragment fragment = GoodsCategoryLevelFragment.newInstance(flag, firstLevelId, secondLevelId, "");
                                fragment.setStoreId(mStoreId);
                                String position = title == null ? "" : title;
                                mTabTitleList.add(position);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    mFragmentByLogisticsId = new ArrayMap<>(1);
                                } else {
                                    mFragmentByLogisticsId = new HashMap<>(1);
                                }
                                mFragmentByLogisticsId.put(position, fragment);

                                initViewPage();
                            } else {
                                // Every other launch source shows the empty view when the response
                                // has no categories.
                                showEmptyView();
                            }
                        }
                    }
                }

                @Override
                public void onFinish2(int responseStatus) {
                    if (!hasDestroy) {
                        showEmptyView();
                    }
                }

                @Override
                public void onResponseReceived(ApiResponse response) {
                    if (!hasDestroy) {
                        showEmptyView();
                    }
                }
            };
            EasySupportApi.getInstance().getItemCategoryFilterList(CustomerSession.getCurrentCustomerId(), categoryType, categoryLevelId, String.valueOf(mStoreId), request1);
        }
    }

    /**
     * Hides the pager content and shows the empty layout with the no-goods image and the text "no
     * goods categories yet".
     */
    private void showEmptyView() {
        mContnt.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyIv.setBackgroundResource(R.drawable.empty_image_product_list);
        emptyTipTv.setText("暂无商品分类！");
    }

    private void initViewPage() {
        GoodsViewPageAdapter goodsViewPageAdapter = new GoodsViewPageAdapter(getSupportFragmentManager());
        goodsVp.setAdapter(goodsViewPageAdapter);
        // A limit of size-1 keeps every created page alive, so switching tabs does not rebuild the
        // lists. With a single tab the limit is 0, which ViewPager raises to its minimum of 1.
        goodsVp.setOffscreenPageLimit(mTabTitleList.size()-1);
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so the titles must
        // already be in place.
        goodsTab.setupWithViewPager(goodsVp);
        // Selected after the tabs exist, so that the tab strip highlights the chosen page.
        goodsVp.setCurrentItem(tagPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after the base teardown; request callbacks that arrive later return early instead of
        // touching the views that unbind nulls.
        hasDestroy = true;
        ButterKnife.unbind(this);
        // The guard calls unregister only if registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ibt_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                Logger.info(TAG, "allClick-fin->" + mTabTitleList.size());
                // finishAnimation is provided by the base activity.
                finishAnimation();
                break;
            default:
                break;
        }
    }


    /**
     * 控制购物车视图的显示与隐藏
     */
    public void showShoppingCarView(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden cart takes no layout space.
        if (isShow) {
            shoppingCarView.setVisibility(View.VISIBLE);
        } else {
            shoppingCarView.setVisibility(View.GONE);
        }
    }

    /**
     * Because the subscription is sticky, a CartParams posted before registration is also
     * delivered, always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CartParams params) {
        Map<Object, Object> map = params.getParams();
        if (map != null) {
            // The eventType value is unboxed to int, so a map without that key throws a
            // NullPointerException. Only types 21 and 23 reload the cart; other values are
            // ignored.
            switch ((int) map.get("eventType")) {
                case 21:
                case 23:
                    // shoppingCarView is null before bind and after unbind, so the reload is
                    // skipped then.
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
            }
        }
    }

    /**
     * Serves pages by position: the count comes from the fragment map, and the title and fragment
     * for position i both come from title i in mTabTitleList.
     */
    private class GoodsViewPageAdapter extends FragmentPagerAdapter {

        public GoodsViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
           // Equals the number of distinct titles, because the map is keyed by title.
           return mFragmentByLogisticsId.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position yet, so each map entry is attached at most once per page.
            return mFragmentByLogisticsId.get(mTabTitleList.get(position));
        }
    }

}

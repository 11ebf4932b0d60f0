/*
 * Static builders that turn one page module into one Android view for CustomViewDispatcher. Most
 * methods parse the module JSON into a specific bean and choose a view class by modularStyle,
 * falling back to createUnknownView for styles they don't handle. Several helper views follow a
 * createView, bindData, destoryView sequence, and the created view is returned after destoryView
 * has run. Quick-entry and spacer modules also post a BaseDataBean on the default EventBus with
 * their first data entry, type and style, so subscribers learn about them as they are built. Some
 * paths cast the context to Activity.
 */
package app.zalletix.presenter.customizedView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.view.customizedView.AllBranceView;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.customizedView.BannerView;
import app.zalletix.view.customizedView.GoodsGridView;
import app.zalletix.view.customizedView.InfoWithGoodsView;
import app.zalletix.view.customizedView.InfoWithSmallPicView;
import app.zalletix.view.customizedView.InfoWithTitleView;
import app.zalletix.view.customizedView.LiveShowView;
import app.zalletix.view.customizedView.MultitudeGoodsView;
import app.zalletix.view.customizedView.PromotionWithBigPicLeftSlideView;
import app.zalletix.view.customizedView.PromotionWithLeftSlideView;
import app.zalletix.view.customizedView.PromotionWithSinglePicCarouselView;
import app.zalletix.view.customizedView.QuickDefaultView;
import app.zalletix.view.customizedView.QuickGridView;
import app.zalletix.view.customizedView.SingleGoodsCarouselView;
import app.zalletix.view.newrecyclerview.adapter.viewholder.StoreHotNewsHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.UnknowTypeHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.JsonParser2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建各类自定义模块View
 */

public class CustomViewFactory {


    /**
     * 创建Banner View
     * @param context context
     * @param bean bean
     * @return  view
     */
    public static View createBannerView(Context context,CustomModularBean bean){
        // The result stays null only until a style branch assigns it; every branch, including
        // default, sets a view.
        View bannerView = null;
        JsonParser2 jsonParser2 = new JsonParser2();
        // The module's data list is parsed as BannerAdBean entries. Only style 0 checks it for
        // null or empty; the other styles pass it on as returned.
        List<BannerAdBean> modularBeanList = jsonParser2.fromJsonList(bean.getModularDataList(), BannerAdBean.class);
            switch (bean.getModularStyle()) {
                case 0:
                    // Style 0 shows just the first ad as a single banner, and a missing or empty
                    // list becomes the placeholder view.
                    if (modularBeanList == null || modularBeanList.isEmpty()) {
                        bannerView = createUnknownView(context);
                    } else {
                        bannerView=BannerFactory.getInstance(context).createSingleBanner(context,bean.getModularHeight(),modularBeanList.get(0));
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    // Styles 1, 2 and 3 share BannerView, which receives the style number itself
                    // so it can tell them apart; the context is cast to Activity here.
                    BannerView bannerView1 = new BannerView(context);
                    bannerView = bannerView1;
                    bannerView1.setBannerData((Activity) context, bean.getModularStyle(), modularBeanList, bean.getModularHeight());
                    break;
                case 4:
                    // Width and height come from the module; the width passes through
                    // NumberUtils.toInt before it reaches the banner factory.
                    bannerView=BannerFactory.getInstance(context).createWidthBanner(context,bean.getModularHeight(), NumberUtils.toInt(bean.getModularWidth()),modularBeanList);
                    break;
                case 5:
                    // Styles 5 and 6 also pass the style number on. Styles 6 and 8 use static
                    // BannerFactory methods, while the rest go through getInstance.
                    bannerView=BannerFactory.getInstance(context).createStyledBanner(context,bean.getModularHeight(),modularBeanList,bean.getModularStyle());
                    break;
                case 6:
                    bannerView=BannerFactory.createSizedStyledBanner(context,NumberUtils.toInt(bean.getModularWidth()),bean.getModularHeight(),modularBeanList,bean.getModularStyle());
                    break;
                case 7:
                    bannerView=BannerFactory.getInstance(context).createSizedBanner(context,NumberUtils.toInt(bean.getModularWidth()),bean.getModularHeight(),modularBeanList);
                    break;
                case 8:
                    bannerView=BannerFactory.createBanner(context,bean.getModularHeight(),modularBeanList);
                    break;
                default:
                    // Styles above 8 or below 0 render the placeholder.
                    bannerView= createUnknownView(context);
                    break;
            }

        return bannerView;
    }


    /**
     * 创建商品View
     * @param context  context
     * @param jsonObject  jsonObject
     * @return  View
     */
    static View createGoodsView(Context context, JSONObject jsonObject,String pageType){
        View goodsView =null;
        // The raw module JSON is parsed again with fastjson into HomeGoodsModulesBean, which
        // carries the goods data the generic bean lacks.
        HomeGoodsModulesBean homeGoodsBean = JSON.parseObject(jsonObject.toJSONString(), HomeGoodsModulesBean.class);
        // The dispatcher only calls this for type 1, so style decides: 0 or 3 gives a grid, 1 a
        // mixed layout and 2 a carousel. For example, style 3 builds a GoodsGridView, and style 4
        // gets the placeholder.
        if (homeGoodsBean.getModularType()== 1&&(homeGoodsBean.getModularStyle()==0||homeGoodsBean.getModularStyle()==3)){
//            创建宫格商品
            GoodsGridView goodsGridView =new GoodsGridView(context);
            // Each goods view is taken from its helper before bindData, and that same view is
            // returned; pageType is forwarded for the helper to use.
            goodsView=goodsGridView.getView();
            goodsGridView.bindData(homeGoodsBean,pageType);
        }else if (homeGoodsBean.getModularType()== 1&&homeGoodsBean.getModularStyle()==1){
//            创建多种样式商品
            MultitudeGoodsView multitudeGoodsView =new MultitudeGoodsView(context);
            goodsView=multitudeGoodsView.getView();
            multitudeGoodsView.bindData(homeGoodsBean,pageType);
        }else if (homeGoodsBean.getModularType()== 1&&homeGoodsBean.getModularStyle()==2){
            SingleGoodsCarouselView singleGoodsCarouselView =new SingleGoodsCarouselView (context);
            goodsView=singleGoodsCarouselView.getView();
            singleGoodsCarouselView.bindData(homeGoodsBean,pageType);
        }else {
            goodsView=createUnknownView(context);
        }
        return goodsView;
    }

    /**
     * 创建店铺新闻
     * @return  View
     */
    static View createStoreNewsView(Context context,JSONObject jsonObject){
        View storeNewsView =null;
        // Returns null rather than a placeholder when serialization gives an empty string; the
        // dispatcher adds whatever is returned.
        if (StringUtils2.isEmpty(jsonObject.toJSONString())){
            return storeNewsView;
        }else {
            // Inflating with a null parent means the root's layout attributes are not applied
            // until the view is placed in a container.
            storeNewsView= LayoutInflater.from(context).inflate(R.layout.layout_store_news, null);
            int dpValue=10;
            StoreHotNewsHolder holder = new StoreHotNewsHolder(storeNewsView,context, dpValue);
            JsonParser2 jsonParser2 = new JsonParser2();
            InfoBean infoBean = (InfoBean) jsonParser2.fromJson(jsonObject.toJSONString(), InfoBean.class);
            // The holder binds a BaseDataBean, so the InfoBean is wrapped with its style and type
            // copied onto the wrapper.
            BaseDataBean<InfoBean> bean = new BaseDataBean<>();
            bean.setModularStyle(infoBean.getModularStyle());
            bean.setModularType(infoBean.getModularType());
            bean.setData(infoBean);
            holder.bindData(bean);
            // The holder's root view is what gets returned, replacing the reference from
            // inflation.
            storeNewsView = holder.getRootView();
            return storeNewsView;
        }

    }
    /**
     * 创建资讯
     * @param context  context
     * @param jsonObject  jsonObject
     * @return  View
     */
    static View createInfoView(Context context, JSONObject jsonObject){
        View infoView=null;
        if (StringUtils2.isEmpty(jsonObject.toJSONString())){
            return infoView;
        }else {
            JsonParser2 jsonParser2 = new JsonParser2();
            // The whole module JSON is parsed into an InfoBean, and its style is read through
            // NumberUtils.toInt.
            InfoBean infoBean = (InfoBean) jsonParser2.fromJson(jsonObject.toJSONString(), InfoBean.class);
                // Style 1 is a title list, 2 a small-picture list and 3 an info-with-goods layout.
                // Style 0 is sent to createStoreNewsView by the dispatcher, so reaching here with
                // 0 yields the placeholder.
                switch (NumberUtils.toInt(infoBean.getModularStyle())) {
                case 1:
                        InfoWithTitleView infoTitleView = new InfoWithTitleView(context);
                        infoView=infoTitleView.createView();
                        infoTitleView.bindData(infoBean);
                        // destoryView runs after binding and before the created view is returned,
                        // the same order used by every info style.
                        infoTitleView.destoryView();
                        break;
                case 2:
                        InfoWithSmallPicView infoSmallPic = new InfoWithSmallPicView(context);
                        infoView=infoSmallPic.createView();
                        infoSmallPic.bindData(infoBean);
                        infoSmallPic.destoryView();
                        break;
                case 3:
                        InfoWithGoodsView infoWithGoodsView = new InfoWithGoodsView(context);
                        infoView=infoWithGoodsView.createView();
                        infoWithGoodsView.bindData(infoBean);
                        infoWithGoodsView.destoryView();
                        break;
                default:
//              创建未知类型
                infoView=createUnknownView(context);
                break;
            }
        }
        return infoView;
    }
    /**
     * 创建促销模板信息
     * @param context  context
     * @param jsonObject  jsonObject
     * @return  View
     */
    static View createPromotionView(Context context,JSONObject jsonObject,String pageType){
        View promotionView=null;
        if (StringUtils2.isEmpty(jsonObject.toJSONString())){
            return promotionView;
        }else {
            JsonParser2 jsonParser2 = new JsonParser2();
            // Parsed the same way as info modules, but into a PromotionpBean.
            PromotionpBean promotionpBean = (PromotionpBean) jsonParser2.fromJson(jsonObject.toJSONString(), PromotionpBean.class);
            // Style 0 is a sliding list, 1 a sliding list with a large picture and 2 a
            // single-picture carousel. Only styles 0 and 2 receive pageType, set before the view
            // is created and bound.
            switch (NumberUtils.toInt(promotionpBean.getModularStyle())) {
                case 0:
                    PromotionWithLeftSlideView promotionPageSlideView = new PromotionWithLeftSlideView(context);
                    promotionPageSlideView.setPageType(pageType);
                    promotionView=promotionPageSlideView.createView();
                    promotionPageSlideView.bindData(promotionpBean);
                    promotionPageSlideView.destoryView();
                    break;
                case 1:
                    PromotionWithBigPicLeftSlideView promotionWithBigPicLeftSlideView = new PromotionWithBigPicLeftSlideView(context);
                    promotionView=promotionWithBigPicLeftSlideView.createView();
                    promotionWithBigPicLeftSlideView.bindData(promotionpBean);
                    promotionWithBigPicLeftSlideView.destoryView();
                    break;
                case 2:
                    PromotionWithSinglePicCarouselView singleSlideView=new PromotionWithSinglePicCarouselView(context);
                    singleSlideView.setPageType(pageType);
                    promotionView=singleSlideView.createView();
                    singleSlideView.bindData(promotionpBean);
                    singleSlideView.destoryView();
                    break;
                default:
//              创建未知类型
                    promotionView=createUnknownView(context);
                    break;
            }
        }
        return promotionView;
    }

    /**
     * 创建快捷入口
     */
    public static View createQuickView(Context context, CustomModularBean bean, CustomViewListFace quickListFace) {
        // The container is inflated up front, so a null bean or empty data list still returns it,
        // with the visibility set in its layout file.
        View quickView = LayoutInflater.from(context).inflate(R.layout.layout_dymatic_item, null);
        QuickGridView quickGridView = (QuickGridView) quickView.findViewById(R.id.quick_grid_view);
        QuickDefaultView quickDefaultView = (QuickDefaultView) quickView.findViewById(R.id.default_quick_view);
        if (bean!=null&&!StringUtils2.isEmpty(bean.getModularDataList())) {
            quickGridView.clean();
            JSONArray jsonArray = JSONArray.parseArray(bean.getModularDataList());
            // An empty array returns the inflated view without posting an event or calling
            // showGuiderTabs.
            if (jsonArray.size() == 0) {
                return quickView;
            }
            // Only the first array entry is used, parsed as a HomeHeadBean.
            HomeHeadBean headBean =JSON.parseObject(jsonArray.getString(0), HomeHeadBean.class);
            BaseDataBean<HomeHeadBean> dividerBaseBean = new BaseDataBean<>();
            dividerBaseBean.setData(headBean);
            dividerBaseBean.setModularType(String.valueOf(bean.getModularType()));
            dividerBaseBean.setModularStyle(String.valueOf(bean.getModularStyle()));
            // The event carries the head bean plus this module's type and style as strings, and it
            // is posted before the views are configured.
            EventBus.getDefault().post(dividerBaseBean);
            // Style 1 shows the grid filled with the head bean; any other style shows the default
            // view, which gets no data in this method.
            if (bean.getModularStyle() == 1) {
                quickGridView.setVisibility(View.VISIBLE);
                quickGridView.setData(1, headBean);
                quickDefaultView.setVisibility(View.GONE);
            } else {
                quickDefaultView.setVisibility(View.VISIBLE);
                quickGridView.setVisibility(View.GONE);
            }
            // The callback receives the bean and the whole container, so it can fill the tabs
            // inside it.
            quickListFace.showGuiderTabs(headBean, quickView);
            View divider = quickView.findViewById(R.id.dymatic_item_view);
            // The divider inside the container is hidden only when data was present.
            divider.setVisibility(View.GONE);
        }

        return quickView;
    }

    /**
     * 创建分割线
     * @param context  context
     * @param bean  bean
     * @return  View
     */
    static View createSpaceView(Context context ,CustomModularBean bean){
        // These defaults apply only when the data list is empty or has no entries. Once the first
        // entry is read, the height comes from it and a missing spacingHeight reads as 0; the color
        // comes from it when present.
        String dividerColor = "#f4f4f4";
        int dividerHeight=10;
        if (!StringUtils2.isEmpty(bean.getModularDataList())) {
            JSONArray jsonArray = JSONArray.parseArray(bean.getModularDataList());
            if (jsonArray.size() != 0) {
                JSONObject jsonObject = JSONObject.parseObject(jsonArray.getString(0));
                // For example, an entry with spacingHeight 15 and no spacingColor gives height 15
                // with the default color.
                dividerHeight=jsonObject.getIntValue("spacingHeight");
                String spacingColor = jsonObject.getString("spacingColor");
                if (!StringUtils2.isEmpty(spacingColor)) {
                    dividerColor = spacingColor;
                }
                SpaceItemBean itemBean=new SpaceItemBean();
                itemBean.setSpacingColor(dividerColor);
                // SpaceItemBean stores the height as a string, so 15 becomes "15".
                itemBean.setSpacingHeight(dividerHeight+"");
                BaseDataBean<SpaceItemBean> dividerBaseBean = new BaseDataBean<>();
                dividerBaseBean.setData(itemBean);
                dividerBaseBean.setModularType(String.valueOf(bean.getModularType()));
                dividerBaseBean.setModularStyle(String.valueOf(bean.getModularStyle()));
                // The event is posted only when an entry exists, so default spacers announce
                // nothing.
                EventBus.getDefault().post(dividerBaseBean);
            }
        }
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The height is halved with integer division before the dp conversion: 10 gives 5 dp and
        // 15 gives 7 dp.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, dividerHeight / 2)));
        // Color.parseColor throws IllegalArgumentException for an unrecognized string, so
        // spacingColor must be a form it accepts, such as "#f4f4f4".
        linearLayout.setBackgroundColor(Color.parseColor(dividerColor));
        View divider = new View(context);
        // The first child of the vertical layout is a 1-pixel line, so a border-colored line sits
        // at the top of the spacer.
        divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(context.getResources().getColor(R.color.ordinary_border_color));
        linearLayout.addView(divider);
        return linearLayout;
    }

    /**
     * 创建直播
     * @param context  context
     * @param jsonObject  jsonObject
     * @return  View
     */
    static View createLiveShowView(Context context,JSONObject jsonObject){
      final   JsonParser2 jsonParser2 = new JsonParser2();
        // The whole module JSON is parsed into a LiveShowBean, with no empty check before it.
        LiveShowBean liveShowBean = (LiveShowBean) jsonParser2.fromJson(jsonObject.toJSONString(), LiveShowBean.class);
        LiveShowView liveShowView=new LiveShowView(context);
        View liveView = liveShowView.createView();
        // Binding happens between createView and destoryView, and the view from createView is what
        // is returned.
        liveShowView.bindData(liveShowBean);
        liveShowView.destoryView();
        return liveView;
    }
    /**
     * 创建品牌汇
     * @param context  context
     * @param jsonObject  jsonObject
     * @return  View
     */
    static View createBrandStoreView(Context context, JSONObject jsonObject){
      final   JsonParser2 jsonParser2 = new JsonParser2();
        // The whole module JSON is parsed into a BrandStoreBean and bound in the same create,
        // bind, destroy order as the live view.
        BrandStoreBean itemBean = (BrandStoreBean) jsonParser2.fromJson(jsonObject.toJSONString(), BrandStoreBean.class);
        AllBranceView allBranceView =new AllBranceView(context);
        View allView = allBranceView.createView();
        allBranceView.bindData(itemBean);
        allBranceView.destoryView();
        return allView;
    }

    /**
     * 未知类型View
     */
    static View createUnknownView(Context context){
        // The context is cast to Activity, which throws ClassCastException for any other Context;
        // the holder's root view is returned.
        View unknowHolder = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow, null);
        return new UnknowTypeHolder(unknowHolder,(Activity) context).getRootView();
    }
}

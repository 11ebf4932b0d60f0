/*
 * Turns home-page and store-page response data into ordered lists of BaseDataBean display modules,
 * each tagged with modularType and modularStyle strings that the list side uses to pick a layout.
 * parseModularJson walks a JSON array of modules and maps each one by its numeric modularType to a
 * typed bean. While doing so it rebuilds the shared modularList and anchorList through addAnchor,
 * may insert an anchor tab module, then hands the list to the CustomDataCallback.
 * buildStoreHeadModulars and buildHomeContentModulars return fixed-shape lists built from one
 * ApiResponse, with addSpacer between sections, and touch neither the callback nor the anchor
 * state.
 */
package app.zalletix.view.newrecyclerview.presenter;

import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.model.javabean.customizedView.InfoItemBean;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeContentBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.NewArrivalBean;
import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parses the home page interface data into display modules in advance.
 */

public class ModularDataPresenter {

    /**
     * Numeric modularType codes matched by the switch in parseModularJson; the builders also write
     * them out as strings, such as TYPE_HEAD becoming "2" and TYPE_SPACE becoming "5". Codes 50,
     * 51, 501 and 502 are matched as bare literals, and any other code falls to the default case.
     */
    final static int TYPE_BANNER = 0;
    final static int TYPE_GOODS_MODULES = 1;
    final static int TYPE_HEAD = 2;
    final static int TYPE_PROMOTION = 3;
    final static int TYPE_INFO = 4;
    final static int TYPE_SPACE = 5;
    final static int TYPE_LIVE_SHOW = 6;
    final static int TYPE_BRAND_STORE = 7;

    private int anchorPosition;

    /**
     * Receives the result of parseModularJson; once detachCallback sets it to null, parsing is
     * skipped entirely.
     */
    private CustomDataCallback callback;
    /*
    *  moduleList
    * */
    private List<BaseDataBean> modularList = new ArrayList<>();
    /**
     * Anchors collected during the current parse, in the order their modules were added to
     * modularList, so the first entry always holds the smallest position.
     */
    private List<BaseDataBean> anchorList = new ArrayList<>();

    private BaseDataBean<List<BannerAdBean>> bannerData = new BaseDataBean<>();


    public ModularDataPresenter(CustomDataCallback callback) {
        this.callback = callback;
    }

    public BaseDataBean<List<BannerAdBean>> getBannerData() {
        return bannerData;
    }

    public int getAnchorPosition() {
        return anchorPosition;
    }

    /**
     * Parses the display modules and converts them for display:
     * 1. List index on the interface.
     * 2. Data information bound to the interface
     * 3. Display style of the module
     */

    public void parseModularJson(String result) {
        // Without a callback nothing is parsed or reset, so modularList and anchorList keep
        // whatever an earlier call produced.
        if (this.callback != null) {
            // A null or empty response reports requestError and leaves both lists untouched.
            if (StringUtils2.isEmpty(result)) {    // Handling cases where no data is available
                if (this.callback != null) {
                    this.callback.requestError();
                }
            } else {
                // The previous list object is emptied before being replaced, so any caller still
                // holding the list passed to the last requestSuccess sees it become empty.
                if (modularList.size() > 0) {
                    modularList.clear();
                    modularList = null;
                }
                modularList = new ArrayList<>();
                // Anchors must be reset together with modularList, because their positions are
                // indexes into the list built by this call.
                anchorList.clear();
                JSONArray jsonArray = JSON.parseArray(result);
                // An empty array skips the loop, so requestSuccess still fires, with an empty
                // list.
                if (jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // fastjson's getIntValue yields 0 when the key is missing, so a module
                        // without modularType is treated as TYPE_BANNER.
                        int modularType = jsonObject.getIntValue("modularType");
                        JsonParser2 jsonParser2 = new JsonParser2();
                        // This flagged parser is shared only by the head, space and default cases;
                        // the promotion, live show and brand store cases each create their own
                        // parser without setting the flag.
                        jsonParser2.setParseFlag(1);
                        switch (modularType) {
                            case TYPE_BANNER:
                                CustomModularBean customModularBeanBanner = JSON.parseObject(jsonObject.toJSONString(), CustomModularBean.class);
                                BaseDataBean<List<BannerAdBean>> bannerBaseDataBean = new BaseDataBean<>();     //Model of Mapping Data
                                bannerBaseDataBean.setModularType(String.valueOf(customModularBeanBanner.getModularType()));
                                bannerBaseDataBean.setModularStyle(String.valueOf(customModularBeanBanner.getModularStyle()));
                                bannerBaseDataBean.setModularHeight(String.valueOf(customModularBeanBanner.getModularHeight()));
                                bannerBaseDataBean.setModularWidth(String.valueOf(customModularBeanBanner.getModularWidth()));
                                bannerBaseDataBean.setIsFixed(String.valueOf(customModularBeanBanner.getIsFixed()));
                                // modularDataList arrives as a JSON string and is parsed
                                // separately into the banner entries that become the module's
                                // data.
                                List<BannerAdBean> bannerAdBeanList = new JsonParser2().parseList(customModularBeanBanner.getModularDataList(), BannerAdBean.class);
                                bannerBaseDataBean.setData(bannerAdBeanList);
                                modularList.add(bannerBaseDataBean);
                                // Each case registers its anchor only after adding its module, so
                                // size() - 1 is that module's own index.
                                addAnchor(customModularBeanBanner.getAnchorName(),customModularBeanBanner.getIsOpenAnchor(), modularList.size() - 1);
                                break;
                            case TYPE_GOODS_MODULES:
                                HomeGoodsModulesBean homeGoodsModulesBean = JSON.parseObject(jsonObject.toJSONString(), HomeGoodsModulesBean.class);
                                BaseDataBean<HomeGoodsModulesBean> hGoodsModulesBeanBaseDataBean = new BaseDataBean<>();
                                hGoodsModulesBeanBaseDataBean.setModularType(String.valueOf(homeGoodsModulesBean.getModularType()));
                                hGoodsModulesBeanBaseDataBean.setModularStyle(String.valueOf(homeGoodsModulesBean.getModularStyle()));
                                hGoodsModulesBeanBaseDataBean.setAdLinkType(homeGoodsModulesBean.getAdLinkType());
                                hGoodsModulesBeanBaseDataBean.setAdLinkValue(homeGoodsModulesBean.getAdLinkValue());
                                hGoodsModulesBeanBaseDataBean.setData(homeGoodsModulesBean);
                                modularList.add(hGoodsModulesBeanBaseDataBean);
                                addAnchor(homeGoodsModulesBean.getAnchorName(),homeGoodsModulesBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            case TYPE_HEAD:
                            case 51:
                                // The index is taken before anything is added. If the head data is
                                // missing or empty, no module is added, but the anchor below still
                                // records this index, which then belongs to whichever module is
                                // added next.
                                int headIndex = modularList.size();
                                CustomModularBean customModularBeanHead = (CustomModularBean) jsonParser2.parse(jsonObject.toString(), CustomModularBean.class);
                                if (customModularBeanHead != null && !StringUtils2.isEmpty(customModularBeanHead.getModularDataList())) {
                                    JSONArray customData = JSONArray.parseArray(customModularBeanHead.getModularDataList());
                                    if (customData.size() != 0) {
                                        // Only the first element of the head's modularDataList is
                                        // used; any further entries are ignored.
                                        HomeHeadBean hHomeHeadBean = JSON.parseObject(customData.getString(0), HomeHeadBean.class);
                                        BaseDataBean<HomeHeadBean> homeHeadBaseDataBean = new BaseDataBean<>();
                                        homeHeadBaseDataBean.setData(hHomeHeadBean);
                                        homeHeadBaseDataBean.setModularBackgroundValue(customModularBeanHead.getModularBackground());
                                        homeHeadBaseDataBean.setModularType(String.valueOf(customModularBeanHead.getModularType()));
                                        homeHeadBaseDataBean.setModularStyle(String.valueOf(customModularBeanHead.getModularStyle()));
                                        modularList.add(homeHeadBaseDataBean);
                                    }
                                }
                                if (customModularBeanHead != null) {
                                    addAnchor(customModularBeanHead.getAnchorName(),customModularBeanHead.getIsOpenAnchor(),headIndex);
                                }
                                break;
                            case TYPE_PROMOTION:
                                JsonParser2 jsonParser3 = new JsonParser2();
                                PromotionpBean promotionpBean = (PromotionpBean) jsonParser3.parse(jsonObject.toJSONString(), PromotionpBean.class);
                                BaseDataBean<PromotionpBean> promotionpBeanBaseDataBean = new BaseDataBean<>();
                                // Unlike the banner and head cases, the promotion and info beans
                                // supply their type and style values directly, without
                                // String.valueOf.
                                promotionpBeanBaseDataBean.setModularType(promotionpBean.getModularType());
                                promotionpBeanBaseDataBean.setModularStyle(promotionpBean.getModularStyle());
                                promotionpBeanBaseDataBean.setModularHeight(promotionpBean.getModularHeight());
                                promotionpBeanBaseDataBean.setModularWidth(promotionpBean.getModularWidth());
                                promotionpBeanBaseDataBean.setData(promotionpBean);
                                modularList.add(promotionpBeanBaseDataBean);
                                addAnchor(promotionpBean.getAnchorName(),promotionpBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            case TYPE_INFO:
                                InfoBean infoBean = JSON.parseObject(jsonObject.toJSONString(), InfoBean.class);
                                BaseDataBean<InfoBean> infoBeanBaseDataBean = new BaseDataBean<>();
                                infoBeanBaseDataBean.setModularStyle(infoBean.getModularStyle());
                                infoBeanBaseDataBean.setModularType(infoBean.getModularType());
                                infoBeanBaseDataBean.setData(infoBean);
                                modularList.add(infoBeanBaseDataBean);
                                addAnchor(infoBean.getAnchorName(),infoBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            case TYPE_SPACE:
                                // A space module is added only when its first data entry exists,
                                // and no anchor is ever registered for it.
                                CustomModularBean customModularBeanSpace = (CustomModularBean) jsonParser2.parse(jsonObject.toString(), CustomModularBean.class);
                                if (!StringUtils2.isEmpty(customModularBeanSpace.getModularDataList())) {
                                    JSONArray customData = JSONArray.parseArray(customModularBeanSpace.getModularDataList());
                                    if (customData.size() != 0) {
                                        JSONObject jsonObject1 = JSONObject.parseObject(customData.getString(0));
                                        String height = jsonObject1.getString("spacingHeight");
                                        String color = jsonObject1.getString("spacingColor");
                                        SpaceItemBean spaceItemBean = new SpaceItemBean();
                                        // A missing color falls back to the same grey that
                                        // addSpacer uses.
                                        spaceItemBean.setSpacingColor(StringUtils2.isEmpty(color) ? "#F4F4F4" : color);
                                        // String concatenation turns a missing spacingHeight into
                                        // the text "null" rather than a null value.
                                        spaceItemBean.setSpacingHeight("" + height);
                                        BaseDataBean<SpaceItemBean> baseDataBean = new BaseDataBean<>();
                                        baseDataBean.setData(spaceItemBean);
                                        baseDataBean.setModularType(String.valueOf(customModularBeanSpace.getModularType()));
                                        baseDataBean.setModularStyle(String.valueOf(customModularBeanSpace.getModularStyle()));
                                        modularList.add(baseDataBean);
                                    }
                                }
                                break;
                            case TYPE_LIVE_SHOW:
                                JsonParser2 jsonParser4 = new JsonParser2();
                                LiveShowBean liveShowBean = (LiveShowBean) jsonParser4.parse(jsonObject.toJSONString(), LiveShowBean.class);
                                BaseDataBean<LiveShowBean> liveShowBeanBaseDataBean = new BaseDataBean<>();
                                liveShowBeanBaseDataBean.setModularType(String.valueOf(liveShowBean.getModularType()));
                                liveShowBeanBaseDataBean.setModularStyle(String.valueOf(liveShowBean.getModularStyle()));
                                liveShowBeanBaseDataBean.setData(liveShowBean);
                                modularList.add(liveShowBeanBaseDataBean);
                                addAnchor(liveShowBean.getAnchorName(),liveShowBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            case TYPE_BRAND_STORE:
                                JsonParser2 jsonParser5 = new JsonParser2();
                                BrandStoreBean brandStoreBean = (BrandStoreBean) jsonParser5.parse(jsonObject.toJSONString(), BrandStoreBean.class);
                                BaseDataBean<BrandStoreBean> brandStoreBeanBaseDataBean = new BaseDataBean<>();
                                brandStoreBeanBaseDataBean.setModularType(String.valueOf(brandStoreBean.getModularType()));
                                brandStoreBeanBaseDataBean.setModularStyle(String.valueOf(brandStoreBean.getModularStyle()));
                                brandStoreBeanBaseDataBean.setData(brandStoreBean);
                                modularList.add(brandStoreBeanBaseDataBean);
                                addAnchor(brandStoreBean.getAnchorName(),brandStoreBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            case 50:
                            case 501:
                            case 502:
                                // Codes 50, 501 and 502 all map to the monthly recommendation
                                // model, and its stored modularType tells the three apart.
                                MonthlyRecommendModel monthlyBean = JSON.parseObject(jsonObject.toJSONString(), MonthlyRecommendModel.class);
                                BaseDataBean<MonthlyRecommendModel> monthlyRecommendBaseDataBean = new BaseDataBean<>();
                                monthlyRecommendBaseDataBean.setModularType(String.valueOf(monthlyBean.getModularType()));
                                monthlyRecommendBaseDataBean.setModularStyle(String.valueOf(monthlyBean.getModularStyle()));
                                monthlyRecommendBaseDataBean.setData(monthlyBean);
                                modularList.add(monthlyRecommendBaseDataBean);
                                addAnchor(monthlyBean.getAnchorName(),monthlyBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                            default:
                                // Unknown codes still produce a module carrying only type and
                                // style, with no data attached, so the list keeps one entry per
                                // input element.
                                CustomModularBean customModularBean = (CustomModularBean) jsonParser2.parse(jsonObject.toString(), CustomModularBean.class);
                                BaseDataBean<CustomModularBean> baseDataBeanDefault = new BaseDataBean<>();
                                baseDataBeanDefault.setModularType("" + customModularBean.getModularType());
                                baseDataBeanDefault.setModularStyle("" + customModularBean.getModularStyle());
                                modularList.add(baseDataBeanDefault);
                                addAnchor(customModularBean.getAnchorName(),customModularBean.getIsOpenAnchor(),modularList.size() - 1);
                                break;
                        }
                    }
                }
                // Up to here, every anchor position counts only the modules parsed from the
                // response.
                if(this.callback != null){
                    // Insert the anchor tab module before the first anchored module
                    if(AppUtils.isAnchorEnabled() && anchorList.size() > 1){
                        int position = getFirstAnchorPosition();
                        BaseDataBean<List<BaseDataBean>> modularTab = new BaseDataBean<>();
                        modularTab.setData(anchorList);
                        modularTab.setModularType("30001");
                        // The tab takes the first anchored module's slot, pushing that module and
                        // everything after it down by one.
                        modularList.add(position,modularTab);
                        // Every anchor sits at or after the insertion point, so all of them move
                        // by one. For example, anchors at 1 and 4 become 2 and 5, while the tab
                        // occupies 1.
                        for(BaseDataBean anchorBean :anchorList){
                            anchorBean.setPosition(anchorBean.getPosition() + 1);
                        }
                    }
                    this.callback.requestSuccess(modularList);
                }
            }
        }
    }


    /**
     * Builds six modules in a fixed order: banner, spacer, info, spacer, head, spacer. The head
     * bean comes from the whole result, while the banners come from the result's
     * storeBannerListModel entry.
     */
    public List<BaseDataBean> buildStoreHeadModulars(ApiResponse apiResponse) {
        List<BaseDataBean> storeHeadModularData = new ArrayList<>();
        JsonParser2 parser = new JsonParser2();
        parser.setParseFlag(1);
        HomeHeadBean homeHeadBean = (HomeHeadBean) parser.parse(apiResponse.getResult(), HomeHeadBean.class);
        JsonParser2 jsonParser2 = new JsonParser2();
        List<BannerAdBean> bannerAdBeans = null;
        try {
            // If that entry cannot be read, the exception is printed and the banner module is
            // still added, with null data.
            bannerAdBeans = jsonParser2.parseList(apiResponse.getResultString("storeBannerListModel"), BannerAdBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the first banner URL, or a fixed marker text when ListUtil reports the list empty.
        Logger.log(ListUtil.isEmpty(bannerAdBeans) ? "000000000000" : bannerAdBeans.get(0).getBannerUrl());
        BaseDataBean<List<BannerAdBean>> baseDataBeanBanner = new BaseDataBean<>();
        baseDataBeanBanner.setModularStyle("1");
        baseDataBeanBanner.setModularType("0");
        baseDataBeanBanner.setData(bannerAdBeans);
        // The store banner always uses style "1" with a fixed height of "480", unlike parsed
        // banners, which carry their height from the response.
        baseDataBeanBanner.setModularHeight("480");
        storeHeadModularData.add(baseDataBeanBanner);
        addSpacer(storeHeadModularData);
        BaseDataBean<InfoBean> infoBeanBaseDataBean = new BaseDataBean<>();
        infoBeanBaseDataBean.setModularType("4");
        infoBeanBaseDataBean.setModularStyle("0");
        InfoItemBean infoItemBean;
        InfoBean infoBean = new InfoBean();
        List<InfoItemBean> infoItemBeans = new ArrayList<>();
        // Each hot store activity is copied field by field into an info item with a fixed aspect
        // ratio of "1"; the activity's type becomes the item's wikipedia type.
        for (ArticleInfoBean item : homeHeadBean.getHotStoreActiveList()) {
            infoItemBean = new InfoItemBean();
            infoItemBean.setActiveStatus("" + item.getActiveStatus());
            infoItemBean.setCreated(item.getCreated());
            infoItemBean.setEndTime(item.getEndTime());
            infoItemBean.setItemWikipediaId(item.getItemWikipediaId());
            infoItemBean.setItemWikipediaType(item.getType());
            infoItemBean.setPicUrl(item.getPicUrl());
            infoItemBean.setStartTime(item.getStartTime());
            infoItemBean.setSummary(item.getSummary());
            infoItemBean.setPicAspectRatio("1");
            Logger.log(infoItemBean.toString());
            infoItemBeans.add(infoItemBean);
        }
        // The inner InfoBean repeats the wrapper's type "4" and style "0", matching TYPE_INFO.
        infoBean.setModularType("4");
        infoBean.setModularStyle("0");
        infoBean.setModularDataList(infoItemBeans);
        infoBeanBaseDataBean.setData(infoBean);
        storeHeadModularData.add(infoBeanBaseDataBean);
        addSpacer(storeHeadModularData);
        BaseDataBean<HomeHeadBean> homeHeadBaseDataBean = new BaseDataBean<>();
        homeHeadBaseDataBean.setData(homeHeadBean);
        // The parsed head bean is reused as a TYPE_HEAD module with style 0, placed after the info
        // section.
        homeHeadBaseDataBean.setModularType(String.valueOf(TYPE_HEAD));
        homeHeadBaseDataBean.setModularStyle(String.valueOf(0));
        storeHeadModularData.add(homeHeadBaseDataBean);
        addSpacer(storeHeadModularData);
        return storeHeadModularData;
    }

    /**
     * Returns three modules: the whole content bean with type "1000" and style "1001", a spacer,
     * and the content's banner URL list as a new-arrival module with type "2000" and style "2001".
     */
    public List<BaseDataBean> buildHomeContentModulars(ApiResponse apiResponse) {
        List<BaseDataBean> contentList = new ArrayList<>();
        JsonParser2 parser = new JsonParser2();
        HomeContentBean homeContentBean = (HomeContentBean) parser.parse(apiResponse.getResult(), HomeContentBean.class);
        BaseDataBean<HomeContentBean> homeContentBeanBaseDataBean = new BaseDataBean<>();
        homeContentBeanBaseDataBean.setModularType("1000");
        homeContentBeanBaseDataBean.setModularStyle("1001");
        homeContentBeanBaseDataBean.setData(homeContentBean);
        contentList.add(homeContentBeanBaseDataBean);
        addSpacer(contentList);
        BaseDataBean<List<NewArrivalBean>> newArrival = new BaseDataBean<>();
        List<NewArrivalBean> bannerUrlList = homeContentBean.getBannerUrlList();
        newArrival.setModularType("2000");
        newArrival.setModularStyle("2001");
        newArrival.setData(bannerUrlList);
        contentList.add(newArrival);
        return contentList;
    }

    /**
     * Appends a standard 20-unit grey TYPE_SPACE module with style 0; the builders call it between
     * and after sections.
     */
    private void addSpacer(List<BaseDataBean> list) {
        SpaceItemBean sp = new SpaceItemBean();
        sp.setSpacingColor("#F4F4F4");
        sp.setSpacingHeight("20");
        BaseDataBean<SpaceItemBean> mSPPddingBaseDataBean = new BaseDataBean<>();
        mSPPddingBaseDataBean.setData(sp);
        mSPPddingBaseDataBean.setModularType(String.valueOf(TYPE_SPACE));
        mSPPddingBaseDataBean.setModularStyle(String.valueOf(0));
        list.add(mSPPddingBaseDataBean);
    }

    /**
     * Only the callback is dropped; modularList and anchorList keep their current contents.
     */
    public void detachCallback() {
        callback = null;
    }



    /**
     * Records an anchor only when anchors are enabled app-wide and isOpenAnchor is exactly "1";
     * any other value, including null or empty, is ignored. The index must be the module's place
     * in modularList, and a null name is stored as the text "null".
     */
    public void addAnchor(String anchorName,String isOpenAnchor,int index){
        if(AppUtils.isAnchorEnabled() && !StringUtils2.isEmpty(isOpenAnchor) && isOpenAnchor.equals("1")){
            BaseDataBean anchorBean = new BaseDataBean<>();
            anchorBean.setAnchorName(""+anchorName);
            // The index stored is the module's place in modularList, as given by the caller.
            anchorBean.setPosition(index);
            anchorList.add(anchorBean);
        }
    }


    /**
     * Returns the live list itself, so it reflects the latest parse, including the positions
     * already shifted for the anchor tab.
     */
    public  List<BaseDataBean> getAnchorList(){
        return anchorList;
    }


    /**
     * Returns -1 when no anchor exists. parseModularJson calls this only when at least two anchors
     * exist, so the insert index there is never negative.
     */
    public int getFirstAnchorPosition() {
        int position = -1;
        if(anchorList.size() > 0){
            position = anchorList.get(0).getPosition();
        }
        return position;
    }
}

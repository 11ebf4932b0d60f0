/*
 * Turns a JSON array of page modules into a list of Android views and passes the whole list to a
 * CustomViewListFace callback. For each array element, modularType selects a CustomViewFactory
 * method. Some methods receive the parsed CustomModularBean and others the raw JSONObject, and
 * goods and promotions also get the page type string. The views list is a field reused across
 * calls: it is cleared at the start of each render, and the same instance goes to the callback. A
 * caller that keeps that reference will see it emptied and refilled on the next render.
 */
package app.zalletix.presenter.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.model.javabean.customizedView.CustomModularBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.JsonParser2;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义页面模板数据处理分配
 */


public class CustomViewDispatcher {

    /**
     * One list instance is shared by every render call and handed out by reference.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Receives the finished view list and is also passed to quick-entry views, so they can call
     * showGuiderTabs.
     */
    private CustomViewListFace listFace;
    private Context context;

    /*banner类型*/
    public static final int TYPE_BANNER = 0;
    /*商品类型*/
    public static final int TYPE_GOODS = 1;
    /*快捷指南类型*/
    public static final int TYPE_QUICK = 2;
    /*促销类型*/
    public static final int TYPE_PROMOTION = 3;
    /*资讯类型*/
    public static final int TYPE_INFO = 4;
    /*分割线类型*/
    public static final int TYPE_SPACE = 5;
    /*直播类型*/
    public static final int TYPE_LIVE_SHOW = 6;
    /*品牌街类型*/
    public static final int TYPE_BRAND_STORE = 7;


    /**
     * Banner styles 1–3 and the unknown-type view cast the context to Activity, so an Activity is
     * expected here.
     */
    public CustomViewDispatcher(Context context,CustomViewListFace listFace){

        this.context=context;
        this.listFace=listFace;
    }

    /**
     * 初始化模板
     * @param modularBeanString  modularBeanString
     * @param pageType  pageType
     */
    public void renderModularViews(String modularBeanString,String pageType) {
        // Empty input clears the list, so listFace receives no views from the
        // previous render.
        if (StringUtils2.isEmpty(modularBeanString)){
            views.clear();
            listFace.getTemplateViewList(views);
            return;
        }
        // Cleared before parsing, so views from an earlier render never mix with this one.
        views.clear();
        List<CustomModularBean> dataList = new ArrayList<>();
        CustomModularBean modularBean;
        // fastjson throws if the string is not a valid JSON array, and then the callback is not
        // invoked for this render.
        JSONArray jsonArray = JSON.parseArray(modularBeanString);
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getIntValue yields 0 for a missing key, so a module without modularType is built
                // as TYPE_BANNER.
                int type = jsonObject.getIntValue("modularType");
                JsonParser2 jsonParser2 = new JsonParser2();
                jsonParser2.setParseMode(1);
                modularBean = (CustomModularBean) jsonParser2.fromJson(jsonObject.toString(), CustomModularBean.class);
                // A module that fails to parse is skipped. Modules before and after it are
                // still delivered.
                if (modularBean == null) {
                    continue;
                }
                View childView;
                // Types outside 0–7 get a placeholder view. Example: an array of three modules
                // where the second fails to parse yields two views, in input order.
                switch (type) {
                    case TYPE_BANNER:
//                      创建轮播图片
                        childView =CustomViewFactory.createBannerView(context,modularBean);
                        break;
                    case TYPE_GOODS:
//                      创建商品
                        childView=CustomViewFactory.createGoodsView(context,jsonObject,pageType);
                        break;
                    case TYPE_QUICK:
//                      创建快捷入口
                        childView=CustomViewFactory.createQuickView(context,modularBean,listFace);
                        break;
                    case TYPE_PROMOTION:
//                      创建促销信息
                        childView=CustomViewFactory.createPromotionView(context,jsonObject,pageType);
                        break;
                    // The info branch splits by style: style 0 becomes store news, and any other
                    // style goes to createInfoView, which handles styles 1–3 and treats the rest
                    // as unknown.
                    case TYPE_INFO:
                        if (modularBean.getModularStyle()==0){
//                      创建店铺新闻
                            childView =CustomViewFactory.createStoreNewsView(context,jsonObject);
                        }else {
//                      创建资讯
                            childView=CustomViewFactory.createInfoView(context,jsonObject);
                        }
                        break;

                    case TYPE_SPACE:
//                      创建分割线
                        childView=CustomViewFactory.createSpaceView(context,modularBean);
                        break;
                    case TYPE_LIVE_SHOW:
//                      创建直播
                        childView=CustomViewFactory.createLiveShowView(context,jsonObject);
                        break;
                    case TYPE_BRAND_STORE:
//                      创建品牌汇
                        childView=CustomViewFactory.createBrandStoreView(context,jsonObject);
                        break;
                    default:
//                      创建未知类型
                        childView=CustomViewFactory.createUnknownView(context);
                        break;
                }
                views.add(childView);
            }
        }
        // Called even for an empty array, so the callback always gets a list, possibly empty.
        listFace.getTemplateViewList(views);
    }


}

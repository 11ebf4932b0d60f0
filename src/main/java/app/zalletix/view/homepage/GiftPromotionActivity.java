/*
 * Reuses the full-cut promotion screen to list the items of a gift promotion page by page. It
 * hides the share icon, hot-sale section, activity titles and cart icon, and shows the gift title
 * and an optional banner. Every loaded bean is marked with setIsGift(1) before being handed to the
 * paging base.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.homepage.GiftPromotionListBean;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.module.util.ListUtil;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.request.ApiResponse;

import java.util.List;

public class GiftPromotionActivity extends ProFullCutActivity {
    private GiftPromotionListBean mGiftPromotionListBean;

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        callback.setToastEnabled(false);
        EasySupportApi.getInstance().getGiftPromotionItemList(indexPage, getPageSize(), storeId, callback);
    }

    @Override
    protected void showData(ApiResponse result) {

        JsonHelper jsonHelper = new JsonHelper();
        mGiftPromotionListBean = (GiftPromotionListBean) jsonHelper.fromJson(result.getResult(), GiftPromotionListBean.class);
        ivShare.setVisibility(View.GONE);
        if (mGiftPromotionListBean != null) {
            headView.setVisibility(View.VISIBLE);
            findViewById(R.id.hot_sale_ll).setVisibility(View.GONE);
            fullCutActivityTitle.setVisibility(View.GONE);
            activityTitle.setVisibility(View.GONE);
            List<PromotionGoodsBean> itemList = mGiftPromotionListBean.getItemList();
            StringUtils2.setText(tvTitle,mGiftPromotionListBean.getGiftTitle());
            shoppingCartIv.setVisibility(View.GONE);
            if (ListUtil.isEmpty(itemList)) {//商品为空
                textNoneData.setText("暂无内容！");
                // An empty list is still reported with the total so the base class can finish
                // loading and show the empty state.
                executeOnLoadDataSuccess(null, result.getTotal(), isFirstLoading);
            } else {
                //加载banner
                if (!StringUtils2.isEmpty(mGiftPromotionListBean.getAdPicUrl())) {
                    // Banner keeps a 750:450 ratio to the screen width; e.g. 1080px wide gives
                    // 648px high.
                    int viewHight = (int) ((DensityUtils.getScreenWidth(this) / 750f) * 450);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHight);
                    bannerIv.setLayoutParams(layoutParams);
                    bannerIv.setVisibility(View.VISIBLE);
                    String adUrl = ImageUrlUtils.convert(this,mGiftPromotionListBean.getAdPicUrl(), 800);  //路径转换

                    ImageLoader.getInstance().displayImage(adUrl, bannerIv, ImageOptionsFactory.createOptions(R.drawable.list_loading_goods2));
                } else {
                    bannerIv.setVisibility(View.GONE);
                }
                //加载商品
                if (itemList.size() > 0) {
                    for (PromotionGoodsBean bean : itemList) {
                        // Marks each item as a gift; FullCutGoodsAdapter, for example, hides the
                        // buy button for such items and opens them by business item id.
                        bean.setIsGift(1);
                    }
                    headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                    executeOnLoadDataSuccess(itemList, result.getTotal(), isFirstLoading);
                } else {
                    headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void startShare(View v) {

    }
}

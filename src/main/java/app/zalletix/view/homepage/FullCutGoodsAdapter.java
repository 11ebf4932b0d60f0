/*
 * Renders promotion goods as a two-column grid of cards and turns a card's buy button into a
 * product-detail request, followed by either a direct purchase or the SKU picker. getView binds
 * each PromotionGoodsBean; the row click opens the product page, while the button goes through
 * onClick, getProDetailData and then buy or addCartData. The button handler records proId and
 * proType, and the detail response fills proDetailModel. Later steps read that shared state: the
 * ProSkuDialog callbacks, limitOneNoSku, buy, addCartData and getBugH5Params. The context must be
 * a BaseActivity, because it is cast to Activity and to BaseActivity.
 */
package app.zalletix.view.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CartEventPoster;
import app.zalletix.center.PageNavigator;
import app.zalletix.center.ViewStyler;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.productDetail.ProSkuDialog;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class FullCutGoodsAdapter extends U1CityAdapter<PromotionGoodsBean> implements
        View.OnClickListener, ProSkuDialog.IProSkuOperatorListener {
    private   Context         mContext;
    private   LayoutInflater  mInflater;
    private   String          storeId;
    private DecimalFormat   df               = new DecimalFormat("0.00");
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Created once in the constructor and reused for every item; its operation type decides the
     * group-order flags in buy, addCartData and getBugH5Params.
     */
    private ProSkuDialog proSelectSkuDialog;
    /**
     * Detail of the item whose button was pressed most recently, replaced by each successful
     * detail response and read by every later purchase step.
     */
    private ProDetailBean proDetailModel;
    private GoodsTagManager goodsTagModelWork;
    /**
     * Set when the buy button is pressed and sent as ItemId and ItemType by buy and addCartData,
     * whether the call comes from limitOneNoSku or from the dialog callbacks.
     */
    private String proId;
    private String proType;

    public FullCutGoodsAdapter(Context context, String storeId) {
        mContext = context;
        // The cast requires an Activity context, and this adapter registers itself so the dialog's
        // buyNow and addCart reach buy and addCartData.
        proSelectSkuDialog = new ProSkuDialog(((Activity) mContext));
        proSelectSkuDialog.setIProSkuOperatorListener(this);
        mInflater = LayoutInflater.from(mContext);
        goodsTagModelWork = GoodsTagManager.getInstance(mContext);
        this.storeId = storeId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_fullcut_goods_view, null);
        }
        LinearLayout la = (LinearLayout) view.findViewById(R.id.activity_full_cut_activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Even positions are the left column and odd ones the right: outer edges get 10dp and the
        // two cards meet with 7dp + 7dp = 14dp between them.
        if (i%2==0){
            params.setMargins(DensityUtils.dp2px(mContext,10),0,DensityUtils.dp2px(mContext,7),0);
        }else {
            params.setMargins(DensityUtils.dp2px(mContext,7),0,DensityUtils.dp2px(mContext,10),0);
        }
        la.setLayoutParams(params);
        view.setOnClickListener(onClickListener);
        // Both the row and the buy button carry the position, and their click handlers read it
        // back to find the bean.
        view.setTag(R.id.tag_position, i);
        PromotionGoodsBean model = getModels().get(i);
        int isGiftType;
        if (model.getIsGift() == 1) {
            isGiftType = 1;
        }else{
            isGiftType = 0;
        }

        ImageView goodsPic = (ImageView) view.findViewById(R.id.goods_pic);
        TextView discount = (TextView) view.findViewById(R.id.discount);
        RelativeLayout discount_rl = (RelativeLayout) view.findViewById(R.id.discount_rl);
        TextView bgaaDiscount = (TextView) view.findViewById(R.id.bgaa_discount);
        RelativeLayout bgaaDiscount_rl = (RelativeLayout) view.findViewById(R.id.bgaa_discount_rl);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView memberPrice = (TextView) view.findViewById(R.id.member_price);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        ImageView goodsLabel = (ImageView)view.findViewById(R.id.goods_attribute);
        ImageView goodsStateIv = (ImageView) view.findViewById(R.id.goods_state);
        TextView preSale = (TextView) view.findViewById(R.id.is_pre_sale);
        Button baBtn = (Button) view.findViewById(R.id.btn_bugnow);
        RelativeLayout rmbPriceLayout = (RelativeLayout)view.findViewById(R.id.rmb_price_rl);
        RelativeLayout bgaaPriceLayout = (RelativeLayout)view.findViewById(R.id.bgaa_price_rl);
        TextView bgaaMember = (TextView)view.findViewById(R.id.bgaa_member_price_tv);
        TextView bgaaPrice = (TextView)view.findViewById(R.id.bgaa_price_tv);

        // Gift items get no buy button; other items route the button to this adapter's onClick.
        if (isGiftType != 0){
            baBtn.setVisibility(View.GONE);
        }else{
            baBtn.setVisibility(View.VISIBLE);
            baBtn.setOnClickListener(this);
            baBtn.setTag(R.id.tag_position, i);
        }
        if (!StringUtils2.isEmpty(model.getPicUrl())) {
            // Two columns share the screen minus 30dp of margins; e.g. a 1080px screen at density
            // 3 gives (1080 - 90) / 2 = 495px square images.
            int showImgWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30)) / 2;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(showImgWidth, showImgWidth);
            goodsPic.setLayoutParams(layoutParams);
            String picUrl = ImageUrlUtils.convert(mContext, model.getPicUrl(), 400);  //路径转换
            ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, goodsPic);
        }

        if (!StringUtils2.isEmpty(model.getDiscount())) {
            String discountStr = DiscountUtils.formatDiscount(model.getDiscount());
            // A formatted discount of "0" is treated the same as no discount and hides the badge.
            if (!StringUtils2.isEmpty(discountStr) && !discountStr.equalsIgnoreCase("0"))  {
                discount.setText(discountStr + "折");
                discount_rl.setVisibility(View.VISIBLE);
            } else {
                discount_rl.setVisibility(View.GONE);
            }
        } else {
            discount_rl.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(model.getBgaaDiscount())) {
            String bgaaDiscountString = DiscountUtils.formatDiscount(model.getBgaaDiscount());
            if (!StringUtils2.isEmpty(bgaaDiscountString) && !bgaaDiscountString.equalsIgnoreCase("0")) {
                bgaaDiscount.setText(bgaaDiscountString + "折");
                bgaaDiscount_rl.setVisibility(View.VISIBLE);
            } else {
                bgaaDiscount_rl.setVisibility(View.GONE);
            }
        } else {
            bgaaDiscount_rl.setVisibility(View.GONE);
        }
        //活动标题
        if (!StringUtils2.isEmpty(model.getTitle())) {
            if ("1".equals(model.getIsPreSale())) {
                // Pre-sale titles are indented with two full-width spaces, the same case in which
                // the pre-sale tag is shown.
                title.setText("　　"+model.getTitle());
            } else {
                title.setText(model.getTitle());
            }
        }
        //判断是否是赠品
        if (isGiftType == 0){//不是赠品
            // Concatenating with "" makes a null value the text "null", so only an empty value
            // skips this block; pre-sale items get "buy now" and the others "add to cart".
            if (!StringUtils2.isEmpty("" + model.getIsPreSale())) {
                if ("1".equals(model.getIsPreSale())) {
                    baBtn.setText("立即购买");
                    preSale.setVisibility(View.VISIBLE);
                } else {
                    baBtn.setText("加入购物车");
                    preSale.setVisibility(View.GONE);
                }
            }
        }


        if (!StringUtils2.isEmpty("" + model.getMemberPrice())) {
            memberPrice.setText("¥" + model.getMemberPrice());
        }

        if (!StringUtils2.isEmpty("" + model.getPrice())) {
            price_tv.setText("¥" + model.getPrice());
            // Original price is drawn struck through, beside the member price.
            price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Prices are compared as text, so the struck original price only shows when its text
        // differs from the member price.
        if (("" + model.getMemberPrice()).equals("" + model.getPrice())) {
            price_tv.setVisibility(View.GONE);
        } else {
            price_tv.setVisibility(View.VISIBLE);
        }

        String bgaaMemberPriceStr = model.getBgaaMemberPrice();
        String bgaaPriceStr = model.getBgaaPrice();

        if(!StringUtils2.isEmpty(bgaaMemberPriceStr)){
            bgaaMember.setVisibility(View.VISIBLE);
            bgaaMember.setText(bgaaMemberPriceStr);
        }else{
            bgaaMember.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(bgaaPriceStr)){
            bgaaPrice.setVisibility(View.VISIBLE);
            bgaaPrice.setText("BGAA" + bgaaPriceStr);
            bgaaPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            bgaaPrice.setVisibility(View.GONE);
        }
        // Price type "2" hides the RMB price block and type "1" hides the BGAA block.
        if("2".equals(model.getPriceType())){
            rmbPriceLayout.setVisibility(View.GONE);
        }else{
            rmbPriceLayout.setVisibility(View.VISIBLE);
        }
        if("1".equals(model.getPriceType())){
            bgaaPriceLayout.setVisibility(View.GONE);
        }else{
            bgaaPriceLayout.setVisibility(View.VISIBLE);
        }
        // This runs after the price-type check and sets bgaaPriceLayout in both branches, so it
        // decides what the row shows. BGAA prices are hidden when both strings are empty or when a
        // member price is given but its numeric value is zero or below.
        if((StringUtils2.isEmpty(bgaaMemberPriceStr) && StringUtils2.isEmpty(bgaaPriceStr)) || (!StringUtils2.isEmpty(bgaaMemberPriceStr)&&model.getBgaaMemberPriceDouble()<=0)){
            bgaaPriceLayout.setVisibility(View.GONE);
        }else{
            bgaaPriceLayout.setVisibility(View.VISIBLE);
        }
        //当前价和原价相等时则不显示原价
        if (bgaaMemberPriceStr.equals(bgaaPriceStr)){
            bgaaPrice.setVisibility(View.GONE);
        }


        // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each sized by
        // GoodsTagManager before loading; any other type hides the label.
        if (!StringUtils2.isEmpty("" + model.getItemTradeType())) {
            String bondedIcon = goodsTagModelWork.getBondedIconUrl();
            String directMailIcon = goodsTagModelWork.getDirectMailIconUrl();
            if (model.getItemTradeType() == 1) {
                goodsLabel.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(goodsLabel.getLayoutParams());
                ImageLoader.getInstance().loadImage(bondedIcon, goodsLabel);

            } else if (model.getItemTradeType() == 2) {
                goodsLabel.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(goodsLabel.getLayoutParams());
                ImageLoader.getInstance().loadImage(directMailIcon, goodsLabel);
            } else {
                goodsLabel.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty("" + model.getItemStatus())) {
            // Status 1 (off shelf) and 2 (sold out) show a state image and grey out the button.
            // Any other status restores the main style and clickability that a recycled row may
            // have lost.
            if (model.getItemStatus() == 1) {
                goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                goodsStateIv.setVisibility(View.VISIBLE);   //下架
                ViewStyler.getInstance().applyLightTextFill(baBtn);
                baBtn.setClickable(false);
            } else if (model.getItemStatus() == 2) {
                goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                goodsStateIv.setVisibility(View.VISIBLE);   //售罄
                ViewStyler.getInstance().applyLightTextFill(baBtn);
                baBtn.setClickable(false);
            } else {
                ViewStyler.getInstance().applyMainFill(baBtn);
                baBtn.setClickable(true);
                goodsStateIv.setVisibility(View.GONE);
            }
        }

        // Runs for gift items as well, since the earlier pre-sale block only covers non-gifts;
        // values other than "1" and "0" leave the tag as it was.
        if (!StringUtils2.isEmpty("" + model.getIsPreSale())) {
            if ("1".equals(model.getIsPreSale())) {
                preSale.setVisibility(View.VISIBLE);
            } else if ("0".equals(model.getIsPreSale())) {
                preSale.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Row click opens the product in this store; gifts are looked up by their business item id,
     * the others by their local item id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int)view.getTag(R.id.tag_position);
            PromotionGoodsBean goodsModel  = getItem(position);
            if (goodsModel != null) {
                String itemId;
                if (goodsModel.getIsGift() == 1) {
                    itemId = goodsModel.getBusinessItemId();
                }else{
                    itemId = goodsModel.getLocalItemId();
                }
                PageNavigator.openProductInStore((BaseActivity)mContext, itemId, storeId);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_bugnow://立即购买
                if (!fastClickAvoider.isFastClick()) {
                    int position = (int) v.getTag(R.id.tag_position);
                    PromotionGoodsBean model = getItem(position);
                    getProDetailData(v, model);
                    proId = model.getLocalItemId();
                    proType = model.getItemType() + "";
                }
                break;
        }
    }

    /**
     * Requests full item detail for the tapped item, including the customer's location and the
     * store. The response decides the flow. Pre-sale items switch the dialog to buy-now, and they
     * skip the dialog and buy one unit at once when they have no SKU properties and a group limit
     * of 1. All other items open the dialog in add-to-cart mode.
     */
    private void getProDetailData(final View view, PromotionGoodsBean model) {
        Map<String, String> paMap = new HashMap<>();
        paMap.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
        paMap.put("ItemId", model.getLocalItemId());
        paMap.put("ItemType", model.getItemType()+"");
        paMap.put("StoreId",storeId);
        paMap.put("Longitude", String.valueOf(App.getContext().customerLng));
        paMap.put("Latitude", String.valueOf(App.getContext().customerLat));
        SafeApiRequest safeApiRequest = new SafeApiRequest((Activity) mContext, true) {
            @Override
            public void onDataReceived(ApiResponse response) {
                final JsonHelper<ProDetailBean> jsonHelper = new JsonHelper<>();
                proDetailModel = jsonHelper.fromJson(response.getResult(), ProDetailBean.class);
                proSelectSkuDialog.setProData(proDetailModel, 0);
                if (1 == proDetailModel.getIsPreSale()) {
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_BUY_NOW);
                    if ((proDetailModel.getSkuProps() == null || proDetailModel.getSkuProps().length == 0) && proDetailModel.getGroupLimitQuantity() == 1) {
                        buy(limitOneNoSku(),(Button) view);
                    } else {
                        proSelectSkuDialog.show();
                    }
                } else {
                    proSelectSkuDialog.setBtnState(ProSkuDialog.OPERATOTTPE_ADD_CART);
                    proSelectSkuDialog.show();
                }
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                // Non-success replies show the server message here; the request's own toast is
                // switched off below.
                ToastUtil.show(activity, response.getMessage());
            }

            @Override
            public void onFinish2(int requestType) {

            }
        };
        safeApiRequest.setToastEnabled(false);
        EasySupportApi.getInstance().getNewItemDetail(paMap,safeApiRequest);

    }

    /**
     * Dialog callback carrying the user's selection map, with keys such as PRONNUM and
     * SELECTSKUID.
     */
    @Override
    public void buyNow(Map<String, String> mapParams,Button button) {
        buy(mapParams,button);
    }

    @Override
    public void addCart(Map<String, String> mapParams,Button button) {
       addCartData(mapParams,button);
    }

    @Override
    public void onClose() {

    }

    /**
     * Adds to the cart in two requests. submitBuyItem is sent first with the selection; only when
     * it succeeds is addShoppingCart sent with the same data plus StoreNo from the loaded detail.
     * A reply code "001" on the first request shows its message instead.
     */
    private void addCartData(final Map<String, String> model,Button button) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
        mapParams.put("ItemId", proId);
        mapParams.put("ItemType", proType);
        mapParams.put("ItemCount", model.get("PRONNUM"));
        mapParams.put("SkuId", model.get("SELECTSKUID"));
        mapParams.put("StoreId",storeId);
        // Immediate (group) operation asks the server to check for an existing group order.
        if(proSelectSkuDialog.getOperatottpeType() == ProSkuDialog.OPERATOTTPE_IMMEDIATE){
            mapParams.put("IsVerifyExistGroupOrder","1");
        }else{
            mapParams.put("IsVerifyExistGroupOrder","0");
        }


        SafeApiRequest safeApiRequest = new SafeApiRequest((Activity) mContext, true){
            @Override
            public void onDataReceived(ApiResponse response) {

                    Map<String, String> mapParams = new HashMap<>();
                    mapParams.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
                    mapParams.put("ItemId", proId);
                    mapParams.put("ItemType", proType);
                    mapParams.put("StoreNo", proDetailModel.getStoreNo());
                    mapParams.put("StoreId",storeId);
                    mapParams.put("ItemCount", model.get("PRONNUM"));
                    mapParams.put("SkuId", model.get("SELECTSKUID"));
                    if(proSelectSkuDialog.getOperatottpeType() == ProSkuDialog.OPERATOTTPE_IMMEDIATE){
                        mapParams.put("IsVerifyExistGroupOrder","1");
                    }else{
                        mapParams.put("IsVerifyExistGroupOrder","0");
                    }
                    SafeApiRequest safeApiRequest = new SafeApiRequest((Activity) mContext, true) {
                        @Override
                        public void onDataReceived(ApiResponse response) {
                            ToastUtil.show(activity, "加入购物车成功");
                            // Cart listeners are told both that the cart state changed and that it
                            // should refresh.
                            CartEventPoster.getInstance().postCartStateChange();
                            CartEventPoster.getInstance().postCartRefresh();
                        }

                        @Override
                        public void onFinish2(int requestType) {

                        }
                    };
                    EasySupportApi.getInstance().addShoppingCart(mapParams, safeApiRequest);
            }

            @Override
            public void onFinish2(int requestType) {

            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                if (response.getCode().equals("001")) {
                    ToastUtil.show(mContext, response.getMessage());
                }
            }
        }.withView(button);
        EasySupportApi.getInstance().submitBuyItem(mapParams, safeApiRequest);
    }

    //限购1件并且没有sku
    private Map<String, String> limitOneNoSku() {
        Map<String, String> propertyData = new HashMap<>();
        propertyData.put("PRONNUM", "1");
        propertyData.put("SELECTSKUID", "0");
        propertyData.put("SELECTSKUNAMEGROUP", "");
        if (!StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
            propertyData.put("SELECTSKUPRICE", proDetailModel.getGroupPrice());
        } else {
            propertyData.put("SELECTSKUPRICE", proDetailModel.getMemberPrice());
        }
        propertyData.put("SELECTSKUIDGRISPROMOTION", String.valueOf(proDetailModel.getIsPromotion()));
        return propertyData;
    }

    /**
     * Submits a purchase. On success it logs the analytics event and opens the H5 checkout with
     * the query built by getBugH5Params; group orders also carry GroupActivityId.
     */
    private void buy(final Map<String, String> model,Button btn) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("CustomerId", String.valueOf(CustomerSession.getCurrentCustomerId()));
        mapParams.put("ItemId", proId);
        mapParams.put("ItemType", proType);
        mapParams.put("ItemCount", model.get("PRONNUM"));
        mapParams.put("SkuId", model.get("SELECTSKUID"));
        mapParams.put("StoreId",storeId);
        if (proSelectSkuDialog.getOperatottpeType() == ProSkuDialog.OPERATOTTPE_IMMEDIATE) {
            mapParams.put("GroupActivityId", proDetailModel.getGroupActivityId());
            mapParams.put("IsVerifyExistGroupOrder", "1");
        } else {
            mapParams.put("IsVerifyExistGroupOrder", "0");
        }
        SafeApiRequest safeApiRequest = new SafeApiRequest((Activity)mContext ,false,false){
            @Override
            public void onDataReceived(ApiResponse response) {
                MobclickAgent.onEvent(mContext, "goodsDetailBuyEvent");
                String tmpParams = getBugH5Params(model);
                PageNavigator.openH5Action((BaseActivity) mContext, tmpParams);
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                String tmpParams = getBugH5Params(model);
                // Codes "001" and "004" show the message. Codes "005", "006", "007" and "008" fill
                // a GroupTipsDialog in modes 0, 2, 1 and 3 respectively. Other codes do nothing.
                if (response.getCode().equals("001") || response.getCode().equals("004")) {
                    ToastUtil.showMessage(activity, response.readString("Message"));
                } else if (response.getCode().equals("005")) {
                    GroupTipsDialog groupTipsDialog = new GroupTipsDialog(activity);
                    groupTipsDialog.setProData(proDetailModel, 0, tmpParams, response.getResult());
                } else if (response.getCode().equals("006")) {
                    GroupTipsDialog groupTipsDialog = new GroupTipsDialog(activity);
                    groupTipsDialog.setProData(proDetailModel, 2, tmpParams, response.getResult());
                } else if (response.getCode().equals("007")) {
                    GroupTipsDialog groupTipsDialog = new GroupTipsDialog(activity);
                    groupTipsDialog.setProData(proDetailModel, 1, tmpParams, response.getResult());
                } else if (response.getCode().equals("008")) {
                    GroupTipsDialog groupTipsDialog = new GroupTipsDialog(activity);
                    groupTipsDialog.setProData(proDetailModel, 3, tmpParams, response.getResult());
                }
            }

            @Override
            public void onFinish2(int requestType) {

            }
        }.withView(btn);
        EasySupportApi.getInstance().submitBuyItem(mapParams,safeApiRequest);
    }

    /**
     * Builds the checkout query for a single cart entry at index 0; e.g. quantity "2", SKU "15"
     * and store "9" give
     * "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=15&…&storeId=9".
     */
    private String getBugH5Params(Map<String, String> model) {
        StringBuffer tmpParams = new StringBuffer();
        tmpParams.append(String.format("storeCartItems[0].checked=%s", "true"));
        tmpParams.append(String.format("&storeCartItems[0].addQuantity=%s", model.get("PRONNUM")));
        tmpParams.append(String.format("&storeCartItems[0].skuId=%s", model.get("SELECTSKUID")));
        tmpParams.append(String.format("&storeCartItems[0].tmallShopId=%s", proDetailModel.getBusinessId()));
        tmpParams.append(String.format("&storeCartItems[0].localItemId=%s", proDetailModel.getLocalItemId()));
        tmpParams.append(String.format("&storeId=%s", storeId));
        // Only item type 1 gets cross-border and promotion fields. Without a group activity,
        // isPromotion comes from the selection, with "1" when the key is absent. With a group
        // activity, an immediate order adds the activity id and forces "1"; otherwise the
        // selection's flag is used.
        if (proDetailModel.getItemType() == 1) {
            tmpParams.append(String.format("&storeCartItems[0].isCrossBorder=%s", proDetailModel.getIsCrossBorderProduct()));
            if (StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                tmpParams.append(String.format("&isPromotion=%s", model.get("SELECTSKUIDGRISPROMOTION") == null?"1":model.get("SELECTSKUIDGRISPROMOTION")));
            } else {
                if(proSelectSkuDialog.getOperatottpeType() == ProSkuDialog.OPERATOTTPE_IMMEDIATE){
                    tmpParams.append(String.format("&groupActivityId=%s", proDetailModel.getGroupActivityId()));
                    tmpParams.append(String.format("&isPromotion=%s", "1"));
                }else{
                    tmpParams.append(String.format("&isPromotion=%s", model.get("SELECTSKUIDGRISPROMOTION")));
                }
            }
        }
        return tmpParams.toString();
    }
}

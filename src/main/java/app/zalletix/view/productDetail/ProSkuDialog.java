/*
 * Bottom-docked dialog where a shopper picks one value for each product property group and a
 * quantity, then confirms add-to-cart or buy, and the choice goes to an IProSkuOperatorListener as
 * a string map keyed by the public constants. setProData must run first, since show() does nothing
 * until a model is set; setBtnState then builds one ProSkuItemNewView per group and sets prices,
 * limit tips and button labels from the product status and operation type. Each selection change
 * returns through selectSkuListener into setSkuState, which filters the joined SKU list with
 * getSelectProSkuIdInfoList, sums stock, fills selectValue once every group is chosen, greys out
 * values with no stock and broadcasts PROSKU_CHANGESKUSTATE. The quantity field is capped by
 * validateProNum and, for cross-border products, by validateMaxCrossBorderProductAmount.
 * proStockNum, limitNum, isSelcetedFullSkuItem and selectValue are written by several of these
 * methods, so the order of calls matters.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.request.Logger;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener in three roles: clicks on the close icon, the minus and plus icons,
 * both buttons and the product image; layout changes of the root, which repair an empty or "0"
 * quantity; and selection callbacks from each ProSkuItemNewView it creates.
 */
public class ProSkuDialog extends BaseDialog implements View.OnClickListener, View.OnLayoutChangeListener, ProSkuItemNewView.ISelectSkuListener {
    //商品sku状态：0，可下单，1，已下架,2，已售罄,3，预售结束
    public static final int STATUS_ON_SALE = 0;
    public static final int STATUS_OFF_SHELF = 1;
    public static final int STATUS_SOLD_OUT = 2;
    public static final int STATUS_PRESALE_ENDED = 3;
    /**
     * Operation types passed to setBtnState and handed to every group view. OPERATOTTPE_IMMEDIATE
     * switches prices, limits and labels to the group-buy values in every method that checks it.
     */
    public static final int OPERATOTTPE_SPEC = 0;
    public static final int OPERATOTTPE_ADD_CART = 1;
    public static final int OPERATOTTPE_BUY_NOW = 2;
    public static final int OPERATOTTPE_IMMEDIATE = 3;
    public static final int OPERATOTTPE_DIRECT_BUY = 4;

    /**
     * Keys of selectValue, the map given to addCart and buyNow. With no property groups,
     * SELECTSKUID is "0" and SELECTSKUNAMEGROUP is empty. PRONNUM holds the raw quantity text and
     * STOREID the store id as text.
     */
    public static final String SELECTSKUIDGROUP = "SELECTSKUIDGROUP";
    public static final String SELECTSKUNAMEGROUP = "SELECTSKUNAMEGROUP";
    public static final String SELECTSKUIDGRISPROMOTION = "SELECTSKUIDGRISPROMOTION";
    public static final String SELECTSKUPRICE = "SELECTSKUPRICE";
    public static final String PRONNUM = "PRONNUM";
    public static final String STOREID = "STOREID";
    public static final String SELECTSKUID = "SELECTSKUID";


    /**
     * Holds the group views in the same order as getSkuProps(), so index i in proSkuItemViewList
     * and skuProps[i] describe the same group; setSkuItemState depends on this.
     */
    private LinearLayout llSkuList;

    private EditText etPronum;
    private TextView tvProStockNum;
    private ImageView ivProImage;
    private TextView tvProName;
    private TextView stockTypeNameTv;
    private TextView tvCurrentPrice;
    private TextView tvOriginalPrice;
    private TextView tvExchagePointNum;
    private Button btnAddCart;
    private Button btnBugNow;
    private LinearLayout llyt_ProSkuPronum;

    /**
     * validate clears this buffer and joins each group's selected name with ";", dropping the
     * trailing separator; getSelectValue appends to it again without clearing, and only validate
     * copies it into selectValue.
     */
    private StringBuffer selectSkuNameGroup = new StringBuffer();
    private ProDetailBean proDetailModel;
    /**
     * Two parallel arrays from the model that getProSkuIdInfo joins by skuId into
     * proSkuIdInfoList, the list every stock and price lookup walks.
     */
    private ProPpathIdMapBean[] proPpathIdMapList;//skuId和sku组的属性对应集合
    private ProSkuItemInfoBean[] proSkuItemInfoList;//skuId和商品sku集合
    private List<ProSkuIdInfoBean> proSkuIdInfoList;//取出相应skuId的库存价格商品code
    /**
     * One view per property group, rebuilt by createSkuItemList; selectValue persists across
     * selections and is returned to the listener as the same map instance.
     */
    private List<ProSkuItemNewView> proSkuItemViewList;
    private Map<String, String> selectValue;

    /**
     * Start as the product-level promotion limits in setProData and are replaced by the chosen
     * SKU's values once a selection is complete; a value above 0 makes the matching tip visible.
     */
    private int promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private int promotionLimitQuantityBgaa;
    private String promotionLimitQuantityTipsBgaa;
    TextView tv_bgaa_limit_quatity_tip;
    TextView tvLImitQuatityTip;

    /**
     * proNum is scratch space for the plus, minus and cross-border handlers. proStockNum starts as
     * the product store count and is then reset to 0 by setSkuState and summed by
     * getSelectProSkuIdInfoList over every SKU that matches.
     */
    private int proNum;
    private int proStockNum;
    private TextView tvLimitTip, tvActivityLabel;
    LinearLayout llSvipLabel;
    TextView tvSvipLabel;
    ImageView ivSvipLabel;
    /**
     * Purchase cap read by validateProNum, where 0 means no cap; set only through setLimitTip,
     * except that setSkuState zeroes it on a reselection.
     */
    private int limitNum = 0;
    private TextView tvOverLimitAccount, bgaa_member_price, bgaa_original_price;
    //已选中的规格数量是否完整
    private boolean isSelcetedFullSkuItem = false;
    /**
     * mSkuSelectSV wraps the group list; mProCountSelectLl and mProCountLimitShowLl are forced
     * visible in buy-now and group-buy modes.
     */
    private ScrollView mSkuSelectSV;
    private LinearLayout mProCountSelectLl, mProCountLimitShowLl;
    private TextView tv_bgaa_lable;
    public String proImageUrl;

    /**
     * Set by setBtnState before createSkuItemList, because each new group view reads it through
     * getOperatottpeType.
     */
    private int operatottpeType;
    private IProSkuOperatorListener iProSkuOperatorListener;
    //快速点击拦截器
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * 0 is a regular product with prices, stock and quantity; 1 is a points-exchange product with
     * no quantity row. Only 0 lets a complete selection update labels, limits and prices.
     */
    private int businessType; // 业务类型
    private Context context;
    /**
     * Id groups of property groups that have exactly one value, gathered while the views are
     * built; getSelectValue falls back to them to find a SKU id when none was stored.
     */
    private List<String> tempSelectList = new ArrayList<>();
    private GoodsTagManager goodsTagModelWork;

    /**
     * Docks the window at the bottom at full width. Touches outside do not cancel it, so it closes
     * through the close icon, a confirm button or a direct dismiss call.
     */
    public ProSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku, R.style.dialog_common);
        goodsTagModelWork = new GoodsTagManager(context);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 设置宽度为屏宽、靠近屏幕底部。
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.init();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getWindow().setWindowAnimations(R.style.dialog_exit);
    }

    /**
     * Creates the view list and selection map that setBtnState and the selection callbacks use;
     * they must exist before any SKU views are built.
     */
    @Override
    public void init() {
        super.init();
        proSkuItemViewList = new ArrayList<>();
        selectValue = new HashMap<>();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Binds every widget of dialog_pro_sku and places the quantity cursor at the end without
     * focus.
     */
    @Override
    public void initView() {
        llSkuList = (LinearLayout) this.findViewById(R.id.ll_proskuitemlist);
        etPronum = (EditText) this.findViewById(R.id.etPronum);
        etPronum.setSelection(etPronum.getText().length());
        etPronum.clearFocus();
        tvProStockNum = (TextView) this.findViewById(R.id.tv_prostocknum);
        ivProImage = (ImageView) this.findViewById(R.id.iv_proimage);
        tvProName = (TextView) this.findViewById(R.id.tv_proname);
        stockTypeNameTv = (TextView) this.findViewById(R.id.tv_stock_type_name);
        tvCurrentPrice = (TextView) this.findViewById(R.id.tv_currentprice);
        tvOriginalPrice = (TextView) this.findViewById(R.id.tv_originalprice);
        btnAddCart = (Button) this.findViewById(R.id.btn_addcart);
        btnBugNow = (Button) this.findViewById(R.id.btn_bugnow);
        tvExchagePointNum = (TextView) this.findViewById(R.id.tv_exchagePointNum);
        tvLimitTip = (TextView) this.findViewById(R.id.tvLimitTip);
        tvActivityLabel = (TextView) this.findViewById(R.id.tvActivityLabel);
        llSvipLabel = (LinearLayout) this.findViewById(R.id.ll_svip_label);
        tvSvipLabel = (TextView) this.findViewById(R.id.tv_svip_label);
        ivSvipLabel = (ImageView) this.findViewById(R.id.iv_svip_label);
        tvOverLimitAccount = (TextView) this.findViewById(R.id.tvOverLimitAccount);
        mSkuSelectSV = (ScrollView) this.findViewById(R.id.mSkuSelectSV);
        mProCountSelectLl = (LinearLayout) this.findViewById(R.id.mProCountSelectLl);
        llyt_ProSkuPronum = (LinearLayout) this.findViewById(R.id.llyt_ProSkuPronum);
        mProCountLimitShowLl = (LinearLayout) this.findViewById(R.id.mProCountLimitShowLl);

        tvLImitQuatityTip = (TextView) this.findViewById(R.id.tv_limit_quatity_tip);
        tv_bgaa_limit_quatity_tip = (TextView) this.findViewById(R.id.tv_bgaa_limit_quatity_tip);
        bgaa_member_price = (TextView) this.findViewById(R.id.bgaa_member_price);
        tv_bgaa_lable = (TextView) this.findViewById(R.id.tv_bgaa_lable);
        bgaa_original_price = (TextView) this.findViewById(R.id.bgaa_original_price);
    }

    @Override
    public void setListener() {
        this.findViewById(R.id.iv_closeproskudialog).setOnClickListener(this);
        this.findViewById(R.id.iv_subtractpronum).setOnClickListener(this);
        this.findViewById(R.id.iv_addpronum).setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        btnBugNow.setOnClickListener(this);
        // Revalidates the quantity on every edit. A non-zero value first enables the buttons, then
        // may be capped, then may be disabled again by the cross-border check, so the last check
        // wins.
        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = String.valueOf(etPronum.getText());
                if (!StringUtils2.isEmpty(s)) {
                    // Strips one leading zero, for example "05" to "5". The setText runs this
                    // watcher again with the new text, while this pass goes on with the old
                    // string; parseInt still reads it as 5.
                    if (s.length() > 1 && s.startsWith("0")) {
                        etPronum.setText(s.substring(1));
                    }
                    // Exactly "0" or an empty field disables both buttons; setProData relies on
                    // this when the store count is 0.
                    if (!StringUtils2.isEqual(s, "0")) {
                        setBuyNowEnable();

                        validateProNum(Integer.parseInt(s));
                        validateMaxCrossBorderProductAmount();
                    } else {
                        setBuyNowUnEnable();
                    }
                } else {
                    setBuyNowUnEnable();
                }
            }
        });
        // On any relayout of the root, an empty or "0" quantity is rewritten to "1".
        this.findViewById(R.id.llytRoot).addOnLayoutChangeListener(this);
        ivProImage.setOnClickListener(this);
    }

    /**
     * 显示活动限制购买次数的提示
     */
    private void showPromotionLimitTips() {
        // The tip shows only for a limit above 0, but its text is set in either case.
        tvLImitQuatityTip.setVisibility(promotionLimitQuantity > 0 ? View.VISIBLE : View.GONE);
        StringUtils2.setText(tvLImitQuatityTip, promotionLimitQuantityTips);
    }

    /**
     * bgaa显示活动限制购买次数的提示
     */
    private void showBgaaPromotionLimitTips() {
        tv_bgaa_limit_quatity_tip.setVisibility(promotionLimitQuantityBgaa > 0 ? View.VISIBLE : View.GONE);
        StringUtils2.setText(tv_bgaa_limit_quatity_tip, promotionLimitQuantityTipsBgaa);
    }

    /**
     * 设置商品的数据
     *
     * @param businessType   业务类型
     */
    public void setProData(ProDetailBean proDetailModel, int businessType) {
        // A null model is ignored, which also leaves show() a no-op.
        if (proDetailModel != null) {
            this.businessType = businessType;
            this.proDetailModel = proDetailModel;
            this.proPpathIdMapList = proDetailModel.getPpathIdMap();
            this.proSkuItemInfoList = proDetailModel.getItemInfoList();
            // Both arrays must be assigned before this join, because getProSkuIdInfo reads the
            // fields and not parameters.
            this.proSkuIdInfoList = getProSkuIdInfo();

            promotionLimitQuantity = proDetailModel.getPromotionLimitQuantity();
            promotionLimitQuantityTips = proDetailModel.getPromotionLimitQuantityTips();
            showPromotionLimitTips();

            promotionLimitQuantityBgaa = proDetailModel.getBgaaPromotionLimitQuantity();
            promotionLimitQuantityTipsBgaa = proDetailModel.getBgaaPromotionLimitQuantityTips();
            showBgaaPromotionLimitTips();

            proImageUrl = proDetailModel.getPicUrl();
            ImageLoader.getInstance().displayImage(proImageUrl, ivProImage);
            StringUtils2.setText(stockTypeNameTv, proDetailModel.getStockTypeName());
            StringUtils2.setText(tvProName, proDetailModel.getTitle());
            // The cross-border notice text is filled here; its visibility is decided later by
            // validateMaxCrossBorderProductAmount and setSkuState.
            StringUtils2.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。", proDetailModel.getMaxCrossBorderProductAmount()));
            switch (businessType) {
                //普通商品
                case 0:

                    // Shows the struck-through base price when either the member price or the
                    // group price differs from it; the activity label is added only for promoted
                    // products.
                    if (!StringUtils2.isEqual(proDetailModel.getMemberPrice(), proDetailModel.getPrice()) || !StringUtils2.isEqual(proDetailModel.getGroupPrice(), proDetailModel.getPrice())) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        StringUtils2.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        //活动标签
                        if (proDetailModel.getIsPromotion() == 1) {
                            StringUtils2.setText(tvActivityLabel, proDetailModel.getLevelName());
                            tvActivityLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    String stockCount = String.valueOf(proDetailModel.getStoreCount());
                    StringUtils2.setText(tvProStockNum, stockCount);
                    // The store count round-trips through text to an int. A count of 0 sets the
                    // quantity to "0", which the watcher turns into disabled buttons.
                    proStockNum = Integer.parseInt(stockCount);
                    if (proStockNum == 0) {//判断商品库存为0时默认商品数量为0
                        StringUtils2.setText(etPronum, "0");
                    }
                    findViewById(R.id.llyt_ProPrice).setVisibility(View.VISIBLE);
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.VISIBLE);//查看详情页面的数量页面设置
                    if (proDetailModel.getIsPromotion() == 1) {
                        showLevelLabel(proDetailModel.getLevelName(), proDetailModel.getSvipLabel());
                    }
                    showBgaaLevelLabel(proDetailModel.getBgaaLevelName(), proDetailModel.getBgaaIsPromotion());
                    // The first SKU item's bgaa label takes priority over the product-level one;
                    // with neither promoted as "1", the label is hidden.
                    if (proSkuItemInfoList != null && proSkuIdInfoList.size() > 0
                            && !StringUtils2.isEmpty(proSkuItemInfoList[0].getBgaaIsPromotion()) && proSkuItemInfoList[0].getBgaaIsPromotion().equals("1")) {
                        StringUtils2.setText(tv_bgaa_lable, proSkuItemInfoList[0].getBgaaLevelName());
                        tv_bgaa_lable.setVisibility(View.VISIBLE);//设置bgaa标签
                    } else if (!StringUtils2.isEmpty(proDetailModel.getBgaaIsPromotion()) && proDetailModel.getBgaaIsPromotion().equals("1")
                            && !StringUtils2.isEmpty(proDetailModel.getBgaaLevelName())) {
                        StringUtils2.setText(tv_bgaa_lable, proDetailModel.getBgaaLevelName());
                        tv_bgaa_lable.setVisibility(View.VISIBLE);//设置bgaa标签
                    } else {
                        tv_bgaa_lable.setVisibility(View.GONE);
                    }
                    break;
                // A points-exchange product shows the points total, hides the quantity row and
                // relabels the main button to confirm.
                case 1://积分兑换商品
                    findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);//显示积分兑换所需积分总和
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.GONE);
                    StringUtils2.setText(tvExchagePointNum, String.valueOf(proDetailModel.getExchangePoint()));
                    btnBugNow.setText("确定");
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void show() {
        // Nothing is shown until setProData has stored a model.
        if (proDetailModel != null) {
            super.show();
        }
    }

    /**
     * 设置按钮类型及状态
     *
     * @param operator_type 操作类型；0，查看详情页面拼接数据按钮，1，加入购物车按钮点击，2，立即购买点击，3，点击我要拼团，4，点击直接购买，
     */
    public void setBtnState(int operator_type) {
        // Sets prices and limits from the product, then builds the group views, which may call
        // setSkuState and override them with a single SKU's values, and only then sets labels and
        // button states. For example, group-buy mode shows the group price and the group limit,
        // and other modes show the member price and the product limit.
        if (proDetailModel != null) {
            this.operatottpeType = operator_type;
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                StringUtils2.setText(tvCurrentPrice, proDetailModel.getGroupPrice());
                initPrice(proDetailModel.getPrice(), proDetailModel.getGroupPrice());
                setLimitTip(proDetailModel.getGroupLimitQuantity());
            } else {
                StringUtils2.setText(tvCurrentPrice, proDetailModel.getMemberPrice());
                initPrice(proDetailModel.getPrice(), proDetailModel.getMemberPrice());
                setLimitTip(proDetailModel.getLimitQuantity());
                // The bgaa member price is concatenated with "" before the emptiness test, so the
                // null check must come first.
                if (proDetailModel.getBgaaMemberPrice() != null && !StringUtils2.isEmpty(proDetailModel.getBgaaMemberPrice() + "")) {
                    bgaa_member_price.setVisibility(View.VISIBLE);
                    StringUtils2.setText(bgaa_member_price, proDetailModel.getBgaaMemberPrice() + "");
                } else {
                    bgaa_member_price.setVisibility(View.GONE);
                }
                // The bgaa original price appears struck through only when it is above 0 and its
                // text differs from the bgaa member price.
                if (!StringUtils2.isEqual(proDetailModel.getBgaaMemberPrice() + "", proDetailModel.getBgaaPrice() + "") && proDetailModel.getBgaaPrice() > 0) {
                    bgaa_original_price.setVisibility(View.VISIBLE);
                    StringUtils2.setText(bgaa_original_price, proDetailModel.getBgaaPrice() + "");
                    bgaa_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    bgaa_original_price.setVisibility(View.GONE);
                }
            }
            createSkuItemList();
            showLevelLabel(proDetailModel.getLevelName(), proDetailModel.getSvipLabel());

            etPronum.clearFocus();
            if (this.operatottpeType == OPERATOTTPE_BUY_NOW) {
                mSkuSelectSV.setVisibility(View.VISIBLE);
            }
            //商品状态：0，可下单，1，已下架,2，已售罄,3，预售结束
            switch (proDetailModel.getProStatus()) {
                case STATUS_ON_SALE:
                    switch (operator_type) {
                        case OPERATOTTPE_SPEC:
                        case OPERATOTTPE_DIRECT_BUY:
                            btnBugNow.setVisibility(View.VISIBLE);
                            // On sale: a group activity id gives a single confirm button;
                            // otherwise a regular product gets buy-now plus add-to-cart, a gift
                            // gets "next step" with the group list visible, and a presale gets
                            // confirm.
                            if (!StringUtils2.isEmpty(proDetailModel.getGroupActivityId())) {
                                btnBugNow.setText("确定");
                            } else {
                                if (proDetailModel.getIsPreSale() == 0 && proDetailModel.getIsGift() == 0) {
                                    btnBugNow.setText("立即购买");
                                    btnAddCart.setText("加入购物车");
                                    btnAddCart.setVisibility(View.VISIBLE);
                                } else if (proDetailModel.getIsGift() == 1) {
                                    btnBugNow.setText("下一步");
                                    mSkuSelectSV.setVisibility(View.VISIBLE);
                                } else {
                                    btnBugNow.setText("确定");
                                }
                            }
                            break;
                        case OPERATOTTPE_ADD_CART:
                            btnAddCart.setText("确定");
                            btnBugNow.setVisibility(View.GONE);
                            btnAddCart.setVisibility(View.VISIBLE);

                            break;
                        case OPERATOTTPE_IMMEDIATE:
                        case OPERATOTTPE_BUY_NOW:
                            mProCountSelectLl.setVisibility(View.VISIBLE);
                            mProCountLimitShowLl.setVisibility(View.VISIBLE);
                            btnBugNow.setText("确定");
                            btnBugNow.setVisibility(View.VISIBLE);
                            btnAddCart.setVisibility(View.GONE);

                            break;
                    }
                    break;
                // Off-shelf, sold-out and presale-ended products share one pattern: a disabled buy
                // button carrying the status text and no add-to-cart button.
                case STATUS_OFF_SHELF:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("商品已下架");
                    break;
                case STATUS_SOLD_OUT:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("商品已售罄");
                    break;
                case STATUS_PRESALE_ENDED:
                    btnBugNow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddCart.setVisibility(View.GONE);
                    btnBugNow.setText("预售结束");
                    break;
            }
        }
    }

    /**
     * 生成每一个属性的内容
     */
    private void createSkuItemList() {
        // Clears the old views before rebuilding, so calling setBtnState again does not stack
        // duplicate groups.
        proSkuItemViewList.clear();
        llSkuList.removeAllViews();
        ProSkuPropsBean[] skuProps = proDetailModel.getSkuProps();
        if (skuProps != null && skuProps.length > 0) {
            int isSkuSizeIsOne = 0;//只有一个可选值的属性组数量
            for (int i = 0; i < skuProps.length; i++) {
                ProSkuPropsBean skuItem = skuProps[i];

                ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
                proSkuItemView.setSelectSkuListener(this);
                proSkuItemView.setOperatottpeType(getOperatottpeType());
                proSkuItemView.setData(skuItem);
                // Counts groups with a single value. If every group has one, for example two
                // groups with one value each, the selection counts as complete at once, and
                // setSkuState(0) computes stock, price and SKU id without any tap.
                if (skuItem.getValues().length == 1) {
                    tempSelectList.add(proSkuItemView.getSelectSkuIdGroup());
                    isSkuSizeIsOne++;
                }
                proSkuItemViewList.add(proSkuItemView);
                llSkuList.addView(proSkuItemView);
            }
            if (isSkuSizeIsOne == skuProps.length) {
                isSelcetedFullSkuItem = true;
                setSkuState(0);
            }
        } else {
            isSelcetedFullSkuItem = true;
            selectValue.put(SELECTSKUNAMEGROUP, "");
            selectValue.put(SELECTSKUID, "0");
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                selectValue.put(SELECTSKUPRICE, proDetailModel.getGroupPrice());
                setLimitTip(proDetailModel.getGroupLimitQuantity());
            } else {
                selectValue.put(SELECTSKUPRICE, proDetailModel.getMemberPrice());
                setLimitTip(proDetailModel.getLimitQuantity());
            }
            selectValue.put(SELECTSKUIDGRISPROMOTION, String.valueOf(proDetailModel.getIsPromotion()));
        }

        // Sizes the window by group count: more than one group gives 3/4 of the display height,
        // one group 2/3, and none or null 1/2. For example, a 1920-pixel display with two groups
        // gives 1440.
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams pa = this.getWindow().getAttributes();
        pa.width = display.getWidth();
        if (skuProps != null) {
            if (skuProps.length > 1) {
                pa.height = display.getHeight() * 3 / 4;
            } else if (skuProps.length == 1) {
                pa.height = display.getHeight() * 2 / 3;
            } else if (skuProps.length == 0) {
                pa.height = display.getHeight() / 2;
            }
        } else {
            pa.height = display.getHeight() / 2;
        }
        this.getWindow().setAttributes(pa);
    }

    /**
     * 商品限购次数提示
     *
     * @param limitQuatity 限购次数
     */
    private void setLimitTip(int limitQuatity) {
        // Keeps the visible tip and the cap in validateProNum in step. For example, 3 shows
        // "(商品限购3件)" and caps the quantity at 3, while 0 hides the tip and removes the cap.
        if (limitQuatity > 0) {
            tvLimitTip.setVisibility(View.VISIBLE);
            StringUtils2.setText(tvLimitTip, String.format("(商品限购%s件)", limitQuatity));
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        limitNum = limitQuatity;
    }

    /**
     * Forwards to every group view; removeAllProSkuView detaches the views first and clears the
     * list only after unregistering, because unregistering walks the list.
     */
    public void unRegisterBroadCast() {
        if (proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                proSkuItemViewList.get(i).unRegisterBroadCast();
            }
        }
    }

    public void removeAllProSkuView() {
        llSkuList.removeAllViews();
        this.unRegisterBroadCast();
        proSkuItemViewList.clear();
    }

    /**
     * 刷新每一个item的可用状态
     */
    private void refreshProSkuState() {
        // Sends the PROSKU_CHANGESKUSTATE action through the dialog's context with no extras.
        Intent intent = new Intent("PROSKU_CHANGESKUSTATE");
        context.sendBroadcast(intent);
    }


    /**
     * 获取选择的商品数据
     */
    private Map<String, String> getSelectValue() {
        // Appends the selected names to selectSkuNameGroup, which validate already filled, and
        // trims one trailing separator.
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemView = proSkuItemViewList.get(i);
            if (!StringUtils2.isEmpty(proSkuItemView.getSelectSkuIdGroup())) {
                selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
            }
        }
        if (selectSkuNameGroup.length() > 0) {
            selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
        }
        // With no stored SKU id, reruns the filter on the single-value groups, which can store the
        // id when every group has one value; this also adds to proStockNum.
        if (StringUtils2.isEmpty(selectValue.get(SELECTSKUID))) {
            getSelectProSkuIdInfoList(tempSelectList);
        }

        // The quantity goes out as the raw field text and the store id as text; the same
        // selectValue instance is returned.
        selectValue.put(PRONNUM, etPronum.getText().toString());
        selectValue.put(STOREID, proDetailModel.getStoreId() + "");

        return selectValue;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before notifying onClose.
            case R.id.iv_closeproskudialog:
                dismiss();
                if (iProSkuOperatorListener != null)
                    iProSkuOperatorListener.onClose();
                break;
            // Minus never goes below 1. For example, 1 shows a toast and stays 1, and an empty
            // field becomes "1".
            case R.id.iv_subtractpronum:
                if (!StringUtils2.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (proNum > 1) {
                        --proNum;
                    } else {
                        ToastUtil.showToast(context, "不能再减少了哦");
                        break;
                    }
                    StringUtils2.setText(etPronum, String.valueOf(proNum));
                    etPronum.setSelection(etPronum.getText().length());
                } else {
                    StringUtils2.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }
                break;
            // Plus validates before writing. For example, at 3 with stock 3, validateProNum(4)
            // rewrites the field to 3 and returns false, so the outer write is skipped.
            case R.id.iv_addpronum:

                if (!StringUtils2.isEmpty(String.valueOf(etPronum.getText()))) {
                    proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    ++proNum;
                    if (validateProNum(proNum)) {
                        StringUtils2.setText(etPronum, String.valueOf(proNum));
                        etPronum.setSelection(etPronum.getText().length());
                    }
                } else {
                    StringUtils2.setText(etPronum, "1");
                    etPronum.setSelection(etPronum.getText().length());
                }
                break;
            // Both confirm buttons share one flow: skip fast repeat clicks, require a listener and
            // a passing validate, hand over the map, dismiss, then reset the quantity to "1",
            // which runs the watcher again.
            case R.id.btn_addcart:
                if (!fastClickAvoider.isFastClick()) {
                    if (iProSkuOperatorListener != null) {
                        if (validate()) {
                            iProSkuOperatorListener.addCart(getSelectValue(), btnAddCart);
                            dismiss();
                            etPronum.setText("1");
                        }
                    }
                }
                break;
            case R.id.btn_bugnow:
                if (!fastClickAvoider.isFastClick()) {
                    if (iProSkuOperatorListener != null) {
                        if (validate()) {
                            iProSkuOperatorListener.buyNow(getSelectValue(), btnBugNow);
                            dismiss();
                            etPronum.setText("1");
                        }
                    }
                }
                break;

            // Opens the image preview with the model, the current image (the SKU picture once one
            // is selected) and the selected value names from checkSelect.
            case R.id.iv_proimage:
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", proDetailModel);
                intent.putExtra("imageUrl", proImageUrl);
                intent.putExtra("skuGroup", checkSelect());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Caps the quantity against the stock text and limitNum, where 0 means no limit. It returns
     * false whenever it rewrote the field, and that rewrite runs the text watcher again. For
     * example, with limit 5 and stock 3, 4 becomes 3 and 6 becomes 5. A quantity equal to the
     * limit is checked against the stock as well.
     */
    private boolean validateProNum(int proNum) {
        // Stock is read from the displayed text, so the cap follows the last sum that setSkuState
        // wrote, not the product total.
        int stockNum = NumberUtils.toInt(tvProStockNum.getText().toString());
        if (limitNum != 0) {
            if (limitNum >= proNum) {
                if (proNum > stockNum) {
                    etPronum.setText(String.valueOf(stockNum));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.showMessage(context, "数量超出范围");
                    return false;
                }
            } else if (limitNum < proNum) {
                etPronum.setText(String.valueOf(limitNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showMessage(context, "亲,该商品限购" + limitNum + "件哦");
                return false;
            }
        } else {
            if (proNum > stockNum) {
                etPronum.setText(String.valueOf(stockNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showMessage(context, "数量超出范围");
                return false;
            }
        }
        return true;
    }

    /**
     * Each group view reports selection changes here; operateType 1 marks a reselection and 0 is
     * also used by createSkuItemList for the initial pass.
     */
    @Override
    public void selectSkuListener(int operateType) {
        setSkuState(operateType);
    }

    /**
     * 设置sku状态
     */
    private void setSkuState(int operateType) {
        // On a reselection the tip shows the mode's product-level limit but limitNum is zeroed, so
        // only stock caps the quantity until a complete selection on a businessType 0 product
        // calls setLimitTip again.
        if (operateType == 1) {
            if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                setLimitTip(proDetailModel.getGroupLimitQuantity());
            } else {
                setLimitTip(proDetailModel.getLimitQuantity());
            }

            limitNum = 0;
        }
        // Both values are reset before filtering because getSelectProSkuIdInfoList sets the flag
        // and adds to the stock.
        isSelcetedFullSkuItem = false;
        proStockNum = 0;
        List<String> selectSkuList = new ArrayList<>();
        List<Integer> selectPostion = new ArrayList<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
                selectPostion.add(i);
            }
        }
        int selectSkuCount = selectSkuList.size();//商品选中的属性规格Key-value个数
        // Stock becomes the sum over every SKU matching the chosen groups. For example, one chosen
        // color matching SKUs with quantities 2, 0 and 5 gives 7.
        List<ProSkuIdInfoBean> selectProSkuList = getSelectProSkuIdInfoList(selectSkuList);
        StringUtils2.setText(tvProStockNum, String.valueOf(proStockNum));//库存增加选择的库存量
        // Every selection change resets the quantity to "1", hides the cross-border notice and
        // re-enables the buttons.
        StringUtils2.setText(etPronum, "1");
        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);
        setBuyNowEnable();
        // On a complete selection or the initial pass, each group's availability is computed from
        // the SKUs matching every other group's choice.
        if (selectSkuCount == proSkuItemViewList.size() || operateType == 0) { //完整选择或初始化时，逐个属性组重新计算可选状态
            if (operateType == 1 && selectSkuCount == (proSkuItemViewList.size() - 1) && selectSkuCount != 1) {
            } else {
                // Leave-one-out pass: for group i only the picks of the other groups filter the
                // SKUs. For example, with three groups, group 0 is checked against the SKUs
                // matching the picks in groups 1 and 2.
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    selectPostion.clear();
                    selectSkuList.clear();
                    for (int j = 0; j < proSkuItemViewList.size(); j++) {
                        if (j != i) {
                            if (!StringUtils2.isEmpty(proSkuItemViewList.get(j).getSelectSkuIdGroup())) {
                                selectSkuList.add(proSkuItemViewList.get(j).getSelectSkuIdGroup());
                                selectPostion.add(j);
                            }
                        }
                    }
                    List<ProSkuIdInfoBean> sampleSelectProSkuList = getSelectProSkuIdInfoList(selectSkuList);
                    setSkuItemState(selectPostion, sampleSelectProSkuList);
                }
            }

        } else {//未完整选择时，按已选属性更新其余规格状态
            // On a partial selection, every unselected group is checked against the SKUs matching
            // all current picks, and the image returns to the product picture.
            setSkuItemState(selectPostion, selectProSkuList);
            showSkuPic(proDetailModel.getPicUrl());
        }
        refreshProSkuState();
    }

    /*
    设置SKU规格状态
     */

    private void setSkuItemState(List<Integer> selectPostion, List<ProSkuIdInfoBean> selectProSkuList) {
        // For each group not listed in selectPostion, a value stays available when some SKU in the
        // list has quantity above 0 and a props-group string containing that value's id; otherwise
        // it is set to count 0. The test is a substring match on the props-group string.
        boolean isNoHaveSku;
        for (int i = 0; i < proDetailModel.getSkuProps().length; i++) {
            if (!selectPostion.contains(i)) {
                ProSkuPropsBean.Value[] items = proDetailModel.getSkuProps()[i].getValues();
                for (int j = 0; j < items.length; j++) {
                    isNoHaveSku = true;
                    for (int k = 0; k < selectProSkuList.size(); k++) {
                        if (selectProSkuList.get(k).getProPpathIdMap().getSkuPropsGroup().contains(items[j].getValueId()) && selectProSkuList.get(k).getProSkuItemInfo().getQuantity() > 0) {
                            isNoHaveSku = false;
                            break;
                        }
                    }
                    if (isNoHaveSku) {
                        proSkuItemViewList.get(i).updateGroupItem(j, 0);
                    } else {
                        // In group-buy mode only values flagged isGroupActivity "1" are given
                        // their store count; an available value without the flag is left as it
                        // was.
                        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                            if (items[j].getIsGroupActivity().equals("1")) {
                                proSkuItemViewList.get(i).updateGroupItem(j, items[j].getStoreCount());
                            }
                        } else {
                            proSkuItemViewList.get(i).updateGroupItem(j, items[j].getStoreCount());
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据选择的sku属性组的Id,得到包含所有已选属性的sku集合
     *
     * @param proSkuGroup sku属性组
     */
    private List<ProSkuIdInfoBean> getSelectProSkuIdInfoList(List<String> proSkuGroup) {
        // Keeps each SKU whose props-group string contains every given id group, so an empty list
        // keeps all SKUs. Each kept SKU's quantity is added to proStockNum as a side effect.
        List<ProSkuIdInfoBean> selectProSkuIdInfoList = new ArrayList<>();
        boolean isSelectSkuIdInfo;
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            isSelectSkuIdInfo = true;
            for (int j = 0; j < proSkuGroup.size(); j++) {
                if (!proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup().contains(proSkuGroup.get(j))) {
                    isSelectSkuIdInfo = false;
                    break;
                }
            }
            if (isSelectSkuIdInfo) {//判断是否为选中的sku的库存
                proStockNum = proStockNum + proSkuIdInfoList.get(i).getProSkuItemInfo().getQuantity();
                Logger.log("库存数量", proStockNum + " ");
                selectProSkuIdInfoList.add(proSkuIdInfoList.get(i));
                // When the number of chosen groups equals the number of property groups, the first
                // matching SKU becomes the selection: its id, price, group string, promotion flag,
                // limit tips and picture are stored, and the loop stops.
                if (proSkuGroup.size() == proDetailModel.getSkuProps().length) {//判断是否完整选择所有的sku
                    isSelcetedFullSkuItem = true;
                    selectValue.put(SELECTSKUID, proSkuIdInfoList.get(i).getSkuId());
                    //获取此sku的限购相关信息
                    ProSkuItemInfoBean temp = proSkuIdInfoList.get(i).getProSkuItemInfo();
                    promotionLimitQuantity = temp.getPromotionLimitQuantity();
                    promotionLimitQuantityTips = temp.getPromotionLimitQuantityTips();
                    showPromotionLimitTips();
                    //bgaa限购相关
                    promotionLimitQuantityBgaa = temp.getBgaaPromotionLimitQuantity();
                    promotionLimitQuantityTipsBgaa = temp.getBgaaPromotionLimitQuantityTips();
                    showBgaaPromotionLimitTips();

                    switch (operatottpeType) {
                        case OPERATOTTPE_IMMEDIATE:
                            String groupPrice = proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice();
                            // An empty or "0.00" SKU group price falls back to the product group
                            // price.
                            if (StringUtils2.isEmpty(groupPrice) || groupPrice.equals("0.00")) {
                                groupPrice = proDetailModel.getGroupPrice();
                            }
                            selectValue.put(SELECTSKUPRICE, groupPrice);
                            break;
                        default:
                            selectValue.put(SELECTSKUPRICE, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice()));
                            break;
                    }

                    showSkuPic(proSkuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());
                    selectValue.put(SELECTSKUIDGROUP, proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());
                    selectValue.put(SELECTSKUIDGRISPROMOTION, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));
                    // Only a regular product (businessType 0) gets its labels, limits and
                    // displayed prices updated from the chosen SKU.
                    if (businessType == 0) {
                        String levelName = proSkuIdInfoList.get(i).getProSkuItemInfo().getLevelName();
                        String bgaaLevelName = proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaLevelName();
                        int limitQuantity = proSkuIdInfoList.get(i).getProSkuItemInfo().getLimitQuantity();
                        // Group-buy limit: the group limit applies when the SKU limit is at least
                        // as large and the group limit is non-zero; otherwise a positive SKU limit
                        // applies. For example, SKU 5 with group 3 gives 3, SKU 2 with group 3
                        // gives 2, SKU 5 with group 0 gives 5, and SKU 0 gives the group limit.
                        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
                            if (limitQuantity > 0) {
                                if (limitQuantity >= proDetailModel.getGroupLimitQuantity() && proDetailModel.getGroupLimitQuantity() != 0) {
                                    if (proDetailModel.getGroupLimitQuantity() != 0 && limitQuantity >= proDetailModel.getGroupLimitQuantity()) {
                                        setLimitTip(proDetailModel.getGroupLimitQuantity());
                                    }
                                } else {
                                    setLimitTip(limitQuantity);
                                }
                            } else {
                                setLimitTip(proDetailModel.getGroupLimitQuantity());
                            }
                            String groupPrice = proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice();
                            if (StringUtils2.isEmpty(groupPrice) || groupPrice.equals("0.00")) {
                                groupPrice = proDetailModel.getGroupPrice();
                            }
                            StringUtils2.setText(tvCurrentPrice, groupPrice);

                            if (!StringUtils2.isEqual(proSkuIdInfoList.get(i).getProSkuItemInfo().getGroupPrice(), proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice())) {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                StringUtils2.setText(tvOriginalPrice, "¥" + proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice());
                                showLevelLabel(levelName, temp.getSvipLabel());
                            } else {
                                tvOriginalPrice.setVisibility(View.GONE);
                            }
                        } else {
                            // sku限购量大于0且商品不限购或sku限购量更小时，以sku限购量为准
                            if ((limitQuantity > 0 && proDetailModel.getLimitQuantity() == 0) || (limitQuantity > 0 && limitQuantity < proDetailModel.getLimitQuantity())) {
                                setLimitTip(limitQuantity);
                            } else {
                                setLimitTip(proDetailModel.getLimitQuantity());
                            }
                            //普通商品
                            StringUtils2.setText(tvCurrentPrice, proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice());
                            if (proSkuIdInfoList.get(i) != null && proSkuIdInfoList.get(i).getProSkuItemInfo() != null && !StringUtils2.isEmpty(proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaMemberPrice())) {
                                bgaa_member_price.setVisibility(View.VISIBLE);
                                StringUtils2.setText(bgaa_member_price, proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaMemberPrice());
                            } else {
                                bgaa_member_price.setVisibility(View.GONE);
                            }
                            // A differing bgaa price appears with a "BGAA" prefix and is struck
                            // through only when the SKU's bgaa promotion flag is "1".
                            if (!StringUtils2.isEqual(proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaMemberPrice(), proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaPrice())) {
                                bgaa_original_price.setVisibility(View.VISIBLE);
                                StringUtils2.setText(bgaa_original_price, "BGAA" + proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaPrice());
                                if (!StringUtils2.isEmpty(proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaIsPromotion()) && proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaIsPromotion().equals("1")) {
                                    bgaa_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                }
                                showBgaaLevelLabel(bgaaLevelName, proSkuIdInfoList.get(i).getProSkuItemInfo().getBgaaIsPromotion());
                            } else {
                                bgaa_original_price.setVisibility(View.GONE);
                            }
                            // The struck-through base price and level label appear only when the
                            // SKU's member price differs from its base price.
                            if (!StringUtils2.isEqual(proSkuIdInfoList.get(i).getProSkuItemInfo().getMemberPrice(), proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice())) {
                                tvOriginalPrice.setVisibility(View.VISIBLE);
                                StringUtils2.setText(tvOriginalPrice, "¥" + proSkuIdInfoList.get(i).getProSkuItemInfo().getPrice());
                                showLevelLabel(levelName, temp.getSvipLabel());
                            } else {
                                tvOriginalPrice.setVisibility(View.GONE);
                            }
                        }


                    }
                    break;
                }
            }
        }
        return selectProSkuIdInfoList;
    }

    /**
     * Joins each path-map entry with the first item sharing its skuId, in path-map order. A path
     * entry with no matching item is dropped, and an empty or null path map gives an empty list.
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo() {
        List<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<>();
        if (proPpathIdMapList != null && proPpathIdMapList.length > 0) {
            for (int i = 0; i < proPpathIdMapList.length; i++) {
                for (int j = 0; j < proSkuItemInfoList.length; j++) {
                    if (StringUtils2.isEqual(proPpathIdMapList[i].getSkuId(), proSkuItemInfoList[j].getSkuId())) {
                        ProSkuIdInfoBean proSkuIdInfo = new ProSkuIdInfoBean();
                        proSkuIdInfo.setSkuId(proPpathIdMapList[i].getSkuId());
                        proSkuIdInfo.setProSkuItemInfo(proSkuItemInfoList[j]);
                        proSkuIdInfo.setProPpathIdMap(proPpathIdMapList[i]);
                        proSkuIdInfoList.add(proSkuIdInfo);
                        break;
                    }
                }
            }
        }
        return proSkuIdInfoList;
    }

    /**
     * Greys out and disables both buttons together.
     */
    private void setBuyNowUnEnable() {
        btnBugNow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugNow.setEnabled(false);
        btnAddCart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddCart.setEnabled(false);
    }

    /**
     * Buy-now always uses the main colour; add-to-cart uses the main colour only in add-cart mode
     * and orange otherwise.
     */
    private void setBuyNowEnable() {
        btnBugNow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugNow.setEnabled(true);
        //非加入购物车操作时显示黄色 ffa72d
        if (operatottpeType == OPERATOTTPE_ADD_CART) {
            btnAddCart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddCart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }
        btnAddCart.setEnabled(true);
    }

    /**
     * Runs only for cross-border products with a positive maximum and a complete selection. The
     * unit price is parsed from the displayed current price. For example, price 120 with maximum
     * 500 allows a quantity of 4 (480) but disables the buttons and shows the notice at 5 (600); a
     * quantity of 1 is always allowed.
     */
    private void validateMaxCrossBorderProductAmount() {
        double maxCrossBorderProductAmount = NumberUtils.toDouble(proDetailModel.getMaxCrossBorderProductAmount());
        if (proDetailModel.getIsCrossBorderProduct() == 1 && maxCrossBorderProductAmount > 0 && isSelcetedFullSkuItem) {
            proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
            double price = NumberUtils.toDouble(tvCurrentPrice.getText().toString());
            if (proNum > 1) {
                if ((price * proNum) > maxCrossBorderProductAmount) {
                    setBuyNowUnEnable();
                    tvOverLimitAccount.setVisibility(View.VISIBLE);
                } else {
                    setBuyNowEnable();
                    tvOverLimitAccount.setVisibility(View.GONE);
                }
            } else {
                setBuyNowEnable();
                tvOverLimitAccount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 验证参数
     */
    public boolean validate() {
        // Every group needs a selected name: the first group without one shows "请选择" plus its
        // category name and stops the check. When all pass, the joined names are stored in
        // selectValue. With no groups at all, the check passes.
        boolean isPass = true;
        selectSkuNameGroup.setLength(0);
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
                } else {
                    isPass = false;
                    ToastUtil.showMessage(context, "请选择" + proSkuItemViewList.get(i).getSkuCategoryName());
                    break;
                }
            }
            if (isPass && selectSkuNameGroup.length() > 0) {
                selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                selectValue.put(SELECTSKUNAMEGROUP, selectSkuNameGroup.toString());
            }
        }

        //验证有无新的sku包含在内
        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
            boolean isHavenNewItem = false;
            if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    isHavenNewItem = isHavenNewItem || proSkuItemViewList.get(i).isHasNewSku();
                }
            }

            if (isHavenNewItem) {
                isPass = false;
            }
        }
        return isPass;
    }

    public void setIProSkuOperatorListener(IProSkuOperatorListener iProSkuOperatorListener) {
        this.iProSkuOperatorListener = iProSkuOperatorListener;
    }

    /**
     * Repairs the quantity after any relayout: an empty field becomes "1" silently, and "0"
     * becomes "1" with an out-of-range toast; both re-enable the buttons.
     */
    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (StringUtils2.isEmpty(String.valueOf(etPronum.getText()))) {
            etPronum.setText("1");
            etPronum.setSelection(etPronum.getText().length());
            setBuyNowEnable();
        } else if (StringUtils2.isEqual(String.valueOf(etPronum.getText()), "0")) {
            etPronum.setText("1");
            etPronum.setSelection(etPronum.getText().length());
            ToastUtil.showMessage(context, "数量超出范围");
            setBuyNowEnable();
        }
    }

    /**
     * 获取进入的状态
     */
    public int getOperatottpeType() {
        return operatottpeType;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 显示商品价格标签
     *
     * @param levelName 内容
     * @param svipLabel svip文字标签
     */
    private void showLevelLabel(String levelName, String svipLabel) {
        // Group-buy mode always shows the fixed group label and hides the svip row. Otherwise an
        // svip user with a non-empty svip label sees the svip row instead of the level label, and
        // an empty level name hides the level label but leaves the svip row as it was.
        if (operatottpeType == OPERATOTTPE_IMMEDIATE) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
            llSvipLabel.setVisibility(View.GONE);
        } else {
            if (!StringUtils2.isEmpty(levelName)) {
                StringUtils2.setText(tvActivityLabel, levelName);
                tvActivityLabel.setVisibility(AppPreferences.isSvip() && !StringUtils2.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
                StringUtils2.setText(tvSvipLabel, svipLabel);
                ImageLoader.getInstance().displayImage(goodsTagModelWork.getSvipIconUrl(),
                        R.drawable.ic_vip,
                        ivSvipLabel);
                llSvipLabel.setVisibility(AppPreferences.isSvip() && !StringUtils2.isEmpty(svipLabel) ? View.VISIBLE : View.GONE);
            } else {
                tvActivityLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bgaa label is shown only when the promotion flag is "1" and the name is non-empty; the
     * "" concatenation only keeps a null name from being passed as text.
     */
    private void showBgaaLevelLabel(String bgaaLevelName, String bgaaIsPromotion) {
        if (!StringUtils2.isEmpty(bgaaIsPromotion) && bgaaIsPromotion.equals("1")) {
            StringUtils2.setText(tv_bgaa_lable, bgaaLevelName + "");
            tv_bgaa_lable.setVisibility(View.VISIBLE);//设置bgaa标签
            if (StringUtils2.isEmpty(bgaaLevelName))
                tv_bgaa_lable.setVisibility(View.GONE);
        } else {
            tv_bgaa_lable.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the two confirm buttons, which receive selectValue and the pressed button, and
     * for the close icon, which fires after dismiss.
     */
    public interface IProSkuOperatorListener {
        /**
         * 加入购物车
         */
        void addCart(Map<String, String> selectValue, Button btnAddCart);

        /**
         * 立即购买
         */
        void buyNow(Map<String, String> selectValue, Button btnBugNow);

        /**
         * 关闭商品选择页面
         */
        void onClose();
    }

    /**
     * Falls back to the product picture for an empty SKU picture URL; proImageUrl also feeds the
     * preview screen.
     */
    private void showSkuPic(String url) {
        if (!StringUtils2.isEmpty(url)) {
            proImageUrl = url;
        } else {
            proImageUrl = proDetailModel.getPicUrl();
        }
        ImageLoader.getInstance().displayImage(proImageUrl, ivProImage);
    }

    /**
     * Joins the text after the first ":" of each selected name with commas. For example,
     * "color:red" and "size:M" give "red,M", and no selection gives an empty string.
     */
    private String checkSelect() {
        StringBuilder stringBuilder = new StringBuilder();
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils2.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    stringBuilder.append(proSkuItemViewList.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The struck-through price is always proDetailModel.getPrice(), which is what setBtnState
     * passes as one. When both prices are equal, only the struck price is hidden and the labels
     * are left unchanged.
     */
    private void initPrice(String one, String two) {
        if (!StringUtils2.isEqual(two, one)) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            StringUtils2.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //活动标签
            if (proDetailModel.getIsPromotion() == 1) {
                StringUtils2.setText(tvActivityLabel, proDetailModel.getLevelName());
                tvActivityLabel.setVisibility(View.VISIBLE);
            }
            if (!StringUtils2.isEmpty(proDetailModel.getBgaaIsPromotion()) && proDetailModel.getBgaaIsPromotion().equals("1")) {
                StringUtils2.setText(tv_bgaa_lable, proDetailModel.getBgaaLevelName());
                tv_bgaa_lable.setVisibility(View.VISIBLE);//设置bgaa标签
            } else {
                tv_bgaa_lable.setVisibility(View.GONE);
            }
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }
}

/*
 * Collects the string keys, action names, fixed texts and small int values that other classes
 * refer to by name instead of writing the literals again. Every member is public static final with
 * a constant initializer, so the compiler copies each value into every class that reads it; after
 * a value changes, each of those classes must be recompiled or it keeps the old value. There are
 * no methods and no mutable state, so no call order applies. Several strings share identical text
 * and many ints share a number, so those members are interchangeable wherever only values are
 * compared.
 */
package app.zalletix.center;

/**
 * App常量
 */
public class AppConstants {

    /**
     * IntFour, and IntFourB through IntFourJ further down, all equal 4. Because they are
     * compile-time constants, a single switch cannot use two of them as case labels: case IntFour
     * and case IntFourB would both be 4, and the compiler rejects duplicate case values.
     */
    public final static int IntFour = 4;

    /**
     * Keys match by exact, case-sensitive text, so "CUSTOMER_LEVEL" and "customer_level" would be
     * two different keys. The field name plays no part in matching; only the literal does.
     */
    public final static String CustomerLevelKey = "CUSTOMER_LEVEL";

    /**
     * Like IntentFromExtra below, this value starts with EXTRA_ while some other keys in the class
     * do not. The prefix is only part of the text, so it has to stay unchanged for a lookup to
     * match.
     */
    public final static String GuideMessageExtra = "EXTRA_GUIDE_MESSAGE";
    public final static String TmallShopMessageExtra = "EXTRA_TMALLSHOP_MESSAGE";


    public final static String IntentFromExtra = "EXTRA_INTENT_FROM";


    /**
     * 刷新ActionId
     * ActionRefreshVouchers
     * ActionRefreshVouchersHis
     * ActionRefreshMainActivity
     * ActionRefreshFound
     * ActionRefreshMe
     * ActionRefreshCustomerHome
     * ActionRefreshShopCarNum
     * ActionRefreshProDetailInfo
     * ActionRefreshFavorNum
     * ActionCloseLoginTaobao
     * ActionCloseProgressBar
     */
    public final static String ActionRefreshVouchers = "ACTION_REFRESH_VOUCHERS";
    /**
     * Each action text from here to ActionCloseProgressBar is distinct. An equality check for one
     * of them never matches another. A new action added to this group needs text that no other
     * member in the class already uses.
     */
    public final static String ActionRefreshVouchersHis = "ACTION_REFRESH_VOUCHERS_HIS";
    public final static String ActionRefreshMainActivity = "ACTION_REFRESH_MAINACTIVITY";
    public final static String ActionRefreshFound = "ACTION_REFRESH_FOUND";
    public final static String ActionRefreshMe = "ACTION_REFRESH_ME";
    /**
     * Unlike its neighbours, this value has no ACTION_ prefix. Its place inside the action group
     * does not change what the value is or how it matches.
     */
    public final static String RefreshMsgListKey = "REFRESH_MSG_LIST";
    public final static String ActionRefreshCustomerHome = "ACTION_REFRESH_CUSTOMER_HOME";
    public final static String ActionRefreshShopCarNum = "ACTION_REFRESH_SHOP_CAR_NUM";
    public final static String ActionRefreshProDetailInfo = "ACTION_REFRESH_PRODETAILINFO";
    public final static String ActionRefreshFavorNum = "ACTION_REFRESH_FAVOR_NUM";
    public final static String ActionCloseLoginTaobao = "ACTION_CLOSE_LOGIN_TAOBAO";
    public final static String ActionCloseProgressBar = "ACTION_CLOSE_PROGRESSBAR";

    /**
     * 信息页
     */
    public final static String MyInfoActivityName = "app.zalletix.MyInfoActivity";


    /**
     * 品牌已关注更新刷新品牌列表
     * 订单状态跳转刷新
     */
    public final static String ActionAddBrandSuccess = "action_add_brand_success";
    /**
     * This value is lowercase, like ActionAddBrandSuccess above. "ACTION_ORDER_GOTO" in capitals
     * would be a different string, so any edit must keep the case.
     */
    public final static String ActionOrderGoto = "action_order_goto";

    /**
     * 未读消息key
     */
    public final static String UnReadCountKey = "UN_READ_COUNT";

    /**
     * 刷新订单页面
     */
    public final static String ActionRefreshOrder = "action_refresh_order";

    /**
     * 改变sku商品状态
     */
    public final static String ProSkuChangeSkuState = "PROSKU_CHANGESKUSTATE";

    /**
     * 更改订单页面(对应的tab)
     */
    public final static String ActionChangeOrderTab = "ACTION_CHANGE_ORDER_TAB";
    /**
     * Distinct from ActionChangeOrderTab even though both begin with ACTION_CHANGE_ORDER_. A
     * prefix test such as startsWith would match both, while equals keeps them apart.
     */
    public final static String ActionChangeOrderToSend = "ACTION_CHANGE_ORDER_TO_SEND";

    public final static String ActionRefreshForRobWelfare = "ACTION_REFRESH_FOR_ROB_WELFARE";


    /**
     * This is the only member whose value is 20.
     */
    public final static int IntTwenty = 20;

    /**
     * This key is snake case in lowercase, while EnableModifyExtra uses "EXTRA_ENABLE_MODIFY" in
     * capitals. The two styles never collide, because comparison is by exact characters.
     */
    public final static String ExtraTabStateKey = "extra_tab_state";


    /**
     * 当前位置
     */
    public final static String CurrentLocationKey = "CurrentLocation";
    /**
     * This key and the next are camel case starting lowercase, while CurrentLocationKey starts
     * with a capital. Each is a separate key, and the letter case of each must be kept.
     */
    public final static String CurrentCityKey = "currentCity";
    public final static String CurrentCityCodeKey = "currentCityCode";
    /**
     * This is a six-character string of zeros, not a number. It does not equal ZeroString ("0").
     * Integer.parseInt turns it into 0, which drops the six-digit width, so compare it as text
     * with equals.
     */
    public final static String DefaultZeroCode = "000000";
    public final static String RecommendEndTimeKey = "recommend_end_time";
    /**
     * Declared after its end-time partner. Declaration order has no effect; each is found only by
     * its own text.
     */
    public final static String RecommendStartTimeKey = "recommend_start_time";

    public final static String IsGuideKey = "isGuide";

    /**
     * Fragment TypeKey
     */
    public final static String FoundPageTypeKey = "FOUND_PAGE_TYPE";

    /**
     * Other code compares the literal, not this field's name. The characters of the value must
     * stay exactly as written, even where they differ from the name.
     */
    public final static String HasToCallRefreshKey = "EXTRA_HAS_TO_CALL_REFREASH";

    /**
     * IntZeroA through IntThreeA run 0, 1, 2, 2, 3. IntTwoA == IntTwoB is true, so code that
     * branches on a value of 2 cannot tell which of the two was meant.
     */
    public final static int IntZeroA = 0;
    public final static int IntOneA = 1;
    public final static int IntTwoA = 2;
    public final static int IntTwoB = 2;
    public final static int IntThreeA = 3;

    /**
     * 店铺详情，优惠劵
     */
    public final static String CashCouponBeanKey = "CashCouponBean";
    /**
     * These keys are lowercase snake case, unlike CashCouponBeanKey's "CashCouponBean". Each is
     * matched by its exact text.
     */
    public final static String DetailSubbranchInfoKey = "detail_subbranch_info";
    public final static String GuiderPhoneKey = "guider_phone";
    public final static String DistanceKey = "distance";

    /**
     * 客户等级
     */
    public final static String VipLevelKey = "EXTRA_VIP_LEVEL";
    public final static String GiftListModelKey = "EXTRA_GIFT_LIST_MODEL";
    /**
     * static final here and final static elsewhere mean the same thing in Java. Both forms produce
     * a compile-time constant.
     */
    public static final String IsFromRefundOrderKey = "IS_FROM_REFUND_ORDER";

    public final static String IsFirstVisitKey = "is_first_visit";
    public final static String TotalDynamicNumKey = "total_dynamic_num";


    /**
     * Its text "PREFERENCES_GIFT_LIST_MODEL" differs from GiftListModelKey's
     * "EXTRA_GIFT_LIST_MODEL". The two therefore address separate entries, and one cannot be read
     * through the other.
     */
    public final static String PreferencesGiftListModelKey = "PREFERENCES_GIFT_LIST_MODEL";
    /**
     * Equals 2, the same as IntTwoA, IntTwoB and the later IntTwo members, so it cannot share a
     * switch with them as a case label.
     */
    public final static int IntTwoC = 2;


    /**
     * 品类，品牌，全部品牌相应
     */
    public final static String ActionRefreshGoodsCategory = "ACTION_REFRESH_GOODS_CATEGORY";
    public final static String ActionRefreshGoodsBrand = "ACTION_REFRESH_GOODS_BRAND";
    /**
     * "ACTION_REFRESH_GOODS_ALL_BRAND" contains the word BRAND like the line above but is a
     * different string. Only an exact comparison separates the two safely.
     */
    public final static String ActionRefreshGoodsAllBrand = "ACTION_REFRESH_GOODS_ALL_BRAND";


    /**
     * Dynamic加载福利
     * Photos加载福利
     */
    public final static String ActionRefreshDynamicWelfare = "ACTION_REFRESH_DYNAMIC_WELFARE";
    public final static String ActionRefreshPhotosWelfare = "ACTION_REFRESH_PHOTOS_WELFARE";


    /**
     * 关闭导购拿码界面
     */
    public final static String ActionCloseGuiderCode = "ACTION_CLOSE_GUIDER_CODE";


    /**
     * 提交退货物流信息刷新退货详情
     */
    public final static String RefreshReturnGoodsExpressInfo = "REFRESH_RETURN_GOODS_EXPRESS_INFO";


    /**
     * 退货详情刷新退货列表
     */
    public final static String RefreshReturnGoodsDetail = "REFRESH_RETURN_GOODS_DETAIL";

    /**
     * 退款详情刷新退货列表
     */
    public final static String RefreshRefundDetail = "REFRESH_REFUND_DETAIL";

    /**
     * 沙龙删除评论广播
     */
    public final static String DeleteDynamicCommentAction = "DETELE_DYNAMIC_COMMENT";

    /**
     * 沙龙删除回复广播
     */
    public final static String DeleteDynamicReplyAction = "DETELE_DYNAMIC_REPLY";

    /**
     * 沙龙回复评论广播
     */
    public final static String ReplyDynamicCommentAction = "REPLY_DYNAMIC_COMMENT";

    /**
     * 沙龙回复动态广播
     */
    public final static String ReplyDynamicAction = "REPLY_DYNAMIC";

    /**
     * 动态点赞广播
     */
    public final static String UpdateLikeNum = "UPDATE_LIKE_NUM";

    /**
     * 动态评论广播
     */
    public final static String UpdateFirstComment = "UPDATE_FIRST_COMMENT";


    /**
     * 品类刷新2/3列
     */
    public final static String ActionRefreshGoodsThree = "ACTION_REFRESH_GOODS_THREE";
    /**
     * IntFourB, IntOneB and IntTwoD repeat the values 4, 1 and 2 already held by earlier members.
     * IntFiveA and IntSixA are the first members with 5 and 6.
     */
    public final static int IntFourB = 4;
    public final static int IntFiveA = 5;
    public final static int IntSixA = 6;
    public final static int IntOneB = 1;
    public final static int IntTwoD = 2;



    /**
     * IntFiveB equals IntFiveA. IntFourteen equals the later IntFourteenA, so each pair is
     * interchangeable by value.
     */
    public final static int IntFiveB = 5;
    public final static int IntFourteen = 14;


    /**
     * 推送Action
     * 通知栏跳转
     */
    public final static String PushNotificationAction = "com.android.u1city.shop.push.notification";
    /**
     * This action and the next use dotted lowercase text instead of the capitalised ACTION_ style.
     * Matching still compares the whole string, so the dots carry no structure of their own.
     */
    public final static String ExitNotificationAction = "com.android.u1city.shop.exit.notification";
    public final static String ExtraBroadcastTypeKey = "extra_broadcast_type";


    /**
     * IntEight shares its value with IntEightA through IntEightD further down. IntOneC, IntThreeB
     * and IntFourC likewise repeat earlier values.
     */
    public static final int IntEight = 8;
    public static final int IntOneC = 1;
    public static final int IntThreeB = 3;
    public static final int IntFourC = 4;

    /**
     * 优惠券过期
     * 优惠券赠送
     * 获取积分
     * 生日
     * key
     */
    public final static String CouponExpireKey = "couponExipre";
    /**
     * These keys are camel case starting lowercase. The literal's letters do not always follow the
     * field name's spelling, and the literal is what must stay fixed.
     */
    public final static String SendCouponKey = "sendCoupon";
    public final static String GetIntegralKey = "getIntegral";
    public final static String BirthdayKey = "birthday";

    /**
     * Declared in the order 1, 2, 0. Declaration order says nothing about value, so these cannot
     * be read as a sorted sequence.
     */
    public final static int IntOneD = 1;
    public final static int IntTwoE = 2;
    public final static int IntZeroB = 0;

    public final static int IntOneE = 1;

    /**
     * IntZeroC and IntOneF repeat 0 and 1, like IntZeroB and IntOneE just above. Any two with the
     * same value are equal under ==.
     */
    public final static int IntZeroC = 0;
    public final static int IntOneF = 1;


    public final static String OrderTypeKey = "order_type";
    /**
     * The values follow OrderTypeKey in the order 0, 2, 1. Each is found by name, not by position.
     */
    public final static int IntZeroD = 0;
    public final static int IntTwoF = 2;
    public final static int IntOneG = 1;


    public final static String OrderTabIdExtra = "EXTRA_ORDER_TAB_ID";


    public static final String StoreOrderKey = "store_order";
    public static final String ModelOrderKey = "model_order";
    /**
     * Same text as OrderIdKeyA further down. Equal string constants are interned, so OrderIdKey ==
     * OrderIdKeyA is true and both address one entry. Changing one without the other would split
     * them into two keys.
     */
    public static final String OrderIdKey = "order_id";
    public static final String MultiPackageKey = "multi_package";
    public final static String FromRefundListKey = "from_refund_list";
    /**
     * This value and the next are uppercase, while FromRefundListKey above is lowercase. All three
     * are distinct texts.
     */
    public final static String FromReturnGoodsDetail = "FROM_RETURN_GOODS_DETAIL";
    public final static String FromOrderDetail = "FROM_ORDER_DETAIL";

    /**
     * 是否可以修改
     */
    public final static String EnableModifyExtra = "EXTRA_ENABLE_MODIFY";


    public static final int IntOneH = 1;
    public static final int IntZeroE = 0;


    /**
     * IntOneI and IntOneJ are both 1, with IntTwoG and IntZeroF between them. Equal values cannot
     * serve as separate switch cases.
     */
    public static final int IntOneI = 1;
    public static final int IntTwoG = 2;
    public static final int IntZeroF = 0;
    public static final int IntOneJ = 1;
    public static final int IntThreeC = 3;

    public static final int IntTwoH = 2;
    public static final int IntTwoI = 2;

    /**
     * The text has no underscores between its words. "APPLY_STORE_BUSINESS_TYPE" would be a
     * different key.
     */
    public static final String ApplyStoreBusinessTypeKey = "APPLYSTOREBUSINESSTYPE";
    public static final int IntZeroG = 0;
    public static final int IntOneK = 1;


    /**
     * Integer.parseInt gives 0, -1 and 1 for ZeroString, MinusOneString and OneString. Text built
     * at run time, such as String.valueOf(0), is not guaranteed to be the same object, so compare
     * these with equals rather than ==.
     */
    public static final String ZeroString = "0";
    public static final String MinusOneString = "-1";
    /**
     * Three ASCII periods, so length() is 3, not the single character of a typographic ellipsis.
     */
    public static final String EllipsisString = "...";
    /**
     * NinetyNinePlusString's text is this number's digits followed by a plus sign, and
     * NinePlusString relates to IntNine the same way. Editing one side of such a pair leaves the
     * other unchanged.
     */
    public static final int IntNinetyNine = 99;
    public static final int IntNine = 9;
    public static final String NinetyNinePlusString = "99+";
    public static final String NinePlusString = "9+";


    public static final int IntTwoJ = 2;
    public static final int IntOneL = 1;
    public static final String OneString = "1";


    /**
     * A run 0, 1, 2, 3 whose values also appear in several other runs below. A value of 3 equals
     * IntThreeD, IntThreeE, IntThreeF and others alike.
     */
    public static final int IntZeroH = 0;
    public static final int IntOneM = 1;
    public static final int IntTwoK = 2;
    public static final int IntThreeD = 3;


    public static final int IntEleven = 11;


    public static final int IntTwelve = 12;


    public static final int IntOneN = 1;
    public static final int IntTwoL = 2;
    /**
     * IntZeroI to IntThreeE and IntZeroJ to IntThreeF are two identical runs from 0 to 3. A value
     * of 2 equals both IntTwoM and IntTwoN, and the value alone cannot show which was meant.
     */
    public static final int IntZeroI = 0;
    public static final int IntOneO = 1;
    public static final int IntTwoM = 2;
    public static final int IntThreeE = 3;
    public static final int IntZeroJ = 0;
    public static final int IntOneP = 1;
    public static final int IntTwoN = 2;
    public static final int IntThreeF = 3;



    /**
     * The set here is 0, 1, 3, 5, 8, 9. There is no member for 2, 4, 6 or 7 in this group, so such
     * a value equals none of these constants.
     */
    public static final int IntZeroK = 0;
    public static final int IntOneQ = 1;
    public static final int IntThreeG = 3;
    public static final int IntFiveC = 5;
    public static final int IntEightA = 8;
    public static final int IntNineA = 9;


    public static final int IntZeroL = 0;
    public static final int IntOneR = 1;
    public static final int IntTwoO = 2;


    /**
     * Runs 1, 3, 4, with no member for 2 in this group.
     */
    public static final int IntOneS = 1;
    public static final int IntThreeH = 3;
    public static final int IntFourD = 4;

    public static final int IntOneT = 1;
    public static final int IntTwoP = 2;

    public static final int IntOneU = 1;

    /**
     * 售后退款申请成功
     */
    public static final String OrderRefundApplySuccessAction = "ORDER_REFUND_APPLY_SUCCESS";
    /**
     * These keys start with ORDER_REFUND_ like OrderRefundApplySuccessAction, but each is a
     * separate text. A startsWith test would match all three, while equals matches only one.
     */
    public static final String OrderRefundTypeKey = "ORDER_REFUND_TYPE";
    public static final String OrderRefundIdKey = "ORDER_REFUND_ID";


    /**
     * 配置售后退款方式成功
     */
    public static final String RefundAccountUpdateSuccessAction = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String RefundTypeFromKey = "refund_type_from";
    /**
     * Same text as ReturnGoodsIdKeyB further down. Both are the same interned string and address
     * one entry, so they must change together.
     */
    public static final String ReturnGoodsIdKey = "return_goods_id";
    public static final String OrderIdKeyA = "order_id";
    /**
     * Same text as MoneyIdKeyB. Reading with either constant finds a value stored with the other.
     */
    public static final String MoneyIdKeyA = "money_id";
    public static final String RefundAccountModelKey = "refund_account_model";

    public static final String CustomerIdExtra = "EXTRA_CUSTOMER_ID";
    public static final int IntOneV = 1;
    public static final int IntTwoQ = 2;
    public static final String MoneyIdKeyB = "money_id";
    public static final String ReturnGoodsIdKeyB = "return_goods_id";
    /**
     * IntNineB repeats 9, which also equals IntNineC below. The following members IntOneW to
     * IntElevenA step from 1 to 11 by one, so each is its predecessor plus one.
     */
    public static final int IntNineB = 9;
    public static final int IntOneW = 1;
    public static final int IntTwoR = 2;
    public static final int IntThreeI = 3;
    public static final int IntFourE = 4;
    public static final int IntFiveD = 5;
    public static final int IntSixB = 6;
    public static final int IntSevenA = 7;
    public static final int IntEightB = 8;
    public static final int IntNineC = 9;
    public static final int IntTenA = 10;
    public static final int IntElevenA = 11;


    /**
     * 是否已经请求定位
     */
    public static final String ExtraHasRequestLocation = "EXTRA_HAS_REQUEST_LOCATION";


    /**
     * 支付完成返回状态
     * IS_FROM_H5_ORDER_CHECK：是否是从H5确认订单跳转过来的
     */
    public final static String OrderPayPageTypeKey = "ORDER_PAY_PARAM_PAGETYPE";
    public final static String OrderPaySucceedOrderNoKey = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String IsOrderListIntoPayKey = "IS_ORDERLIST_INTO_PAY";
    public static final String IsFromH5OrderCheckKey = "IS_FROM_H5_ORDER_CHECK";
    /**
     * The values run 0 to 7, then 25 and 26, then 8 to 14. Declaration order is therefore not
     * numeric order, and the two larger values sit between 7 and 8 only in the source.
     */
    public static final int IntZeroM = 0;
    public static final int IntOneX = 1;
    public static final int IntTwoS = 2;
    public static final int IntThreeJ = 3;
    public static final int IntFourF = 4;
    public static final int IntFiveE = 5;
    public static final int IntSixC = 6;
    public static final int IntSevenB = 7;
    public static final int IntTwentyFive = 25;
    public static final int IntTwentySix = 26;
    public static final int IntEightC = 8;
    public static final int IntNineD = 9;
    public static final int IntTenB = 10;
    public static final int IntElevenB = 11;
    public static final int IntTwelveA = 12;
    public static final int IntThirteen = 13;
    public static final int IntFourteenA = 14;


    public static final String CurrentStoreIdKey = "CURRENT_STORE_ID";

    /**
     * Equals 1, like the many other IntOne members. Which name is used does not change any
     * comparison.
     */
    public final static int IntOneY = 1;

    /**
     * 跳转到品牌
     */
    public final static String CurrentBrandIdKey = "CURRENT_BRAND_ID";
    /**
     * Starts with CURRENT_BRAND_ like CurrentBrandIdKey but differs after that. The two texts are
     * distinct keys.
     */
    public final static String CurrentBrandStoreIdKey = "CURRENT_BRAND_STOREID";


    /**
     * 高德地图纬度
     */
    public static final String AmapLatKey = "AMAP_LAT";
    public static final int IntTwoT = 2;


    public static final int IntOneZ = 1;
    public static final int IntTwoU = 2;


    public static final int IntThreeK = 3;


    public static final int IntOneAA = 1;
    public static final int IntTwoV = 2;

    /**
     * Declared in the order 11, 10, matching IntElevenA, IntElevenB, IntTenA and IntTenB by value.
     */
    public static final int IntElevenC = 11;
    public static final int IntTenC = 10;


    /**
     * RefundApplyActivity退款申请
     * 【退款类型】
     */
    public static final String RefundApplyTypeKey = "REFUND_APPLY_TYPE";
    /**
     * The text of this key is a prefix of the line above's key with _IS_MULTI appended. A
     * startsWith test on "REFUND_APPLY_TYPE" would match both, while equals separates them.
     */
    public static final String RefundApplyTypeIsMultiKey = "REFUND_APPLY_TYPE_IS_MULTI";

    /**
     * This key and the next share the REFUND_APPLY_ prefix and the JSONITEMINFO ending, and differ
     * only in the middle. Each is its own key.
     */
    public static final String RefundApplyRefundAccountJsonKey = "REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO";
    public static final String RefundApplySubmitApplyJsonKey = "REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO";


    /**
     *【取消申请页面类型】
     */
    public static final String CancelApplyPageTypeKey = "CANCEL_APPLY_PAGE_TYPE";
    public static final int IntZeroN = 0;


    /**
     * Runs 1 to 4 after IntZeroN's 0, giving 0, 1, 2, 3, 4 across the two groups.
     */
    public static final int IntOneAB = 1;
    public static final int IntTwoW = 2;
    public static final int IntThreeL = 3;
    public static final int IntFourG = 4;


    /**
     * 刷新购物车
     */
    public static final String RefreshShoppingCartAction = "REFRESH_SHOPPING_CART";


    /**
     * 商品分类筛选
     */
    public static final String GoodsTypeSelectPositionKey = "GOODS_TYPE_SELECT_POSITION";
    /**
     * All four keys start with GOODS_TYPE_SELECT_ and are told apart only by the ending. Lookups
     * must use the full text.
     */
    public static final String GoodsTypeSelectParentIdKey = "GOODS_TYPE_SELECT_PARENTID";
    public static final String GoodsTypeSelectChildIdKey = "GOODS_TYPE_SELECT_CHILDID";
    public static final String GoodsTypeSelectTypeNameKey = "GOODS_TYPE_SELECT_TYPENAME";

    public static final String FromPayFailKey = "FROM_PAY_FAIL";

    /**
     * 云信账号是否已经建立
     */
    public static final String ImAccountHasCreateKey = "IM_ACCOUNT_HAS_CREATE";


    /**
     * 更新列表
     */
    public static final String ActionRefreshShopStoreList = "ACTION_REFRESH_SHOP_STORE_LIST";


    /**
     * 商圈
     */

    public static final String TradingAreaHomeKey = "TRADING_AREA_HOME";
    /**
     * 切换账号
     * ChangeLoginKey
     * LoginPhoneKey
     */
    public static final String LoginPhoneKey = "login_phone";
    /**
     * Lowercase snake case, like LoginPhoneKey above it. Each must keep its case to match.
     */
    public static final String ChangeLoginKey = "change_login";

    public static final String LatestVisitGoodsKey = "LASTEST_VISIT_GOODS";


    public static final String IsFromProductKey = "IS_FROM_PRODUCT";



    public static final String CouponTypeKey = "CouponType";
    /**
     * Follows CouponTypeKey with 0, 1, 3, 4, 5. No member in this group holds 2.
     */
    public static final int IntZeroO = 0;
    public static final int IntOneAC = 1;
    public static final int IntThreeM = 3;
    public static final int IntFourH = 4;
    public static final int IntFiveF = 5;

    /**
     * These four keys are camel case starting lowercase, unlike the uppercase keys around them.
     * Case differences make different keys.
     */
    public static final String RecordIdKey = "recordId";
    public static final String CouponIdKey = "couponId";
    public static final String BusinessMobileKey = "businessMobile";
    public static final String GuiderAliasKey = "guiderAlias";


    public static final String IsOpenBrandKey = "IS_OPEN_BRAND";
    public static final String IsOpenFoundKey = "IS_OPEN_FOUND";
    public static final String IsOpenNativePayKey = "IS_OPEN_NATIVE_PAY";
    public static final String IsOpenScanPayKey = "IS_OPEN_SCAN_PAY";
    /**
     * This value and the next have no underscores, unlike the IS_OPEN_ keys beside them. The exact
     * text is what matches.
     */
    public static final String RecruitAdvertisingUrlKey = "RECRUITADVERTISINGURL";
    public static final String IsBecomeGuiderKey = "ISBECOMEGUIDER";
    public static final String IsOpenNewItemKey = "IS_OPEN_NEW_ITEM";
    public static final String IsOpenBrandFilterKey = "IS_OPEN_BRAND_FILTER";
    public static final String OpenRefundListKey = "OPEN_REFUND_LIST";

    /**
     * 新首页
     */
    public static final String IsNewHomeKey = "IS_NEW_HOME";
    /**
     * Both this key and IsNewHomeKey end in NEW_HOME but are different strings.
     */
    public static final String CacheNewHomeKey = "CACHE_NEW_HOME";
    public static final String AdShowDialogKey = "ADSHOWDIALOG";
    /**
     * 高德地图经度
     */
    public final static String AmapLngKey = "AMAP_LNG";
    /**
     * 当前地址
     */
    public final static String AmapAddressKey = "AMAP_ADDRESS";
    /**
     * 订单状态改变刷新
     */
    public static final String ActionOrderStateChangeRefresh = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    /**
     * 签到成功刷新相应
     */
    public static final String ActionSigninSuccessRefresh = "ACTION_SIGNINSUCCESS_REFRESH";
    /**
     * 刷新积分任务
     */
    public static final String ActionRefreshIntegralTask = "ACTION_REFRESH_INTEGRAL_TASK";
    /**
     * 跳转Action
     */
    public static final String ActionToGoodsFragment = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ActionToHomeFragment = "ACTION_TO_HOME_FRAGMENT";

    /**
     * 首页热点轮播标识
     */
    public static final String FirstIndexStoreHotNewsKey = "FIRST_INDEX_STOREHOTNEWS";
    /**
     * Equals 1, the same as every other IntOne member in the class.
     */
    public static final int IntOneAD = 1;

    /**
     * 云信重新登录广播
     */
    public final static String ActionImReinit = "ACTION_IM_REINIT";


    /**
     * These two keys and CustomerIdExtra share the EXTRA_ prefix. Each is matched by its full
     * text.
     */
    public final static String ProIdExtra = "EXTRA_PRO_ID";
    public final static String StoreIdExtra = "EXTRA_STORE_ID";
    public final static String ActionRefreshIntegralParadise = "ACTION_REFRESH_INTEGRAL_PARADISE";

    public static final String ActionRefreshDeliveryList = "ACTION_REFRESH_DELIVERYLIST";


    public static final int IntZeroP = 0;
    public static final int IntOneAE = 1;


    /**
     * Declared in the order 2, 3, 4, 5, 7, 8, 6. Here too declaration order does not follow value.
     */
    public static final int IntTwoX = 2;
    public static final int IntThreeN = 3;
    public static final int IntFourI = 4;
    public static final int IntFiveG = 5;
    public static final int IntSevenC = 7;
    public static final int IntEightD = 8;
    public static final int IntSixD = 6;


    /**
     * 客服电话
     * 客服昵称
     * 是否开启客服模式
     */
    public final static String CustomerServicePhoneKey = "CUSTOMER_SERVICE_PHONE";
    public final static String CustomerServiceNickKey = "CUSTOMER_SERVICE_NICK";
    public final static String IsOpenCustomerServiceKey = "IS_OPEN_CUSTOMER_SERVICE";
    /**
     * 通用H5
     * WebPageBeanKey
     * secondLevelName
     * ticketDetail
     */
    public static final String WebPageBeanKey = "WEB_PAGE_BEAN";
    /**
     * Camel case starting lowercase, the same style as the firstLevelId family further down. All
     * of these texts are distinct from one another.
     */
    public static final String SecondLevelNameKey = "secondLevelName";
    public static final String TicketDetailKey = "ticketDetail";
    /**
     * 分享信息
     * SHARE_CONFIG
     * SUPPLIER_ID
     */
    public static final String ShareConfigKey = "SHARE_CONFIG";
    public static final String SupplierIdKey = "SUPPLIER_ID";
    /**
     * 列表展示方式
     * ITEM_LIST_SHOW_TYPE
     * DEFAULT_ITEM_LIST_SHOW_TYPE
     */
    public static final String ItemListShowTypeKey = "ITEM_LIST_SHOW_TYPE";
    /**
     * Ends with the full text of ItemListShowTypeKey. An endsWith or contains check on
     * "ITEM_LIST_SHOW_TYPE" would match both keys, while equals keeps them apart.
     */
    public static final String DefaultItemListShowTypeKey = "DEFAULT_ITEM_LIST_SHOW_TYPE";
    /**
     * 数据缓存
     * 当前位置CACHE_LOCATION
     * CACHE_ADDRESS
     * HOME_REFRESH_MIN
     * FOUND_REFRESH_MIN
     */
    public static final String CacheLocationKey = "CACHE_LOCATION";
    public static final String CacheAddressKey = "CACHE_ADDRESS";
    /**
     * This key and the next both end in _REFRESH_MIN and differ only at the start.
     */
    public static final String HomeRefreshMinKey = "HOME_REFRESH_MIN";
    public static final String FoundRefreshMinKey = "FOUND_REFRESH_MIN";


    //WelcomeActivity
    public static final String ActionCloseWelcome = "ACTION_CLOSE_WELCOME";
    //MemberCardActivity
    public static final String MemberQrCodeExtra = "EXTRA_MEMBER_QRCODE";
    public static final String MemberBarCodeExtra = "EXTRA_MEMBER_BARCODE";
    public static final String SpeedinessAddressTypeKey = "SPEEDINESS_ADDRESS_TYPE";
    public static final String SpeedinessAddressKey = "SPEEDINESS_ADDRESS";
    public static final String LivePaySuccessKey = "LIVE_PAY_SUCCESS";
    //加入购物车
    public static final String LiveAddCartKey = "LIVE_ADD_CART";
    public static final String LivePayDataKey = "LIVE_PAY_DATA";
    /**
     * Lowercase snake case, while the keys just above use capitals.
     */
    public static final String GuideStationIdKey = "guide_station_id";

    /**
     * 分享返利
     */
    public static final String ShareCommissionKey = "SHARE_COMMISSION";



    public static final String LiveShareKey = "LIVE_SHARE";
    /**
     * "SEND_HIM" and "HIM_SEND" hold the same words in reverse order. They are different strings
     * and match separately.
     */
    public static final String ToKey = "TO";
    public static final String SelfKey = "SELF";
    public static final String SendHimKey = "SEND_HIM";
    public static final String HimSendKey = "HIM_SEND";


    /**
     * ¥
     */
    public final static String YenSymbol = "¥";


    public static final int IntOneAF = 1;
    /**
     * IntZeroQ to IntThreeO, IntZeroR to IntThreeP, and IntOneAI to IntThreeQ repeat overlapping
     * runs of 0 to 3. Members with equal values compare equal under ==.
     */
    public static final int IntZeroQ = 0;
    public static final int IntOneAG = 1;
    public static final int IntTwoY = 2;
    public static final int IntThreeO = 3;


    public static final int IntZeroR = 0;
    public static final int IntOneAH = 1;
    public static final int IntTwoZ = 2;
    public static final int IntThreeP = 3;


    public static final int IntOneAI = 1;
    public static final int IntTwoAA = 2;
    public static final int IntThreeQ = 3;


    public static final String ExtraFromH5Key = "EXTRA_FROM_H5";
    /**
     * Both this key and ExtraFromH5Key start with EXTRA_FROM_. Only the full text identifies each.
     */
    public static final String ExtraFromCashOnDeliveryKey = "EXTRA_FROM_CASHONDELIVERY";
    public static final String ActionOpenOrderList = "ACTION_OPEN_ORDER_LIST";


    public static final String ExtraGoodsTagKey = "EXTRA_GOODS_TAG";
    /**
     * The field name contains Key twice, while the value is "EXTRA_GUIDER_APP_KEY". The value
     * alone is what matches.
     */
    public static final String ExtraGuiderAppKeyKey = "EXTRA_GUIDER_APP_KEY";
    public static final String GuiderUseUnionServiceOnlyKey = "GUIDER_USE_UNION_SERVICE_ONLY";
    public static final String DefaultContactTypeKey = "DEFAULT_CONTACT_TYPE";
    public static final String RefreshWebViewAction = "REFRESH_WEB_VIEW";


    public static final int IntZeroS = 0;
    public static final int IntOneAJ = 1;


    /**
     * 共用Bean字段
     */
    public static final String FirstLevelIdKey = "firstLevelId";
    public static final String FirstLevelNameKey = "firstLevelName";
    public static final String SecondLevelIdKey = "secondLevelId";
    public static final String ThreeLevelIdKey = "threeLevelId";
    /**
     * Starts with a capital letter, unlike firstLevelId and the other keys just above.
     * "regionCode" would not match it.
     */
    public static final String RegionCodeKey = "RegionCode";


    /**
     * 沙龙广播（动态详情、评论详情）回复，添加，赞，删除
     */
    public final static String ActionSocialityDeleteDynamicComment = "ACTION_SOCIALITY_DETELE_DYNAMIC_COMMENT";
    /**
     * DeleteDynamicCommentAction's text "DETELE_DYNAMIC_COMMENT" is a suffix of both this action
     * and ActionSocialityAllCommentDeleteDynamicComment. An endsWith check would catch all three,
     * while equals distinguishes them.
     */
    public final static String ActionSocialityDeleteDynamicReply = "ACTION_SOCIALITY_DETELE_DYNAMIC_REPLY";
    public final static String ActionSocialityReplyDynamicComment = "ACTION_SOCIALITY_REPLY_DYNAMIC_COMMENT";
    public final static String ActionSocialityReplyDynamicReply = "ACTION_SOCIALITY_REPLY_DYNAMIC_REPLY";
    public final static String ActionSocialityPraiseDynamicComment = "ACTION_SOCIALITY_PRAISE_DYNAMIC_COMMENT";
    public final static String ActionSocialityPraiseDynamicReply = "ACTION_SOCIALITY_PRAISE_DYNAMIC_REPLY";
    /**
     * Each ALLCOMMENT action differs from its counterpart above by the inserted ALLCOMMENT_. The
     * counterpart is not a substring of it, so only exact comparison applies.
     */
    public final static String ActionSocialityAllCommentDeleteDynamicComment = "ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_COMMENT";
    public final static String ActionSocialityAllCommentDeleteDynamicReply = "ACTION_SOCIALITY_ALLCOMMENT_DETELE_DYNAMIC_REPLY";
    public final static String ActionSocialityAllCommentReplyDynamicComment = "ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_COMMENT";
    public final static String ActionSocialityAllCommentReplyDynamicReply = "ACTION_SOCIALITY_ALLCOMMENT_REPLY_DYNAMIC_REPLY";
    public final static String ActionSocialityAllCommentPraiseDynamicComment = "ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_COMMENT";
    public final static String ActionSocialityAllCommentPraiseDynamicReply = "ACTION_SOCIALITY_ALLCOMMENT_PRAISE_DYNAMIC_REPLY";


    public final static String StoreTemplatesKey = "STORE_TEMPLATES";

    public final static String IsOpenScanPurchaseKey = "IS_OPEN_SCAN_PURCHASE";
    /**
     * Two runs: 1 to 3, then 1 to 4. IntOneAK equals IntOneAL and IntThreeR equals IntThreeS.
     */
    public final static int IntOneAK = 1;
    public final static int IntTwoAB = 2;
    public final static int IntThreeR = 3;
    public final static int IntOneAL = 1;
    public final static int IntTwoAC = 2;
    public final static int IntThreeS = 3;
    public final static int IntFourJ = 4;

    /**
     * 更新水单状态
     */
    public final static String ActionRefreshOrderWaterOrderList = "action_refresh_order_water_orderlist";

    /**
     * 优惠券 引导
     */
    public final static String PreferenceShowCouponGuideKey = "preference_show_coupon_guide";
    /**
     * SVip
     */
    public final static String CustomerIsSvipKey = "CUSTOMER_IS_SVIP";
    /**
     * This key and the next start with CUSTOMER_SVIP_, and CustomerIsSvipKey above shares
     * CUSTOMER_. All three are separate texts.
     */
    public final static String CustomerSvipUrlKey = "CUSTOMER_SVIP_URL";
    public final static String CustomerSvipLabelKey = "CUSTOMER_SVIP_LABEL";

    /**
     * 是否开启社区功能
     */
    public final static String IsOpenCommunityKey = "IS_OPEN_COMMUNITY";
    /**
     * 社区名称
     */
    public final static String CommunityNameKey = "COMMUNITY_NAME";
    public final static String TopicCommentIdTemplatesKey = "TOPICCOMMENTID_TEMPLATES";

    /**
     * 话题Id
     */
    public final static String ExtraTopicIdKey = "EXTRA_TOPIC_ID";
    /**
     * 帖子详情Id
     */
    public final static String ExtraCircleIdKey = "EXTRA_CIRCLE_ID";
    public final static String ExtraFromCircleKey = "EXTRA_FROM_CIRCLE";
    /**
     * 回复
     */
    public final static String CommunityTopicCommentIdKeyA = "communityTopicCommentId";
    /**
     * 全部评论
     */
    public final static String ExtraTrunkCommentIdKey = "EXTRA_TRUNKCOMMENT_ID";
    /**
     * Same text as CommunityTopicCommentIdKeyA, so both constants name one interned string and one
     * entry. Editing one alone would make them diverge.
     */
    public final static String CommunityTopicCommentIdKeyB = "communityTopicCommentId";
    public final static String ExtraParentPositionKey = "EXTRA_PARENT_POSITION";
    public final static String ExtraChildPositionKey = "EXTRA_CHILD_POSITION";
    public final static String ExtraToAllCommentBeanKey = "EXTRA_TO_ALLCOMMENT_BEAN";

    /**
     * 同城配送
     */
    public final static String CityDeliveryKey = "CityDelivery";

    /**
     * 提现佣金是否更新
     */
    public final static String ExtraWithdrawCommissionIsUpdateKey = "EXTRA_WITHDRAW_COMMISSION_IS_UPDATE";
    /**
     * IntOneAM and IntOneAN are both 1. Either one can stand where the other is compared.
     */
    public final static int IntOneAM = 1;
    public final static int IntOneAN = 1;
    public final static int IntTwoAD = 2;


    /**
     * 订单详情
     */
    public final static String DetailOrderIdKey = "detail_orderId";


    /**
     * 商品详情
     */
    public final static String GoodsIdKey = "GOODS_ID";


    /**
     * 刷新客户信息
     */
    public final static String ActionRefreshCustomerInfo = "ACTION_REFRESH_CUSTOMER_INFO";


    /**
     * 优惠券列表类型
     * VOUCHER_LIST_TYPE
     * INTEGRAL_LIST_TYPE
     */
    public final static String VoucherListTypeKey = "VOUCHER_LIST_TYPE";
    /**
     * IntOneAO and IntTwoAE follow VoucherListTypeKey. IntOneAP and IntZeroT follow
     * IntegralListTypeKey in the order 1, 0.
     */
    public static final int IntOneAO = 1;
    public static final int IntTwoAE = 2;
    public static final String IntegralListTypeKey = "INTEGRAL_LIST_TYPE";
    public static final int IntOneAP = 1;
    public static final int IntZeroT = 0;


    /**
     * 刷新我的积分
     * 刷新备注
     */
    public final static String ActionRefreshCustomerIntegral = "ACTION_REFRESH_CUSTOMER_INTEGRAL";
    public final static String ActionRefreshRemarkMessage = "ACTION_REFRESH_REMARK_MESSAGE";
    /**
     * Closes with a run of 1, 2, 3 that repeats values held by several earlier runs.
     */
    public static final int IntOneAQ = 1;
    public static final int IntTwoAF = 2;
    public static final int IntThreeT = 3;
}

package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds a JSON body and hands it to the shared requester together with a
 * "Service.Method" name. Failures while building the body are only printed, and the request is
 * posted regardless. Methods that call postSigned call sign first, then add the remaining fields;
 * methods that call post skip signing.
 */
public class EasySupportApi {
    /**
     * The requester is created once per instance from the application context. Every call in this
     * class posts through it to CustomerSession.serverUrl, read at the time of each call.
     */
    private ApiRequester requester = new ApiRequester(App.getContext(), new SystemInfo().get(App.getContext()));
    private static EasySupportApi instance = null;

    /**
     * Description:根据订单编号获取包裹信息
     * <p>
     * 参数：CustomerId：int # 客户的主键标识 OrderId:string # 订单号 PackageId:string # 包裹号
     * 结果： Code: int # 结果标识符  0: 成功, 1000: 系统错误; Message: string # 结果提示信息;
     * Data:array # ExpressInfo	array	物流列表 #	ExpressName	string	物流名称 #	ExpressNo	string
     * 物流单号 #	Content	string	运输说明 #	Time:string	运输时间 #	Zone	string	区域 #	Location	string
     * 位置 # TotalNumber：int # 总计数量
     */
    public void getExpressInfoList(int customerId, String orderNo, String packageNo, SafeApiRequest applyReturnGoodsReq) {
        // No loading call is made here, unlike most methods below. Any progress display is left to
        // the caller.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderNo);
            postObj.put("PackageId", packageNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoList", postObj, applyReturnGoodsReq);
    }

    /**
     * Description:提交退货单
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ExpressName:string # 物流公司名称 ExpressNo:string
     * # 物流单号 ExpressRemark:string # 物流备注 ExpressId:int # 物流公司主键标识 ReturnGoodsId:int # 退货单主键标识 结果：
     * Code: int # 结果标识符 0: 成功；1000 系统错误 Message: string # 结果提示信息
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderNo, String expressName, String expressNo, String expressRemark,
                  int expressId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        // No loading call is made before this signed submit. Any progress display is left to the
        // caller.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderNo);
            postObj.put("ExpressName", expressName);
            postObj.put("ExpressNo", expressNo);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("ExpressId", expressId);
            // ExpressRemark is put only after sign has run over the object, so it is outside
            // whatever sign computed from the fields present at that moment. Moving this put above
            // the sign call, or moving another put below it, changes that set. The same
            // sign-then-put order is used by every postSigned call in this class.
            requester.sign(postObj, "EasySupport.SubmitReturnGoodExpressInfo");
            postObj.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitReturnGoodExpressInfo", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取原因列表
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ReasonType:int # 原因类型0: 未知 1: 退货原因 2:
     * 退款原因 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 Data：Array # 	ReasonText
     * string # 主键标识 	ReasonText:string # 原因类型名称 Remarks：array # 	Remark:string # 原因 TotalNumber：int
     * # 总记录条数
     */
    public void getReasonList(int customerId, int type, BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ReasonType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reason type is sent unchanged. Per the javadoc, 1 is return reasons and 2 is refund
        // reasons.
        requester.post(CustomerSession.serverUrl, "EasySupport.GetReasonList", postObj, applyReturnGoodsReq);
    }

    /**
     * Description:提交退货申请
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReasonId:int # 原因主键标识 ReasonRemark:string
     * # 原因备注 PicInfo:string # 图片信息 ReasonId、ReasonRemark 和 PicInfo 来自 GetReasonList 的返回
     * ReturnType:int # 退货类型 1.未发货、2.已收货、3.未收货、4:自提订单退货 ReturnGoodsId:int # 退货单主键标识
     * BusinessId:int # 店铺的主键 JsonItemInfo:Array # reasonId:int # 原因主键标识 productId:int # 商品主键标识
     * itemSpecId:int # 商品规格主键标识 itemOrderId:int # 订单主键标识 itemNum:int # 商品数量 RefundAmount:double # 商品金额
     * RefundAccountType:int # 交易类型：0：微信；1：支付宝；2：余额；3：线上刷卡；4：门店刷卡；5：无退款 AlipayAccount :string #
     * 支付宝账号 AlipayRealName:string # 支付宝真实姓名 BankRealName:string # 银行卡真实姓名 BankName:string # 银行卡名 和
     *  BankCardNo:string # 银行卡账号
     * <p>
     * 结果： Code: int # 结果标识符 0: 成功，1000系统错误，ReturnId:int # 退货单主键标识 Message: string # 提示信息
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                  String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean accountInfo, BaseApiRequest applyReturnGoodsReq) {
        // No loading is shown here. A null accountInfo is swallowed by the catch below rather than
        // reported to the caller.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("PicInfo", picInfo);
            postObj.put("ReturnType", returnType);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("BusinessId", businessId);
            //用户退款信息
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
            // Account fields, ids and ReturnType are in the object when sign runs. JsonItemInfo
            // and ReasonRemark are added afterwards, so they are not among the fields sign saw.
            // Keep that split when adding or reordering keys.
            requester.sign(postObj, "EasySupport.SubmitNewApplyReturnGoods");
            postObj.put("JsonItemInfo", jsonItemInfo);
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitNewApplyReturnGoods", postObj,
                applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                  String refundType, String moneyId, RefundAccountBean accountInfo, BaseApiRequest applyReturnGoodsReq) {
        // Passes null for jsonItemInfo. The overload below then skips JsonItemInfo entirely rather
        // than sending an empty value.
        submitApplyRefund(customerId, orderId, reasonId, reasonRemark, null, refundType, moneyId, accountInfo, applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                  String refundType, String moneyId, RefundAccountBean accountInfo,
                  BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        // Loading is shown before the body is built, and nothing here hides it on a build failure.
        // The request passed in must not be null, or this line throws before any request is made.
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("RefundType", refundType);
            postObj.put("MoneyId", moneyId);
            //用户退款信息
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
            requester.sign(postObj, "OldFarmerAfterSaleApi.SubmitApplyRefund");
            // Only a non-empty JsonItemInfo is added, and only after signing. The shorter overload
            // passes null here, so that call sends no JsonItemInfo key. This overload and the one
            // below share the same method name and signing name.
            if (!StringUtils2.isEmpty(jsonItemInfo)) {
                postObj.put("JsonItemInfo", jsonItemInfo);
            }
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.SubmitApplyRefund", postObj,
                applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId,
                  String reasonRemark, String refundType, String moneyId, BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("RefundType", refundType);
            postObj.put("MoneyId", moneyId);
            // A refund with no account details always sends type 5 and blank account strings. The
            // existing type lists in this file give 5 as the no-refund type. The blank strings are
            // put before signing, so the signed field set matches the overload that takes a
            // RefundAccountBean.
            postObj.put("RefundAccountType", 5);
            postObj.put("AlipayAccount", "");
            postObj.put("AlipayRealName", "");
            postObj.put("BankRealName", "");
            postObj.put("BankName", "");
            postObj.put("BankCardNo", "");
            requester.sign(postObj, "OldFarmerAfterSaleApi.SubmitApplyRefund");
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.SubmitApplyRefund", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取退款信息By订单退货信息
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReturnGoodsId:int # 退货单主键标识 结果： Code:
     * int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 Data: # RefundId:int # 退款主键标识
     * RefundAccountId:int # 退款账号请求编号,填写了退款账号信息后返回的刷款账号编号 RefundNo:string # 退款单号 Amount:double #
     * 退款金额 AmountRemark:string # 退款金额 FeeAmount:double # 手续费金额 FeeAmountRemark:string # 手续费说明
     * RefundAccountType:int # 退款账户类别:0：微信；1：支付宝；2：余额；3：闪惠；4：上网卡；5：银联卡；6:无退款 AlipayAccount:string #
     * 支付宝账号 AlipayRealName:string # 支付宝真实姓名 BankRealName:string # 银行账号真实姓名 BankName:string # 银行名称
     * BankCardNo:string # 银行卡号 RefundDate:string # 退款处理的日期
     * AccountStatus：int 退款账号状态
     */
    public void getRefundInfoByOrder(String customerId, String orderId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        // showLoading runs before the body is built. A null request throws here, and nothing is
        // posted.
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetRefundInfoByOrder", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:根据订单编号获取物流信息
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReturnGoodsId:int # 退货单主键标识 结果： Code:
     * int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 ExpressName:string # 物流公司名称
     * ExpressNo:string # 物流单号 ExpressRemark:string # 物流备注
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoByOrderId", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取退货信息ByMoneyId
     * 参数：CustomerId:int # 客户的主键标识 MoneyId:int # 售后金额主键标识 结果： InfoList:list<ShopkeeperRefundGoodsInfo>
     * IsExist:int 是否有退货退款单数据 FeeAmount:double 手续费
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String serialNo, BaseApiRequest applyReturnGoodsReq) {
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            // serialNo is sent under the MoneyId key.
            postObj.put("MoneyId", serialNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetReturnGoodsInfoByMoneyId", postObj, applyReturnGoodsReq);
    }

    /**
     * 获取默认要退款的交易方式
     * CustomerId:int 客户Id
     * OrderType:int   交易类型：0：微信；1：支付宝；2：余额；3：线上刷卡；4：门店刷卡；5：无退款
     * TypeId:string   支付类型ID
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderType", orderType);
            postObj.put("TypeId", typeId);
            // JsonItemInfo is added after signing. CustomerId, OrderType and TypeId are the fields
            // present when sign runs.
            requester.sign(postObj, "OldFarmerAfterSaleApi.GetNewCustomerRefundAccount");
            postObj.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetNewCustomerRefundAccount", postObj, request);
    }

    /**
     * 提交退款账号信息
     * CustomerId:int 客户Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitCustomerRefundAccount(String customerId, RefundAccountBean accountInfo, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // Account fields are sent without signing, unlike the refund submits above that carry the
        // same fields through sign.
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitCustomerRefundAccount", postObj, request);
    }

    /**
     * 退货类型修改退款账号信息
     * CustomerId:int 客户Id
     * OrderId:string    订单号
     * ReturnGoodsId:string   退货单Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean accountInfo, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // Same unsigned account fields as submitCustomerRefundAccount, plus the order and return
        // ids.
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitRefundAccountByGoodsId", postObj, request);
    }

    /**
     * 根据售后金额修改退款账号信息
     * CustomerId:int 客户Id
     * OrderId:string    订单号
     * MoneyId:string   售后金额Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean accountInfo, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // Same unsigned account fields, with the order and MoneyId as keys.
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("MoneyId", moneyId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitRefundAccountByMoneyId", postObj, request);
    }

    /**
     * 获取退款信息By售后金额Id
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     * MoneyId:int 售后金额主键标识
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call goes to OldFarmerAfterSaleApi rather than EasySupport, despite living in this
        // class.
        requester.post(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetRefundInfoByMoneyId", postObj, request);
    }

    /**
     * 根据订单商品信息获取退货信息
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     * GoodsId:int 订单商品信息Id
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent to OldFarmerAfterSaleApi. GoodsId is passed as a string, while the javadoc
        // documents an int.
        requester.post(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetReturnGoodsInfoByGoodsId", postObj, request);
    }

    /**
     * 获取物流列表
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     */
    public void getExpressNameList(String customerId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // Only CustomerId is sent. Loading is shown first.
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressNameList", postObj, request);
    }

    /**
     * Description:1．扫描二维码的加入购物车、
     * 2．扫描二维码的自提下单、3.扫描购买，对订单支付成功的修改
     * 参数：Type:int // 调用类型->2加入购物车、6商品详情、7提交订单自提、8自提订单付款 OrderNo:string // 单号 条形码:条形码 //
     * 条形码可以反复扫码为了添加一个商品为了修改一个商品的数量 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string #
     * 提示信息 LocalItemId:int # 商品主键标识 Type:int # Type=2提示加入购物车成功 Type=6跳转到商品详情
     * type=8提交自提订单成功 LocalId:int            门店信息
     * OptionGroup ：array    可选择的属性组    Name：String
     * OptionValue：array  属性信息         Name:string     属性名称
     * Label：string       属性文字           ValueKey:int    属性主键值
     */
    public void getOrderInfoByOrderNo(int type, String content, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("Type", type);
            // The scanned content is sent under OrderNo for every Type. Per the javadoc, Type
            // decides how the server treats it.
            postObj.put("OrderNo", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetOrderInfoByOrderNo", postObj, request);
    }

    /**
     * Description:1．扫描支付中的二维码支付
     * <p>
     * 参数：CustomerId:int //客户标识 OrderId:string // 订单号 结果： Code: int # 结果标识符 0: 成功，1000系统错误
     * Message: string # 提示信息 OrderGoodsCount:int // 订单商品件数 PostMoney:double // 快递费 TotalPrice:double //
     * 商品总金额
     */
    public void getWaitPayOrderInfoByOrderId(int customerId, String content, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", content);
            // Always 0, the not-Taobao value per the inline note. Callers cannot request the other
            // value through this method.
            postObj.put("IsTabaoOrder", 0);// 是否为淘宝订单 1是淘宝订单 0不是
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted to OldFarmerApi, while most other calls here use EasySupport.
        requester.post(CustomerSession.serverUrl, "OldFarmerApi.GetWaitPayOrderInfoByOrderId", postObj, request);
    }

    /**
     * Description:根据商品信息Id获取购物车中的商品购买数量
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ItemCartId:int // 商品详情主键标识 ItemNum:int // 商品数量
     * StoreId:int // 门店Id StockType:int // 库存类型 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string # 提示信息
     * Count:int // 购买数量
     */
    public void getCartItemCountInfo(String customerId, String itemProductId, String itemNum, int wareHouseId, String businessId,
                  BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // All five values are sent as given, with no check for null or empty strings.
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartId", itemProductId);
            postObj.put("ItemNum", itemNum);
            postObj.put("StoreId", wareHouseId);
            postObj.put("StockType", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCartItemCountInfo", postObj, request);
    }

    /**
     * Description:将选中的商品从购物车删除
     * <p>
     * 参数：CustomerId:int  客户的主键标识 ItemCartIds:string // 商品详情主键拼接用逗号分开 结果： Code: int # 结果标识符
     * 0: 成功，1000系统错误 Message: string # 提示信息 Count:int // 影响购物车商品条目数
     */
    public void deleteCartItem(String customerId, String itemProductId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // ItemCartIds is sent as one string. Per the javadoc it is a comma-joined list, so the
        // caller does the joining.
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartIds", itemProductId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.DeleteCartItem", postObj, request);
    }

    /**
     * "Description:获取天猫门店信息 参数：CustomerId:int # 客户的主键标识 BusinessId:int 商家信息 结果：LocalId:int
     * 门店的主键标识 LocalName:string 店名 LocalAddress:string 地址 PhoneNum:string 电话号码 ContactMan:string
     * 联系人 Longitude:string 经度 Latitude:string 维度 ImgUrl:string 门店图片地址 Distance:string 距离（单位：米）"
     */
    public void getCustomerTmallShopInfo(int customerId, int businessId, int pageIndex, int pageSize, String longitude, String latitude,
                  BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("PageIndex", pageIndex);
            postObj.put("PageSize", pageSize);
            // 经纬度都为"0"时视为无定位，传空串
            if ("0".equals(longitude) && "0".equals(latitude)) {
                postObj.put("Longitude", "");
                postObj.put("Latitude", "");
            } else {
                postObj.put("Longitude", longitude);
                postObj.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerTmallShopInfo", postObj, request);
    }

    /**
     * Description:获取购物车商品的总条目 参数：CustomerId:int # 客户的主键标识 BusinessId:int 商家信息 结果：Count:int 条目数量
     */
    public void getShopCartCount(String customerId, String businessId, String itemProductId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetShopCartCount", postObj, request);
    }

    public void getUpdateCustomerPrivilegeInfo(int custoerId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            // Only the customer id is sent. Loading is shown before the body is built.
            postObj.put("CustomerId", custoerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", postObj, request);
    }

    /**
     * 获取门店积分升级到当前等级所需要购买的套餐
     * CustomerId:int 客户Id
     * VIPLevel:int 门店等级
     */
    public void getPackageByLevelList(int customerId, int vipLevel, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            // VIPLevel is passed through with no range check.
            postObj.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetPackageByLevelList", postObj, request);
    }

    /**
     * 修改门店升级标志
     * CustomerId:int 客户Id
     * VIPLevel:int 门店等级
     */
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            // VIPLevel is passed through with no range check.
            postObj.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitUpdateLevelByPoint", postObj, request);
    }

    /**
     * Description:提交购物车计算金额
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ItemCartIds:string # 购物车主键标识 StoreId:int # 门店Id 结果： Code: int #
     * 结果标识符 0: 成功，2:没有可工作的送货点
     */
    public void submitShoppingCartCalc(String customerId, String itemProductIds, int wareHouseId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        // ItemCartIds is a single caller-joined string, and no loading is shown for this call.
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartIds", itemProductIds);
            postObj.put("StoreId", wareHouseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitShoppingCartCalc", postObj, request);
    }

    /**
     * 新购物车信息刷新接口
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId,
                  String sourceWareHouseId, String deliveryType, String targetWarehouseId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("StoreId", sourceWareHouseId);
            postObj.put("DeliveryTypeId", deliveryType);
            postObj.put("PickStoreId", targetWarehouseId);
            requester.sign(postObj, "OldFarmerOrderApi.SubmitNewShoppingCartCalc");
            // JsonItemCartIds is added after signing, like the other Json* list fields in this
            // class. The store and delivery ids above it are put before sign.
            postObj.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerOrderApi.SubmitNewShoppingCartCalc", postObj, request);
    }

    /**
     * 获取评论列表
     */
    public void getItemOrderEvaluationList(String customerId, int itemProductId, int pageSize, int pageindex, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            // The inline note says CustomerId is optional for this call, but the key is still
            // always put.
            postObj.put("CustomerId", customerId);// 参数客户的主键标识 不必填
            postObj.put("EvaluationType", itemProductId);
            postObj.put("PageSize", pageSize);// 每页数量
            postObj.put("PageIndex", pageindex);// 每页页号

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemOrderEvaluationList", postObj, request);
    }

    /**
     * 提交订单评论信息
     */
    public void submitItemEvaluation(String customerId, String itemProductId, String itemOrderId, String content,
                  String picUrl, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();

        try {
            postObj.put("CustomerId", customerId);// 参数客户的主键标识 不必填
            postObj.put("LocalItemId", itemProductId);// 商品主键标识
            postObj.put("ItemOrderId", itemOrderId);// 订单主键标识
            postObj.put("PicUrls", picUrl);// 评论图片地址:商品图片拼接组成的字符串，字符串用逗号隔开，如：（ImgUrl2）正面图片地址,（ImgUrl2）反面图片地址,（ImgUrl3）缩略图地址
            // EvaluationContent is put after sign runs, while the ids and PicUrls come before it.
            // Keep new fields on the intended side of this call.
            requester.sign(postObj, "EasySupport.SubmitItemEvaluation");
            postObj.put("EvaluationContent", content);// 评论内容

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitItemEvaluation", postObj, request);
    }

    /**
     * 更新搜索列表
     */
    public void getUpdateSearchProductListByKeyword(String customerId, int businessId, String filterType, int pageIndex, int pageSize, int filterTypeValue,
                  int openFilterType, int searchValue, int orderType, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("KeyWord", filterType);
            postObj.put("PageIndex", pageIndex);
            postObj.put("PageSize", pageSize);
            postObj.put("OrderType", filterTypeValue);
            postObj.put("OrderTypeIndex", openFilterType);
            postObj.put("BusinessType", searchValue);
            postObj.put("TypeId", orderType);
            sendMessage(postObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateSearchProductListByKeyword", postObj, request);
    }

    /**
     * 获取商品详情
     */
    public void getNewItemDetail(Map<String, String> params, SafeApiRequest request) {
        // Parameters pass through postParams. A null map or request means nothing is sent.
        postParams("EasySupport.GetNewItemDetail", params, request);
    }

    /**
     * 获取商品评论列表
     */
    public void getItemEvaluationList(Map<String, String> params, SafeApiRequest request) {
        postParams("EasySupport.GetItemEvaluationList", params, request);
    }

    /**
     * 添加购物车
     */
    public void addShoppingCart(Map<String, String> params, SafeApiRequest request) {
        // Parameters pass through postParams unsigned. A null map or request means nothing is
        // sent.
        postParams("OldFarmerOrderApi.AddShoppingCart", params, request);
    }

    /**
     * 提交订单
     */
    public void submitBuyItem(Map<String, String> params, SafeApiRequest request) {
        // Parameters pass through postParams unsigned. A null map or request means nothing is
        // sent.
        postParams("EasySupport.SubmitBuyItem", params, request);
    }

    public void postParams(String apiName, Map<String, String> params, SafeApiRequest request) {
        // If params or request is null, nothing is posted and no callback on request runs. The
        // caller gets no signal at all.
        if (params != null && request != null) {
            JSONObject postObj = new JSONObject();
            try {
                // Every map entry becomes a top-level string field. A JSONException stops the
                // loop, but the object holding the entries copied so far is still posted below.
                // Iteration order depends on the map and has no effect on the JSON keys.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    postObj.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requester.post(CustomerSession.serverUrl, apiName, postObj, request);
        }
    }

    /**
     * Unlike postParams, the map goes to the requester as-is, with no JSON conversion. Null params
     * or a null request are ignored in the same silent way.
     */
    public void postMapParams(String apiName, Map<String, String> params, SafeApiRequest request) {
        if (params != null && request != null) {
            requester.post(CustomerSession.serverUrl, apiName, params, request);
        }
    }

    /**
     * Description:根据购物车Id获取刷新后的商品详情 参数：CustomerId:int # 客户的主键标识 BusinessId:int // 商家信息
     * StoreId:int // 门店Id JsonItemCartIds // 购物车列表
     */
    public void getNewCartItemList(String customerId, String itemProductId, String businessId, String shoppingCartIds,
                  SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", itemProductId);
            postObj.put("StoreId", businessId);
            // Only CustomerId, BusinessId and StoreId are in the object when sign runs.
            // JsonItemCartIds follows it.
            requester.sign(postObj, "EasySupport.GetNewCartItemList");
            postObj.put("JsonItemCartIds", shoppingCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.GetNewCartItemList", postObj, request);
    }

    /**
     * 根据购物车Id获取刷新后的商品详情
     *
     * @param deliveryType    物流类型
     */
    public void getUpdateCartItemList(String customerId, String warehouseId, String shoppingCartIds,
                  String deliveryType, String deliveryWarehouseId, String scanCodeWarehouseId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("StoreId", warehouseId);
            postObj.put("DeliveryTypeId", deliveryType);
            postObj.put("PickStoreId", deliveryWarehouseId);
            postObj.put("ScanPurchaseStoreId", scanCodeWarehouseId);
            // The three store ids and the delivery type are put before signing. The cart id list
            // is added afterwards.
            requester.sign(postObj, "OldFarmerOrderApi.GetUpdateCartItemList");
            postObj.put("JsonItemCartIds", shoppingCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerOrderApi.GetUpdateCartItemList", postObj, request);
    }

    /**
     * Description:根据订单主键标识获取天猫订单详情 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号
     */
    public void getOrderDetailByOrderId(String customerId, String moneyId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        // This method uses startLoading on a SafeApiRequest, whereas the BaseApiRequest methods
        // use showLoading. A null request throws before anything is posted.
        request.startLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", moneyId);
            // Always sent as 0. Per the inline note, 0 marks the order as not a Taobao order.
            postObj.put("IsTabaoOrder", 0);// 是否为淘宝订单 1是淘宝订单 0不是
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerOrderApi.GetOrderDetailByOrderId", postObj, request);
    }

    /**
     * 分销平台获取二维码链接
     * QRCode:string  二维码
     * CustomerId: int
     */
    public void getQRCodeUrl(String customerId, String qrCode, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.startLoading();
        try {
            postObj.put("CustomerId", customerId);
            // The QR code text is sent raw under QRCode.
            postObj.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetQRCodeUrl", postObj, request);
    }

    /**
     * 获取动态详情
     */
    public void getDynamicDetail(Map<String, String> params, SafeApiRequest request) {
        // Parameters pass through postParams. A null map or request means nothing is sent.
        postParams("EasySupport.GetDynamicDetail", params, request);
    }

    /**
     * Description:客户登录第三方模块 参数：CustomerId:int # 客户的主键标识
     */
    public void isExistIMAccount(int customerId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.startLoading();
        try {
            // Only the customer id is sent, and startLoading runs first.
            postObj.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.IsExistIMAccount", postObj, request);
    }
}

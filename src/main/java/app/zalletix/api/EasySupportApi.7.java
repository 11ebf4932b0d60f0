package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.base.RequestClient;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin client for the server's EasySupport and WaterSupport methods. Each call builds a JSON body
 * and hands it, with the method name and CustomerSession.serverUrl, to the shared RequestClient.
 * The result reaches the caller only through the passed callback.
 */
public class EasySupportApi {
    private static EasySupportApi instance = null;
    private RequestClient requester = new RequestClient(App.getContext(), new SystemInfo().getInfo(App.getContext()));

    /**
     * Lists stores for the city and region codes. The current location is added when one is known.
     */
    public void getScanPurchaseStoreList(String cityPhoneCode, String regionCode, double latitude, double longitude, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Appending "" makes the id a JSON string, so 1024 is sent as "1024". Most later
            // methods put the value unchanged instead.
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
            jsonObject.put("CityPhoneCode", cityPhoneCode);
            jsonObject.put("RegionCode", regionCode);
            // an unknown location (0, 0) is sent as empty strings
            if (longitude != 0 || latitude != 0) {
                // Both coordinates go in as JSON numbers. A NaN or infinite value makes put throw.
                // The request then leaves with neither location key, since Latitude is never
                // reached.
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            } else {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            }
        } catch (Exception e) {
            // Any exception while building the body is only logged, including a null
            // CustomerSession.customer. The send below still runs with whatever keys were put
            // before the failure. This catch-and-send pattern repeats in every method that
            // follows.
            e.printStackTrace();
        }
        // The request is sent even when the session customer is missing, because the catch above
        // swallows the failure.
        requester.send(CustomerSession.serverUrl, "EasySupport.GetScanPurchaseStoreList", jsonObject, safeApiRequest);
    }

    public void getItemListByBarCode(int scanPurchaseStoreId, String barcode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
            jsonObject.put("PurchaseStoreId", scanPurchaseStoreId);
            jsonObject.put("BarCode", barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetItemListByBarCode", jsonObject, safeApiRequest);
    }

    public void getScanPurchaseStatistics(int customerId, int scanPurchaseStoreId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both ids are stringified, for example 7 and 15 become "7" and "15". Here the
            // customer id comes from the argument, not the session.
            jsonObject.put("CustomerId", customerId + "");
            jsonObject.put("ScanPurchaseStoreId", scanPurchaseStoreId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetScanPurchaseStatistics", jsonObject, safeApiRequest);
    }

    public void submitRechargeGuideInfo(String customerId, String nickName, String realName, String address, String idCard, String birthDay, String sex, String education, String familyIncome, String occupation, String provinceCode, String cityCode, String areaCode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("NickName", nickName);
            jsonObject.put("Name", realName);
            jsonObject.put("Phone", address);
            jsonObject.put("IdCard", idCard);
            jsonObject.put("BirdthDay", birthDay);
            jsonObject.put("Sex", sex);
            jsonObject.put("Education", education);
            jsonObject.put("MonthlySalary", familyIncome);
            jsonObject.put("Occupation", occupation);
            jsonObject.put("ProvinceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", areaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitRechargeGuideInfo", jsonObject, safeApiRequest);
    }

    /**
     * This method takes no parameters, so an empty JSON object is sent as the body.
     */
    public void getGuideLevelRule(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuideLevelRule", jsonObject, safeApiRequest);
    }

    /**
     * This method takes no location arguments. It uses the context's stored coordinates and the
     * session customer.
     */
    public void getEnableSwitchStoreAreaList(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            // The location comes from fields on the application context rather than from
            // arguments, so this sends whatever was last stored there.
            double customerLong = App.getContext().customerLng;
            double customerLat = App.getContext().customerLat;
            // Only the exact pair (0, 0) counts as an unknown location. A point on the equator
            // such as longitude 120.0, latitude 0.0 still goes out as numbers.
            if (0 == customerLong && 0 == customerLat) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", customerLong);
                jsonObject.put("Latitude", customerLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetEnableSwitchStoreAreaList", jsonObject, safeApiRequest);
    }

    public void getEnableSwitchChannelListByAreaCode(String provinceCode, String cityCode, String regionCode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("ProviceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetEnableSwitchChannelListByAreaCode", jsonObject, safeApiRequest);
    }

    public void getAppHomePopups(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetAppHomePopups", jsonObject, safeApiRequest);
    }

    /**
     * Paging values are strings and pass through unchanged. The server receives exactly the text
     * the caller supplies.
     */
    public void getWaterAccountCanDeliveryOrderList(String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountCanDeliveryOrderList", jsonObject, safeApiRequest);
    }

    public void getWaterAccountDeliveryRecordList(String pageIndex, String pageSize, String state, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("State", state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountDeliveryRecordList", jsonObject, safeApiRequest);
    }

    public void generateWaterOrderDeliveryRecord(String generateWaterOrderDeliveryJson, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            // The delivery record JSON is put as a plain String. It is therefore sent as an
            // escaped string value, not as a nested object or array.
            jsonObject.put("DeliveryRecordJson", generateWaterOrderDeliveryJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GenerateWaterOrderDeliveryRecord", jsonObject, safeApiRequest);
    }

    public void bindCustomerWaterAccount(String waterAccountName, String waterAccountNo, String phoneNumber, String code, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountName", waterAccountName);
            jsonObject.put("WaterAccountNo", waterAccountNo);
            jsonObject.put("WaterAccountPhone", phoneNumber);
            jsonObject.put("WaterAccountPhoneVerificationCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.BandCustomerWaterAccount", jsonObject, safeApiRequest);
    }

    /**
     * Unlike the string-paged methods, PageIndex and PageSize here go out as JSON numbers.
     */
    public void getCustomerWaterOrderList(int pageIndex, int pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterOrderList", jsonObject, safeApiRequest);
    }

    public void updateCustomerWaterAccount(String waterAccountId, String phoneNo, String updateJson, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountPhone", phoneNo);
            // As with DeliveryRecordJson, the update JSON travels as a string value inside the
            // body.
            jsonObject.put("UpdateWaterAccountInfoJson", updateJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.UpdateCustomerWaterAccount", jsonObject, safeApiRequest);
    }

    public void getCustomerWaterAccountRecipientList(String waterAccountId, String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterAccountRecipientList", jsonObject, safeApiRequest);
    }

    /**
     * One server method serves both adding and updating a recipient. IsDefault is sent as the
     * caller's string.
     */
    public void addOrUpdateCustomerWaterAccountRecipient(String waterAccountId, String accountRecipientId, String recipientName, String recipientPhone, String isDefault, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("AccountRecipientId", accountRecipientId);
            jsonObject.put("RecipientPhone", recipientPhone);
            jsonObject.put("RecipientName", recipientName);
            jsonObject.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.AddOrUpdateCustomerWaterAccountRecipient", jsonObject, safeApiRequest);
    }

    public void deleteCustomerWaterAccountRecipient(String accountRecipientId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("AccountRecipientId", accountRecipientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.DeleteCustomerWaterAccountRecipient", jsonObject, safeApiRequest);
    }

    /**
     * The status value is sent as given. No check is made against any set of allowed states.
     */
    public void updateWaterOrderDeliveryRecordStatus(String waterOrderDeliveryRecordId, String waterOrderDeliveryStatus, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
            jsonObject.put("WaterOrderDeliveryStatus", waterOrderDeliveryStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.UpdateWaterOrderDeliveryRecordStatus", jsonObject, safeApiRequest);
    }

    public void getWaterAccountDeliveryRecordDetail(String waterOrderDeliveryRecordId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountDeliveryRecordDetail", jsonObject, safeApiRequest);
    }

    public void getCustomerWaterAccountList(String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterAccountList", jsonObject, safeApiRequest);
    }

    public void getCustomerWaterOrderDetail(String orderId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterOrderDetail", jsonObject, safeApiRequest);
    }

    public void submitTransferCoupon(String couponDetailId, String mobile, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            // BusinessId is taken from the session, not from an argument. It must therefore be set
            // before this call.
            jsonObject.put("BusinessId", CustomerSession.getBusinessId());
            jsonObject.put("CouponDetailId", couponDetailId);
            jsonObject.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitTransferCoupon", jsonObject, safeApiRequest);
    }

    /**
     * In this group the guider's id travels under the CustomerId key. The methods from
     * getWithdrawCommissionInfo on use a GuiderId key instead.
     */
    public void getCustomerCommissionInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // start() runs before the body is built. The callback's start hook therefore fires even
        // when building the body fails, and it fires before the request is queued.
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerCommssionfo", jsonObject, baseApiRequest);
    }

    /**
     * The body's keys are filled from arguments in the order shown, and the CommissionType key
     * takes queryType.
     */
    public void getNewCustomerCommissionList(int guiderId, int pageIndex, String type, int pageSize, int status, int limit, int queryType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("DateIndex", pageIndex);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("YearIndex", type);
            jsonObject.put("CommissionType", queryType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetNewCustomerCommissionList", jsonObject, baseApiRequest);
    }

    public void getWithdrawRecordList(int guiderId, int limit, int status, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetWithdrawRecordList", jsonObject, baseApiRequest);
    }

    public void getCustomerBankInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerBankInfo", jsonObject, baseApiRequest);
    }

    /**
     * Money is sent as the caller's string with no parsing or rounding. A value such as "12.50"
     * arrives exactly as typed.
     */
    public void submitWithdrawCommission(String guiderId, String money, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("WithdrawMoney", money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWithdrawCommission", jsonObject, baseApiRequest);
    }

    public void submitWithdrawCommissionToType(String guiderId, String money, String toType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("WithdrawMoney", money);
            jsonObject.put("ToType", toType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This calls the same server method as submitWithdrawCommission. The only difference is
        // the extra ToType key.
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWithdrawCommission", jsonObject, baseApiRequest);
    }

    public void submitBindBank(int guiderId, int cardId, String cardNo, String name, String code, String areaCode, int cardType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("BankId", cardId);
            jsonObject.put("BankCardNo", cardNo);
            jsonObject.put("BankRealName", name);
            jsonObject.put("ProvinceCode", code);
            jsonObject.put("CityCode", areaCode);
            jsonObject.put("Type", cardType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitBindBank", jsonObject, baseApiRequest);
    }

    public void getAllBankList(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetAllBankList", jsonObject, baseApiRequest);
    }

    public void getWithdrawCommissionInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetWithdrawCommissionInfo", jsonObject, baseApiRequest);
    }

    /**
     * start() is called before the body is built, and the amount is sent as the given string.
     */
    public void submitWechatWithdrawCommission(int guiderId, String money, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("WithdrawMoney", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWechatWithdrawCommission", jsonObject, baseApiRequest);
    }

    /**
     * Both values are strings and are placed under GuiderId and RecordId as given.
     */
    public void getGuiderOutlineOrderDetail(String id, String type, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", id);
            jsonObject.put("RecordId", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOutlineOrderDetail", jsonObject, baseApiRequest);
    }

    public void getGuiderOnlineArchievementDetail(int guiderId, int commissionType, String archievementId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            // IsTabaoOrder is always 0 from this client. The outline commission variant sends no
            // such key.
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("AchievementType", commissionType);
            jsonObject.put("AchievementId", archievementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOnlineArchievementDetail", jsonObject, baseApiRequest);
    }

    public void getGuiderCommissionDetail(int guiderId, int commissionType, String commissionId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("CommissionType", commissionType);
            jsonObject.put("CommissionId", commissionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderCommissionDetail", jsonObject, baseApiRequest);
    }

    /**
     * This method sends the same keys as getGuiderCommissionDetail except IsTabaoOrder, and it
     * calls a different server method.
     */
    public void getGuiderOutlineCommissionDetail(int guiderId, int commissionType, String commissionId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CommissionType", commissionType);
            jsonObject.put("CommissionId", commissionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOutlineCommissionDetail", jsonObject, baseApiRequest);
    }

    /**
     * Only the two ids are sent. No coordinates are put into this body.
     */
    public void getDistanceByLocation(int guiderId, int customerId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.start();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetDistanceByLocation", jsonObject, baseApiRequest);
    }

    public void getGuiderStoreOrderDetail(int guiderId, String orderId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderStoreOrderDetail", jsonObject, baseApiRequest);
    }

    public void getGuiderExpressInfoList(int guiderId, String orderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderExpressInfoList", jsonObject, baseApiRequest);
    }

    public void getGuiderCustomerInfo(int customerId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // putCurrentCity runs inside the try. If it throws, the request is still sent,
            // carrying only the keys already added.
            putCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerInfo", jsonObject, baseApiRequest);
    }

    public void updateGuiderCustomerInfo(String customerId, String realName, String gender, String provinceId, String cityId, String district, String phoneNumber, String customerAddress, String birthDay, String name, String remark, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("Sex", gender);
            jsonObject.put("Province", provinceId);
            jsonObject.put("City", cityId);
            jsonObject.put("Area", district);
            jsonObject.put("Mobile", phoneNumber);
            jsonObject.put("Address", customerAddress);
            jsonObject.put("BirthDay", birthDay);
            jsonObject.put("NickName", name);
            jsonObject.put("Remark", remark);
            // putCurrentCity is called after the profile fields. A failure inside it therefore
            // leaves the profile fields already in the body.
            putCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.UpdateGuiderCustomerInfo", jsonObject, baseApiRequest);
    }

    /**
     * Paging values go out as JSON numbers alongside both the guider and customer ids.
     */
    public void getCustomerPointDetailList(int customerId, int guiderId, int couponCount, int status, int limit, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", couponCount);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerPointDetailList", jsonObject, baseApiRequest);
    }

    public void getGuiderTagInfo(int guiderId, int customerId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderTagInfo", jsonObject, baseApiRequest);
    }

    /**
     * TagId is sent as the caller's string. Any list formatting inside it is up to the caller.
     */
    public void submitCustomerTag(int customerId, String tagId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("TagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitCustomerTag", jsonObject, baseApiRequest);
    }

}

/*
 * Helpers for the settlement order page. They turn a NewCurrentOrder and its vendor, payment,
 * address, coupon and commodity data into request JSON, tracking strings and converted address
 * objects. Most tracking helpers return fixed fallback strings such as "NULL", "-100", "0" or
 * "0-0-0-0" when data is missing, so the reported fields keep a fixed shape. The address helpers
 * decrypt fields in place through DesCommonUtils and always decrypt the real mobile fields. Public
 * static flags hold page-wide state: initNewUIFloor fills supportNewUIFloor once, and
 * getDeliveryFlagsCode reads combineEnabled, so these must be set before the methods that depend
 * on them are called.
 */
package com.jd.lib.settlement.core.utils;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.core.entity.current.CommonStockSkuMap;
import com.jd.lib.settlement.core.entity.current.FirstBuyMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.PointData;
import com.jd.lib.settlement.core.entity.current.PurchaseLimitMap;
import com.jd.lib.settlement.core.entity.current.PurchaseMap;
import com.jd.lib.settlement.core.entity.current.VenderPackagingInfo;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.entity.vender.VenderShipmentVO;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.ABTestUtils;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>结算页面订单模块相关工具</p>
 */
public class SettlementOrderUtils {

    public static int stateCode;

    public static int subStateCode;

    /**
     * 是否开启了合并配送
     */
    public static boolean combineEnabled = false;

    /**
     * 是否支持新楼层展示
     */
    public static boolean supportNewUIFloor;

    /**
     * 新楼层是否初始化
     */
    public static boolean newUIFloorInited;

    /**
     * 下单页是否正在加载订单
     */
    public static boolean orderLoading;

    /**
     * 下单页是否在前台
     */
    public static boolean pageActive;

    public static Integer parseInteger(String str) {
        // The result is never null. Null, empty and non-numeric input all give -1, for example
        // "12a", so a real "-1" looks the same as a failure.
        Integer real = -1;
        if (!TextUtils.isEmpty(str)) {
            try {
                real = Integer.valueOf(str);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return real;
    }

    public static int getCurrentResultCode(NewCurrentOrder newCurrentOrder) {
        // A null order gives 0, the same value as an order whose code is 0.
        return newCurrentOrder != null ? newCurrentOrder.currentResultCode : 0;
    }


    public static int getCancelBackShowMsg(NewCurrentOrder newCurrentOrder) {
        return newCurrentOrder != null ? newCurrentOrder.isCancelBackShowMsg : 0;
    }


    //  得到 skulist 字段
    public static JSONObject getSkusJson(NewCurrentOrder newCurrentOrder) {
        // The order is dereferenced directly, so it must be non-null. Its ware id and count become
        // a one-item sku list.
        return buildSkuJson(newCurrentOrder.getWareId(), newCurrentOrder.getWareNum());
    }

    public static JSONObject buildSkuJson(String sku, int number) {
        // Builds {"TheSkus":[{"Id":sku,"num":"2"}]} for number 2; num is stored as a string. With
        // a null sku, org.json drops the "Id" key instead of storing null.
        JSONObject object = new JSONObject();
        JSONArray theskus = new JSONArray();
        try {
            JSONObject node = new JSONObject();
            node.put("Id", sku);
            node.put("num", String.valueOf(number));
            theskus.put(node);
            object.put("TheSkus", theskus);

        } catch (JSONException e) {
        }
        return object;
    }

    /**
     * NewCurrentOrderAddress -> UserAddress
     */
    public static UserAddress toUserAddress(NewCurrentOrderAddress newCurrentOrderAddress) {
        // Always returns a new UserAddress; for a null source it keeps its default values. Some
        // names differ between the two types: addressDefault goes to isDefaultAddr, isIdTown to
        // isNoIdTown and MobileReal to mobileReal, so keep these pairs when adding fields. Values
        // are assigned directly and not decrypted; addressTagMap is the same object in both.
        UserAddress userAddress = new UserAddress();
        if (newCurrentOrderAddress != null) {
            userAddress.id = newCurrentOrderAddress.id;
            userAddress.name = newCurrentOrderAddress.getName();
            userAddress.mobile = newCurrentOrderAddress.getMobile();
            userAddress.mobileReal = newCurrentOrderAddress.MobileReal;
            userAddress.addressDetail = newCurrentOrderAddress.getAddressDetail();
            userAddress.idProvince = newCurrentOrderAddress.getIdProvince();
            userAddress.idCity = newCurrentOrderAddress.getIdCity();
            userAddress.idArea = newCurrentOrderAddress.getIdArea();
            userAddress.idTown = newCurrentOrderAddress.getIdTown();
            userAddress.ProvinceName = newCurrentOrderAddress.getProvinceName();
            userAddress.CityName = newCurrentOrderAddress.getCityName();
            userAddress.CountryName = newCurrentOrderAddress.getCountryName();
            userAddress.TownName = newCurrentOrderAddress.getTownName();
            userAddress.isForeignOverSea = newCurrentOrderAddress.isForeignOverSea;
            userAddress.isGangAoTai = newCurrentOrderAddress.isGangAoTai;
            userAddress.areaCode = newCurrentOrderAddress.areaCode;
            userAddress.nameCode = newCurrentOrderAddress.nameCode;
            userAddress.email = newCurrentOrderAddress.email;
            userAddress.postCode = newCurrentOrderAddress.postCode;
            userAddress.phone = newCurrentOrderAddress.phone;
            userAddress.isDefaultAddr = newCurrentOrderAddress.addressDefault;
            userAddress.addressTagMap = newCurrentOrderAddress.addressTagMap;
            userAddress.identityCard = newCurrentOrderAddress.identityCard;
            userAddress.isNoIdTown = newCurrentOrderAddress.isIdTown;
            userAddress.where = newCurrentOrderAddress.getWhere();
            userAddress.zip = newCurrentOrderAddress.getZip();
            userAddress.pin = newCurrentOrderAddress.getPin();
            userAddress.UserLevel = newCurrentOrderAddress.userLevel;
        }
        return userAddress;
    }

    public static String getOrderType(NewCurrentOrder newCurrentOrder) {
        // The checks run in priority order and the first match wins. For example, an international
        // order that is also a Baitiao purchase gives "internationalbatiao", not "international"
        // or "Baitiao". "other" covers both a null order and an order that matches no check. The
        // last check needs getNewCurrentOrderAddress() to be non-null.
        return newCurrentOrder == null ? "other" :
                (newCurrentOrder.getIsInternationalAndPresale() ? "internationalpresell" :
                        newCurrentOrder.getIsInternational() && newCurrentOrder.isIousBuy() ? "internationalbatiao" :
                                newCurrentOrder.getIsInternational() ? "international" :
                                        newCurrentOrder.getIsPresale() ? "presell" :
                                                newCurrentOrder.is170() ? "170card" :
                                                        newCurrentOrder.isGiftbuy() ? "gift" :
                                                                newCurrentOrder.isSolidCard() ? "card" :
                                                                        newCurrentOrder.isIousBuy() ? "Baitiao" :
                                                                                newCurrentOrder.isRegularBuy() ? "regularbuy" :
                                                                                        newCurrentOrder.getNewCurrentOrderAddress().isForeignOverSea ? "Global" :
                                                                                                "other");
    }

    public static String getInternationalOrderType(NewCurrentOrder newCurrentOrder) {
        // Uses the same first three checks, in the same order, as getOrderType. Every other order,
        // including a non-international presale order, gives "other".
        return newCurrentOrder == null ? "other" :
                (newCurrentOrder.getIsInternationalAndPresale() ? "internationalpresell" :
                        newCurrentOrder.getIsInternational() && newCurrentOrder.isIousBuy() ? "internationalbatiao" :
                                newCurrentOrder.getIsInternational() ? "international" :
                                        "other");
    }


    public static String getPresellType(NewCurrentOrder newCurrentOrder) {
        // Unlike the other type helpers, this one needs a non-null order. It gives "-100" rather
        // than "other" when neither presale flag is set.
        return newCurrentOrder.getIsInternationalAndPresale() ? "internationalpresell" : newCurrentOrder.getIsPresale() ? "presell" : "-100";
    }

    public static int getInternationalPresalePointType(NewCurrentOrder newCurrentOrder) {
        // Returns internationalAndPresalePointType only for presale or international-presale
        // orders. A null order and any other order both give -100.
        return newCurrentOrder == null ? -100 : (newCurrentOrder.getIsInternationalAndPresale() || newCurrentOrder.getIsPresale()) ? newCurrentOrder.internationalAndPresalePointType : -100;
    }

    /**
     * 解析list项
     */
    public static List<ListDialogEntity> parseDialogEntities(JDJSONObject jsonObject) {
        // The "content" array decides the result: without it the list is empty. With a non-empty
        // "title" array, titles and contents are paired by index; otherwise each content becomes
        // an entry without a title. An exception leaves the empty list, because entities is
        // replaced only by a finished list.
        List<ListDialogEntity> entities = new ArrayList<>();
        try {
            if (jsonObject != null) {
                JDJSONArray titleArray = jsonObject.optJSONArray("title");
                JDJSONArray contentArray = jsonObject.optJSONArray("content");
                if (contentArray != null) {
                    List<String> contentList = JsonHelper.toList(contentArray);
                    List<String> titleList = null;
                    if (titleArray != null) {
                        titleList = JsonHelper.toList(titleArray);
                    }
                    if (titleList != null && !titleList.isEmpty()) {
                        entities = zipDialogEntities(titleList, contentList);
                    } else {
                        entities = toDialogEntities(contentList);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return entities;
    }

    /**
     * 没有title的项目
     */
    public static List<ListDialogEntity> toDialogEntities(List<String> contentList) {
        // A null contentList throws inside the try and the exception is swallowed, giving an empty
        // list. Null strings stay in the list as entries with null content.
        List<ListDialogEntity> dialogEntities = new ArrayList<>();
        try {
            for (String content : contentList) {
                ListDialogEntity listDialogEntity = new ListDialogEntity();
                listDialogEntity.setContent(content);
                dialogEntities.add(listDialogEntity);
            }
        } catch (Exception ignored) {
        }
        return dialogEntities;
    }

    /**
     * 融合是否需要标题
     */
    private static List<ListDialogEntity> zipDialogEntities(List<String> titleList, List<String> contentList) {
        // Pairs by index and stops at the shorter list. For example, 3 titles and 2 contents give
        // 2 entries, and the third title is dropped.
        List<ListDialogEntity> dialogEntities = new ArrayList<>();
        try {
            if (contentList != null && !contentList.isEmpty()) {
                if (titleList != null && !titleList.isEmpty()) {
                    int size = Math.min(titleList.size(), contentList.size());
                    for (int i = 0; i < size; i++) {
                        dialogEntities.add(new ListDialogEntity(titleList.get(i), contentList.get(i)));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return dialogEntities;
    }

    public static String prefixWithUnderscore(String value) {
        // Builds an underscore-prefixed segment: "abc" gives "_abc". Empty input gives "", so the
        // segment disappears from the key.
        return TextUtils.isEmpty(value) ? "" : "_" + value;
    }

    public static String prefixOrNull(String value) {
        // Like prefixWithUnderscore, but empty input gives "_NULL", so the segment is always
        // present.
        return TextUtils.isEmpty(value) ? "_NULL" : "_" + value;
    }

    public static String prefixInteger(Integer value) {
        // Zero counts as absent, so both null and 0 give "_null", in lower case unlike
        // prefixOrNull; 5 gives "_5".
        return (value == null || value == 0) ? "_null" : "_" + value;
    }

    public static String getPaymentPasswordState(NewCurrentOrder newOrder) {
        // The result has two parts. "0-n" means a null order or getIsOpenPaymentPassword false.
        // "abnormal-abnormal" means that flag is on but isHasOpenPaymentPassword is false.
        // Otherwise it is "1-1" when isShortPwd is set and "1-0" when it is not.
        if (newOrder == null || !newOrder.getIsOpenPaymentPassword()) {
            return "0-n";
        } else {
            if (!newOrder.isHasOpenPaymentPassword()) {
                return "abnormal-abnormal";
            } else {
                return newOrder.isShortPwd ? "1-1" : "1-0";
            }
        }
    }

    public static String getPaymentMethodName(NewCurrentOrder newCurrentOrder) {
        String name = "";

        // A null order or payment gives "". Otherwise paymentId 1 gives the cash-on-delivery
        // label, or the online-plus-cash-on-delivery label when isMixPayMent is set. Ids 2, 3 and
        // 4 each have their own label, and any other id, 0 included, gives the company-transfer
        // label.
        if (newCurrentOrder != null && newCurrentOrder.payment != null) {
            if (newCurrentOrder.payment.paymentId == 1) {
                name = newCurrentOrder.payment.isMixPayMent ? "在线支付-货到付款" : "货到付款";
            } else if (newCurrentOrder.payment.paymentId == 2) {
                name = "邮局汇款";
            } else if (newCurrentOrder.payment.paymentId == 3) {
                name = "京东自提";
            } else if (newCurrentOrder.payment.paymentId == 4) {
                name = "在线支付";
            } else {
                name = "公司转账";
            }
        }

        return name;
    }

    public static String getBestCouponsSplitCode(NewCurrentOrder newCurrentOrder) {
        String bestCouponsSplitCode = "0";

        if (newCurrentOrder != null) {
            // getPointData() must be non-null for a non-null order.
            bestCouponsSplitCode = newCurrentOrder.getPointData().bestCouponsSplitCode;
        }

        // A null order gives "0", but a non-null order with an empty code gives "NULL".
        return TextUtils.isEmpty(bestCouponsSplitCode) ? "NULL" : bestCouponsSplitCode;
    }

    public static String getBestCouponsUsedCode(NewCurrentOrder newCurrentOrder) {
        String bestCouponsUsedCode = "0";

        if (newCurrentOrder != null) {
            // Uses the same fallbacks as getBestCouponsSplitCode, reading bestCouponsUsedCode: "0"
            // for a null order and "NULL" for an empty code.
            bestCouponsUsedCode = newCurrentOrder.getPointData().bestCouponsUsedCode;
        }

        return TextUtils.isEmpty(bestCouponsUsedCode) ? "NULL" : bestCouponsUsedCode;
    }

    public static String orNullString(String value) {
        return TextUtils.isEmpty(value) ? "NULL" : value;
    }

    /**
     * 获取自营配送信息
     * 0-- 未设置
     * 1-- 自营小件（合并配送）
     * 2-- 自营大件（合并配送）
     */
    public static String getSelfVenderCombineType(NewCurrentOrder newCurrentOrder) {
        // Only the first self-operated vendor with a shipment VO decides the result. Self vendors
        // without one are skipped, and other vendors never count. For example, combine support
        // with isBigAndMid gives "2", combine support without it gives "1", and no combine map or
        // no combine support gives "0".
        if (newCurrentOrder != null && newCurrentOrder.venderDataList != null) {
            for (VenderData venderData : newCurrentOrder.venderDataList) {
                if (venderData != null && venderData.isSelfVender) {
                    if (venderData.venderShipmentVO != null) {
                        if (venderData.venderShipmentVO.combinePromiseMap != null) {
                            if (venderData.venderShipmentVO.combinePromiseMap.isSupportCombine) {
                                if (venderData.venderShipmentVO.isBigAndMid) {
                                    return "2";
                                } else {
                                    return "1";
                                }
                            } else {
                                return "0";
                            }
                        } else {
                            return "0";
                        }
                    }
                }
            }
        }

        return "0";
    }

    /**
     * 获取自营配送标记信息
     * 0 自营未展示
     * 1 仅一次送达
     * 2 大小件一次送达
     * 合并配送开关状态, 0 关闭 , 1 打开
     * 大小件一起送达开关状态,0 关闭 , 1 打开
     * 大小件时间合并分组展示开关状态,0 关闭 , 1 打开
         *"0-0-0-0"
         *"0-1-0-0"
         *"1-0-0-0"
         *"1-1-0-0"
         *"1-1-1-0"
         *"1-1-1-1"
         *"2-1-1-1"
         */
        public static String getDeliveryFlagsCode(NewCurrentOrder newCurrentOrder) {
            // Builds four dash-separated digits from the first self-operated vendor with a
            // shipment VO: display type, the static combineEnabled flag, combineSwitch, then
            // isSupportDays. For example, combine support without isBigAndMid, combineEnabled
            // true, combineSwitch false and isSupportDays true gives "1-1-0-1".
            StringBuilder builder = new StringBuilder();
            if (newCurrentOrder != null && newCurrentOrder.venderDataList != null) {
                for (VenderData venderData : newCurrentOrder.venderDataList) {
                    if (venderData != null && venderData.isSelfVender) {
                        if (venderData.venderShipmentVO != null) {
                            if (venderData.venderShipmentVO.combinePromiseMap != null
                                    && venderData.venderShipmentVO.combinePromiseMap.isSupportCombine) {
    
                                //自营未展示
                                //仅一次送达
                                //大小件一次送达
                                if (venderData.venderShipmentVO.isBigAndMid) {
                                    builder.append("2");
                                } else {
                                    builder.append("1");
                                }
    
                                builder.append("-");
    
                                //合并配送开关状态
                                if (combineEnabled) {
                                    builder.append("1");
                                } else {
                                    builder.append("0");
                                }
    
                                builder.append("-");
    
                                //大小件一起送达开关状态
                                if (venderData.venderShipmentVO.combinePromiseMap.combineSwitch) {
                                    builder.append("1");
                                } else {
                                    builder.append("0");
                                }
    
                                builder.append("-");
    
                                //大小件时间合并分组展示开关状态
                                if (venderData.venderShipmentVO.combinePromiseMap.isSupportDays) {
                                    builder.append("1");
                                } else {
                                    builder.append("0");
                                }
    
                                return builder.toString();
    
                            } else {
                                //合并配送开关状态
                                if (combineEnabled) {
                                    // Without combine support only combineEnabled is reported, in
                                    // the second place.
                                    builder.append("0-1-0-0");
                                } else {
                                    builder.append("0-0-0-0");
                                }
    
                                return builder.toString();
                            }
                        }
                    }
                }
            }
    
            // With no self-operated vendor that has a shipment VO, the result is "0-0-0-0" even
            // when combineEnabled is true.
            return "0-0-0-0";
        }
    
    
    public static String buildVenderKey(VenderData venderData, String shopSelectedId) {
        // The key reads [20]_shoptype_selectedId. "20" appears only when the vendor has a shipment
        // VO, shoptype is 1 for self-operated and 2 otherwise, and an empty id becomes -100. For
        // example, a third-party vendor with a shipment VO and id "7" gives "20_2_7", and a null
        // vendor with no id gives "_-100".
        StringBuffer shopKeyBuffer = new StringBuffer();
        if (venderData != null && venderData.venderShipmentVO != null) {
            shopKeyBuffer.append("20");
        }

        if (venderData != null) {
            //shoptype 1-自营 2-三方
            shopKeyBuffer.append("_").append(venderData.isSelfVender ? 1 : 2);
        }

        shopKeyBuffer.append("_");
        if (!TextUtils.isEmpty(shopSelectedId)) {
            shopKeyBuffer.append(shopSelectedId);
        } else {
            shopKeyBuffer.append(-100);
        }
        return shopKeyBuffer.toString();
    }

    public static String buildPackagingKey(boolean isOpenPackProtection, VenderPackagingInfo packaging) {
        // Gives "on_<charge>" or "off_<charge>" from the protection switch and the packaging
        // charge. A null packaging gives "" whatever the switch.
        StringBuilder builder = new StringBuilder();
        if (packaging != null) {
            if (isOpenPackProtection) {
                builder.append("on");
            } else {
                builder.append("off");
            }
            builder.append("_").append(packaging.charge);
        }

        return builder.toString();
    }


    public static String buildVenderPrefix(VenderData venderData) {
        // Applies the same leading "20" rule as buildVenderKey, without the other segments;
        // otherwise the result is "".
        StringBuffer shopKeyBuffer = new StringBuffer();
        if (venderData != null && venderData.venderShipmentVO != null) {
            shopKeyBuffer.append("20");
        }
        return shopKeyBuffer.toString();
    }

    public static String getForeignOverSeaFlag(NewCurrentOrder newCurrentOrder) {
        // A non-null order's address is read directly, so it must be non-null. The flag is "1"
        // only when that address is flagged isForeignOverSea.
        return newCurrentOrder != null ? newCurrentOrder.getNewCurrentOrderAddress().isForeignOverSea ? "1" : "0" : "0";
    }

    /**
     * 构建shop Json
     */
    public static String buildShopJson(NewCurrentOrder newCurrentOrder) {
        // Emits {"shop":[...]}, one entry per vendor in list order. A null or empty vendor list
        // gives "{}". The array is attached only after the loop, so a JSONException also gives
        // "{}".
        JSONObject json = new JSONObject();
        if (newCurrentOrder != null && newCurrentOrder.venderDataList != null && newCurrentOrder.venderDataList.size() > 0) {

            try {
                JSONArray shopArray = new JSONArray();

                for (VenderData venderData : newCurrentOrder.venderDataList) {
                    JSONObject shopJson = new JSONObject();

                    //商家ID
                    if (venderData.isSelfVender) {
                        // Self-operated vendors all report the order's selfVenderIdString instead
                        // of their own venderID.
                        shopJson.put("shopid", newCurrentOrder.selfVenderIdString);
                    } else {
                        shopJson.put("shopid", venderData.venderID);
                    }

                    //商家类型
                    shopJson.put("shoptype", venderData.isSelfVender ? "1" : "2");

                    //是否拆单
                    VenderSKUVO venderSKUVO = venderData.venderSKUVO;

                    // "1" only when there is more than one commodity floor: 2 floors give "1", and
                    // 1 floor or none give "0".
                    shopJson.put("skulist", venderSKUVO != null && venderSKUVO.venderMoreCommodityFloorData != null
                            && venderSKUVO.venderMoreCommodityFloorData.size() > 1 ? "1" : "0");
                    //是否自提解耦
                    shopJson.put("selfpickdecouple", getPickAddressFlag(newCurrentOrder));

                    // The delivery fields are added only when there is a shipment VO; otherwise
                    // the entry has just shopid, shoptype, skulist and selfpickdecouple.
                    if (venderData.venderShipmentVO != null) {
                        //配送类型名称
                        shopJson.put("deliverytype", venderData.venderShipmentVO.name);

                        shopJson.put("bigitemservice", getBigItemServiceType(venderData.venderShipmentVO.bigItemShipDate, venderData.venderShipmentVO.bigPromiseType));
                        shopJson.put("smallitemservice", getSmallItemServiceType(venderData.venderShipmentVO.midSmallDate, venderData.venderShipmentVO.promiseType, venderData.venderShipmentVO.type));

                        shopJson.put("bigdeliverytime", getBigDeliveryTime(venderData.venderShipmentVO.bigItemShipDate));
                        shopJson.put("smalldeliverytime", getSmallDeliveryTime(venderData.venderShipmentVO.midSmallDate));
                    }

                    shopArray.put(shopJson);
                }

                json.put("shop", shopArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return json.toString();
    }

    public static String getBigItemServiceType(String bigItemShipDate, int bigPromiseType) {
        // An empty ship date gives "NULL" whatever the type. Otherwise bigPromiseType 2 and 3 pick
        // their labels and any other value gives the standard label. Codes 2 and 3 map the other
        // way round in getSmallItemServiceType.
        return !TextUtils.isEmpty(bigItemShipDate) ? bigPromiseType == 2 ? "京准达" : (bigPromiseType == 3 ? "极速达" : "标准达") : "NULL";
    }

    public static String getSmallItemServiceType(String midSmallDate, int promiseType, int shopType) {
        // The checks run in order, so shopType 4 wins over any promiseType. promiseType 0, or any
        // value not listed, gives "211"; an empty date gives "NULL".
        if (!TextUtils.isEmpty(midSmallDate)) {
            if (shopType == 4) {
                return "光速达";
            } else if (promiseType == 3) {
                return "京准达";
            } else if (promiseType == 2) {
                return "极速达";
            } else if (promiseType == 1) {
                return "标准达";
            } else {
                return "211";
            }
        } else {
            return "NULL";
        }
    }

    public static String getBigDeliveryTime(String bigItemShipDate) {
        return TextUtils.isEmpty(bigItemShipDate) ? "NULL" : bigItemShipDate;
    }

    public static String getSmallDeliveryTime(String midSmallDate) {
        return TextUtils.isEmpty(midSmallDate) ? "NULL" : midSmallDate;
    }

    public static String orDefaultCode(String code) {
        return TextUtils.isEmpty(code) ? "-100" : code;
    }

    public static String getPickAddressFlag(NewCurrentOrder newCurrentOrder) {
        // "1" when the order has any pickAddressSkus; a null order gives "0".
        return newCurrentOrder != null ? TextUtils.isEmpty(newCurrentOrder.pickAddressSkus) ? "0" : "1" : "0";
    }

    public static String getRecommendPickFlag(NewCurrentOrder newCurrentOrder) {
        // Unlike getPickAddressFlag, a null order gives "-100" rather than "0".
        return newCurrentOrder != null ? newCurrentOrder.isRecommendPick ? "1" : "0" : "-100";
    }

    /**
     * 解密地址信息
     */
    public static String decryptIfNeeded(boolean decrypt, String info) {
        // Decrypts through DesCommonUtils with its shared key, only when decrypt is set and info
        // is non-empty. On any failure the input comes back unchanged, so a failed decrypt leaves
        // the encrypted text in place.
        if (decrypt && !TextUtils.isEmpty(info)) {
            try {
                info = DesCommonUtils.decryptThreeDESECB(info, DesCommonUtils.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 加密地址信息
     */
    public static String encryptIfNeeded(boolean decrypt, String info) {
        // The reverse of decryptIfNeeded: here the parameter named decrypt switches encryption on.
        if (decrypt && !TextUtils.isEmpty(info)) {
            try {
                info = DesCommonUtils.encryptThreeDESECB(info, DesCommonUtils.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 解密，Mobile 忽略，由外面判断
     */
    public static UserAddress decryptAddressFields(boolean decrypt, UserAddress userAddress) {
        // name, addressDetail, where and email are decrypted only when decrypt is set, but
        // mobileReal is always decrypted. The object is changed in place and also returned.
        if (userAddress != null) {
            userAddress.name = decryptIfNeeded(decrypt, userAddress.name);
            userAddress.addressDetail = decryptIfNeeded(decrypt, userAddress.addressDetail);
            userAddress.where = decryptIfNeeded(decrypt, userAddress.where);
            userAddress.email = decryptIfNeeded(decrypt, userAddress.email);
            userAddress.mobileReal = decryptIfNeeded(true, userAddress.mobileReal);
        }
        return userAddress;
    }

    /**
     * 解密，Mobile 忽略，由外面判断
     */
    public static List<UserAddress> decryptAddresses(boolean decrypt, List<UserAddress> addressList) {
        // Changes each element in place and returns the same list. A null or empty list is
        // returned as it is; null elements pass through decryptAddressFields unchanged.
        if (addressList != null && addressList.size() > 0) {
            for (UserAddress userAddress : addressList) {
                decryptAddressFields(decrypt, userAddress);
            }
        }
        return addressList;
    }

    /**
     * 解密，Mobile 忽略，由外面判断
     */
    public static List<SelfUserAddress> decryptSelfAddresses(boolean decrypt, List<SelfUserAddress> addressList) {
        // Applies the same field rules as decryptAddressFields, written out for SelfUserAddress.
        // Null elements are skipped.
        if (addressList != null && addressList.size() > 0) {
            for (SelfUserAddress selfUserAddress : addressList) {
                if (selfUserAddress != null) {
                    selfUserAddress.name = decryptIfNeeded(decrypt, selfUserAddress.name);
                    selfUserAddress.addressDetail = decryptIfNeeded(decrypt, selfUserAddress.addressDetail);
                    selfUserAddress.where = decryptIfNeeded(decrypt, selfUserAddress.where);
                    selfUserAddress.email = decryptIfNeeded(decrypt, selfUserAddress.email);
                    selfUserAddress.mobileReal = decryptIfNeeded(true, selfUserAddress.mobileReal);
                }
            }
        }
        return addressList;
    }

    /**
     * 解密，Mobile 忽略，由外面判断
     */
    public static void decryptOrderAddress(boolean decrypt, NewCurrentOrderAddress address) {
        // Besides the usual fields, always decrypts both MobileReal and
        // giftSenderConsigneeMobileReal. Nothing is returned; the address is updated in place.
        if (address != null) {
            address.name = decryptIfNeeded(decrypt, address.name);
            address.addressDetail = decryptIfNeeded(decrypt, address.addressDetail);
            address.where = decryptIfNeeded(decrypt, address.where);
            address.email = decryptIfNeeded(decrypt, address.email);
            address.MobileReal = decryptIfNeeded(true, address.MobileReal);
            address.giftSenderConsigneeMobileReal = decryptIfNeeded(true, address.giftSenderConsigneeMobileReal);
        }
    }

    public static String buildPurchaseLimitMessage(PurchaseLimitMap purchaseLimitMap) {
        // Joins entries as skuId-message with "_" between them; for example (1,"a") and (2,"b")
        // give "1-a_2-b". Null entries are skipped without a separator, and null fields print as
        // "null".
        StringBuilder builder = new StringBuilder();
        if (purchaseLimitMap != null) {
            List<PurchaseMap> purchaseLimitSkuList = purchaseLimitMap.purchaseLimitSkuList;
            if (purchaseLimitSkuList != null && !purchaseLimitSkuList.isEmpty()) {
                final int size = purchaseLimitSkuList.size();
                for (int i = 0; i < size; i++) {
                    PurchaseMap purchaseMap = purchaseLimitSkuList.get(i);
                    if (purchaseMap != null) {
                        if (builder.length() > 0) {
                            builder.append("_");
                        }
                        builder.append(purchaseMap.skuId);
                        builder.append("-").append(purchaseMap.purchaseLimitMessage);
                    }
                }
            }
        }
        return builder.toString();
    }

    public static String buildCommodityIds(List<OrderCommodity> commodityList) {
        // Joins ids with "-" and writes "*" for an empty id so positions stay in step; ids "1", ""
        // and "3" give "1-*-3". Null commodities are skipped.
        StringBuilder builder = new StringBuilder();
        if (commodityList != null && !commodityList.isEmpty()) {
            for (OrderCommodity commodity : commodityList) {
                if (commodity != null) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append("-");
                    }

                    String id = commodity.getId();
                    if (TextUtils.isEmpty(id)) {
                        id = "*";
                    }
                    builder.append(id);
                }
            }
        }

        return builder.toString();
    }

    public static String buildCommodityKey(int type, List<OrderCommodity> commodityList) {
        // The key is type_ids: type 2 with ids "1-3" gives "2_1-3". An empty or null list still
        // gives "2_".
        StringBuilder builder = new StringBuilder();
        builder.append(type);

        String skuIds = buildCommodityIds(commodityList);

        builder.append("_");
        if (!TextUtils.isEmpty(skuIds)) {
            builder.append(skuIds);
        }
        return builder.toString();
    }

    public static boolean isMixPayment(NewCurrentOrder newCurrentOrder) {
        return newCurrentOrder != null && newCurrentOrder.payment != null ? newCurrentOrder.payment.isMixPayMent : false;
    }

    /**
     * 解析JSON,失败时会返回null
     */
    public static JSONObject parseJson(String json) {
        // Returns null for both empty input and text that will not parse, for example "{a", so
        // callers must check for null.
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                jsonObject = new JSONObject(json);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    public static String getFirstBuyKey(NewCurrentOrder newCurrentOrder) {
        //firstbuymark	"0_-100"
        //新版首购标记(0-否 1-是)_首购立减活动KEY
        //0_-100
        //1_XXXXX
        StringBuilder builder = new StringBuilder();

        // A null order gives "", not "0_-100". Only firstBuyMap.type 1 counts as a first purchase.
        // The key then comes from pointData.payMarketPreEntryKey, for example "1_abc", or is
        // "1_-100" when that is missing; every other case gives "0_-100".
        if (newCurrentOrder != null) {
            FirstBuyMap firstBuyMap = newCurrentOrder.firstBuyMap;
            if (firstBuyMap != null) {

                if (firstBuyMap.type == 1) {//是首购

                    builder.append("1");

                    PointData pointData = newCurrentOrder.pointData;
                    if (pointData != null && !TextUtils.isEmpty(pointData.payMarketPreEntryKey)) {
                        builder.append("_" + pointData.payMarketPreEntryKey);
                    } else {
                        builder.append("_-100");
                    }
                } else {
                    builder.append("0_-100");
                }

            } else {
                builder.append("0_-100");
            }
        }
        return builder.toString();
    }

    /**
     * 订单详情 commonStockSkuMap
     */
    public static String buildStockSkuKey(List<CommonStockSkuMap> commonStockSkuMapList) {

        // Only types 0 and 1 write anything. Within a group, skus are joined with "-", and empty
        // sku ids are left out.
        StringBuilder scindstockskuBuilder = new StringBuilder("");

        if (commonStockSkuMapList != null && !commonStockSkuMapList.isEmpty()) {
            int maxSize = commonStockSkuMapList.size();
            for (int i = 0; i < maxSize; i++) {
                CommonStockSkuMap item = commonStockSkuMapList.get(i);
                if (item != null) {
                    int type = item.type;

                    if (type == 0) {
                        ArrayList<String> skuList = item.skuList;
                        if (skuList != null && !skuList.isEmpty()) {
                            int skuSize = skuList.size();
                            for (int j = 0; j < skuSize; j++) {
                                String skuId = skuList.get(j);
                                if (!TextUtils.isEmpty(skuId)) {
                                    if (j != 0) {
                                        scindstockskuBuilder.append("-");
                                    }
                                    scindstockskuBuilder.append(skuId);
                                }
                            }

                            // The separator after a type 0 group depends on its position, not on
                            // what follows: a last item gets "_" and an earlier one gets "-". For
                            // example, type 0 [a, b] alone gives "a-b_", and type 0 [a] followed
                            // by type 1 [c] gives "a-c".
                            if (i == maxSize - 1) {
                                scindstockskuBuilder.append("_");
                            } else {
                                scindstockskuBuilder.append("-");
                            }
                        }
                    } else if (1 == type) {
                        ArrayList<String> skuList = item.skuList;
                        if (skuList != null && !skuList.isEmpty()) {
                            int skuSize = skuList.size();
                            for (int j = 0; j < skuSize; j++) {
                                String skuId = skuList.get(j);
                                if (!TextUtils.isEmpty(skuId)) {
                                    if (j != 0) {
                                        scindstockskuBuilder.append("-");
                                    }
                                    scindstockskuBuilder.append(skuId);
                                }
                            }
                        }
                    }
                }
            }
        }

        return scindstockskuBuilder.toString();
    }


    public static String getFirstOrderFreeCode(NewCurrentOrder newCurrentOrder) {
        // Falls back to "-100_-100" when the order, its pointData or the code is missing.
        if (newCurrentOrder != null && newCurrentOrder.pointData != null) {
            String firstOrderFreeCode = newCurrentOrder.pointData.firstOrderFreeCode;
            if (!TextUtils.isEmpty(firstOrderFreeCode)) {
                return firstOrderFreeCode;
            }
        }
        return "-100_-100";
    }

    public static boolean is800UIStyle() {

        // 800UI样式实验
        return ABTestUtils.is800UIStyle();
    }

    /**
     * 新楼层初始化
     *
     * @param newCurrentOrder 订单
     */
    public static void initNewUIFloor(NewCurrentOrder newCurrentOrder) {
        // Takes effect only once: after the first call sets newUIFloorInited, later orders cannot
        // change supportNewUIFloor until that flag is set back to false. A null first order fixes
        // support to false.
        if (!newUIFloorInited) {
            if (newCurrentOrder != null) {
                supportNewUIFloor = newCurrentOrder.isSupportNewUIFloor;
            } else {
                supportNewUIFloor = false;
            }
            newUIFloorInited = true;
        }
    }

    /**
     * 是否支持新楼层展示
     */
    public static boolean isSupportNewUIFloor() {
        // Returns the cached flag, which stays false until initNewUIFloor has run with an order
        // that supports the new floor.
        return supportNewUIFloor;
    }

    /**
     * 是否按新楼层样式搭建页面
     */
    public static boolean isNewStyle() {
        return isSupportNewUIFloor();
    }

    /**
     * 免运费实验埋点参数，同 {@link #getFirstOrderFreeCode}
     */
    public static String getFreightFreeAbParam(NewCurrentOrder newCurrentOrder) {
        return getFirstOrderFreeCode(newCurrentOrder);
    }

    /**
     * 运费补贴（凑单免运费）信息：1 有，0 无
     */
    public static String getFreightSubsidyInfo(NewCurrentOrder newCurrentOrder) {
        // Checks only that yunfeiCoudan is non-null, not what it holds; a null order gives "0".
        return newCurrentOrder != null && newCurrentOrder.yunfeiCoudan != null ? "1" : "0";
    }
}

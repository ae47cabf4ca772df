package com.jd.lib.settlement.base.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.EntryMsgMap;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrderVirtualPay;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.VenderEntryMsgMap;
import com.jd.lib.settlement.core.entity.vender.VenderData;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.location.LocationCache;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderUtils extends SettlementOrderUtils {

    /***
     * 获取解密后的手机号内容
     * @param encodedText
     * @return
     */
    public static String decryptMobile(final String encodedText) {
        final StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(encodedText)) {
            try {
                //des解密
                String decryptStr = DesCommonUtils.decryptThreeDESECB(encodedText, DesCommonUtils.key);
                //脱敏处理
                buffer.append(maskMobile(decryptStr));
            } catch (Exception ex) {
                if (Log.E) {
                    ex.printStackTrace();
                }
                //脱敏处理
                buffer.append(maskMobile(encodedText));
            }
        }
        return buffer.toString();
    }

    /***
     * 手机号脱敏处理：保留前3位和第8至11位，中间用****代替
     * @param mobile
     * @return
     */
    private static String maskMobile(final String mobile) {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(mobile) && !mobile.contains("*") && mobile.length() >= 11) {
            buffer.append(mobile.substring(0, 3)).append("****").append(mobile.substring(7, 11));
        } else if (!TextUtils.isEmpty(mobile) && mobile.contains("*")) {//已脱敏
            buffer.append(mobile);
        } else {
            buffer.append(mobile);
        }
        return buffer.toString();
    }

    /**
     * 根据NewCurrentOrder得到这个对象一组参数key
     *
     * @param currentOrder
     * @return
     */
    public static String buildOrderKey(NewCurrentOrder currentOrder, int position) {
        if (currentOrder != null) {
            // 优惠券使用张数
            int couponUseNum = currentOrder.getCouponInfos().usedNum;
            NewCurrentOrderVirtualPay currentOrderVirtualPay = currentOrder.getNewCurrentOrderVirtualPay();
            // 优惠券的金额
            double couponDiscount = currentOrderVirtualPay.couponDiscount;
            // 商品总额
            double commodityPrice = currentOrderVirtualPay.CommodityPrice;
            double factPrice = currentOrderVirtualPay.FactPrice;
            return (currentOrder != null ? (currentOrder.isCanAddItemSplit ? "A" : "B") : "B") + "_" + couponUseNum + "_" + couponDiscount + "_" + commodityPrice + "_" + factPrice + "_" + (currentOrder.isCouponsSplit ? "A" : "B") + "_" + position;
        }
        return "";
    }

    /**
     * 拼接加价购拆单与优惠券拆单标记
     *
     * @param currentOrder
     * @return
     */
    public static String buildSplitFlags(NewCurrentOrder currentOrder) {
        return currentOrder != null ? (currentOrder.isCanAddItemSplit ? "A" : "B") + "_" + (currentOrder.isCouponsSplit ? "A" : "B") : "B_B";
    }

    /**
     * 加密经纬度与网络类型，信息不全时返回空串
     *
     * @return
     */
    public static String encryptLocationInfo() {
        //纬度
        double latitude = LocationCache.latitude;
        //经度
        double longitude = LocationCache.longitude;
        //网络类型
        String networkType = NetUtils.getNetworkType();
        String encodeText = "";
        if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(networkType) && !"UNKNOWN".equals(networkType)) {
            try {
                String sourceText = longitude + "_" + latitude + "_" + networkType + "_null";
                encodeText = DesCommonUtils.encryptThreeDESECB(sourceText, "LOCATION_DES_KEY_PLACEHOLDER");
            } catch (Exception ex) {
                encodeText = "";
                if (Log.E) {
                    ex.printStackTrace();
                }
            }
        }
        return encodeText;
    }

    /***
     * 根据标记位二选一
     * @param flag 标记位
     * @param A A
     * @param B B
     * @return flag为0时返回A，否则返回B
     */
    public static String selectByFlag(int flag, String A, String B) {
        return flag == 0 ? A : B;
    }

    /***
     * 判断是否包含国际项
     * @param currentOrder
     * @return
     */
    public static boolean hasInternationalItem(final NewCurrentOrder currentOrder) {
        if (currentOrder != null && currentOrder.getIsInternational()) {
            ArrayList<OrderCommodity> orderCommodityArrayList = currentOrder.getOrderCommodityArrayList();
            if (orderCommodityArrayList == null) {
                return false;
            }
            for (OrderCommodity commodity : orderCommodityArrayList) {
                //4 为国际项类型
                if (commodity != null && commodity.internationalType == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String concatNullable(String a, String b) {
        StringBuilder builder = new StringBuilder();
        if (a != null) {
            builder.append(a);
        }
        if (b != null) {
            builder.append(b);
        }
        return builder.toString();
    }

    public static String buildEntryLabels(NewCurrentOrder order){
        if(order == null){
            return "";
        }
        List<VenderData> venderDataList = order.venderDataList;
        if(order.venderDataList != null){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < venderDataList.size(); i++) {
                VenderData venderData = venderDataList.get(i);
                if(venderData == null){
                    break;
                }
                String key;
                if(venderData.isSelfVender){
                    key = "selfVenderShipment";
                } else{
                    key = "sopVenderShipment";
                }
                EntryMsgMap msgMap = null;
                if(order.entryMsgMaps != null){
                    if(!TextUtils.isEmpty(key) && order.entryMsgMaps.containsKey(key)){
                        if(!TextUtils.isEmpty(key)){
                            msgMap = order.entryMsgMaps.get(key);
                        }
                    }
                }
                if(order.venderEntryMsgMaps != null){
                    if(!TextUtils.isEmpty(venderData.venderID) && order.venderEntryMsgMaps.containsKey(venderData.venderID)) {
                        VenderEntryMsgMap venderEntryMsgMap = order.venderEntryMsgMaps.get(venderData.venderID);
                        if (venderEntryMsgMap != null && venderEntryMsgMap.category != null && venderEntryMsgMap.category.containsKey(key)) {
                            HashMap<String, String> entryMsg = venderEntryMsgMap.category.get(key);
                            if (entryMsg != null) {
                                if (msgMap == null) {
                                    msgMap = new EntryMsgMap();
                                }
                                msgMap.entryLabel = entryMsg.get("entryLabel");
                            }
                        }
                    }
                }

                if(msgMap != null && !TextUtils.isEmpty(msgMap.entryLabel)){
                    stringBuilder.append(venderData.isSelfVender ? "1" : "2");
                    stringBuilder.append("#");
                    stringBuilder.append(msgMap.entryLabel);
                    if(i != venderDataList.size() - 1){
                        stringBuilder.append("_");
                    }
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

	 /**
     * 应用结算页弹框样式
     * @param view 弹框View
     */
    public static void applyDialogStyle(View view){
        if(view == null) {
            return;
        }
        try {
            if(SettlementOrderUtils.supportNewUIFloor){
                view.setBackgroundResource(R.drawable.settlement_dialog_radius_base_bg);
            } else {
                view.setBackgroundResource(R.drawable.settlement_dialog_right_angle_base_bg);
            }
            SimpleDraweeView currentCloseBtn = (SimpleDraweeView) view.findViewById(R.id.settlement_common_close_button);
            if(currentCloseBtn != null) {
                if (SettlementOrderUtils.supportNewUIFloor) {
                    currentCloseBtn.setImageResource(R.drawable.settlement_fragment_dialog_radius_close_icon);
                }else{
                    currentCloseBtn.setImageResource(R.drawable.settlement_fragment_dialog_close_icon);
                }
            }
            Button btnComfirm = (Button)view.findViewById(R.id.btn_comfirm);
            if(btnComfirm != null && !SettlementOrderUtils.supportNewUIFloor){
                btnComfirm.getLayoutParams().width = DPIUtil.dip2px(250);
            }
        }catch (Exception ex){
            if(Log.D){
                ex.printStackTrace();
            }
        }
    }

}

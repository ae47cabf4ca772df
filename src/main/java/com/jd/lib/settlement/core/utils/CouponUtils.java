/*
 * Helpers for settlement coupons. They pick out the coupons to submit, put one coupon into JSON,
 * and keep a SharedPreferences flag recording whether the best-coupon tip has been shown. The
 * class also holds three public static flags that callers read and write for the whole process.
 */
package com.jd.lib.settlement.core.utils;

import com.jd.lib.settlement.core.entity.virtualpay.coupon.Coupon;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>优惠券相关工具封装</p>
 */
public final class CouponUtils {
    /**
     * 找出所有已被选中的优惠券
     */
    public static List<Coupon> filterCoupons(List<Coupon> selectedCouponList) {
        List<Coupon> coupons = new ArrayList<>();
        if (selectedCouponList != null) {
            for (Coupon coupon : selectedCouponList) {
                // A coupon counts if it is Selected or isModify is set, so a modified coupon is
                // returned even when it is not selected. Null entries are skipped, and a null list
                // gives an empty list.
                if (coupon != null && (coupon.Selected || coupon.isModify)) {
                    coupons.add(coupon);
                }
            }
        }
        return coupons;
    }

    /**
     * 优惠券封装成JSON
     */
    public static JSONObject couponToJson(Coupon coupon) {
        JSONObject json = new JSONObject();
        // The catch also covers a null coupon, so any failure is logged and the object built so
        // far is returned, possibly empty.
        try {
            json.put("Id", coupon.Id);
            json.put("Key", coupon.Key);
            json.put("Selected", coupon.Selected);
        } catch (Exception ex) {
            if (Log.E) {
                Log.e("CouponUtils", ex.getMessage());
            }
        }
        return json;
    }

    /**
     * 标记优惠券提示弹窗已显示
     */
    public static void setTipsShown() {
        // Writes the same key that isTipsShown reads. apply() writes to disk in the background,
        // but later reads see the value at once.
        SharedPreferencesUtil.getSharedPreferences().edit().putBoolean("settlement_has_show_use_best_coupons_guide", true).apply();
    }

    /**
     * 优惠券提示弹窗是否已显示过
     */
    public static boolean isTipsShown() {
        // Gives false until setTipsShown has run.
        return SharedPreferencesUtil.getSharedPreferences().getBoolean("settlement_has_show_use_best_coupons_guide", false);
    }

    /**
     * 是否支持优惠券
     */
    public static boolean enabled = true;

    /**
     * 优惠券页是否未展示“使用推荐券”按钮
     */
    public static boolean bestCouponFlag;

    /**
     * 是否由下单填写页进入
     */
    public static boolean isFillOrderPage;

}

package com.weltetia.common.controller;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.methodEntity.CartModifyServiceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONTokener;

import java.util.List;

/**
 * Stand-in for the host's cart controller: the cart calls the checkout makes, sent to the backend
 * like the checkout's own requests. cartSync reads the checked cart, cartEdit sets the count of
 * products and packs, cartModifyService adds and removes a product's service packs. The answer is
 * a CartResponse (resultCode, info).
 */
public class ShoppingBaseController {

    public static void syncCart(IMyActivity activity, CartRequest request, HttpGroup.OnCommonListener listener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartSync");
        if (request.refer != null) {
            setting.putJsonParam("refer", request.refer);
        }
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public static void syncCartNoResponse(IMyActivity activity) {
        syncCart(activity, new CartRequest(), null);
    }

    public static void editProductOrPackList(HttpGroup httpGroup, IMyActivity activity, List<CartSkuSummary> skuList,
            List<CartPackSummary> packList, ShoppingListener listener, boolean isNotify, boolean isEffect, String refer,
            View loadingRoot, JDGetWayQueueTools.OnQueueCancelListener cancelListener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartEdit");
        putJson(setting, "skuList", skuList);
        putJson(setting, "packList", packList);
        setting.putJsonParam("refer", refer);
        setting.setListener(new ShoppingHttpListener(listener));
        (httpGroup != null ? httpGroup : activity.getHttpGroupaAsynPool()).add(setting);
    }

    public static void modifyService(CartModifyServiceEntity entity) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartModifyService");
        putJson(setting, "addYbPack", entity.addYbPack);
        putJson(setting, "delYbPack", entity.delYbPack);
        putJson(setting, "addHsPack", entity.addHsPack);
        putJson(setting, "delHsPack", entity.delHsPack);
        putJson(setting, "addGiftCardPack", entity.addGiftCardPack);
        putJson(setting, "delGiftCardPack", entity.delGiftCardPack);
        setting.putJsonParam("refer", entity.refer);
        setting.setListener(new ShoppingHttpListener(entity.listener));
        entity.myActivity.getHttpGroupaAsynPool().add(setting);
    }

    /** Puts a cart entity or list, as its fastjson form, when it is there. */
    private static void putJson(HttpSetting setting, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            setting.putJsonParam(key, new JSONTokener(JSON.toJSONString(value)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface ShoppingListener {
        void onReady();

        void onEnd(CartResponse response);

        void onError(String message);
    }

    /** A listener for calls that change several cart items at once; it does nothing by itself. */
    public static class ShoppingMultiListener implements ShoppingListener {
        @Override
        public void onReady() {
        }

        @Override
        public void onEnd(CartResponse response) {
        }

        @Override
        public void onError(String message) {
        }
    }

    /** Hands a cart call's answer to a ShoppingListener as a CartResponse. */
    public static class ShoppingHttpListener implements HttpGroup.OnCommonListener {
        private final ShoppingListener listener;

        public ShoppingHttpListener(ShoppingListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
            listener.onReady();
        }

        @Override
        public void onEnd(HttpResponse response) {
            listener.onEnd(JDJSON.parseObject(response.getString(), CartResponse.class));
        }

        @Override
        public void onError(HttpError error) {
            listener.onError(error.toString());
        }
    }
}

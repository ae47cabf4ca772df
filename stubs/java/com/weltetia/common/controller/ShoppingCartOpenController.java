package com.weltetia.common.controller;

import android.view.ViewGroup;

import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.List;

/** Stand-in for the host's open cart controller: the same cart edit as {@link ShoppingBaseController}. */
public class ShoppingCartOpenController {

    public static void editProductOrPackListNew(HttpGroup httpGroup, IMyActivity activity, List<CartSkuSummary> skuList,
            List<CartPackSummary> packList, ShoppingBaseController.ShoppingListener listener, boolean isNotify, boolean isEffect,
            String refer, ViewGroup loadingRoot, JDGetWayQueueTools.OnQueueCancelListener cancelListener) {
        ShoppingBaseController.editProductOrPackList(httpGroup, activity, skuList, packList, listener, isNotify, isEffect,
                refer, loadingRoot, cancelListener);
    }
}

package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.weltetia.common.entity.cart.CartCombineOderExtParam;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import org.json.JSONArray;

/** Stand-in for the host app's links to its cart screens; see {@link DeepLinkStarter}. */
public class DeepLinkCartHelper {

    public static void startCartMainForResult(Activity activity, Bundle extras, int requestCode) {
        DeepLinkStarter.start(activity, DeepLinkStarter.route("cartMain", extras), requestCode);
    }

    /** The page takes the combine-order page's answer (the cart, "bundle_cart_data") on request 1001. */
    public static void forwardCombineOrderActivityFromOthers(Activity activity, JSONArray skuList, JSONArray skuListOut,
            CartShopFareInfo shopInfo, CartShopFareInfo shopInfoOut, CartCombineOderExtParam extParam) {
        Intent intent = DeepLinkStarter.route("combineOrder", null)
                .putExtra("skuList", String.valueOf(skuList))
                .putExtra("skuListOut", String.valueOf(skuListOut))
                .putExtra("shopInfo", shopInfo)
                .putExtra("shopInfoOut", shopInfoOut)
                .putExtra("extParam", extParam);
        DeepLinkStarter.start(activity, intent, 1001);
    }
}

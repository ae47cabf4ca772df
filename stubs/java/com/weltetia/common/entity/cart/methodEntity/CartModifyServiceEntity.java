/** Stand-in for the host app's entity of a cart call that adds or removes a product's services (warranty, home service, gift box). */
package com.weltetia.common.entity.cart.methodEntity;

import android.view.ViewGroup;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.frame.IMyActivity;

public class CartModifyServiceEntity {
    public IMyActivity myActivity;
    public ViewGroup loadingLayout;
    public String refer;
    public ShoppingBaseController.ShoppingMultiListener listener;
    public CartPackSummary addYbPack;
    public CartPackSummary delYbPack;
    public CartPackSummary addHsPack;
    public CartPackSummary delHsPack;
    public CartPackSummary addGiftCardPack;
    public CartPackSummary delGiftCardPack;
}

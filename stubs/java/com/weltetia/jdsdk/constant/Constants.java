package com.weltetia.jdsdk.constant;

/** Stand-in for the host SDK's shared flags between the cart, the checkout and the order pages. */
public class Constants {

    public static boolean bEasyBuy;
    public static String easyBuyProdId;
    public static boolean hasNewTocart;
    public static String dYTotalPrice;
    public static String dYDeliveryServiceDetailPrice;
}

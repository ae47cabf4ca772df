/*
 * Opens the secondary screens of the fill-order flow. Panels for virtual pay, red packet, beans,
 * commodities, invoice, payment and services are built with ConfigurableDialogFragment.Builder
 * from an argument Bundle. Address screens and the payment-result step launch through deep-link
 * helpers or an Intent. The only instance state is fragmentListener: every other dialog-opening
 * instance method passes its current value as the dismiss listener, while openVirtualPay wraps the
 * navigator in a NavigatorFragmentListener that reads the field when the dialog closes. Static
 * methods read no navigator state.
 */
package com.jd.lib.settlement.fillorder.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.base.dialog.DialogConfig;
import com.jd.lib.settlement.commondity.fragment.OrderCommodityFragment;
import com.jd.lib.settlement.completeorder.activity.MixPayMentActivity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanRequestBean;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.UsedJdbean;
import com.jd.lib.settlement.core.entity.virtualpay.redpacket.RedPacketRequestBean;
import com.jd.lib.settlement.core.utils.ParamCipher;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.mta.AddressPageBuilder;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.jd.lib.settlement.pay.fragment.PayFragment;
import com.jd.lib.settlement.receipt.invoicedialog.InvoiceDialogFragment;
import com.jd.lib.settlement.receipt.invoicedialog.ServiceFragment;
import com.jd.lib.settlement.receipt.listener.FragmentListener;
import com.jd.lib.settlement.virtualpay.coupon.fragment.CouponFragment;
import com.jd.lib.settlement.virtualpay.fragment.JDCardFragment;
import com.jd.lib.settlement.virtualpay.fragment.RedPacketFragment;
import com.jd.lib.settlement.virtualpay.jdbean.fragment.JDBeanFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AddressIntelligentReminder;
import com.weltetia.common.entity.settlement.AddressTagInfo;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 界面引导类
 **/
public final class FillOrderNavigator extends BaseNavigator {

    /**
     * Shared dismiss listener; it may be null. Most panels capture its value at the moment they
     * are built, so a later set or clear does not reach dialogs that are already open, except the
     * virtual-pay dialogs, which look it up on dismiss.
     */
    FragmentListener fragmentListener;

    public void setFragmentListener( FragmentListener fragmentListener ) {
        this.fragmentListener = fragmentListener;
    }

    public void clearFragmentListener( ) {
        this.fragmentListener = null;
    }

/**
     * 打开虚拟支付界面
     * @param activity
     * @param payType       支付类型
     * @param baseProductInfo
     * @param selectCartResponseInfo
     */
    public void openVirtualPay( BaseActivity activity, int payType, NewCurrentOrder baseProductInfo, SubmitOrderProductInfo selectCartResponseInfo ) {
        Bundle bundle = new Bundle();
        // Defaults to the card panel. payType 1 keeps it with giftType 0, payType 3 keeps it with
        // giftType 5, and any other value switches to CouponFragment tagged coupon with no
        // giftType; for example payType 2 opens the coupon panel.
        String tag = "jd_card";
        Class clazz = JDCardFragment.class;
        if ( payType == 1 ) {
            bundle.putInt( "giftType", 0 );
        } else if ( payType == 3 ) {
            bundle.putInt( "giftType", 5 );
        } else {
            clazz = CouponFragment.class;
            tag = "coupon";
        }
        final int type = payType;
        // virtual_type always carries the raw payType, whichever panel was chosen.
        bundle.putInt("virtual_type", type);
        bundle.putSerializable( "ExtraNewCurrentOrder", baseProductInfo );
        // The instanceof test also rejects null, so a null or non-Parcelable cart info is simply
        // left out of the arguments.
        if ( selectCartResponseInfo instanceof Parcelable ) {
            bundle.putParcelable( "selectedCartResponseInfo", (Parcelable) selectCartResponseInfo );
        }
        // Nothing is shown for a null or finishing activity, and the Bundle built above is then
        // dropped.
        if ( activity != null && !activity.isFinishing() ) {
            ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( activity.getSupportFragmentManager() );
            dialogBuilder.setContentClass( clazz );
            dialogBuilder.setArguments( bundle );
            dialogBuilder.setTag( tag );
            // The wrapper reads fragmentListener only at dismiss time and adds the close-type
            // handling for coupon and card fragments.
            dialogBuilder.setDismissListener( new NavigatorFragmentListener( this ) );
            ConfigurableDialogFragment dlg = dialogBuilder.build();
            dlg.showDialog();
        }
    }

    /**
     * 打开红包界面
     * @param activity
     * @param baseProductInfo
     */
    public static void openRedPacket( BaseActivity activity, NewCurrentOrder baseProductInfo ) {
        // Static and unguarded: both activity and baseProductInfo must be non-null, and unlike the
        // instance openers there is no isFinishing check.
        Bundle bundle = new Bundle();
        RedPacketRequestBean bean = new RedPacketRequestBean();
        bean.isYYS = baseProductInfo.isYYS();
        // locBuy and isSmartFridge are fixed to false; the other flags and both transfer JSON
        // strings are copied from the order.
        bean.locBuy = false;
        bean.isIousBuy = baseProductInfo.isIousBuy();
        bean.solidCard = baseProductInfo.isSolidCard();
        bean.isInternational = baseProductInfo.getIsInternational();
        bean.giftBuy = baseProductInfo.isGiftbuy();
        bean.isPresale = baseProductInfo.getIsPresale();
        bean.isSmartFridge = false;
        bean.isRegularBuy = baseProductInfo.isRegularBuy();
        bean.transferJson = baseProductInfo.transferJson;
        bean.addTransferJson = baseProductInfo.addTransferJson;
        ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( activity.getSupportFragmentManager() );
        // No tag, height mode or dismiss listener is set, so closing this panel notifies no
        // navigator listener.
        dialogBuilder.setContentClass( RedPacketFragment.class );
        bundle.putSerializable("RED_PACKET_REQUEST_BEAN", bean);
        dialogBuilder.setArguments( bundle );
        ConfigurableDialogFragment dlg = dialogBuilder.build();
        dlg.showDialog();
    }

    /**
     * 打开京豆弹框
     * @param activity
     * @param baseProductInfo
     */
    public void openJdBean( BaseActivity activity, NewCurrentOrder baseProductInfo ) {
        // Does nothing when the order or its current bean info is null; the activity, however,
        // must be non-null, because it is used without a check.
        if ( baseProductInfo != null ) {
            UsedJdbean jdBeanInfo = baseProductInfo.getCurrJdbean();
            if ( jdBeanInfo != null ) {
                JDBeanRequestBean requestBean = new JDBeanRequestBean();
                // Counts and rate are copied field by field into a new request bean, which also
                // gets the order's transferJson.
                requestBean.totalJdBeanCount = jdBeanInfo.totalJdBeanCount;
                requestBean.rate = jdBeanInfo.rate;
                requestBean.useJdBeanCount = jdBeanInfo.useJdBeanCount;
                requestBean.canUseJdBeanCount = jdBeanInfo.canUseJdBeanCount;
                requestBean.transferJson = baseProductInfo.transferJson;

                Bundle bundle = new Bundle();
                bundle.putSerializable( "IntentKeyRequestBean", requestBean );

                ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( activity.getSupportFragmentManager() );
                // The panel sizes to its content but is capped at 410dp, converted to pixels for
                // the screen density.
                dialogBuilder.setHeightMode(DialogConfig.HEIGHT_MODE_FIX_WITH_MAX);
                dialogBuilder.setMaxHeight(DPIUtil.dip2px(410.0F));

                dialogBuilder.setContentClass( JDBeanFragment.class );
                dialogBuilder.setArguments( bundle );
                dialogBuilder.setDismissListener( fragmentListener );
                dialogBuilder.setTag( "jd_bean" );
                ConfigurableDialogFragment dlg = dialogBuilder.build();
                dlg.showDialog();
            }
        }
    }

    /**
     * 打开地址编辑列表
     * @param activity
     * @param baseProductInfo
     */
    public static  void openEditAddressList( BaseActivity activity, NewCurrentOrder baseProductInfo ) {
        //改变收货地址
        Bundle bundle = new Bundle();
        // baseProductInfo must be non-null. The list page receives the flag value 1002, the legacy
        // UserInfo under its class simple name and the order state saved by OrderUtils, and its
        // result comes back with request code 1000.
        bundle.putInt( "retract_dialog_update_address", 1002 );
        bundle.putParcelable( UserInfo.class.getSimpleName(), baseProductInfo.toOldModelForUserInfo() );
        OrderUtils.saveOrderState( bundle, baseProductInfo );
        DeepLinkAddressHelper.startEditOrderAddressListFloorDynamic( activity, bundle, true, 1000 );
    }

    /**
     * 打开地址编辑
     * @param activity
     * @param baseProductInfo
     * @param mUserInfo
     * @param requestCode
     */
    public static void openAddressEditorWithInfo( BaseActivity activity, NewCurrentOrder baseProductInfo, UserInfo mUserInfo, int requestCode, boolean showmapLocation ) {   //改变寄件人地址
        // requestCode 11101 selects the sender-address variant: result code 1101 plus the title
        // and requestCode extras. Any other value keeps 1000 and adds neither extra; for example
        // requestCode 5 launches with 1000 and no title.
        int aimRequestCode = 1000;
        Bundle data = new Bundle();
        if(requestCode==11101){
            String title = activity.getResources().getString( R.string.settlement_fill_order_address_choose_sender_address);
            aimRequestCode= 1101;
            data.putInt( "requestCode", 1101 );
            data.putString( "title", title );
        }
        data.putBoolean("show_location", showmapLocation );
        // The page receives two address models: the legacy UserInfo built from the order and a
        // UserAddress derived from mUserInfo. baseProductInfo must therefore be non-null.
        data.putParcelable( UserInfo.class.getSimpleName(), baseProductInfo.toOldModelForUserInfo() );
        UserAddress newModelUserAddress = baseProductInfo.toModelForUserAddress(mUserInfo);
        data.putParcelable("UserAddress", newModelUserAddress);
        OrderUtils.saveOrderState( data, baseProductInfo );
        DeepLinkAddressHelper.startEditOrderAddressListFloorDynamic( activity, data, true, aimRequestCode );
    }

    /**
     * 打开新地址的编辑器
     * @param activity
     * @param count
     */
    public static void openAddressEditorDynamic(BaseActivity activity, int count, boolean showLocation, ArrayList<AddressTagInfo> addressTagList, String defaultAddressMsg, String defaultAddressTitle, AddressIntelligentReminder intelligentReminder, boolean isCloseClipboard) {
        // count acts only as a selector: 11101 gives result code 1101 and businessType 2, and any
        // other value gives 1000 and businessType 1.
        int aimRequstCode=1000;
        int businessType = 1;
        if(count==11101){
            aimRequstCode= 1101;
            businessType = 2;
        }
        AddressPageBuilder addressPageBuilder = new AddressPageBuilder();
        addressPageBuilder
                .setShowLocation(showLocation)
                .setPageType(1)
                .setPageSource()
                .setAddressTagList(addressTagList)
                .setDefaultAddressTitle(defaultAddressTitle)
                .setDefaultAddressMsg(defaultAddressMsg)
                .setBusinessType(businessType)
                .setNewAddrFromFillOrder()
                .setIntelligentReminder(intelligentReminder)
                .setCloseClipboard(isCloseClipboard);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, addressPageBuilder.getBundle(), true, aimRequstCode);
        // This is the only opener in this class that sends the Address_New click event, and it
        // sends it after the launch call.
        FillOrderMtaUtil.sendClick( "Address_New" );
    }

    /**
     * 打开新地址的编辑器
     * @param activity
     */
    public static void openNewAddressEditor(BaseActivity activity, boolean showLocation, ArrayList<AddressTagInfo> addressTagList, String defaultAddressMsg, String defaultAddressTitle, AddressIntelligentReminder intelligentReminder, boolean isCloseClipboard) {
        // Same builder chain as openAddressEditorDynamic, but businessType is fixed at 1, the
        // request code at 1000, and no click event is sent.
        AddressPageBuilder addressPageBuilder = new AddressPageBuilder();
        addressPageBuilder
                .setShowLocation(showLocation)
                .setPageType(1)
                .setPageSource()
                .setAddressTagList(addressTagList)
                .setDefaultAddressTitle(defaultAddressTitle)
                .setDefaultAddressMsg(defaultAddressMsg)
                .setBusinessType(1)
                .setNewAddrFromFillOrder()
                .setIntelligentReminder(intelligentReminder)
                .setCloseClipboard(isCloseClipboard);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, addressPageBuilder.getBundle(), true, 1000);
    }


    /**
     * 打开地址编辑器
     * @param activity
     * @param currOrderInfo     订单信息
     * @param userAddressInfo   地址信息
     */
    public static void openAddressEditorWithAddress(BaseActivity activity, NewCurrentOrder currOrderInfo, UserAddress userAddressInfo,
        ArrayList<AddressTagInfo> addressTagList, String defaultAddressMsg, String defaultAddressTitle, AddressTagInfo selectedAddressTag) {   //改变收货地址
        // currOrderInfo must be non-null. A passed-in address gets the order's area-wrong flag and
        // explain message and URL written onto it, which changes the caller's object. A null
        // address is replaced with a new UserAddress that carries only the explain message and
        // URL.
        if (userAddressInfo != null) {
            userAddressInfo.isAreaWrong = currOrderInfo.isAreaWrong();
            userAddressInfo.setAreaExplainMsg(currOrderInfo.getAreaExplainMsg());
            userAddressInfo.setAreaExplainUrl(currOrderInfo.getAreaExplainUrl());
        } else {
            userAddressInfo = new UserAddress();
            userAddressInfo.setAreaExplainMsg(currOrderInfo.getAreaExplainMsg());
            userAddressInfo.setAreaExplainUrl(currOrderInfo.getAreaExplainUrl());
        }
        AddressPageBuilder addressPageBuilder = new AddressPageBuilder();
        // pageType 2 here, against 1 in the new-address openers; location, intelligent reminder
        // and clipboard options are not set on this path.
        addressPageBuilder
                .setPageType(2)
                .setPageSource()
                .setAddressTagList(addressTagList)
                .setDefaultAddressTitle(defaultAddressTitle)
                .setDefaultAddressMsg(defaultAddressMsg)
                .setBusinessType(1)
                .setUserAddress(userAddressInfo)
                .setSelectedAddressTag(selectedAddressTag)
                .setNewAddrFromFillOrder();

        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, addressPageBuilder.getBundle(), true, 1000);
    }

    /**
     * 打开地址编辑器
     * @param activity
     * @param currOrderInfo     订单信息
     */
    public static void openAddressEditorForOrder(BaseActivity activity, NewCurrentOrder currOrderInfo, ArrayList<AddressTagInfo> addressTagList,
                                          String defaultAddressMsg, String defaultAddressTitle, AddressTagInfo selectedAddressTag) {
        // Like openAddressEditorWithAddress, but the UserAddress is derived from the order's own
        // legacy UserInfo, and no area fields are copied explicitly.
        AddressPageBuilder addressPageBuilder = new AddressPageBuilder();
        UserInfo userInfo = currOrderInfo.toOldModelForUserInfo();
        UserAddress userAddress = currOrderInfo.toModelForUserAddress(userInfo);
        addressPageBuilder
                .setPageType(2)
                .setPageSource()
                .setAddressTagList(addressTagList)
                .setDefaultAddressTitle(defaultAddressTitle)
                .setDefaultAddressMsg(defaultAddressMsg)
                .setBusinessType(1)
                .setUserAddress(userAddress)
                .setSelectedAddressTag(selectedAddressTag)
                .setNewAddrFromFillOrder();
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, addressPageBuilder.getBundle(), true, 1000);
    }

    /**
     * 打开商品列表
     * @param activity
     */
    public void openCommodityPage( BaseActivity activity, NewCurrentOrder mNewCurrentOrder, int otcSkuNum, VenderSKUVO venderSkuVo ) {
        // Arguments are filled before the activity check and are dropped if it fails; venderSkuVo
        // is stored even when null.
        Bundle bundle = new Bundle();
        bundle.putSerializable( "newCurrentOrder", mNewCurrentOrder );
        bundle.putSerializable( "venderSkuVo", venderSkuVo );
        bundle.putInt( "otcSkuNum", otcSkuNum );
        if ( activity != null && !activity.isFinishing() ) {
            ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( activity.getSupportFragmentManager() );
            dialogBuilder.setHeightMode(DialogConfig.HEIGHT_MODE_HALF);
            dialogBuilder.setContentClass( OrderCommodityFragment.class );
            dialogBuilder.setArguments( bundle );
            dialogBuilder.setDismissListener( fragmentListener );
            dialogBuilder.setTag( "commodity" );
            ConfigurableDialogFragment dlg = dialogBuilder.build();
            dlg.showDialog();
        }
    }

    /**
     * 打开发票页述
     * @param activity
     * @param baseProductInfo
     * @param selectCartResponseInfo
     * @param params
     */
    public void openInvoicePage( BaseActivity activity, NewCurrentOrder baseProductInfo, SubmitOrderProductInfo selectCartResponseInfo, InvoiceInfoParams params ) {
        // Same argument pattern as openVirtualPay: the order is serialized and the cart info is
        // added only when it is Parcelable. The invoice params are added too, and the panel opens
        // at half height with the current fragmentListener.
        Bundle bundle = new Bundle();
        bundle.putSerializable( "ExtraNewCurrentOrder", baseProductInfo );
        if ( selectCartResponseInfo instanceof Parcelable ) {
            bundle.putParcelable( "selectedCartResponseInfo", (Parcelable) selectCartResponseInfo );
        }
        bundle.putSerializable( "invoiceInfoParams", params );
        if ( activity != null && !activity.isFinishing() ) {
            ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( activity.getSupportFragmentManager() );
            dialogBuilder.setHeightMode(DialogConfig.HEIGHT_MODE_HALF);
            dialogBuilder.setContentClass( InvoiceDialogFragment.class );
            dialogBuilder.setArguments( bundle );
            dialogBuilder.setDismissListener( fragmentListener );
            dialogBuilder.setTag( "invoice_info" );
            ConfigurableDialogFragment dlg = dialogBuilder.build();
            dlg.showDialog();
        }
    }

    /**
     * 打开支付页述
     * @param currentActivity
     * @param baseProductInfo
     * @param isOpenSelectPayment
     */
    public void openPayPage( BaseActivity currentActivity, NewCurrentOrder baseProductInfo, boolean isOpenSelectPayment ) {
        Bundle bundle = new Bundle();
        bundle.putSerializable( "ExtraNewCurrentOrder", baseProductInfo );
        // baseProductInfo must be non-null, since pickAddressSkus is read before any check;
        // isPickAddress is true whenever that string is non-empty.
        bundle.putBoolean( "isPickAddress", !TextUtils.isEmpty( baseProductInfo.pickAddressSkus ) );
        bundle.putBoolean( "getLocalSwitchResult", isOpenSelectPayment );
        if ( currentActivity != null && !currentActivity.isFinishing() ) {
            ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( currentActivity.getSupportFragmentManager() );
            // Same 410dp cap as the bean panel.
            dialogBuilder.setHeightMode(DialogConfig.HEIGHT_MODE_FIX_WITH_MAX);
            dialogBuilder.setMaxHeight(DPIUtil.dip2px(410.0F));
            dialogBuilder.setContentClass( PayFragment.class );
            dialogBuilder.setArguments( bundle );
            dialogBuilder.setDismissListener( fragmentListener );
            dialogBuilder.setTag( "pay" );
            ConfigurableDialogFragment dlg = dialogBuilder.build();
            dlg.showDialog();
        }
    }

    /**
     * 打开增值服务页述
     * @param currentActivity
     * @param baseProductInfo
     * @param venderCommodityServiceFloorData
     */
    public void openServicePage( BaseActivity currentActivity, NewCurrentOrder baseProductInfo, JDVenderCommodityServiceFloorData venderCommodityServiceFloorData ) {
        // Half-height service panel; the order and the floor data both go in as Serializable, and
        // either may be null.
        Bundle bundle = new Bundle();
        bundle.putSerializable( "ExtraNewCurrentOrder", baseProductInfo );
        bundle.putSerializable( "service_data", venderCommodityServiceFloorData );
        if ( currentActivity != null && !currentActivity.isFinishing() ) {
            ConfigurableDialogFragment.Builder dialogBuilder = new ConfigurableDialogFragment.Builder( currentActivity.getSupportFragmentManager() );
            dialogBuilder.setHeightMode(DialogConfig.HEIGHT_MODE_HALF);
            dialogBuilder.setContentClass( ServiceFragment.class );
            dialogBuilder.setArguments( bundle );
            dialogBuilder.setDismissListener( fragmentListener );
            dialogBuilder.setTag( "service_info" );
            ConfigurableDialogFragment dlg = dialogBuilder.build();
            dlg.showDialog();
        }
    }


    /**
     * Chooses the next screen after submission. A mixed payment with a non-empty price other than
     * the literal "0" opens MixPayMentActivity; the comparison is on strings, so a price of "0.00"
     * still takes that branch. Otherwise a non-empty successUrl leads to the risk page, for a risk
     * user with a riskUrl, or else to the web pay flow, and an empty successUrl opens the order
     * list. submitOrderInfo must be non-null.
     */
    public static void openPaymentResult(BaseActivity activity, NewCurrentOrder baseProductInfo, SubmitOrderInfo submitOrderInfo) {
        Intent intent = null;

        //混合支付
        if (SettlementOrderUtils.isMixPayment(baseProductInfo) && !TextUtils.isEmpty(submitOrderInfo.getPrice()) && !TextUtils.equals(submitOrderInfo.getPrice(), "0")) {
            intent = new Intent(activity, MixPayMentActivity.class);
        } else {
            /**
             * 当successUrl为空时，页面跳转到订单列表
             */
            if (!TextUtils.isEmpty(submitOrderInfo.successUrl)) {
                if (submitOrderInfo.isRiskUser && !TextUtils.isEmpty(submitOrderInfo.riskUrl)) {//风险用户跳风控链接
                    try {
                        // orderId, orderDate and successUrl are encoded together and appended to
                        // riskUrl. If that throws, the exception is swallowed (its stack trace is
                        // printed only when Log.E is set), and no other navigation happens.
                        String serverParams = ParamCipher.encodeParams(submitOrderInfo.orderId, submitOrderInfo.orderDate, submitOrderInfo.successUrl);
                        String riskUrlWithParams = ParamCipher.appendInfo(submitOrderInfo.riskUrl, serverParams);
                        CommonBridge.goToMWithUrl(activity, riskUrlWithParams);
                    } catch (Exception e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                } else {//普通用户
                    PayUtils.doPayWithWebURL(activity, submitOrderInfo.successUrl, "1");
                }
            } else {
                DeepLinkOrderCenterHelper.startOrderList( activity );
            }
        }

        // intent is set only in the mixed-payment branch, because the other branches have already
        // navigated.
        if(intent != null) {
            Bundle bundle = buildPaymentResultBundle(baseProductInfo, submitOrderInfo);
            // The order itself is added as a separate extra because buildPaymentResultBundle does
            // not include it.
            intent.putExtra("ExtraNewCurrentOrder", baseProductInfo);
            intent.putExtras(bundle);
            activity.startActivityNoException(intent);
        }
    }

    /**
     * Flattens the submit fields into extras for the mixed-payment screen. is_Easy_Buy is always
     * false, and isMixPayMent is recomputed from the order, so it is true on the one call path.
     */
    @NonNull
    private static Bundle buildPaymentResultBundle(NewCurrentOrder baseProductInfo, SubmitOrderInfo submitOrderInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("order_no", submitOrderInfo.orderId);
        bundle.putString("order_money", submitOrderInfo.getPrice());
        bundle.putBoolean("is_Easy_Buy", false);
        bundle.putBoolean( "isMixPayMent", SettlementOrderUtils.isMixPayment(baseProductInfo));
        bundle.putString("transfersCode", submitOrderInfo.transfersCode);
        bundle.putString("accountName", submitOrderInfo.accountName);
        bundle.putString("account", submitOrderInfo.account);
        bundle.putString("bankOfAccount", submitOrderInfo.bankOfAccount);
        bundle.putString("unionPay", submitOrderInfo.unionPay);
        bundle.putString("unionPayDes", submitOrderInfo.mUnionPayDes);
        bundle.putString("transfersCodeDes", submitOrderInfo.transfersCodeDes);
        bundle.putString("explain", submitOrderInfo.explain);
        bundle.putString("paymentCode", submitOrderInfo.getPaymentCode());
        bundle.putString("factPaymentName", submitOrderInfo.getFactPaymentName());
        bundle.putBoolean("isBindBankCard", submitOrderInfo.isBindBankCard);
        bundle.putString( "transferJson", baseProductInfo.transferJson);
        try {
            // skus come from the order's own submit info, not from the submitOrderInfo parameter;
            // if that lookup throws, for example because the order has no submit info, skus are
            // just omitted.
            SubmitOrderInfo submitOrderJsonInfo = baseProductInfo.getSubmitOrderInfo();
            bundle.putStringArray("skus", submitOrderJsonInfo.skus );
        } catch (Exception e) {
            if ( Log.E ) {
                e.printStackTrace();
            }
        }
        // A null or empty feedBackMsg becomes a single space, so order_msg is always present and
        // never empty.
        if( !TextUtils.isEmpty( submitOrderInfo.feedBackMsg ) ) {
            bundle.putString( "order_msg", submitOrderInfo.feedBackMsg );
        } else {
            bundle.putString("order_msg", " ");
        }
        return bundle;
    }
}

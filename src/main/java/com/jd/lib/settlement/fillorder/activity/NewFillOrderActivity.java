/*
 * Runs the order-filling checkout page: it turns launch extras into one shared NewCurrentOrder,
 * gives that order to FillOrderPresenter to load addresses and order data, and shows the result as
 * floors in a RecyclerView. Each floor event, dialog request and activity result is turned into a
 * presenter reload or an update of that order. Presenter callbacks (onOrderLoaded,
 * onOrderReloaded, onOrderUpdated, onSubmitOrderResult) hand their work to post instead of
 * touching views inline. currentOrder, cartProductInfo, userInfo and flags such as dialogShowing,
 * retractFrom, submitFlowType and popupCodeUnused are shared by all these paths, and static
 * helpers that take the activity as an argument build most of the page's dialogs. submitOrder runs
 * its checks in order, stops at the first one that shows a dialog or toast, and otherwise asks the
 * presenter for risk info.
 */
package com.jd.lib.settlement.fillorder.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.dialog.BaseOrderDialog;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.DialogEntity;
import com.jd.lib.settlement.core.entity.current.CartAdd;
import com.jd.lib.settlement.core.entity.current.CharKeyObject;
import com.jd.lib.settlement.core.entity.current.DeliveryServiceDetail;
import com.jd.lib.settlement.core.entity.current.FloorObject;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.RiskCodeMap;
import com.jd.lib.settlement.core.entity.current.SubmitChildOrderInfo;
import com.jd.lib.settlement.core.entity.current.SubmitOrderInfo;
import com.jd.lib.settlement.core.entity.current.TimeOrderParam;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.invoice.InvoiceInfoParams;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.presenter.FillOrderPresenter;
import com.jd.lib.settlement.core.fillorder.view.FillOrderView;
import com.jd.lib.settlement.core.ui.JDResizeRelativeLayout;
import com.jd.lib.settlement.core.utils.CouponUtils;
import com.jd.lib.settlement.core.utils.ParamCipher;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.core.utils.TextFormatUtils;
import com.jd.lib.settlement.fillorder.FillOrderFloorHelper;
import com.jd.lib.settlement.fillorder.adapter.AddressExchangeAdapter;
import com.jd.lib.settlement.fillorder.adapter.FillOrderAdapterFactory;
import com.jd.lib.settlement.fillorder.adapter.PriceChangeAdapter;
import com.jd.lib.settlement.fillorder.adapter.ShuiFeiDetailPanel;
import com.jd.lib.settlement.fillorder.callback.IntValueListener;
import com.jd.lib.settlement.fillorder.callback.ResultCallback;
import com.jd.lib.settlement.fillorder.callback.SelectedIndexListener;
import com.jd.lib.settlement.fillorder.callback.TripleStringCallback;
import com.jd.lib.settlement.fillorder.dialog.CountdownDialog;
import com.jd.lib.settlement.fillorder.dialog.CouponDialogHelper;
import com.jd.lib.settlement.fillorder.dialog.DeliveryServiceDialog;
import com.jd.lib.settlement.fillorder.dialog.JdBeanRealNameDialog;
import com.jd.lib.settlement.fillorder.dialog.NoStockDialog;
import com.jd.lib.settlement.fillorder.dialog.OutOfStockDialog2;
import com.jd.lib.settlement.fillorder.dialog.RetractDialog;
import com.jd.lib.settlement.fillorder.dialog.SecurityPasswordDialog;
import com.jd.lib.settlement.fillorder.dialog.SingleButtonDialog;
import com.jd.lib.settlement.fillorder.dialog.YunfeiDetailView;
import com.jd.lib.settlement.fillorder.dialog.YunfeiDiscountView;
import com.jd.lib.settlement.fillorder.dialog.YunfeiSkuComparator;
import com.jd.lib.settlement.fillorder.floor.FillOrderFloorBuilder;
import com.jd.lib.settlement.fillorder.floor.FloorBuilderBase;
import com.jd.lib.settlement.fillorder.floor.FloorInitializer;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorAdapter;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplateCreator;
import com.jd.lib.settlement.fillorder.floor.NewFloorController;
import com.jd.lib.settlement.fillorder.floor.floorview.LicenseFloor;
import com.jd.lib.settlement.fillorder.floor.manager.FloorManager;
import com.jd.lib.settlement.fillorder.mta.FeatureSwitches;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.jd.lib.settlement.fillorder.mta.LicenseDialogHelper;
import com.jd.lib.settlement.fillorder.mta.MessageAuthUtils;
import com.jd.lib.settlement.fillorder.mta.OrderDialogHelper;
import com.jd.lib.settlement.fillorder.navigation.FillOrderNavigator;
import com.jd.lib.settlement.ship.binding.ShipViewHelper;
import com.jd.lib.settlement.ship.consolidator.ShipTypeFragment;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.jd.lib.settlement.virtualpay.fragment.JDCardBindFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.NewCurrentOrderAddress;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.NotifyInfos;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.OrderLoadingDialog;
import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.SettlementUtil;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.sdk.platform.floor.FloorLinearLayoutManager;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the presenter's FillOrderView, the floor event sink (FloorActionListener), the
 * activity-result relay for dialogs (ActivityResultListener) and the receiver of three-string
 * verification callbacks (TripleStringCallback).
 */
public class NewFillOrderActivity extends NewFillOrderMvpActivity<FillOrderPresenter, FillOrderNavigator>
        implements ActivityResultListener, FillOrderView, FillOrderFloorHelper.FloorActionListener, TripleStringCallback {

    public static final String TAG = NewFillOrderActivity.class.getSimpleName();

    /**
     * Read from the "giftCount" extra; showOrder passes it to setProductsNumber only when giftBuy
     * is set.
     */
    int giftCount;
    /**
     * Set to 3000 by initViews; checkPopups, checkBeanError and showOrder store a popup code here
     * (2010, 2002, 2003, 3001) before passing it to stateHandler. checkPopups skips the stock
     * popup while it holds 2000, and checkBeanError skips its popup while it holds 2000 or 2001.
     */
    int popupCodeUnused;
    /**
     * Address-change tip bar: showAddressTip slides it in and hideAddressTip slides it out. Both
     * do so only when addressChangeText has text.
     */
    LinearLayout addressShowLayout;
    TextView addressChangeText;
    /**
     * Launch flags from the intent; showOrder copies solidCard and iousBuy back into currentOrder
     * on each render.
     */
    boolean solidCard;
    boolean iousBuy;
    /**
     * baiTiaoNotice is built in initData only when iousBuy is set, and showOrder passes it to
     * showErrorTip together with iousBuy.
     */
    int baiTiaoNum;
    String baiTiaoNotice;
    private boolean regularBuy;
    /**
     * Blank-page views; showBlankPage fills the two texts and the button label from the order's
     * exception fields.
     */
    View blankPageView;
    Button updateButton;
    TextView blankTextView1;
    TextView blankTextView2;
    /**
     * Set by onOrderLoaded at the moment the callback arrives, before the posted runnable runs. A
     * -1000 result code in onActivityResult finishes the page only while this is still false.
     */
    boolean dataLoaded;
    boolean addressConfirmed;
    /**
     * Must be true for refreshIfNeeded to send the page view.
     */
    boolean shouldRefresh;
    /**
     * Set by onShipResult just before a result is forwarded to the ship fragment. refreshIfNeeded
     * clears it after its check, so it suppresses exactly one page-view report.
     */
    private boolean returnedFromShip;
    /**
     * ORed into shouldLocate, so it forces location on even when the order's address data turns it
     * off.
     */
    boolean forceLocate;
    /**
     * Passed to buildOrderJson for the submit click event in onBundleResult "modify_17".
     */
    boolean hasPendingChange;
    /**
     * Created by createLoadingDialog with a translucent theme.
     */
    OrderLoadingDialog loadingDialog;
    private String validateCode;
    private String validateSource;
    private String validateUuid;
    String pendingMessage;
    /**
     * Created lazily by showAddressTip and reused, posted with a 3000 ms delay to hide the tip,
     * and removed from the handler in onDestroy.
     */
    Runnable hideAddressRunnable;
    /**
     * Created once by showDeliveryServiceDialog and reused. It closes on outside touch and is not
     * reopened while it is showing.
     */
    DeliveryServiceDialog deliveryServiceDialog;
    /**
     * Side shadows around the floor area: showOrder shows them for the default style and hides
     * them when isNewStyle is true.
     */
    View leftShadowView;
    View rightShadowView;
    /**
     * Set when request 1001 returns new cart data; showOrder clears it and skips the floor-manager
     * popup check for that render.
     */
    boolean cartChanged;
    /**
     * Floor state shared with the floor views; submitOrder and showOrder read and write keyed
     * values through getFloorData.
     */
    NewFillOrderFloorData floorData;
    NewFillOrderFloorAdapter floorAdapter;
    /**
     * Two floor builders; SettlementOrderUtils.isNewStyle picks alternateFloorPresenter when true
     * and defaultFloorPresenter otherwise, both when building floors in showOrder and when
     * updating them in refreshFloors.
     */
    FloorBuilderBase defaultFloorPresenter;
    FloorBuilderBase alternateFloorPresenter;
    RelativeLayout floorRootLayout;
    /**
     * For a short password, PasswordDialogHandler creates its own checking dialog here once and
     * reuses it; otherwise it stores the dialog handed to onPasswordConfirm.
     */
    JDDialog passwordDialog;
    /**
     * Snapshot of the global address's province and city taken in loadAddressData. showOrder
     * compares the loaded order's province and city with it to decide whether to reload all
     * addresses.
     */
    int provinceId;
    int cityId;
    /**
     * Parcelable cart selection from the launch intent. A cart sync, a retracted cart or a 1001
     * result replaces it and pushes the new value to the presenter with updateProductInfo.
     */
    public SubmitOrderProductInfo cartProductInfo;
    /**
     * Registered for the "TRADE" title theme in initListeners and removed in onDestroy.
     */
    private IThemeChangeListener themeListener;
    /**
     * Cached by getPageParam once it is non-empty, so later order changes do not alter it.
     */
    private String pageParam;
    RecyclerView floorRecyclerView;
    /**
     * Added to floorRecyclerView at most once, the first time showOrder sees a non-empty
     * bubbleMap.
     */
    private RecyclerView.OnScrollListener floorScrollListener;
    /**
     * Root for the loading view shown during syncCart.
     */
    private JDResizeRelativeLayout rootLayout;
    /**
     * Kept so onDestroy can clear the fragment listener set in createNavigator.
     */
    private FillOrderNavigator navigator;
    ResultCallback passwordCallback;
    /**
     * Source of a pending retract toast: RetractCartListener sets 1001, and a 1000 result code
     * copies the "retract_dialog_update_address" extra. showOrder shows the matching toast for
     * 1001 or 1002 and then resets it to 0.
     */
    int retractFrom;
    private boolean is170;
    private boolean presale;
    // 预售商品id
    private String presaleProductId;
    /**
     * Phone of the order at the last showOrder; the next render compares it with the order's phone
     * to decide which number fills the presale phone field.
     */
    String currentPhone;
    /**
     * OTC item count from the intent or a 1001 cart result; passed to the product page.
     */
    private int otcSkuNum;
    /**
     * Raw cart string from the intent (or built for deep links); reloadWithCartStr writes it back
     * into the order.
     */
    private String cartStr;
    /**
     * Copied from the order's stock status in showOrder; a value of 1 makes checkPopups raise
     * popup code 2010.
     */
    int stockStatus = 0;
    /**
     * Shared order model. The same instance goes to the presenter in initExtras, and nearly every
     * handler in this class reads or mutates it.
     */
    NewCurrentOrder currentOrder = new NewCurrentOrder();
    /**
     * Filled with the launch flags in initData and passed unchanged to the invoice page.
     */
    private InvoiceInfoParams invoiceParams = new InvoiceInfoParams();
    /**
     * Guard used by several dialog builders: they create the dialog but show it only while this is
     * false, then set it. markDialogShown also sets it for any non-null dialog it tracks.
     */
    boolean dialogShowing = false;
    boolean giftBuy = false;
    ArrayList<UserAddress> addressList = new ArrayList<>(10);
    /**
     * Highest-priority case in checkPopups (code 2000); showOrder clears it before evaluating
     * popups.
     */
    boolean addressChangeFlag = false;
    boolean dialogVisible = false;
    /**
     * Starts at 1 and becomes 2 after an address result (result code 1000); sent as the event
     * parameter of the area-change dialog.
     */
    int skuPopupMode = 1;
    /**
     * While false, refreshFloors sends two exposure reports on every refresh.
     */
    boolean floorsReported = false;
    /**
     * Number of selectable addresses from onAddressPinLoaded. showAddressDialog picks the "select
     * an address" text when it is above 0 and the "add a new address" text when it is 0.
     */
    int selectableAddressCount = 0;
    boolean firstLoad = true;
    /**
     * Ensures bindSubmitFloor and the floor listener setup run once per activity, on the first
     * successful showOrder.
     */
    boolean floorsInitialized;
    boolean addressTipShown;
    boolean passwordSubmitted;
    boolean isSpecial;
    // 跳转支付或订单页后延迟执行
    Runnable refreshRunnable = new FillOrderRefreshRunnable(this);
    /**
     * Callback handed to RetractDialog for the partial out-of-stock case in createPopupDialog.
     */
    IntValueListener dialogCallback = new ActionEventListener(this);
    /**
     * Reset in initViews, set in initExtras when the order is an easy-buy order, and passed to
     * loadAddressList.
     */
    private boolean easyBuy = false;
    /**
     * showAddressDialog shows its dialog only while this is false and sets it right after showing.
     */
    boolean addressDialogShowing = false;
    /**
     * Address and user data fed to modifyReceiverData. It is replaced by address results,
     * selections and snapshots taken with toOldModelForUserInfo.
     */
    UserInfo userInfo = new UserInfo();
    /**
     * Single dispatch point for popup codes; every numbered popup in this class goes through
     * onIndexSelected here.
     */
    SelectedIndexListener stateHandler = new FillOrderEventListener(this);
    /**
     * Sent with the submit A/B exposure through getSubmitFlowParam. It is 3 until a page result
     * changes it: 1 after confirming coupons (result 5 with isConfirm) and 2 after other coupon,
     * gift and fall-through results.
     */
    private int submitFlowType = 3;

    /**
     * Keeps the navigator in a field and attaches the fragment listener before returning it to the
     * base class.
     */
    protected BaseNavigator createNavigator() {
        navigator = new FillOrderNavigator();
        navigator.setFragmentListener(new FragmentRefreshListener(this));
        return navigator;
    }

    protected BasePresenter createPresenter() {
        return new FillOrderPresenter();
    }

    /**
     * Opens the address list editor for the current order through the static navigator method.
     */
    static void openNewAddressPage(NewFillOrderActivity activity) {
        activity.getNavigator();
        FillOrderNavigator.openEditAddressList(activity, activity.currentOrder);
    }

    static void editClickedAddress(NewFillOrderActivity activity) {
        activity.editAddress(true);
    }

    /**
     * Opens the address editor for the current order, passing tag list, default message and title
     * from getAllAddressByPin and the order's tag info; getAllAddressByPin is dereferenced
     * directly, so it must be non-null.
     */
    static void openAddressEditorPage(NewFillOrderActivity activity) {
        activity.getNavigator();
        FillOrderNavigator.openAddressEditorForOrder(activity, activity.currentOrder,
                activity.currentOrder.getAllAddressByPin().addressTagList,
                activity.currentOrder.getAllAddressByPin().defaultAddressMsg,
                activity.currentOrder.getAllAddressByPin().defaultAddressTitle,
                activity.currentOrder.getAddressTagInfo());
    }

    /**
     * Opens the new-address editor; the locate flag comes from shouldLocate and the remaining
     * arguments from getAllAddressByPin.
     */
    static void openAddressCreatorPage(NewFillOrderActivity activity) {
        activity.getNavigator();
        FillOrderNavigator.openNewAddressEditor(activity, activity.shouldLocate(),
                activity.currentOrder.getAllAddressByPin().addressTagList,
                activity.currentOrder.getAllAddressByPin().defaultAddressMsg,
                activity.currentOrder.getAllAddressByPin().defaultAddressTitle,
                activity.currentOrder.getAllAddressByPin().addressIntelligentReminder,
                activity.currentOrder.getAllAddressByPin().isCloseClipboard);
    }

    static String getSkuParam(NewFillOrderActivity activity) {
        return OrderUtils.getSkuParam(activity.currentOrder);
    }

    static void createLoadingDialog(NewFillOrderActivity activity) {
        activity.loadingDialog = new OrderLoadingDialog(activity, R.style.settlement_jd_Theme_Translucent);
    }

    /**
     * Expects getDeliveryServiceDetails to return a list; an empty list shows nothing. The dialog
     * is created once and reused, and it is not reopened while it is showing.
     */
    static void showDeliveryServiceDialog(NewFillOrderActivity activity) {
        if (activity.currentOrder != null) {
            ArrayList<DeliveryServiceDetail> details = activity.currentOrder.getDeliveryServiceDetails();
            if (!details.isEmpty()) {
                if (activity.deliveryServiceDialog == null) {
                    activity.deliveryServiceDialog = new DeliveryServiceDialog(activity);
                    activity.deliveryServiceDialog.setCanceledOnTouchOutside(true);
                }
                if (!activity.deliveryServiceDialog.isShowing()) {
                    activity.deliveryServiceDialog.showDetails(details, activity.currentOrder.getDeliveryWarnMsg(),
                            activity.currentOrder.getDeliveryWarnUrl());
                }
            }
        }
    }

    static void openAddressSelectPage(NewFillOrderActivity activity) {
        activity.openAddressSelect(11100);
    }

    static void trackDialog(NewFillOrderActivity activity, Dialog dialog) {
        activity.markDialogShown(dialog);
    }

    static void hideView(NewFillOrderActivity activity, View view) {
        activity.setViewVisibility(view, View.GONE);
    }

    /**
     * Needs alternateFloorPresenter, floorAdapter and the order to be non-null. It updates the
     * floors through the builder chosen by isNewStyle and then tells the adapter to refresh.
     */
    static void refreshFloors(NewFillOrderActivity activity, NewCurrentOrder order) {
        if (activity.alternateFloorPresenter != null && activity.floorAdapter != null && order != null) {
            if (!activity.floorsReported) {
                FillOrderMtaUtil.reportJdBeanExpo(activity.currentOrder);
                FillOrderMtaUtil.reportRedPacketExpo(activity.currentOrder);
            }
            if (SettlementOrderUtils.isNewStyle()) {
                activity.alternateFloorPresenter.updateFloors(order);
            } else {
                activity.defaultFloorPresenter.updateFloors(order);
            }
            activity.floorAdapter.updateFloors();
        }
    }

    /**
     * Starts with resource texts for the message and both buttons, and each non-empty field of the
     * map overrides one of them. jumpUrl stays null unless the map supplies one. Example: a map
     * with only showMsg set keeps both default button texts but shows its own message.
     */
    static void showRiskControlDialog(NewFillOrderActivity activity, RiskCodeMap map) {
        String jumpUrl = null;
        String content = activity.getResources().getString(R.string.settlement_front_risk_control_dialog_content);
        String leftText = activity.getResources().getString(R.string.settlement_front_risk_control_dialog_left_button);
        String rightText = activity.getResources().getString(R.string.settlement_front_risk_control_dialog_right_button);
        if (map != null) {
            if (!TextUtils.isEmpty(map.showMsg)) {
                content = map.showMsg;
            }
            if (!TextUtils.isEmpty(map.buttonMsg1)) {
                leftText = map.buttonMsg1;
            }
            if (!TextUtils.isEmpty(map.buttonMsg2)) {
                rightText = map.buttonMsg2;
            }
            if (!TextUtils.isEmpty(map.jumpUrl)) {
                jumpUrl = map.jumpUrl;
            }
        }
        SpannableString message = new SpannableString(content);
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(activity.getThisActivity(), message, leftText, rightText);
        if (dialog != null) {
            dialog.setOnLeftButtonClickListener(new RiskControlGotItListener(activity, dialog));
            dialog.setOnRightButtonClickListener(new RiskControlViewRulesListener(activity, dialog, jumpUrl));
            // Centering is posted to the message view so it runs after the view is laid out.
            dialog.messageView.post(new DialogCenterRunnable(activity, dialog));
            MtaTracker.getInstance();
            MtaTracker.sendPopupExposure(NewFillOrderActivity.class.getSimpleName(),
                    "Neworder_RiskControlPopupExpo", "SettleAccounts_OrderNew");
            dialog.show();
        }
    }

    static void syncCartWith(NewFillOrderActivity activity, HttpGroup.OnCommonListener listener) {
        activity.syncCart(listener);
    }

    /**
     * Builds nothing when the adapter factory returns null. dismissFlag is handed to the dismiss
     * listener, and the click event is sent after the dialog is shown.
     */
    static void showPinRestrictDialog(NewFillOrderActivity activity, boolean dismissFlag, String title, ArrayList list) {
        MySimpleAdapter adapter = FillOrderAdapterFactory.createPinRestrictAdapter(activity, list);
        if (adapter != null) {
            JDListDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle8(activity.getThisActivity(), title, adapter,
                    activity.getString(R.string.settlement_fill_order_self_pick_dialog_button));
            dialog.setOnDismissListener(new ListDialogDismissListener(activity, dialog, dismissFlag));
            dialog.setOnLeftButtonClickListener(new PinRestrictGotItListener(activity, dialog));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessagePosition(3);
            dialog.show();
            activity.onClickEventWithPageId("Neworder_PinRestrictPopup", "SettleAccounts_OrderNew");
        }
    }

    /**
     * Re-enables both buttons; any exception from the button fields is printed and ignored.
     */
    static void enableDialogButtons(JDDialog dialog) {
        if (dialog != null) {
            try {
                dialog.negButton.setEnabled(true);
                dialog.posButton.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The layout view is set to null as soon as the order, submit info, list view or price-change
     * list is missing, and a null view means no dialog. The countdown on the left button starts
     * only when interruptTime is above 0; getSubmitInfo never returns null, so that check cannot
     * throw.
     */
    static void showPriceChangeDialog(NewFillOrderActivity activity) {
        View view = ImageUtil.inflate(activity, R.layout.fill_order_price_change_layout, null);
        if (view != null && activity.currentOrder != null && activity.currentOrder.getSubmitOrderInfo() != null) {
            ListView listView = (ListView) view.findViewById(R.id.price_change);
            if (listView != null) {
                SubmitOrderInfo submitOrderInfo = activity.currentOrder.getSubmitOrderInfo();
                if (submitOrderInfo.getPriceChangeCommodities() != null) {
                    listView.setAdapter(new PriceChangeAdapter(activity,
                            submitOrderInfo.getPriceChangeCommodities(), R.layout.fill_order_price_change_item));
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        } else {
            view = null;
        }
        if (view != null) {
            String title = activity.getString(R.string.settlement_fill_order_price_change_dialog_title);
            String bottom = activity.getString(R.string.settlement_fill_order_price_change_dialog_bottom);
            JDDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle10(activity, title, bottom, view,
                    activity.getString(R.string.fill_order_see_again), activity.getString(R.string.fill_order_submit));
            if (dialog.titleView != null) {
                dialog.titleView.setGravity(Gravity.LEFT);
            }
            // Dismiss and both button listeners are attached before show, and the dialog is then
            // tracked through markDialogShown with dialogVisible set.
            dialog.setOnDismissListener(new DialogDismissListener(activity, dialog));
            dialog.setOnRightButtonClickListener(new PriceChangedSubmitListener(activity, dialog));
            dialog.setOnLeftButtonClickListener(new PriceChangedBackListener(activity, dialog));
            dialog.setMessagePosition(3);
            dialog.show();
            activity.onClickEventWithPageId("Neworder_ProductPriceChanged", "SettleAccounts_OrderNew");
            activity.markDialogShown(dialog);
            activity.dialogVisible = true;
            if (activity.getSubmitInfo().interruptTime > 0) {
                com.jd.lib.settlement.fillorder.mta.OrderUtils.startCountdown(activity, dialog.negButton, activity.getSubmitInfo().interruptTime);
            }
        }
    }

    static void hideAddressTip(NewFillOrderActivity activity) {
        // Hides only when there is tip text and the layout is not already gone.
        if (!TextUtils.isEmpty(activity.addressChangeText.getText()) && activity.addressShowLayout.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.address_change_layout_translate_in);
            activity.addressShowLayout.setAnimation(animation);
            activity.addressShowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Queues an address popup runnable carrying the given message.
     */
    static void postMessage(NewFillOrderActivity activity, String message) {
        activity.post(new AddressPopupRunnable(activity, message));
    }

    /**
     * True only when the add-address switch is not "1", the order's address has no name and the
     * address list is empty. Example: switch "0", empty name and zero addresses gives true; switch
     * "1" gives false whatever the other two are.
     */
    static boolean isAddressMissing(NewCurrentOrder order) {
        return !TextUtils.equals(order.getAddAddressSwitch(), "1")
                && TextUtils.isEmpty(order.getNewCurrentOrderAddress().getName()) && order.getAddreList().size() == 0;
    }

    static void postAddressCheck(NewFillOrderActivity activity) {
        activity.post(new AddressCheckRunnable(activity));
    }

    /**
     * The dialog is built on every call but shown only if no other guarded dialog is up. The right
     * button finishes through FinishDialogClickListener and the left one dismisses.
     */
    static void showContinueDialog(NewFillOrderActivity activity, String message) {
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(activity, message,
                activity.getString(R.string.settlement_fill_order_button_continue),
                activity.getString(R.string.settlement_fill_order_button_reback));
        if (!activity.dialogShowing) {
            activity.dialogShowing = true;
            dialog.setOnDismissListener(new FlagResetDismissListener(activity));
            dialog.setOnRightButtonClickListener(new FinishDialogClickListener(activity, dialog));
            dialog.setOnLeftButtonClickListener(new DismissClickListener(activity, dialog));
            dialog.show();
        }
    }

    /**
     * Does nothing while the notice bar is showing. The tip slides in only when it has text and is
     * not already visible, and the hide runnable is posted 3000 ms later on each call that passes
     * the notice-bar check.
     */
    static void showAddressTip(NewFillOrderActivity activity) {
        if (activity.noticeBar == null || !activity.noticeBar.isShowing()) {
            if (!TextUtils.isEmpty(activity.addressChangeText.getText()) && activity.addressShowLayout.getVisibility() != View.VISIBLE) {
                activity.addressTipShown = true;
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.address_change_layout_translate_out);
                activity.addressShowLayout.setVisibility(View.VISIBLE);
                activity.addressShowLayout.startAnimation(animation);
            }
            if (activity.hideAddressRunnable == null) {
                activity.hideAddressRunnable = new ClearStateRunnable(activity);
            }
            activity.post(activity.hideAddressRunnable, 3000);
        }
    }

    /**
     * Shown only when the order has an area-item-change message; the commodities come from
     * getAreaItemChangeSkus. The event parameter is skuPopupMode, so it records 1 or 2 depending
     * on whether an address result came back.
     */
    static void showAreaItemChangeDialog(NewFillOrderActivity activity) {
        if (!TextUtils.isEmpty(activity.currentOrder.getAreaItemChangeMsg())) {
            ArrayList<OrderCommodity> list = com.jd.lib.settlement.fillorder.mta.OrderUtils.extractCommodities(activity.currentOrder.getAreaItemChangeSkus());
            MySimpleAdapter adapter = FillOrderAdapterFactory.createAreaChangeAdapter(activity, list);
            if (adapter != null) {
                JDCheckDialog dialog = JDDialogFactory.getInstance()
                        .createJdDialogWithStyle4(activity.getThisActivity(), activity.currentOrder.getAreaItemChangeMsg(),
                        adapter, activity.getString(R.string.settlement_fill_order_change_addr_button_str),
                        activity.getString(R.string.settlement_fill_order_big_product_right));
                dialog.setOnDismissListener(new CheckDialogDismissListener(activity, dialog));
                dialog.setOnRightButtonClickListener(new SameChooseClickListener(activity, dialog, list));
                dialog.setOnLeftButtonClickListener(new AddressChangeClickListener(activity, dialog));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMessagePosition(3);
                dialog.show();
                activity.onClickEventWithPageId("Neworder_SameAppear", "" + activity.skuPopupMode, "",
                        "SettleAccounts_OrderNew");
                activity.markDialogShown(dialog);
                activity.dialogVisible = true;
            }
        }
    }

    /**
     * A back-key listener is attached in addition to the two buttons; like showContinueDialog it
     * is shown only while dialogShowing is false.
     */
    static void showNewAddressSettingDialog(NewFillOrderActivity activity) {
        String message = activity.getString(R.string.settlement_fill_order_address_new_setting_msg);
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(activity, message, activity.getString(R.string.settlement_public_cancel),
                activity.getString(R.string.settlement_fill_order_address_new_ok));
        if (!activity.dialogShowing) {
            activity.dialogShowing = true;
            dialog.setOnDismissListener(new FlagResetDismissListener(activity));
            dialog.setOnRightButtonClickListener(new NewAddressClickListener(activity, dialog));
            dialog.setOnLeftButtonClickListener(new NewUserCancelClickListener(activity, dialog));
            dialog.setOnKeyListener(new BackKeyListener(activity, dialog));
            dialog.show();
        }
    }

    /**
     * Shown only when the order has a Sam item-change message; cancel, dismiss and the single
     * button each get their own listener.
     */
    static void showSamItemChangeDialog(NewFillOrderActivity activity) {
        if (!TextUtils.isEmpty(activity.currentOrder.getSamItemChangeMsg())) {
            MySimpleAdapter adapter = FillOrderAdapterFactory.createSamItemAdapter(activity, activity.currentOrder);
            if (adapter != null) {
                JDListDialog dialog = JDDialogFactory.getInstance()
                        .createJdDialogWithStyle8(activity.getThisActivity(), activity.currentOrder.getSamItemChangeMsg(),
                        adapter, activity.getString(R.string.settlement_fill_order_self_pick_dialog_button));
                dialog.setOnDismissListener(new ListDialogDismissListener2(activity, dialog));
                dialog.setOnCancelListener(new ListDialogCancelListener(activity));
                dialog.setOnLeftButtonClickListener(new ListDialogClickListener(activity, dialog));
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMessagePosition(3);
                dialog.show();
                activity.onClickEventWithPageId("Neworder_ChangeSanmAdress_Auto", "SettleAccounts_OrderNew");
                activity.markDialogShown(dialog);
            }
        }
    }

    static void showFloorRoot(NewFillOrderActivity activity) {
        activity.setFloorRootVisibility(View.VISIBLE);
    }

    /**
     * Picks the button label from exceptionButton: "1" gives the update text, "2" or empty gives
     * the back text, and any other value leaves the label unchanged. exceptionMsg must split on
     * ";" into exactly two parts to be used, e.g. "Busy;Try later" fills both lines; any other
     * shape shows the default texts.
     */
    static void showBlankPage(NewFillOrderActivity activity) {
        String exceptionButton = activity.currentOrder.getExceptionButton();
        if (!TextUtils.isEmpty(exceptionButton)) {
            if ("1".equals(exceptionButton)) {
                activity.updateButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_update_btn));
            } else if ("2".equals(exceptionButton)) {
                activity.updateButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
            }
        } else {
            activity.updateButton.setText(activity.getResources().getString(R.string.fill_order_blank_page_back));
        }
        String exceptionMsg = activity.currentOrder.getExceptionMsg();
        if (!TextUtils.isEmpty(exceptionMsg)) {
            String[] parts = exceptionMsg.split(";");
            if (parts != null && parts.length == 2) {
                activity.blankTextView1.setText(parts[0]);
                activity.blankTextView2.setText(parts[1]);
            } else {
                activity.blankTextView1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
                activity.blankTextView2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
            }
        } else {
            activity.blankTextView1.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text1));
            activity.blankTextView2.setText(activity.getResources().getString(R.string.fill_order_blank_page_default_text2));
        }
        // Shows the blank page, hides the floor root and sets the floor index to 8; the click
        // listener is added only if the button has a label.
        activity.setViewVisibility(activity.blankPageView, View.VISIBLE);
        activity.setFloorRootVisibility(View.GONE);
        activity.showFloorStatus(8);
        if (activity.updateButton != null) {
            CharSequence text = activity.updateButton.getText();
            if (!TextUtils.isEmpty(text)) {
                activity.updateButton.setOnClickListener(new BlankPageClickListener(activity, text));
            }
        }
    }

    /**
     * Queues the reload with its updateAddress flag and then starts a cart sync with the default
     * SyncCartListener.
     */
    @Override
    public final void onOrderReloaded(NewCurrentOrder order, boolean updateAddress) {
        post(new DelayedOrderRunnable(this, order, updateAddress));
        syncCart((HttpGroup.OnCommonListener) null);
    }

    /**
     * Hides the progress on every result. A success queues the submit runnable; a failure that
     * carries a captcha URL opens the captcha controller with the submit message, and any other
     * failure does nothing more here.
     */
    @Override
    public final void onSubmitOrderResult(boolean success) {
        post(new HideProgressRunnable(this));
        if (success) {
            post(new SubmitOrderRunnable(this));
        } else if (!TextUtils.isEmpty(currentOrder.getSubmitOrderInfo().captchaUrl)) {
            new OrderCaptchaDialogController(this, currentOrder.getSubmitOrderInfo().captchaUrl,
                    currentOrder.getSubmitOrderInfo().message);
        }
    }

    /**
     * dataLoaded is set right away, before the queued refresh runs.
     */
    @Override
    public final void onOrderLoaded(NewCurrentOrder order, boolean showFloatingLayer) {
        post(new OrderRefreshRunnable(this, order, showFloatingLayer));
        dataLoaded = true;
    }

    private void setFloorRootVisibility(int visibility) {
        setViewVisibility(floorRootLayout, visibility);
    }

    /**
     * Queues the report of the updated order.
     */
    @Override
    public final void onOrderUpdated(NewCurrentOrder newCurrentOrder) {
        post(new OrderLoadedReporter(this, newCurrentOrder));
    }

    /**
     * floorRecyclerView must already be non-null here, since the adapter is built with it and
     * attached to it. cartProductInfo is copied into both builders at this point, so a later
     * reassignment of the activity field does not reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        // Static page flags, reset again in onDestroy.
        CouponUtils.isFillOrderPage = true;
        FloorInitializer.init();
        floorData = new NewFillOrderFloorData(eventKey, "NewFillOrderActiviy");
        floorAdapter = new NewFillOrderFloorAdapter(this, floorData, floorRecyclerView);
        floorAdapter.setListenEdgeChange(true);

        alternateFloorPresenter = new NewFloorController();
        defaultFloorPresenter = new FillOrderFloorBuilder();
        alternateFloorPresenter.cartProductInfo = cartProductInfo;
        defaultFloorPresenter.cartProductInfo = cartProductInfo;

        floorRecyclerView.setAdapter(floorAdapter);
        floorAdapter.setFloorTemplateCreator(new NewFillOrderFloorTemplateCreator());
    }

    /**
     * Sends the page view only when shouldRefresh is set, the page is not finishing and the return
     * did not come from the ship fragment.
     */
    final void refreshIfNeeded() {
        if (shouldRefresh && !isFinishing() && !returnedFromShip) {
            sendPagePv(getPageParam(), "SettleAccounts_OrderNew");
        }
        // 由提货弹层发起的页面返回不需要上报
        returnedFromShip = false;
    }

    protected int createLayout() {
        return R.layout.new_fill_order;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshIfNeeded();
    }

    /**
     * Opens payment and queues refreshRunnable 1000 ms later.
     */
    @Override
    public final void goToPay(String url) {
        PayUtils.doPayWithWebURL(this, url, "1");
        post(refreshRunnable, 1000);
    }

    /**
     * Encodes order id, date and extra data and appends them to the risk URL before opening it;
     * refreshRunnable runs 1000 ms later as with payment.
     */
    @Override
    public final void goToRiskVerify(SubmitOrderInfo info, String extraData) {
        String params = ParamCipher.encodeParams(info.orderId, info.orderDate, extraData);
        CommonBridge.goToMWithUrl(this, ParamCipher.appendInfo(info.riskUrl, params));
        post(refreshRunnable, 1000);
    }

    /**
     * Built once from the sku parameter, a "1"/"0" page flag, page type joined with source, the
     * sku count and the vendor count, each after the first joined with withSeparator. Once
     * non-empty it is returned unchanged.
     */
    public String getPageParam() {
        if (TextUtils.isEmpty(pageParam)) {
            pageParam = new StringBuilder()
                    .append(OrderUtils.getSkuParam(currentOrder))
                    .append(OrderUtils.withSeparator(OrderUtils.hasPageFlag(currentOrder) ? "1" : "0"))
                    .append(OrderUtils.withSeparator(OrderUtils.getPageTypeParam(currentOrder)
                            + OrderUtils.withSeparator(OrderUtils.getSourceParam(currentOrder))))
                    .append(OrderUtils.withSeparator("" + OrderUtils.getSkuNum(currentOrder)))
                    .append(OrderUtils.withSeparator("" + OrderUtils.getVenderNum(currentOrder)))
                    .toString();
        }
        return pageParam;
    }

    @Override
    public final void showTitledDialog(String title) {
        post(new TitledDialogShowRunnable(this, title));
    }

    @Override
    public final void dismissDialog() {
        post(new DismissDialogTask(this));
    }

    /**
     * Back is routed to handleBack and the key is reported as unhandled by returning false; other
     * keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Log.D) {
            Log.d(TAG, "keyCode -->> " + keyCode);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets static totals and flags shared through Constants, SettlementOrderUtils and
     * FeatureSwitches, so a new page does not start with values left by an earlier one.
     */
    @Override
    protected final void initViews() {
        Constants.dYTotalPrice = "0";
        Constants.dYDeliveryServiceDetailPrice = "0";
        popupCodeUnused = 3000;
        easyBuy = false;
        SettlementOrderUtils.orderLoading = false;
        FeatureSwitches.enabled = true;
        skuPopupMode = 1;
    }

    /**
     * 从上个页面获取的初始数据的初始化
     */
    @Override
    protected final void initData() {
        // An intent is required for any setup; with none, currentOrder keeps its defaults.
        Intent intent = getIntent();
        if (intent != null) {
            giftBuy = intent.getBooleanExtra("giftBuy", false);
            giftCount = intent.getIntExtra("giftCount", 0);

            if (intent.getExtras() != null) {
                cartProductInfo = intent.getExtras().getParcelable("selectedCartResponseInfo");
            }

            // A non-empty easy-buy sku id marks the order as easy buy, which then forces skuSource
            // to 5 below.
            if (cartProductInfo != null && !TextUtils.isEmpty(cartProductInfo.getEasyBuySkuId())) {
                currentOrder.setEasyBuy(true);
            }

            currentOrder.skuSource = intent.getIntExtra("skuSource", 0);
            if (currentOrder.isEasyBuy()) {
                currentOrder.skuSource = 5;
            }

            // sourceType is stored in three places; mSourceTypeTemp keeps the launch value for
            // OutOfStockDialog2.
            sourcePage = intent.getIntExtra("sourceType", 0);
            currentOrder.mSourceType = intent.getIntExtra("sourceType", 0);
            currentOrder.mSourceTypeTemp = currentOrder.mSourceType;
            FillOrderMtaUtil.reportSourcePage(currentOrder.skuSource, sourcePage);

            String OTCSkuList = intent.getStringExtra("OTCSkuList");

            // hasSelectedOTC is read from the cart bundle only when the key is present, defaulting
            // to "0" if its value is null.
            if (cartProductInfo != null && cartProductInfo.getAdditionalDataBundle() != null) {
                Bundle bundle = cartProductInfo.getAdditionalDataBundle();

                if (bundle.containsKey("hasSelectedOTC")) {
                    currentOrder.hasSelectedOTC = bundle.getString("hasSelectedOTC", "0");
                }
            }
            is170 = intent.getBooleanExtra("is170", false);
            boolean isYYS = intent.getBooleanExtra("isYYS", false);
            solidCard = intent.getBooleanExtra("solidCard", false);
            iousBuy = intent.getBooleanExtra("isIousBuy", false);
            regularBuy = intent.getBooleanExtra("isRegularBuy", false);
            currentOrder.setIsRegularBuy(regularBuy);
            otcSkuNum = intent.getIntExtra("otcSkuNum", 0);
            String selectCartTxt = intent.getStringExtra("cartAllSelectedSkuids");

            InvoiceInfoParams params = invoiceParams;
            params.giftbuy = intent.getBooleanExtra("giftBuy", false);
            params.mIsYYS = intent.getBooleanExtra("isYYS", false);
            params.solidCard = intent.getBooleanExtra("solidCard", false);
            params.isIousBuy = intent.getBooleanExtra("isIousBuy", false);
            params.isRegularBuy = intent.getBooleanExtra("isRegularBuy", false);

            int wareNum = intent.getIntExtra("wareNum", 1);
            String wareId = intent.getStringExtra("wareId");
            if (Log.D) {
                Log.d(TAG, "initAllData() 170/solidCard id = " + wareId + " num = " + wareNum);
            }

            // The timed-order parameters are read only for regular buys; every missing numeric
            // extra defaults to -1.
            if (regularBuy) {
                TimeOrderParam param = new TimeOrderParam();
                param.sendCycle = intent.getIntExtra("sendCycle", -1);
                param.sectionNum = intent.getIntExtra("sectionNum", -1);
                param.buyNum = intent.getIntExtra("buyNum", -1);
                param.skuId = intent.getStringExtra("wareId");
                param.isTimeOrder = intent.getStringExtra("isTimeOrder");
                param.buyRate = intent.getIntExtra("buyRate", -1);
                param.startDate = intent.getLongExtra("startDate", -1L);
                param.promiseMsg = intent.getStringExtra("promiseMsg");
                currentOrder.setTimeOrderParam(param);
            }
            // 白条专区支持
            if (iousBuy) {
                baiTiaoNum = intent.getIntExtra("baiTiaoNum", -1);
                String rate = intent.getStringExtra("rate");
                // One installment uses the interest-free text; otherwise the count and the rate
                // with "%" are formatted in, e.g. 6 and "0.5" give "6" and "0.5%".
                if (baiTiaoNum == 1) {
                    baiTiaoNotice = getResources().getString(R.string.fill_order_baitiao_notice_interest_free);
                } else {
                    baiTiaoNotice = String.format(getResources().getString(R.string.fill_order_baitiao_notice), "" + baiTiaoNum, rate + "%");
                }
            }
            currentOrder.setIousBuy(iousBuy);
            currentOrder.cGiftPoolsId = intent.getStringArrayListExtra("3cGiftPoolsId");
            currentOrder.deliveryId = intent.getStringExtra("deliveryId");
            presale = intent.getBooleanExtra("isPresale", false);
            presaleProductId = intent.getStringExtra("presale_productId");
            currentOrder.otcSkuList = OTCSkuList;
            currentOrder.miaoShaSkuList = selectCartTxt;
            currentOrder.isGetMiaoSha = true;
            currentOrder.setIsYYS(isYYS);
            currentOrder.setIs170(is170);
            currentOrder.setSolidCard(solidCard);
            currentOrder.setWareId(wareId);
            currentOrder.setWareNum(wareNum);
            currentOrder.setIsPresale(presale);
            giftBuy = intent.getBooleanExtra("giftBuy", false);
            this.cartStr = intent.getStringExtra("cartStr");
            currentOrder.setGiftbuy(giftBuy);
            boolean fromDeepLink = intent.getBooleanExtra("fromDeepLink", false);

            // Deep-link and easy-buy entries build a CartAdd from the extras. A deep link also
            // sets the cart string, building it from wareId and wareNum when no cartStr extra was
            // given, and marks the order as opened from an app link.
            if (fromDeepLink || currentOrder.isEasyBuy()) {
                //如果是从deeplink进入结算页 则封装购物车数据
                if (fromDeepLink) {
                    try {
                        if (TextUtils.isEmpty(this.cartStr)) {
                            this.cartStr = OrderUtils.buildCartJson(wareId, wareNum).toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentOrder.setCartStr(this.cartStr);
                    currentOrder.setIsOpenApp(true);
                }
                CartAdd cartAdd = new CartAdd();
                cartAdd.wareId = intent.getStringExtra("wareId");
                cartAdd.wareNum = "" + intent.getIntExtra("wareNum", 1);
                cartAdd.deliveryItemId = intent.getStringExtra("deliveryId");
                cartAdd.giftIds = intent.getStringArrayListExtra("3cGiftPoolsId");
                cartAdd.ybList = intent.getStringArrayListExtra("ybList");
                cartAdd.jdHomeServiceList = intent.getStringArrayListExtra("jdHomeServiceList");
                cartAdd.pt = intent.getStringExtra("liveSourcePt");
                cartAdd.newGiftItems = intent.getParcelableArrayListExtra("newGiftItems");
                cartAdd.atmosphereList = intent.getParcelableArrayListExtra("atmosphereList");
                currentOrder.cartAdd = cartAdd;
            } else {
                // Otherwise the cart string is chosen in this order: the gift cart string when
                // giftBuy has one, the presale product id for presale, and the checked cart string
                // from cartProductInfo (empty if absent).
                if (giftBuy && !TextUtils.isEmpty(this.cartStr)) {
                    currentOrder.setCartStr(this.cartStr);
                } else if (presale) {
                    //预售
                    currentOrder.setCartStr(presaleProductId);
                } else {
                    String gouWucheStr = "";
                    if (cartProductInfo != null && cartProductInfo.toCheckedCartStr() != null) {
                        gouWucheStr = cartProductInfo.toCheckedCartStr().toString();
                    }
                    currentOrder.setCartStr(gouWucheStr);
                }
            }

            currentOrder.setIsInternational(intent.getBooleanExtra("isSpecial", false));

            // An immediate buy overrides any cart string chosen above with the JSON built by
            // buildImmediateCartJson, when that is non-null.
            boolean isImmediately = intent.getBooleanExtra("isImmediatelyBuy", false);
            currentOrder.setIsImmediateOrder(isImmediately);
            if (isImmediately) {
                JSONObject jsonObject = OrderUtils.buildImmediateCartJson(currentOrder);
                if (jsonObject != null) {
                    currentOrder.setCartStr(jsonObject.toString());
                }
            }

            currentOrder.setIsInternationalAndPresale(intent.getBooleanExtra("isSpecialPresale", false));
        }
    }

    @Override
    protected final void initListeners() {
        // All view lookups happen here, and onCreate relies on floorRecyclerView being set by this
        // point.
        JdThemeTitle title = (JdThemeTitle) findViewById(R.id.fill_order_title);
        themeListener = new TitleThemeListener(this, title);
        // 添加动态主题的监听
        ThemeTitleHelper.setThemeTitleChangeListener("TRADE", themeListener);
        title.setLeftIv1ClickListener(new FillOrderClickListener(this));

        blankPageView = findViewById(R.id.fill_order_blank_page_view);
        updateButton = (Button) findViewById(R.id.fill_order_update_button);
        blankTextView1 = (TextView) findViewById(R.id.fill_order_blank_textview1);
        blankTextView2 = (TextView) findViewById(R.id.fill_order_blank_textview2);

        floorRecyclerView = (RecyclerView) findViewById(R.id.new_fill_order_recyclerView);
        FloorLinearLayoutManager linearLayout = new FloorLinearLayoutManager(this);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        floorRecyclerView.setLayoutManager(linearLayout);
        String pageId = TAG;

        // The notice bar is bound only if the base class created one.
        if (noticeBar != null) {
            noticeBar.bindViews();
            noticeBar.setTrackParams("Neworder_Notice", "Neworder_NoticeBar", pageId, "SettleAccounts_OrderNew");
        }

        addressShowLayout = (LinearLayout) findViewById(R.id.fill_order_top_address_show_view);
        addressChangeText = (TextView) findViewById(R.id.fill_order_textView_address_change);

        floorRootLayout = (RelativeLayout) findViewById(R.id.floor_root_layout);
        leftShadowView = findViewById(R.id.floor_root_left_shawdow_layout);
        rightShadowView = findViewById(R.id.floor_root_right_shawdow_layout);
        rootLayout = (JDResizeRelativeLayout) findViewById(R.id.fill_order_all_layout);

        // Registers this activity for floor events and posts clear-focus events to the three input
        // floors.
        setFloorEventListener(this);
        postEvent("EditCertificateIdFloor", "EditCertificateIdFloorActionClearFocus");
        postEvent("RemarkFloor", "RemarkFloorEventActionClearFocus");
        postEvent("FinalPhoneFloor", "FinalPhoneFloorEventActionClearFocus");
    }

    @Override
    protected final void initExtras() {
        // The presenter receives currentOrder itself, so later field changes made here are visible
        // to it. easyBuy is set before loadAddressData, which passes it on.
        getPresenter().startFillOrder(this, getHttpGroupWithNPSGroup(), cartProductInfo, currentOrder);
        if (currentOrder.isEasyBuy()) {
            easyBuy = true;
        }
        loadAddressData(true);
    }

    /**
     * On success the saved address replaces userInfo and the order is refreshed through
     * modifyReceiverData; on failure the server message is shown, or a default one when it is
     * empty.
     */
    @Override
    public final void onAddressSaved(UserAddress address, boolean success, String errMsg) {
        if (success) {
            userInfo.setUserAddress(address);
            modifyReceiverData();
            SettlementUiUtils.showToastWithType(this, (byte) 2,
                    getResources().getString(R.string.settlement_fill_order_certificate_id_saved_success));
        } else {
            SettlementUiUtils.showToastWithType(this, (byte) 1,
                    TextUtils.isEmpty(errMsg) ? getResources().getString(R.string.settlement_fill_order_save_address_fail) : errMsg);
        }
    }

    /**
     * 强提醒Banner关闭事件
     */
    @Override
    public final void onNoticeCancel(String msg) {
        onClickEventWithPageId("Neworder_NoticeCancel", msg, "", "SettleAccounts_OrderNew");
    }

    /**
     * Leaves the stored province and city unchanged when there is no global address, then asks the
     * presenter for the address list.
     */
    private void loadAddressData(boolean init) {
        AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
        if (addressGlobal != null) {
            provinceId = addressGlobal.getIdProvince();
            cityId = addressGlobal.getIdCity();
        }
        getPresenter().loadAddressList(currentOrder, addressGlobal, easyBuy, init);
    }

    /**
     * Records the selectable count only when the pin data is present. addressReady decides whether
     * the order listener is registered or unregistered.
     */
    @Override
    public final void onAddressPinLoaded(AllAddressByPin allAddressByPin, int addressCount, boolean addressReady) {
        if (allAddressByPin != null) {
            FillOrderMtaUtil.reportAddressQuantity(allAddressByPin);
            selectableAddressCount = addressCount;
        }

        if (addressReady) {
            getPresenter().registerOrderListener();
        } else {
            getPresenter().unregisterOrderListener();
        }
    }

    /**
     * Ignored while finishing; otherwise it dismisses the dialog and queues a floor update with
     * showEmpty true.
     */
    @Override
    public final void onRetry() {
        if (!isFinishing()) {
            dismissDialog();
            updateOrderState(true);
        }
    }

    @Override
    public final void onCloseRequested() {
        closePage();
    }

    private void updateOrderState(boolean showEmpty) {
        post(new FloorViewRunnable(this, showEmpty));
    }

    /**
     * Type 1 asks the user to edit the current address; any other type asks to select an address
     * when selectableAddressCount is above 0, or to add one when it is 0.
     */
    private void showAddressDialog(int type) {
        if (!addressDialogShowing) {
            String to_other_page_message, confirm_btn_message;
            switch (type) {
                case 1:
                    to_other_page_message = getString(R.string.settlement_fill_order_to_edit_address_message);
                    confirm_btn_message = getString(R.string.settlement_public_confirm);
                    break;
                default:
                    if (selectableAddressCount > 0) {
                        to_other_page_message = getString(R.string.settlement_fill_order_no_slelect_address_message);
                        confirm_btn_message = getString(R.string.settlement_fill_order_to_select_address_message);
                    } else {
                        to_other_page_message = getString(R.string.settlement_fill_order_no_address_message);
                        confirm_btn_message = getString(R.string.settlement_fill_order_to_new_address_message);
                    }
                    break;
            }
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, to_other_page_message,
                    confirm_btn_message);
            dialog.setOnLeftButtonClickListener(new AddressCacheDialogClickListener(this, type, dialog));
            dialog.setOnDismissListener(new FillOrderDismissListener(this));
            dialog.show();
            addressDialogShowing = true;
        }
    }

    /**
     * Never returns null; when there is no submit info a new empty SubmitOrderInfo is returned, so
     * writes to it are lost.
     */
    final SubmitOrderInfo getSubmitInfo() {
        return (currentOrder != null && currentOrder.getSubmitOrderInfo() != null)
                ? currentOrder.getSubmitOrderInfo() : new SubmitOrderInfo();
    }

    /**
     * userInfo is refreshed from the order before the editor is opened with the given type and the
     * address settings.
     */
    private void openAddressSelect(int type) {
        userInfo = currentOrder.toOldModelForUserInfo();
        getNavigator();
        FillOrderNavigator.openAddressEditorDynamic(this, type, shouldLocate(),
                currentOrder.getAllAddressByPin().addressTagList, currentOrder.getAllAddressByPin().defaultAddressMsg,
                currentOrder.getAllAddressByPin().defaultAddressTitle,
                currentOrder.getAllAddressByPin().addressIntelligentReminder,
                currentOrder.getAllAddressByPin().isCloseClipboard);
    }

    private void openProductPage(VenderSKUVO vto) {
        onClickEventWithPageId("Neworder_Products", "", OrderUtils.getSkuParam(currentOrder), "SettleAccounts_OrderNew");
        getNavigator().openCommodityPage(this, currentOrder, otcSkuNum, vto);
    }

    /**
     * Never returns null; when there is no data a new empty object is returned, so puts into it
     * are not kept.
     */
    final JDJSONObject getFloorData() {
        return floorData != null && floorData.getData() != null
                ? floorData.getData() : new JDJSONObject();
    }

    /**
     * Each check that shows a dialog, toast or fragment sets isPop, and a set isPop skips the
     * final submit step. Risk info is requested only when every check passes and no union-id sync
     * is started.
     */
    final void submitOrder() {
        boolean isPop = false;
        MtaTracker.getInstance();
        MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                "Neworder_SubmitJoinOrderABTest", OrderUtils.getSubmitFlowParam(currentOrder, submitFlowType));
        if (solidCard) {
            onClickEvent("CardNeworder_Submit", currentOrder.getInvoiceContentsTypeName());
        }
        NewCurrentOrderAddress address = currentOrder.getNewCurrentOrderAddress();
        // An address with no name, mobile, street, province or city counts as missing (dialog type
        // 0); one with all five filled continues to the checks; any mix falls to the edit prompt
        // (dialog type 1).
        if (TextUtils.isEmpty(address.getName()) && TextUtils.isEmpty(address.getMobile())
                && TextUtils.isEmpty(address.getWhere()) && address.getIdProvince() == 0
                && address.getIdCity() == 0) {
            showAddressDialog(0);
            isPop = true;
        } else if (!TextUtils.isEmpty(address.getName()) && !TextUtils.isEmpty(address.getMobile())
                && !TextUtils.isEmpty(address.getWhere()) && address.getIdProvince() != 0
                && address.getIdCity() != 0) {
            // 查找第一个未选择配送时间的商家
            NewCurrentOrder order = currentOrder;
            // Takes the first vendor from venderShipmentList whose delivery time is not selected
            // and that also has a venderSkuList entry. "First" follows the map's key iteration
            // order.
            HashMap<String, Boolean> map = null;
            if (order != null && order.venderShipmentList != null) {
                for (String venderKey : order.venderShipmentList.keySet()) {
                    if (!order.venderShipmentList.get(venderKey).hasSelectedTime && order.venderSkuList != null
                            && order.venderSkuList.get(venderKey) != null) {
                        boolean isSelfVender = order.venderSkuList.get(venderKey).isSelfVender;
                        map = new HashMap<>(10);
                        map.put(venderKey, isSelfVender);
                        break;
                    }
                }
            }
            if (map != null) {
                Iterator<String> iterator = map.keySet().iterator();
                if (iterator.hasNext()) {
                    String venderId = iterator.next();
                    boolean isPick = map.get(venderId);
                    // The ship fragment gets the order flags, payment id and the chosen vendor id
                    // and self-vendor flag. It is shown under the tag "ship", which onShipResult
                    // uses to find it again.
                    Bundle bundle = new Bundle();
                    NewCurrentOrder source = currentOrder;
                    PaymentAndDelivery obj = null;
                    if (source != null) {
                        LastOrderInfo lastOrderInfo = new LastOrderInfo();
                        lastOrderInfo.mainSkuNum = source.mainSkuNum;
                        lastOrderInfo.mUserInfo = source.toOldModelForUserInfo();
                        obj = new PaymentAndDelivery();
                        obj.isPresale = source.getIsPresale();
                        obj.is170 = source.is170();
                        obj.isGiftBuy = source.isGiftbuy();
                        obj.isSolidCard = source.isSolidCard();
                        obj.isYYS = source.isYYS();
                        if (source.payment != null) {
                            obj.paymentTypeId = source.payment.paymentId;
                        }
                        obj.venderId = venderId;
                        obj.setLastOrderInfo(lastOrderInfo);
                        obj.isInternational = source.getIsInternational();
                        obj.isIousBuy = source.isIousBuy();
                        obj.transferJson = source.transferJson;
                        obj.addTransferJson = source.addTransferJson;
                        obj.isRegularBuy = source.isRegularBuy();
                        obj.setDeliverySkuList(source.getDeliverySkuList());
                        obj.isSelfVender = isPick;
                        obj.selfVenderIdString = source.selfVenderIdString;
                    }
                    bundle.putParcelable("paymentAndDelivery", obj);
                    bundle.putParcelable("selfUserAddress", ShipViewHelper.convertToUserAddress(currentOrder));

                    ConfigurableDialogFragment.Builder builder = new ConfigurableDialogFragment.Builder(getSupportFragmentManager());
                    builder.setContentClass(ShipTypeFragment.class);
                    builder.setTag("ship");
                    builder.setDismissListener(new ReceiptFragmentListener(this));
                    builder.setArguments(bundle);
                    builder.build().showDialog();
                }
                isPop = true;
            } else {
                // International orders are checked through floor-data keys: an empty certificate
                // id stops submission first, then an invalid one; both scroll the list to the top.
                if (currentOrder.getIsInternational()) {
                    if (getFloorData().optBoolean("getIEditCertificateIdView().isEmpty")) {
                        if (floorRecyclerView != null) {
                            floorRecyclerView.smoothScrollToPosition(0);
                        }
                        SettlementUiUtils.showConfirmDialog(this, getString(R.string.settlement_certificate_id_is_empty),
                                getString(com.weltetia.common.R.string.alert_comment_discuss_ok));
                        isPop = true;
                    } else if (getFloorData().optBoolean("getIEditCertificateIdView().isIllegalCertificateId()")) {
                        if (floorRecyclerView != null) {
                            floorRecyclerView.smoothScrollToPosition(0);
                        }
                        MtaTracker.getInstance();
                        MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew",
                                OrderUtils.getMtaSkuParam(currentOrder),
                                "Neworder_SubmitOrder_InternationalIDIncorrectExpo", "");
                        SettlementUiUtils.showConfirmDialog(this, getString(R.string.settlement_certificate_id_length_error),
                                getString(com.weltetia.common.R.string.alert_comment_discuss_ok));
                        isPop = true;
                    }
                }
                if (!isPop) {
                    // The license dialog, when required, takes precedence over the presale phone
                    // checks.
                    if (LicenseFloor.isShowLicenseDialog(currentOrder.buyLicense, getFloorData())) {
                        boolean isForeignOverSea = currentOrder.getNewCurrentOrderAddress().isForeignOverSea;
                        LicenseDialogHelper.showLicenseDialog(this, currentOrder.buyLicense, isForeignOverSea,
                                OrderUtils.getMtaSkuParam(currentOrder), new LicenseFloorClickListener(this));
                        isPop = true;
                    } else {
                        String presalePhone = getFloorData().optString("presale.Phone");
                        NewCurrentOrder presaleOrder = currentOrder;
                        boolean phoneError = false;
                        // For presale orders an empty trimmed phone is an error, and so is a
                        // length that differs from checkNum when checkNum is above 0. Example:
                        // checkNum 11 with "12345" (length 5) is rejected; checkNum 0 accepts any
                        // non-empty value.
                        if (presaleOrder != null && presaleOrder.getIsPresale()) {
                            String trimmedPhone = presalePhone == null ? null : presalePhone.trim();
                            if (trimmedPhone == null || TextUtils.isEmpty(trimmedPhone)) {
                                SettlementUiUtils.showConfirmDialog(this,
                                        getResources().getString(R.string.fill_order_address_mobile_intercept_empty_error_hint),
                                        getResources().getString(com.weltetia.common.R.string.alert_comment_discuss_ok));
                                MtaTracker.getInstance();
                                MtaTracker.sendExposure(FillOrderMtaUtil.class.getSimpleName(), "SettleAccounts_OrderNew",
                                        OrderUtils.getPresaleMtaParam(presaleOrder),
                                        "Neworder_SubmitOrder_PresellPhoneNoIncorrectPopupExpo", "");
                                phoneError = true;
                            } else if (presaleOrder.submitOrderPhoneMap != null
                                    && presaleOrder.submitOrderPhoneMap.checkNum > 0
                                    && presaleOrder.submitOrderPhoneMap.checkNum != trimmedPhone.length()) {
                                SettlementUiUtils.showConfirmDialog(this,
                                        getResources().getString(R.string.fill_order_address_mobile_intercept_length_error_hint),
                                        getResources().getString(com.weltetia.common.R.string.alert_comment_discuss_ok));
                                MtaTracker.getInstance();
                                MtaTracker.sendExposure(FillOrderMtaUtil.class.getSimpleName(), "SettleAccounts_OrderNew",
                                        OrderUtils.getPresaleMtaParam(presaleOrder),
                                        "Neworder_SubmitOrder_PresellPhoneNoIncorrectPopupExpo", "");
                                phoneError = true;
                            }
                        }
                        if (phoneError) {
                            isPop = true;
                        } else {
                            // A presale order that needs verification must have the
                            // "presale.Switch" floor value on; otherwise a presale dialog is
                            // queued instead of submitting.
                            boolean needPresaleSwitch = com.jd.lib.settlement.fillorder.mta.OrderUtils.needsVerification(currentOrder.presaleCanRefund,
                                    currentOrder.getPayStepType());
                            if (currentOrder.getIsPresale() && needPresaleSwitch
                                    && !getFloorData().optBoolean("presale.Switch")) {
                                post(new PresellDialogRunnable(this));
                                isPop = true;
                            } else {
                                // The presale phone from the floor becomes the notify mobile
                                // before the later gift and dream-buy checks run.
                                currentOrder.setNotifyMobile(presalePhone);
                                // Gift orders need both a sender name and a sender mobile.
                                if (giftBuy) {
                                    String name = currentOrder.getGiftSenderConsigneeName();
                                    if (TextUtils.isEmpty(currentOrder.getGiftSenderConsigneeMobile())
                                            || TextUtils.isEmpty(name)) {
                                        SettlementUiUtils.showCenterToast(
                                                getResources().getString(R.string.settlement_fill_order_sender_info_is_empty));
                                        isPop = true;
                                    }
                                }
                                // The dream-buy license dialog is shown only when no earlier check
                                // fired and the floor switch is still off.
                                if (!isPop && currentOrder.dreamBuyLicense != null && !floorData.isDreamPresaleSwitch) {
                                    LicenseDialogHelper.showDreamBuyDialog(this, currentOrder.dreamBuyLicense,
                                            new DreamPresaleFloorClickListener(this));
                                    isPop = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            showAddressDialog(1);
            isPop = true;
        }
        if (!isPop) {
            // With a stored usid it is copied into the order. Without one, the union ids are read
            // from configuration; if unionId is non-null, cps is started with a runnable and the
            // method returns without requesting risk info here.
            if (OpenAppJumpController.usid != null) {
                currentOrder.setUsid(OpenAppJumpController.usid);
            } else {
                OpenAppJumpController.unionId = Configuration.getProperty("unionId");
                OpenAppJumpController.subunionId = Configuration.getProperty("subunionId");
                if (OpenAppJumpController.unionId != null) {
                    OpenAppJumpController.cps(new UsidSyncRunnable(this), true);
                    return;
                }
            }
            getPresenter().loadRiskInfo();
        }
    }

    private void submitOrderAgain() {
        submitOrder();
    }

    /**
     * Lets dialog fragments route their results through this activity's onActivityResult.
     */
    @Override
    public final void onResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.D) {
            Log.d(TAG, "resultCode -->> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are checked first; only codes not listed below reach the result-code
        // switch in the final branch.
        if (requestCode == 111) {
            // Card capture results go to the JDCardBindFragment inside the "jd_card_bind" dialog
            // fragment, if present.
            Fragment jdCardFragment = getSupportFragmentManager().findFragmentByTag("jd_card_bind");
            if (jdCardFragment instanceof ConfigurableDialogFragment) {
                Fragment fragment = ((ConfigurableDialogFragment) jdCardFragment).getContentFragment();
                if (fragment instanceof JDCardBindFragment) {
                    ((JDCardBindFragment) fragment).handleCaptureResult(111, data);
                }
            }
        } else if (requestCode == 110) {
            onShipResult(2000, data);
        } else if (requestCode == 112) {
            onShipResult(3000, data);
        } else if (requestCode == 109) {
            onShipResult(1100, data);
        } else if (requestCode == 234) {
            // After the coupon page the coupon dialog fragment is closed and the order is reset,
            // cleared and reloaded through loadAddressData(false).
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("coupon");
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
            getPresenter().resetOrder();
            getPresenter().clearOrder();
            loadAddressData(false);
        } else if (8215 == requestCode) {
            if (Log.D) {
                Log.d(TAG, "JDPLUS_REQUEST_CODE \u8fd4\u56de\u7ed3\u7b97\u5237\u65b0");
            }
            getPresenter().unregisterOrderListener();
        } else if (1101 == requestCode && 1000 == resultCode && data != null) {
            UserInfo address = data.getParcelableExtra(UserInfo.class.getSimpleName());
            if (null != address && null != address.getUserAddress()) {
                UserAddress userAddress = address.getUserAddress();
                currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeName = userAddress.getName();
                currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeMobile = userAddress.getMobile();
                currentOrder.getNewCurrentOrderAddress().giftSenderConsigneeMobileReal = userAddress.mobileReal;
                currentOrder.setSenderId(String.valueOf(userAddress.id));
                updateOrderState(false);
                modifyReceiverData();
            }
        } else if (8345 == requestCode) {
            // The order is reset only when isRefreshUrl accepts the plus URL; it is cleared and
            // reloaded in every case.
            if (currentOrder != null && currentOrder.yunfeiPlus != null) {
                String plusUrl = currentOrder.yunfeiPlus.plusUrl;
                if (TextFormatUtils.isRefreshUrl(currentOrder, plusUrl)) {
                    getPresenter().resetOrder();
                }
            }
            getPresenter().clearOrder();
            loadAddressData(false);
        } else if (1001 == requestCode) {
            // New cart data from the cart page replaces cartProductInfo and the seckill and OTC
            // lists, then the order is reset, cleared, given the new product info and reloaded.
            // cartChanged makes the next showOrder skip its floor-manager popup.
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle_cart_data");
                if (bundle != null) {
                    cartChanged = true;
                    cartProductInfo = bundle.getParcelable("selectedCartResponseInfo");
                    isSpecial = bundle.getBoolean("isSpecial");
                    currentOrder.miaoShaSkuList = bundle.getString("cartAllSelectedSkuids");
                    currentOrder.otcSkuList = bundle.getString("OTCSkuList");
                    otcSkuNum = bundle.getInt("otcSkuNum");
                    getPresenter().resetOrder();
                    getPresenter().clearOrder();
                    getPresenter().updateProductInfo(cartProductInfo);
                    loadAddressData(false);
                }
            }
        } else {
            // 接受修改完地址的数据
            if (data != null) {
                try {
                    // Any returned UserInfo replaces userInfo. A SelfUserAddress marks the order
                    // as a pick address and copies its recommend flag; any other address clears
                    // both. Exceptions here are only printed in debug.
                    UserInfo updateUserInfo = data.getParcelableExtra(UserInfo.class.getSimpleName());
                    if (updateUserInfo != null) {
                        userInfo = updateUserInfo;
                        UserAddress address = updateUserInfo.getUserAddress();
                        if (address != null && address instanceof SelfUserAddress) {
                            //自提地址
                            currentOrder.isPickAddress = true;
                            currentOrder.getNewCurrentOrderAddress().isPickAddress = true;
                            currentOrder.isRecommendPick = ((SelfUserAddress) address).isRecommendAddress;
                        } else {
                            currentOrder.isPickAddress = false;
                            currentOrder.getNewCurrentOrderAddress().isPickAddress = false;
                            currentOrder.isRecommendPick = false;
                        }
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
            // Only result codes 0 and 10 break out of the switch and set submitFlowType to 2
            // below; every other case returns first. Cases that read data expect it to be
            // non-null.
            switch (resultCode) {
                case -1000:
                    // A -1000 result closes the page only if no order has loaded yet.
                    if (!dataLoaded) {
                        finish();
                    }
                    return;
                case 0:
                    break;
                // Payment result: stores the AI-predict flag and payment id (-1 if absent), marks
                // a second save and reloads the order amount.
                case 3: {
                    updateOrderState(false);
                    retractFrom = 0;
                    currentOrder.isNotSupportAiPredict = data.getBooleanExtra("isNotSupportAiPredict", false);
                    int paymentId = data.getIntExtra("paymentId", -1);
                    currentOrder.payment.paymentId = paymentId;
                    currentOrder.isSecondSave = true;
                    getPresenter().loadOrderAmount();
                    return;
                }
                // Invoice result: the saved invoice JSON goes into the order before invoice info
                // is reloaded.
                case 4: {
                    updateOrderState(false);
                    retractFrom = 0;
                    String invoiceInfoSaveJson = data.getStringExtra("InvoiceSaveInfo");
                    if (currentOrder != null) {
                        currentOrder.invoiceSaveJson = invoiceInfoSaveJson;
                    }
                    getPresenter().loadInvoiceInfo();
                    return;
                }
                // Coupon result: password settings are copied only when isReSetPassWord is true.
                // isConfirm picks submitFlowType 1 and marks the order for a sync from confirmed
                // coupons; otherwise it is 2.
                case 5: {
                    updateOrderState(false);
                    retractFrom = 0;
                    NewCurrentOrder nco = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
                    boolean isReSetPassWord = data.getBooleanExtra("isReSetPassWord", false);
                    boolean isConfirm = data.getBooleanExtra("isConfirm", false);
                    if (isReSetPassWord) {
                        currentOrder.setIsOpenPaymentPassword(nco.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = nco.isShortPwd;
                        currentOrder.inputPasswordExplain = nco.inputPasswordExplain;
                    }
                    if (isConfirm) {
                        submitFlowType = 1;
                        currentOrder.mSyncCurrentOrderFromConfirmCoupon = true;
                    } else {
                        submitFlowType = 2;
                    }
                    currentOrder.mGiftType = data.getIntExtra("giftType", 0);
                    getPresenter().unregisterOrderListener();
                    return;
                }
                case 6: {
                    updateOrderState(false);
                    retractFrom = 0;
                    NewCurrentOrder nco = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
                    if (data.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(nco.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = nco.isShortPwd;
                        currentOrder.inputPasswordExplain = nco.inputPasswordExplain;
                    }
                    currentOrder.mGiftType = data.getIntExtra("giftType", 0);
                    getPresenter().unregisterOrderListener();
                    return;
                }
                // Another coupon/gift page result: copies password settings when asked, merges the
                // returned order with parseNewModelForYouHuiLipinPage and reloads coupons.
                case 7: {
                    updateOrderState(false);
                    NewCurrentOrder newCurrentOrder = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
                    if (data.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(newCurrentOrder.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = newCurrentOrder.isShortPwd;
                        currentOrder.inputPasswordExplain = newCurrentOrder.inputPasswordExplain;
                    }
                    submitFlowType = 2;
                    currentOrder.parseNewModelForYouHuiLipinPage(newCurrentOrder);
                    getPresenter().loadCoupons();
                    return;
                }
                // Password settings are always copied here, so the returned order must be present;
                // the flow then falls through to submitFlowType 2.
                case 10: {
                    NewCurrentOrder newCurrentOrder = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
                    currentOrder.setIsOpenPaymentPassword(newCurrentOrder.getIsOpenPaymentPassword());
                    currentOrder.isShortPwd = newCurrentOrder.isShortPwd;
                    currentOrder.inputPasswordExplain = newCurrentOrder.inputPasswordExplain;
                    currentOrder.mGiftType = data.getIntExtra("giftType", 0);
                    break;
                }
                // Freight risk list from the result is applied to the order before delivery info
                // is reloaded.
                case 11: {
                    updateOrderState(false);
                    retractFrom = 0;
                    List risks = (List) data.getSerializableExtra("freightRiskList");
                    com.jd.lib.settlement.fillorder.mta.OrderUtils.applyFreightRisks(currentOrder, risks);
                    getPresenter().loadDeliveryInfo();
                    return;
                }
                // Gift result: replaces all gift info with the returned order's, then reloads gift
                // info.
                case 12: {
                    updateOrderState(false);
                    NewCurrentOrder returnedOrder = (NewCurrentOrder) data.getSerializableExtra("ExtraNewCurrentOrder");
                    if (data.getBooleanExtra("isReSetPassWord", false)) {
                        currentOrder.setIsOpenPaymentPassword(returnedOrder.getIsOpenPaymentPassword());
                        currentOrder.isShortPwd = returnedOrder.isShortPwd;
                        currentOrder.inputPasswordExplain = returnedOrder.inputPasswordExplain;
                    }
                    currentOrder.setAllGiftInfo(returnedOrder.getAllGiftInfo());
                    currentOrder.mGiftType = data.getIntExtra("giftType", 0);
                    getPresenter().loadGiftInfo();
                    return;
                }
                case 107:
                    retractFrom = 0;
                    return;
                // Shipment result: stores the returned shipment JSON as a second save and reloads
                // pay info; with no order nothing is reloaded.
                case 108:
                    updateOrderState(false);
                    retractFrom = 0;
                    if (currentOrder != null) {
                        currentOrder.isSecondSave = true;
                        currentOrder.shipmentJson = data.getStringExtra("shipmentSaveInfo");
                        getPresenter().loadPayInfo();
                    }
                    return;
                case 115: {
                    //设置京豆参数
                    int jdBeanCount = data.getIntExtra("USE_JD_BEAN_COUNT", 0);
                    // A count above 0 turns bean use on; 0 or a missing extra turns it off.
                    boolean isUseBean = jdBeanCount > 0;
                    getPresenter().updatePrice(isUseBean, jdBeanCount);
                    return;
                }
                case 318:
                    if (Log.D) {
                        Log.d(TAG, "MODIFY_SERVICE_CODE \u8fd4\u56de\u7ed3\u7b97\u5237\u65b0");
                    }
                    getPresenter().unregisterOrderListener();
                    return;
                case 717:
                    if (data.getBooleanExtra("isPlusBack", false)) {
                        getPresenter().unregisterOrderListener();
                    }
                    return;
                // Address result: retractFrom comes from the extra (0 without data), the floors
                // and receiver data refresh, pick-address tags turn AI prediction off, and later
                // area-change events report mode 2.
                case 1000:
                    if (data != null) {
                        retractFrom = data.getIntExtra("retract_dialog_update_address", 0);
                    } else {
                        retractFrom = 0;
                    }
                    updateOrderState(false);
                    modifyReceiverData();
                    if (currentOrder.pickAddressTag) {
                        currentOrder.isNotSupportAiPredict = true;
                    }
                    skuPopupMode = 2;
                    return;
                // Password result: a non-empty password is stored, and the order is submitted
                // again whenever data is present.
                case 1002:
                    retractFrom = 0;
                    if (data != null) {
                        String inputPassWord = data.getStringExtra("passwordText");
                        if (!TextUtils.isEmpty(inputPassWord)) {
                            currentOrder.setPayPasswordValue(inputPassWord);
                        }
                        submitOrderAgain();
                    }
                    return;
                default:
                    return;
            }
            submitFlowType = 2;
        }
    }

    @Override
    public final void goToOrderList() {
        DeepLinkOrderCenterHelper.startOrderList(this);
        post(refreshRunnable, 1000);
    }

    /**
     * Falls back to the order list when there is no order id.
     */
    @Override
    public final void goToOrderDetail() {
        SubmitOrderInfo info = currentOrder.getSubmitOrderInfo();
        if (info != null && !TextUtils.isEmpty(info.orderId)) {
            DeepLinkOrderCenterHelper.startOrderDetail(this, info.orderId);
            post(refreshRunnable, 1000);
        } else {
            goToOrderList();
        }
    }

    /**
     * An incomplete address only shows a toast and sends a failure event with the address key. A
     * complete one is parsed into the order, sent to the presenter and followed by an order
     * refresh.
     */
    final void modifyReceiverData() {
        if (Log.D) {
            Log.d(TAG, "modifyReceiverData -->> ");
        }

        if (SettlementUiUtils.isAddressIncomplete(userInfo)) {
            SettlementUiUtils.showToast(this, getString(R.string.settlement_fill_order_update_address_failed));
            onClickEventWithPageId("Neworder_ChangeAddFailToast", SettlementUiUtils.buildAddressKey(userInfo), "",
                    "SettleAccounts_OrderNew");
        } else {
            currentOrder.parseOldModelForUserInfo(userInfo);
            if (userInfo != null) {
                getPresenter().updateUserInfo(userInfo);
            }
            getPresenter().refreshOrder();
        }
    }

    /**
     * Only the first matching condition raises a popup, in this order: address change, wrong area,
     * big-item change, area-item change, stock status 1, Sam item change, bean error. Example: an
     * order with both a wrong area and a Sam item change raises only 2007.
     */
    final void checkPopups() {
        if (addressChangeFlag) {
            stateHandler.onIndexSelected(2000);
        } else if (currentOrder.isAreaWrong()) {
            stateHandler.onIndexSelected(2007);
        } else if (currentOrder.isChangeBigItemResult()) {
            stateHandler.onIndexSelected(2006);
        } else if (currentOrder.isAreaItemChangeFlag()) {
            stateHandler.onIndexSelected(2005);
        } else if (stockStatus == 1) {
            // The stock popup is skipped while another guarded dialog is showing or the stored
            // code is 2000.
            if (!dialogShowing && popupCodeUnused != 2000) {
                popupCodeUnused = 2010;
                stateHandler.onIndexSelected(popupCodeUnused);
            }
        } else if (currentOrder.isSamItemChangeFlag()) {
            stateHandler.onIndexSelected(2013);
        } else if (currentOrder.getJdbeanerror() == 1) {
            checkBeanError();
        }
    }

    final void showFloorStatus(int floorType) {
        getFloorView().setFloorIndex(floorType);
    }

    /**
     * Codes 1000 and 1005 return their own dialogs directly; codes 1001, 1003 and 1004 build a
     * BaseOrderDialog that is turned into a Dialog at the end, and any other code returns null.
     */
    private Dialog createPopupDialog(int callFlag) {
        String orderMessage = getResources().getString(R.string.settlement_fill_order_no_stock_all);
        String noStockProductMessage = getResources().getString(R.string.settlement_fill_order_no_stock_product);
        String message = currentOrder.getSubmitOrderInfo().getNoStockTitle();
        DialogEntity dialogEntity = new DialogEntity();
        String mtaPageId;
        BaseOrderDialog baseOrderDialog;
        switch (callFlag) {
            case 1000:
                return CouponDialogHelper.createCouponDialog(this, currentOrder, new SecurityCheckCallback(this));
            case 1001:
                // Part-out-of-stock has three forms: a retract dialog with the dialogCallback when
                // the order relies on submit stock, a no-stock dialog when the submit info asks to
                // go back to the cart, and otherwise a retract dialog wired to cart updates.
                dialogEntity.titleText = TextUtils.isEmpty(message) ? noStockProductMessage : message;
                if (currentOrder != null && currentOrder.isRelySubmitNoStock()) {
                    dialogEntity.leftText = getLeftButtonText();
                    dialogEntity.rightText = getResources().getString(R.string.settlement_fill_order_retract_cart);
                    baseOrderDialog = new RetractDialog(this, currentOrder, dialogEntity, dialogCallback);
                } else if (isRebackShoppingCart()) {
                    dialogEntity.leftText = getLeftButtonText();
                    // In this branch isRebackShoppingCart() is true, so with an empty message the
                    // title is the main-product-gift text; a non-empty message is used as is.
                    dialogEntity.titleText = TextUtils.isEmpty(message)
                            ? isRebackShoppingCart() ? getResources().getString(R.string.settlement_fill_order_mainproduct_gift_no_stock)
                            : getResources().getString(R.string.settlement_fill_order_no_stock_product) : message;
                    baseOrderDialog = new NoStockDialog(this, currentOrder, dialogEntity);
                } else {
                    dialogEntity.leftText = getResources().getString(R.string.settlement_fill_order_change_addr_button_str);
                    dialogEntity.rightText = getResources().getString(R.string.settlement_fill_order_retract_cart);
                    baseOrderDialog = new RetractDialog(this, currentOrder, dialogEntity, cartProductInfo,
                            createUpdateListener(), this);
                }
                mtaPageId = "Neworder_PartOutofStock_Popup";
                break;
            // 全部没货
            case 1003:
                // All out of stock: the order's noStockTitle wins over the default text, and no
                // exposure is sent because the page id is empty.
                dialogEntity.leftText = getLeftButtonText();
                dialogEntity.titleText = !TextUtils.isEmpty(currentOrder.noStockTitle) ? currentOrder.noStockTitle : orderMessage;
                baseOrderDialog = new NoStockDialog(this, currentOrder, dialogEntity);
                mtaPageId = "";
                break;
            // 单品没货
            case 1004:
                // Single-item out of stock uses OutOfStockDialog2 with the source type kept from
                // launch.
                dialogEntity.leftText = getResources().getString(R.string.settlement_fill_order_change_addr_button_str);
                dialogEntity.rightText = getLeftButtonText();
                dialogEntity.titleText = !TextUtils.isEmpty(currentOrder.noStockTitle) ? currentOrder.noStockTitle : orderMessage;
                baseOrderDialog = new OutOfStockDialog2(this, currentOrder, dialogEntity, currentOrder.mSourceTypeTemp);
                mtaPageId = "Neworder_OutofStock_Popup";
                break;
            case 1005: {
                NewCurrentOrder order = currentOrder;
                // The real-name title falls back to a resource text when the order's tip is empty.
                RealNameCheckCallback realNameCallback = new RealNameCheckCallback(this);
                DialogEntity dialogEntity1 = new DialogEntity();
                dialogEntity1.leftText = getResources().getString(R.string.settlement_public_cancel);
                dialogEntity1.rightText = getResources().getString(R.string.settlement_fill_order_jdbean_realname);
                String tip = order.tip;
                dialogEntity1.titleText = TextUtils.isEmpty(tip)
                        ? getResources().getString(R.string.settlement_fill_order_jdbean_realname_title) : tip;
                return new JdBeanRealNameDialog(this, order, dialogEntity1, realNameCallback).createDialog();
            }
            default:
                mtaPageId = "";
                baseOrderDialog = null;
                break;
        }
        Dialog dialog;
        if (baseOrderDialog != null) {
            dialog = baseOrderDialog.createDialog();
            // Exposure parameters depend on the page id: the commodity key for single-item out of
            // stock, commodity ids for part out of stock, and empty for any other named id.
            if (!TextUtils.isEmpty(mtaPageId)) {
                ArrayList<OrderCommodity> commodities = baseOrderDialog.getCommodities();
                String params = "";
                if ("Neworder_OutofStock_Popup".equals(mtaPageId)) {
                    params = SettlementOrderUtils.buildCommodityKey(currentOrder.mSourceType, commodities);
                } else if ("Neworder_PartOutofStock_Popup".equals(mtaPageId)) {
                    params = SettlementOrderUtils.buildCommodityIds(commodities);
                }
                MtaTracker.getInstance();
                MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                        mtaPageId, params);
            }
        } else {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Activity.showDialog builds a dialog per id once and reuses it, so onPrepareDialog refreshes
     * the contents that change between shows. Codes 1001, 1003 and 1004 also block outside-touch
     * cancel, and 1003 adds a back-key listener.
     */
    @Override
    protected Dialog onCreateDialog(int callFlag) {
        Dialog dialog;
        switch (callFlag) {
            case 1000:
                dialog = createPopupDialog(callFlag);
                markDialogShown(dialog);
                break;
            case 1001:
                dialog = createPopupDialog(1001);
                setNotCancelable(dialog);
                markDialogShown(dialog);
                break;
            case 1002: {
                // The short or long password flag decides which click event is sent after the
                // dialog is built.
                boolean isShortPwd = currentOrder.isShortPwd;
                dialog = new SecurityPasswordDialog(this, currentOrder.getInterruptTime(),
                        currentOrder.getShowSecurityMessage(), currentOrder.inputPasswordExplain,
                        currentOrder.isShortPwd, new PasswordDialogHandler()).createDialog();
                markDialogShown(dialog);
                if (isShortPwd) {
                    onClickEventWithPageId("Neworder_ShortPassword", "SettleAccounts_OrderNew");
                } else {
                    onClickEventWithPageId("Neworder_LongPassword", "SettleAccounts_OrderNew");
                }
                break;
            }
            case 1003:
                dialog = createPopupDialog(1003);
                if (dialog != null) {
                    dialog.setOnKeyListener(new ActivityBackKeyListener(this, dialog));
                }
                setNotCancelable(dialog);
                markDialogShown(dialog);
                break;
            case 1004:
                dialog = createPopupDialog(1004);
                setNotCancelable(dialog);
                markDialogShown(dialog);
                break;
            case 1005:
                dialog = createPopupDialog(callFlag);
                markDialogShown(dialog);
                break;
            default:
                dialog = super.onCreateDialog(callFlag);
                break;
        }
        return dialog;
    }

    /**
     * Runs before each reuse of a cached dialog: 1001 reloads its list, and 1004 also replaces its
     * message with the current noStockTitle or the default text.
     */
    @Override
    protected void onPrepareDialog(int callFlag, Dialog dialog, Bundle args) {
        if (dialog != null) {
            switch (callFlag) {
                case 1001:
                    if (dialog instanceof JDCheckDialog) {
                        fillDialogList((JDCheckDialog) dialog, com.jd.lib.settlement.fillorder.mta.OrderUtils.noStockCommodities(currentOrder));
                    }
                    break;
                case 1004:
                    if (dialog instanceof JDCheckDialog) {
                        JDCheckDialog checkDialog = (JDCheckDialog) dialog;
                        //替换部分没货message
                        checkDialog.messageView.setText(TextUtils.isEmpty(currentOrder.noStockTitle)
                                ? getResources().getString(R.string.settlement_fill_order_no_stock_all) : currentOrder.noStockTitle);
                        fillDialogList(checkDialog, com.jd.lib.settlement.fillorder.mta.OrderUtils.noStockCommodities(currentOrder));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static void setNotCancelable(Dialog dialog) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Ignores null. Any tracked dialog sets dialogShowing and gets the activity's dismiss
     * listener.
     */
    private void markDialogShown(Dialog dialog) {
        if (dialog != null) {
            dialogShowing = true;
            dialog.setOnDismissListener(new ActivityDismissListener(this));
        }
    }

    /**
     * The list is replaced only when the adapter is a MySimpleAdapter and the new list is
     * non-empty; an empty list keeps the old rows.
     */
    private static void fillDialogList(JDCheckDialog checkDialog, ArrayList<OrderCommodity> commodityList) {
        ListView listView = checkDialog.listView;
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && adapter instanceof MySimpleAdapter && commodityList != null
                    && !commodityList.isEmpty()) {
                MySimpleAdapter simpleAdapter = (MySimpleAdapter) adapter;
                simpleAdapter.setData(commodityList);
                simpleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creating the listener already sets retractFrom to 1001.
     */
    final RetractCartListener createUpdateListener() {
        return new RetractCartListener();
    }

    /**
     * Puts the stored cart string back into the order before unregistering the order listener.
     */
    @Override
    public final void reloadWithCartStr() {
        currentOrder.setCartStr(cartStr);
        getPresenter().unregisterOrderListener();
    }

    /**
     * Removes the queued refresh and hide runnables, clears both floor builders and the adapter,
     * resets the FloorManager singleton and turns off the static page flags set at startup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        SettlementUtil.clearAllFunctionId();

        Handler handler = getHandler();
        if (handler != null) {
            if (refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
            }
            if (hideAddressRunnable != null) {
                handler.removeCallbacks(hideAddressRunnable);
            }
        }

        if (defaultFloorPresenter != null) {
            defaultFloorPresenter.clearFloors();
        }
        if (alternateFloorPresenter != null) {
            alternateFloorPresenter.clearFloors();
        }
        if (floorAdapter != null) {
            floorAdapter.onDestroy();
        }
        FloorManager.getInstance().reset();

        if (navigator != null) {
            navigator.clearFragmentListener();
        }

        if (themeListener != null) {
            ThemeTitleHelper.removeThemeTitleChangeListener(themeListener);
        }
        SettlementOrderUtils.pageActive = false;
        SettlementOrderUtils.orderLoading = false;
        FeatureSwitches.enabled = false;

        MessageAuthUtils.release();
    }

    // 返回时若有秒杀或促销倒计时则弹倒计时提示，否则弹确认对话框
    final void handleBack() {
        // With isCancelBackShowMsg 1 the page closes at once; otherwise the remaining seckill and
        // promotion seconds decide between a confirm dialog and a countdown dialog.
        if (currentOrder == null) {
            onTitleBack();
        } else {
            onClickEventWithPageId("Neworder_Back", "" + currentOrder.isCancelBackShowMsg,
                    OrderUtils.getSkuParam(currentOrder), "SettleAccounts_OrderNew");
            if (1 == currentOrder.isCancelBackShowMsg) {
                onTitleBack();
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Remaining seconds are the server time minus the seconds since its timestamp,
                // with negative elapsed time counted as 0. Example: miaoShaTime 60 with a
                // timestamp taken 20 s ago leaves 40.
                long miaoShaTgDuration = (currentTimeMillis - currentOrder.miaoShaTimeStamp) / 1000L;
                long i_miaoShaCountDown = currentOrder.miaoShaTime - (miaoShaTgDuration > 0L ? miaoShaTgDuration : 0L);

                long promotionTgDuration = (currentTimeMillis - currentOrder.promotionTimeStamp) / 1000L;
                long i_promotionCountDown = currentOrder.promotionTime - (promotionTgDuration > 0L ? promotionTgDuration : 0L);

                // When neither countdown is still running, a back confirmation is shown, using the
                // order's back message or a default one.
                if (i_miaoShaCountDown <= 0L && i_promotionCountDown <= 0L) {
                    String backMessage = TextUtils.isEmpty(currentOrder.getBackMessage())
                            ? getString(R.string.fill_order_back_prompt) : currentOrder.getBackMessage();
                    try {
                        JDDialog jdDialog2 = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, backMessage,
                                getString(R.string.settlement_fill_order_dialog_cancel), getString(R.string.fill_order_dialog_ok));
                        if (!dialogShowing) {
                            dialogShowing = true;
                            jdDialog2.setOnDismissListener(new FlagResetDismissListener(this));
                            jdDialog2.setOnRightButtonClickListener(new BackYesClickListener(this, jdDialog2));
                            jdDialog2.setOnLeftButtonClickListener(new BackNoClickListener(this, jdDialog2));
                            jdDialog2.show();
                        }
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Picks the running countdown, or the smaller of the two when both run.
                    // Example: seckill 40 and promotion 25 gives 25; seckill 0 and promotion 25
                    // gives 25; seckill 40 and promotion 0 keeps 40.
                    if (i_miaoShaCountDown <= 0L || i_promotionCountDown > 0L) {
                        if (i_promotionCountDown > 0L && i_miaoShaCountDown <= 0L) {
                            i_miaoShaCountDown = i_promotionCountDown;
                        } else if (i_miaoShaCountDown > i_promotionCountDown) {
                            i_miaoShaCountDown = i_promotionCountDown;
                        }
                    }
                    new CountdownDialog(this, currentOrder.promotionTimeMsg, i_miaoShaCountDown).show();
                }
            }
        }
    }

    /**
     * Raises code 2002 only for a bean error (jdbeanerror 1) and only while the stored code is
     * neither 2000 nor 2001.
     */
    final void checkBeanError() {
        if (popupCodeUnused != 2000 && popupCodeUnused != 2001 && currentOrder.getJdbeanerror() == 1) {
            popupCodeUnused = 2002;
            stateHandler.onIndexSelected(popupCodeUnused);
        }
    }

    @Override
    public final void onUserAddressSelected(UserAddress userAddress) {
        // Proceeds only when the address converts to UserInfo; that conversion is run again for
        // the assignment.
        if (AddressUtil.getUpdateUserInfo(userAddress) != null) {
            userInfo = AddressUtil.getUpdateUserInfo(userAddress);
            modifyReceiverData();
        }
    }

    /**
     * The cart sync neither notifies nor applies effects; refer "7" is added only for
     * immediate-buy orders that support a sub-cart. Without a listener the default
     * SyncCartListener handles the result.
     */
    private void syncCart(HttpGroup.OnCommonListener l) {
        CartRequest request = new CartRequest();
        request.isNotify = false;
        request.isEffect = false;
        if (currentOrder.isSupportImmediatelyBuySubCart && currentOrder.immediatelyBuy) {
            request.refer = "7";
        }
        request.setLoadingViewRoot(rootLayout);
        if (l != null) {
            ShoppingBaseController.syncCart(this, request, l);
        } else {
            ShoppingBaseController.syncCart(this, request,
                    new ShoppingBaseController.ShoppingHttpListener(new SyncCartListener()));
        }
    }

    @Override
    public final void onAddressChanged(UserAddress address) {
        getNavigator();
        FillOrderNavigator.openAddressEditorWithAddress(this, currentOrder, address,
                currentOrder.getAllAddressByPin().addressTagList,
                currentOrder.getAllAddressByPin().defaultAddressMsg, currentOrder.getAllAddressByPin().defaultAddressTitle,
                currentOrder.getAddressTagInfo());
    }

    /**
     * Sends the edit event and asks the presenter to update the address; if that throws, the
     * address editor is opened for the same address instead.
     */
    private void editAddress(boolean isClickAddress) {
        onClickEvent("NeworderAddress_Edit");
        UserAddress address = OrderUtils.toUserAddress(currentOrder.getNewCurrentOrderAddress());
        try {
            getPresenter().updateOrderAddress(currentOrder, address, isClickAddress);
        } catch (Exception e) {
            onAddressChanged(address);
        }
    }

    /**
     * Only statuses 11, 12 and 13 are handled; 13 dismisses the current dialog first.
     */
    @Override
    public final void onStatusChanged(int toStatus) {
        if (11 == toStatus) {
            handleStatusCode(toStatus);
        } else if (13 == toStatus) {
            dismissDialog();
            handleStatusCode(toStatus);
        } else if (12 == toStatus) {
            handleStatusCode(toStatus);
        }
    }

    /**
     * For 11, the order's submit mode switch "1", or the child order's when the order's is not
     * "1", selects updateOrderState(false); otherwise true. Statuses 12 and 13 always pass true.
     */
    private void handleStatusCode(int toStatus) {
        switch (toStatus) {
            case 11: {
                boolean newMode = false;
                if (currentOrder != null) {
                    newMode = TextUtils.equals(currentOrder.getSubmitModeSwitch(), "1");
                    if (!newMode) {
                        SubmitChildOrderInfo childInfo = currentOrder.getSubmitChildOrderInfo();
                        newMode = childInfo != null && TextUtils.equals(childInfo.getSubmitModeSwitch(), "1");
                    }
                }
                if (newMode) {
                    updateOrderState(false);
                } else {
                    updateOrderState(true);
                }
                break;
            }
            case 12:
            case 13:
                updateOrderState(true);
                break;
            default:
                break;
        }
    }

    /**
     * Queues the visibility change instead of applying it inline.
     */
    private void setViewVisibility(View v, int visibility) {
        post(new SetVisibilityRunnable(this, v, visibility));
    }

    /**
     * True when the address data opens location or forceLocate is set.
     */
    final boolean shouldLocate() {
        return (currentOrder != null && currentOrder.getAllAddressByPin().isOpenLocate) || forceLocate;
    }

    @Override
    public final void onPinAddressLoaded(AllAddressByPin data) {
        post(new AddressListRunnable(this, data));
    }

    /**
     * Any special purchase flow (gift, 170, solid card, app link, presale, immediate, ious or easy
     * buy) gets the "previous page" label; a normal order gets the "back to cart" label.
     */
    private String getLeftButtonText() {
        String mLeftButtonText = "";
        if (currentOrder.isGiftbuy() || currentOrder.is170() || currentOrder.isSolidCard()
                || currentOrder.getIsOpenApp() || currentOrder.getIsPresale() || currentOrder.getIsImmediateOrder()
                || currentOrder.isIousBuy() || currentOrder.isEasyBuy()) {
            mLeftButtonText = getResources().getString(R.string.settlement_previous_page);
        }
        return TextUtils.isEmpty(mLeftButtonText) ? getResources().getString(R.string.settlement_fill_order_button_reback) : mLeftButtonText;
    }

    private boolean isRebackShoppingCart() {
        return currentOrder != null
                && currentOrder.getSubmitOrderInfo() != null
                && currentOrder.getSubmitOrderInfo().isRebackShoppingCar();
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    public boolean isRetain() {
        return false;
    }

    /**
     * A null bundle is replaced with an empty one, so the getters below return their defaults.
     */
    @Override
    public final void onBundleResult(String process, Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }
        switch (process) {
            case "modify_10": {
                UserAddress userAddress = extras.getParcelable("UserAddress");
                if (userAddress != null) {
                    getPresenter().updateAddress(userAddress);
                }
                break;
            }
            case "modify_16":
                getPresenter().loadDeliveryInfo();
                break;
            case "modify_20":
                getPresenter().loadProductInfo();
                break;
            case "modify_17":
                // The submit event is sent before the network check, so it is recorded even when
                // submission is skipped for lack of network.
                onClickEventWithPageId("Neworder_Submit", buildOrderJson(currentOrder, floorData, hasPendingChange),
                        OrderUtils.getSkuParam(currentOrder) + "_" + getFloorView().getFloorText() + "_"
                        + FillOrderMtaUtil.getOrderCommodityIdsWithSuffix(currentOrder), "SettleAccounts_OrderNew");
                if (currentOrder != null && NetUtils.isNetworkAvailable()) {
                    // Vendor remarks are stored as JSON before submission; the floor refresh task
                    // is queued 3000 ms later.
                    if (floorData != null) {
                        currentOrder.venderRemarkJson = floorData.getRemarkJsonData().toString();
                    }
                    getFloorView().refreshFloors();
                    post(getFloorView().getRefreshTask(), 3000);
                    if (currentOrder.skuSource != 0) {
                        onClickEventWithPageId("Neworder_SubmitBuyNowInfoBar",
                                getFloorData().optString("getISeckillView().getMTAParams()"), "", "SettleAccounts_OrderNew");
                    }
                    // Location data is attached only when the order asks for upload.
                    if (currentOrder.isUploadJW) {
                        currentOrder.jwData = OrderUtils.getLocationData();
                    }
                    MtaTracker.getInstance();
                    MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                            "Neworder_SubmitNoBackPopupABTest", "" + currentOrder.isCancelBackShowMsg);
                    MtaTracker.getInstance();
                    MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                            "Neworder_SubmitModifyQty", getFloorData().optString("getICommodityNumView().getMtaParams()"));
                    submitOrder();
                    MtaTracker.getInstance();
                    MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", "",
                            "Neworder_SubmitReturnablePackage", FillOrderMtaUtil.getPackagingParam(currentOrder));
                }
                break;
            case "modify_18":
                getPresenter().loadPayInfo();
                break;
            case "modify_19":
                getPresenter().loadPayInfo();
                break;
            case "modify_3001":
                getPresenter().unregisterOrderListener();
                break;
            case "modify_3002": {
                boolean isChecked = extras.getBoolean("isChecked");
                double jdBeanCount = extras.getDouble("JDBeanCount");
                getPresenter().updatePrice(isChecked, jdBeanCount);
                break;
            }
            case "modify_3008": {
                boolean isUseRedPacket = extras.getBoolean("isUseRedPacket");
                getPresenter().updateLoadingState(isUseRedPacket);
                break;
            }
            case "modify_3003": {
                boolean isUseBalance = extras.getBoolean("isUseBalance");
                // The balance flag is set on the order before promotions are reloaded; the use
                // count is read and not stored.
                currentOrder.getCurrBalance().IsUseBalance = isUseBalance;
                extras.getDouble("useCount");
                getPresenter().loadPromotion();
                break;
            }
            case "modify_3005": {
                String saveShipmentInfo = extras.getString("saveJson");
                // An empty shipment JSON leaves the order untouched and skips the reload.
                if (!TextUtils.isEmpty(saveShipmentInfo)) {
                    currentOrder.isSecondSave = false;
                    currentOrder.shipmentJson = saveShipmentInfo;
                    getPresenter().loadPayInfo();
                }
                break;
            }
            case "modify_3006": {
                // Builds the same PaymentAndDelivery fields as submitOrder, minus the vendor and
                // self-vendor fields, and requests time ranges keyed by eventKey.
                ShipRequester.TimeRangeParams params = (ShipRequester.TimeRangeParams) extras.getSerializable("timeRangeRequestParams");
                NewCurrentOrder order = currentOrder;
                String key = eventKey;
                PaymentAndDelivery obj = new PaymentAndDelivery();
                LastOrderInfo lastOrderInfo = new LastOrderInfo();
                lastOrderInfo.mainSkuNum = order.mainSkuNum;
                lastOrderInfo.mUserInfo = order.toOldModelForUserInfo();
                obj.isPresale = order.getIsPresale();
                obj.is170 = order.is170();
                obj.isGiftBuy = order.isGiftbuy();
                obj.isSolidCard = order.isSolidCard();
                obj.isYYS = order.isYYS();
                if (order.payment != null) {
                    obj.paymentTypeId = order.payment.paymentId;
                }
                obj.setLastOrderInfo(lastOrderInfo);
                obj.isInternational = order.getIsInternational();
                obj.isIousBuy = order.isIousBuy();
                obj.transferJson = order.transferJson;
                obj.addTransferJson = order.addTransferJson;
                obj.isRegularBuy = order.isRegularBuy();
                obj.setDeliverySkuList(order.getDeliverySkuList());
                new ShipRequester(key).requestTimeRange(obj, params);
                break;
            }
            case "modify_3007":
                refreshIfNeeded();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDialogRequest(String process, Bundle extras) {
        Dialog dialog = null;
        switch (process) {
            case "fillOrderDialog_1000":
                showDialog(1000);
                break;
            case "fillOrderDialog_1005":
                showDialog(1005);
                break;
            // Tax details are shown only for a non-empty list; tapping the message opens the tax
            // warning URL.
            case "fillOrderDialog_9999":
                if (currentOrder != null) {
                    List shuiFeiDetails = currentOrder.getShuiFeiDetails();
                    if (shuiFeiDetails != null && !shuiFeiDetails.isEmpty()) {
                        String msg = currentOrder.getTaxWarnMsg();
                        String url = currentOrder.getTaxWarnUrl();
                        String title = getResources().getString(R.string.fill_order_shuifei_detail);
                        String preference = getResources().getString(R.string.settlement_public_i_know);
                        View contentView = new ShuiFeiDetailPanel(this).createDetailView(shuiFeiDetails);
                        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle10(this, title, msg,
                                getResources().getDrawable(R.drawable.explain_icon), contentView, preference, null);
                        jdDialog.messageView.setOnClickListener(new GlobalBuyDetailClickListener(this, url));
                        jdDialog.setCanceledOnTouchOutside(true);
                        jdDialog.show();
                    }
                }
                break;
            case "fillOrderDialog_9998":
                post(new PostAccessRunnable(this));
                break;
            case "fillOrderDialog_9997":
                // A missing title falls back to the notice text; the dialog is shown before
                // outside-touch cancel is enabled and it is tracked.
                if (extras != null) {
                    List dialogMessages = (List) extras.getSerializable("exceptionDialogMsg");
                    String title1 = extras.getString("exceptionTitle");
                    String dialogTitle = TextUtils.isEmpty(title1) ? getString(R.string.settlement_public_notice) : title1;
                    JDDialog jdDialog1 = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,
                            dialogTitle, dialogMessages, getString(R.string.settlement_public_i_know));
                    jdDialog1.show();
                    jdDialog1.setCanceledOnTouchOutside(true);
                    markDialogShown(jdDialog1);
                }
                break;
            case "fillOrderDialog_Returnable":
                OrderDialogHelper.showTipDialog(this, extras);
                break;
            case "fillOrderDialog_YunfeiDetail": {
                NewCurrentOrder order = currentOrder;
                if (order != null) {
                    ArrayList<YunFeiDetail> yunFeiDetailList = order.getYunFeiDetails();
                    // Each detail's sku list is sorted only when its size is within
                    // getLimitYunfeiSkuOrderNum. Example: with a limit of 3, a list of 2 is sorted
                    // and a list of 5 keeps its order.
                    if (yunFeiDetailList != null && !yunFeiDetailList.isEmpty()) {
                        for (YunFeiDetail yunFeiDetail : yunFeiDetailList) {
                            List venderSKUVOList = yunFeiDetail.getShowSku();
                            if (venderSKUVOList != null && !venderSKUVOList.isEmpty()
                                    && venderSKUVOList.size() <= order.getLimitYunfeiSkuOrderNum()) {
                                Collections.sort(venderSKUVOList, new YunfeiSkuComparator());
                            }
                        }
                        if (this != null && yunFeiDetailList != null) {
                            View yunfeiDetailView = new YunfeiDetailView(this, order).createView(yunFeiDetailList);
                            DialogEntity dialogEntity = new DialogEntity();
                            dialogEntity.leftText = getResources().getString(R.string.settlement_fill_order_self_pick_dialog_button);
                            SingleButtonDialog btnDialog = new SingleButtonDialog(this, dialogEntity, yunfeiDetailView);
                            btnDialog.canceledOnTouchOutside = true;
                            dialog = btnDialog.createDialog();
                        }
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
                break;
            }
            case "fillOrderDialog_YunfeiDiscountDetail":
                if (extras != null) {
                    Serializable serializable = extras.getSerializable("charKeyObject");
                    String ImageDomain = extras.getString("ImageDomain");
                    // The discount view is built from the vendor sku list and the image domain
                    // passed in extras.
                    if (serializable != null && serializable instanceof CharKeyObject) {
                        CharKeyObject charKeyObject = (CharKeyObject) serializable;
                        if (this != null && charKeyObject != null) {
                            View yunfeiDetailView = new YunfeiDiscountView(this).createView(charKeyObject.venderSkuList, ImageDomain);
                            DialogEntity dialogEntity = new DialogEntity();
                            dialogEntity.leftText = getResources().getString(R.string.settlement_fill_order_self_pick_dialog_button);
                            SingleButtonDialog btnDialog = new SingleButtonDialog(this, dialogEntity, yunfeiDetailView);
                            btnDialog.canceledOnTouchOutside = true;
                            Dialog discountDialog = btnDialog.createDialog();
                            if (discountDialog != null) {
                                discountDialog.show();
                            }
                        }
                    }
                }
                break;
            case "fillOrderDialog_PriceProtect":
                OrderDialogHelper.showTipDialog(this, extras);
                break;
            case "fillOrderDialog_seckillHistory":
                OrderDialogHelper.showTipDialog(this, extras);
                break;
            case "fillOrderDialog_charKeyObject":
                if (extras != null) {
                    Serializable serializable = extras.getSerializable("charKeyObject");
                    if (serializable != null && serializable instanceof CharKeyObject) {
                        CharKeyObject charKeyObject = (CharKeyObject) serializable;
                        // Shown only when both title and message are non-empty.
                        if (this != null && charKeyObject != null && !TextUtils.isEmpty(charKeyObject.title)
                                && !TextUtils.isEmpty(charKeyObject.message)) {
                            String preference = getResources().getString(R.string.settlement_fill_order_self_pick_dialog_button);
                            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(this,
                                    charKeyObject.title, charKeyObject.message, preference);
                            jdDialog.setCanceledOnTouchOutside(true);
                            jdDialog.show();
                        }
                    }
                }
                break;
            case "fillOrderDialog_presaleCharKeyObject":
                if (extras != null) {
                    Serializable serializable = extras.getSerializable("charKeyObject");
                    String imageDomain = extras.getString("imageDomain");
                    if (serializable != null && serializable instanceof CharKeyObject) {
                        CouponDialogHelper.showPresaleCharKeyDialog(this, imageDomain, (CharKeyObject) serializable);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * obj must be an Integer for "option_1" and a Boolean for "option_2"; another type throws
     * ClassCastException, and null is ignored.
     */
    @Override
    public final void onSerializableResult(String process, Serializable obj) {
        switch (process) {
            case "option_1":
                if (obj != null) {
                    showFloorStatus(((Integer) obj).intValue());
                }
                break;
            case "option_2":
                if (obj != null) {
                    updateOrderState(((Boolean) obj).booleanValue());
                }
                break;
            case "option_0":
                hideSoftInput();
                break;
            case "option_1002":
                getFloorView().hideLoading();
                break;
            case "option_1001":
                getFloorView().showLoading();
                break;
            case "option_3":
            default:
                break;
        }
    }

    /**
     * A null bundle is replaced with an empty one, so missing keys give defaults such as type 0.
     */
    @Override
    public final void onActionRequest(String process, Bundle extras) {
        if (extras == null) {
            extras = new Bundle();
        }
        switch (process) {
            case "action_4": {
                UserAddress address = (UserAddress) extras.getParcelable("address");
                extras.getBoolean("isSelected", false);
                onAddressChanged(address);
                break;
            }
            case "action_7":
                openAddressSelect(extras.getInt("type"));
                break;
            case "action_6":
                editAddress(extras.getBoolean("isSelected", false));
                break;
            // userInfo is refreshed from the order before the editor is opened with it.
            case "action_5": {
                int type = extras.getInt("type");
                userInfo = currentOrder.toOldModelForUserInfo();
                getNavigator();
                FillOrderNavigator.openAddressEditorWithInfo(this, currentOrder, userInfo, type, shouldLocate());
                break;
            }
            case "action_2005":
                getNavigator().openPayPage(this, currentOrder, shouldLocate());
                break;
            case "action_18": {
                // A missing or foreign vender object opens the product page with null.
                Serializable serializable = extras.getSerializable("venderSkuVO");
                if (serializable != null && serializable instanceof VenderSKUVO) {
                    openProductPage((VenderSKUVO) serializable);
                    break;
                }
                openProductPage((VenderSKUVO) null);
                break;
            }
            case "action_19":
                onClickEventWithPageId("Neworder_Invoice", "", OrderUtils.getSkuParam(currentOrder), "SettleAccounts_OrderNew");
                getNavigator().openInvoicePage(this, currentOrder, cartProductInfo, invoiceParams);
                break;
            case "action_2001":
                closePage();
                break;
            // Virtual-pay pages are opened with type 2, 1 and 3 for actions 2002, 2003 and 2004.
            case "action_2002":
                getNavigator().openVirtualPay(this, 2, currentOrder, cartProductInfo);
                break;
            case "action_2003":
                getNavigator().openVirtualPay(this, 1, currentOrder, cartProductInfo);
                break;
            case "action_2004":
                getNavigator().openVirtualPay(this, 3, currentOrder, cartProductInfo);
                break;
            case "action_2009":
                getNavigator();
                FillOrderNavigator.openRedPacket(this, currentOrder);
                break;
            case "action_2011":
                getNavigator().openJdBean(this, currentOrder);
                break;
            case "action_2006": {
                String message = extras.getString("jdBeanRealNameMessage");
                String functionID = extras.getString("functionID");
                // A missing notifyInfos is created so the message can be stored both there and on
                // the order before the notice is shown.
                if (currentOrder.notifyInfos == null) {
                    currentOrder.notifyInfos = new NotifyInfos();
                }
                currentOrder.notifyInfos.notifyMessage = message;
                currentOrder.setNotifyMessage(message);
                showNotice(currentOrder, functionID);
                break;
            }
            case "action_2007":
                DeepLinkMHelper.startWebActivityForResult(this, extras, extras.getInt("resultCode"));
                break;
            case "action_2010": {
                Serializable serializable1 = extras.getSerializable("service_data");
                if (serializable1 instanceof JDVenderCommodityServiceFloorData) {
                    JDVenderCommodityServiceFloorData data = (JDVenderCommodityServiceFloorData) serializable1;
                    getNavigator().openServicePage(this, currentOrder, data);
                }
                break;
            }
            default:
                break;
        }
    }

    //手机验证码
    @Override
    public final void onSubmit(String returnedCode, String uuid, String source) {
        // The code, source and uuid are stored on the order, and submission is run again even when
        // there is no order.
        if (currentOrder != null) {
            currentOrder.setMsgCode(returnedCode);
            currentOrder.setValidateCodeSource(source);
            currentOrder.setMsgUuid(uuid);
        }
        submitOrder();
    }

    @Override
    public final void showPayFailed() {
        post(new PayFailedDialogTask(this));
    }

    /**
     * Only stores the three values in fields.
     */
    @Override
    public final void onValidateSet(String code, String source, String uuid) {
        validateCode = code;
        validateSource = source;
        this.validateUuid = uuid;
    }

    /**
     * Finishes once; calls while already finishing do nothing.
     */
    @Override
    public final void closePage() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Marks returnedFromShip and forwards the result as RESULT_OK to the ShipTypeFragment inside
     * the "ship" dialog fragment; without that fragment nothing happens.
     */
    private void onShipResult(int requestCode, Intent data) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ship");
        if (fragment != null && fragment instanceof ConfigurableDialogFragment) {
            ConfigurableDialogFragment shipDialog = (ConfigurableDialogFragment) fragment;
            if (shipDialog.getContentFragment() != null && shipDialog.getContentFragment() instanceof ShipTypeFragment) {
                ShipTypeFragment curShip = (ShipTypeFragment) shipDialog.getContentFragment();
                returnedFromShip = true;
                curShip.onActivityResult(requestCode, RESULT_OK, data);
            }
        }
    }

    /**
     * A non-empty list offers switching to one of those addresses; an empty list offers creating
     * one. Server messages have the two-character sequence \n turned into real line breaks, e.g.
     * "a\nb" becomes two lines. Exceptions are printed when error logging is on.
     */
    static void showAddressJudgeDialog(NewFillOrderActivity activity, ArrayList list) {
        if (list != null && !activity.isFinishing()) {
            try {
                String cancelText = activity.getResources().getString(R.string.settlement_public_cancel);
                if (list.size() > 0) {
                    String exchangeText = activity.getResources().getString(R.string.settlement_fill_order_exchange);
                    String addressMessage2 = activity.currentOrder.getAddressMessage2();
                    String message = TextUtils.isEmpty(addressMessage2)
                            ? activity.getResources().getString(R.string.settlement_fill_order_address_judgeAddress_msg)
                            : addressMessage2.replace("\\n", "\n");
                    AddressExchangeAdapter adapter = new AddressExchangeAdapter(activity.getApplicationContext(), list);
                    JDCheckDialog dialog = JDDialogFactory.getInstance()
                            .createJdDialogWithStyle4(activity, message, adapter, cancelText, exchangeText);
                    dialog.setOnRightButtonClickListener(new AddressSwitchConfirmListener(activity, adapter, dialog));
                    dialog.setOnLeftButtonClickListener(new AddressSwitchCancelListener(activity, dialog));
                    dialog.show();
                    activity.onClickEventWithPageId("Neworder_SwitchAddress_Popup", "SettleAccounts_OrderNew");
                    activity.markDialogShown(dialog);
                } else {
                    String newText = activity.getResources()
                            .getString(R.string.settlement_fill_order_address_judgeAddress_new);
                    String addressMessage1 = activity.currentOrder.getAddressMessage1();
                    String message = TextUtils.isEmpty(addressMessage1)
                            ? activity.getResources().getString(R.string.settlement_fill_order_address_judgeAddress_msg2)
                            : addressMessage1.replace("\\n", "\n");
                    JDDialog dialog = JDDialogFactory.getInstance()
                            .createJdDialogWithStyle2(activity, message, cancelText, newText);
                    dialog.setOnRightButtonClickListener(new NewAddressCreateListener(activity, dialog));
                    dialog.setOnLeftButtonClickListener(new NewAddressCancelListener(activity, dialog));
                    dialog.show();
                    activity.onClickEventWithPageId("Neworder_NewAddress_Popup", "SettleAccounts_OrderNew");
                    activity.markDialogShown(dialog);
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs both message and button text; type is passed to the button listener.
     */
    static void showAddressUpdateDialog(NewFillOrderActivity activity, String message, String buttonText, int type) {
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(buttonText)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity.getThisActivity(), message, buttonText);
            dialog.setOnLeftButtonClickListener(new AddressUpdateClickListener(activity, type, dialog));
            dialog.setMessagePosition(3);
            dialog.show();
            MtaTracker.getInstance();
            MtaTracker.sendPopupExposure(NewFillOrderActivity.class.getSimpleName(), "Neworder_AddressUpdate_Popup",
                    "SettleAccounts_OrderNew");
            activity.markDialogShown(dialog);
        }
    }

    /**
     * Acts only when show is set and both orders exist. An order with no last-order info gets a
     * close dialog; any other order is rendered into floors and its popups are checked.
     */
    static void showOrder(NewFillOrderActivity activity, NewCurrentOrder order, boolean show) {
        if (show && activity.currentOrder != null && order != null) {
            if (order.isEmptyLastOderInfo) {
                JDDialog dialog = JDDialogFactory.getInstance()
                        .createJdDialogWithStyle1(activity,
                        activity.getResources().getString(R.string.settlement_fill_order_no_products),
                        activity.getResources().getString(R.string.settlement_fill_order_close_back));
                dialog.setOnDismissListener(new FinishOnDismissListener(activity));
                dialog.setOnLeftButtonClickListener(new FinishDialogClickListener(activity, dialog));
                dialog.show();
            } else {
                NewCurrentOrderAddress orderAddress = order.getNewCurrentOrderAddress();
                boolean emptyAddress;
                // An address with province id 0 counts as empty, and the result is stored on the
                // order.
                if (orderAddress == null) {
                    emptyAddress = true;
                } else if (orderAddress.getIdProvince() == 0) {
                    emptyAddress = true;
                } else {
                    emptyAddress = false;
                }
                order.isEmptyAddr = emptyAddress;
                if (order != null) {
                    boolean isEmptyAddr = order.isEmptyAddr;
                    boolean judgeAddress = "1".equals(order.getJudgeAddress()) && !isEmptyAddr;
                    activity.addressChangeFlag = false;
                    activity.stockStatus = activity.currentOrder.getStockStatus();
                    // When address judgement is on and the global address changed (not for gift or
                    // easy buy), a province or city different from the snapshot loads all
                    // addresses and skips checkPopups here; otherwise popups are checked at once.
                    if (judgeAddress && AddressUtil.isAddressChanged() && !activity.giftBuy
                            && !activity.currentOrder.isEasyBuy()) {
                        AddressUtil.clearAddressChange();
                        int orderProvinceId = order.getIdProvince();
                        int orderCityId = order.getIdCity();
                        if (orderProvinceId != activity.provinceId || orderCityId != activity.cityId) {
                            activity.getPresenter().loadAllAddresses(order);
                        } else {
                            activity.addressChangeFlag = false;
                            activity.checkPopups();
                        }
                    } else {
                        activity.addressChangeFlag = false;
                        activity.checkPopups();
                    }
                }
                if (Log.D) {
                    Log.d(TAG, "  -->> showAllPage()");
                }
                if (activity.currentOrder != null) {
                    activity.currentOrder.setGiftbuy(activity.giftBuy);
                    activity.currentOrder.setSolidCard(activity.solidCard);
                    activity.currentOrder.setIousBuy(activity.iousBuy);
                    if (activity.giftBuy) {
                        activity.currentOrder.setProductsNumber(activity.giftCount);
                    }
                    activity.userInfo = activity.currentOrder.toOldModelForUserInfo();
                    if (activity.currentOrder != null) {
                        // Submit floor binding and listener setup run once per activity.
                        if (!activity.floorsInitialized) {
                            activity.floorsInitialized = true;
                            activity.bindSubmitFloor();
                            activity.setFloorEventListener(activity);
                        }
                        if (activity.currentOrder != null && activity.currentOrder.getIsPresale()) {
                            String oldPhone = activity.currentPhone;
                            NewCurrentOrder current = activity.currentOrder;
                            // The phone counts as changed only when an earlier phone was recorded
                            // and differs. An unchanged phone keeps a non-empty notify mobile;
                            // otherwise the address's real mobile fills the field if the order has
                            // a mobile.
                            boolean phoneChanged = !TextUtils.isEmpty(oldPhone) && current != null
                                    && !TextUtils.equals(oldPhone, current.getPhone());
                            if (!phoneChanged && !TextUtils.isEmpty(activity.currentOrder.getNotifyMobile())) {
                                if (!TextUtils.isEmpty(activity.currentOrder.getNotifyMobile())) {
                                    activity.getFloorData().put("presale.Phone", activity.currentOrder.getNotifyMobile());
                                }
                            } else if (!TextUtils.isEmpty(activity.currentOrder.getMobile())) {
                                activity.getFloorData().put("presale.Phone",
                                        activity.currentOrder.getNewCurrentOrderAddress().MobileReal);
                            }
                        }
                        activity.currentPhone = activity.currentOrder.getPhone();
                        // Floors are built by the builder chosen by isNewStyle, and the bottom
                        // notice falls back to the address prompt plus the full address.
                        ArrayList<BaseTemplateEntity> list = SettlementOrderUtils.isNewStyle()
                                ? activity.alternateFloorPresenter.buildFloors(activity.currentOrder)
                                : activity.defaultFloorPresenter.buildFloors(activity.currentOrder);
                        String bottomNotify = !TextUtils.isEmpty(activity.currentOrder.bottomNotify)
                                ? activity.currentOrder.bottomNotify
                                : activity.getResources().getText(R.string.settlement_submit_price_send_to_address)
                                + com.jd.lib.settlement.fillorder.mta.OrderUtils.fullAddress(activity.currentOrder);
                        if (activity.currentOrder.bubbleMap != null && !activity.currentOrder.bubbleMap.isEmpty()) {
                            if (activity.floorScrollListener == null) {
                                activity.floorScrollListener = new FloorScrollListener(activity);
                                activity.floorRecyclerView.addOnScrollListener(activity.floorScrollListener);
                            }
                        }
                        FloorObject floorObject = activity.currentOrder.floorStyle != null
                                && !activity.currentOrder.floorStyle.isEmpty()
                                ? activity.currentOrder.floorStyle.get("bottomNotify") : null;
                        // The bottom layout height comes from the floor view's position lookup for
                        // the bottom notice.
                        activity.floorData.bottomAddressLayoutHeight =
                                activity.getFloorView().findFloorPosition(bottomNotify, floorObject);
                        if (activity.floorAdapter != null) {
                            activity.floorAdapter.showFloors(list);
                        }
                        // The floors are updated, reset and given the error tip before the
                        // style-dependent shadows and background are applied.
                        activity.updateOrderState(true);
                        activity.updateFloorOrder(activity.currentOrder);
                        activity.getFloorView().resetFloors();
                        activity.getFloorView().showErrorTip(activity.iousBuy, activity.baiTiaoNotice);
                        if (SettlementOrderUtils.isNewStyle()) {
                            activity.leftShadowView.setVisibility(View.GONE);
                            activity.rightShadowView.setVisibility(View.GONE);
                            activity.floorRootLayout.setBackgroundResource(R.drawable.root_radius_floor_layout_bg);
                        } else {
                            activity.leftShadowView.setVisibility(View.VISIBLE);
                            activity.rightShadowView.setVisibility(View.VISIBLE);
                            activity.floorRootLayout.setBackgroundResource(R.drawable.root_floor_layout_bg);
                        }
                        if (activity.floorRootLayout.getVisibility() == View.GONE) {
                            activity.floorRootLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    NewCurrentOrder current = activity.currentOrder;
                    activity.showNotice(current, current.getFunctionId());
                    if (!TextUtils.isEmpty(activity.currentOrder.getOtherMessage())) {
                        activity.post(new OtherMessageRunnable(activity));
                    }
                    // A cart change from request 1001 skips the popup step once. Otherwise
                    // shouldShowPopup raises 2003, and a pending popup task raises 3001.
                    if (activity.cartChanged) {
                        activity.cartChanged = false;
                    } else {
                        boolean hasPopupTask = FloorManager.getInstance().hasPopupTask();
                        if (FloorManager.getInstance().shouldShowPopup(activity.currentOrder)) {
                            activity.popupCodeUnused = 2003;
                            activity.stateHandler.onIndexSelected(activity.popupCodeUnused);
                        } else if (hasPopupTask) {
                            activity.popupCodeUnused = 3001;
                            activity.stateHandler.onIndexSelected(activity.popupCodeUnused);
                        }
                    }
                }
                // Shows the retract toast for 1001 or 1002, then clears retractFrom so it appears
                // once.
                if (activity.retractFrom == 1001) {
                    SettlementUiUtils.showCenterToast(activity.getResources()
                            .getString(R.string.settlement_fill_order_retract_sucess_text));
                } else if (activity.retractFrom == 1002) {
                    SettlementUiUtils.showCenterToast(activity.getResources()
                            .getString(R.string.settlement_fill_order_retract_update_address_sucess_text));
                }
                activity.retractFrom = 0;
                // An empty address also loads pick-up addresses for the order.
                if (emptyAddress) {
                    NewCurrentOrder current = activity.currentOrder;
                    activity.getPresenter().loadPickAddresses(current);
                }
            }
        }
    }

    /**
     * Like showAddressUpdateDialog with a red background and type 0.
     */
    static void showAddressUpdateRedDialog(NewFillOrderActivity activity, String message, String buttonText) {
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(buttonText)) {
            JDDialog dialog = JDDialogFactory.getInstance()
                    .createJdDialogWithStyle1_redbg(activity.getThisActivity(), message, buttonText);
            dialog.setOnLeftButtonClickListener(new AddressUpdateClickListener(activity, 0, dialog));
            dialog.setMessagePosition(3);
            dialog.show();
            MtaTracker.getInstance();
            MtaTracker.sendPopupExposure(NewFillOrderActivity.class.getSimpleName(), "Neworder_AddressUpdate_Popup",
                    "SettleAccounts_OrderNew");
            activity.markDialogShown(dialog);
        }
    }

    /**
     * Built on every call but shown only while dialogShowing is false; the code is passed to the
     * callback through the button listener.
     */
    static void showSingleConfirmDialog(NewFillOrderActivity activity, String message, IntValueListener callback, int code) {
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle1(activity, message, activity.getString(R.string.settlement_public_confirm));
        if (!activity.dialogShowing) {
            activity.dialogShowing = true;
            dialog.setOnDismissListener(new FlagResetDismissListener(activity));
            dialog.setOnLeftButtonClickListener(new ActionConfirmClickListener(activity, dialog, callback, code));
            try {
                dialog.show();
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used by syncCart when no listener is given; errors are shown as a toast and an empty info
     * leaves the product data unchanged.
     */
    final class SyncCartListener implements ShoppingBaseController.ShoppingListener {
        public SyncCartListener() {
        }

        public final void onError(String message) {
            NewFillOrderActivity.this.post(new ToastRunnable(this, message));
        }

        public final void onEnd(CartResponse response) {
            if (response.getInfo() != null) {
                NewFillOrderActivity.this.cartProductInfo = response.getInfo();
                NewFillOrderActivity.this.getPresenter().updateProductInfo(NewFillOrderActivity.this.cartProductInfo);
            }
        }

        public final void onReady() {
        }
    }

    /**
     * Callbacks from SecurityPasswordDialog.
     */
    public final class PasswordDialogHandler {
        /**
         * A short password shows the checking dialog; a long one keeps the dialog passed in. A
         * non-empty password is stored with the submit key, and then the order is submitted again.
         */
        public final void onPasswordConfirm(JDDialog dialog, String password, ResultCallback callback) {
            if (NewFillOrderActivity.this.currentOrder != null && NewFillOrderActivity.this.currentOrder.isShortPwd) {
                if (NewFillOrderActivity.this.passwordDialog == null) {
                    NewFillOrderActivity.this.passwordDialog = JDDialogFactory.getInstance()
                            .createJdDialogWithStyle12(NewFillOrderActivity.this,
                            NewFillOrderActivity.this.getString(R.string.settlement_fill_order_check_password));
                }
                NewFillOrderActivity.this.passwordDialog.show();
            } else {
                NewFillOrderActivity.this.passwordDialog = dialog;
            }
            NewFillOrderActivity.this.passwordCallback = callback;
            MtaTracker.getInstance();
            MtaTracker.sendPopupExposure(NewFillOrderActivity.class.getSimpleName(), "Identity_PasswdConfirm",
                    "SettleAccounts_OrderNew");
            if (!TextUtils.isEmpty(password) && NewFillOrderActivity.this.currentOrder != null) {
                NewFillOrderActivity.this.currentOrder.setPayPasswordKey(
                        NewFillOrderActivity.this.currentOrder.getShowSecuritySubmitKey());
                NewFillOrderActivity.this.currentOrder.setPayPasswordValue(password);
            }
            NewFillOrderActivity.this.passwordSubmitted = true;
            NewFillOrderActivity.this.submitOrder();
        }

        /**
         * Clears the stored password key and value.
         */
        public final void onPasswordCancel() {
            if (NewFillOrderActivity.this.currentOrder != null) {
                NewFillOrderActivity.this.currentOrder.setPayPasswordKey("");
                NewFillOrderActivity.this.currentOrder.setPayPasswordValue("");
            }
        }

        /**
         * Clears the password and opens the security page only when the password setting is known
         * and both the URL and the function id are non-empty; the URL goes in the "to" parameter.
         */
        public final void onForgetPassword() {
            NewFillOrderActivity.this.onClickEvent("Identity_Forgotpasswd");
            if (NewFillOrderActivity.this.currentOrder != null) {
                NewFillOrderActivity.this.currentOrder.setPayPasswordKey("");
                NewFillOrderActivity.this.currentOrder.setPayPasswordValue("");
                Boolean isOpenPaymentPassword = NewFillOrderActivity.this.currentOrder.getIsOpenPaymentPassword();
                String showSecurityUrl = NewFillOrderActivity.this.currentOrder.getShowSecurityUrl();
                String showSecurityFunctionId = NewFillOrderActivity.this.currentOrder.getShowSecurityFunctionId();
                if (isOpenPaymentPassword != null && !TextUtils.isEmpty(showSecurityUrl)
                        && !TextUtils.isEmpty(showSecurityFunctionId)) {
                    URLParamMap map = new URLParamMap();
                    map.put("to", showSecurityUrl);
                    SerializableContainer container = new SerializableContainer();
                    container.setMap(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("urlParamMap", container);
                    bundle.putString("urlAction", showSecurityFunctionId);
                    DeepLinkMHelper.startWebActivity(NewFillOrderActivity.this, bundle);
                }
            }
        }
    }

    /**
     * Cart-update listener for the retract dialog.
     */
    final class RetractCartListener implements ShoppingBaseController.ShoppingListener {
        public RetractCartListener() {
            NewFillOrderActivity.this.retractFrom = 1001;
            if (Log.D) {
                Log.d(NewFillOrderActivity.TAG, "mRetractComefrom -->> " + NewFillOrderActivity.this.retractFrom);
            }
        }

        public final void onError(String message) {
            if (Log.D) {
                Log.d(NewFillOrderActivity.TAG, " getUpdateListener() onError-->> ");
            }
        }

        /**
         * Marks the order with modify type 8, refetches seckill data, takes the new product info
         * and registers the order listener again so the page reloads.
         */
        public final void onEnd(CartResponse response) {
            if (Log.D) {
                Log.d(NewFillOrderActivity.TAG, " getUpdateListener() onEnd-->> ");
            }
            NewFillOrderActivity.this.currentOrder.setModifyType(8);
            NewFillOrderActivity.this.currentOrder.isGetMiaoSha = true;
            NewFillOrderActivity.this.cartProductInfo = response.getInfo();
            NewFillOrderActivity.this.getPresenter().updateProductInfo(NewFillOrderActivity.this.cartProductInfo);
            NewFillOrderActivity.this.getPresenter().registerOrderListener();
            NewFillOrderActivity.this.retractFrom = 1001;
        }

        public final void onReady() {
        }
    }
}

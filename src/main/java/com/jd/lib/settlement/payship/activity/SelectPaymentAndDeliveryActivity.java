/*
 * Combined payment-and-delivery selection screen for an order being settled. onCreate reads the
 * current order from the intent and builds a PaymentAndDelivery and a SelfUserAddress from it. It
 * hands them to a PaymentChoiceView and a DeliveryChoiceView, then asks a DeliveryPresenter for
 * payment info, plus delivery info only when supportType is 1. The presenter calls back through
 * the ShipmentView methods, which fill the views and set hasPaymentInfo and hasDeliveryInfo. Those
 * flags gate the confirm button and the guide popup. Confirming returns the chosen payment and
 * delivery with result code 3, and back returns result code 9 with a needRefresh flag.
 */
package com.jd.lib.settlement.payship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.common.helper.StatusViewHelper;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.ElementNameMap;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.RegularBuyShipmentMap;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.entity.payment.PaymentInfoAll;
import com.jd.lib.settlement.core.payship.api.ShipmentApi;
import com.jd.lib.settlement.core.payship.entity.DeliveryInfoNew;
import com.jd.lib.settlement.core.payship.entity.PickDates;
import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.jd.lib.settlement.core.payship.entity.SelfSiteDatesInfo;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.core.payship.model.ShipmentModel;
import com.jd.lib.settlement.core.payship.presenter.DeliveryPresenter;
import com.jd.lib.settlement.core.payship.view.ShipmentView;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.util.OrderTypeUtil;
import com.jd.lib.settlement.core.util.PageParamHolder;
import com.jd.lib.settlement.payship.navigator.ShipmentNavigator;
import com.jd.lib.settlement.payship.tracker.ShipmentTracker;
import com.jd.lib.settlement.payship.view.DeliveryChoiceView;
import com.jd.lib.settlement.payship.view.DeliveryOptionView;
import com.jd.lib.settlement.payship.view.DeliveryOutPopup;
import com.jd.lib.settlement.payship.view.PaymentChoiceView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentAndDeliveryActivity extends SettlementMvpBaseActivity<DeliveryPresenter, ShipmentNavigator> implements View.OnClickListener, ShipmentView, DeliveryOptionView.OnOptionChangedListener {
    /**
     * Also passed as an argument to initNoticeBar in onCreate.
     */
    public static final String TAG = SelectPaymentAndDeliveryActivity.class.getSimpleName();
    @Override
    protected BaseNavigator createNavigator() {
        return new ShipmentNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new DeliveryPresenter(new ShipmentModel(new ShipmentApi(this)));
    }

    @Override
    protected final Notice createNotice() {
        return new NotifyMessagePresenter(this, this);
    }

    @Override
    protected int createLayout() {
        return R.layout.settlement_payship_select_delivery_type_layout;
    }

    StatusViewHelper statusHelper;
    private ShipmentTracker tracker;
    TextView titleText;
    PaymentChoiceView paymentChoiceView;

    //配送方式选择view
    DeliveryChoiceView deliveryChoice;


    /**
     * Set by showDeliveryInfo and showPaymentInfo. Together they gate the confirm button and the
     * guide popup.
     */
    private boolean hasDeliveryInfo;
    private boolean hasPaymentInfo;
    private View deliveryTypeDivider;//分隔线
    private SelfUserAddress userAddress;
    private boolean isPickAddress;//是否是地址选择页通过自提入口跳转过来


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    String paymentMessage = "";
    private Button confirmButton;

    NewCurrentOrder currentOrder;
    PaymentAndDelivery paymentAndDelivery;
    /**
     * Stays 1 when the intent carries no order. It then chooses which loads run, the title, the
     * page id and when the confirm button is enabled.
     */
    int supportType = 1;
    /**
     * Copied from the order. The guide popup is shown only when this is true.
     */
    private boolean isAllSupportPick = false;//是否所有商品都支持自提
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tracker = new ShipmentTracker(this, this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        Intent intent = getIntent();
        // Without an intent or order, paymentAndDelivery and userAddress stay null but are still
        // handed to the views and the presenter below.
        if (intent != null) {
            currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
            localSwitchResult = intent.getBooleanExtra("getLocalSwitchResult", false);
            isPickAddress = intent.getBooleanExtra("isPickAddress", false);
            if (currentOrder != null) {
                LastOrderInfo info = new LastOrderInfo();
                info.mainSkuNum = currentOrder.mainSkuNum;
                info.mUserInfo = currentOrder.toOldModelForUserInfo();

                paymentAndDelivery = new PaymentAndDelivery();
                paymentAndDelivery.isPresale = currentOrder.getIsPresale();
                paymentAndDelivery.is170 = currentOrder.is170();
                paymentAndDelivery.isGiftBuy = currentOrder.isGiftbuy();
                paymentAndDelivery.isSolidCard = currentOrder.isSolidCard();
                paymentAndDelivery.isYYS = currentOrder.isYYS();
                paymentAndDelivery.paymentTypeId = currentOrder.getIdPaymentType();
                paymentAndDelivery.setLastOrderInfo(info);
                paymentAndDelivery.isInternational = currentOrder.getIsInternational();
                paymentAndDelivery.isIousBuy = currentOrder.isIousBuy();
                paymentAndDelivery.supportType = currentOrder.getSupportPaymentType();
                paymentAndDelivery.transferJson = currentOrder.transferJson;
                paymentAndDelivery.addTransferJson = currentOrder.addTransferJson;
                paymentAndDelivery.isRegularBuy = currentOrder.isRegularBuy();
                // Delivery time is shown exactly when OrderTypeUtil does not report it hidden.
                paymentAndDelivery.isShowDeliveryTime = !OrderTypeUtil.isDeliveryTimeHidden(currentOrder);
                // The pay-ship map itself is read without a null check. Only timeOrderParam
                // depends on the regular-buy map being present.
                RegularBuyShipmentMap regularBuyShipmentMap = currentOrder.getNewCurrentOrderPayShipMap().regularBuyShipmentMap;
                if (regularBuyShipmentMap != null) {
                    paymentAndDelivery.timeOrderParam = regularBuyShipmentMap.timeOrderParam;
                }
                paymentAndDelivery.setDeliverySkuList(currentOrder.getDeliverySkuList());
                // paymentAndDelivery was just assigned, so this always takes the order's supported
                // payment type.
                supportType = paymentAndDelivery == null ? 1 : paymentAndDelivery.supportType;
                userAddress = new SelfUserAddress();
                userAddress.ProvinceName = currentOrder.getNewCurrentOrderAddress().provinceName;
                userAddress.idProvince = currentOrder.getNewCurrentOrderAddress().idProvince;
                userAddress.CityName = currentOrder.getNewCurrentOrderAddress().cityName;
                userAddress.idCity = currentOrder.getNewCurrentOrderAddress().idCity;
                userAddress.CountryName = currentOrder.getNewCurrentOrderAddress().countryName;
                userAddress.idArea = currentOrder.getNewCurrentOrderAddress().idArea;
                userAddress.idTown = currentOrder.getNewCurrentOrderAddress().idTown;
                userAddress.TownName = currentOrder.getNewCurrentOrderAddress().townName;
                userAddress.where = currentOrder.getNewCurrentOrderAddress().where;
                isAllSupportPick = currentOrder.isAllSupportPick;
            }
        }
        initNoticeBar("ShipPaytype_NoticeBarExpo", "ShipPaytype_NoticeBar", TAG, "Neworder_PayAndShipWay");
        // The popup is created once and anchored to the select_delivery_out view. It is dismissed
        // in onDestroy.
        if (deliveryOutPopup == null) {
            deliveryOutPopup = new DeliveryOutPopup(this, new DeliveryOutListener(this));
        }
        deliveryOutPopup.attachTo(findViewById(R.id.select_delivery_out));
        statusHelper = new StatusViewHelper(this);
        statusHelper.setStatusListener(new StatusBarListener(this));
        // The status view stays hidden until onPaymentStepReady shows it, and only for supportType
        // 1.
        statusHelper.bindTitle(R.id.payment_and_delivery_title);
        statusHelper.setStatusVisibility(View.GONE);
        titleText = findViewById(R.id.settlement_payship_titleText);
        ImageView backImg = findViewById(R.id.settlement_payship_title_back);
        setTitleBack(backImg);
        confirmButton = findViewById(R.id.btn_comfirm);
        deliveryTypeDivider = findViewById(R.id.select_delivery_type_divider);
        // Any value other than 1, for example 2, picks the alternative title text.
        if (supportType != 1) {
            titleText.setText(R.string.settlement_payship_select_delivery_title_text_new);
        } else {
            titleText.setText(R.string.settlement_payship_select_delivery_title_text);
        }
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        // Disabled until the data required by the callbacks below has arrived.
        updateButtonEnable(confirmButton, false);
        paymentChoiceView = new PaymentChoiceView(this, tracker);
        View paymentChoiceLayout = findViewById(R.id.layout_payment_choice);
        findViewById(R.id.select_delivery_out);
        paymentChoiceView.initView(paymentChoiceLayout);
        paymentChoiceView.setPaymentAndDelivery(paymentAndDelivery);
        // Both choice views share the same selectionListener. As a field initialiser it already
        // exists when onCreate runs.
        paymentChoiceView.setPaymentSelectListener(selectionListener);
        deliveryChoice = new DeliveryChoiceView(this, tracker);
        deliveryChoice.initViews(findViewById(R.id.layout_delivery_choice), findViewById(R.id.select_delivery_out));
        deliveryChoice.bindPaymentAndDelivery(paymentAndDelivery);
        deliveryChoice.setOnOptionChangedListener(this);
        deliveryChoice.setUserAddress(userAddress);
        deliveryChoice.setPickAddress(isPickAddress);
        deliveryChoice.setDeliverySelectListener(selectionListener);
        if (supportType == 1) {
            //先获取配送方式
            getPresenter().loadDeliveryInfo(paymentAndDelivery);
        }
        // Payment info is requested for every supportType, using the payment id the payment view
        // currently holds.
        getPresenter().loadPaymentInfo(paymentChoiceView.getPaymentId(), paymentAndDelivery);
        setUseBasePV(false);
        if(supportType == 1){
            // The page view is sent under one of two page ids, depending on supportType.
            sendPagePv(getPageParam(), "Neworder_PayAndShipWay");
        } else {
            sendPagePv(getPageParam(), "Neworder_ShipWay");
        }
    }
@Override
    public String getPageParam(){
    // Concatenation turns a null pageParam into "null" rather than failing.
    return "" + PageParamHolder.pageParam;
}
    @Override
    public final void showPaymentInfo(NotifyMessage notifyMessage, String message, String paymentBottomText,
                                      ArrayList<PaymentInfoAll> payments, ElementNameMap elementNameMap) {
        // A notice is shown only if none is showing already, so whichever of payment or delivery
        // info arrives first with a notice keeps the bar.
        paymentMessage = message;
        if (!isNoticeShowing()) {
            showNotice(notifyMessage, "paymentType");
        }
        applyElementNameMap(elementNameMap);
        // The confirm button is enabled only when delivery info has also arrived. An empty or null
        // list clears hasPaymentInfo but does not disable the button again.
        if (payments != null && !payments.isEmpty()) {
            paymentChoiceView.setPayments(payments, paymentBottomText);
            hasPaymentInfo = true;
            showGuideIfNeeded();
            //放开按钮
            if (hasDeliveryInfo) {
                updateButtonEnable(confirmButton, true);
            }
        } else {
            hasPaymentInfo = false;
        }
    }

    @Override
    public final void showDeliveryInfo(DeliveryInfoNew deliveryInfo) {
        // Null delivery info is ignored, so hasDeliveryInfo and the button stay unchanged.
        if (deliveryInfo != null) {
            applyElementNameMap(deliveryInfo.elementNameMap);
            if (!isNoticeShowing()) {
                showNotice(deliveryInfo, "shipmentTypes");
            }
            deliveryChoice.setDeliveryInfo(deliveryInfo);
            hasDeliveryInfo = true;
            showGuideIfNeeded();
            deliveryTypeDivider.setVisibility(View.VISIBLE);
            deliveryChoice.refreshDeliveryInfo(deliveryInfo);
            // With supportType 1 the button also waits for payment info. Otherwise delivery info
            // alone enables it.
            if (supportType == 1) {
                if (hasPaymentInfo) {
                    updateButtonEnable(confirmButton, true);
                }
            } else {
                updateButtonEnable(confirmButton, true);
            }
        }
    }

    @Override
    public final void showSelfSiteDates(SelfSiteDatesInfo result) {
        if (result != null) {
            //如果当门自提有自提时间，需要更新自提时间
            SelfPickShipment selfPickShipment = deliveryChoice.getShipmentData().getDeliveryInfoNew().getSelfShipment();
            if (selfPickShipment != null) {
                if (result.pickDates != null && !result.pickDates.isEmpty()) {
                    selfPickShipment.setPickDateList(result.pickDates);
                    //更新selfPickShipment
                    boolean isSelect = false;
                    for (PickDates info : result.pickDates) {
                        //如果缓存里面没有选中，需要重新设置默认选中
                        if (info != null && TextUtils.equals(info.getId(), selfPickShipment.getCodDate())) {
                            isSelect = true;
                            deliveryChoice.setPickDateName(info.name);
                            break;
                        }
                    }
                    if (!isSelect) {
                        deliveryChoice.setPickDateName(result.pickDates.get(0).name);
                    }
                }
                //更新自提单选框
                if (selfPickShipment.getAllPickSiteList().isEmpty()) {
                    deliveryChoice.setSelfPickEnabled(false);
                } else {
                    deliveryChoice.setSelfPickEnabled(true);
                }
            }
            // The unable message is set whenever a result arrives, even without self-pick data.
            deliveryChoice.setUnableMessage(result.unableMessage);
        }
    }

    private void applyElementNameMap(ElementNameMap elementNameMap) {
        if (titleText == null || elementNameMap == null) {
            return;
        }
        // The map is handed to an ElementNameMapTask through post instead of being applied to the
        // title immediately.
        post(new ElementNameMapTask(this, elementNameMap));
    }

    @Override
    public final void onPaymentStepReady() {
        if (supportType == 1) {
            statusHelper.setStatusVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 forwards its data to the caller with the same code and closes. Request 1100
        // updates the address only when the extra is a SelfUserAddress. Request 2000 passes the
        // chosen store and its type to the delivery view. The super call runs for every request
        // code.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    setResult(1000, data);
                    finish();
                }
                break;
            case 1100:
                if (data != null && data.getParcelableExtra("UserAddressInfo") instanceof SelfUserAddress) {
                    SelfUserAddress address = data.getParcelableExtra("UserAddressInfo");
                    if (address != null) {
                        deliveryChoice.updateUserAddress(address);
                    }
                }
                break;
            case 2000:
                if (data != null) {
                    SopVenderSelfDeliveryStoreVO infoVo = (SopVenderSelfDeliveryStoreVO) data.getSerializableExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName());
                    String sopOrVender = data.getStringExtra("venderSelfSopType");
                    deliveryChoice.setVenderStore(infoVo, sopOrVender);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Backing out reports result code 9, so the caller can tell it apart from a confirmation
        // and check whether to refresh.
        Intent result = new Intent();
        result.putExtra("needRefresh", deliveryChoice.getResultInfo().needRefresh);
        setResult(9, result);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled.
        int i = v.getId();
        if (i == R.id.btn_comfirm) {
            Intent result = new Intent();
            paymentChoiceView.putPaymentResult(result);
            deliveryChoice.putDeliveryResult(result);
            // Both views write their extras first, because the stock status is read from the
            // filled result. Status 1001 shows the no-store toast before any validity check.
            int status = deliveryChoice.getStockStatus(result);
            if (1001 == status) {
                //无可用门店时，显示未开通的提示语
                SettlementUiUtils.showCenterToast(v.getResources().getString(R.string.settlement_ship_no_store_tips));
            } else if (!deliveryChoice.isSelectionValid()) {
                // An invalid selection with no tip text fails silently, leaving the screen open.
                if (!TextUtils.isEmpty(deliveryChoice.getInvalidTips())) {
                    SettlementUiUtils.showCenterToast(deliveryChoice.getInvalidTips());
                }
            } else {
                tracker.trackConfirm(supportType, paymentChoiceView, deliveryChoice);
                //非自提地址跳转时，告知不支持智能预测
                if(currentOrder != null && !currentOrder.pickAddressTag){
                    result.putExtra("isNotSupportAiPredict", true);
                }
                // Result code 3 marks a confirmed selection, carrying every extra written above.
                setResult(3, result);
                finish();
            }
        }
    }
    /**
     * Empty or null text shows nothing.
     */
    public static void showToast(String showText) {
        if (!TextUtils.isEmpty(showText)) {
            SettlementUiUtils.showCenterToast(showText);
        }
    }
    /**
     * These three option callbacks pass their values straight to the delivery view, which holds
     * the selection state.
     */
    @Override
    public final void onTimeRangeChanged(List<DeliveryInfoNew.HourMap> hourMapList, List<DeliveryInfoNew.TimeRangeType> hourList, int timeType, String timeRangeType, String timeRange){
        deliveryChoice.setTimeRange(hourMapList, hourList, timeType, timeRangeType, timeRange);
    }

    @Override
    public final void onDeliveryChanged(int id, String ownerPinOrStoreId, String venderId){
        deliveryChoice.setDelivery(id, ownerPinOrStoreId, venderId);
    }

    @Override
    public final void onSelfPickSiteChanged(String addrId, int isPickAddress, String selfPickDate, String freeFreightSite){
        deliveryChoice.setSelfPick(addrId, isPickAddress, selfPickDate, freeFreightSite);
    }

    /**
     * Created and attached in onCreate, shown by showGuideIfNeeded.
     */
    private DeliveryOutPopup deliveryOutPopup;


    /**
     * Read from the intent extra getLocalSwitchResult in onCreate, defaulting to false.
     */
    boolean localSwitchResult = false;//跳转时传入的本地开关结果

    /**
     * 选择的状态
     */
    ShipmentSelectListener selectionListener = new DeliverySelectListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from outliving the activity.
        if (deliveryOutPopup != null) {
            deliveryOutPopup.dismiss();
        }
    }

    @Override
    public final void submitOrderParams(int payType, String payTypeExtra, String payName){
        // Calls the presenter's model directly, with the payment id the payment view currently
        // holds.
        getPresenter().model.requestOrderParams(paymentChoiceView.getPaymentId(), paymentAndDelivery, payType, payTypeExtra, payName);
    }

    private void showGuideIfNeeded() {
        // Both info callbacks call this, so whichever arrives second can trigger the popup. The
        // stored preference is keyed by this class's simple name, defaults to false, and
        // suppresses the popup once true. An active notice also holds it back.
        boolean showDeliveryOutGuide = CommonUtil.getBooleanFromPreference(SelectPaymentAndDeliveryActivity.class.getSimpleName(), false);
        if (!isNoticeShowing() && isAllSupportPick && hasPaymentInfo && hasDeliveryInfo && !showDeliveryOutGuide) {
            //显示配送方式外提弹框
            deliveryOutPopup.show();
        }
    }

    /**
     * Implemented by DeliverySelectListener and shared by both choice views to report selection
     * changes.
     */
    public interface ShipmentSelectListener {
        void onTypeSelected(int type);

        void onSelfPickChanged(SelfPickShipment selfShipment);

        void onDeliveryTypeChanged(int deliveryType);
    }
}

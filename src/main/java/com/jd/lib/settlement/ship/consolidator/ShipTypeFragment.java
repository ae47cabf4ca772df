/*
 * Hosts the content of the shipping-method dialog inside a parent DialogFragment. onCreateView
 * wires the views, copies the payment and address arguments into the ShipViewModel, subscribes a
 * ShipDataObserver and only then requests the data; the observer fills the page and enables
 * confirm. Named actions passed to onEvent, and results from the pickup, store and consolidation
 * screens, are routed to sub view models on the event bus of the same manager key. Confirming
 * validates, hands a JSON save-info result with request code 108 to the host activity, tracks the
 * click and dismisses the parent dialog.
 */
package com.jd.lib.settlement.ship.consolidator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.jd.lib.settlement.ship.entity.SelfDeliveryStoreInfo;
import com.jd.lib.settlement.ship.entity.VenderShipment;
import com.jd.lib.settlement.ship.binding.ShipTimeTracker;
import com.jd.lib.settlement.ship.navigation.ShipNavigator;
import com.jd.lib.settlement.ship.request.ShipRequester;
import com.jd.lib.settlement.ship.viewmodel.ShipViewModel;
import com.weltetia.common.entity.SelfUserAddress;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;

/**
 * 配送方式弹窗中的内容 Fragment
 */
public class ShipTypeFragment extends BaseSettlementMvvmFragment implements View.OnClickListener {

    public static final String TAG = ShipTypeFragment.class.getSimpleName();

    private TextView titleView;
    private View closeButton;
    /**
     * Package-visible so ShipDataObserver can show the bar and ErrorRetryListener can hide it; it
     * starts hidden until data arrives.
     */
    View bottomBar;
    /**
     * Disabled at creation and enabled only by ShipDataObserver once a non-null model arrives, so
     * confirming requires loaded data.
     */
    Button confirmButton;

    /**
     * Read from the arguments in onCreateView, sent as init data by ShipDataObserver, and used as
     * the source of the confirm tracking string.
     */
    PaymentAndDelivery paymentAndDelivery;
    SelfUserAddress selfUserAddress;

    // 配送方式选择 的结果回调
    private ActivityResultListener resultHandler;
    /**
     * Error page, created only when an activity exists and the inflated root is a ViewGroup; the
     * show-error event makes it visible and the retry listener hides it.
     */
    BlankPageView statusView;

    @Override
    protected BaseNavigator createNavigator() {
        return new ShipNavigator(getManagerKey());
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(ShipViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Neworder_ShipType");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // resultHandler stays null when the host activity does not implement
        // ActivityResultListener.
        if (activity instanceof ActivityResultListener) {
            resultHandler = (ActivityResultListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 加载布局
        rootView = inflater.inflate(R.layout.settlement_ship_layout, null);

        // 构造
        if (getActivity() != null && rootView instanceof ViewGroup) {
            statusView = new BlankPageView(getActivity(), (ViewGroup) rootView);
            statusView.setOnUpdateClickListener(new ErrorRetryListener(this));
        }
        statusView.showBelow(R.id.ship_info_title);
        statusView.setVisibility(View.GONE);

        // 设置title
        titleView = (TextView) rootView.findViewById(R.id.settlement_common_title);
        titleView.setText(getString(R.string.settlement_ship_fragment_title));

        // 关闭按钮
        closeButton = rootView.findViewById(R.id.settlement_common_close_button_layout);
        closeButton.setOnClickListener(this);
        closeButton.setContentDescription(getResources().getString(R.string.settlement_talk_back_close_button));

        // 底部确认按钮
        bottomBar = rootView.findViewById(R.id.fill_order_ship_bottombar);
        confirmButton = (Button) rootView.findViewById(R.id.btn_comfirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        // Confirm is shown but disabled, and its bar hidden, until the first model comes in.
        confirmButton.setEnabled(false);
        bottomBar.setVisibility(View.GONE);

        // 订阅配送方式的数据
        ((ShipViewModel) getViewModel()).data.observe(this, new ShipDataObserver(this));

        // 公告模块
        initNoticeView(rootView, "NeworderShipType_NoticeBarExpo", "NeworderShipType_NoticeBar", "", "Neworder_ShipType");

        OrderUtils.applyRootView(rootView);

        // 获取全局外部数据
        if (null != getArguments()) {

            // paymentAndDelivery 数据用于构造 初始值
            paymentAndDelivery = getArguments().getParcelable("paymentAndDelivery");
            // Both values are kept on the fragment for ShipDataObserver's init bundle and also
            // given to the view model; without arguments both stay null.
            selfUserAddress = getArguments().getParcelable("selfUserAddress");
            ((ShipViewModel) getViewModel()).setPaymentAndDelivery(paymentAndDelivery);
            ((ShipViewModel) getViewModel()).setSelfUserAddress(selfUserAddress);

        }

        ((ShipViewModel) getViewModel()).setHttpProgressBarListener(new FragmentParentViewProvider(this));

        ((ShipViewModel) getViewModel()).getShipData();
        // The data request just above runs after the observer, the arguments and the progress host
        // are set, so its result reaches the registered observer and its progress bar uses the
        // parent's view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public String getActionName() {
        return "shipActivityAction";
    }

    @Override
    public void onEvent(String actionName, Object data) {
        // The base fragment sees every event first; names not listed below fall through the switch
        // with no effect.
        super.onEvent(actionName, data);
        switch (actionName) {
            case "shipActivityUpdateTimeRangeRequestEventAction":
                // instanceof already rejects null, so only a real TimeRangeParams starts a
                // time-range request.
                if (data != null && data instanceof ShipRequester.TimeRangeParams) {
                    ((ShipViewModel) getViewModel()).getTimeRangeData((ShipRequester.TimeRangeParams) data);
                }
                break;
            case "shipActivityShowErrorViewEventAction":{
                if (statusView!=null) {
                    statusView.setVisibility(View.VISIBLE);
                }
            }break;
            case "shipActivityUpdateConsolidatorEventAction":
                // Returns the current save info as a result with request code 108, without the
                // checkValid step or the tracking done on confirm, then closes the dialog.
                String saveInfoJson = ((ShipViewModel) getViewModel()).getSaveInfoJson();
                Intent intent = new Intent();
                intent.putExtra("shipmentSaveInfo", saveInfoJson);
                resultHandler.onResult(Activity.RESULT_OK, 108, intent);
                //关闭自己
                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the event bus for this manager key, the one that every post in this fragment
        // and in ShipDataObserver goes through.
        SyncEventBus.destroy(getManagerKey());
    }

    /**
     * 加上 onActivityResult ，让各个fragment 可以直接收取 各个处理结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is switched on; resultCode is not read, so any returned Intent
        // carrying the expected extra is forwarded.
        switch (requestCode) {
            case 1100: { // 从自提点地址列表页面返回

                if (null != data) {
                    SelfUserAddress selfAddr = data.getParcelableExtra("UserAddressInfo");
                    if (null != selfAddr) {
                        // Sends the picked self-pickup address to the pickup view model; a missing
                        // extra sends nothing.
                        SyncEventBus.getInstances(getManagerKey()).post("shipInfoPickViewModelAction", "shipInfoPickUpdateSelfSiteViewModelAction", selfAddr);
                    }
                }
            }

            break;

            case 2000: { // 从门店列表页面返回

                if (null != data) {
                    SopVenderSelfDeliveryStoreVO venderStoreVO = null;
                    // The store is looked up under the simple class name of
                    // SopVenderSelfDeliveryStoreVO.
                    Serializable seriaVO = data.getSerializableExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName());
                    if (seriaVO instanceof SopVenderSelfDeliveryStoreVO) {
                        venderStoreVO = (SopVenderSelfDeliveryStoreVO) seriaVO;
                    }

                    SelfDeliveryStoreInfo deliverInfo = null;
                    if (null != venderStoreVO) {
                        // Converts the store VO into SelfDeliveryStoreInfo by a JSON round trip,
                        // so fields are carried over by matching names.
                        String stringVO = JDJSON.toJSONString(venderStoreVO);
                        if (!TextUtils.isEmpty(stringVO)) {
                            deliverInfo = JDJSON.parseObject(stringVO, SelfDeliveryStoreInfo.class);
                        }
                    }
                    // Unlike the other cases, this posts even when no store was read, for example
                    // when the extra is absent or of another type, passing null.
                    SyncEventBus.getInstances(getManagerKey()).post("shipInfoVenderPickViewModelAction", "shipInfoVenderPickUpdateVenderViewModelAction", deliverInfo);
                }
            }

            break;

            case 3000: {  // 返回集运数据

                if (null != data) {
                    Serializable seriaData = data.getSerializableExtra("CONSOLIDATOR_DATA");
                    // Anything that is not a ConsolidatorData, null included, is dropped without a
                    // post.
                    if (seriaData instanceof ConsolidatorData) {
                        ConsolidatorData consolidatorData = (ConsolidatorData) seriaData;
                        SyncEventBus.getInstances(getManagerKey()).post("shipInfoConsolidatorViewModelAction", "shipInfoConsolidatorUpdateViewModelAction", consolidatorData);
                    }
                }
            }

            break;

            default: {

            }
            break;
        }

        // Called after the switch for every request code, so the base class also sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 不再使用Notice系统，自行查 NotifyInfo字段
     * @see ShipDataObserver
     */
    @Override
    final protected Notice createNotice() {
        return new NotifyMessagePresenter(getActivity(), null);
    }

    @Override
    public void onClick(View view) {

        // Matches by view id, so the close layout and the confirm button are told apart by their
        // layout ids.
        if (view.getId() == closeButton.getId()) {
            // 点击了 关闭按钮
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else if (view.getId() == confirmButton.getId()) {

            // 点击确定 ，返回数据
            boolean isValid = ((ShipViewModel) getViewModel()).checkValid();
            // On an invalid selection nothing follows: no result, no tracking, and the dialog
            // stays open.
            if (isValid) {

                // 先 存储下用户驳回常温大中件提示的信息
                ((ShipViewModel) getViewModel()).storeAgreeProtocol();

                // 点击了 确定按钮， 回调数据和 状态 给上一层
                String saveInfo = ((ShipViewModel) getViewModel()).getSaveInfoJson();

                Intent intent = new Intent();
                intent.putExtra("shipmentSaveInfo", saveInfo);
                // Hands the JSON to the host activity under shipmentSaveInfo with RESULT_OK and
                // request code 108.
                resultHandler.onResult(Activity.RESULT_OK, 108, intent);

                ShipTimeTracker.onConfirm();

                // The tracking page id is the fully qualified class name, unlike the page id set
                // in onCreate.
                String pageId = ShipTypeFragment.class.getName();
                PaymentAndDelivery sailMode = paymentAndDelivery;
                String shipmentName = ((ShipViewModel) getViewModel()).getShipmentName();
                VenderShipment currVenderShipment = ((ShipViewModel) getViewModel()).getCurrentShipmentVenderData();
                boolean combineSwitch = ((ShipViewModel) getViewModel()).isOpenCombineSwitch();

                // Tracking is skipped when no payment-and-delivery was passed in, but the dialog
                // below still closes.
                if (sailMode != null) {

                    StringBuilder ext = new StringBuilder();
                    // The extra has the form id_kind_name_A-B-C. A self vender with
                    // selfVenderIdString "12", shipment "X", big-and-mid goods, the switch on and
                    // days supported gives 12_1_X_2-1-1.
                    if (sailMode.isSelfVender) { // 门店跟自提点 上报字段是不同的

                        ext.append(sailMode.selfVenderIdString);
                        ext.append("_").append(1);
                    } else {

                        ext.append(sailMode.venderId);
                        ext.append("_").append(2);
                    }

                    ext.append("_").append(shipmentName);
                    ext.append("_");
                    // Missing vender data, a missing combine map or unsupported combining all
                    // yield 0-0-0.
                    if (currVenderShipment == null) {
                        // 没有 有效数据
                        ext.append("0-0-0");
                    } else {

                        if (currVenderShipment.combinePromiseMap == null) {
                            ext.append("0-0-0");
                        } else {

                            // First digit is 2 for big-and-mid goods and 1 otherwise, second is
                            // the combine switch state, and third is whether days are supported.
                            if (currVenderShipment.combinePromiseMap.isSupportCombine) {
                                // 再上报具体内容
                                if (currVenderShipment.isBigAndMid) {
                                    ext.append("2");
                                } else {
                                    ext.append("1");
                                }
                                ext.append("-");
                                if (combineSwitch) {
                                    ext.append("1");
                                } else {
                                    ext.append("0");
                                }

                                // 上报 运输时效内容
                                ext.append("-");
                                if (currVenderShipment.combinePromiseMap.isSupportDays) {
                                    ext.append("1");
                                } else {
                                    ext.append("0");
                                }

                            } else {
                                ext.append("0-0-0");
                            }
                        }
                    }

                    MtaTracker.getInstance();
                    MtaTracker.trackClick(pageId, "NeworderShipType_Confirm", ext.toString(), "Neworder_ShipType");
                }

                // 关闭自己
                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the parent dialog and reports the key as handled even when the parent is not
        // a DialogFragment, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键关闭自己
            if (getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Runs the shipping-type page inside a parent DialogFragment, driven by a ShipViewModel.
 * onCreateView builds the title, the close button and an initially disabled confirm button,
 * observes the view model's data, hands it the argument values and then starts getShipData.
 * Results from pages it opens return through onActivityResult and are forwarded by request code to
 * sub view models over the SyncEventBus instance for getManagerKey(). On confirm, and on the
 * consolidator-update event, the view model's save JSON goes to the host activity through
 * DialogResultHost with code 108, and the parent dialog is dismissed when there is one.
 */
package com.jd.lib.settlement.ship.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.delegate.SettlementPageDelegate;
import com.jd.lib.settlement.base.statistics.StatisticsHelper;
import com.jd.lib.settlement.base.tips.TipsPresenter;
import com.jd.lib.settlement.base.dialog.DialogResultHost;
import com.jd.lib.settlement.core.entity.payment.PaymentAndDelivery;
import com.jd.lib.settlement.core.delegate.ShipPageDelegate;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.core.utils.DrawableUtils;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.ship.entity.ConsolidatorInfo;
import com.jd.lib.settlement.ship.entity.ShipmentVenderData;
import com.jd.lib.settlement.ship.entity.VenderPickInfo;
import com.jd.lib.settlement.ship.network.request.TimeRangeInfo;
import com.jd.lib.settlement.ship.navigator.ShipNavigator;
import com.jd.lib.settlement.ship.utils.ShipTrackerHelper;
import com.jd.lib.settlement.ship.viewmodel.ShipViewModel;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.common.entity.SelfUserAddress;

public class ShipFragment extends BaseSettlementMvvmFragment implements View.OnClickListener {
    public static final String TAG = "ShipFragment";
    private TextView titleView;
    private SimpleDraweeView closeButton;

    View bottomBar;
    Button confirmButton;
    TipsPresenter toolbarController;
    /**
     * Read from the arguments and also used to build the tracking parameter on confirm.
     */
    PaymentAndDelivery paymentAndDelivery;
    SelfUserAddress selfUserAddress;
    /**
     * Set in onAttach only when the activity implements DialogResultHost; onEvent and onClick use
     * it without a check, so the host activity must implement it.
     */
    private DialogResultHost dialogResultHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Neworder_ShipType");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // When the activity does not implement the interface, the field stays null.
        if (activity instanceof DialogResultHost) {
            dialogResultHost = (DialogResultHost) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the rootView field.
        View v = inflater.inflate(R.layout.settlement_ship_layout, null);
        rootView = v;
        // The presenter is only built when an activity is present and the root is a ViewGroup, yet
        // the next lines use it unconditionally, so this needs an attached activity.
        if (getActivity() != null && rootView instanceof ViewGroup) {
            toolbarController = new TipsPresenter(getActivity(), (ViewGroup) rootView);
            toolbarController.setListener(new ShipTipsListener(this));
        }
        toolbarController.setAnchorViewId(R.id.ship_info_title);
        // Hidden until the shipActivityShowErrorViewEventAction event arrives in onEvent.
        toolbarController.setVisibility(View.GONE);

        titleView = (TextView) v.findViewById(R.id.settlement_common_title);
        titleView.setText(getString(R.string.settlement_ship_fragment_title));

        closeButton = (SimpleDraweeView) v.findViewById(R.id.settlement_common_close_button);
        closeButton.setOnClickListener(this);
        closeButton.setContentDescription(getResources().getString(R.string.settlement_talk_back_close_button));

        bottomBar = (View) rootView.findViewById(R.id.fill_order_ship_bottombar);
        confirmButton = (Button) rootView.findViewById(R.id.btn_comfirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        // Starts disabled; the background is a state list built from the given colour so the
        // disabled look differs.
        confirmButton.setEnabled(false);
        StateListDrawable background = DrawableUtils.createStateListDrawable("clacOrderPromiseSubmitButton", ContextCompat.getColor(getActivity(), R.color.c_F23030));
        confirmButton.setBackgroundDrawable(background);

        bottomBar.setVisibility(View.GONE);

		((ShipViewModel)getViewModel()).data.observe(this, new ShipDataObserver(this));

		handleClick(rootView, "NeworderShipType_NoticeBarExpo", "NeworderShipType_NoticeBar", "", "Neworder_ShipType");

		// Both values reach the view model before getShipData is called below, so the first
		// request already has them; without arguments neither is set.
		if (getArguments() != null) {
            paymentAndDelivery = getArguments().getParcelable("paymentAndDelivery");
            selfUserAddress = getArguments().getParcelable("selfUserAddress");

            ((ShipViewModel)getViewModel()).setPaymentAndDelivery(paymentAndDelivery);
            ((ShipViewModel)getViewModel()).setSelfUserAddress(selfUserAddress);
        }

		((ShipViewModel)getViewModel()).setHttpProgressBarListener(new ShipProgressBarListener(this));

		((ShipViewModel)getViewModel()).getShipData();

		return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEvent(String action, Object data) {
        super.onEvent(action, data);

        switch (action) {
            case "shipActivityShowErrorViewEventAction":
                toolbarController.setVisibility(View.VISIBLE);
                break;
            case "shipActivityUpdateTimeRangeRequestEventAction":
                // Any data that is not a TimeRangeInfo, null included, is ignored.
                if (data == null || !(data instanceof TimeRangeInfo)) {
                    return;
                }

                TimeRangeInfo timeRangeInfo = (TimeRangeInfo) data;
                ((ShipViewModel)getViewModel()).getTimeRangeData(timeRangeInfo);
                break;

            // Sends the same save JSON and result code as the confirm button, but without
            // checkValid, storeAgreeProtocol or the tracking event.
            case "shipActivityUpdateConsolidatorEventAction":
                final String shipInfoSaveJsonString = ((ShipViewModel)getViewModel()).getSaveInfoJson();
                Intent intent = new Intent();
                intent.putExtra("shipmentSaveInfo", shipInfoSaveJsonString);
                dialogResultHost.onDialogResult(-1, 108, intent);

                if (getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the event bus instance for this manager key, which onActivityResult and
        // postInitData post to.
        SyncEventBus.destroy(getManagerKey());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is called afterwards for every request code, handled or not.
        switch (requestCode) {
            case 1100:
                if (data != null) {
                    SelfUserAddress selfUserAddressNew = (SelfUserAddress) data.getParcelableExtra("UserAddressInfo");
                    // Only a non-null address is posted.
                    if (selfUserAddressNew != null) {
                        SyncEventBus.getInstances(getManagerKey()).post("shipInfoPickViewModelAction",
                                "shipInfoPickUpdateSelfSiteViewModelAction", selfUserAddressNew);
                    }
                }
                break;
            case 2000:
                if (data != null) {
                    // The store is read under its class's simple name.
                    SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO = (SopVenderSelfDeliveryStoreVO) data.getSerializableExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName());
                    VenderPickInfo venderPickInfo = null;
                    if (sopVenderSelfDeliveryStoreVO != null) {
                        // The store value is turned into a VenderPickInfo by a JSON round trip;
                        // when it is missing or serialises to empty, null is still posted to the
                        // vender-pick view model.
                        String tmp2 = JDJSON.toJSONString(sopVenderSelfDeliveryStoreVO);
                        if (!TextUtils.isEmpty(tmp2)) {
                            venderPickInfo = JDJSON.parseObject(tmp2, VenderPickInfo.class);
                        }
                    }

                    SyncEventBus.getInstances(getManagerKey()).post("shipInfoVenderPickViewModelAction",
                            "shipInfoVenderPickUpdateVenderViewModelAction", venderPickInfo);
                }

                break;
            case 3000:
                if (data != null) {
                    // Posted even when null, which is the case when no consolidator was ticked on
                    // the selection page.
                    ConsolidatorInfo consolidatorInfo = (ConsolidatorInfo) data.getSerializableExtra("CONSOLIDATOR_DATA");
                    SyncEventBus.getInstances(getManagerKey()).post("shipInfoConsolidatorViewModelAction",
                            "shipInfoConsolidatorUpdateViewModelAction", consolidatorInfo);
                }
            default:
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getActionName() {
        return "shipActivityAction";
    }


    @Override
    protected final ShipPageDelegate createCallback() {
        // A SettlementPageDelegate is used as this page's ShipPageDelegate.
        return new SettlementPageDelegate(getActivity(), null);
    }

    @Override
    public void onClick(View v) {
        // Closing sends no result; it only dismisses the parent dialog.
        if (v.getId() == closeButton.getId()) {
            if (this.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) this.getParentFragment()).dismiss();
            }
            return;
        }

        if (v.getId() == confirmButton.getId()) {
			// When validation fails nothing is stored or sent and the dialog stays open.
			if (!((ShipViewModel)getViewModel()).checkValid()) {
                return;
            }
			((ShipViewModel)getViewModel()).storeAgreeProtocol();
            final String shipInfoSaveJsonString = ((ShipViewModel)getViewModel()).getSaveInfoJson();

            Intent intent = new Intent();
            intent.putExtra("shipmentSaveInfo", shipInfoSaveJsonString);
            // The result is delivered before tracking and before dismissal.
            dialogResultHost.onDialogResult(-1, 108, intent);

            ShipTrackerHelper.getInstance();
            String name = ShipFragment.class.getName();
            PaymentAndDelivery delivery = paymentAndDelivery;
            String shipmentName = ((ShipViewModel)getViewModel()).getShipmentName();
            ShipmentVenderData currentShipmentVenderData = ((ShipViewModel)getViewModel()).getCurrentShipmentVenderData();
            boolean openCombineSwitch = ((ShipViewModel)getViewModel()).isOpenCombineSwitch();
            // Tracking is sent only when paymentAndDelivery was given; a self vender contributes
            // selfVenderIdString and type 1, any other vender its venderId and type 2.
            if (delivery != null) {
                // event param: vender_venderType_shipmentName_combineType-combineSwitch-supportDays
                StringBuilder builder = new StringBuilder();
                if (delivery.isSelfVender) {
                    builder.append(delivery.selfVenderIdString);
                    builder.append("_");
                    builder.append("1");
                } else {
                    builder.append(delivery.venderId);
                    builder.append("_");
                    builder.append("2");
                }
                builder.append("_");
                builder.append(shipmentName);
                builder.append("_");
                // A missing vender data object, a missing combinePromiseMap or no combine support
                // all give "0-0-0". Otherwise, for example, vender 123 that is not self, shipment
                // name X, combine supported but not big-and-mid, switch on and days unsupported
                // yields "123_2_X_1-1-0".
                if (currentShipmentVenderData == null) {
                    builder.append("0-0-0");
                } else if (currentShipmentVenderData.combinePromiseMap == null) {
                    builder.append("0-0-0");
                } else if (currentShipmentVenderData.combinePromiseMap.isSupportCombine) {
                    if (currentShipmentVenderData.isBigAndMid) {
                        builder.append("2");
                    } else {
                        builder.append("1");
                    }
                    builder.append("-");
                    if (openCombineSwitch) {
                        builder.append("1");
                    } else {
                        builder.append("0");
                    }
                    builder.append("-");
                    if (currentShipmentVenderData.combinePromiseMap.isSupportDays) {
                        builder.append("1");
                    } else {
                        builder.append("0");
                    }
                } else {
                    builder.append("0-0-0");
                }
                StatisticsHelper.getInstance();
                StatisticsHelper.sendClickData(name, "NeworderShipType_Confirm", builder.toString(), "Neworder_ShipType");
            }

			if (this.getParentFragment() instanceof DialogFragment) {
				((DialogFragment) this.getParentFragment()).dismiss();
			}
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, even when the parent is not a DialogFragment and nothing
        // is dismissed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) this.getParentFragment()).dismiss();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(ShipViewModel.class);
    }

    @Override
    protected BaseNavigator createNavigator() {
        // The navigator uses the same manager key as the event bus posts in this page.
        return new ShipNavigator(getManagerKey());
    }

    /**
     * Passes the payment/delivery data and the self pick-up address to the sub view models.
     */
    static void postInitData(ShipFragment fragment, PaymentAndDelivery delivery, SelfUserAddress address) {
        // One bundle is posted to four sub view models. The combine-time target receives the same
        // init action name as the time target, so only the target name tells them apart.
        Bundle bundle = new Bundle();
        bundle.putParcelable("paymentAndDelivery", delivery);
        bundle.putParcelable("selfUserAddress", address);
        SyncEventBus.getInstances(fragment.getManagerKey())
                .post("shipInfoVenderPickViewModelAction", "shipInfoVenderPickInitDataViewModelAction", bundle);
        SyncEventBus.getInstances(fragment.getManagerKey())
                .post("shipInfoPickViewModelAction", "shipInfoPickInitDataViewModelAction", bundle);
        SyncEventBus.getInstances(fragment.getManagerKey())
                .post("shipInfoTimeViewModelAction", "shipInfoTimeInitDataViewModelAction", bundle);
        SyncEventBus.getInstances(fragment.getManagerKey())
                .post("shipInfoCombineTimeViewModelAction", "shipInfoTimeInitDataViewModelAction", bundle);
    }
}

/*
 * Hosts a service selection screen shown inside a parent dialog fragment. It reads the order and
 * service data from its arguments, binds its views, registers observers and click listeners, and
 * then calls getServices on the ServiceViewModel. The observer and listener classes in this
 * package keep a reference to this fragment and use its package-visible fields, so those fields
 * are set in onCreateView before loading starts. User actions reach the view model either by
 * direct calls or by SyncEventBus posts keyed by the manager key. Replies come back through
 * onEvent. The close paths call dismissParentDialog, which does nothing unless the parent is a
 * DialogFragment.
 */
package com.jd.lib.settlement.receipt.invoicedialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.receipt.viewmodel.ServiceViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;

public class ServiceFragment extends BaseSettlementMvvmFragment implements View.OnClickListener {

    private static final String TAG = ServiceFragment.class.getSimpleName();

    private TextView titleView;
    private TextView useDescriptionView;
    private View closeButtonLayout;

    private ScrollView contentScroll;
    LinearLayout contentList;

    View topDivider;
    RelativeLayout giftPackingLayout;
    SimpleDraweeView giftIcon;
    TextView giftTitle;
    private LinearLayout giftSelectLayout;
    CheckBox giftCheckBox;
    SimpleDraweeView giftImage;
    CustomTextViewNoEnter giftName;
    TextView giftPrice;
    TextView giftNum;

    RelativeLayout footerLayout;
    TextView footerText;

    private Button confirmButton;
    BlankPageView blankPageView;

    private ActivityResultListener activityResultListener;

    /**
     * Time in milliseconds of the last accepted confirm tap, used to drop taps less than one
     * second apart. It starts at 0, so the first tap passes.
     */
    private long lastClickTime;
    /**
     * Set only in onAttach when the host is a BaseActivity, otherwise null. onCreateView passes it
     * to BlankPageView as is, and confirm falls back to closing when it is null.
     */
    BaseActivity activity;

    /**
     * Read from the ExtraNewCurrentOrder argument. It is null if that argument is missing or of
     * another type.
     */
    public NewCurrentOrder currentOrder;
    /**
     * Read from the service_data argument. Its refer field may be rewritten in onCreateView before
     * the first load.
     */
    JDVenderCommodityServiceFloorData serviceData;

    @Nullable
    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel(ServiceViewModel.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityResultListener) {
            activityResultListener = (ActivityResultListener) activity;
        }
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Neworder_Service");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root view gets no layout params from the
        // container.
        View view = inflater.inflate(R.layout.settlement_service_fragment_layout, null);
        Bundle args = getArguments();
        if (args != null) {
            final Serializable nc = args.getSerializable("ExtraNewCurrentOrder");
            // The instanceof check also rejects a missing (null) value.
            if (nc instanceof NewCurrentOrder) {
                currentOrder = (NewCurrentOrder) nc;
            }
            final Serializable jd = args.getSerializable("service_data");
            if (jd instanceof JDVenderCommodityServiceFloorData) {
                serviceData = (JDVenderCommodityServiceFloorData) jd;

                //支持立即购买子购物车且为立即购买时，refer 设为 7
                if (currentOrder != null && currentOrder.isSupportImmediatelyBuySubCart && currentOrder.immediatelyBuy) {
                    // The change is made on the serviceData object, so later getServices and
                    // modifyService calls from this fragment carry it.
                    serviceData.refer = "7";
                }
            }
        }

        // Attached to the inflated root and shown below the title only by showErrorState.
        blankPageView = new BlankPageView(activity, (ViewGroup) view);
        titleView = (TextView) view.findViewById(R.id.settlement_common_title);
        useDescriptionView = (TextView) view.findViewById(R.id.settlement_common_use_description);
        closeButtonLayout = view.findViewById(R.id.settlement_common_close_button_layout);

        contentScroll = (ScrollView) view.findViewById(R.id.service_content_scroll);
        contentList = (LinearLayout) view.findViewById(R.id.yan_bao_content_list);

        topDivider = view.findViewById(R.id.gift_packing_top_divider);
        giftPackingLayout = (RelativeLayout) view.findViewById(R.id.gift_packing_content);
        giftIcon = (SimpleDraweeView) view.findViewById(R.id.gift_packing_icon);
        giftTitle = (TextView) view.findViewById(R.id.gift_packing_title);
        giftSelectLayout = (LinearLayout) view.findViewById(R.id.gift_packing_select);
        giftCheckBox = (CheckBox) view.findViewById(R.id.gift_packing_cb);
        giftImage = (SimpleDraweeView) view.findViewById(R.id.gift_packing_image);
        giftName = (CustomTextViewNoEnter) view.findViewById(R.id.gift_packing_name);
        giftPrice = (TextView) view.findViewById(R.id.gift_packing_price);
        PriceTextStyler.applyPriceStyle(giftPrice);
        giftNum = (TextView) view.findViewById(R.id.gift_packing_num);
        PriceTextStyler.applyPriceStyle(giftNum);
        footerLayout = (RelativeLayout) view.findViewById(R.id.service_footer);
        footerText = (TextView) view.findViewById(R.id.service_footer_tv);

        confirmButton = (Button) view.findViewById(R.id.service_confirm_btn);

        ((ServiceViewModel) getViewModel()).getYbServiceGiftModel().observe(this, new GiftObserver(this));
        ((ServiceViewModel) getViewModel()).getAllServiceSize().observe(this, new AllSizeObserver(this));

        useDescriptionView.setVisibility(View.GONE);
        titleView.setText(R.string.settlement_service_fragment_title);

        // These controls share this fragment's onClick, which switches on the view id.
        closeButtonLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        giftSelectLayout.setOnClickListener(this);
        giftCheckBox.setOnClickListener(this);
        blankPageView.setOnUpdateClickListener(new RefreshClickListener(this));

        ((ServiceViewModel) getViewModel()).setHttpProgressBarListener(new ProgressListener(this));

        // Loading starts only when both arguments were read. Otherwise the dialog is closed at
        // once, though the view is still returned.
        if (currentOrder != null && serviceData != null) {
            ((ServiceViewModel) getViewModel()).getServices(currentOrder, serviceData);
        } else {
            dismissParentDialog();
        }
        return view;
    }

    @Override
    protected final Notice createNotice() {
        return null;
    }

    public final void showErrorState() {
        blankPageView.showBelow(R.id.service_title);
    }

    /**
     * 关闭弹窗
     */
    final void dismissParentDialog() {
        // Closing works only when this fragment is nested in a DialogFragment. With no parent, or
        // another parent type, the call does nothing.
        if (getParentFragment() instanceof DialogFragment) {
            DialogFragment parent = (DialogFragment) getParentFragment();
            parent.dismiss();
        }
    }

    final ViewGroup getParentViewGroup() {
        // Returns null when there is no parent fragment or its view is not a ViewGroup. The result
        // serves as the progress root and as a modifyService argument.
        return getParentFragment() != null && getParentFragment().getView() instanceof ViewGroup ? (ViewGroup) getParentFragment().getView() : null;
    }


    @Override
    public void onClick(View v) {
        if (v != null) {
            final int id = v.getId();
            if (id == R.id.settlement_common_close_button_layout) {
                dismissParentDialog();

            } else if (id == R.id.service_confirm_btn) {
                // A confirm tap counts only if at least 1000 ms have passed since the last counted
                // tap. For example, after a counted tap at t=5000, a tap at 5600 is dropped and
                // lastClickTime stays 5000, while a tap at 6000 is accepted. Dropped taps do not
                // move the window.
                boolean isFastClick = false;
                long currentClickTime = System.currentTimeMillis();
                if ((currentClickTime - lastClickTime) >= 1000) {
                    lastClickTime = currentClickTime;
                } else {
                    isFastClick = true;
                }
                if (!isFastClick) {
                    // Without the activity or the service data, confirm closes the dialog instead
                    // of calling modifyService.
                    if (activity != null && serviceData != null) {
                        ((ServiceViewModel) getViewModel()).modifyService(activity, serviceData, getParentViewGroup());
                    } else {
                        dismissParentDialog();
                    }
                }

            } else if (id == R.id.gift_packing_select) {
                // Forwarding to the checkbox toggles it and runs its click listener, which is the
                // gift_packing_cb branch below.
                giftCheckBox.performClick();

            } else if (id == R.id.gift_packing_cb) {
                // After a click, isChecked already holds the new state, so the posted flag is the
                // state just chosen.
                if (giftCheckBox.isChecked()) {
                    SyncEventBus.getInstances(getManagerKey()).post("ServiceViewModelAction", "GiftCbClickEventAction", true);
                } else {
                    SyncEventBus.getInstances(getManagerKey()).post("ServiceViewModelAction", "GiftCbClickEventAction", false);
                }
            }
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    public String getActionName() {
        return "ServiceViewAction";
    }

    @Override
    public void onEvent(String action, Object obj) {
        // The base class handles the event first. This screen then reacts to three actions and
        // ignores the rest.
        super.onEvent(action, obj);
        switch (action) {
            case "GetServerServiceErrorEventAction":
                showErrorState();
                break;

            case "dismissDialogEventAction":
                if (activityResultListener != null) {
                    Intent data = new Intent();
                    // The listener, if present, receives 318 as both codes and an empty Intent
                    // before the dialog closes.
                    activityResultListener.onResult(318, 318, data);
                }
                dismissParentDialog();
                break;

            case "addCartFailEventAction":
                SettlementUiUtils.showCenterToast(getString(R.string.settlement_add_cart_error));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the parent dialog and consumes the key. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissParentDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the SyncEventBus bound to this manager key, the same bus that GiftObserver and the
        // checkbox handler post on.
        SyncEventBus.destroy(getManagerKey());
    }
}

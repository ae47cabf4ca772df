/*
 * Hosts the bean-count picker shown inside a parent dialog fragment. onCreateView reads a
 * JDBeanRequestBean from the arguments, wires the views and adapter, registers a BeanInfoObserver
 * on the view model's model and asks the view model to load the list for that bean. Tapping an
 * unselected row stores its count on the request bean and reloads. Confirm hands the chosen count
 * back to the host activity through ActivityResultListener. Close, confirm, back or a missing bean
 * all dismiss the parent dialog. Load errors arrive as an event under the action name this
 * fragment reports, and they replace the content with the blank-state view.
 */
package com.jd.lib.settlement.virtualpay.jdbean.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.dialog.ActivityResultListener;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.view.BlankPageView;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanCanSelectedListItem;
import com.jd.lib.settlement.core.entity.virtualpay.jdbean.JDBeanRequestBean;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.fillorder.fragment.BaseSettlementMvvmFragment;
import com.jd.lib.settlement.fillorder.mta.FillOrderMtaUtil;
import com.jd.lib.settlement.fillorder.mta.OrderDialogHelper;
import com.jd.lib.settlement.virtualpay.adapter.JDBeanAdapter;
import com.jd.lib.settlement.virtualpay.jdbean.viewmodel.JDBeanViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JDBeanFragment extends BaseSettlementMvvmFragment implements View.OnClickListener, ResultCallback {

    private static final String tag = JDBeanFragment.class.getSimpleName();

    private TextView titleView;

    private TextView useDescriptionView;

    private View closeButtonLayout;

    /**
     * Shared with RetryClickListener and BeanInfoObserver. It is null when the arguments lack a
     * JDBeanRequestBean, and then every path that would request data dismisses instead. Row taps
     * change its useJdBeanCount in place.
     */
    JDBeanRequestBean requestBean;

    JDBeanAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Handed to the adapter as its initial, empty data. BeanInfoObserver later replaces the
     * adapter's data through setNewData.
     */
    private List<JDBeanCanSelectedListItem> selectedItems = new ArrayList<>();

    private ActivityResultListener resultListener;

    RelativeLayout contentLayout;

    TextView messageView;

    RecyclerView recyclerView;

    View bottomTopDivider;

    View bottomBar;

    private Button confirmButton;

    /**
     * Set in onAttach only when the host is a BaseActivity. onCreateView uses it as the context
     * for the blank-state view, layout manager and adapter.
     */
    private BaseActivity activity;

    BlankPageView stateView;

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Nullable
    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel(JDBeanViewModel.class);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityResultListener) {
            resultListener = (ActivityResultListener) activity;
        }
        if (activity instanceof BaseActivity) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("NeworderJDBeanEdit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settlement_jd_bean_fragment_layout, container, false);

        // If the IntentKeyRequestBean argument is absent or holds another type, requestBean stays
        // null and the dialog is dismissed at the end of this method.
        Bundle args = getArguments();
        if (args != null){
            Serializable serializable = args.getSerializable("IntentKeyRequestBean");
            if (serializable instanceof JDBeanRequestBean){
                requestBean = (JDBeanRequestBean)serializable;
            }
        }

        stateView = new BlankPageView(activity, (ViewGroup) view);
        stateView.setLogoTopMargin(DPIUtil.dip2px(JdSdk.getInstance().getApplication(), 80));

        titleView = (TextView) view.findViewById(R.id.settlement_common_title);
        useDescriptionView = (TextView) view.findViewById(R.id.settlement_common_use_description);
        closeButtonLayout = view.findViewById(R.id.settlement_common_close_button_layout);

        contentLayout = view.findViewById(R.id.jd_bean_content);
        messageView = view.findViewById(R.id.jd_bean_message_text_view);
        recyclerView = view.findViewById(R.id.jd_bean_recycler_view);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Passing this as the ResultCallback routes row taps to onResult.
        adapter = new JDBeanAdapter(selectedItems,this,activity);
        recyclerView.setAdapter(adapter);
        bottomTopDivider = view.findViewById(R.id.jd_bean_bottom_top_divider);
        bottomBar = view.findViewById(R.id.jd_bean_bottom_bar);
        confirmButton = view.findViewById(R.id.btn_comfirm);

        // Divider and bottom bar start GONE and only become visible once BeanInfoObserver receives
        // a non-empty list.
        bottomTopDivider.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        ((JDBeanViewModel) getViewModel())
                .getJDBeanModel()
                .observe(this, new BeanInfoObserver(this));

        titleView.setText(R.string.settlement_fill_order_jing_dou_item_text);
        useDescriptionView.setText(R.string.settlement_use_rules);
        useDescriptionView.setOnClickListener(this);
        closeButtonLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        stateView.setOnUpdateClickListener(new RetryClickListener(this));

        OrderUtils.applyStyle(view);

        ((JDBeanViewModel) getViewModel()).setHttpProgressBarListener(new ParentViewProvider(this));

        // The observer and the progress-bar root are both set up above, before this first request,
        // so its response and its progress indicator have somewhere to go.
        if (requestBean == null) {
            dismissDialog();
        } else {
            ((JDBeanViewModel) getViewModel()).requestJDBeanInfo(requestBean);
        }
        return view;
    }

    @Override
    protected final Notice createNotice() {
        return null;
    }

    public String getActionName() {
        return "JdBeanViewAction";
    }

    @Override
    public void onEvent(String actionName, Object data) {
        super.onEvent(actionName, data);
        switch (actionName) {
            case "getJdBeanDetailErrorEventAction":

                hideContent();
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.settlement_common_use_description) {
            if (activity != null) {
                String title = activity.getResources().getString(R.string.settlement_fill_order_jdbean_use_rule);
                String btn = activity.getResources().getString(R.string.settlement_public_i_know);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("title", title);
                bundle.putString("buttonText", btn);
                OrderDialogHelper.showTipDialog(activity, bundle);
            }
        } else {
            if (id != R.id.settlement_common_close_button_layout) {
                if (id != R.id.btn_comfirm) {
                    return;
                }
                // Result codes 114 and 115 and the extra USE_JD_BEAN_COUNT carry the chosen count
                // to the host activity. With no listener or no request bean, nothing is reported,
                // but the dialog still closes.
                if (resultListener != null && requestBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("USE_JD_BEAN_COUNT",requestBean.useJdBeanCount);
                    resultListener.onResult(114,115,intent);
                }
                if (requestBean != null) {
                    // The click label joins the total, usable and used counts with underscores;
                    // for example, 1000, 500 and 300 give 1000_500_300.
                    FillOrderMtaUtil.sendClickCommonData("NeworderJDBeanEdit_Confirm",requestBean.totalJdBeanCount+"_"+requestBean.canUseJdBeanCount+"_"+requestBean.useJdBeanCount,"","NeworderJDBeanEdit");
                }
            }
            // both confirm and close end by closing the dialog
            dismissDialog();
        }
    }

    @Override
    public void onResult(int requestCode, Object data) {
        JDBeanCanSelectedListItem item = (JDBeanCanSelectedListItem) data;
        if (item != null) {
            if (Log.D){
                Log.d(tag,"onItemClick  >>>>  selected:"+item.selected);
            }
            if (!item.selected) {
                if (requestBean != null) {
                    requestBean.useJdBeanCount = item.useJdBeanCount;
                    FillOrderMtaUtil.sendClickCommonData("NeworderJDBeanEdit_ChooseNum",""+requestBean.useJdBeanCount,"","NeworderJDBeanEdit");
                }
                if (requestBean == null){
                    dismissDialog();
                }else {
                    ((JDBeanViewModel) getViewModel()).requestJDBeanInfo(requestBean);
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and passes this fragment's manager key to
        // SyncEventBus.destroy.
        SyncEventBus.destroy(getManagerKey());
    }

    /**
     * Called from BeanInfoObserver and onEvent. Each view is null-checked because the fields are
     * only assigned in onCreateView. INVISIBLE rather than GONE keeps their space in the layout
     * while the blank-state view is placed below the title.
     */
    public final void hideContent() {
        if (stateView != null) {
            stateView.showBelow(R.id.jd_bean_info_title);
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE);
        }

        if (bottomTopDivider != null) {
            bottomTopDivider.setVisibility(View.INVISIBLE);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    final void dismissDialog() {
        // Only a DialogFragment parent is dismissed; with any other parent, or none, the call does
        // nothing.
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment)getParentFragment()).dismiss();
        }
    }
}

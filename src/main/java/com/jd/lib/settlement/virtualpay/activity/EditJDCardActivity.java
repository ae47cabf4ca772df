/*
 * Shows an order's gift cards or codes in two tabs, usable and unusable, lets the user select
 * usable ones, and hands the updated order back to the calling screen. onCreate reads the order
 * from the intent, clears its gift list and asks the presenter to load card data. The presenter
 * reports back through refreshJDCardData or useOrCancelJDCardData, and both run refreshCards.
 * refreshCards splits the order's gift list into the two lists, each led by a placeholder header,
 * then updates the tab counts and adapters. Tapping a usable card asks the presenter to toggle it,
 * and each exit path picks a result code and chooses whether to return the live order or a
 * snapshot taken on first load.
 */
package com.jd.lib.settlement.virtualpay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.common.utils.InvoiceTypeUtils;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.virtualpay.presenter.JdCardPresenter;
import com.jd.lib.settlement.core.virtualpay.view.JDCardView;
import com.jd.lib.settlement.fillorder.dialog.CouponDialogHelper;
import com.jd.lib.settlement.invoice.helper.ReceiptInfoHelper;
import com.jd.lib.settlement.virtualpay.SpaceItemDecoration;
import com.jd.lib.settlement.virtualpay.adapter.GiftCardAdapter;
import com.jd.lib.settlement.fillorder.callback.SimpleCallback;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements JDCardView so the presenter can push loaded data, failures and loading state back
 * here; the presenter comes from createPresenter and is attached at the start of onCreate.
 */
public class EditJDCardActivity extends SettlementMvpBaseActivity<JdCardPresenter, BaseNavigator> implements JDCardView {
    private GiftCardAdapter usableAdapter;
    /**
     * Number of selected usable cards, recounted by refreshCards only when the order holds at
     * least one gift.
     */
    int selectedCount;
    private GiftCardAdapter unusableAdapter;
    private RelativeLayout contentLayout;
    LinearLayoutManager layoutManager;
    RecyclerView couponList;
    private Button titleRightButton;
    Button confirmButton;
    private TextView useRuleTips, titleText;
    private View noDataLayout, bottomBar, usableTab, unusableTab;
    private TextView noDataText, usableTabText, unusableTabText;
    private LinearLayout exceptionLayout;
    private TextView exceptionMessage;
    private TextView exceptionMainMessage;
    private TextView exceptionAction;
    /**
     * True while the usable tab is shown; CardSelectListener only toggles selection when this is
     * set, so taps on unusable cards do nothing beyond the header case.
     */
    boolean usableSelected = false;
    ReceiptInfoHelper errorHelper;
    /**
     * Read from the intent extra "virtual_type", defaulting to -1 when the extra is absent.
     */
    private int virtualType = -1;
    /**
     * First visible item and its pixel offset for each tab, restored by switchTab when that tab's
     * adapter is put back on the shared RecyclerView.
     */
    int usableScrollPosition = 0, unusableScrollPosition = 0;
    int unusableScrollOffset = 0, usableScrollOffset = 0;
    /**
     * Both lists always start with the placeholder header that refreshCards inserts, so their
     * sizes are one more than the card counts reported by getUsableCount and getUnusableCount.
     */
    ArrayList<GiftCardInfo> usableCards = new ArrayList<>();
    ArrayList<GiftCardInfo> unusableCards = new ArrayList<>();
    /**
     * Set once a payment password refresh finishes; every returned intent carries it as
     * "isReSetPassWord".
     */
    private boolean passwordReset;
    /**
     * Stays true until the first load that returns gifts, which is when originalGifts is filled.
     */
    private boolean firstLoad;
    /**
     * Set by the presenter through setDataChangeFlag; on back it makes setResultOnExit restore
     * originalGifts and return result 12.
     */
    private boolean dataChanged;
    /**
     * Default limit, replaced on every refreshCards by the order's own maximum.
     */
    private int maxSelectNum = 49;
    /**
     * Result code sent by finishWithResult when the user confirms.
     */
    private int resultCode = 6;
    NewCurrentOrder currentOrder;
    public int giftType;
    public SubmitOrderProductInfo selectedCartInfo;
    private static final String TAG = EditJDCardActivity.class.getSimpleName();
    /**
     * Copies of the gift list from the first non-empty load; used to roll back the order when the
     * user leaves by back after making changes.
     */
    private ArrayList<GiftCardInfo> originalGifts = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return new JdCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to run ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The view is attached before any presenter call below, since loadCardData reports back
        // through this view.
        getPresenter().attachUI(this);

        titleText = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        contentLayout = (RelativeLayout)findViewById(R.id.jd_card_content);
        couponList = (RecyclerView) findViewById(R.id.coupon_list_canuse);
        layoutManager = new LinearLayoutManager(this);
        couponList.setLayoutManager(layoutManager);
        couponList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One shared RecyclerView shows both tabs; only its adapter is swapped, so this spacing
        // applies to both.
        couponList.addItemDecoration(new SpaceItemDecoration(getResources().
                getDimension(R.dimen.fill_order_10dip)));

        noDataLayout = findViewById(R.id.select_jd_card_no_data_layout);
        noDataText = (TextView) findViewById(R.id.select_jd_card_no_data_layout_txt);
        useRuleTips = (TextView) findViewById(R.id.show_jd_card_use_rule_dialog_tips);

        setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));
        initNoticeBar("UseJDCard_NoticeBarExpo", "UseJDCard_NoticeBar", TAG, getPageId());

        titleRightButton = (Button) findViewById(com.weltetia.common.R.id.titleRightButton);
        titleRightButton.setBackgroundColor(Color.TRANSPARENT);
        bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        // Kept hidden until switchTab shows a usable tab that has cards.
        bottomBar.setVisibility(View.GONE);
        usableTab = findViewById(R.id.select_coupon_canuse);
        unusableTab = findViewById(R.id.select_coupon_no_canuse);
        usableTabText = (TextView) findViewById(R.id.select_coupon_canuse_btn);
        unusableTabText = (TextView) findViewById(R.id.select_coupon_no_canuse_btn);
        usableTab.setOnClickListener(this.tabClickListener);
        unusableTab.setOnClickListener(this.tabClickListener);
        useRuleTips.setOnClickListener(tabClickListener);
        errorHelper = new ReceiptInfoHelper(this);

        exceptionLayout = (LinearLayout) findViewById(R.id.jdcard_exception_message_layout);
        exceptionMessage = (TextView) findViewById(R.id.tv_exception_message);
        exceptionMainMessage = (TextView) findViewById(R.id.tv_exception_main_message);
        exceptionAction = (TextView) findViewById(R.id.tv_exception_action);

        // The selections were already applied to currentOrder through the presenter, so confirming
        // only packs that order into result 6 and closes.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
                finish();
            }
        });

        titleRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = getResources().getString(R.string.settlement_code_use_rule);
                // Passes page type 1 when the order has no coupon rule text and 2 when it has
                // some.
                getPresenter().openLPKWeb(EditJDCardActivity.this, TextUtils.isEmpty(currentOrder.getCouponRule()) ?
                         1 : 2, buttonText);
            }
        });

        errorHelper.setTitleViewId(R.id.fill_order_title);

        // Extras read here: the order, giftType (0 means cards; any other value means codes, as
        // the title choice below shows) and the selected cart info passed on to every presenter
        // call.
        Intent intent = getIntent();
        virtualType = intent.getIntExtra("virtual_type", -1);
        currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
        giftType = intent.getIntExtra("giftType", 0);
        selectedCartInfo = intent.getParcelableExtra("selectedCartResponseInfo");

        this.firstLoad = true;
        // With no order there is nothing to edit, so the page closes straight away.
        if (currentOrder == null) {
            finish();
        } else {
            // Clears the gift list, function id and notify infos before loading, so refreshCards
            // only ever sees results from this page's own requests.
            currentOrder.getAllGiftInfo().clear();
            currentOrder.setFunctionId("");
            currentOrder.notifyInfos = null;
            getPresenter().loadCardData(this, this.currentOrder, selectedCartInfo, this.giftType);
        }


        titleRightButton.setTextColor(getResources().getColor(com.weltetia.common.R.color.common_title_right_textview_color));
        titleRightButton.setVisibility(View.VISIBLE);
        String titleText, buttonText;
        // giftType 0 gets the card title and bind text; any other value gets the code variants.
        if (this.giftType == 0) {
            titleText = getResources().getString(R.string.settlement_jdCard_select_jdcard);
            buttonText = getResources().getString(R.string.settlement_jdcard_bind);
        } else {
            buttonText = getResources().getString(R.string.settlement_code_bind);
            titleText = getResources().getString(R.string.settlement_jdCard_select_code);
        }
        this.titleText.setText(titleText);
        this.titleRightButton.setText(buttonText);
        setUseBasePV(true);
        setPageId(getPageId());
    }

    @Override
    public String getPageParam() {
        return "0";
    }



    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected final Notice createNotice() {
        return new NotifyMessagePresenter(this, this);
    }
    @Override
    protected int createLayout() {
        return R.layout.settlement_select_jdcard_layout;
    }

    /**
     * Handles both tabs and the rule tip; the rule request uses list type 5 for cards and 8 for
     * codes, and also sends a click event whose id depends on giftType.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.select_coupon_canuse:
                    switchTab(true);
                    break;
                case R.id.select_coupon_no_canuse:
                    switchTab(false);
                    break;
                case R.id.show_jd_card_use_rule_dialog_tips:
                    String buttonText = EditJDCardActivity.this.giftType ==
                            0 ? getResources().getString(R.string.settlement_jdcard_bind) :
                            getResources().getString(R.string.settlement_code_bind);
                    getPresenter().requestUseRules(EditJDCardActivity.this,
                            EditJDCardActivity.this.giftType == 0 ? 5 : 8,
                            buttonText);
                    String pageId = EditJDCardActivity.this.giftType == 0
                            ? "UseJDCard_UseRuleEntrance" :"ReceiveCode_UseInfo";
                    EditJDCardActivity.this.onClickEventWithPageId(pageId, EditJDCardActivity.this.getPageId());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Chooses between two page ids by giftType; every click event on this page reports this id.
     */
    final String getPageId() {
       return InvoiceTypeUtils.pickByType(this.giftType, "NeworderJDCardECardInformation",
                "NeworderReceiveCode");

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                dialog = CouponDialogHelper.createCouponDialog(this, this.currentOrder,
                        new SimpleCallback() {
                            @Override
                            public void onAction() {
                                getPresenter().refreshOpenPassword(getHttpGroupaAsynPool(), selectedCartInfo, currentOrder);
                            }
                        });
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Opens the unusable tab only when there are no usable cards but at least one unusable card.
     * For example, 0 usable and 3 unusable opens the unusable tab, while 0 and 0 opens the usable
     * tab, which then shows the empty state.
     */
    private void selectTabByCount() {
        if (couponList != null) {
            if (getUsableCount() == 0 && getUnusableCount() > 0) {
                switchTab(false);
            } else {
                switchTab(true);
            }
        }
    }

    /**
     * Appends the count in brackets, for example a label and 3 give the label followed by "(3)".
     */
    private static String appendCount(String str1, int count) {
        StringBuilder sb = new StringBuilder(str1);
        sb.append("(").append(count).append(")");
        return sb.toString();
    }

    /**
     * Each adapter is created once, on the first visit to its tab, and then reused; refreshCards
     * pushes new lists into the existing adapters instead of building new ones.
     */
    private void switchTab(boolean isUsable) {
        if (isUsable) {
            this.usableSelected = true;
            usableTab.setSelected(true);
            unusableTab.setSelected(false);
            // The count excludes the header, so a list that holds only the placeholder still
            // counts as empty.
            if ((usableCards == null) || (getUsableCount() == 0)) {
                showEmptyState();
            } else {
                if (usableAdapter == null) {
                    currentOrder.iseCardAvailable();
                    usableAdapter = new GiftCardAdapter(this, usableCards,
                            true, new CardSelectListener());
                }
                couponList.setAdapter(usableAdapter);
                // Restores the scroll position saved for this tab, so switching tabs or refreshing
                // after a toggle keeps the user's place.
                layoutManager.scrollToPositionWithOffset(usableScrollPosition, usableScrollOffset);

                showListView();
                // The bottom bar with the confirm button only appears on the usable tab, because
                // only usable cards can be selected.
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            usableTab.setSelected(false);
            unusableTab.setSelected(true);
            this.usableSelected = false;
            if ((unusableCards == null) || (getUnusableCount() == 0)) {
                showEmptyState();
            } else {
                if (unusableAdapter == null) {
                    currentOrder.iseCardAvailable();
                    unusableAdapter = new GiftCardAdapter(this, unusableCards,
                            false, new CardSelectListener());
                }
                couponList.setAdapter(unusableAdapter);
                layoutManager.scrollToPositionWithOffset(unusableScrollPosition, unusableScrollOffset);

                showListView();
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives taps from both adapters along with the tapped position and item.
     */
    private final class CardSelectListener implements ResultCallback<Object> {

        @Override
        public final void onResult(int position, Object obj) {
            GiftCardInfo giftCardInfo = (GiftCardInfo) obj;
            // A tap on the placeholder header (cardType 100) sends a tab-specific click event and
            // requests the rules list instead of selecting anything.
            if ((giftCardInfo != null) && giftCardInfo.cardType == 100) {
                onClickEventWithPageId(EditJDCardActivity.this.usableSelected ?
                                InvoiceTypeUtils.pickByType(EditJDCardActivity.this.giftType,
                                        "UseJDCard_UsableCardInfo", "ReceiveCode_UsableInfo") :
                                InvoiceTypeUtils.pickByType(EditJDCardActivity.this.giftType,
                                        "UseJDCard_UnusableCardInfo", "ReceiveCode_UnusableInfo"),
                        getPageId());

                int listType;
                String title;
                if (EditJDCardActivity.this.giftType == 0) {
                    listType = 5;
                    title = "giftCardsRule";
                } else {
                    listType = 8;
                    title = "consignmentGiftRule";
                }
                getPresenter().requestUseRules(EditJDCardActivity.this, listType, title);
                return;
            }
            if ((EditJDCardActivity.this.usableSelected) && (giftCardInfo != null)) {
                // When the order's payment password is not open and its card type list contains
                // the decimal text of this card's type, the password dialog is shown instead of a
                // toggle.
                if (currentOrder!=null && !currentOrder.getIsOpenPaymentPassword() &&
                        currentOrder.getLiPinKaType().contains(
                                new StringBuilder().append("").append(giftCardInfo.type).toString())) {
                    showDialog(0);
                } else {
                    // The limit is only checked when selecting, so deselecting is never blocked.
                    if (!giftCardInfo.selected) {
                        int num = 0;
                        Iterator<GiftCardInfo> iterator = usableCards.iterator();
                        while (iterator.hasNext()) {
                            GiftCardInfo gift = iterator.next();
                            if (gift.selected) {
                                num++;
                            }
                        }
                        // For example, with maxSelectNum 49 and 49 cards already selected, a 50th
                        // tap gives 50 > 49, so a toast is shown and no request is sent.
                        if (num + 1 > maxSelectNum) {
                            if (giftType == 0) {
                                onClickEventWithPageId("UseJDCard_CardNumberLimit",
                                        "NeworderJDCardECardInformation");
                            }
                            String toast = EditJDCardActivity.this.giftType ==
                                    0 ?
                                    getResources().getString(R.string.settlement_jdcard_card_max_value) :
                                    getResources().getString(R.string.settlement_jdcard_code_max_value);
                            SettlementUiUtils.showCenterToast(toast);
                            return;
                        }
                    }
                    // Saves the scroll position before the request because the refresh that
                    // follows re-sets the adapter data; the first child's top gives the offset, or
                    // 0 when no child is laid out.
                    usableScrollPosition = layoutManager.findFirstVisibleItemPosition();
                    View v = couponList.getChildAt(0);
                    usableScrollOffset = (v == null ? 0 : v.getTop());
                    // Asks the presenter for the opposite of the current state. The presenter
                    // answers through useOrCancelJDCardData on success or useJDCardFailed with a
                    // message.
                    getPresenter().useOrCancelCard(EditJDCardActivity.this, currentOrder, selectedCartInfo,
                            giftCardInfo, !giftCardInfo.selected, giftType);
                }
            }
        }

        CardSelectListener() {
        }
    }
    private void showListView() {
        couponList.setVisibility(View.VISIBLE);
        useRuleTips.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.GONE);
    }

    /**
     * Returns early if the exception views were never bound.
     */
    private void showEmptyState() {
        if(exceptionLayout==null){
            return;
        }

        // Shows the exception panel when the order carries an exception message of type 1 or 2;
        // otherwise it falls back to the plain no-data layout with card or code text.
        if (currentOrder != null && hasException()) {
            hideNotice();
            exceptionLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            exceptionMainMessage.setText(currentOrder.jdCardExceptionMainMsg);
            exceptionMessage.setText(currentOrder.jdCardExceptionMsg);
            // Types 1 and 2 only change the button text; both variants close the page when tapped.
            if (1 == currentOrder.jdCardExceptionType) {
                exceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_after_try));
            } else if (2 == currentOrder.jdCardExceptionType) {
                exceptionAction.setText(getResources().getString(R.string.settlement_coupons_exception_action_back));
            }
            exceptionAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            exceptionLayout.setVisibility(View.GONE);
            couponList.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            String showText = giftType == 0
                    ?  getResources().getString(R.string.settlement_jdCard_no_jd_e_card_to_use) :
                    getResources().getString(R.string.settlement_jdCard_no_code_to_use);
            this.noDataText.setText(showText);
        }
    }

    /**
     * Any returned request with result 200 reloads card data for the same order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            getPresenter().loadCardData(this, currentOrder, selectedCartInfo, this.giftType);
        }
    }

    /**
     * Only sets the result; callers decide when to finish.
     */
    final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("ExtraNewCurrentOrder", this.currentOrder);
        data.putExtra("isReSetPassWord", this.passwordReset);
        data.putExtra("giftType", this.giftType);
        setResult(this.resultCode, data);
    }

    @Override
    public void onTitleBack() {
        setResultOnExit();
        super.onTitleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_BACK:
                setResultOnExit();
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Checks run in order. If the order has an exception and an empty gift list, the result
     * matches confirm. Otherwise a data change restores originalGifts and returns 12, a password
     * reset alone returns 10, and anything else returns 0 with no data. For example, toggling one
     * card and pressing back gives 12 with the first-load selections.
     */
    private void setResultOnExit() {
        if ((currentOrder != null) && (currentOrder.getAllGiftInfo().isEmpty()) && hasException()) {
            finishWithResult();
            return;
        }

        if (((this.dataChanged) && (currentOrder != null))) {
            // Back discards the toggles the presenter already applied, so the first-load snapshot
            // replaces the live list; if no load ever returned gifts, the snapshot is empty.
            currentOrder.setAllGiftInfo(this.originalGifts);
            Intent data = new Intent();
            data.putExtra("ExtraNewCurrentOrder", this.currentOrder);
            data.putExtra("isReSetPassWord", this.passwordReset);
            data.putExtra("giftType", this.giftType);
            setResult(12, data);
            return;
        }
        if (this.passwordReset) {
            Intent data = new Intent();
            data.putExtra("ExtraNewCurrentOrder", this.currentOrder);
            data.putExtra("isReSetPassWord", this.passwordReset);
            data.putExtra("giftType", this.giftType);
            setResult(10, data);
            return;
        }
        setResult(0);
    }

    @Override
    public void dealLoading(final boolean is) {
        // The loading change is wrapped in a Runnable and passed to post rather than run directly.
        post(new Runnable() {
            @Override
            public void run() {
                if (is) {
                    startLoading();
                } else {
                    stopLoading();
                }
            }
        });
    }

    @Override
    public void loadJDCardError() {
        if (errorHelper != null) {
            errorHelper.setLoadCallback(new ReceiptInfoHelper.LoadCallback() {
                @Override
                public void onReload() {
                    getPresenter().loadCardData(EditJDCardActivity.this, currentOrder, selectedCartInfo, giftType);
                }
            });
        }
    }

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

    @Override
    public void setDataChangeFlag() {
        this.dataChanged = true;
    }

    @Override
    public void onRefreshOpenPassWordFinish(NewCurrentOrder newCurrentOrder) {
        // Marks the reset so later exit results report it, takes the refreshed order as current
        // and reloads the cards.
        this.passwordReset = true;
        this.currentOrder = newCurrentOrder;
        getPresenter().loadCardData(this, currentOrder, selectedCartInfo, giftType);
    }

    @Override
    public void useJDCardFailed(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            SettlementUiUtils.showCenterToast(errMsg);
        }
    }

    @Override
    public void showJDCardUseExplainDialog(List<ListDialogEntity> data) {
        String title = this.giftType == 0 ?
                getResources().getString(R.string.settlement_jdCard_use_rule) :
                getResources().getString(R.string.settlement_code_use_rule);
        String positiveBtnText = getResources().getString(R.string.settlement_public_i_know);
        // Null or empty rule data shows no dialog.
        if ((data == null) || (data.isEmpty())) {
            return;
        }

        JDListDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this, title, data, positiveBtnText);
        jdDialog.setCanceledOnTouchOutside(true);
        jdDialog.show();
    }

    @Override
    public void useOrCancelJDCardData(NewCurrentOrder newCurrentOrder) {
        if (newCurrentOrder != null) {
            refreshCards();
        }
    }

    @Override
    public void refreshJDCardData(NewCurrentOrder newCurrentOrder) {
        if (newCurrentOrder != null) {
            refreshCards();
        }
    }

    private boolean refreshCards() {
        // Reads the selection limit and notice text again on each refresh, so they follow the
        // latest order data.
        maxSelectNum = currentOrder.getMaxSelectNum();
        String message = currentOrder.getNotifyMessage();
        String fid = currentOrder.getFunctionId();
        if (!TextUtils.isEmpty(message)) {
            showNotice(currentOrder, fid);
        }
        ArrayList<GiftCardInfo> allData = currentOrder.getAllGiftInfo();
        if (usableCards != null) {
            usableCards.clear();
            unusableCards.clear();
            // A header is added even when the order has no gifts, so both counts then read 0 and
            // the tab labels show "(0)".
            usableCards.add(createPlaceholderCard());
            unusableCards.add(createPlaceholderCard());
            if ((allData != null) && !allData.isEmpty()) {
                selectedCount = 0;
                for (GiftCardInfo giftCardInfo : allData) {
                    // Yn equal to 1 marks a usable card; any other value puts it in the unusable
                    // list.
                    if (1 == giftCardInfo.Yn) {
                        if (giftCardInfo.selected) {
                            selectedCount++;
                        }
                        usableCards.add(giftCardInfo);
                    } else {
                        unusableCards.add(giftCardInfo);
                    }
                }
                // The first load that returns gifts snapshots them into originalGifts. For
                // giftType 5 it also sends an event carrying both counts, for example "4_2".
                if (this.firstLoad) {
                    if (5 == this.giftType) {
                        onClickEventWithPageId("ReceiveCode_CodeNumberAuto",
                                getUsableCount() + "_" + getUnusableCount(),
                                "", getPageId());
                    }
                    copyGifts(allData);
                    this.firstLoad = false;
                }
            }
        }


        // If anything in the label and adapter update throws, both adapters are dropped and the
        // tab is rebuilt, so switchTab creates fresh adapters.
        try {
            String usable, unUsable;
            if (this.giftType == 0) {
                usable = appendCount(getString(R.string.settlement_jdCard_can_use_jdcard), getUsableCount());
                unUsable = appendCount(getString(R.string.settlement_jdCard_cant_use_jdcard),
                        getUnusableCount());
            } else {
                usable = appendCount(getString(R.string.settlement_jdCard_can_use_code), getUsableCount());
                unUsable = appendCount(getString(R.string.settlement_jdCard_cant_use_code), getUnusableCount());
            }
            usableTabText.setText(usable);
            unusableTabText.setText(unUsable);
            // With no adapter yet, a tab is chosen by count; later refreshes update the existing
            // adapters in place, so the open tab and its scroll position stay.
            if (couponList.getAdapter() == null) {
                selectTabByCount();
            } else {
                // When the order no longer has any gifts, the empty or exception state is shown
                // and the method returns before re-enabling confirm.
                if (currentOrder.getAllGiftInfo().isEmpty()) {
                    showEmptyState();
                    return true;
                }
                if (usableAdapter != null) {
                    if (usableCards != null) {
                        currentOrder.iseCardAvailable();
                        usableAdapter.setNewData(usableCards);
                        usableAdapter.notifyDataSetChanged();
                    }
                }
                if ((unusableAdapter != null)) {
                    if (unusableCards != null) {
                        currentOrder.iseCardAvailable();
                        unusableAdapter.setNewData(unusableCards);
                        unusableAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            try {
                usableAdapter = null;
                unusableAdapter = null;
                selectTabByCount();
            } catch (Exception e1) {
                if (Log.I) {
                    Log.i(TAG, "Exception-->" + e1.getMessage());
                }
            }
        }
        // Re-enables confirm after a successful refresh.
        if ((confirmButton != null) && (!confirmButton.isEnabled())) {
            confirmButton.setEnabled(true);
        }
        return false;
    }

    // Header entry placed first in each list; it is not counted as a card
    private static GiftCardInfo createPlaceholderCard() {
        // cardType 100 is the value that CardSelectListener and the count methods check to
        // recognise the header.
        GiftCardInfo giftInfo = new GiftCardInfo();
        giftInfo.cardType = 100;
        giftInfo.selected = false;
        return giftInfo;
    }

    /**
     * Subtracts the header when element 0 is one, for example 4 entries with a header give 3; an
     * empty list gives 0.
     */
    final int getUsableCount() {
        int count = 0;

        if ((usableCards != null) && (usableCards.size() > 0)) {
            GiftCardInfo giftInfo = usableCards.get(0);
            if (giftInfo != null) {
                count = giftInfo.cardType == 100 ? usableCards.size() - 1 : usableCards.size();
            }
        }

        return count;
    }

    /**
     * Same rule as getUsableCount, applied to the unusable list.
     */
    final int getUnusableCount() {
        int count = 0;

        if ((unusableCards != null) && (unusableCards.size() > 0)) {
            GiftCardInfo giftCardInfo = unusableCards.get(0);
            if (giftCardInfo != null) {
                count = giftCardInfo.cardType == 100 ? unusableCards.size() - 1 : unusableCards.size();
            }
        }
        return count;
    }

    /**
     * Appends a clone of each gift. If cloning throws, it keeps a copy with only Id, Key and
     * selected. Entries are only added, never cleared, so correctness depends on firstLoad
     * allowing a single call.
     */
    private void copyGifts(ArrayList<GiftCardInfo> gifts) {
        for (GiftCardInfo giftCardInfo : gifts) {
            GiftCardInfo cardInfo;
            try {
                cardInfo = (GiftCardInfo) giftCardInfo.clone();
            } catch (Exception e) {
                cardInfo = new GiftCardInfo();
                cardInfo.Id = giftCardInfo.Id;
                cardInfo.Key = giftCardInfo.Key;
                cardInfo.selected = giftCardInfo.selected;
            }
            this.originalGifts.add(cardInfo);
        }
    }

    /**
     * Needs a non-empty main message and exception type 1 or 2; it dereferences currentOrder, so
     * every caller checks it for null first.
     */
    private boolean hasException() {
        return !TextUtils.isEmpty(currentOrder.jdCardExceptionMainMsg) &&
                (1 == currentOrder.jdCardExceptionType || 2 == currentOrder.jdCardExceptionType);
    }
}

package com.jd.lib.settlement.core.virtualpay.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.settlement.click.ResultCallback;
import com.jd.lib.settlement.core.base.BaseInteractor2;
import com.jd.lib.settlement.core.base.BasePresenter2;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.virtualpay.jdcard.GiftCardInfo;
import com.jd.lib.settlement.core.virtualpay.interactor.JDCardInteractor;
import com.jd.lib.settlement.core.virtualpay.view.JDCardNullView;
import com.jd.lib.settlement.core.virtualpay.view.JDCardView;
import com.jd.lib.settlement.virtualpay.activity.JDCardBindActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JD卡的Presenter
 */
public final class JdCardPresenter extends BasePresenter2<JDCardView> {

    /**
     * 数据处理者
     */
    private JDCardInteractor interactor;

    /**
     * Reloads the card list once the order has been read again after a payment password was
     * opened.
     */
    ResultCallback<Boolean> reloadCallback;

    /** One page that holds every card: the older, not paged card page (EditJDCardActivity). */
    private static final int ALL_CARDS = 1000;

    /**
     * Set by the older card page's calls: its cards come in one page, the usable and the unusable
     * ones together in the order's gift list, which that page reads.
     */
    private boolean wholeList;

    /** The lists of a whole-list load still to come; the page shows the cards once both are in. */
    private int pendingLists;

    @Override
    protected IBaseUI createNullObject() {

        return new JDCardNullView();
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {

    }

    @Override
    public BaseInteractor2 createInteractor(Context context) {
        // Keeps a typed reference for the request methods below. Until this runs, they do nothing.
        interactor = new JDCardInteractor();
        return interactor;
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(final BaseEvent event) {

    }

    @Override
    public void onEventMainThread(final BaseEvent event) {
        if (wholeList && !takeWholeList(event)) {
            return;
        }

        // Starts with dealLoading(false). The end and error branches call dealLoading(true), so
        // each start is paired with a closing call.
        if ("refreshJdCardStart".equals(event.getType())) {
            // 开始刷新JD卡数据

            // 处理加载框
            getUI().dealLoading(false);

        } else if ("refreshJdCardEnd".equals(event.getType())) {
            // 请求JD购物卡接口请求结束

            // 业务数据
            Bundle bundle = event.getBundle();
            // A missing bundle or order skips the data refresh, but the loading call below still
            // runs.
            if (bundle != null) {
                Serializable sufSerializable = bundle.getSerializable("mNewCurrentOrder");
                if (sufSerializable != null && sufSerializable instanceof NewCurrentOrder) {
                    NewCurrentOrder newCurrentOrder = (NewCurrentOrder) sufSerializable;

                    // 刷新JD卡信息
                    getUI().refreshJDCardData(newCurrentOrder);
                }
            }

            // 处理加载框
            getUI().dealLoading(true);

        } else if ("refreshJdCardError".equals(event.getType())) {
            // 请求JD购物卡接口请求失败

            // 处理加载提醒框
            getUI().dealLoading(true);
            // Loading is closed before the error view is shown.
            getUI().loadJDCardError();
        } else if ("useOrCancelLiPinkaEnd".equals(event.getType())) {
            // 使用或取消JD卡请求结束

            // 业务数据
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                Serializable sufSerializable = bundle.getSerializable("mNewCurrentOrder");
                if (sufSerializable != null && sufSerializable instanceof NewCurrentOrder) {
                    NewCurrentOrder newCurrentOrder = (NewCurrentOrder) sufSerializable;

                    // Only resultCode "0" counts as success. Any other value, including null, goes
                    // to the failure prompt.
                    if ("0".equals(newCurrentOrder.resultCode)) {
                        // 刷新JD卡数据
                        getUI().useOrCancelJDCardData(newCurrentOrder);
                    } else {
                        // 显示提醒框

                        // 错误的提示语
                        String errMsg = newCurrentOrder.cantUseMessage;
                        // Falls back to preparedMessage when cantUseMessage is null or empty. The
                        // result may still be empty.
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = newCurrentOrder.preparedMessage;
                        }

                        getUI().useJDCardFailed(errMsg);
                    }
                }
            }

        } else if ("useOrCancelLiPinkaStart".equals(event.getType())) {
            // 使用或取消JD卡请求开始
        } else if ("useOrCancelLiPinkaError".equals(event.getType())) {
            // 使用或取消JD卡请求失败
        } else if ("SETTLMENT_USE_CANCEL_JDCARD_NOTIFY_DATACHANGE".equals(event.getType())) {
            // JD卡数据变更通知，记录数据变更标记
            getUI().setDataChangeFlag();
        } else if ("getJDCardNewRulesStart".equals(event.getType())) {
            //JD卡有新规则数据返回

            // 业务数据
            Bundle bundle = event.getBundle();
            // containsKey does not prove the value is non-null, so items is checked again below.
            if (bundle != null && bundle.containsKey("items")) {
                ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>) bundle.getSerializable("items");

                // An empty or null list shows no dialog.
                if (items != null && !items.isEmpty()) {
                    // 刷新弹窗数据
                    getUI().showJDCardUseExplainDialog(items);
                }
            }
        }
    }

    public void prepare(ResultCallback<Boolean> callback) {
        reloadCallback = callback;
    }

    /**
     * 使用或取消JD卡
     * @param jdCardSwitchStatus JD卡开关状态
     */
    public void useOrCancelJDCard(BaseActivity baseActivity, NewCurrentOrder mNewCurrentOrder,
                                  SubmitOrderProductInfo mSubmitOrderProductInfo, GiftCardInfo giftCardInfo, boolean isUse, int jdCardSwitchStatus,
                                  int fromType, int jdCardFloor) {
        // Calls made before createInteractor has run are dropped silently. The same holds for the
        // methods below.
        if (interactor != null) {
            interactor.useOrCancelGiftCard(baseActivity, mNewCurrentOrder, mSubmitOrderProductInfo, giftCardInfo, isUse, jdCardSwitchStatus,
                    fromType, jdCardFloor);
        }
    }

    /**
     * 查询JD购物卡列表数据
     */
    public void requestJDCardData(BaseActivity baseActivity, NewCurrentOrder mNewCurrentOrder,
                              SubmitOrderProductInfo mSubmitOrderProductInfo, int giftType, int pageSize,
                              int pageNum, boolean isAvailable) {

        if (interactor != null) {
            interactor.queryGiftCards(baseActivity, mNewCurrentOrder, mSubmitOrderProductInfo, giftType, pageSize,
                    pageNum, isAvailable);
        }
    }

    /**
     * JD卡弹窗的规则数据
     * @param jdCardSwitchStatus JD卡开关状态
     * @param jdcardRuleKey JD卡key
     */
    public void requestUseRules(BaseActivity baseActivity, int jdCardSwitchStatus, String jdcardRuleKey) {

        if (interactor != null) {
            interactor.getJDCardRules(baseActivity, jdCardSwitchStatus, jdcardRuleKey);
        }
    }

    /**
     * 刷新开卡密码
     */
    public void refreshOpenPassword(HttpGroup mHttpGroup, SubmitOrderProductInfo mSubmitOrderProductInfo, NewCurrentOrder mNewCurrentOrder) {
        if (interactor != null) {
            // sendCardRequest is static; the interactor check only gates the call. The result
            // comes back through JdCardPasswordCallback with request identifier 5.
            JDCardInteractor.sendCardRequest(mHttpGroup, mSubmitOrderProductInfo, mNewCurrentOrder, new JdCardPasswordCallback(JdCardPresenter.this));
        }
    }


    /**
     * Puts the usable and the unusable cards of the event's order together in its gift list;
     * false while a list of the load is still to come.
     */
    private boolean takeWholeList(BaseEvent event) {
        if ("refreshJdCardEnd".equals(event.getType()) && --pendingLists > 0) {
            return false;
        }
        Bundle bundle = event.getBundle();
        if (bundle != null && bundle.getSerializable("mNewCurrentOrder") instanceof NewCurrentOrder) {
            NewCurrentOrder order = (NewCurrentOrder) bundle.getSerializable("mNewCurrentOrder");
            ArrayList<GiftCardInfo> all = new ArrayList<>();
            if (order.getAvailableGiftCardInfo() != null) {
                all.addAll(order.getAvailableGiftCardInfo());
            }
            if (order.getUnAvailableGiftCardInfo() != null) {
                all.addAll(order.getUnAvailableGiftCardInfo());
            }
            order.setAllGiftInfo(all);
        }
        return true;
    }

    /** The older card page: every card of giftType, usable and not, in one page each. */
    public void loadCardData(BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo cartInfo, int giftType) {
        wholeList = true;
        pendingLists = 2;
        requestJDCardData(activity, order, cartInfo, giftType, ALL_CARDS, 1, true);
        requestJDCardData(activity, order, cartInfo, giftType, ALL_CARDS, 1, false);
    }

    public void useOrCancelCard(BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo cartInfo,
                                GiftCardInfo card, boolean use, int giftType) {
        wholeList = true;
        useOrCancelJDCard(activity, order, cartInfo, card, use, giftType, ALL_CARDS, 1);
    }

    /**
     * The older card page's title button binds a new card or code of its kind on the bind page; a
     * bound card comes back as result 200 and the page loads its cards again.
     */
    public void openLPKWeb(BaseActivity activity, int ruleType, String title) {
        Intent intent = new Intent(activity, JDCardBindActivity.class);
        intent.putExtra("giftType", activity.getIntent().getIntExtra("giftType", 0));
        activity.startActivityForResult(intent, 200);
    }
}

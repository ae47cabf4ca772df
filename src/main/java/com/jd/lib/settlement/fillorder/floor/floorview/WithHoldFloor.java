/*
 * Shows the automatic withholding floor: a title, a protocol line, a bank row for payType "600", a
 * wallet row for payType "800", and an outer switch. showData hides the floor unless the order has
 * withhold items. refreshViewData lays out one row or both, and showBank and showWallet set the
 * icons and write selection state into the shared order and withhold entities. The wallet state
 * also sets selectProtocol and enables or disables the switch. Listeners for the switch, bank icon
 * and wallet icon are bound once in initView.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.WithHoldEntity;
import com.jd.lib.settlement.core.entity.current.WithHoldItemEntity;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorData;
import com.jd.lib.settlement.fillorder.floor.NewFillOrderFloorTemplate;
import com.jd.lib.settlement.fillorder.floor.mat.AfterSubmitOrderSuccessMat;
import com.jd.lib.settlement.fillorder.floor.mat.AutoSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.BeforeSubmitOrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.OrderMat;
import com.jd.lib.settlement.fillorder.floor.mat.SubmitOrderMat;

import java.util.List;

/**
 * 代扣楼层
 */

public class WithHoldFloor extends BaseNewFillOrderFloor {

    private TextView tvAuthor;
    private TextView tvProtocol;
    private TextView tvBank;
    private TextView tvWallet;
    /**
     * Set by refreshViewData; showWallet writes selectProtocol into it.
     */
    WithHoldEntity withHoldEntity;
    /**
     * Item last shown in the bank row.
     */
    WithHoldItemEntity bankEntity;
    /**
     * Item last shown in the wallet row.
     */
    WithHoldItemEntity walletEntity;
    private ImageView ivAuthor;
    private ImageView ivBank;
    private ImageView ivWallet;
    /**
     * Icon of the outer switch; after showWallet its image mirrors withHoldEntity.selectProtocol.
     */
    ImageView ivSwitch;
    NewCurrentOrder mNewCurrentOrder;
    private List<WithHoldItemEntity> items;
    private RelativeLayout rlBank;
    private RelativeLayout rlSwitch;
    private View floor_line;
    private RelativeLayout rlWallet;

    public WithHoldFloor(Context mContext, NewFillOrderFloorData newFillOrderFloorData, String actionName, ViewGroup parent) {
        super(mContext, newFillOrderFloorData, actionName, parent);
    }

    @Override
    public void showData(NewFillOrderFloorTemplate template) {
        // The instanceof test also rejects a null mData.
        if (null == template || !(template.mData instanceof NewCurrentOrder)) {
            hideFloor();
            return;
        }
        mNewCurrentOrder = (NewCurrentOrder) template.mData;
        // An entity with no items hides the floor, so refreshViewData below never receives an
        // empty list from here.
        if (mNewCurrentOrder.withHoldEntity == null || mNewCurrentOrder.withHoldEntity.items == null || mNewCurrentOrder.withHoldEntity.items.isEmpty()) {
            hideFloor();
            return;
        }
        refreshViewData(mNewCurrentOrder);
    }

    @Override
    public void initView() {
        ivAuthor = (ImageView) findViewById(R.id.ivAuthor);
        tvAuthor = (TextView) findViewById(R.id.tvAuthor);
        rlBank = (RelativeLayout) findViewById(R.id.rlBank);
        tvBank = (TextView) findViewById(R.id.tvBank);
        ivBank = (ImageView) findViewById(R.id.ivBank);
        floor_line = (View) findViewById(R.id.floor_line);
        rlWallet = (RelativeLayout) findViewById(R.id.rlWallet);
        tvWallet = (TextView) findViewById(R.id.tvWallet);
        ivWallet = (ImageView) findViewById(R.id.ivWallet);
        rlSwitch = (RelativeLayout) findViewById(R.id.rlSwitch);
        ivSwitch = (ImageView) findViewById(R.id.ivSwitch);
        tvProtocol = (TextView) findViewById(R.id.tvProtocol);
        handleClickEvent();
    }

    /**
     * Public method. It returns early, without hiding the floor, when the order has no withhold
     * entity or items. The title and protocol texts keep their previous values when the new ones
     * are empty.
     */
    public void refreshViewData(NewCurrentOrder mNewCurrentOrder) {
        withHoldEntity = mNewCurrentOrder.withHoldEntity;
        if (withHoldEntity == null) {
            return;
        }

        items = withHoldEntity.items;
        if (items == null) {
            return;
        }

        // payType  600：银行卡签约  800：钱包签约

        if (!TextUtils.isEmpty(withHoldEntity.withHoldTitle)) {
            tvAuthor.setText(withHoldEntity.withHoldTitle);
        }
        if (!TextUtils.isEmpty(withHoldEntity.authorizationProtocol)){
            tvProtocol.setText(withHoldEntity.authorizationProtocol);
        }

        // With one item the divider is hidden and only the matching row is shown. An item with
        // another payType, e.g. "700", is skipped and leaves both rows' visibility as it was.
        if (items != null && items.size() == 1) {
            floor_line.setVisibility(View.GONE);
            WithHoldItemEntity walletEntity = withHoldEntity.items.get(0);
            if (walletEntity != null && TextUtils.equals("600", walletEntity.payType)) { //显示手机银行
                showBank(walletEntity);
                rlBank.setVisibility(View.VISIBLE);
                rlWallet.setVisibility(View.GONE);
            }
            if (walletEntity != null && TextUtils.equals("800", walletEntity.payType)) { //显示钱包
                showWallet(walletEntity);
                rlBank.setVisibility(View.GONE);
                rlWallet.setVisibility(View.VISIBLE);
            }
            return;
        }

        // With two or more items both rows and the divider are always shown, even if no item
        // carries one of the two payTypes. If two items share a payType, the row ends up showing
        // the later one in the list.
        rlBank.setVisibility(View.VISIBLE);
        floor_line.setVisibility(View.VISIBLE);
        rlWallet.setVisibility(View.VISIBLE);
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                WithHoldItemEntity withHoldItemEntity = items.get(i);
                if (withHoldItemEntity != null && TextUtils.equals("600", withHoldItemEntity.payType)) { //显示手机银行
                    showBank(withHoldItemEntity);
                }
                if (withHoldItemEntity != null && TextUtils.equals("800", withHoldItemEntity.payType)) { //显示钱包
                    showWallet(withHoldItemEntity);
                }
            }
            return;
        }

    }

    /**
     * Requires mNewCurrentOrder to be set, since the opened-and-selected state writes to it.
     */
    public void showBank(WithHoldItemEntity bankEntity) {
        if (bankEntity == null) {
            return;
        }
        this.bankEntity = bankEntity;
        if (!TextUtils.isEmpty(bankEntity.payToolName)) {
            tvBank.setText(this.bankEntity.payToolName);
        }
        // The three icon states are checked in order. Not opened shows the open-service icon
        // whatever selectFlag is, opened but unselected shows the off icon, and opened and
        // selected shows the on icon and sets useWithHold.
        if (!bankEntity.openFlag) { //服务未开通，显示“开通”状态
            ivBank.setImageResource(R.drawable.image_with_hold_open_service);
        } else if (!bankEntity.selectFlag) { //服务已开通，未勾选
            ivBank.setImageResource(R.drawable.image_with_hold_off_state);
        } else { //服务已开通且已勾选
            mNewCurrentOrder.useWithHold = true;
            ivBank.setImageResource(R.drawable.image_with_hold_open_state);
        }
    }

    /**
     * Requires withHoldEntity to be set by refreshViewData, since selectProtocol is written to it
     * before the null check below.
     */
    public void showWallet(WithHoldItemEntity walletEntity) {
        if (walletEntity == null){
            return;
        }
        this.walletEntity = walletEntity;
        if (!TextUtils.isEmpty(walletEntity.payToolName)) {
            tvWallet.setText(this.walletEntity.payToolName);
        }
        // An unselected wallet clears selectProtocol and leaves the outer switch tappable. A
        // selected wallet sets useWithHold and selectProtocol and disables the switch so it stays
        // on.
        if (!walletEntity.selectFlag) { //钱包未勾选，最外开关可以勾选和取消勾选
            ivWallet.setImageResource(R.drawable.image_with_hold_off_state);
            withHoldEntity.selectProtocol = false;
            rlSwitch.setEnabled(true);
        } else if (walletEntity.selectFlag) { //钱包已勾选，最外开关默认勾选且不能切换
            mNewCurrentOrder.useWithHold= true;
            withHoldEntity.selectProtocol = true;
            rlSwitch.setEnabled(false);
            ivWallet.setImageResource(R.drawable.image_with_hold_open_state);
        }

        // The switch icon follows selectProtocol as just written; for example, a selected wallet
        // always shows image_with_hold_select here.
        if (withHoldEntity != null && withHoldEntity.selectProtocol) { //最外开关默认勾选
            ivSwitch.setImageResource(R.drawable.image_with_hold_select);
        } else { //最外开关默认不勾选
            ivSwitch.setImageResource(R.drawable.image_with_hold_no_select);
        }
    }

    /**
     * Called from initView after all lookups, so the three views are already found when the
     * listeners attach.
     */
    private void handleClickEvent() {
        rlSwitch.setOnClickListener(new WithHoldSwitchClickListener(this));
        ivBank.setOnClickListener(new WithHoldBankClickListener(this));
        ivWallet.setOnClickListener(new WithHoldWalletClickListener(this));
    }

    /**
     * Returns the resources of the context passed to the constructor.
     */
    @Override
    public Resources getResources() {
        return mContext.getResources();
    }

    @Override
    protected int createLayout() {
        return R.layout.fill_order_with_hold_layout;
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void setOrderMat(OrderMat orderMat) {

    }

    @Override
    public void setBeforeSubmitOrderMat(BeforeSubmitOrderMat beforeSubmitOrderMat) {

    }

    @Override
    public void setAutoSubmitOrderMat(AutoSubmitOrderMat autoSubmitOrderMat) {

    }

    @Override
    public void setSubmitOrderMat(SubmitOrderMat submitOrderMat) {

    }

    @Override
    public void setAfterSubmitOrderSuccessMat(AfterSubmitOrderSuccessMat afterSubmitOrderSuccessMat) {

    }
}

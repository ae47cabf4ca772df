/*
 * Builds and shows the bottom address dialog, then places a new JDAddressSelectView in it. The
 * view is wired to picker.addressHelper and starts from the address's current selection. It also
 * sets an optional title and attaches the close button. The dialog and view it creates are stored
 * on the picker for later dismissal and lookup.
 */
package com.jd.lib.settlement.receipt;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.receipt.view.ReceiptDialog;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

final class ShowAddressDialogRunnable implements Runnable {

    ReceiptAddressPicker picker;
    String title;

    ShowAddressDialogRunnable(ReceiptAddressPicker picker, String title) {
	this.picker = picker;
	this.title = title;
    }

    @Override public final void run() {
	// Each run replaces picker.dialog, so later dismissals act on the newest dialog.
	picker.dialog = new ReceiptDialog(picker.activity, R.style.BottomViewTheme_Defalut, R.layout.address_bottom_view);
	picker.dialog.setAnimationStyle(R.style.BottomToTopAnim);
	picker.dialog.show();
	LinearLayout vp = (LinearLayout) picker.dialog.getContentView().findViewById(R.id.address_select_view);
	picker.addressView = new JDAddressSelectView(picker.activity);
	// Loads and picks made in the view go through picker.addressHelper.
	picker.addressView.initData(3, picker.addressHelper);

	// 标题
	if (!TextUtils.isEmpty(title)) {
	    TextView titleView = (TextView) picker.dialog.getContentView().findViewById(R.id.bottom_view_title);
	    titleView.setText(title);
	}

	AddressGlobal addressGlobal = null;
	if (picker.address != null) {
	    addressGlobal = picker.address.getAddressGlobal();
	}

	// A stored address whose province id is 0 or less is shown as no selection (null). A null
	// address stays null. For example, idProvince 0 shows empty levels.
	if (addressGlobal == null || addressGlobal.getIdProvince() > 0) {
	    picker.addressView.showThreeAddress(addressGlobal);
	} else {
	    picker.addressView.showThreeAddress(null);
	}
	if (vp != null) {
	    // The container is emptied first so it holds only this select view.
	    vp.removeAllViews();
	    vp.addView(picker.getAddressView());
	}

	// 关闭按钮
	LinearLayout closeLayout =
	    (LinearLayout) picker.dialog.getContentView().findViewById(R.id.address_select_view_close_layout);
	// The close layout is optional. Without it, the dialog closes only through the helper paths.
	if (closeLayout != null) {
	    closeLayout.setOnClickListener(new CloseDialogClickListener(this));
	}
    }
}

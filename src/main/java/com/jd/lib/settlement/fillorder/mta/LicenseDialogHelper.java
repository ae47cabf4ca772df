/*
 * Builds two purchase-agreement dialogs from a BuyLicense on the order page: a style-2 dialog for
 * the global or international agreement, and a style-6 dream-buy dialog. Both color part of the
 * protocol text through buildClickableText and fall back to string resources when a button label
 * is empty. Both wire their buttons to listener classes in this package, which dismiss, log and
 * forward to yesListener. No dialog is built when buyLicense is null or its protocolName is empty.
 */
package com.jd.lib.settlement.fillorder.mta;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.MtaTracker;
import com.jd.lib.settlement.core.entity.current.BuyLicense;
import com.jd.lib.settlement.core.utils.ColorUtil;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

public final class LicenseDialogHelper {

	/**
	 * Logs an exposure for the chosen variant and then builds and shows the dialog. Exceptions
	 * from any step inside are caught and printed only when error logging is on.
	 */
	public static void showLicenseDialog(Activity activity, BuyLicense buyLicense, boolean isGlobalPop, String extendPageId, View.OnClickListener yesListener) {
		try {
			if (buyLicense != null) {
				if (isGlobalPop) {
					FillOrderMtaUtil.sendClickWithPageId("Neworder_SubmitOrder_GlobalAgreementPopupExpo", "SettleAccounts_OrderNew");
				} else {
					MtaTracker.getInstance();
					MtaTracker.sendExposure(NewFillOrderActivity.class.getSimpleName(), "SettleAccounts_OrderNew", extendPageId, "Neworder_SubmitOrder_InternationalAgreementPopupExpo", "");
				}
				int defaultColor = activity.getResources().getColor(R.color.fill_order_232326);
				// defaultColor is passed to ColorUtil.parseColor as the fallback for
				// clickStrColor.
				SpannableString spannableString = buildClickableText(buyLicense.protocolName, buyLicense.clickStr, ColorUtil.parseColor(buyLicense.clickStrColor, defaultColor));
				// A null span means protocolName was empty; no dialog appears, although the
				// exposure was already logged above.
				if (spannableString != null) {
					String leftBtn = TextUtils.isEmpty(buyLicense.button1Str) ? activity.getResources().getString(R.string.settlement_fill_order_let_me_think) : buyLicense.button1Str;
					String rightBtn = TextUtils.isEmpty(buyLicense.button2Str) ? activity.getResources().getString(R.string.settlement_fill_order_agree_submit) : buyLicense.button2Str;
					final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, spannableString, leftBtn, rightBtn);
					dialog.setOnRightButtonClickListener(new AgreeClickListener(dialog, yesListener, isGlobalPop, extendPageId));
					dialog.setOnLeftButtonClickListener(new ThinkTwiceListener(dialog, isGlobalPop, extendPageId));
					// The handler is on the whole message view, so a tap anywhere on the text
					// opens the protocol link, not only on the colored span.
					dialog.messageView.setOnClickListener(new ProtocolClickListener(buyLicense, activity, isGlobalPop, extendPageId));
					dialog.show();
				}
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike showLicenseDialog, the null check sits outside the try block, and the exposure is
	 * logged only after the dialog is shown.
	 */
	public static void showDreamBuyDialog(Activity activity, BuyLicense buyLicense, View.OnClickListener yesListener) {
		if (buyLicense != null) {
			try {
				int defaultColor = activity.getResources().getColor(R.color.fill_order_232326);
				SpannableString spannableString = buildClickableText(buyLicense.protocolName, buyLicense.clickStr, ColorUtil.parseColor(buyLicense.clickStrColor, defaultColor));
				if (spannableString != null) {
					String leftBtn = TextUtils.isEmpty(buyLicense.button1Str) ? activity.getResources().getString(R.string.settlement_fill_order_let_me_think) : buyLicense.button1Str;
					String rightBtn = TextUtils.isEmpty(buyLicense.button2Str) ? activity.getResources().getString(R.string.settlement_fill_order_agree_submit) : buyLicense.button2Str;
					// Style 6 takes plain text; the title is then replaced with the spanned text
					// so the colored part shows.
					final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(activity, spannableString.toString(), buyLicense.protocolBottomMsg, leftBtn, rightBtn);
					dialog.titleView.setText(spannableString);
					// If protocolBottomColor cannot be parsed, Color.parseColor throws, and the
					// catch below takes it before show is reached.
					if (!TextUtils.isEmpty(buyLicense.protocolBottomColor)) {
						dialog.messageView.setTextColor(Color.parseColor(buyLicense.protocolBottomColor));
					}
					dialog.setOnRightButtonClickListener(new DreamBuyYesListener(dialog, yesListener));
					dialog.setOnLeftButtonClickListener(new DreamBuyNoListener(dialog));
					dialog.titleView.setOnClickListener(new LicenseUrlClickListener(buyLicense, activity));
					dialog.show();
					MtaTracker.getInstance();
					MtaTracker.sendExposureSimple(NewFillOrderActivity.class.getName(), "Neworder_DreamBuyPopup", "SettleAccounts_OrderNew");
				}
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null for empty text. Otherwise it colors the first occurrence of colorText, or the
	 * whole text when colorText is not found. Example: "Read the terms" with "terms" colors index
	 * 9 to 14; with "rules" it colors 0 to 14.
	 */
	private static SpannableString buildClickableText(String text, String colorText, int color) {
		SpannableString spannableString = null;
		if (!TextUtils.isEmpty(text)) {
			spannableString = new SpannableString(text);
			if (!TextUtils.isEmpty(colorText)) {
				int start = 0;
				int len = text.length();
				if (text.contains(colorText)) {
					start = text.indexOf(colorText);
					// Despite its name, len is the exclusive end index of the span, not a length.
					len = colorText.length() + start;
				}
				spannableString.setSpan(new ForegroundColorSpan(color), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

}

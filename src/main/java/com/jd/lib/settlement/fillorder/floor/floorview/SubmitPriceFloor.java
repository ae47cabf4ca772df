/*
 * Runs the bottom submit bar of the order-filling page: total price, submit button, an error
 * notice and an address or notice line shown either as plain text or as a template view. Calls
 * follow an order: bindView finds the child views, findFloorPosition builds or clears the template
 * view and returns the bar's extra height, and bindOrder then fills price and address text using
 * whichever form findFloorPosition chose. refreshFloors makes the submit button unclickable, and
 * the task from getRefreshTask makes it clickable again. The submit button field is
 * package-visible so that task can reach it.
 */
package com.jd.lib.settlement.fillorder.floor.floorview;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.FloorObject;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.jd.lib.settlement.fillorder.callback2.CallbackHolder;
import com.jd.lib.settlement.fillorder.callback2.FloorCallback;
import com.jd.lib.settlement.fillorder.floor.style.PriceTextStyler;
import com.jd.lib.settlement.fillorder.mta.OrderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.lib.puppetlayout.ylayout.PuppetManager;
import com.weltetia.sdk.utils.DPIUtil;

public final class SubmitPriceFloor extends CallbackHolder implements FloorCallback
{
	private TextView moneyView;
	private NewCurrentOrder currentOrder;
	private View submitPriceLayout;
	/**
	 * Last non-empty receivable price bound, returned by getFloorText; stays "" until a price
	 * arrives.
	 */
	private String receivablePrice = "";
	private TextView moneyTextView;
	private RelativeLayout addressLayout;
	private LinearLayout yogaAddressLayout;
	private TextView addressText;
	Button submitButton;
	private TextView bottomNoticeView;
	/**
	 * Template view for the bottom notice; set or cleared only by findFloorPosition, and its
	 * presence makes every other method pick the template layout over the plain address layout.
	 */
	private ViewGroup templateView;
	private View rootView;
	private Runnable clickableResetTask = new ClickableResetTask(this);

	public SubmitPriceFloor(Context context)
	{
		super(context);
	}

	/**
	 * Must run before the other methods use the views; most of them null-check the fields, but
	 * bindOrder assumes the money views are set.
	 */
	public final void bindView(View rootView)
	{
		this.rootView = rootView;
		moneyView = (TextView) rootView.findViewById(R.id.fill_order_money);
		moneyView.setFocusable(true);
		moneyTextView = (TextView) rootView.findViewById(R.id.fill_order_money_text);
		PriceTextStyler.applyStyle(moneyTextView);
		bottomNoticeView = (TextView) rootView.findViewById(R.id.bai_tiao_notice);
		addressLayout = (RelativeLayout) rootView.findViewById(R.id.fill_order_bottom_addressInfo_show_view);
		addressText = (TextView) rootView.findViewById(R.id.fill_order_textView_addressInfo);
		yogaAddressLayout =
				(LinearLayout) rootView.findViewById(R.id.fill_order_yoga_bottom_addressInfo_show_view);
		// The new-UI switch decides which of the two layouts is shown or hidden by setFloorIndex.
		if (SettlementOrderUtils.isSupportNewUIFloor()) {
			submitPriceLayout = rootView.findViewById(R.id.submit_price_radius_floor_layout);
		}else{
			submitPriceLayout = rootView.findViewById(R.id.submit_price_floor_layout);
		}
		submitButton = (Button) rootView.findViewById(R.id.submit_order);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		rootView.setOnClickListener(new NoopClickListener(this));
	}

	@Override
	public final void setFloorIndex(int index)
	{
		if (submitPriceLayout != null)
		{
			submitPriceLayout.setVisibility(index);
		}
	}

	@Override
	public final void showErrorTip(boolean enabled, String message)
	{
		if (bottomNoticeView != null)
		{
			// A blank message hides the notice even when enabled is true.
			if (enabled && !TextUtils.isEmpty(message))
			{
				bottomNoticeView.setText(message);
				bottomNoticeView.setVisibility(View.VISIBLE);
			}
			else
			{
				bottomNoticeView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the bar from the order: the bottom notice goes into the template view when one exists
	 * and the order carries a non-empty bottomNotify style, otherwise the plain address text is
	 * updated; then the price is shown and the order's total price is set from its virtual-pay
	 * commodity price.
	 */
	public final void bindOrder(NewCurrentOrder order)
	{
		currentOrder = order;

		 /*
      底部价格底下的文案
     */
		if (currentOrder.floorStyle != null && !currentOrder.floorStyle.isEmpty() &&
				currentOrder.floorStyle.containsKey("bottomNotify")) {
			FloorObject bottomNotify = currentOrder.floorStyle.get("bottomNotify");
			if (bottomNotify != null && !bottomNotify.isEmpty()) {
				if (templateView != null) {
					JDJSONObject styleData = buildStyleData(bottomNotify);
					PuppetManager.getInstance().bindViewData(templateView, styleData);
				} else {
					updateBottomAddress();
				}
			} else {
				updateBottomAddress();
			}
		} else {
			updateBottomAddress();
		}

		if (order != null)
		{
			String price = order.getReceivablePrice();
			order.getReceivableLable();
			// With no receivable price both money views are hidden and the previous
			// receivablePrice is kept.
			if (TextUtils.isEmpty(price))
			{
				moneyTextView.setVisibility(View.GONE);
				moneyView.setVisibility(View.GONE);
			}
			else
			{
				receivablePrice = price;

				// The price view's width is its measured text width plus 10dp, capped at 200dp. At
				// density 3 a price measuring 300px gives 330px, below the 600px cap; if measuring
				// throws, the 600px cap is used as is.
				int maxwidth = DPIUtil.dip2px(200.0F);
				if (moneyView == null)
				{
					return;
				}
				try
				{
					TextPaint textPaint = moneyView.getPaint();
					float priceFontWidth = textPaint.measureText(price);
					int priceWidth = (int) priceFontWidth + DPIUtil.dip2px(10.0F);

					maxwidth = priceWidth > maxwidth ? maxwidth : priceWidth;
				}
				catch (Exception e)
				{
				}
				moneyView.setWidth(maxwidth);
				moneyView.setText(price);
				// The accessibility description wraps the price in two string resources so screen
				// readers read it as a sentence.
				moneyView.setContentDescription(JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_talk_back_submit_button_this_order) + price + JdSdk.getInstance().getApplicationContext().getString(R.string.settlement_talk_back_submit_button_value_rmb));
				// The callback is told "option_1" with 0 each time a price is shown.
				getCallback().onSerializableResult("option_1", 0);
				moneyTextView.setVisibility(View.GONE);
				moneyView.setVisibility(View.VISIBLE);
			}

			if (currentOrder != null)
			{
				currentOrder.setTotalPrice(currentOrder.getNewCurrentOrderVirtualPay().CommodityPrice + "");
			}
		}
	}

	/**
	 * The order's own bottomNotify text wins; otherwise the send-to prefix plus the full address
	 * is used, and when both are empty the label keeps its earlier text.
	 */
	private void updateBottomAddress()
	{
		if (!TextUtils.isEmpty(currentOrder.bottomNotify))
		{
			addressText.setText(currentOrder.bottomNotify);
		}
		else
		{
			String fullAddress = OrderUtils.fullAddress(currentOrder);
			if (!TextUtils.isEmpty(fullAddress))
			{
				String addressString = JdSdk.getInstance().getApplication().getBaseContext().getResources()
						.getText(R.string.settlement_submit_price_send_to_address) + fullAddress;
				addressText.setText(addressString);
			}
		}
	}

	@Override
	public final void showLoading()
	{
		// The address line is shown only when the order's bottom-address flag is "1"; in plain
		// mode it also needs non-empty label text, so an empty line never appears.
		if (currentOrder != null && "1".equals(currentOrder.getBottomAddr())) {
			if (templateView != null) {
				setViewVisibility(addressLayout, View.GONE);
				setViewVisibility(yogaAddressLayout, View.VISIBLE);
			} else {
				if (addressText != null && !TextUtils.isEmpty(addressText.getText())) {
					setViewVisibility(addressLayout, View.VISIBLE);
					setViewVisibility(yogaAddressLayout, View.GONE);
				}
			}
		}
	}

	@Override
	public final void hideLoading()
	{
		// Hides whichever of the two address layouts is in use, chosen by the same templateView
		// test as showLoading.
		if (templateView != null) {
			if (yogaAddressLayout != null && yogaAddressLayout.getVisibility() != View.GONE) {
				yogaAddressLayout.setVisibility(View.GONE);
			}
		} else {
			if (addressLayout != null && addressLayout.getVisibility() != View.GONE) {
				addressLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void setSubmitEnabled(boolean enabled)
	{
		if (submitButton != null)
		{
			submitButton.setEnabled(enabled);
		}
	}

	/**
	 * The returned task undoes refreshFloors; callers run it once the refresh is done to make the
	 * submit button clickable again.
	 */
	@Override
	public final Runnable getRefreshTask()
	{
		return clickableResetTask;
	}

	@Override
	public final void refreshFloors()
	{
		if (submitButton != null)
		{
			submitButton.setClickable(false);
		}
	}

	@Override
	public final void resetFloors()
	{
		if (rootView != null)
		{
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the bar's extra height in dp: the template's measured height at full screen width
	 * when a template can be built, otherwise the estimate from measureAddressLines. A failed
	 * template build falls back to the plain path with templateView left null.
	 */
	@Override
	public final int findFloorPosition(String bottomAddress, FloorObject bottomNotify)
	{
		int yogaHeight = -1;
		if (bottomNotify != null && !bottomNotify.isEmpty()) {
			try {
				templateView = PuppetManager.getInstance().createTemplateView(context, bottomNotify.styleId, bottomNotify.styleVersion);
			} catch (Exception e) {
				e.printStackTrace();
				templateView = null;
			}

			if (templateView != null) {
				// Any earlier template is removed so the layout holds only the current one.
				yogaAddressLayout.removeAllViews();
				yogaAddressLayout.addView(templateView);

				int width = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
				JDJSONObject styleData = buildStyleData(bottomNotify);
				int px = PuppetManager.getInstance().getMeasuredHeight(width, templateView, styleData);
				yogaHeight = DPIUtil.px2dip(px);
			} else {
				yogaHeight = measureAddressLines(bottomAddress);
			}
		} else {
			templateView = null;
			yogaHeight = measureAddressLines(bottomAddress);
		}

		return yogaHeight;
	}

	/**
	 * Estimates the address height as 18 per line, plus one line, over the screen width less 30dp.
	 * At a 1080px screen and density 3 the usable width is 990px; a 1500px address gives 1.52,
	 * rounded up to 2, so (2 + 1) * 18 = 54. Returns -1 when the label or its paint is missing or
	 * measuring throws.
	 */
	private int measureAddressLines(String bottomAddress)
	{
		int lineCount = -1;
		if (addressText != null)
		{
			try
			{
				TextPaint textPaint = addressText.getPaint();
				if (null != textPaint)
				{
					int screenWidth = DPIUtil.getWidth(JdSdk.getInstance().getApplicationContext());
					float width = textPaint.measureText(bottomAddress);
					int maxWidth = screenWidth - DPIUtil.dip2px(30.0F);
					float lineNUm = width / maxWidth;
					// one extra line of 18dp on top of the measured line count
					lineCount = ((int) Math.ceil(lineNUm) + 1) * 18;
					if (Log.D)
					{
						Log.d("getBottomAddressLines", " height-->" + lineCount);
					}
				}
			}
			catch (Exception e)
			{
				// On a measuring error the label falls back to one line with the middle cut off,
				// and -1 is returned.
				addressText.setSingleLine();
				addressText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			}
		}
		return lineCount;
	}

	private static void setViewVisibility(View view, int visible)
	{
		if (view != null)
		{
			view.setVisibility(visible);
		}
	}

	/**
	 * Packs the style id, version and text into the JSON that the template engine binds and
	 * measures; a null or empty notice gives an empty object.
	 */
	private static JDJSONObject buildStyleData(FloorObject bottomNotify)
	{
		JDJSONObject styleData = new JDJSONObject();
		if (bottomNotify != null && !bottomNotify.isEmpty()) {
			styleData.put("styleId", bottomNotify.styleId);
			styleData.put("styleVersion", bottomNotify.styleVersion);
			styleData.put("styleText", bottomNotify.styleText);
		}
		return styleData;
	}

	@Override
	public final String getFloorText()
	{
		return receivablePrice;
	}
}

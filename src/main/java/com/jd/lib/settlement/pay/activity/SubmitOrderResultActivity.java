/*
 * Shows the screen that follows a submitted order. onCreate looks up a title bar and two text
 * buttons in the layout given by createLayout, and attaches back, purchase-order and order-center
 * click listeners to whichever of them exist. onResume sends a page-view record each time the
 * screen comes to the front. The MVP hooks supply a SubmitOrderResultPresenter built on this view,
 * no Notice and no navigator, and both progress callbacks do nothing.
 */
package com.jd.lib.settlement.pay.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.pay.presenter.SubmitOrderResultPresenter;
import com.jd.lib.settlement.pay.view.SubmitOrderResultView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

import smart_.public_lib.mark.JDAvaterMarkImpl;

/**
 * 提交订单支付结果
 */
public class SubmitOrderResultActivity extends SettlementMvpBaseActivity<SubmitOrderResultPresenter, BaseNavigator> implements SubmitOrderResultView {

	//返回按钮
	private JdThemeTitle titleBar;
	//采购单按钮
	private TextView purchaseButton;
	//订单中心按钮
	private TextView orderButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		titleBar = findViewById(R.id.fill_order_pay_result_title);

		purchaseButton = findViewById(R.id.buttonPurchaseOrder);
		orderButton = findViewById(R.id.buttonOrder);

		// findViewById returns null when the layout lacks an id, so each view is set up only if it
		// was found, and a missing view is simply left without a listener.
		if (titleBar != null) {

			titleBar.setTitleText(getResources().getString(R.string.settlement_fill_order_pay_result_title));
			titleBar.setleft1Drawable(getResources().getDrawable(R.drawable.common_title_back_normal_1));
			titleBar.setLeftIv1ClickListener(new BackClickListener(this));

		}

		if (purchaseButton != null) {
			purchaseButton.setOnClickListener(new PurchaseOrderClickListener(this));
		}

		if (orderButton != null) {
			orderButton.setOnClickListener(new OrderClickListener(this));
		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// This runs in onResume rather than onCreate, so coming back to this screen records
		// another page view.
		JDAvaterMarkImpl.INSTANCE.sendPvData(this, "Bargain_SubmitPage",
				getResources().getString(R.string.submit_order_result_page_name), "",
				OpenApiHelper.getIClientInfo().getMarketId(), "");
	}

	@Override
	protected int createLayout() {
		return R.layout.new_fill_order_submit_order_result_activity;
	}

	@Override
	protected BasePresenter createPresenter() {
		return new SubmitOrderResultPresenter(this);
	}

	@Override
	protected final Notice createNotice() {
		return null;
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

}

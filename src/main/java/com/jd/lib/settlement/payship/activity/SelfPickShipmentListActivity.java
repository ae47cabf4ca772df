/*
 * Lists the self-pickup sites passed in the "selfPick" extra through a PickSiteAdapter and scrolls
 * to the one whose id matches the current pickId. openSelfMap starts SelfMapActivity with request
 * code 1100 and hands it the shipment data. onActivityResult takes a 1100 result from that screen
 * as its own result and closes, so the choice goes back to the caller.
 */
package com.jd.lib.settlement.payship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.LastOrderInfo;
import com.jd.lib.settlement.core.entity.current.NewShipmentInfo;
import com.jd.lib.settlement.core.payship.entity.PickSite;
import com.jd.lib.settlement.core.payship.entity.SelfPickShipment;
import com.jd.lib.settlement.payship.adapter.PickSiteAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class SelfPickShipmentListActivity extends BaseActivity{
	private static final String TAG = SelfPickShipmentListActivity.class.getSimpleName();

	private TextView titleView;
	private ListView pickListView;
	private BaseAdapter pickAdapter;

	private ArrayList<PickSite> pickSites = new ArrayList<PickSite>();

	private TextView rightTitleView;

	/**
	 * Defaults to 1; onCreate uses it to pick which pair of click-event ids is reported.
	 */
	private int supportType = 1;

	/**
	 * 自提地址信息
	 */
	SelfPickShipment selfPickShipment = new SelfPickShipment();

	/**
	 * 配送信息
	 */
	NewShipmentInfo newShipmentInfo = new NewShipmentInfo();

	/**
	 * 是否是预售
	 */
	boolean isPresale;

	/**
	 * 打开自提点地图页
	 */
	static void openSelfMap(SelfPickShipmentListActivity activity) {
		// SelfMapActivity reads "new_shipment_info"; the 1100 request code must match the case in
		// onActivityResult.
		Intent intent = new Intent(activity, SelfMapActivity.class);
		intent.putExtra("shipment_info", activity.selfPickShipment);
		intent.putExtra("new_shipment_info", activity.newShipmentInfo);
		intent.putExtra("isPresale", activity.isPresale);
		activity.startActivityForResultNoException(intent, 1100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.settlement_payship_self_pick_layout);

		this.titleView = (TextView) this.findViewById(com.weltetia.common.R.id.titleText);
		this.pickListView = (ListView) this.findViewById(R.id.fill_order_self_pick_list);
		this.rightTitleView = (TextView) this.findViewById(com.weltetia.common.R.id.common_title_tight_textView);
		this.rightTitleView.setVisibility(View.VISIBLE);
		this.rightTitleView.setText(R.string.settlement_payship_self_pick_map_title);
		setTitleBack((ImageView) this.findViewById(com.weltetia.common.R.id.title_back));
		this.titleView.setVisibility(View.VISIBLE);

		this.titleView.setText(R.string.settlement_payship_select_type_self);
		this.rightTitleView.setOnClickListener(new TitleClickListener(this));
		Intent intent = this.getIntent();
		if (intent != null) {
			ArrayList<PickSite> pickSiteList = (ArrayList<PickSite>) intent.getSerializableExtra("selfPick");
			if (pickSiteList != null) {
				this.pickSites.addAll(pickSiteList);
			}
			LastOrderInfo lastOrderInfo = (LastOrderInfo) intent.getParcelableExtra(LastOrderInfo.class.getSimpleName());
			SelfPickShipment selfPickShipmentInfo = (SelfPickShipment) intent.getSerializableExtra("shipment_info");
			newShipmentInfo.setSelfPickShipment(selfPickShipmentInfo);
			if (lastOrderInfo!=null) newShipmentInfo.setUserInfo(lastOrderInfo.mUserInfo);
			this.supportType = intent.getIntExtra("supportType", 1);
			isPresale = intent.getBooleanExtra("isPresale", false);
		}
		if (Log.D) {
			Log.d(TAG, " setAdapter -->> ");
			Log.d(TAG, " pickSiteList -->> " + this.pickSites);
		}
		// The adapter gets the current pickId and presale flag as well as the list.
		this.pickAdapter = new PickSiteAdapter(this, this.pickSites, this.getHttpGroupWithNPSGroup(), newShipmentInfo.getSelfPickShipment().pickId,isPresale);
		this.pickListView.setAdapter(this.pickAdapter);
		// Scrolls to the matching site, or to the top when none matches.
		pickListView.setSelection(findSelectedPickIndex());

		if (this.supportType == 1) {
			this.onClickEventWithPageId("ShipPaytype_SelfPickList", "Neworder_PayAndShipWay");
		} else {
			this.onClickEventWithPageId("Neworder_ShipType_SelfPickList", "Neworder_ShipWay");
		}
		this.setPageId("NeworderSelfPickAddressList");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Log.D) {
			Log.d(TAG, " requestCode=== " + requestCode);
			Log.d(TAG, " resultCode=== " + resultCode);
		}
		// A null data intent is ignored completely, including the super call.
		if (data != null) {
			switch (requestCode) {
			case 1100:
				// Passes the map's data, which holds the SelfPickDetails extra, on unchanged and
				// finishes this screen.
				if (resultCode == 1100) {
					this.setJDData(data);
					this.setJDResult(1100);
					this.finish();
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * 查找当前选中自提点在列表中的位置
	 */
	private int findSelectedPickIndex(){
		if(pickSites != null && pickSites.size() > 0){
			final int size = pickSites.size();
			for(int i = 0; i < size; i++) {
				final PickSite site = pickSites.get(i);
				if(site != null) {
					if(site.id == newShipmentInfo.getSelfPickShipment().pickId){
						return i;
					}
				}
			}
		}
		return 0;
	}
}

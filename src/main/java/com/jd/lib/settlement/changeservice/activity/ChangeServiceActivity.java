/*
 * Shows the freight-insurance options handed in through the launching intent and lets the user
 * review them in a list. onCreate first snapshots each option's selected flag as its initial
 * selection, then wires the title-bar and confirm buttons to listeners that hold this activity,
 * and gives the list and the grouped image map to ChangeServiceAdapter. getFreightRiskParams
 * flattens the same list into a tracking string, so the activity's list is the state shared by the
 * adapter, the listeners and the tracking code. showListDialog shows explanation entries in a
 * dismissible dialog.
 */
package com.jd.lib.settlement.changeservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.settlement.R;
import com.jd.lib.settlement.changeservice.adapter.ChangeServiceAdapter;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.changeservice.presenter.ChangeServicePresenter;
import com.jd.lib.settlement.core.changeservice.view.ChangeServiceView;
import com.jd.lib.settlement.core.entity.current.FreightRiskList;
import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeServiceActivity extends SettlementMvpBaseActivity<ChangeServicePresenter, BaseNavigator>
		implements ChangeServiceView {
	private Button rightButton;
	private ImageView backButton;
	private TextView titleView;
	private Button confirmButton;
	private ListView serviceListView;
	private ChangeServiceAdapter adapter;
	// 运费险数据
	List<FreightRiskList> freightRiskList;
	// 存储分组图片的Map
	private HashMap<String, ArrayList<String>> imageMap;

	@Override
	protected BasePresenter createPresenter() {
		return new ChangeServicePresenter(this.getThisActivity());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPresenter().attachUI(this);
		Intent intent = getIntent();
		if (intent != null) {
			// Unchecked cast of the serialized extra; when the extra is absent the field stays
			// null, and the adapter is still built with null.
			freightRiskList = (List<FreightRiskList>) intent.getSerializableExtra("freightRiskList");
            // 这里进行首次赋值
            if (freightRiskList != null) {
                // The loop runs before the list reaches the adapter, so initSelected keeps the
                // state on entry. getFreightRiskParams(true) can then report it after the current
                // selection has changed.
                for (int i = 0, size = freightRiskList.size(); i < size; i++) {
                    FreightRiskList riskList = freightRiskList.get(i);
                    if (riskList != null) {
                        boolean selected = riskList.isSelected();
                        riskList.setInitSelected(selected);
                        if(selected) {
                            // Only preselected items get checkedNum 1; unselected items keep
                            // whatever count they arrived with.
                            riskList.setCheckedNum(1);
                        }
                    }
                }
            }
			imageMap = (HashMap<String, ArrayList<String>>) intent.getSerializableExtra("imgHashMap");
		}
		rightButton = (Button) findViewById(com.weltetia.common.R.id.titleRightButton);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(R.string.settlement_change_service_explain));
		// The view is cast to SimpleDraweeView but stored and used only through the ImageView
		// type.
		backButton = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		titleView.setText(R.string.settlement_change_service_choose_service);
		confirmButton = (Button) findViewById(R.id.btn_comfirm);
		serviceListView = (ListView) findViewById(R.id.change_service_listview);
		confirmButton.setOnClickListener(new ChangeServiceConfirmListener(this));
		rightButton.setOnClickListener(new ChangeServiceExplainListener(this));
		backButton.setOnClickListener(new ChangeServiceBackListener(this));
		adapter = new ChangeServiceAdapter(getThisActivity(), freightRiskList, imageMap);
		serviceListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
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
		return R.layout.change_service_detail;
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
	public final void showListDialog(List<ListDialogEntity> entities) {
		String dialogTitle = getResources().getString(R.string.settlement_change_service_description);
		String tips = getResources().getString(R.string.settlement_public_i_know);
		// A null list shows nothing, but an empty non-null list still opens an empty dialog.
		if (entities != null) {
			JDDialog listDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this,
					dialogTitle,
					entities,
					tips);
			listDialog.setCanceledOnTouchOutside(true);
			listDialog.show();
		}
	}

	/**
	 * 拼接运费险统计参数：每项为 venderId-insuranceFee-checkedNum-unCheckedNum-是否选中-insuranceType，各项之间以"_"分隔
	 * @param useInitSelected true 时取初始选中状态，否则取当前选中状态
	 */
	String getFreightRiskParams(boolean useInitSelected) {
		// With no list the result is the empty string rather than null, so callers can append it
		// directly.
		if (freightRiskList == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		int size = freightRiskList.size();
		for (int i = 0; i < size; i++) {
			FreightRiskList riskList = freightRiskList.get(i);
			// Each item gives venderId-insuranceFee-checkedNum-unCheckedNum-flag-insuranceType;
			// for example, vender 10, fee 5, checked 1, unchecked 0, selected, type 2 gives
			// "10-5-1-0-1-2".
			builder.append(riskList.getVenderId()).append("-").append(riskList.getInsuranceFee()).append("-")
					.append(riskList.getCheckedNum()).append("-").append(riskList.getUnCheckedNum()).append("-");
			if (useInitSelected) {
				builder.append(riskList.isInitSelected() ? 1 : 0);
			} else {
				builder.append(riskList.isSelected() ? 1 : 0);
			}
			builder.append("-");
			builder.append(riskList.insuranceType);
			// The "_" goes only between items, so two items give "10-5-1-0-1-2_20-3-0-1-0-1" with
			// no trailing separator.
			if (i != size - 1) {
				builder.append("_");
			}
		}
		return builder.toString();
	}
}

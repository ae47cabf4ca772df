/*
 * Shows every item of the current order in a RecyclerView, with an optional plus-message header
 * row and a freight and price footer row, and puts an item count in the title bar. onCreate reads
 * the order from the intent, or falls back to an empty one, and builds the adapter. It then calls
 * groupCommodities, which splits the order's items into a main list and promotion groups and hands
 * them to a background CommodityGroupTask. The adapter's actions reach this activity through
 * CommodityActionHandler. finish always returns result code 717 with the header and click flags.
 * getTrackingParams joins the collected promoValues with the order's sku parameter for click
 * tracking.
 */
package com.jd.lib.settlement.commondity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.commondity.adapter.CommodityAdapter;
import com.jd.lib.settlement.commondity.view.listener.CommodityActionListener;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.jd.lib.settlement.core.mvp.presenter.OrderCommodityPresenter;
import com.jd.lib.settlement.core.mvp.view.CommodityView;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.current.YunFeiDetail;
import com.jd.lib.settlement.core.entity.current.YunfeiPlus;
import com.jd.lib.settlement.core.notice.Notice;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.EditTextUtils;
import com.weltetia.corelib.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部商品 页面 信息分析:由于商品信息复杂先在此罗列商品信息基本结构<br/>
 * ArrayList<ArrayList<OrderCommodity>> commodities<br/>
 * --> ,ArrayList<OrderCommodity> 这个相当 每一活动为key按顺序放入 ArrayList<
 * OrderCommodity>, <br/>
 * -->---->--> OrderCommodity
 */
public class OrderCommodityActivity extends SettlementMvpBaseActivity<OrderCommodityPresenter, BaseNavigator> implements CommodityView {
	private NewCurrentOrder currentOrder;
	private RecyclerView commodityList;
	public SubmitOrderProductInfo selectedCartInfo;
	/**
	 * Holds the price-protection dialog last opened by setPriceProtectedData.
	 */
	JDListDialog listDialog;
	private Intent resultIntent;
	private TextView cartCountView;
	private int otcSkuNum;

	/**
	 * 商品分组
	 */
	ArrayList<ArrayList<OrderCommodity>> groupedCommodities = new ArrayList<>();
	/** 主商品列表 */
	ArrayList<OrderCommodity> mainCommodities;
	/** 全部商品列表 */
	private ArrayList<OrderCommodity> commodities = new ArrayList<OrderCommodity>();

	/**
	 * Set only when the plus-message header row is inserted; finish returns it as
	 * "commodityBaoGuangFlag".
	 */
	private boolean plusFlag = false;
	/**
	 * Has package access and starts false; finish returns its value as "commodityClickedFlag".
	 */
	boolean commodityClickedFlag = false;

	/**
	 * 用于统计
	 * */
	HashMap<String, String> promoValues = new HashMap<>();

	@Override
	protected BasePresenter createPresenter() {
		return new OrderCommodityPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A missing extra, or one of another type, falls back to an empty order, so the code below
		// never sees a null currentOrder.
		Serializable object = intent.getSerializableExtra("newCurrentOrder");
		if (object != null && object instanceof NewCurrentOrder) {
			currentOrder = (NewCurrentOrder) object;
		} else {
			currentOrder = new NewCurrentOrder();
		}
		selectedCartInfo = intent.getParcelableExtra("selectedCartResponseInfo");
		otcSkuNum = getIntent().getIntExtra("otcSkuNum", 0);
		resultIntent = new Intent();
		setUseBasePV(false);
		// The presenter is attached before any view is set up, so callbacks made while the page is
		// being built already have a view.
		getPresenter().attachUI(this);

		EditTextUtils.setTextViewText((TextView) findViewById(com.weltetia.common.R.id.titleText), intent,
				getString(R.string.settlement_commodity_title_string));
		ImageView back = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new CommodityBackListener(this));

		commodityList = (RecyclerView) findViewById(R.id.fill_order_commodity_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		commodityList.setLayoutManager(linearLayoutManager);
		cartCountView = (TextView) findViewById(com.weltetia.common.R.id.shopping_car_count);
		// Fills the commodities cache from the order and sets the title count; the second argument
		// is not read.
		settingCartCountView(cartCountView, null);

		if (this.currentOrder != null) {
			ArrayList<OrderCommodity> listCommodity = com.jd.lib.settlement.fillorder.mta.OrderUtils.expandGiftCommodities(currentOrder);
			ArrayList<YunFeiDetail> yunfeiList = currentOrder.getYunFeiDetails();
			YunfeiPlus commodityPlus = currentOrder.commodityPlus;
			// 传入运费明细，凑单信息
			if (commodityPlus != null && !TextUtils.isEmpty(commodityPlus.plusMsg)) {
				OrderCommodity commodity = new OrderCommodity();
				commodity.viewType = 3;
				listCommodity.add(0, commodity); plusFlag = true;
			}
			OrderCommodity commodity = new OrderCommodity();
			// A footer placeholder with viewType 4 is always appended last, after the optional
			// header, so the adapter always has at least one row.
			commodity.viewType = 4;
			listCommodity.add(commodity);
			CommodityAdapter iadapter = new CommodityAdapter(this, listCommodity, listener);
			iadapter.setFreightData(commodityPlus, yunfeiList);
			iadapter.setPriceData(currentOrder.isShowPlusPrice, OrderUtils.getOrderExtra(currentOrder), currentOrder.getYunFeiDetails(), currentOrder.getRemoteFeeChar());
			commodityList.setAdapter(iadapter);
		}
		groupCommodities();
	}

	private void settingCartCountView(TextView cartCountView,
			OrderCommodity orderCommodity) {
		if (currentOrder != null) {
			ArrayList<OrderCommodity> commodities = currentOrder
				.getOrderCommodityArrayList();
			if (commodities != null) {
				// The cache is cleared and refilled rather than replaced, so the list object stays
				// the same. If the order has no item list, both the cache and the count view are
				// left untouched.
				if (this.commodities != null) {
					this.commodities.clear();
					this.commodities.addAll(commodities);
				}
				int num = CommodityCounter.count(this.commodities);
				// A count of zero hides the view; a positive count restyles it as plain black text
				// at the right of the title bar, centred vertically.
				if (num > 0) {
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(getString(R.string.settlement_commodity_product_num,
							String.valueOf(num)));
					cartCountView.setTextSize(15);
					cartCountView.setTextColor(Color.BLACK);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.rightMargin = (int) getResources().getDimension(
							R.dimen.fill_order_title_right_margin);
					cartCountView.setLayoutParams(layoutParams);
					cartCountView.setBackgroundResource(com.weltetia.common.R.color.transparent);
				} else {
					cartCountView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected final Notice createNotice() {
		return new NotifyMessagePresenter(this, this);
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	protected int createLayout() {
		return R.layout.settlement_commodity;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key logs the tracking click and finishes, and the event is still passed on
			// to super.
			onClickEventWithPageId("ProductList_ReturnTextExpo",getTrackingParams(),"","Neworder_ProductListView");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 8215 marks isPlusBack on the result intent before finishing. finish then adds
		// its own flags and always sets result code 717.
		if(8215 == requestCode){
			resultIntent.putExtra("isPlusBack",true);
			finish();
		}
		if (Log.D) {
			Log.d("OrderCommodityActivity", "resultCode -->> " + resultCode);
		}
		switch (resultCode) {
			// Any successful child result also closes the page, after the request check above.
			case RESULT_OK:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void setPriceProtectedData(List<ListDialogEntity> entities) {
		// Nothing is shown for a null or empty list.
		if (entities != null && !entities.isEmpty()) {
			String dialogTitle = getResources().getString(R.string.settlement_commodity_jdprice_protect_info_dialog_title);
			String tips = getResources().getString(R.string.settlement_public_i_know);
			listDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(this, dialogTitle, entities, tips);
			listDialog.setCanceledOnTouchOutside(true);
			listDialog.show();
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

	/**
	 * 商品分组显示
	 */
	private void groupCommodities() {
		// Scans the order's items in order and takes runs of neighbours in one step. The outer
		// index then jumps to lastIndex, so the loop's i++ resumes at the first item not taken.
		// For example, with item 0 of type 4 and promo "A", items 1 and 2 with "A" and item 3 with
		// "B", the scan breaks at j=3, lastIndex is 2, and grouping resumes at item 3. If a run
		// reaches the end of the list, lastIndex stays nSize-1 and the outer loop ends.
		NewCurrentOrder currentOrder = this.currentOrder;
		if (currentOrder != null) {
			HashMap<String, ArrayList<OrderCommodity>> map = new HashMap<>();
			ArrayList<OrderCommodity> mainList = new ArrayList<>();
			ArrayList<OrderCommodity> giftList = new ArrayList<>();
			ArrayList<OrderCommodity> currentCommodities = currentOrder
					.getOrderCommodityArrayList();
			if (currentCommodities != null) {
				int nSize = currentCommodities.size();
				for (int i = 0; i < nSize; i++) {
					OrderCommodity commodity = currentCommodities.get(i);
					if (commodity != null) {
							// Type 4 starts a group keyed by its promoId; following items with the
							// same promoId join it, and the first item with a different promoId
							// ends it.
							if (commodity.getType().equals(4)){
								ArrayList<OrderCommodity> orders = new ArrayList<>();
								OrderCommodity orderCommodity = commodity;
								orders.add(orderCommodity);
								String giftKey = commodity.getPromoId();
								// 一直扫描到列表末尾时，整个遍历结束
								int lastIndex = nSize - 1;
								for (int j = i+1; j < nSize; j++) {
									OrderCommodity nextOrderCommodity = currentCommodities.get(j);
										if(TextUtils.equals(giftKey, nextOrderCommodity.getPromoId())){
											orders.add(nextOrderCommodity);
										}else{
											lastIndex = j -1;
											break;
										}
								}
								  map.put(giftKey,orders);
								i = lastIndex;
							}
							else if (commodity.getClildType().equals(1)){
								String promoKeyOfCommodity = commodity.getPromoId();
								ArrayList<OrderCommodity> orders = new ArrayList<>();
								OrderCommodity orderCommodity = commodity;
								orders.add(orderCommodity);
								String giftKey = commodity.getvPromoId();
								int lastIndex = nSize - 1;
								for (int j = i+1; j < nSize; j++) {
									OrderCommodity nextOrderCommodity = currentCommodities.get(j);
										if(TextUtils.equals(giftKey, nextOrderCommodity.getvPromoId())){
											orders.add(nextOrderCommodity);
										}else{
											if(nextOrderCommodity.isMainSku || nextOrderCommodity.getId().equals("-"))
											{
												lastIndex = j -1;
												break;
											}
											else
											{
												nextOrderCommodity.promoId = giftKey;
												orders.add(nextOrderCommodity);
											}
										}
								}
								map.put(giftKey,orders);
								i = lastIndex;
							}
							else if ((11 == commodity.getType()
									) || (13 == commodity.getType()
									) || ("".equals(commodity.getPromoId()))) {
								String promoKeyOfCommodity = commodity.getPromoId();
								String giftKey = commodity.getId();
								int lastIndex = nSize - 1;
								for (int j = i+1; j < nSize; j++) {
									OrderCommodity nextOrderCommodity = currentCommodities.get(j);
									if((TextUtils.equals(promoKeyOfCommodity,
											nextOrderCommodity.getPromoId()) && nextOrderCommodity.isMainSku == false && !TextUtils.equals(nextOrderCommodity.getId(),"-")))
									{
										nextOrderCommodity.promoId = giftKey;
										giftList.add(nextOrderCommodity);
									}
									else
									{
										lastIndex = j -1;
										break;
									}
								}

								commodity.promoId = giftKey;
								mainList.add(commodity);
								i = lastIndex;
							}else {
								// Items matching no rule are sorted into the main or gift list
								// only by isMainSku.
								if (commodity.isMainSku) {
									// 主货品
									mainList.add(commodity);
								} else {
									// 赠品
									giftList.add(commodity);
								}
							}
					}
				}
			}

			// The keys "main" and "gift" share the map with promotion keys. A group with either
			// key, or two groups with the same key, are replaced by the later put.
			map.put("main",mainList);
			map.put("gift",giftList);

			// HashMap iteration order decides the order of groupedCommodities, not the order of
			// the items in the order.
			for (Map.Entry<String, ArrayList<OrderCommodity>> entry : map
					.entrySet()) {
				// main单独保存，gift不加入分组
				if ("main".equals(entry.getKey())) {
					mainCommodities = entry.getValue();
				} else if ("gift".equals(entry.getKey())) {
					continue;
				} else {
					groupedCommodities.add(entry.getValue());
				}
			}
			// The task starts only after mainCommodities and groupedCommodities are filled.
			// Thread.start makes these writes visible to the new thread.
			Thread setGroupCommodityInfoThread = new Thread(new CommodityGroupTask(this));
			setGroupCommodityInfoThread.start();
		}
	}


	/**
	 * Initialized with the instance, before onCreate runs, so the adapter built in onCreate gets a
	 * non-null listener.
	 */
	private CommodityActionListener listener = new CommodityActionHandler(this);

	@Override
	public void finish() {
		resultIntent.putExtra("commodityBaoGuangFlag", plusFlag);
		resultIntent.putExtra("commodityClickedFlag",commodityClickedFlag);
		// Every exit, including the back key and child results, returns code 717 with both flags,
		// whatever resultCode a caller expected.
		OrderCommodityActivity.this.setResult(717,resultIntent);
		super.finish();
	}

	/**此场景统计的参数
	 * 商品参数 + "_" + 各促销值（以"-"分隔），以#开头且长度大于8的值取逗号后的部分
	 * */
	final String getTrackingParams(){
		// A null promoValues gives "", while an empty map still gives the sku parameter followed
		// by "_".
		String fp = "";
		if(promoValues != null){
			StringBuilder sb = new StringBuilder();
			sb.append("_");
			String []str = new String[0];
			str = promoValues.values().toArray(str);
			for (int i = 0; i < str.length; i++) {
				String s = str[i];
				if(TextUtils.isEmpty(s)){
					// 去除空字符串
					continue ;
				}else {
					String part = s;
					// A value starting with "#" and longer than 8 characters keeps only the text
					// after its first comma. For example, "#aaaaaaaa,bb" gives "bb", while a value
					// with no comma is dropped; shorter values are kept whole.
					if(s.startsWith("#") && s.length() > 8){
						String[] split = s.split(",", 2);
						part = split.length == 2 ? split[1] : "";
					}
					if(TextUtils.isEmpty(part)){
						continue ;
					}
					// The builder starts with "_", so a length above 1 means a part is already
					// present and needs the "-" separator. Values {"#aaaaaaaa,bb", "cc", ""} give
					// "_bb-cc", in HashMap order.
					if(sb.length() > 1){
						sb.append("-");
					}
					sb.append(part);
				}
			}
			fp = OrderUtils.getSkuParam(currentOrder) + sb.toString();
		}
		return fp;
	}
}

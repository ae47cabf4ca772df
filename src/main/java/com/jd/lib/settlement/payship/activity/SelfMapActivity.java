/*
 * Shows the self-pickup sites of a shipment on a Tencent map so the user can view and pick one.
 * onCreate reads a NewShipmentInfo from the "new_shipment_info" intent extra, sets up the map and
 * its marker-click and map-loaded listeners, then starts a PickSiteLoader load task whose results
 * arrive through loadCallback. The static helpers take the activity as their first argument and
 * hand map work to post() as task objects, sharing shipmentInfo and the marker fields as state.
 * PickInfoWindowAdapter lazily builds one pop-up view per registered marker from the current
 * self-pick details. MapView must get each lifecycle call of this activity forwarded to it.
 */
package com.jd.lib.settlement.payship.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.helper.SettlementUiUtils;
import com.jd.lib.settlement.core.entity.current.NewShipmentInfo;
import com.jd.lib.settlement.core.payship.entity.PickSite;
import com.jd.lib.settlement.core.payship.loader.PickSiteLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfMapActivity extends BaseActivity implements TencentMap.OnInfoWindowClickListener, TencentMap.OnMarkerDraggedListener {

	/**
	 * TAG for log
	 */
	static final String TAG = SelfMapActivity.class.getSimpleName();

	private TextView titleView;
	private TextView titleTextView;
	private MapView mapView;
	
	/**
	 * 地图对象
	 */
	TencentMap tencentMap;
	
	/**
	 * 上次选中的Marker
	 */
	Marker selectedMarker;
	
	/**
	 * 自提点坐标
	 */
	Map<String, PickSitesCoordinate> pickSiteCoordinates = new HashMap<>();
	
	/**
	 * 选中的位置
	 */
	LatLng selectedLatLng;

	/**
	 * 配送信息
	 */
	NewShipmentInfo shipmentInfo = new NewShipmentInfo();

	/**
	 * Stays false until markLoaded sets it to true.
	 */
	boolean hasLoaded = false;

	/**
	 * 配送站点自提选择数据
	 */
	PickSiteLoader pickSiteLoader;

	/**
	 * Handed to the load task started in onCreate.
	 */
	PickSiteLoader.LoadCallback loadCallback = new SelectionListener(this);
	
	Handler handler = new HandlerCallback(this);

	Marker shipmentMarker;
	
	/**
	 * 弹框适配器
	 */
	PickInfoWindowAdapter infoWindowAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settlement_payship_self_map_layout);
		mapView = (MapView) findViewById(R.id.map);
		pickSiteCoordinates.clear();
		titleView = (TextView) findViewById(com.weltetia.common.R.id.titleText);
		titleTextView = (TextView) findViewById(com.weltetia.common.R.id.common_title_tight_textView);
		titleView.setText(getString(R.string.settlement_payship_fill_order_self_map_title));
		setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));


		Intent intent = getIntent();
		if(intent != null){
			// getSerializableExtra returns null when the extra is absent, so shipmentInfo can
			// become null here; later code checks for that.
			shipmentInfo =  (NewShipmentInfo) intent.getSerializableExtra("new_shipment_info");
		}

		// MapView has no lifecycle of its own, so the activity forwards its create, resume, pause
		// and destroy calls to it.
		mapView.onCreate(savedInstanceState);
		tencentMap = mapView.getMap();
		
		// Null unless both latitude and longitude strings of the self-pick shipment are non-empty;
		// if so, centering is queued through post.
		LatLng shipmenLatLng = getShipmentLatLng();
		if (shipmenLatLng != null) {
			CenterOnLocationTask centerOnLoctionTask = new CenterOnLocationTask(this, shipmenLatLng);
			post(centerOnLoctionTask);
		}
		
		tencentMap.setOnMarkerClickListener(new MarkerClickListener(this));
		tencentMap.setOnMapLoadedListener(new MapLoadedListener(this));
		if(shipmentInfo != null){
			// Copies the current pickId into pickSiteId before the loader is built from
			// shipmentInfo, so the loader sees the current selection.
			shipmentInfo.pickSiteId = shipmentInfo.getSelfPickShipment().pickId;
			try {
				pickSiteLoader = new PickSiteLoader(this, shipmentInfo);
			} catch (Exception e) {}
			shipmentInfo.modifyType = 1;
			PickSiteLoader.LoadTask loadTask = pickSiteLoader.new LoadTask();
			loadTask.loadType = 1;
			loadTask.setCallback(loadCallback);
			loadTask.start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the map after the activity; onPause and onDestroy reverse the order and stop the
		// map before super.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onMarkerDrag(Marker arg0) {
		
	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {
		
	}

	@Override
	public void onMarkerDragStart(Marker arg0) {
		
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	/**
	 * 判断当前选择泊送点是不是选择的自提点
	 */
	private boolean isSelfPickSelected(){
		// True only when the details' site id is not in the disabled list and equals pickId as a
		// string, e.g. pickId 123 gives "123". Any exception, such as missing details, yields
		// false.
		boolean isSelected = false;
		try {
			if(!isPickSiteDisabled(shipmentInfo.getmSelfPickDetails().getPickSiteId())
					&& TextUtils.equals(""+shipmentInfo.getSelfPickShipment().pickId, shipmentInfo.getmSelfPickDetails().getPickSiteId())){
				isSelected = true;
			}
		} catch (Exception e) {}
		return isSelected;
	}

	/**
	 * Supplies info-window views for markers registered with addWindowState; getInfoWindow returns
	 * null for any other marker.
	 */
	final class PickInfoWindowAdapter implements TencentMap.InfoWindowAdapter{
		
		/**
		 * Keyed by Marker instance; clearWindowStates drops every entry together with its cached
		 * view.
		 */
		private HashMap<Marker, WindowState> windowStates = new HashMap<Marker, WindowState>();

		public PickInfoWindowAdapter() {
		}
		
		final class WindowState{
			/**
			 * 状态
			 */
			int state;
			
			/**
			 * 视图
			 */
			View view;
			
			/**
			 * 标志
			 */
			Object tag;
		}
		
		/**
		 * Replaces any earlier state of the same marker, so its view is rebuilt on the next
		 * getInfoWindow call.
		 */
		public final void addWindowState(Marker marker){
			WindowState state = new WindowState();
			state.state = 1;
			windowStates.put(marker, state);
		}
		
		public final void clearWindowStates(){
			windowStates.clear();
		}

		@Override
		public final View getInfoWindow(final Marker marker) {
			View result = null;
			WindowState windowState = windowStates.get(marker);
			if(windowState == null){
				result = null;
			}else{
				// 1 is the only state set in the shown code; any other value returns no view.
				if(windowState.state == 1){
					if(windowState.view == null){
						// The view is built only on the first call for this state and then reused,
						// so later changes to shipmentInfo do not update an open window.
						windowState.tag = new InfoWindowView();
						((InfoWindowView)windowState.tag).rootLayout.setBackgroundResource(R.drawable.settlement_payship_logistics_packet_popup_bg);
						((InfoWindowView)windowState.tag).phoneIcon.setOnClickListener(new InfoWindowClickListener(this));
						((InfoWindowView)windowState.tag).checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, windowState));
						windowState.view = ((InfoWindowView)windowState.tag).rootLayout;
					}
					result = windowState.view;
				}else{
					result = null;
				}
			}
			return result;
		}

		@Override
		public final void onInfoWindowDettached(Marker arg0, View arg1) {
			
		}
		
		/**
		 * Lays out, left to right: check box, a text column (name and date row above the address),
		 * a divider image and a phone icon. Its text comes from
		 * shipmentInfo.getmSelfPickDetails(), not from the marker it belongs to.
		 */
		final class InfoWindowView{
			/***
			 *根Layout
			 */
			 LinearLayout rootLayout;
			 LinearLayout textColumn;
			 LinearLayout pickInfoRow;
			/**
			 * 自提点名
			 */
			 TextView nameView;
			 TextView dateView;
			 TextView addressView;
			 ImageView lineIcon;
			 ImageView phoneIcon;
			/**
			 * 选择
			 */
			 CheckBox checkBox;
			 
			 /**
			  * 构造
			  */
			 public InfoWindowView(){
				 int topMargin = getResources().getDimensionPixelSize(R.dimen.self_margin_top);
				 int addressTopMargin = getResources().getDimensionPixelSize(R.dimen.self_address_margin_top);
				 int marginLeft = getResources().getDimensionPixelSize(R.dimen.self_phone_margin_left);
				 rootLayout = new LinearLayout(SelfMapActivity.this);
				 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 rootLayout.setLayoutParams(layoutParams);
				 rootLayout.setOrientation(LinearLayout.HORIZONTAL);
				 rootLayout.setGravity(Gravity.CENTER);

				 pickInfoRow = new LinearLayout(SelfMapActivity.this);
				 applyMargins(pickInfoRow, 0, 0);
				 pickInfoRow.setOrientation(LinearLayout.HORIZONTAL);
				 pickInfoRow.setGravity(Gravity.LEFT);

				 nameView = new TextView(SelfMapActivity.this);
				 applyMargins(nameView, 0, 0);
				 // The dimension is read in pixels and turned into sp by DPIUtil.px2sp, because
				 // setTextSize is given COMPLEX_UNIT_SP.
				 nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						 DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_28)) );
				 nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_252525));

				 dateView = new TextView(SelfMapActivity.this);
				 applyMargins(dateView, 0, marginLeft);
				 dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						 DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
				 dateView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_686868));

				 pickInfoRow.addView(nameView);
				 pickInfoRow.addView(dateView);

				 addressView = new TextView(SelfMapActivity.this);
				 applyMargins(addressView, addressTopMargin, 0);
				 addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						 DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
				 addressView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_686868));
				 addressView.setMaxLines(10);
				 // Caps the address at 60% of DPIUtil.getWidth(), e.g. 1080 gives 648, so long
				 // addresses wrap over up to 10 lines.
				 int maxWidth = (int) (DPIUtil.getWidth() * 0.6);
				 addressView.setMaxWidth(maxWidth);

				 LinearLayout.LayoutParams textColumnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 textColumn = new LinearLayout(SelfMapActivity.this);
				 textColumnLp.setMargins(0, topMargin, 0, topMargin);
				 textColumn.setLayoutParams(textColumnLp);
				 textColumn.setOrientation(LinearLayout.VERTICAL);
				 textColumn.setGravity(Gravity.LEFT);
				 textColumn.addView(pickInfoRow);
				 textColumn.addView(addressView);

				 checkBox = new CheckBox(SelfMapActivity.this);
				 int checkBox_width_height = getResources().getDimensionPixelSize(R.dimen.self_address_select_icon);
				 LinearLayout.LayoutParams checkBoxParams =
							      new LinearLayout.LayoutParams(checkBox_width_height, checkBox_width_height);
				 checkBoxParams.setMargins(marginLeft, 0, marginLeft, 0);
				 checkBox.setLayoutParams(checkBoxParams);
				 
				 phoneIcon = new ImageView(SelfMapActivity.this);
				 applyMargins(phoneIcon, 0, marginLeft);
				 
				 lineIcon = new ImageView(SelfMapActivity.this);
				 LinearLayout.LayoutParams lineIconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				 lineIconParams.setMargins(marginLeft, topMargin, marginLeft, topMargin);
				 lineIcon.setLayoutParams(lineIconParams);
				 checkBox.setButtonDrawable(com.weltetia.common.R.drawable.button_i);
				 phoneIcon.setImageResource(R.drawable.settlement_payship_logistics_bar_phone);
				 lineIcon.setImageResource(R.drawable.settlement_payship_self_pick_line);
				 
				 rootLayout.addView(checkBox);
				 rootLayout.addView(textColumn);
				 rootLayout.addView(lineIcon);
				 rootLayout.addView(phoneIcon);

				 // The check box carries the details object as its tag and starts checked only if
				 // isSelfPickSelected holds.
				 if(shipmentInfo != null){
					 checkBox.setTag(shipmentInfo.getmSelfPickDetails());
					 checkBox.setChecked(isSelfPickSelected());
					 String name = shipmentInfo.getmSelfPickDetails().getpName();
					 setTextLater(addressView, shipmentInfo.getmSelfPickDetails().getpLocation());
					 // The date line is filled only when a date exists; otherwise it stays empty.
					 if(!TextUtils.isEmpty(shipmentInfo.getmSelfPickDetails().getpDate()))
						 setTextLater(dateView, getResources()
									.getString(R.string.settlement_payship_self_pick_data_hint,
											shipmentInfo.getmSelfPickDetails().getpDate()));

					 // A disabled site greys all three texts, and a non-empty name gets the "[已满]"
					 // prefix.
					 if(isPickSiteDisabled(shipmentInfo.getmSelfPickDetails().getPickSiteId())){
						 dateView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
						 nameView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
						 addressView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_BFBFBF));
						 if(!TextUtils.isEmpty(name)){
							 setTextLater(nameView, "[已满]" + name);
						 }
					 }else{
						 setTextLater(nameView, name);
					 }
					
					// Names of 9 or more characters switch to the size_24 dimension instead of
					// size_28.
					if(!TextUtils.isEmpty(name)
							&& name.length() > 8) {
						 nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								 DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_24)));
					}
				 }
				 
			 }
			 
			 /**
			  * Sets the text through a posted SetTextTask rather than directly; a null view is
			  * skipped.
			  */
			 private void setTextLater(final View view, final String value){
				 if(view != null){
					 SelfMapActivity.this.post(new SetTextTask(this, view, value));
				 }
			 }
			 
			 /**
			  * Gives the view weight 1 and wrap-content size; despite its name, the third argument
			  * becomes the right margin, since setMargins takes left, top, right, bottom.
			  */
			 private void applyMargins(View view, int top, int marginLeft){
				 if(view != null){
					 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					 layoutParams.weight = 1.0f;
					 layoutParams.setMargins(0, top, marginLeft, 0);
					 view.setLayoutParams(layoutParams);
				 }	
			 }
		}
	}

	/**
	 * 检查当前地址是否是禁用地址列表中的地址
	 */
	final boolean isPickSiteDisabled(final String pickSiteId) {
		boolean isDisable = false;
		if (TextUtils.isEmpty(pickSiteId)) {
			isDisable = false;
		} else {
			int disablePickSiteSize = shipmentInfo.getSelfPickShipment().getDisablePickSiteList().size();
			if (disablePickSiteSize > 0) {
				for (int i = 0; i < disablePickSiteSize; i++) {
					PickSite disablePickSite = (PickSite) shipmentInfo.getSelfPickShipment().getDisablePickSiteList().get(i);
					if (disablePickSite != null) {
						if (TextUtils.equals("" + disablePickSite.id, pickSiteId)) {
							isDisable = true;
							break;
						}
					}
				}
			}
		}
		return isDisable;
	}

	/**
	 * 获取商品地址的位置
	 */
	final LatLng getShipmentLatLng() {
		// Both coordinate strings are parsed by JdStringUtils.string2Double; if either is empty,
		// the result is null.
		LatLng result = null;
		if (shipmentInfo != null) {
			String latitude = shipmentInfo.getSelfPickShipment().getLatitude();
			String longitude = shipmentInfo.getSelfPickShipment().getLongitude();
			if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
				result = new LatLng(JdStringUtils.string2Double(latitude), JdStringUtils.string2Double(longitude));
			}
		}
		return result;
	}

	/**
	 * 为每个自提点坐标添加地图标记
	 */
	static void addPickSiteMarkers(SelfMapActivity activity, List list) {
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				PickSitesCoordinate coordinate = (PickSitesCoordinate) list.get(i);
				if (coordinate != null) {
					int iconId = R.drawable.settlement_payship_self_pick_map_icon;
					if (coordinate != null) {
						LatLng latLng = new LatLng(coordinate.laty, coordinate.lngx);
						MarkerOptions options = new MarkerOptions();
						options.position(latLng)
								.icon(BitmapDescriptorFactory.fromResource(iconId));
						activity.post(new AddMarkerTask(activity, options, coordinate));
					}
				}
			}
		}
	}

	/**
	 * 获取当前选中自提点的坐标
	 */
	static LatLng getSelectedPickSiteLatLng(SelfMapActivity activity, NewShipmentInfo info) {
		if (info != null) {
			List<PickSitesCoordinate> pickSitesCoordinateList = info.getPickSitesCoordinateList();
			if (pickSitesCoordinateList != null) {
				int size = pickSitesCoordinateList.size();
				for (int i = 0; i < size; i++) {
					PickSitesCoordinate coordinate = pickSitesCoordinateList.get(i);
					if (coordinate != null && coordinate.id == activity.shipmentInfo.getSelfPickShipment().pickId) {
						return new LatLng(coordinate.laty, coordinate.lngx);
					}
				}
			}
		}
		return null;
	}

	static void showSelectedPickSite(SelfMapActivity activity, LatLng latLng) {
		if (latLng != null) {
			activity.post(new SelectedPickSiteTask(activity, latLng));
		}
	}

	static void showLocation(SelfMapActivity activity, LatLng latLng) {
		// Unlike showSelectedPickSite and moveToLocation, this posts even when latLng is null.
		activity.post(new LocationTask(activity, latLng));
	}

	/**
	 * 拨打自提点电话，无电话时提示
	 */
	static void callPickSitePhone(SelfMapActivity activity) {
		String phone;
		if (activity.shipmentInfo != null) {
			phone = activity.shipmentInfo.getmSelfPickDetails().getpPhone();
		} else {
			phone = "";
		}
		if (TextUtils.isEmpty(phone)) {
			SettlementUiUtils.showCenterToast(activity.getResources()
					.getString(R.string.settlement_payship_self_pick_no_phone));
		} else if (PermissionHelper.hasPermission(activity,
				PermissionHelper.generateBundle("settlement", "SelfMapActivity", "telephone"),
				"android.permission.CALL_PHONE", new CallPhonePermissionListener(activity, phone))) {
			activity.startActivityNoException(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
		}
	}

	/**
	 * Always returns true.
	 */
	static boolean markLoaded(SelfMapActivity activity) {
		activity.hasLoaded = true;
		return true;
	}

	static void showShipmentLocation(SelfMapActivity activity) {
		LatLng latLng = activity.getShipmentLatLng();
		if (latLng != null) {
			activity.post(new ShipmentLocationTask(activity, latLng));
		}
	}

	/**
	 * 返回选中的自提点详情
	 */
	static void setPickResult(SelfMapActivity activity, SelfPickDetails details) {
		// Stores the details under the SelfPickDetails simple class name with result 1100, the
		// code SelfPickShipmentListActivity checks. Null details leave the result unchanged.
		if (details != null) {
			activity.getJDData().putExtra(SelfPickDetails.class.getSimpleName(), details);
			activity.setJDResult(1100);
		}
	}

	static void moveToLocation(SelfMapActivity activity, LatLng latLng) {
		if (latLng != null) {
			activity.post(new MoveToLocationTask(activity, latLng));
		}
	}

	/**
	 * 两点相距较远时，以两点外扩0.02度的范围调整地图显示
	 */
	static void zoomToSpan(SelfMapActivity activity, LatLng first, LatLng second) {
		if (first != null && second != null && !first.equals(second)) {
			double latitude = first.getLatitude();
			double latitude1 = second.getLatitude();
			double longitude = first.getLongitude();
			double longitude1 = second.getLongitude();
			if (!(Math.abs(latitude - latitude1) < 0.02) || !(Math.abs(longitude - longitude1) < 0.02)) {
				double secondLatitude;
				double firstLatitude;
				if (latitude > latitude1) {
					secondLatitude = latitude1 - 0.02;
					firstLatitude = 0.02 + latitude;
				} else {
					secondLatitude = 0.02 + latitude1;
					firstLatitude = latitude - 0.02;
				}
				double firstLongitude;
				double secondLongitude;
				if (longitude > longitude1) {
					firstLongitude = longitude + 0.02;
					secondLongitude = longitude1 - 0.02;
				} else {
					firstLongitude = longitude - 0.02;
					secondLongitude = 0.02 + longitude1;
				}
				LatLng firstCorner = new LatLng(firstLatitude, firstLongitude);
				LatLng secondCorner = new LatLng(secondLatitude, secondLongitude);
				activity.post(new ZoomToSpanTask(activity, firstCorner, secondCorner));
			}
		}
	}
	
}

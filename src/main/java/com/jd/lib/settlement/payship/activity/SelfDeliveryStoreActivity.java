/*
 * Shows a vendor's self-pickup stores on a Tencent map, with a bottom drawer listing them, and
 * returns the picked store to the caller. onCreate reads the Intent, wires up the drawer, the map
 * and the listener helpers, and sends the first store request through the presenter. The view
 * callbacks handle the responses: onStoresLoaded fills the list, draws markers and focuses a
 * default store, while onStoreSelected shows a single empty-list row. The listener classes and
 * SelfDeliveryStoreHandler work directly on this activity's package-private fields. Checking a
 * store in the info window ends in selectStore, which sets the result and finishes the page.
 */
package com.jd.lib.settlement.payship.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.base.notify.NotifyMessagePresenter;
import com.jd.lib.settlement.core.activity.SettlementMvpBaseActivity;
import com.jd.lib.settlement.core.notice.Notice;
import com.jd.lib.settlement.core.payship.entity.SopVenderSelfDeliveryStoreVO;
import com.jd.lib.settlement.fillorder.callback.AddressSelectedListener;
import com.jd.lib.settlement.payship.decoration.StoreItemDecoration;
import com.jd.lib.settlement.payship.entity.DeliveryStoreConstants;
import com.jd.lib.settlement.payship.entity.SelfDeliveryStore;
import com.jd.lib.settlement.payship.presenter.SelfDeliveryStorePresenter;
import com.jd.lib.settlement.payship.selfdelivery.StoreListAdapter;
import com.jd.lib.settlement.payship.selfdelivery.StoreMarkerInfoWindowAdapter;
import com.jd.lib.settlement.payship.view.SelfDeliveryStoreView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.unification.jdbottomdrawer.JDBottomDrawer;
import com.weltetia.common.unification.jdbottomdrawer.content.ContentRecycleView;
import com.weltetia.sdk.utils.DPIUtil;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 门店地图页
 */
public class SelfDeliveryStoreActivity extends SettlementMvpBaseActivity<SelfDeliveryStorePresenter, BaseNavigator> implements DeliveryStoreConstants, SelfDeliveryStoreView, TencentMap.OnInfoWindowClickListener, TencentMap.OnMarkerDraggedListener {

    private static final String TAG = SelfDeliveryStoreActivity.class.getSimpleName();


    /**
     * 从Intent传入，选择门店后随结果返回
     */
    String venderSelfSopType;

    /**
     * 从Intent传入，用于请求门店列表
     */
    String transferJson;

    /**
     * 页面标题
     */
    public String pageTitle;

    /**
     * 传入的已选门店
     */
    private SopVenderSelfDeliveryStoreVO selectedStore;

    /**
     * 腾讯地图控件
     */
    private MapView mapView;

    /**
     * 地图对象
     */
    TencentMap tencentMap;

    /**
     * 地图的根布局
     */
    protected RelativeLayout mapRootLayout;
    /**
     * 地图内部布局
     */
    private LinearLayout mapRootLayoutInner;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 标题右侧文字
     */
    private TextView titleTightText;

    /**
     * 顶部提示
     */
    private TextView topTipsText;

    /**
     * 顶部提示根布局
     */
    private RelativeLayout topTipsLayout;
    /**
     * 顶部提示根布局的修改地址按钮
     */
    private Button changeAddressButton;

    /**
     * 抽屉
     */
    protected JDBottomDrawer drawer;

    /**
     * 抽屉中的门店列表
     */
    protected ContentRecycleView storesRecyclerView;
    /**
     * Created by whichever of onStoresLoaded or onStoreSelected runs first and reused after that
     * through setStores. Its click listener and preselected id are therefore set only once.
     */
    private StoreListAdapter storeAdapter;

    /**
     * 抽屉退出时显示的展开按钮
     */
    protected TextView footOpenText;
    /**
     * 展开按钮上方的分割线
     */
    protected View footOpenTopLine;

    /**
     * 传入的收货地址
     */
    private UserAddress userAddress;
    /**
     * 地址选择弹窗使用的地址
     */
    AddressGlobal globalAddress;
    /**
     * 收货地址marker
     */
    Marker addressMarker;
    /**
     * 当前选中门店的marker
     */
    Marker selectedMarker;
    /**
     * 所有门店的marker信息，key为marker的id
     */
    Map<String, SopVenderSelfDeliveryStoreVO> storeMarkerMap = new HashMap<>();

    /**
     * 选中门店marker的信息窗Adapter
     */
    private StoreMarkerInfoWindowAdapter infoWindowAdapter;
    /**
     * Vendor id from the Intent, or -1 when the extra is missing. It is sent with every store
     * request, both from onCreate and from the address callback.
     */
    int venderId;
    /**
     * -1 means no store was preselected. Otherwise onStoresLoaded looks for this id first, and
     * both the list adapter and the info-window adapter receive it.
     */
    private long selectedStoreId = -1;

    protected BasePresenter createPresenter() {
        return new SelfDeliveryStorePresenter(this);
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
    public String getPageParam() {
        return "";
    }

    protected int createLayout() {
        return R.layout.store_delivery_layout;
    }


    /**
     * Reads the Intent, binds the views, configures the drawer and the map listeners, then sends
     * the first store request. The listener fields declared further down are already initialized,
     * because field initializers run when the activity is constructed, before onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置当前页面的id
        setPageId("NeworderSelfPickShopList");

        // Missing extras give null strings, a venderId of -1 and a selectedStoreId of -1, meaning
        // no preselection.
        venderSelfSopType = getIntent().getStringExtra("venderSelfSopType");
        transferJson = getIntent().getStringExtra("transferJson");
        pageTitle = getIntent().getStringExtra("title");
        userAddress = getIntent().getParcelableExtra("UserAddressInfo");
        venderId = getIntent().getIntExtra("venderId", -1);
        selectedStoreId = getIntent().getLongExtra("selectedStoreId", -1);
        // The preselected store is read under the class's simple name, the same key selectStore
        // writes into the result Intent.
        Serializable serializableExtra = getIntent().getSerializableExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName());

        if (serializableExtra != null && serializableExtra instanceof SopVenderSelfDeliveryStoreVO) {
            selectedStore = (SopVenderSelfDeliveryStoreVO) serializableExtra;
        }


        // 实例
        mapRootLayout = findViewById(R.id.self_map_root_layout);
        mapRootLayoutInner = findViewById(R.id.map_root_layout);
        titleText = findViewById(com.weltetia.common.R.id.titleText);
        titleTightText = findViewById(com.weltetia.common.R.id.common_title_tight_textView);
        mapView = findViewById(R.id.map);
        topTipsText = findViewById(R.id.text_top_tips);
        topTipsLayout = findViewById(R.id.top_tips_layout);
        changeAddressButton = findViewById(R.id.change_address);

        storeMarkerMap.clear();

        // The MapView receives the activity's lifecycle calls: onCreate here, and onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        mapView.setOnTouchListener(new MapTouchListener(this));


        // An empty or missing title falls back to the default title string.
        if (TextUtils.isEmpty(pageTitle)) {
            titleText.setText(getString(R.string.settlement_ship_store_map_title));
        } else {
            titleText.setText(pageTitle);
        }


        setTitleBack((ImageView) findViewById(com.weltetia.common.R.id.title_back));

        /* 抽屉 */
        drawer = findViewById(R.id.scroll_layout);
        /* 抽屉列表 */
        storesRecyclerView = findViewById(R.id.stores_recycleview);

        // 设置LayoutManager:作用：对子view进行定位，回收与复用
        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 门店item之间的分割线
        storesRecyclerView.addItemDecoration(new StoreItemDecoration(this));

        footOpenText = findViewById(R.id.text_foot_open);
        footOpenTopLine = findViewById(R.id.text_foot_open_top_line);

        /* 抽屉的参数：最小偏移、退出偏移、最大展开高度、滚动监听、初始为退出状态 */
        drawer.setMinOffset(DPIUtil.dip2px(35 + minOffsetDp));
        // Offsets are given in dp and converted to pixels. The minimum offset set just above is 35
        // + minOffsetDp = 83 dp, and the exit offset is 48 dp.
        drawer.setExitOffset(DPIUtil.dip2px(48));

        // 计算最大展开高度
        final double maxRate = 0.4;
        // Example: if DPIUtil.getHeight returns 2000, the drawer opens to at most 2000 * 0.4 = 800
        // pixels. The cast drops any fraction.
        final int maxHeight = (int) (DPIUtil.getHeight(this) * maxRate);
        drawer.setMaxOffset(maxHeight);

        drawer.setIsSupportExit(true);
        drawer.setAllowHorizontalScroll(true);
        drawer.setOnScrollChangedListener(drawerScrollListener);
        // Starts collapsed. onStoresLoaded later opens or closes it, depending on whether the map
        // is hidden.
        drawer.setToExit();


        // The tip-bar button opens the region picker, a tap on the inner map layout collapses the
        // drawer, and the footer text reopens it only once the list has items.
        changeAddressButton.setOnClickListener(new OtherStoreClickListener(this));
        mapRootLayoutInner.setOnClickListener(new DrawerExitClickListener(this));
        footOpenText.setOnClickListener(new DrawerOpenClickListener(this));


        /* 腾讯地图数据加载 */
        tencentMap = mapView.getMap();

        // marker选择监听
        tencentMap.setOnMarkerClickListener(new StoreMarkerClickListener(this));


        // 地图加载完毕
        tencentMap.setOnMapLoadedListener(new MapLoadedListener(this));


        // 请求门店数据：优先使用传入门店的地区，否则使用收货地址的地区
        SelfDeliveryStorePresenter presenter = getPresenter();
        UserAddress userAddress1 = userAddress;
        int vendId = venderId;
        String transferJson = this.transferJson;
        StringBuilder where = new StringBuilder();
        // The preselected store's region is used only when its province, city and area ids are all
        // non-zero and its where is non-empty. The town id is copied even when it is zero.
        if (selectedStore != null && selectedStore.idProvince != 0 && selectedStore.idCity != 0 && selectedStore.idArea != 0 && !TextUtils.isEmpty(selectedStore.where)) {
            // getUserAddress creates the address when none came in the Intent, so the writes below
            // always have an object. The request then carries the user's address with the store's
            // region ids.
            userAddress1 = getUserAddress();

            this.userAddress.idProvince = selectedStore.idProvince;
            this.userAddress.idCity = selectedStore.idCity;
            this.userAddress.idArea = selectedStore.idArea;
            this.userAddress.idTown = selectedStore.idTown;

            where.append(selectedStore.where);
        } else {
            // Example: the names P, C, A and T give P_C_A_T, the same format GlobalAddressCallback
            // builds for a picked region.
            UserAddress userAddress2 = getUserAddress();
            where.append(userAddress2.getProvinceName());
            where.append("_");
            where.append(userAddress2.getCityName());
            where.append("_");
            where.append(userAddress2.getCountryName());
            where.append("_");
            where.append(userAddress2.getTownName());
        }
        JSONObject jsonObject = SelfDeliveryStorePresenter.buildRequestParams(userAddress1, vendId, transferJson, where.toString());

        presenter.requestStores(jsonObject);
    }


    /**
     * Map lifecycle forwarding: resume runs after the activity's own resume, while pause and
     * destroy run before the activity's.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Returns null for a null store. moveCamera, zoomToFit and showStoreMarker all treat a null
     * position as nothing to do.
     */
    static LatLng toLatLng(SopVenderSelfDeliveryStoreVO store) {
        return store != null ? new LatLng(store.latitude, store.longitude) : null;
    }

    /**
     * Rebuilds the list and the map from a store response. self supplies the tip text, the user
     * coordinates and the map-hidden flag, so it and the store list must be non-null.
     */
    @Override
    public final void onStoresLoaded(List<SopVenderSelfDeliveryStoreVO> sopVenderSelfDeliveryStoreVOS, SelfDeliveryStore self) {

        if (storesRecyclerView != null) {
            // 设置顶部tip
            showTopTips(self.where);

            // 默认门店：先按传入的门店id查找，找不到则取最近的门店，再没有则取第一个
            SopVenderSelfDeliveryStoreVO defaultStore = null;
            // Preference order: the passed store id, then the first store with recentlyMark 1,
            // then the first entry. Example: if selectedStoreId is 7 but no store has that id, and
            // the third store is marked 1, the third store is chosen.
            if (selectedStoreId != -1) {
                for (SopVenderSelfDeliveryStoreVO e : sopVenderSelfDeliveryStoreVOS) {
                    if (e != null && selectedStoreId == e.storeId) {
                        defaultStore = e;
                        break;
                    }
                }
            }
            if (defaultStore == null) {
                for (SopVenderSelfDeliveryStoreVO e : sopVenderSelfDeliveryStoreVOS) {
                    if (e != null && e.recentlyMark == 1) {
                        defaultStore = e;
                        break;
                    }
                }
                if (defaultStore == null) {
                    defaultStore = sopVenderSelfDeliveryStoreVOS.get(0);
                }
            }

            // The header row is inserted only after the default store is picked, so get(0) above
            // refers to a real store. The same modified list goes to the adapter and to
            // addStoreMarkers, which skips the header by its itemType.
            SopVenderSelfDeliveryStoreVO e = new SopVenderSelfDeliveryStoreVO();
            e.itemType = R.layout.store_top_item;
            sopVenderSelfDeliveryStoreVOS.add(0, e);

            if (storeAdapter == null) {
                storeAdapter = new StoreListAdapter(this, sopVenderSelfDeliveryStoreVOS);
                storeAdapter.setOnClickListener(clickListener);
                storeAdapter.setStoreId(selectedStoreId);
                storesRecyclerView.setAdapter(storeAdapter);
            } else {
                // 更新列表数据
                storeAdapter.setStores(sopVenderSelfDeliveryStoreVOS);
            }

            // 清除地图上的覆盖物
            if (tencentMap != null) {
                // Removes earlier markers so each response redraws the map from scratch.
                tencentMap.clearAllOverlays();
            }

            // With the map hidden no markers are added, but the camera and selected-marker steps
            // at the end still run.
            if (!self.isMapHidden) {
                // 收货地址marker
                LatLng userLatLng = new LatLng(self.latitude, self.longtitude);
                showAddressMarker(userLatLng);
                // 门店marker
                addStoreMarkers(sopVenderSelfDeliveryStoreVOS);
            }

            if (drawer != null) {
                if (self.isMapHidden) {
                    // 地图隐藏时抽屉保持收起
                    drawer.setToClosed();
                    // 禁止下拉拖动
                    drawer.setCloseDraggable(false);
                } else {
                    drawer.setToOpen();
                }
            }

            // 首次加载时记录接口返回的用户坐标
            if (!hasCenteredOnUser) {
                // Only the first response sets latitudeDB and longitudeDB. Later responses, such
                // as one for a picked region, leave them alone, so getUserLatLng keeps returning
                // the first coordinates.
                getUserAddress().longitudeDB = self.longtitude;
                getUserAddress().latitudeDB = self.latitude;
                hasCenteredOnUser = true;
            }


            // 刷新地图中心点
            LatLng userLatLng = getUserLatLng();
            // Order matters: the camera is first fitted to the user and the default store, then
            // animated to the store, and the store then gets the selected marker with its info
            // window.
            LatLng storeLatLng = toLatLng(defaultStore);

            zoomToFit(userLatLng, storeLatLng);
            moveCamera(storeLatLng);
            showStoreMarker(storeLatLng, defaultStore);
        }
    }

    /**
     * Shows the no-store state: the list becomes a single empty-view row and the drawer opens so
     * that row is visible.
     */
    @Override
    public final void onStoreSelected(SelfDeliveryStore self) {

        // 顶部tip
        showTopTips(self.where);

        // 列表数据
        if (storesRecyclerView != null) {
            // 加载空数据的item
            ArrayList<SopVenderSelfDeliveryStoreVO> empties = new ArrayList<>();
            SopVenderSelfDeliveryStoreVO e = new SopVenderSelfDeliveryStoreVO();
            e.itemType = R.layout.store_empty_view;
            empties.add(e);
            if (storeAdapter == null) {
                storeAdapter = new StoreListAdapter(this, empties);
                storeAdapter.setOnClickListener(clickListener);
                storeAdapter.setStoreId(selectedStoreId);
                storesRecyclerView.setAdapter(storeAdapter);
            } else {
                // 更新列表数据
                storeAdapter.setStores(empties);
            }

            // 展开列表
            drawer.scrollToOpen();
        }


        // 清除地图上的覆盖物
        if (tencentMap != null) {
            tencentMap.clearAllOverlays();
        }
        // 重新显示收货地址marker并移动到该位置
        if (addressMarker != null && addressMarker.getPosition() != null) {
            LatLng userLatLng = addressMarker.getPosition();
            showAddressMarker(userLatLng);
            moveCamera(userLatLng);
        } else if (tencentMap != null) {
            if (self.latitude != 0 && self.longtitude != 0) {
                LatLng userLatLng = new LatLng(self.latitude, self.longtitude);
                showAddressMarker(userLatLng);
                moveCamera(userLatLng);
            }
        }
    }


    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
    @Override
    public boolean isRetain() {
        return false;
    }

    private final JDBottomDrawer.OnScrollChangedListener drawerScrollListener = new DrawerScrollListener(this);

    /**
     * 是否已用接口返回的坐标初始化用户地址
     */
    private boolean hasCenteredOnUser = false;


    /**
     * Receives the picker result from the dialog opened by OtherStoreClickListener and requests
     * stores again for the chosen region.
     */
    AddressSelectedListener addressCallback = new GlobalAddressCallback(this);

    /**
     * Lazily creates an empty address so callers can write to it without a null check. After the
     * first call, userAddress is always non-null.
     */
    public final UserAddress getUserAddress() {
        if (userAddress == null) {
            userAddress = new UserAddress();
        }
        return userAddress;
    }

    /**
     * These callbacks are left empty, so info-window clicks and marker drags reaching them have no
     * effect.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }


    /**
     * 显示选中门店的marker及其信息窗
     */
    void showStoreMarker(LatLng latLng, SopVenderSelfDeliveryStoreVO store) {
        // infoWindowAdapter and selectedMarker are assigned together below. So when the adapter is
        // non-null, the previous selected marker is removed before a new one is added, and only
        // one exists at a time.
        if (latLng != null) {
            if (infoWindowAdapter != null) {
                infoWindowAdapter.clear();
                selectedMarker.remove();
            }
            infoWindowAdapter = new StoreMarkerInfoWindowAdapter(this, store);
            infoWindowAdapter.setOnCheckedChangeListener(checkedListener);
            infoWindowAdapter.setSelectedStoreId(selectedStoreId);
            // The map holds a single info-window adapter. Replacing it with one built for this
            // store makes the window describe this store.
            tencentMap.setInfoWindowAdapter(infoWindowAdapter);

            // The selected marker uses the same icon as the ordinary store markers and sits on top
            // of this store's marker.
            BitmapDescriptor icon = createMarkerIcon(com.weltetia.common.R.drawable.common_settlement_map_store_icon);
            MarkerOptions markerOptions = new MarkerOptions();
            selectedMarker = tencentMap.addMarker(markerOptions.position(latLng).icon(icon));

            infoWindowAdapter.addMarker(selectedMarker);
            // Opens the info window right away instead of waiting for a tap on the marker.
            selectedMarker.showInfoWindow();
        }
    }

    /**
     * 门店列表的点击事件
     */
    View.OnClickListener clickListener = new StoreClickListener(this);

    /**
     * Passed to each info-window adapter. A check on a store there leads to selectStore with
     * fromInfoWindow set to true.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new StoreCheckedListener(this);

    /**
     * 选中有货的门店并带着结果关闭页面
     */
    void selectStore(SopVenderSelfDeliveryStoreVO store, boolean fromInfoWindow) {
        // Only stockStatus 1 returns a result; any other value leaves the page open and does
        // nothing. The event's second argument is 2 from the info window and 1 otherwise. After
        // finish, the caller gets RESULT_OK with the store stored under its class's simple name.
        if (store.stockStatus == 1) {
            Intent intent = new Intent();
            intent.putExtra("venderSelfSopType", venderSelfSopType);
            onClickEventWithPageId("NeworderSelfPickShop_ChooseSelfPickShop", fromInfoWindow ? "2" : "1", "", "NeworderSelfPickShopList");
            intent.putExtra(SopVenderSelfDeliveryStoreVO.class.getSimpleName(), store);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Added to 35 in onCreate's minimum drawer offset: 35 + 48 = 83 dp.
     */
    private int minOffsetDp = 48;
    /**
     * Reads latitudeDB and longitudeDB, which the first onStoresLoaded copies from the response.
     * Returns null only while no address exists.
     */
    final LatLng getUserLatLng() {
        return userAddress == null ? null : new LatLng(userAddress.latitudeDB, userAddress.longitudeDB);
    }

    /**
     * SelfDeliveryStoreHandler handles messages 1, 4 and 6 and posts its delayed 6 messages back
     * through this same field. Its implicit no-argument Handler constructor binds it to the looper
     * of the thread that creates the activity.
     */
    Handler handler = new SelfDeliveryStoreHandler(this);

    /**
     * Animates to the position rather than jumping there. A null position or a missing map does
     * nothing.
     */
    void moveCamera(LatLng latLng) {
        if (latLng != null && tencentMap != null) {
            // 动态中心点
            tencentMap.animateTo(latLng);
        }
    }


    /**
     * 两点距离适中时，缩放地图使用户位置和门店同时可见
     */
    void zoomToFit(LatLng userLatLng, LatLng pointLatLng) {

        // Missing or identical points skip the zoom, since an identical pair has no span to fit.
        if (userLatLng == null || pointLatLng == null) {
            return;
        }


        if (userLatLng.equals(pointLatLng)) {
            return;
        }


        double userLat = userLatLng.getLatitude();
        double pointLat = pointLatLng.getLatitude();
        double userLng = userLatLng.getLongitude();
        double pointLng = pointLatLng.getLongitude();

        double defaultOffset = 0.02;
        double minLatOffst = 0.039;
        double minLngOffst = 0.08;
        // Zooms only when at least one axis differs by 0.02 or more, the latitude gap is at most
        // 0.039 and the longitude gap is at most 0.08. Example: a user at 39.90, 116.40 and a
        // store at 39.93, 116.45 differ by 0.03 and 0.05, so the zoom runs. Points closer or
        // farther apart keep the current zoom.
        if ((!(Math.abs(userLat - pointLat) < defaultOffset) || !(Math.abs(userLng - pointLng) < defaultOffset)) && !(Math.abs(userLat - pointLat) > minLatOffst) && !(Math.abs(userLng - pointLng) > minLngOffst)) {
            // 计算两个外扩的对角点
            double leftTopPointLat, rightBottomPointLat;
            // Each corner sits 0.02 beyond its point. Continuing the example: latitudes 39.88 and
            // 39.95, longitudes 116.38 and 116.47.
            if (userLat > pointLat) {
                rightBottomPointLat = pointLat - defaultOffset;
                leftTopPointLat = userLat + defaultOffset;
            } else {
                rightBottomPointLat = pointLat + defaultOffset;
                leftTopPointLat = userLat - defaultOffset;
            }
            double leftTopPointLng, rightBottomPointLng;
            if (userLng > pointLng) {
                leftTopPointLng = userLng + defaultOffset;
                rightBottomPointLng = pointLng - defaultOffset;
            } else {
                leftTopPointLng = userLng - defaultOffset;
                rightBottomPointLng = pointLng + defaultOffset;
            }

            LatLng leftTop = new LatLng(leftTopPointLat, leftTopPointLng);
            LatLng rightBottom = new LatLng(rightBottomPointLat, rightBottomPointLng);
            if (tencentMap != null) {
                tencentMap.zoomToSpan(leftTop, rightBottom);
            }
        }

    }


    /**
     * Decodes the drawable resource again on each call, so every marker gets its own decoded
     * bitmap.
     */
    private BitmapDescriptor createMarkerIcon(int markerid) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), markerid);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void addStoreMarkers(List<SopVenderSelfDeliveryStoreVO> stores) {
        if (stores != null && !stores.isEmpty()) {
            for (SopVenderSelfDeliveryStoreVO store : stores) {
                addStoreMarker(store, com.weltetia.common.R.drawable.common_settlement_map_store_icon);
            }
        }

    }

    private void addStoreMarker(SopVenderSelfDeliveryStoreVO store, int markerId) {
        if (store != null && tencentMap != null) {
            // Skips the list's header row, which has no location.
            if (store.itemType == R.layout.store_top_item) {
                return;
            }
            LatLng latLng = new LatLng(store.latitude, store.longitude);

            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor icon = createMarkerIcon(markerId);
            markerOptions.position(latLng).icon(icon);
            Marker marker = tencentMap.addMarker(markerOptions);
            // Keys the store by its marker id, and only when the map returned a marker with a
            // non-empty id.
            if (marker != null && !TextUtils.isEmpty(marker.getId())) {
                storeMarkerMap.put(marker.getId(), store);
            }
        }
    }

    private void showAddressMarker(LatLng latLng) {
        if (latLng != null && tencentMap != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor icon = createMarkerIcon(com.weltetia.common.R.drawable.common_settlement_delivery_address_icon);
            // 图标左下角对准坐标点
            addressMarker = tencentMap.addMarker(markerOptions.position(latLng).anchor(0, 1.0f).icon(icon));
        }
    }

    /**
     * Null or empty tips leave the bar as it was. This method shows the bar but never hides it.
     */
    private void showTopTips(String tips) {
        if (topTipsLayout != null && !TextUtils.isEmpty(tips)) {
            topTipsText.setText(tips);
            changeAddressButton.setVisibility(View.VISIBLE);
            topTipsLayout.setVisibility(View.VISIBLE);
        }
    }

}

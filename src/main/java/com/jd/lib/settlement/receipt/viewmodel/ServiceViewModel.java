/*
 * Backs the service and gift-pack dialog. It requests service data, wraps the response as
 * ServiceData in live data, and follows yb and home-service selections through bus events handled
 * in onEvent. Selections sit in two maps keyed by a common key, while the gift box carries its own
 * isSelected flag; refreshAllServiceSize sums all three into one count. modifyService needs the
 * response already in live data: it turns the selections into add or delete cart packs, and
 * CartModifyListener reports the outcome back as bus events.
 */
package com.jd.lib.settlement.receipt.viewmodel;

import android.os.Bundle;
import android.view.ViewGroup;

import com.jd.lib.settlement.base.network.BaseHttpHelper.ProgressViewProvider;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.vender.JDVenderCommodityServiceFloorData;
import com.jd.lib.settlement.receipt.model.GiftBox;
import com.jd.lib.settlement.receipt.model.HomeServiceGroup;
import com.jd.lib.settlement.receipt.model.ServiceBrand;
import com.jd.lib.settlement.receipt.model.ServiceData;
import com.jd.lib.settlement.receipt.model.ServiceItemModel;
import com.jd.lib.settlement.receipt.model.ServiceResponse;
import com.jd.lib.settlement.receipt.model.YbItemModel;
import com.jd.lib.settlement.receipt.request.ServiceRequester;
import com.jd.lib.settlement.receipt.util.ReceiptTrackHelper;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.methodEntity.CartModifyServiceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.sdk.aac.data.BaseLiveData;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.util.SyncEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务及礼品包
 */

public class ServiceViewModel extends BaseViewModel {

    private static final String TAG = ServiceViewModel.class.getSimpleName();

    private ServiceRequester mController;
    /**
     * Holds the ServiceData built from the latest server response; modifyService and the gift
     * checkbox both read it, so they act only after a response arrives.
     */
    private BaseLiveData<ServiceData> mYbServiceGiftModel = new BaseLiveData<>();
    private BaseLiveData<Integer> mAllServiceSize = new BaseLiveData<>();
    /**
     * Selected yb items keyed by common_key, so at most one model is kept per key.
     */
    private HashMap<String, YbItemModel> mSelectedYbMap = new HashMap<>(3);
    /**
     * Selected home-service items keyed by common_key, one model per key.
     */
    private HashMap<String, ServiceItemModel> mSelectedServiceMap = new HashMap<>(3);

    // 套装商品, 多件商品的type
    private static final int VENDER_SUIT = 22;
    // 产品和非产品本身的type
    private static final int VENDER_SKU = 1;

    /**
     * The requester shares this view model's key.
     */
    public ServiceViewModel(String key) {
        super(key);
        mController = new ServiceRequester(key);
    }

    /**
     * Only forwards the order and floor data to the requester; no data comes back from this call.
     */
    public void getServices(NewCurrentOrder newCurrentOrder, JDVenderCommodityServiceFloorData commodityServices) {
        if (mController != null) {
            mController.requestServerService(newCurrentOrder, commodityServices);
        }
    }

    public void onDestroy() {
    }

    public String getActionName() {
        return "ServiceViewModelAction";
    }

    /**
     * Dispatches bus events by name. Arguments of the wrong type are skipped silently, so a bad
     * payload never throws here.
     */
    @Override
    public void onEvent(String name, Object arg) {
        super.onEvent(name, arg);
        Bundle args = null;
        switch (name) {
            case "GetServerServiceSuccessEventAction":
                if (arg instanceof Bundle) {
                    args = (Bundle) arg;
                    Serializable serviceSer = args.getSerializable("service_response");
                    if (serviceSer instanceof ServiceResponse) {
                        ServiceResponse serviceResponse = (ServiceResponse) serviceSer;
                        // The value set here is always a ServiceData object, even when parts of
                        // the response are empty.
                        mYbServiceGiftModel.setValue(buildYbServiceGiftModel(serviceResponse));
                    }

                }
                break;
            case "YbInitSelectedEventAction":
            case "YbSelectedUpdateEventAction":
                if (arg instanceof Bundle) {
                    args = (Bundle) arg;
                    String commonKey = args.getString("common_key");
                    Serializable ybModelSer = args.getSerializable("selected_yb_model");
                    if (ybModelSer instanceof YbItemModel) {
                        YbItemModel itemModel = (YbItemModel) ybModelSer;
                        // Both init and update events put into the map, so a second event for the
                        // same key replaces the earlier model.
                        mSelectedYbMap.put(commonKey, itemModel);
                    }
                }
                break;
            case "YbUnselectedUpdateEventAction":
                if (arg instanceof String) {
                    String commonKey = (String) arg;
                    // Removing a key that was never selected leaves the map unchanged.
                    mSelectedYbMap.remove(commonKey);
                }
                break;
            case "ServiceInitSelectedEventAction":
            case "ServiceSelectedUpdateEventAction":
                if (arg instanceof Bundle) {
                    args = (Bundle) arg;
                    String commonKey = args.getString("common_key");
                    Serializable serviceSer = args.getSerializable("selected_service_add_model");
                    if (serviceSer instanceof ServiceItemModel) {
                        ServiceItemModel itemModel = (ServiceItemModel) serviceSer;
                        mSelectedServiceMap.put(commonKey, itemModel);
                    }

                }
                break;
            case "ServiceUnselectedUpdateEventAction":
                if (arg instanceof String) {
                    String commonKey = (String) arg;
                    mSelectedServiceMap.remove(commonKey);
                }
                break;
            case "RefreshFootHintEventAction":
                refreshAllServiceSize();
                break;
            case "GiftCbClickEventAction":
                if (arg instanceof Boolean) {
                    Boolean checkedBool = (Boolean) arg;
                    // A gift click before any response has filled the live data changes nothing.
                    ServiceData serviceData = mYbServiceGiftModel.getValue();
                    if (serviceData != null) {
                        GiftBox giftBox = serviceData.giftBox;
                        if (giftBox != null) {
                            giftBox.isSelected = checkedBool;
                            if (checkedBool) {
                                // The tracking param is built with 1 for a checked gift box and 0
                                // for an unchecked one.
                                ReceiptTrackHelper.sendClickEvent("NeworderService_ChooseService", ReceiptTrackHelper.buildGiftBoxParam(1, giftBox), "", "Neworder_Service");
                            } else {
                                ReceiptTrackHelper.sendClickEvent("NeworderService_ChooseService", ReceiptTrackHelper.buildGiftBoxParam(0, giftBox), "", "Neworder_Service");
                            }
                            // The total is recounted after the flag changes, so it includes the
                            // gift box only when it is now selected.
                            refreshAllServiceSize();
                        }
                    }
                }
                break;
            // Reached after CartModifyListener posts success. It records the confirm with the
            // current data and both selection maps, then asks the view to dismiss the dialog.
            case "addCartSuccessEventAction":
                ReceiptTrackHelper.sendClickEvent("NeworderService_Confirm",
                        ReceiptTrackHelper.buildConfirmParam(mYbServiceGiftModel.getValue(), mSelectedYbMap, mSelectedServiceMap), "", "Neworder_Service");
                SyncEventBus.getInstances(getManagerKey()).post(
                        "ServiceViewAction", "dismissDialogEventAction");
                break;
            default:
                break;
        }
    }

    public BaseLiveData<ServiceData> getYbServiceGiftModel() {
        return mYbServiceGiftModel;
    }

    public BaseLiveData<Integer> getAllServiceSize() {
        return mAllServiceSize;
    }

    public void setHttpProgressBarListener(ProgressViewProvider progressBarListener) {
        mController.setProgressViewProvider(progressBarListener);
    }


    /**
     * Copies the response fields into a fresh ServiceData; a null response yields an empty
     * ServiceData rather than null.
     */
    private ServiceData buildYbServiceGiftModel(ServiceResponse serviceResp) {
        ServiceData serviceData = new ServiceData();
        if (serviceResp != null) {
            serviceData.yanBaoSkuId = serviceResp.yanBaoSkuId;
            serviceData.brands = serviceResp.brands;
            serviceData.homeServiceSkuId = serviceResp.homeServiceSkuId;
            serviceData.hoemServiceGroups = serviceResp.hoemServiceGroups;
            serviceData.giftSkuId = serviceResp.giftSkuId;
            serviceData.giftTitle = serviceResp.giftTitle;
            serviceData.giftIcon = serviceResp.giftIcon;
            if (serviceResp.giftBoxList != null && !serviceResp.giftBoxList.isEmpty()) {
                // 只取第一个礼品
                serviceData.giftBox = serviceResp.giftBoxList.get(0);
            }
        }
        return serviceData;
    }


    /**
     * A divider shows only when a gift box exists and brands or home-service groups are present.
     * For example, brands present with no gift box gives false; one home-service group plus a gift
     * box gives true.
     */
    public boolean isShowDivider(ServiceData serviceData) {
        if (serviceData != null) {
            boolean isEmptyBrands = isEmptyBrands(serviceData.brands);
            boolean isEmptyHoemGroups = isEmptyHoemServiceGroups(serviceData.hoemServiceGroups);
            boolean isEmptyGiftBox = isEmptyGiftBox(serviceData.giftBox);
            if ((isEmptyBrands && isEmptyHoemGroups) || isEmptyGiftBox) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True for null data or when brands, home-service groups and gift box are all empty; any one
     * present makes it false.
     */
    public boolean isEmptyData(ServiceData serviceData) {
        if (serviceData != null) {
            boolean isEmptyBrands = isEmptyBrands(serviceData.brands);
            boolean isEmptyHoemGroups = isEmptyHoemServiceGroups(serviceData.hoemServiceGroups);
            boolean isEmptyGiftBox = isEmptyGiftBox(serviceData.giftBox);
            if (!isEmptyBrands || !isEmptyHoemGroups || !isEmptyGiftBox) {
                return false;
            }
        }

        return true;
    }

    private boolean isEmptyBrands(List<ServiceBrand> brands) {
        return brands == null || brands.isEmpty();
    }

    private boolean isEmptyHoemServiceGroups(List<HomeServiceGroup> hoemServiceGroups) {
        return hoemServiceGroups == null || hoemServiceGroups.isEmpty();
    }

    private boolean isEmptyGiftBox(GiftBox giftBox) {
        return giftBox == null;
    }


    /**
     * Sums selected yb items, selected services and a selected gift box. For example, two yb keys,
     * one service key and a checked gift box give 4, and the result is published to
     * mAllServiceSize.
     */
    private void refreshAllServiceSize() {
        int allServiceSize = 0;
        if (mSelectedYbMap != null) {
            allServiceSize = allServiceSize + mSelectedYbMap.size();
        }
        if (mSelectedServiceMap != null) {
            allServiceSize = allServiceSize + mSelectedServiceMap.size();
        }
        ServiceData serviceData = mYbServiceGiftModel.getValue();
        if (serviceData != null) {
            GiftBox giftBox = serviceData.giftBox;
            if (giftBox != null && giftBox.isSelected) {
                ++allServiceSize;
            }
        }
        mAllServiceSize.setValue(allServiceSize);
    }


    /**
     * Builds the pack that adds the chosen yb items to the main sku; each item becomes a sku with
     * count 1. The pack uses the promoId form with "7" for a suit floor (type 22) and "8"
     * otherwise. Returns null when the list or the floor data is null.
     */
    private CartPackSummary generateAddYbSummary(List<YbItemModel> list, JDVenderCommodityServiceFloorData commodityServiceFloorData) {
        CartPackSummary cartPackSummary = null;
        if (list != null && commodityServiceFloorData != null) {
            if (commodityServiceFloorData.type == ServiceViewModel.VENDER_SUIT) {
                cartPackSummary = new CartPackSummary(commodityServiceFloorData.skuId, commodityServiceFloorData.promoId, 1, "7");
            } else {
                cartPackSummary = new CartPackSummary(commodityServiceFloorData.skuId, 1, "8");
            }
            for (YbItemModel ybItemModel : list) {
                CartSkuSummary skuSummary = new CartSkuSummary(ybItemModel.id, 1);
                cartPackSummary.addSku(skuSummary);
            }
        }
        return cartPackSummary;
    }

    /**
     * Builds the same pack head as generateAddYbSummary but with no items; it is used when no yb
     * item is selected. Returns null without floor data.
     */
    private CartPackSummary generateRemoveYbSummary(JDVenderCommodityServiceFloorData commodityServiceFloorData) {
        if (commodityServiceFloorData != null) {
            if (commodityServiceFloorData.type == ServiceViewModel.VENDER_SUIT) {
                return new CartPackSummary(commodityServiceFloorData.skuId, commodityServiceFloorData.promoId, 1, "7");
            } else {
                return new CartPackSummary(commodityServiceFloorData.skuId, 1, "8");
            }
        }
        return null;
    }

    /**
     * Home-service packs always use the "8" form, whatever the floor type. Each selected item is
     * added with count 1, and its ext flag service is set to 1.
     */
    private CartPackSummary generateAddHsSummary(List<ServiceItemModel> list, JDVenderCommodityServiceFloorData commodityServiceFloorData) {
        CartPackSummary cartPackSummary = null;
        if (list != null && commodityServiceFloorData != null) {
            cartPackSummary = new CartPackSummary(commodityServiceFloorData.skuId, 1, "8");
            for (ServiceItemModel serviceItemModel : list) {
                CartSkuSummary skuSummary = new CartSkuSummary(serviceItemModel.id, 1);
                skuSummary.getExtFlag().service = 1;
                cartPackSummary.addSku(skuSummary);
            }
        }
        return cartPackSummary;
    }

    /**
     * Empty home-service pack for the main sku, with the service flag set on the pack itself
     * rather than on child skus.
     */
    private CartPackSummary generateRemoveHsSummary(JDVenderCommodityServiceFloorData commodityServiceFloorData) {
        CartPackSummary cartPackSummary = null;
        if (commodityServiceFloorData != null) {
            cartPackSummary = new CartPackSummary(commodityServiceFloorData.skuId, 1, "8");
            cartPackSummary.getExtFlag().service = 1;
        }
        return cartPackSummary;
    }

    /**
     * Does nothing unless the activity, the loading layout, the loaded ServiceData and the floor
     * data are all present. For each section that has data, it sends an add pack when something is
     * selected and a delete pack when nothing is. For example, brands shown with no yb selection
     * sets delYbPack, while the gift box follows its isSelected flag.
     */
    public  void modifyService(IMyActivity myActivity, JDVenderCommodityServiceFloorData commodityServices, ViewGroup loadingLayout) {
        if (myActivity != null
                && loadingLayout != null) {
            ServiceData serviceData = mYbServiceGiftModel.getValue();
            if (serviceData != null && commodityServices != null) {
                boolean isEmptyBrands = isEmptyBrands(serviceData.brands);
                boolean isEmptyHoemGroups = isEmptyHoemServiceGroups(serviceData.hoemServiceGroups);
                boolean isEmptyGiftBox = isEmptyGiftBox(serviceData.giftBox);

                if (isEmptyBrands && isEmptyHoemGroups && isEmptyGiftBox) {
                    // 都为空，直接关闭弹窗界面
                    SyncEventBus.getInstances(getManagerKey()).post(
                            "ServiceViewAction", "dismissDialogEventAction");
                    return;
                }
                CartModifyServiceEntity modifyEntity = new CartModifyServiceEntity();
                if (!isEmptyBrands) {
                    List<YbItemModel> selectedYbModels = new ArrayList<>(3);
                    // Null map values are skipped, so a key holding null counts as unselected.
                    for (Map.Entry<String, YbItemModel> entry : mSelectedYbMap.entrySet()) {
                        if (entry != null && entry.getValue() != null) {
                            selectedYbModels.add(entry.getValue());
                        }
                    }
                    if (selectedYbModels.size() > 0) {
                        modifyEntity.addYbPack = generateAddYbSummary(selectedYbModels, commodityServices);
                    } else {
                        modifyEntity.delYbPack = generateRemoveYbSummary(commodityServices);
                    }
                }
                if (!isEmptyHoemGroups) {
                    List<ServiceItemModel> selectedServiceModels = new ArrayList<>(3);
                    for (Map.Entry<String, ServiceItemModel> entry : mSelectedServiceMap.entrySet()) {
                        if (entry != null && entry.getValue() != null) {
                            selectedServiceModels.add(entry.getValue());
                        }
                    }
                    if (selectedServiceModels.size() > 0) {
                        modifyEntity.addHsPack = generateAddHsSummary(selectedServiceModels, commodityServices);
                    } else {
                        modifyEntity.delHsPack = generateRemoveHsSummary(commodityServices);
                    }
                }
                // Add and delete gift packs are built identically from the gift id and the main
                // sku; only the field that is set differs.
                if (!isEmptyGiftBox && serviceData.giftBox != null) {
                    if (serviceData.giftBox.isSelected) {
                        modifyEntity.addGiftCardPack = new CartPackSummary(serviceData.giftBox.id, commodityServices.skuId, 1, "22");
                    } else {
                        modifyEntity.delGiftCardPack = new CartPackSummary(serviceData.giftBox.id, commodityServices.skuId, 1, "22");
                    }
                }
                modifyEntity.myActivity = myActivity;
                modifyEntity.loadingLayout = loadingLayout;
                modifyEntity.refer = commodityServices.refer;
                modifyEntity.listener = new CartModifyListener();
                // The response is reported through CartModifyListener.
                ServiceRequester.modifyService(modifyEntity);
            }
        }

    }

    /**
     * Turns the cart response into bus events: success re-enters this view model's onEvent, while
     * failure goes to the view.
     */
    private final class CartModifyListener extends ShoppingBaseController.ShoppingMultiListener {
        @Override
        public final void onReady() {
            super.onReady();
        }

        @Override
        public final void onError(String e) {
            super.onError(e);
        }

        @Override
        public final void onEnd(CartResponse cartResponse) {
            super.onEnd(cartResponse);
            if (cartResponse != null) {
                // Only result code 0 counts as success; a null response or any other code falls
                // through to the failure post.
                if (cartResponse.getResultCode() == 0) {
                    //成功
                    SyncEventBus.getInstances(ServiceViewModel.this.getManagerKey()).postToMainThread("ServiceViewModelAction", "addCartSuccessEventAction");
                    return;
                }
            }
            //失败
            SyncEventBus.getInstances(ServiceViewModel.this.getManagerKey()).postToMainThread("ServiceViewAction", "addCartFailEventAction");

        }

    }
}

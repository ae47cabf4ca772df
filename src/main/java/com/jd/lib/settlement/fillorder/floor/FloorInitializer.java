/*
 * Keeps one process-wide table from a template's floor id to the floor class that displays it.
 * init fills the table on its first call and returns at once on later calls, while getFloorClass
 * looks an id up. Both methods are synchronized on the class, so a lookup from another thread
 * cannot see a half-filled table. init must run before any lookup, or every id gives null. Ids are
 * compared exactly, case included, so a builder's id must match its key here letter for letter.
 */
package com.jd.lib.settlement.fillorder.floor;

import com.jd.lib.settlement.fillorder.floor.floorview.AddressFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.AddressRadiusFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.BalanceFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.BaseNewFillOrderFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.BlankFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.BuyNowFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.BuyNowGiftFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommodityGiftFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommodityLocFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommodityMoreFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommodityNumFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommoditySingleFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CommoditySingleRadiusFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.ConsignmentFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.CouponFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.DreamPresaleFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.EditCertificateIdFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.FinalPhoneFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.GiftAddressFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.GoodsSumFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.InvoiceFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.JDBeanFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.JDBeanRadiusFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.JDCardFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.LicenseFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.NoticeFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.NoticeRadiusFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.PackageFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.PayFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.PresaleEarnestFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.PresaleEarnestSwitchFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.PresaleFullFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.RemarkFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.ReturnableFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.SeckillPromotionFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.ServiceFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.ShipFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.VenderFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.VirtualRedPacketFloor;
import com.jd.lib.settlement.fillorder.floor.floorview.YunFeiDesFloor;

import java.util.HashMap;

/**
 * The floor id -> floor class map of the fill-order page: each id the floor builders give a
 * template names the floor that shows it.
 */
public final class FloorInitializer {
    /**
     * Static and shared by every page; only init writes to it, and nothing here clears it, so it
     * is filled once while the class is loaded.
     */
    private static final HashMap<String, Class<? extends BaseNewFillOrderFloor>> FLOORS = new HashMap<>();

    private FloorInitializer() {
    }

    public static synchronized void init() {
        // A non-empty table means an earlier call already filled it, so repeat calls do no work;
        // the check and the puts share the lock, so two threads calling at once fill the table
        // only once.
        if (!FLOORS.isEmpty()) {
            return;
        }
        // The key is spelled as it stands and must match the builder's id exactly; any other
        // spelling would leave that floor with no class.
        FLOORS.put("SeckillPromption", SeckillPromotionFloor.class);
        // Three separator ids, taken from BlankFloor's own constants, all map to the same class,
        // so one floor type draws each of the three.
        FLOORS.put(BlankFloor.DIVIDER, BlankFloor.class);
        FLOORS.put(BlankFloor.BLOCK_END, BlankFloor.class);
        FLOORS.put(BlankFloor.BOTTOM, BlankFloor.class);
        FLOORS.put("address", AddressFloor.class);
        // Radius variants such as addressRadius, NoticeRadius, commodityCommonRadius and
        // JDBeanRadius map to their own classes, separate from the plain ids.
        FLOORS.put("addressRadius", AddressRadiusFloor.class);
        FLOORS.put("giftAddress", GiftAddressFloor.class);
        FLOORS.put("editCertificateId", EditCertificateIdFloor.class);
        FLOORS.put("pay", PayFloor.class);
        // Key case differs between entries: Notice and Coupon start upper case while address and
        // vender do not. Lookups are case sensitive, so each key must be kept as written.
        FLOORS.put("Notice", NoticeFloor.class);
        FLOORS.put("NoticeRadius", NoticeRadiusFloor.class);
        FLOORS.put("vender", VenderFloor.class);
        FLOORS.put("BuyNowFloor", BuyNowFloor.class);
        FLOORS.put("buyNowGiftFloor", BuyNowGiftFloor.class);
        FLOORS.put("commodityCommon", CommoditySingleFloor.class);
        FLOORS.put("commodityCommonRadius", CommoditySingleRadiusFloor.class);
        FLOORS.put("commodityGifts", CommodityGiftFloor.class);
        FLOORS.put("commodityLOC", CommodityLocFloor.class);
        FLOORS.put("commodityMore", CommodityMoreFloor.class);
        FLOORS.put("commodityNum", CommodityNumFloor.class);
        FLOORS.put("ServiceFloor", ServiceFloor.class);
        FLOORS.put("PresalEarnest", PresaleEarnestFloor.class);
        FLOORS.put("PresaleFull", PresaleFullFloor.class);
        FLOORS.put("ship", ShipFloor.class);
        FLOORS.put("package", PackageFloor.class);
        FLOORS.put("Returnable", ReturnableFloor.class);
        FLOORS.put("Remark", RemarkFloor.class);
        FLOORS.put("FinalPayMobile", FinalPhoneFloor.class);
        FLOORS.put("receiptInfo", InvoiceFloor.class);
        FLOORS.put("Coupon", CouponFloor.class);
        FLOORS.put("VirtualRedPacket", VirtualRedPacketFloor.class);
        FLOORS.put("JDCard", JDCardFloor.class);
        FLOORS.put("Consignment", ConsignmentFloor.class);
        FLOORS.put("Balance", BalanceFloor.class);
        FLOORS.put("JDBean", JDBeanFloor.class);
        FLOORS.put("JDBeanRadius", JDBeanRadiusFloor.class);
        FLOORS.put("GoodsSum", GoodsSumFloor.class);
        FLOORS.put("YunfeiDes", YunFeiDesFloor.class);
        FLOORS.put("PresaleEarnestSwitch", PresaleEarnestSwitchFloor.class);
        FLOORS.put("License", LicenseFloor.class);
        // The table is a HashMap, so a later put with a key already present would replace the
        // earlier class.
        FLOORS.put("dreamPresale", DreamPresaleFloor.class);
    }

    /** Null for an id with no floor. */
    public static synchronized Class<? extends BaseNewFillOrderFloor> getFloorClass(String floorId) {
        // Gives null for an id not in the table, and for every id before init has run.
        return FLOORS.get(floorId);
    }
}

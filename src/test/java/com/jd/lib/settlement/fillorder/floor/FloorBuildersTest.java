/*
 * Checks the two floor builders, NewFloorController and FillOrderFloorBuilder, through their
 * common FloorBuilderBase. buildFloors turns a parsed NewCurrentOrder into a list of floor
 * entities, and updateFloors changes which of those same entities are shown, so the tests keep the
 * list and look at it again after updating. Orders come from a small server answer, written as
 * single-quoted JSON and parsed with NewCurrentOrderHelper.parseOrder. FloorManager is a shared
 * singleton that keeps popup tasks between builds, so setUp resets it before each test.
 */
package com.jd.lib.settlement.fillorder.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jd.framework.json.JDJSON;
import com.jd.lib.settlement.base.helper.OrderUtils;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.utils.NewCurrentOrderHelper;
import com.jd.lib.settlement.fillorder.floor.manager.FloorManager;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloorBuildersTest {
    private NewCurrentOrder order;

    /**
     * Puts the freight, product sum and delivery-change message into the answer. The answer has
     * two venders in sortVenderIds order: 8888 with one product of two bottles, and 1001 with two
     * products of one item each.
     */
    private static NewCurrentOrder parse(String freight, String products, String deliveryChangeMsg) {
        // The priceList order fixes the sum floors: Products comes first and becomes GoodsSum0,
        // Freight second becomes GoodsSum1.
        String answer = "{'deliveryMatchChar':'Freight','productPriceMatchChar':'Products','deliveryChangeMsg':'" + deliveryChangeMsg + "',"
                + "'priceList':[{'label':'Products','value':'" + products + "'},{'label':'Freight','operator':'+','value':'" + freight + "'}],"
                + "'lastOderInfo':{'address':{'id':7,'name':'Li Ming','where':'Beijing'},"
                + "'sortVenderIds':['8888','1001'],'commodities':[],'venderSkuList':{"
                + "'8888':{'venderName':'Self','isSelfVender':true,'productList':[{'venderCommodityList':[{'id':'100','name':'Bottle','num_int':2}]}]},"
                + "'1001':{'venderName':'Tea','productList':[{'venderCommodityList':[{'id':'200','num_int':1}]},"
                + "{'venderCommodityList':[{'id':'201','num_int':1}]}]}}}}";
        return NewCurrentOrderHelper.parseOrder(null, JDJSON.parseObject(answer));
    }

    @Before
    public void setUp() {
        FloorManager.getInstance().reset();
        // The baseline order: freight 6.00, products 105.30, no change message; the popup test
        // compares later builds against it.
        order = parse("6.00", "105.30", "");
    }

    /** The shown floors by bId; their ids and data as the adapter gets them. */
    private static LinkedHashMap<String, NewFillOrderFloorTemplate> shown(List<BaseTemplateEntity> floors) {
        // A LinkedHashMap keeps the floors in list order, and only entities marked isAddToFloor
        // are kept; if two share a bId, the later one wins.
        LinkedHashMap<String, NewFillOrderFloorTemplate> map = new LinkedHashMap<>();
        for (BaseTemplateEntity entity : floors) {
            if (entity.isAddToFloor()) {
                map.put(entity.bId, (NewFillOrderFloorTemplate) entity);
            }
        }
        return map;
    }

    /**
     * The builders differ only in the keys of the address floor and the single-item floor; vender,
     * multi-item and sum keys are shared, as is a bottomPlaceholder as the last entity.
     */
    private void assertAddressItemsAndSums(FloorBuilderBase builder, String address, String single) {
        ArrayList<BaseTemplateEntity> floors = builder.buildFloors(order);
        LinkedHashMap<String, NewFillOrderFloorTemplate> shown = shown(floors);

        // assertSame requires the floor to hold the order's own objects, so changes to the order
        // reach the floors.
        assertSame(order, shown.get(address).mData);
        assertSame(order.venderDataList.get(0), shown.get("vender8888").mData);
        assertSame(order.venderDataList.get(1), shown.get("vender1001").mData);
        // Vender 8888 has one product, so it gets a single-item floor; vender 1001 has two
        // products, so it gets one commodityMore floor holding both.
        assertEquals("100", shown.get(single + "8888").orderCommodityForFloor.mainCommodity.id);
        assertEquals(2, shown.get("commodityMore1001").moreCommodityForFloor.size());
        assertEquals("Products", shown.get("GoodsSum0").priceItem.label);
        assertEquals("6.00", shown.get("GoodsSum1").priceItem.value);
        assertEquals("bottomPlaceholder", floors.get(floors.size() - 1).mId);
    }

    @Test
    public void bothBuildersGiveTheAddressTheItemsByVenderAndTheSums() {
        assertAddressItemsAndSums(new NewFloorController(), "addressRadius", "commodityCommonRadius");
        assertAddressItemsAndSums(new FillOrderFloorBuilder(), "address", "commodityCommon");
    }

    @Test
    public void updateFloorsHidesTheCouponFloorOnceCouponsAreForbidden() {
        FloorBuilderBase builder = new NewFloorController();
        ArrayList<BaseTemplateEntity> floors = builder.buildFloors(order);
        // The coupon floor is shown only after updateFloors, so the test calls it before the first
        // check.
        builder.updateFloors(order);
        assertTrue(shown(floors).containsKey("Coupon"));

        // Forbidding coupons takes effect on the next update, on the same list, which the rebuilt
        // map then shows without the Coupon floor.
        order.setForbidCoupon(true);
        builder.updateFloors(order);
        assertFalse(shown(floors).containsKey("Coupon"));
    }

    @Test
    public void refreshingTheOlderFloorsKeepsOneCouponNotice() {
        FloorBuilderBase builder = new FillOrderFloorBuilder();
        ArrayList<BaseTemplateEntity> floors = builder.buildFloors(order);
        builder.updateFloors(order);
        // Updating twice must leave exactly one NoticeCoupon entity in the list, so updates do not
        // add a second one.
        builder.updateFloors(order);
        int notices = 0;
        for (BaseTemplateEntity floor : floors) {
            notices += "NoticeCoupon".equals(floor.bId) ? 1 : 0;
        }
        assertEquals(1, notices);
    }

    @Test
    public void aFreightChangeWithTheSameProductsWaitsAsOnePopup() {
        FloorBuilderBase builder = new FillOrderFloorBuilder();
        builder.buildFloors(order);
        // Same freight (6.00) and same products (105.30) as the baseline, so the change message
        // alone queues no popup.
        builder.buildFloors(parse("6.00", "105.30", "Freight changed"));
        assertFalse(FloorManager.getInstance().hasPopupTask());

        // Freight goes from 6.00 to 8.00 with products still 105.30, which queues a popup. The
        // second hasPopupTask returning false shows that the first call used the task up.
        builder.buildFloors(parse("8.00", "105.30", "Freight changed"));
        assertTrue(FloorManager.getInstance().hasPopupTask());
        assertFalse(FloorManager.getInstance().hasPopupTask());

        // Products also change (105.30 to 120.00), so the freight change queues no popup.
        builder.buildFloors(parse("0.00", "120.00", "Freight changed"));
        assertFalse(FloorManager.getInstance().hasPopupTask());
    }

    @Test
    public void eachVendersShipFloorKeepsItsOwnEntryLabel() {
        // One shared entryMsgMaps carries exceptionType 1, and each vender has its own entryLabel
        // in venderEntryMsgMaps.
        String answer = "{'entryMsgMaps':{'sopVenderShipment':{'exceptionType':1}},"
                + "'lastOderInfo':{'sortVenderIds':['1001','1002'],'commodities':[],"
                + "'venderShipmentList':{'1001':{},'1002':{}},"
                + "'venderEntryMsgMaps':{'1001':{'sopVenderShipment':{'entryLabel':'Tea label'}},'1002':{'sopVenderShipment':{'entryLabel':'Cup label'}}},"
                + "'venderSkuList':{'1001':{'venderName':'Tea','productList':[{'venderCommodityList':[{'id':'200','num_int':1}]}]},"
                + "'1002':{'venderName':'Cups','productList':[{'venderCommodityList':[{'id':'300','num_int':1}]}]}}}}";
        for (FloorBuilderBase builder : new FloorBuilderBase[]{new NewFloorController(), new FillOrderFloorBuilder()}) {
            // Parsed again for each builder, so the floors one builder makes cannot change the
            // order the other gets.
            NewCurrentOrder twoShops = NewCurrentOrderHelper.parseOrder(null, JDJSON.parseObject(answer));
            LinkedHashMap<String, NewFillOrderFloorTemplate> shown = shown(builder.buildFloors(twoShops));
            // Both venders' labels are joined in sortVenderIds order.
            assertEquals("2#Tea label_2#Cup label", OrderUtils.buildEntryLabels(twoShops));

            assertEquals("Tea label", shown.get("ship1001").entryMsgMap.entryLabel);
            assertEquals("Cup label", shown.get("ship1002").entryMsgMap.entryLabel);
            // Each ship floor keeps its vender's label and takes exceptionType 1 from the shared
            // map, while the shared map's own label stays null: building never writes a vender's
            // label into it.
            assertEquals(1, shown.get("ship1002").entryMsgMap.exceptionType);
            assertEquals(null, twoShops.entryMsgMaps.get("sopVenderShipment").entryLabel);
        }
    }
}

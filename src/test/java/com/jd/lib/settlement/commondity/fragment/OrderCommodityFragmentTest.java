package com.jd.lib.settlement.commondity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.commondity.activity.OrderCommodityActivity;
import com.jd.lib.settlement.core.entity.current.NewCurrentOrder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderProductVO;
import com.jd.lib.settlement.core.entity.vender.VenderSKUVO;
import com.jd.lib.settlement.core.helper.commodity.CommodityCounter;
import com.weltetia.common.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * J25: the item list shows each item of the vendor (dialog) or of the order (older page), with the
 * price-protection row last; the older page reports back with result 717.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCommodityFragmentTest {

    @Test
    public void listsTheItemsWithThePriceProtectionRowLast() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("newCurrentOrder", new NewCurrentOrder());
        args.putSerializable("venderSkuVo", vender());
        OrderCommodityFragment fragment = new OrderCommodityFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.getView().findViewById(R.id.fill_order_commodity_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(4, list.getAdapter().getItemViewType(2));
        assertEquals("Lunch box", ((TextView) list.getChildAt(1).findViewById(R.id.order_commodity_item_name)).getText().toString());
        assertTrue(((TextView) fragment.getView().findViewById(R.id.settlement_common_use_description)).isShown());
    }

    @Test
    public void olderPageListsTheOrderAndReturns717() {
        NewCurrentOrder order = new NewCurrentOrder();
        ArrayList<OrderCommodity> commodities = new ArrayList<>();
        commodities.add(commodity("100001", "Steel water bottle 500 ml"));
        commodities.add(commodity("100002", "Lunch box"));
        order.setOrderCommodityArrayList(commodities);
        OrderCommodityActivity activity = Robolectric.buildActivity(OrderCommodityActivity.class,
                new Intent().putExtra("newCurrentOrder", order)).setup().get();

        RecyclerView list = activity.findViewById(R.id.fill_order_commodity_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Steel water bottle 500 ml", ((TextView) list.getChildAt(0).findViewById(R.id.order_commodity_item_name)).getText().toString());

        activity.findViewById(R.id.title_back).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(717, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().hasExtra("commodityClickedFlag"));
    }

    private static VenderSKUVO vender() {
        VenderProductVO bottle = new VenderProductVO();
        bottle.venderCommodityList = new ArrayList<>();
        bottle.venderCommodityList.add(venderCommodity("100001", "Steel water bottle 500 ml", 2));
        VenderProductVO box = new VenderProductVO();
        box.venderCommodityList = new ArrayList<>();
        box.venderCommodityList.add(venderCommodity("100002", "Lunch box", 1));
        VenderSKUVO vo = new VenderSKUVO();
        vo.productList = new ArrayList<>();
        vo.productList.add(bottle);
        vo.productList.add(box);
        vo.venderCommodityFloorData = CommodityCounter.getCommodityFloorData(vo);
        return vo;
    }

    private static VenderCommodity venderCommodity(String id, String name, int num) {
        VenderCommodity commodity = new VenderCommodity();
        commodity.id = id;
        commodity.name = name;
        commodity.jdPrice = "25.50";
        commodity.num = String.valueOf(num);
        commodity.num_int = num;
        commodity.stockStatus = OrderCommodity.SYMBOL_STOCK_YES;
        return commodity;
    }

    private static OrderCommodity commodity(String id, String name) {
        OrderCommodity commodity = new OrderCommodity();
        commodity.id = id;
        commodity.name = name;
        commodity.jdPrice = "25.50";
        commodity.num = "1";
        commodity.isMainSku = true;
        commodity.promoId = "";
        return commodity;
    }
}

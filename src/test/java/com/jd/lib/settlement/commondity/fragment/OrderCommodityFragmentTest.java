/*
 * Drives the item list three ways. The first is the fill-order page's "more" button, which opens a
 * dialog fragment tagged commodity. The second is the older OrderCommodityActivity, started with
 * the order taken from that fragment's arguments. The third is CommodityTypeAdapter, bound
 * directly to hand-made redemption rows. The page tests depend on the items the backend serves
 * from cart.json and poll with FillOrderPage.until, while the adapter tests make no request.
 */
package com.jd.lib.settlement.commondity.fragment;

import static com.jd.lib.settlement.FillOrderPage.contains;
import static com.jd.lib.settlement.FillOrderPage.open;
import static com.jd.lib.settlement.FillOrderPage.tap;
import static com.jd.lib.settlement.FillOrderPage.texts;
import static com.jd.lib.settlement.FillOrderPage.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.PageTest;
import com.jd.lib.settlement.base.dialog.ConfigurableDialogFragment;
import com.jd.lib.settlement.commondity.activity.OrderCommodityActivity;
import com.jd.lib.settlement.commondity.adapter.CommodityTypeAdapter;
import com.jd.lib.settlement.commondity.holder.CommodityViewHolder;
import com.jd.lib.settlement.core.entity.current.OrderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodity;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityFloorData;
import com.jd.lib.settlement.core.entity.vender.VenderCommodityIcon;
import com.jd.lib.settlement.fillorder.activity.NewFillOrderActivity;
import com.weltetia.common.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The items floor's "more" lists the vendor's items with price and count, and the
 * price-protection row opens its rule text; the older item page, started by the host with the
 * order, lists the same items and reports back with result 717.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderCommodityFragmentTest extends PageTest {

    @Test
    public void moreListsTheVendorsItemsAndThePriceProtection() throws Exception {
        NewFillOrderActivity page = open();
        tap(page.findViewById(R.id.list_products_more_than_one));
        View list = waitForList(page);

        List<String> texts;
        // Each row shows its name, currency sign, whole part, decimal part and count as separate
        // text views. The first ten texts are therefore the first two items: 2 × 39.90 and 1 ×
        // 25.50.
        assertEquals(Arrays.asList("Steel water bottle 500 ml", "¥", "39", ".90", "2", "Lunch box", "¥", "25", ".50", "1"),
                texts(list).subList(0, 10));
        RecyclerView items = (RecyclerView) list;
        // The last child of the list is taken as the price-protection row. Tapping it opens the
        // rule text, and the test waits for part of that text before checking for the title.
        tap(items.getChildAt(items.getChildCount() - 1));
        texts = waitForText(page, "difference is refunded");
        assertTrue(texts.toString(), contains(texts, "Price protection"));
    }

    @Test
    public void olderPageListsTheOrderAndReturns717() throws Exception {
        NewFillOrderActivity page = open();
        tap(page.findViewById(R.id.list_products_more_than_one));
        waitForList(page);
        // The order comes from the arguments the page gave the dialog's content fragment under
        // newCurrentOrder, the same key the older page reads from its intent.
        Serializable order = ((ConfigurableDialogFragment) page.getSupportFragmentManager().findFragmentByTag("commodity"))
                .getContentFragment().getArguments().getSerializable("newCurrentOrder");

        OrderCommodityActivity activity = Robolectric.buildActivity(OrderCommodityActivity.class,
                new Intent().putExtra("newCurrentOrder", order)).setup().get();
        List<String> texts = texts(activity.findViewById(R.id.fill_order_commodity_list));
        assertTrue(texts.toString(), contains(texts, "Green tea 250 g") && contains(texts, "Lunch box"));
        // Backing out through the title's back button must set result 717 with a
        // commodityClickedFlag extra in the result intent.
        tap(activity.findViewById(R.id.title_back));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(717, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().hasExtra("commodityClickedFlag"));
    }

    @Test
    public void aRedemptionRowReboundToAnotherItemShowsThatItemsNameAndStock() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Two rows of view type 2: the first has no name and no stock, the second has a name and
        // stock.
        CommodityTypeAdapter adapter = new CommodityTypeAdapter(activity,
                new ArrayList<>(Arrays.asList(redemption(null, OrderCommodity.SYMBOL_STOCK_NO), redemption("Tea cup", OrderCommodity.SYMBOL_STOCK_YES))), null);
        // One holder is bound to row 0 and then to row 1, as a recycled holder would be. The
        // assertions check that it shows only row 1's state: a visible name, the no-stock label
        // gone and the image at full alpha.
        CommodityViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 2);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        TextView name = row.itemView.findViewById(R.id.order_commodity_redemption_item_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        // endsWith is used because a tag text may be put in front of the name, as the next test
        // shows.
        assertTrue(name.getText().toString(), name.getText().toString().endsWith("Tea cup"));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.order_commodity_redemption_item_left_no_stock).getVisibility());
        assertEquals(1f, row.itemView.findViewById(R.id.order_commodity_redemption_item_left_image).getAlpha(), 0f);
    }

    @Test
    public void aRedemptionTagGivenAsColourAndTextShowsItsText() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        VenderCommodityFloorData item = redemption("Tea cup", OrderCommodity.SYMBOL_STOCK_YES);
        item.gift16Commodity.optionalGiftsTag = new VenderCommodityIcon();
        // iconMsg holds a colour and a text split by a comma. Only the text is prefixed to the
        // name with no space, which gives "Trade-inTea cup".
        item.gift16Commodity.optionalGiftsTag.iconMsg = "#FF0000,Trade-in";
        CommodityTypeAdapter adapter = new CommodityTypeAdapter(activity, new ArrayList<>(Arrays.asList(item)), null);
        CommodityViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 2);
        adapter.onBindViewHolder(row, 0);

        TextView name = row.itemView.findViewById(R.id.order_commodity_redemption_item_name);
        assertEquals("Trade-inTea cup", name.getText().toString());
    }

    /**
     * A row of view type 2 whose gift16Commodity has only the name and stock status that the tests
     * vary; name may be null.
     */
    private static VenderCommodityFloorData redemption(String name, String stockStatus) {
        VenderCommodityFloorData row = new VenderCommodityFloorData();
        row.viewType = 2;
        row.gift16Commodity = new VenderCommodity();
        row.gift16Commodity.name = name;
        row.gift16Commodity.stockStatus = stockStatus;
        return row;
    }

    /**
     * Waits for the fragment tagged commodity, then returns the list inside its content fragment.
     * The content fragment's view must already exist at that point, because the last line
     * dereferences getView().
     */
    private static View waitForList(NewFillOrderActivity page) throws InterruptedException {
        com.jd.lib.settlement.FillOrderPage.until(() -> page.getSupportFragmentManager().findFragmentByTag("commodity") != null);
        ConfigurableDialogFragment dialog = (ConfigurableDialogFragment) page.getSupportFragmentManager().findFragmentByTag("commodity");
        return dialog.getContentFragment().getView().findViewById(R.id.fill_order_commodity_list);
    }
}

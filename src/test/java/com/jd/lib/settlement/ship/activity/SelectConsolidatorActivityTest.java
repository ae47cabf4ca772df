package com.jd.lib.settlement.ship.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.ship.entity.ConsolidatorData;
import com.jd.lib.settlement.ship.entity.ShowSkuItem;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * J13: choosing a consolidator warehouse returns it as result 4097; a warehouse with unsupported
 * items asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectConsolidatorActivityTest {

    @Test
    public void theChosenWarehouseComesBackAfterItsUnsupportedItemsAreAccepted() {
        ConsolidatorData plain = warehouse(1, "Plain");
        ConsolidatorData partial = warehouse(2, "Partial");
        ShowSkuItem sku = new ShowSkuItem();
        sku.skuImgUrl = "a.jpg";
        partial.unsupportSkuMap = Collections.singletonList(sku);
        ArrayList<ConsolidatorData> list = new ArrayList<>();
        list.add(plain);
        list.add(partial);
        Bundle data = new Bundle();
        data.putSerializable("CONSOLIDATOR_DATA", list);
        ActivityController<SelectConsolidatorActivity> controller = Robolectric.buildActivity(SelectConsolidatorActivity.class,
                new Intent().putExtra("data", data)).setup();
        SelectConsolidatorActivity activity = controller.get();
        RecyclerView recyclerView = activity.findViewById(R.id.consolidatorRecyclerView);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 2000);
        Button confirm = activity.findViewById(R.id.btn_comfirm);

        // Nothing chosen yet: the page stays.
        confirm.performClick();
        assertFalse(activity.isFinishing());

        // Tapping the second row chooses it alone.
        recyclerView.getChildAt(1).findViewById(R.id.consolidatorInfoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(plain.selected);
        assertTrue(partial.selected);

        confirm.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JDDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((JDDialog) dialog).posButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(4097, shadowOf(activity).getResultCode());
        ConsolidatorData chosen = (ConsolidatorData) shadowOf(activity).getResultIntent().getSerializableExtra("CONSOLIDATOR_DATA");
        assertEquals(2, chosen.id);
    }

    private static ConsolidatorData warehouse(long id, String name) {
        ConsolidatorData data = new ConsolidatorData();
        data.id = id;
        data.name = name;
        return data;
    }
}

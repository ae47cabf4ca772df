package com.jd.lib.settlement.changeservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jd.lib.settlement.R;
import com.jd.lib.settlement.core.entity.current.FreightRiskList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * J29: freight insurance is chosen per vendor and returned as result 11 with the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeServiceActivityTest {

    @Test
    public void confirmReturnsEachVendorsChoice() {
        ArrayList<FreightRiskList> risks = new ArrayList<>();
        risks.add(risk("8888", true));
        risks.add(risk("10024", false));
        ChangeServiceActivity activity = Robolectric.buildActivity(ChangeServiceActivity.class,
                new Intent().putExtra("freightRiskList", risks)).setup().get();
        ListView list = activity.findViewById(R.id.change_service_listview);
        CheckBox first = list.getChildAt(0).findViewById(R.id.change_service_check);
        CheckBox second = list.getChildAt(1).findViewById(R.id.change_service_check);
        assertTrue(first.isChecked());
        first.performClick();
        second.performClick();

        activity.findViewById(R.id.btn_comfirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(11, shadow.getResultCode());
        List<FreightRiskList> result = (List<FreightRiskList>) shadow.getResultIntent().getSerializableExtra("freightRiskList");
        assertFalse(result.get(0).isSelected());
        assertTrue(result.get(1).isSelected());
    }

    private static FreightRiskList risk(String venderId, boolean selected) {
        FreightRiskList risk = new FreightRiskList();
        risk.venderId = venderId;
        risk.venderName = "Vender " + venderId;
        risk.insuranceFee = "5.00";
        risk.selected = selected;
        return risk;
    }
}

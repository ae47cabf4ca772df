/*
 * Checks what NumEditDialog reports on confirm after setNumRange(5, 2, 3). Input 1 reports 2,
 * input 9 reports 5, and "abc", which is no number, reports 3.
 */
package com.jd.lib.settlement.base.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumEditDialogTest {

    /**
     * Each call builds a fresh activity and dialog, types the input and presses the positive
     * button. The list collects what the listener receives, so get(0) fails if nothing was
     * reported.
     */
    private List<Integer> confirm(String input) {
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumEditDialog editor = new NumEditDialog(activity);
        final List<Integer> reported = new ArrayList<>();
        editor.setListener(reported::add);
        editor.setNumRange(5, 2, 3);
        editor.show();
        editor.numEditText.setText(input);
        editor.dialog.posButton.performClick();
        return reported;
    }

    @Test
    public void confirmClampsToTheRangeAndFallsBackOnInputThatIsNoNumber() {
        assertEquals(2, (int) confirm("1").get(0));
        assertEquals(5, (int) confirm("9").get(0));
        assertEquals(3, (int) confirm("abc").get(0));
    }
}

package com.jd.lib.settlement;

import com.jd.lib.settlement.backend.BackendStandIn;
import com.jd.lib.settlement.click.DebouncedClickListener;
import com.jd.lib.settlement.core.utils.SettlementOrderUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/**
 * A test of the module's pages against the backend stand-in on cart.json, started before each test
 * and stopped after it. The process-wide state a page leaves is cleared around each test: the floor
 * style, which the first order of a process fixes, and the click guard, which a click closes for a
 * second. A test ends once no request of its own is in flight: their answers land in it, not in
 * the next test.
 */
public abstract class PageTest {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        clearPageState();
        backend = new BackendStandIn();
        backend.start();
    }

    @After
    public void stopBackend() throws InterruptedException {
        FillOrderPage.until(() -> HttpGroup.inFlight() == 0);
        backend.stop();
        System.clearProperty("settlement.backend");
        clearPageState();
    }

    private static void clearPageState() {
        SettlementOrderUtils.newUIFloorInited = false;
        ReflectionHelpers.setStaticField(DebouncedClickListener.class, "enabled", true);
    }
}

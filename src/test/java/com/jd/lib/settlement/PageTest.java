package com.jd.lib.settlement;

import com.jd.lib.settlement.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;

/** A test of the module's pages against the backend stand-in on cart.json, started before each test and stopped after it. */
public abstract class PageTest {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("settlement.backend");
    }
}

/*
 * Checks that Robolectric creates the application from the manifest as a SettlementApplication,
 * and that JdSdk hands out this same instance afterwards.
 */
package com.jd.lib.settlement.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weltetia.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettlementApplicationTest {

    @Test
    public void theHostCreatesTheApplicationFromTheManifestAndItSetsUpTheHostLibrary() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof SettlementApplication);
        assertSame(application, JdSdk.getInstance().getApplication());
    }
}

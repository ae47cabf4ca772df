/*
 * Round-trip check: a phone number is encrypted with the shared triple-DES key, and
 * OrderUtils.decryptMobile must decrypt it and mask it, keeping the first three and last four
 * digits.
 */
package com.jd.lib.settlement.base.helper;

import static org.junit.Assert.assertEquals;

import com.weltetia.common.entity.DesCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderUtilsTest {

    @Test
    public void decryptMobileGivesTheMaskedNumber() throws Exception {
        String encrypted = DesCommonUtils.encryptThreeDESECB("13812345678", DesCommonUtils.key);

        assertEquals("138****5678", OrderUtils.decryptMobile(encrypted));
    }
}

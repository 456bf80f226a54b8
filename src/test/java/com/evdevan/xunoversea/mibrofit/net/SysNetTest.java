/*
 * Connects a band and has it ask for activation. Once the app has logged the activation service's
 * response, checks that the band still holds no activation code.
 */
package com.evdevan.xunoversea.mibrofit.net;

import static org.junit.Assert.assertNull;

import com.evdevan.xunoversea.mibrofit.BandHostTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SysNetTest extends BandHostTest {

    /** The activation service is a licence check that can't be had: its stand-in always refuses. */
    @Test
    public void bandActivationIsRefusedAndTheBandGetsNoCode() throws Exception {
        connectBand();
        band.askActivation();
        runUntil("the band's challenge", 2000, () -> band.getSetting("activationChallenge") != null);
        runUntil("the licence check's answer", 10000, () -> ShadowLog.getLogsForTag("LogUtil").stream()
                .anyMatch(l -> l.msg.startsWith("getActivateCode response")));
        // The extra second gives any code sent after the response time to reach the band before
        // the null check.
        idle(1000);
        assertNull(band.getSetting("activationCode"));
    }
}

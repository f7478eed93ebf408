/*
 * Installs StatsListener as BridgeFacade's handler, routing page calls to MobileAgent.
 */
package com.caldenex.mobilehospital.base;

import com.caldenex.oauth.bridge.BridgeFacade;

public class StatsInitializer {

    public static void init() {
        BridgeFacade.setHandler(new StatsListener());
    }
}

// Stands in for ConnectSDK's com.connectsdk.service.DIALService (not served here): the DIAL protocol and the app ids it may launch.
package com.connectsdk.service;

import java.util.ArrayList;
import java.util.List;

public class DIALService extends DeviceService {
    public static final String ID = "DIAL";

    private static final List<String> registeredApps = new ArrayList<>();

    /**
     * Takes no arguments here; ConnectSDK's DIALService is built from a service description and a
     * service config.
     */
    public DIALService() {
        super(ID);
    }

    public static void registerApp(String appId) {
        if (!registeredApps.contains(appId)) registeredApps.add(appId);
    }
}

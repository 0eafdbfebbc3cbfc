// Stand-in for the com.event.sdk analytics SDK's EventHelper: keeps the init parameters and the device
// id; "action" is the uploader a host may set in place of the default one.
package com.event.sdk.utils;

import analytics.session.Uploader;
import com.event.sdk.model.InitParams;

public class EventHelper {
    public static volatile Uploader action;
    public static volatile InitParams params;
    public static volatile String did;

    public static void init(InitParams initParams) {
        params = initParams;
        L.showLog = initParams.showLog;
    }

    public static void setDid(String id) {
        did = id;
    }
}

// Stand-in for the device-registry library's app context: the id of the app hosting the registry.
package core;

public class AppContext {
    private static final AppContext instance = new AppContext();

    public String appId = "local.app";

    public static AppContext getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }
}

/*
 * Holds one shared AppLovin SDK instance in a public static field, read by the native ad loader.
 */
package ads;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinHolder {
    public static AppLovinSdk sdk;
}

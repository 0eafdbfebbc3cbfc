// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (type only).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}

// Stand-in for the AppLovin SDK: the configuration initialization hands over (empty here).
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}

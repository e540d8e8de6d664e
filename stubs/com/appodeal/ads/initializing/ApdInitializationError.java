// Stand-in for the Appodeal SDK: an initialization error (initialization never fails here).
package com.appodeal.ads.initializing;

public class ApdInitializationError {
}

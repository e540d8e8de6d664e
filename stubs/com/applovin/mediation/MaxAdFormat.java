// Stand-in for AppLovin MAX: the ad view format the code asks for.
package com.applovin.mediation;

public enum MaxAdFormat {
    MREC
}

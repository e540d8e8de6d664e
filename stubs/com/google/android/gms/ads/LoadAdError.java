// Stand-in for the Google Mobile Ads SDK: the error every load answers with here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}

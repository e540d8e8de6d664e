// Stand-in for the Google Mobile Ads SDK: the status initialization hands over (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

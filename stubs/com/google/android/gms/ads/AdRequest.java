// Stand-in for the Google Mobile Ads SDK (an ad service; see README).
// No ad network is reached: ads load with a plain placeholder. The static switch testNoFill, which
// only a test sets, makes every load fail with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean testNoFill;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

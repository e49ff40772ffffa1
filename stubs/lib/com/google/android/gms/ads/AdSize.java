// Stand-in for Google Mobile Ads' AdSize; it serves no ads, the sizes only name the slot.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

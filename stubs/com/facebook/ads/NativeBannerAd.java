// Stand-in for Audience Network's NativeBannerAd (the SDK is served by no registry here): see StubAd.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends StubAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}

// Stand-in for Audience Network's AdListener (the SDK is served by no registry here): no server, no real ads.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}

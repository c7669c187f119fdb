// Stand-in for Audience Network's InterstitialAdListener (the SDK is served by no registry here): no server, no real ads.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}

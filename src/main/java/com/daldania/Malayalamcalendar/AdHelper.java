package com.daldania.Malayalamcalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Loads and shows the year screens' Audience Network ads.
 */
public class AdHelper {

    /**
     * Requests a native banner ad. The text holds the ad's place until the outcome: a loaded ad
     * goes into the container and hides the text; a failed one gives up the whole ad space.
     */
    public static void loadNativeBannerAd(final Activity activity, final NativeAdLayout container,
                                          final TextView text, String placementId) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
                text.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                container.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Requests an interstitial and shows it once loaded. When it is closed, or fails to load, the
     * intent (if any) is started and, when finish is true, the activity finishes.
     */
    public static void showInterstitialAd(final Activity activity, final Intent intent,
                                          String placementId, final boolean finish) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                goOn(activity, intent, finish);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                goOn(activity, intent, finish);
            }
        });
        interstitialAd.loadAd();
    }

    private static void goOn(Activity activity, Intent intent, boolean finish) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }
}

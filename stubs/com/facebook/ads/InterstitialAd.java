// Stand-in for Audience Network's InterstitialAd (the SDK is served by no registry here): see StubAd.
// Showing a loaded ad opens a plain full-screen dialog bearing the word "Ad"; closing it is reported
// as the ad's dismissal.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd extends StubAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView(context));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                ((InterstitialAdListener) listener).onInterstitialDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        return true;
    }
}

// Stand-in for the Audience Network ad service (the SDK is served by no registry here): it reaches no
// server. Each load is answered on the main looper: an error for an empty placement id, a loaded ad
// for any other.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

abstract class StubAd implements Ad {
    final Context context;
    private final String placementId;
    AdListener listener;

    StubAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(StubAd.this, new AdError());
                } else {
                    listener.onAdLoaded(StubAd.this);
                }
            }
        });
    }

    /** The plain view that stands for an ad: the word "Ad". */
    static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xB3, 0xE5, 0xFC));
        return view;
    }
}

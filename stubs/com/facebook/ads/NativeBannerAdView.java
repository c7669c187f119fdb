// Stand-in for Audience Network's NativeBannerAdView (the SDK is served by no registry here): it
// renders a loaded banner as a plain view bearing the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = StubAd.adView(context);
        view.setHeight((int) (type.heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}

package com.daldania.Malayalamcalendar;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One month page. The year screen's pinch detector scales it with setScaleX and setScaleY.
 */
public class ZoomImageView extends AppCompatImageView {
    public ZoomImageView(Context context) {
        super(context);
    }
}

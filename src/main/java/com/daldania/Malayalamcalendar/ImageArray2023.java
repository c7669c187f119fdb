/*
 * Holds the twelve drawable ids of the 2023 month pages in calendar order, so index 0 is January
 * and index 11 is December; getCount therefore returns 12.
 */
package com.daldania.Malayalamcalendar;

import android.content.Context;

/**
 * The month pages of 2023, January first.
 */
public class ImageArray2023 {
    public int[] imageIds = {
            R.drawable.jan2023, R.drawable.feb2023, R.drawable.mar2023, R.drawable.apr2023,
            R.drawable.may2023, R.drawable.jun2023, R.drawable.jul2023, R.drawable.aug2023,
            R.drawable.sep2023, R.drawable.oct2023, R.drawable.nov2023, R.drawable.dec2023
    };

    public ImageArray2023(Context context) {
    }

    public int getCount() {
        return imageIds.length;
    }
}

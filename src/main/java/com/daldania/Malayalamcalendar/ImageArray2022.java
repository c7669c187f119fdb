/*
 * Holds the twelve drawable ids of the 2022 month pages in calendar order, so index 0 is January
 * and index 11 is December; getCount therefore returns 12.
 */
package com.daldania.Malayalamcalendar;

import android.content.Context;

/**
 * The month pages of 2022, January first.
 */
public class ImageArray2022 {
    public int[] imageIds = {
            R.drawable.jan2022, R.drawable.feb2022, R.drawable.mar2022, R.drawable.apr2022,
            R.drawable.may2022, R.drawable.jun2022, R.drawable.jul2022, R.drawable.aug2022,
            R.drawable.sep2022, R.drawable.oct2022, R.drawable.nov2022, R.drawable.dec2022
    };

    public ImageArray2022(Context context) {
    }

    public int getCount() {
        return imageIds.length;
    }
}

/*
 * Holds the twelve drawable ids of the 2021 month pages in calendar order, so index 0 is January
 * and index 11 is December; getCount therefore returns 12.
 */
package com.daldania.Malayalamcalendar;

import android.content.Context;

/**
 * The month pages of 2021, January first.
 */
public class ImageArray2021 {
    public int[] imageIds = {
            R.drawable.jan2021, R.drawable.feb2021, R.drawable.mar2021, R.drawable.apr2021,
            R.drawable.may2021, R.drawable.jun2021, R.drawable.jul2021, R.drawable.aug2021,
            R.drawable.sep2021, R.drawable.oct2021, R.drawable.nov2021, R.drawable.dec2021
    };

    public ImageArray2021(Context context) {
    }

    public int getCount() {
        return imageIds.length;
    }
}

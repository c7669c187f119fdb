/*
 * Pages through a fixed list of image views, and each page's key object is the view itself. When
 * the pager asks for a position, that view is added to the container; when the pager drops the
 * position, the view is removed.
 */
package com.daldania.Malayalamcalendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows the given image views as pages: page i is view i.
 */
public class SlidePagerAdapter extends PagerAdapter {
    private final List<ImageView> images;

    public SlidePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works only because instantiateItem returns the view itself as the
        // page's key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = images.get(position);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

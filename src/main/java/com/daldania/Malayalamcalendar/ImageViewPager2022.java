/*
 * Shows a swipeable pager of zoomable images built from ImageArray2022's imageIds. It opens at the
 * page given by the launching intent's "id" extra, and its title comes from the "detstring" extra.
 * Prev and next buttons step through the pages with wrap-around and share one tap counter that
 * asks AdHelper for an interstitial on every third tap. A native banner ad is requested once
 * during onCreate. Touches that reach the activity feed a ScaleGestureDetector whose listener
 * scales whichever page is current; the options menu closes the screen, shares a store link or
 * opens the store page.
 */
package com.daldania.Malayalamcalendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ImageViewPager2022 extends AppCompatActivity {
    private ViewPager pager;
    private Toolbar toolbar;
    int startPosition;
    Button nextButton;
    Button prevButton;

    NativeAdLayout nativeAdContainer;
    TextView bannerAdsText;
    String detailText;
    private Intent adIntent;
    private GifImageView quizImage;

    private float zoomScale = 1.0f;
    /**
     * Serves first as the loop variable while onCreate builds the pages, and later holds the page
     * most recently scaled by a pinch.
     */
    private ZoomImageView currentImageView;
    private List<ImageView> images;
    /**
     * Created in onCreate before any touch can arrive; onTouchEvent forwards every event it
     * receives to it.
     */
    private ScaleGestureDetector scaleDetector;

    /**
     * Opens this package's details page through a market: URI, which the store app handles.
     */
    public void rateApp() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        startActivity(i);
    }

    /**
     * Pinch gestures scale the shown page uniformly. zoomScale keeps its value across gestures,
     * so a new pinch starts from the last scale.
     */
    private class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // zoomScale is one field shared by all pages, so scaling is cumulative and a pinch on
            // a newly shown page continues from the last value; for example 2.0 times a factor of
            // 1.1 gives 2.2.
            zoomScale *= detector.getScaleFactor();
            // Keeps the scale within 0.1 to 10; a scale of 8 pinched by a factor of 1.5 would
            // reach 12 and is held at 10.
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 10.0f));
            // Uses the pager position as an index into images, since the adapter is created from
            // this same list; the cast holds because onCreate adds only ZoomImageView instances.
            currentImageView = (ZoomImageView) images.get(pager.getCurrentItem());
            currentImageView.setScaleX(zoomScale);
            currentImageView.setScaleY(zoomScale);
            // Returning true marks the event handled, so the detector measures the next factor
            // from this point rather than accumulating movement.
            return true;
        }
    }

    // Every third prev/next tap shows an interstitial ad
    private int adCounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);

        bannerAdsText = findViewById(R.id.ntive_banner_ads_text);
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        // The placement id comes from a string resource, and the ad is shown in the container and
        // text view looked up just above.
        AdHelper.loadNativeBannerAd(this, nativeAdContainer, bannerAdsText, getString(R.string.native_banner_ads_id));

        quizImage = findViewById(R.id.quiz);

        quizImage.setImageResource(R.drawable.quiz);
        // Tapping the quiz image opens the address from the url string resource in whichever app
        // handles it.
        quizImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.url)));
                startActivity(i);
            }
        });


        toolbar = findViewById(R.id.toolbar);
        Bundle bundle = getIntent().getExtras();
        bundle.getString("pos1");
        detailText = bundle.getString("detstring");

        // The title joins the detstring text, a space and the twentytwo string resource.
        toolbar.setTitle(detailText + " " + getString(R.string.twentytwo));
        // The toolbar becomes the action bar after its title is set, so the menu from
        // onCreateOptionsMenu appears on it.
        setSupportActionBar(toolbar);

        scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());
        // Bundle.getInt returns 0 when "id" is absent, so the pager then opens on the first page.
        startPosition = getIntent().getExtras().getInt("id");

        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        ImageArray2022 imageArray = new ImageArray2022(this);
        images = new ArrayList<ImageView>();
        // One view per entry of imageIds, in array order, so a list index equals the matching
        // image index.
        for (int i = 0; i < imageArray.getCount(); i++) {
            currentImageView = new ZoomImageView(this);
            currentImageView.setImageResource(imageArray.imageIds[i]);
            images.add(currentImageView);
        }
        SlidePagerAdapter adapter = new SlidePagerAdapter(images);
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Jumps straight to the start page without the smooth scroll that the buttons use.
        pager.setCurrentItem(startPosition);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from 1, the first two taps raise the counter to 3, so the third tap
                // requests the ad and resets it; the page still changes after the request.
                if (adCounter == 3) {
                    AdHelper.showInterstitialAd(ImageViewPager2022.this, adIntent, getString(R.string.intertitial_ads_id), false);
                    adCounter = 1;
                } else {
                    adCounter++;
                }
                int pagerVal;
                int currentPage = pager.getCurrentItem();
                int totalPages = pager.getAdapter().getCount();
                // On the first page, prev wraps to the last one; with 12 pages, page 0 goes to
                // page 11.
                if (currentPage - 1 < 0) {
                    pagerVal = totalPages - 1;
                } else {
                    pagerVal = currentPage - 1;
                }
                pager.setCurrentItem(pagerVal, true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adCounter == 3) {
                    AdHelper.showInterstitialAd(ImageViewPager2022.this, adIntent, getString(R.string.intertitial_ads_id), false);
                    adCounter = 1;
                } else {
                    adCounter++;
                }
                int pagerVal;
                int currentPage = pager.getCurrentItem();
                int totalPages = pager.getAdapter().getCount();
                // On the last page, next wraps to the first one; with 12 pages, page 11 gives 12
                // >= 12, so the pager goes to page 0.
                if (currentPage + 1 >= totalPages) {
                    pagerVal = 0;
                } else {
                    pagerVal = currentPage + 1;
                }
                pager.setCurrentItem(pagerVal, true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both home ids close the activity, while share and rate run their helpers and consume the
        // event; any other id goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.home:
                finish();
                return true;
            case R.id.action_share:
                shareApp();
                return true;
            case R.id.action_rate:
                rateApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only touches that no child view has consumed reach the activity; the detector needs the
        // full event stream to follow a pinch, and true marks each event consumed.
        scaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The body is the SHARETEXT string followed by the web store link for this package; the
        // chooser asks the user which app to share with.
        String shareBody = getResources().getString(R.string.SHARETEXT)
                + " https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSubject = getResources().getString(R.string.SHARESUBJECT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


}

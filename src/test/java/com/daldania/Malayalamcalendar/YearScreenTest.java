/*
 * Drives each of the three year screens through the same user actions under Robolectric and checks
 * what results: title and starting month, month stepping with wrap-around, interstitial timing, ad
 * placement and failure, the quiz link, the toolbar menu and pinch zoom. Each step that can post
 * work is followed by draining the main looper, because ad loads and pager settling finish there.
 * Dialog counts are compared against a snapshot taken per screen, so dialogs from earlier screens
 * in the same loop don't count.
 */
package com.daldania.Malayalamcalendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YearScreenTest {
    /**
     * The order matters: opensTheYearAtTheGivenMonth pairs SCREENS.get(y) with years[y] and
     * aprils[y].
     */
    private static final List<Class<? extends Activity>> SCREENS =
            Arrays.asList(ImageViewPager2021.class, ImageViewPager2022.class, ImageViewPager2023.class);

    /**
     * Passes the month index as id and takes the screen to its resumed state, then drains the
     * looper so that ad callbacks and pager work have run before any assertion.
     */
    private static Activity open(Class<? extends Activity> screen, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("detstring", "Calendar").putExtra("id", id);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
        idle();
    }

    /** The page that the pager shows: the one scrolled into view. */
    private static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is in view when its left edge equals the pager's scroll offset. For example,
            // in a 1000-pixel-wide pager with no page margin, page 3 sits at left 3000 and is
            // shown when scrollX is 3000.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void opensTheYearAtTheGivenMonth() {
        String[] years = {"2021", "2022", "2023"};
        int[] aprils = {R.drawable.apr2021, R.drawable.apr2022, R.drawable.apr2023};
        for (int y = 0; y < 3; y++) {
            Activity activity = open(SCREENS.get(y), 3);
            ViewPager pager = activity.findViewById(R.id.pager);
            // The expected title is the detstring extra, a space, then the year.
            assertEquals("Calendar " + years[y], ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            assertEquals(12, pager.getAdapter().getCount());
            assertEquals(3, pager.getCurrentItem());
            // getCreatedFromResId shows which drawable resource the visible page came from, so
            // index 3 must map to April of that year.
            assertEquals(aprils[y], shadowOf(shownPage(pager).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void prevAndNextStepOneMonthAndWrapAround() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 0);
            ViewPager pager = activity.findViewById(R.id.pager);
            // From January, prev wraps to 11 and next then wraps back to 0, so stepping works
            // modulo 12.
            click(activity, R.id.prev, 1);
            assertEquals(11, pager.getCurrentItem());
            click(activity, R.id.next, 1);
            assertEquals(0, pager.getCurrentItem());
            click(activity, R.id.next, 1);
            assertEquals(1, pager.getCurrentItem());
            click(activity, R.id.prev, 1);
            assertEquals(0, pager.getCurrentItem());

            pager.beginFakeDrag();
            // A leftward drag of 80% of the width should settle forward on page 1 once released.
            pager.fakeDragBy(-0.8f * pager.getWidth());
            pager.endFakeDrag();
            idle();
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void everyThirdPrevOrNextTapShowsAnInterstitial() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 5);
            int shown = ShadowDialog.getShownDialogs().size();
            // Next and prev taps count together: the first two show no dialog and the third shows
            // one.
            click(activity, R.id.next, 1);
            click(activity, R.id.prev, 1);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            click(activity, R.id.next, 1);
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            ad.dismiss();
            idle();
            // Closing it starts nothing and leaves the screen open, as goOn does when given a null
            // intent and finish false.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            // Counting restarts after an ad, so taps four and five add nothing and tap six shows
            // the second interstitial.
            click(activity, R.id.next, 2);
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            click(activity, R.id.next, 1);
            assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void nativeBannerTakesTheAdSpace() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 0);
            NativeAdLayout container = activity.findViewById(R.id.native_banner_ad_container);
            // The loaded banner is rendered as the container's single child with the text Ad, and
            // the placeholder text is hidden.
            assertEquals(1, container.getChildCount());
            assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.ntive_banner_ads_text).getVisibility());
        }
    }

    @Test
    public void failedAdsGiveUpTheirSpaceAndGoOn() {
        Activity activity = open(ImageViewPager2021.class, 0);
        NativeAdLayout container = new NativeAdLayout(activity, null);
        TextView text = new TextView(activity);
        // Both calls here use a placement id that the ad classes answer with an error, so each one
        // takes its failure path.
        AdHelper.loadNativeBannerAd(activity, container, text, "");
        int shown = ShadowDialog.getShownDialogs().size();
        Intent next = new Intent(Intent.ACTION_VIEW);
        AdHelper.showInterstitialAd(activity, next, "", true);
        // One idle delivers both posted errors: the banner hides both container and text, and the
        // interstitial never shows and goes straight on.
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quizImageOpensTheUrl() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 0);
            activity.findViewById(R.id.quiz).performClick();
            // getNextStartedActivity returns null if no activity was started, so a click that
            // starts nothing fails here with a NullPointerException.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(R.string.url), view.getDataString());
        }
    }

    @Test
    public void menuSharesRatesAndGoesHome() {
        String store = "https://play.google.com/store/apps/details?id=com.daldania.Malayalamcalendar";
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 0);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);

            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(activity.getString(R.string.SHARESUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(activity.getString(R.string.SHARETEXT) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));

            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_rate, 0));
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // Rating opens the store through the market scheme and, unlike home, leaves the screen
            // running.
            assertEquals("market://details?id=com.daldania.Malayalamcalendar", rate.getDataString());
            assertFalse(activity.isFinishing());

            assertTrue(toolbar.getMenu().performIdentifierAction(R.id.home, 0));
            assertTrue(activity.isFinishing());

            // A fresh screen is needed because the first one is already finishing. Its toolbar
            // navigation button is found as an ImageButton child, and clicking it must also finish
            // the screen.
            Activity other = open(screen, 0);
            Toolbar otherToolbar = other.findViewById(R.id.toolbar);
            for (int i = 0; i < otherToolbar.getChildCount(); i++) {
                if (otherToolbar.getChildAt(i) instanceof ImageButton) {
                    otherToolbar.getChildAt(i).performClick();
                }
            }
            assertTrue(other.isFinishing());
        }
    }

    /** One two-finger gesture on the activity, the fingers moving apart from one span to the next. */
    private static void pinch(Activity activity, float... spans) {
        // All events share one down time, and later events are spaced 10 ms apart so the moves
        // arrive in time order.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1, spans[0]));
        // Pointer index 1 is shifted into the action's pointer-index bits to mark the second
        // finger as the one going down; POINTER_UP below marks its lift the same way.
        activity.onTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[0]));
        for (int i = 1; i < spans.length; i++) {
            activity.onTouchEvent(touch(t + 10 * i, MotionEvent.ACTION_MOVE, 2, spans[i]));
        }
        float last = spans[spans.length - 1];
        activity.onTouchEvent(touch(t + 10 * spans.length, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, last));
        activity.onTouchEvent(touch(t + 10 * spans.length, MotionEvent.ACTION_UP, 1, last));
    }

    /**
     * Places fingers on one line at y 200, with finger 0 at x 100 and finger 1 at x 100 + span, so
     * their distance equals span. For example, span 400 puts them at x 100 and x 500.
     */
    private static MotionEvent touch(long time, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * span;
            coords[i].y = 200;
        }
        // The trailing arguments give zero meta and button state, x and y precision of 1, and zero
        // device id, edge flags, source and flags.
        return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomScalesTheShownPageWithinBounds() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen, 3);
            ImageView april = shownPage((ViewPager) activity.findViewById(R.id.pager));
            // The expected scales take the span at the first move as the base and multiply across
            // gestures: 800/400 gives 2, then 2 × 600/400 gives 3.
            pinch(activity, 200, 400, 800);
            assertEquals(2f, april.getScaleX(), 0.01f);
            pinch(activity, 200, 400, 600);
            assertEquals(3f, april.getScaleX(), 0.01f);
            assertEquals(3f, april.getScaleY(), 0.01f);
            // 3 × 2000/400 would reach 15, so the test expects the upper bound of 10.
            pinch(activity, 200, 400, 2000);
            assertEquals(10f, april.getScaleX(), 0.01f);
            // Fingers closing shrink the page: 10 × 200/30000 ≈ 0.067 falls below the lower bound,
            // so the test expects 0.1.
            pinch(activity, 40000, 30000, 200);
            assertEquals(0.1f, april.getScaleX(), 0.001f);
        }
    }
}

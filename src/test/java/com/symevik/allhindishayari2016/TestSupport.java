/*
 * Runs the app under Robolectric against StatusApiServer and drives it from screen to screen. The
 * static block starts that server once per JVM, before any subclass test runs. The helpers chain:
 * a click records a started intent, next(activity) takes that intent, start(intent) builds its
 * activity, and waitFor pumps the main looper until asynchronous replies have changed the screen.
 * tearDown resets the shared Utility dialog and the static interstitial flag so that one test
 * cannot leak state into the next.
 */
package com.symevik.allhindishayari2016;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.symevik.allhindishayari2016.VideoStatus.VideoCategoryActivity;

import com.symevik.allhindishayari2016.config.Utility;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import statusapi.StatusApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, with the status API stub up, and follows it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    static {
        // start() returns at once if the server is already up, so loading this class again does no
        // harm; a failed bind becomes an IllegalStateException, which fails class initialization
        // and so every test in the class.
        try {
            StatusApiServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A progress dialog left open would outlive this test's window; a loaded ad, the test. */
    @After
    public void tearDown() {
        Utility.getInstance().progressDialogDismiss();
        InterstitialAd.setLoadedForTest(false);
    }

    /** The launcher activity of the manifest. */
    public static <T extends Activity> T launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the intent's activity, its extras parcelled as between two processes. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start rather than from the
        // end of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            // The activity class comes from the copy's component, so the intent must be explicit;
            // a null component gives a NullPointerException. setup() takes the activity through
            // create, start, resume and visible.
            return Robolectric.buildActivity((Class<T>) Class.forName(copy.getComponent().getClassName()), copy).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure rather than a checked exception that
            // callers must handle.
            throw new AssertionError(e);
        }
    }

    public static RecyclerView list(Activity activity) {
        // Gives null if the activity's layout has no view with this id.
        return activity.findViewById(R.id.recyclerView);
    }

    /** The launcher's video status button, once the categories have arrived. */
    public static VideoCategoryActivity openVideoStatus() {
        MainActivity launcher = launch();
        launcher.findViewById(R.id.videoStatus).performClick();
        // The click only records the intent; start builds the categories screen from it.
        final VideoCategoryActivity categories = start(next(launcher));
        waitFor(() -> list(categories).getAdapter() != null);
        return categories;
    }

    /** The intent that a tap on the first video category ("Love", 12 videos) sends. */
    public static Intent tapFirstVideoCategory() {
        final VideoCategoryActivity categories = openVideoStatus();
        click(list(categories), 0);
        // peek leaves the intent queued, so next below can still take it.
        waitFor(() -> shadowOf(categories).peekNextStartedActivity() != null);
        return next(categories);
    }

    public static Intent next(Activity activity) {
        // This call removes the intent from the shadow's queue, so a second call returns the
        // following intent or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static void click(RecyclerView recyclerView, int position) {
        // Runs pending main-looper work so that the rows are laid out; otherwise the view holder
        // can be null and the click throws.
        shadowOf(getMainLooper()).runToEndOfTasks();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs the main looper until the condition holds, for up to 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so a condition that already holds returns
        // without idling. Polling every 20 ms gives about 500 checks before the 10-second
        // deadline.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Running the posted main-thread tasks delivers replies from background threads, which
            // would otherwise never arrive.
            shadowOf(getMainLooper()).idle();
        }
    }
}

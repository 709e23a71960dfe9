/*
 * Robolectric tests that drive the app's screens as a user would: they launch the start page
 * through the launcher intent, click buttons, press back, swipe the gallery and check which
 * activity each action started. Started intents are read from the shadow activity's queue in start
 * order. Network state is switched through the ConnectivityManager shadow, which the AppStatus
 * check reads.
 */
package com.valvator.valentnedaylwpashwni.lvnyas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /** Starts the start page the way the launcher does: from the manifest's MAIN/LAUNCHER intent. */
    private static MMT_Start_Page launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MMT_Start_Page.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // layout and listeners from onCreate exist before the test touches them.
        return Robolectric.buildActivity(MMT_Start_Page.class, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // activities in order. When nothing was started it returns null, and the next line then
        // throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchShowsAppWallWhenOnline() throws Exception {
        MMT_Start_Page page = launch();
        LinearLayout wall = page.findViewById(R.id.recyclerView_layout);
        assertEquals(View.VISIBLE, wall.getVisibility());
        assertSame(page.strip_ad, wall.getChildAt(0));

        // The README's start command: the start page's screen, saved as a PNG.
        View screen = page.getWindow().getDecorView();
        // The decor view's size comes from the layout pass that setup() ran, and NATIVE graphics
        // mode makes draw produce real pixels. The target folder must exist relative to the
        // working directory, or FileOutputStream throws.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start_page.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launchHidesAppWallWhenOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, AppStatus.isOnline returns false, so the start page hides its
        // wall layout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MMT_Start_Page page = launch();
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView_layout).getVisibility());
    }

    @Test
    public void startOpensHomePage() {
        MMT_Start_Page page = launch();
        page.findViewById(R.id.start).performClick();
        nextStarted(page, MMT_HomePage.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void backOnStartPageOpensAboutPage() {
        MMT_Start_Page page = launch();
        page.onBackPressed();
        Intent next = nextStarted(page, MMT_AboutPage.class);
        assertTrue(page.isFinishing());

        MMT_AboutPage about = Robolectric.buildActivity(MMT_AboutPage.class, next).setup().get();
        View content = about.findViewById(android.R.id.content);
        ArrayList<View> shown = new ArrayList<>();
        // Both searches append to the same list. FIND_VIEWS_WITH_TEXT matches views whose text
        // contains the string, ignoring case, so the count of 2 also fails if either text turns up
        // in a second view.
        content.findViewsWithText(shown, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        content.findViewsWithText(shown, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size());
    }

    @Test
    public void homePageOpensPreviewsPrivacyAndWallpaperChooser() {
        MMT_HomePage home = Robolectric.buildActivity(MMT_HomePage.class).setup().get();
        home.findViewById(R.id.previews).performClick();
        nextStarted(home, MMT_Previews.class);
        home.findViewById(R.id.privacy_policy).performClick();
        nextStarted(home, MMT_PrivacyPolicy.class);
        home.findViewById(R.id.set_wallpaper).performClick();
        // The chooser intent names an action, not a component, so nextStarted, which reads
        // getComponent, cannot be used here.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(home, MMT_LWPService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * Sends a press at fromX and a release at toX 10 ms later on the same row, with no moves in
     * between. Per the asserts below, 200 to 50 goes forward one picture and 50 to 200 goes back
     * one.
     */
    private static void swipe(Activity activity, float fromX, float toX) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static int shownImage(MMT_Previews previews) {
        // The shadow records the resource id the background drawable was loaded from, which lets
        // the tests compare it with R.drawable ids.
        return shadowOf(previews.imageView.getBackground()).getCreatedFromResId();
    }

    @Test
    public void previewsSwipeBetweenImagesAndBackReturnsHome() {
        MMT_Previews previews = Robolectric.buildActivity(MMT_Previews.class).setup().get();
        assertEquals(R.drawable.frame_1, shownImage(previews));
        swipe(previews, 200, 50);
        assertEquals(R.drawable.frame_2, shownImage(previews));
        swipe(previews, 50, 200);
        assertEquals(R.drawable.frame_1, shownImage(previews));
        previews.onBackPressed();
        assertTrue(previews.isFinishing());
        nextStarted(previews, MMT_HomePage.class);
    }

    @Test
    public void previewsStayAtEitherEndWithToast() {
        MMT_Previews previews = Robolectric.buildActivity(MMT_Previews.class).setup().get();
        // Trace: at frame_1 a backward swipe stays put and shows the toast. The first forward
        // swipe reaches frame_2, and the second stays there with a second toast, so frame_2 is the
        // last picture.
        swipe(previews, 50, 200);
        assertEquals(R.drawable.frame_1, shownImage(previews));
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        swipe(previews, 200, 50);
        swipe(previews, 200, 50);
        assertEquals(R.drawable.frame_2, shownImage(previews));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void privacyPolicyLoadsPolicyAndBackReturnsHome() {
        MMT_PrivacyPolicy privacy = Robolectric.buildActivity(MMT_PrivacyPolicy.class).setup().get();
        // The shadow WebView keeps the last URL passed to loadUrl, so this checks the address the
        // policy screen loaded during setup.
        assertEquals("https://policy.example/privacy", shadowOf(privacy.webView).getLastLoadedUrl());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        nextStarted(privacy, MMT_HomePage.class);
    }
}

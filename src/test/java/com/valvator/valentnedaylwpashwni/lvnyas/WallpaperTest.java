/*
 * Robolectric tests that check the live wallpaper engine by the pixels it draws. The host's
 * surface is replaced by a proxy whose lockCanvas always returns a canvas on the 8x8 screen
 * bitmap. idleFor advances the paused main looper's clock so that the engine's posted redraws run
 * on demand, and assertShows compares the screen's centre with the expected frame drawable.
 */
package com.valvator.valentnedaylwpashwni.lvnyas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private MMT_LWPService service;
    private MMT_LWPService.WallpaperLive_Cls engine;
    private final Bitmap screen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        service = Robolectric.setupService(MMT_LWPService.class);
        // The surface is the wallpaper host's part: here each lockCanvas draws onto screen.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // The engine is an inner class, so it is built from the service instance. Overriding
        // getSurfaceHolder sends every draw to the proxy instead of a real surface.
        engine = service.new WallpaperLive_Cls() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertShows(int frame) throws Exception {
        int id = R.drawable.class.getField("frame_" + frame).getInt(null);
        int colour = BitmapFactory.decodeResource(service.getResources(), id).getPixel(0, 0);
        // The check relies on each frame's top-left colour also appearing at the centre of the
        // drawn screen and differing from the colours of the other frames.
        assertEquals("frame_" + frame, colour, screen.getPixel(4, 4));
    }

    @Test
    public void drawsIdleFrameAndPlaysTapAnimation() throws Exception {
        engine.onCreate(engine.getSurfaceHolder());
        // The host delivers touches to the wallpaper window only when it is not FLAG_NOT_TOUCHABLE.
        int windowFlags = ReflectionHelpers.getField(engine, "mWindowFlags");
        assertTrue((windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        engine.onVisibilityChanged(true);
        idleFor(0);
        assertShows(1);

        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, 4, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 4, 4, 0));
        // Clearing the bitmap makes each following assertShows prove a fresh draw rather than
        // pixels left from earlier.
        screen.eraseColor(0);
        // The tick at 200 ms redraws frame_1; the tap is confirmed once the double-tap timeout passes.
        idleFor(300);
        assertShows(1);
        // After the tap, the animation steps one frame per 200 ms tick from frame_3 to frame_16,
        // then shows frame_2 and returns to the idle frame_1.
        for (int frame = 3; frame <= 16; frame++) {
            idleFor(200);
            assertShows(frame);
        }
        idleFor(200);
        assertShows(2);
        idleFor(200);
        assertShows(1);
    }

    @Test
    public void stopsDrawingWhenHiddenOrDestroyed() throws Exception {
        engine.onVisibilityChanged(true);
        idleFor(0);
        // Once the wallpaper is hidden, a second of looper time must draw nothing, so no tick may
        // still be posted.
        engine.onVisibilityChanged(false);
        screen.eraseColor(0);
        idleFor(1000);
        assertEquals(0, screen.getPixel(4, 4));

        engine.onVisibilityChanged(true);
        idleFor(0);
        assertShows(1);
        // Destroying the surface must stop the ticks just as hiding does.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        screen.eraseColor(0);
        idleFor(1000);
        assertEquals(0, screen.getPixel(4, 4));
    }
}

package com.valvator.valentnedaylwpashwni.lvnyas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Live wallpaper service that also serves as the gesture listener for its engines. Only a
 * confirmed single tap does anything: it starts a one-shot frame animation.
 */
public class MMT_LWPService extends WallpaperService implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private GestureDetectorCompat gestureDetectorCompat;
    MediaPlayer mediaPlayer;
    int imgplayer;
    /**
     * 0 shows the idle frame. 1 plays the tap animation until livedraw sets it back to 0. It lives
     * on the service, so every engine of this service shares it.
     */
    int frameTouch;
    int frameCount=0;
    /**
     * Tick counter of the tap animation. It counts 1 to 14 while the animation plays and is reset
     * to 0 on tick 15.
     */
    int frameCount1=0;
    int frameWidth, frameHeight;
    Rect drawRect;
    Canvas canvas=null;
    Bitmap frameBitmap;

    public MMT_LWPService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here, before any engine exists, because each engine's onTouchEvent forwards to it.
        gestureDetectorCompat = new GestureDetectorCompat(this,
                this);
        // With a double-tap listener set, onSingleTapConfirmed fires only after the double-tap
        // timeout passes without a second tap.
        gestureDetectorCompat.setOnDoubleTapListener(this);
    }

    @Override
    public Engine onCreateEngine() {
        return new MMT_LWPService.WallpaperLive_Cls();
    }

    class WallpaperLive_Cls extends Engine {

        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            public void run() {
                livedraw();
            }
        };
        private boolean visible = true;

        public WallpaperLive_Cls() {

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            // Posting starts the draw loop at once. Removing the callback stops it while hidden.
            this.visible = visible;

            if (visible) {
                handler.post(runnable);
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible keeps livedraw from scheduling itself again after the surface is
            // gone.
            this.visible = false;
            handler.removeCallbacks(runnable);

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touches go to the service-level detector. Only a confirmed single tap changes state.
            gestureDetectorCompat.onTouchEvent(event);
        }

        /**
         * Draws one frame and, while visible, schedules the next one 200 ms later. The tap
         * animation shows frame_3 to frame_16 on ticks 1 to 14, then frame_2 on the tick that
         * resets. That is 15 ticks, about 3 s, before frame_1 returns.
         */
        public void livedraw() {
            final SurfaceHolder holder = getSurfaceHolder();
            try {
                // lockCanvas can return null. In that case nothing is drawn or posted, but the
                // loop is still rescheduled below.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    frameHeight=canvas.getHeight();
                    frameWidth=canvas.getWidth();
                    // Rebuilt every tick from the canvas size, so each bitmap is stretched over
                    // the whole surface even after a size change.
                    drawRect = new Rect(0, 0, frameWidth, frameHeight);

                    if(frameTouch == 0)
                    {
                        frameCount++;
                        // frameCount is reset to 0 on every tick, so the idle state redraws
                        // frame_1 each time.
                        if(frameCount >= 1)
                        {
                            frameCount=0;
                        }
                        if(frameCount >= 0 && frameCount < 1)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_1);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            // Recycled right after drawing, so only one decoded frame is held at a
                            // time. frameBitmap must not be used after this.
                            frameBitmap.recycle();
                        }
                    }else if(frameTouch == 1)
                    {
                        frameCount1++;
                        // Tick 15 ends the animation: counter and state return to 0, and frame_2
                        // is still drawn for this tick below.
                        if(frameCount1 >= 15)
                        {
                            frameCount1=0;
                            frameTouch=0;
                        }
                        if(frameCount1 >= 0 && frameCount1 < 1)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_2);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 1 && frameCount1 < 2)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_3);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 2 && frameCount1 < 3)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_4);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 3 && frameCount1 < 4)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_5);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 4 && frameCount1 < 5)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_6);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 5 && frameCount1 < 6)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_7);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 6 && frameCount1 < 7)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_8);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 7 && frameCount1 < 8)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_9);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 8 && frameCount1 < 9)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_10);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 9 && frameCount1 < 10)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_11);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 10 && frameCount1 < 11)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_12);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 11 && frameCount1 < 12)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_13);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 12 && frameCount1 < 13)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_14);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 13 && frameCount1 < 14)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_15);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }else if(frameCount1 >= 14 && frameCount1 < 15)
                        {
                            frameBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.frame_16);
                            canvas.drawBitmap(frameBitmap,null,drawRect,null);
                            frameBitmap.recycle();
                        }
                    }
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Any pending post is dropped first. Otherwise the loop and onVisibilityChanged could
            // leave two runnables queued and double the frame rate.
            handler.removeCallbacks(runnable);
            if (visible) {
                handler.postDelayed(runnable, 200);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {

        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Setting 1 again during a running animation does not restart it, because frameCount1
        // keeps counting.
        frameTouch=1;
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
}

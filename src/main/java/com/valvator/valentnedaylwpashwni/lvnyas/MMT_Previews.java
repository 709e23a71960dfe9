package com.valvator.valentnedaylwpashwni.lvnyas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

public class MMT_Previews extends AppCompatActivity {
    ImageView imageView;
    ImageSwitcher imageSwitcher;
    float touchDownX;

    /**
     * Images in display order. imagePosition stays within 0..lastIndex, the last valid index.
     */
    int[] previewImages = {
            R.drawable.frame_1,
            R.drawable.frame_2,
    };
    int lastIndex = previewImages.length - 1;
    /**
     * Index into previewImages of the image currently set on imageView.
     */
    int imagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__previews);
        imageView = findViewById(R.id.img);
        imageSwitcher = findViewById(R.id.poswi);
        imageView.setBackgroundResource(previewImages[imagePosition]);
    }
    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start x of the gesture, compared with the x at ACTION_UP.
                touchDownX = touchEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                // An equal x, such as a plain tap, falls into the previous-image branch.
                // Swipe left shows the next image, otherwise the previous one
                if (touchDownX > touchEvent.getX()) {
                    if (imagePosition < lastIndex) {
                        imageSwitcher.showNext();
                        imagePosition++;
                        imageView.setBackgroundResource(previewImages[imagePosition]);
                    }else {
                        // At either end the index stays put and only a toast is shown.
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                }else {
                    if (imagePosition > 0) {

                        imageSwitcher.showPrevious();
                        imagePosition--;
                        imageView.setBackgroundResource(previewImages[imagePosition]);
                    }else {
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            break;
            default:
                break;
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen. The home page is then brought forward, reusing an existing
        // instance (CLEAR_TOP with SINGLE_TOP) rather than stacking a new one.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MMT_HomePage.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

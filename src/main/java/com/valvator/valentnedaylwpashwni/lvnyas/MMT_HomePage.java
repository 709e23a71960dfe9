/*
 * Serves as the hub screen: three click listeners set in onCreate open the preview gallery, the
 * privacy policy, or the system live-wallpaper chooser. The first two start this app's own
 * activities, and the third passes MMT_LWPService's component name to the wallpaper manager's
 * chooser action.
 */
package com.valvator.valentnedaylwpashwni.lvnyas;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MMT_HomePage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        findViewById(R.id.previews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP means that if an MMT_Previews instance already sits in
                // the task, the activities above it are closed and that instance gets the intent
                // through onNewIntent, so no second copy is created.
                startActivity(new Intent(getApplicationContext(), MMT_Previews.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MMT_PrivacyPolicy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The system's live-wallpaper chooser, opened on this app's wallpaper service.
                startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), MMT_LWPService.class)));
            }
        });
    }
}

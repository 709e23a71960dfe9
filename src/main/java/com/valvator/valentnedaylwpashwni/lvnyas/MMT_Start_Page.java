package com.valvator.valentnedaylwpashwni.lvnyas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class MMT_Start_Page extends Activity {
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    LinearLayout layout_ad, strip_ad;
    RelativeLayout onlinelayout;
    Utility utils = new Utility();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);
        fullPageAd();
        onlinelayout = findViewById(R.id.onlinelayout);
        showAppwall();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MMT_HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Finished so that back from the home page does not return here.
                finish();
            }
        });

    }

    private void fullPageAd() {

    }

    private void showAppwall() {
        // The app wall is set up only when online. When offline, its container is hidden instead.
        if (AppStatus.getInstance(this).isOnline()) {
            mobmatrixAppWall.MobMatrixStartAppWall(this, utils.MyPackageName(this));
            layout_ad = findViewById(R.id.recyclerView_layout);

            // The app wall supplies its own layout, which is inserted into the recyclerView_layout
            // container.
            strip_ad = mobmatrixAppWall.layout_recycle(this);

            layout_ad.addView(strip_ad);


        } else {
            // GONE rather than INVISIBLE, so the empty container takes no space.
            findViewById(R.id.recyclerView_layout).setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back leads to the about page rather than leaving the app, and this page is finished
        // either way.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MMT_AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

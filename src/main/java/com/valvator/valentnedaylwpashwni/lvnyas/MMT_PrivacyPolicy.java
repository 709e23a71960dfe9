package com.valvator.valentnedaylwpashwni.lvnyas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class MMT_PrivacyPolicy  extends AppCompatActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo__privacy);

        webView=findViewById(R.id.privphoto);
        // The page opens inside this activity's WebView with default settings.
        webView.loadUrl("https://policy.example/privacy");

    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and returns to the existing home page instead of whatever was
        // below.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MMT_HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

/*
 * Shows the static about screen from the activity_about layout and does nothing else.
 */
package com.valvator.valentnedaylwpashwni.lvnyas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MMT_AboutPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}

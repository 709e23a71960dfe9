// Stand-in for the MobMatrix app-wall SDK, an ad / cross-promotion service that no registry serves.
// It fetches nothing: its layout holds one line naming the package that the wall was started for.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MobMatrixAppWall {
    private String packageName;

    public void MobMatrixStartAppWall(Activity activity, String packageName) {
        this.packageName = packageName;
    }

    public LinearLayout layout_recycle(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setText(packageName);
        layout.addView(text);
        return layout;
    }
}

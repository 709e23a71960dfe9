/*
 * Returns the package name of the Context it is given, through an instance method.
 */
package com.valvator.valentnedaylwpashwni.lvnyas;

import android.content.Context;

public class Utility {
    public String MyPackageName(Context context) {
        return context.getPackageName();
    }
}

// Stand-in for the maker's licence and billing library (not served anywhere). Every licence check
// refuses, so the app is the free version; only a test's own call may make it report the full one.
package com.utils.buy;

import android.app.Activity;

public class UtilsBuy {

    private static boolean fullVersion;

    public static void checkLicenseAA(Activity activity) {
    }

    public static void checkLicenseBB(Activity activity) {
    }

    public static boolean isFullVersion() {
        return fullVersion;
    }

    /** For tests only. */
    public static void setFullVersionForTest(boolean full) {
        fullVersion = full;
    }
}

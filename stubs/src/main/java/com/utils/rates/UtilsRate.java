// Replacement for the maker's rate-prompt library (not served anywhere): counts the calls in the
// app's SharedPreferences and asks for a rating when the count reaches the given number.
package com.utils.rates;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class UtilsRate {

    public static void showRateByTimes(final Activity activity, String appName, int times) {
        SharedPreferences prefs = activity.getSharedPreferences("utils_rate", Activity.MODE_PRIVATE);
        int count = prefs.getInt("count", 0) + 1;
        prefs.edit().putInt("count", count).apply();
        if (count != times)
            return;
        new AlertDialog.Builder(activity)
                .setMessage("Do you enjoy " + appName + "? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}

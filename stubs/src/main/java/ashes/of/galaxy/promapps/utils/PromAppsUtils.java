// Stand-in for the maker's cross-promotion library (an ad service, not served anywhere). It promotes
// a short list of placeholder apps of its own and keeps which were opened in SharedPreferences.
package ashes.of.galaxy.promapps.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class PromAppsUtils {

    public interface ParserListener {
        String Troll();

        void parserFinish();
    }

    private static final String[] APPS = {"Promoted app 1", "Promoted app 2", "Promoted app 3"};

    public static void setAppType(Context context, int appType) {
    }

    public static void loadData(ParserListener listener) {
        listener.parserFinish();
    }

    public static int getUnclickCount(Context context) {
        return prefs(context).getBoolean("opened", false) ? 0 : APPS.length;
    }

    /** The placeholder apps have no icons to load. */
    public static void loadImage(Activity activity) {
    }

    public static void goPromAppsActivity(Activity activity) {
        prefs(activity).edit().putBoolean("opened", true).apply();
        new AlertDialog.Builder(activity).setTitle("More apps").setItems(APPS, null).show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("promapps", Context.MODE_PRIVATE);
    }
}

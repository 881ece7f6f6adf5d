/*
 * Robolectric tests that build the home screen anew for each check and look at its banner, play
 * button, search chooser, rate prompt and promoted-app badge. Successive builds within one test
 * share SharedPreferences, so one build can change what the next shows. The static full-version
 * flag and the JVM-wide default locale are restored after every test.
 */
package obnora.arcade.pspemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.utils.buy.UtilsBuy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void restore() {
        // The flag is static, so it outlives the activity; left true, it would hide the banner in
        // later tests.
        UtilsBuy.setFullVersionForTest(false);
        Locale.setDefault(Locale.US);
    }

    private static Activity home() {
        // setup() runs the whole start-up lifecycle, so the checks see the screen as it stands
        // after resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void freeVersionShowsBannerAndFullVersionHidesIt() {
        Activity free = home();
        // loadAd only sets text on the AdView, so non-empty text shows that the banner inside
        // adViewParent was loaded.
        AdView banner = (AdView) ((ViewGroup) free.findViewById(R.id.adViewParent)).getChildAt(0);
        assertTrue(banner.getText().length() > 0);

        UtilsBuy.setFullVersionForTest(true);
        Activity full = home();
        assertEquals(View.GONE, full.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void playStartsGameScreenUnderAnAd() {
        Activity activity = home();
        // Clears any dialog from start-up, so the dialog checked below is the one that the click
        // opened.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.playButton).performClick();
        assertEquals(P4SPActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void searchOpensGoogleOrBaiduByLocale() {
        String[] engines = {"http://www.google.com/", "http://www.baidu.com/"};
        Locale[] locales = {Locale.US, Locale.CHINA};
        // engines[i] pairs with locales[i]; UtilsCommon.isCN compares country codes, so CHINA
        // ("CN") expects the Baidu address.
        for (int i = 0; i < engines.length; i++) {
            Locale.setDefault(locales[i]);
            Activity activity = home();
            activity.findViewById(R.id.searchButton).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals("Search PSP Rom", chooser.getStringExtra(Intent.EXTRA_TITLE));
            // The chooser wraps the real view intent in EXTRA_INTENT; the search text must come at
            // the end of its URI.
            String uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
            assertTrue(uri, uri.startsWith(engines[i]));
            assertTrue(uri, uri.endsWith(activity.getString(R.string.search_rom_string)));
        }
    }

    @Test
    public void ratePromptShowsOnSecondStart() {
        // UtilsRate adds one to its count per call and prompts only when the count equals the
        // threshold, so no dialog here and one on the second build.
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rate).getMessage().toString().contains("PSP Emulator"));
    }

    @Test
    public void badgeCountsUnopenedPromotedAppsUntilOpened() {
        Activity activity = home();
        TextView badge = activity.findViewById(R.id.promapps_badgebtn_txt);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // "3" is the length of the promoted list, since the "opened" preference is not set yet.
        assertEquals("3", badge.getText().toString());
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.promapps_badgebtn).performClick();
        assertNotNull(ShadowAlertDialog.getLatestDialog());

        // The click stored "opened", so a fresh build reads 0 unopened apps and hides the badge.
        assertEquals(View.GONE, home().findViewById(R.id.promapps_badgebtn_txt).getVisibility());
    }
}

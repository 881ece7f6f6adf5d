/*
 * Robolectric tests of the consent screen: its default texts and buttons, which interstitial
 * follows a click, and how a served settings file changes texts and the No button. Each test that
 * needs settings writes the file with serve before building the screen, and restore deletes it
 * around every test. A test that serves nothing therefore sees a failed download and the defaults.
 */
package obnora.arcade.pspemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Locale;

/** Needs the settings-server stand-in (the README's test command starts it). */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The file the settings server answers with; settings.dir is a system property set for the
     * test run.
     */
    private static final File SETTINGS = new File(System.getProperty("settings.dir"),
            "wp-content/uploads/apps/ps2/xmlstructure.xml");
    /**
     * One layout entry with all six texts and forceExit 1. messageEn holds a backslash and "n",
     * not a line break, yet the English test expects a real newline on screen.
     */
    private static final String LAYOUT = "<layout><messageEn>Hello\\nthere</messageEn>"
            + "<messageEs>Hola</messageEs><buttonYesEn>OK</buttonYesEn><buttonYesEs>Vale</buttonYesEs>"
            + "<buttonNoEn>Nope</buttonNoEn><buttonNoEs>Nada</buttonNoEs><forceExit>1</forceExit></layout>";

    /**
     * Running before as well as after keeps a file left by an earlier run from changing this test.
     */
    @Before
    @After
    public void restore() {
        Locale.setDefault(Locale.US);
        SETTINGS.delete();
    }

    static void serve(String xml) throws Exception {
        SETTINGS.getParentFile().mkdirs();
        Files.writeString(SETTINGS.toPath(), xml);
    }

    private static Activity splash() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the button, checks which network's placeholder shows, closes it: true if MainActivity started. */
    private static boolean clickAndCloseAd(Activity activity, int button, String network) {
        activity.findViewById(button).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ad).getMessage().toString().startsWith(network));
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismiss listener comes as a queued message, so the looper must run it before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .equals(MainActivity.class.getName());
    }

    @Test
    public void launcherShowsConsentScreen() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof SplashScreen);
        assertEquals(activity.getString(R.string.eula_text), text(activity, R.id.eulaText));
        assertEquals("Yes", text(activity, R.id.yesButton));
        assertEquals("No", text(activity, R.id.noButton));
        assertTrue(((AdView) activity.findViewById(R.id.adView)).getText().length() > 0);
    }

    @Test
    public void yesShowsAppnextAdThenHomeScreen() {
        assertTrue(clickAndCloseAd(splash(), R.id.yesButton, "Appnext"));
    }

    @Test
    public void yesBeforeTheAdHasLoadedOpensHomeScreen() {
        // create() alone stops short of the later lifecycle steps; Yes is then expected to open
        // MainActivity directly, with no ad.
        Activity activity = Robolectric.buildActivity(SplashScreen.class).create().get();
        activity.findViewById(R.id.yesButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noWithoutForceExitBehavesAsYes() {
        assertTrue(clickAndCloseAd(splash(), R.id.noButton, "Appnext"));
    }

    @Test
    public void admobSettingShowsGoogleAd() throws Exception {
        // admob 1 with appnext 0 switches the interstitial to the Google one, whose message starts
        // with "Google".
        serve("<xmlstructure><adtype><admob>1</admob><appnext>0</appnext></adtype></xmlstructure>");
        assertTrue(clickAndCloseAd(splash(), R.id.yesButton, "Google"));
    }

    @Test
    public void forceExitMakesNoCloseTheScreen() throws Exception {
        serve("<xmlstructure>" + LAYOUT + "</xmlstructure>");
        Activity activity = splash();
        activity.findViewById(R.id.noButton).performClick();
        // With forceExit 1, No is expected to close the screen and show no ad.
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void servedTextsFollowTheDeviceLanguage() throws Exception {
        serve("<xmlstructure>" + LAYOUT + "</xmlstructure>");
        Activity english = splash();
        assertEquals("Hello\nthere", text(english, R.id.eulaText));
        assertEquals("OK", text(english, R.id.yesButton));
        assertEquals("Nope", text(english, R.id.noButton));

        // A Spanish locale selects the Es fields of the same entry.
        Locale.setDefault(new Locale("es", "ES"));
        Activity spanish = splash();
        assertEquals("Hola", text(spanish, R.id.eulaText));
        assertEquals("Vale", text(spanish, R.id.yesButton));
        assertEquals("Nada", text(spanish, R.id.noButton));
    }

    /** A FIFO without a writer stalls the server's answer until release opens it (or 10 s pass). */
    @Test
    public void stalledSettingsServerKeepsDefaultsWithinSeconds() throws Exception {
        SETTINGS.getParentFile().mkdirs();
        // Reading a FIFO blocks until a writer opens it, so the server cannot answer until release
        // runs.
        new ProcessBuilder("mkfifo", SETTINGS.getPath()).start().waitFor();
        Thread release = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt only cuts the sleep short; the pipe is still opened below so
                    // that the server's read ends.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                try {
                    Files.newOutputStream(SETTINGS.toPath(), StandardOpenOption.WRITE).close();
                } catch (Exception e) {
                }
            }
        };
        release.start();
        long start = System.currentTimeMillis();
        Activity activity = splash();
        long waited = System.currentTimeMillis() - start;
        // Ends the wait at once, so the blocked server finishes before the next test.
        release.interrupt();
        release.join();
        // A screen that waited for the server would take at least the 10 s sleep; the 2 s timeouts
        // in XmlStructure.read keep it well below.
        assertTrue("waited " + waited + " ms", waited < 10000);
        assertEquals(activity.getString(R.string.eula_text), text(activity, R.id.eulaText));
    }

    @Test
    public void missingBrokenOrAmbiguousSettingsKeepDefaults() throws Exception {
        // null serves nothing, the second file is cut off and fails to parse, and the third holds
        // two layout entries; each is expected to keep the default texts.
        String[] files = {null, "<xmlstructure><layout>", "<xmlstructure>" + LAYOUT + LAYOUT + "</xmlstructure>"};
        for (String xml : files) {
            if (xml != null)
                serve(xml);
            Activity activity = splash();
            assertEquals(activity.getString(R.string.eula_text), text(activity, R.id.eulaText));
            assertEquals("Yes", text(activity, R.id.yesButton));
            activity.findViewById(R.id.noButton).performClick();
            // Without usable settings forceExit does not apply, so No must leave the screen open.
            assertTrue(!activity.isFinishing());
        }
    }
}

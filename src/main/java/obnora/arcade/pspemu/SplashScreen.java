/*
 * Shows a splash screen with a message and Yes and No buttons. Their texts and behaviour come from
 * an XML configuration that readXmlStructure reads synchronously in onCreate, before the views are
 * filled. The config sets texts per language (Spanish for "es", English otherwise), a forceExit
 * flag and an admob flag, and a failed or unusual read leaves the field defaults. Yes, and No
 * unless forceExit is 1, shows an interstitial and opens MainActivity when it closes, or opens it
 * at once when no ad is loaded. AdMob is used when admob is 1 and Appnext otherwise. Both
 * interstitials are created at the end of onCreate, and the click handlers read them only later.
 */
package obnora.arcade.pspemu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Locale;

public class SplashScreen extends Activity {

    /**
     * The folder id is inserted into the configuration path built in readXmlStructure, so changing
     * it selects a different configuration file.
     */
    private String _folderId = "ps2";

    XmlStructure _xmlStructure;
    /**
     * Assigned unconditionally near the end of onCreate. The click handlers use it whenever admob
     * is not 1.
     */
    Interstitial interstitial_Ad = null;

    /**
     * All three keep -1 unless the ad and layout sections of the config are applied. With admob at
     * -1 the Appnext branch is taken, and with forceExit at -1 the No button acts like Yes.
     */
    private int forceExit = -1;
    private int admob = -1;
    private int appnext = -1;

    /**
     * An empty string means the text that the layout defines is kept. onCreate compares each value
     * with "" before calling setText.
     */
    private String messageEn = "";
    private String messageEs = "";

    private String buttonYesEn = "";
    private String buttonNoEn = "";

    private String buttonYesEs = "";
    private String buttonNoEs = "";

    /**
     * Holds the two-letter language code of the default Locale. Only "es" is treated differently
     * from everything else.
     */
    private String language;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * The single request is reused for the banner, the first AdMob interstitial load and every
     * reload after an AdMob ad closes.
     */
    private AdRequest mRequest;

    public SplashScreen() {
        Troll();
    }

    private String greetingPrefix;

    private String greetingSuffix;

    private int baseValue;

    private int bonusValue;

    private double lowerFactor;

    private double upperFactor;

    // Filler computation; callers discard the result.
    public String Troll() {
        greetingPrefix = "We Always ";
        greetingSuffix = "Win: ";
        baseValue = 1;
        bonusValue = 20000;
        lowerFactor = 4.5;
        upperFactor = 5.8;
        String s1 = greetingPrefix + greetingSuffix;
        int i = baseValue + bonusValue;
        double d = upperFactor - lowerFactor;
        double d1 = i + d;
        String s2 = "" + d1;
        return s1 + s2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and the text and button ids come from com.gotleep.ps2emulator.R, while the
        // banner id at mAdView is looked up through this package's R.
        setContentView(com.gotleep.ps2emulator.R.layout.splash_screen);

        // The thread policy is relaxed before readXmlStructure, which does its read on the main
        // thread within onCreate.
        setStricMode();

        language = Locale.getDefault().getLanguage();

        // This call must come before the text setup and the listeners, because it fills the
        // message and button strings. It also sets the admob and forceExit flags that the click
        // handlers check when a button is tapped.
        readXmlStructure();

        // The config writes line breaks as a backslash followed by n, and replace turns each of
        // these into a real newline. For example, "Hi\\nThere" becomes two lines.
        messageEn = messageEn.replace("\\n", "\n");
        messageEs = messageEs.replace("\\n", "\n");

        TextView eulaText = findViewById(com.gotleep.ps2emulator.R.id.eulaText);
        // There is no fallback between languages. With language "es" and an empty messageEs, the
        // layout text stays even when messageEn is set, and any other language uses only
        // messageEn.
        if (language.equals("es") && !messageEs.equals("")) {
            eulaText.setText(messageEs);
        } else if (!language.equals("es") && !messageEn.equals("")) {
            eulaText.setText(messageEn);
        }

        // The Yes label follows the same rule as the message: Spanish only for "es", and the
        // layout text is kept when the chosen string is empty.
        Button yesButton = findViewById(com.gotleep.ps2emulator.R.id.yesButton);
        if (language.equals("es") && !buttonYesEs.equals("")) {
            yesButton.setText(buttonYesEs);
        } else if (!language.equals("es") && !buttonYesEn.equals("")) {
            yesButton.setText(buttonYesEn);
        }

        yesButton.setOnClickListener(new View.OnClickListener() {

            private String greetingPrefix;

            private String greetingSuffix;

            private int baseValue;

            private int bonusValue;

            private double lowerFactor;

            private double upperFactor;

            {
                Troll();
            }

            public String Troll() {
                greetingPrefix = "We Always ";
                greetingSuffix = "Win: ";
                baseValue = 1;
                bonusValue = 20000;
                lowerFactor = 4.5;
                upperFactor = 5.8;
                String s1 = greetingPrefix + greetingSuffix;
                int i = baseValue + bonusValue;
                double d = upperFactor - lowerFactor;
                double d1 = i + d;
                String s2 = "" + d1;
                return s1 + s2;
            }

            @Override
            public void onClick(View v) {
                // The flag is read at click time, so it reflects whatever readXmlStructure
                // applied. When admob is 1, mInterstitialAd was created at the end of onCreate.
                if (admob == 1) {
                    // MainActivity is started from the close callback, or at once by a click while
                    // no ad is loaded. The listener is attached after show(), and a later click
                    // replaces it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    }
                    mInterstitialAd.setAdListener(new AdListener() {

                        private String greetingPrefix;

                        private String greetingSuffix;

                        private int baseValue;

                        private int bonusValue;

                        private double lowerFactor;

                        private double upperFactor;

                        {
                            Troll();
                        }

                        public String Troll() {
                            greetingPrefix = "We Always ";
                            greetingSuffix = "Win: ";
                            baseValue = 1;
                            bonusValue = 20000;
                            lowerFactor = 4.5;
                            upperFactor = 5.8;
                            String s1 = greetingPrefix + greetingSuffix;
                            int i = baseValue + bonusValue;
                            double d = upperFactor - lowerFactor;
                            double d1 = i + d;
                            String s2 = "" + d1;
                            return s1 + s2;
                        }

                        @Override
                        public void onAdClosed() {
                            // The next ad is loaded again with the shared request before
                            // MainActivity opens, so a later tap on Yes or No can show a fresh ad.
                            mInterstitialAd.loadAd(mRequest);
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                            Troll();
                        }
                    });
                } else {
                    // This Appnext branch also runs when the config never set admob, because any
                    // value other than 1 lands here.
                    if (interstitial_Ad.isAdLoaded()) {
                        interstitial_Ad.showAd();
                    } else {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    }
                    interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {

                        private String greetingPrefix;

                        private String greetingSuffix;

                        private int baseValue;

                        private int bonusValue;

                        private double lowerFactor;

                        private double upperFactor;

                        {
                            Troll();
                        }

                        public String Troll() {
                            greetingPrefix = "We Always ";
                            greetingSuffix = "Win: ";
                            baseValue = 1;
                            bonusValue = 20000;
                            lowerFactor = 4.5;
                            upperFactor = 5.8;
                            String s1 = greetingPrefix + greetingSuffix;
                            int i = baseValue + bonusValue;
                            double d = upperFactor - lowerFactor;
                            double d1 = i + d;
                            String s2 = "" + d1;
                            return s1 + s2;
                        }

                        @Override
                        public void onAdClosed() {
                            // The Appnext ad is reloaded before MainActivity opens, so a later tap
                            // finds a new ad if one has loaded by then.
                            interstitial_Ad.loadAd();
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                            Troll();
                        }
                    });
                }
                Troll();
            }
        });

        Button noButton = findViewById(com.gotleep.ps2emulator.R.id.noButton);
        // The No label uses the same language and empty-string rule as Yes.
        if (language.equals("es") && !buttonNoEs.equals("")) {
            noButton.setText(buttonNoEs);
        } else if (!language.equals("es") && !buttonNoEn.equals("")) {
            noButton.setText(buttonNoEn);
        }

        noButton.setOnClickListener(new View.OnClickListener() {

            private String greetingPrefix;

            private String greetingSuffix;

            private int baseValue;

            private int bonusValue;

            private double lowerFactor;

            private double upperFactor;

            {
                Troll();
            }

            public String Troll() {
                greetingPrefix = "We Always ";
                greetingSuffix = "Win: ";
                baseValue = 1;
                bonusValue = 20000;
                lowerFactor = 4.5;
                upperFactor = 5.8;
                String s1 = greetingPrefix + greetingSuffix;
                int i = baseValue + bonusValue;
                double d = upperFactor - lowerFactor;
                double d1 = i + d;
                String s2 = "" + d1;
                return s1 + s2;
            }

            @Override
            public void onClick(View v) {
                // forceExit == 1 makes No close the splash. Otherwise No behaves exactly like Yes
                // and reaches MainActivity after an ad, or at once when none is loaded.
                if (forceExit == 1) {
                    // Only this activity is finished; no ad is shown and MainActivity is not
                    // started.
                    finish();
                } else {
                    if (admob == 1) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        }
                        mInterstitialAd.setAdListener(new AdListener() {

                            private String greetingPrefix;

                            private String greetingSuffix;

                            private int baseValue;

                            private int bonusValue;

                            private double lowerFactor;

                            private double upperFactor;

                            {
                                Troll();
                            }

                            public String Troll() {
                                greetingPrefix = "We Always ";
                                greetingSuffix = "Win: ";
                                baseValue = 1;
                                bonusValue = 20000;
                                lowerFactor = 4.5;
                                upperFactor = 5.8;
                                String s1 = greetingPrefix + greetingSuffix;
                                int i = baseValue + bonusValue;
                                double d = upperFactor - lowerFactor;
                                double d1 = i + d;
                                String s2 = "" + d1;
                                return s1 + s2;
                            }

                            @Override
                            public void onAdClosed() {
                                mInterstitialAd.loadAd(mRequest);
                                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                                Troll();
                            }
                        });
                    } else {
                        if (interstitial_Ad.isAdLoaded()) {
                            interstitial_Ad.showAd();
                        } else {
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        }
                        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {

                            private String greetingPrefix;

                            private String greetingSuffix;

                            private int baseValue;

                            private int bonusValue;

                            private double lowerFactor;

                            private double upperFactor;

                            {
                                Troll();
                            }

                            public String Troll() {
                                greetingPrefix = "We Always ";
                                greetingSuffix = "Win: ";
                                baseValue = 1;
                                bonusValue = 20000;
                                lowerFactor = 4.5;
                                upperFactor = 5.8;
                                String s1 = greetingPrefix + greetingSuffix;
                                int i = baseValue + bonusValue;
                                double d = upperFactor - lowerFactor;
                                double d1 = i + d;
                                String s2 = "" + d1;
                                return s1 + s2;
                            }

                            @Override
                            public void onAdClosed() {
                                interstitial_Ad.loadAd();
                                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                                Troll();
                            }
                        });
                    }
                }
                Troll();
            }
        });

        // The banner is loaded on every launch, whatever the config says, using the same request
        // later used for the AdMob interstitial.
        mAdView = findViewById(R.id.adView);
        mRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mRequest);

        // The AdMob interstitial exists only when admob is 1. That is the only case in which the
        // handlers call mInterstitialAd, so the other branch never touches it.
        if (admob == 1) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(mRequest);
        }
        // The Appnext interstitial is created and starts loading even when admob is 1, in which
        // case the handlers never show it.
        interstitial_Ad = new Interstitial(this, "00000000-0000-0000-0000-000000000000");
        interstitial_Ad.loadAd();
        Troll();
    }

    public void readXmlStructure() {
        // The parser object is created on the first call and reused on later ones.
        if (_xmlStructure == null) {
            _xmlStructure = new XmlStructure();
        }

        // The path is fixed apart from _folderId.
        String ruta = "https://config.example/wp-content/uploads/apps/" + _folderId + "/xmlstructure.xml";

        try {
            // When read returns false, every text field and flag keeps its default.
            if (_xmlStructure.read(this, ruta)) {
                List<XmlStructure.XmlInfo> xml_layouts = _xmlStructure.layoutTypes();
                List<XmlStructure.XmlInfo> xml_adtypes = _xmlStructure.adTypes();
                // Each section is applied only when its list has exactly one entry. With zero or
                // two layout entries, the texts stay empty and forceExit stays -1, independently
                // of whether the ad section was applied.
                if (xml_layouts != null && xml_layouts.size() == 1) {
                    XmlStructure.XmlInfo layouts = xml_layouts.get(0);
                    messageEn = layouts.messageEn;
                    messageEs = layouts.messageEs;
                    buttonYesEn = layouts.buttonYesEn;
                    buttonYesEs = layouts.buttonYesEs;
                    buttonNoEn = layouts.buttonNoEn;
                    buttonNoEs = layouts.buttonNoEs;
                    forceExit = layouts.forceExit;
                }
                if (xml_adtypes != null && xml_adtypes.size() == 1) {
                    XmlStructure.XmlInfo adtypes = xml_adtypes.get(0);
                    admob = adtypes.admob;
                    // appnext is stored here, but onCreate and the handlers decide between the two
                    // ad providers on admob alone.
                    appnext = adtypes.appnext;
                }
            }
        } catch (Exception ex) {
            // Any exception is printed and swallowed, so onCreate goes on with whatever values
            // were assigned before the failure and the defaults for the rest.
            ex.printStackTrace();
        }
        Troll();
    }

    // Permits the configuration download to run on the main thread.
    public void setStricMode() {
        // The policy is replaced only above GINGERBREAD. permitAll lifts every thread-policy check
        // for the calling thread, which here is the main thread.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Troll();
    }
}

/*
 * Runs the main menu, which starts the emulator screen, opens a web search for game images and
 * shows a badge for promoted apps. onCreate runs the license checks first, then inflates the
 * layout and wires the badge. It then shows a banner or hides the ad view depending on
 * UtilsBuy.isFullVersion(), and attaches the play and search click handlers. Play starts
 * P4SPActivity and, for non-full versions, also shows an interstitial on top of it. The badge
 * number is set only after PromAppsUtils reports that its data has been parsed, and that update is
 * posted to the UI thread.
 */
package obnora.arcade.pspemu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ashes.of.galaxy.promapps.utils.PromAppsUtils;

import com.utils.adss.InterstitialAdListener;
import com.utils.adss.InterstitialAds;
import com.utils.adss.UtilsAds;
import com.utils.buy.UtilsBuy;
import com.utils.commonn.UtilsCommon;
import com.utils.rates.UtilsRate;

public class MainActivity extends Activity {

    /**
     * Both views are assigned in initBadgeBtn. refreshBadgeBtn reads mBadgeTv, so it works only
     * after initBadgeBtn has run, which the parserFinish callback guarantees because it is
     * registered there.
     */
    ImageButton mBadgeBtn;
    TextView mBadgeTv;

    public MainActivity() {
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
        // The app type and both license checks run before super.onCreate and before any ad
        // decision below. checkLicenseAA is tried only when isFullVersion() is still false after
        // checkLicenseBB, so a full version found by the first check skips the second.
        PromAppsUtils.setAppType(getApplicationContext(), 2);
        UtilsBuy.checkLicenseBB(this);
        if (!UtilsBuy.isFullVersion())
            UtilsBuy.checkLicenseAA(this);
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initBadgeBtn and every findViewById below, or those
        // lookups would return null.
        setContentView(R.layout.main_activity);
        initBadgeBtn();
        // isFullVersion() is read again here, after both license checks. A non-full version gets a
        // banner placed into adViewParent, and a full version has the adView itself set to GONE.
        if (!UtilsBuy.isFullVersion())
            UtilsAds.showXmlBannerAds(findViewById(R.id.adViewParent));
        else
            findViewById(R.id.adView).setVisibility(View.GONE);
        // Each tap on Play starts P4SPActivity through goPlay, so repeated taps start it again.
        findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View arg0) {
                goPlay();
                Troll();
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View arg0) {
                search();
                Troll();
            }
        });
        // The rate prompt is given the app name from resources. When it appears depends on
        // UtilsRate and on the count passed as the last argument.
        UtilsRate.showRateByTimes(this, this.getString(R.string.app_name), 2);
        Troll();
    }

    private void goPlay() {
        // The emulator activity is started before the interstitial is built, so the ad appears on
        // top of it. onAdClosed only runs the filler method, so closing the ad just reveals
        // P4SPActivity.
        startActivity(new Intent(this, P4SPActivity.class));
        if (!UtilsBuy.isFullVersion())
            new InterstitialAds(this, "ca-app-pub-0000000000000000/0000000000", "000", "000",
                    new InterstitialAdListener() {

                        private String greetingPrefix;

                        private String greetingSuffix;

                        private int baseValue;

                        private int bonusValue;

                        private double lowerFactor;

                        private double upperFactor;

                        {
                            Troll();
                        }

                        @Override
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
                            Troll();
                        }

                    }).showInterstitialAds();
        Troll();
    }

    private void search() {
        // A VIEW intent carrying a search URL is wrapped in a chooser titled "Search PSP Rom". The
        // user therefore picks the app that handles it, and the query text comes from
        // R.string.search_rom_string.
        Intent it = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // When UtilsCommon.isCN() is true the query goes to Baidu as the wd parameter. Otherwise
        // it goes to Google as the q value after the # in the URL.
        if (UtilsCommon.isCN())
            uri = Uri.parse("http://www.baidu.com/baidu?wd=" + this.getString(R.string.search_rom_string));
        else
            uri = Uri.parse("http://www.google.com/#newwindow=1&q=" + this.getString(R.string.search_rom_string));
        it.setData(uri);
        startActivity(Intent.createChooser(it, "Search PSP Rom"));
        Troll();
    }

    private void initBadgeBtn() {
        // The badge views are looked up first because the parserFinish callback and the click
        // listener below both rely on them.
        mBadgeBtn = findViewById(R.id.promapps_badgebtn);
        mBadgeTv = findViewById(R.id.promapps_badgebtn_txt);
        // The listener is registered with PromAppsUtils, which calls parserFinish once its data is
        // parsed. Until then the badge text keeps its layout visibility.
        PromAppsUtils.loadData(new PromAppsUtils.ParserListener() {

            private String greetingPrefix;

            private String greetingSuffix;

            private int baseValue;

            private int bonusValue;

            private double lowerFactor;

            private double upperFactor;

            {
                Troll();
            }

            @Override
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
            public void parserFinish() {
                // The badge refresh and the image load are posted with runOnUiThread, so the views
                // are touched on the UI thread whichever thread parserFinish is called on.
                runOnUiThread(new Runnable() {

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
                    public void run() {
                        refreshBadgeBtn();
                        // The image load starts after the count is shown and is given the activity
                        // as its context.
                        PromAppsUtils.loadImage(MainActivity.this);
                        Troll();
                    }
                });
                Troll();
            }
        });
        mBadgeBtn.setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View arg0) {
                // Tapping the badge opens the promoted apps screen. The count shown is not cleared
                // here and changes only on the next refresh.
                PromAppsUtils.goPromAppsActivity(MainActivity.this);
                Troll();
            }
        });
        Troll();
    }

    private void refreshBadgeBtn() {
        // A positive count is shown as text and any other value hides the label. For example, 3
        // shows "3", while 0 or a negative number makes the label GONE.
        int unclickCount = PromAppsUtils.getUnclickCount(this);
        if (unclickCount > 0) {
            mBadgeTv.setVisibility(View.VISIBLE);
            mBadgeTv.setText(unclickCount + "");
        } else {
            mBadgeTv.setVisibility(View.GONE);
        }
        Troll();
    }

    @Override
    protected void onResume() {
        // The badge is not refreshed on resume. Its number changes only when parserFinish runs, so
        // a count that changes while the user is on the promoted apps screen is not shown on
        // return.
        super.onResume();
        Troll();
    }
}

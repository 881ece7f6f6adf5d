// Stand-in for the maker's ad helper library (an ad service, not served anywhere): an interstitial
// shown through the Google stand-in, whose closing is handed to the listener.
package com.utils.adss;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAds {

    private final InterstitialAd ad;

    public InterstitialAds(Activity activity, String adUnitId, String appId, String placementId,
            final InterstitialAdListener listener) {
        ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
    }

    public void showInterstitialAds() {
        ad.loadAd(new AdRequest.Builder().build());
        ad.show();
    }
}

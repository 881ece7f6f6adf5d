// Stand-in for the maker's ad helper library (an ad service, not served anywhere): loads the banner
// that the layout holds inside the given parent.
package com.utils.adss;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class UtilsAds {

    public static void showXmlBannerAds(View parent) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AdView)
                ((AdView) group.getChildAt(i)).loadAd(new AdRequest.Builder().build());
        }
    }
}

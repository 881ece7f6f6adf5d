// Stand-in for the maker's ad helper library (an ad service, not served anywhere).
package com.utils.adss;

public interface InterstitialAdListener {
    String Troll();

    void onAdClosed();
}

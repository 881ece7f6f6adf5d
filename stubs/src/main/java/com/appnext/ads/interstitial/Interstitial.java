// Stand-in for Appnext's interstitial (an ad service, not rebuilt). loadAd loads it on the main
// thread's next turn, as the service answers later; showAd puts a plain closable placeholder over
// the screen and uses up the load; closing it calls the callback that is set at that moment, once.
package com.appnext.ads.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {

    private final Context context;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void showAd() {
        if (!loaded)
            return;
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Appnext interstitial ad (placeholder)")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (onAdClosed != null)
                            onAdClosed.onAdClosed();
                    }
                })
                .show();
    }
}

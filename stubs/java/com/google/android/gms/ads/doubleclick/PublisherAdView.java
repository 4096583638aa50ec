/*
 * Stand-in for the ad SDK's banner view (the ad service is not rebuilt here): no ad network is
 * reachable, so every load fails, reported to the listener on the main looper; the banner stays
 * empty.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends View {

    private AdListener listener;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored; the ad SDK's view sends it to fetch an ad.
     */
    public void loadAd(PublisherAdRequest request) {
        // Posted, so a listener set right after loadAd still hears of it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}

/*
 * Splash screen that loads a banner ad and moves to IndexActivity once an ad event arrives. Each
 * of the four listener callbacks funnels into scheduleIndexLaunch, which lets the first call post
 * a two-second delayed switch and ignores the rest.
 */
package com.pk.criminalprocedurecode.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.pk.criminalprocedurecode.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by the first launch request and never cleared, so later ad callbacks in this activity
     * are no-ops.
     */
    private boolean indexLaunchScheduled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ADMOB
        PublisherAdView mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(publisherAdRequest);
        // Loading, failing, an impression and closing all lead to the index, so navigation waits
        // for an ad outcome rather than a timer from start.
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                continueToIndex(MainActivity.this);


            }
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                continueToIndex(MainActivity.this);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                continueToIndex(MainActivity.this);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                continueToIndex(MainActivity.this);

            }
        });

    }

    public static void continueToIndex(MainActivity activity){
        activity.scheduleIndexLaunch();
    }

    public final void scheduleIndexLaunch(){
        // several ad callbacks may fire; open the index only once
        if (indexLaunchScheduled) {
            return;
        }
        indexLaunchScheduled = true;
        // A Handler made with no looper argument uses the looper of the thread running the
        // callback.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Finishing before starting the index removes the splash from the back stack, so
                // back from the index does not return here.
                finish();
                startActivity(new Intent(MainActivity.this,IndexActivity.class));

            }
        },2000L);
    }
}

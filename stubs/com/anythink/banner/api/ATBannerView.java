// Stand-in for the ad SDK's banner: no ad service is reached. a() loads: it fills at once with
// one plain ad, a line naming the placement, and reports it loaded, then shown, on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.a.d.b.a_2;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private b_2 listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Loading never fails in this stub, while the SDK reports a failed load to its listener.
     */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setText("Ad: " + placementId);
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.BLACK);
                ad.setBackgroundColor(Color.YELLOW);
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                a_2 info = new a_2(placementId);
                listener.a();
                listener.b(info);
            }
        });
    }
}

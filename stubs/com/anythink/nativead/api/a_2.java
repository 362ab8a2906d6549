// Stand-in for the ad SDK's native ad loader: no ad service is reached. b() fills at once with
// one plain ad, reported on the main thread; a() hands that ad once. imageUrl is the image
// address that filled ads carry: empty unless a test sets it.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class a_2 {
    public static String imageUrl = "";
    private final Context context;
    private final String placementId;
    private final f listener;
    private Map<String, Object> localExtra;
    private h ad;

    public a_2(Context context, String placementId, f listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void a(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new h(context, placementId, imageUrl);
                listener.a();
            }
        });
    }

    public h a() {
        h filled = ad;
        ad = null;
        return filled;
    }
}

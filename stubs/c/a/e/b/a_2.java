// Stand-in for the ad SDK's interstitial ad: no ad service is reached. A load fills at once
// with one plain ad; showing a ready ad reports it shown, then closed. Results come through
// the listener, posted to the main thread.
package c.a.e.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final c.a.d.b.a_2 info;
    private c_2 listener;
    private boolean ready = false;

    public a_2(Context context, String placementId) {
        info = new c.a.d.b.a_2(placementId);
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a();
            }
        });
    }

    public void a(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.d(info);
                listener.c(info);
            }
        });
    }
}

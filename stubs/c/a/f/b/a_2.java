// Stand-in for the ad SDK's rewarded video ad: no ad service is reached. A load fills at once
// with one plain ad; showing a ready ad plays it through (start, end, reward), then closes it.
// Results come through the listener, posted to the main thread.
package c.a.f.b;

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
                listener.e(info);
                listener.a(info);
                listener.c(info);
                listener.b(info);
            }
        });
    }
}

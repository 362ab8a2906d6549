// Stand-in for the ad SDK: what its interstitial and rewarded ads share. No ad service is reached.
// A load fills at once with one plain ad; showing a ready ad runs its listener as that kind of ad
// would, and no ad is ready again until the next load. Results come through the listener, posted
// to the main thread.
package c.a.d.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd<L> {
    protected final a_2 info;
    protected L listener;
    private boolean ready = false;

    protected FullScreenAd(String placementId) {
        info = new a_2(placementId);
    }

    public void a(L listener) {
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
                loaded();
            }
        });
    }

    /**
     * The activity is ignored in this stub, while the SDK shows the ad from it.
     */
    public void a(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    protected abstract void loaded();

    protected abstract void show();
}

// Stand-in for the ad SDK's rewarded video ad: a shown ad plays through (start, end, reward),
// then closes.
package c.a.f.b;

import android.content.Context;

import c.a.d.b.FullScreenAd;

public class a_2 extends FullScreenAd<c_2> {

    /**
     * The context is ignored in this stub; the SDK keeps it for loading.
     */
    public a_2(Context context, String placementId) {
        super(placementId);
    }

    @Override
    protected void loaded() {
        listener.a();
    }

    @Override
    protected void show() {
        listener.e(info);
        listener.a(info);
        listener.c(info);
        listener.b(info);
    }
}

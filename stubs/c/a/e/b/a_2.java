// Stand-in for the ad SDK's interstitial ad: a shown ad reports it was shown, then closed.
package c.a.e.b;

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
        listener.d(info);
        listener.c(info);
    }
}

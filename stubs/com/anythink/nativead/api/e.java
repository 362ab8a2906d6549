// Stand-in for the ad SDK: the native ad's event listener.
package com.anythink.nativead.api;

import c.a.d.b.a_2;

public interface e {
    void a(ATNativeAdView view);                // video end

    void a(ATNativeAdView view, int progress);  // video progress

    void a(ATNativeAdView view, a_2 info);      // clicked

    void b(ATNativeAdView view);                // video start

    void b(ATNativeAdView view, a_2 info);      // impression
}

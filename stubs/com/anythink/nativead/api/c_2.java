// Stand-in for the ad SDK: the native ad's dislike (close mark) listener.
package com.anythink.nativead.api;

import c.a.d.b.a_2;

public interface c_2 {
    void a(ATNativeAdView view, a_2 info);      // close mark tapped
}

// Stand-in for the ad SDK: the native ad's load listener.
package com.anythink.nativead.api;

import c.a.d.b.n;

public interface f {
    void a();               // loaded

    void a(n error);        // load failed
}

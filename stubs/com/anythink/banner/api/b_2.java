// Stand-in for the ad SDK: the banner's listener.
package com.anythink.banner.api;

import c.a.d.b.a_2;
import c.a.d.b.n;

public interface b_2 {
    void a();               // loaded

    void a(a_2 info);       // auto refreshed

    void a(n error);        // auto refresh failed

    void b(a_2 info);       // shown

    void b(n error);        // load failed

    void c(a_2 info);       // clicked

    void d(a_2 info);       // closed
}

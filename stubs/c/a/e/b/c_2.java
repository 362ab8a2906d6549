// Stand-in for the ad SDK: the interstitial ad's listener.
package c.a.e.b;

import c.a.d.b.n;

public interface c_2 {
    void a();                       // loaded

    void a(c.a.d.b.a_2 info);       // video start

    void a(n error);                // video error

    void b(c.a.d.b.a_2 info);       // video end

    void b(n error);                // load failed

    void c(c.a.d.b.a_2 info);       // closed

    void d(c.a.d.b.a_2 info);       // shown

    void e(c.a.d.b.a_2 info);       // clicked
}

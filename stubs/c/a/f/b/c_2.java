// Stand-in for the ad SDK: the rewarded video ad's listener.
package c.a.f.b;

import c.a.d.b.n;

public interface c_2 {
    void a();                               // loaded

    void a(c.a.d.b.a_2 info);               // play end

    void a(n error);                        // load failed

    void a(n error, c.a.d.b.a_2 info);      // play failed

    void b(c.a.d.b.a_2 info);               // closed

    void c(c.a.d.b.a_2 info);               // reward

    void d(c.a.d.b.a_2 info);               // clicked

    void e(c.a.d.b.a_2 info);               // play start
}

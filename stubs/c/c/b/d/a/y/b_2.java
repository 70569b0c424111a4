// Stand-in for the mobile ads SDK's interstitial load callback: a(l) failed, b(Object) loaded.
package c.c.b.d.a.y;

import c.c.b.d.a.l;

public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}

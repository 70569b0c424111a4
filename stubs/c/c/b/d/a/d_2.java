// Stand-in for the mobile ads SDK's banner listener base, under the name the app's files use:
// c(l) when no ad could be loaded, e() when one was.
package c.c.b.d.a;

public abstract class d_2 {
    public void c(l error) {
    }

    public void e() {
    }
}

// Stand-in for the mobile ads SDK's full-screen content callback, under the name the app's files
// use: a() dismissed, b(a_2) failed to show, c() shown.
package c.c.b.d.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}

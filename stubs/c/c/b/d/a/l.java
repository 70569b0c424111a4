// Stand-in for the mobile ads SDK's load error, under the name the app's files use; b is the message.
package c.c.b.d.a;

public class l {
    public final String b;

    public l(String b) {
        this.b = b;
    }
}

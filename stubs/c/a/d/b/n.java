// Stand-in for the ad SDK: an ad error; c() is its text.
package c.a.d.b;

public class n {
    private final String message;

    public n(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

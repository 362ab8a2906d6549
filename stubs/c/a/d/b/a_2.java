// Stand-in for the ad SDK: the info of one ad, naming its placement.
package c.a.d.b;

public class a_2 {
    private final String placementId;

    public a_2(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "AdInfo{placement=" + placementId + "}";
    }
}

// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package adrequest;

import java.util.List;

/**
 * Stand-in for the ad SDK's request configuration: two audience tags, a content rating and the
 * test device ids.
 */
public final class AdConfiguration {
    public final int childTag;
    public final int underAgeTag;
    public final String contentRating;
    public final List<String> testDeviceIds;

    public AdConfiguration(int childTag, int underAgeTag, String contentRating, List<String> testDeviceIds) {
        this.childTag = childTag;
        this.underAgeTag = underAgeTag;
        this.contentRating = contentRating;
        this.testDeviceIds = testDeviceIds;
    }
}

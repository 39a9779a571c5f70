// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package adrequest;

import builders.RequestBuilder;

/**
 * Stand-in for the ad SDK's ad request, made from its builder.
 */
public final class AdLoadRequest {
    public final RequestBuilder builder;

    public AdLoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}

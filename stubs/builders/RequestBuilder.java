// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package builders;

/**
 * Stand-in for the ad SDK's ad request builder.
 */
public final class RequestBuilder {
}

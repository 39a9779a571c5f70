// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package consent;

/**
 * Stand-in for the consent SDK's status values, as stored under "consent_status": 2 means the
 * user must still answer the form, 3 that consent was given.
 */
public final class ConsentStatus {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;
}

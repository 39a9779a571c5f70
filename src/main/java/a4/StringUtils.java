package a4;

/**
 * String joining helper.
 */
public final class StringUtils {
    public static String join(String a, String b) {
        return a + b;
    }
}

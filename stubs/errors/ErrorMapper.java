// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package errors;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the Tasks API's error mapping: unwraps an ExecutionException to the exception that
 * caused it; any other exception is kept.
 */
public final class ErrorMapper {
    public static Exception map(Exception exception) {
        Throwable cause = exception.getCause();
        return exception instanceof ExecutionException && cause instanceof Exception ? (Exception) cause : exception;
    }
}

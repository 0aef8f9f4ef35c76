/*
 * Routes the platform addSuppressed hook straight to Throwable.addSuppressed on the given cause.
 */
package app.exception;

public class ThrowableSuppressor extends kotlin.internal.PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable suppressedError) {
        cause.addSuppressed(suppressedError);
    }
}

/*
 * Unchecked exception thrown by the lookups here when a resource name is missing, with an optional
 * cause.
 */
package owg.lgm;

public class ResourceException extends RuntimeException {

    public ResourceException(String string) {
        super(string);
    }

    public ResourceException(String string, Throwable thr) {
        super(string, thr);
    }

}

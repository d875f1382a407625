/*
 * Waits for a thread to end, optionally up to a timeout, rethrowing an interruption as an
 * unchecked RuntimeException around it.
 */
package owg.util.exceptionless;

public class Join {
	public static void join(final Thread t) {
		try {
			t.join();
		} catch (final InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void join(final Thread t, final long millis) {
		try {
			t.join(millis);
		} catch (final InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected Join() {}
}

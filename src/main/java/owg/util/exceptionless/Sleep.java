/*
 * Sleeps the current thread, rethrowing an interruption as an unchecked RuntimeException.
 */
package owg.util.exceptionless;

public class Sleep {
	public static void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected Sleep() {}
}

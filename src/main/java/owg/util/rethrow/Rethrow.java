package owg.util.rethrow;

public class Rethrow
{
	/**
	 * Throws t unchanged, even when it is a checked exception, without declaring it. It never
	 * returns; the return type lets callers write <code>throw Rethrow.rethrow(e);</code> so the
	 * compiler knows the code after it is unreachable.
	 */
	public static RuntimeException rethrow(final Throwable t)
	{
		throw Rethrow.<RuntimeException> sneaky(t);
	}

	/** The unchecked cast to T is erased, so the compiler accepts any Throwable here. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneaky(final Throwable t) throws T
	{
		throw (T) t;
	}
}

package owg.util.emptyarray;

/**
 * Shared zero-length arrays. Empty arrays are immutable, so one instance serves every caller.
 */
public class Empty
{
	public static final byte[] BYTE_ARRAY = new byte[0];
}

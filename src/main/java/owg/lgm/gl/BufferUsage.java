/*
 * Buffer usage hints with their GL enum values, passed as the usage argument to glBufferData in
 * BufferObject.replace.
 */
package owg.lgm.gl;

public enum BufferUsage {
	STATIC_DRAW(0x88E4), DYNAMIC_DRAW(0x88E8),
	;
	public final int value;
	private BufferUsage(int value) {
		this.value = value;
	}
}

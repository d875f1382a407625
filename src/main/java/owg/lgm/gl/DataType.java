/*
 * GL component types paired with their size in bytes. The packed 16-bit color formats count as 2,
 * so size is per stored value and not per channel.
 */
package owg.lgm.gl;

import static javax.microedition.khronos.opengles.GL10.*;

public enum DataType {
	UNSIGNED_BYTE(GL_UNSIGNED_BYTE, 1),
	BYTE(GL_BYTE, 1),
	UNSIGNED_SHORT(GL_UNSIGNED_SHORT, 2),
	SHORT(GL_SHORT, 2),
	FLOAT(GL_FLOAT, 4),
	UNSIGNED_SHORT_5_6_5(GL_UNSIGNED_SHORT_5_6_5, 2),
	UNSIGNED_SHORT_4_4_4_4(GL_UNSIGNED_SHORT_4_4_4_4, 2),
	UNSIGNED_SHORT_5_5_5_1(GL_UNSIGNED_SHORT_5_5_5_1, 2),
	
	;
	
	public final int value;
	public final int size;
	private DataType(int dt, int size) {
		value = dt;
		this.size = size;
	}
}

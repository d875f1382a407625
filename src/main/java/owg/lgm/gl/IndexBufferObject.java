/*
 * Element-array buffer of short indices. The constructor uploads at once through init, and setData
 * swaps in a new buffer and reallocates GL storage through replace.
 */
package owg.lgm.gl;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL11;

public class IndexBufferObject extends BufferObject {
	protected ShortBuffer data;
	public IndexBufferObject(GL11 gl, ShortBuffer data, BufferUsage usage) {
		super(GL11.GL_ELEMENT_ARRAY_BUFFER, usage);
		this.data = data;
		// init runs in the constructor after data is assigned, because BufferObject.init reads
		// getData.
		init(gl);
	}

	@Override
	public ShortBuffer getData() {
		return data;
	}
	
	public void setData(ShortBuffer data) {
		this.data = data;
		replace();
	}
}

/*
 * Owns one GL buffer object whose contents subclasses supply through getData. init creates the
 * handle and uploads the data. replace reallocates the storage, and both update overloads
 * overwrite it in place. Each call binds the target, does its work and then binds 0, so none
 * leaves the buffer bound. dispose calls uninit, which deletes the handle.
 */
package owg.lgm.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL11;

public abstract class BufferObject extends GLResource {
	protected GL11 gl;
	protected int handle;
	public final BufferUsage usage;
	public final int target;
	public BufferObject(int target, BufferUsage usage) {
		this.target = target;
		this.usage = usage;
	}

	@Override
	public void init(GL11 gl) {
		this.gl = gl;
		int[] vboref = new int[1];
		gl.glGenBuffers(1, vboref, 0);
		handle = vboref[0];
		Buffer data = getData();
		if(!data.hasRemaining())
			new Throwable("Warning: Empty buffer").printStackTrace();
		replace();
	}
	@Override
	public int getInitOrder() {
		return 0;
	}
	protected void replace() {
		gl.glBindBuffer(target, handle);
		Buffer data = getData();
		// The size is in bytes: remaining elements times element size. For example, 6 remaining
		// shorts give 12 bytes.
		gl.glBufferData(target, data.remaining() * sizeOfBufferElem(data), data, usage.value);
		gl.glBindBuffer(target, 0);
	}
	public void update() {
		gl.glBindBuffer(target, handle);
		Buffer data = getData();
		// Uploads from the buffer's current position to offset 0 of the GL buffer, which must
		// already be large enough for it.
		gl.glBufferSubData(target, 0, data.remaining() * sizeOfBufferElem(data), data);
		gl.glBindBuffer(target, 0);
	}
	public void update(int offset, int count) {
		gl.glBindBuffer(target, handle);
		Buffer data = getData();
		int pos = data.position();
		int ses = sizeOfBufferElem(data);
		// GL reads client data from the buffer's position, so the position is moved to offset for
		// the upload and then restored so that the caller's position is unchanged.
		data.position(offset);
		gl.glBufferSubData(target, offset*ses, count*ses, data);
		data.position(pos);
		gl.glBindBuffer(target, 0);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		uninit();
	}
	@Override
	public void uninit() {
		gl.glDeleteBuffers(1, new int[] {handle}, 0);
		handle = 0;
	}
	
	protected int sizeOfBufferElem(Buffer data) {
		if(data instanceof ByteBuffer)
			return Byte.BYTES;
		if(data instanceof ShortBuffer)
			return Short.BYTES;
		if(data instanceof FloatBuffer)
			return Float.BYTES;
		// Buffer types other than byte, short and float cause a RuntimeException.
		throw new RuntimeException(String.valueOf(data));
	}
	protected abstract Buffer getData();
	
	public GL11 getGL() {
		return gl;
	}
	public int getHandle() {
		return handle;
	}
}

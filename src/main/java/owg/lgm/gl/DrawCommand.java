/*
 * Wraps a GL draw call as an object that a Mesh invokes once its attributes are enabled. NO_OP
 * draws nothing. DrawArrays and DrawElements keep their arguments in public mutable fields, so a
 * command can be changed after it is created.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

/**
 * Represents an invocation of an openGL draw command such as {@code glDrawArrays} or {@code glDrawElements}.
 */
public interface DrawCommand {
	/**
	 * One shared instance, since a NoOp has no state.
	 */
	public final static DrawCommand NO_OP = new NoOp();
	
	public void invoke(GL11 gl);
	
	public static DrawArrays drawArrays(PrimitiveType mode, int first, int count) {
		return new DrawArrays(mode, first, count);
	}
	public static DrawElements drawElements(IndexBufferObject indices, PrimitiveType mode, int count, DataType type, int byteOff) {
		return new DrawElements(indices, mode, count, type, byteOff);
	}
	
	public static class NoOp implements DrawCommand {
		@Override
		public void invoke(GL11 gl) {}
	}
	public static class DrawArrays implements DrawCommand {
		public PrimitiveType mode;
		public int first;
		public int count;
		public DrawArrays(PrimitiveType mode, int first, int count) {
			this.mode = mode;
			this.first = first;
			this.count = count;
		}
		@Override
		public void invoke(GL11 gl) {
			gl.glDrawArrays(mode.value, first, count);
		}
	}
	public static class DrawElements implements DrawCommand {
		public IndexBufferObject ibo;
		public PrimitiveType mode;
		public int count;
		public DataType type;
		public int byteOffset;
		public DrawElements(IndexBufferObject indices, PrimitiveType mode, int count, DataType type, int byteOff) {
			this.ibo = indices;
			this.mode = mode;
			this.count = count;
			this.type = type;
			this.byteOffset = byteOff;
		}
		@Override
		public void invoke(GL11 gl) {
			// The index buffer is bound first so that byteOffset is read as an offset into it. The
			// binding is left in place after the draw.
			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, ibo.getHandle());
			gl.glDrawElements(mode.value, count, type.value, byteOffset);
		}
	}
}

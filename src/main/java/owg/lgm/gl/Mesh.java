/*
 * Pairs a set of vertex attribute streams with one draw command. render binds each attribute's
 * buffer, enables the attribute, invokes the command, then disables the attributes in reverse
 * order. The array buffer is not rebound when consecutive attributes share a handle, so grouping
 * attributes by buffer saves binds.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

import owg.util.observables.Disposable;
import owg.util.observables.DisposeListenerList;

public class Mesh implements Disposable {
	public final AttribArray[] vertexAttributes;
	public DrawCommand drawCommand;
	protected final DisposeListenerList disposeListeners;
	public Mesh(DrawCommand drawCommand, AttribArray... vertexAttributes) {
		disposeListeners = new DisposeListenerList(this);
		this.drawCommand = drawCommand;
		this.vertexAttributes = vertexAttributes;
	}
	public void render(GL11 gl) {
		//Enable attributes
		int prevVbo = -1;
		for(int i = 0; i < vertexAttributes.length; i++) {
			AttribArray att = vertexAttributes[i];
			if(prevVbo != att.vertexBufferObject.handle) {
				gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, att.vertexBufferObject.handle);
				prevVbo = att.vertexBufferObject.handle;
			}
			att.attrib.enable(gl, att);
		}
		//Draw
		drawCommand.invoke(gl);
		//Disable attributes
		for(int i = vertexAttributes.length-1; i >= 0; i--) {
			AttribArray att = vertexAttributes[i];
			att.attrib.disable(gl, att);
		}
	}
	@Override
	public DisposeListenerList disposeListeners() {
		return disposeListeners;
	}
}

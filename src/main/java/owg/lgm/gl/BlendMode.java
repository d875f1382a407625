/*
 * Named pairs of source and destination blend factors. set applies a pair to the engine's shared
 * GL context through glBlendFunc. The _PRE variants take GL_ONE as source, for colors already
 * multiplied by alpha.
 */
package owg.lgm.gl;

import static javax.microedition.khronos.opengles.GL10.*;

import owg.lgm.plaf.Engine;

public enum BlendMode {
	REPLACE(GL_ONE			, GL_ZERO),
	NORMAL(GL_SRC_ALPHA		, GL_ONE_MINUS_SRC_ALPHA),
	NORMAL_PRE(GL_ONE		, GL_ONE_MINUS_SRC_ALPHA),
	ADD(GL_SRC_ALPHA		, GL_ONE),
	ADD_PRE(GL_ONE			, GL_ONE),
	INVERT(GL_ONE_MINUS_DST_COLOR, GL_ONE_MINUS_SRC_COLOR),
	MULTIPLY(GL_DST_COLOR	, GL_ONE_MINUS_SRC_ALPHA),
	
	;
	
	public final int src, dst;
	private BlendMode(int src, int dst) {
		this.src = src;
		this.dst = dst;
	}
	
	public void set() {
		Engine.EN.gl.glBlendFunc(src, dst);
	}
}

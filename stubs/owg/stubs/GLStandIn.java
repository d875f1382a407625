package owg.stubs;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * STAND-IN for the device's OpenGL ES 1.1 renderer (the GL11 that GLSurfaceView hands to
 * owg.lgm.plaf.Engine), for hosts without a GPU. It draws nothing: every call is accepted,
 * glGen* hand out fresh ids, glGetString reports the version and the extensions (with
 * GL_OES_framebuffer_object), glCheckFramebufferStatusOES answers complete, glGetIntegerv answers
 * sizes, the viewport and the bound framebuffer, and everything else returns zero.
 */
public final class GLStandIn {

	public static final String EXTENSIONS = "GL_OES_framebuffer_object GL_OES_blend_subtract GL_OES_texture_npot";

	private GLStandIn() {}

	public static GL11 create() {
		AtomicInteger nextId = new AtomicInteger(1);
		int[] viewport = new int[4];
		int[] framebuffer = new int[1];
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
				new Class<?>[] {GL11.class, GL11Ext.class, GL11ExtensionPack.class},
				(proxy, m, args) -> {
					String name = m.getName();
					if (m.getDeclaringClass() == Object.class) {
						switch (name) {
							case "equals": return proxy == args[0];
							case "hashCode": return System.identityHashCode(proxy);
							default: return "GLStandIn";
						}
					}
					switch (name) {
						case "glGetString":
							switch ((Integer) args[0]) {
								case GL10.GL_EXTENSIONS: return EXTENSIONS;
								case GL10.GL_VERSION: return "OpenGL ES-CM 1.1";
								default: return "GLStandIn";
							}
						case "glCheckFramebufferStatusOES":
							return GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES;
						case "glViewport":
							for (int i = 0; i < 4; i++) viewport[i] = (Integer) args[i];
							break;
						case "glBindFramebufferOES":
							framebuffer[0] = (Integer) args[1];
							break;
						case "glGetIntegerv":
							int[] v;
							switch ((Integer) args[0]) {
								case GL10.GL_MAX_TEXTURE_SIZE:
								case GL11ExtensionPack.GL_MAX_RENDERBUFFER_SIZE_OES:
									v = new int[] {2048};
									break;
								case GL10.GL_MAX_VIEWPORT_DIMS:
									v = new int[] {2048, 2048};
									break;
								case GL11.GL_VIEWPORT:
									v = viewport;
									break;
								case GL11ExtensionPack.GL_FRAMEBUFFER_BINDING_OES:
									v = framebuffer;
									break;
								default:
									v = new int[] {0};
							}
							fill(args, 1, v);
							break;
						default:
							if (name.startsWith("glGen") && args != null && args.length >= 2) {
								int[] ids = new int[(Integer) args[0]];
								for (int i = 0; i < ids.length; i++) ids[i] = nextId.getAndIncrement();
								fill(args, 1, ids);
							}
					}
					Class<?> r = m.getReturnType();
					return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
				});
	}

	/** Writes the values into args[at]: an int[] (with its offset in args[at + 1]) or an IntBuffer. */
	private static void fill(Object[] args, int at, int[] values) {
		for (int i = 0; i < values.length; i++) {
			if (args[at] instanceof int[]) {
				((int[]) args[at])[(Integer) args[at + 1] + i] = values[i];
			} else if (args[at] instanceof IntBuffer) {
				IntBuffer b = (IntBuffer) args[at];
				b.put(b.position() + i, values[i]);
			}
		}
	}
}

/*
 * Wraps the GL object from GLStandIn.create() in a dynamic proxy whose gl* calls start throwing
 * once a flag is set. The test then checks that the error screen shows that failure, that saving
 * writes exactly that text, and that closing records exit status 1.
 */
package owg.lgm.crazd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.robo.GameHost;
import owg.stubs.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {

	/** A frame that throws opens the error screen; Save writes its trace to the picked file; Close ends the app. */
	@Test
	public void failingFrameOpensErrorScreenThatSavesTheTrace() throws Exception {
		GL11 standIn = GLStandIn.create();
		AtomicBoolean lost = new AtomicBoolean();
		// The proxy implements GL11 and both extension interfaces, so the engine's casts to
		// GL11Ext or GL11ExtensionPack succeed.
		GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
				new Class<?>[] {GL11.class, GL11Ext.class, GL11ExtensionPack.class}, (p, m, args) -> {
					// Only names starting with "gl" fail, so Object methods such as hashCode keep
					// working after the flag is set.
					if (lost.get() && m.getName().startsWith("gl")) throw new IllegalStateException("GL context lost");
					try {
						return m.invoke(standIn, args);
					} catch (InvocationTargetException e) {
						// Rethrowing the cause hands the engine the inner object's own exception,
						// not the reflective wrapper.
						throw e.getCause();
					}
				});
		try (GameHost host = GameHost.start(gl)) {
			host.frames(1);
			assertEquals("loading", host.screen());
			// The flag is set only after one frame has reached the loading screen, so the failure
			// comes from a later frame.
			lost.set(true);
			host.frames(1);
			assertEquals("error", host.screen());
			String error = host.errorText();
			assertTrue(error, error.startsWith("An error has occurred:") && error.contains("GL context lost"));

			File picked = File.createTempFile("trace", ".txt");
			picked.deleteOnExit();
			host.saveError(picked);
			assertEquals(error, new String(Files.readAllBytes(picked.toPath()), "UTF-8"));

			host.closeError();
			assertEquals(Integer.valueOf(1), host.exitStatus());
		}
	}
}

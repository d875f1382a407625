package owg.lgm.crazd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.robo.GameHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The launcher activity of the manifest starts the engine, whose first screen loads the resources. */
	@Test
	public void launcherActivityReachesTheLoadingScreen() {
		try (GameHost host = GameHost.start()) {
			host.frames(1);
			assertNull(CrazdActivity.error);
			assertEquals("loading", host.screen());
		}
	}
}

package owg.lgm.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import owg.lgm.crazd.main.CrazdGameConfig;
import owg.lgm.plaf.ASSET;
import owg.lgm.plaf.Engine;

/**
 * The shipped rooms: the game reads them all, every object name resolves, and each coded instance
 * gets an id that its class handles.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFilesTest {
	@Test
	public void shippedRoomsLoadAndTheirObjectsResolve() throws Exception {
		CrazdGameConfig config = new CrazdGameConfig();
		new Engine(RuntimeEnvironment.getApplication(), config, null, null);
		RoomData.list.clear();
		RoomData.map.clear();
		RoomData.readDir(new ASSET("res/Rooms"));
		RoomData.mangleCreationCodes();

		assertEquals(382, RoomData.list.size());
		// the intro goes to the next room, and so does rm_prepare
		assertEquals("rm_warn", RoomData.list.get(0).info.name);
		assertEquals("rm_menu", RoomData.list.get(1).info.name);
		assertEquals(RoomData.get("rm_prepare").index + 1, RoomData.get("rm_15_15").index);
		for (RoomData r : RoomData.list) {
			assertEquals(r.info.name, 640, r.info.width);
			assertEquals(r.info.name, 480, r.views[0].hview);
			// every room but these two has a room creation-code case
			assertEquals(r.info.name, r.info.name.matches("rm_seizure|rm_finalexplain"), r.creationCode.isEmpty());
			for (RoomData.InstanceInfo i : r.instances) {
				Class<?> c = config.objects.get(i.object);
				assertNotNull(r.info.name + ": " + i.object, c);
				if (!i.creationCode.isEmpty()) {
					CCHandled handled = c.getAnnotation(CCHandled.class);
					assertTrue(i.creationCode + " " + i.object,
						handled != null && Arrays.asList(handled.value()).contains(i.creationCode));
				}
			}
		}
	}
}

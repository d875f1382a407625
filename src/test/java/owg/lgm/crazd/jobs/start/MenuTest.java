package owg.lgm.crazd.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static owg.lgm.crazd.jobs.start.Jobs.*;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.GMLib;
import owg.lgm.crazd.keyboardcontrol.Obj_change_controls;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.lgm.plaf.Engine;
import owg.robo.GameHost;
import owg.robo.Player;

/** Stored saves and controls from earlier play: controls read back, Back, erase, control setup, overwrite. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void savedFilesAndControlsInTheMenu() throws Exception {
		try (GameHost host = GameHost.start()) {
			Path files = host.filesDir().toPath();
			Files.write(files.resolve("CrazdStorage.ini"), "[registry]\nneverplayed=0\n".getBytes());
			Files.write(files.resolve("CrazdControls.ini"), "[landscape]\nmargin=0.5\n[touch]\ngrid=0\n".getBytes());
			Files.write(files.resolve("CrazdSave1"), "CRAZ'D Save File 1 Version 1.1\n".getBytes());
			Files.write(files.resolve("CrazdSave2"), "CRAZ'D Save File 2 Version 1.1\n".getBytes());
			try (FileOutputStream out = new FileOutputStream(files.resolve("CrazdSave1.bmp").toFile())) {
				Bitmap.createBitmap(180, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			toMenu(host);

			// the stored controls are read back on start
			Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
			assertEquals(0.5f, k.landscape.horizontalMargin, 0);
			assertFalse(k.touchGrid);
			waitMenu(host);

			// Back in a sub-menu runs its GO BACK
			assertEquals("the cursor starts on Continue", 1, field(menu(), "m_p"));
			choose(host, 3, 6);
			assertEquals(6, field(menu(), "m_t"));
			host.back();
			host.frames(15);
			assertEquals(0, field(menu(), "m_t"));

			// erase: an empty slot stays; file 1, Yes deletes it and its preview
			choose(host, 3, 6);
			choose(host, 2, 4);
			assertEquals(6, field(menu(), "m_t"));
			choose(host, 0, 4);
			assertEquals(7, field(menu(), "m_t"));
			choose(host, 0, 2);
			assertFalse(files.resolve("CrazdSave1").toFile().exists());
			assertFalse(files.resolve("CrazdSave1.bmp").toFile().exists());
			assertTrue(files.resolve("CrazdSave2").toFile().exists());
			assertEquals(0, field(menu(), "m_t"));

			// touch control setup: grid chosen by a tap, confirmed by B (action), its left
			// separator dragged 40 px right, Back writes the controls
			choose(host, 4, 6);
			choose(host, 0, 3);
			Obj_touch_config_menu setup = GMLib.instance(Obj_touch_config_menu.class);
			tap(host, 160, 270);
			assertTrue(k.touchGrid);
			host.key(KeyEvent.KEYCODE_BUTTON_B);
			host.frames(15);
			assertEquals(1, setup.phase);
			float dpi = Engine.EN.getDPI(), left = 0.5f * dpi;
			host.down(left, 240);
			host.frames(2);
			host.move(left + 40, 240);
			host.frames(2);
			host.up(left + 40, 240);
			host.frames(2);
			host.back();
			host.frames(20);
			String ini = read(host, "CrazdControls.ini");
			assertTrue(ini, ini.startsWith("[landscape]\nmargin=" + new java.text.DecimalFormat("0.######").format((left + 40) / dpi) + "\n"));
			assertTrue(ini, ini.contains("[touch]\ngrid=1\n"));
			// Restore Default Controls writes the defaults (a margin of one inch at most)
			choose(host, 1, 3);
			assertTrue(read(host, "CrazdControls.ini").startsWith("[landscape]\nmargin=1\n"));
			host.back();
			host.frames(15);
			// by the gamepad, Change Controls opens the key setup rather than the touch setup
			for (int i = 0; i < 6 && field(menu(), "m_p") != 4; i++) Player.press(host, Player.RIGHT);
			Player.press(host, Player.B, 15);
			Player.press(host, Player.B, 15);
			assertNotNull(GMLib.instance(Obj_change_controls.class));
			assertNull(GMLib.instance(Obj_touch_config_menu.class));
			host.back();
			host.frames(30);
			host.back();
			host.frames(15);

			// new game on a slot in use asks to overwrite: No goes back to the slot, Yes deletes it
			choose(host, 0, 6);
			choose(host, 0, 3);
			choose(host, 0, 4);
			choose(host, 1, 4);
			assertEquals(4, field(menu(), "m_t"));
			choose(host, 1, 2);
			assertEquals(3, field(menu(), "m_t"));
			choose(host, 1, 4);
			choose(host, 0, 2);
			host.frames(5);
			assertFalse(files.resolve("CrazdSave2").toFile().exists());
			assertEquals("rm_15_15", host.screen());
		}
	}
}

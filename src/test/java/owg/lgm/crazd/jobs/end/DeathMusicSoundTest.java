package owg.lgm.crazd.jobs.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static owg.robo.Player.*;

import android.content.res.AssetFileDescriptor;
import android.media.AudioTrack;
import android.view.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSoundPool;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.plaf.Sound;
import owg.robo.GameHost;

/** Music, sound effects and the death menu, in one game run from the start command. */
@RunWith(RobolectricTestRunner.class)
public class DeathMusicSoundTest {

	/** Surface x of a room x: the 640x480 room is letterboxed into the 800x480 surface. */
	static final int X0 = 80;

	/** Taps a menu button of Obj_menu2 (row y 360) twice: select, confirm. */
	static void menuButton(GameHost host, int roomX) {
		host.tap(X0 + roomX, 360);
		host.frames(15);
		host.tap(X0 + roomX, 360);
		host.frames(15);
	}

	static float lastVolume(String sound) throws Exception {
		AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd("res/Sounds/" + sound + ".wav");
		ShadowSoundPool pool = shadowOf(Sound.soundPool);
		var plays = pool.getPathPlaybacks("fd:" + afd.getStartOffset() + "+" + afd.getLength());
		return plays.isEmpty() ? -1 : plays.get(plays.size() - 1).leftVolume;
	}

	static int playState() throws Exception {
		Field f = CrazdScripts.class.getDeclaredField("pxtn");
		f.setAccessible(true);
		Object thread = f.get(null);
		Field t = thread.getClass().getDeclaredField("track");
		t.setAccessible(true);
		return ((AudioTrack) t.get(thread)).getPlayState();
	}

	@Test
	public void musicSoundsAndDeathMenu() throws Exception {
		AtomicLong pcm = new AtomicLong();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			for (byte b : data) if (b != 0) { pcm.incrementAndGet(); break; }
		});
		try (GameHost host = GameHost.start()) {

			toMenu(host);
			CrazdGlobals g = CrazdGlobals.global;
			// music: rm_menu's track set plays through PXTNThread into the AudioTrack
			assertEquals(37, g.music3);
			long before = pcm.get(), end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
			while (pcm.get() <= before && System.nanoTime() < end) Thread.sleep(10);
			assertTrue("menu tune written to the AudioTrack", pcm.get() > before);

			// new game: New, Beginner, Easy, File 1 -> rm_prepare -> rm_15_15
			newGame(host, 0, 1);
			host.frames(20);
			// music changes with the room
			assertTrue("world track " + g.music3, g.music3 > 0 && g.music3 != 37);
			// the activity's pause pauses the tune, resume plays it again
			host.pause();
			assertEquals(AudioTrack.PLAYSTATE_PAUSED, playState());
			host.resume();
			assertEquals(AudioTrack.PLAYSTATE_PLAYING, playState());
			host.frames(5);

			// save at the statue the player starts on (DOWN)
			host.down(X0 + 320, 420);
			host.frames(10);
			host.up(X0 + 320, 420);
			host.frames(30);
			assertTrue(new File(host.filesDir(), "CrazdSave1").exists());

			// pause menu: OPTIONS page (3 pages right), row 0 music, row 2 sounds
			press(host, KeyEvent.KEYCODE_BUTTON_Y);
			host.frames(20);
			press(host, KeyEvent.KEYCODE_DPAD_RIGHT);
			press(host, KeyEvent.KEYCODE_DPAD_RIGHT);
			press(host, KeyEvent.KEYCODE_DPAD_RIGHT);
			host.frames(10);
			float loud = lastVolume("snd_cursor");
			assertTrue(loud > 0);
			press(host, KeyEvent.KEYCODE_BUTTON_B);
			host.frames(20);
			assertEquals(0, g.vars[13]);
			host.frames(5);
			assertFalse("music off", g.pxPlay);
			assertEquals(-1, g.music3);
			press(host, KeyEvent.KEYCODE_DPAD_DOWN);
			press(host, KeyEvent.KEYCODE_DPAD_DOWN);
			press(host, KeyEvent.KEYCODE_BUTTON_B);
			host.frames(20);
			assertEquals(0, g.vars[14]);
			press(host, KeyEvent.KEYCODE_BUTTON_Y);
			host.frames(30);
			// with the sounds option off, sound_play is muted
			press(host, KeyEvent.KEYCODE_BUTTON_Y);
			host.frames(20);
			press(host, KeyEvent.KEYCODE_DPAD_DOWN);
			assertEquals(0f, lastVolume("snd_cursor"), 0f);
			press(host, KeyEvent.KEYCODE_BUTTON_Y);
			host.frames(30);

			// death: coins that were not saved, then all health lost
			g.b_coins = 77;
			g.helt_perc = 1;
			until(host, "rm_death", 400);
			host.frames(5);
			String storage = new String(Files.readAllBytes(new File(host.filesDir(), "CrazdStorage.ini").toPath()));
			assertTrue(storage, storage.contains("file 1=1"));
			assertFalse(storage, storage.contains("=77"));

			// RESTART (selected at first): one tap confirms, the save is reloaded
			host.frames(20);
			host.tap(X0 + 500, 250);
			until(host, "rm_15_15", 200);
			host.frames(30);

			// die again, QUIT: tap to select, tap to confirm -> rm_menu
			g.helt_perc = 1;
			until(host, "rm_death", 400);
			host.frames(20);
			host.tap(X0 + 500, 320);
			host.frames(10);
			assertEquals("rm_death", host.screen());
			host.tap(X0 + 500, 320);
			until(host, "rm_menu", 200);
		}
	}
}

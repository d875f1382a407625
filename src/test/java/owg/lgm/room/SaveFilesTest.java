/*
 * Sets up one engine per class whose files directory is a fresh temporary folder, then checks that
 * game files written there read back unchanged. A room built by hand is saved with writeRoom,
 * listed in a toc, reloaded through readDir, and compared field by field with what was written.
 * Ini values written under mixed-case section and key names are stored lower-cased and found again
 * whatever the case of the lookup.
 */
package owg.lgm.room;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import owg.lgm.GMLib;
import owg.lgm.GameConfig;
import owg.lgm.plaf.Engine;
import owg.lgm.util.FILE;

/**
 * Files the game writes into its private storage and reads back: rooms and ini settings.
 */
public class SaveFilesTest
{
	static File filesDir;

	@BeforeClass
	public static void engine() throws IOException
	{
		filesDir = Files.createTempDirectory("files").toFile();
		// FNAME resolves names against the engine's context.
		new Engine(new ContextWrapper(null) {
			@Override
			public File getFilesDir()
			{
				return filesDir;
			}
		}, new GameConfig(), null, null);
	}

	@Test
	public void writtenRoomReadsBack() throws Exception
	{
		RoomData r = new RoomData();
		r.dir = GMLib.file("rooms", true);
		r.dir.mkdirs();
		// readDir finds rooms through this toc, one room name per line.
		try (PrintWriter toc = new PrintWriter(r.dir.getChild("toc.txt").write())) {
			toc.println("rm_test");
		}
		r.info = new RoomData.RoomInfo();
		r.info.name = "rm_test";
		r.info.caption = "Test";
		r.info.width = 640;
		r.info.height = 480;
		r.info.fps = 30;
		r.info.backgroundColor = 0xFF102030;
		r.info.drawBackgroundColor = true;
		r.info.viewsEnabled = true;
		// The non-ASCII character must survive the write and the read, since the creation code is
		// compared exactly below.
		r.creationCode = "global.x = 1; // é";
		RoomData.ViewInfo v = new RoomData.ViewInfo();
		v.visible = true;
		v.wview = v.wport = 640;
		v.hview = v.hport = 480;
		v.hborder = 320;
		v.setObjectName("obj_cha");
		r.views = new RoomData.ViewInfo[] {v};
		RoomData.BackgroundInfo b = new RoomData.BackgroundInfo();
		b.visible = b.tileX = true;
		b.x = -16;
		b.hspeed = 2;
		b.setBackgroundName("bg_sky");
		r.backgrounds = new RoomData.BackgroundInfo[] {b};
		RoomData.InstanceInfo i = new RoomData.InstanceInfo();
		i.x = 32;
		i.y = 448;
		i.xscale = -1;
		i.yscale = 1.5;
		i.angle = 90;
		i.color = 0x80FFFFFF;
		i.object = "obj_block";
		i.id = 100001;
		i.creationCode = "hp = 2;";
		r.instances = new RoomData.InstanceInfo[] {i};
		RoomData.TileInfo t = new RoomData.TileInfo();
		t.x = t.backgroundW = t.backgroundH = 16;
		t.depth = 1000000;
		t.id = 10000001;
		t.setBackgroundName("bg_tiles");
		r.tiles = new RoomData.TileInfo[] {t};
		r.writeRoom();

		// The room lists are static, so they are cleared first; rm_test is then the only room read
		// and gets index 0.
		RoomData.list.clear();
		RoomData.map.clear();
		RoomData.readDir(GMLib.file("rooms", true));
		RoomData read = RoomData.get("rm_test");
		assertEquals(0, read.index);
		assertEquals(r.creationCode, read.creationCode);
		assertSameFields(r.info, read.info);
		assertSameFields(v, read.views[0]);
		assertSameFields(b, read.backgrounds[0]);
		assertSameFields(i, read.instances[0]);
		assertSameFields(t, read.tiles[0]);
	}

	@Test
	public void iniReadsBackUnderLowerCasedNames() throws IOException
	{
		try (GMLib.Ini ini = GMLib.ini_open("cfg/Settings.ini")) {
			ini.write_real("Sound", "MusicVolume", 1 / 3.0);
			ini.write_real("Keys", "Jump", 2);
		}
		FILE f = GMLib.file("cfg/Settings.ini", true);
		// The third is written with six decimals, which is why the read below expects exactly
		// 0.333333.
		assertEquals("[sound]\nmusicvolume=0.333333\n[keys]\njump=2\n", new String(f.getBytes(), "UTF-8"));
		try (GMLib.Ini ini = GMLib.ini_open("cfg/Settings.ini")) {
			assertEquals(0.333333, ini.read_real("SOUND", "musicVolume", -1), 0);
			// The stored 2 picks the option at that index, "c".
			assertEquals("c", ini.read_enum("keys", "JUMP", new String[] {"a", "b", "c"}, "none"));
			assertEquals(-1, ini.read_real("Sound", "Missing", -1), 0);
		}
	}

	static void assertSameFields(Object expected, Object actual) throws IllegalAccessException
	{
		for (Field f : expected.getClass().getDeclaredFields()) {
			// Static fields are not room data and are skipped; inherited fields are not compared,
			// since getDeclaredFields lists only this class's own.
			if (Modifier.isStatic(f.getModifiers())) continue;
			f.setAccessible(true);
			assertEquals(f.getName(), f.get(expected), f.get(actual));
		}
	}
}

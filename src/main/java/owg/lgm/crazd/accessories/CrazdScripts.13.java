package owg.lgm.crazd.accessories;

import java.io.IOException;
import owg.lgm.GMLib;
import owg.lgm.crazd.etc.Obj_music_player;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.roomfading.Obj_room_fader;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.pxtn.PXTNThread;
import owg.util.math.Vec;

public class CrazdScripts {

	protected static PXTNThread pxtn;
	/**
	 * Creates and starts the player thread at most once. Later calls reuse it.
	 */
	public static void pxt_init() {
		if (pxtn == null) {
			(pxtn = new PXTNThread(2, 44100)).start();
		}
	}
	/**
	 * pxt_init must have run first, because pxtn is not null-checked here.
	 */
	public static void pxt_play(String file, double pos_ms, boolean is_loop) {
		pxtn.pxtnPlay(GMLib.file(file, false), (float) pos_ms, is_loop);
	}
	public static void pxt_pause() {
		 if (pxtn != null) { pxtn.pauseStream(); }
	}
	public static void pxt_resume() {
		 if (pxtn != null) { pxtn.resumeStream(); }
	}
	/**
	 * Like pxt_play, this needs pxt_init to have run first.
	 */
	public static void pxt_stop() {
		pxtn.pxtnStop();
	}


	/**
	 * The track and volume tables use indices 1 to 56, and slot 0 is never filled. trackAmount
	 * must match the highest index used, so both arrays need room for index 56.
	 */
	public static void musicPrepare() {
		CrazdGlobals.global.trackAmount = 56;
		
		CrazdGlobals.global.pxPlay = false;
		CrazdGlobals.global.lood = false;
		CrazdGlobals.global.music3 = -1;
	
		CrazdGlobals.global.to_play = true;
	
		CrazdGlobals.global.trackSet = 0;
	
		CrazdGlobals.global.track[1] = "files/CRAZ'D MUSIC/13 - So How Does This Work Again.pttune";
		CrazdGlobals.global.track[2] = "files/CRAZ'D MUSIC/12 - Psychotic Meltdown of The Human Brain.pttune";
		CrazdGlobals.global.track[3] = "files/CRAZ'D MUSIC/10 - Ongoing Insanity.pttune";
		CrazdGlobals.global.track[4] = "files/CRAZ'D MUSIC/11 - Papering Paperboys.pttune";
	
		CrazdGlobals.global.track[5] = "files/CRAZ'D MUSIC/7 - Cursed.pttune";
		CrazdGlobals.global.track[6] = "files/CRAZ'D MUSIC/9 - I Got That BAM BAM BAM.pttune";
		CrazdGlobals.global.track[7] = "files/CRAZ'D MUSIC/15 - Echoing.pttune";
		CrazdGlobals.global.track[8] = "files/CRAZ'D MUSIC/1 - Loony Potter And The Blank Secret.pttune";
	
		CrazdGlobals.global.track[9] = "files/CRAZ'D MUSIC/2 - Pressing Down.pttune";
		CrazdGlobals.global.track[10] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[11] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[12] = "files/CRAZ'D MUSIC/3 - Climbing And Bad Singing.pttune";
	
		CrazdGlobals.global.track[13] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[14] = "files/CRAZ'D MUSIC/14 - Starting Fresh.pttune";
		CrazdGlobals.global.track[15] = "files/CRAZ'D MUSIC/18 - The Doctor of Doctoring.pttune";
		CrazdGlobals.global.track[16] = "files/CRAZ'D MUSIC/6 - Get Over Here And Cheese Me.pttune";

		CrazdGlobals.global.track[17] = "files/CRAZ'D MUSIC/5 - Bossy Boss Bossington.pttune";
		CrazdGlobals.global.track[18] = "files/CRAZ'D MUSIC/8 - Dead People.pttune";
		CrazdGlobals.global.track[19] = "files/CRAZ'D MUSIC/4 - A Very Bad Story.pttune";
		CrazdGlobals.global.track[20] = "files/CRAZ'D MUSIC/16 - Sickening Intervention of Sickening Sickness.pttune";
		
		CrazdGlobals.global.track[21] = "files/CRAZ'D MUSIC/17 - The Disease And The Means.pttune";
		CrazdGlobals.global.track[22] = "files/CRAZ'D MUSIC/19 - The Introduction of The Doctor of Doctoring.pttune";
		CrazdGlobals.global.track[23] = "files/CRAZ'D MUSIC/20 - Tutorialization.pttune";
		CrazdGlobals.global.track[24] = "files/CRAZ'D MUSIC/21 - Soy Pele.pttune";

		CrazdGlobals.global.track[25] = "files/CRAZ'D MUSIC/22 - Catching The Worm.pttune";
		CrazdGlobals.global.track[26] = "files/CRAZ'D MUSIC/23 - Hippies Around The World.pttune";
		CrazdGlobals.global.track[27] = "files/CRAZ'D MUSIC/24 - Super Stardumb.pttune";
		CrazdGlobals.global.track[28] = "files/CRAZ'D MUSIC/25 - I Guess I'm Spinning But I Don't Care.pttune";

		CrazdGlobals.global.track[29] = "files/CRAZ'D MUSIC/26 - Remembering.pttune";
		CrazdGlobals.global.track[30] = "files/CRAZ'D MUSIC/27 - Not Remembering.pttune";
		CrazdGlobals.global.track[31] = "files/CRAZ'D MUSIC/28 - Learning Curve.pttune";
		CrazdGlobals.global.track[32] = "files/CRAZ'D MUSIC/29 - Creditology.pttune";

		CrazdGlobals.global.track[33] = "files/CRAZ'D MUSIC/30 - Spaceman Jam.pttune";
		CrazdGlobals.global.track[34] = "files/CRAZ'D MUSIC/31 - You Just Got Saw'd!.pttune";
		CrazdGlobals.global.track[35] = "files/CRAZ'D MUSIC/32 - The Lost Edge.pttune";
		CrazdGlobals.global.track[36] = "files/CRAZ'D MUSIC/33 - Ecstatic.pttune";

		CrazdGlobals.global.track[37] = "files/CRAZ'D MUSIC/35 - Remenuing.pttune";
		CrazdGlobals.global.track[38] = "files/CRAZ'D MUSIC/36 - 36 Seconds.pttune";
		CrazdGlobals.global.track[39] = "files/CRAZ'D MUSIC/37 - Gettin' Saw'd!.pttune";
		CrazdGlobals.global.track[40] = "files/CRAZ'D MUSIC/38 - Big Red Tomato.pttune";

		CrazdGlobals.global.track[41] = "files/CRAZ'D MUSIC/39 - The Glory Seconds.pttune";
		CrazdGlobals.global.track[42] = "files/CRAZ'D MUSIC/40 - Save The Flightless Birds.pttune";
		CrazdGlobals.global.track[43] = "files/CRAZ'D MUSIC/41 - Pass The Plate.pttune";
		CrazdGlobals.global.track[44] = "files/CRAZ'D MUSIC/42 - Toucan Jan.pttune";

		CrazdGlobals.global.track[45] = "files/CRAZ'D MUSIC/43 - To The Stars.pttune";
		CrazdGlobals.global.track[46] = "files/CRAZ'D MUSIC/44 - $44.99.pttune";
		CrazdGlobals.global.track[47] = "files/CRAZ'D MUSIC/45 - No Need For Drums.pttune";
		CrazdGlobals.global.track[48] = "files/CRAZ'D MUSIC/46 - Hurting Your Eyes And Ears.pttune";

		CrazdGlobals.global.track[49] = "files/CRAZ'D MUSIC/47 - Who Needs Editables.pttune";
		CrazdGlobals.global.track[50] = "files/CRAZ'D MUSIC/48 - After Punctuation.pttune";
		CrazdGlobals.global.track[51] = "files/CRAZ'D MUSIC/49 - Countdown To Insanity.pttune";
		CrazdGlobals.global.track[52] = "files/CRAZ'D MUSIC/50 - Countdown To Insanity II.pttune";

		CrazdGlobals.global.track[53] = "files/CRAZ'D MUSIC/51 - Property of Lol.pttune";
		CrazdGlobals.global.track[54] = "files/CRAZ'D MUSIC/52 - Orange.pttune";
		CrazdGlobals.global.track[55] = "files/CRAZ'D MUSIC/53 - Hippie Town.pttune";
		CrazdGlobals.global.track[56] = "files/CRAZ'D MUSIC/54 - Mutual White.pttune";

		// volume[n] belongs to track[n]. Slots that share a file still carry their own volume.
		CrazdGlobals.global.volume[1] = 0.9;
		CrazdGlobals.global.volume[2] = 0.9;
		CrazdGlobals.global.volume[3] = 0.8;
		CrazdGlobals.global.volume[4] = 0.8;
		CrazdGlobals.global.volume[5] = 0.8;
		CrazdGlobals.global.volume[6] = 0.8;
		CrazdGlobals.global.volume[7] = 0.5;
		CrazdGlobals.global.volume[8] = 1;
		CrazdGlobals.global.volume[9] = 0.875;
		CrazdGlobals.global.volume[10] = 0.9;
		CrazdGlobals.global.volume[11] = 0.9;
		CrazdGlobals.global.volume[12] = 1.9;
		CrazdGlobals.global.volume[13] = 0.9;
		CrazdGlobals.global.volume[14] = 0.9;
		CrazdGlobals.global.volume[15] = 0.9;
		CrazdGlobals.global.volume[16] = 1;
		CrazdGlobals.global.volume[17] = 0.9;
		CrazdGlobals.global.volume[18] = 1;
		CrazdGlobals.global.volume[19] = 1;
		CrazdGlobals.global.volume[20] = 0.9;
		CrazdGlobals.global.volume[21] = 0.9;
		CrazdGlobals.global.volume[22] = 0.9;
		CrazdGlobals.global.volume[23] = 0.9;
		CrazdGlobals.global.volume[24] = 0.9;
		CrazdGlobals.global.volume[25] = 0.9;
		CrazdGlobals.global.volume[26] = 0.9;
		CrazdGlobals.global.volume[27] = 0.9;
		CrazdGlobals.global.volume[28] = 0.9;
		CrazdGlobals.global.volume[29] = 0.9;
		CrazdGlobals.global.volume[30] = 0.9;
		CrazdGlobals.global.volume[31] = 0.9;
		CrazdGlobals.global.volume[32] = 0.8;
		CrazdGlobals.global.volume[33] = 0.9;
		CrazdGlobals.global.volume[34] = 0.9;
		CrazdGlobals.global.volume[35] = 0.9;
		CrazdGlobals.global.volume[36] = 0.9;
		CrazdGlobals.global.volume[37] = 0.9;
		CrazdGlobals.global.volume[38] = 0.9;
		CrazdGlobals.global.volume[39] = 0.9;
		CrazdGlobals.global.volume[40] = 0.9;
		CrazdGlobals.global.volume[41] = 0.9;
		CrazdGlobals.global.volume[42] = 0.9;
		CrazdGlobals.global.volume[43] = 0.9;
		CrazdGlobals.global.volume[44] = 0.9;
		CrazdGlobals.global.volume[45] = 0.9;
		CrazdGlobals.global.volume[46] = 0.9;
		CrazdGlobals.global.volume[47] = 0.9;
		CrazdGlobals.global.volume[48] = 0.9;
		CrazdGlobals.global.volume[49] = 0.9;
		CrazdGlobals.global.volume[50] = 0.9;
		CrazdGlobals.global.volume[51] = 0.9;
		CrazdGlobals.global.volume[52] = 0.9;
		CrazdGlobals.global.volume[53] = 0.9;
		CrazdGlobals.global.volume[54] = 1;
		CrazdGlobals.global.volume[55] = 0.9;
		CrazdGlobals.global.volume[56] = 0.9;
	}

	public static void playTrack(Obj_music_player music_player, int track) {
		// 0 and -1 are not track numbers, so the current music is left untouched.
		if (track == 0 || track == -1)
			return;
		// A repeat request for the track already in music3 does nothing, so the running tune is
		// not restarted. music3 of -1 means no track is current, and then any track is accepted.
		if (track != CrazdGlobals.global.music3 || CrazdGlobals.global.music3 == -1) {
			// This must come before music3 is assigned: stopTrack resets music3 to -1 whenever
			// pxPlay is set.
			stopTrack();
			if (track != -1) {
				CrazdGlobals.global.music3 = track;
				// pxt_stop and pxt_play do not check for a null player. Creating it here, before
				// pxPlay becomes true, is what lets stopTrack call pxt_stop safely later.
				pxt_init();
				CrazdGlobals.global.pxPlay = true;
				// Nothing is played here. This only records the track and arms alarm 2 of the
				// player object for 3 steps.
				music_player.alarm[2] = 3;
			}
		}
	}
	public static void stopTrack() {
		// pxt_stop is reached only while pxPlay is true. Calling this with nothing playing is a
		// no-op, even before pxt_init has run.
		if (CrazdGlobals.global.pxPlay) {
			CrazdGlobals.global.music3 = -1;
			CrazdGlobals.global.pxPlay = false;
			pxt_stop();
		}
	}


	public static void default_controls() {
		Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		k.k_left = VK.LEFT;
		k.k_right = VK.RIGHT;
		k.k_down = VK.DOWN;
		k.k_up = VK.UP;
		k.k_power = VK.Z;
		k.k_action = VK.X;
		k.k_pause = VK.SPACE;
		k.k_jump = VK.C;

		int dw = Engine.EN.getSurfaceWidth();
		int dh = Engine.EN.getSurfaceHeight();
		float dpi = Engine.EN.getDPI();
		Obj_keyboard.TouchGrid land, port;
		// "land" is the grid for whichever axis dw currently spans. When the surface is taller
		// than wide, dw is the short side, so the portrait grid takes the dw-based sizes.
		if (dw > dh) {
			land = k.landscape;
			port = k.portrait;
		}
		else {
			land = k.portrait;
			port = k.landscape;
		}
		
		k.touchGrid = true;
		// A third of the extent in inches, capped at 1. For example, 1920 px at 320 dpi gives 2
		// and is capped to 1, while 600 px at 320 dpi gives 0.625. A dpi of 0 with a positive
		// extent gives infinity, which the cap turns into 1.
		float margin = dw / 3f / dpi;
		land.horizontalMargin = Math.min(margin, 1f);
		margin = dh / 3f / dpi;
		port.horizontalMargin = Math.min(margin, 1f); // in inches
		
		// This is sized from the same extent as the margin, so centerHeight always equals
		// horizontalMargin here.
		float height = dw / 3f / dpi;
		land.centerHeight = Math.min(height, 1f);
		height = dh / 3f / dpi;
		port.centerHeight = Math.min(height, 1f); // in inches
		
		land.bottomSeparator = 0.75f;
		port.bottomSeparator = 0.75f;
		
		
		Vec.set(land.leftPad, 0, 1./3, 0.5);
		Vec.set(land.rightPad, 0, 1./3, 0.5);
		Vec.set(port.leftPad, 0, 1./3, 0.75);
		Vec.set(port.rightPad, 0, 1./3, 0.75);
		
	}
	public static void reset_controls() {
		// On first run the values already held by the keyboard object are saved, so the file
		// exists on the next launch.
		if (GMLib.file_exists("CrazdControls.ini", true) == false)
			write_controls();
		else {
			try (GMLib.Ini ini = GMLib.ini_open("CrazdControls.ini")) {
				Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
				String i = "LANDSCAPE";
				// Each read falls back to the value currently held, so a missing key keeps that
				// setting.
				k.landscape.horizontalMargin = (float) ini.read_real(i, "MARGIN", k.landscape.horizontalMargin);
				k.landscape.centerHeight = (float) ini.read_real(i, "HEIGHT", k.landscape.centerHeight);
				k.landscape.bottomSeparator = (float) ini.read_real(i, "BOTTOM", k.landscape.bottomSeparator);
				k.landscape.leftPad[0] = (float) ini.read_real(i, "LEFTPADX", k.landscape.leftPad[0]);
				k.landscape.leftPad[1] = (float) ini.read_real(i, "LEFTPADY", k.landscape.leftPad[1]);
				k.landscape.rightPad[0] = (float) ini.read_real(i, "RIGHTPADX", k.landscape.rightPad[0]);
				k.landscape.rightPad[1] = (float) ini.read_real(i, "RIGHTPADY", k.landscape.rightPad[1]);
				
				i = "PORTRAIT";
				k.portrait.horizontalMargin = (float) ini.read_real(i, "MARGIN", k.portrait.horizontalMargin);
				k.portrait.centerHeight = (float) ini.read_real(i, "HEIGHT", k.portrait.centerHeight);
				k.portrait.bottomSeparator = (float) ini.read_real(i, "BOTTOM", k.portrait.bottomSeparator);
				k.portrait.leftPad[0] = (float) ini.read_real("portrait", "LEFTPADX", k.portrait.leftPad[0]);
				k.portrait.leftPad[1] = (float) ini.read_real("portrait", "LEFTPADY", k.portrait.leftPad[1]);
				k.portrait.rightPad[0] = (float) ini.read_real("portrait", "RIGHTPADX", k.portrait.rightPad[0]);
				k.portrait.rightPad[1] = (float) ini.read_real("portrait", "RIGHTPADY", k.portrait.rightPad[1]);
				
				i = "TOUCH";
				// GRID defaults to 1, so touch controls stay on when the key is absent.
				k.touchGrid = ini.read_real(i, "GRID", 1) != 0;
			} catch (IOException e) { e.printStackTrace(); }
		}
	}
	public static void write_controls() {
		try (GMLib.Ini ini = GMLib.ini_open("CrazdControls.ini")) {
			Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
			String i = "LANDSCAPE";
			ini.write_real(i, "MARGIN", k.landscape.horizontalMargin);
			ini.write_real(i, "HEIGHT", k.landscape.centerHeight);
			ini.write_real(i, "BOTTOM", k.landscape.bottomSeparator);
			// Only the first two components of each pad vector are saved.
			ini.write_real(i, "LEFTPADX", k.landscape.leftPad[0]);
			ini.write_real(i, "LEFTPADY", k.landscape.leftPad[1]);
			ini.write_real(i, "RIGHTPADX", k.landscape.rightPad[0]);
			ini.write_real(i, "RIGHTPADY", k.landscape.rightPad[1]);

			i = "PORTRAIT";
			ini.write_real(i, "MARGIN", k.portrait.horizontalMargin);
			ini.write_real(i, "HEIGHT", k.portrait.centerHeight);
			ini.write_real(i, "BOTTOM", k.portrait.bottomSeparator);
			ini.write_real(i, "LEFTPADX", k.portrait.leftPad[0]);
			ini.write_real(i, "LEFTPADY", k.portrait.leftPad[1]);
			ini.write_real(i, "RIGHTPADX", k.portrait.rightPad[0]);
			ini.write_real(i, "RIGHTPADY", k.portrait.rightPad[1]);
			
			i = "TOUCH";
			// The ini stores only reals, so the flag is written as 1 or 0 and read back as != 0.
			ini.write_real(i, "GRID", k.touchGrid?1:0);
		} catch (IOException e) { e.printStackTrace(); }
	}


	public static boolean c_up() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_up);
		// Direction input reads as released while a room fader exists, even if the key is held.
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_left() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_left);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_right() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_right);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
	public static boolean c_down() {
		final Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
		final boolean b = GMLib.keyboard_check_direct(k.k_down);
		return GMLib.instance_exists(Obj_room_fader.class)? false : b;
	}
}

/*
 * Plays a title animation in a fixed 640x480 view at the room origin, then fades to rm_menu.
 * animationEnd advances sprite0 to sprite1 to spr_tp and records the stage in form. Reaching
 * spr_tp sets sett and starts alarm 0, which starts the fade 95 steps later. step picks the scale
 * for the current stage and, while shak is above zero, jitters the view.
 */
package owg.lgm.crazd.tp;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

public class Obj_menutitle extends Entity {
	/**
	 * Remaining shake steps; step counts it down and puts the view back at 0,0 once it reaches 0.
	 */
	public int shak;
	protected int sett;
	public int form;

	public Obj_menutitle(final double x, final double y) {
		super(x, y, 0, false, true, false, "sprite0", null);
	}

	@Override
	public void createEvent() {
		Room.CURRENT.info.viewsEnabled = true;
		final RoomData.ViewInfo view = Room.CURRENT.views[0];
		view.visible = true;
		view.wview = 640;
		view.wport = 640;
		view.hview = 480;
		view.hport = 480;
		view.xview = 0;
		view.yview = 0;
		shak = 0;
		image_speed = 0.975;
		sett = 0;
		form = 1;
	}

	@Override
	public void step() {
		if (shak > 0) {
			shak -= 1;
			int rn = 0;
			int yn;
			int xn;
			int dirdir;
			// The view goes back to 0,0 before the offset is added, so shakes never accumulate: rn
			// 2 with dirdir 4 gives xview -4 for this one step only.
			rn = GMLib.choose(0, 1, 2, 3);
			dirdir = GMLib.floor(GMLib.random(6)) + 1;
			Room.CURRENT.views[0].xview = 0;
			Room.CURRENT.views[0].yview = 0;
			xn = Room.CURRENT.views[0].xview;
			yn = Room.CURRENT.views[0].yview;
			if (rn == 0) {
				xn += dirdir;
			}
			if (rn == 1) {
				yn += dirdir;
			}
			if (rn == 2) {
				xn -= dirdir;
			}
			if (rn == 3) {
				yn -= dirdir;
			}
			Room.CURRENT.views[0].xview = xn;
			Room.CURRENT.views[0].yview = yn;
		}
		if (shak == 0) {
			Room.CURRENT.views[0].xview = 0;
			Room.CURRENT.views[0].yview = 0;
		}
		if (sett == 0) {
			if (sprite.name.equals("sprite0")) {
				image_xscale = 3;
				image_yscale = 3;
			} else {
				image_xscale = 2.5;
				image_yscale = 2.5;
			}
		} else {
			image_xscale = 1;
			image_yscale = 1;
		}
	}

	@Override
	public void animationEnd() {
		// The sprite1 check runs before the sprite0 one. In the other order, a sprite0 end would
		// switch to sprite1 and then straight on to spr_tp within the same call.
		if (sprite.name.equals("sprite1")) {
			form = 3;
			sprite = Sprite.get("spr_tp");
			sett = 1;
			image_speed = 0.08;
			alarm[0] = 95;
		}
		if (sprite.name.equals("sprite0")) {
			form = 2;
			sprite = Sprite.get("sprite1");
			image_speed = 0.85;
			image_xscale = 2.5;
			image_yscale = 2.5;
		}
	}

	@Override
	public void roomStart() {
		Room.CURRENT.info.viewsEnabled = true;
		final RoomData.ViewInfo view = Room.CURRENT.views[0];
		view.visible = true;
		view.wview = 640;
		view.wport = 640;
		view.hview = 480;
		view.hport = 480;
		view.xview = 0;
		view.yview = 0;
		this.shak = 0;
	}

	@Override
	public void alarmTriggered(final int i) {
		switch (i) {
			case 0:
				CrazdScripts.fade_to_room(1, 0, "rm_menu", -16777216);
				break;

			default:
				super.alarmTriggered(i);
		}
	}
}

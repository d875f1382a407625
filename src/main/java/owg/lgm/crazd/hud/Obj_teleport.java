/*
 * Runs the teleport map overlay as a single instance. It opens when confirm is pressed while an
 * Obj_tele reports col and get_choco is set; on opening it captures the screen as a backdrop and
 * deactivates every other instance except a few. While the map is open, arrow keys step the cursor
 * through selectable cells, a mouse drag pans the view with inertia, a click picks the nearest
 * cell, and a bottom button or confirm commits the choice. The `can` flag plus alarm 0 rate-limit
 * input, and alarms 1 and 2 finish closing and warp the character.
 */
package owg.lgm.crazd.hud;

import java.util.Arrays;

import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.etc.Obj_persist_thing;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.scenery.statues.Obj_tele;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.lgm.room.Room;
import owg.util.math.Clamp;
import owg.util.math.Trig;

public class Obj_teleport extends Obj_tele_common implements KeyListener, MouseListener {

	public Obj_teleport(double x, double y) {
		
		super(x, y, -776447237, true, false, false, null, null);
		
	}
	
	protected Obj_teleport(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String spriteName, String objectName) {
		
		super(x, y, depth, visible, solid, persistent, spriteName, objectName);
		
	}

	@Override
	public void createEvent() {
		
		CrazdScripts.gatherTeles(this);
		// visr carries the real open state between steps, because step() forces visible to true at
		// its end.
		visible = visr = false;
		poop = true;
		did = false;
		can = true;
		alphaStep = al = 0;
		image = null;
		lastVisibleFlag = false;
		cur_x = CrazdGlobals.global.stage_x;
		cur_y = CrazdGlobals.global.stage_y;
		// The cursor starts on the current stage, and the view is centred on it.
		center();
		
		drag = false;
		autoCenter = true;
		
		confirm = false;
		
	}

	// Various map functions -------------------------------------------------------------------------------------------------------------------------
	
	protected void center() {
		
		viewX = getViewX(cur_x);
		viewY = getViewY(cur_y);
		clamp();
	
	}
	
	/**
	 * Keeps the view inside the map, 0..310 horizontally; clampY gives 0..136 vertically.
	 */
	protected double clampX(double viewX) {
		
		return Clamp.clamp(viewX, 0, MAP_W - VIEW_W);
		
	}
	
	protected double clampY(double viewY) {
		
		return Clamp.clamp(viewY, 0, MAP_H - VIEW_H);
		
	}
	
	protected void clamp() {
		
		viewX = clampX(viewX);
		viewY = clampY(viewY);
		
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void step() {
		
		if (GMLib.room().equals("rm_menu")) {

			destroy();
			
		}
		
		// This undoes the forced visible=true from the end of the previous step.
		visible = visr;
		
		// confirm collects the action key here and the mouse button in mouseEvent, and it is
		// cleared at the end of every step.
		confirm |= CrazdScripts.s_action();
		
		// With alphaStep at ±0.1, the fade runs from 0 to 1 over 10 steps.
		al += alphaStep;
		if (al > 1) al = 1;
		if (al < 0) al = 0;
		
		if (visible) {
		
			// Clearing did asks the !did block below to close the map.
			if ((CrazdScripts.s_pause() || GMLib.keyboard_check_pressed(VK.ESCAPE)) && did) {
			
				did = false;
				
			}
			
			// Arrow keys
			if (CrazdScripts.c_left() || CrazdScripts.c_up()) {
				
				// The location markers pulse on every press, even when `can` blocks the move.
				for (Obj_show_where o : GMLib.instances(Obj_show_where.class)) {
					
					o.imgx = o.imgy = 0.25;
					o.alph = 1;
					o.dir = 1;
					o.alarm[0] = 15;
					
				}
				
				if (can) {
					
					GMLib.sound_play("snd_cursor");
					can = false;
					alarm[0] = 8;
					cur_y--;
					
					// Backward stepping: reaching row 0 moves to row 27 of the previous column,
					// and column 0 wraps to 41.
					if (cur_y == 0) {
						
						cur_x--;
						cur_y = 27;
						if (cur_x == 0) {
							
							cur_x = 41;
							
						}
						
					}
					
					// Empty cells are skipped. The loop needs at least one nonzero grid_e cell
					// along the walk to end.
					if (grid_e.getInt(cur_x, cur_y) == 0) {
						
						do {
							
							cur_y--;
							
							if (cur_y == 0) {
								
								cur_x--;
								
								if (cur_x == 0) {
									
									cur_x = 41;
									
								}
								
								cur_y = 27;
								
							}
							
						} while (grid_e.getInt(cur_x, cur_y) == 0);
						
					}
					
					autoCenter = true;
						
				}
				
			}
			
			if (CrazdScripts.c_right() || CrazdScripts.c_down()) {
				
				for (Obj_show_where o : GMLib.instances(Obj_show_where.class)) {
					
					o. imgx = o.imgy = 0.25;
					o.alph = 1;
					o.dir = 1;
					o.alarm[0] = 15;
					
				}
				
				if (can) {
					
					GMLib.sound_play("snd_cursor");
					can = false;
					alarm[0] = 8;
					cur_y++;
					
					// Forward stepping: reaching row 27 moves to row 1 of the next column, and
					// column 41 wraps to 1, e.g. (5,26) becomes (6,1).
					if (cur_y == 27) {
						
						cur_x++;
						cur_y = 1;
						
						if (cur_x == 41) {
							
							cur_x = 1;
							
						}
						
					}
					
					if (grid_e.getInt(cur_x, cur_y) == 0) {
						
						do {
							
							cur_y++;
							
							if (cur_y == 27) {
								
								cur_x++;
								
								if (cur_x == 41) {
									
									cur_x = 1;
									
								}
								
								cur_y = 1;
								
							}
							
						} while (grid_e.getInt(cur_x, cur_y) == 0);
						
					}
					
					autoCenter = true;
						
				}
				
			}
			
			// Move using drag
			viewX += hsp;
			viewY += vsp;
			// Drag inertia decays by 10% per step, so a speed of 10 becomes 9, then 8.1.
			hsp *= 0.9;
			vsp *= 0.9;
			clamp();
			
			// Animate
			if (autoCenter) {
				
				double x2 = clampX(getViewX(cur_x));
				double y2 = clampY(getViewY(cur_y));
				
				// Eases 1/8 of the remaining distance per step, e.g. from 0 toward 80 the view
				// goes to 10, then 18.75.
				viewX = (viewX * 7 + x2) / 8;
				viewY = (viewY * 7 + y2) / 8;
				
			}

			// Exit
			if (confirm && can) {
				
				can = false;
				alarm[0] = 3;
				
				// For a different cell the new stage is stored and alarm 2 warps next step. After
				// this assignment the following test is true as well, so every confirm clears did.
				if (cur_x != CrazdGlobals.global.stage_x || cur_y != CrazdGlobals.global.stage_y) {
					
					GMLib.instance_activate_all();
					CrazdGlobals.global.stage_x = cur_x;
					CrazdGlobals.global.stage_y = cur_y;
					alarm[2] = 1;
					
				}
				
				if (cur_x == CrazdGlobals.global.stage_x && cur_y == CrazdGlobals.global.stage_y) {
					
					did = false;
					
				}
				
				// Alarm 1 then hides the overlay two steps later.
				alarm[1] = 2;
			
			}
			
		}

		// Open the teleport map
		if (GMLib.instance_exists(Obj_tele.class)
			&& !visible
			&& !GMLib.room().equals("rm_endscores")
			&& !GMLib.room().equals("rm_credits")
			&& !GMLib.room().equals("rm_finalexplain")
			&& !GMLib.room().equals("rm_totalcomplete")
		) {
			
			// This test runs only while the map is closed, so the same confirm press cannot also
			// commit a cell.
			if (confirm && GMLib.instance(Obj_tele.class).col && CrazdGlobals.global.get_choco) {
				
				CrazdScripts.gatherTeles(this);
				
				// Align cursor to the current room
				cur_x = CrazdGlobals.global.stage_x;
				cur_y = CrazdGlobals.global.stage_y;
				
				center();
				
				// The captured 640x480 screen is drawn as the backdrop while the overlay is open.
				bindDisposal(image = Sprite.create_from_screen(Engine.EN.fbm, 0, 0, 640, 480, false, false, 0, 0));
				
				// Every instance but this one is deactivated, and then only the keyboard, marker,
				// persistent and border objects are brought back.
				GMLib.instance_deactivate_all(this);
				GMLib.instance_activate_object(Obj_keyboard.class);
				
				// With the view at the origin, the backdrop drawn at (0,0) lines up with the
				// screen.
				Room.CURRENT.views[0].xview = 0;
				Room.CURRENT.views[0].yview = 0;
				
				GMLib.instance_activate_object(Obj_show_where.class);
				GMLib.instance_activate_object(Obj_persist_thing.class);
				GMLib.instance_activate_object(Obj_border.class);
				
				alphaStep = 0.1;
				visible = true;
				
				did = true;
				can = false;
				// Input stays blocked for 3 steps after opening.
				alarm[0] = 3;
				
			}
			
		}
		
		// Closing reactivates everything, starts the fade-out and releases the backdrop.
		if (!did) {
			
			if (visible) {
				
				GMLib.instance_activate_all();
				visible = false;
				poop = false;
				alphaStep = -0.1;
				
				image.dispose();
				image = null;
				
			}
			
			did = true;
			
		}
		
		// Only one teleport instance is kept.
		if (GMLib.instance_number(Obj_teleport.class) > 1) {
			
			destroy();
			
		}
		
		visr = visible;
		
		// visible is forced true so that render() keeps running during the fade-out.
		visible = true;
		
		if (GMLib.room().equals("rm_warn")) {
			
			destroy();
			
		}
		
		// Destroy the sprite if it's not being used
		if (!visr && !poop) {
			
			poop = true;
			if (image != null) {
				
				image.dispose();
				image = null;
				
			}
			
		}
		
		confirm = false;
		
	}

	@Override
	public void render() {
		
		if (visr && poop) {
			
			if (image != null) {
				
				GMLib.draw_sprite(image, 0, 0, 0);
				
			}
			
		}
		
		if (al > 0) {
			
			// Passes the 41 by 27 grid size to the map drawing script.
			CrazdScripts.teleport(this, 41, 27);
			
		}
		
	}

	@Override
	public void alarmTriggered(int alarm) {
		
		switch (alarm) {
			
			// Re-enable input
			case 0:
				can = true;
				break;
				
			// Exit 1
			case 1:
				poop = false;
				visible = false;
				break;
				
				// Exit 2
			case 2:
				GMLib.sound_play("snd_warp");
				// The warp target comes from the just-updated stage cell, placed 48 pixels lower.
				// The character and its mixx/miyy copies are set to the same point.
				CrazdGlobals.global.ax = grid_x.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
				CrazdGlobals.global.ay = grid_y.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
				CrazdGlobals.global.ay += 48;
				
				Obj_cha o = GMLib.instance(Obj_cha.class);
				o.x = grid_x.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
				o.y = grid_y.getInt(CrazdGlobals.global.stage_x, CrazdGlobals.global.stage_y);
				o.y += 48;
				
				o.mixx = o.x;
				o.miyy = o.y;
				o.alarm[3] = 1;
				break;
				
			default:
				super.alarmTriggered(alarm);
				
		}
		
	}
	
	@Override
	public void keyEvent(KeyEventType type, VK key) {
		
		switch (type) {
		
			case PRESS:
				
				switch (key) {
				
					case F12:
						if (visible) {
							
							int n = 0;
							// Uses the lowest n that has no existing screenshot file.
							while (GMLib.file_exists("Screenshots/crazd" + n + ".png", true)) {
								
								n++;
								
							}
							GMLib.screen_save("Screenshots/crazd" + n + ".png");
							
						}
						break;
						
					default:
						super.keyEvent(type, key);
						
				}
				
				break;
		
			default:
				super.keyEvent(type, key);
			
		}
		
	}

	@Override
	public void mouseEvent(MouseEventType type, MB button) {
		
		if (visr) {
			
			if (button == MB.LEFT) {
				
				double x = GMLib.mouse_x(), y = GMLib.mouse_y();
				
				switch (type) {
				
					case PRESS:
						
						// The bottom strip at y≥416 with x in 141..499 acts as the confirm button.
						if (y >= 416 && Math.abs(x - 320) < 180) {
							
							confirm = true;
							
							break;
							
						}
						
						// A press inside the map band (y 88..408) starts a drag and resets the
						// velocity history.
						if (y >= TELE_Y0 && y < TELE_Y0 + TELE_H) {
							
							pressX = x;
							pressY = y;
							baseX = viewX;
							baseY = viewY;
							
							Arrays.fill(accumX, 0);
							Arrays.fill(accumY, 0);
							accumPtr = 0;
							
							hsp = vsp = 0;
							
							drag = true;
							
							if (can) {
								
								// Convert the mouse position to grid coordinates
								x -= TELE_X0;
								x /= TELE_SCALE;
								x -= 39;
								x += MAP_X0;
								y -= TELE_Y0;
								y /= TELE_SCALE;
								y -= 73;
								y += MAP_Y0;
								x += viewX;
								y += viewY;
								x /= 13;
								y /= 11;
								
								int bx = -1, by = -1;
								// Only a selectable cell with squared distance under 2 (in cell
								// units) is taken. Otherwise the cursor stays put.
								double best = 2;
								for (int i = 0; i < 27; i++) {
								 
									for (int j = 0; j < 41; j++) {
										
										if (grid_e.getInt(j, i) != 0) {
											
											double d = Trig.sqDist(x, y, j, i);
											
											if (d < best) {
												
												best = d;
												by = i;
												bx = j;
												
											}
											
										}
										
									}
									
								}
								
								if (best < 2) {
									
									for (Obj_show_where o : GMLib.instances(Obj_show_where.class)) {
										
										o.imgx = o.imgy = 0.25;
										o.alph = 1;
										o.dir = 1;
										o.alarm[0] = 15;
										
									}
									
									GMLib.sound_play("snd_cursor");
									can = false;
									alarm[0] = 8;
									cur_x = bx;
									cur_y = by;
									
								}
								
							}
							
						}
						break;
						
					case RELEASE:
						
						if (drag) {
							
							drag = false;
							hsp = vsp = 0;
							// The release velocity is the mean of the last three per-event drag
							// deltas.
							for (int i = 0; i < accumX.length; i++) {
								
								hsp += accumX[i];
								vsp += accumY[i];
								
							}
							hsp /= accumX.length;
							vsp /= accumX.length;
							
						}
						break;
												
					case DOWN:
						
						if (drag) {
							
							// The view follows the pointer at 1/3 speed because of the draw scale.
							// Each delta goes into the ring buffer, and dragging turns off
							// auto-centering.
							double tx = baseX - (x - pressX) / TELE_SCALE;
							double ty = baseY - (y - pressY) / TELE_SCALE;
							
							accumX[accumPtr] = tx - viewX;
							accumY[accumPtr] = ty - viewY;
							accumPtr = (accumPtr + 1) % accumX.length;
							
							viewX = tx;
							viewY = ty;
							clamp();
							autoCenter = false;
							
						}
						break;
						
				}

			}
			
		}
		
	}
	
	// Helpers ---------------------------------------------------------------------------------------------------------------------------------------
	
	protected int getViewX(int cur_x) {
		
		// Cell x sits at map pixel cur_x*13+39. Subtracting MAP_X0 and half the view width centres
		// it, e.g. cell 20 gives 260+39−45−105=149.
		return cur_x * 13 + 39 - (MAP_X0) - (VIEW_W / 2);
		
	}
	
	protected int getViewY(int cur_y) {
		
		// Uses the same rule with 11-pixel rows, e.g. cell 10 gives 110+73−120−53=10.
		return cur_y * 11 + 73 - (MAP_Y0) - (VIEW_H / 2);
		
	}
	
	// Input handling --------------------------------------------------------------------------------------------------------------------------------
	
	protected boolean drag;
	
	/**
	 * Set by keyboard moves and on opening, cleared by dragging.
	 */
	protected boolean autoCenter;
	
	protected double pressX, pressY, baseX, baseY, hsp, vsp;
	
	/**
	 * A ring buffer of the last three drag movements, indexed by accumPtr.
	 */
	protected double[] accumX = new double[3], accumY = new double[3];
	
	protected int accumPtr;
	
	// Instance variables ----------------------------------------------------------------------------------------------------------------------------
	
	public boolean visr;

	/**
	 * did false means a close is pending. The !did block in step() handles it and sets did back to
	 * true.
	 */
	public boolean did;
	
	public double viewX, viewY;
	
	double alphaStep;
	/**
	 * While false, arrow keys, confirm and clicks cannot move or commit. Alarm 0 restores it.
	 */
	boolean can;
	Sprite image;
	boolean lastVisibleFlag;
	boolean poop;
	protected boolean confirm;
	
}

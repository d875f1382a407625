/*
 * Turns touch pointers, Android gamepad key codes and the back button into nine virtual keys and
 * one left mouse button, and draws the on-screen touch controls. Gamepad callbacks set bit flags
 * in physicalBtn and pointer callbacks keep a map of active touches. Once per step, update merges
 * both into btn and btnPressed, compares them with the previous step and refills the cleared key
 * and mouse event queues. render reads the button states and pointer grid cells left by the latest
 * update to highlight controls. init must run with a GL context before render, because it creates
 * the textures.
 */
package owg.lgm.crazd.main;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import android.view.KeyEvent;
import owg.lgm.IImage;
import owg.lgm.ResourceException;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.etc.Obj_credits_control;
import owg.lgm.crazd.etc.Obj_tutorial2;
import owg.lgm.crazd.hud.Obj_pants;
import owg.lgm.crazd.hud.Obj_teleport;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard.TouchGrid;
import owg.lgm.crazd.keyboardcontrol.Obj_touch_config_menu;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;
import owg.lgm.in.EventQueue;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Controller;
import owg.lgm.plaf.Engine;
import owg.lgm.plaf.PNGIO;
import owg.lgm.room.Room;
import owg.util.math.Clamp;
import owg.util.math.MinMax;
import owg.util.math.Trig;

public class CrazdController implements Controller {
	/**
	 * Bit flags stored in physicalBtn; a gamepad key that goes down and up between two updates is
	 * left holding PRESS|RELEASE with DOWN cleared.
	 */
	protected static final int DOWN = 1, PRESS = 2, RELEASE = 4;

	protected boolean actionable, downable;
	protected boolean backPress = false;
	/**
	 * leftPID is the pointer acting as the left mouse button, or -1 for none; lastLeftPID is its
	 * value at the end of the previous update, used to find press and release edges.
	 */
	protected int leftPID = -1, lastLeftPID = -1;
	protected double mouseX = 0, mouseY = 0;
	public HashMap<Integer, Ptr> pointers = new HashMap<Integer, Ptr>();
	/**
	 * touchMode is set by any touch and cleared by a gamepad key going down; it picks the key
	 * names and decides whether render draws anything.
	 */
	protected boolean touchMode = true, inMenu, lastInMenu;

	Tex2D action, arrow, diagonal, leftCorner, rightCorner, region, separator, lpad, vgpA, vgpB, vgpX,
			vgpY;

	/**
	 * The index into bk is the virtual button id shared by btn, touchNames, gamepadNames and
	 * getIDForKey; touch UP sets both 6 and 7, which is why both touch names read "UP".
	 */
	protected final VK[] bk = new VK[] { VK.SPACE, VK.DOWN, VK.Z, VK.X, VK.LEFT, VK.RIGHT, VK.UP, VK.C,
			VK.ESCAPE };
	protected final String[] touchNames = new String[] { "PAWS", "DOWN", "FIRE", "CENTER", "LEFT", "RIGHT",
			"UP", "UP", "BACK" };
	protected final String[] gamepadNames = new String[] { "Y", "DOWN", "X", "B", "LEFT", "RIGHT", "UP", "A",
			"BACK" };
	/**
	 * Reverse of bk, filled in the constructor; keys outside bk look up null and are reported as
	 * not held.
	 */
	protected final HashMap<VK, Integer> bm = new HashMap<VK, Integer>();
	/**
	 * physicalBtn keeps gamepad flags between updates, while btn, lastBtn and btnPressed are
	 * rebuilt or shifted on every update.
	 */
	protected int[] physicalBtn = new int[bk.length];
	protected boolean[] btn = new boolean[bk.length], lastBtn = new boolean[bk.length],
			btnPressed = new boolean[bk.length];

	/**
	 * Fade levels stepped by 0.2 per update and clamped, so a control fades fully in or out over
	 * five updates.
	 */
	protected float actionAlpha = 0, downAlpha = 0;

	public CrazdController() {
		for (int i = 0; i < bk.length; i++)
			bm.put(bk[i], i);
		keyEvents = new EventQueue<>();
		mouseEvents = new EventQueue<>();
	}

	public EventQueue<KeyEventType, VK> keyEvents;
	public EventQueue<MouseEventType, MB> mouseEvents;

	public EventQueue<KeyEventType, VK> getKeyEvents() {
		return keyEvents;
	}

	public EventQueue<MouseEventType, MB> getMouseEvents() {
		return mouseEvents;
	}

	public boolean checkKeyDirect(VK key) {
		return isKeyDown(key);
	}

	/**
	 * True only during the update in which the key first went down, or in which a press flag was
	 * forced.
	 */
	public boolean isKeyPressing(VK key) {
		Integer i = bm.get(key);
		if (i == null)
			return false;
		return btnPressed[i];
	}

	public boolean isKeyDown(VK key) {
		Integer i = bm.get(key);
		if (i == null)
			return false;
		return btn[i];
	}

	/**
	 * Only MB.LEFT is ever reported, and only while some pointer owns leftPID.
	 */
	public boolean isMouseDown(MB mb) {
		return mb == MB.LEFT && leftPID != -1;
	}

	public double getMouseX() {
		return mouseX;
	}

	public double getMouseY() {
		return mouseY;
	}

	/**
	 * The newest touch moves the mouse even when it does not own leftPID. A new Ptr with the same
	 * id replaces the old one and resets its cell to -1, so the next update treats it as freshly
	 * entering a cell.
	 */
	public void pointerPress(int pid, float x, float y) {
		if (leftPID == -1)
			leftPID = pid;
		mouseX = x;
		mouseY = y;
		pointers.put(pid, new Ptr(x, y));
		touchMode = true;
	}

	/**
	 * Unknown ids are ignored, and only the owner of leftPID moves the mouse.
	 */
	public void pointerUpdate(int pid, float x, float y) {
		Ptr ptr = pointers.get(pid);
		if (ptr != null) {
			ptr.x = x;
			ptr.y = y;
			if (pid == leftPID) {
				mouseX = x;
				mouseY = y;
			}
		}
	}

	/**
	 * Releasing the owner does not hand the mouse to a pointer still held; the next pressed
	 * pointer claims it.
	 */
	public void pointerRelease(int pid) {
		if (pid == leftPID)
			leftPID = -1;
		pointers.remove(pid);
	}

	public void pointerReleaseAll() {
		leftPID = -1;
		pointers.clear();
	}

	public void pause() {

	}

	public void resume() {

	}

	public void onBackPressed() {
		backPress = true;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	/**
	 * Skipping keys whose DOWN is already set stops key repeats from adding further PRESS flags;
	 * unmapped codes give -1 and are dropped.
	 */
	public void gamepadDown(int keyCode) {
		int id = getIDForKey(keyCode);
		if (id != -1 && (physicalBtn[id] & DOWN) == 0) {
			physicalBtn[id] |= PRESS;
			physicalBtn[id] |= DOWN;
			touchMode = false;
		}
	}

	/**
	 * PRESS is kept so that a press and release between two updates still yields one press; DOWN
	 * is dropped by rebuilding the value.
	 */
	public void gamepadUp(int keyCode) {
		int id = getIDForKey(keyCode);
		if (id != -1 && (physicalBtn[id] & DOWN) != 0)
			physicalBtn[id] = (physicalBtn[id] & PRESS) | RELEASE;
	}

	/**
	 * Scratch array for render, indexed [gridY][gridX].
	 */
	boolean[][] grid = new boolean[3][3];

	/**
	 * Must run once per step, before game code reads the queues, since it clears them first.
	 */
	public void update() {
		clear();

		// With no Obj_keyboard in the room, touches produce no keys.
		Obj_keyboard kb = Room.CURRENT == null ? null : Room.CURRENT.active.first(Obj_keyboard.class);
		final float width = Engine.EN.getSurfaceWidth(), height = Engine.EN.getSurfaceHeight();
		System.arraycopy(btn, 0, lastBtn, 0, btn.length);
		Arrays.fill(btn, false);
		Arrays.fill(btnPressed, false);
		for (int i = 0; i < btn.length; i++) {
			if ((physicalBtn[i] & PRESS) != 0)
				btnPressed[i] = true;
			// Only DOWN survives this, so PRESS and RELEASE are reported in exactly one update
			// (the final loop offers the events).
			physicalBtn[i] &= DOWN;
			if (physicalBtn[i] != 0)
				btn[i] = true;
		}

		inMenu = false;
		actionable = false;
		downable = false;
		// Input counts as menu when the active object is not a Room or when tutorial or credits
		// objects exist; otherwise any MouseListener other than Obj_pants or Obj_teleport forces
		// menu mode, while those two count only when visr is set.
		if (!(Engine.EN.act instanceof Room))
			inMenu = true;
		else {
			if (Room.CURRENT.active.contains(Obj_tutorial2.class)
					|| Room.CURRENT.active.contains(Obj_credits_control.class))
				inMenu = true;
			else
				for (MouseListener x : Room.CURRENT.active.getInstances(MouseListener.class))
					if (x instanceof Obj_pants)
						inMenu |= ((Obj_pants) x).visr;
					else if (x instanceof Obj_teleport)
						inMenu |= ((Obj_teleport) x).visr;
					else
						inMenu = true;
			for (Actionable a : Room.CURRENT.active.getInstances(Actionable.class)) {
				if (a.canAction())
					actionable = true;
				if (a.canDown())
					downable = true;
			}
		}
		// Dropping every pointer on a menu switch keeps a held touch from carrying over; because
		// lastLeftPID is still set, this update emits a mouse RELEASE.
		if (lastInMenu != inMenu)
			pointerReleaseAll();
		lastInMenu = inMenu;
		actionAlpha = Clamp.clamp(actionAlpha + (actionable ? .2f : -.2f), 0f, 1f);
		downAlpha = Clamp.clamp(downAlpha + (!downable ? -.2f : .2f), 0f, 1f);

		int dir = 0;
		if (!inMenu && kb != null) {
			// Touch grid: two vertical lines horizontalMargin inches from each side and two
			// horizontal lines split the screen into 3x3 cells. For example height 1000,
			// bottomSeparator 0.7, centerHeight 1 and dpi 300 give bottom 700 and top 400.
			if (kb.touchGrid) {
				TouchGrid g = width > height ? kb.landscape : kb.portrait;
				float left = Engine.EN.dpi * g.horizontalMargin, right = width - left,
						bottom = height * g.bottomSeparator, top = bottom - g.centerHeight * Engine.EN.dpi;
				for (Ptr e : pointers.values()) {
					// Screen y grows downward, matching the projection in render, so gridY 0 is
					// the band above top.
					int gridX = e.x < left ? 0 : e.x > right ? 2 : 1, gridY = e.y < top ? 0 : e.y > bottom
							? 2 : 1;
					// Only the top and middle rows steer; a touch on each side adds -1 and +1,
					// which cancel out.
					if (gridY < 2)
						if (gridX == 0)
							dir--;
						else if (gridX == 2)
							dir++;
					// The top row holds UP and the bottom row holds button gridX (0, 1 or 2). A
					// new UP press is forced when a pointer enters the top row from another row,
					// even while another pointer already holds UP.
					if (gridY == 0) {
						btn[6] = btn[7] = true;
						if (e.gridY != 0)
							btnPressed[6] = btnPressed[7] = true;
					} else if (gridY == 2)
						btn[gridX] = true;
					else if (gridX == 1) {
						// The centre cell is button 3, and a press is forced whenever a pointer
						// enters it from another cell.
						btn[3] = true;
						if (e.gridY != 1 || e.gridX != 1)
							btnPressed[3] = true;
					}
					// The cell is kept so that the next update can tell entry from staying, and so
					// render can highlight it.
					e.gridX = gridX;
					e.gridY = gridY;
				}
			} else {
				// Pad mode: the left pad centre sits leftPad[0] inches from the left edge at
				// leftPad[1] of the height, and the right pad is mirrored from the right edge.
				TouchGrid g = width > height ? kb.landscape : kb.portrait;
				float lx = g.leftPad[0] * Engine.EN.dpi, ly = g.leftPad[1] * height,
						rx = width - g.rightPad[0] * Engine.EN.dpi, ry = g.rightPad[1] * height;
				// The dead zone is one eighth of an inch. ld, rd, sqRad and maxRad are squared, so
				// touches more than half an inch from both pads are ignored, and each touch goes
				// to the nearer pad.
				double radius = Engine.EN.getDPI() / 8f, sqRad = Trig.sq(radius),
						maxRad = Trig.sq(Engine.EN.getDPI() / 2f);
				for (Ptr e : pointers.values()) {
					float lsdx = e.x - lx, lsdy = e.y - ly, rsdx = e.x - rx, rsdy = e.y - ry;
					double ld = Trig.sqDist(lsdx, lsdy), rd = Trig.sqDist(rsdx, rsdy);
					if (ld < maxRad && ld < rd) {
						// Doubling the horizontal offset makes sideways motion register sooner. At
						// dpi 160 the radius is 20, so an offset of (15, 0) becomes 30 > 20 with
						// normal (1, 0) and counts as right.
						lsdx *= 2;
						ld = Trig.dist(lsdx, lsdy);
						if (ld > radius) {
							float normalX = (float) (lsdx / ld), normalY = (float) (lsdy / ld);
							// With the 0.66 threshold a diagonal (about 0.707 on each axis) sets
							// two directions, while (0.8, 0.6) sets only the horizontal one.
							if (normalX < -.66)
								dir--;
							if (normalX > .66)
								dir++;
							if (normalY < -.66)
								btn[6] = true;
							if (normalY > .66)
								btn[1] = true;
						}
					}
					// The right pad maps directions to face buttons: left to X (2), right to B
					// (3), up to Y (0) and down to A (7).
					if (rd > sqRad && rd < maxRad && rd < ld) {
						double len = Math.sqrt(rd);
						float normalX = (float) (rsdx / len), normalY = (float) (rsdy / len);
						if (normalX < -.66)
							btn[2] = true;
						if (normalX > .66)
							btn[3] = true;
						if (normalY < -.66)
							btn[0] = true;
						if (normalY > .66)
							btn[7] = true;
					}
				}
			}
		}
		// A back press lasts exactly one update as both held and pressed ESCAPE.
		if (backPress) {
			btn[8] = true;
			btnPressed[8] = true;
		}
		backPress = false;
		// Only the net steering decides LEFT or RIGHT, so opposing touches give neither.
		if (dir < 0)
			btn[4] = true;
		else if (dir > 0)
			btn[5] = true;

		// Emits PRESS on a new or forced press, DOWN on every held update, and RELEASE once after
		// the key was held or briefly pressed.
		for (int i = 0; i < bk.length; i++)
			if (btn[i]) {
				if (!lastBtn[i])
					btnPressed[i] = true;
				if (btnPressed[i])
					keyEvents.offer(KeyEventType.PRESS, bk[i]);
				keyEvents.offer(KeyEventType.DOWN, bk[i]);
			} else if (lastBtn[i] || btnPressed[i]) {
				// A gamepad press and release within one update still gives its PRESS.
				if (btnPressed[i])
					keyEvents.offer(KeyEventType.PRESS, bk[i]);
				keyEvents.offer(KeyEventType.RELEASE, bk[i]);
			}
		// Mouse edges come from comparing leftPID with its value from the previous update.
		if (leftPID != -1) {
			if (lastLeftPID == -1)
				mouseEvents.offer(MouseEventType.PRESS, MB.LEFT);
			mouseEvents.offer(MouseEventType.DOWN, MB.LEFT);
		} else if (lastLeftPID != -1)
			mouseEvents.offer(MouseEventType.RELEASE, MB.LEFT);

		lastLeftPID = leftPID;
	}

	/**
	 * Types and ids are cleared together so the two parallel lists stay paired.
	 */
	public void clear() {
		mouseEvents.types.clear();
		mouseEvents.ids.clear();
		keyEvents.types.clear();
		keyEvents.ids.clear();
	}

	/**
	 * Touch names are used only when the keyboard object uses the grid. In touch mode this
	 * requires a current room with an Obj_keyboard, since both are dereferenced unchecked.
	 */
	public String toString(VK key) {
		if (key == VK.ESCAPE)
			return "BACK";
		Integer i = bm.get(key);
		if (i == null)
			return "???";
		if (touchMode && Room.CURRENT.active.first(Obj_keyboard.class).touchGrid)
			return touchNames[i];
		return gamepadNames[i];
	}

	public void init(GL11 gl) {
		region = load(gl, "region.png");
		arrow = load(gl, "arrow.png");
		diagonal = load(gl, "diagonal.png");
		leftCorner = load(gl, "LB.png");
		rightCorner = load(gl, "RB.png");
		action = load(gl, "action.png");
		separator = load(gl, "separator.png");
		lpad = load(gl, "lpad.png");
		vgpA = load(gl, "vgpA.png");
		vgpB = load(gl, "vgpB.png");
		vgpX = load(gl, "vgpX.png");
		vgpY = load(gl, "vgpY.png");
	}

	/**
	 * The image is looked up next to this class; an IOException becomes a ResourceException naming
	 * the file.
	 */
	protected Tex2D load(GL11 gl, String name) {
		try {
			IImage img = PNGIO.load(getClass().getResourceAsStream(name), name).redToGrayscale(false);
			return new Tex2D(gl, img, false, TexSampler.LINEAR_CLAMP);
		} catch (IOException e) {
			throw new ResourceException("Failed to load " + name, e);
		}
	}

	public void render(GL11 gl) {
		if (touchMode && Room.CURRENT != null) {
			Obj_keyboard kb = Room.CURRENT.active.first(Obj_keyboard.class);
			if (kb == null)
				return;
			final int width = Engine.EN.getSurfaceWidth(), height = Engine.EN.getSurfaceHeight();
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// The top-left origin with y down matches pointer coordinates.
			gl.glOrthof(0, width, height, 0, -1, 1);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glEnable(GL10.GL_BLEND);
			// This blend mixes each control with the inverse of what lies under it, so it stays
			// visible on light and dark backgrounds.
			gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR);
			Obj_touch_config_menu menu = Room.CURRENT.active.first(Obj_touch_config_menu.class);
			// In phase 1 of the config menu the grid lines are drawn: first plain grey bars, then
			// the separator texture as handles on each line.
			if (menu != null && menu.phase == 1) {
				TouchGrid g = width > height ? kb.landscape : kb.portrait;
				float dpi = Engine.EN.getDPI(), left = g.horizontalMargin * dpi,
						bottom = g.bottomSeparator * height, top = bottom - g.centerHeight * dpi,
						right = width - left;
				gl.glColor4f(.5f, .5f, .5f, 1f);
				gl.glDisable(GL10.GL_TEXTURE_2D);
				drawSeparator0(gl, left, height / 2f, height / 2f, dpi / 5, 0);
				drawSeparator0(gl, right, height / 2f, height / 2f, dpi / 5, 0);
				drawSeparator0(gl, width / 2f, top, width / 2f, dpi / 5, 90);
				drawSeparator0(gl, width / 2f, bottom, width / 2f, dpi / 5, 90);
				gl.glColor4f(1, 1, 1, 1);
				separator.begin();
				drawSeparator1(gl, left, height / 2f, height / 2f, dpi / 5, 0);
				drawSeparator1(gl, right, height / 2f, height / 2f, dpi / 5, 0);
				drawSeparator1(gl, width / 2f, top, width / 2f, dpi / 5, 90);
				drawSeparator1(gl, width / 2f, bottom, width / 2f, dpi / 5, 90);
				separator.end();
			} else if (kb.touchGrid) {
				if (!inMenu) {
					TouchGrid g = width > height ? kb.landscape : kb.portrait;
					float left = Engine.EN.dpi * g.horizontalMargin, right = width - left,
							bottom = height * g.bottomSeparator, top = bottom - g.centerHeight * Engine.EN.dpi;
					// Takes the smallest cell dimension or screen quarter, divides it by 2.33 and
					// keeps at least 4 pixels. For a 1920x1080 screen with every cell side at
					// least 300, height/4 = 270 wins, giving about 116.
					float buttonSize = Math.max(MinMax.min(width / 4f, height / 4f, left, (bottom - top),
							top, (height - bottom)) / 2.33f, 4);
					Arrays.fill(grid[0], false);
					Arrays.fill(grid[1], false);
					Arrays.fill(grid[2], false);
					// Pointers with gridY -1 have not yet been placed by update and are skipped.
					for (Ptr e : pointers.values())
						if (e.gridY >= 0)
							grid[e.gridY][e.gridX] = true;
					arrow.begin();
					drawButton(gl, buttonSize, (top + bottom) / 2, -buttonSize, buttonSize, 0,
							grid[1][0] ? .4f : .2f);
					// The top-centre arrow is drawn only in portrait.
					if (height > width)
						drawButton(gl, width / 2, top - buttonSize, buttonSize, buttonSize, 90,
								grid[0][1] ? .4f : .2f);
					drawButton(gl, width - buttonSize, (top + bottom) / 2, buttonSize, buttonSize, 0,
							grid[1][2] ? .4f : .2f);
					if (downAlpha > 0)
						drawButton(gl, width / 2, bottom + buttonSize, buttonSize, buttonSize, 270,
								grid[2][1] ? .2f * downAlpha : .1f * downAlpha);
					arrow.end();
					diagonal.begin();
					drawButton(gl, buttonSize, top - buttonSize, -buttonSize, buttonSize, 0,
							grid[0][0] ? .4f : .2f);
					drawButton(gl, width - buttonSize, top - buttonSize, buttonSize, buttonSize, 0,
							grid[0][2] ? .4f : .2f);
					diagonal.end();
					leftCorner.begin();
					drawButton(gl, buttonSize, bottom + buttonSize, buttonSize, buttonSize, 0,
							grid[2][0] ? .4f : .2f);
					leftCorner.end();
					rightCorner.begin();
					drawButton(gl, width - buttonSize, bottom + buttonSize, buttonSize, buttonSize, 0,
							grid[2][2] ? .4f : .2f);
					rightCorner.end();
					// A zero in global var 18 selects the dimmer 0.2 level for the action visuals.
					float endalpha = CrazdGlobals.global.vars[18] == 0 ? .2f : .4f;
					if (actionAlpha > 0) {
						action.begin();
						drawButton(gl, width / 2, (top + bottom) / 2, buttonSize, buttonSize, 0,
								grid[1][1] ? (actionAlpha * endalpha) : (.5f * endalpha * actionAlpha));
						action.end();
					}
					region.begin();
					if (actionAlpha > 0) {
						// The sine term moves the level by up to 0.1; the down region subtracts
						// it, so the two regions pulse in opposite directions.
						float v = actionAlpha
								* (float) (endalpha + Trig.sin(((Engine.EN.time % 60) * 6)) * .1);
						gl.glColor4f(v, v, v, v);
						gl.glPushMatrix();
						gl.glTranslatef(left, top, 0);
						gl.glScalef(right - left, bottom - top, 1);
						Engine.EN.nwRect.render(gl);
						gl.glPopMatrix();
					}
					if (downAlpha > 0) {
						float v = downAlpha
								* (float) (endalpha - Trig.sin(((Engine.EN.time % 60) * 6)) * .1);
						gl.glColor4f(v, v, v, v);
						gl.glPushMatrix();
						gl.glTranslatef(left, bottom, 0);
						gl.glScalef(right - left, height - bottom, 1);
						Engine.EN.nwRect.render(gl);
						gl.glPopMatrix();
					}
					region.end();
				}
			} else {
				// During config menu phase 2 the pads are drawn even in menu mode, so they show
				// while being positioned.
				if (menu == null || menu.phase != 2) {
					if (inMenu)
						return;
				}
				TouchGrid g = width > height ? kb.landscape : kb.portrait;
				lpad.begin();
				float lx = g.leftPad[0] * Engine.EN.dpi, ly = g.leftPad[1] * height;
				// Highlights come from btn as left by the latest update.
				renderPadC(gl, lx, ly, 1, 0, 0, btn[5] ? .4f : .2f);
				renderPadC(gl, lx, ly, 0, -1, 90, btn[6] ? .4f : .2f);
				renderPadC(gl, lx, ly, -1, 0, 180, btn[4] ? .4f : .2f);
				renderPadC(gl, lx, ly, 0, 1, 270, btn[1] ? .4f : .2f);
				lpad.end();
				float rx = width - g.rightPad[0] * Engine.EN.dpi, ry = g.rightPad[1] * height;
				vgpB.begin();
				renderPadC(gl, rx, ry, 1, 0, 0, btn[3] ? .4f : .2f);
				vgpB.end();
				vgpY.begin();
				renderPadC(gl, rx, ry, 0, -1, 0, btn[0] ? .4f : .2f);
				vgpY.end();
				vgpX.begin();
				renderPadC(gl, rx, ry, -1, 0, 0, btn[2] ? .4f : .2f);
				vgpX.end();
				vgpA.begin();
				renderPadC(gl, rx, ry, 0, 1, 0, btn[7] ? .4f : .2f);
				vgpA.end();
			}
		}
	}

	/**
	 * Draws one pad segment of size sp = dpi / 5.33, offset by sp in the direction (dx, dy) from
	 * the pad centre.
	 */
	public void renderPadC(GL11 gl, float x, float y, int dx, int dy, float rot, float a) {
		gl.glColor4f(a, a, a, a);
		float sp = Engine.EN.dpi / 5.33f;
		gl.glColor4f(a, a, a, a);
		gl.glPushMatrix();
		gl.glTranslatef(x + dx * sp, y + dy * sp, 0);
		gl.glRotatef(rot, 0, 0, -1);
		gl.glScalef(sp, sp, 1);
		Engine.EN.unitRect.render(gl);
		gl.glPopMatrix();
	}

	private void drawSeparator0(GL11 gl, float x, float y, float h, float sp, float angle) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, -1);
		gl.glScalef(sp / 8, h, 1);
		Engine.EN.unitRect.render(gl);
		gl.glPopMatrix();
	}

	private void drawSeparator1(GL11 gl, float x, float y, float h, float sp, float angle) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, -1);
		gl.glScalef(sp, sp, 1);
		Engine.EN.unitRect.render(gl);
		gl.glPopMatrix();
	}

	/**
	 * Scaling happens before rotating, so a negative width mirrors the texture; the left arrow
	 * relies on this.
	 */
	private void drawButton(GL11 gl, float x, float y, float w, float h, float angle, float a) {
		gl.glColor4f(a, a, a, a);
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(w, h, 1);
		if (angle != 0)
			gl.glRotatef(angle, 0, 0, -1);
		Engine.EN.unitRect.render(gl);
		gl.glPopMatrix();
	}

	/**
	 * Returns the bk index for an Android gamepad key: A is C (7), B is X (3), X is Z (2), Y is
	 * SPACE (0), and the d-pad maps to the arrow keys.
	 */
	protected int getIDForKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BUTTON_A:
			return 7;
		case KeyEvent.KEYCODE_BUTTON_B:
			return 3;
		case KeyEvent.KEYCODE_BUTTON_X:
			return 2;
		case KeyEvent.KEYCODE_BUTTON_Y:
			return 0;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 1;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 4;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 5;
		case KeyEvent.KEYCODE_DPAD_UP:
			return 6;
		default:
			return -1;
		}
	}

	/**
	 * One active touch; gridX and gridY stay -1 until update places it in a cell.
	 */
	protected static class Ptr {
		public Ptr(float x, float y) {
			this.x = x;
			this.y = y;
		}

		float x, y;
		int gridX = -1, gridY = -1;
	}
}

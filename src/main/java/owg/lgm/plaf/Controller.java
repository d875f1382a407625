/*
 * Describes what the Engine needs from an input back end: GL lifecycle calls, pause and resume,
 * key, mouse and event-queue queries, and raw pointer and gamepad events that the platform feeds
 * in by pointer id or keycode. Engine.onDrawFrame calls update before the current activity runs
 * and render after it, and init once during the first surface creation.
 */
package owg.lgm.plaf;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.in.EventQueue;
import owg.lgm.in.InputState;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.VK;

public interface Controller extends InputState {

	void init(GL11 gl);

	void update();

	void render(GL11 gl);

	void onBackPressed();

	void pause();

	void resume();

	boolean isKeyPressing(VK keycode);

	boolean isKeyDown(VK keycode);

	boolean checkKeyDirect(VK keycode);

	EventQueue<KeyEventType, VK> getKeyEvents();

	boolean isMouseDown(MB button);

	double getMouseX();

	double getMouseY();

	EventQueue<MouseEventType, MB> getMouseEvents();

	void pointerPress(int id, float x, float y);

	void pointerRelease(int id);

	void pointerUpdate(int id, float x, float y);

	void pointerReleaseAll();

	void gamepadDown(int keycode);

	void gamepadUp(int keycode);

	@Override
	String toString(VK code);

}

/*
 * Runs the game inside an Android activity: a GLSurfaceView drawn by one static Engine, which is
 * built once per process and reused by later activity instances. Touch input is copied out of each
 * MotionEvent and queued onto the GL thread, while gamepad keys go straight to the engine's
 * controller on the UI thread. Lifecycle callbacks flip the static paused flag and call
 * pause/resume, which save game state and pause or resume sound while a room is current. Any
 * failure becomes a stack-trace string in the static error field; once that is set, creation and
 * every resume hand off to ErrorActivity instead of running the game.
 */
package owg.lgm.crazd.main;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.plaf.Engine;
import owg.lgm.plaf.ErrorActivity;
import owg.lgm.plaf.ExitHandler;
import owg.lgm.plaf.KeepAlive;
import owg.lgm.plaf.Sound;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.room.ActivityChangeType;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;

public class CrazdActivity extends Activity implements ExitHandler, KeepAlive {
    /**
     * Volatile so a value written on one thread is seen by the others; this class only ever sets
     * it, so one error keeps every later onCreate/onResume on the error screen.
     */
    public static volatile String error;
    /**
     * True from onPause/onDestroy until the next onCreate/onResume; error() only opens the error
     * screen while this is false.
     */
    public static boolean paused;
    public GLSurfaceView surfaceView;
    /**
     * Static so the engine and its game state outlive activity recreation; it is built only when
     * still null.
     */
    public static Engine renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            paused = false;
            if (error != null) {
                showErrorMessage();
            } else {
                getActionBar().hide();

                surfaceView = new GLSurfaceView(this);
                if (renderer == null) {
                    // The start callback mangles the room creation codes, then throws
                    // ActivityChangeException carrying GAME_START and the first room in
                    // RoomData.list instead of returning.
                    renderer = new Engine(getApplicationContext(), new CrazdGameConfig(), new CrazdController(), () -> {
                        RoomData.mangleCreationCodes();
                        throw new ActivityChangeException(ActivityChangeType.GAME_START,
                                RoomData.list.get(0));
                    });
                }
                // Rebound on every creation because the engine outlives the activity that first
                // made it.
                renderer.keepAlive = this;
                renderer.exitHandler = this;
                renderer.dpi = getResources().getDisplayMetrics().densityDpi;
                resume();

                surfaceView.setRenderer(renderer);
                surfaceView.setOnTouchListener(this::touchEvent);
                setContentView(surfaceView);
            }
        } catch (Exception e) {
            error("Error during initialization", e);
        }
    }

    protected boolean touchEvent(View v, MotionEvent event) {
        // Every bit of SOURCE_TOUCHSCREEN must be present; other sources return false and are left
        // to the view.
        if ((event.getSource() & InputDevice.SOURCE_TOUCHSCREEN) !=
                InputDevice.SOURCE_TOUCHSCREEN) {
            return false;
        }

        // The masked action strips the pointer-index bits, so a second finger's POINTER_DOWN/UP
        // lands in the same case and getActionIndex names the finger that changed.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                int index = event.getActionIndex();
                int id = event.getPointerId(index);
                // Coordinates are copied into locals because the MotionEvent is reused after
                // dispatch, before the queued runnable runs on the GL thread.
                float x = event.getX(index);
                float y = event.getY(index);
                surfaceView.queueEvent(() -> renderer.ctrl.pointerPress(id, x, y));
                return true;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                int index = event.getActionIndex();
                int id = event.getPointerId(index);
                surfaceView.queueEvent(() -> renderer.ctrl.pointerRelease(id));
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                // A MOVE event carries every active pointer, so each one gets its own update.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int id = event.getPointerId(i);
                    float x = event.getX(i);
                    float y = event.getY(i);
                    surfaceView.queueEvent(() -> renderer.ctrl.pointerUpdate(id, x, y));
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                surfaceView.queueEvent(() -> renderer.ctrl.pointerReleaseAll());
                return true;
            }
            default -> { return true; }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Joystick or gamepad keys are consumed here; all other keys go to the default handling.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            renderer.ctrl.gamepadDown(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (event.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            renderer.ctrl.gamepadUp(keyCode);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Set before pause() so an error raised while tearing down is only recorded, not shown.
        paused = true;
        super.onDestroy();
        // State is not saved once an error is recorded.
        if (error == null) {
            pause();
        }
    }

    @Override
    protected void onResume() {
        // Cleared first so an error raised in resume() opens the error screen at once.
        paused = false;
        super.onResume();
        if (error != null) {
            showErrorMessage();
        } else {
            resume();
            surfaceView.onResume();
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
        surfaceView.onPause();
        if (error == null) {
            pause();
        }
    }

    protected void pause() {
        try {
            renderer.ctrl.pause();
            // Game scripts run only while a room is current; with a character instance present the
            // full storage is written, otherwise only the registry is updated.
            if (Room.CURRENT != null) {
                CrazdScripts.pxt_pause();
                if (GMLib.instance_exists(Obj_cha.class)) {
                    CrazdScripts.write_storage();
                } else {
                    CrazdScripts.update_registry();
                }
                Sound.pauseAll();
            }
        } catch (Exception e) {
            error("Error during pause", e);
        }
    }

    protected void resume() {
        try {
            renderer.ctrl.resume();
            if (Room.CURRENT != null) {
                CrazdScripts.pxt_resume();
                Sound.resumeAll();
            }
        } catch (Exception e) {
            error("Error during resume", e);
        }
    }

    @Override
    public void onBackPressed() {
        if (renderer != null) {
            renderer.ctrl.onBackPressed();
        } else {
            exit();
        }
    }

    @Override
    public void exit() {
        // finish() alone would keep the process, and with it the static renderer and error;
        // System.exit ends it.
        System.out.println("EXITING NOW");
        finish();
        System.exit(0);
    }

    @Override
    public void error(String msg, Exception ex) {
        // The message and stack trace go into one string; the IOException can only come from
        // closing the StringWriter.
        try (var strw = new StringWriter(); var pw = new PrintWriter(strw)) {
            pw.print(msg);
            pw.println(":");
            ex.printStackTrace(pw);
            error = strw.toString();
        } catch (IOException e) {
            error = "Internal error";
        }
        // While paused the message waits in error until the next onCreate or onResume shows it.
        if (!paused) {
            showErrorMessage();
        }
    }

    protected void showErrorMessage() {
        var i = new Intent(this, ErrorActivity.class);
        i.putExtra("error", error);
        // This activity is finished so it is not left beneath the error screen.
        finish();
        startActivity(i);
    }

    @Override
    public void setKeepAlive(boolean enabled) {
        // The engine may call this off the UI thread, and window flags are changed on the UI
        // thread.
        runOnUiThread(() -> {
            if (enabled) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}

package owg.lgm.crazd.main;

import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import owg.robo.GameHost;

/**
 * Not a test: runs the game under Robolectric with a script of input (surefire's default includes
 * skip it). Steps, separated by ';':
 *   frames N | tap X Y | down X Y | move X Y | up X Y | key NAME | keydown NAME | keyup NAME
 *   | back | pause | resume | destroy | save PATH | close
 * (NAME as KeyEvent.KEYCODE_* without the prefix, e.g. BUTTON_A.) After each step it prints the
 * screen shown; at the end, the files in the app's files dir.
 *   mvn -q test -Dtest=Launcher -Dscript="frames 120; tap 320 300; key BUTTON_A; back; frames 60; pause"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		String script = System.getProperty("script", "frames 60");
		System.out.println("[launcher] script: " + script);
		try (GameHost host = GameHost.start()) {
			play(host, script);
		} catch (RuntimeException | AssertionError e) {
			// uncaught in the app's own callbacks: on a phone, the app would crash here
			System.out.println("[launcher] the app crashed:");
			e.printStackTrace(System.out);
		}
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		System.out.println("[launcher] files in " + files + ":");
		list(files, "");
	}

	private static void play(GameHost host, String script) {
		String error = report(host, "start", null);
		for (String step : script.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) continue;
			if (host.exitStatus() != null) break;
			if (w[0].matches("save|close") && host.errorText() == null) System.out.println("[launcher] " + step.trim() + ": no error screen");
			switch (w[0]) {
				case "frames" -> host.frames(Integer.parseInt(w[1]));
				case "tap" -> host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				case "down" -> host.down(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				case "move" -> host.move(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				case "up" -> host.up(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				case "key" -> host.key(GameHost.keyCode(w[1]));
				case "keydown" -> host.keyDown(GameHost.keyCode(w[1]));
				case "keyup" -> host.keyUp(GameHost.keyCode(w[1]));
				case "back" -> host.back();
				case "pause" -> host.pause();
				case "resume" -> host.resume();
				case "destroy" -> host.destroy();
				case "save" -> {
					if (host.errorText() == null) continue;
					File file = new File(w[1]).getAbsoluteFile();
					host.saveError(file);
					System.out.println("[launcher] saved the error to " + file + " (" + file.length() + " bytes)");
				}
				case "close" -> {
					if (host.errorText() == null) continue;
					host.closeError();
				}
				default -> {
					System.out.println("[launcher] unknown step: " + step.trim());
					return;
				}
			}
			error = report(host, step.trim(), error);
		}
		if (host.exitStatus() != null) System.out.println("[launcher] app called System.exit(" + host.exitStatus() + ")");
	}

	/** Prints the screen after a step, and the error the first time the error screen shows it. */
	private static String report(GameHost host, String step, String shown) {
		String screen = host.exitStatus() != null ? "exited" : host.screen();
		System.out.println("[launcher] " + step + " -> " + screen);
		String error = host.errorText();
		// The trapped System.exit reaches the engine as an exception; a phone's process has ended there.
		if (error != null && !error.equals(shown) && host.exitStatus() == null) System.out.println("[launcher] error screen:\n" + error);
		return error;
	}

	private static void list(File dir, String indent) {
		File[] files = dir.listFiles();
		if (files == null) return;
		Arrays.sort(files);
		for (File f : files) {
			System.out.println("[launcher]   " + indent + f.getName() + (f.isDirectory() ? "/" : " (" + f.length() + " bytes)"));
			if (f.isDirectory()) list(f, indent + "  ");
		}
	}
}

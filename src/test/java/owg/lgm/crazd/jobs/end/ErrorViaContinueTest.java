package owg.lgm.crazd.jobs.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static owg.robo.Player.*;

import android.view.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import owg.lgm.crazd.main.CrazdActivity;
import owg.robo.GameHost;

@RunWith(RobolectricTestRunner.class)
public class ErrorViaContinueTest {

	/** Continue loads a save whose vars line is cut short: the error screen shows the trace, saves it, closes the app for good. */
	@Test
	public void unreadableSaveOpensTheErrorScreen() throws Exception {
		try (GameHost host = GameHost.start()) {
			Files.write(new File(host.filesDir(), "CrazdSave1").toPath(), "CRAZ'D Save File 1 Version 1.1\n\n1.1\n12\n".getBytes());
			toMenu(host);
			// the cursor starts on Continue; B opens the files, B loads file 1
			press(host, KeyEvent.KEYCODE_BUTTON_B);
			host.frames(20);
			press(host, KeyEvent.KEYCODE_BUTTON_B);
			host.frames(5);
			assertEquals("error", host.screen());
			String error = host.errorText();
			assertTrue(error, error.startsWith("An error has occurred:") && error.contains("StringIndexOutOfBoundsException") && error.contains("load_2"));

			File picked = File.createTempFile("trace", ".txt");
			picked.deleteOnExit();
			host.saveError(picked);
			assertEquals(error, new String(Files.readAllBytes(picked.toPath()), "UTF-8"));
			host.closeError();
			assertEquals(Integer.valueOf(1), host.exitStatus());
			// a new start of the game's activity in this process shows the error again
			assertTrue(CrazdActivity.error != null);
		}
	}
}

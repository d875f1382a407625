/*
 * Callback the Engine uses to end the game normally or to report a fatal error with its cause.
 */
package owg.lgm.plaf;

public interface ExitHandler {
	public void exit();
	public void error(String cause, Exception ex);
}

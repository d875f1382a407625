/*
 * Receives the on or off flag that Engine.setKeepAlive passes through to the platform.
 */
package owg.lgm.plaf;

public interface KeepAlive {
	void setKeepAlive(boolean keepAlive);
}

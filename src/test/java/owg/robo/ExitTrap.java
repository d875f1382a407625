package owg.robo;

import java.security.Permission;

/**
 * Turns System.exit(n) into an ExitException while installed and records n, so the host sees the
 * app's exit instead of losing the test JVM. Exits from surefire itself are let through.
 */
public final class ExitTrap extends SecurityManager {
	public static final class ExitException extends SecurityException {
		public final int status;

		ExitException(int status) {
			super("System.exit(" + status + ") trapped");
			this.status = status;
		}
	}

	private static ExitTrap installed;
	private final SecurityManager previous;
	private volatile Integer status;

	private ExitTrap(SecurityManager previous) {
		this.previous = previous;
	}

	public static synchronized ExitTrap install() {
		if (installed == null) {
			installed = new ExitTrap(System.getSecurityManager());
			System.setSecurityManager(installed);
		}
		installed.status = null;
		return installed;
	}

	public static synchronized void uninstall() {
		if (installed != null) {
			System.setSecurityManager(installed.previous);
			installed = null;
		}
	}

	/** The status the app passed to System.exit, or null. */
	public Integer status() {
		return status;
	}

	@Override
	public void checkExit(int status) {
		if (StackWalker.getInstance().walk(frames -> frames.anyMatch(
				f -> f.getClassName().startsWith("org.apache.maven.surefire.")))) {
			return;
		}
		if (this.status == null) this.status = status;
		throw new ExitException(status);
	}

	@Override
	public void checkPermission(Permission perm) {}

	@Override
	public void checkPermission(Permission perm, Object context) {}
}

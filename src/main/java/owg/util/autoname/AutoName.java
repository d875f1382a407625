package owg.util.autoname;

import java.util.HashSet;
import java.util.Set;

/** A class to automatically create names of objects, based on where they were created. */
public class AutoName {
	public static boolean enabled;
	
	protected static HashSet<String> exclude = new HashSet<>();
	public synchronized static void addLibraryClass(Class<?> cls) {
		exclude.add(cls.getName());
	}
	
	/**
	 * Returns a string stating where the object was created. Returns null if 
	 *  auto-naming is disabled or fails.
	 */
	public static String create(Class<?> cls) {
		if(!enabled)
			return null;
		
		// Captures the current call stack. The creation site is the first frame after a frame of
		// cls or one of its superclasses that is not an excluded library class.
		final StackTraceElement[] stack = new Throwable().getStackTrace();
		boolean found = false;
		final Set<String> find = new HashSet<>();
		// Collects cls and every superclass except Object. Interfaces are not collected.
		while(cls != Object.class) {
			find.add(cls.getName());
			cls = cls.getSuperclass();
		}
		synchronized(AutoName.class) {
			for(int i = 0; i < stack.length; i++) {
				// found stays true once any matching frame is seen, so nested constructor frames
				// are skipped.
				if(find.contains(stack[i].getClassName())) {
					found = true;
				} else if(found && !exclude.contains(stack[i].getClassName())) {
					return stack[i].toString();
				}
			}
		}
		new Throwable("Warning: Auto-naming failed (found=" + found + ", find=" + find + ", exclude=" + exclude + ")").printStackTrace();
		return null;
	}
}

package owg.util.fileextensions;

import java.util.Locale;

/** A library for manipulating, stripping, and comparing file extensions. */
public class FileExtensions {
	protected FileExtensions() {}
	
	/** 
	 * Returns the last file extension of the filename in lower case, not including the leading '.' character. If no file extension
	 * could be found, returns null.
	 */
	public static String getFileExtension(String name) {
		// Only the last dot counts: "a.tar.gz" gives "gz". A name ending in '.' gives "".
		final int pos = name.lastIndexOf('.');
		if(pos == -1) {
			return null;
		} else {
			// A fixed locale keeps lowercasing independent of the default locale.
			return name.substring(pos+1).toLowerCase(Locale.ENGLISH);
		}
	}
	
	/** 
	 * Omits the last file extension of the filename, if it contains one. Otherwise
	 * returns the string, untouched.
	 */
	public static String stripFileExtension(String name) {
		final int pos = name.lastIndexOf('.');
		if(pos == -1)
			return name;
		// "a.tar.gz" gives "a.tar", and ".bashrc" gives "".
		return name.substring(0, pos);
	}
	
	/** 
	 * Returns true iff the filename has the given file extension (not case sensitive). The extension must
	 * omit the leading '.'.
	 */
	public static boolean hasFileExtension(String name, String ext) {
		final int pos = name.lastIndexOf('.');
		if(pos == -1)
			return false;
		// For "file.", only the empty extension matches.
		return ext.equalsIgnoreCase(name.substring(pos+1));
	}
}

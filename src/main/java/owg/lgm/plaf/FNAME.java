/*
 * Wraps a java.io.File as a writable FILE, delegating each operation to File or to the file
 * streams. Names given as strings are resolved inside the app's private files directory through
 * Engine.EN, while the protected File constructor keeps the paths that getParentFile, listFiles
 * and getChild derive.
 */
package owg.lgm.plaf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import owg.lgm.util.FILE;

public class FNAME implements FILE {

	public final File file;

	public FNAME(String fname) {
		this.file = new File(Engine.EN.context.getFilesDir(), fname);
	}

	protected FNAME(File file) {
		this.file = file;
	}

	@Override
	public String getPath() {
		return this.file.getPath();
	}

	@Override
	public String getName() {
		return this.file.getName();
	}

	@Override
	public OutputStream write() throws FileNotFoundException {
		return new FileOutputStream(this.file);
	}

	@Override
	public FileInputStream read() throws FileNotFoundException {
		return new FileInputStream(this.file);
	}

	@Override
	public FNAME getParentFile() {
		return new FNAME(this.file.getParentFile());
	}

	@Override
	public void mkdirs() {
		this.file.mkdirs();
	}

	@Override
	public boolean isFile() {
		return this.file.isFile();
	}

	@Override
	public boolean delete() {
		return this.file.delete();
	}

	@Override
	public FILE[] listFiles() throws IOException {
		File[] files = this.file.listFiles();
		// File.listFiles returns null when the path is not a directory or cannot be read, and that
		// becomes an IOException here; an empty directory yields an empty array, unlike ASSET,
		// which throws.
		if (files == null) {
			throw new IOException("Failed to list files in: " + this);
		}
		int size = files.length;
		FILE[] result = new FILE[size];
		for (int i = 0; i < size; i++) {
			result[i] = new FNAME(files[i]);
		}
		return result;
	}

	@Override
	public FILE getChild(String name) {
		return new FNAME(new File(this.file, name));
	}

	@Override
	public String toString() {
		return this.getPath();
	}

	public long length() {
		return this.file.length();
	}
	
}

/*
 * Wraps a path inside the app's bundled assets as a read-only FILE, opening every stream through
 * the AssetManager of the context held by Engine.EN, so an Engine must already be constructed.
 * Paths are relative and joined with '/', and the empty string stands for the asset root. getChild
 * and getParentFile add and strip those segments, and listFiles wraps each listed name through
 * getChild. Writing always throws, deleting always returns false and mkdirs does nothing.
 */
package owg.lgm.plaf;

import android.content.res.AssetFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import owg.lgm.util.FILE;

public class ASSET implements FILE {

	public final String fname;

	public ASSET(String fname) {
		this.fname = fname;
	}

	@Override
	public String getPath() {
		return this.fname;
	}

	@Override
	public InputStream read() throws FileNotFoundException {
		try {
			return Engine.EN.context.getAssets().open(this.fname);
		} catch (FileNotFoundException ex) {
			// FileNotFoundException is a subclass of IOException, so it is rethrown as is here,
			// before the general catch wraps any other I/O failure into the declared exception
			// type.
			throw ex;
		} catch (IOException ex) {
			throw new FileNotFoundException(ex.getMessage());
		}
	}

	@Override
	public ASSET getParentFile() {
		// The root has no parent; for "a/b/c" the last slash is at index 3 and the parent is
		// "a/b", while a name with no slash gets the root "" as parent.
		if (this.fname.isEmpty()) {
			return null;
		}
		int slash = this.fname.lastIndexOf('/');
		return new ASSET(slash == -1 ? "" : this.fname.substring(0, slash));
	}

	@Override
	public void mkdirs() {}

	@Override
	public boolean isFile() {
		try {
			// Existence is tested by opening the asset and closing it at once; any IOException
			// counts as not a file.
			InputStream stream = Engine.EN.context.getAssets().open(this.fname);
			if (stream != null) {
				stream.close();
			}
		} catch (IOException ex) {
			return false;
		}
		return true;
	}

	@Override
	public boolean delete() {
		return false;
	}

	@Override
	public ASSET[] listFiles() throws IOException {
		String[] strings = Engine.EN.context.getAssets().list(this.fname);
		// An empty listing is treated as a failure, so an empty folder throws the same as an
		// unlistable path.
		if (strings == null || strings.length == 0) {
			throw new IOException("Failed to list files in: " + this);
		}
		int size = strings.length;
		ASSET[] result = new ASSET[size];
		for (int i = 0; i < size; i++) {
			result[i] = getChild(strings[i]);
		}
		return result;
	}

	@Override
	public ASSET getChild(String name) {
		// At the root no separator is added, so getChild("x") on "" gives "x" rather than "/x".
		return new ASSET((this.fname.isEmpty() ? "" : this.fname + '/') + name);
	}

	@Override
	public OutputStream write() throws FileNotFoundException {
		throw new FileNotFoundException("Cannot write asset file");
	}

	public AssetFileDescriptor afd() throws IOException {
		return Engine.EN.context.getAssets().openFd(this.fname);
	}

	@Override
	public String toString() {
		return this.getPath();
	}

}

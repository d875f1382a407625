package owg.lgm.util;

import java.util.Iterator;

/**
 * An iterator that can stand in a for-each loop. It can be walked only once: iterator() returns
 * this.
 */
public interface IterableIterator<T> extends Iterator<T>, Iterable<T> {
	@Override
	public default Iterator<T> iterator() {
		return this;
	}
}

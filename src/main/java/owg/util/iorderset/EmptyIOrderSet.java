package owg.util.iorderset;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * An immutable {@link IOrderSet} that is always empty. Adding an element throws
 * UnsupportedOperationException; removing finds nothing.
 * @param <K> The type of the elements in this set.
 */
public class EmptyIOrderSet<K> extends AbstractSet<K> implements IOrderSet<K> {
	
	public K first() {
		return null;
	}
	
	public K last() {
		return null;
	}
	
	public int size() {
		return 0;
	}
	
	public Iterator<K> iterator() {
		return Collections.emptyIterator();
	}
	
	/**
	 * Throws like IOrderHashSet does for an absent key, since no key is in this set.
	 */
	public Iterator<K> iterator(K key) {
		throw new IllegalArgumentException("The element " + key + " was not in the set.");
	}
	
	public Iterator<K> descendingIterator(K key) {
		throw new IllegalArgumentException("The element " + key + " was not in the set.");
	}
	
	public Iterator<K> descendingIterator() {
		return Collections.emptyIterator();
	}
	
	public K pollFirst() {
		return null;
	}
	
	public K pollLast() {
		return null;
	}
	
	public void addTo(Collection<? super K> dest) {
	}
	
	public String toString() {
		return "{}";
	}
}

package owg.util.iorderset;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A read-only view of another {@link IOrderSet}: it reads through to that set, so it shows later
 * changes made to it. Every mutator, including iterator removal, throws
 * UnsupportedOperationException.
 * @param <K> The type of the elements in this set.
 */
public class UnmodifiableIOrderSet<K> extends AbstractSet<K> implements IOrderSet<K> {
	protected final IOrderSet<K> set;
	
	public UnmodifiableIOrderSet(IOrderSet<K> set) {
		this.set = set;
	}
	
	/** Wraps an iterator of the viewed set; Iterator's default remove() throws. */
	protected Iterator<K> readOnly(final Iterator<K> it) {
		return new Iterator<K>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}
			
			@Override
			public K next() {
				return it.next();
			}
		};
	}
	
	public K first() {
		return set.first();
	}
	
	public K last() {
		return set.last();
	}
	
	public int size() {
		return set.size();
	}
	
	public boolean contains(Object o) {
		return set.contains(o);
	}
	
	public Iterator<K> iterator() {
		return readOnly(set.iterator());
	}
	
	public Iterator<K> iterator(K key) {
		return readOnly(set.iterator(key));
	}
	
	public Iterator<K> descendingIterator(K key) {
		return readOnly(set.descendingIterator(key));
	}
	
	public Iterator<K> descendingIterator() {
		return readOnly(set.descendingIterator());
	}
	
	public boolean add(K k) {
		throw new UnsupportedOperationException();
	}
	
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}
	
	public boolean addAll(Collection<? extends K> c) {
		throw new UnsupportedOperationException();
	}
	
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}
	
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}
	
	public void clear() {
		throw new UnsupportedOperationException();
	}
	
	public K pollFirst() {
		throw new UnsupportedOperationException();
	}
	
	public K pollLast() {
		throw new UnsupportedOperationException();
	}
	
	public void addTo(Collection<? super K> dest) {
		set.addTo(dest);
	}
	
	public String toString() {
		return set.toString();
	}
}

package owg.util.iorderset;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * A {@link Set} whose iterator returns elements in the order they were added, and provides access to its first and last elements.
 * </p><p>
 * A typical implementation of this interface internally uses a hash map and a linked list.</p>
 *
 * @param <K> The type of the elements in this set.
 */
public interface IOrderSet<K> extends Set<K> {
	/**
	 * A single shared raw instance, returned by emptySet under any type parameter.
	 */
	EmptyIOrderSet EMPTY_SET = new EmptyIOrderSet<>();

	/** Retrieves the first element of this set. If the set is empty, returns null. */
	K first();

	/** Retrieves the last element of this set. If the set is empty, returns null.*/
	K last();

	/** return the iterator that starts at the given key */
	Iterator<K> iterator(K key);

	/** return the descendingIterator that starts at the given key */
	Iterator<K> descendingIterator(K key);

	/**
	 * Iterates from the last element to the first.
	 */
	Iterator<K> descendingIterator();

	/** Remove & return the first element of this set. If the set is empty, returns null. */
	K pollFirst();

	/** Remove & return the last element of this set. If the set is empty, returns null. */
	K pollLast();

	/** Add all of the elements of this set to the destination collection. */
	void addTo(Collection<? super K> dest);

	/** Returns an empty IOrderSet, generic so that it can be assigned to any type parameter. Returns EMPTY_SET. */
	static <T> EmptyIOrderSet<T> emptySet() {
		// Unchecked: the raw shared instance is returned as any element type.
		return EMPTY_SET;
	}

	/**
	 * An already unmodifiable set is returned as is, avoiding nested wrappers.
	 */
	static <T> UnmodifiableIOrderSet<T> unmodifiableSet(IOrderSet<T> set) {
		if (set instanceof UnmodifiableIOrderSet)
			return (UnmodifiableIOrderSet<T>)set;
		else
			return new UnmodifiableIOrderSet<>(set);
	}
}

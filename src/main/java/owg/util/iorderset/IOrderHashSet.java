/*
 * Keeps elements in a chained hash table whose entries are also threaded, in insertion order, onto
 * a doubly linked list: lookups walk the bucket chains, while iteration, first, last and polling
 * walk the list. Each entry records its bucket index, so iterators and polls can unlink it from
 * its chain without rehashing. Every removal updates both structures, takeFromBucket for the chain
 * and purgeLinks for the list, with the caller lowering size.
 */
package owg.util.iorderset;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * An implementation of {@link IOrderSet} using hash buckets and a doubly linked list.
 * @param <K> The type of the object contained in this set.
 */
@SuppressWarnings("unchecked")
public class IOrderHashSet<K> implements IOrderSet<K> {
	/**
	 * Ends of the insertion-order list; both are null when the set is empty.
	 */
	protected Entry<K> first = null;
	protected Entry<K> last = null;
	/**
	 * Each slot heads a singly linked chain through bucketNext; a null element always lives in
	 * slot 0.
	 */
	protected Entry<K>[] buckets;
	protected int size = 0;
	
	public IOrderHashSet() {
		this(9);
	}
	
	public IOrderHashSet(int cap) {
		buckets = new Entry[cap];
	}
	
	public IOrderHashSet(Collection<K> elements) {
		// Sizes the table from the input: 10 elements give (10/3 + 3) * 3 = 18 buckets.
		this((elements.size() / 3 + 3) * 3);
		addAll(elements);
	}
	
	protected boolean shouldExpand(int numOnSameBucket) {
		// A chain may reach a third of the free slots: 9 buckets holding 3 elements after an add
		// allow (9 - 3) / 3 = 2, so a third entry on one chain expands; with 7 elements the limit
		// is 0 and any add expands.
		return numOnSameBucket > (buckets.length - size) / 3;
	}
	
	public K first() {
		return first == null ? null : first.value;
	}
	
	public K last() {
		return last == null ? null : last.value;
	}
	
	public int size() {
		return size;
	}
	
	/** returns the number of buckets in this set */
	public int getNumBuckets() {
		return buckets.length;
	}
	
	/** returns the length of the longest bucket chain */
	public int getWorstBucketLoad() {
		// The local size shadows the field and counts one chain at a time.
		int ret = 0;
		for(Entry<K> search : buckets) {
			int size = 0;
			while(search != null) {
				size++;
				search = search.bucketNext;
			}
			if(size > ret)
				ret = size;
		}
		return ret;
	}
	
	@Override
	public boolean isEmpty() {
		return size == 0;
	}
	
	protected int ind(Object obj) {
		// The second modulo keeps negative hash codes in range: hash -7 with 9 buckets gives -7,
		// then 2.
		return obj == null ? 0 : ((obj.hashCode() % buckets.length) + buckets.length) % buckets.length;
	}
	
	protected boolean eq(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}
	
	public boolean contains(Object o) {
		Entry<K> search = buckets[ind(o)];
		while(search != null) {
			if(eq(search.value, (K)o))
				return true;
			search = search.bucketNext;
		}
		return false;
	}
	
	protected Entry<K> getEntry(K k) {
		Entry<K> search = buckets[ind(k)];
		while(search != null) {
			if(eq(search.value, k))
				return search;
			search = search.bucketNext;
		}
		return null;
	}

	public Object[] toArray() {
		return toArray(new Object[size]);
	}
	
	public <T> T[] toArray(T[] dest) {
		// Reuses dest when large enough, else allocates one of the same component type; ct.cast
		// throws if an element does not fit that type, and a null after the last element marks the
		// end in a larger array.
		final Class<?> ct = dest.getClass().getComponentType();
		if(dest.length < size)
			dest = (T[]) Array.newInstance(ct, size);
		Entry e = first;
		for(int i = 0; i < size; i++) {
			dest[i] = (T) ct.cast(e.value);
			e = e.linkNext;
		}
		if(dest.length > size)
			dest[size] = null;
		return dest;
	}
	
	protected String debugString() {
		final StringBuilder sb = new StringBuilder();
		sb.append('[');
		Entry<K> search = first;
		while(search != null) {
			if(search != first)
				sb.append(", ");
			sb.append(search.toString());
			search = search.linkNext;
		}
		sb.append(']');
		return sb.toString();
	}
	
	/**
	 * Lists one chain head first, which is newest first because entries are always pushed onto the
	 * head.
	 */
	protected String debugString(int bucket) {
		final StringBuilder sb = new StringBuilder();
		sb.append('{');
		Entry<K> search = buckets[bucket];
		while(search != null) {
			if(search != buckets[bucket])
				sb.append(", ");
			sb.append(search.toString());
			search = search.bucketNext;
		}
		sb.append('}');
		return sb.toString();
	}
	
	public boolean add(K k) {
		final int ind = ind(k);
		Entry<K> search = buckets[ind];
		int num = 0;
		// Counts the chain while checking for a duplicate; a duplicate returns false with nothing
		// changed.
		while(search != null) {
			if(eq(search.value, k))
				return false;
			search = search.bucketNext;
			num++;
		}
		final Entry<K> ne = new Entry<>(k);
		// The new entry goes on the chain head and on the list tail.
		ne.bucketNext = buckets[ind];
		buckets[ind] = ne;
		ne.hashedIndex = ind;
		ne.linkPrevious = last;
		if(first == null)
			first = ne;
		else
			last.linkNext = ne;
		last = ne;
		size++;
		// num + 1 is the chain length including the new entry.
		if(shouldExpand(num+1))
			expand();
		return true;
	}
	
	protected void expand() {
		// Grows the table, e.g. 9 to 9 * 3 / 2 + 7 = 20 buckets, and rehashes by walking the list,
		// so insertion order is kept and every hashedIndex is refreshed.
		buckets = new Entry[buckets.length * 3 / 2 + 7];
		Entry<K> search = first;
		while(search != null) {
			final int ind = ind(search.value);
			search.bucketNext = buckets[ind];
			buckets[ind] = search;
			search.hashedIndex = ind;
			search = search.linkNext;
		}
	}
	
	public boolean remove(Object k) {
		final Entry<K> taken = takeFromBucket(ind(k), k);
		if(taken == null)
			return false;
		purgeLinks(taken);
		size--;
		return true;
	}
	
	/**
	 * Unlinks the matching entry from one chain only; the list and size are left to the caller.
	 */
	protected Entry<K> takeFromBucket(int ind, Object v) {
		Entry<K> search = buckets[ind];
		Entry<K> prev = null;
		while(search != null) {
			if(eq(search.value, (K)v)) {
				if(prev == null)
					buckets[ind] = search.bucketNext;
				else
					prev.bucketNext = search.bucketNext;
				return search;
			}
			prev = search;
			search = search.bucketNext;
		}
		return null;
	}
	
	/**
	 * Unlinks an entry that is still in the list, moving first or last when it was an end.
	 */
	protected void purgeLinks(Entry<K> taken) {
		if(taken == first)
			first = taken.linkNext;
		else
			taken.linkPrevious.linkNext = taken.linkNext;
		if(taken == last)
			last = taken.linkPrevious;
		else
			taken.linkNext.linkPrevious = taken.linkPrevious;
	}
	
	public boolean containsAll(Collection<?> c) {
		for(Object obj : c)
			if(!contains(obj))
				return false;
		return true;
	}

	public boolean addAll(Collection<? extends K> c) {
		boolean changed = false;
		for(K k : c) {
			changed |= add(k);
		}
		return changed;
	}

	public boolean retainAll(Collection<?> c) {
		final Collection<?> p;
		// A non-Set argument is copied into a hash set so each membership test is a hash lookup.
		if(c instanceof Set)
			p = c;
		else
			p = new IOrderHashSet<>(c);
		boolean changed = false;
		final Iterator<K> it = iterator();
		while(it.hasNext()) {
			if(!p.contains(it.next())) {
				// Removes through the iterator, which keeps the list walk going past the removed
				// entry.
				it.remove();
				changed = true;
			}
		}
		return changed;
	}

	public boolean removeAll(Collection<?> c) {
		boolean changed = false;
		for(Object obj : c) {
			changed |= remove(obj);
		}
		return changed;
	}

	public void clear() {
		first = null;
		last = null;
		// Empties every slot but keeps the table at its current size.
		Arrays.fill(buckets, null);
		size = 0;
	}
	
	public K pollFirst() {
		if(first == null)
			return null;
		// The stored hashedIndex finds the chain without rehashing the value.
		takeFromBucket(first.hashedIndex, first.value);
		final Entry<K> ret = first;
		// A single element is both ends, so both become null.
		if(last == first)
			last = null;
		first = first.linkNext;
		if(first != null)
			first.linkPrevious = null;
		size--;
		return ret.value;
	}
	
	public K pollLast() {
		if(last == null)
			return null;
		takeFromBucket(last.hashedIndex, last.value);
		final Entry<K> ret = last;
		if(first == last)
			first = null;
		last = last.linkPrevious;
		if(last != null)
			last.linkNext = null;
		size--;
		return ret.value;
	}
	
	public Iterator<K> iterator() {
		return iterator(first);
	}
	
	public Iterator<K> iterator(K k) {
		// Iteration starts at k itself, inclusive, and an absent k throws
		// IllegalArgumentException.
		final Entry<K> next = getEntry(k);
		if(next == null)
			throw new IllegalArgumentException("The element " + k + " was not in the set.");
		return iterator(next);
	}
	
	protected Iterator<K> iterator(final Entry<K> firstReturned) {
		return new Iterator<K>() {
			// cur is null before the first next and after a remove, which blocks a second remove.
			Entry<K> cur = null;
			Entry<K> next = firstReturned;
			
			@Override
			public boolean hasNext() {
				return next != null;
			}
	
			@Override
			public K next() {
				if(next == null)
					throw new IllegalStateException("Cannot go to the next element because there is no next element");
				cur = next;
				// next is advanced before returning, so removing cur later does not lose the
				// place.
				next = next.linkNext;
				return cur.value;
			}
	
			@Override
			public void remove() {
				if(cur == null)
					throw new IllegalStateException("Can only call remove once after a call to next");
				takeFromBucket(cur.hashedIndex, cur.value);
				purgeLinks(cur);
				size--;
				cur = null;
			}
		};
	}
	
	public Iterator<K> descendingIterator() {
		return descendingIterator(last);
	}
	
	public Iterator<K> descendingIterator(K k) {
		// This local first is the start entry and hides the field.
		final Entry<K> first = getEntry(k);
		if(first == null)
			throw new IllegalArgumentException("The element " + k + " was not in the set.");
		return descendingIterator(first);
	}
	
	protected Iterator<K> descendingIterator(final Entry<K> firstReturned) {
		return new Iterator<K>() {
			Entry<K> cur = null;
			Entry<K> next = firstReturned;
			
			@Override
			public boolean hasNext() {
				return next != null;
			}
	
			@Override
			public K next() {
				if(next == null)
					throw new IllegalStateException("Cannot go to the next element because there is no next element");
				cur = next;
				next = next.linkPrevious;
				return cur.value;
			}
	
			@Override
			public void remove() {
				if(cur == null)
					throw new IllegalStateException("Can only call remove once after a call to next");
				takeFromBucket(cur.hashedIndex, cur.value);
				purgeLinks(cur);
				size--;
				cur = null;
			}
		};
	}

	public void addTo(Collection<? super K> collection) {
		Entry<K> e = first;
		while(e != null) {
			collection.add(e.value);
			e = e.linkNext;
		}
	}
	
	public String toString() {
		final StringBuilder s = new StringBuilder();
		s.append('{');
		int num = 0;
		for(K obj : this) {
			if(num++ != 0)
				s.append(", ");
			s.append(obj);
		}
		s.append('}');
		return s.toString();
	}
	
	protected static class Entry<G> {
		final G value;
		Entry<G> bucketNext;
		Entry<G> linkNext;
		Entry<G> linkPrevious;
		/**
		 * The bucket the entry currently sits in, refreshed by expand.
		 */
		int hashedIndex;
		public Entry(G val) {
			this.value = val;
		}
		
		public String toString() {
			return hashedIndex + ": " + value;
		}
	}
}

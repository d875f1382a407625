/*
 * Read access to an observable list, plus default iteration, streams and spliterators built only
 * on size() and get(int). The iterator reads size() at every step, so it follows the list's
 * current length rather than a snapshot. It has no remove.
 */
package owg.util.observables;

import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Read-only view of an observable list.
 */
public interface ImmutableObservableList<T>
{
	/**
	 * next() does no bounds check of its own; after hasNext() returns false, the out-of-range
	 * index is passed straight to get.
	 */
	public default Iterator<T> immutableIterator()
	{
		return new Iterator<T>()
		{
			
			int i = 0;
			
			@Override
			public boolean hasNext()
			{
				return i < size();
			}
			
			@Override
			public T next()
			{
				T obj = get(i);
				i++;
				return obj;
			}
		};
	}
	
	public default Iterable<T> immutableIterable()
	{
		return new Iterable<T>()
		{
			@Override
			public Iterator<T> iterator()
			{
				return immutableIterator();
			}
		};
	}
	
	public boolean contains(Object obj);
	
	public boolean containsAll(Collection<?> c);
	
	public T get(int idx);
	
	public T getLast();
	
	public int indexOf(Object obj);
	
	public boolean isEmpty();
	
	public int lastIndexOf(Object obj);
	
	public ListListenerList<T> listeners();
	
	public default Stream<T> immutableStream()
	{
		return StreamSupport.stream(immutableSpliterator(), false);
	}
	
	public default Spliterator<T> immutableSpliterator()
	{
		// The element count comes from size() at this call and is declared exact, along with the
		// immutable and ordered characteristics.
		return Spliterators.spliterator(immutableIterator(), size(), Spliterator.IMMUTABLE | Spliterator.ORDERED);
	}
	
	public int size();
	
	public Object[] toArray();
	
	public <X> X[] toArray(X[] arr);
	
}

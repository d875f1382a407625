/*
 * Wraps an ArrayList so that each structural change notifies the list's listener registry, element
 * by element with its index. Every mutator has a variant that takes a listener to skip, so the
 * caller making a change need not hear about it. The backing list changes before listeners fire.
 * clear, retainAll and set(T) report removals from the highest index down, so earlier reports
 * never shift lower indices.
 */
package owg.util.observables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ObservableList<T> implements ImmutableObservableList<T>, Collection<T>
{
	/**
	 * Becomes the source of the listener registry, so the registry's subscriptions to other owners
	 * end when this disposable is disposed.
	 */
	public final Disposable source;
	protected final ArrayList<T> items;
	protected final ListListenerList<T> listeners;
	
	public ObservableList(Disposable source)
	{
		this.source = source;
		this.items = new ArrayList<>();
		this.listeners = new ListListenerList<>(this);
	}
	
	@Override
	public ListListenerList<T> listeners()
	{
		return listeners;
	}
	
	@Override
	public int size()
	{
		return items.size();
	}
	
	@Override
	public boolean isEmpty()
	{
		return items.isEmpty();
	}
	
	@Override
	public boolean contains(Object obj)
	{
		return items.contains(obj);
	}
	
	@Override
	public int indexOf(Object obj)
	{
		return items.indexOf(obj);
	}
	
	@Override
	public int lastIndexOf(Object obj)
	{
		return items.lastIndexOf(obj);
	}
	
	@Override
	public Object[] toArray()
	{
		return items.toArray();
	}
	
	@Override
	public <X> X[] toArray(X[] arr)
	{
		return items.toArray(arr);
	}
	
	@Override
	public String toString()
	{
		return items.toString();
	}
	
	@Override
	public T get(int idx)
	{
		return items.get(idx);
	}
	
	@Override
	public T getLast()
	{
		// Throws on an empty list, because index -1 is out of range.
		return items.get(items.size() - 1);
	}
	
	public T set(int idx, T element)
	{
		return set(idx, element, null);
	}
	
	public T set(int idx, T element, ListListener<? super T> l)
	{
		T val = items.set(idx, element);
		// The comparison is by identity: setting the same instance fires nothing, while an equal
		// but distinct object fires a remove and then an add at the same index.
		if(val != element)
		{
			listeners.fireRemove(idx, val, l);
			listeners.fireAdd(idx, element, l);
		}
		return val;
	}
	
	public boolean set(T element)
	{
		return set(element, null);
	}
	
	/**
	 * Makes the given element the only content of this list, removing all other elements.
	 */
	public boolean set(T element, ListListener<? super T> l)
	{
		boolean contains = false;
		boolean changed = false;
		// Going backwards keeps the indices of unvisited elements valid after each remove. For
		// example, [a, x, a] with element a removes only x at index 1 and returns true, and [x]
		// with a removes x and then appends a.
		for(int i = size() - 1; i >= 0; i--)
		{
			if(get(i) == element)
				contains = true;
			else
			{
				remove(i, l);
				changed = true;
			}
		}
		// An absent element is appended after the removals, so the list ends up holding only that
		// element.
		if(!contains)
		{
			add(element, l);
			return true;
		}
		return changed;
	}
	
	@Override
	public boolean add(T element)
	{
		return add(element, null);
	}
	
	public boolean add(T element, ListListener<? super T> l)
	{
		// ArrayList.add always returns true, so an add is always fired at the new last index.
		if(items.add(element))
		{
			listeners.fireAdd(items.size() - 1, element, l);
			return true;
		}
		
		return false;
	}
	
	public void add(int idx, T element)
	{
		add(idx, element, null);
	}
	
	public void add(int idx, T element, ListListener<? super T> l)
	{
		// An index out of range throws from the ArrayList before any listener fires.
		items.add(idx, element);
		listeners.fireAdd(idx, element, l);
	}
	
	public T remove(int idx)
	{
		return remove(idx, null);
	}
	
	public T remove(int idx, ListListener<? super T> l)
	{
		T obj = items.remove(idx);
		listeners.fireRemove(idx, obj, l);
		return obj;
	}
	
	@Override
	public boolean remove(Object obj)
	{
		return remove(obj, null);
	}
	
	public boolean remove(Object obj, ListListener<? super T> l)
	{
		// Only the first element equal to obj is removed, since indexOf matches with equals.
		int idx = items.indexOf(obj);
		if(idx == -1)
			return false;
		remove(idx, l);
		return true;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ObservableList && ((ObservableList<?>) obj).items.equals(items);
	}
	
	@Override
	public int hashCode()
	{
		return items.hashCode();
	}
	
	@Override
	public void clear()
	{
		clear(null);
	}
	
	public void clear(ListListener<? super T> l)
	{
		// The snapshot keeps the removed elements for reporting after the clear, from last to
		// first; for example, [a, b, c] fires removes (2,c), (1,b), (0,a).
		Object[] objs = items.toArray(new Object[items.size()]);
		items.clear();
		for(int i = objs.length - 1; i >= 0; i--)
			listeners.fireRemove(i, (T)objs[i], l);
	}
	
	@Override
	public boolean addAll(Collection<? extends T> c)
	{
		return addAll(c, null);
	}
	
	public boolean addAll(Collection<? extends T> c, ListListener<? super T> l)
	{
		int idx = items.size();
		// ArrayList.addAll returns false only for an empty collection, and then nothing fires.
		// Appended elements are reported at consecutive indices starting from the old size.
		if(items.addAll(c))
		{
			for(T e: c)
			{
				listeners.fireAdd(idx, e, l);
				idx++;
			}
			return true;
		}
		return false;
	}
	
	public boolean addAll(int index, Collection<? extends T> c)
	{
		return addAll(index, c, null);
	}
	
	public boolean addAll(int index, Collection<? extends T> c, ListListener<? super T> l)
	{
		if(items.addAll(index, c))
		{
			for(T e: c)
			{
				// Each element is reported at its final position; for example, inserting [x, y] at
				// 2 fires adds at 2 and then 3.
				listeners.fireAdd(index, e, l);
				index++;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	@Override
	public Iterator<T> iterator()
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
				return get(i++);
			}
			
			@Override
			public void remove()
			{
				// Stepping i back lets the next call to next() return the element that moved into
				// the removed slot; the removal fires the usual notification.
				ObservableList.this.remove(--i);
			}
		};
	}
	
	@Override
	public boolean containsAll(Collection<?> c)
	{
		return items.containsAll(c);
	}
	
	@Override
	public boolean removeAll(Collection<?> c)
	{
		return removeAll(c, null);
	}
	
	public boolean removeAll(Collection<?> c, ListListener<? super T> l)
	{
		boolean mod = false;
		// Each element of c is removed again and again until no equal element remains, so all
		// duplicates go, and each removal fires separately at its index.
		for(Object obj: c)
			while(remove(obj, l))
				mod = true;
		return mod;
	}
	
	@Override
	public boolean retainAll(Collection<?> c)
	{
		return retainAll(c, null);
	}
	
	public boolean retainAll(Collection<?> c, ListListener<? super T> l)
	{
		// Membership is tested against a HashSet copy of c, so matching depends on hashCode as
		// well as equals.
		Set<Object> set = new HashSet<>(c);
		boolean mod = false;
		// Going backwards keeps the indices of unvisited elements valid as elements are removed.
		for(int i = items.size() - 1; i >= 0; i--)
		{
			if(!set.contains(items.get(i)))
			{
				remove(i, l);
				mod = true;
			}
		}
		return mod;
	}
}

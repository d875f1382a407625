/*
 * Keeps listeners in insertion order, each optionally owned by a Disposable whose disposal drops
 * it automatically. Two maps are kept in step: listeners maps each listener to its owner (or
 * null), and disposables maps each owner to its set of listeners. When an owner gets its first
 * listener, this list subscribes to that owner's disposal; removing the owner's last listener
 * unsubscribes again. Firing goes through iterator(), which takes a snapshot so listeners can be
 * added or removed during notification.
 */
package owg.util.observables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import owg.util.iorderset.IOrderHashSet;

public abstract class ListenerList<L> implements DisposeListener
{
	/**
	 * Maps each listener to its owning Disposable; the value is null for listeners added without
	 * an owner.
	 */
	protected final LinkedHashMap<L, Disposable> listeners;
	/**
	 * Reverse index from owner to its listeners; an owner is present only while it has at least
	 * one listener.
	 */
	protected final LinkedHashMap<Disposable, Set<L>> disposables;
	/**
	 * The Disposable this list belongs to. It is used as the owner when this list subscribes to
	 * other owners' disposal.
	 */
	public final Disposable source;
	
	
	public ListenerList(Disposable source)
	{
		this.listeners = new LinkedHashMap<>();
		this.disposables = new LinkedHashMap<>();
		this.source = source;
	}
	
	public boolean add(Disposable source, L l)
	{
		// Adding the same listener again with the same owner does nothing and returns false. A
		// different owner throws, since each listener has only one owner entry.
		if(listeners.containsKey(l))
		{
			if(source != listeners.get(l))
				throw new IllegalStateException("You cannot call this method with different disposables for the same listener");
			return false;
		}
		listeners.put(l, source);
		if(source != null)
		{
			Set<L> indirectList = disposables.get(source);
			if(indirectList == null)
			{
				// The first listener of a new owner creates its set and subscribes this list to
				// the owner's disposal. That subscription is owned by this list's own source, so
				// it ends if that source is disposed first.
				indirectList = new IOrderHashSet<>();
				disposables.put(source, indirectList);
				indirectList.add(l);
				// remove the listeners automatically once their disposable is disposed
				source.disposeListeners().add(this.source, this);
			}
			else
				indirectList.add(l);
		}
		return true;
	}
	
	/**
	 * Checks the two-map invariant in both directions and throws AssertionError at the first
	 * mismatch; otherwise it returns true, so it can be used inside an assert statement.
	 */
	protected boolean sanityCheck()
	{
		for(Map.Entry<Disposable, Set<L>> entry: disposables.entrySet())
		{
			for(L l: entry.getValue())
			{
				if(!listeners.containsKey(l))
					throw new AssertionError("Missing listener in listeners " + l);
			}
			if(!listeners.containsValue(entry.getKey()))
				throw new AssertionError("Missing disposable in listeners " + entry.getKey());
		}
		for(Map.Entry<L, Disposable> entry: listeners.entrySet())
		{
			if(entry.getValue() == null)
				continue;
			if(!disposables.containsKey(entry.getValue()))
				throw new AssertionError("Missing disposable in disposables " + entry.getValue());
			if(!disposables.get(entry.getValue()).contains(entry.getKey()))
				throw new AssertionError("Missing listener" + entry.getKey() + " for disposable " + entry.getValue());
		}
		return true;
	}
	
	@Override
	public void disposed(Disposable source)
	{
		// Called by an owner's dispose-listener list when that owner is disposed, and drops all of
		// its listeners in one step. Unlike remove, it leaves its subscription on the disposed
		// owner in place.
		Set<L> indirectList = disposables.remove(source);
		for(L l: indirectList)
			listeners.remove(l);
	}
	
	public boolean remove(L l)
	{
		if(listeners.containsKey(l))
		{
			// listeners.remove returns the owner, which is null for unowned listeners;
			// removeFromDisposables then returns at once.
			removeFromDisposables(listeners.remove(l), l);
			return true;
		}
		return false;
	}
	
	private void removeFromDisposables(Disposable disp, L l)
	{
		if(disp == null)
			return;
		Set<L> indirectList = disposables.get(disp);
		indirectList.remove(l);
		// When an owner's last listener is removed, the owner leaves the reverse index and this
		// list stops listening for its disposal, so the next add for that owner subscribes again.
		if(indirectList.isEmpty())
		{
			disposables.remove(disp);
			disp.disposeListeners().remove(this);
		}
	}
	
	/**
	 * Iterates a snapshot of the listeners, skipping listeners removed meanwhile.
	 */
	protected Iterable<L> iterator()
	{
		// The copy fixes which listeners a pass can visit. Listeners added during firing are not
		// called in that pass, and removed ones are skipped by the contains check at each step.
		List<L> l = new ArrayList<>(listeners.keySet());
		return () -> new Iterator<L>()
		{
			int i = 0;
			
			@Override
			public boolean hasNext()
			{
				while(i < l.size() && !contains(l.get(i)))
					i++;
				return i < l.size();
			}
			
			@Override
			public L next()
			{
				return l.get(i++);
			}
		};
	}
	
	public boolean isEmpty()
	{
		return listeners.isEmpty();
	}
	
	public boolean contains(L l)
	{
		return listeners.containsKey(l);
	}
	
	public Set<L> getAssociatedListeners(Disposable disp)
	{
		Set<L> set = disposables.get(disp);
		// Returns null, not an empty set, when the owner has no listeners.
		return set == null ? null : Collections.unmodifiableSet(set);
	}
	
	public boolean doesNotReference(Object parent) throws AssertionError
	{
		return true;
	}
	
	@Override
	public String toString()
	{
		// The format is SourceName.ListClass[count], with "null" in place of the source name when
		// there is no source.
		return new StringBuilder().append(source == null ? null : source.getClass().getSimpleName()).append(".").append(getClass().getSimpleName())
				.append("[").append(listeners.size()).append("]").toString();
	}
	
	public Set<L> getListeners()
	{
		return Collections.unmodifiableSet(listeners.keySet());
	}
	
}

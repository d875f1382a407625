package owg.util.catalog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import owg.util.iorderset.EmptyIOrderSet;
import owg.util.iorderset.IOrderHashSet;
import owg.util.iorderset.IOrderSet;
import owg.util.observables.Disposable;
import owg.util.observables.DisposeListener;
import owg.util.observables.DisposeListenerList;

/** 
 * A catalog that keeps track of all {@link owg.util.observables.Disposable} objects
 * that are added to the catalog. All objects added to the catalog will have this catalog attached to them
 * as a {@link DisposeListener}, and will automatically be removed from the catalog when they are disposed.
 * In addition, objects may be retrieved from the catalog by type, via {@link #getInstances(Class)}.
 * The catalog has all the methods of a {@link java.util.Collection}, but it does not support 
 * the {@link Iterator#remove() remove} method of an {@link java.util.Iterator}.
 *
 */
public class Catalog implements Collection<Disposable>, Disposable, DisposeListener {
	/**
	 * Shared sentinel, compared by identity. It must never have elements added to it.
	 */
	protected static final IOrderSet TYPE_SET_DONT_CARE = EmptyIOrderSet.EMPTY_SET;

	protected final IOrderHashSet<Disposable> instances = new IOrderHashSet<>();
	/**
	 * Maps each concrete class added so far to the type lists it belongs to. TYPE_SET_DONT_CARE
	 * marks classes that no requested type list covers.
	 */
	protected HashMap<Class<?>, Set<IOrderSet<Disposable>>> allTypeLists = new HashMap<>();
	protected HashMap<Class<?>, IOrderSet<Disposable>> typeLists = new HashMap<>();
	
	/**
	 * The dispose listeners of this catalog.
	 */
	protected final DisposeListenerList disposeListeners;
	
	/** Creates an empty catalog. */
	public Catalog() {
		disposeListeners = new DisposeListenerList(this);
	}
	
	public DisposeListenerList disposeListeners() {
		return disposeListeners;
	}
	
	/** 
	 * An object that will be added to the catalog.
	 * @param obj an object to be added to the catalog.
	 * @return Whether the object was added; false if the catalog already contained it.
	 */
	public boolean add(Disposable obj) {
		if(!instances.add(obj)) {
			return false;
		} else {
			// The per-class entry is computed on the first add of that concrete class and reused
			// afterwards.
			Set<IOrderSet<Disposable>> typeLists = allTypeLists.get(obj.getClass());
			if(typeLists != TYPE_SET_DONT_CARE) {
				if(typeLists == null) {
					typeLists = new IOrderHashSet<IOrderSet<Disposable>>();
					// Breadth-first walk over superclasses and interfaces. Revisiting a shared
					// interface is harmless because both sets ignore duplicates.
					Queue<Class<?>> explore = new LinkedList<>();
					explore.offer(obj.getClass());
					Class<?> cur;
					while((cur = explore.poll()) != null) {
						IOrderSet<Disposable> set = this.typeLists.get(cur);
						if(set != null) {
							set.add(obj);
							typeLists.add(set);
						}
						if(cur.getSuperclass() != null)
							explore.offer(cur.getSuperclass());
						for(Class<?> iface : cur.getInterfaces())
							explore.offer(iface);
					}
					// Replaced with the sentinel so later adds of this class skip all type-list
					// work.
					if(typeLists.isEmpty()) {
						typeLists = TYPE_SET_DONT_CARE;
					}
					allTypeLists.put(obj.getClass(), typeLists);
				} else {
					for(IOrderSet<Disposable> set : typeLists) {
						set.add(obj);
					}
				}
			}
			// Registering as listener means disposing obj removes it through disposed().
			obj.disposeListeners().add(this);
			return true;
		}
	}
	
	/**
	 * Unlike remove(Object), this leaves the listener registration alone.
	 */
	public void disposed(Disposable obj) {
		rem(obj);
	}
	
	public boolean remove(Object obj) {
		if(rem(obj)) {
			((Disposable)obj).disposeListeners().remove(this);
			return true;
		} else {
			return false;
		}
	}
	
	protected boolean rem(Object obj) {
		if(!instances.remove(obj)) {
			return false;
		} else {
			// obj was added earlier, so its class has an entry here.
			Set<IOrderSet<Disposable>> privateTypeCatalogs = allTypeLists.get(obj.getClass());
			if(privateTypeCatalogs != TYPE_SET_DONT_CARE) {
				for(IOrderSet set : privateTypeCatalogs) {
					set.remove(obj);
				}
			}
			return true;
		}
	}
	
	public Iterator<Disposable> iterator() {
		return instances.iterator();
	}
	
	public Iterator<Disposable> descendingIterator() {
		return instances.descendingIterator();
	}
	
	/** Returns whether or not a type is present in this catalog */
	public boolean contains(Class<?> type) {
		// Has the side effect of creating and registering a type list for type.
		return !getInstances(type).isEmpty();
	}
	
	/** Gets the number of a certain type present in this catalog */
	public int getCount(Class<?> type) {
		return getInstances(type).size();
	}
	
	public <U> U first(Class<U> type) {
		return getInstances(type).first();
	}
	
	public <U> U last(Class<U> type) {
		return getInstances(type).last();
	}
	
	/** Gets all the instances of the given type present in this catalog */
	public <U> IOrderSet<U> getInstances(Class<U> type) {
		// The returned set is live: later add and rem calls keep it up to date. It is created on
		// first request.
		IOrderSet<Disposable> set = typeLists.get(type);
		if(set == null) {
			return (IOrderSet<U>)createTypeList(type);
		} else {
			return (IOrderSet<U>)set;
		}
	}
	
	@SuppressWarnings("unchecked")
	private IOrderSet<Disposable> createTypeList(Class<?> type) {
		final IOrderHashSet<Disposable> ret = new IOrderHashSet<>();
		this.typeLists.put(type, ret);
		for(Map.Entry<Class<?>, Set<IOrderSet<Disposable>>> typeLists : this.allTypeLists.entrySet()) {
			// Attaches the new list to every cached class of that type. The sentinel is swapped
			// for a fresh set because it must stay empty.
			if(type.isAssignableFrom(typeLists.getKey())) {
				if(typeLists.getValue() == TYPE_SET_DONT_CARE) {
					typeLists.setValue(new IOrderHashSet<IOrderSet<Disposable>>());
				}
				typeLists.getValue().add(ret);
			}
		}
		// Back-fills current members, keeping insertion order.
		for(Disposable obj : instances) {
			if(type.isInstance(obj))
				ret.add(obj);
		}
		return ret;
	}
	
	public int size() {
		return instances.size();
	}
	
	public boolean isEmpty() {
		return instances.isEmpty();
	}

	public boolean contains(Object o) {
		return instances.contains(o);
	}

	public Object[] toArray() {
		return instances.toArray();
	}

	public <T> T[] toArray(T[] a) {
		return instances.toArray(a);
	}

	public boolean containsAll(Collection<?> c) {
		for(Object obj : c)
			if(!instances.contains(obj))
				return false;
		return true;
	}

	public boolean addAll(Collection<? extends Disposable> c) {
		boolean changed = false;
		for(Disposable obj : c) {
			changed |= add(obj);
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

	public boolean retainAll(Collection<?> c) {
		// Removes the non-retained objects through remove(), so their listener registrations are
		// detached too.
		IOrderHashSet<Disposable> objs = new IOrderHashSet<>(instances);
		objs.removeAll(c);
		return removeAll(objs);
	}
	
	/**
	 * Type lists are dropped, so sets returned earlier by getInstances stop being updated.
	 */
	public void clear() {
		for(Disposable obj : instances) {
			obj.disposeListeners().remove(this);
		}
		instances.clear();
		allTypeLists.clear();
		typeLists.clear();
	}
}

package owg.util.observables;

import java.util.Arrays;

public class Property<T> implements ReadOnlyProperty<T>
{
	protected T value;
	protected PropertyModifier<T> vetoer = null;
	/**
	 * Created lazily. While it is null, set() notifies no one.
	 */
	protected PropertyListenerList<T> listeners = null;
	protected final Disposable parent;
	
	
	public Property(Disposable parent, T value)
	{
		this.parent = parent;
		this.value = value;
	}
	
	public Property(Disposable parent, T initialValue, PropertyModifier<T> validator)
	{
		this(parent, initialValue);
		this.vetoer = validator;
	}
	
	public Property(Disposable parent, T initialValue, PropertyListener<? super T> l)
	{
		this(parent, initialValue);
		// Registered under parent, so it is dropped when parent is disposed.
		listeners().add(parent, l);
	}
	
	public T set(T newValue, PropertyListener<? super T> l)
	{
		return set(newValue, l, false);
	}
	
	public T set(T newValue, PropertyModifier<? super T> sender)
	{
		return set(newValue, sender, false);
	}
	
	public T set(T newValue, PropertyModifier<? super T> sender, boolean forceUpdate)
	{
		// Cast to Object so the protected overload is chosen instead of this method calling
		// itself.
		return set(newValue, (Object) sender, forceUpdate);
	}
	
	public T set(T newValue, PropertyListener<? super T> sender, boolean forceUpdate)
	{
		return set(newValue, (Object) sender, forceUpdate);
	}
	
	protected T set(T newValue, Object sender, boolean forceUpdate)
	{
		T old = value;
		PropertyModifier<T> vetoer = this.vetoer;
		// A change sent by the vetoer itself bypasses it. Otherwise the vetoer decides the stored
		// value.
		if(vetoer == null || vetoer == sender)
			value = newValue;
		else
			value = vetoer.parameterModification(this, old, newValue, (PropertyListener<? super T>) sender);
		// forceUpdate fires even when the value is unchanged. Change is judged by isEqual, so an
		// array with equal content fires nothing.
		if(listeners != null && (forceUpdate || !isEqual(old, value)))
			listeners.firePropertyChanged(old, value, sender);
		// Returns the stored value, which can differ from newValue after a veto.
		return value;
	}
	
	public T set(T newValue)
	{
		// The cast picks the listener overload. A null sender notifies every listener and never
		// bypasses a vetoer.
		return set(newValue, (PropertyListener<T>) null, false);
	}
	
	@Override
	public T get()
	{
		return value;
	}
	
	@Override
	public String toString()
	{
		return "(" + value + ")";
	}
	
	@Override
	public PropertyListenerList<T> listeners()
	{
		if(listeners == null)
			listeners = new PropertyListenerList<>(this);
		return listeners;
	}
	
	/**
	 * Returns the previous vetoer so it can be restored.
	 */
	public PropertyModifier<T> setVetoer(PropertyModifier<T> validator)
	{
		PropertyModifier<T> ret = vetoer;
		this.vetoer = validator;
		return ret;
	}
	
	@Override
	public Disposable getParent()
	{
		return this.parent;
	}
	
	@Override
	public PropertyModifier<T> getVetoer()
	{
		return vetoer;
	}
	
	/**
	 * Check if this property contains the given object. Arrays are compared by their content.
	 * @param val A value to compare with
	 * @return <code>true</code> if {@link #get()} and val are equal using {@link #isEqual(Object, Object)}
	 */
	public boolean contains(Object val)
	{
		return isEqual(get(), val);
	}
	
	/**
	 * Check if the given objects are the same. A number of array parameters are supported but if no special case is matched, {@link #equals(Object)}
	 * is used without having to worry about null. Can be overwritten to create special behavior.
	 */
	public boolean isEqual(Object o1, Object o2)
	{
		if(o1 == null)
			return o2 == null;
		if(!o1.getClass().isArray())
			return o1.equals(o2);
		else
		{
			// Arrays must have the same runtime class, e.g. int[] vs long[] or String[] vs
			// Object[] are never equal.
			if(o2 == null || !o2.getClass().equals(o1.getClass()))
				return false;
			
			if(o1.getClass() == byte[].class)
				return Arrays.equals((byte[]) o1, (byte[]) o2);
			if(o1.getClass() == short[].class)
				return Arrays.equals((short[]) o1, (short[]) o2);
			if(o1.getClass() == int[].class)
				return Arrays.equals((int[]) o1, (int[]) o2);
			if(o1.getClass() == long[].class)
				return Arrays.equals((long[]) o1, (long[]) o2);
			if(o1.getClass() == float[].class)
				return Arrays.equals((float[]) o1, (float[]) o2);
			if(o1.getClass() == double[].class)
				return Arrays.equals((double[]) o1, (double[]) o2);
			if(o1.getClass() == boolean[].class)
				return Arrays.equals((boolean[]) o1, (boolean[]) o2);
			if(o1.getClass() == char[].class)
				return Arrays.equals((char[]) o1, (char[]) o2);
			// Object arrays are compared deeply, so nested arrays are compared by content.
			return Arrays.deepEquals((Object[]) o1, (Object[]) o2);
		}
	}
}

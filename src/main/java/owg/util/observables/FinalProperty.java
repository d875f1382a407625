/*
 * Holds a value fixed at construction behind the ReadOnlyProperty interface. Listeners can be
 * registered, but nothing here ever fires them because the value has no setter.
 */
package owg.util.observables;

public class FinalProperty<T> implements ReadOnlyProperty<T>
{
	protected final Disposable parent;
	protected final T value;
	protected final PropertyListenerList<T> listeners;
	
	
	public FinalProperty(Disposable parent, T val)
	{
		this.parent = parent;
		value = val;
		listeners = new PropertyListenerList<>(this);
	}
	
	
	@Override
	public T get()
	{
		return value;
	}
	
	@Override
	public Disposable getParent()
	{
		return parent;
	}
	
	@Override
	public PropertyListenerList<T> listeners()
	{
		return listeners;
	}
	
	@Override
	public String toString()
	{
		return "<" + value + ">";
	}
	
	@Override
	public PropertyModifier<T> getVetoer()
	{
		// Returns null because the value cannot be set.
		return null;
	}
}

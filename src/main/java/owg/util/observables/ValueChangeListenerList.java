/*
 * Sends changes with an old and a new value to the registered listeners in insertion order. Each
 * call also passes this list and an instance object, which defaults to the list itself.
 */
package owg.util.observables;

public class ValueChangeListenerList<T> extends ListenerList<ValueChangeListener<? super T>>
{
	public ValueChangeListenerList(Disposable source)
	{
		super(source);
	}
	
	public void fireChanged(T oldValue, T newValue)
	{
		fireChanged(this, oldValue, newValue);
	}
	
	/**
	 * Without an ignore argument, every registered listener is called.
	 */
	public void fireChanged(Object instance, T oldValue, T newValue)
	{
		for(ValueChangeListener<? super T> l: iterator())
			l.valueChanged(this, instance, oldValue, newValue);
	}
	
	public void fireChanged(T oldValue, T newValue, ValueChangeListener<? super T> ignore)
	{
		fireChanged(this, oldValue, newValue, ignore);
	}
	
	/**
	 * The ignored listener is compared by identity, so only that exact instance is skipped.
	 */
	public void fireChanged(Object instance, T oldValue, T newValue, ValueChangeListener<? super T> ignore)
	{
		for(ValueChangeListener<? super T> l: iterator())
		{
			if(l != ignore)
				l.valueChanged(this, instance, oldValue, newValue);
		}
	}
	
	public <LD extends Disposable & ValueChangeListener<? super T>> boolean add(LD l)
	{
		return add(l, l);
	}
}

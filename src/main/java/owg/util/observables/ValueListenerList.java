/*
 * Pushes a new value to each registered listener in insertion order through applyValue, passing
 * this list; the ignore variant skips one listener, compared by identity.
 */
package owg.util.observables;

public class ValueListenerList<T> extends ListenerList<ValueListener<? super T>>
{
	public ValueListenerList(Disposable source)
	{
		super(source);
	}
	
	public void fireChanged(T newValue)
	{
		for(ValueListener<? super T> l: iterator())
			l.applyValue(this, newValue);
	}
	
	public void fireChanged(T newValue, ValueListener<? super T> ignore)
	{
		for(ValueListener<? super T> l: iterator())
		{
			if(l != ignore)
				l.applyValue(this, newValue);
		}
	}
	
	public <LD extends Disposable & ValueListener<? super T>> boolean add(LD l)
	{
		return add(l, l);
	}
}

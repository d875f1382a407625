/*
 * Tells property listeners about a value change, passing the old and new value and skipping the
 * listener identical to the sender. Its source is the property's parent.
 */
package owg.util.observables;

public class PropertyListenerList<T> extends ListenerList<PropertyListener<? super T>>
{
	public final ReadOnlyProperty<T> property;
	
	
	public PropertyListenerList(ReadOnlyProperty<T> property)
	{
		// getParent must already return the parent when this list is built, because it becomes
		// this list's source.
		super(property.getParent());
		this.property = property;
	}
	
	public void firePropertyChanged(T oldValue, T newValue, Object ignore)
	{
		for(PropertyListener<? super T> l: iterator())
		{
			if(l != ignore)
				l.valueChanged(property, oldValue, newValue);
		}
	}
	
	public <LD extends Disposable & PropertyListener<? super T>> boolean add(LD l)
	{
		return add(l, l);
	}
}

package owg.util.observables;

/**
 * Notified after the value of a property changed.
 */
public interface PropertyListener<T>
{
	public void valueChanged(ReadOnlyProperty<? extends T> property, T oldValue, T newValue);
}

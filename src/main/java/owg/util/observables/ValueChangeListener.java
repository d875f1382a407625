package owg.util.observables;

/**
 * Notified of a value change of the given instance; the instance is the list itself when none was
 * given.
 */
public interface ValueChangeListener<T>
{
	public void valueChanged(ValueChangeListenerList<? extends T> list, Object instance, T oldValue, T newValue);
}

package owg.util.observables;

/**
 * Receives each new value fired by a value listener list.
 */
public interface ValueListener<T>
{
	public void applyValue(ValueListenerList<? extends T> list, T value);
}

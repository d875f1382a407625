package owg.util.observables;

public interface ReadOnlyProperty<T>
{
	/**
	 * @return the current value of this property
	 */
	public T get();

	public Disposable getParent();

	/**
	 * May be null: FinalProperty has none, and Property has none until one is set.
	 */
	public PropertyModifier<T> getVetoer();

	public PropertyListenerList<T> listeners();
}

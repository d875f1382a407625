package owg.util.observables;

/**
 * The vetoer of a property: it decides which value is stored when another sender sets the
 * property. It is also a listener, so it can send changes itself; a change sent by the vetoer
 * bypasses it.
 */
public interface PropertyModifier<T> extends PropertyListener<T>
{
	/**
	 * @param sender the listener that made the change, or null
	 * @return the value to store, which may be oldValue to refuse the change
	 */
	public T parameterModification(ReadOnlyProperty<T> property, T oldValue, T newValue, PropertyListener<? super T> sender);
}

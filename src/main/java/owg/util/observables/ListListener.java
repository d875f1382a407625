package owg.util.observables;

/**
 * Notified of each element added to or removed from an observable list, with the index it had.
 */
public interface ListListener<T>
{
	public void elementAdded(ObservableList<? extends T> list, int index, T element);
	
	public void elementRemoved(ObservableList<? extends T> list, int index, T element);
}

/*
 * Gives empty bodies to the add and remove callbacks, so subclasses override only what they need.
 */
package owg.util.observables;

public abstract class ListListenerAdapter<T> implements ListListener<T>
{
	@Override
	public void elementAdded(ObservableList<? extends T> list, int index, T element)
	{
		
	}
	
	@Override
	public void elementRemoved(ObservableList<? extends T> list, int index, T element)
	{
		
	}
}

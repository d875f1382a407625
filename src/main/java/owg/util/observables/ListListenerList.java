/*
 * Listener registry for an ObservableList that forwards each add or remove, with its index, to
 * every registered listener except an optional ignored one. Its source is the list's source
 * Disposable, not the list.
 */
package owg.util.observables;

public class ListListenerList<T> extends ListenerList<ListListener<? super T>>
{
	public final ObservableList<T> list;
	
	
	public ListListenerList(ObservableList<T> list)
	{
		super(list.source);
		this.list = list;
	}
	
	/**
	 * The ignore argument is compared by identity, so the listener that made the change can skip
	 * its own callback.
	 */
	public void fireRemove(int index, T element, ListListener<? super T> ignore)
	{
		for(ListListener<? super T> l: iterator())
		{
			if(l != ignore)
				l.elementRemoved(list, index, element);
		}
	}
	
	public void fireAdd(int index, T element, ListListener<? super T> ignore)
	{
		for(ListListener<? super T> l: iterator())
		{
			if(l != ignore)
				l.elementAdded(list, index, element);
		}
	}
	
	public <LD extends Disposable & ListListener<? super T>> boolean add(LD l)
	{
		return add(l, l);
	}
}

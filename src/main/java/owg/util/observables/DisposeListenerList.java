/*
 * Records whether a Disposable has been disposed and notifies its listeners when it is, newest
 * listener first. fireDisposed sets the flag before calling any listener, so listeners already see
 * isDisposed() as true. After that, adding a listener or firing again throws.
 */
package owg.util.observables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisposeListenerList extends ListenerList<DisposeListener>
{
	protected boolean disposed;
	
	
	public DisposeListenerList(Disposable source)
	{
		super(source);
		disposed = false;
	}
	
	public void fireDisposed()
	{
		// Firing twice throws, which is why Disposable.destroy checks isDisposed before calling
		// dispose.
		if(disposed)
			throw new IllegalStateException(source + " is already disposed!");
		disposed = true;
		for(DisposeListener l: iterator())
			l.disposed(source);
	}
	
	@Override
	public boolean add(Disposable disposable, DisposeListener l)
	{
		if(disposed)
			throw new IllegalStateException(source + " is already disposed!");
		return super.add(disposable, l);
	}
	
	public <LD extends Disposable & DisposeListener> boolean add(LD l)
	{
		if(disposed)
			throw new IllegalStateException(source + " is already disposed!");
		return add(l, l);
	}
	
	public boolean isDisposed()
	{
		return disposed;
	}
	
	/**
	 * Iterates a snapshot of the listeners in reverse order, skipping listeners removed meanwhile.
	 */
	@Override
	protected Iterable<DisposeListener> iterator()
	{
		List<DisposeListener> l = new ArrayList<>(listeners.keySet());
		return () ->
		{
			return new Iterator<DisposeListener>()
			{
				// Walks the snapshot backwards, so listeners A, B, C added in that order are
				// called C, B, A.
				int i = l.size() - 1;
				
				@Override
				public boolean hasNext()
				{
					while(i >= 0 && !contains(l.get(i)))
						i--;
					return i >= 0;
				}
				
				@Override
				public DisposeListener next()
				{
					return l.get(i--);
				}
				
			};
		};
	}
}

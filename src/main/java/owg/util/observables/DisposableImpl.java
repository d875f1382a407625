/*
 * Supplies the dispose-listener list that the Disposable default methods rely on, and on
 * finalization prints a warning to standard error for any instance not yet disposed.
 */
package owg.util.observables;

public abstract class DisposableImpl implements Disposable
{
	protected final DisposeListenerList disposeListeners;
	
	
	public DisposableImpl()
	{
		disposeListeners = new DisposeListenerList(this);
	}
	
	
	@Override
	public DisposeListenerList disposeListeners()
	{
		return disposeListeners;
	}
	
	@Override
	protected void finalize()
	{
		if(!isDisposed())
			System.err.println("Warning: Leaked " + getClass() + ": " + this);
	}
}

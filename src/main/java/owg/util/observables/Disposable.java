package owg.util.observables;

/**
 * Object whose disposal is signalled once through its DisposeListenerList, which also holds the
 * disposed flag.
 */
public interface Disposable
{
	/**
	 * Fires the disposal listeners of this object. If you override this method, make sure to call
	 * <code>super.dispose</code> before modifying the state of the disposable.
	 */
	public default void dispose()
	{
		disposeListeners().fireDisposed();
	}
	
	/**
	 * Wrapper for {@link Disposable#dispose()} which only gets called when the object is not disposed
	 * yet.
	 */
	public default void destroy()
	{
		if(!isDisposed())
			dispose();
	}
	
	/**
	 * Utility method to add a disposal task without having to create a complete parent for
	 * that task.
	 * @param task Task to be run when this object is disposed.
	 */
	public default void addDisposeTask(Runnable task)
	{
		// Registered with no owning disposable, so the task stays until this object is disposed.
		// Each call adds a new lambda, so adding the same task twice runs it twice.
		disposeListeners().add(null, d -> task.run());
	}
	
	/**
	 * Destroys the given disposable when this object is disposed. The binding is
	 * removed again when the given disposable is disposed first.
	 * @param d Disposable to be bound.
	 */
	public default void bindDisposal(Disposable d)
	{
		// Keyed to d, so disposing d first removes this entry. destroy() skips d if it is already
		// disposed.
		disposeListeners().add(d, d2 -> d.destroy());
	}
	
	/**
	 * @return <code>true</code> when this disposeable was disposed before
	 */
	public default boolean isDisposed()
	{
		return disposeListeners().isDisposed();
	}
	
	
	/**
	 * Must return the same list on every call, since the disposed state lives in it.
	 */
	public DisposeListenerList disposeListeners();
}

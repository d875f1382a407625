package owg.util.observables;

/**
 * Called once when the source it is registered on is disposed. Functional, so a disposal task can
 * be a lambda.
 */
@FunctionalInterface
public interface DisposeListener
{
	public void disposed(Disposable source);
}

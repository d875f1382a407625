package owg.util.observables;

/**
 * Receives a notification that carries no value.
 */
public interface NotificationListener
{
	public void notification(NotificationListenerList list);
}

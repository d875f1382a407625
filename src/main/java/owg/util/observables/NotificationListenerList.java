/*
 * Calls each registered listener in insertion order and passes it this list; add(LD) lets a
 * listener that is also Disposable be its own owner.
 */
package owg.util.observables;

public class NotificationListenerList extends ListenerList<NotificationListener>
{
	public NotificationListenerList(Disposable source)
	{
		super(source);
	}
	
	public void fireNotifications()
	{
		for(NotificationListener l: iterator())
			l.notification(this);
	}
	
	public <LD extends Disposable & NotificationListener> boolean add(LD l)
	{
		return add(l, l);
	}
}

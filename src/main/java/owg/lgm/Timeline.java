/*
 * Subclasses implement execute for a given int time and report the end time.
 */
package owg.lgm;

public abstract class Timeline
{
	public abstract void execute(int at);
	public abstract int getEndTime();
}

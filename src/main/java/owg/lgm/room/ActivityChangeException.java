/*
 * Carries a requested activity change as a type plus the next Activity, which is either taken as
 * given, wrapped from room data by Room.of, or, for a dialog, typed as PAUSE_RESUME.
 */
package owg.lgm.room;

import owg.lgm.Activity;
import owg.lgm.crazd.accessories.CrazdDialog;

public class ActivityChangeException extends RuntimeException {
	public final ActivityChangeType type;
	public final Activity next;

	public ActivityChangeException(ActivityChangeType type, Activity next) {
		super(type + ": " + next);
		this.type = type;
		this.next = next;
	}
	public ActivityChangeException(ActivityChangeType type, RoomData next) {
		super(type + ": " + next);
		this.type = type;
		this.next = Room.of(next);
	}
	public ActivityChangeException(CrazdDialog next) {
		super("Show dialog");
		this.type = ActivityChangeType.PAUSE_RESUME;
		this.next = next;
	}
}

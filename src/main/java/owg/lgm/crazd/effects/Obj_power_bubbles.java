/*
 * Entity that calls destroy() straight from its create event, with an empty step. Alarm 0 is
 * caught and ignored, while any other alarm number is passed on to Entity's own alarmTriggered.
 */
package owg.lgm.crazd.effects;

import owg.lgm.Entity;

public class Obj_power_bubbles extends Entity {
    public double wantx;
    public double wanty;
    public double wants;

    public Obj_power_bubbles(double x, double y) {
        super(x, y, 0, false, true, false, null, null);
    }
    protected Obj_power_bubbles(double x, double y, int sprite, boolean persistent, boolean visible, boolean active, String drawEvent, String collisionEvent) {
        super(x, y, sprite, persistent, visible, active, drawEvent, collisionEvent);
    }

    @Override
	public void createEvent(){
destroy();
	}

	@Override
    public void alarmTriggered(int moment){
		switch(moment){
			case 0:
			break;
			default: super.alarmTriggered(moment);
		}
	}

	@Override
	public void step(){
	}


}

/*
 * A shared base for the orb pickups. It holds mine, which each shown subclass sets in createEvent
 * to its own global orb index.
 */
package owg.lgm.crazd.collects.orbs;

import owg.lgm.Entity;

public abstract class Obj_orb_common extends Entity {
	public int mine;

	public Obj_orb_common(double _x, double _y, int _depth, boolean _solid, boolean _visible, boolean _persistent,
			String _defaultSpriteName, String _objectName) {
		super(_x, _y, _depth, _solid, _visible, _persistent, _defaultSpriteName, _objectName);
	}
}

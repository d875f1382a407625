package owg.lgm.room;

import owg.lgm.gl.Tex2D;
import owg.util.compass.Compass;

/**
 * The room transitions, indexed in VALUES by GameMaker transition kind. A direction names the way
 * the new room travels, so "from left" is EAST.
 */
public class TransitionKind {
	/**
	 * No effect: the new room shows at once. Room skips a transition that is NONE.
	 */
	public static final TransitionFunc NONE = new FadeTransition(false) {
		@Override
		public void render(Tex2D prev, Tex2D next, float time) {
			super.render(prev, next, 1);
		}
	};
	public static final TransitionFunc FADE_OUT_AND_IN = new FadeTransition(true);

	public static final TransitionFunc[] VALUES = {
		NONE,
		// 1-4: create from left, right, top, bottom; the new room is wiped in where it stands.
		create(Compass.EAST), create(Compass.WEST), create(Compass.SOUTH), create(Compass.NORTH),
		// 5: create from centre
		new CentralTransition(),
		// 6-9: shift from left, right, top, bottom; the new room slides in over the old one.
		shift(Compass.EAST), shift(Compass.WEST), shift(Compass.SOUTH), shift(Compass.NORTH),
		// 10-13: interlaced from left, right, top, bottom
		new InterlacingTransition(Compass.EAST), new InterlacingTransition(Compass.WEST),
		new InterlacingTransition(Compass.SOUTH), new InterlacingTransition(Compass.NORTH),
		// 14-17: push from left, right, top, bottom; the new room pushes the old one out.
		push(Compass.EAST), push(Compass.WEST), push(Compass.SOUTH), push(Compass.NORTH),
		// 18-19: rotate to the left, to the right. With y pointing down, a positive angle is
		// clockwise, so the new room turns counter-clockwise from it to upright.
		new RotateTransition(90), new RotateTransition(-90),
		// 20: blend the rooms
		new FadeTransition(false),
		// 21: fade out and in
		FADE_OUT_AND_IN,
	};

	protected static TransitionFunc create(Compass direction) {
		return new DirectionalTransition(direction, 0, false, 1, true);
	}

	protected static TransitionFunc shift(Compass direction) {
		return new DirectionalTransition(direction, 0, false, 1, false);
	}

	protected static TransitionFunc push(Compass direction) {
		return new DirectionalTransition(direction, 1, false, 1, false);
	}
}

package owg.lgm.crazd.accessories;

import owg.lgm.Path;

/**
 * The game's paths. Knots are x, y, speed factor triples. Relative paths (pth_float,
 * pth_ghost_float) start at 0,0 and the rest are in room coordinates (640x480).
 */
public class CrazdPaths {
	/** A small loop, 16 px wide and high, that floating things follow relative to where they are. */
	public static final Path pth_float = new Path(true, true, 4,
			0, 0, 1, 8, -8, 1, 0, -16, 1, -8, -8, 1);
	/** Across the room and back at one height, started absolute and restarted. */
	public static final Path pth_leftright = new Path(true, false, 4,
			64, 320, 1, 576, 320, 1);
	/** The ghost's wider hover loop between flights, relative. */
	public static final Path pth_ghost_float = new Path(true, true, 4,
			0, 0, 1, 24, -12, 1, 0, -24, 1, -24, -12, 1);
	/** A swoop from the right side down through the middle to the left side; it stops there. */
	public static final Path pth_ghost_fly_left = new Path(false, true, 4,
			576, 200, 1, 320, 352, 1, 64, 200, 1);
	/** The mirror of pth_ghost_fly_left. */
	public static final Path pth_ghost_fly_right = new Path(false, true, 4,
			64, 200, 1, 320, 352, 1, 576, 200, 1);
	/**
	 * Firecracker flights around the room's middle, turned at random about their centre by each
	 * user: an arc and an S curve.
	 */
	public static final Path pth_firecracker1 = new Path(false, true, 4,
			140, 300, 1, 320, 120, 1, 500, 300, 1);
	public static final Path pth_firecracker2 = new Path(false, true, 4,
			140, 240, 1, 260, 140, 1, 380, 340, 1, 500, 240, 1);
}

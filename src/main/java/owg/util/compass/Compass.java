/*
 * Nine compass points serve as alignment anchors, each holding unit steps, fractional anchor
 * offsets and an angle in degrees counterclockwise from east; fromAngle picks the nearest of the
 * eight outer points.
 */
package owg.util.compass;

public enum Compass implements Alignment {
	NORTHWEST("NW", -1,-1, 135), NORTH("N", 0,-1, 90), NORTHEAST("NE",  1,-1, 45), WEST("W", -1, 0, 180), CENTER("C", 0, 0, 0),
	EAST("E",  1, 0,   0), SOUTHWEST("SW", -1, 1,225), SOUTH("S", 0, 1, 270), SOUTHEAST("SE",  1, 1, 315);
	
	public static Compass[] DIRS = { EAST, NORTHEAST, NORTH, NORTHWEST, WEST, SOUTHWEST, SOUTH, SOUTHEAST };
	
	public final String shorthand;
	public final int sdx, sdy;
	public final float dx, dy;
	public final int angle;
	public final double angleRad;
	
	Compass(String shorthand, int sdx, int sdy, int angle) {
		this.shorthand = shorthand;
		this.sdx = sdx;
		this.sdy = sdy;
		// Steps -1, 0, 1 become anchors 0, 0.5, 1.
		this.dx = (sdx+1) / (float) 2;
		this.dy = (sdy+1) / (float) 2;
		this.angle = angle;
		this.angleRad = angle * Math.PI / 180;
	}
	
	public static Compass fromAngle(double angle) {
		// DIRS index times 45 equals the angle; -45 rounds to -1, which wraps to 7, SOUTHEAST.
		int sel = (int) Math.round(angle * 8 / 360);
		return DIRS[((sel % 8) + 8) % 8];
	}
	
	public static Compass fromAngleRad(double angle) {
		return fromAngle(angle * 180 / Math.PI);
	}
	
	public float getDX() {
		return dx;
	}
	
	public float getDY() {
		return dy;
	}
}

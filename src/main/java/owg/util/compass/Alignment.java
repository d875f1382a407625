package owg.util.compass;

/** 
 * <p>An anchor point. Each {@link Compass} direction is its own
 * anchor location; e.g., {@link Compass#NORTHWEST} anchors to (0,0). In addition, any coordinate
 * can be an anchor location, e.g., (0.332,0.870).</p>
 * <p>(0,0) is top left, (1,1) is bottom right.</p>
 */
public interface Alignment {
	public float getDX();
	public float getDY();
	
	/**
	 * Any coordinate works. For example, alignment(0.5f, 0.5f) anchors at the same point as
	 * CENTER.
	 */
	public static Alignment alignment(float x, float y) {
		return new Fixed(x,y);
	}
	
	/**
	 * Immutable anchor point.
	 */
	public static class Fixed implements Alignment {
		public final float x, y;
		
		public Fixed(float x, float y) {
			this.x = x;
			this.y = y;
		}
		
		public float getDX() {
			return x;
		}
		
		public float getDY() {
			return y;
		}
	}
}

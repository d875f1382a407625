/*
 * Holds the shared state for the teleport map overlay. The constants fix the on-screen map
 * rectangle, the region it shows in map pixels, the panning window size and the 3x draw scale,
 * while cur_x/cur_y hold the selected cell.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.util.DSGrid;

public abstract class Obj_tele_common extends Entity {

	public Obj_tele_common(double x, double y, int depth, boolean visible, boolean solid, boolean persistent, String spriteName, String objectName) {
		
		super(x, y, depth, visible, solid, persistent, spriteName, objectName);
		
	}
	
	public final static int TELE_X0 = 0, TELE_Y0 = 88, TELE_W = 633, TELE_H = 321, TELE_SCALE = 3;
	public final static int MAP_X0 = 45, MAP_Y0 = 120, MAP_W = 521, MAP_H = 243;
	public final static int VIEW_W = 211, VIEW_H = 107;
	
	public int cur_x, cur_y;

	// Instance variables ----------------------------------------------------------------------------------------------------------------------------
	
	public double al;
	/**
	 * grid_e marks which cells can be selected (nonzero), and grid_x/grid_y give each cell's
	 * destination position, as Obj_teleport reads them.
	 */
	public DSGrid grid_e, grid_x, grid_y;

}

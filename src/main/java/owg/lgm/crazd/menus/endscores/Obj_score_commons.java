/*
 * Base entity holding the bea flags, record totals and five score slots that the score screens
 * pass, with themselves, to read_records.
 */
package owg.lgm.crazd.menus.endscores;

import owg.lgm.Entity;

public abstract class Obj_score_commons extends Entity{

public Obj_score_commons(double x, double y,int depth, 
		boolean persistent, boolean solid, boolean visible,String spriteRes,String maskRes) {
	super(x,y,depth,persistent,solid,visible, spriteRes,maskRes);
}
	public boolean bea0, bea1;
	public int perc, coin, deat, craz, time;
	public int score1, score2, score3, score4, score5;
}

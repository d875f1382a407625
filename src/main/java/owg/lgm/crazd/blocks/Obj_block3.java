/*
 * Non-solid Obj_blokk variant that shifts itself 15 px right when created and otherwise keeps its
 * parent's behaviour.
 */
package owg.lgm.crazd.blocks;

public class Obj_block3 extends Obj_blokk {

	public Obj_block3(double x, double y) {
		super(x, y, 0, false, false, true, "spr_cblock", null);
	}
	
	protected Obj_block3(double x, double y, int depth, boolean persistent, boolean solid, boolean visible, String sprite, String mask){
		super(x, y, depth, persistent, solid, visible, sprite, mask);
	}
	
	public void createEvent(){
		x+=15;
	}
}

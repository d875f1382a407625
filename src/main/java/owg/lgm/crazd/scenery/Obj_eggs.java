/*
 * Animates an egg whose progress lives in a global variable: 0 untouched, 1 trailing the
 * character, 2 sitting in its nest slot. roomStart uses that value and the room to keep, destroy
 * or place the egg. step picks it up and replays the character's past positions from a ring
 * buffer. In rm_26_20, alarm 0 sets the value to 2 and alarm 1 later starts a 15-step arc into the
 * nest.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.effects.Obj_splode;
import owg.lgm.plaf.Engine;
import owg.lgm.room.CCHandled;
import owg.util.math.Lerp;
import owg.util.math.Modulo;
import owg.util.math.Trig;

@CCHandled({
	"rm_23_17#1","rm_23_18#1","rm_23_19#1","rm_23_19#2","rm_24_20#1","rm_24_20#2","rm_25_20#2","rm_25_20#3","rm_25_20#4","rm_25_20#5","rm_25_20#6","rm_25_20#7","rm_25_20#8","rm_26_20#2","rm_26_20#3","rm_26_20#4","rm_26_20#5","rm_26_20#6","rm_26_20#7","rm_26_20#8"
})
public class Obj_eggs extends Entity {
	
	public static final int T=10;
	double flop, flopx, flopy;
	// mya is the egg index, 0 to 6, taken from the placement id; an unmatched id leaves it 0.
	// varnum is the egg's global progress slot, 85 plus mya.
	int ppi, mya, lsx, lsy, varnum;
	// Ring buffer of the character's past positions. Its length, 10*(mya+1), is how many steps the
	// egg lags, so egg 0 trails by 10 steps and egg 6 by 70.
	double[] ppx, ppy;

	public Obj_eggs(double X, double Y) {
		super(X, Y, T, true, true, false, "spr_eggs", null);
	}

	public void createEvent() {
		if(hasCCId("rm_23_17#1")||hasCCId("rm_25_20#3")||hasCCId("rm_26_20#2")) mya=0; else
		if(hasCCId("rm_23_18#1")||hasCCId("rm_25_20#4")||hasCCId("rm_26_20#3")) mya=1; else
		if(hasCCId("rm_23_19#1")||hasCCId("rm_25_20#5")||hasCCId("rm_26_20#4")) mya=2; else
		if(hasCCId("rm_23_19#2")||hasCCId("rm_25_20#6")||hasCCId("rm_26_20#5")) mya=3; else
		if(hasCCId("rm_24_20#1")||hasCCId("rm_25_20#7")||hasCCId("rm_26_20#6")) mya=4; else
		if(hasCCId("rm_24_20#2")||hasCCId("rm_25_20#8")||hasCCId("rm_26_20#7")) mya=5; else
		if(hasCCId("rm_25_20#2")||hasCCId("rm_26_20#8")) mya=6;
		
		ppx=new double[10*(mya+1)];
		ppy=new double[10*(mya+1)];
		varnum=85+mya;
		flop=0;
		// -1 means no stage coordinates are recorded yet, so alarm 0 applies no stage offset.
		lsx=-1;
		lsy=-1;
	}

	public void roomStart() {
		for(Obj_eggs o:GMLib.instances(Obj_eggs.class))
			if(o!=this) if(o.mya==mya) {
				destroy();
				return;
			}
		
		// Are we in the right room?
		if(CrazdGlobals.global.vars[varnum]>=2&&!(GMLib.room().equals("rm_26_20"))) {
			destroy();
			return;
		}
		if(CrazdGlobals.global.vars[varnum]==0&&(GMLib.room().equals("rm_26_20"))) {
			destroy();
			return;
		}
		if(mya!=6)
			if(CrazdGlobals.global.vars[varnum]==0&&(GMLib.room().equals("rm_25_20"))) {
				destroy();
				return;
			}
		
		// Initialize if never at nest
		if(CrazdGlobals.global.vars[varnum]==0) {
			x=xstart;
			y=ystart;
		}
		
		if(CrazdGlobals.global.ground_color!=CrazdConstants.c_star) {
			destroy();
			return;
		}
		if(CrazdGlobals.global.vars[varnum]==1) {
			visible=false;
			alarm[0]=1;
			image_single(mya+1);
		} else {
			image_single(0);
			lsx=CrazdGlobals.global.stage_x;
			lsy=CrazdGlobals.global.stage_y;
		}
		
		if(CrazdGlobals.global.vars[varnum]==2) {
			x=mya*24+226;
			y=408;
		}
	}

	public void roomEnd() {

	}

	public void alarmTriggered(int number) {
		if(number==0) {
			Obj_cha m_ch=GMLib.instance(Obj_cha.class);
			// Each stage step since lsx/lsy were recorded moves the egg back 48 units; for
			// example, stage_x one above lsx gives x = character x - 48.
			x=m_ch.x-(lsx==-1?0:CrazdGlobals.global.stage_x-lsx)*48;
			y=m_ch.y-(lsy==-1?0:CrazdGlobals.global.stage_y-lsy)*48;
			
			if(!(GMLib.room().equals("rm_26_20"))) {
				for(int is=0; is<ppx.length-10; is++) {
					ppx[is]=x;
					ppy[is]=y;
				}
				
				// The newest 10 entries blend between the egg and the character, with weight 1 on
				// the egg at the first of them and 0.1 at the last.
				for(int is=ppx.length-10; is<ppx.length; is++) {
					double zpx=(ppx.length-is)/((double)T);
					ppx[is]=Lerp.lerp(m_ch.x, x, zpx);
					ppy[is]=Lerp.lerp(m_ch.y, y, zpx);
				}
				
				ppi=0;
			} else {
				CrazdGlobals.global.vars[varnum]=2;
				flopx=x;
				flopy=y;
				// The launch delay equals the buffer length, so eggs leave one after another: egg
				// 0 after 10 steps, egg 6 after 70.
				alarm[1]=ppx.length;
			}
			
			visible=true;
			
			lsx=CrazdGlobals.global.stage_x;
			lsy=CrazdGlobals.global.stage_y;
		} else
		if(number==1) {
			flop=1;
			GMLib.sound_play("snd_shoot3");
		}
	}

	public void step() {
		if(CrazdGlobals.global.vars[varnum]==0) {
			Obj_cha mb_ch=instance_place(x,y,Obj_cha.class);
			if(mb_ch!=null) {
				// in the beginning
				for(int is=0; is<T; is++) {
					ppx[is]=Lerp.lerp(x, mb_ch.x, is/((double)T));
					ppy[is]=Lerp.lerp(y, mb_ch.y, is/((double)T));
				}
				
				for(int is=T; is<ppx.length; is++) {
					ppx[is]=mb_ch.x;
					ppy[is]=mb_ch.y;
				}
				
				ppi=0;
					
				// Ok, now we need to change it:
				CrazdGlobals.global.vars[varnum]=1;
				image_single(mya+1);
			}
		}
		
		
		if(CrazdGlobals.global.vars[varnum]==1) {
			x=ppx[ppi]-9+(3*mya);
			y=ppy[ppi];

			Obj_cha m_ch=GMLib.instance(Obj_cha.class);
			// The entry just read is overwritten with the character's current position, so it is
			// read again ppx.length steps later.
			ppx[ppi]=m_ch.x;
			ppy[ppi]=m_ch.y;
			ppi=Modulo.mod((ppi+1), ppx.length);
			
			if(x!=xprevious&&y==yprevious) image_angle=(3*image_angle+22.5*Trig.sin(((Engine.EN.time+3*mya)%15)*(360.0/20.0)))/4.0;
									else image_angle*=0.75;
		} else
			image_angle=0;
		
		if(flop>0) {
			// flop goes from 1 to 0 in 15 steps. The landing check runs before the lerp, so on the
			// last step the egg lands exactly on its slot at y=408.
			flop-=1.0d/15.0d;
			int flopx2=mya*24+226;
			if(flop<=0) {
				image_single(0);
				GMLib.instance_create(flopx2, 424, Obj_splode.class).depth=(depth-1);
				GMLib.sound_play("snd_hit_enemy");
				flop=0;
			}
			x=Lerp.lerp(flopx2, flopx, flop);
			// The flop*(1-flop)*800 term lifts the arc, peaking 200 units up at flop 0.5.
			y=Lerp.lerp(408, flopy, flop)-flop*(1-flop)*800;
		}
	}
}

/*
 * On creation, spawns a batch of randomly drawn, drifting Obj_floating_thing decorations, sized by
 * which placement id this instance carries; after that it does nothing.
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.room.CCHandled;

@CCHandled({
	"rm_1_5#1","rm_6_7#2","rm_4_7#1","rm_3_7#3","rm_2_7#2","rm_1_7#2","rm_1_6#2","rm_2_6#4","rm_3_6#2","rm_4_6#4","rm_5_6#4","rm_6_6#9","rm_6_5#1","rm_5_5#4","rm_4_5#7","rm_3_5#13","rm_2_5#2","rm_32_12#2","rm_33_12#2","rm_34_12#2","rm_35_12#2","rm_36_12#2","rm_37_12#3","rm_38_12#2","rm_39_12#3","rm_39_11#4","rm_38_11#3","rm_37_11#3","rm_36_11#3","rm_35_11#2","rm_34_11#3","rm_33_11#3","rm_32_11#4"
})
public class Obj_floating_burst extends Entity {

	// Number of Obj_floating_thing instances to spawn; it stays 0, and nothing spawns, if no
	// listed id matches.
	int burstCount;
	
	public Obj_floating_burst(double X, double Y) {
		super(X, Y, -100, false, true, false, null, null);
	}

	protected Obj_floating_burst(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		// In the rm_1 to rm_6 rooms the count rises with the room, from 12 to 30. In the rm_32 to
		// rm_39 rooms it runs from 14 to 30, with runs of 18 and 22.
		if(hasCCId("rm_1_5#1")) burstCount=30; else
		if(hasCCId("rm_6_7#2")) burstCount=12; else
		if(hasCCId("rm_4_7#1")) burstCount=14; else
		if(hasCCId("rm_3_7#3")) burstCount=15; else
		if(hasCCId("rm_2_7#2")) burstCount=16; else
		if(hasCCId("rm_1_7#2")) burstCount=17; else
		if(hasCCId("rm_1_6#2")) burstCount=18; else
		if(hasCCId("rm_2_6#4")) burstCount=19; else
		if(hasCCId("rm_3_6#2")) burstCount=20; else
		if(hasCCId("rm_4_6#4")) burstCount=21; else
		if(hasCCId("rm_5_6#4")) burstCount=22; else
		if(hasCCId("rm_6_6#9")) burstCount=23; else
		if(hasCCId("rm_6_5#1")) burstCount=25; else
		if(hasCCId("rm_5_5#4")) burstCount=26; else
		if(hasCCId("rm_4_5#7")) burstCount=27; else
		if(hasCCId("rm_3_5#13")) burstCount=28; else
		if(hasCCId("rm_2_5#2")) burstCount=29; else
		
		if(hasCCId("rm_32_12#2")) burstCount=14; else
		if(hasCCId("rm_33_12#2")) burstCount=15; else
		if(hasCCId("rm_34_12#2")) burstCount=16; else
		if(hasCCId("rm_35_12#2")) burstCount=17; else
		if(hasCCId("rm_36_12#2")) burstCount=18; else
		if(hasCCId("rm_37_12#3")) burstCount=18; else
		if(hasCCId("rm_38_12#2")) burstCount=18; else
		if(hasCCId("rm_39_12#3")) burstCount=22; else
		if(hasCCId("rm_39_11#4")) burstCount=22; else
		if(hasCCId("rm_38_11#3")) burstCount=22; else
		if(hasCCId("rm_37_11#3")) burstCount=22; else
		if(hasCCId("rm_36_11#3")) burstCount=22; else
		if(hasCCId("rm_35_11#2")) burstCount=22; else
		if(hasCCId("rm_34_11#3")) burstCount=22; else
		if(hasCCId("rm_33_11#3")) burstCount=29; else
		if(hasCCId("rm_32_11#4")) burstCount=30;
		
		// Counts down from burstCount-1 to 0, so it creates exactly burstCount instances. The
		// spawn point (0,0) is replaced by the random position each thing sets in its createEvent.
		for(int i=(burstCount-1); i>=0; i--)
			GMLib.instance_create(0, 0, Obj_floating_thing.class);
	}
	
}

/*
 * Builds a random decoration from any registered sprite, with random frame, scale, tint, angle and
 * heading, then lets it drift and wrap around a 640x480 area.
 */
package owg.lgm.crazd.scenery;

import java.util.Iterator;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;

public class Obj_floating_thing extends Entity {
	
	int rotp;

	public Obj_floating_thing(double X, double Y) {
		super(X, Y, -276447231, false, true, false, null, null);
	}

	protected Obj_floating_thing(double X, double Y, int depth_, boolean is_solid, boolean is_visible,
			boolean is_persistent, String sprite, String coll) {
		super(X, Y, depth_, is_solid, is_visible, is_persistent, sprite, coll);
	}

	public void createEvent() {
		Iterator<Sprite> iter=Sprite.registry.values().iterator();
		// rs is below the registry size, so rs skips plus one more next() stay in range; an empty
		// registry makes next() throw.
		int rs=(int)(Math.random()*Sprite.registry.size());
		for(int j=0; j<rs;j++) iter.next();
		sprite = iter.next();
		image_single(GMLib.random(image_number()));
		image_speed=(Math.floor(GMLib.random(1))+0.15)/2.0;
		x=Math.floor(GMLib.random(640));
		y=Math.floor(GMLib.random(480));
		image_xscale=GMLib.random(0.9)+0.1;
		image_yscale=GMLib.random(0.9)+0.1;
		image_angle=Math.floor(GMLib.random(360));
		image_blend=CrazdScripts.randcol();
		image_alpha=0.25+Math.floor(GMLib.random(0.75));
		rotp=((int)Math.floor(GMLib.random(5)));
		rotp*=GMLib.choose(1,-1);
		setDirSp(Math.floor(GMLib.random(360)),(1+GMLib.random(2))/1.25);
	}

	public void step() {
		image_angle=getDirection();

		// The wrap margin is the sprite's larger side plus 64, for example 96 for a 32x32 sprite,
		// so x beyond 736 jumps to -96.
		int dim=Math.max(sprite.height,sprite.width)+64;
		if(x>(dim+640)) x=-dim;
		if(x<-dim) x=dim+640;
		if(y>(dim+480)) y=-dim;
		if(y<-dim) y=dim+480;
	}
	
}

/*
 * Draws a figure that fades in while following a float path, with a meet timeline attached on
 * creation. Each render first scatters four flickering effect sprites around it, then draws its
 * own frame on top.
 */
package owg.lgm.crazd.bosses.inspector;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdPaths;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.timelines.inspector.Tml_meet_inspector;

public class Obj_inspector_meet extends Entity {

    /**
     * Blend colour and frame index for the main draw. Render uses these instead of the entity's
     * own blend and frame.
     */
    int blend;
    int img;
    Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");


    public Obj_inspector_meet(double posX, double posY) {
        super(posX, posY, 0, false, true, false,"spr_inspector", null);
    }

    protected Obj_inspector_meet(double posX, double posY, int objectID, boolean visible, boolean paused, boolean persistent, String sprite, String mask) {
        super(posX, posY, objectID, visible, paused, persistent, sprite, mask);
    }

    public void createEvent() {
        image_single(0);
        image_alpha = 0;
        blend = -1;
        img = 0;

        path_start(CrazdPaths.pth_float,.25,1,false);

        timeline = new Tml_meet_inspector(this);

    }

    public void step() {

        // Alpha rises by .1 per step, so the figure is fully opaque after about ten steps. The
        // effects scale with the same alpha.
        if (image_alpha < 1) {

            image_alpha = image_alpha + .1;

        }
    }

    public void render() {

        for (int i = 0; i < 4; i++) {

            int variable1 = GMLib.floor(GMLib.random(16));
            int variable2 = GMLib.floor(GMLib.random(16));

            // Offsets run from 0 to 15 px with a random sign, so each effect lands within a 31 px
            // square centred on the figure.
            variable1 *= GMLib.choose(1,-1);

            variable2 *= GMLib.choose(1,-1);

            // Each effect gets a random frame from 0 to 9, a scale of image_xscale divided by 1 to
            // 2, a random angle and colour, and 17.5% of the current alpha.
            GMLib.draw_sprite_ext(spr_inspector_effect,GMLib.floor(GMLib.random(10)), x + variable1,y+ variable2,image_xscale/ GMLib.choose(1.0,1.25,1.5,1.75,2.0) ,image_xscale / GMLib.choose(1.0,1.25,1.5,1.75,2.0),GMLib.floor(GMLib.random(360)),CrazdScripts.randcol(),image_alpha * .175);

        }

        GMLib.draw_sprite_ext(sprite,img,x,y,image_xscale,image_xscale,0,blend,image_alpha);

    }
}

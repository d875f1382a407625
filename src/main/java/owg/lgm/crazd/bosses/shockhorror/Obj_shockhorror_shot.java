/*
 * Shots fired by sh_alarm1 from a boss's position. On creation each aims at the player with a
 * speed built from both bosses' time_hit and one boss's add, and it destroys itself when neither
 * boss exists. It calls crazify on creation and every crazifyPeriod steps, redraws with a random
 * frame and colour, and is removed outside the room.
 */
package owg.lgm.crazd.bosses.shockhorror;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;

// Shock's & Horror's shots!
public class Obj_shockhorror_shot extends Entity {
    // Built-in sprites.
    Sprite spr_inspector_effect = Sprite.get("spr_inspector_effect");
    // ==========================
    int turdlife;
    int crazifyPeriod;
    int stepCount;
    // ==========================
     // Constructors

    public Obj_shockhorror_shot(double x, double y) {
        super(x, y, 0, false, true, false, "spr_sh_shot", null);
    }

    protected Obj_shockhorror_shot(double x, double y, int depth, boolean solid, boolean visible, boolean persistent, String spriteName, String maskName) {
        super(x, y, depth, solid, visible, persistent, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        stepCount = 0;
        crazifyPeriod = 3;
        CrazdScripts.crazify(this);
        turdlife = 0;
        Obj_horror horr = GMLib.instance(Obj_horror.class);
        if(horr != null) turdlife += horr.time_hit;
        Obj_shock shock = GMLib.instance(Obj_shock.class);
        if(shock != null) turdlife += shock.time_hit;
        // Here turdlife is an int that falls as time_hit grows: a combined time_hit of 3 gives 4-2
        // = 2, halved to 1, and 0 gives 2.
        turdlife = 4-(int)(turdlife/1.5);
        turdlife /= 2;
        Obj_cha cha = GMLib.instance(Obj_cha.class);
        // Aiming needs an Obj_cha instance, whose position is read directly.
        double dir = GMLib.point_direction(x, y, cha.x, cha.y);
        // Shock's add wins when both bosses exist. Speed is 2 + turdlife + add/2 + random(1), so
        // turdlife 2 and add 6 give 7 to just under 8.
        if(shock != null)
            setDirSp(dir, 2+turdlife+shock.add/2+GMLib.random(1));
        else
        if(horr != null)
            setDirSp(dir, 2+turdlife+horr.add/2+GMLib.random(1));
        else
            destroy();
    }

    @Override
    public void step() {
        stepCount++;
        // With a period of 3, crazify runs on every third step after creation.
        if(stepCount >= crazifyPeriod){
            stepCount = 0;
            CrazdScripts.crazify(this);
        }
    }

    @Override
    public void render() {
	// Colour and frame are picked again on every draw, so the shot flickers.
	image_blend = CrazdScripts.randcol();
	image_single( GMLib.floor(GMLib.random(5)));
        for(int unlucky = 0; unlucky < 2; unlucky++) {
            int xx =  GMLib.floor(GMLib.random(16.0));
            int yy =  GMLib.floor(GMLib.random(16.0));
            xx *=  GMLib.choose(1, -1);
            yy *=  GMLib.choose(1, -1);
            GMLib.draw_sprite_ext(spr_inspector_effect,  GMLib.floor(GMLib.random(10)), x+xx, y+yy, image_xscale/ GMLib.choose(1.0, 1.25, 1.5, 1.75, 2), image_xscale/ GMLib.choose(1, 1.25, 1.5, 1.75, 2),  GMLib.floor(GMLib.random(360)), CrazdScripts.randcol(), 0.175);
        }
        CrazdScripts.draw_self(this);
    }

    @Override
    public void outsideRoom() { destroy(); }
}

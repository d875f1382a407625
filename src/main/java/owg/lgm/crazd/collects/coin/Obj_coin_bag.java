/*
 * A collectible coin bag placed by CC id. On creation it maps the id to a slot in global vars,
 * then removes itself if that slot is already 1, vars[54] is 0 or vars[68] is not 2. In four rooms
 * the bag starts invisible and fades in only once enough torches or big fire or ice objects have
 * DO equal to 1; if none of those objects exist, the bag destroys itself. It sparkles every five
 * steps and flickers its tint. Touching Obj_cha while it is visible sets its slot to 1.
 */
package owg.lgm.crazd.collects.coin;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.scenery.Obj_big_fire;
import owg.lgm.crazd.scenery.Obj_big_ice;
import owg.lgm.crazd.scenery.Obj_ice_torch;
import owg.lgm.crazd.scenery.Obj_torch;
import owg.lgm.room.CCHandled;

@CCHandled({"rm_25_23#1", "rm_27_20#1", "rm_18_17#1", "rm_31_22#1", "rm_39_24#1", "rm_15_22#2", "rm_12_12#4",
    "rm_12_10#4", "rm_22_23#1", "rm_31_21#1"})
public class Obj_coin_bag extends Entity implements Collider {
    int timer;
    double randomInterval;
    boolean lit;
    // Index into global vars; it is 0 when no id matches, so the creation check then reads
    // vars[0].
    int mynum;
    
    public Obj_coin_bag(double posX, double posY) {
        super(posX, posY, 1, false, true, false, "spr_coin_bag", null);
    }
    protected Obj_coin_bag(double posX, double posY, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(posX, posY, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        if (this.hasCCId("rm_25_23#1")) {
            mynum = 67;
        } else if (this.hasCCId("rm_27_20#1")) {
            mynum = 58;
        } else if (this.hasCCId("rm_18_17#1")) {
            mynum = 62;
        } else if (this.hasCCId("rm_31_22#1")) {
            mynum = 61;
        } else if (this.hasCCId("rm_39_24#1")) {
            mynum = 60;
        } else if (this.hasCCId("rm_15_22#2")) {
            mynum = 66;
        } else if (this.hasCCId("rm_12_12#4")) {
            mynum = 59;
        } else if (this.hasCCId("rm_12_10#4")) {
            mynum = 65;
        } else if (this.hasCCId("rm_22_23#1")) {
            mynum = 63;
        } else if (this.hasCCId("rm_31_21#1")) {
            mynum = 64;
        }
        if (CrazdGlobals.global.vars[mynum] == 1 || CrazdGlobals.global.vars[54] == 0 || CrazdGlobals.global.vars[68] != 2) {
            this.destroy();
            // Returning is needed so the rest of setup does not run on a destroyed bag.
            return;
        }
        image_speed = 0.395;
        timer = 0;
        // The first crazify fires once timer passes this random threshold below 5.
        randomInterval = GMLib.random(5.0);
        alarm[0] = 5;
        if (GMLib.room().equals("rm_12_12") || GMLib.room().equals("rm_12_10") || GMLib.room().equals("rm_15_22")
            || GMLib.room().equals("rm_25_23")) {
            // A hidden bag can neither be collected nor sparkle, since both of those require alpha
            // above 0.
            image_alpha = 0;
        }
        lit = false;
    }

    @Override
    public void step() {
        // The fade needs lit, so bags outside the four hidden rooms never change alpha here.
        if (image_alpha < 1 && lit) {
            image_alpha += 0.2;
        }

        // light up scripts
        if (GMLib.room().equals("rm_12_12") && !lit) {
            if (GMLib.instance_exists(Obj_torch.class)) {
                Obj_torch[] torcs = GMLib.instances(Obj_torch.class);
                int count = 0;
                for (Obj_torch tc : torcs) {
                    if (tc.DO == 1) {
                        count += 1;
                    }
                }
                // rm_12_12 and rm_12_10 need three matching torches; the two big-object rooms need
                // only one.
                if (count == 3) {
                    lit = true;
                }
            } else {
                destroy();
            }
        }
        if (GMLib.room().equals("rm_12_10") && !lit) {
            if (GMLib.instance_exists(Obj_ice_torch.class)) {
                Obj_ice_torch[] torcs = GMLib.instances(Obj_ice_torch.class);
                int count = 0;
                for (Obj_ice_torch tc : torcs) {
                    if (tc.DO == 1) {
                        count += 1;
                    }
                }
                if (count == 3) {
                    lit = true;
                }
            } else {
                destroy();
            }
        }
        if (GMLib.room().equals("rm_15_22") && !lit) {
            if (GMLib.instance_exists(Obj_big_ice.class)) {
                Obj_big_ice[] torcs = GMLib.instances(Obj_big_ice.class);
                int count = 0;
                for (Obj_big_ice tc : torcs) {
                    if (tc.DO == 1) {
                        count += 1;
                    }
                }
                if (count == 1) {
                    lit = true;
                }
            } else {
                destroy();
            }
        }
        if (GMLib.room().equals("rm_25_23") && !lit) {
            if (GMLib.instance_exists(Obj_big_fire.class)) {
                Obj_big_fire[] torcs = GMLib.instances(Obj_big_fire.class);
                int count = 0;
                for (Obj_big_fire tc : torcs) {
                    if (tc.DO == 1) {
                        count += 1;
                    }
                }
                if (count == 1) {
                    lit = true;
                }
            } else {
                destroy();
            }
        }
        // Whatever subtleCrazify does to alpha and scale is undone below: alpha is restored and
        // both scales are reset to 1.
        double old_alpha = image_alpha;
        timer++;
        // With randomInterval at 2.7, timer reaches 3 on the third step and passes the threshold,
        // then resets to 0 and draws a new threshold below 6.
        if (timer > randomInterval) {
            timer = 0;
            randomInterval = GMLib.random(6.0);
            CrazdScripts.subtleCrazify(this);
        }
        image_alpha = old_alpha;
        image_xscale = 1;
        image_yscale = 1;
        image_blend = GMLib.merge_color(-16711681, CrazdScripts.randcol(), 0.3);
    }

    @Override
    public void alarmTriggered(int i) {
        switch (i) {
            case 0:
                // The offset on each axis is up to 14 pixels either way, or 0 when choose yields
                // 0.
                double rx = GMLib.random(14.0) * (GMLib.choose(1, -1, 0));
                double ry = GMLib.random(14.0) * (GMLib.choose(1, -1, 0));
                if (image_alpha > 0) {
                    GMLib.instance_create(x + rx, y + ry, Obj_cb_sparkle.class);
                }
                // Re-arming keeps sparkles coming every five steps for the bag's whole lifetime.
                alarm[0] = 5;
                break;
            default:
                super.alarmTriggered(i);
        }
    }

    @Override
    public void handleCollisions() {
        for (Obj_cha other : getCollisions(Obj_cha.class)) {
            // A bag that is still hidden ignores the character.
            if (image_alpha > 0) {
                GMLib.sound_play("snd_get_orb");
                CrazdScripts.spark(x, y, 50, -16711681);
                CrazdGlobals.global.vars[mynum] = 1;
                destroy();
            }
            // After destruction, stop iterating and skip the base handler.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }

}

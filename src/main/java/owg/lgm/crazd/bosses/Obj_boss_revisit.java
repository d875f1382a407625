/*
 * Marks a spot where the player can start a boss fight again in a room whose boss progress flag is
 * set. createEvent removes the marker unless the current room's flag allows it. step spins two
 * shine layers and fades the prompt in while the character is close, and render draws them. When
 * the character overlaps the marker and the action input fires, handleCollisions destroys the
 * marker and spawns that room's boss. canAction reports the same proximity flag that the prompt
 * uses.
 */
package owg.lgm.crazd.bosses;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.bosses.cheeseboss.Obj_cheese_boss;
import owg.lgm.crazd.bosses.hannah.Obj_hannah;
import owg.lgm.crazd.bosses.jhabibi.Obj_kingsley;
import owg.lgm.crazd.bosses.jobros.Obj_jobro_overlook;
import owg.lgm.crazd.bosses.klyde.Obj_magician;
import owg.lgm.crazd.bosses.mrfridge.Obj_mrfridge;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette;
import owg.lgm.crazd.bosses.rokkette.Obj_rokkette_arrow;
import owg.lgm.crazd.bosses.spinner.Obj_spinner;
import owg.lgm.crazd.bosses.theghost.Obj_theghost;
import owg.lgm.crazd.bosses.tommy.Obj_tommy;
import owg.lgm.crazd.bosses.whoaboss.Obj_whoaboss;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.crazd.hud.Obj_blind;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.gl.BMFontRenderer;

public class Obj_boss_revisit extends Entity implements Collider, Actionable {

    Sprite spr_boss_shine = Sprite.get("spr_boss_shine");
    BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");

    /**
     * These fields are shared between step and render: rot is the shine angle in degrees, go says
     * whether the character is close, alp is the prompt's alpha, and textY is the prompt's
     * vertical position.
     */
    double rot;
    boolean go;
    double alp;
    int textY;

    public Obj_boss_revisit(double x, double y) {
        super(x, y, -1, false, true, false, "spr_boss_shine", null);
    }

    protected Obj_boss_revisit(double x, double y, int depth, boolean persistent, boolean updateIfNotExists,
            boolean solid, String sprite_name, String mask_name) {
        super(x, y, depth, persistent, updateIfNotExists, solid, sprite_name, mask_name);
    }

    public void createEvent() {
        // Each listed room has its own flag. The final vars[54] check also applies to those rooms
        // whenever their own flag lets the chain fall through, so a zero vars[54] removes the
        // marker everywhere.
        if (GMLib.room().equals("rm_34_23") && !CrazdGlobals.global.boss_klyde) {
            destroy();
        } else if (GMLib.room().equals("rm_30_22") && !CrazdGlobals.global.boss_cheese) {
            destroy();
        } else if (GMLib.room().equals("rm_26_23") && CrazdGlobals.global.vars[10] == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_29_15") && CrazdGlobals.global.boss_whoa == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_28_20") && !CrazdGlobals.global.boss_king) {
            destroy();
        } else if (GMLib.room().equals("rm_30_14") && !CrazdGlobals.global.boss_hannah) {
            destroy();
        } else if (GMLib.room().equals("rm_39_25") && CrazdGlobals.global.vars[19] == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_18_7") && CrazdGlobals.global.vars[25] == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_2_5") && CrazdGlobals.global.vars[28] == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_14_19") && CrazdGlobals.global.vars[31] == 0) {
            destroy();
        } else if (GMLib.room().equals("rm_39_18") && CrazdGlobals.global.vars[34] == 0) {
            destroy();
        } else if (CrazdGlobals.global.vars[54] == 0) {
            destroy();
        } else {
            rot = 0;
            go = false;
            alp = 0;

            textY = 120;
            if (GMLib.room().equals("rm_39_18")) {
                textY = 240;
            }
        }

        // This offset runs whether or not destroy was called above.
        y -= 6;
    }

    public void step() {
        // floor(random(4) + 2) gives 2 to 5 degrees per step. Past 360 the angle wraps: for
        // example, 358 plus 4 gives 362, and then 362 - 360 + 3 gives 5.
        if (rot < 360) {
            rot += GMLib.floor(GMLib.random(4) + 2);
        } else {
            rot += (-360) + GMLib.floor(GMLib.random(4) + 2);
        }

        // When no character exists, go keeps its last value.
        if (GMLib.instance_exists(Obj_cha.class)) {
            if (distance_to_object(GMLib.instance(Obj_cha.class)) < 4) {
                go = true;
            } else {
                go = false;
            }
        }

        // alp moves toward 1 or 0 by 0.1 per step, so the prompt takes about ten steps to fade
        // fully in or out.
        if (go && alp < 1) {
            alp += 0.1;
        }
        if (!go && alp > 0) {
            alp -= 0.1;
        }
    }

    @Override
    public void render() {
        // The two shine layers turn in opposite directions at different scales and alphas. Their
        // alpha is passed with each call, while the alpha set after them applies only to the text.
        GMLib.draw_sprite_ext(spr_boss_shine, 0, x, y, 1.10, 1.10, rot, -1, 0.25);
        GMLib.draw_sprite_ext(spr_boss_shine, 1, x, y, 1.50, 1.50, -rot, -1, 0.35);

        GMLib.draw_set_alpha(alp);

        GMLib.draw_set_color(-16777216);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_font(fnt_secondary);

        Obj_keyboard key = GMLib.instance(Obj_keyboard.class);

        // These four one-pixel offsets draw the prompt in the first colour around the centre copy
        // drawn next, which gives an outline. x 320 is centred by the halign setting.
        GMLib.draw_text(321, textY, "Press " + CrazdScripts.key_str(key.k_action) + " to revisit this boss.");
        GMLib.draw_text(319, textY, "Press " + CrazdScripts.key_str(key.k_action) + " to revisit this boss.");
        GMLib.draw_text(320, textY + 1, "Press " + CrazdScripts.key_str(key.k_action) + " to revisit this boss.");
        GMLib.draw_text(320, textY - 1, "Press " + CrazdScripts.key_str(key.k_action) + " to revisit this boss.");

        GMLib.draw_set_color(-1);
        GMLib.draw_text(320, textY, "Press " + CrazdScripts.key_str(key.k_action) + " to revisit this boss.");
    }

    /**
     * Every character overlapping the marker is checked, and the fight starts only when the action
     * input is active.
     */
    public void handleCollisions() {
        for (Obj_cha cha : getCollisions(Obj_cha.class)) {
            if (CrazdScripts.s_action()) {
                CrazdScripts.shake(5);

                destroy();
                CrazdScripts.show_boss_wall();
                GMLib.instance_create(0, 0, Obj_blind.class);

                // The boss spawned depends on the room name. rm_2_5 also spawns a separate arrow
                // object at the same point.
                if (GMLib.room().equals("rm_34_23")) {
                    GMLib.instance_create(320, -100, Obj_magician.class);
                }
                if (GMLib.room().equals("rm_30_22")) {
                    GMLib.instance_create(320, 240, Obj_cheese_boss.class);
                }
                if (GMLib.room().equals("rm_26_23")) {
                    GMLib.instance_create(320, 200, Obj_theghost.class);
                }
                if (GMLib.room().equals("rm_29_15")) {
                    GMLib.instance_create(320, 96, Obj_whoaboss.class);
                }
                if (GMLib.room().equals("rm_28_20")) {
                    GMLib.instance_create(320, 176, Obj_kingsley.class);
                }
                if (GMLib.room().equals("rm_30_14")) {
                    GMLib.instance_create(320, 160, Obj_hannah.class);
                }
                if (GMLib.room().equals("rm_39_25")) {
                    GMLib.instance_create(0, 0, Obj_jobro_overlook.class);
                }
                if (GMLib.room().equals("rm_18_7")) {
                    GMLib.instance_create(320, 240, Obj_spinner.class);
                }
                if (GMLib.room().equals("rm_2_5")) {
                    GMLib.instance_create(320, 240, Obj_rokkette.class);
                    GMLib.instance_create(320, 240, Obj_rokkette_arrow.class);
                }
                if (GMLib.room().equals("rm_14_19")) {
                    GMLib.instance_create(320, 240, Obj_mrfridge.class);
                }
                if (GMLib.room().equals("rm_39_18")) {
                    GMLib.instance_create(320, 240, Obj_tommy.class);
                }
            }

            // Once the marker is disposed, the loop returns early and super.handleCollisions is
            // skipped.
            if (isDisposed()) {
                return;
            }
        }
        super.handleCollisions();
    }

    @Override
    public boolean canAction() {
        return go;
    }

}

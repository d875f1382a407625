/*
 * A player-aimed burster that periodically opens its mouth, fires through CrazdScripts.o_can at
 * full opening, then closes again. Alarm 0 starts each burst, and step advances the open and close
 * states and turns toward the player. Alarms 1 and 2 flash the highlight layer on their own loop.
 */
package owg.lgm.crazd.enemies;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdConstants;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.room.CCHandled;

@CCHandled({
    "rm_36_26#3",
    "rm_36_26#1",
})
public class Obj_mc_3 extends Entity {
    // This is the number of steps between burst starts. Alarm 0 re-arms with it whether or not the
    // last burst has finished.
    int burstDelay;
    int resetDelay;
    int highlightColor;
    int standColor;
    double range;
    double baseScale;
    int count;
    double speed;
    double mouthScale;
    double mouthOpen;
    double direction;
    double turnSpeed;
    int state;
    Sprite mouthSprite;
    Sprite standSprite;
    boolean tracksPlayer;
    double maxOpen;

    public Obj_mc_3(double x, double y) {
        super(x, y, 0, false, true, false, "spr_music_burst_stand", null);
    }

    protected Obj_mc_3(double x, double y, int depth, boolean persistent, boolean visible, boolean solid, String spriteName, String maskName) {
        super(x, y, depth, persistent, visible, solid, spriteName, maskName);
    }

    @Override
    public void createEvent() {
        // Placement #3 needs level 2 or higher, and #1 needs a nonzero level. Any other placement
        // stays.
        if(hasCCId("rm_36_26#3")) {
            if(CrazdGlobals.global.level < 2) {
                destroy();
                return;
            }
        } else if(hasCCId("rm_36_26#1")) {
            if(CrazdGlobals.global.level == 0) {
                destroy();
                return;
            }
        }
        highlightColor = GMLib.merge_color(-16711681, CrazdConstants.c_cheese, 0.35);
        standColor = GMLib.merge_color(CrazdConstants.c_cheese, CrazdConstants.c_run, 0.25);
        range = 85;
        burstDelay = 70;
        tracksPlayer = true;
        turnSpeed = 3;
        direction = CrazdScripts.plyr_dir(this);
        speed = 0.20;
        state = 0;
        mouthOpen = 0;
        maxOpen = 4;
        mouthScale = 5;
        baseScale = 5;
        resetDelay = 135;
        count = 15;
        standSprite = Sprite.get("spr_music_burst_stand");
        mouthSprite = Sprite.get("spr_music_burst_mouth");
        alarm[0] = burstDelay;
        alarm[1] = resetDelay;
    }

    @Override
    public void step() {
        if(state == 1) {
            // At 0.20 per step the mouth reaches 4 in about 20 steps, where it is clamped and
            // o_can fires once. Closing takes about as long.
            if(mouthOpen < maxOpen)
                mouthOpen += speed;
            if(mouthOpen >= maxOpen) {
                state = 2;
                mouthOpen = maxOpen;
                CrazdScripts.o_can(this, count, direction, range);
            }
        }
        if(state == 2) {
            if(mouthOpen > 0)
                mouthOpen -= speed;
            if(mouthOpen <= 0) {
                mouthOpen = 0;
                state = 0;
            }
        }
        if(tracksPlayer) {
            double plyr_Dir = CrazdScripts.plyr_dir(this);
            if(direction != plyr_Dir) {
                // Direction moves 3 degrees per step with no angle wrapping, so unless the gap is
                // a multiple of 3 it keeps stepping back and forth within 3 degrees of the target.
                if(direction < plyr_Dir) direction += turnSpeed;
                if(direction > plyr_Dir) direction -= turnSpeed;
            }
        }
    }

    @Override
    public void render() {
        GMLib.draw_sprite_ext(mouthSprite, mouthOpen, x, y, 1, 1, direction, -1, 1);
        // mouthScale fills the argument slot that mouthOpen fills above, giving 5 normally and 6
        // during a flash. The stand is drawn last, unrotated, over both.
        GMLib.draw_sprite_ext(mouthSprite, mouthScale, x, y, 1, 1, direction, highlightColor, 1);
        GMLib.draw_sprite_ext(standSprite, 0, x, y, 1, 1, 0, standColor, 1);
    }

    @Override
    public void alarmTriggered(int index) {
        switch (index) {
            case 0:
                state = 1;
                alarm[0] = burstDelay;
                break;
            case 1:
                // In the flash cycle, 135 steps at baseScale are followed by 7 steps at baseScale
                // + 1, after which alarm 2 restores it and re-arms alarm 1.
                mouthScale =  baseScale + 1;
                alarm[2] = 7;
                break;
            case 2:
                mouthScale = baseScale;
                alarm[1] = resetDelay;
                break;
            default:
                super.alarmTriggered(index);
                break;
        }
    }
}

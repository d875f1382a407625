/*
 * Drives the wandering, hovering player figure on the menu. Each step it eases its horizontal
 * speed toward a target direction and reverses that target near the room edges. It also glides
 * vertically toward a target height set by the blocks under it, tilting while it climbs or falls.
 * Alarm 0 picks a new random direction and re-arms itself, so wandering never stops. Collisions
 * with blocks and a one-time snap on step 15 set the target height that step() then follows.
 */
package owg.lgm.crazd.mergemenu;

import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.crazd.accessories.CrazdScripts;

@SuppressWarnings("unused")
public class Obj_player_menu extends Entity implements Collider
{
    boolean can;
    double wantedY;
    double ang;
    /**
     * hwant is the target horizontal speed: -1 for left, 0 to stand still, 1 for right. hspeed
     * creeps toward it.
     */
    int hwant;
    /**
     * alarmDelay is the base for the next alarm 0 countdown and is always between 1 and 100.
     */
    int alarmDelay;
    /**
     * stepCount counts steps so that the snap onto a block happens exactly once, on step 15.
     */
    int stepCount;

    public Obj_player_menu(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, 1,  false,  true,  false, "spr_cha_walk", "spr_player_maskM");
    }

    protected Obj_player_menu(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        this.image_speed = 0.275;
        this.can = false;
        this.wantedY = 0; //Hover control!
        this.ang = 0; //Current tilt angle
        this.stepCount = 0;

        this.hspeed = GMLib.choose(-1, 0, 1); //One of those three!
        this.hwant = GMLib.choose(-1, 0, 1); //One of those three!

        //Alarm settings:
        this.alarmDelay = GMLib.round(GMLib.random(99)) + 1;
        // The alarm fires between alarmDelay and about twice alarmDelay steps from now. For
        // example, a delay of 40 with random(40) giving 25.3 sets the alarm to 65.
        this.alarm[0] = this.alarmDelay + GMLib.floor(GMLib.random(this.alarmDelay));
    }

    @Override
    public void step()
    {
        //Turn back near the room edges and restart the direction timer.
        if (this.x < 64 && this.hwant != 1)
        {
            // The timer is re-armed here so that a random direction change doesn't come right
            // after the forced turn.
            this.hwant = 1;
            this.alarmDelay = GMLib.round(GMLib.random(99)) + 1;
            this.alarm[0] = this.alarmDelay + GMLib.floor(GMLib.random(this.alarmDelay));
        }
        if (this.x > GMLib.room_width() - 64 && this.hwant != -1)
        {
            this.hwant = -1;
            this.alarmDelay = GMLib.round(GMLib.random(99)) + 1;
            this.alarm[0] = this.alarmDelay + GMLib.floor(GMLib.random(this.alarmDelay));
        }

        //Run towards his hspeed want
        if (this.hspeed < this.hwant)
            this.hspeed += 0.05;
        // At 0.05 per step, going from standing still (0) to full speed (1) takes about 20 steps.
        if (this.hspeed > this.hwant)
            this.hspeed -= 0.05;

        //Set once there are more than 80 blocks
        if (GMLib.instance_number(Obj_blockM.class) > 80)
            this.can = true;

        //Snap onto the nearest block on the 15th step
        if(++stepCount == 15)
        {
            // The nearest block decides the starting height. The figure is placed 16 pixels above
            // it and keeps that as its target.
            Obj_blockM nearby = instance_nearest(this.x,this.y, Obj_blockM.class);
            this.wantedY = nearby.y-16;
            this.y = nearby.y-16;
        }

        //Move toward the wanted height by up to 2 pixels per step, tilting while moving
        if (this.y < this.wantedY)
        {
            // The figure moves one pixel at a time, at most twice per step, and stops as soon as
            // it reaches the target. y grows downward, so this branch is a descent, and the tilt
            // moves by 1 per step toward -10.
            for (int i = 0; i < 2; i++)
                if (this.y < this.wantedY)
                    this.y = this.y + 1;
            if (this.ang > -10)
                this.ang = this.ang - 1;
            if (this.ang < -10)
                this.ang = this.ang + 1;
        }

        if (this.y > this.wantedY)
        {
            // This branch rises toward the target and moves the tilt by 1 per step toward +10.
            for (int i = 0; i < 2; i++)
                if (this.y > this.wantedY)
                    this.y = this.y - 1;
            if (this.ang > 10)
                this.ang = this.ang - 1;
            if (this.ang < 10)
                this.ang = this.ang + 1;
        }

        // Once the figure is at the target height, the tilt eases back to 0 one degree per step.
        // Because ang only ever changes by 1, it lands exactly on 0.
        if (this.y == this.wantedY)
        {
            if (this.ang > 0)
                this.ang = this.ang - 1;
            if (this.ang < 0)
                this.ang = this.ang + 1;
        }
    }

    /**
     * The tint is recomputed every frame with a fresh random color and amount, so the figure
     * flickers. The white-to-color weight falls between 0.1 and about 0.3.
     */
    @Override
    public void render()
    {
        //Tint with a random blend between white and a random color.
        GMLib.draw_sprite_ext(this.sprite,
                              this.image_index,
                              this.x,
                              this.y,
                              1,
                              1,
                              this.ang,
                              GMLib.merge_color(-1, CrazdScripts.randcol(), GMLib.random(0.2) + 0.1),
                              1);
    }

    @Override
    public void alarmTriggered(int alarmIndex)
    {
        switch(alarmIndex)
        {
            case 0:
                // A new direction is picked and the timer is re-armed, which keeps the wandering
                // loop going. Other alarm indices go to Entity.
                this.hwant = GMLib.choose(-1, 0, 1);
                this.alarmDelay = GMLib.round(GMLib.random(99)) + 1;
                this.alarm[0] = this.alarmDelay + GMLib.floor(GMLib.random(this.alarmDelay));
                break;
            default:
                super.alarmTriggered(alarmIndex);
                break;
        }
    }

    @Override
    public void handleCollisions()
    {
        // When several blocks overlap the figure, the last one in the collision list sets wantedY.
        for (Obj_blockM block : this.getCollisions(Obj_blockM.class))
        {
            // A block level with or below the figure's feet (block.y >= y - 16) becomes the floor
            // at block.y - 16. A block higher up gives block.y - 12 instead.
            if (block.y >= this.y-16) //We need those blocks to go BELOW him, not over
                this.wantedY = block.y - 16;
            else
                this.wantedY = block.y - 12;
            // This stops iterating if the figure was disposed during the collision pass.
            if (this.isDisposed())
                return;
        }
        super.handleCollisions();
    }
}

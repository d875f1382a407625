/*
 * A caged friend who says a line chosen by the instance's room id. When the player overlaps it and
 * presses action, a dialog starts, followed by a 90-step cooldown. Every few steps it is
 * re-crazified, and each frame it turns to face the player. It then draws an action prompt and the
 * cage over itself. It removes itself when flag 54 is set or when the area is not "The Asylum".
 */
package owg.lgm.crazd.scenery;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.Actionable;
import owg.lgm.crazd.accessories.CrazdDialog;
import owg.lgm.crazd.accessories.CrazdGlobals;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.character.Obj_cha;
import owg.lgm.room.CCHandled;

/**
 * Every id listed here has a branch in createEvent. An instance whose id matches none of them
 * keeps textoindo null and never speaks.
 */
@CCHandled({"rm_29_14#1","rm_29_14#2","rm_30_13#8","rm_29_12#1","rm_29_10#3","rm_32_10#1","rm_32_9#3","rm_33_9#1","rm_34_7#1","rm_33_7#1"
        ,"rm_33_7#2","rm_33_7#3","rm_33_7#4","rm_33_7#5","rm_32_7#1"
        ,"rm_29_26#1"
})
public class Obj_chafriends extends Entity implements Actionable
{
    Sprite spr_action = Sprite.get("spr_action");
    Sprite spr_chafriends_cage = Sprite.get("spr_chafriends_cage");

    // textoindo is the single line spoken by a non-special friend. When it is null, pressing
    // action starts no dialog.
    String textoindo;
    // special marks the friend who runs the multi-line rescue conversation instead of textoindo.
    boolean special;
    boolean can;
    // canTalk gates dialog starts. beginStep clears it and alarm 2 sets it again.
    boolean canTalk;
    int stepCounter;
    int crazifyInterval;

    public Obj_chafriends(double x_arg, double y_arg)
    {
        this(x_arg, y_arg, 0, false, true, false, "spr_chafriends_stand", "spr_dodo_mask");
    }

    protected Obj_chafriends(double x_arg, double y_arg, int depth_arg, boolean persistent_arg, boolean solid_arg, boolean visible_arg, String sprite, String mask)
    {
        super(x_arg, y_arg, depth_arg, persistent_arg, solid_arg, visible_arg, sprite, mask);
    }

    @Override
    public void createEvent()
    {
        this.special = false;
        this.textoindo = null;

        // The branches are tested in order and the first matching id decides the line.
        if (this.hasCCId("rm_29_14#1"))
        {
            this.special = true;
        }
        else if (this.hasCCId("rm_29_14#2"))
        {
            this.textoindo = "Loon! Where have you been man?";
        }
        else if (this.hasCCId("rm_30_13#8"))
        {
            // Flag 51 chooses between the two lines for this friend.
            if (CrazdGlobals.global.vars[51] == 0)
                this.textoindo = "One time I found a face inside the ice cubes in my drink.";
            else
                this.textoindo = "I feel like eating my toes today.";
        }
        else if (this.hasCCId("rm_29_12#1"))
        {
            this.textoindo = "These doctors can't design levels worth crap nowadays, can they?";
        }
        else if (this.hasCCId("rm_29_10#3"))
        {
            this.textoindo = "See it out to the end, Loon! You'll get there.";
        }
        else if (this.hasCCId("rm_32_10#1"))
        {
            this.textoindo = "Tip: Go up.";
        }
        else if (this.hasCCId("rm_32_9#3"))
        {
            this.textoindo = "Loon, these smiley faces are scaring me.";
        }
        else if (this.hasCCId("rm_33_9#1"))
        {
            this.textoindo = "I never did learn how to swim...";
        }
        else if (this.hasCCId("rm_34_7#1"))
        {
            this.textoindo = "You are almost there, Loon! This is it!";
        }
        else if (this.hasCCId("rm_33_7#1"))
        {
            this.textoindo = "Keep going!!!";
        }
        else if (this.hasCCId("rm_33_7#2"))
        {
            this.textoindo = "If you give up, I will slap you mentally.";
        }
        else if (this.hasCCId("rm_33_7#3"))
        {
            this.textoindo = "At this point, I have nothing encouraging to say.";
        }
        else if (this.hasCCId("rm_33_7#4"))
        {
            this.textoindo = "ERROR 101 - I FARTED";
        }
        else if (this.hasCCId("rm_33_7#5"))
        {
            this.textoindo = "We're all counting on you, buddy!";
        }
        else if (hasCCId("rm_32_7#1"))
        {
            this.textoindo = "Can you do this quickly? I have to go to the bathroom.";
        }
        else if (hasCCId("rm_29_26#1"))
        {
            // When z_press5 is set, this friend is removed, and the early return skips the rest of
            // the setup.
            if (CrazdGlobals.global.z_press5)
            {
                this.destroy();
                return;
            }
            this.textoindo = "Why aren't there any exhibits in here?";
        }

        this.can = true;
        this.canTalk = true;
        this.image_single(0);
        this.stepCounter = 0;
        // The interval is between 4 and 9. The counter must go past it, so with an interval of 6,
        // crazify runs every 7th step.
        this.crazifyInterval = GMLib.round(GMLib.random(5)) + 4; //Steps until the next crazify
        CrazdScripts.subtleCrazify(this);
        // These removal checks run after the setup, so a friend in another area or after flag 54
        // is set never stays.
        if (CrazdGlobals.global.vars[54] > 0)
            this.destroy();
        if (!CrazdGlobals.global.area_name.equals("The Asylum"))
            this.destroy();
    }

    @Override
    public void beginStep()
    {
        if (place_meeting(this.x, this.y, Obj_cha.class))
        {
            if (CrazdScripts.s_action() && this.canTalk)
            {
                // Clearing canTalk and setting alarm[2] to 90 stops holding action from restarting
                // the dialog for 90 steps.
                this.canTalk = false;
                this.alarm[2] = 90;
                if (this.special)
                {
                    // The flag 52 == 1 test comes before the branch that sets flag 52 to 1.
                    // Because of that order, the first conversation can't also trigger the short
                    // line in the same press.
                    if (CrazdGlobals.global.vars[52] == 1)
                    {
                        new CrazdDialog()
                        {
                            @Override
                            public void dialog() throws ConverseException
                            {
                                this.converse("By save the day, I mean get me out of this.");
                            }
                        }.start();
                    }
                    if (CrazdGlobals.global.vars[52] == 0)
                    {
                        new CrazdDialog()
                        {
                            @Override
                            public void dialog() throws ConverseException
                            {
                                this.converse("Loon! You're alive!");
                                this.converse("We heard that you managed to escape.");
                                this.converse("Why didn't we escape you ask? Well, because after you left those doctors invented a new kind of cage.");
                                this.converse("Long story short, we can't move.");
                                this.converse("Maybe you can save the day?");
                                CrazdGlobals.global.vars[52] = 1;
                            }
                        }.start();
                    }
                }
                else if (this.textoindo != null)
                    new CrazdDialog()
                    {
                        @Override
                        public void dialog() throws ConverseException
                        {
                            // textoindo is the enclosing friend's field, so it is read when the
                            // dialog runs.
                            this.converse(textoindo);
                        }
                    }.start();
            }
        }
    }

    @Override
    public void step()
    {
        this.stepCounter++;
        // The counter is reset and a new random interval is drawn, which spaces out the crazify
        // calls irregularly.
        if (this.stepCounter > this.crazifyInterval)
        {
            this.stepCounter = 0;
            this.crazifyInterval = GMLib.round(GMLib.random(5)) + 4;
            CrazdScripts.subtleCrazify(this);
        }
    }

    @Override
    public void render()
    {
        if (GMLib.instance_exists(Obj_cha.class))
        {
            // Mirroring the sprite with xscale -1 makes the friend face a player who is to its
            // left. The facing is checked on every frame against the Obj_cha instance.
            if (GMLib.instance(Obj_cha.class).x < this.x) //Face the player
                image_xscale = -1;
            else
                image_xscale = 1;
        }

        CrazdScripts.draw_self(this);

        // The prompt appears 34 pixels above the friend under the same overlap-and-canTalk
        // condition that allows talking. The cage is drawn last so it covers the friend.
        if (this.canAction())
            GMLib.draw_sprite(this.spr_action, 0, this.x, this.y - 34);
        GMLib.draw_sprite(this.spr_chafriends_cage,0,this.x,this.y);
    }

    @Override
    public void alarmTriggered(int alarmIndex)
    {
        switch(alarmIndex)
        {
            case 1: can = true; break;
            case 2: canTalk = true; break;
            default: super.alarmTriggered(alarmIndex); break;
        }
    }

    @Override
    public boolean canAction()
    {
        // The result is true only while the player overlaps the friend and the talk cooldown has
        // ended.
        return place_meeting(this.x,this.y,Obj_cha.class) && this.canTalk;
    }
}

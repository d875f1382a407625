/*
 * Full-screen journal that pauses the game while the player pages through text. createEvent fills
 * the pages through init_journal, captures the screen into scr, deactivates all other instances
 * except the keyboard, persist and border objects, and starts the fade-in. Each step runs small
 * state machines: d fades the journal in and out with l, e fades the page text out, swaps it and
 * fades it back in with t, and m, o and i animate the arrows. move_journal runs between them, and
 * c is then wrapped into range.
 */
package owg.lgm.crazd.hud;

import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.etc.Obj_persist_thing;
import owg.lgm.crazd.keyboardcontrol.Obj_keyboard;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.util.math.Trig;

public class Obj_journal extends Entity implements MouseListener
{
    /** Fade alpha of the journal. */
    public double l;
    /** Open/close state: 1 fading in, 0 open, 2 closing, 3 fading out. */
    public int d;
    /** Index of the current page. */
    public int c;
    /**
     * Page texts, indexed by c.
     */
    public String[] txt;
    /**
     * Number of pages; c is kept between 0 and amt - 1.
     */
    public int amt;
    /** Fade progress of the page text. */
    public double t;
    /** Text state: 1 fading out, 2 fading in, 0 shown, 3 closing. */
    public int e;
    /** Text of the page being shown. */
    public String s;
    public int fnt;
    /** Scale of the right arrow. */
    public double r;
    /** Scale of the left arrow. */
    public double p;
    /** Bobbing offset of the arrows. */
    public double n;
    /** Bobbing direction of the arrows. */
    public int m;
    /** Pulse state of the right arrow. */
    public int o;
    /** Pulse state of the left arrow. */
    public int i;
    public int keyX;
    public int blk;
    /**
     * Screen captured at creation, released together with this entity through bindDisposal.
     */
    public Sprite scr;

    public Obj_journal(final double x, final double y)
    {
        super(x, y, -727379973, false, true, false, null, null);
    }
    protected Obj_journal(final double x, final double y, final int depth, final boolean persistent, final boolean visible, final boolean solid, final String sprite, final String type)
    {
        super(x, y, depth, persistent, visible, solid, sprite, type);
    }
    public void createEvent()
    {
        // Runs first because txt[0] is read further down, so txt must hold at least one page by
        // then.
        CrazdScripts.init_journal(this);
        final Sprite s = Sprite.create_from_screen(Engine.EN.fbm, 0, 0, 640, 480, true, false, 0, 0);
        this.scr = s;
        this.bindDisposal(s);
        // Pauses the rest of the game; only the objects reactivated below stay active, and the
        // closing path reactivates all instances.
        GMLib.instance_deactivate_all(this);
        GMLib.instance_activate_object(Obj_keyboard.class);
        GMLib.instance_activate_object(Obj_persist_thing.class);
        GMLib.instance_activate_object(Obj_border.class);
        this.l = 0.0;
        this.d = 1;
        this.c = 0;
        this.t = 0.0;
        // Starting with e = 1 and t = 0 makes the first step load txt[c] into s at once and begin
        // fading it in.
        this.e = 1;
        this.s = this.txt[0];
        this.r = 1.0;
        this.p = 1.0;
        this.n = 0;
        this.m = 1;
        this.o = 0;
        this.i = 0;
    }
    public void step()
    {
        // Pause, action or Escape starts closing only while the journal is opening or open, so a
        // second press during the fade-out is ignored.
        if ((CrazdScripts.s_pause() || CrazdScripts.s_action() || GMLib.keyboard_check_pressed(VK.ESCAPE)) && this.d < 2)
        {
            GMLib.sound_play("snd_back");
            this.d = 2;
        }
        if (this.d == 1)
        {
            if (this.l < 1.0)
            {
                this.l += 0.1;
            }
            if (this.l >= 1.0)
            {
                this.d = 0;
            }
        }
        // On this step l drops twice, here and again in the d == 3 block below, because d becomes
        // 3 first; the fade-out therefore starts with a fall of 0.2. Activating all instances here
        // resumes the game as the fade-out starts.
        if (this.d == 2)
        {
            GMLib.instance_activate_all();
            this.d = 3;
            this.e = 3;
            if (this.l > 0.0)
            {
                this.l -= 0.1;
            }
            if (this.l <= 0.0)
            {
                this.destroy();
            }
        }
        CrazdScripts.move_journal(this);
        // Wraps the page index in both directions; with amt = 5, c = 5 becomes 0 and c = -1
        // becomes 4. The mouse handler never leaves this range, so the wrap matters for changes
        // made outside it.
        if (this.c > this.amt - 1)
        {
            this.c = 0;
        }
        if (this.c < 0)
        {
            this.c = this.amt - 1;
        }
        // When the old text has faded out, s switches to page c, and the fade-in block below adds
        // its first 0.1 on the same step.
        if (this.e == 1)
        {
            if (this.t > 0.0)
            {
                this.t -= 0.1;
            }
            if (this.t <= 0.0)
            {
                this.s = this.txt[this.c];
                this.e = 2;
                this.t = 0.0;
            }
        }
        if (this.e == 2)
        {
            if (this.t < 1.0)
            {
                this.t += 0.1;
            }
            if (this.t >= 1.0)
            {
                // Clamped because repeated 0.1 steps do not land exactly on 1.0.
                this.t = 1.0;
                this.e = 0;
            }
        }
        // While closing, the text keeps fading along with l.
        if (this.e == 3 && this.t > 0.0)
        {
            this.t -= 0.1;
        }
        if (this.d == 3)
        {
            if (this.l > 0.0)
            {
                this.l -= 0.1;
            }
            if (this.l <= 0.0)
            {
                this.destroy();
            }
        }
        // The arrow bob rises by 0.5 per step up to 16 and falls by 1 per step back to 0, so one
        // cycle is 32 steps up and 16 steps down.
        if (this.m == 1)
        {
            if (this.n < 16)
            {
                this.n += 0.5;
            }
            if (this.n >= 16)
            {
                this.n = 16;
                this.m = 2;
            }
        }
        if (this.m == 2)
        {
            if (this.n > 0)
            {
                --this.n;
            }
            if (this.n <= 0)
            {
                this.n = 0;
                this.m = 1;
            }
        }
        // A page click sets o or i to 1, which grows that arrow's scale by 0.05 per step to 1.25
        // and then shrinks it back to 1.0, where the pulse ends.
        if (this.o == 1)
        {
            if (this.r < 1.25)
            {
                this.r += 0.05;
            }
            if (this.r >= 1.25)
            {
                this.r = 1.25;
                this.o = 2;
            }
        }
        if (this.o == 2)
        {
            if (this.r > 1.0)
            {
                this.r -= 0.05;
            }
            if (this.r <= 1.0)
            {
                this.r = 1.0;
                this.o = 0;
            }
        }
        if (this.i == 1)
        {
            if (this.p < 1.25)
            {
                this.p += 0.05;
            }
            if (this.p >= 1.25)
            {
                this.p = 1.25;
                this.i = 2;
            }
        }
        if (this.i == 2)
        {
            if (this.p > 1.0)
            {
                this.p -= 0.05;
            }
            if (this.p <= 1.0)
            {
                this.p = 1.0;
                this.i = 0;
            }
        }
    }
    public void render()
    {
        CrazdScripts.dr_journal(this);
    }
    public void mouseEvent(final MouseEventType evt, final MB button)
    {
        switch (evt)
        {
            case PRESS:
            {
                switch (button)
                {
                    case LEFT:
                    {
                        final double mx = GMLib.mouse_x();
                        final double my = GMLib.mouse_y();
                        // Each arrow is hit within 100 pixels of its centre, the left at (80 + n,
                        // 240) and the right at (560 - n, 240), so both move with the bob. Turning
                        // stops at the first and last page instead of wrapping.
                        if (Trig.dist(mx, my, this.n + 80, 240.0) < 100.0 && this.c > 0)
                        {
                            GMLib.sound_play("snd_cursor");
                            --this.c;
                            this.e = 1;
                            this.i = 1;
                        }
                        if (Trig.dist(mx, my, 560 - this.n, 240.0) < 100.0 && this.c < this.amt - 1)
                        {
                            GMLib.sound_play("snd_cursor");
                            ++this.c;
                            this.e = 1;
                            this.o = 1;
                        }
                        // The close strip covers x strictly between 140 and 500 and y greater than
                        // 424.
                        if (Math.abs(mx - 320.0) < 180.0 && my > 424.0 && this.d < 2)
                        {
                            GMLib.sound_play("snd_back");
                            this.d = 2;
                            break;
                        }
                        break;
                    }
                    default:
                    {
                        super.mouseEvent(evt, button);
                        break;
                    }
                }
                break;
            }
            default:
            {
                super.mouseEvent(evt, button);
                break;
            }
        }
    }
}

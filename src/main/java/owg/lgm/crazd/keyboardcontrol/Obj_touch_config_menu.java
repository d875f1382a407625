/*
 * Runs a touch-control settings menu that slides and fades in, lets the player pick the touch grid
 * or the virtual gamepad, and then lets them drag that layout's parts into place. step() drives
 * the slide animation and the colour drift, and render() draws from the same fields. Mouse and key
 * handlers act only while `can` is true, and they change the shared Obj_keyboard instance
 * directly. confirmA() either moves to phase 1 (grid) or phase 2 (gamepad) or, during initial
 * setup, exits at once. exit() saves the controls and slides the menu out, and the menu then
 * destroys itself and unblocks Obj_menu2.
 */
package owg.lgm.crazd.keyboardcontrol;

import owg.lgm.Entity;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.Sprite;
import owg.lgm.crazd.accessories.CrazdScripts;
import owg.lgm.crazd.menus.shin.Obj_menu2;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.in.KeyEventType;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.MouseListener;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;
import owg.util.math.Clamp;
import owg.util.math.Trig;
import owg.util.math.Vec;

public class Obj_touch_config_menu extends Entity implements KeyListener, MouseListener {
    Sprite spr_change_bg = Sprite.get("spr_change_bg");
    Sprite spr_touch_input_method = Sprite.get("spr_touch_input_method");
    BMFontRenderer fnt_large = Fonts.get("fnt_large");
    BMFontRenderer fnt_main = Fonts.get("fnt_main");
    BMFontRenderer fnt_secondary = Fonts.get("fnt_secondary");
    /**
     * Opacity used for every draw call; it rises or falls by 0.1 per step during the slide
     * animations.
     */
    double alpha;
    int menuX;
    int menuY;
    /**
     * Input gate; it is false during the slide-in, for the 10 steps after a confirm (until alarm
     * 2), and for good after exit().
     */
    boolean can;
    int col;
    int col2;
    /**
     * Which separator or pad is being dragged in phase 1 or 2; null when nothing was grabbed.
     */
    Drag drag;

    int fadeDirection; // 1: fading in, 0: open, -1: fading out
    public boolean initialSetup;

    /**
     * Eases toward 0 while the touch grid is selected and toward 1 for the gamepad; it scales the
     * two icons, so the grid icon goes from 1.0 to 1.5 as meth goes from 1 to 0.
     */
    double meth;

    public Obj_touch_config_menu(double x, double y) {
        this(x, y, -10001, false, true, false, null, null);
    }

    protected Obj_touch_config_menu(double x, double y, int order, boolean ui, boolean collisions, boolean isLight, String script, String list_script) {
        super(x, y, order, ui, collisions, isLight, script, list_script);
    }

    @Override
    public void createEvent() {
        initialSetup = false;

        // Blocks the underlying menu's input until the slide-out finishes and the step sets `may`
        // back to true.
        GMLib.instance(Obj_menu2.class).may = false;
        menuX = 80;
        menuY = 180;
        alpha = 0;
        fadeDirection = 1;
        can = false;
        col = CrazdScripts.randcol();
        frameTargetColor = CrazdScripts.randcol();
        col2 = CrazdScripts.randcol();
        accentTargetColor = CrazdScripts.randcol();
        // The two alarms start 15 steps apart so the frame and accent colours retarget at
        // different times; each alarm rearms at 45.
        alarm[1] = 45;
        alarm[0] = 60;
        drag = null;
        phase = 0;
        meth = 1;
        // meth starts at its settled value, so the icons do not animate on opening.
        if (GMLib.instance(Obj_keyboard.class).touchGrid) meth = 0;
    }

    int frameTargetColor;
    int accentTargetColor;

    @Override
    public void step() {
        // Moves 2% of the remaining distance toward the target each step; the inequality check
        // stops the blending once the target is reached.
        if (col != frameTargetColor) col = GMLib.merge_color(col, frameTargetColor, 0.02);
        if (col2 != accentTargetColor) col2 = GMLib.merge_color(col2, accentTargetColor, 0.02);

        if (GMLib.instance(Obj_keyboard.class).touchGrid)  {
            meth = Math.max(0, meth-0.1);
        } else {
            meth = Math.min(1, meth+0.1);
        }

        if (fadeDirection == 1) {
            if (alpha < 1) {
                alpha += 0.1;
            }
            // Slide-in: menuY goes from 180 to 120 in 10 steps of 6 while menuX goes from 80 to
            // -40 in 10 steps of 12. The step after menuY reaches 120 enables input.
            if (menuX > -40) menuX -= 12;
            if (menuY > 120) menuY -= 6;
            else {
                can = true;
                fadeDirection = 0;
            }
        }
        if (fadeDirection == -1) {
            if (alpha > 0) {
                alpha -= 0.1;
            }
            // Slide-out reverses the slide-in; once menuY is back at 180 the menu destroys itself
            // and Obj_menu2 gets input again.
            if (menuX < 120) menuX += 12;
            if (menuY < 180) menuY += 6;
            else {
                GMLib.instance(Obj_menu2.class).may = true;
                this.destroy();
            }
        }
    }

    @Override
    public void render() {

        String s;
        String ps;
        // During initial setup there is no "go back" prompt, and the title asks for a scheme
        // instead.
        if (initialSetup) {
            ps = "";
            s = "Select a Touch\nControl Scheme";
        } else {
            ps = "Press " + CrazdScripts.key_str(VK.ESCAPE) + " to go back.";
            s = "CHANGE\nCONTROLS";
        }
        String j = "TOUCH GRID";
        String k = "VIRTUAL GAMEPAD";
        String l;
        if (phase == 1) {
            l = "YOU MAY MOVE THE GRID SEPARATORS\nTO SUIT YOUR PREFERENCES.";
        } else {
            l = "YOU MAY MOVE THE CONTROLLER PADS\nTO SUIT YOUR PREFERENCES.";
        }

        GMLib.draw_sprite_ext(spr_change_bg, 0, menuX, 0, 10, 10, 0, -1, alpha);

        GMLib.draw_set_font(fnt_large);
        GMLib.draw_set_alpha(alpha);
        GMLib.draw_set_halign(1);
        GMLib.draw_set_valign(1);
        GMLib.draw_set_color(0xFF000000);
        GMLib.draw_text(323, menuY+48-80, s);
        GMLib.draw_text(317, menuY+48-80, s);
        GMLib.draw_text(320, menuY+48-83, s);
        GMLib.draw_text(320, menuY+48-77, s);
        GMLib.draw_text(322, menuY+48-82, s);
        GMLib.draw_text(318, menuY+48-78, s);
        GMLib.draw_text(322, menuY+48-78, s);
        GMLib.draw_text(318, menuY+48-82, s);
        GMLib.draw_set_font(fnt_main);
        GMLib.draw_set_valign(2);
        // The four one-pixel offsets give the smaller texts a thinner black outline.
        GMLib.draw_text(321, 470, ps);
        GMLib.draw_text(319, 470, ps);
        GMLib.draw_text(320, 471, ps);
        GMLib.draw_text(320, 469, ps);
        GMLib.draw_set_font(fnt_secondary);
        if (phase == 0) {
            GMLib.draw_text(161, 384, "TOUCH GRID");
            GMLib.draw_text(159, 384, "TOUCH GRID");
            GMLib.draw_text(160, 385, "TOUCH GRID");
            GMLib.draw_text(160, 383, "TOUCH GRID");

            GMLib.draw_text(481, 384, "VIRTUAL GAMEPAD");
            GMLib.draw_text(479, 384, "VIRTUAL GAMEPAD");
            GMLib.draw_text(480, 385, "VIRTUAL GAMEPAD");
            GMLib.draw_text(480, 383, "VIRTUAL GAMEPAD");
        } else {
            GMLib.draw_text(321, 384, l);
            GMLib.draw_text(319, 384, l);
            GMLib.draw_text(320, 385, l);
            GMLib.draw_text(320, 383, l);
        }
        GMLib.draw_set_color(col);
        GMLib.draw_set_font(fnt_large);
        GMLib.draw_set_valign(1);
        GMLib.draw_text(320, menuY+48-80, s);
        GMLib.draw_set_font(fnt_main);
        GMLib.draw_set_valign(2);
        GMLib.draw_text(320, 470, ps);
        GMLib.draw_set_font(fnt_secondary);
        if (phase == 0) {
            int c2, c3;
            // The selected option is tinted with the accent colour and framed with dashes; the
            // other one is drawn dark grey.
            if (GMLib.instance(Obj_keyboard.class).touchGrid) {
                c2 = col2;
                c3 = 0xFF404040;
                j = "-TOUCH GRID-";
            } else {
                c3 = col2;
                c2 = 0xFF404040;
                k = "-VIRTUAL GAMEPAD-";
            }
            GMLib.draw_set_color(c2);
            GMLib.draw_text(160, 384, j);
            GMLib.draw_set_color(c3);
            GMLib.draw_text(480, 384, k);
            // The frame index picks the grid (0) or gamepad (1) image, and their scales move in
            // opposite directions as meth changes.
            GMLib.draw_sprite_ext(spr_touch_input_method, 0, 160, 270, 1.5-meth/2, 1.5-meth/2, 0, c2, alpha);
            GMLib.draw_sprite_ext(spr_touch_input_method, 1, 480, 270, 1+meth/2, 1+meth/2, 0, c3, alpha);
        } else {
            GMLib.draw_set_color(col2);
            GMLib.draw_text(320, 384, l);
        }
    }

    @Override
    public void mouseEvent(MouseEventType met, MB b) {
        if (! can) return;
        if (b == MB.LEFT) {
            Obj_keyboard k = GMLib.instance(Obj_keyboard.class);
            if (phase == 0) {
                double mx = GMLib.mouse_x();
                double my = GMLib.mouse_y();
                boolean c = false;
                if (met == MouseEventType.PRESS) {
                    // Only presses in the vertical band 80–400 count, and the left half of the
                    // room means the grid. Pressing the side that is already selected confirms it;
                    // pressing the other side only switches the choice.
                    if (my > 80 && my < 400) {
                        if (mx < 320) {
                            c = true;
                        } if (c == k.touchGrid) {
                            confirmA();
                        } else {
                            k.touchGrid = c;
                            GMLib.sound_play("snd_cursor");
                        }
                    }
                }
            } else {
                // The layout editors work in raw surface pixels rather than room coordinates,
                // because the grid values are scaled by DPI and surface size.
                double mouseX = Engine.EN.in.getMouseX();
                double mouseY = Engine.EN.in.getMouseY();
                int w = Engine.EN.getSurfaceWidth();
                int h = Engine.EN.getSurfaceHeight();
                Obj_keyboard.TouchGrid tg;
                // Landscape and portrait each keep their own layout, so only the layout for the
                // current orientation is edited.
                if (w > h) {
                    tg = k.landscape;
                } else {
                    tg = k.portrait;
                }
                float dpi = Engine.EN.getDPI();
                float r;
                float t;
                float s;
                // The margin and centre height are multiplied by DPI to get pixels, while the
                // bottom separator is a fraction of the surface height. The top line u sits
                // centerHeight above the bottom separator.
                if (phase == 1) {
                    r = tg.horizontalMargin * dpi;
                    t = tg.centerHeight * dpi;
                    s = tg.bottomSeparator * h;
                    float l = w - r;
                    float u = s - t;
                    switch (met) {
                        case PRESS:
                            // Grab radius is dpi/5 pixels. Each hit shrinks dist, so the nearest
                            // line wins; with dpi 160, a press 10px from the left line and 5px
                            // from the top line picks TOP.
                            double dist = dpi / 5;
                            drag = null;
                            if (Math.abs(mouseX-r) < dist) {
                                dist = Math.abs(mouseX-r);
                                drag = Drag.LEFT;
                            } if (Math.abs(mouseX-l) < dist) {
                                dist = Math.abs(mouseX-l);
                                drag = Drag.RIGHT;
                            } if (Math.abs(mouseY-u) < dist) {
                                dist = Math.abs(mouseY-u);
                                drag = Drag.TOP;
                            } if (Math.abs(mouseY-s) < dist) {
                                dist = Math.abs(mouseY-s);
                                drag = Drag.BOTTOM;
                            }
                            break;
                        case DOWN:
                            if (drag != null) {
                                switch (drag) {
                                    case LEFT:
                                        // The margin is kept between 0 and half the width, then
                                        // converted back to DPI units.
                                        tg.horizontalMargin = (float) (Clamp.clamp(mouseX, 0, w / 2) / dpi);
                                        break;
                                    case RIGHT:
                                        tg.horizontalMargin = (float) (Clamp.clamp(w - mouseX, 0, w / 2) / dpi);
                                        break;
                                    case TOP:
                                        // The centre height is measured upward from the bottom
                                        // separator and is never negative.
                                        tg.centerHeight = (float) (Math.max(0, s - Math.max(0, mouseY)) / dpi);
                                        break;
                                    case BOTTOM:
                                        // The bottom separator stays between the top of the centre
                                        // strip (t pixels) and the surface bottom, stored as a
                                        // fraction of h.
                                        tg.bottomSeparator = (float) (Clamp.clamp(mouseY, t, h) / h);
                                        break;
                                }
                            }
                            break;
                        case RELEASE:
                            drag = null;
                            break;
                    }
                } else {
                    // The left pad's x is measured from the left edge and the right pad's x from
                    // the right edge, both in DPI units; each y is a fraction of the height.
                    float mx = tg.leftPad[0] * dpi;
                    float my = tg.leftPad[1] * h;
                    float mx2 = w - (tg.rightPad[0] * dpi);
                    float my2 = tg.rightPad[1] * h;
                    switch (met) {
                        case PRESS:
                            // Pads use a larger grab radius of dpi/2.66 pixels, and the nearer pad
                            // wins when both are in reach.
                            double dist = dpi / 2.66;
                            drag = null;
                            if (Trig.dist(mx, my, mouseX, mouseY) < dist) {
                                dist = Trig.dist(mx, my, mouseX, mouseY);
                                drag = Drag.LEFT;
                            } if (Trig.dist(mx2, my2, mouseX, mouseY) < dist) {
                                dist = Trig.dist(mx2, my2, mouseX, mouseY);
                                drag = Drag.RIGHT;
                            }
                            break;
                        case DOWN:
                            if (drag != null) {
                                float[] pad = drag == Drag.LEFT ? tg.leftPad : tg.rightPad;
                                // The right pad is stored as a distance from the right edge
                                if (drag != Drag.LEFT) mouseX = w - mouseX;
                                // The pad's x is clamped to half the width, so each pad stays on
                                // its own side; y stays within the surface.
                                Vec.set(pad, 0, (float) Clamp.clamp(mouseX, 0, w / 2) / dpi,
                                        (float) Clamp.clamp(mouseY, 0, h) / h);
                            }
                            break;
                        case RELEASE:
                            drag = null;
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void alarmTriggered(int a) {
        switch (a) {
            case 0: {
                // Alarms 0 and 1 each pick a new random target for one colour every 45 steps;
                // step() then blends toward it.
                accentTargetColor = CrazdScripts.randcol();
                alarm[0] = 45;
                break;
            }
            case 1: {
                frameTargetColor = CrazdScripts.randcol();
                alarm[1] = 45;
                break;
            }
            case 2: {
                // Re-enables input once the post-confirm delay from confirmA() ends.
                can = true;
                break;
            }
            default:
                super.alarmTriggered(a);
                break;
        }
    }

    public int phase;

    @Override
    public void keyEvent(KeyEventType key, VK k) {
        if (! can) return;
        if (key == KeyEventType.PRESS) {
            if (k == VK.ESCAPE
                    || (phase > 0 && (k == VK.X || k == VK.SPACE))) {
                exit();
            }
            else {
                if (phase == 0) {
                    Obj_keyboard ke = GMLib.instance(Obj_keyboard.class);
                    // Left selects the grid and Right selects the gamepad; the sound plays only
                    // when the choice actually changes.
                    if (k == ke.k_left && ! ke.touchGrid) {
                        ke.touchGrid = true;
                        GMLib.sound_play("snd_cursor");
                    } if (k == ke.k_right && ke.touchGrid) {
                        ke.touchGrid = false;
                        GMLib.sound_play("snd_cursor");
                    }
                    if (k == ke.k_action || k == ke.k_pause) {
                        confirmA();
                    }
                }
            }
        }
    }

    /**
     * Outside initial setup this opens the layout editor for the chosen scheme and blocks input
     * for 10 steps; during initial setup the choice alone ends the menu.
     */
    protected void confirmA() {
        if (initialSetup) {
            exit();
        } else {
            GMLib.sound_play("snd_select");
            can = false;
            alarm[2] = 10;
            if (GMLib.instance(Obj_keyboard.class).touchGrid) {
                phase = 1;
            } else {
                phase = 2;
            }
        }
    }

    /**
     * Blocks input, starts the slide-out and saves the controls; the object is destroyed later, in
     * step().
     */
    protected void exit() {
        GMLib.sound_play("snd_select");
        can = false;
        fadeDirection = -1;
        CrazdScripts.write_controls();
    }

    /**
     * Phase 1 uses all four values for the grid lines; phase 2 uses only LEFT and RIGHT for the
     * two pads.
     */
    public enum Drag {
        LEFT, RIGHT, TOP, BOTTOM
    }
}

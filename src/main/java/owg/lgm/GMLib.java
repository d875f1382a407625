/*
 * Static helpers that give game code one flat API over the engine: instance queries on the current
 * room, random choice, rounding, packed colours, immediate-mode GL ES 1.1 drawing, sound, input,
 * INI save files, screenshots and room switching. Drawing shares global state: draw_set_color,
 * draw_set_alpha, the alignments and the font are read by the shape and text functions, while the
 * sprite functions set their own colour. init must build the shared meshes before any draw call.
 * Several draw functions rewrite shared buffers or draw commands on every call. Room changes and
 * game end are signalled by throwing ActivityChangeException rather than by returning.
 */
package owg.lgm;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.gl.AttribArray;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.gl.BufferUsage;
import owg.lgm.gl.DataType;
import owg.lgm.gl.DrawCommand;
import owg.lgm.gl.Mesh;
import owg.lgm.gl.PrimitiveType;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.Text;
import owg.lgm.gl.VertexAttribute;
import owg.lgm.gl.VertexBufferObject;
import owg.lgm.in.VK;
import owg.lgm.plaf.ASSET;
import owg.lgm.plaf.Engine;
import owg.lgm.plaf.FNAME;
import owg.lgm.plaf.PNGIO;
import owg.lgm.plaf.Sound;
import owg.lgm.room.ActivityChangeException;
import owg.lgm.room.ActivityChangeType;
import owg.lgm.room.Room;
import owg.lgm.room.RoomData;
import owg.lgm.util.FILE;
import owg.lgm.util.Letterbox;
import owg.util.iorderset.IOrderSet;
import owg.util.math.Clamp;
import owg.util.math.Modulo;
import owg.util.math.Trig;

public class GMLib {

/*
################################################
INSTANCES
################################################
*/

    public static <T extends Entity> T instance_create(double x, double y, Class<T> type) {
        // The type needs a public constructor taking (double, double); getConstructor only finds
        // public constructors, so any other signature fails here.
        try {
            T instance = type.getConstructor(double.class, double.class).newInstance(x, y);
            // createEvent runs only after the constructor has fully returned, so the subclass's
            // fields are set before its create logic runs.
            instance.createEvent();
            return instance;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create instance of " + type + " with arguments " + x + ", " + y, e);
        }
    }

    public static <T extends Entity> T instance(Class<T> type) {
        // Looks only at active instances of the current room and returns the first in that set's
        // order.
        return Room.CURRENT.active.first(type);
    }

    public static <T> T[] instances(Class<T> type) {
        // Only active instances are gathered; deactivated ones are skipped.
        IOrderSet<? extends T> q = Room.CURRENT.active.getInstances(type);
        // Array.newInstance builds an array of the runtime element type, so the caller gets a real
        // T[] rather than an Object[]. The cast is unchecked but matches that type, and the array
        // is sized exactly to q so toArray fills it.
        T[] array = (T[]) Array.newInstance(type, q.size());
        q.toArray(array);
        return array;
    }

    public static <T> void instances(List<? super T> list, Class<T> type) {
        // Adds the active instances to the caller's list through addTo instead of allocating an
        // array as instances(Class) does.
        Room.CURRENT.active.getInstances(type).addTo(list);
    }

    public static int instance_number(Class<? extends Entity> type) {
        return Room.CURRENT.active.getCount(type);
    }

    public static boolean instance_exists(Class<?> type) {
        return Room.CURRENT.active.contains(type);
    }

    public static void instance_destroy_all(Class<? extends Entity> type) {
        IOrderSet<? extends Entity> q = Room.CURRENT.active.getInstances(type);
        // Relies on destroy() removing the instance from q: each pass destroys the current first
        // element, and the loop ends only once the set is empty.
        while (!q.isEmpty()) {
            q.first().destroy();
        }
    }

    public static Class<? extends Entity> object(String name) {
        // Looks up the type registered under name in the game configuration's object map; the
        // match is exact, with no case folding.
        Class<? extends Entity> type = Engine.EN.gameConfig.objects.get(name);
        if (type == null) {
            // An unknown name fails at once instead of handing null back to the caller.
            throw new RuntimeException("No such object type: " + name);
        }
        return type;
    }

    public static void instance_deactivate_all(Entity notme) {
        Room.CURRENT.deactivateAll(notme);
    }

    public static void instance_deactivate_object(Class<?> type) {
        Room.CURRENT.deactivate(type);
    }

    public static void instance_deactivate_object(Entity entity) {
        Room.CURRENT.deactivate(entity);
    }

    public static void instance_activate_all() {
        // Passes the Entity base class, so the type-based activate is asked for every entity type
        // at once.
        Room.CURRENT.activate(Entity.class);
    }

    public static void instance_activate_object(Class<?> type) {
        Room.CURRENT.activate(type);
    }

    public static void instance_activate_object(Entity entity) {
        Room.CURRENT.activate(entity);
    }

/*
################################################
MATH
################################################
*/

    public static double point_direction(double x1, double y1, double x2, double y2) {
        return Trig.dir(x1, y1, x2, y2);
    }

    public static double point_distance(double x1, double y1, double x2, double y2) {
        return Trig.dist(x1, y1, x2, y2);
    }

    public static double lengthdir_x(double len, double angle) {
        // Horizontal part of a vector of length len at angle. Trig takes degrees here, as
        // draw_circle passes angles up to 360.
        return len * Trig.cos(angle);
    }

    public static double lengthdir_y(double len, double angle) {
        // Negated, so lengthdir_y(10, 90) gives -10: positive angles point toward smaller y.
        return -len * Trig.sin(angle);
    }

/*
################################################
RANDOM / CHOOSE
################################################
*/

    public static double random() {
        // Uniform in [0, 1). The choose overloads rely on 1 being excluded.
        return Math.random();
    }

    public static double random(double max) {
        // Uniform in [0, max) for positive max. For example, random(3) cast to int yields 0, 1 or
        // 2 with equal odds.
        return max * random();
    }

    @SafeVarargs
    public static <T> T choose(T... values) {
        // The index is the int part of a value in [0, length), so it is in range for any non-empty
        // array. With no arguments the length is 0, and values[0] throws
        // ArrayIndexOutOfBoundsException.
        return values[(int) random(values.length)];
    }

    public static int choose(int a, int b) {
        // The fixed-arity int, double and String overloads below all work this way: (int)
        // random(n) picks 0..n-1 and the default branch returns the last argument. Unlike the
        // varargs form, they need no array.
        switch ((int) random(2)) {
            case 0: return a;
            default: return b;
        }
    }

    public static int choose(int a, int b, int c) {
        switch ((int) random(3)) {
            case 0: return a;
            case 1: return b;
            default: return c;
        }
    }

    public static int choose(int a, int b, int c, int d) {
        switch ((int) random(4)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            default: return d;
        }
    }

    public static int choose(int a, int b, int c, int d, int e) {
        switch ((int) random(5)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            default: return e;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f) {
        switch ((int) random(6)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            default: return f;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g) {
        switch ((int) random(7)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            default: return g;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g, int h) {
        switch ((int) random(8)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            default: return h;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g, int h, int i) {
        switch ((int) random(9)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            default: return i;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g, int h, int i, int j) {
        switch ((int) random(10)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            default: return j;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g, int h, int i, int j, int k) {
        switch ((int) random(11)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            default: return k;
        }
    }

    public static int choose(int a, int b, int c, int d, int e, int f, int g, int h, int i, int j, int k, int l) {
        switch ((int) random(12)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            case 10: return k;
            default: return l;
        }
    }

    /**
     * Same pattern for doubles. The result is always one of the arguments unchanged, never a value
     * between them.
     */
    public static double choose(double a, double b) {
        switch ((int) random(2)) {
            case 0: return a;
            default: return b;
        }
    }

    public static double choose(double a, double b, double c) {
        switch ((int) random(3)) {
            case 0: return a;
            case 1: return b;
            default: return c;
        }
    }

    public static double choose(double a, double b, double c, double d) {
        switch ((int) random(4)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            default: return d;
        }
    }

    public static double choose(double a, double b, double c, double d, double e) {
        switch ((int) random(5)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            default: return e;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f) {
        switch ((int) random(6)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            default: return f;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g) {
        switch ((int) random(7)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            default: return g;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g, double h) {
        switch ((int) random(8)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            default: return h;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g, double h, double i) {
        switch ((int) random(9)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            default: return i;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g, double h, double i, double j) {
        switch ((int) random(10)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            default: return j;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g, double h, double i, double j, double k) {
        switch ((int) random(11)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            default: return k;
        }
    }

    public static double choose(double a, double b, double c, double d, double e, double f, double g, double h, double i, double j, double k, double l) {
        switch ((int) random(12)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            case 10: return k;
            default: return l;
        }
    }

    /**
     * String version. A null argument is returned as-is when picked.
     */
    public static String choose(String a, String b) {
        switch ((int) random(2)) {
            case 0: return a;
            default: return b;
        }
    }

    public static String choose(String a, String b, String c) {
        switch ((int) random(3)) {
            case 0: return a;
            case 1: return b;
            default: return c;
        }
    }

    public static String choose(String a, String b, String c, String d) {
        switch ((int) random(4)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            default: return d;
        }
    }

    public static String choose(String a, String b, String c, String d, String e) {
        switch ((int) random(5)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            default: return e;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f) {
        switch ((int) random(6)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            default: return f;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g) {
        switch ((int) random(7)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            default: return g;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g, String h) {
        switch ((int) random(8)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            default: return h;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g, String h, String i) {
        switch ((int) random(9)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            default: return i;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j) {
        switch ((int) random(10)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            default: return j;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k) {
        switch ((int) random(11)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            default: return k;
        }
    }

    public static String choose(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l) {
        switch ((int) random(12)) {
            case 0: return a;
            case 1: return b;
            case 2: return c;
            case 3: return d;
            case 4: return e;
            case 5: return f;
            case 6: return g;
            case 7: return h;
            case 8: return i;
            case 9: return j;
            case 10: return k;
            default: return l;
        }
    }

/*
################################################
ROUNDING
################################################
*/

    public static int floor(double value) {
        // Math.floor and then a cast: floor(-1.5) is -2, where a plain (int) cast would give -1.
        // Values beyond the int range saturate in the cast.
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        // ceil(-1.5) is -1 and ceil(1.2) is 2.
        return (int) Math.ceil(value);
    }

    public static int round(double value) {
        // Math.round rounds halves toward positive infinity, so round(2.5) is 3 and round(-2.5) is
        // -2. Its long result is then narrowed to int.
        return (int) Math.round(value);
    }

/*
################################################
STRING MANIP
################################################
*/

    public static String string_letters(String str) {
        // Keeps only chars for which Character.isLetter is true; for example, "a1 b-c" becomes
        // "abc". The builder is presized to the input, so it never grows. It tests single chars,
        // so letters stored as surrogate pairs are dropped.
        StringBuilder builder = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isLetter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

/*
################################################
COLOR
################################################
*/

    public static final int c_aqua = 0xFFFFFF00;
    /**
     * Colours are packed with red in the low byte, green in bits 8-15, blue in bits 16-23 and 0xFF
     * alpha in the top byte, so c_red is 0xFF0000FF. The color_get_* functions and applyDrawColor
     * read this layout.
     */
    public static final int c_black = 0xFF000000;
    public static final int c_blue = 0xFFFF0000;
    public static final int c_cyan = 0xFFFFFF00;
    public static final int c_dkgray = 0xFF404040;
    public static final int c_fuchsia = 0xFFFF00FF;
    public static final int c_gray = 0xFF808080;
    public static final int c_green = 0xFF008000;
    public static final int c_lime = 0xFF00FF00;
    public static final int c_ltgray = 0xFFC0C0C0;
    public static final int c_magenta = 0xFFFF00FF;
    public static final int c_maroon = 0xFF000080;
    public static final int c_navy = 0xFF800000;
    public static final int c_olive = 0xFF008080;
    public static final int c_orange = 0xFF40A0FF;
    public static final int c_purple = 0xFF800080;
    public static final int c_red = 0xFF0000FF;
    public static final int c_silver = 0xFFC0C0C0;
    public static final int c_teal = 0xFF808000;
    public static final int c_white = 0xFFFFFFFF;
    public static final int c_yellow = 0xFF00FFFF;

    public static int merge_color(int a, int b, double amount) {
        // Unpacks the first colour's red, green and blue bytes. The alpha of both inputs is
        // ignored.
        final int rb = (a & 0x000000FF);
        final int gb = (a & 0x0000FF00) >>> 8;
        final int bb = (a & 0x00FF0000) >>> 16;
        final int rr = (b & 0x000000FF);
        final int gr = (b & 0x0000FF00) >>> 8;
        final int br = (b & 0x00FF0000) >>> 16;
        // Linear blend per channel: amount 0 gives a and amount 1 gives b. With red 0 in a, red
        // 255 in b and amount 0.5, the red channel is round(127.5) = 128.
        final double inv = 1.0 - amount;
        // The result is always fully opaque, whatever the inputs' alpha bytes.
        int color = 0xFF000000;
        color |= round(inv * rb + amount * rr);
        color |= round(inv * gb + amount * gr) << 8;
        color |= round(inv * bb + amount * br) << 16;
        return color;
    }

    /**
     * Scratch bytes seen through colorBuf. applyDrawColor and draw_sprite_ext both use them to
     * split a packed colour into bytes.
     */
    protected static byte[] color = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    /**
     * Little-endian order makes putInt store the low byte first. So color[0] gets red, color[1]
     * green, color[2] blue and color[3] the top byte, matching the packed colour layout.
     */
    protected static ByteBuffer colorBuf = ByteBuffer.wrap(color).order(ByteOrder.LITTLE_ENDIAN);

    public static int color_get_red(int color) {
        return (color & 0x000000FF);
    }

    public static int color_get_green(int color) {
        return (color & 0x0000FF00) >>> 8;
    }

    public static int color_get_blue(int color) {
        return (color & 0x00FF0000) >>> 16;
    }

    public static int make_color_rgb(int r, int g, int b) {
        // Each component is masked to 8 bits before shifting, so an out-of-range input wraps
        // instead of spilling into its neighbour: 300 becomes 44 and -1 becomes 255. Alpha is
        // always 0xFF.
        return  (r & 0xFF)          |
                ((g & 0xFF) << 8)   |
                ((b & 0xFF) << 16)  |
                (0xFF000000);
    }

/*
################################################
DRAW BASICS
################################################
*/

    public static final int fa_left = 0;
    /**
     * The alignment codes double as fractions: draw_text_ext_transformed divides them by 2, giving
     * 0, 0.5 or 1.
     */
    public static final int fa_center = 1;
    public static final int fa_right = 2;
    public static final int fa_top = 0;
    public static final int fa_middle = 1;
    public static final int fa_bottom = 2;

    /**
     * Current drawing state, global to all callers. Shape and text drawing read it through
     * applyDrawColor, while the sprite functions set their own colour instead.
     */
    protected static int drawRGB = c_white;
    /**
     * Kept within [0, 1] by draw_set_alpha.
     */
    protected static double drawAlpha = 1.0;
    protected static int halign = fa_left;
    protected static int valign = fa_top;
    /**
     * Null until draw_set_font is called. The string_* and draw_text functions use it directly.
     */
    protected static BMFontRenderer font;

    public static void draw_set_color(int color) {
        drawRGB = color;
    }

    public static int draw_get_color() {
        return drawRGB;
    }

    public static void draw_set_alpha(double alpha) {
        // Out-of-range values are clamped: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        drawAlpha = Clamp.clamp(alpha, 0.0, 1.0);
    }

    public static double draw_get_alpha() {
        return drawAlpha;
    }

    protected static void applyDrawColor() {
        // Splits drawRGB into color[0..2] through the little-endian view. The top byte of drawRGB
        // is unused; alpha comes from drawAlpha instead.
        colorBuf.putInt(0, drawRGB);
        // Each byte is masked with 0xFF because Java bytes are signed, so 0xFF would otherwise
        // read as -1 rather than 255.
        Engine.EN.gl.glColor4f(
            (color[0] & 0xFF) / 255.0f,
            (color[1] & 0xFF) / 255.0f,
            (color[2] & 0xFF) / 255.0f,
            (float) drawAlpha
        );
    }

    public static void draw_set_halign(int halign) {
        GMLib.halign = halign;
    }

    public static void draw_set_valign(int valign) {
        GMLib.valign = valign;
    }

    public static void draw_set_font(BMFontRenderer font) {
        GMLib.font = font;
    }

    public static int string_width(CharSequence text) {
        // Passes -1 as the width, the same value draw_text_transformed passes when no wrap width
        // is given.
        return font.getWidth(text, -1);
    }

    public static int string_width_ext(CharSequence text, int sep, int w) {
        return font.getWidth(text, w);
    }

    public static int string_height(CharSequence text) {
        // Passes -1 for both separation and width, as draw_text_transformed does when drawing.
        return font.getHeight(text, -1, -1);
    }

    public static int string_height_ext(CharSequence text, int sep, int w) {
        return font.getHeight(text, sep, w);
    }

/*
################################################
DRAW
################################################
*/

    public static FloatBuffer newDirectFloatBuffer(int count) {
        // Allocates 4 bytes per float. GL reads the memory directly, so the buffer is direct and
        // in native byte order.
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static ShortBuffer newDirectShortBuffer(int count) {
        // Allocates 2 bytes per short, with the same direct, native-order layout as
        // newDirectFloatBuffer.
        return ByteBuffer.allocateDirect(count * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
    }

    /**
     * Unit-square meshes built by init, null until init has run.
     */
    protected static Mesh rectFill;

    protected static Mesh rectOutline;

    /**
     * Unit segment from (0,0) to (1,0), stretched onto the target by draw_line's matrix.
     */
    protected static Mesh line;

    /**
     * Dynamic buffer of 18 two-float vertices, rewritten on every draw_roundrect call.
     */
    protected static VertexBufferObject rrBuf;
    protected static Mesh rrMesh;

    /**
     * Dynamic buffer of three vertices, rewritten on every draw_triangle call.
     */
    protected static VertexBufferObject triBuf;
    protected static Mesh triMesh;

    /**
     * Must run once with a live GL context before any draw call, since those render the meshes
     * built here. Calling it again replaces the fields with new meshes.
     */
    public static void init() {
        // The four corners of the unit square in fan order: (0,0), (0,1), (1,1), (1,0).
        FloatBuffer verts = newDirectFloatBuffer(8);
        verts.put(0);
        verts.put(0);

        verts.put(0);
        verts.put(1);

        verts.put(1);
        verts.put(1);

        verts.put(1);
        verts.put(0);

        // flip sets the limit to the 8 floats written and rewinds to 0, so exactly these floats
        // reach the VBO.
        verts.flip();

        VertexBufferObject vert = new VertexBufferObject(Engine.EN.gl, verts, BufferUsage.STATIC_DRAW);
        // The same floats serve as positions and as texture coordinates, with the same stride and
        // offset, so the quad's texture coordinates span 0..1. draw_sprite narrows them with the
        // texture matrix.
        rectFill = new Mesh(
            DrawCommand.drawArrays(PrimitiveType.TRIANGLE_FAN, 0, 4),
            new AttribArray(vert, VertexAttribute.POSITION,             2, DataType.FLOAT, 4 * 2, 0),
                new AttribArray(vert, VertexAttribute.TEXTURE_COORDINATE_0, 2, DataType.FLOAT, 4 * 2, 0)
        );

        // Shares the square's VBO. LINE_LOOP over the four corners closes the outline back to
        // (0,0).
        rectOutline = new Mesh(
            DrawCommand.drawArrays(PrimitiveType.LINE_LOOP, 0, 4),
            new AttribArray(vert,   VertexAttribute.POSITION, 2, DataType.FLOAT, 4 * 2, 0)
        );

        FloatBuffer lineVerts = newDirectFloatBuffer(4);
        lineVerts.put(0); lineVerts.put(0);
        lineVerts.put(1); lineVerts.put(0);
        lineVerts.flip();

        VertexBufferObject lineVbo = new VertexBufferObject(Engine.EN.gl, lineVerts, BufferUsage.STATIC_DRAW);
        line = new Mesh(
            DrawCommand.drawArrays(PrimitiveType.LINES, 0, 2),
            new AttribArray(lineVbo, VertexAttribute.POSITION, 2, DataType.FLOAT, 2 * 4, 0)
        );

        // 18 vertices of 2 floats each: one centre, four points for each of the four corners, and
        // one closing point.
        FloatBuffer buf = newDirectFloatBuffer(18 * 2);
        rrBuf = new VertexBufferObject(Engine.EN.gl, buf, BufferUsage.DYNAMIC_DRAW);
        rrMesh = new Mesh(
            DrawCommand.drawArrays(PrimitiveType.TRIANGLE_FAN, 0, 18),
            new AttribArray(rrBuf, VertexAttribute.POSITION, 2, DataType.FLOAT, 2 * 4, 0)
        );
        rrMesh.bindDisposal(rrBuf);

        // Three vertices of 2 floats each.
        buf = newDirectFloatBuffer(6);
        triBuf = new VertexBufferObject(Engine.EN.gl, buf, BufferUsage.DYNAMIC_DRAW);
        triMesh = new Mesh(
            DrawCommand.drawArrays(PrimitiveType.TRIANGLES, 0, 3),
            new AttribArray(triBuf, VertexAttribute.POSITION, 2, DataType.FLOAT, 2 * 4, 0)
        );
        triMesh.bindDisposal(triBuf);
    }

    public static void draw_sprite(Sprite sprite, double subimg, double x, double y) {
        // Frame selection: subimg is floored and wrapped by Modulo.mod into the sprite's frame
        // count, so 5.7 with 4 frames selects frame 1.
        Tex2D tex = sprite.textures[Modulo.mod((int) Math.floor(subimg), sprite.number)];
        double ox = sprite.get_xoffset();
        double oy = sprite.get_yoffset();

        Engine.EN.gl.glEnable(GL11.GL_TEXTURE_2D);
        Engine.EN.gl.glBindTexture(GL11.GL_TEXTURE_2D, tex.getHandle());
        // White, opaque colour, so the texture shows its own colours and draw_set_color has no
        // effect here.
        Engine.EN.gl.glColor4f(1, 1, 1, 1);
        Engine.EN.gl.glPushMatrix();
        // Moves the sprite's origin point to (x, y); the scale that follows stretches the unit
        // square to the sprite's pixel size.
        Engine.EN.gl.glTranslatef(
            (float) (x - ox),
            (float) (y - oy),
            0.0f
        );
        Engine.EN.gl.glScalef(
            sprite.width,
            sprite.height,
            1.0f
        );
        // The texture matrix maps the quad's 0..1 texture coordinates onto the sub-rectangle (tx0,
        // ty0, tw, th) of the bound texture.
        Engine.EN.gl.glMatrixMode(GL11.GL_TEXTURE);
            Engine.EN.gl.glTranslatef(tex.tx0, tex.ty0, 0.0f);
            Engine.EN.gl.glScalef(tex.tw, tex.th, 1.0f);
            rectFill.render(Engine.EN.gl);
            // Resets to identity and switches back to MODELVIEW. This keeps the texture transform
            // out of later drawing and makes the following pop apply to the modelview stack.
            Engine.EN.gl.glLoadIdentity();
        Engine.EN.gl.glMatrixMode(GL11.GL_MODELVIEW);
        Engine.EN.gl.glPopMatrix();
    }

    /**
     * Scratch 4x4 matrix for draw_line, overwritten on each call.
     */
    protected static float[] mm = new float[16];

    public static void draw_sprite_ext(Sprite sprite, double subimg, double x, double y, double xscale, double yscale, double rot, int color, double alpha) {
        // Origin offset, scaled and negated: the vector from the origin point to the sprite's
        // top-left corner before rotation.
        double ox = -xscale * sprite.get_xoffset();
        double oy = -yscale * sprite.get_yoffset();
        double c = Trig.cos(rot);
        double s = Trig.sin(rot);
        Tex2D tex = sprite.textures[Modulo.mod((int) Math.floor(subimg), sprite.number)];

        Engine.EN.gl.glEnable(GL11.GL_TEXTURE_2D);
        Engine.EN.gl.glBindTexture(GL11.GL_TEXTURE_2D, tex.getHandle());
        // Splits the tint argument into bytes the same way applyDrawColor does for drawRGB. The
        // global draw colour is neither read nor changed.
        colorBuf.putInt(0, color);
        Engine.EN.gl.glColor4f(
            (colorBuf.get(0) & 0xFF) / 255.0f,
            (colorBuf.get(1) & 0xFF) / 255.0f,
            (colorBuf.get(2) & 0xFF) / 255.0f,
            (float) Clamp.clamp(alpha, 0.0, 1.0)
        );
        Engine.EN.gl.glPushMatrix();
        // Places the rotated top-left corner, with (ox, oy) rotated to match glRotatef about -z.
        // With rot 0 this is just (x + ox, y + oy); with rot 90, c = 0 and s = 1, it gives (x +
        // oy, y - ox).
        Engine.EN.gl.glTranslatef(
            (float) (x + c * ox + s * oy),
            (float) (y - s * ox + c * oy),
            0.0f
        );
        Engine.EN.gl.glRotatef(
            (float) rot,
            0.0f, 0.0f, -1.0f
        );
        // Scale comes after rotate in the matrix chain, so xscale and yscale stretch along the
        // sprite's own axes, and negative values mirror it.
        Engine.EN.gl.glScalef(
            sprite.width * (float) xscale,
            sprite.height * (float) yscale,
            1.0f
        );
        Engine.EN.gl.glMatrixMode(GL11.GL_TEXTURE);
        // Starts the texture matrix from identity before positioning the sub-rectangle.
        Engine.EN.gl.glLoadIdentity();
            Engine.EN.gl.glTranslatef(tex.tx0, tex.ty0, 0.0f);
            Engine.EN.gl.glScalef(tex.tw, tex.th, 1.0f);
            rectFill.render(Engine.EN.gl);
            Engine.EN.gl.glLoadIdentity();
        Engine.EN.gl.glMatrixMode(GL11.GL_MODELVIEW);
        Engine.EN.gl.glPopMatrix();
    }

    public static void draw_rectangle(double x1, double y1, double x2, double y2, boolean outline) {
        // Outline mode shifts by half a pixel so the line loop's corners sit on pixel centres.
        float off = 0.0f;
        if (outline) off = 0.5f;

        applyDrawColor();
        Engine.EN.gl.glDisable(GL11.GL_TEXTURE_2D);

        Engine.EN.gl.glPushMatrix();
        Engine.EN.gl.glTranslatef((float) x1 + off, (float) y1 + off, 0.0f);
        // Scales the unit square to the rectangle. If x2 < x1 the width is negative and the square
        // is mirrored, which still covers the same area.
        Engine.EN.gl.glScalef((float) (x2 - x1), (float) (y2 - y1), 1.0f);
        (outline ? rectOutline : rectFill).render(Engine.EN.gl);
        Engine.EN.gl.glPopMatrix();
    }

    public static void draw_roundrect(double x1, double y1, double x2, double y2, boolean outline) {
        // Corner radius 8, capped at half the width and half the height: a 10x30 box gets rx = 5
        // and ry = 8.
        final float r = 8;
        final float rx = Math.min(r, (float) (x2 - x1) / 2.0f);
        final float ry = Math.min(r, (float) (y2 - y1) / 2.0f);
        float off = 0;
        if (outline) off = 0.5f;
        // x1f..y2f are the centres of the corner arcs: the box edges inset by the radius, plus the
        // outline offset.
        float x1f = (float) (x1 + rx + off);
        float y1f = (float) (y1 + ry + off);
        float x2f = (float) (x2 - rx + off);
        float y2f = (float) (y2 - ry + off);

        PrimitiveType type;
        int start;
        // Fill draws a fan around the centre vertex. Outline skips the centre (start 1) and
        // strokes the ring with a line strip.
        if (outline) {
            type = PrimitiveType.LINE_STRIP;
            start = 1;
        } else {
            type = PrimitiveType.TRIANGLE_FAN;
            start = 0;
        }

        // Fills the shared rrBuf data. After flip and update, the next render uses these 18
        // vertices.
        FloatBuffer buf = rrBuf.getData();
        // Vertex 0 is the centre of the box, the hub of the fan.
        buf.put((x1f + x2f) / 2.0f);
        buf.put((y1f + y2f) / 2.0f);

        // Offsets from a corner centre to four arc points, running from (rx, 0) to (0, ry).
        float[] arr1 = {rx, rx * 0.866f, rx * 0.5f, 0};
        float[] arr2 = {0, ry * 0.5f, ry * 0.866f, ry};

        // Four corners in turn, four points each, with alternate corners reversed so the ring runs
        // without jumps. The order is the corners at (x2f, y1f), (x1f, y1f), (x1f, y2f) and (x2f,
        // y2f).
        for (int i = 0; i < arr1.length; i++) {
            buf.put(x2f + arr1[i]).put(y1f - arr2[i]);
        }

        for (int i = arr1.length - 1; i >= 0; i--) {
            buf.put(x1f - arr1[i]).put(y1f - arr2[i]);
        }

        for (int i = 0; i < arr1.length; i++) {
            buf.put(x1f - arr1[i]).put(y2f + arr2[i]);
        }

        for (int i = arr1.length - 1; i >= 0; i--) {
            buf.put(x2f + arr1[i]).put(y2f + arr2[i]);
        }

        // Vertex 17 repeats vertex 1, (x2f + rx, y1f), so the outline strip closes and the fan
        // wraps all the way round.
        buf.put(x2f + rx).put(y1f);

        buf.flip();
        rrBuf.update();

        // The shared draw command is changed on each call: fill draws vertices 0..17, outline
        // draws 1..17 with count 17.
        DrawCommand.DrawArrays cmd = (DrawCommand.DrawArrays) rrMesh.drawCommand;
        cmd.first = start;
        cmd.count = 18 - start;
        cmd.mode = type;

        applyDrawColor();
        Engine.EN.gl.glDisable(GL11.GL_TEXTURE_2D);
        rrMesh.render(Engine.EN.gl);
    }

    public static void draw_triangle(double x1, double y1, double x2, double y2, double x3, double y3, boolean outline) {
        PrimitiveType type;
        if (outline) {
            type = PrimitiveType.LINE_LOOP;
        } else type = PrimitiveType.TRIANGLES;

        // Overwrites the shared triangle buffer with the three corners. The count stays 3; only
        // the primitive mode switches between filled and outlined.
        FloatBuffer buf = triBuf.getData();
        buf.put((float) x1).put((float) y1);
        buf.put((float) x2).put((float) y2);
        buf.put((float) x3).put((float) y3);
        buf.flip();
        triBuf.update();

        ((DrawCommand.DrawArrays) triMesh.drawCommand).mode = type;

        applyDrawColor();
        Engine.EN.gl.glDisable(GL11.GL_TEXTURE_2D);
        triMesh.render(Engine.EN.gl);
    }

    public static void draw_line(double x1, double y1, double x2, double y2) {
        applyDrawColor();
        Engine.EN.gl.glDisable(GL11.GL_TEXTURE_2D);
        Engine.EN.gl.glPushMatrix();
        // Column-major matrix for glMultMatrixf: the first column (dx, dy) is where the unit x
        // axis goes, and the last column is the translation (x1, y1). So the mesh's (0,0)-(1,0)
        // maps onto (x1,y1)-(x2,y2); from (10,20) to (13,24), (1,0) lands at (10+3, 20+4).
        mm[0] = (float) (x2 - x1);
        mm[1] = (float) (y2 - y1);
        mm[2] = 0;
        mm[3] = 0;
        mm[4] = 0;
        // The second and third columns leave y and z unchanged.
        mm[5] = 1;
        mm[6] = 0;
        mm[7] = 0;
        mm[8] = 0;
        mm[9] = 0;
        mm[10] = 1;
        mm[11] = 0;
        mm[12] = (float) x1;
        mm[13] = (float) y1;
        mm[14] = 0;
        mm[15] = 1;
        Engine.EN.gl.glMultMatrixf(mm, 0);
        line.render(Engine.EN.gl);
        Engine.EN.gl.glPopMatrix();
    }

    /**
     * Circle meshes keyed by segment count. A cached mesh serves any radius with that count, since
     * it is scaled by r at draw time.
     */
    protected static HashMap<Integer, Mesh> circleCache = new HashMap<>();

    public static void draw_circle(double x, double y, double r, boolean outline) {
        // A zero or negative radius draws nothing and builds no mesh.
        if (r <= 0.0)
            return;
        // The segment count grows by 4 for each full 16 pixels of radius: r = 10 gives 8, and r =
        // 40 gives 8 + 4*2 = 16.
        final int segs = 8 + 4 * (int) (r / 16.0);

        Mesh mesh = circleCache.get(segs);

        PrimitiveType type;
        int start;
        // One centre vertex plus segs + 1 ring points; the last ring point repeats the first to
        // close the circle.
        int numVerts = segs + 2;
        if (outline) {
            type = PrimitiveType.LINE_STRIP;
            start = 1;
        } else {
            type = PrimitiveType.TRIANGLE_FAN;
            start = 0;
        }

        if (mesh == null) {
            FloatBuffer verts = newDirectFloatBuffer(2 * numVerts);
            verts.put(0).put(0);

            // Unit-circle points at angles from 0 to 360 degrees inclusive, radius 1.
            for (int i = 0; i <= segs; i++) {
                double ptDir = 360.0 * i / segs;
                verts.put((float) Trig.cos(ptDir)).put((float) Trig.sin(ptDir));
            }

            verts.flip();

            VertexBufferObject vert = new VertexBufferObject(Engine.EN.gl, verts, BufferUsage.STATIC_DRAW);
            // The draw command starts from this call's mode. Later calls reset mode, first and
            // count on the cached mesh, because one mesh serves both fills and outlines.
            mesh = new Mesh(
                DrawCommand.drawArrays(type, start, numVerts - start),
                new AttribArray(vert,   VertexAttribute.POSITION, 2, DataType.FLOAT, 4 * 2, 0)
            );
            mesh.bindDisposal(vert);
            circleCache.put(segs, mesh);
        } else {
            DrawCommand.DrawArrays cmd = (DrawCommand.DrawArrays) mesh.drawCommand;
            cmd.mode = type;
            cmd.first = start;
            cmd.count = numVerts - start;
        }

        // Half-pixel shift for outlines, as in draw_rectangle.
        if (outline) {
            x += 0.5;
            y += 0.5;
        }

        applyDrawColor();
        Engine.EN.gl.glDisable(GL11.GL_TEXTURE_2D);
        Engine.EN.gl.glPushMatrix();
        Engine.EN.gl.glTranslatef((float) x, (float) y, 0.0f);
        Engine.EN.gl.glScalef((float) r, (float) r, 1.0f);
        mesh.render(Engine.EN.gl);
        Engine.EN.gl.glPopMatrix();
    }

    /**
     * One reusable Text buffer per font, rebuilt with new contents on each draw.
     */
    protected static HashMap<BMFontRenderer, Text> textCache = new HashMap<>();

    public static void draw_text(double x, double y, CharSequence text) {
        draw_text_transformed(x, y, text, 1, 1, 0);
    }

    public static void draw_text_ext(double x, double y, CharSequence text, int sep, int w) {
        draw_text_ext_transformed(x, y, text, sep, w, 1, 1, 0);
    }

    public static void draw_text_transformed(double x, double y, CharSequence text, double xscale, double yscale, double rot) {
        draw_text_ext_transformed(x, y, text, -1, -1, xscale, yscale, rot);
    }

    public static void draw_text_ext_transformed(double x, double y, CharSequence text, int sep, int w, double xscale, double yscale, double rot) {
        // Empty text returns before any matrix push, so nothing needs popping.
        if (text.length() == 0) {
            return;
        }

        Engine.EN.gl.glPushMatrix();
        Engine.EN.gl.glTranslatef((float) x, (float) y, 0);
        // Same transform order as draw_sprite_ext: translate to (x, y), rotate by rot about -z,
        // then scale.
        Engine.EN.gl.glRotatef((float) rot, 0, 0, -1);
        Engine.EN.gl.glScalef((float) xscale, (float) yscale, 1);

        Text cached = textCache.get(font);
        if (cached == null) {
            // Initial capacity is 32 characters, or the length of the first text drawn with this
            // font if that is longer.
            cached = new Text(Engine.EN.gl, font, Math.max(32, text.length()), BufferUsage.DYNAMIC_DRAW);
            textCache.put(font, cached);
        }

        // halign and valign are halved into alignment fractions: fa_center gives 0.5 and fa_right
        // gives 1. draw_set_font must have been called, since font is used directly.
        font.build(Engine.EN.gl, cached, text, sep, w, halign / 2.f, valign / 2.f);
        // The text is tinted with the current draw colour and alpha.
        applyDrawColor();
        cached.render(Engine.EN.gl);

        Engine.EN.gl.glPopMatrix();
    }

/*
################################################
AUDIO
################################################
*/

    public static void sound_global_volume(double amt) {
        // amt goes through Sound.linearize before it is applied as the global volume.
        Sound.globalVolume(Sound.linearize(amt));
    }

    public static void sound_pan(String sound, double pan) {
        // Each sound function looks the sound up by name through Sound.get on every call.
        Sound.get(sound).pan((float) pan);
    }

    public static void sound_play(String sound) {
        Sound.get(sound).play();
    }

    public static void sound_stop(String sound) {
        Sound.get(sound).stop();
    }

    public static boolean sound_isplaying(String sound) {
        return Sound.get(sound).isplaying();
    }

/*
################################################
INPUT
################################################
*/

    public static boolean keyboard_check_direct(VK keycode) {
        return Engine.EN.in.checkKeyDirect(keycode);
    }

    public static boolean keyboard_check_pressed(VK keycode) {
        return Engine.EN.in.isKeyPressing(keycode);
    }

    /**
     * Scratch arrays reused by mouse_x and mouse_y.
     */
    protected static int[] viewportSize = new int[2];
    protected static float[] view = new float[4];

    public static double mouse_x() {
        double x = Engine.EN.in.getMouseX();
        Room.CURRENT.getViewportSize(viewportSize, 0);
        // Fills view with the letterboxed area inside the surface. The code below uses entry 0 as
        // its left edge and entry 2 as its width.
        Letterbox.getViewport(view, 0, Engine.EN.getSurfaceWidth(), Engine.EN.getSurfaceHeight(), viewportSize[0], viewportSize[1]);
        // Converts to a fraction across the letterboxed area: x 400 with view[0] = 100 and view[2]
        // = 600 gives 0.5.
        x = (x - view[0]) / (double) view[2];

        int xport;
        int xview;
        int wview;
        // With views enabled, maps through the current view's port and view values. Without views,
        // the whole room width is the span.
        if (Room.CURRENT.info.viewsEnabled) {
            Room.ViewData view = Room.CURRENT.views[Room.CURRENT.getViewIndex()];
            xport = view.xport;
            xview = view.xview;
            wview = view.wview;
        } else {
            xport = 0;
            xview = 0;
            wview = Room.CURRENT.info.width;
        }

        // Without views this is the fraction times the room width: 0.5 in a 640-wide room gives
        // 320.
        return xview + (x - xport) * wview;
    }

    public static double mouse_y() {
        double y = Engine.EN.in.getMouseY();
        Room.CURRENT.getViewportSize(viewportSize, 0);
        Letterbox.getViewport(view, 0, Engine.EN.getSurfaceWidth(), Engine.EN.getSurfaceHeight(), viewportSize[0], viewportSize[1]);
        // Same steps as mouse_x, using entries 1 and 3 and the room height.
        y = (y - view[1]) / (double) view[3];

        int yport;
        int yview;
        int hview;
        if (Room.CURRENT.info.viewsEnabled) {
            Room.ViewData view = Room.CURRENT.views[Room.CURRENT.getViewIndex()];
            yport = view.yport;
            yview = view.yview;
            hview = view.hview;
        } else {
            yport = 0;
            yview = 0;
            hview = Room.CURRENT.info.height;
        }

        return yview + (y - yport) * hview;
    }

/*
################################################
SAVE
################################################
*/

    public static class Ini implements AutoCloseable {

        /**
         * Writes at most six decimals with no trailing zeros, and '.' as the separator whatever
         * the device locale: 2.0 becomes "2" and 0.1234567 becomes "0.123457".
         */
        protected static final DecimalFormat FMT = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        /**
         * Lowercases section and key names with a fixed locale, so lookups ignore case and do not
         * depend on the device's locale.
         */
        public static String key(String sec) {
            return sec.toLowerCase(Locale.ENGLISH);
        }

        public FILE file;
        /**
         * Set by write_real, or by ini_open when the file is missing. close writes the file only
         * while this is true.
         */
        public boolean modified;
        /**
         * Maps section name to a key/value map, both kept in insertion order. The null section
         * holds entries that come before the first header.
         */
        public LinkedHashMap<String, LinkedHashMap<String, String>> table = new LinkedHashMap<>();

        public double read_real(String sec, String key, double def) {
            // A missing section, a missing key or an unparsable number yields def.
            LinkedHashMap<String, String> inner = table.get(key(sec));
            if (inner == null) return def;
            String ival = inner.get(key(key));
            if (ival == null) return def;
            try {
                return Double.parseDouble(ival);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public <E> E read_enum(String sec, String key, E[] arr, E def) {
            LinkedHashMap<String, String> inner = table.get(key(sec));
            if (inner == null) return def;
            String ival = inner.get(key(key));
            if (ival == null) return def;
            try {
                // The stored value is an index into arr: "2" with a three-element arr returns
                // arr[2], while "3" or "-1" returns def.
                int idx = Integer.parseInt(ival);
                if (idx < 0) return def;
                if (idx >= arr.length) return def;
                return arr[idx];
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public <E> E read_enum(String sec, String key, Map<Integer, E> map, E def) {
            LinkedHashMap<String, String> inner = table.get(key(sec));
            if (inner == null) return def;
            String ival = inner.get(key(key));
            if (ival == null) return def;
            try {
                int idx = Integer.parseInt(ival);
                // The stored integer is a map key. An absent key yields def, as does a key mapped
                // to null.
                E obj = map.get(idx);
                if (obj == null) return def;
                return obj;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public void write_real(String sec, String key, double value) {
            // Creates the section on its first write. Values are stored as formatted text, so a
            // later read parses FMT's output.
            sec = key(sec);
            LinkedHashMap<String, String> inner = table.get(sec);
            if (inner == null) {
                inner = new LinkedHashMap<String, String>();
                table.put(sec, inner);
            }
            inner.put(key(key), FMT.format(value));
            modified = true;
        }

        @Override
        public void close() throws IOException {
            // Nothing is written unless something changed, so closing a file that was only read
            // leaves it untouched.
            if (!modified) return;
            try (OutputStreamWriter os = new OutputStreamWriter(file.write())) {
                for (Map.Entry<String, LinkedHashMap<String, String>> sec : table.entrySet()) {
                    // When the Ini came from ini_open, the null section is first and is written
                    // without a header.
                    if (sec.getKey() != null) {
                        os.append('[');
                        os.append(sec.getKey());
                        os.append(']');
                        os.append('\n');
                    }
                    for (Map.Entry<String, String> var : sec.getValue().entrySet()) {
                        os.append(var.getKey());
                        os.append('=');
                        os.append(var.getValue());
                        os.append('\n');
                    }
                }
            }
            // Cleared only after the writer closes without an exception, so a failed write leaves
            // modified set.
            modified = false;
        }
    }

    /**
     * Reads a file into an Ini. Use the result in try-with-resources so that close saves any
     * changes.
     */
    public static Ini ini_open(String file) throws IOException {
        Ini ini = new Ini();
        ini.file = file(file, true);
        // Parent folders are created up front so that close can write later even if the folder did
        // not exist.
        ini.file.getParentFile().mkdirs();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ini.file.read()))) {
            LinkedHashMap<String, String> inner = new LinkedHashMap<>();
            // Entries before any [section] line go under the null key.
            ini.table.put(null, inner);
            while (true) {
                String rawLine = reader.readLine();
                if (rawLine == null) break; // end of file
                String line = rawLine.trim();
                // Lines are trimmed first, so indented comments and headers are still recognised.
                if (line.startsWith(";")) continue; // comment
                // A header starts a new map. A repeated header replaces the earlier section's map
                // and drops its entries.
                if (line.startsWith("[") && line.endsWith("]")) {
                    String secName = line.substring(1, line.length() - 1);
                    secName = Ini.key(secName);
                    inner = new LinkedHashMap<>();
                    ini.table.put(secName, inner);
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq == -1) continue; // lines without '=' are skipped

                // Splits at the first '=', so values may contain '=': "a = b=c" gives key "a" and
                // value "b=c". A later duplicate of a key overwrites the earlier one.
                String var = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();

                var = Ini.key(var);
                inner.put(var, value);
            }
        } catch (FileNotFoundException e) {
            // A missing file is not an error: the Ini starts with only the empty null section and
            // is marked modified, so close creates the file.
            ini.modified = true;
        }

        return ini;
    }

    public static PrintWriter file_text_open_write(String file) throws FileNotFoundException {
        // Opens an internal file for writing; the caller must close the writer.
        return new PrintWriter(file(file, true).write());
    }

    public static BufferedReader file_text_open_read(String file) throws FileNotFoundException {
        return new BufferedReader(new InputStreamReader(file(file, true).read()));
    }

    public static FILE file(String file, boolean internal) {
        // internal selects an FNAME; otherwise the name is wrapped as an ASSET.
        if (internal) return new FNAME(file);
        else return new ASSET(file);
    }

    public static boolean file_exists(String file, boolean internal) {
        return file(file, internal).isFile();
    }

    public static boolean file_delete(String file) {
        return file(file, true).delete();
    }

/*
################################################
ROOM
################################################
*/

    public static void window_set_fullscreen(boolean fullscreen) {

    }

    public static String room() {
        return Room.CURRENT.info.name;
    }

    public static int room_width() {
        return Room.CURRENT.info.width;
    }

    public static int room_height() {
        return Room.CURRENT.info.height;
    }

    public static void room_goto(String room) throws ActivityChangeException {
        // Room changes are signalled by throwing: the exception carries the target RoomData up the
        // call stack, so code after this call does not run.
        throw new ActivityChangeException(ActivityChangeType.ROOM_CHANGE, RoomData.get(room));
    }

    public static void room_goto_next() throws ActivityChangeException {
        // The next room is the entry after the current room's index in RoomData.list.
        throw new ActivityChangeException(ActivityChangeType.ROOM_CHANGE, RoomData.list.get(Room.CURRENT.index + 1));
    }

    public static void room_set_caption(String caption) {
        Room.CURRENT.setCaption(caption);
    }

    public static boolean screen_save_part(String fname, int x0, int y0, int wd, int ht) {
        FILE f = file(fname, true);
        // Creates parent folders so PNGIO.save can write to a new path.
        f.getParentFile().mkdirs();

        IImage img = Engine.EN.fbm.screenshot(x0, y0, wd, ht);

        try {
            // An IOException is printed and reported as false; other exceptions propagate.
            PNGIO.save(f, img);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean screen_save(String fname) {
        // Captures the whole current framebuffer.
        return screen_save_part(fname, 0, 0, Engine.EN.fbm.getCurrentWidth(), Engine.EN.fbm.getCurrentHeight());
    }

/*
################################################
GAME
################################################
*/

    public static void game_end() {
        // Ends the game the same way room_goto changes rooms, by throwing, with a null activity
        // argument.
        throw new ActivityChangeException(ActivityChangeType.GAME_END, (Activity) null);
    }

/*
################################################
TIME
################################################
*/

    public static double fps() {
        return Engine.EN.getFPS();
    }

}

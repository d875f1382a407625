/*
 * Loads room definitions from a directory tree into a static registry and can write a room back
 * out. readDir walks nested toc.txt files, and readRoom builds each room from two files: a text
 * key:value header (.ey) and a little-endian binary body (.rmg). The binary body holds the
 * creation code, then counted sections of backgrounds, views, instances and tiles. Each parsed
 * room is appended to the static list and keyed by name in the static map. writeRoom emits both
 * files in exactly the field order readRoom consumes, so the two must change together.
 * mangleCreationCodes works on rooms already in list and rewrites instance creation code into
 * per-room identifiers checked against CCHandled annotations.
 */
package owg.lgm.room;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;

import owg.lgm.ResourceException;
import owg.lgm.plaf.Engine;
import owg.lgm.util.FILE;
import owg.util.fileextensions.FileExtensions;

public class RoomData {
    /**
     * All loaded rooms in load order; a room's index field equals its position here.
     */
    public static ArrayList<RoomData> list;
    /**
     * Rooms keyed by name; a later room with the same name replaces the earlier map entry, while
     * both stay in list.
     */
    public static HashMap<String, RoomData> map;

    static {
        list = new ArrayList<>();
        map = new HashMap<>();
    }

    public int index;
    public RoomInfo info;
    public ViewInfo[] views;
    public BackgroundInfo[] backgrounds;
    public InstanceInfo[] instances;
    public TileInfo[] tiles;
    public String creationCode;
    public FILE dir;

    /**
     * Unlike a plain map lookup, an unknown name throws NoSuchElementException carrying the name
     * instead of returning null.
     */
    public static RoomData get(String key) {
        RoomData r = map.get(key);
        if(r == null)
            throw new NoSuchElementException(key);
        return r;
    }

    /**
     * Returns false without reading anything when dir has no toc.txt, which is how a toc line is
     * told apart from a room name. Each toc line is first tried as a subdirectory, and only if
     * that has no toc is it loaded as a room from this dir. Example: a line "forest" calls
     * readDir(dir/forest); if dir/forest/toc.txt is absent, readRoom(dir, "forest") reads
     * forest.ey and forest.rmg.
     */
    public static boolean readDir(FILE dir) {
        // fname is reused for each toc line, so the error message names the entry being read when
        // the failure happened.
        String fname = "toc.txt";
        FILE toc = dir.getChild(fname);
        if(toc.isFile()) {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(toc.read()));
                try {
                    //each line is either a subdirectory with its own toc or a room name
                    while((fname = r.readLine()) != null)
                        if(!readDir(dir.getChild(fname)))
                            readRoom(dir, fname);
                } finally {
                    r.close();
                }
            } catch(IOException e) {
                // Only IOException, including EOFException from truncated .rmg data, is wrapped
                // here; a NumberFormatException from a bad number in the .ey header passes through
                // unchanged.
                throw new ResourceException("Error reading rooms at: "+dir+"/"+fname, e);
            }
            return true;
        }
        return false;
    }

    /**
     * Parses name.ey, then name.rmg, and registers the room only after both succeed, so a failure
     * leaves list and map unchanged.
     */
    protected static void readRoom(FILE dir, String name) throws IOException {
        FILE ey = dir.getChild(name+".ey");
        RoomData r = new RoomData();
        // Kept so that writeRoom writes back into the same directory.
        r.dir = dir;

        //read
        BufferedReader eyr = new BufferedReader(new InputStreamReader(ey.read()));
        try {
            RoomInfo i;
            r.info = i = new RoomInfo();
            // The room name comes from the file name, not from the Data line.
            i.name = name;
            String line;
            while((line = eyr.readLine()) != null) {
                // Lines without a colon are skipped, and the split is at the first colon so values
                // may contain colons: "CAPTION: Level 1: Start" gives key "CAPTION" and value
                // "Level 1: Start".
                int ioc = line.indexOf(':');
                if(ioc == -1) continue;
                String k = line.substring(0, ioc).trim();
                String v = line.substring(ioc + 1).trim();
                switch(k) {
                // Unknown keys are ignored; keys that never appear leave Java defaults (null
                // caption, 0, false).
                default: break;
                case "Data": {
                    // Data names the .rmg file; a mismatch only warns, and the binary data is
                    // still read from name.rmg.
                    v = FileExtensions.stripFileExtension(v);
                    if(!v.equals(name))
                        System.err.println("Declared name "+v+" does not match file name "+name);
                    break;
                }
                case "CAPTION": i.caption = v; break;
                case "WIDTH": i.width = Integer.parseInt(v); break;
                case "HEIGHT": i.height = Integer.parseInt(v); break;
                case "SPEED": i.fps = Integer.parseInt(v); break;
                case "PERSISTENT": i.persistent = Boolean.parseBoolean(v); break;
                case "BACKGROUND_COLOR": {
                    if(!v.startsWith("0x") && !v.startsWith("0X"))
                        throw new IOException("Expected hex string starting with 0x, at: "+line);
                    // Example: "0xFF00FF" parses "FF00FF" in base 16 to 16711935; parseUnsignedInt
                    // also accepts "FFFFFFFF", which becomes -1.
                    i.backgroundColor = Integer.parseUnsignedInt(v.substring(2), 16);
                    break;
                }
                case "DRAW_BACKGROUND_COLOR": i.drawBackgroundColor = Boolean.parseBoolean(v); break;
                case "VIEWS_ENABLED": i.viewsEnabled = Boolean.parseBoolean(v); break;
                }
            }
        } finally {
            eyr.close();
        }

        //rmg
        InputStream rmg = dir.getChild(name+".rmg").read();
        try {
            // One 8-byte little-endian scratch buffer is shared by all read helpers; each helper
            // rewinds it so the next value starts at position 0.
            ByteBuffer bb = ByteBuffer.allocate(8);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            //creation code
            r.creationCode = readString(rmg, bb, StandardCharsets.UTF_8);
            //backgrounds
            BackgroundInfo[] binfos = r.backgrounds = new BackgroundInfo[readInt4(rmg, bb)];
            for(int i = 0; i < binfos.length; i++) {
                // alpha is not stored in the file, so every loaded background keeps its default.
                BackgroundInfo bi = binfos[i] = new BackgroundInfo();
                bi.visible = readBoolean4(rmg, bb);
                bi.foreground = readBoolean4(rmg, bb);
                // Resource names are decoded as ISO-8859-1 (one byte per character), while code
                // strings use UTF-8.
                bi.backgroundName = readString(rmg, bb, StandardCharsets.ISO_8859_1);
                bi.x = readInt4(rmg, bb);
                bi.y = readInt4(rmg, bb);
                bi.tileX = readBoolean4(rmg, bb);
                bi.tileY = readBoolean4(rmg, bb);
                bi.hspeed = readInt4(rmg, bb);
                bi.vspeed = readInt4(rmg, bb);
                bi.stretch = readBoolean4(rmg, bb);
            }
            //views
            ViewInfo[] vinfos = r.views = new ViewInfo[readInt4(rmg, bb)];
            for(int i = 0; i < vinfos.length; i++) {
                ViewInfo vi = vinfos[i] = new ViewInfo();
                vi.visible = readBoolean4(rmg, bb);
                vi.xview = readInt4(rmg, bb);
                vi.yview = readInt4(rmg, bb);
                vi.wview = readInt4(rmg, bb);
                vi.hview = readInt4(rmg, bb);
                vi.xport = readInt4(rmg, bb);
                vi.yport = readInt4(rmg, bb);
                vi.wport = readInt4(rmg, bb);
                vi.hport = readInt4(rmg, bb);
                vi.hborder = readInt4(rmg, bb);
                vi.vborder = readInt4(rmg, bb);
                vi.hspeed = readInt4(rmg, bb);
                vi.vspeed = readInt4(rmg, bb);
                vi.objectName = readString(rmg, bb, StandardCharsets.ISO_8859_1);
            }
            //instances
            InstanceInfo[] ininfos = r.instances = new InstanceInfo[readInt4(rmg, bb)];
            for(int i = 0; i < ininfos.length; i++) {
                InstanceInfo ii = ininfos[i] = new InstanceInfo();
                ii.x = readInt4(rmg, bb);
                ii.y = readInt4(rmg, bb);
                ii.xscale = readDouble8(rmg, bb);
                ii.yscale = readDouble8(rmg, bb);
                ii.color = readInt4(rmg, bb);
                ii.angle = readDouble8(rmg, bb);
                // The object name is later used by mangleCreationCodes to find the object's class.
                ii.object = readString(rmg, bb, StandardCharsets.ISO_8859_1);
                ii.id = readInt4(rmg, bb);
                ii.creationCode = readString(rmg, bb, StandardCharsets.UTF_8);
                ii.locked = readBoolean4(rmg, bb);
            }
            //tiles
            TileInfo[] tinfos = r.tiles = new TileInfo[readInt4(rmg, bb)];
            for(int i = 0; i < tinfos.length; i++) {
                TileInfo ti = tinfos[i] = new TileInfo();
                ti.x = readInt4(rmg, bb);
                ti.y = readInt4(rmg, bb);
                ti.backgroundName = readString(rmg, bb, StandardCharsets.ISO_8859_1);
                ti.backgroundX = readInt4(rmg, bb);
                ti.backgroundY = readInt4(rmg, bb);
                ti.backgroundW = readInt4(rmg, bb);
                ti.backgroundH = readInt4(rmg, bb);
                ti.depth = readInt4(rmg, bb);
                ti.id = readInt4(rmg, bb);
                ti.locked = readBoolean4(rmg, bb);
            }
        } finally {
            if(rmg != null)
                rmg.close();
        }

        // Registration happens last; index is set before the add, so it equals the room's position
        // in list.
        r.index = list.size();
        list.add(r);
        map.put(r.info.name, r);
    }

    /**
     * Reads a 4-byte little-endian byte count, then that many bytes. Example: bytes 03 00 00 00 61
     * 62 63 give "abc"; a count of 0 gives an empty string.
     */
    protected static String readString(InputStream rmg, ByteBuffer bb, Charset encoding) throws IOException {
        int len = readInt4(rmg, bb);
        byte[] buf = new byte[len];
        readFully(rmg, buf, 0, len);
        return new String(buf, encoding);
    }

    /**
     * Fills the buffer's backing array directly, so getInt reads those 4 bytes from position 0;
     * the rewind undoes getInt's advance. Example: bytes 01 02 00 00 give 0x0201 = 513.
     */
    protected static int readInt4(InputStream rmg, ByteBuffer bb) throws IOException {
        readFully(rmg, bb.array(), 0, 4);
        int ret = bb.getInt();
        bb.rewind();
        return ret;
    }

    protected static double readDouble8(InputStream rmg, ByteBuffer bb) throws IOException {
        // Same scheme as readInt4, but over the full 8 bytes of the buffer.
        readFully(rmg, bb.array(), 0, 8);
        double ret = bb.getDouble();
        bb.rewind();
        return ret;
    }

    protected static boolean readBoolean4(InputStream rmg, ByteBuffer bb) throws IOException {
        readFully(rmg, bb.array(), 0, 4);
        int val = bb.getInt();
        bb.rewind();
        // Any nonzero 4-byte value counts as true, not just 1.
        return val != 0;
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked. Hitting end of stream
     * throws with the count read so far; offset only shifts where bytes land in arr.
     */
    protected static void readFully(InputStream rmg, byte[] arr, int offset, int len) throws IOException {
        int ptr = 0;
        while(ptr < len) {
            int rem = len - ptr;
            int read = rmg.read(arr, offset + ptr, rem);
            if(read == -1)
                throw new EOFException("Reached the end of the stream before "+len+" bytes could be read(only got "+ptr+")");
            ptr += read;
        }
    }

    /**
     * Header fields parsed from the .ey text file.
     */
    public static class RoomInfo {
        public String name;
        public String caption;
        public int width, height;
        public int fps;
        public boolean persistent;
        public int backgroundColor;
        public boolean drawBackgroundColor;
        public boolean viewsEnabled;
    }

    public static class ViewInfo {
        public boolean visible;
        public int xview, yview, wview, hview;
        public int xport, yport, wport, hport;
        public int hborder, vborder, hspeed, vspeed;
        /**
         * Written and read as an ISO-8859-1 string at the end of each view record.
         */
        protected String objectName;

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }
    }

    public static class BackgroundInfo {
        public boolean visible;
        public boolean foreground;
        protected String backgroundName;
        public int x, y;
        public boolean tileX;
        public boolean tileY;
        public int hspeed;
        public int vspeed;
        public boolean stretch;
        /**
         * Not part of either file, so it is always 1 after loading and is never saved.
         */
        public double alpha = 1;

        public String getBackgroundName() {
            return backgroundName;
        }

        public void setBackgroundName(String backgroundName) {
            this.backgroundName = backgroundName;
        }
    }

    public static class InstanceInfo {
        /**
         * Holds the raw code after loading; mangleCreationCodes replaces non-empty code with a
         * room-name#n identifier.
         */
        public String creationCode;
        public int x, y;
        public String object;
        public int id;
        public boolean locked;
        public double xscale, yscale, angle;
        public int color;
    }

    public static class TileInfo {
        protected String backgroundName;
        public int x, y;
        public int backgroundX, backgroundY, backgroundW, backgroundH;
        public int depth;
        public int id;
        public boolean locked;
        /**
         * Not part of either file, so loaded tiles are always visible and the flag is never saved.
         */
        public boolean visible = true;

        public String getBackgroundName() {
            return backgroundName;
        }

        public void setBackgroundName(String backgroundName) {
            this.backgroundName = backgroundName;
        }
    }

    /**
     * Instances with non-empty code are numbered per room from 1 in array order. Example: room
     * "r1" with codes "", "x=1", "y=2" gets "r1#1" for the second instance and "r1#2" for the
     * third. Empty code is left unchanged and does not use up a number.
     */
    public static void mangleCreationCodes() {
        for(int ri = 0; ri < list.size(); ri++) {
            RoomData r = list.get(ri);
            int ccId = 0;
            for(int ii = 0; ii < r.instances.length; ii++) {
                String creationCode = r.instances[ii].creationCode;
                if(!creationCode.isEmpty()) {
                    ccId++;
                    r.instances[ii].creationCode = r.info.name+"#"+ccId;

                    //make sure the object handles this code
                    Class<?> clazz = Engine.EN.gameConfig.objects.get(r.instances[ii].object);
                    boolean handled = false;
                    if(clazz != null) {
                        CCHandled annotation = clazz.getAnnotation(CCHandled.class);
                        if(annotation != null) {
                            // The new identifier must appear among the annotation's values; an
                            // object class without CCHandled always warns.
                            for(String id : annotation.value()) {
                                if(id.equals(r.instances[ii].creationCode)) {
                                    handled = true;
                                    break;
                                }
                            }
                        }
                        if(!handled) {
                            System.err.println("Warning: Unhandled creation code for "+r.instances[ii].object+", ccId=\""+r.instances[ii].creationCode+"\"");
                            // Prints the original code text, since the field now holds only the
                            // identifier.
                            System.err.println(creationCode);
                        }
                    }
                }
            }
        }
    }

    //writing
    
    public void writeRoom() throws IOException {
        // Writes the .ey header first, then the .rmg body. dir, info and all four arrays must be
        // set, and every string field must be non-null, because writeString calls getBytes on it.
        FILE ey = dir.getChild(info.name+".ey");
        String rmg = info.name+".rmg";

        //write info
        {
            PrintWriter pw = new PrintWriter(ey.write());
            try {
                // Stores the .rmg file name with its extension; readRoom strips the extension
                // before comparing it with the room name.
                pw.println("Data:"+rmg);
                pw.println("CAPTION:"+info.caption);
                pw.println("WIDTH:"+info.width);
                pw.println("HEIGHT:"+info.height);
                pw.println("SPEED:"+info.fps);
                pw.println("PERSISTENT:"+info.persistent);
                // toHexString gives lowercase hex with no leading zeros, e.g. 255 becomes "0xff".
                // A negative color such as -1 becomes "0xffffffff", which readRoom's unsigned
                // parse restores to -1.
                pw.println("BACKGROUND_COLOR:0x"+Integer.toHexString(info.backgroundColor));
                pw.println("DRAW_BACKGROUND_COLOR:"+info.drawBackgroundColor);
                pw.println("VIEWS_ENABLED:"+info.viewsEnabled);
            } finally {
                pw.close();
            }
        }

        //binary data
        OutputStream rmgOS = dir.getChild(rmg).write();
        try {
            // Same scratch-buffer scheme as readRoom; field order below mirrors it record by
            // record.
            ByteBuffer bb = ByteBuffer.allocate(8);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            //creation code
            writeString(rmgOS, bb, creationCode, StandardCharsets.UTF_8);
            //backgrounds
            writeInt4(rmgOS, bb, backgrounds.length);
            for(int i = 0; i < backgrounds.length; i++) {
                BackgroundInfo bi = backgrounds[i];
                writeBoolean4(rmgOS, bb, bi.visible);
                writeBoolean4(rmgOS, bb, bi.foreground);
                writeString(rmgOS, bb, bi.backgroundName, StandardCharsets.ISO_8859_1);
                writeInt4(rmgOS, bb, bi.x);
                writeInt4(rmgOS, bb, bi.y);
                writeBoolean4(rmgOS, bb, bi.tileX);
                writeBoolean4(rmgOS, bb, bi.tileY);
                writeInt4(rmgOS, bb, bi.hspeed);
                writeInt4(rmgOS, bb, bi.vspeed);
                writeBoolean4(rmgOS, bb, bi.stretch);
            }
            //views
            writeInt4(rmgOS, bb, views.length);
            for(int i = 0; i < views.length; i++) {
                ViewInfo vi = views[i];
                writeBoolean4(rmgOS, bb, vi.visible);
                writeInt4(rmgOS, bb, vi.xview);
                writeInt4(rmgOS, bb, vi.yview);
                writeInt4(rmgOS, bb, vi.wview);
                writeInt4(rmgOS, bb, vi.hview);
                writeInt4(rmgOS, bb, vi.xport);
                writeInt4(rmgOS, bb, vi.yport);
                writeInt4(rmgOS, bb, vi.wport);
                writeInt4(rmgOS, bb, vi.hport);
                writeInt4(rmgOS, bb, vi.hborder);
                writeInt4(rmgOS, bb, vi.vborder);
                writeInt4(rmgOS, bb, vi.hspeed);
                writeInt4(rmgOS, bb, vi.vspeed);
                writeString(rmgOS, bb, vi.objectName, StandardCharsets.ISO_8859_1);
            }
            //instances
            writeInt4(rmgOS, bb, instances.length);
            for(int i = 0; i < instances.length; i++) {
                InstanceInfo ii = instances[i];
                writeInt4(rmgOS, bb, ii.x);
                writeInt4(rmgOS, bb, ii.y);
                writeDouble8(rmgOS, bb, ii.xscale);
                writeDouble8(rmgOS, bb, ii.yscale);
                writeInt4(rmgOS, bb, ii.color);
                writeDouble8(rmgOS, bb, ii.angle);
                writeString(rmgOS, bb, ii.object, StandardCharsets.ISO_8859_1);
                writeInt4(rmgOS, bb, ii.id);
                writeString(rmgOS, bb, ii.creationCode, StandardCharsets.UTF_8);
                writeBoolean4(rmgOS, bb, ii.locked);
            }
            //tiles
            writeInt4(rmgOS, bb, tiles.length);
            for(int i = 0; i < tiles.length; i++) {
                TileInfo ti = tiles[i];
                writeInt4(rmgOS, bb, ti.x);
                writeInt4(rmgOS, bb, ti.y);
                writeString(rmgOS, bb, ti.backgroundName, StandardCharsets.ISO_8859_1);
                writeInt4(rmgOS, bb, ti.backgroundX);
                writeInt4(rmgOS, bb, ti.backgroundY);
                writeInt4(rmgOS, bb, ti.backgroundW);
                writeInt4(rmgOS, bb, ti.backgroundH);
                writeInt4(rmgOS, bb, ti.depth);
                writeInt4(rmgOS, bb, ti.id);
                writeBoolean4(rmgOS, bb, ti.locked);
            }
        } finally {
            if(rmgOS != null)
                rmgOS.close();
        }
    }

    /**
     * The prefix is the encoded byte count, not the character count; "é" in UTF-8 is written with
     * length 2. Under ISO-8859-1, getBytes replaces characters it cannot map with '?'.
     */
    protected static void writeString(OutputStream rmgOS, ByteBuffer bb, String str, Charset charset) throws IOException {
        byte[] arr = str.getBytes(charset);
        writeInt4(rmgOS, bb, arr.length);
        rmgOS.write(arr);
    }

    protected static void writeInt4(OutputStream rmgOS, ByteBuffer bb, int val) throws IOException {
        // putInt advances the position to 4; the rewind puts it back to 0 so the next put
        // overwrites from the start.
        bb.putInt(val);
        rmgOS.write(bb.array(), 0, 4);
        bb.rewind();
    }

    protected static void writeDouble8(OutputStream rmgOS, ByteBuffer bb, double val) throws IOException {
        bb.putDouble(val);
        rmgOS.write(bb.array(), 0, 8);
        bb.rewind();
    }

    protected static void writeBoolean4(OutputStream rmgOS, ByteBuffer bb, boolean val) throws IOException {
        // true is always written as 1, which readBoolean4 reads back as true.
        bb.putInt(val ? 1 : 0);
        rmgOS.write(bb.array(), 0, 4);
        bb.rewind();
    }

    @Override
    public String toString() {
        // Returns the room name, read from info.
        return info.name;
    }
}

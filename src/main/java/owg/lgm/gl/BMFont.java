/*
 * Parses a binary BMFont version 3 file from little-endian bytes into an Info block, a Common
 * block, page file names, glyph records and kerning pairs. The fields of each nested record are
 * numbered with Struct.N, and Struct.read fills them from the buffer. read walks the blocks in
 * stream order, and each block type may appear at most once. The pages block depends on the page
 * count from the common block, so the common block must come before it.
 */
package owg.lgm.gl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import owg.util.emptyarray.Empty;
import owg.util.struct.Struct;

public class BMFont {
	public static class Info {
		@Struct.N(0) public short fontSize;
		@Struct.N(1) public byte bitField;
		@Struct.N(2) public byte charSet;
		@Struct.N(3) public short stretchH;
		@Struct.N(4) public byte aa;
		@Struct.N(5) public byte paddingUp;
		@Struct.N(6) public byte paddingRight;
		@Struct.N(7) public byte paddingDown;
		@Struct.N(8) public byte paddingLeft;
		@Struct.N(9) public byte spacingHoriz;
		@Struct.N(10) public byte spacingVert;
		@Struct.N(11) public byte outline;
		@Struct.N(12) public byte[] fontName = Empty.BYTE_ARRAY;
	}
	public static class Common {
		@Struct.N(0) public short lineHeight;
		@Struct.N(1) public short base;
		@Struct.N(2) public short scaleW;
		@Struct.N(3) public short scaleH;
		@Struct.N(4) public short pages;
		@Struct.N(5) public byte bitField;
		@Struct.N(6) public byte alphaChnl;
		@Struct.N(7) public byte redChnl;
		@Struct.N(8) public byte greenChnl;
		@Struct.N(9) public byte blueChnl;
	}
	public static class Char {
		/**
		 * The layout is packed: 4 bytes for id, 7 shorts of 2 bytes each and 2 single bytes give
		 * 20.
		 */
		public final static int SIZE = 20;
		@Struct.N(0) public int id;
		@Struct.N(1) public short x;
		@Struct.N(2) public short y;
		@Struct.N(3) public short width;
		@Struct.N(4) public short height;
		@Struct.N(5) public short xoffset;
		@Struct.N(6) public short yoffset;
		@Struct.N(7) public short xadvance;
		@Struct.N(8) public byte page;
		@Struct.N(9) public byte chnl;
	}
	public static class KerningPair {
		/**
		 * Two 4-byte ints and one 2-byte short give 10.
		 */
		public final static int SIZE = 10;
		@Struct.N(0) public int first;
		@Struct.N(1) public int second;
		@Struct.N(2) public short amount;
	}
	
	public Info info;
	public Common common;
	public String[] pages;
	public Char[] chars;
	public KerningPair[] kerningPairs;
	
	public static BMFont read(byte[] bytes) throws IOException {
		// BMFont data is little-endian, so the wrapped buffer is switched from Java's default
		// big-endian order before parsing.
		return read(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
	}
	public static BMFont read(ByteBuffer data) throws IOException {
		int magic = data.getInt();
		// The int is read little-endian, so the low three bytes hold the "BMF" tag and the high
		// byte holds the version, which must be 3.
		if(magic != 0x0346_4D42)//"BMF" followed by version 3
			throw new IOException("Expected BMF3, got: " + Integer.toHexString(magic));
		BMFont font = new BMFont();
		//Each block: a one byte block type followed by the block size as an int
		while(data.hasRemaining()) {
			byte type = data.get();
			int size = data.getInt();
			
			switch(type) {
				case 1: {//info
					if(font.info != null)
						throw new IOException("Duplicate info block");
					font.info = new Info();
					// The name takes whatever the block holds past the fixed fields, and the fixed
					// fields sum to 14 bytes. A block of size 20 therefore gives a 6-byte name
					// with the null included. The size is taken while fontName is still the empty
					// array.
					font.info.fontName = new byte[size - Struct.sizeOf(font.info)];
					Struct.read(font.info, data);
					// When the block holds no name bytes, the array is empty, this index is -1 and
					// an ArrayIndexOutOfBoundsException is thrown.
					if(font.info.fontName[font.info.fontName.length-1] != 0)
						throw new IOException("Missing null terminator for font name");
					break;
				}
				case 2: {//common
					if(font.common != null)
						throw new IOException("Duplicate common block");
					font.common = new Common();
					if(size != Struct.sizeOf(font.common))
						throw new IOException("Bad common block size " + size + ", expected " + Struct.sizeOf(font.common));
					Struct.read(font.common, data);
					break;
				}
				case 3: {//pages
					if(font.pages != null)
						throw new IOException("Duplicate pages block");
					// If no common block has been read yet, font.common is null here. A page count
					// of zero makes the modulo throw ArithmeticException.
					if((size % font.common.pages) != 0)
						throw new IOException("Pages block size " + size + " is not a multiple of the page count " + font.common.pages);
					font.pages = new String[font.common.pages];
					// Each page name fills a slot of the same width. For example, a 22-byte block
					// with 2 pages gives 11-byte slots, and 10 characters are decoded from each
					// slot because the trailing null byte is dropped.
					int pageSize = size / font.common.pages;
					byte[] rawName = new byte[pageSize];
					for(int i = 0; i < font.common.pages; i++) {
						data.get(rawName);
						font.pages[i] = new String(rawName, 0, pageSize-1, StandardCharsets.UTF_8);
					}
					break;
				}
				case 4: {//chars
					if(font.chars != null)
						throw new IOException("Duplicate chars block");
					if((size % Char.SIZE) != 0)
						throw new IOException("Chars block size " + size + " is not a multiple of the char struct size " + Char.SIZE);
					// The glyph count is the block size divided by 20. A 100-byte block, for
					// example, holds 5 glyphs.
					font.chars = new Char[size / Char.SIZE];
					for(int i = 0; i < font.chars.length; i++) {
						font.chars[i] = new Char();
						Struct.read(font.chars[i], data);
					}
					break;
				}
				case 5: {//kerning pairs
					if(font.kerningPairs != null)
						throw new IOException("Duplicate kerning pairs block");
					if((size % KerningPair.SIZE) != 0)
						throw new IOException("Kerning pairs block size " + size + " is not a multiple of the kerning pair struct size " + KerningPair.SIZE);
					font.kerningPairs = new KerningPair[size / KerningPair.SIZE];
					for(int i = 0; i < font.kerningPairs.length; i++) {
						font.kerningPairs[i] = new KerningPair();
						Struct.read(font.kerningPairs[i], data);
					}
					break;
				}
				default:
					throw new IOException("Unknown block type: " + type);
			}
		}
		
		return font;
	}
}

/*
 * Turns a parsed BMFont into one texture per page plus lookup maps, and measures and lays out text
 * with them. findNextLine decides where each line breaks. getWidth, lineWidthImpl and build step a
 * cursor by kerning and then xadvance, and take the right edge of the last glyph as the width.
 * getHeightImpl counts the lines that findNextLine produces. build writes four x, y, u, v vertices
 * per glyph into a Text, and its triangle indices go to the index buffer of that glyph's page so
 * each page can be drawn with its own texture.
 */
package owg.lgm.gl;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.IImage;
import owg.util.observables.DisposableImpl;

public class BMFontRenderer extends DisposableImpl {
	public final BMFont font;
	public final Tex2D[] pages;
	/**
	 * Glyph records keyed by character code. Characters that are not in the map are skipped by
	 * every measuring and layout loop.
	 */
	public final HashMap<Integer, BMFont.Char> chars;
	/**
	 * Kerning is looked up as first character, then second character, giving the pixel adjustment.
	 */
	public final HashMap<Integer, HashMap<Integer, Short>> kern;
	public BMFontRenderer(GL11 gl, BMFont font, IImage[] images) {
		this.font = font;
		pages = new Tex2D[font.common.pages];
		for(int i = 0; i < pages.length; i++) {
			pages[i] = new Tex2D(gl, images[i].redToGrayscale(true), false, TexSampler.NEAREST_CLAMP);
			bindDisposal(pages[i]);
		}
		
		chars = new HashMap<>(font.chars.length+1);
		for(int i = 0; i < font.chars.length; i++) {
			BMFont.Char c = font.chars[i];
			chars.put(c.id, c);
		}
		
		if(font.kerningPairs != null) {
			kern = new HashMap<>(font.kerningPairs.length+1);
			for(int i = 0; i < font.kerningPairs.length; i++) {
				BMFont.KerningPair k = font.kerningPairs[i];
				HashMap<Integer, Short> second = kern.computeIfAbsent(k.first, first -> new HashMap<>(32));
				second.put(k.second, k.amount);
			}
		} else {
			// Using an empty map when the font has no kerning lets every lookup return null, with
			// no separate null check on kern.
			kern = new HashMap<>(1);
		}
	}
	
	/**
	 * A wrap of zero or less means lines break only at newlines. A line's width is the right edge
	 * of its last glyph, not its advance. For example, two glyphs of width 8 and advance 10 give
	 * 10 + 8 = 18.
	 */
	public int getWidth(CharSequence cs, int wrap) {
		if(wrap <= 0)
			wrap = Integer.MAX_VALUE;
		int wrapOff = findNextLine(cs, 0, wrap);
		int cursor = 0, lineWidth = 0, widest = 0;
		char prev = 0;
		
		for(int i = 0; i < cs.length(); i++) {
			char c = cs.charAt(i);
			// At each break found by findNextLine, the finished line competes for widest and the
			// cursor starts again. prev is reset so that no kerning carries across a line break.
			if(i == wrapOff) {
				wrapOff = findNextLine(cs, i, wrap);
				widest = Math.max(lineWidth, widest);
				lineWidth = 0;
				prev = 0;
				cursor = 0;
			}
			
			BMFont.Char data = chars.get((int)c);
			if(data != null) {
				HashMap<Integer, Short> kp = kern.get((int)prev);
				if(kp != null)
					cursor += kp.getOrDefault((int)c, (short)0);
				lineWidth = cursor + data.width;
				cursor += data.xadvance;
			}
			prev = c;
		}
		
		return Math.max(lineWidth, widest);
	}
	/**
	 * Measures the characters in [from, to) with the same rules as getWidth, without wrapping.
	 * build uses it to align each line.
	 */
	protected int lineWidthImpl(CharSequence cs, int from, int to) {
		int cursor = 0, furthest = 0;
		char prev = 0;
		
		
		for(int i = from; i < to; i++) {
			char c = cs.charAt(i);
			
			BMFont.Char data = chars.get((int)c);
			if(data != null) {
				HashMap<Integer, Short> kp = kern.get((int)prev);
				if(kp != null)
					cursor += kp.getOrDefault((int)c, (short)0);
				furthest = cursor + data.width;
				cursor += data.xadvance;
			}
			prev = c;
		}
		
		return furthest;
	}
	/**
	 * Returns the index where the line after from begins. A newline stays on the current line.
	 * Whitespace never forces a break. A glyph that would pass wrap breaks after the last
	 * whitespace seen, or otherwise before that glyph unless it starts the line.
	 */
	protected int findNextLine(CharSequence cs, int from, int wrap) {
		// lastwsp = 0 stands for "no whitespace seen", so whitespace at index 0 cannot serve as a
		// break point. Only whitespace that has a glyph in the font is recorded.
		int cursor = 0, lastwsp = 0;
		char prev = 0;
		for(int i = from; i < cs.length(); i++) {
			char c = cs.charAt(i);
			if(c == '\n')
				return i+1;
			BMFont.Char data = chars.get((int)c);
			if(data != null) {
				HashMap<Integer, Short> kp = kern.get((int)prev);
				if(kp != null)
					cursor += kp.getOrDefault((int)c, (short)0);
				if(Character.isWhitespace(c)) {
					lastwsp = i;
				} else if(cursor + data.width > wrap) {
					// Example with wrap 20 and glyphs of width 8 and advance 10: "abc" puts a at 0
					// (right edge 8) and b at 10 (right edge 18). Then c at 20 reaches 28, so the
					// method returns 2. from+1 guarantees that even a first glyph wider than wrap
					// moves the position forward, which keeps the callers' loops finite.
					return lastwsp > 0 ? lastwsp+1 : Math.max(i, from+1);
				}
				cursor += data.xadvance;
			}
			prev = c;
		}
		return cs.length();
	}
	public int getHeight(CharSequence cs, int lh, int wrap) {
		// A negative lh selects the font's own line height. lh = 0 is kept and gives a height of
		// 0.
		return getHeightImpl(cs, (lh<0)?font.common.lineHeight:lh, (wrap<=0)?Integer.MAX_VALUE:wrap);
	}
	protected int getHeightImpl(CharSequence cs, int lh, int wrap) {
		// A trailing newline adds no line. For "a\n", findNextLine returns 2, which equals the
		// length, so the result is one line.
		int lines = 1, pos = findNextLine(cs, 0, wrap);
		while(pos < cs.length()) {
			lines++;
			pos = findNextLine(cs, pos, wrap);
		}
		return lh*lines;
	}
	
	/**
	 * @param scaleX horizontal alignment of each line relative to the origin: 0 puts the line's left edge at the origin, 1 its right edge, 0.5 centers it.
	 * @param scaleY vertical alignment of the text block relative to the origin: 0 puts the top edge at the origin, 1 the bottom edge, 0.5 centers it.
	 */
	public Text build(GL11 gl, CharSequence cs, int lh, int wrap, float scaleX, float scaleY) {
		// The Text is sized to one glyph slot per character, because skipped characters can only
		// leave slots unused.
		Text text = new Text(gl, this, cs.length(), BufferUsage.STATIC_DRAW);
		build(gl, text, cs, lh, wrap, scaleX, scaleY);
		return text;
	}
	public void build(GL11 gl, Text text, CharSequence cs, int lh, int wrap, float scaleX, float scaleY) {
		if(wrap <= 0)
			wrap = Integer.MAX_VALUE;
		if(lh < 0)
			lh = font.common.lineHeight;
		// prepare must run before the text's verts and pageInds buffers are written, and finish
		// must run after the last glyph.
		text.prepare(cs.length());
		
		FloatBuffer verts = text.verts;
		ShortBuffer[] pageInds = text.pageInds;
		
		int vertInd = 0;
		int wsize = findNextLine(cs, 0, wrap);
		int hsize = getHeightImpl(cs, lh, wrap);
		int lwidth = lineWidthImpl(cs, 0, wsize);
		// Each line is shifted left by its own width times scaleX. For example, a width of 100 and
		// scaleX 0.5 put the origin at -50, which centers the line.
		int cursorX = -(int)(lwidth*scaleX);
		int cursorY = -(int)(hsize*scaleY);
		
		char prev = 0;
		for(int i = 0; i < cs.length(); i++) {
			char c = cs.charAt(i);
			// Lines go downward in y by lh. The next line's width is measured from its own range
			// so that each line is aligned on its own.
			if(i == wsize) {
				wsize = findNextLine(cs, wsize, wrap);
				lwidth = lineWidthImpl(cs, i, wsize);
				cursorX = -(int)(lwidth*scaleX);
				cursorY += lh;
				prev = 0;
			}
			BMFont.Char data = chars.get((int)c);
			if(data != null) {
				HashMap<Integer, Short> kp = kern.get((int)prev);
				if(kp != null)
					cursorX += kp.getOrDefault((int)c, (short)0);
				
				//Top-left
				int tlx = cursorX + data.xoffset;
				int tly = cursorY + data.yoffset;
				//Bottom-right
				int brx = tlx + data.width;
				int bry = tly + data.height;
				
				//Top-right
				int trx = cursorX + data.xoffset + data.width;
				int trry = cursorY + data.yoffset;
				int trrx = data.x + data.width;
				int trry2 = data.y;
				//Bottom-left
				int blx = cursorX + data.xoffset;
				int blry = cursorY + data.yoffset + data.height;
				int blrx = data.x;
				int blry2 = data.y + data.height;
				
				// Each vertex is 4 floats: position x, y, then texture u, v. Dividing by scaleW
				// and scaleH turns pixel coordinates on the page into the 0 to 1 range. The vertex
				// order is top-left, top-right, bottom-left, bottom-right.
				verts.put(tlx);
				verts.put(tly);
				verts.put((float)data.x/font.common.scaleW);
				verts.put((float)data.y/font.common.scaleH);
				
				verts.put(trx);
				verts.put(trry);
				verts.put((float)trrx/font.common.scaleW);
				verts.put((float)trry2/font.common.scaleH);
				
				verts.put(blx);
				verts.put(blry);
				verts.put((float)blrx/font.common.scaleW);
				verts.put((float)blry2/font.common.scaleH);
				
				verts.put(brx);
				verts.put(bry);
				verts.put((float)trrx/font.common.scaleW);
				verts.put((float)blry2/font.common.scaleH);
				
				//Two triangles: 1 0 2 and 1 2 3
				pageInds[data.page].put((short)(vertInd + 1));
				pageInds[data.page].put((short)(vertInd + 0));
				pageInds[data.page].put((short)(vertInd + 2));
				pageInds[data.page].put((short)(vertInd + 1));
				pageInds[data.page].put((short)(vertInd + 2));
				pageInds[data.page].put((short)(vertInd + 3));
				
				vertInd += 4;
				
				cursorX += data.xadvance;
				prev = c;
			}
		}
		
		text.finish();
	}
}

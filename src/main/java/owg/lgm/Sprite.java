/*
 * Turns PNG images and screen captures into sprites, stores them by name, and tests pairs of
 * transformed sprites for overlap. Frames are stacked top to bottom in one image: setImage copies
 * each frame's rows into its own Tex2D texture. Named sprites come from load, which reads settings
 * from the file name and registers the result. add and create_from_screen build unregistered
 * sprites. The bounding box and offset give the half-open local extents x0..x1 and y0..y1. touches
 * tests those extents first and falls back to per-pixel sampling only when either sprite is
 * precise.
 */
package owg.lgm;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexFormat;
import owg.lgm.gl.TexSampler;
import owg.lgm.plaf.PNGIO;
import owg.lgm.util.FILE;
import owg.lgm.util.FramebufferManager;
import owg.util.autoname.AutoName;
import owg.util.fileextensions.FileExtensions;
import owg.util.math.Clamp;
import owg.util.math.MinMax;
import owg.util.math.Modulo;
import owg.util.observables.DisposableImpl;

public class Sprite extends DisposableImpl
{
	public final String name;
	public int width;
	/**
	 * Height of one frame, which is the image height divided by the frame count.
	 */
	public int height;
	public int number;
	/**
	 * When true, pixel tests read texture bytes; when false, the whole bounding box counts as
	 * solid. setImage sets it to true for image types other than RGB and GRAY.
	 */
	public boolean precise;
	
	// for precise collision detection
	public Tex2D[] textures;
	protected TexFormat format;
	/**
	 * Byte stride of one pixel in the texture data; the pixel tests read the last of these bytes.
	 */
	protected int cc;
	
	// for non-precise collision detection
	protected int left;
	protected int right;
	protected int top;
	protected int bottom;
	protected int x0; // = left - xoffset
	protected int x1; // = right + 1 - xoffset
	protected int xOffset;
	protected int y0; // = top - yoffset
	protected int y1; // = bottom + 1 - yoffset
	protected int yOffset;
	
	protected boolean smooth;
	
	/**
	 * Maps names to sprites registered by load; sprites from add, create_from_screen and the
	 * constructor are never entered here.
	 */
	public static final HashMap<String, Sprite> registry = new HashMap<>();
	/**
	 * A null name gets a generated one from AutoName.
	 */
	protected Sprite(GL11 gl, String name, IImage image, int number, boolean smooth)
	{
		this.name = name == null ? AutoName.create(getClass()) : name;
		setImage(gl, image, number, smooth);
	}
	
	/**
	 * Files whose extension is not png are skipped silently. Trailing period-separated segments of
	 * the image name set the frame count, offset, bounding box and precise flag. For example,
	 * "ball.3.x4.q" gives name "ball", 3 frames, x offset 4, and keeps precise.
	 */
	public static void load(GL11 gl, FILE file) throws IOException
	{
		if(!"png".equals(FileExtensions.getFileExtension(file.getPath())))
		{
			return;
		}
		IImage image = PNGIO.load(file);
		int number = 1;
		int x = 0;
		int y = 0;
		int left = 0;
		int top = 0;
		int right = image.width-1;
		Integer bottom = null;
		boolean precise = false;
		// parse the period-separated segments of the name from the end, the name itself is what precedes the first period
		int tail = image.name.length();
		// The search starts at tail-2, so a period that is the last character is not treated as a
		// segment start.
		int head = image.name.lastIndexOf('.', tail-2);
		while(head != -1)
		{
			try
			{
				char mode = image.name.charAt(head+1);
				if(mode=='x')
				{
					x = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='y')
				{
					y = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='l')
				{
					left = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='t')
				{
					top = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='r')
				{
					right = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='b')
				{
					bottom = Integer.parseInt(image.name.substring(head+2, tail));
				}
				else if(mode=='q' && tail==head+2)
				{
					precise = true;
				}
				else
				{
					// A segment with no recognised letter is read as the frame count.
					number = Integer.parseInt(image.name.substring(head+1, tail));
				}
			}
			catch(NumberFormatException ex)
			{
				// do nothing
			}
			// A segment that fails to parse is ignored, but it is still cut from the sprite's
			// name.
			tail = head;
			head = image.name.lastIndexOf('.', head-1);
		}
		if(bottom == null)
		{
			// The default is the last row of one frame; for example, height 96 with 3 frames gives
			// 31.
			bottom = image.height / number - 1;
		}
		// Sprites loaded this way always use nearest sampling, because smooth is passed as false.
		Sprite sprite = new Sprite(gl, image.name.substring(0, tail), image, number, false);
		sprite.set_offset(x, y);
		sprite.set_bbox(left, top, right, bottom);
		// The precise value from the image type survives only when the name has a "q" segment;
		// otherwise it is forced off.
		if(!precise)
		{
			sprite.precise = false;
		}
		// On a duplicate name the newer sprite replaces the older one, which is disposed.
		Sprite old = registry.put(sprite.name, sprite);
		if(old != null)
		{
			System.err.println("Sprite name collision: " + sprite.name);
			old.dispose();
		}
		// The two-argument remove deletes the entry only while it still maps to this sprite, so
		// disposing a replaced sprite leaves its successor registered.
		sprite.addDisposeTask(()->registry.remove(sprite.name, sprite));
	}
	/**
	 * Returns null, after printing the stack trace, when the PNG cannot be read.
	 */
	public static Sprite add(GL11 gl, FILE file, int number, boolean precise, boolean smooth, int x, int y)
	{
		try
		{
			IImage image = PNGIO.load(file);
			Sprite sprite = new Sprite(gl, null, image, number, smooth);
			if(!precise)
			{
				sprite.precise = false;
			}
			sprite.set_offset(x, y);
			return sprite;
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Throws ResourceException rather than returning null for an unknown name.
	 */
	public static Sprite get(String name)
	{
		Sprite sprite = registry.get(name);
		if(sprite != null)
		{
			return sprite;
		}
		throw new ResourceException("No such sprite: " + name);
	}
	
	/**
	 * Recomputes the size, format and textures from the image. It does not reset left, top or the
	 * offsets.
	 */
	protected void setImage(GL11 gl, IImage image, int number, boolean smooth)
	{
		width = image.width;
		height = image.height / number;
		this.number = number;
		precise = image.type != IImage.Type.RGB && image.type != IImage.Type.GRAY;
		format = image.type.texFormat;
		cc = image.type.bytesPerComponent;
		// x1 and y1 hold raw right and bottom here until bboxUpdate runs; every caller in this
		// class calls set_offset right after, which recomputes them.
		right = x1 = width-1;
		bottom = y1 = height-1;
		textures = new Tex2D[number];
		for(int frame=0; frame<number; ++frame)
		{
			ByteBuffer data = ByteBuffer.allocateDirect(width * height * cc).order(ByteOrder.nativeOrder());
			// Frame f starts at f*width*height*cc. For example, width 32, frame height 32 and cc 4
			// put frame 2 at byte 8192. The flip then rewinds the buffer so Tex2D reads from its
			// start.
			data.put(image.data, frame*width*height*cc, width*height*cc);
			((Buffer) data).flip();
			textures[frame] = new Tex2D(gl, format, data, width, height, false, smooth ? TexSampler.LINEAR_REPEAT : TexSampler.NEAREST_REPEAT);
			bindDisposal(textures[frame]);
		}
	}
	public boolean replace(GL11 gl, FILE file, int number, boolean precise, boolean smooth, int x, int y)
	{
		try
		{
			IImage image = PNGIO.load(file);
			
			// The image is loaded before anything is disposed, so a failed read leaves the sprite
			// unchanged.
			for(int frame=0; frame<textures.length; ++frame)
			{
				textures[frame].dispose();
			}
			setImage(gl, image, number, smooth);
			
			if(!precise)
			{
				this.precise = false;
			}
			set_offset(x, y);
			return true;
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return false;
	}
	
	public void set_offset(int x, int y)
	{
		xOffset = x;
		yOffset = y;
		bboxUpdate();
	}
	public int get_xoffset()
	{
		return xOffset;
	}
	public int get_yoffset()
	{
		return yOffset;
	}
	
	public void set_bbox(int l, int t, int r, int b)
	{
		left = l;
		top = t;
		right = r;
		bottom = b;
		bboxUpdate();
	}
	public int get_bbox_left()
	{
		return left;
	}
	public int get_bbox_right()
	{
		return right;
	}
	public int get_bbox_top()
	{
		return top;
	}
	public int get_bbox_bottom()
	{
		return bottom;
	}
	public int getX0()
	{
		return x0;
	}
	public int getX1()
	{
		return x1;
	}
	public int getY0()
	{
		return y0;
	}
	public int getY1()
	{
		return y1;
	}
	
	/**
	 * The right and bottom edges become exclusive. For example, left 2, right 29 and xOffset 16
	 * give x0 -14 and x1 14.
	 */
	protected void bboxUpdate()
	{
		x0 = left - xOffset;
		x1 = right + 1 - xOffset;
		y0 = top - yOffset;
		y1 = bottom + 1 - yOffset;
	}
	
	/**
	 * Returns true when this sprite under obj1, shifted by (x1, y1), overlaps sprite2 under obj2
	 * at the given frame indices.
	 */
	public boolean touches(ObjectTransform obj1, double x1, double y1, double index1, Sprite sprite2, ObjectTransform obj2, double index2)
	{
		// find obj2 relative to obj1
		double dx = obj2.x - obj1.x - x1;
		double dy = obj2.y - obj1.y - y1;
		double x2 = obj1.c*dx - obj1.s*dy;
		double y2 = obj1.s*dx + obj1.c*dy;
		double cosine = obj2.c*obj1.c + obj2.s*obj1.s;
		double sine = obj2.c*obj1.s - obj2.s*obj1.c;
		// These are obj2's four local box corners, rotated by the angle difference and divided by
		// obj1's scale, so they are in this sprite's pixel frame.
		double x00 = (obj2.lx0*cosine + x2 - obj2.ly0*sine) / obj1.xScale;
		double y00 = (obj2.lx0*sine + y2 + obj2.ly0*cosine) / obj1.yScale;
		double x10 = (obj2.lx1*cosine + x2 - obj2.ly0*sine) / obj1.xScale;
		double y10 = (obj2.lx1*sine + y2 + obj2.ly0*cosine) / obj1.yScale;
		double x01 = (obj2.lx0*cosine + x2 - obj2.ly1*sine) / obj1.xScale;
		double y01 = (obj2.lx0*sine + y2 + obj2.ly1*cosine) / obj1.yScale;
		double x11 = (x2 + obj2.lx1*cosine - obj2.ly1*sine) / obj1.xScale;
		double y11 = (y2 + obj2.lx1*sine + obj2.ly1*cosine) / obj1.yScale;
		// The 0.5 inset means a box that only grazes the edge by less than half a pixel is not
		// counted.
		if(MinMax.min(x00, x10, x01, x11) > getX1()-.5 || MinMax.max(x00, x10, x01, x11) < getX0()+.5 || MinMax.min(y00, y10, y01, y11) > getY1()-.5 || MinMax.max(y00, y10, y01, y11) < getY0()+.5)
		{
			return false;
		}
		// Repeat, but inverse
		double x1_ = -dx;
		// This is (-dx, -dy) rotated into obj2's frame, which is the same test seen from sprite2's
		// side.
		double x2_ = obj2.c*x1_ + obj2.s*dy;
		double y2_ = x1_*obj2.s - obj2.c*dy;
		cosine = obj1.c*obj2.c + obj1.s*obj2.s;
		sine = obj1.c*obj2.s - obj1.s*obj2.c;
		double x00_ = (obj1.lx0*cosine + x2_ - obj1.ly0*sine) / obj2.xScale;
		double y00_ = (obj1.lx0*sine + y2_ + obj1.ly0*cosine) / obj2.yScale;
		double x10_ = (obj1.lx1*cosine + x2_ - obj1.ly0*sine) / obj2.xScale;
		double y10_ = (obj1.lx1*sine + y2_ + obj1.ly0*cosine) / obj2.yScale;
		double x01_ = (obj1.lx0*cosine + x2_ - obj1.ly1*sine) / obj2.xScale;
		double y01_ = (obj1.lx0*sine + y2_ + obj1.ly1*cosine) / obj2.yScale;
		double x11_ = (x2_ + obj1.lx1*cosine - obj1.ly1*sine) / obj2.xScale;
		double y11_ = (y2_ + obj1.lx1*sine + obj1.ly1*cosine) / obj2.yScale;
		if(MinMax.min(x00_, x10_, x01_, x11_) > sprite2.getX1()-.5 || MinMax.max(x00_, x10_, x01_, x11_) < sprite2.getX0()+.5 || MinMax.min(y00_, y10_, y01_, y11_) > sprite2.getY1()-.5 || MinMax.max(y00_, y10_, y01_, y11_) < sprite2.getY0()+.5)
		{
			return false;
		}
		// When both boxes overlap and neither sprite is precise, the box test decides.
		if(!precise && !sprite2.precise)
		{
			return true;
		}
		
		// Only integer rows inside both objects' vertical world extents are scanned.
		double top = Math.floor(Math.max(obj1.y0 + y1, obj2.y0));
		double bottom = Math.ceil(Math.min(obj1.y1 + y1, obj2.y1));
		// The frame index is truncated and wrapped by the frame count; for example, index 7.9 with
		// 3 frames selects frame 1.
		int iFrame = Modulo.mod((int)index1, number);
		int jFrame = Modulo.mod((int)index2, sprite2.number);
		for(double y=top; y<=bottom; ++y)
		{
			double lo_u, hi_u, lo_v, hi_v;
			// compute the line segment where this sprite hits this y-coordinate in absolute world coordinates
			lo_u = lo_v = Double.POSITIVE_INFINITY;
			hi_u = hi_v = Double.NEGATIVE_INFINITY;
			double x_0, y_0, y_1, xSlope;
			// Each edge is oriented so that y_0 is at most y_1 before the row is tested against
			// it. The rows that cross an edge widen this object's span on that row.
			if(obj1.y10 > obj1.y00)
			{
				x_0 = obj1.x00 + x1;
				y_0 = obj1.y00 + y1;
				y_1 = obj1.y10 + y1;
				xSlope = obj1.s0010;
			}
			else
			{
				x_0 = obj1.x10 + x1;
				y_0 = obj1.y10 + y1;
				y_1 = obj1.y00 + y1;
				xSlope = obj1.s0010;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_v = Math.min(lo_v, here);
				hi_v = Math.max(hi_v, here);
			}
			
			if(obj1.y01 > obj1.y00)
			{
				x_0 = obj1.x00 + x1;
				y_0 = obj1.y00 + y1;
				y_1 = obj1.y01 + y1;
				xSlope = obj1.s0001;
			}
			else
			{
				x_0 = obj1.x01 + x1;
				y_0 = obj1.y01 + y1;
				y_1 = obj1.y00 + y1;
				xSlope = obj1.s0001;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_v = Math.min(lo_v, here);
				hi_v = Math.max(hi_v, here);
			}
			
			if(obj1.y11 > obj1.y01)
			{
				x_0 = obj1.x01 + x1;
				y_0 = obj1.y01 + y1;
				y_1 = obj1.y11 + y1;
				xSlope = obj1.s0111;
			}
			else
			{
				x_0 = obj1.x11 + x1;
				y_0 = obj1.y11 + y1;
				y_1 = obj1.y01 + y1;
				xSlope = obj1.s0111;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_v = Math.min(lo_v, here);
				hi_v = Math.max(hi_v, here);
			}
			
			if(obj1.y11 > obj1.y10)
			{
				x_0 = obj1.x10 + x1;
				y_0 = obj1.y10 + y1;
				y_1 = obj1.y11 + y1;
				xSlope = obj1.s1011;
			}
			else
			{
				x_0 = obj1.x11 + x1;
				y_0 = obj1.y11 + y1;
				y_1 = obj1.y10 + y1;
				xSlope = obj1.s1011;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_v = Math.min(lo_v, here);
				hi_v = Math.max(hi_v, here);
			}
			
			// and do the same for sprite2
			if(obj2.y10 > obj2.y00)
			{
				x_0 = obj2.x00;
				y_0 = obj2.y00;
				y_1 = obj2.y10;
				xSlope = obj2.s0010;
			}
			else
			{
				x_0 = obj2.x10;
				y_0 = obj2.y10;
				y_1 = obj2.y00;
				xSlope = obj2.s0010;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_u = Math.min(lo_u, here);
				hi_u = Math.max(hi_u, here);
			}
			
			if(obj2.y01 > obj2.y00)
			{
				x_0 = obj2.x00;
				y_0 = obj2.y00;
				y_1 = obj2.y01;
				xSlope = obj2.s0001;
			}
			else
			{
				x_0 = obj2.x01;
				y_0 = obj2.y01;
				y_1 = obj2.y00;
				xSlope = obj2.s0001;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_u = Math.min(lo_u, here);
				hi_u = Math.max(hi_u, here);
			}
			
			if(obj2.y11 > obj2.y01)
			{
				x_0 = obj2.x01;
				y_0 = obj2.y01;
				y_1 = obj2.y11;
				xSlope = obj2.s0111;
			}
			else
			{
				x_0 = obj2.x11;
				y_0 = obj2.y11;
				y_1 = obj2.y01;
				xSlope = obj2.s0111;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_u = Math.min(lo_u, here);
				hi_u = Math.max(hi_u, here);
			}
			
			if(obj2.y11 > obj2.y10)
			{
				x_0 = obj2.x10;
				y_0 = obj2.y10;
				y_1 = obj2.y11;
				xSlope = obj2.s1011;
			}
			else
			{
				x_0 = obj2.x11;
				y_0 = obj2.y11;
				y_1 = obj2.y10;
				xSlope = obj2.s1011;
			}
			if(y >= y_0 && y <= y_1)
			{
				double here = x_0 + (y - y_0)*xSlope;
				lo_u = Math.min(lo_u, here);
				hi_u = Math.max(hi_u, here);
			}
			
			// intersect the line segments
			double lo = Math.max(lo_u, lo_v);
			double hi = Math.min(hi_u, hi_v);
			if(lo < hi)
			{
				// The samples are one unit apart starting at lo, so they fall on lo's fractional
				// phase rather than on pixel centres.
				for(double x=lo; x<hi; ++x)
				{
					// Undoing the shift puts the point back in obj1's own coordinates. A
					// non-precise sprite answers true here, so only the other sprite's pixels
					// decide.
					if(this.getBitUnsafe(obj1, iFrame, x - x1, y - y1) && sprite2.getBitUnsafe(obj2, jFrame, x, y))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	/**
	 * Maps a world point to a local pixel and reads it without a bounding-box check; the
	 * coordinates are clamped with Clamp.clampH instead.
	 */
	protected boolean getBitUnsafe(ObjectTransform obj, int index, double x, double y)
	{
		if(!precise)
		{
			return true;
		}
		x -= obj.x;
		y -= obj.y;
		if(obj.angle != 0)
		{
			double newX = obj.c*x - obj.s*y;
			double newY = x*obj.s + y*obj.c;
			x = newX;
			y = newY;
		}
		x /= obj.xScale;
		x = Clamp.clampH((int)Math.floor(x + xOffset), 0, width);
		y /= obj.yScale;
		y = Clamp.clampH((int)Math.floor(y + yOffset), 0, height);
		Tex2D texture = textures[index];
		// With cc 4 and dataWidth 32, pixel (3, 2) gives (2*32+3+1)*4-1 = 271, which is the fourth
		// byte of that pixel.
		int idx = ((int)y*texture.dataWidth + (int)x + 1)*cc - 1;
		return texture.data.get(idx) != 0;
	}
	/**
	 * Unlike getBitUnsafe, it returns false for any point outside the inclusive box left..right,
	 * top..bottom before looking at precise.
	 */
	public boolean getBit(ObjectTransform obj, int index, double x, double y)
	{
		x -= obj.x;
		y -= obj.y;
		if(obj.angle != 0)
		{
			double newX = obj.c*x - obj.s*y;
			double newY = x*obj.s + y*obj.c;
			x = newX;
			y = newY;
		}
		x /= obj.xScale;
		x = (int)Math.floor(x + xOffset);
		y /= obj.yScale;
		y = (int)Math.floor(y + yOffset);
		if(x < left || x > right || y < top || y > bottom)
		{
			return false;
		}
		if(!precise)
		{
			return true;
		}
		Tex2D texture = textures[index];
		int idx = ((int)y*texture.dataWidth + (int)x + 1)*cc - 1;
		return texture.data.get(idx) != 0;
	}
	/**
	 * Captures one frame from the framebuffer; the sprite is not registered.
	 */
	public static Sprite create_from_screen(FramebufferManager manager, int x, int y, int width, int height, boolean precise, boolean smooth, int xOffset, int yOffset)
	{
		IImage image = manager.screenshot(x, y, width, height);
		Sprite sprite = new Sprite(manager.getGL(), null, image, 1, smooth);
		if(!precise)
		{
			sprite.precise = false;
		}
		sprite.set_offset(xOffset, yOffset);
		return sprite;
	}
	@Override
	public String toString()
	{
		return name;
	}
}

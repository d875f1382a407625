/*
 * Creates a 2D GL texture from pixel data whose width and height may be smaller than the texture's
 * own size. It uploads the data into the top-left corner and computes texture coordinates that
 * cover only the data area. The GL context given to init is kept and used by all later calls.
 * setSampler and update bind this texture, change it and then bind 0. begin enables texturing and
 * leaves the texture bound for drawing. update uploads a band of rows again from the same data
 * buffer.
 */
package owg.lgm.gl;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.IImage;
import owg.util.math.PowerOfTwo;

public class Tex2D extends GLResource
{
    protected int handle;
    protected GL11 gl;

    public final TexFormat format;
    public final ByteBuffer data;
    public final int dataWidth;
    public final int dataHeight;

    /**
     * The texture size comes from PowerOfTwo.nextPowerOfTwo applied to the data size. init
     * compares the two sizes to choose how to upload.
     */
    public final int texWidth;
    public final int texHeight;

    // Texture coordinates.
    public float tx0, ty0; // Start...
    public float tx1, ty1; // End...
    public float tw, th;   // ...and full-size.
    public float mx, my;   // Maximum texture coordinate.

    public final boolean mipmaps;
    protected TexSampler sampler;

    public Tex2D (GL11 gl, IImage img, boolean mipmaps, TexSampler sampler)
    {
        this(gl, img.type.texFormat, ByteBuffer.wrap(img.data), img.width, img.height,
             mipmaps, sampler);
    }

    public Tex2D (GL11 gl, TexFormat format, ByteBuffer data, int dataWidth, int dataHeight,
                  boolean mipmaps, TexSampler sampler)
    {
        this.format = format;
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.texWidth = PowerOfTwo.nextPowerOfTwo(dataWidth);
        this.texHeight = PowerOfTwo.nextPowerOfTwo(dataHeight);
        // tx0/tx1 are the centres of the first and last data texels, tw is the distance between
        // those centres, and mx is the far edge of the data. For example, with dataWidth 100 and
        // texWidth 128: tx0 = 0.5/128 ≈ 0.0039, tx1 = 99.5/128 ≈ 0.777, tw = 99/128 ≈ 0.773 and mx
        // = 100/128 = 0.78125.
        this.tx0 = 0.5f/texWidth; this.ty0 = 0.5f/texHeight;
        this.tx1 = (dataWidth - 0.5f)/texWidth; this.ty1 = (dataHeight - 0.5f)/texHeight;
        this.tw = (dataWidth - 1.0f)/texWidth; this.th = (dataHeight - 1.0f)/texHeight;
        this.mx = ((float)dataWidth)/texWidth; this.my = ((float)dataHeight)/texHeight;
        this.mipmaps = mipmaps;
        this.sampler = sampler;

        init(gl);
    }

    @Override
    public void dispose ()
    {
        super.dispose();
        uninit();
    }

    public TexSampler getSampler ()
    {
        return sampler;
    }

    public void setSampler (TexSampler sampler)
    {
        // TODO: Do we need to avoid using glBindTexture here?
        this.sampler = sampler;
        // glTexParameteri acts on whichever texture is bound, so this texture must be bound first.
        // Afterwards 0 is bound, not the texture that was bound before.
        gl.glBindTexture(GL11.GL_TEXTURE_2D, handle);
        applySampler();
        gl.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    protected void applySampler ()
    {
        gl.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, sampler.minFilter.value);
        gl.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, sampler.magFilter.value);
        gl.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, sampler.wrapS.value);
        gl.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, sampler.wrapT.value);
    }

    /**
     * Uploads rows strtY to strtY+height-1 of the full data width into the same rows of mip level
     * 0. It reads from the data buffer, which the caller may have changed.
     */
    public void update (int strtY, int height)
    {
        gl.glBindTexture(GL11.GL_TEXTURE_2D, handle);
        gl.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        int oldPos = data.position();
        // The position moves to the first byte of row strtY. For example, RGBA data 64 wide with
        // strtY 10 gives 64*10*4 = 2560.
        data.position(dataWidth*strtY*format.byteCount);
        gl.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, strtY, dataWidth, height,
                           format.baseFormat, format.dataType.value, data);
        // The buffer's position is restored, so callers that read data are not affected.
        data.position(oldPos);
        gl.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    @Override
    public void init (GL11 gl)
    {
        this.gl = gl;

        int[] tmp = {0};
        gl.glGenTextures(1, tmp, 0);
        gl.glBindTexture(GL11.GL_TEXTURE_2D, handle = tmp[0]);

        // The mipmap flag is set before level 0 is uploaded below, so the upload itself generates
        // the lower levels.
        if (mipmaps) gl.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL11.GL_TRUE);


        // With alignment 1, rows are read tightly packed; for example, RGB data 3 texels wide has
        // 9-byte rows with no padding.
        gl.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        if (dataWidth == texWidth && dataHeight == texHeight)
        {
            // The sizes match, so one call allocates and fills level 0. If data is null, the
            // storage is allocated but not filled.
            gl.glTexImage2D(GL11.GL_TEXTURE_2D, 0, format.sizedFormat,
                    texWidth, texHeight, 0, format.baseFormat, format.dataType.value, data);
        }
        else
        {
            // The full texture is first allocated with no pixels, and then only the data rectangle
            // is copied in at (0,0). Texels outside it stay unset.
            gl.glTexImage2D(GL11.GL_TEXTURE_2D, 0, format.sizedFormat,
                    texWidth, texHeight, 0, format.baseFormat, format.dataType.value, null);
            if (data != null)
            {
                gl.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, dataWidth, dataHeight,
                                   format.baseFormat, format.dataType.value, data);
            }
        }

        // The sampler settings are applied while this texture is still bound.
        applySampler();

        gl.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    @Override
    public void uninit ()
    {
        gl.glDeleteTextures(1, new int[]{handle}, 0);
    }


    public int getHandle ()
    {
        return handle;
    }

    /**
     * Nothing is unbound here; end does nothing, so the texture stays bound and texturing stays
     * enabled until other code changes them.
     */
    public void begin ()
    {
        gl.glEnable(GL11.GL_TEXTURE_2D);
        gl.glBindTexture(GL11.GL_TEXTURE_2D, handle);
    }

    public void end ()
    {
    }


    @Override
    public int getInitOrder ()
    {
        return 0;
    }
}

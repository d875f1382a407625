/*
 * Builds GPU buffers for text drawn with a multi-page bitmap font. Each unit of capacity reserves
 * four vertices of four floats (x, y, u, v) in one shared vertex buffer, and six indices in the
 * slice of every page. A frame calls prepare with the glyph count, then fills verts and pageInds,
 * then calls finish to upload and set each page's draw range. render then draws one mesh per page
 * with that page's texture bound. All page meshes share one vertex buffer and one index buffer,
 * and differ only in their byte offset into the index buffer.
 */
package owg.lgm.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL11;

import owg.util.observables.DisposableImpl;

/**
 * Draws text.
 */
public class Text extends DisposableImpl
{
    // The index buffer is split into one slice per font page, so that each
    // page's glyphs can be drawn with that page's texture bound.
    protected int capacity;
    protected ShortBuffer inds;
    public ShortBuffer[] pageInds;

    public FloatBuffer verts;
    public final BMFontRenderer font;

    protected VertexBufferObject vbo;
    protected IndexBufferObject ibo;
    protected boolean buffersChanged;
    protected Mesh[] meshes;
    protected int meshCount;
    
    public Text (GL11 gl, BMFontRenderer font, int initialCapacity, BufferUsage usage)
    {
        this.font = font;
        allocate(initialCapacity);

        bindDisposal(vbo = new VertexBufferObject(gl, verts, usage));
        bindDisposal(ibo = new IndexBufferObject(gl, inds, usage));
        // The buffers have just been created from the current arrays, so finish can start with a
        // partial update.
        buffersChanged = false;

        // Each vertex is 16 bytes: the position is two floats at offset 0 and the UV is two floats
        // at offset 8.
        AttribArray positionAttribute = new AttribArray(vbo, VertexAttribute.POSITION, 2, DataType.FLOAT, 4*4, 0);
        AttribArray uvAttribute = new AttribArray(vbo, VertexAttribute.TEXTURE_COORDINATE_0, 2, DataType.FLOAT, 4*4, 8);

        meshes = new Mesh[font.pages.length];
        for (int i=0; i<font.pages.length; ++i)
        {
            // The byte offset of page i is capacity*6 indices of 2 bytes each, times i. finish
            // sets this offset again, because capacity can grow.
            meshes[i] = new Mesh(new DrawCommand.DrawElements(ibo, PrimitiveType.TRIANGLES, 0, DataType.UNSIGNED_SHORT,
                                                     capacity*i*6*2),
                                 positionAttribute,
                                 uvAttribute);
            bindDisposal(meshes[i]);
        }

        meshCount = 0;
    }

    protected void allocate (int capacity)
    {
        this.capacity = capacity;
        // The size in bytes is capacity × 4 vertices × 4 floats × 4 bytes; for example, capacity
        // 10 gives 640.
        verts = ByteBuffer.allocateDirect(capacity*4*4*4)
                          .order(ByteOrder.nativeOrder())
                          .asFloatBuffer();

        inds = ByteBuffer.allocateDirect(font.pages.length*capacity*6*2)
                         .order(ByteOrder.nativeOrder())
                         .asShortBuffer();

        pageInds = new ShortBuffer[font.pages.length];
        for (int i=0; i<font.pages.length; ++i)
        {
            // Each slice covers capacity*6 shorts, and the slices share the contents of inds. With
            // capacity 10, page 1 covers shorts 60 to 119.
            inds.position(i*capacity*6);
            inds.limit((i+1)*capacity*6);
            pageInds[i] = inds.slice();
        }
        // inds must be restored to position 0 and full limit, because it is uploaded whole.
        inds.clear();
    }

    public void prepare (int newCapacity)
    {
        if (capacity < newCapacity)
        {
            // Capacity at least doubles. For example, at capacity 10 a request for 15 allocates
            // 20, and a request for 50 allocates 50. The new buffers are not handed to the GL
            // buffer objects until finish.
            allocate(Math.max(capacity*2, newCapacity));
            buffersChanged = true;
        }
        else
        {
            verts.clear();
            for (int i=0; i<font.pages.length; ++i) pageInds[i].clear();
        }
    }

    public void finish ()
    {
        // This is the number of floats written since prepare. If it is zero, finish draws nothing
        // and uploads nothing.
        int count = verts.position();
        if (count == 0)
        {
            meshCount = 0;
            return;
        }
        verts.clear();

        if (buffersChanged)
        {
            vbo.setData(verts);
            ibo.setData(inds);
            buffersChanged = false;
        }
        else
        {
            // Unless the arrays were reallocated, only the written float count of the vertex
            // buffer is updated in place.
            vbo.update(0, count);
            ibo.update();
        }

        for (int i=0; i<font.pages.length; ++i)
        {
            // After flip, each slice's remaining count equals the indices written for that page,
            // so a page with no glyphs gets a count of 0.
            pageInds[i].flip();
            DrawCommand.DrawElements d = (DrawCommand.DrawElements)meshes[i].drawCommand;
            d.count = pageInds[i].remaining();
            d.byteOffset = capacity*i*6*2;
        }

        meshCount = font.pages.length;
    }

    public void render (GL11 gl)
    {
        gl.glEnable(GL11.GL_TEXTURE_2D);
        // meshCount is 0 after an empty finish; otherwise it is one per page.
        for (int i=0; i<meshCount; ++i)
        {
            // Draw the current page.
            gl.glBindTexture(GL11.GL_TEXTURE_2D, font.pages[i].getHandle());
            meshes[i].render(gl);
        }
    }
}

/*
 * Holds, without change after construction, one vertex attribute stream: the buffer that stores
 * it, the attribute it feeds, its element count and type, and the byte stride and offset that
 * Mesh.render hands to the attribute.
 */
package owg.lgm.gl;

public class AttribArray {
	public final VertexBufferObject vertexBufferObject;
	public final VertexAttribute attrib;
	public final int elementCount;
	public final DataType dataType;
	public final int byteStride, byteOffset;
	public AttribArray(VertexBufferObject vertexBufferObject, VertexAttribute attrib, int elementCount, DataType dataType, int byteStride, int byteOffset) {
		this.vertexBufferObject = vertexBufferObject;
		this.attrib = attrib;
		this.elementCount = elementCount;
		this.dataType = dataType;
		this.byteStride = byteStride;
		this.byteOffset = byteOffset;
	}
}

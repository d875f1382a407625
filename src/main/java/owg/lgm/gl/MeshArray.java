/*
 * Holds a fixed-length array of meshes, along with a dispose-listener list created with this
 * object as its owner.
 */
package owg.lgm.gl;

import owg.util.observables.Disposable;
import owg.util.observables.DisposeListenerList;

/**
 * Contains one or more meshes.
 */
public class MeshArray implements Disposable
{
    protected final DisposeListenerList disposeListeners = new DisposeListenerList(this);
    public final Mesh[] meshes;

    public MeshArray (int size)
    {
        // Every slot starts as null, and the length cannot change after construction.
        this.meshes = new Mesh[size];
    }

    @Override
    public DisposeListenerList disposeListeners ()
    {
        return disposeListeners;
    }
}

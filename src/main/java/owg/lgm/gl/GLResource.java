/*
 * Tracks every GL resource in a static registry of weak references so that the resources can be
 * recreated on a new context or released all at once. initAll runs two passes, so order 0
 * initializes before order 1, and an order outside 0 and 1 is never initialized by it. Both sweeps
 * prune entries whose object has been collected. dispose removes the resource's own entry, and
 * finalize reports a resource that was collected without being disposed.
 */
package owg.lgm.gl;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.util.FixedIndexList;
import owg.util.autoname.AutoName;
import owg.util.observables.DisposableImpl;

public abstract class GLResource extends DisposableImpl {
	/**
	 * Weak references let unreferenced resources be collected, while the list still hands each
	 * resource a fixed index for later removal.
	 */
	protected final static FixedIndexList<WeakReference<GLResource>> registry;
	static {
		registry = new FixedIndexList<>();
	}
	public static void initAll(GL11 gl) {
		//Resources are initialized in passes, ordered by getInitOrder()
		for(int pass = 0; pass < 2; pass++) {
			for(int i = 0; i < registry.size(); i++) {
				if(registry.containsIndex(i)) {
					GLResource r = registry.get(i).get();
					if(r != null) {
						if(r.getInitOrder() == pass) {
							r.init(gl);
						}
					} else {
						// The entry's object has been collected, so the entry is dropped. i--
						// makes the loop look at this index again.
						registry.removeIndex(i);
						i--;
					}
				}
			}
		}
	}
	public static void uninitAll(GL11 gl) {
		for(int i = 0; i < registry.size(); i++) {
			if(registry.containsIndex(i)) {
				WeakReference<GLResource> wr = registry.get(i);
				if(wr != null) {
					GLResource r = wr.get();
					if(r != null) {
						r.uninit();
					} else {
						registry.removeIndex(i);
						i--;
					}
				}
			}
		}
	}
	
	protected final int regIndex;
	protected String name;
	public GLResource(String name) {
		this.name = name;
		// Every constructed resource is registered straight away, so initAll and uninitAll will
		// reach it until dispose.
		regIndex = registry.add(new WeakReference<>(this));
	}
	public GLResource() {
		name = AutoName.create(getClass());
		regIndex = registry.add(new WeakReference<>(this));
	}
	
	public abstract int getInitOrder();
	public abstract void init(GL11 gl);
	public abstract void uninit();
	
	@Override
	public void dispose() {
		super.dispose();
		// Removes this resource's entry so that later initAll and uninitAll calls skip it.
		registry.removeIndex(regIndex);
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + name;
	}
	
	@Override
	protected void finalize() {
		if(!isDisposed())
			System.err.println("Leaked " + toString());
	}
}

package owg.lgm.room;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.Activity;
import owg.lgm.Background;
import owg.lgm.Collider;
import owg.lgm.Entity;
import owg.lgm.GMLib;
import owg.lgm.IImage;
import owg.lgm.ObjectTransform;
import owg.lgm.Sprite;
import owg.lgm.gl.BlendMode;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;
import owg.lgm.in.InputState;
import owg.lgm.in.KeyListener;
import owg.lgm.in.MouseIntersector;
import owg.lgm.in.MouseListener;
import owg.lgm.plaf.Engine;
import owg.util.catalog.Catalog;
import owg.util.iorderset.IOrderHashSet;
import owg.util.iorderset.IOrderSet;
import owg.util.math.Modulo;
import owg.util.observables.Disposable;
import owg.util.observables.DisposableImpl;
import owg.util.observables.DisposeListener;
import owg.util.rethrow.Rethrow;

/**
 * One room.
 */
public class Room extends DisposableImpl implements Activity, DisposeListener {
	public static class TileData extends RoomData.TileInfo {
		protected Background background;

		@Override
		public void setBackgroundName (final String backgroundName) {
			// An empty name leaves background null, which drawBackgrounds and drawForegrounds
			// skip.
			background =
				backgroundName.isEmpty()
				? null
				: Background.get(backgroundName);
		}

		public Background getBackground () {
			return background;
		}

		/**
		 * bg must not be null. backgroundName is updated too, so the two stay in step.
		 */
		public void setBackground (final Background bg) {
			background = bg;
			backgroundName = bg.name;
		}
	}

	public static class ViewData extends RoomData.ViewInfo {
		protected Class<? extends Entity> objectType;

		@Override
		public void setObjectName (final String objectName) {
			// An empty name means no followed object; getObject then returns null and the view
			// does not move.
			objectType =
				objectName.isEmpty()
				? null
				: GMLib.object(objectName);
		}

		public Entity getObject () {
			Entity ret = null;

			if (objectType != null) {
				ret = GMLib.instance(objectType);
			}

			return ret;
		}
	}

	public static class BackgroundData extends RoomData.BackgroundInfo {
		protected Background background;

		@Override
		public void setBackgroundName (final String backgroundName) {
			background =
				backgroundName.isEmpty()
				? null
				: Background.get(backgroundName);
		}

		public Background getBackground () {
			return background;
		}

		/**
		 * bg must not be null. backgroundName is updated too, so the two stay in step.
		 */
		public void setBackground (final Background bg) {
			background = bg;
			backgroundName = bg.name;
		}
	}

	/** Current room */
	public static Room CURRENT;

	protected static IOrderHashSet<Entity> persistentInstances
		= new IOrderHashSet<>();
	protected static HashMap<String, Room> persistentRooms = new HashMap<>();

	/** Do this transition at the next room start */
	public static TransitionFunc transition = TransitionKind.NONE;

	/** Using this many animation steps */
	public static int transitionSteps = 0;

	/** Compares entity depth */
	protected static Comparator<Entity> DEPTH_COMPARATOR = new Comparator<Entity>() {
		/**
		 * Higher depths first.
		 */
		@Override
		public int compare (final Entity e0, final Entity e1) {
			// Integer.compare avoids the overflow that a subtraction could hit at extreme depths.
			// Higher depth sorts first and is drawn first, so it ends up behind.
			return Integer.compare(e1.depth, e0.depth);
		}
	};

	/** Key listener cache */
	protected static final ArrayList<KeyListener> klCache = new ArrayList<>(16);

	/** Mouse listener cache */
	protected static final ArrayList<MouseListener> mlCache = new ArrayList<>(16);

	/** Mouse intersector cache */
	protected static final ArrayList<MouseIntersector> miCache = new ArrayList<>(16);

	/** Collider cache */
	protected static final ArrayList<Collider> clCache = new ArrayList<>(64);

	protected Transition currentTransition;

	protected int iterator;
	protected int iteratorMax;

	protected final ArrayList<Entity> instances = new ArrayList<>(1024);
	protected final ArrayList<Entity> sortedInstances = new ArrayList<>(1024);

	/** Are we currently rendering? */
	protected boolean render = false;

	/** Current view index. -1 if views disabled */
	protected int viewIndex = 0;

	/** Viewport dimensions */
	protected int[] viewportSize = new int[2];

	/* Refer to the RoomData for documentation */
	public int index;
	public RoomData.RoomInfo info;

	public boolean hasCreationCode;
	public BackgroundData[] backgrounds;
	public ViewData[] views;
	public RoomData.InstanceInfo[] instanceInfo;
	public TileData[] tiles;

	/** Active instances */
	public final Catalog active;

	/** Inactive instances */
	public final Catalog inactive;

	/**
	 * Create room instance for room data.
	 * <p>
	 * @param rd Room data
	 * @return Room instance
	 */
	public static Room of (final RoomData rd) {
		// A persistent room that has already started is reused with its state. Otherwise each call
		// builds a fresh copy from rd, so runtime changes never reach rd.
		Room r = persistentRooms.get(rd.info.name);

		if (r == null) {
			r = new Room(rd);
		}

		return r;
	}

	/**
	 * Copy all members of an object with specified type to an object of
	 * the same type or a subtype
	 *
	 * @param to Destination
	 * @param from Source
	 */
	@SuppressWarnings("unchecked")
	protected static <S, T extends S> T copy (final T to, final S from) {
		try {
			// Copy fields
			for (final Field f : from.getClass().getFields()) {
				// Fields come from the source's runtime class and are set on to, so to must be an
				// instance of each field's declaring class or f.set throws
				// IllegalArgumentException.
				if (!Modifier.isStatic(f.getModifiers())) {
					f.set(to, f.get(from));
				}
			}

			// Copy getters of the source which have corresponding setters on
			// the destination
			for (final Method g : from.getClass().getMethods()) {
				// Setters run after the field copy, so a setter overridden in the destination
				// class has the last word over the plain field value. getClass also matches this
				// pattern; it finds no setClass and is skipped like any other getter without a
				// setter.
				if (g.getName().startsWith("get")
					&& g.getName().length() > 3
					&& Character.isUpperCase(g.getName().charAt(3))) {
					try {
						to.getClass()
							.getMethod(
								"set" + g.getName().substring(3),
								g.getReturnType()
							)
							.invoke(to, g.invoke(from));
					} catch (final NoSuchMethodException e) {
					}
				}
			}
		} catch (final IllegalAccessException | InvocationTargetException e) {
			throw Rethrow.rethrow(e);
		}

		return to;
	}

	/**
	 * Use copy on each element of an array
	 */
	@SuppressWarnings("unchecked")
	protected static <S, T extends S> T[] arrayCopy (final T[] to, final S[] from) {
		try {
			// The length comes from to, and each slot gets a new instance of the component type,
			// which needs a public no-argument constructor. from must be at least as long and hold
			// no null.
			for (int i = 0; i < to.length; ++i) {
				// XXX Does not handle inner classes
				to[i] = (T)to.getClass().getComponentType().newInstance();
				copy(to[i], from[i]);
			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw Rethrow.rethrow(e);
		}

		return to;
	}

	/**
	 * Creates a room instance for a room data
	 * @param rd Room data
	 */
	public Room (final RoomData rd) {
		index = rd.index;
		// The room works on copies of its data, so views, backgrounds and tiles can change at
		// runtime without touching the RoomData.
		info = copy(new RoomData.RoomInfo(), rd.info);
		hasCreationCode = !rd.creationCode.isEmpty();

		backgrounds =
			arrayCopy(
				new BackgroundData[rd.backgrounds.length],
				rd.backgrounds
			);

		views =
			arrayCopy(
				new ViewData[rd.views.length],
				rd.views
			);

		instanceInfo =
			arrayCopy(
				new RoomData.InstanceInfo[rd.instances.length],
				rd.instances
			);

		tiles =
			arrayCopy(
				new TileData[rd.tiles.length],
				rd.tiles
			);

		active = new Catalog();
		bindDisposal(active);

		inactive = new Catalog();
		bindDisposal(inactive);
	}

	/**
	 * Called when this room begins executing
	 */
	@Override
	public void start (final GL11 gl, final ActivityChangeType catalyst) {
		// Pausing and resuming keep the room as it is: no instances are created and no events
		// fire.
		if (catalyst == ActivityChangeType.PAUSE_RESUME) {
			return;
		}

		//	Start active room transition step
		if (Room.transitionSteps > 0 && Room.transition != TransitionKind.NONE) {
			// This screenshot is of the previous room's last frame, taken before this room sets
			// anything up. The second image is taken at the end of start, once this room has
			// rendered.
			currentTransition =
				new Transition(transition,
				               transitionSteps,
				               makeTransitionImage());
			bindDisposal(currentTransition);
		}

		// Reset so that a transition applies to one room change only.
		Room.transition = TransitionKind.NONE;
		Room.transitionSteps = 0;

		// Set engine state
		Room.CURRENT = this;

		// A persistent room seen before still holds its instances and state.
		final boolean revisit = Room.persistentRooms.get(this.info.name) == this;

		if (this.info.persistent) {
			// Registered by name so that Room.of returns this same object on the next visit
			// instead of a fresh copy.
			Room.persistentRooms.put(this.info.name, this);
		}

		Engine.EN.setTargetFPS(this.info.fps);

		if (this.info.caption != null) {
			Engine.EN.setTitle(this.info.caption);
		}

		// Create instances
		final boolean skip[] = new boolean[this.instanceInfo.length];

		// Create persisted instances
		for (final Entity persistedInstance : Room.persistentInstances) {
			// Mark room instance as skipped if this object was persisted from it
			if (this.info.name.equals(persistedInstance.persistenceSourceRoomName)) {
				// A persisted instance that came from this room stands in for its source entry, so
				// that entry is not rebuilt. The stored index must lie within instanceInfo.
				skip[persistedInstance.persistenceSourceInstanceIndex] = true;
			}

			if (!this.instances.contains(persistedInstance)) {
				add(persistedInstance);
			}
		}

		// Create instances from info
		this.iterator = this.instances.size();

		for (int i = 0; i < this.instanceInfo.length; ++i) {
			// Ignore persisted instances with the same source as this instance
			if (!skip[i] && !revisit) {
				newInstance(i);
			}
		}

		// Call create events
		this.iteratorMax = this.instances.size();

		while (this.iterator < this.iteratorMax) {
			final Entity e = this.instances.get(this.iterator);

			if (!e.isDisposed()) {
				e.createEvent();
			}

			++this.iterator;
		}

		// Call game start event
		if (catalyst == ActivityChangeType.GAME_START
			|| catalyst == ActivityChangeType.GAME_RESTART) {
			this.iterator = 0;
			this.iteratorMax = this.instances.size();

			while (this.iterator < this.iteratorMax) {
				final Entity e = this.instances.get(this.iterator);

				// Deactivated instances stay in instances, so each event loop filters on active.
				if (this.active.contains(e)) {
					e.gameStart();
				}

				++this.iterator;
			}
		}

		// Run creation code (a revisited persistent room keeps what it made)
		if (this.hasCreationCode && !revisit) {
			final boolean ok =
					Engine.EN.gameConfig.creationCodes.runCreationCode(this.info.name);

			if (!ok) {
				System.err.println("Warning: Creation code not handled for: \"" +
				                   this.info.name +
				                   "\"");
			}
		}

		// Call room start event
		this.iterator = 0;
		this.iteratorMax = this.instances.size();

		while (this.iterator < this.iteratorMax) {
			final Entity e = this.instances.get(this.iterator);

			if (this.active.contains(e)) {
				e.roomStart();
			}

			++this.iterator;
		}

		// Reset stopwatch
		Engine.EN.resetFrameTime();

		if (currentTransition != null) {
			render();

			currentTransition.init(makeTransitionImage());
		}
	}

	/**
	 * Take a screenshot, convert it to a texture, return it
	 * @return A texture of the current screen
	 */
	protected Tex2D makeTransitionImage () {
		final IImage screenShot = Engine.EN.fbm.screenshot();
		return new Tex2D(
			Engine.EN.gl,
			screenShot,
			false,
			TexSampler.CLAMP
		);
	}

	/**
	 * Set room speed (frame rate)
	 */
	public void setRoomSpeed (final int speed) {
		Engine.EN.setTargetFPS(speed);
		this.info.fps = speed;
	}

	/**
	 * Sets caption
	 */
	public void setCaption (final String caption) {
		this.info.caption = caption;
		Engine.EN.setTitle(caption);
	}

	/**
	 * Called every frame until this room ends
	 */
	@Override
	public void run (final GL11 gl) {
		if (currentTransition != null) {
			Engine.EN.clear();
			Engine.EN.gl.glViewport(0,
			                        0,
			                        Engine.EN.getSurfaceWidth(),
			                        Engine.EN.getSurfaceHeight());

			// While a transition plays, steps do not run. The transition is disposed as soon as
			// its render reports it finished.
			if (currentTransition.render()) {
				currentTransition.dispose();
				currentTransition = null;
			}
		} else {
			// Run step event for active instances
			if (Engine.EN.isFocused() || !Engine.EN.gameConfig.freezeOnFocusLoss) {
				// When frozen by focus loss, neither step nor render runs, but the last frame in
				// the framebuffer is still blitted.
				step();

				// Only render if we are not paused
				render();
			}

			// Render onscreen
			Engine.EN.clear();
			Engine.EN.fbm.blit(Engine.EN.getSurfaceWidth(),
			                   Engine.EN.getSurfaceHeight());
		}
	}

	/**
	 * Create a new instance of an entity.
	 * <p>
	 * @param roomInstanceIndex Index
	 * @return Entity instance
	 */
	protected Entity newInstance (final int roomInstanceIndex) {
		final RoomData.InstanceInfo ii =
			this.instanceInfo[roomInstanceIndex];

		// Create entity and set transformation
		try {
			// Every object named by instance data needs a public (double, double) constructor. Any
			// failure, including one thrown inside that constructor, is wrapped with the object
			// name.
			final Constructor<? extends Entity> constructor =
				GMLib.object(ii.object).getConstructor(double.class,
			                                       double.class);

			// The constructor only takes x and y, so the preset id reaches it through this static
			// field and must be set right before newInstance.
			Entity.PRESET_ID = ii.id;
			final Entity e = constructor.newInstance((double)ii.x, (double)ii.y);

			e.image_xscale = ii.xscale;
			e.image_yscale = ii.yscale;
			e.image_angle = ii.angle;
			e.image_blend = ii.color;
			// Alpha comes from the top byte of the colour, e.g. 0x80FFFFFF gives 128/255 ≈ 0.50.
			// The >>> keeps the shift unsigned for colours whose high bit is set.
			e.image_alpha = ((ii.color >>> 24) & 0xFF) / 255.0;

			// Add creation code
			if (ii.creationCode != null) {
				e.setCCId(ii.creationCode);
			}

			// Set object persistence source
			e.persistenceSourceRoomName = this.info.name;
			e.persistenceSourceInstanceIndex = roomInstanceIndex;

			return e;
		} catch (final Exception ex) {
			throw new RuntimeException("Failed to create instance of " + ii.object, ex);
		}
	}

	/**
	 * Called when this room stops executing
	 */
	@Override
	public void end (final GL11 gl, final ActivityChangeType catalyst) {
		if (catalyst == ActivityChangeType.PAUSE_RESUME) {
			return;
		}

		// Call room end event
		this.iterator = 0;
		this.iteratorMax = this.instances.size();

		while (this.iterator < this.iteratorMax) {
			final Entity e = this.instances.get(this.iterator);

			if (this.active.contains(e)) {
				e.roomEnd();
			}

			++this.iterator;
		}

		// Call game end event
		if (catalyst == ActivityChangeType.GAME_END
			|| catalyst == ActivityChangeType.GAME_RESTART) {
			this.iterator = 0;
			this.iteratorMax = this.instances.size();

			while (this.iterator < this.iteratorMax) {
				final Entity e = this.instances.get(this.iterator);

				if (this.active.contains(e)) {
					e.gameEnd();
				}

				++this.iterator;
			}
		}

		// Destroy instances
		if (!this.info.persistent) {
			// Persistent entities are not disposed, so they carry into the next room.
			dispose();

			this.iterator = 0;
			this.iteratorMax = this.instances.size();

			while (this.iterator < this.iteratorMax) {
				final Entity e = this.instances.get(this.iterator);

				if (!e.persistent) {
					e.dispose();
				}

				++this.iterator;
			}
		}
	}

	/**
	 * Registers an instance with this room.
	 * The specified instance is added to the catalog of active instances.
	 * If the specified instance is persistent, it is also added to the persistent
	 * instance set.
	 * <p>
	 * @param i Instance
	 */
	public void add (final Entity i) {
		this.active.add(i);
		this.instances.add(i);

		// The room listens for disposal so that disposed() can drop the entity from instances and
		// keep running loops aligned.
		i.disposeListeners().add(this);

		if (i.persistent) {
			// Persistent entities are also held in the static set, so the next room's start() adds
			// them again.
			Room.persistentInstances.add(i);
		}
	}

	/**
	 * Removes a disposed instance from this room.
	 * Instances must not be destroyed during rendering.
	 */
	@Override
	public void disposed (final Disposable d) {
		// The render flag is true only while render() runs, so only a disposal made during
		// rendering throws.
		if (this.render) {
			throw new RuntimeException("Illegal destruction during render: " + d);
		}

		final Entity e = (Entity)d;

		// Remove persistent index
		if (e.persistent) {
			Room.persistentInstances.remove(e);
		}

		// Keep the running iteration consistent with the index shift
		final int i = this.instances.indexOf(e);

		if (i != -1) {
			this.instances.remove(i);

			// Every loop in this class walks instances by index from iterator up to iteratorMax,
			// so a removal must shift both. Removing a slot below iteratorMax pulls the bound down
			// by one; e.g. with 10 entries and iteratorMax 10, removing index 5 leaves iteratorMax
			// at 9.
			if (i < this.iteratorMax) {
				--this.iteratorMax;
			}

			// Removing the current slot or an earlier one moves iterator back by one, so the
			// loop's ++ lands on the entity that slid into that slot. With iterator 3 and index 3
			// removed, iterator becomes 2 and the next visit is the former index 4.
			if (i <= this.iterator) {
				--this.iterator;
			}
		}
	}

	/**
	 * Runs step code for all active instances.
	 * Only call this if you know what you are doing.
	 */
	public void step () {
		// render() clears the render flag when it ends; clearing it here too is only a safeguard.
		this.render = false;

		// Reset VSPrevious
		this.iterator = 0;
		this.iteratorMax = this.instances.size();

		while (this.iterator < this.iteratorMax) {
			final Entity e = this.instances.get(this.iterator);

			if (this.active.contains(e)) {
				e.setPrevious();
				e.beginStep();
				e.doTiming();
			}

			++this.iterator;
		}

		// Caches a snapshot of the listeners
		//	To make it easier to deal with "dead" instances and such
		final InputState in = Engine.EN.in;

		// The listener lists are static snapshots taken once per phase. A listener destroyed by an
		// earlier event stays in them, hence the isDisposed checks. The finally block empties them
		// even on an exception, so no entity stays referenced.
		try {
			// Listen to key events
			GMLib.instances(klCache, KeyListener.class);

			for (int ei = 0; ei < in.getKeyEvents().size(); ++ei) {
				for (int li = 0; li < klCache.size(); ++li) {
					final KeyListener kl = klCache.get(li);

					if (!kl.isDisposed()) {
						kl.keyEvent(in.getKeyEvents().types.get(ei),
						            in.getKeyEvents().ids.get(ei));
					}
				}
			}

			// Listen to mouse events
			GMLib.instances(mlCache, MouseListener.class);

			for (int ei = 0; ei < in.getMouseEvents().size(); ++ei) {
				for (int li = 0; li < mlCache.size(); ++li) {
					final MouseListener ml = mlCache.get(li);

					if (!ml.isDisposed()) {
						ml.mouseEvent(in.getMouseEvents().types.get(ei),
						              in.getMouseEvents().ids.get(ei));
					}
				}
			}

			// Update mouse intersectors
			GMLib.instances(miCache, MouseIntersector.class);

			for (int i = 0; i < miCache.size(); ++i) {
				final MouseIntersector mi = miCache.get(i);

				if (!mi.isDisposed()) {
					mi.checkMouseHover();
				}
			}

			// Run step
			this.iterator = 0;
			this.iteratorMax = this.instances.size();

			while (this.iterator < this.iteratorMax) {
				final Entity e = this.instances.get(this.iterator);

				if (this.active.contains(e)) {
					e.step();
				}

				++this.iterator;
			}

			// Update physics
			this.iterator = 0;
			this.iteratorMax = this.instances.size();

			while (this.iterator < this.iteratorMax) {
				final Entity e = this.instances.get(this.iterator);

				if (this.active.contains(e)) {
					e.doPhysics();
				}

				++this.iterator;
			}

			// Handle collisions
			GMLib.instances(clCache, Collider.class);

			for (int i = 0; i < clCache.size(); ++i) {
				final Collider cl = clCache.get(i);

				if (!cl.isDisposed()) {
					cl.handleCollisions();
					cl.endCollisions();
				}
			}
		} finally {
			// Clear listener cache
			klCache.clear();
			mlCache.clear();
			miCache.clear();
			clCache.clear();
		}

		// Finish step
		this.iterator = 0;
		this.iteratorMax = this.instances.size();

		while (this.iterator < this.iteratorMax) {
			final Entity e = this.instances.get(this.iterator);

			if (this.active.contains(e)) {
				e.endStep();
				e.doAnimation();
			}

			++this.iterator;
		}

		// Step backgrounds
		for (int i = 0; i < this.backgrounds.length; ++i) {
			this.backgrounds[i].x += this.backgrounds[i].hspeed;
			this.backgrounds[i].y += this.backgrounds[i].vspeed;
		}

		// Step views
		if (this.info.viewsEnabled) {
			for (int vi = 0; vi < this.views.length; ++vi) {
				final ViewData vd = this.views[vi];
				final Entity e = vd.getObject();

				if (vd.visible && e != null) {
					final ObjectTransform t = e.validateTransform();

					//	**Horizontal**
					double nx;

					// Check rightward view movement
					if ((nx =
					     t.x1 - ((vd.xview + vd.wview) - vd.hborder))
					    > 0.0) {
						// A negative hspeed means no limit. Otherwise the view moves at most
						// hspeed per step; e.g. a gap of 10 with hspeed 4 moves it 4.
						if (vd.hspeed >= 0) {
							nx = Math.min(nx, vd.hspeed);
						}

						vd.xview += nx;
					} else
					// Check leftward view movement
					if ((nx =
					     t.x0 - (vd.xview + vd.hborder))
					    < 0.0) {
						if (vd.hspeed >= 0) {
							nx = Math.max(nx, -vd.hspeed);
						}

						vd.xview += nx;
					}

					//	**Vertical**
					// Check downward view movement;
					double ny;

					if ((ny =
					     t.y1 - ((vd.yview + vd.hview) - vd.vborder))
					    > 0.0) {
						// The same limit applies vertically through vspeed.
						if (vd.vspeed >= 0) {
							ny = Math.min(ny, vd.vspeed);
						}

						vd.yview += ny;
					} else
					// Check upward view movement
					if ((ny =
					     t.y0 - (vd.yview + vd.vborder))
					    < 0.0) {
						if (vd.vspeed >= 0) {
							ny = Math.max(ny, -vd.vspeed);
						}

						vd.yview += ny;
					}
				}
			}
		}
	}

	/**
	 * Get viewport size for room.
	 * This is computed by finding the maximum viewport dimension among the view
	 * limits. If room views are disabled, room limits are used.
	 * <p>
	 * @param pos Destination
	 * @param pos_off Index
	 */
	public void getViewportSize (final int[] pos, final int pos_off) {
		int w = 0;
		int h = 0;

		if (this.info.viewsEnabled) {
			for (int vi = 0; vi < this.views.length; vi++) {
				if (this.views[vi].visible) {
					// The viewport must hold the furthest corner of any visible view; e.g. ports
					// (0,0,320,240) and (320,0,160,240) give 480 by 240. No visible view gives 0
					// by 0.
					w =
						Math.max(w,
						         this.views[vi].xport + this.views[vi].wport);
					h =
						Math.max(h,
						         this.views[vi].yport + this.views[vi].hport);
				}
			}
		} else {
			w = this.info.width;
			h = this.info.height;
		}

		pos[pos_off] = w;
		pos[pos_off + 1] = h;
	}

	/**
	 * Render room onscreen
	 */
	public void render () {
		this.render = true;

		// Set up drawing
		getViewportSize(viewportSize, 0);
		Engine.EN.fbm.configure(Engine.EN.gl, viewportSize[0], viewportSize[1]);

		if (Engine.EN.fbm.beginRender(Engine.EN.getSurfaceWidth(),
		                                  Engine.EN.getSurfaceHeight())) {
			Engine.EN.gl.glEnable(GL11.GL_BLEND);
			Engine.EN.gl.glEnable(GL11.GL_TEXTURE_2D);
			BlendMode.NORMAL.set();

			// Create instance array
			this.sortedInstances.ensureCapacity(this.instances.size());

			// Only active entities are drawn. Collections.sort is stable, so entities of equal
			// depth keep their instances order. The list is cleared after drawing, so no reference
			// outlives the frame.
			for (int i = 0; i < this.instances.size(); ++i) {
				final Entity e = this.instances.get(i);

				if (this.active.contains(e)) {
					sortedInstances.add(e);
				}
			}

			// Sort entity array by depth -- descending order
			Collections.sort(sortedInstances, Room.DEPTH_COMPARATOR);

			// Draw views
			if (this.info.viewsEnabled) {
				// Views are drawn from last to first, so view 0 ends up on top.
				for (int vi = views.length - 1; vi >= 0; --vi) {
					final RoomData.ViewInfo vd = this.views[vi];

					if (vd.visible) {
						renderView(vi,
						           vd.xport,
						           vd.yport,
						           vd.wport,
						           vd.hport,
						           vd.xview,
						           vd.yview,
						           vd.wview,
						           vd.hview);
					}
				}

				// After drawing, viewIndex is left at 0, not at the last view drawn.
				this.viewIndex = 0;
			} else {
				// With views off, -1 makes drawBackground tile across the whole room.
				renderView(-1,
				           0,
				           0,
				           this.info.width,
				           this.info.height,
				           0,
				           0,
				           this.info.width,
				           this.info.height);
			}

			// Clear instance references
			sortedInstances.clear();

			// Render framebuffer
			Engine.EN.fbm.endRender();
		}

		this.render = false;
	}

	/**
	 * Get current view index or -1 if views disabled. Only meaningful during
	 * rendering.
	 * <p>
	 * @return View index
	 */
	public int getViewIndex () {
		return this.viewIndex;
	}

	/**
	 * Renders a single view of object instances
	 * @param viewIndex View index
	 */
	protected void renderView (final int viewIndex,
							   final int xport,
							   final int yport,
							   final int wport,
							   final int hport,
							   final int xview,
							   final int yview,
							   final int wview,
							   final int hview) {
		this.viewIndex = viewIndex;

		// Configure viewport
		Engine.EN.gl.glViewport(xport, yport, wport, hport);

		// Configure camera
		Engine.EN.gl.glMatrixMode(GL11.GL_PROJECTION);
		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glOrthof(xview,
		                      xview + wview,
		                      yview,
		                      yview + hview,
		                      -32768.0f,
		                      32767.0f);
		Engine.EN.gl.glMatrixMode(GL11.GL_MODELVIEW);
		Engine.EN.gl.glLoadIdentity();

		// Draw backgrounds
		drawBackgrounds();

		// Render entities
		for (int dii = 0; dii < sortedInstances.size(); ++dii) {
			final Entity e = sortedInstances.get(dii);

			if (e.visible) {
				e.render();
			}
		}

		// Draw foregrounds
		drawForegrounds();
	}

	/**
	 * Draw background
	 */
	protected void drawBackgrounds () {
		if (this.info.drawBackgroundColor) {
			Engine.EN.gl.glClearColor(GMLib.color_get_red(this.info.backgroundColor) / 255.0f,
			                          GMLib.color_get_green(this.info.backgroundColor) / 255.0f,
			                          GMLib.color_get_blue(this.info.backgroundColor) / 255.0f,
			                          1.0f);
			Engine.EN.gl.glClear(GL11.GL_COLOR_BUFFER_BIT);
		}

		for (int i = 0; i < this.backgrounds.length; ++i) {
			final Room.BackgroundData bgi = this.backgrounds[i];

			if (bgi.visible
				&& bgi.background != null
				&& !bgi.foreground) {
				drawBackground(bgi);
			}
		}
	}

	/**
	 * Draw foreground
	 */
	protected void drawForegrounds () {
		for (int i = 0; i < this.backgrounds.length; ++i) {
			final BackgroundData bgi = this.backgrounds[i];

			if (bgi.visible
				&& bgi.background != null
				&& bgi.foreground) {
				drawBackground(bgi);
			}
		}
	}

	protected void drawBackground (final Room.BackgroundData bgi) {
		Engine.EN.gl.glColor4f(1, 1, 1, (float)bgi.alpha);

		final Background bg = bgi.background;

		Engine.EN.gl.glEnable(GL11.GL_TEXTURE_2D);
		Engine.EN.gl.glBindTexture(GL11.GL_TEXTURE_2D, bg.tex.getHandle());
		Engine.EN.gl.glMatrixMode(GL11.GL_TEXTURE);
		// Maps the unit quad's texture coordinates onto the background's region of its texture.
		// This assumes the texture matrix is identity on entry, which the reset at the end of this
		// method keeps.
		Engine.EN.gl.glTranslatef(bg.tex.tx0, bg.tex.ty0, 0);
		Engine.EN.gl.glScalef(bg.tex.tw, bg.tex.th, 1);
		Engine.EN.gl.glMatrixMode(GL11.GL_MODELVIEW);
		Engine.EN.gl.glPushMatrix();

		// Stretch to room dimensions
		if (bgi.stretch) {
			// Stretching covers the room size, not the view.
			Engine.EN.gl.glScalef(this.info.width, this.info.height, 1);
			Engine.EN.nwRect.render(Engine.EN.gl);
		} else {
			// Compute tiling parameters
			int xvp = bgi.x, yvp = bgi.y;
			int xvs = 0, yvs = 0, wvs, hvs;

			if (this.viewIndex >= 0) {
				xvs = this.views[this.viewIndex].xview;
				yvs = this.views[this.viewIndex].yview;
				wvs = this.views[this.viewIndex].wview;
				hvs = this.views[this.viewIndex].hview;
			} else {
				wvs = this.info.width;
				hvs = this.info.height;
			}
			if (bgi.tileX) {
				xvp = Modulo.mod(xvp, xvs - bg.width, xvs);
			}
			if (bgi.tileY) {
				yvp = Modulo.mod(yvp, yvs - bg.height, yvs);
			}

			// Translate and transform
			Engine.EN.gl.glTranslatef(xvp, yvp, 0);
			Engine.EN.gl.glScalef(bg.width, bg.height, 1);

			// Draw columns
			if (bgi.tileX) {
				// Draws wvs / width + 2 columns, one more than the view needs, to cover the
				// offset; e.g. a 640-wide view with a 256-wide background gives 4 columns. A width
				// of 0 throws ArithmeticException.
				for (int x = wvs / bg.width + 1; x >= 0; --x) {
					renderBackgroundColumn(bgi, bg, hvs);
					// The modelview is already scaled by the background size, so one unit is one
					// background width.
					Engine.EN.gl.glTranslatef(1, 0, 0);
				}
			} else {
				renderBackgroundColumn(bgi, bg, hvs);
			}
		}

		Engine.EN.gl.glPopMatrix();
		Engine.EN.gl.glMatrixMode(GL11.GL_TEXTURE);
		Engine.EN.gl.glLoadIdentity();
		Engine.EN.gl.glMatrixMode(GL11.GL_MODELVIEW);
	}

	/**
	 * Render background column for viewport height.
	 * Assumes initial transform matrix is scaled to background's dimensions.
	 * <p>
	 * @param bgi	Background info
	 * @param bg	Background sprite
	 * @param hvs   View height
	 */
	protected void renderBackgroundColumn (final RoomData.BackgroundInfo bgi,
	                                       final Background bg,
	                                       final int hvs) {
		// Draw rows
		if (bgi.tileY) {
			Engine.EN.gl.glPushMatrix();

			// Draws hvs / height + 2 rows. The push and pop return to the column's top so the next
			// column starts level.
			for (int y = hvs / bg.height + 1; y >= 0; --y) {
				Engine.EN.nwRect.render(Engine.EN.gl);
				Engine.EN.gl.glTranslatef(0, 1, 0);
			}

			Engine.EN.gl.glPopMatrix();
		} else {
			Engine.EN.nwRect.render(Engine.EN.gl);
		}
	}

	@Override
	public String toString () {
		return this.info.name;
	}

	/**
	 * Deactivate all active instances but specified instance
	 * <p>
	 * @param except Instance to not deactivate
	 */
	public void deactivateAll (final Entity except) {
		for (int i = 0; i < this.instances.size(); ++i) {
			final Entity e = this.instances.get(i);

			// A null except deactivates every instance.
			if (e != except) {
				deactivate(e);
			}
		}
	}

	/**
	 * Deactivate all active instances of specified type
	 * @param type Instance type
	 */
	public void deactivate (final Class<?> type) {
		for (int i = 0; i < this.instances.size(); ++i) {
			final Entity e = this.instances.get(i);

			if (type.isInstance(e)) {
				deactivate(e);
			}
		}
	}

	/**
	 * Deactivate single active instance
	 * @param e Instance
	 */
	public void deactivate (Entity e) {
		// Moves the entity only if it was active, so it is never added to inactive twice. The
		// entity stays in instances.
		if (this.active.remove(e)) {
			this.inactive.add(e);
		}
	}

	/**
	 * Activate all inactive instances of specified type
	 * @param type Instance type
	 */
	@SuppressWarnings("rawtypes")
	public void activate (final Class<?> type) {
		final IOrderSet vals = this.inactive.getInstances(type);

		// Takes the first element each time instead of iterating, because activate removes the
		// entity from inactive. The loop ends only once vals reflects those removals and is empty.
		for (Object v; (v = vals.first()) != null;) {
			activate((Entity)v);
		}
	}

	/**
	 * Activate single inactive instance
	 * @param e Entity
	 */
	public void activate (Entity e) {
		if (this.inactive.remove(e)) {
			this.active.add(e);
		}
	}

	/**
	 * Destroy instances at a specified point.
	 * Ignores visibility
	 * @param x Coordinates
	 * @param y Coordinates
	 */
	public void destroyAt (final double x, final double y) {
		for (int i = 0; i < this.instances.size(); ++i) {
			final Entity e = this.instances.get(i);
			final Sprite mask = e.getMask();

			if (mask != null) {
				final ObjectTransform t = e.validateTransform();

				final int image = Modulo.mod((int)e.image_index, mask.number);

				if (t.x0 <= x
					&& t.x1 >= x
					&& t.y0 <= y
					&& t.y1 >= y
					&& mask.getBit(t, image, x, y)) {
					e.destroy();
					// Steps back so the entity shifted into slot i is tested next. This expects
					// destroy to remove e from instances before it returns; otherwise the same
					// entity is tested again.
					--i;
				}
			}
		}
	}
}

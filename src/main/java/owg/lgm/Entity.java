/*
 * Base game object: it stores position, velocity, drawing state, alarms, a timeline and an
 * optional path, and subclasses react through the empty event hooks at the end. Each step is split
 * into doTiming (timeline moments and alarm countdowns), doPhysics (path following, or friction,
 * gravity and velocity, then room-edge hooks) and doAnimation, with setPrevious recording the
 * position that collision handling falls back to. Every mask query compares cached ObjectTransform
 * boxes, so both entities' transforms are refreshed with validateTransform before placeMeetingImpl
 * or positionMeetingImpl runs. The static scratch lists and the collision iterator state are
 * shared by all instances, so a query must not run inside another query that uses the same list,
 * and only one getCollisions loop can be open at a time until endCollisions closes it. Screen y
 * grows downward: north is negative y, and direction tables and movement use -sin for the y
 * component.
 */
package owg.lgm;

import java.util.ArrayList;

import owg.lgm.in.KeyEventType;
import owg.lgm.in.MB;
import owg.lgm.in.MouseEventType;
import owg.lgm.in.VK;
import owg.lgm.room.Room;
import owg.lgm.util.IterableIterator;
import owg.util.math.Clamp;
import owg.util.math.Modulo;
import owg.util.math.Trig;
import owg.util.math.Vec1;
import owg.util.observables.Disposable;
import owg.util.observables.DisposeListenerList;

/**
 * Disposable game object; the fields and hooks below are meant to be driven once per step by the
 * room and specialised by subclasses.
 */
public class Entity implements Disposable {
   /**
    * Automatic ids start at 2^32 (4294967296) and each construction without a preset id takes the
    * next one.
    */
   protected static long ID_COUNT = 1L << 32;
   /**
    * One-shot override: a value of zero or more becomes the id of the next constructed entity, and
    * the constructor then resets it to -1.
    */
   public static long PRESET_ID = -1;
   /**
    * When false, the constructor does not add the new entity to Room.CURRENT.
    */
   public static boolean REGISTER = true;

   /**
    * Shared cursor state for the single collision iterator: the index into collisionCache and the
    * entity whose collisions are being walked.
    */
   protected static int collisionIndex;
   protected static Entity collisionSubject;

   /**
    * End actions for a path; doPhysics treats any value other than restart, continue or reverse
    * like path_stop.
    */
   public  static final int   path_stop = 0;
   public  static final int   path_restart = 1;
   public  static final int   path_continue = 2;
   public  static final int   path_reverse = 3;

   /**
    * Scratch list filled by GMLib.instances and cleared at the end of each query, so one query
    * must not be nested inside another.
    */
   protected static final ArrayList<Entity> meetingCache = new ArrayList<>(64);

   /**
    * Bit flags for move(): a flag at bit k selects entry 8 - k of mv_dx and mv_dy, so only bits 0
    * to 8 have table entries.
    */
   public static final short  mv_c = 0x0010;
   public static final short  mv_e = 0x0008;
   public static final short  mv_n = 0x0002;
   public static final short  mv_ne = 0x0001;
   public static final short  mv_nw = 0x0004;
   public static final short  mv_s = 0x0080;
   public static final short  mv_se = 0x0040;
   public static final short  mv_sw = 0x0100;
   public static final short  mv_w = 0x0020;

   /**
    * Collision iteration state: 0 means no solid met, 2 means the subject was just put back at its
    * previous position for a solid, and 1 means the motion has been applied again afterwards.
    */
   protected static int collisionSolid = 0;

   protected static final ArrayList<Entity> collisionCache = new ArrayList<>(64);

   /**
    * Shared iterator returned by getCollisions; hasNext advances to the next overlapping candidate
    * and next hands it out, so repeated hasNext calls stay on the same match.
    */
   protected static IterableIterator collisionIterator = new IterableIterator() {
      @Override
      public boolean hasNext() {
         // The scan stops on a match without moving the index, which is why it can be repeated
         // before each next call.
         Entity.collisionSubject.scanForCollision();

         return Entity.collisionIndex < Entity.collisionCache.size();
      }

      @Override
      public Object next() {
         Entity base = Entity.collisionCache.get(Entity.collisionIndex);

         // While a solid is handed to the caller, the subject sits at its previous position; the
         // next scan or endCollisions applies the speed again.
         if(base.solid) {
            Entity.collisionSolid = 2;
            Entity.collisionSubject.x = Entity.collisionSubject.xprevious;
            Entity.collisionSubject.y = Entity.collisionSubject.yprevious;
         }
         Entity.collisionIndex++;

         return base;
      }
   };

   /**
    * Eight unit directions at 45 degree steps, starting east and turning toward negative y
    * (north), used by the advanced bounce probe.
    */
   protected static final double[] mbs_projx = new double[8];
   protected static final double[] mbs_projy = new double[8];

   protected static final double invsq2 = 1.0 / Math.sqrt(2.0);
   /**
    * Unit steps on a 3x3 grid, rows from south (positive y) to north and columns from west to
    * east, so index 4 is the centre with no motion.
    */
   protected static final double[] mv_dx = {
         -invsq2, 0, invsq2,
         -invsq2, 0, invsq2,
         -invsq2, 0, invsq2
   };
   protected static final double[] mv_dy = {
         invsq2, invsq2, invsq2,
         0,      0,      0,
         -invsq2, -invsq2, -invsq2
   };

   static {
      mbs_projx[0] = 1.0;
      mbs_projy[0] = 0.0;
      mbs_projx[1] = 0.7071;
      mbs_projy[1] = -0.7071;
      mbs_projx[2] = 0.0;
      mbs_projy[2] = -1.0;
      mbs_projx[3] = -0.7071;
      mbs_projy[3] = -0.7071;
      mbs_projx[4] = -1.0;
      mbs_projy[4] = 0.0;
      mbs_projx[5] = -0.7071;
      mbs_projy[5] = 0.7071;
      mbs_projx[6] = 0.0;
      mbs_projy[6] = 1.0;
      mbs_projx[7] = 0.7071;
      mbs_projy[7] = 0.7071;
   }

   protected final DisposeListenerList disposeListeners = new DisposeListenerList(this);

   protected String ccId;

   /**
    * Where the path's first vertex is placed in the room; path_start sets it and path_continue
    * shifts it by each lap's offset.
    */
   protected double path_ref_x;
   protected double path_ref_y;

   public int persistenceSourceInstanceIndex;
   public String persistenceSourceRoomName;

   public final long id;
   public double hspeed = 0;
   public double vspeed = 0;
   public double image_xscale = 1;
   public double image_yscale = 1;
   public double image_index = 0;
   public double image_speed = 1;
   public double gravity = 0;
   public double gravity_direction = 0;
   public double friction = 0;
   public Path path = null;
   /**
    * Copied from path_position by setPrevious.
    */
   public double path_positionprevious = 0;
   public double path_position = 0;
   public double path_orientation = 0;
   public double path_scale = 1;
   public double path_speed = 0;
   public int path_endaction = path_stop;
   public Timeline timeline;
   public double timeline_position;
   /**
    * Displacement the path produced during the last doPhysics call; getDirection prefers it over
    * hspeed and vspeed when it is non-zero.
    */
   protected double path_hspeed = 0;
   protected double path_vspeed = 0;
   public double image_angle = 0;
   public int image_blend = 0xFFFFFF;
   public double image_alpha = 1.0;
   public double timeline_speed = 1.0;
   public double xstart;
   public double ystart;
   public double xprevious;
   public double yprevious;
   public int depth;
   /**
    * Sixteen countdown slots; a negative value means inactive.
    */
   public int[] alarm;
   public double x;
   public double y;
   public final boolean persistent;
   public boolean visible;
   public boolean solid;
   public Sprite sprite;
   public Sprite mask;
   /**
    * Cached bounds for collision and room checks, brought up to date only by validateTransform.
    */
   protected final ObjectTransform transformCache;

   /**
    * Takes the preset id if one is pending, resolves sprite and mask names through Sprite.get and
    * joins the current room last, after every field is set.
    */
   public Entity(
         double x,
         double y,
         int depth,
         boolean persistent,
         boolean visible,
         boolean solid,
         String sprite,
         String mask) {

      if(Entity.PRESET_ID >= 0) {
         this.id = Entity.PRESET_ID;
         Entity.PRESET_ID = -1;
      } else {
         this.id = Entity.ID_COUNT++;
      }

      this.x = x;
      this.y = y;
      this.xstart = x;
      this.ystart = y;
      this.xprevious = x;
      this.yprevious = y;
      this.depth = depth;
      this.alarm = new int[16];
      this.persistent = persistent;
      this.visible = visible;
      this.solid = solid;
      if(sprite != null) {
         this.sprite = Sprite.get(sprite);
      }
      if(mask != null) {
         this.mask = Sprite.get(mask);
      }

      this.transformCache = new ObjectTransform(this);

      if(Entity.REGISTER) {
         Room.CURRENT.add(this);
      }
   }

   @Override
   public DisposeListenerList disposeListeners() { return this.disposeListeners; }

   public void setCCId(String ccId) { this.ccId = ccId; }

   /**
    * The argument must not be null because equals is called on it; an entity whose ccId is null
    * returns false.
    */
   public boolean hasCCId(String ccId) {
      return ccId.equals(this.ccId);
   }

   /**
    * The isDisposed check makes a second call do nothing, so destroyEvent fires at most once per
    * entity.
    */
   @Override
   public void destroy() {
      if(!this.isDisposed()) {
         this.dispose();
         this.destroyEvent();
      }
   }

   /**
    * Call before moving for the step, since collision handling and endCollisions revert to these
    * values.
    */
   public void setPrevious() {
      this.xprevious = this.x;
      this.yprevious = this.y;
      this.path_positionprevious = this.path_position;
   }

   /**
    * Fires every whole timeline moment crossed this step: position 1.5 with speed 1 gives ceil 2
    * before and ceil 3 after, so moment 2 runs.
    */
   public void doTiming() {

      if(this.timeline != null) {
         // Only forward play is handled, and once the position passes the end time this block is
         // skipped, so timelineEnd fires once.
         if(this.timeline_position <= this.timeline.getEndTime() && this.timeline_speed > 0) {

            int oldTimelinePos = GMLib.ceil(this.timeline_position);

            this.timeline_position += this.timeline_speed;

            int newTimelinePos = GMLib.ceil(this.timeline_position);

            for(int i = oldTimelinePos; i < newTimelinePos; i++) {
               this.timeline.execute(i);
            }

            if(this.timeline_position > this.timeline.getEndTime()) {
               this.timelineEnd();
            }
         }
      }

      // A positive alarm counts down and fires when it reaches 0; it is set to -1 before
      // alarmTriggered so the handler can re-arm it. An alarm set to 3 fires on the third call.
      for(int i = 0; i < this.alarm.length; i++) {
         if(this.alarm[i] >= 0) {
            if (this.alarm[i] > 0) {
               this.alarm[i]--;

               if(this.alarm[i] == 0) {
                  this.alarm[i] = -1;
                  this.alarmTriggered(i);
               }
            } else {
               // An alarm found at exactly 0 is switched off without firing.
               this.alarm[i] = -1;
            }
         }
      }
   }

   /**
    * With a path, the path alone decides the position and hspeed and vspeed are cleared; otherwise
    * friction, then gravity, then velocity move the entity. Room-edge hooks run in both cases.
    */
   public void doPhysics() {
      if(this.path != null) {
         this.hspeed = 0;
         this.vspeed = 0;

         final double[] verts = this.path.getVerts();
         // The last entry of the vertex array holds the total path length, so path_position is a
         // 0..1 fraction of it.
         double pathLength = verts[verts.length - 1];

         final double sin = Trig.sin(this.path_orientation);
         final double cos = Trig.cos(this.path_orientation);

         this.path_position = Clamp.clamp(this.path_position, 0, 1);
         double pos = this.path_position * pathLength;
         // Advances by path_speed scaled by the third component of the vertex data, interpolated
         // at the current point.
         pos += Path.lerp(verts, Path.search(verts, pos), 2) * this.path_speed;

         boolean atEnd = this.path_speed > 0 ? pos >= pathLength : pos <= 0;
         if(atEnd) {
            switch(this.path_endaction) {
               default: {
                  this.path = null;
                  pos = this.path_speed > 0 ? pathLength : 0;
               } break;
               // Wraps the overshoot: length 100 and position 104 give 4.
               case path_restart: {
                  pos = Modulo.mod(pos, pathLength);
               } break;
               // Besides wrapping, moves the reference point by the rotated, scaled offset between
               // the end point and the first vertex, so the next lap starts where this one ended.
               case path_continue: {
                  pos = Modulo.mod(pos, pathLength);
                  double dx = this.path_scale * (verts[verts.length - 4] - verts[0]);
                  double dy = this.path_scale * (verts[verts.length - 3] - verts[1]);
                  this.path_ref_x += (dx * cos) + (dy * sin);
                  this.path_ref_y += -(dx * sin) + (dy * cos);
               } break;
               // Reflects the overshoot and reverses direction: length 100 and position 104 give
               // 96; moving backward, -3 gives 3.
               case path_reverse: {
                  if(this.path_speed > 0) {
                     pos = Math.max(0, 2 * pathLength - pos);
                  } else {
                     pos = Math.min(pathLength, -pos);
                  }
                  this.path_speed = -this.path_speed;
               } break;
            }
         }

         this.path_position = pos / pathLength;

         // Converts the distance along the path into the vertex position that Path.lerp reads x
         // and y from.
         pos = Path.search(verts, pos);

         double dx = this.path_scale * (Path.lerp(verts, pos, 0) - verts[0]);
         double dy = this.path_scale * (Path.lerp(verts, pos, 1) - verts[1]);
         double oldX = this.x;
         double oldY = this.y;
         // Rotates the scaled offset from the first vertex by path_orientation, with y pointing
         // down, and adds it to the reference point.
         this.x = this.path_ref_x + (dx * cos) + ( dy * sin);
         this.y = this.path_ref_y - (dx * sin) + ( dy * cos);

         this.path_hspeed = this.x - oldX;
         this.path_vspeed = this.y - oldY;

         // endOfPath runs after the new position is set, so the handler sees where the entity
         // ended up.
         if(atEnd) {
            this.endOfPath();
         }
      } else {
         this.path_hspeed = 0;
         this.path_vspeed = 0;
         // Friction removes a fixed amount of speed while keeping direction: speed 5 with friction
         // 1 scales both components by 0.8, giving speed 4; a speed below the friction stops the
         // entity.
         if(this.friction != 0) {
            double spd = this.getSpeed();
            if(spd < this.friction) {
               this.hspeed = 0;
               this.vspeed = 0;
            } else if(spd > 0) {
               this.hspeed *= 1.0 - (this.friction / spd);
               this.vspeed *= 1.0 - (this.friction / spd);
            }
         }

         if(this.gravity != 0) {
            this.motion_add(this.gravity_direction, this.gravity);
         }

         this.x += this.hspeed;
         this.y += this.vspeed;
      }

      // outsideRoom fires when the box lies wholly outside the room; the transform is refreshed
      // because the handler may move the entity.
      Room room = Room.CURRENT;
      this.validateTransform();
      if(
            this.transformCache.x0 > room.info.width ||
            this.transformCache.y0 > room.info.height ||
            this.transformCache.x1 < 0 ||
            this.transformCache.y1 < 0
      ) {
         this.outsideRoom();
         this.validateTransform();
      }

      // Fires when any edge of the box is past a room edge, so an entity wholly outside also
      // triggers this unless outsideRoom moved it back.
      if(
            this.transformCache.x1 > room.info.width ||
            this.transformCache.y1 > room.info.height ||
            this.transformCache.x0 < 0 ||
            this.transformCache.y0 < 0
      ) {
         this.intersectBoundary();
      }
   }

   /**
    * Restarts at position 0; absolute uses the path's own coordinates, while relative places the
    * first vertex at the current position.
    */
   public void path_start(Path path, double speed, int action, boolean absolute) {
      this.path = path;
      this.path_speed = speed;
      this.path_position = 0;
      this.path_endaction = action;
      if(absolute) {
         final double[] verts = path.getVerts();
         this.path_ref_x = verts[0];
         this.path_ref_y = verts[1];
      } else {
         this.path_ref_x = this.x;
         this.path_ref_y = this.y;
      }
   }
   public void path_end() {
      this.path = null;
      this.path_hspeed = 0;
      this.path_vspeed = 0;
   }

   /**
    * Entities without a sprite count as having one frame.
    */
   public int image_number() {
      return this.sprite != null ? this.sprite.number : 1;
   }

   public void doAnimation() {
      this.image_index += this.image_speed;
      // Fires animationEnd before wrapping: with 3 frames, index 2.5 and speed 1, the index
      // becomes 3.5, the hook runs and the index wraps to 0.5.
      if(this.image_index < 0 || this.image_index >= this.image_number()) {
         this.animationEnd();
         this.image_index = Modulo.mod(this.image_index, 0, this.image_number());
      }
   }

   public void image_single(double img) {
      this.image_speed = 0;
      this.image_index = img;
   }

   public void render() {
      if(this.sprite != null) {
         GMLib.draw_sprite_ext(
               this.sprite,
               this.image_index,
               this.x,
               this.y,
               this.image_xscale,
               this.image_yscale,
               this.image_angle,
               this.image_blend,
               this.image_alpha
         );
      }
   }

   /**
    * The mask falls back to the sprite; when both are null, the queries below treat the entity as
    * never colliding.
    */
   public Sprite getMask() { return this.mask != null ? this.mask : this.sprite; }

   public int sprite_width() { return this.sprite == null ? 0 : this.sprite.width; }
   public int sprite_height() { return this.sprite == null ? 0 : this.sprite.height; }
   public int sprite_xoffset() { return this.sprite == null ? 0 : this.sprite.xOffset; }
   public int sprite_yoffset() { return this.sprite == null ? 0 : this.sprite.yOffset; }

   /**
    * Tests this entity's mask placed at (x, y) against each active instance of objectType except
    * itself; it reads the room's instance list rather than the shared caches, so it can run inside
    * a getCollisions loop.
    */
   public boolean place_free(double x, double y, Class<?> objectType, boolean ignoreNonSolid) {
      if(this.getMask() == null) {
         return true;
      }

      this.validateTransform();

      for(Object obj : Room.CURRENT.active.getInstances(objectType)) {
         if(obj == this) {
            continue;
         }

         Entity other = (Entity)obj;

         if(ignoreNonSolid && !other.solid) {
            continue;
         }

         if(other.getMask() == null) {
            continue;
         }

         other.validateTransform();

         if(this.placeMeetingImpl(x, y, other)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Both transforms must already be valid; the target is passed as an offset from the current
    * position, which the cached transform still reflects.
    */
   protected boolean placeMeetingImpl(double x, double y, Entity other) {
      double dx = x - this.x;
      double dy = y - this.y;

      Sprite mask = this.getMask();

      return mask.touches(this.transformCache, dx, dy, this.image_index, other.getMask(), other.transformCache, other.image_index);
   }

   /**
    * Considers only solid instances.
    */
   public boolean place_free(double x, double y) {
      return this.place_free(x, y, Object.class, true);
   }

   /**
    * Considers solid and non-solid instances.
    */
   public boolean place_empty(double x, double y) {
      return this.place_free(x, y, Object.class, false);
   }

   /**
    * Returns null when no instance exists; distances are compared squared, and because ties use
    * <=, the later of two equally near instances wins.
    */
   public static <T extends Entity> T instance_nearest(double x, double y, Class<T> objectType) {
      GMLib.instances(meetingCache, objectType);
      double bestDist = Double.POSITIVE_INFINITY;
      T res = null;
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         double dist = Trig.sqDist(x, y, inst.x, inst.y);
         if(dist <= bestDist) {
            bestDist = dist;
            res = objectType.cast(inst);
         }
      }
      meetingCache.clear();
      return res;
   }

   /**
    * Returns the first overlapping instance in list order, or null if there is none or this entity
    * has no mask.
    */
   public <T extends Entity> T instance_place(double x, double y, Class<T> objectType) {
      if(this.getMask() == null) {
         return null;
      }
      this.validateTransform();
      GMLib.instances(meetingCache, objectType);
      T res = null;
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         if(inst != this && inst.getMask() != null) {
            inst.validateTransform();
            if(this.placeMeetingImpl(x, y, inst)) {
               res = objectType.cast(inst);
               break;
            }
         }
      }
      meetingCache.clear();
      return res;
   }

   /**
    * Puts back the motion taken away for a solid, then advances collisionIndex to the next
    * candidate overlapping the subject at its current position, or to the end of the list.
    */
   protected void scanForCollision() {
      if(Entity.collisionSolid == 2) {
         this.x += this.hspeed;
         this.y += this.vspeed;
         Entity.collisionSolid = 1;
      }

      Entity.collisionSubject.validateTransform();
      while(Entity.collisionIndex < Entity.collisionCache.size()) {
         Entity other = Entity.collisionCache.get(Entity.collisionIndex);
         if(other != this && other.getMask() != null && this.getMask() != null) {
            other.validateTransform();
            if(this.placeMeetingImpl(this.x, this.y, other)) {
               break;
            }
         }
         Entity.collisionIndex++;
      }
   }

   /**
    * Opens the shared iteration over instances of objectType that touch this entity; endCollisions
    * has to follow because it resets collisionSolid, which getCollisions does not.
    */
   protected <T extends Entity> IterableIterator<T> getCollisions(Class<T> objectType) {
      Entity.collisionCache.clear();
      GMLib.instances(Entity.collisionCache, objectType);

      Entity.collisionSubject = this;
      Entity.collisionIndex = 0;

      return Entity.collisionIterator;
   }

   public boolean place_meeting(double x, double y, Class<? extends Entity> objectType) {
      if(this.getMask() == null) {
         return false;
      }
      this.validateTransform();

      boolean res = false;
      GMLib.instances(meetingCache, objectType);
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         if(inst != this && inst.getMask() != null) {
            inst.validateTransform();
            if(this.placeMeetingImpl(x, y, inst)) {
               res = true;
               break;
            }
         }
      }
      meetingCache.clear();
      return res;
   }

   /**
    * False when other is this entity or either mask is missing.
    */
   public boolean place_meeting(double x, double y, Entity other) {
      if(other != this && other.getMask() != null && this.getMask() != null) {
         this.validateTransform();
         other.validateTransform();

         return this.placeMeetingImpl(x, y, other);
      }

      return false;
   }

   /**
    * Tests a single point against each active instance's box with inclusive edges, then against
    * the mask bit for the frame given by the truncated image_index wrapped to the mask's frame
    * count; no entity is excluded.
    */
   public static boolean position_free(double x, double y, Class<?> objectType, boolean ignoreNonSolid) {
      for(Object obj : Room.CURRENT.active) {
         if(!objectType.isInstance(obj)) {
            continue;
         }

         Entity other = (Entity)obj;

         Sprite mask = other.getMask();
         if(mask == null) {
            continue;
         }

         ObjectTransform bbox = other.validateTransform();

         int imgIndex = Modulo.mod((int)other.image_index, mask.number);

         if(bbox.x0 <= x && bbox.x1 >= x && bbox.y0 <= y && bbox.y1 >= y) {
            if(mask.getBit(bbox, imgIndex, x, y)) {
               return false;
            }
         }
      }

      return true;
   }

   public static boolean position_free(double x, double y) {
      return Entity.position_free(x, y, Object.class, true);
   }

   public static boolean position_empty(double x, double y) {
      return Entity.position_free(x, y, Object.class, false);
   }

   /**
    * Returns whether any instance of objectType other than ignore covers the point.
    */
   public static boolean position_meeting(double x, double y, Class<? extends Entity> objectType, Entity ignore) {
      boolean res = false;
      GMLib.instances(meetingCache, objectType);
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         if(inst != ignore) {
            inst.validateTransform();
            if(Entity.positionMeetingImpl(x, y, inst)) {
               res = true;
               break;
            }
         }
      }
      meetingCache.clear();
      return res;
   }

   public boolean position_meeting(double x, double y, Class<? extends Entity> objectType) {
      return Entity.position_meeting(x, y, objectType, this);
   }

   public static <T extends Entity> T instance_position(double x, double y, Class<T> objectType, Entity ignore) {
      T res = null;
      GMLib.instances(meetingCache, objectType);
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         if(inst != ignore) {
            inst.validateTransform();
            if(Entity.positionMeetingImpl(x, y, inst)) {
               res = objectType.cast(inst);
               break;
            }
         }
      }
      meetingCache.clear();
      return res;
   }

   public <T extends Entity> T instance_position(double x, double y, Class<T> objectType) {
      return Entity.instance_position(x, y, objectType, this);
   }

   /**
    * A box with zero or negative local width or height never covers a point, so the mask is not
    * read.
    */
   protected static boolean positionMeetingImpl(double x, double y, Entity other) {
      ObjectTransform bbox = other.transformCache;
      if(bbox.lx1 <= bbox.lx0) {
         return false;
      }
      if(bbox.ly1 <= bbox.ly0) {
         return false;
      }

      Sprite mask = other.getMask();
      int imgIndex = Modulo.mod((int)other.image_index, mask.number);
      return other.getMask().getBit(other.transformCache, imgIndex, x, y);
   }

   public boolean position_meeting(double x, double y, Entity other) {
      other.validateTransform();
      return Entity.positionMeetingImpl(x, y, other);
   }

   public static void position_destroy(double x, double y) {
      Room.CURRENT.destroyAt(x, y);
   }

   /**
    * Box overlap includes the rectangle's top-left edge and excludes its bottom-right; for a
    * precise test on a precise mask, each integer pixel in the clipped overlap is checked, e.g.
    * rectangle x 10..20 against box x 15..30 scans columns 15 to 20.
    */
   protected static boolean collisionRectangleImpl(double x1, double y1, double x2, double y2, Entity other, boolean precise) {
      ObjectTransform bbox = other.transformCache;
      if(bbox.lx1 <= bbox.lx0) {
         return false;
      }
      if(bbox.ly1 <= bbox.ly0) {
         return false;
      }

      boolean meeting = bbox.x1 >= x1 && bbox.y1 >= y1 && bbox.x0 < x2 && bbox.y0 < y2;

      if(meeting && precise && other.getMask().precise) {
         int ix1 = GMLib.floor(Math.max(x1, other.transformCache.x0));
         int ix2 = GMLib.floor(Math.min(x2, other.transformCache.x1));
         int iy1 = GMLib.floor(Math.max(y1, other.transformCache.y0));
         int iy2 = GMLib.floor(Math.min(y2, other.transformCache.y1));

         Sprite mask = other.getMask();
         int imgIndex = Modulo.mod((int)other.image_index, mask.number);

         for(int y = iy1; y <= iy2; y++) {
            for(int x = ix1; x <= ix2; x++) {
               if(mask.getBit(other.transformCache, imgIndex, x, y)) {
                  return true;
               }
            }
         }

         return false;
      }

      return meeting;
   }

   /**
    * When endsOnSelfCollision is true this entity is skipped; when false it may be returned
    * itself.
    */
   public <T extends Entity> T collision_rectangle(double x1, double y1, double x2, double y2, Class<T> objectType, boolean precise, boolean endsOnSelfCollision) {
      T res = null;
      GMLib.instances(meetingCache, objectType);
      for(int i = 0; i < meetingCache.size(); i++) {
         Entity inst = meetingCache.get(i);
         if(inst.getMask() != null && (!endsOnSelfCollision || inst != this)) {
            inst.validateTransform();
            if(Entity.collisionRectangleImpl(x1, y1, x2, y2, inst, precise)) {
               res = objectType.cast(inst);
               break;
            }
         }
      }
      meetingCache.clear();
      return res;
   }

   /**
    * Snaps to the point and stops when it is closer than one step; otherwise sets a velocity of
    * length sp toward it, e.g. from (0,0) to (30,40) at 5 gives hspeed 3 and vspeed 4.
    */
   public void move_towards_point(double x, double y, double sp) {
      double dx = x - this.x;
      double dy = y - this.y;
      double dist = Trig.dist(dx, dy);
      if(dist < sp) {
         this.hspeed = 0;
         this.vspeed = 0;
         this.x = x;
         this.y = y;
      } else {
         this.hspeed = (dx * sp) / dist;
         this.vspeed = (dy * sp) / dist;
      }
   }

   /**
    * Sets hspeed and vspeed for one step toward the goal while steering around obstacles; only the
    * snap cases change x and y here.
    */
   public void mp_potential_step(double x, double y, double stepSize, boolean ignoreNonSolid) {
      double dst = Trig.dist(this.x, this.y, x, y);
      if(dst < 1) {
         this.x = x;
         this.y = y;
         this.hspeed = 0;
         this.vspeed = 0;
         return;
      }

      double dir = Trig.dir(this.x, this.y, x, y);
      double spd = this.getSpeed();
      double movDir = spd == 0 ? dir : Trig.dir(0, 0, this.hspeed, this.vspeed);

      // Difference between the goal direction and the current heading, wrapped into the -180..180
      // range.
      double dirDif = Modulo.mod(dir - movDir, -180, 180);
      // Snaps when the goal is within one step and roughly ahead, within 10 degrees.
      if(dst < stepSize && Math.abs(dirDif) <= 10) {
         this.x = x;
         this.y = y;
         this.hspeed = 0;
         this.vspeed = 0;
         return;
      }

      dirDif = Vec1.min(dirDif, 10);
      double stepDir = movDir + dirDif;

      double dx = stepSize * Trig.cos(stepDir);
      double dy = -stepSize * Trig.sin(stepDir);
      // Probes one, two and three steps ahead: 2 means all three are free, 1 means the first is
      // free but a farther one is blocked, 0 means the first step is blocked.
      int clearRange = 2;
      for(int range = 1; range <= 3; range++) {
         if(!this.place_free(this.x + dx * range, this.y + dy * range, Object.class, ignoreNonSolid)) {
            if(range == 1) {
               // Obstacle immediately hit, just bail
               clearRange = 0;
               break;
            }

            // Only the near range is clear
            clearRange = 1;
         }
      }

      if(clearRange > 0) {
         this.hspeed = dx;
         this.vspeed = dy;

         if(clearRange == 2) {
            return;
         }
      }

      // A moving entity only tries headings 10 degrees either side of its current one; a
      // stationary one fans out up to 180 degrees.
      double maxChange = spd == 0 ? 180 : 10;
      double change = 10;
      // Starts on the side the goal lies on and alternates sides for each try, turning from movDir
      // rather than stepDir.
      byte sign = dirDif < 0 ? (byte)-1 : 1;

      while(change <= maxChange) {
         for(byte i = 0; i < 2; i++) {
            double dir2 = movDir + (change * sign);
            double dx2 = stepSize * Trig.cos(dir2);
            double dy2 = -stepSize * Trig.sin(dir2);
            int possClearRange = 2;
            for(int range = 1; range <= 3; range++) {
               if(!this.place_free(this.x + dx2 * range, this.y + dy2 * range, Object.class, ignoreNonSolid)) {
                  if(range == 1) {
                     // Obstacle immediately hit, just bail
                     possClearRange = 0;
                     break;
                  }

                  // Only the near range is clear
                  possClearRange = 1;
               }
            }
            // A partly clear heading is kept but the search goes on; a fully clear one ends it.
            if(possClearRange > 0) {
               this.hspeed = dx2;
               this.vspeed = dy2;
               clearRange = possClearRange;
               if(clearRange == 2) {
                  return;
               }
            }
            sign = (byte)-sign;
         }
         change += 10;
      }

      // Stops when neither the first heading nor any tried heading had a free first step.
      if(clearRange == 0) {
         this.hspeed = 0;
         this.vspeed = 0;
      }
   }

   /**
    * Distance from the point to the nearest point of this entity's box, zero inside: box 0..10 and
    * point (13,14) give (10,10), so 5.
    */
   public double distance_to_point(double x, double y) {
      ObjectTransform bbox = this.validateTransform();
      return GMLib.point_distance(Clamp.clamp(x, bbox.x0, bbox.x1), Clamp.clamp(y, bbox.y0, bbox.y1), x, y);
   }

   /**
    * Per-axis gap between the two boxes, zero where they overlap on that axis; gaps of 3 and 4
    * give 5.
    */
   public double distance_to_object(Entity other) {
      ObjectTransform bbox = this.validateTransform();
      ObjectTransform otherBBox = other.validateTransform();
      double distX = 0;
      double distY = 0;

      if(otherBBox.x0 > bbox.x1) {
         distX = otherBBox.x0 - bbox.x1;
      } else if(bbox.x0 > otherBBox.x1) {
         distX = bbox.x0 - otherBBox.x1;
      }

      if(otherBBox.y0 > bbox.y1) {
         distY = otherBBox.y0 - bbox.y1;
      } else if(bbox.y0 > otherBBox.y1) {
         distY = bbox.y0 - otherBBox.y1;
      }

      return Trig.dist(distX, distY);
   }

   /**
    * Acts only when the next position is not free of solids; otherwise the velocity is left as it
    * is.
    */
   public void move_bounce_solid(boolean advanced) {
      if(advanced) {
         if(!this.place_free(this.x + this.hspeed, this.y + this.vspeed)) {
            double spd = Trig.dist(this.hspeed, this.vspeed);

            // For lack of a better way to do this right now, we approximate by just bruteforcing until we find some place free nearby.
            for(int i = 0; i < spd + 1; i++) {
               int freeSides = 0;
               for(int j = 0; j < 8; j++) {
                  if(this.place_free(this.x + this.hspeed + (mbs_projx[j] * i), this.y + this.vspeed + (mbs_projy[j] * i))) {
                     freeSides |= 1 << j;
                  }
               }

               // The normal is the normalised sum of the free probe directions, and the velocity
               // is reflected as v - 2(n·v)n. If only the west, north-west and south-west probes
               // are free, n is (-1, 0) and hspeed 4 becomes -4.
               if(freeSides != 0) {
                  // Calculate angle of impact and "bounce" off of it.

                  double normalX = 0;
                  double normalY = 0;

                  for(byte j = 0; freeSides != 0; j++, freeSides >>>= 1) {
                     if((freeSides & 1) != 0) {
                        normalX += mbs_projx[j];
                        normalY += mbs_projy[j];
                     }
                  }

                  // Free sides that cancel out give no normal, and the velocity is kept unchanged.
                  if(normalX != 0 || normalY != 0) {
                     double normalLength = Trig.dist(normalX, normalY);
                     normalX /= normalLength;
                     normalY /= normalLength;

                     double dot = 2 * ((normalX * this.hspeed) + (normalY * this.vspeed));
                     this.hspeed = this.hspeed - normalX * dot;
                     this.vspeed = this.vspeed - normalY * dot;
                  }

                  return;
               }
            }

            // No free probe within the speed's reach reverses the whole velocity.
            this.hspeed = -this.hspeed;
            this.vspeed = -this.vspeed;
         }
      } else {
         if(!this.place_free(this.x + this.hspeed, this.y + this.vspeed)) {
            byte hs = (byte) Math.signum(this.hspeed);
            byte vs = (byte) Math.signum(this.vspeed);

            int i = 0;
            // Backs off up to the larger speed component, one unit at a time, along x and y
            // separately.
            double spd = Math.max(Math.abs(this.hspeed), Math.abs(this.vspeed));

            // Flip each axis along which backing off frees the position
            for(byte obstacle; i < spd + 1; i++) {
               obstacle = 0;
               // Bit 2 marks that backing off in x frees the way, bit 1 the same for y; both axes
               // flip if both free at the same distance.
               if(hs != 0 && this.place_free(this.x + this.hspeed - (hs * i), this.y + this.vspeed)) {
                  obstacle |= 2;
               }
               if(vs != 0 && this.place_free(this.x + this.hspeed, this.y + this.vspeed - (vs * i))) {
                  obstacle |= 1;
               }

               if(obstacle != 0) {
                  if((obstacle & 2) != 0) {
                     this.hspeed = -this.hspeed;
                  }
                  if((obstacle & 1) != 0) {
                     this.vspeed = -this.vspeed;
                  }
                  return;
               }
            }

            this.hspeed = -this.hspeed;
            this.vspeed = -this.vspeed;
         }
      }
   }

   public void move_contact_solid(double dir, double max) {
      this.move_contact(dir, max, true);
   }

   public void move_contact_all(double dir, double max) {
      this.move_contact(dir, max, false);
   }

   /**
    * Moves in unit steps toward dir until the next step would collide; onSolid is passed as
    * ignoreNonSolid, so false stops at any instance.
    */
   public void move_contact(double dir, double max, boolean onSolid) {
      double xStep = Trig.cos(dir);
      double yStep = - Trig.sin(dir);

      // The 0.5 threshold rounds max: 2.4 allows 2 steps and 2.6 allows 3.
      while(max > 0.5) {
         if(!this.place_free(this.x + xStep, this.y + yStep, Object.class, onSolid)) {
            break;
         }
         this.x += xStep;
         this.y += yStep;
         max--;
      }
   }

   /**
    * Picks one of the set direction bits at random with equal chance and sets the velocity from
    * the mv tables; mv_n | mv_s gives each a one-in-two chance. With no bits set the velocity is
    * unchanged.
    */
   public void move(int dirs, double spd) {
      int dirCount = 0;
      int dirs2 = dirs;
      while(dirs2 != 0) {
         if((dirs2 & 1) != 0) {
            dirCount++;
         }
         dirs2 >>>= 1;
      }

      // Position among the set bits only, 0 to dirCount - 1.
      int redDir = (int)Math.floor(Math.random() * dirCount);

      int i = 0;
      int index = 0;
      while(dirs != 0) {
         if((dirs & 1) != 0) {
            if(i == redDir) {
               this.hspeed = Entity.mv_dx[8 - index] * spd;
               this.vspeed = Entity.mv_dy[8 - index] * spd;
            }
            i++;
         }
         dirs >>>= 1;
         index++;
      }
   }

   public void motion_set(double dir, double spd) {
      this.hspeed = GMLib.lengthdir_x(spd, dir);
      this.vspeed = GMLib.lengthdir_y(spd, dir);
   }

   /**
    * Adds a vector to the current velocity; doPhysics applies gravity through this.
    */
   public void motion_add(double dir, double spd) {
      this.hspeed += GMLib.lengthdir_x(spd, dir);
      this.vspeed += GMLib.lengthdir_y(spd, dir);
   }

   /**
    * Keeps the current speed and only turns it.
    */
   public void setDirection(double d) {
      double spd = this.getSpeed();
      this.hspeed = GMLib.lengthdir_x(spd, d);
      this.vspeed = GMLib.lengthdir_y(spd, d);
   }

   /**
    * The local named dir holds the current speed; from rest the new speed points along +x,
    * otherwise the velocity is rescaled, and a negative spd reverses it.
    */
   public void setSpeed(double spd) {
      double dir = this.getSpeed();
      if(dir == 0) {
         this.hspeed = spd;
      } else {
         this.hspeed *= spd / dir;
         this.vspeed *= spd / dir;
      }
   }

   public void setDirSp(double d, double spd) {
      this.hspeed = GMLib.lengthdir_x(spd, d);
      this.vspeed = GMLib.lengthdir_y(spd, d);
   }

   /**
    * Path motion of the last step takes precedence; free motion is wrapped into 0..360.
    */
   public double getDirection() {
      if(this.path_hspeed == 0 && this.path_vspeed == 0) {
         return Modulo.mod(Trig.dir(this.hspeed, this.vspeed), 360);
      } else {
         return Trig.dir(this.path_hspeed, this.path_vspeed);
      }
   }

   public double getSpeed() {
      return Trig.dist(this.hspeed, this.vspeed);
   }

   /**
    * Changes the speed magnitude but never below 0 and returns the new speed: speed 5 with
    * acceleration -7 gives 0. From near rest, only a positive acceleration starts motion along +x.
    */
   public double accelerate(double acceleration) {
      double speed = this.getSpeed();
      if(speed < 1e-10) {
         this.hspeed = Math.max(0, acceleration);
         this.vspeed = 0;
         return this.hspeed;
      }

      double rtn = Math.max(0, speed + acceleration);
      double fac = rtn / speed;
      this.hspeed *= fac;
      this.vspeed *= fac;

      return rtn;
   }

   /**
    * Recomputes the box only when it no longer matches the entity's state; a disposed entity keeps
    * its last box.
    */
   public ObjectTransform validateTransform() {
      if(!this.transformCache.matches(this) && !this.isDisposed()) {
         this.transformCache.update(this);
      }

      return this.transformCache;
   }

   public double bbox_left() {
      this.validateTransform();
      return this.transformCache.x0;
   }

   public double bbox_top() {
      this.validateTransform();
      return this.transformCache.y0;
   }

   /**
    * x1 is one past the last covered pixel, so x0 10 and x1 26 give a right edge of 25;
    * bbox_bottom works the same way.
    */
   public double bbox_right() {
      this.validateTransform();
      return this.transformCache.x1 - 1;
   }

   public double bbox_bottom() {
      this.validateTransform();
      return this.transformCache.y1 - 1;
   }

   /**
    * Closes a getCollisions loop: applies motion still withheld for a solid, returns to the
    * previous position if solids remain in the way, then resets the shared state.
    */
   public void endCollisions() {
      if(Entity.collisionSolid == 2) {
         this.x += this.hspeed;
         this.y += this.vspeed;
      }

      if(Entity.collisionSolid > 0) {
         if(!this.place_free(this.x, this.y)) {
            this.x = this.xprevious;
            this.y = this.yprevious;
         }
      }
      Entity.collisionSolid = 0;
      Entity.collisionCache.clear();
   }
   /**
    * Empty hooks for subclasses; destroy, doTiming, doAnimation and doPhysics call destroyEvent,
    * alarmTriggered, timelineEnd, animationEnd, outsideRoom, intersectBoundary and endOfPath.
    */
   public void gameStart() {}
   public void gameEnd() {}
   public void roomStart() {}
   public void roomEnd() {}
   public void createEvent() {}
   public void destroyEvent() {}
   public void event_user(int i) {}
   protected void handleCollisions() {}
   public void step() {}
   public void beginStep() {}
   public void endStep() {}
   public void mouseHovering() {}
   public void mouseEntered() {}
   public void mouseExited() {}
   public void outsideRoom() {}
   public void intersectBoundary() {}
   protected void mouseEvent(MouseEventType type, MB mb) {}
   protected void keyEvent(KeyEventType et, VK vk) {}
   public void alarmTriggered(int i) {}
   public void timelineEnd() {}
   public void animationEnd() {}
   public void endOfPath() {}
   public void stepImpl() {}
}

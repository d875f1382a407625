/*
 * Reads raw bytes from a ByteBuffer into an object's public instance fields and reports how many
 * bytes such a read takes. read sorts the fields by their N value, then decodes each one by its
 * type; sizeOf adds up the same per-type widths without sorting. Static and transient fields are
 * skipped by both. Byte array fields must already be allocated, because their current length
 * decides how many bytes are read and counted.
 */
package owg.util.struct;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Struct {
  /**
   * Defines the order in which a field is processed
   * while a struct's instance is being read.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface N {
    int value();
  }

  public static void read(Object struct, ByteBuffer buffer) {
    try {
      Field[] fields = struct.getClass().getFields();
      Arrays.sort(fields, (f1, f2) -> {
        N a1 = f1.getAnnotation(N.class);
        N a2 = f2.getAnnotation(N.class);
        // Fields without N get -1, so they come before annotated ones. Arrays.sort on objects is
        // stable, so ties keep the order getFields returned.
        return Integer.compare(a1 == null ? -1 : a1.value(), a2 == null ? -1 : a2.value());
      });
      for(Field f : fields) {
        // The same skip rule as in sizeOf keeps the read length equal to the computed size.
        if(Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
        Class<?> c = f.getType();

        if(c == byte.class) {
          f.setByte(struct, buffer.get());
        } else if(c == short.class) {
          f.setShort(struct, buffer.getShort());
        } else if(c == int.class) {
          f.setInt(struct, buffer.getInt());
        } else if(c == float.class) {
          f.setFloat(struct, buffer.getFloat());
        } else if(c == byte[].class) {
          // Fills the existing array in place with exactly its current length in bytes.
          buffer.get((byte[]) f.get(struct));
        } else {
          throw new RuntimeException("Unsupported struct field type " + c + " for " + struct.getClass() + "." + f.getName());
        }
      }
    } catch(IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  public static int sizeOf(Object struct) {
    try {
      int total = 0;
      for(Field f : struct.getClass().getFields()) {
        if(Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
        Class<?> c = f.getType();

        if(c == byte.class) {
          total += 1;
        } else if(c == short.class) {
          total += 2;
        } else if(c == int.class || c == float.class) {
          total += 4;
        } else if(c == byte[].class) {
          // Counts the array's current length, which matches what read consumes.
          total += ((byte[]) f.get(struct)).length;
        } else {
          throw new RuntimeException("Unsupported struct field type " + c + " for " + struct.getClass() + "." + f.getName());
        }
      }
      return total;
    } catch(IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }
}

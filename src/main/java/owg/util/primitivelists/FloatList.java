package owg.util.primitivelists;

import java.util.Arrays;

/**
 * Growable float array. Only the first length slots of data are elements, and data.length is
 * always at least 1, so doubling always adds room.
 */
public class FloatList {
  public static final int DEFAULT_CAPACITY = 16;

  public int length = 0;
  public float[] data;

  public FloatList(int capacity) {
    // at least one slot so that doubling on add can grow the array
    this.data = new float[Math.max(1, capacity)];
  }

  /**
   * An array passed in becomes the backing array itself, so writes through either side are shared.
   * An empty call gets a fresh array of DEFAULT_CAPACITY instead.
   */
  public FloatList(float... data) {
    if (data.length == 0) this.data = new float[DEFAULT_CAPACITY];
    else this.data = data;
    this.length = data.length;
  }

  /**
   * @throws ArrayIndexOutOfBoundsException if {@code index + count - 1} is out of bounds
   */
  public void remove(int index, int count) {
    try {
      int i = index + count;
      // Shifts the tail left over the removed range. For example, with length 10, remove(3, 2)
      // moves 5 elements from 5 down to 3 and leaves length 8. A negative count or bad range makes
      // arraycopy throw, rethrown with a readable message.
      System.arraycopy(data, i, data, index, length - i);
    } catch(ArrayIndexOutOfBoundsException e) {
      throw new ArrayIndexOutOfBoundsException("Cannot remove range " + index + " to " + (index + count)
        + " because it is outside the legal range: 0 to " + length);
    }
    length -= count;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean add(float value) {
    boolean resized = false;
    if(length >= data.length) {
      resized = true;
      data = Arrays.copyOf(data, data.length * 2);
    }
    data[length] = value;
    length++;
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean insert(int index, float value) {
    boolean resized = false;
    if(length >= data.length) {
      resized = true;
      float[] d = new float[data.length * 2];
      // When growing, the tail is copied straight into the new array one slot to the right,
      // leaving the gap at index without a second move.
      System.arraycopy(data, 0, d, 0, index);
      System.arraycopy(data, index, d, index + 1, length - index);
      data = d;
    } else {
      System.arraycopy(data, index, data, index + 1, length - index);
    }
    data[index] = value;
    length++;
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean add(float[] args, int start, int size) {
    boolean resized = ensureCapacity(length + size);
    System.arraycopy(args, start, data, length, size);
    length += size;
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean ensureCapacity(int capacity) {
    boolean resized = capacity > data.length;
    if(resized) {
      // Grows to at least double. With capacity 16, asking for 20 gives 32 and asking for 40 gives
      // 40.
      data = Arrays.copyOf(data, Math.max(data.length * 2, capacity));
    }
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean add(FloatList list) {
    return add(list.data, 0, list.length);
  }

  /**
   * @return <b>true</b> if list was resized in the process
   * @throws ArrayIndexOutOfBoundsException if the index is greater than the length of the list
   */
  public boolean set(int index, float value) {
    // Only index == length appends; anything past that would leave unset slots inside the list.
    if(index < length) {
      data[index] = value;
      return false;
    } else if(index == length) {
      return add(value);
    } else {
      throw new ArrayIndexOutOfBoundsException("Cannot set or append element out of bounds: " + index + "/" + length);
    }
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean set(int index, float[] args, int start, int size) {
    boolean resized = ensureCapacity(index + size);
    System.arraycopy(args, start, data, index, size);
    // Writing may run past the end. With length 5, set(3, args, 0, 4) ends with length 7.
    length = Math.max(length, index + size);
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean set(int index, FloatList list) {
    return set(index, list.data, 0, list.length);
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean insert(int index, float[] args, int start, int size) {
    boolean resized = ensureCapacity(length + size);
    // The tail must move right before args is written, or the new values would be overwritten.
    // arraycopy handles the overlap.
    System.arraycopy(data, index, data, index + size, length - index);
    System.arraycopy(args, start, data, index, size);
    length += size;
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean insert(int index, FloatList list) {
    return insert(index, list.data, 0, list.length);
  }

  public float[] toArray() {
    // Returns a copy trimmed to length, so spare capacity is not exposed.
    return Arrays.copyOf(data, length);
  }
}

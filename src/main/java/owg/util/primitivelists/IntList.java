package owg.util.primitivelists;

import java.util.Arrays;

/**
 * Growable int array. Only the first length slots of data are elements, and data.length is always
 * at least 1, so doubling always adds room.
 */
public class IntList {
  public static final int DEFAULT_CAPACITY = 16;

  public int length = 0;
  public int[] data;

  public IntList(int capacity) {
    this.data = new int[Math.max(1, capacity)];
  }

  /**
   * An array passed in becomes the backing array itself, so writes through either side are shared.
   * An empty call gets a fresh array of DEFAULT_CAPACITY instead.
   */
  public IntList(int... data) {
    if (data.length == 0) this.data = new int[DEFAULT_CAPACITY];
    else this.data = data;
    this.length = data.length;
  }

  /**
   * @param all if <b>true</b>, all instances are removed, else only the first instance
   * @return true if any instances were removed
   */
  public boolean removeValue(int value, boolean all) {
    boolean removed = false;
    for(int i = 0; i < length; i++) {
      if(data[i] == value) {
        remove(i, 1);
        removed = true;
        // After removal the next element has shifted into slot i, so i is stepped back to check
        // it. This way adjacent duplicates such as 5,5 are both removed.
        i--;
        if(!all) return true;
      }
    }
    return removed;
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
  public boolean add(int value) {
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
  public boolean insert(int index, int value) {
    boolean resized = false;
    if(length >= data.length) {
      resized = true;
      int[] d = new int[data.length * 2];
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
  public boolean add(int[] args, int start, int size) {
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
  public boolean add(IntList list) {
    return add(list.data, 0, list.length);
  }

  /**
   * @return <b>true</b> if list was resized in the process
   * @throws ArrayIndexOutOfBoundsException if the index is greater than the length of the list
   */
  public boolean set(int index, int value) {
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
  public boolean set(int index, int[] args, int start, int size) {
    boolean resized = ensureCapacity(index + size);
    System.arraycopy(args, start, data, index, size);
    // Writing may run past the end. With length 5, set(3, args, 0, 4) ends with length 7.
    length = Math.max(length, index + size);
    return resized;
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean set(int index, IntList list) {
    return set(index, list.data, 0, list.length);
  }

  /**
   * @return <b>true</b> if list was resized in the process
   */
  public boolean insert(int index, int[] args, int start, int size) {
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
  public boolean insert(int index, IntList list) {
    return insert(index, list.data, 0, list.length);
  }

  public int[] toArray() {
    return Arrays.copyOf(data, length);
  }
}

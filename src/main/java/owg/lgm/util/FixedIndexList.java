package owg.lgm.util;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * A list whose indices never shift: removing an element leaves a hole, and add fills the lowest
 * hole before growing the list. An index stays valid until its own element is removed.
 */
public class FixedIndexList<E> {
	protected final ArrayList<E> elements = new ArrayList<>();
	protected final BitSet holes = new BitSet();

	/**
	 * @return The index of the element, stable until removeIndex is called with it.
	 */
	public int add(E element) {
		int i = holes.nextSetBit(0);
		if (i >= 0) {
			holes.clear(i);
			elements.set(i, element);
			return i;
		}
		elements.add(element);
		return elements.size() - 1;
	}

	/**
	 * Returns null for a hole.
	 */
	public E get(int index) {
		return elements.get(index);
	}

	public boolean containsIndex(int index) {
		return index >= 0 && index < elements.size() && !holes.get(index);
	}

	/**
	 * Frees the index; no other index changes. Returns the element that was there, or null if
	 * the index held none.
	 */
	public E removeIndex(int index) {
		if (!containsIndex(index)) {
			return null;
		}
		holes.set(index);
		return elements.set(index, null);
	}

	/**
	 * One past the highest index ever used, the bound for loops over the indices.
	 */
	public int size() {
		return elements.size();
	}
}

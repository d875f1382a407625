/*
 * Records events as two parallel lists, where index i of types and ids forms one pair; offer keeps
 * both lists the same length.
 */
package owg.lgm.in;

import java.util.ArrayList;

public class EventQueue<T, I>
{
  public final ArrayList<T> types;
  public final ArrayList<I> ids;

  public EventQueue()
  {
    types = new ArrayList<>(64);
    ids = new ArrayList<>(64);
  }

  public void offer(T type, I id)
  {
    types.add(type);
    ids.add(id);
  }

  public int size()
  {
    return types.size();
  }
}

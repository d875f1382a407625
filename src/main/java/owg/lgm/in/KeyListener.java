/*
 * Disposable receiver of key events, each a type and a key.
 */
package owg.lgm.in;

import owg.util.observables.Disposable;

public interface KeyListener extends Disposable
{
  public void keyEvent(KeyEventType type, VK key);
}

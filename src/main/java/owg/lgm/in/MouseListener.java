/*
 * Disposable receiver of mouse events, each a type and a button.
 */
package owg.lgm.in;

import owg.util.observables.Disposable;

public interface MouseListener extends Disposable
{
  public void mouseEvent(MouseEventType type, MB button);
}

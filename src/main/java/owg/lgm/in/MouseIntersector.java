package owg.lgm.in;

import owg.util.observables.Disposable;

/**
 * Hover check plus enter, exit and hovering callbacks. It is also Disposable.
 */
public interface MouseIntersector extends Disposable
{
  /**
   * Check whether the mouse is hovering over this object
   */
  public void checkMouseHover();
  
  /**
   * Custom behavior for when the mouse is hovering
   */
  public void mouseHovering();
  
  /**
   * Custom behavior for when the mouse enters
   */
  public void mouseEntered();
  
  /**
   * Custom behavior for when the mouse exits
   */
  public void mouseExited();
}

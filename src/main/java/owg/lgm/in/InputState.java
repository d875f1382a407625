package owg.lgm.in;

/**
 * Event queues pair each event type with its key or button by index, as in EventQueue.
 * toString(VK) is separate from VK.toString, which prints the "VK." prefix.
 */
public interface InputState
{
  /**
   * 
   * @return a queue of key events, each a pair of KeyEventType and VK
   */
  public EventQueue<KeyEventType, VK> getKeyEvents();
  
  /**
   * 
   * @return a queue of mouse events, each a pair of MouseEventType and MB
   */
  public EventQueue<MouseEventType, MB> getMouseEvents();

  /**
   * Get whether a key is being held
   * 
   * @param key the key to check
   * @return whether the key is being held
   */
  public boolean isKeyPressing(VK key);

  /**
   * Get whether a key is down
   * 
   * @param key the key to check
   * @return whether the key is down
   */
  public boolean isKeyDown(VK key);

  /**
   * Immediately get whether a key is down
   * @param key the input key to check
   * @return whether the key is down
   */
  public boolean checkKeyDirect(VK key);

  /**
   * Get whether a mouse button is down
   * 
   * @param key the mouse button to check
   * @return whether the button is down
   */
  public boolean isMouseDown(MB key);

  /**
   * Get the last mouse x coordinate
   * 
   * @return the last mouse x coordinate
   */
  public double getMouseX();

  /**
   * Get the last mouse y coordinate
   * 
   * @return the last mouse y coordinate
   */
  public double getMouseY();

  public boolean isTouchMode();

  /**
   * Get a string representation of the key
   * @param key the key to get as a string
   * @return the string representation of the key
   */
  public String toString(VK key);
}

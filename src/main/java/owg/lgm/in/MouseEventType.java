/*
 * Kinds of mouse event, paired with an MB in event queues.
 */
package owg.lgm.in;

public enum MouseEventType
{
  DOWN, PRESS, RELEASE
}

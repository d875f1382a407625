/*
 * Kinds of key event, paired with a VK in event queues.
 */
package owg.lgm.in;

public enum KeyEventType
{
  DOWN, PRESS, RELEASE;
}

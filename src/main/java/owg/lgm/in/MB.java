/*
 * Mouse buttons, whose toString prefixes the name, giving MB.LEFT.
 */
package owg.lgm.in;

public enum MB
{
  LEFT, MIDDLE, RIGHT;
  @Override
  public String toString()
  {
    return "MB." + name();
  }
}

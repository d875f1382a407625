package owg.lgm.crazd.accessories;

public interface Actionable {
  // Default implementation returns constant false
  default boolean canDown() {
    return false;
  }


  /**
   * Implementors must define canAction, while canDown may stay at its default.
   */
  boolean canAction();
}

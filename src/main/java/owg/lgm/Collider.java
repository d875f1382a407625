/*
 * Disposable participant in collision handling, with a handle step and a matching end step.
 */
package owg.lgm;

import owg.util.observables.Disposable;

public interface Collider extends Disposable {
    void handleCollisions();
    void endCollisions();
}

/*
 * Declares an empty final class with no declared fields or methods.
 */
package owg.util.math;

public final class Matrix4x4F$$ExternalSyntheticBackport0 {}

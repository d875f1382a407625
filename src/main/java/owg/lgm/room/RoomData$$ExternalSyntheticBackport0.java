/*
 * Empty final class in the room package, with no members.
 */
package owg.lgm.room;

public final class RoomData$$ExternalSyntheticBackport0 {
}

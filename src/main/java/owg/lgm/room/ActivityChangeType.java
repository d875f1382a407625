package owg.lgm.room;

/**
 * Says how the next activity replaces the current one.
 */
public enum ActivityChangeType {
	/** Starting a new game. */
	GAME_START,
	/** Ending the current game. */
	GAME_END,
	/** Ending the current game and starting a new one. */
	GAME_RESTART,
	/** Transitioning between rooms. */
	ROOM_CHANGE,
	/** Launch a modal dialog or resume a game after pausing. */
	PAUSE_RESUME
}

package owg.lgm.room;

/** Handlers for creation codes. */
public abstract class CreationCodes {
	/** Run one of the game's "creation codes".
	 * @param call The creation code to run.
	 * @return <b>true</b> if call was handled, <b>false</b> otherwise.
	 */
	public abstract boolean runCreationCode(String call);
}

/*
 * Runs a room creation code by ID, trying three code tables in order and stopping at the first
 * that handles it; false means none did.
 */
package owg.lgm.crazd.accessories;

import owg.lgm.room.CreationCodes;

public class CrazdCreationCodes extends CreationCodes {

    @Override
    public boolean runCreationCode(final String ID) {
        if (CrazdCreationCodes0.runCreationCode(ID)) return true;
        if (CrazdCreationCodes1.runCreationCode(ID)) return true;
        if (CrazdCreationCodes2.runCreationCode(ID)) return true;
        return false;
    }
}

package owg.lgm.crazd.jobs.play;

import owg.lgm.crazd.main.CrazdController;
import owg.lgm.in.VK;
import owg.lgm.plaf.Engine;

/** The controller's side of play: the keys that the game sees held. */
final class Play {
	static CrazdController in() {
		return (CrazdController) Engine.EN.in;
	}

	/** The keys held now, in CrazdController's order (SPACE, DOWN, Z, X, LEFT, RIGHT, UP, C, ESCAPE). */
	static String held() {
		StringBuilder s = new StringBuilder();
		for (VK k : new VK[] { VK.SPACE, VK.DOWN, VK.Z, VK.X, VK.LEFT, VK.RIGHT, VK.UP, VK.C, VK.ESCAPE })
			if (in().isKeyDown(k)) s.append(s.length() == 0 ? "" : " ").append(k.name());
		return s.toString();
	}
}

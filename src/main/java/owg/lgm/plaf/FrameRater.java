/*
 * Paces a loop to a target frame rate and measures the rate achieved. frame is called once per
 * loop and sleeps until the next scheduled frame time, and every 30 calls it records how many
 * milliseconds those 30 frames took.
 */
package owg.lgm.plaf;

public class FrameRater {

	protected int targetFPS = 30;
	protected int framesUntilFPSUpdate = 30;
	protected long lastFPSUpdateTime = Long.MIN_VALUE;
	protected int lastFPSPeriod = 0;
	protected long frameTime = Long.MIN_VALUE;
	/**
	 * The first frame call sets the timers lazily, so time spent before the loop starts is not
	 * counted.
	 */
	protected boolean initialized = false;

	public void setTargetFPS(int targetFPS) {
		this.targetFPS = targetFPS;
	}

	public int getTargetFPS() {
		return this.targetFPS;
	}

	public void resetFrameTime() {
		this.frameTime = System.nanoTime();
	}

	public void frame() {
		if (!this.initialized) {
			this.lastFPSUpdateTime = System.currentTimeMillis();
			this.framesUntilFPSUpdate = 30;
			this.resetFrameTime();
			this.initialized = true;
		}
		if (--this.framesUntilFPSUpdate <= 0) {
			long currentTimeMillis = System.currentTimeMillis();
			this.lastFPSPeriod = (int) (currentTimeMillis - this.lastFPSUpdateTime);
			this.lastFPSUpdateTime = currentTimeMillis;
			this.framesUntilFPSUpdate = 30;
		}
		long time = System.nanoTime();
		// If the schedule is more than half a second away from now in either direction, it snaps
		// to now instead of sleeping long or racing to catch up.
		if (Math.abs(this.frameTime - time) > 500_000_000) {
			this.frameTime = time;
		}
		int targetFPS = this.targetFPS;
		if (targetFPS > 0) {
			// At 30 FPS each frame adds 1000000000 / 30 = 33333333 ns; a target of 0 or less adds
			// nothing, so frames stop sleeping once the clock passes the last scheduled time.
			this.frameTime += 1000_000_000L / targetFPS;
		}
		// Truncated to whole milliseconds, so a wait under 1 ms is skipped.
		long millis = (this.frameTime - time) / 1_000_000;
		if (millis > 0) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException ex) {}
		}
	}

	public double getLastFPS() {
		int lastFPSPeriod = this.lastFPSPeriod;
		// 30 frames over the last period: 1000 ms gives 30000 / 1000 = 30 FPS, and 0 is returned
		// before the first measurement.
		return lastFPSPeriod == 0 ? 0 : 30000f / lastFPSPeriod;
	}

}

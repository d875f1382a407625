package owg.lgm.plaf;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import owg.lgm.ResourceException;
import owg.lgm.util.FILE;
import owg.util.fileextensions.FileExtensions;
import owg.util.observables.DisposableImpl;

/** Wrapper around Android's {@link SoundPool}. */
@SuppressWarnings("WeakerAccess")
public class Sound extends DisposableImpl {
	/**
	 * Keyed by the stripped name, so tag suffixes and the extension never appear in a key.
	 */
	protected static final HashMap<String, Sound> registry = new HashMap<>();
	/**
	 * One pool is shared by every Sound, so at most 32 streams play at once across all of them.
	 */
	public static final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(32).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
	protected static float globalVolume = 1;

	/** Timestamp for a slot that is not playing. */
	protected static long T_STOPPED = Long.MIN_VALUE;
	/** Timestamp for when an instance is looping. */
	protected static long T_LOOPING = Long.MAX_VALUE;

	/** The key off which this sound is available in the registry. */
	public final String name;
	/** The {@link SoundPool} identifier for the loaded sound. */
	public final int clip;
	/** End times of playing instances. */
	protected long[] time;
	/** The list of playing instances, for taking down early. */
	protected int[] streamIds;

	protected float volume = 1, pan = 0;
	protected double speed = 1;
	protected long length;
	protected float volumeLeft;
	protected float volumeRight;

	/** Read audio data from file. Only .wav files are loaded. */
	public static void load(FILE f, int voices) throws IOException {
		// Anything but a .wav is skipped silently and never reaches the registry.
		if (!"wav".equals(FileExtensions.getFileExtension(f.getName()))) return;
		int clip;
		// A FILE that is not an ASSET must be an FNAME, or the cast below throws.
		if (f instanceof ASSET) try (AssetFileDescriptor afd = ((ASSET) f).afd()) {
			clip = soundPool.load(afd, 1);
		} else try (FileInputStream stream = ((FNAME) f).read()) {
			// Loads the whole file, from offset 0 for the length FNAME reports.
			clip = soundPool.load(stream.getFD(), 0, ((FNAME) f).length(), 1);
		}
		Sound sound = new Sound(f.getName(), clip, voices);
		// On a name collision the newer sound replaces the older one in the registry, and the
		// older one stays loaded.
		if (registry.put(sound.name, sound) != null) System.err.println("Sound name collision: " + sound.name);
		// Disposing the sound takes its key out of the registry.
		sound.addDisposeTask(() -> registry.remove(sound.name, sound));
	}

	public static Sound get(String name) {
		Sound got = registry.get(name);
		if (got == null) throw new ResourceException("No such Sound: " + name);
		return got;
	}

	public static void globalVolume(float volume) {
		// The registry is walked only on a real change, and every playing stream gets the new
		// left/right volumes.
		if (Sound.globalVolume != volume) {
			Sound.globalVolume = volume;
			for (Sound s: registry.values()) s.updateChannelMatrix(true);
		}
	}

	/** Pause all streams. */
	public static void pauseAll() {
		soundPool.autoPause();
	}
	/** Resume all paused streams. */
	public static void resumeAll() {
		soundPool.autoResume();
	}

	/** Translate perceptually even loudness values to actual (physical) values. */
	public static float linearize(double percent) {
		// Maps 0 to 0 and 1 to 1 along a curve, so 0.5 gives (10 - 1) / 99 ≈ 0.091.
		return (float) (Math.pow(10, percent * 2) - 1) / 99;
	}

	/** Stop all playing sounds. */
	public static void stopAll() {
		for (Sound s: registry.values()) s.stop();
	}

	/**
	 * A 'b' tag in the name overrides the voices argument, and one slot is made per voice.
	 */
	public Sound(String name, int clip, int voices) {
		// Trailing ".<tag><number>" suffixes set volume, gain, pan, length and voices
		int end, i = name.lastIndexOf('.', (end = name.length()) - 2);
		while (i != -1) {
			try {
				if (name.charAt(i + 1) == 'v')
					volume = linearize((float) Integer.parseInt(name.substring(i + 2, end)) / 100);
				else if (name.charAt(i + 1) == 'g')
					volume = (float) Integer.parseInt(name.substring(i + 2, end)) / 100;
				else if (name.charAt(i + 1) == 'p')
					pan = (float) Integer.parseInt(name.substring(i + 2, end)) / 100;
				else if (name.charAt(i + 1) == 't')
					length = Integer.parseInt(name.substring(i + 2, end)) / 1000;
				else if (name.charAt(i + 1) == 'b')
					voices = Integer.parseInt(name.substring(i + 2, end));
			} catch (NumberFormatException ignored) {}
			i = name.lastIndexOf('.', (end = i) - 1);
		}
		this.name = name.substring(0, end);

		this.clip = clip;

		streamIds = new int[voices];
		time = new long[voices];
		// Every slot starts stopped, so selectSlot hands them out in order at first.
		Arrays.fill(time, T_STOPPED);
	}

	@Override
	public void dispose() {
		super.dispose();
		soundPool.unload(clip);
	}

	/** Assemble the local and global volume/pan settings for this instance. */
	protected void updateChannelMatrix(boolean updateStreams) {
		// Pan lowers only the far side. Pan 0.5 gives left 0.5 and right 1, each times volume and
		// global volume.
		volumeLeft  = globalVolume * Math.min(1, 1 - pan) * volume;
		volumeRight = globalVolume * Math.min(1, 1 + pan) * volume;

		if (updateStreams) for (int i = 0; i < streamIds.length; i++)
			if (isPlaying(i)) soundPool.setVolume(streamIds[i], volumeLeft, volumeRight);
	}

	/** Pick a stream to use for the next "play" or "loop".
	 * @return An index of an available stream.
	 */
	protected int selectSlot() {
		// Preference order is the first stopped slot, then the first slot past its end time, else
		// the slot ending soonest.
		int selected = -1;
		long minOffset = Long.MAX_VALUE;
		for (int i = 0; i < time.length; i++) {
			if (time[i] == T_STOPPED) return i;
			if (time[i] <= System.currentTimeMillis()) {
				selected = i;
				break;
			}
			// Using <= means a slot is still picked when all are looping at Long.MAX_VALUE, and
			// the last one wins.
			if (time[i] <= minOffset) {
				minOffset = time[i];
				selected = i;
			}
		}

		// The stolen stream is stopped so it does not keep sounding under the new one.
		if (streamIds[selected] != 0) {
			soundPool.stop(streamIds[selected]);
			streamIds[selected] = 0;
			time[selected] = T_STOPPED;
		}
		return selected;
	}

	/** Start this sound.
	 * If already playing:
	 * An overlapping playback may be initiated.
	 * The local volume/pan settings will be applied.
	 */
	public void play() {
		updateChannelMatrix(false);
		int selected = selectSlot();
		// SoundPool returns 0 when it cannot play, and then the slot's time is left as it was.
		// With length 0 the end time is now, so the instance counts as finished at once.
		if ((streamIds[selected] = soundPool.play(clip, volumeLeft, volumeRight, 1, 0, 1)) != 0)
			time[selected] = System.currentTimeMillis() + length;
	}

	/** Loop this sound.
	 * If already playing:
	 * An overlapping playback may be initiated.
	 * The local volume/pan settings will be applied.
	 */
	public void loop() {
		updateChannelMatrix(false);
		int selected = selectSlot();
		// A loop count of -1 repeats forever, and T_LOOPING keeps the slot playing until stop().
		if ((streamIds[selected] = soundPool.play(clip, volumeLeft, volumeRight, 1, -1, 1)) != 0)
			time[selected] = T_LOOPING;
	}

	/** Stop all playing instances. */
	public void stop() {
		for (int i = 0; i < streamIds.length; i++) {
			if (streamIds[i] != 0) soundPool.stop(streamIds[i]);
			time[i] = T_STOPPED;
			streamIds[i] = 0;
		}
		Arrays.fill(time, T_STOPPED);
		Arrays.fill(streamIds, 0);
	}

	/** Check if the given stream is still playing. */
	protected boolean isPlaying(int i) {
		if (time[i] == T_STOPPED) return false;
		if (time[i] == T_LOOPING) return true;
		// One-shots count as playing only until their stored end time.
		return System.currentTimeMillis() < time[i];
	}
	/** Check if there are any playing instances. */
	public boolean isplaying() {
		for (int i = 0; i < time.length; i++) if (isPlaying(i)) return true;
		return false;
	}

	/** Adjust local volume.  Use {@link #linearize(double)} on input from 0.0 to 1.0 for perceptually even loudness. */
	public void volume(float gain) {
		volume = gain;
		updateChannelMatrix(true);
	}
	/** Adjust local pan.  -1.0 to 1.0 range. */
	public void pan(float pan) {
		this.pan = pan;
		updateChannelMatrix(true);
	}
}

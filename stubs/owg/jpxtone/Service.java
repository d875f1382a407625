package owg.jpxtone;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * STAND-IN for owg.jpxtone.Service, the music synthesizer library of the game's maker, which
 * cannot be had. Only the members that owg.lgm.pxtn.PXTNThread calls are here.
 * <p>
 * A plain synthesizer: each byte of the tune is one note of 1/8 second. The byte's unsigned value
 * is a MIDI note number (69 = A4 = 440 Hz); 0 is a rest. Notes are played as a square wave at the
 * set channel count and sample rate, scaled by the master volume.
 */
public class Service {

	/** Options for {@link #moo_preparation}. */
	public static class VOMITPREPARATION {
		/** Bit 0 set: loop the tune. */
		public int u_flags;
		/** Where to start, in seconds. */
		public float start_pos_float;
		/** 0 to 1. */
		public float master_volume = 1f;
	}

	protected int channels = 2;
	protected int sampleRate = 44100;
	protected byte[] notes = new byte[0];
	protected boolean loop;
	protected float volume = 1f;
	/** The next sample frame to render, counted from the start of the tune. */
	protected long frame;

	public static Service init() {
		return new Service();
	}

	public void set_destination_quality(int channels, int sampleRate) {
		this.channels = channels;
		this.sampleRate = sampleRate;
	}

	/** Reads the tune: the remaining bytes of the buffer. */
	public boolean read(ByteBuffer tune) {
		this.notes = new byte[tune.remaining()];
		tune.get(this.notes);
		this.frame = 0;
		return true;
	}

	public void tones_ready() {}

	public void moo_preparation(VOMITPREPARATION prep) {
		this.loop = (prep.u_flags & 1) != 0;
		this.volume = prep.master_volume;
		this.frame = (long) (prep.start_pos_float * this.sampleRate);
	}

	protected int framesPerNote() {
		return Math.max(1, this.sampleRate / 8);
	}

	/**
	 * Renders into the buffer from its start, up to its capacity or the end of the tune, and
	 * leaves the position after the last sample. Returns false when the tune has ended.
	 */
	public boolean Moo(ShortBuffer out) {
		((Buffer) out).clear();
		long total = (long) this.notes.length * this.framesPerNote();
		if (this.loop && total > 0) {
			this.frame %= total;
		}
		while (out.remaining() >= this.channels) {
			if (this.frame >= total) {
				if (!this.loop || total == 0) {
					return false;
				}
				this.frame = 0;
			}
			int note = this.notes[(int) (this.frame / this.framesPerNote())] & 0xFF;
			short sample = 0;
			if (note != 0) {
				double hz = 440 * Math.pow(2, (note - 69) / 12.0);
				double phase = (this.frame * hz / this.sampleRate) % 1.0;
				sample = (short) ((phase < 0.5 ? 1 : -1) * 8000 * this.volume);
			}
			for (int c = 0; c < this.channels; c++) {
				out.put(sample);
			}
			this.frame++;
		}
		return this.loop || this.frame < total;
	}
}

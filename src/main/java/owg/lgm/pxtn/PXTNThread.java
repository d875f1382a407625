/*
 * Streams music rendered by a jpxtone Service into an AudioTrack from its own daemon thread. run
 * drains queued tasks, then either renders and writes one chunk or, while idle, blocks for the
 * next task. pxtnPlay and pxtnStop only queue tasks, so loading and changes to playing happen on
 * this thread, while pauseStream and resumeStream act on the track directly from the caller.
 */
package owg.lgm.pxtn;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import owg.jpxtone.Service;
import owg.lgm.util.FILE;

public class PXTNThread extends Thread {

	Service service;
	AudioTrack track;
	ByteBuffer  bbuf; // in bytes; view with sbuf
	ShortBuffer sbuf; // in shorts

	LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
	boolean playing = false, dead = false;
	/**
	 * Chunk length in frames: the constructor multiplies it by channel count and 2 bytes per
	 * sample, so stereo gives 8192 bytes per chunk and a 32768-byte track buffer.
	 */
	int buffersize = 0x0800;

	public PXTNThread(int ch, int srate) {
		super("pxtn-thread");
		setDaemon(true);

		service = Service.init();
		service.set_destination_quality(ch, srate);

		int bytes = ch * 2 * buffersize;
		if (Build.VERSION.SDK_INT >= 23) {
			track = new AudioTrack.Builder()
					.setAudioAttributes(new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_GAME)
							.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
							.build())
					.setAudioFormat(new AudioFormat.Builder()
							.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
							.setSampleRate(srate)
							.setChannelMask(ch == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO)
							.build())
					.setBufferSizeInBytes(bytes * 4)
					.setTransferMode(AudioTrack.MODE_STREAM)
					.build();
		}
		else {
			//noinspection deprecation
			track = new AudioTrack(AudioManager.STREAM_MUSIC, srate, ch == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bytes * 4, AudioTrack.MODE_STREAM);
		}
		track.play();

		bbuf = ByteBuffer.allocateDirect(bytes);
		bbuf.order(ByteOrder.LITTLE_ENDIAN);
		sbuf = bbuf.asShortBuffer();
	}

	@Override
	public void run() {
		while (!dead) {
			Runnable r;
			while ((r = events.poll()) != null) r.run();
			if (playing) {
				((Buffer) sbuf).clear();
				// Moo fills sbuf with the next chunk; a false result still lets this chunk be
				// written, then the loop goes idle.
				playing = service.Moo(sbuf);
				((Buffer) sbuf).flip();
				((Buffer) bbuf).rewind();
				track.write(bbuf, sbuf.remaining() * 2, AudioTrack.WRITE_BLOCKING);
				continue;
			}
			try {
				// When idle, the thread waits for a task instead of spinning, and an interrupt
				// here ends the thread.
				events.take().run();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void pxtnPlay(FILE file, float volume, boolean loop) {
		events.offer(() -> {
			try {
				service.read(ByteBuffer.wrap(file.getBytes()).order(ByteOrder.LITTLE_ENDIAN));
				service.tones_ready();

				Service.VOMITPREPARATION p = new Service.VOMITPREPARATION();
				if (loop) p.u_flags |= 1; // loop flag
				p.start_pos_float = 0;
				p.master_volume = volume;
				service.moo_preparation(p);

				// Reached only if every step succeeded; on an exception, playing keeps its earlier
				// value.
				playing = true;
			} catch (Exception e) {
				System.err.println("Error loading " + file);
				e.printStackTrace();
			}
		});
	}
	public void pxtnStop() {
		events.offer(() -> playing = false);
	}
	public void pauseStream() {
		track.pause();
	}
	public void resumeStream() {
		track.play();
	}
}

package owg.robo;

import android.media.SoundPool;
import java.io.FileDescriptor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Host fix: SoundPool.load(AssetFileDescriptor) reaches a native no-op under Robolectric (id 0,
 * no load callback). This gives it an id through ShadowSoundPool's bookkeeping and reports the
 * load as complete.
 */
@Implements(value = SoundPool.class, isInAndroidSdk = false)
public class SoundPoolFdShadow extends ShadowSoundPool {
	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority) {
		String key = "fd:" + offset + "+" + length;
		int id = load(key, priority);
		notifyPathLoaded(key, true);
		return id;
	}
}

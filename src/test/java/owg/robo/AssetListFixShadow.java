package owg.robo;

import android.content.res.AssetManager;
import android.os.Build;
import java.io.IOException;
import java.util.TreeSet;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix: Robolectric 4.18.1 lists the nested files of aapt's apk (which has no directory
 * entries) as "Rooms/toc.txt" instead of "Rooms"; this keeps the first path segment of each name,
 * as Android does. Extends the AssetManager shadow that SDK 34/35 use; no shadowPicker on purpose.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, isInAndroidSdk = false)
public class AssetListFixShadow extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
		if (names == null) return null;
		TreeSet<String> children = new TreeSet<>();
		for (String name : names) {
			int slash = name.indexOf('/');
			children.add(slash < 0 ? name : name.substring(0, slash));
		}
		return children.toArray(new String[0]);
	}
}

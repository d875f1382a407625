package owg.lgm.crazd.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import owg.lgm.Background;
import owg.lgm.Fonts;
import owg.lgm.Sprite;
import owg.lgm.plaf.Sound;
import owg.robo.GameHost;
import owg.robo.Player;

/**
 * Every sprite, sound, font and background name that the code spells out resolves once the loading
 * screen is done; a missing one is named in the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceNamesTest {
	/** A whole name in quotes, not the first part of a name built with "+". */
	static final Pattern NAME = Pattern.compile("\"((spr|snd|fnt|bg)_\\w+)\"(?!\\s*\\+)");

	@Test
	public void everyNameTheCodeLooksUpResolves() throws Exception {
		TreeSet<String> names = new TreeSet<>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = NAME.matcher(new String(Files.readAllBytes(f), "UTF-8"));
				while (m.find())
					names.add(m.group(1));
			}
		}
		assertTrue(names.size() > 400);
		try (GameHost host = GameHost.start()) {
			Player.loaded(host);
			assertEquals("rm_warn", host.screen());
			List<String> missing = new ArrayList<>();
			for (String name : names) {
				try {
					switch (name.substring(0, name.indexOf('_'))) {
						case "spr": Sprite.get(name); break;
						case "snd": Sound.get(name); break;
						case "fnt": Fonts.get(name); break;
						default: Background.get(name);
					}
				} catch (RuntimeException e) {
					missing.add(name);
				}
			}
			assertEquals("missing: " + missing, 0, missing.size());
		}
	}
}

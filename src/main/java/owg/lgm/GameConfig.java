/*
 * Plain mutable holder of game settings. Most fields keep Java defaults, except polyphony 16,
 * scaling 1, splash alpha 255 and the progress values 0.25, 0.7, 0.5 and 0.2; objects maps names
 * to Entity subclasses.
 */
package owg.lgm;

import java.util.HashMap;

import owg.lgm.room.CreationCodes;

public class GameConfig {
    public boolean resizeable, showCursor, fullscreen, stayOnTop,
            borderless, treatCloseAsEscape, letF4SwitchFullscreen,
            letEscEndGame, letF9Screenshot, freezeOnFocusLoss, vsync;
    public int polyphony = 16, scaling = 1;
    public boolean letF1ShowGameInfo, scaleProgressBar, letF5SaveF6Load;
    public String icons[], fillerImage, progressImage, splashImage, name;
    public CreationCodes creationCodes;
    public int colorOutsideRoom, splashImageAlpha = 255;
    public double progressX = 0.25, progressY = 0.7, progressW = 0.5,
            progressH = 0.2;
    public final HashMap<String, Class<? extends Entity>> objects =
            new HashMap<String, Class<? extends Entity>>();
}

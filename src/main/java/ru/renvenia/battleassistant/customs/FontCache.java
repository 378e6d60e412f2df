package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the assets, loaded once per asset name and kept for the life of the process.
 */
public class FontCache {

    private static final Map<String, Typeface> fontCache = new HashMap<>();

    /**
     * The name is a path inside the assets folder. Returns null when the font cannot be loaded;
     * a failed load is not cached, so the next call tries again.
     */
    public static Typeface getTypeface(String assetName, Context context) {
        Typeface typeface = fontCache.get(assetName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetName);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(assetName, typeface);
        }
        return typeface;
    }
}

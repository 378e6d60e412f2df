/* Stand-in for MPAndroidChart's Easing: only the easing option the app names. The stand-in charts
 * draw their final state at once, so an easing option selects nothing. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutBack
    }
}

/* Stand-in for libGDX's Android backend AndroidApplicationConfiguration: the settings handed to
 * AndroidApplication.initialize. Only the number of multisampling samples is set by the app; the
 * stand-in reports it in the graphics' buffer format. */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

    /** Samples per pixel for multisample anti-aliasing; 0 means none. */
    public int numSamples = 0;
}

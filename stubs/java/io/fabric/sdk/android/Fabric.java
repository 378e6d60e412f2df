/*
 * Stand-in for Fabric (io.fabric.sdk.android): starts the given kits. Here the kits only write to
 * android.util.Log, so starting them is noted in the log.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.i("Fabric", "with " + Arrays.toString(kits));
        return new Fabric();
    }
}

/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android): the base of the SDK parts handed to
 * Fabric.with, such as Crashlytics.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}

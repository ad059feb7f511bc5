// Stand-in for the Fabric SDK's Kit base type: the common type of the kits handed to
// Fabric.with(...). Written from this app's callers only; not the real library.
package io.fabric.sdk.android;

public abstract class Kit {
    protected Kit() {
    }
}

// Replacement for AndroidAutoSize (me.jessyan.autosize), written for this project
// because no package registry serves that library. Only what the app calls.
package me.jessyan.autosize.unit;

/**
 * Extra layout unit that is rescaled through DisplayMetrics.xdpi.
 */
public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}

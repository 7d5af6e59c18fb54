// Replacement for AndroidAutoSize (me.jessyan.autosize), written for this project
// because no package registry serves that library. Only what the app calls.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that keep the device's own metrics (not adapted).
 */
public class ExternalAdaptManager {

    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        String name = targetClass.getName();
        if (!cancelAdaptList.contains(name)) {
            cancelAdaptList.add(name);
        }
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        String name = targetClass.getName();
        return cancelAdaptList.contains(name);
    }
}

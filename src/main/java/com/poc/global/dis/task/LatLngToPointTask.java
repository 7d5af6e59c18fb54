/*
 * Writes lists of LatLng into one text file in the app's files directory, external storage first.
 * The layout is the one FencePointTask parses: lists separated by ';', points by '|', each point
 * as 'longitude,latitude'. The file is named after the current time in milliseconds.
 */
package com.poc.global.dis.task;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class LatLngToPointTask extends ThreadUtils.SimpleTask<File> {
    /**
     * Holds the caller's lists in a new outer list; the inner lists are still shared.
     */
    private final List<List<LatLng>> latLngList = new ArrayList<>();

    public LatLngToPointTask(List<List<LatLng>> list) {
        if (list != null) {
            latLngList.addAll(list);
        }
    }

    @Override
    public File doInBackground() {
        StringBuilder sb = new StringBuilder();
        if (ObjectUtils.isNotEmpty(latLngList)) {
            for (List<LatLng> list : latLngList) {
                if (ObjectUtils.isNotEmpty(list)) {
                    int size = list.size();
                    if (ObjectUtils.isNotEmpty(sb)) {
                        sb.append(";");
                    }
                    for (LatLng latlng : list) {
                        // No '|' is written before the first point of the text or of a new list.
                        // For example, [[(22.5,113.9),(22.6,114.0)],[(1,2)]] gives
                        // "113.9,22.5|114.0,22.6;2.0,1.0".
                        if (ObjectUtils.isNotEmpty(sb) && !sb.toString().endsWith(";")) {
                            sb.append("|");
                        }
                        sb.append(latlng.longitude);
                        sb.append(",");
                        sb.append(latlng.latitude);
                    }
                }
            }
        }

        File file = new File(PathUtils.getFilesPathExternalFirst(), System.currentTimeMillis() + "");
        FileIOUtils.writeFileFromString(file, sb.toString());
        return file;
    }
}

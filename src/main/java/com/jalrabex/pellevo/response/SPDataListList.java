/*
 * Response holder: snapshotData lists items with text content, publish coordinates and their own
 * list of picture URLs; both lists start empty.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class SPDataListList {
    public ArrayList<Snapshot> snapshotData = new ArrayList<>();

    public static class Snapshot {
        public String content;
        public String publishCoordinates;
        public ArrayList<Picture> contentlist = new ArrayList<>();
    }

    public static class Picture {
        public String pictureUrl;
    }
}

package com.dorrobex.xinMap.map;

import com.graphhopper.GraphHopper;
import com.graphhopper.reader.osm.GraphHopperOSM;
import com.graphhopper.routing.util.EncodingManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes the map folder that examples/map/start-*.json name (appRoot target/mapdata, mapRoot /map,
 * mapFolder scenic, scenicSpotMapId 1): map.map and default.xml from examples/data/map, and the
 * GraphHopper graph built from examples/data/map/map.osm (car, CH) the first time.
 */
public final class MapFolder {
    public static final String DATA = "examples/data/map";

    public static File make() throws IOException {
        File dir = new File("target/mapdata/map/scenic/1/map-gh");
        dir.mkdirs();
        for (String name : new String[]{"map.map", "default.xml"}) {
            Files.copy(new File(DATA, name).toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The slow import runs only while "properties" is missing; delete the folder to rebuild
        // after map.osm changes.
        if (!new File(dir, "properties").exists()) {
            GraphHopper hopper = new GraphHopperOSM().setDataReaderFile(DATA + "/map.osm")
                    .setGraphHopperLocation(dir.getPath()).setEncodingManager(new EncodingManager("car"));
            // Keeps the small subnetworks of the tiny test map, so their points are not dropped
            // from routing.
            hopper.setMinNetworkSize(0, 0);
            hopper.importOrLoad();
            // Closing releases the graph files before the app loads them.
            hopper.close();
        }
        return dir;
    }
}

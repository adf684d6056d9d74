/*
 * Holds three separate public lists of SpotServiceStation entries, each created in the constructor
 * so all start empty rather than null.
 */
package com.dorrobex.xinMap.robot;

import java.util.ArrayList;

public class LSFWXDataList {

    public LSFWXDataList()
    {
        SDList = new ArrayList<SpotServiceStation>();
        SPCList = new ArrayList<SpotServiceStation>();
        GGCZList = new ArrayList<SpotServiceStation>();
    }
    public ArrayList<SpotServiceStation> SDList;
    public ArrayList<SpotServiceStation> SPCList;
    public ArrayList<SpotServiceStation>GGCZList;
}

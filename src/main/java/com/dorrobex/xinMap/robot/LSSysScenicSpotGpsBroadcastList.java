/*
 * Wraps a public list of SysScenicSpotGpsBroadcast entries; the constructor makes it empty, not
 * null.
 */
package com.dorrobex.xinMap.robot;

import java.util.ArrayList;

public class LSSysScenicSpotGpsBroadcastList
{
    public ArrayList<SysScenicSpotGpsBroadcast> dataList;

    public LSSysScenicSpotGpsBroadcastList() {
        dataList = new ArrayList<SysScenicSpotGpsBroadcast>();
    }
}

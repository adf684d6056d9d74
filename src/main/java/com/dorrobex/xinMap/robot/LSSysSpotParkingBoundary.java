/*
 * Wraps a public list of SysSpotParkingBoundary entries, which starts empty rather than null.
 */
package com.dorrobex.xinMap.robot;

import java.util.ArrayList;

public class LSSysSpotParkingBoundary
{
    public ArrayList<SysSpotParkingBoundary> dataList;

    public LSSysSpotParkingBoundary()
    {
        dataList = new ArrayList<SysSpotParkingBoundary>();
    }
}

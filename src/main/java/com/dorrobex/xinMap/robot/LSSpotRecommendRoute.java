/*
 * Wraps a public list of SpotRecommendRoute entries, created empty on construction.
 */
package com.dorrobex.xinMap.robot;

import java.util.ArrayList;

public class LSSpotRecommendRoute
{
    public ArrayList<SpotRecommendRoute>dataList;
    public LSSpotRecommendRoute()
    {
        dataList=new ArrayList<SpotRecommendRoute>();
    }
}

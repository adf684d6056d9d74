/*
 * Wraps one public list of SpotServiceStation entries, created empty by the constructor.
 */
package com.dorrobex.xinMap.robot;

import java.util.ArrayList;

public class LSWCdataList {

    public LSWCdataList() {
        dataList = new ArrayList<SpotServiceStation>();
    }

    public ArrayList<SpotServiceStation> dataList;
}

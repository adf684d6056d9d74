/*
 * Response holder: SDData lists shops, each holding a shop name and its GPS text.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class SDDataList {
    public ArrayList<Shop> SDData = new ArrayList<>();

    public static class Shop {
        public String shopsName;
        public String shopsGps;
    }
}

/*
 * Gson target for the restricted-zone JSON; only list is read.
 */
package com.dorrobex.xinMap.boundary;

import java.util.ArrayList;

public class SpotInnerBoundaryResponse {
      public ArrayList<SysSpotInnerBoundary> list;
}

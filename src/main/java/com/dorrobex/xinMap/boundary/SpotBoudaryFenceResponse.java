/*
 * Gson target for the outer-fence JSON; only list is read.
 */
package com.dorrobex.xinMap.boundary;

import java.util.ArrayList;

public class SpotBoudaryFenceResponse {
  public   ArrayList<SpotBoundaryFence> list;
}

/*
 * Butter Knife binding that fills XinMapActivity.mapContainer with the required LinearLayout found
 * under the window's decor view and clears it again on unbind.
 */
package com.dorrobex.xinMap;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XinMapActivity_ViewBinding implements Unbinder {
  private XinMapActivity target;

  public XinMapActivity_ViewBinding(XinMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XinMapActivity_ViewBinding(XinMapActivity target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XinMapActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}

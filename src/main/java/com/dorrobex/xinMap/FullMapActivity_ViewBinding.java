/*
 * Binds and clears the mapContainer field of FullMapActivity. The constructors look up
 * R.id.mapContainer as a LinearLayout, by default in the window's decor view, and unbind sets the
 * field to null.
 */
package com.dorrobex.xinMap;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullMapActivity_ViewBinding implements Unbinder {
  private FullMapActivity target;

  public FullMapActivity_ViewBinding(FullMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullMapActivity_ViewBinding(FullMapActivity target, View source) {
    this.target = target;

    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullMapActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}

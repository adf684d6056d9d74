/*
 * Binds the TextViews Dhts and tvjul from a view into a MapMethodpad; unbind sets those fields
 * back to null, and a second unbind throws IllegalStateException.
 */
package com.dorrobex.xinMap.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrobex.xinMap.R;

public class MapMethodpad_ViewBinding implements Unbinder {
  private MapMethodpad target;

  public MapMethodpad_ViewBinding(MapMethodpad target, View source) {
    this.target = target;

    target.Dhts = Utils.findRequiredViewAsType(source, R.id.Dhts, "field 'Dhts'", TextView.class);
    target.tvjul = Utils.findRequiredViewAsType(source, R.id.tvjul, "field 'tvjul'", TextView.class);
  }

  @Override
  public void unbind() {
    MapMethodpad target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Dhts = null;
    target.tvjul = null;
  }
}

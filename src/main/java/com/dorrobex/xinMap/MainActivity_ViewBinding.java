/*
 * Wires the activity's layout to its fields and click handling through the butterknife library. A
 * binding object is built from the activity and a root view. Its constructor looks up each listed
 * id under that root, stores typed references in the activity's fields, and attaches one
 * debouncing click listener per clickable view. Each listener forwards to the activity's single
 * onViewClicked method. Clickable views are also kept in this object's own fields so that unbind
 * can later clear the activity fields and detach every listener, and unbind may run only once.
 */
package com.dorrobex.xinMap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the caller can hold the result as an Unbinder and release every reference
 * with one call; until unbind runs, this object and its listeners keep the activity reachable.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it also marks whether binding is still live, since unbind checks it and
   * then sets it to null to refuse a second call.
   */
  private MainActivity target;

  /**
   * Each field from here on holds one clickable view whose listener must be removed in unbind; the
   * activity fields alone would not cover the click-only views such as xyvoice or C1 to C5, which
   * have no activity field at all.
   */
  private View drinksView;
  private View snacksView;
  private View iceView;
  private View btfhjqView;
  private View btzbView;
  private View zongSwitchView;
  private View guideButtonView;
  private View jdtbView;
  private View sdtbView;
  private View zjtbView;
  private View wsjtbView;
  private View tcdtbView;
  private View xytbView;
  private View cktbView;
  private View mkfView;
  private View meView;
  private View newRobotView;
  private View jsdhBtView;
  private View stopBobaoView;
  private View hideIconView;
  private View sptbView;
  private View yltbView;
  private View btHSView;
  private View xyvoiceView;
  private View btgdView;
  private View c1View;
  private View c2View;
  private View c3View;
  private View c4View;
  private View c5View;
  private View btjdgdView;
  private View btdhgdView;
  private View btpatternView;
  private View cameraView;
  private View baikeView;
  private View shibieView;
  private View leftLxView;
  private View rightLxView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; called earlier, the lookups find nothing and the first required view
   * throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and stop at the first failure: findRequiredView throws
   * IllegalStateException when an id is absent under source, and castView throws when the found
   * view is not the named type, leaving earlier fields assigned and earlier listeners attached.
   * The quoted strings only label the field or method in those error messages.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused by every block; each block copies it into its own field before the
    // next lookup overwrites it.
    View view;
    // Display-only view: found and cast in one step, with no listener and no field in this class,
    // so unbind only nulls the activity's reference.
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ImageView.class);
    // For a view that is both an activity field and a click target, lookup and cast are split so
    // the uncast View can also be saved here for listener removal.
    view = Utils.findRequiredView(source, R.id.Drinks, "field 'Drinks' and method 'onViewClicked'");
    target.Drinks = Utils.castView(view, R.id.Drinks, "field 'Drinks'", ImageView.class);
    drinksView = view;
    // A DebouncingOnClickListener ignores a click while the re-enable task posted by an earlier
    // debounced click is still pending on the main thread; that flag is shared by all such
    // listeners, so two buttons tapped in the same frame run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the clicked view, so the
        // activity has to tell the buttons apart, for example by v.getId(); a new button needs a
        // matching case there as well as a block here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.snacks, "field 'snacks' and method 'onViewClicked'");
    target.snacks = Utils.castView(view, R.id.snacks, "field 'snacks'", ImageView.class);
    snacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ice, "field 'ice' and method 'onViewClicked'");
    target.ice = Utils.castView(view, R.id.ice, "field 'ice'", ImageView.class);
    iceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pattern, like jdtb_z, the dhimage and jdimage views, mapContainer, location, Route_mode and
    // menu, is bound without a listener, so it needs no field in this class.
    target.pattern = Utils.findRequiredViewAsType(source, R.id.pattern, "field 'pattern'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btfhjq, "field 'btfhjq' and method 'onViewClicked'");
    target.btfhjq = Utils.castView(view, R.id.btfhjq, "field 'btfhjq'", ImageView.class);
    btfhjqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btzb, "field 'btzb' and method 'onViewClicked'");
    target.btzb = Utils.castView(view, R.id.btzb, "field 'btzb'", ImageView.class);
    btzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jdtb_z = Utils.findRequiredViewAsType(source, R.id.jdtb_z, "field 'jdtb_z'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zong_switch, "field 'zong_switch' and method 'onViewClicked'");
    target.zong_switch = Utils.castView(view, R.id.zong_switch, "field 'zong_switch'", ImageView.class);
    zongSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Eight ImageViews bound back to back; if any one is missing, binding stops here before
    // mapContainer and the remaining buttons are set.
    target.dhimage1 = Utils.findRequiredViewAsType(source, R.id.dhimage1, "field 'dhimage1'", ImageView.class);
    target.dhimage2 = Utils.findRequiredViewAsType(source, R.id.dhimage2, "field 'dhimage2'", ImageView.class);
    target.dhimage3 = Utils.findRequiredViewAsType(source, R.id.dhimage3, "field 'dhimage3'", ImageView.class);
    target.dhimage4 = Utils.findRequiredViewAsType(source, R.id.dhimage4, "field 'dhimage4'", ImageView.class);
    target.jdimage1 = Utils.findRequiredViewAsType(source, R.id.jdimage1, "field 'jdimage1'", ImageView.class);
    target.jdimage2 = Utils.findRequiredViewAsType(source, R.id.jdimage2, "field 'jdimage2'", ImageView.class);
    target.jdimage3 = Utils.findRequiredViewAsType(source, R.id.jdimage3, "field 'jdimage3'", ImageView.class);
    target.jdimage4 = Utils.findRequiredViewAsType(source, R.id.jdimage4, "field 'jdimage4'", ImageView.class);
    // The only LinearLayout bound here; the cast fails if the layout declares mapContainer as a
    // view that is not a LinearLayout.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btdyms, "field 'btdyms' and method 'onViewClicked'");
    target.btdyms = Utils.castView(view, R.id.btdyms, "field 'btdyms'", ImageView.class);
    // The view with id btdyms is stored under guideButtonView while its activity field is btdyms;
    // the names differ but unbind clears both.
    guideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jdtb, "field 'jdtb' and method 'onViewClicked'");
    target.jdtb = Utils.castView(view, R.id.jdtb, "field 'jdtb'", ImageView.class);
    jdtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdtb, "field 'sdtb' and method 'onViewClicked'");
    target.sdtb = Utils.castView(view, R.id.sdtb, "field 'sdtb'", ImageView.class);
    sdtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjtb, "field 'zjtb' and method 'onViewClicked'");
    target.zjtb = Utils.castView(view, R.id.zjtb, "field 'zjtb'", ImageView.class);
    zjtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wsjtb, "field 'wsjtb' and method 'onViewClicked'");
    target.wsjtb = Utils.castView(view, R.id.wsjtb, "field 'wsjtb'", ImageView.class);
    wsjtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcdtb, "field 'tcdtb' and method 'onViewClicked'");
    target.tcdtb = Utils.castView(view, R.id.tcdtb, "field 'tcdtb'", ImageView.class);
    tcdtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xytb, "field 'xytb' and method 'onViewClicked'");
    target.xytb = Utils.castView(view, R.id.xytb, "field 'xytb'", ImageView.class);
    xytbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cktb, "field 'cktb' and method 'onViewClicked'");
    target.cktb = Utils.castView(view, R.id.cktb, "field 'cktb'", ImageView.class);
    cktbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mkf, "field 'mkf' and method 'onViewClicked'");
    target.mkf = Utils.castView(view, R.id.mkf, "field 'mkf'", ImageView.class);
    mkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
    target.me = Utils.castView(view, R.id.me, "field 'me'", ImageView.class);
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_robot, "field 'new_robot' and method 'onViewClicked'");
    target.new_robot = Utils.castView(view, R.id.new_robot, "field 'new_robot'", ImageView.class);
    newRobotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jsdh_bt, "field 'jsdh_bt' and method 'onViewClicked'");
    target.jsdh_bt = Utils.castView(view, R.id.jsdh_bt, "field 'jsdh_bt'", ImageView.class);
    jsdhBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stop_bobao, "field 'stop_bobao' and method 'onViewClicked'");
    target.stop_bobao = Utils.castView(view, R.id.stop_bobao, "field 'stop_bobao'", ImageView.class);
    stopBobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_icon, "field 'hide_icon' and method 'onViewClicked'");
    target.hide_icon = Utils.castView(view, R.id.hide_icon, "field 'hide_icon'", ImageView.class);
    hideIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sptb, "field 'sptb' and method 'onViewClicked'");
    target.sptb = Utils.castView(view, R.id.sptb, "field 'sptb'", ImageView.class);
    sptbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Route_mode and menu are cast to RelativeLayout; changing either to another container type in
    // the layout makes this cast throw.
    target.Route_mode = Utils.findRequiredViewAsType(source, R.id.Route_mode, "field 'Route_mode'", RelativeLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.yltb, "field 'yltb' and method 'onViewClicked'");
    target.yltb = Utils.castView(view, R.id.yltb, "field 'yltb'", ImageView.class);
    yltbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHS, "field 'btHS' and method 'onViewClicked'");
    target.btHS = Utils.castView(view, R.id.btHS, "field 'btHS'", ImageView.class);
    btHSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click targets only: they must still exist, but nothing is written
    // to the activity, so this class's fields are their only references. The description therefore
    // names just the method.
    view = Utils.findRequiredView(source, R.id.xyvoice, "method 'onViewClicked'");
    xyvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btgd, "method 'onViewClicked'");
    btgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // C1 through C5 are five separate required views, each with its own listener, all sharing
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.C1, "method 'onViewClicked'");
    c1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.C2, "method 'onViewClicked'");
    c2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.C3, "method 'onViewClicked'");
    c3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.C4, "method 'onViewClicked'");
    c4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.C5, "method 'onViewClicked'");
    c5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btjdgd, "method 'onViewClicked'");
    btjdgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btdhgd, "method 'onViewClicked'");
    btdhgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btpattern, "method 'onViewClicked'");
    btpatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baike, "method 'onViewClicked'");
    baikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shibie, "method 'onViewClicked'");
    shibieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_lx, "method 'onViewClicked'");
    leftLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lx, "method 'onViewClicked'");
    rightLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    MainActivity target = this.target;
    // A second unbind call throws here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that, even if a later step throws, a repeat call is still
    // rejected.
    this.target = null;

    // Nulls all 38 activity fields, including the 15 display-only ones with no stored view here;
    // activity code reading these after unbind gets null.
    target.shop = null;
    target.Drinks = null;
    target.snacks = null;
    target.ice = null;
    target.pattern = null;
    target.btfhjq = null;
    target.btzb = null;
    target.jdtb_z = null;
    target.zong_switch = null;
    target.dhimage1 = null;
    target.dhimage2 = null;
    target.dhimage3 = null;
    target.dhimage4 = null;
    target.jdimage1 = null;
    target.jdimage2 = null;
    target.jdimage3 = null;
    target.jdimage4 = null;
    target.mapContainer = null;
    target.btdyms = null;
    target.jdtb = null;
    target.sdtb = null;
    target.zjtb = null;
    target.wsjtb = null;
    target.tcdtb = null;
    target.xytb = null;
    target.cktb = null;
    target.mkf = null;
    target.me = null;
    target.new_robot = null;
    target.jsdh_bt = null;
    target.location = null;
    target.stop_bobao = null;
    target.hide_icon = null;
    target.sptb = null;
    target.Route_mode = null;
    target.menu = null;
    target.yltb = null;
    target.btHS = null;

    // Each stored view is detached with setOnClickListener(null) and then dropped; these 38 pairs
    // match the 38 listener attachments in the constructor one to one, so adding a button means
    // adding a field, an attachment and a pair here.
    drinksView.setOnClickListener(null);
    drinksView = null;
    snacksView.setOnClickListener(null);
    snacksView = null;
    iceView.setOnClickListener(null);
    iceView = null;
    btfhjqView.setOnClickListener(null);
    btfhjqView = null;
    btzbView.setOnClickListener(null);
    btzbView = null;
    zongSwitchView.setOnClickListener(null);
    zongSwitchView = null;
    guideButtonView.setOnClickListener(null);
    guideButtonView = null;
    jdtbView.setOnClickListener(null);
    jdtbView = null;
    sdtbView.setOnClickListener(null);
    sdtbView = null;
    zjtbView.setOnClickListener(null);
    zjtbView = null;
    wsjtbView.setOnClickListener(null);
    wsjtbView = null;
    tcdtbView.setOnClickListener(null);
    tcdtbView = null;
    xytbView.setOnClickListener(null);
    xytbView = null;
    cktbView.setOnClickListener(null);
    cktbView = null;
    mkfView.setOnClickListener(null);
    mkfView = null;
    meView.setOnClickListener(null);
    meView = null;
    newRobotView.setOnClickListener(null);
    newRobotView = null;
    jsdhBtView.setOnClickListener(null);
    jsdhBtView = null;
    stopBobaoView.setOnClickListener(null);
    stopBobaoView = null;
    hideIconView.setOnClickListener(null);
    hideIconView = null;
    sptbView.setOnClickListener(null);
    sptbView = null;
    yltbView.setOnClickListener(null);
    yltbView = null;
    btHSView.setOnClickListener(null);
    btHSView = null;
    // For the click-only views this pair is the whole cleanup, since the activity holds no field
    // for them.
    xyvoiceView.setOnClickListener(null);
    xyvoiceView = null;
    btgdView.setOnClickListener(null);
    btgdView = null;
    c1View.setOnClickListener(null);
    c1View = null;
    c2View.setOnClickListener(null);
    c2View = null;
    c3View.setOnClickListener(null);
    c3View = null;
    c4View.setOnClickListener(null);
    c4View = null;
    c5View.setOnClickListener(null);
    c5View = null;
    btjdgdView.setOnClickListener(null);
    btjdgdView = null;
    btdhgdView.setOnClickListener(null);
    btdhgdView = null;
    btpatternView.setOnClickListener(null);
    btpatternView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    baikeView.setOnClickListener(null);
    baikeView = null;
    shibieView.setOnClickListener(null);
    shibieView = null;
    leftLxView.setOnClickListener(null);
    leftLxView = null;
    rightLxView.setOnClickListener(null);
    rightLxView = null;
  }
}

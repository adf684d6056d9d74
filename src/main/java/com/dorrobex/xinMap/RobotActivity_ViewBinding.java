/*
 * The constructor looks up every view in the source view and casts them. It stores seven of them
 * in the activity's fields and gives seventeen a debouncing click listener that calls
 * onViewClicked with the clicked view. The clicked views are also kept here so unbind can detach
 * their listeners and clear the activity's fields. unbind may run once; a second call throws.
 */
package com.dorrobex.xinMap;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RobotActivity's seven views and routes the clicks its onViewClicked branches on to it.
 * Every listed view is required, so a layout missing one of these ids makes construction throw.
 */
public class RobotActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already cleared".
   */
  private RobotActivity target;

  /**
   * Each ...View field is kept only so unbind can remove its listener. For the four views that are
   * also activity fields, these are second references to the same views.
   */
  private View mapQRCodeView;
  private View btCurrentLocationView;
  private View btRandomView;
  private View imageDView;
  private View btToiletView;
  private View iv_closePanelView;
  private View startVoiceView;
  private View btSpotListView;
  private View btRecommendView;
  private View parkingSpotView;
  private View btFwxView;
  private View btFullViewView;
  private View clearLayerView;
  private View endServiceView;
  private View btHelpView;
  private View imageJyView;
  private View relaXunbaoSuiijiView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this is built.
   */
  public RobotActivity_ViewBinding(RobotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RobotActivity_ViewBinding(final RobotActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views: they are looked up and cast, with no listener.
    target.Dhts = Utils.findRequiredViewAsType(source, R.id.Dhts, "field 'Dhts'", TextView.class);
    target.tvjul = Utils.findRequiredViewAsType(source, R.id.tvjul, "field 'tvjul'", TextView.class);
    // If the id is missing, this description goes into the exception message, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.MapQRCode, "field 'MapQRCode' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView.
    target.MapQRCode = Utils.castView(view, R.id.MapQRCode, "field 'MapQRCode'", ImageView.class);
    mapQRCodeView = view;
    // Every listener passes the clicked view itself, so onViewClicked tells the seventeen views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCurrentLocation, "field 'btCurrentLocation' and method 'onViewClicked'");
    target.btCurrentLocation = Utils.castView(view, R.id.btCurrentLocation, "field 'btCurrentLocation'", ImageView.class);
    btCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRandom, "field 'btRandom' and method 'onViewClicked'");
    // btRandom is a CheckBox. A click toggles its checked state before the listener runs, so
    // onViewClicked already sees the new state.
    target.btRandom = Utils.castView(view, R.id.btRandom, "field 'btRandom'", CheckBox.class);
    btRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageD, "field 'imageD' and method 'onViewClicked'");
    target.imageD = Utils.castView(view, R.id.imageD, "field 'imageD'", ImageView.class);
    imageDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field; no click listener is attached.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
    // From here on the views are bound only for clicks. The activity has no field for them, so the
    // message names only the method.
    view = Utils.findRequiredView(source, R.id.btToilet, "method 'onViewClicked'");
    btToiletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closePanel, "method 'onViewClicked'");
    iv_closePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startVoice, "method 'onViewClicked'");
    startVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSpotList, "method 'onViewClicked'");
    btSpotListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRecommend, "method 'onViewClicked'");
    btRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id starts with a capital letter while its holder field does not; both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.ParkingSpot, "method 'onViewClicked'");
    parkingSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFwx, "method 'onViewClicked'");
    btFwxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFullView, "method 'onViewClicked'");
    btFullViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearLayer, "method 'onViewClicked'");
    clearLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.EndService, "method 'onViewClicked'");
    endServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btHelp, "method 'onViewClicked'");
    btHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageJy, "method 'onViewClicked'");
    imageJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the seventeen listeners. unbind removes them in the same order they were
    // attached here.
    view = Utils.findRequiredView(source, R.id.relaXunbaoSuiiji, "method 'onViewClicked'");
    relaXunbaoSuiijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind fails on the check
    // instead of clearing fields twice.
    RobotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven fields set in the constructor, so the activity stops holding those views
    // after unbind.
    target.Dhts = null;
    target.tvjul = null;
    target.MapQRCode = null;
    target.btCurrentLocation = null;
    target.btRandom = null;
    target.imageD = null;
    target.mapContainer = null;

    // Each anonymous listener captures the activity. Removing the listeners lets the activity be
    // collected even if a view outlives it.
    mapQRCodeView.setOnClickListener(null);
    mapQRCodeView = null;
    btCurrentLocationView.setOnClickListener(null);
    btCurrentLocationView = null;
    btRandomView.setOnClickListener(null);
    btRandomView = null;
    imageDView.setOnClickListener(null);
    imageDView = null;
    btToiletView.setOnClickListener(null);
    btToiletView = null;
    iv_closePanelView.setOnClickListener(null);
    iv_closePanelView = null;
    startVoiceView.setOnClickListener(null);
    startVoiceView = null;
    btSpotListView.setOnClickListener(null);
    btSpotListView = null;
    btRecommendView.setOnClickListener(null);
    btRecommendView = null;
    parkingSpotView.setOnClickListener(null);
    parkingSpotView = null;
    btFwxView.setOnClickListener(null);
    btFwxView = null;
    btFullViewView.setOnClickListener(null);
    btFullViewView = null;
    clearLayerView.setOnClickListener(null);
    clearLayerView = null;
    endServiceView.setOnClickListener(null);
    endServiceView = null;
    btHelpView.setOnClickListener(null);
    btHelpView = null;
    imageJyView.setOnClickListener(null);
    imageJyView = null;
    relaXunbaoSuiijiView.setOnClickListener(null);
    relaXunbaoSuiijiView = null;
  }
}

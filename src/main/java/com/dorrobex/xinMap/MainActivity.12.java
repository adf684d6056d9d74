package com.dorrobex.xinMap;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.RoutesDataList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrabex.pellevo.response.EntertainmentDataList;
import com.jalrabex.pellevo.response.HotSpotDataList;
import java.io.IOException;

import org.json.JSONArray;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.MarkerItem;

public class MainActivity extends CommonBaseActivity {

	public static MainActivity instance;

	/**
	 * These are the starting coordinates until lat and lon are updated. Map recentring reads these
	 * statics.
	 */
	public static double lon = 116.4726;
	public static double lat = 40.07754;
	
	//五点提示object
	private TextView JD1;
	private TextView JD2;
	private TextView JD3;
	private TextView JD4;
	private TextView JD5;
	
	private ImageView JDImage0;
	private ImageView JDImage1;
	private ImageView JDImage2;
	private ImageView JDImage3;
	private ImageView JDImage4;

	//五点的Index
	private int fiveindex = 0;
	
	//所有路线数据
	private RoutesDataList routesdatalist;
	private JSONArray routeSpotList;

	//动画相关Object
	private static AlphaAnimation mShowAnimation;

	@BindView(R.id.yltb) ImageView yltb;
	@BindView(com.pellevo.mobile.R.mipmap.power50) ImageView btHS;
	private TextView endtxt;
	private LinearLayout DHLinearl;

	//娱乐数据
	private EntertainmentDataList entertainmentDataList;

	public static boolean isShowEntertainment = false;//是否显示娱乐
	public static boolean isShowHotSpot = false;//是否显示热力点

	private PopupWindow popupWindowjd;

	//热力点的数据
	private HotSpotDataList hotspotDataList;

	private boolean Shop_display = true;

	private SurfaceView sfv_preview;

	private MapView mapView = null;

	private boolean btnMonitor;
	
	/**
	 * overallZoom is the overview level, zoom is the working level and zoom2 is the navigation
	 * level. zoom is overwritten with zoom2 when navigation starts.
	 */
	public static int
			overallZoom = 15,//全局缩放参数
			zoom = 16,//一般缩放参数
			zoom2 = 18;//导航时的缩放参数
	
	private Camera camera;
	private Camera.Parameters parameters;
	private void startPreview() {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(sfv_preview.getHolder());
			// Rotates the preview 90 degrees for a portrait display.
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("LSLog", e.getMessage() + "/");
			e.printStackTrace();
		}
		Log.e("LSLog", "startPreview");
	}

	/**
	 * Needs a camera opened by startPreview. The field is cleared after release.
	 */
	private void stopPreview() {
		camera.stopPreview();
		camera.release();
		camera = null;
		Log.e("LSLog", "stopPreview");
	}

	/**
	 * Replaces all route data, so setFiveScenicSpot needs this to have run first.
	 */
	public void initFiveScenicSpot(String messageobj) {
		routesdatalist = gson.fromJson(messageobj, RoutesDataList.class);
	}

	/**
	 * Fills the five hint labels and icons with a five-spot window of the current route. The
	 * window is chosen from the requested index, the route's navigation point and btnMonitor.
	 */
	public void setFiveScenicSpot(int index) {
		String currentRouteIndex = routesdatalist.currentRouteIndex.toString();//获取当前的索引值
		// A current route index of "-1" means no route is open. All five labels are cleared and
		// every image gets icon type 4.
		if (currentRouteIndex.equals("-1")) {
			toastUtils("当前景区路线暂未开放");
			JD1.setText("");JD2.setText("");JD3.setText("");JD4.setText("");
			Log.e("五点", "index222:" + index);
			JD5.setText("");
			//图片设置为默认值
			setFivePointImage(JDImage0, 4);
			setFivePointImage(JDImage1, 4);
			setFivePointImage(JDImage2, 4);
			setFivePointImage(JDImage3, 4);
			setFivePointImage(JDImage4, 4);
		} else {
			// This parsed index selects the entry in RouteData for every lookup below.
			int save = Integer.parseInt(currentRouteIndex);//输入当前路线索引
			Log.e("AllRoutes", "currentRouteIndex:" + currentRouteIndex);
			
			int SpotNumber = routesdatalist.RouteData.get(save).routeSpotList.size();//routes下的routeSpotList数组的个数（点的个数）
			Log.e("五点", "size:" + SpotNumber);
			Log.e("五点", "fiveindex:" + fiveindex);
			
			int selfPoint = routesdatalist.RouteData.get(save).selfPoint;//获取当前导航点的索引
			int indexx = 0;
			if (btnMonitor) {
				Log.e("五点", "index:" + index);
				// Clamp the window so all five slots stay inside the route. With 12 spots, a
				// request for index 8 gives 8+4=12, which is at least 11, so index becomes 12-5=7
				// and spots 7 to 11 show. A request at or below 0 snaps to the first spot.
				if (index + 4 >= SpotNumber - 1) {//是否大于最后一个点
					index = SpotNumber - 5;
					Log.e("五点", "index1:" + index);
					toastUtils("当前已是最后一个景点");
				} else if (index <= 0) {//小于初始点为起点
					index = 0;
					toastUtils("当前已是第一个景点");
				}
			}
			
			// With exactly five spots, the window is always spots 0 to 4, whatever index was
			// passed in.
			if (SpotNumber == 5) {//正好是五个点
				
				int iconType0 = routesdatalist.RouteData.get(save).routeSpotList.get(0).iconType;
				JD1.setText(routesdatalist.RouteData.get(save).routeSpotList.get(0).broadcastName);
				JD2.setText(routesdatalist.RouteData.get(save).routeSpotList.get(1).broadcastName);
				JD3.setText(routesdatalist.RouteData.get(save).routeSpotList.get(2).broadcastName);
				JD4.setText(routesdatalist.RouteData.get(save).routeSpotList.get(3).broadcastName);
				Log.e("五点", "index222:" + 0);
				JD5.setText(routesdatalist.RouteData.get(save).routeSpotList.get(4).broadcastName);
				
				setFivePointImage(JDImage0, routesdatalist.RouteData.get(save).routeSpotList.get(0).iconType);
				setFivePointImage(JDImage1, routesdatalist.RouteData.get(save).routeSpotList.get(1).iconType);
				setFivePointImage(JDImage2, routesdatalist.RouteData.get(save).routeSpotList.get(2).iconType);
				setFivePointImage(JDImage3, routesdatalist.RouteData.get(save).routeSpotList.get(3).iconType);
				setFivePointImage(JDImage4, routesdatalist.RouteData.get(save).routeSpotList.get(4).iconType);
			} else if (selfPoint < 5) {
				// A manual index is stored in fiveindex only while btnMonitor is set. Otherwise
				// indexx stays 0 and the window starts at the route's first spot.
				if (btnMonitor) {
					fiveindex = index;
					indexx = index;
				}
				JD1.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx).broadcastName);
				JD2.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 1).broadcastName);
				JD3.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 2).broadcastName);
				JD4.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 3).broadcastName);
				Log.e("五点", "index333:" + indexx);
				JD5.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 4).broadcastName);
				
				setFivePointImage(JDImage0, routesdatalist.RouteData.get(save).routeSpotList.get(indexx).iconType);
				setFivePointImage(JDImage1, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 1).iconType);
				setFivePointImage(JDImage2, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 2).iconType);
				setFivePointImage(JDImage3, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 3).iconType);
				setFivePointImage(JDImage4, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 4).iconType);
			} else if (selfPoint >= 5) {
				if (!btnMonitor) {
					// When no manual index applies, the window ends at the current navigation
					// point. With selfPoint 7, indexx is 7-5+1=3, so spots 3 to 7 show.
					indexx = selfPoint - 5 + 1;
				} else {
					fiveindex = index;
					indexx = index;
				}
			} else {
				indexx = index;
			}
			// Every path reaches this shared fill, which reads spots indexx to indexx+4. The route
			// must therefore hold at least indexx+5 spots.
			JD1.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx).broadcastName);
			JD2.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 1).broadcastName);
			JD3.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 2).broadcastName);
			JD4.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 3).broadcastName);
			Log.e("五点", "index333:" + indexx);
			JD5.setText(routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 4).broadcastName);
			
			setFivePointImage(JDImage0, routesdatalist.RouteData.get(save).routeSpotList.get(indexx).iconType);
			setFivePointImage(JDImage1, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 1).iconType);
			setFivePointImage(JDImage2, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 2).iconType);
			setFivePointImage(JDImage3, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 3).iconType);
			setFivePointImage(JDImage4, routesdatalist.RouteData.get(save).routeSpotList.get(indexx + 4).iconType);
		}
	}

	public void setShowAnimation(final View view, final View view2, int msec) {
		// A missing view or a negative duration makes this a no-op.
		if (view == null || view2 == null || msec < 0) {
			return;
		}
		// One animation instance drives both views, so they fade in together. Fill-after keeps
		// them at full opacity once it ends.
		mShowAnimation = new AlphaAnimation(0, 1);
		mShowAnimation.setDuration(msec);
		mShowAnimation.setFillAfter(true);
		mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Views are made visible only once the fade starts, so a hidden view does not
				// flash before it.
				view.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}
		});
		view.startAnimation(mShowAnimation);
		view2.startAnimation(mShowAnimation);
	}
	
	private void doAutoFocus() {
		// The parameters are kept in a field and fetched again in the callback before each change.
		parameters = camera.getParameters();
		// 1.设置聚焦模式
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		camera.setParameters(parameters);
		// 2.开始自动聚焦
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				// Focus mode changes only after a successful autofocus. On failure the mode stays
				// AUTO.
				if (success) {
					camera.cancelAutoFocus();
					//除KORIDY H30外改为连续自动对焦
					if (!Build.MODEL.equals("KORIDY H30")) {
						parameters = camera.getParameters();
						parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
						camera.setParameters(parameters);
					} else {
						parameters = camera.getParameters();
						parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
						camera.setParameters(parameters);
					}
				}
			}
		});
	}

	private void InitEntertainmentData(String messageobj) {
		entertainmentDataList = gson.fromJson(messageobj, EntertainmentDataList.class);
		Log.e("ylTB", "InitEntertainmentData.end");
	}

	/**
	 * Each call flips the visibility flag, then updates the toggle icon and shows or hides the
	 * layer to match.
	 */
	private void ShowOrHideEntertainmentTB_Old() {
			if (isShowEntertainment) {
				isShowEntertainment = false;
			} else {
				isShowEntertainment = true;
			}

			if (isShowEntertainment) {
				yltb.setImageResource(R.mipmap.entertainmentopen);
			} else {
				yltb.setImageResource(R.mipmap.entertainmentclose);
			}

			if (isShowEntertainment) {
				Log.e("EntertainmentTB", "娱乐size:" + entertainmentDataList.data.size());
				// An empty list still switches the icon to open but draws nothing.
				if (entertainmentDataList.data.size() > 0) {
					for (int i = 0; i < entertainmentDataList.data.size(); i++) {
						String entertainmentGps = entertainmentDataList.data.get(i).entertainmentGps;
						// Each GPS string reads "longitude,latitude": part 0 is the longitude and
						// part 1 is the latitude. For example, "116.47,40.07" becomes the point
						// (40.07, 116.47).
						Double
								latitudeGps = Double.parseDouble(entertainmentGps.split(",")[1]),
								longitudeGps = Double.parseDouble(entertainmentGps.split(",")[0]);
						DrawIcon(new GeoPoint(latitudeGps, longitudeGps), R.mipmap.entertainmentmap,
								entertainmentDataList.data.get(i).entertainmentName,
								MapMethod.getMapHandler().EntertainmentLayer, "");
						
						// The layer is added to the map only once, however many items are drawn.
						if (!mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
							mapView.map().layers().add(MapMethod.getMapHandler().EntertainmentLayer);
						}
					}
					Log.e("EntertainmentTB", "绘制娱乐");
				}
			} else {
				// Hiding removes the whole layer from the map. The drawn markers stay in it for
				// the next show.
				if (mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
					mapView.map().layers().remove(MapMethod.getMapHandler().EntertainmentLayer);
					Log.e("EntertainmentTB", "隐藏娱乐");
				}
			}
	}

	/**
	 * The popup is focusable and sized to its content. It is centred on the decor view.
	 */
	private void showEntertainmentPopupWindow_click(MarkerItem item) {
		// 加载弹出框的布局
		Log.e("onClick", "showPopupWindow_click" + item);
		View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_entertainment_click, null);
		popupWindowjd = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindowjd.setTouchable(true);
		popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});

		// The marker title is "name*imageUrl". The image loads only when there are exactly two
		// parts.
		String[] TitleName = item.getTitle().split("\\*");

		String infoStr = item.getSnippet();
		Log.e("infoStr", "infoStr:" + infoStr);
		infoStr.split("=-=");
		String introduce = infoStr;
		Log.e("infoStr", "introduce:" + introduce);
		
		// A literal text "null" in the snippet is shown as the no-introduction placeholder.
		if ("null".equals(introduce)) {
			introduce = "暂无介绍";
		}

		TextView saturatedtxt = (TextView)contentView.findViewById(R.id.saturatedTXT);
		TextView entertainmentMC = (TextView)contentView.findViewById(R.id.entertainment_mc);
		ImageView entertainment_image = (ImageView)contentView.findViewById(R.id.entertainment_image);
		TextView entertainmentIntroduce = (TextView)contentView.findViewById(R.id.introduce);
		entertainmentMC.setText(TitleName[0]);
		entertainmentIntroduce.setText(introduce);
		if (TitleName.length == 2) {
			// Memory and disk caches are skipped, so the image is fetched again on every open.
			Glide.with(MainActivity.this)
					.load(TitleName[1])
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(entertainment_image);
		}
		
			contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (Shop_display == false) {
						Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
					} else {
						Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
					}
					TSLog("btnDh.onClick()");
					try {
                        // The popup closes before navigation starts, so it never covers the route.
                        popupWindowjd.dismiss();
                        Double latitudeGps = item.getPoint().getLatitude();
                        Double longitudeGps = item.getPoint().getLongitude();
                        GeoPoint geoPoint = new GeoPoint(latitudeGps, longitudeGps);
                        Log.e("导航", "geoPoint:" + geoPoint);
						// Sets the tapped marker's point as the navigation destination.
						MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                        Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                        // Navigation switches the shared zoom level to the close-in value.
                        zoom = zoom2;
                        MapPosition tmpPos = new MapPosition();
                        Log.e("导航", "tmpPos:" + tmpPos);
                        // The camera recentres on the current lat/lon, not on the destination.
                        tmpPos.setPosition(new GeoPoint(lat, lon));
                        tmpPos.setZoom(zoom);
                        mapView.map().animator().animateTo(2000, tmpPos);
                        
						TSLog("btnDh.onClick().end");
						DHLinearl.setVisibility(View.VISIBLE);
						endtxt.setText(TitleName[0]);
					} catch (Exception ex) {
						TSLog("EX:" + ex);
					}
				}
				});
		
		popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	private void InitHotSpotTBdata(String messageobj) {
		hotspotDataList = gson.fromJson(messageobj, HotSpotDataList.class);
		Log.e("JDTB", "InitHotSpotTBdata.end");
	}
	
	/**
	 * Works like the entertainment toggle, but hot-spot coordinates arrive as separate numbers,
	 * not a text pair.
	 */
	private void ShowOrHideHotSpotTB_OldFun() {
					if (isShowHotSpot) {
						isShowHotSpot = false;
					} else {
						isShowHotSpot = true;
					}

					if (isShowHotSpot) {
						btHS.setImageResource(R.mipmap.hs_open);
					} else {
						btHS.setImageResource(R.mipmap.hs_close);
					}

					if (isShowHotSpot) {
						Log.e("JDTB", "热力点size:" + hotspotDataList.data.size());
						if (hotspotDataList.data.size() > 0) {
							for (int i = 0; i < hotspotDataList.data.size(); i++) {
								Double
										longitudeGps = hotspotDataList.data.get(i).longitudeGps,
										latitudeGps = hotspotDataList.data.get(i).latitudeGps;
								
								// Every hot spot uses the same title and snippet text.
								DrawIcon(new GeoPoint(latitudeGps, longitudeGps), R.mipmap.reddian, "热力点", MapMethod.getMapHandler().HSLayer, "描述");
								
								if (!mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
									mapView.map().layers().add(MapMethod.getMapHandler().HSLayer);
								}
							}
							Log.e("JDTB", "绘制热力点");
						}
					} else {
						if (mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
							mapView.map().layers().remove(MapMethod.getMapHandler().HSLayer);
							Log.e("JDTB", "隐藏热力点");
						}
					}
	}
	
	/**
	 * Zooms back out to the overall level around the current position over 300 ms.
	 */
	public void newMapZoom() {
		MapPosition tmpPos = new MapPosition();
		tmpPos.setPosition(new GeoPoint(lat, lon));
		tmpPos.setZoom(overallZoom);
		mapView.map().animator().animateTo(300, tmpPos);
	}
	
}

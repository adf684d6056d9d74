/*
 * Runs a scenic-area map screen. check() reads the launch JSON in the intent's "data" extra into
 * static coordinates, zoom limits, file paths and point lists, and records in ifRun whether the
 * offline "map-gh" graph folder exists. initContentView finds the views and onCreate binds the
 * annotated ones. initView creates the MapView and loads the map after one second; when ifRun is
 * not -1 it also starts a one-second GPS tick and a 500 ms poll of BaseApplication.sendEvent and
 * sendLocation. Those BaseApplication strings act as a mailbox with the host: incoming events are
 * consumed by resetting them to "{}", and outgoing ones go to padEvent and padEventData. Category
 * toggles draw or remove MapMethod marker layers, and marker taps open popups whose navigation
 * button sets a route end point.
 */
package com.dorrobex.xinMap;

import android.app.Activity;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrobex.xinMap.boundary.MapBoundaryMethod;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.FivePointData;
import com.dorrobex.xinMap.response.FootprintList;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.response.ParkingList;
import com.dorrobex.xinMap.response.RobotDataList;
import com.dorrobex.xinMap.response.RouteDataList;
import com.dorrobex.xinMap.response.RoutesDataList;
import com.dorrobex.xinMap.response.ScenicSpotDataResponse;
import com.dorrobex.xinMap.response.WCDataList;
import com.dorrobex.xinMap.utils.RxTimer;
import com.graphhopper.GraphHopper;
import com.jalrabex.pellevo.response.EntertainmentDataList;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.FiveScenicSpotsDataList;
import com.jalrabex.pellevo.response.FiveScenicSpotsDataListList;
import com.jalrabex.pellevo.response.HotSpotDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import com.jalrabex.pellevo.response.SDDataList;
import com.jalrabex.pellevo.response.SPDataListList;
import com.jalrabex.pellevo.response.XunBaoList;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.layers.vector.PathLayer;
import org.oscim.layers.vector.VectorLayer;
import org.oscim.layers.vector.geometries.LineDrawable;
import android.view.SurfaceHolder;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import dev.utils.app.toast.ToastUtils;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import android.content.Intent;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.CoordinateTransformUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import dev.utils.common.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import butterknife.ButterKnife;
import org.oscim.core.MapPosition;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import org.oscim.layers.marker.MarkerItem;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import android.os.Build;
import android.os.Environment;
import org.oscim.layers.marker.ItemizedLayer;
import butterknife.OnClick;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import org.oscim.core.PointF;
import android.graphics.Color;
import android.view.KeyEvent;
import com.dorrobex.xinMap.response.RouteData;
import com.graphhopper.util.shapes.GHPoint;
import org.oscim.layers.vector.geometries.Style;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import com.dorrobex.xinMap.boundary.LocationState;
import com.dorrobex.xinMap.response.ShiBieDataList;
import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.dorrobex.xinMap.response.BaiKeDataList;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import android.view.animation.Animation;
import android.location.Location;
import android.content.Context;
import android.widget.BaseAdapter;
import com.dorrobex.xinMap.response.BaiKeData;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;

public class MainActivity extends CommonBaseActivity {
    /**
     * Set to this activity in initContentView and passed to Glide.with and to every setEndPoint
     * and ScenicSetEndPoint call, so those calls need initContentView to have run first.
     */
    public static MainActivity instance = null;

  /**
   * Adds no message handling of its own; it is only used for postDelayed. It is constructed on the
   * main thread here, so the no-argument Handler constructor ties it to the main Looper and posted
   * runnables run on the UI thread.
   */
  public static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    /**
     * Five-second countdown that closes the current marker popup. dispatchTouchEvent cancels it on
     * every non-lift event and restarts it on each finger lift, so the popup closes about five
     * seconds after the last lift.
     */
    private CountTimer countTimerView;

    /**
     * 计时器
     *
     */
    public class CountTimer extends CountDownTimer {


        /**
         * @param millisInFuture   倒计时的时长
         * @param countDownInterval 每次减少的时间
         */
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Ticks are ignored; only the end matters. It closes popupWindowjd only, so the robot
         * popup, which is held in popupRobotWindowjd, is not closed by this timer.
         */
        @Override
        public void onFinish() {
            if (popupWindowjd != null && popupWindowjd.isShowing()) {
                popupWindowjd.dismiss();
            }
        }
    }
    /**
     * Created in init() with a five-second span and one-second ticks, and started and cancelled
     * together with countTimerView.
     */
    private CountTimer1 countTimerView1;    //是否截图

    /**
     * 计时器
     *
     */
    public class CountTimer1 extends CountDownTimer {


        /**
         * @param millisInFuture   倒计时的时长
         * @param countDownInterval 每次减少的时间
         */
        public CountTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        /**
         * CountDownTimer delivers the first tick as soon as it starts, so flagTouch becomes true
         * at once and stays true until onFinish, five seconds after the last restart.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("aaaaa",millisUntilFinished+"");
            flagTouch=true;
        }

        @Override
        public void onFinish() {
            flagTouch=false;
        }
    }

    /**
     * Holds the callback scheduled after a finger lift on the map, the delayed map-loading task
     * from initView, and the 10 s task from mapZoom. Each of these callers clears it with
     * removeCallbacksAndMessages(null) or replaces it, so a newer schedule cancels an older one.
     */
    private MyHandler myHandler;
    /**
     * Used once per drawSpotNav call; its runnable clears its own queue after drawing, so no
     * repeat is left behind.
     */
    private MyHandler spotNavHandler;
    /**
     * Created in OnclickGD to delay finish() by 300 ms, which lets the result and status fields be
     * written before the activity closes.
     */
    private MyHandler finishHandler;

    /**
     * Read when a finger lifts from the map to choose between LockedTouchUpCallback and
     * UnlockedTouchUpCallback for the 5 s delayed action.
     */
    public static boolean isLocationLocked;//是否移动地图暂时锁定当前位置
    /**
     * check() overwrites zoom, zoom2 and zoomLevel with the same "zoomLevel" value from the launch
     * JSON, so these literals only apply when that key fails to parse. zoom is later changed by
     * the navigation buttons and mapZoom.
     */
    public static int zoom = 16;
    public static int zoom2 = 18;
    public static int overallZoom = 15;//全局视图的地图放大倍数
    /**
     * minZoom and maxZoom are applied to the viewport in the delayed map-loading task; check()
     * replaces them only when both "maxZoom" and "minZoom" parse.
     */
    public static int minZoom = 13;//最小可视地图层级
    public static int maxZoom = 30;//最大可视地图层级
    /**
     * Current device position shared by the whole screen. check() sets it first, then the 500 ms
     * location poll updates it. The navigation buttons, mapZoom, mapScaleToMax and DHzoom centre
     * the map on it.
     */
    public static double lat = 40.07754;
    public static double lon = 116.47260;
    public static int zoomLevel = 18;

    /**
     * Set by navRes when an end point is accepted, and printed in the debug line of the GPS tick
     * when showLonlat is on.
     */
    public static double targetLat=0;
    public static double targetLon=0;
    /**
     * Centre for the first camera move after the map loads. check() fills it from "center",
     * preferring the converted lonBD/latBD pair; in "spotNav" mode it is also the route end.
     */
    public static double centerLat=0;
    public static double centerLon=0;
    public static String TSXX = "TSXX";
    /**
     * Menu state cycled by zong_switch and btpattern: 1 means the menu is hidden, 2 means the menu
     * is shown, and 3 means route mode is shown instead of the menu.
     */
    public static int swtich = 1;
    public static String GPGGA;
    /**
     * Chooses the zoom that mapZoom applies after its 10 s pause: 20 while true, 18 otherwise.
     * jsdh resets it to false.
     */
    public static boolean dhzt;
    /**
     * When false, one tap on the shop button only sets it back to true, so the following tap opens
     * the shop layer.
     */
    public static boolean isSDDetails = true;

    /**
     * Both singletons are fetched again in initView and used for marker drawing, end points and
     * the item click listener; InitSetOnItemClickListener needs mapMethod, so it runs after that
     * fetch.
     */
    private MapMethod mapMethod;
    private MapHandler mapHandler;

    public String saoyisaoImgPath;// 扫一扫本地图片路径
    public boolean menuState;//导航菜单是否显示标志
    public boolean RouteodeState;//导航路线是否显示标志

    /**
     * Folder holding the map resources. check() points it at MapResourceApp to test for "map-gh";
     * initMapFolder sets it again and creates it when it is missing.
     */
    private File mapsFolder;
    private LineDrawable lineDrawable;//用于绘制地图上的线
    public PathLayer pathLayer;//路径覆盖层
    public VectorLayer robotNavLine;// 机器人的导航路线
    /**
     * Points accumulate across calls. DrawRobotNavLine appends the current position and
     * ShowOrHideZJTB appends each footprint; every redraw builds one line from the whole list.
     */
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();// 机器人的导航路线的经纬度集合
    private static final long CLOSE_DURATION = 1500L; //动画持续时长
    private static final long ANIM_DURATION = 999L;  //动画持续时长
    /**
     * Static and shared: every setShowAnimation call replaces it with a new animation, so it
     * always holds the last one started.
     */
    private static AlphaAnimation mShowAnimation;//显示动画
    private static AlphaAnimation mHideAnimation;//隐藏动画

    private Timer mTimer;
    private TimerTask mTimerTask;

    public static MainActivity mainActivity;
    private boolean about;//关于
    /**
     * Default picture sources for the four navigation slots. check() copies the first four nearby
     * spots' pictureUrl values into both the dhview and jdview fields when at least four entries
     * parse.
     */
    public static String dhview1URL = "https://images.example/shop/1662603906971.png";
    public static String dhview2URL = "https://images.example/shop/1662603906971.png";
    public static String dhview3URL = "https://images.example/shop/1662603906971.png";
    public static String dhview4URL = "https://images.example/shop/1662603906971.png";
    public static String jdview1URL = "https://images.example/shop/1662603906971.png";
    public static String jdview2URL = "https://images.example/shop/1662603906971.png";
    public static String jdview3URL = "https://images.example/shop/1662603906971.png";
    public static String jdview4URL = "https://images.example/shop/1662603906971.png";
    /**
     * sdview1URL takes currentShopImage from check(), and sdview2URL to sdview4URL take the first
     * three nearby shops' shopsPic values; setSDImageURL loads them into the shop, Drinks, snacks
     * and ice images.
     */
    public static String sdview1URL = "https://images.example/shop/1662603906971.png";
    public static String sdview2URL = "https://images.example/shop/1662603906971.png";
    public static String sdview3URL = "https://images.example/shop/1662603906971.png";
    public static String sdview4URL = "https://images.example/shop/1662603906971.png";
    private TextView JDtxt;
    private TextView JD1;
    private TextView JD2;
    private TextView JD3;
    private TextView JD4;
    private TextView JD5;
    private TextView TXT;
    private TextView endtxt;
    private TextView starttxt;
    private TextView Text4;
    private TextView Text3;
    private TextView jdgs1;
    private TextView jdgs2;
    private TextView jdgs3;
    private TextView dhimagetxt1;
    private TextView dhimagetxt2;
    private TextView dhimagetxt3;
    private TextView dhimagetxt4;
    private TextView jdimagetxt1;
    private TextView jdimagetxt2;
    private TextView jdimagetxt3;
    private TextView jdimagetxt4;
    private ImageView JDImage0;
    private ImageView JDImage1;
    private ImageView JDImage2;
    private ImageView JDImage3;
    private ImageView JDImage4;
    private TextView lxwz1, lxwz2, lxwz3;
    private TextView jlwz1, jlwz2, jlwz3;
    private TextView sjwz1, sjwz2, sjwz3;
    private TextView shopdistance,shoptime,shopposition,shopname,shopname1,shopname2,shopname3;
    public Activity mActivity;
    APIXinMap apiXinMap;

    public GridView baikegrid;
    private boolean Shop_display=true;
    /**
     * check() sets it from "listenSeconds"; a missing or non-integer value gives 20, so this 10
     * applies only if check() stops before that step.
     */
    private int listenSeconds=10;
    private int times = 0;

    private int width = 360;
    private int height = 720;
    private int topHeight = 0;
    private int centerHeight = 720;
    private int bottomHeight = 0;

    /**
     * Whole route JSON with a "RouteData" array and a "currentRouteIndex". check() takes it from
     * "routeData" or a built-in fallback, init parses it into routesdatalist, "route" mode draws
     * it with AllRoutes, and routeDataChange events replace it.
     */
    private String AllrouteJsonData="";
    /**
     * Raw JSON of the first route, stored when that route's fields parse in check() or
     * ChangeRouteData.
     */
    private String RoutesJsonData="";
    private String SPJsonData="";
    private String EntertainmentJsonData="";
    private String HotSpotJsonData="";
    /**
     * When true, the GPS tick writes a debug line of both positions into Text3 and the location
     * poll writes lon and lat into lonValue and latValue.
     */
    private Boolean showLonlat=false;
    private boolean DisplayStatus=true;

    /**
     * Icon types for the five spots of the current route, filled by getRouteJsonData; 4 marks a
     * slot with no spot.
     */
    private int fivePointType0=1;
    private int fivePointType1=1;
    private int fivePointType2=2;
    private int fivePointType3=0;
    private int fivePointType4=0;

    /**
     * Nearby-spot list from "spotNearByData"; check() reads its first four entries for pictures
     * and broadcast names.
     */
    JSONArray spotNearByList = new JSONArray();
    JSONArray shopDataArray = new JSONArray();
    JSONArray routeDataArray = new JSONArray();
    /**
     * Spot list of the first route, set by getRouteJsonData; showPopupWindow reads the entry at
     * the tapped slot's position from it.
     */
    JSONArray currentSpotList = new JSONArray();
    JSONArray beginSpotList = new JSONArray();
    JSONArray endSpotList = new JSONArray();

    String JDimagetxt1="";
    String JDimagetxt2="";
    String JDimagetxt3="";
    String JDimagetxt4="";
    String jdtxt="";

    public String Starttxt="" ;
    public String Endtxt="" ;

    String DHimagetxt1="" ;
    String DHimagetxt2="" ;
    String DHimagetxt3="" ;
    String DHimagetxt4="" ;
    String openType="" ;
    String openIconType="" ;
    /**
     * Parsed with Boolean.valueOf, so only a case-insensitive "true" gives true; a missing key
     * keeps true.
     */
    Boolean ifLogin=true ;
    /**
     * "virtual" selects the virtual-positioning icon in setNavTypePic; any other value, including
     * "", selects the real one.
     */
    String navType="";
    /**
     * Wrapped JSON strings built in check() from "scenicData", then parsed in init(); a missing
     * key there makes check() put built-in defaults in all five.
     */
    String RobotData ;
    String FootprintData ;
    String ParkingData ;
    String WCTBdata ;
    String JDTBdata ;

    /**
     * Current-shop details; check() replaces all four only when the four "currentShop…" keys are
     * present, since they are read in one try block.
     */
    String SDname="便利超市";
    String SDtype="便利店";
    String SDdistance="0.5";
    String SDposition="公园南部莲花池景点南侧150米处";
    String scenic="温榆河公园";

    /**
     * Only drawRoute uses it, calling route() on it.
     */
    private GraphHopper hopper;
    public static boolean flagGs = true;
    public static boolean guide = true;
    private LinearLayout DHLinearl;
    private LinearLayout JDLinearl;
    private RelativeLayout Menu;
    private boolean isShowJDTB = false;
    private boolean isShowJDLinearl = false;
    private boolean isShowDHLinearl = false;

    /**
     * check() appends five empty entries so the C1 to C5 buttons find something at indexes 0 to 4;
     * getFivePointData replaces the whole list, which can then hold another count.
     */
    List<FivePointData> fivePointDatas=new ArrayList<>();
    /**
     * Details of the spot shown by showPopupWindow. They are refilled from currentSpotList on each
     * call and reset to these placeholders when any field is missing.
     */
    String jingdianName="景点";
    String jingdianInfo="景点介绍";
    String jingdianBHD = "50";
    GeoPoint jingdianGP = new GeoPoint(40.07010,116.45484);
    String jingdianGps="";

    /**
     * Only InitRouteData writes this field; check() and ChangeRouteData declare a local variable
     * of the same name, so their parse results do not reach it.
     */
    public RouteDataList RouteDataList;
    private XunBaoList xunbaolist;
    private ScenicSpotDataResponse scenicSpotDataResponse;
    /**
     * Parsed route set that drives setFiveScenicSpot; init and ChangeRouteData refill it through
     * initFiveScenicSpot.
     */
    private RoutesDataList routesdatalist;
    private ParkingList parkingList;
    private FootprintList footprintList; //足迹
    private HotSpotDataList hotspotDataList;
    private EntertainmentDataList entertainmentDataList;
    private SPDataListList spDataListlist;
    private ParkDataList parkDataList;
    private ExportDataList exportDataList;
    private RobotDataList robotDataList;
    private WCDataList wcDataList;
    private SDDataList sdDataList;
    private FiveScenicSpotsDataList fiveScenicList;
    private FiveScenicSpotsDataListList fiveScenicListlist;
    private JSONArray routeSpotList;

	//五点的Index
	private int fiveindex = 0;

    /**
     * Queried by TestBoundary for the location state and boundary name, and asked to start the
     * fence check every 5000 ms.
     */
    MapBoundaryMethod MBMethod=new MapBoundaryMethod();
    @BindView(R.id.btdyms)
    ImageView btdyms;

    @BindView(R.id.dhimage1)
    ImageView dhimage1;

    @BindView(R.id.dhimage2)
    ImageView dhimage2;

    @BindView(R.id.dhimage3)
    ImageView dhimage3;

    @BindView(R.id.dhimage4)
    ImageView dhimage4;

    @BindView(R.id.cktb)
    ImageView cktb;

    @BindView(2131427652)
    ImageView jdtb_z;//地图景点

    @BindView(2131427708)
    ImageView mkf;

    @BindView(R.id.Route_mode)
    RelativeLayout Route_mode;

    @BindView(R.id.btHS)
    ImageView btHS;//热点

    @BindView(R.id.btfhjq)
    ImageView btfhjq;//返回

    @BindView(R.id.btzb)
    ImageView btzb;

    /**
     * Looked up with findViewById only when the matching buttons are clicked, not at start-up.
     */
    private RelativeLayout btpattern;

    private RelativeLayout left_lx;

    private RelativeLayout right_lx;

    @BindView(R.id.Drinks)
    ImageView Drinks;

    @BindView(2131427595)
    ImageView hide_icon;

    @BindView(2131427600)
    ImageView ice;

    @BindView(2131427638)
    ImageView jdimage1;

    @BindView(2131427639)
    ImageView jdimage2;

    @BindView(2131427640)
    ImageView jdimage3;

    @BindView(2131427641)
    ImageView jdimage4;

    @BindView(2131427651)
    ImageView jdtb;//景点

    @BindView(2131427660)
    ImageView jsdh_bt;

    @BindView(2131427687)
    ImageView location;

    @BindView(2131427700)
    ImageView me;

    @BindView(2131427703)
    RelativeLayout menu;

    @BindView(2131427718)
    ImageView new_robot;

    @BindView(2131427742)
    ImageView pattern;

    @BindView(2131427788)
    ImageView sdtb;

    @BindView(2131427805)
    ImageView shop;

    @BindView(2131427825)
    ImageView snacks;

    @BindView(2131427836)
    ImageView sptb;

    @BindView(2131427871)
    ImageView tcdtb;

    @BindView(2131428004)
    ImageView wsjtb;

    @BindView(2131428007)
    ImageView xytb;

    @BindView(2131428009)
    ImageView yltb;

    @BindView(2131428012)
    ImageView zjtb;

    @BindView(2131428013)
    ImageView zong_switch;

    private ImageView sddetails;

    private RelativeLayout route_mode;

    private ImageView saomiaoxian;

    private ImageView btn_take;

    @BindView(2131427855)
    ImageView stop_bobao;

    private SurfaceView sfv_preview;
    private TextView lonValue;
    private TextView latValue;
    public TextView endDis;
    public ImageView img_gif;
    public LinearLayout endDisLin;
    @BindView(2131427697)
    public LinearLayout mapContainer;
    private LinearLayout lineL3;
    private LinearLayout lineL4;
    private RelativeLayout layoutjdlb;
    private RelativeLayout txtrl;

    private ImageView xyvoice;

    public static int voiceState;
    public boolean state = false;

    public PopupWindow popupWindowVoice;
    private PopupWindow popupWindowNavigation;
    private PopupWindow popupWindowZhouBian;
    private PopupWindow popupWindowXiangCe;
    private PopupWindow popupWindowScanning;

    /**
     * Single slot shared by every marker popup. Each new popup replaces the reference, and
     * closeAllPW and countTimerView dismiss only the one it currently holds; null until the first
     * marker tap.
     */
    private PopupWindow popupWindowjd=null;
    private PopupWindow popupWindowsp;
    private PopupWindow popupWindowBaiKe;
    private PopupWindow popupWindowBaiKeList;
    private PopupWindow popupWindowIdentifying;
    //全部寻宝弹窗
    private PopupWindow popupRobotWindowjd=null;
    PopupWindow popupWindowSYS;
    /**
     * Set by showPopupWindowIsXC to the second-newest file in the picture folder when the passed
     * path cannot be decoded.
     */
    String snapshotPath="";
    String xiangceviewURL="https://images.example/sysLandmark/0b6e2943-34e6-4fe6-9967-197efcca1196.png";

    private TextView title;

    /**
     * Boxed and null until doubleGps sets them. realTimeDistance and drawRoute unbox them, so
     * calling those first throws: realTimeDistance catches this and shows "未知".
     */
    public Double endLat;
    public Double endLon;
    public String message;

    private String sdview1;
    private String sdview2;
    private String sdview3;
    private String sdview4;

    String  jd1="待开放", jd2="待开放" ,jd3="待开放" ,jd4="待开放" ,jd5="待开放" ;
    String  lx1="线路1" ,lx2="",lx3="" ;
    String distance1="11.12" ,distance2="" ,distance3="" ;
    String time1="2.5" ,time2="" ,time3="" ;
    String JDGS1="10";
    String JDGS2="";
    String JDGS3="";

    private String jdview1, jdview2, jdview3, jdview4;

    private String dhview1, dhview2, dhview3, dhview4;

    private Camera.Parameters parameters;
    /**
     * Set false by openVoice and true by closeVoice; the microphone button opens the voice popup
     * whatever its value.
     */
    public static boolean isVoice = true;

	/**
	 * These static flags outlive any one activity instance for as long as the class stays loaded;
	 * init() sets them all back to false so a new screen starts with every layer hidden.
	 */
	public static boolean isShowEntertainment = false;//是否显示娱乐 //娱乐设施（关闭）
    public static boolean isShowSP = false;//随拍（关闭）

    public static boolean isShowRobot = false;
    public static boolean isShowNewRobot = false;
	public static boolean isShowHotSpot = false;//热力图（关闭）




    public static boolean isShowParking = false;//停车点（关闭）
    public static boolean isShowWC = false;
    public static boolean isShowShop = false;//商圈-商店（关闭）

    public static boolean isShowGuide = false;//是否显示指引箭头
    public static boolean isShowExport = false;//出口（关闭）
    public static boolean isShowFootprint = false;//足迹（关闭）
    public static boolean isShowlocation;

    /**
     * Log tag equal to the simple class name.
     */
    private final String TAG = getClass().getSimpleName();
    private MapView mapView = null;
    /**
     * Name of the map area: map resources live under mapsFolder and the routing graph in
     * "<mapsFolder>/map-gh".
     */
    private String currentArea = "map";
    private boolean isNotPause = false;

    String CameraDataStr = "";
    /**
     * Baike list JSON shown by the baike button; a baiKeDataChange event replaces it.
     */
    String BaiKeDataStr = JsonData.DefaultBaikeData;
    String ShiBieDataStr = JsonData.ShiBieJsonData;

    /**
     * Root folder for getDataFromTxt, which reads files under rootPath + "/jxzy/". check() sets it
     * from the "rootPath" extra, or a fixed path when the extra is missing.
     */
    public String rootPath = "";//当前App目录的根目录

    public String AppRootPath = "";

    /**
     * MapsResource is AppRootPath + mapRoot + separator, and MapResourceApp adds mapFolder and a
     * separator; both are built at the end of check().
     */
    public String MapsResource = "";//静态资源文件夹
    public String MapResourceApp = "";
    public String mapFolder = "";//每个景点一个文件夹

    /**
     * When non-empty it is appended to mapFolder, so each map id has its own subfolder.
     */
    public String scenicSpotMapId = "";

    /**
     * Outcome of check(): 1 when the graph folder exists, -1 when it does not, and 0 until check()
     * runs. initView skips the GPS tick, the polling and the map load when it is -1.
     */
    int ifRun=0;

            /**
             * Last recognised speech text, replaced by recognizeEnd events from the poll and by
             * voiceEvent; openVoice clears it.
             */
            String recognizeTxt="小游小游!";//接收识别出来的文字
            String LATValue="";
            String LONValue="";
            String text3="";
            String text4="";
            String ShopName1="商店1";
            String ShopName2="商店2";
            String ShopName3="商店3";

            /**
             * Created at field initialisation and again by startGpsEvent after stopGpsEvent has
             * set it to null.
             */
            private RxTimer RxGpsEvent = new RxTimer();
            private  boolean isGpsEventOn=false;   //开启事件

    /**
     * Shared by readTxtTime and readScenicTxtTime; stopTimer and stopTimerScenic dispose whichever
     * subscription was assigned last.
     */
    private Disposable disposable;

    /**
     * Written by CountTimer1 and true while that countdown is running.
     */
    private boolean flagTouch=false;

    String Ccientific_name="Paeonia \u00d7 suffruticosa\u00a0Andr.";
    String Flower_leibie="花";
    String Flower_name="名称：牡丹";
    /**
     * Shared Glide options that cache the decoded resource on disk; used for the animated voice
     * picture and the scan line.
     */
    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Every message goes to the error log under the TSXX tag.
     */
    public static void TSLog(String msg) {
        android.util.Log.e(TSXX, msg);
    }
    /**
     * Fixed fallback text shown only by showPopupWindowIsScanning_old.
     */
    String Flower_introduce = "\u57fa\u672c\u7b80\u4ecb\uff1a\u7261\u4e39\u662f\u6bdb\u831b\u79d1\u00a0[2]\u00a0\u00a0\u3001\u828d\u836f\u5c5e\u690d\u7269\u3002\u4e3a\u591a\u5e74\u751f\u843d\u53f6\u704c\u6728\uff0c\u830e\u9ad8\u8fbe2\u7c73\uff1b\u5206\u679d\u77ed\u800c\u7c97\u3002\u53f6\u901a\u5e38\u4e3a\u4e8c\u56de\u4e09\u51fa\u590d\u53f6\uff0c\u8868\u9762\u7eff\u8272\uff0c\u65e0\u6bdb\uff0c\u80cc\u9762\u6de1\u7eff\u8272\uff0c\u6709\u65f6\u5177\u767d\u7c89\uff0c\u53f6\u67c4\u957f5-11\u5398\u7c73\uff0c\u548c\u53f6\u8f74\u5747\u65e0\u6bdb\u3002\u82b1\u5355\u751f\u679d\u9876\uff0c\u82de\u72475\uff0c\u957f\u692d\u5706\u5f62\uff1b\u843c\u72475\uff0c\u7eff\u8272\uff0c\u5bbd\u5375\u5f62\uff0c\u82b1\u74e35\u6216\u4e3a\u91cd\u74e3\uff0c\u73ab\u7470\u8272\u3001\u7ea2\u7d2b\u8272\u3001\u7c89\u7ea2\u8272\u81f3\u767d\u8272\uff0c\u901a\u5e38\u53d8\u5f02\u5f88\u5927\uff0c\u5012\u5375\u5f62\uff0c\u9876\u7aef\u5448\u4e0d\u89c4\u5219\u7684\u6ce2\u72b6\uff1b\u82b1\u836f\u957f\u5706\u5f62\uff0c\u957f4\u6beb\u7c73\uff1b\u82b1\u76d8\u9769\u8d28\uff0c\u676f\u72b6\uff0c\u7d2b\u7ea2\u8272\uff1b\u5fc3\u76ae5\uff0c\u5bc6\u751f\u67d4\u6bdb\u3002\u84c7\u8456\u957f\u5706\u5f62\uff0c\u5bc6\u751f\u9ec4\u8910\u8272\u786c\u6bdb\u3002\u82b1\u671f5\u6708\uff1b\u679c\u671f6\u6708\u3002    \u82b1\u8272\u6cfd\u8273\u4e3d\uff0c\u7389\u7b11\u73e0\u9999\uff0c\u98ce\u6d41\u6f47\u6d12\uff0c\u5bcc\u4e3d\u5802\u7687\uff0c\u7d20\u6709\u201c\u82b1\u4e2d\u4e4b\u738b\u201d\u7684\u7f8e\u8a89\u3002\u5728\u683d\u57f9\u7c7b\u578b\u4e2d\uff0c\u4e3b\u8981\u6839\u636e\u82b1\u7684\u989c\u8272\uff0c\u53ef\u5206\u6210\u4e0a\u767e\u4e2a\u54c1\u79cd\u3002\u7261\u4e39\u54c1\u79cd\u7e41\u591a\uff0c\u8272\u6cfd\u4ea6\u591a\uff0c\u4ee5\u9ec4\u3001\u7eff\u3001\u8089\u7ea2\u3001\u6df1\u7ea2\u3001\u94f6\u7ea2\u4e3a\u4e0a\u54c1\uff0c\u5c24\u5176\u9ec4\u3001\u7eff\u4e3a\u8d35\u3002\u7261\u4e39\u82b1\u5927\u800c\u9999\uff0c\u6545\u53c8\u6709\u201c\u56fd\u8272\u5929\u9999\u201d\u4e4b\u79f0\u3002    \u5510\u4ee3\u5218\u79b9\u9521\u6709\u8bd7\u66f0\uff1a\u201c\u5ead\u524d\u828d\u836f\u5996\u65e0\u683c\uff0c\u6c60\u4e0a\u8299\u8556\u51c0\u5c11\u60c5\u3002\u552f\u6709\u7261\u4e39\u771f\u56fd\u8272\uff0c\u82b1\u5f00\u65f6\u8282\u52a8\u4eac\u57ce\u3002\u201d\u5728\u6e05\u4ee3\u672b\u5e74\uff0c\u7261\u4e39\u5c31\u66fe\u88ab\u5f53\u4f5c\u4e2d\u56fd\u7684\u56fd\u82b1\u30021985\u5e745\u6708\u7261\u4e39\u88ab\u8bc4\u4e3a\u4e2d\u56fd\u5341\u5927\u540d\u82b1\u4e4b\u4e8c\u3002\u662f\u4e2d\u56fd\u7279\u6709\u7684\u6728\u672c\u540d\u8d35\u82b1\u5349\uff0c\u6709\u6570\u5343\u5e74\u7684\u81ea\u7136\u751f\u957f\u548c1500\u591a\u5e74\u7684\u4eba\u5de5\u683d\u57f9\u5386\u53f2\u3002\u5728\u4e2d\u56fd\u683d\u57f9\u751a\u5e7f\uff0c\u5e76\u65e9\u5df2\u5f15\u79cd\u4e16\u754c\u5404\u5730\u3002\u7261\u4e39\u82b1\u88ab\u62e5\u6234\u4e3a\u82b1\u4e2d\u4e4b\u738b\uff0c\u6709\u5173\u6587\u5316\u548c\u7ed8\u753b\u4f5c\u54c1\u5f88\u4e30\u5bcc\u3002";
    String shibieviewURL = "https://images.example/sysLandmark/0b6e2943-34e6-4fe6-9967-197efcca1196.png";
    public String imageURL = "";
    public String cameraType = "";
    public String shibiejsondata = "";
    String baikeviewURL = "https://images.example/sysLandmark/66b4f8e7-5126-4931-9371-c850217eb5c3.png";
    String History = "\u56fd\u5bb6\u4f53\u80b2\u573a\uff08\u201c\u9e1f\u5de2\u201d\uff09\u662f2008\u5e74\u5317\u4eac\u5965\u8fd0\u4e3b\u4f53\u80b2\u573a\uff0c\u5de8\u578b\u4f53\u80b2\u573a\u8bbe\u8ba1\u75312001\u5e74\u6885\u5c14\u987f\u548c\u4e2d\u56fd\u5efa\u7b51\u5e08\u674e\u5174\u5c97\u7b49\u5408\u4f5c\uff0c\u5f62\u6210\u4e86\u4e00\u4e2a\u201c\u5de2\u201d\u88ab\u611f\u67d3\uff0c\u66f4\u50cf\u662f\u4e00\u4e2a\u6447\u7bee\uff0c\u9489\u4f4f\u4e86\u4eba\u5bf9\u672a\u6765\u7684\u5e0c\u671b\u3002";
    String Capacity = "9.1万";
    String Baike_introduce = "\u8bbe\u8ba1\u5e08\u6ca1\u6709\u5bf9\u8fd9\u4e00\u56fd\u5bb6\u4f53\u80b2\u573a\u7684\u4efb\u4f55\u8fc7\u5ea6\u6cbb\u7597\uff0c\u4f46\u5766\u7387\u5730\uff0c\u7ed3\u6784\u66b4\u9732\uff0c\u56e0\u6b64\u81ea\u7136\u5f62\u6210\u4e86\u5efa\u7b51\u7269\u7684\u5916\u89c2\u3002\u8bb8\u591a\u5176\u4ed6\u8003\u5bdf\u4e13\u5bb6\u8ba4\u4e3a\uff0c\u201c\u9e1f\u5de2\u201d\u4e0d\u4ec5\u5c06\u4e3a2008\u5e74\u5965\u8fd0\u4f1a\u5efa\u7acb\u72ec\u7279\u7684\u5386\u53f2\u6807\u5fd7\u6027\u5efa\u7b51\uff0c\u800c\u4e14\u5728\u4e16\u754c\u5efa\u8bbe\u53f2\u4e0a\u6709\u5f00\u521b\u6027\u7684\u610f\u4e49\uff0c\u5c06\u6210\u4e3a\u4e2d\u56fd\u548c\u4e16\u754c\u5efa\u7b51\u768421\u4e16\u7eaa\u3002\u53d1\u5c55\u4e3a\u89c1\u8bc1\u5317\u4eac\u9e1f\u5de2\u4ecb\u7ecd\u63d0\u4f9b\u5386\u53f2\u3002";
    String Baike_name = "鸟巢";
    /**
     * Set by showPopupWindowIsBaiKeOld222 to the index it opened.
     */
    private int baikeIndex=0;//播放音频的第几条百科内容
    public String XunbaoListData = JsonData.XunBAOJsonData;//寻宝列表-全部寻宝
    private long[] mHits = new long[3];
    /**
     * Path of the photo being published. The camera result, the gallery result, a successful
     * decode in showPopupWindowIsXC and the scan save all set it, and the publish buttons send it.
     */
    private String imgString="";//传给后台照片
    /**
     * Output path of the current camera capture; openCamera builds it and onActivityResult reads
     * it back.
     */
    private String mFilePath = "";//传给后台照片
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult; the gallery
     * code is only handled there.
     */
    private final int REQUEST_CODE_FROM_CAMERA = 1;      // 来自相机
    private final int REQUEST_CODE_FROM_PHOTO = 2;
    String MKFtext = "小游正在听";
    /**
     * Text of the last speech result; setMKFtext copies it into the voice popup and closeMKF
     * clears it.
     */
    String MKFresult = "";//接收识别出来的文字
    //指定寻宝弹窗点

    private void closeAllPW() {
        // Closes both marker popups before a new one opens, so at most one marker popup is on
        // screen; a failure while dismissing is only logged.
        try {
            if (popupWindowjd != null) {
                if (popupWindowjd.isShowing()) {
                    popupWindowjd.dismiss();
                }
            }
            if (popupRobotWindowjd != null) {
                if (popupRobotWindowjd.isShowing()) {
                    popupRobotWindowjd.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e("防止多弹窗", e.toString());
        }
    }


    /**
     * True while the map buttons are visible; the hide_icon button flips it and calls hideAll or
     * showAll.
     */
    public boolean icon=true;//默认不切换呼吸灯
    private Camera camera = null;
    private boolean btnMonitor = false;
    /**
     * Built at field initialisation on the main thread, so DHzoom's delayed camera move runs on
     * the UI thread.
     */
    private Handler DHzoomDJSHandler = new Handler();

    /**
     * Reads the whole file with the platform default charset, ending each line with "\n": "a" then
     * "b" gives "a\nb\n". A directory, a missing file or a read error returns "" or whatever was
     * read before the error.
     */
    public static String ReadTxtFile(String strFilePath) {
        String path = strFilePath;
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();//关闭输入流
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }
    /**
     * FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
     */
    public void keepScreenOn() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Returns the first line of rootPath/jxzy/txtName, or "" when the file is missing or a
     * directory. With a non-empty routeName it returns the first line after "数据：" in the last
     * record of the file (records end with "-----\n\n"); a null routeName throws
     * NullPointerException.
     */
    public String getDataFromTxt(String txtName,String routeName){
        // A missing file makes ReadTxtFile return "", and the first line of "" is "".
        String fileInfo=ReadTxtFile(rootPath+"/jxzy/"+txtName);
        // Only whether routeName is empty matters; its text is never matched against the file.
        if(!routeName.equals("")){
            // Example: "a-----\n\n名：r\n数据：{k}\n-----\n\n" splits into "a" and "名：r\n数据：{k}\n",
            // because trailing empty parts are dropped.
            String[] score =fileInfo.split("-----\n\n");
            String[] score2 =fileInfo.split("-----");
            Log.e("xin00",score[0]);
            Log.e("xin11",score2[0]);
            // The last record is used. From the example, splitting it on "数据：" and taking the last
            // part gives "{k}\n", and the final line returns "{k}".
            String scoreString = score[score.length - 1];
            String[] score3 =scoreString.split("-----");
            Log.e("xin22",score3[0]);
            String[] scoreString4 = score3[0].split("数据：");
            Log.e("xin33",scoreString4[0]);
            fileInfo=scoreString4[scoreString4.length-1];
        }
        // Only the first line is returned, so content on later lines is dropped.
        return fileInfo.split("\n")[0];
    }


    /**
     * Shows a short toast through ToastUtils.
     */
    public void toastUtils(String kaishi) {
        ToastUtils.showToastNew(MainActivity.this, kaishi, Toast.LENGTH_SHORT);
    }

    /**
     * Each image is loaded with the memory cache skipped and no disk caching, so every call
     * fetches the picture again. Glide.with(instance) needs initContentView to have set instance.
     */
    public void setSDImageURL() {
        sdview1 = sdview1URL;
        Log.e(TAG, "地图页面二维码地址" + sdview1);
        Glide.with(instance).load(sdview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(shop);
        sdview2 = sdview2URL;
        Log.e(TAG, "地图页面二维码地址" + sdview2);
        Glide.with(instance).load(sdview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(Drinks);
        sdview3 = sdview3URL;
        Log.e(TAG, "地图页面二维码地址" + sdview3);
        Glide.with(instance).load(sdview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(snacks);
        sdview4 = sdview4URL;
        Log.e(TAG, "地图页面二维码地址" + sdview4);
        Glide.with(instance).load(sdview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ice);
    }
    /**
     * Same pattern for the four navigation slots dhimage1 to dhimage4, using the dhview URLs that
     * check() may have replaced.
     */
    public void setDHImageURL() {
        dhview1 = dhview1URL;
        Log.e(TAG, "地图页面二维码地址" + dhview1);
        Glide.with(instance).load(dhview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage1);
        dhview2 = dhview2URL;
        Log.e(TAG, "地图页面二维码地址" + dhview2);
        Glide.with(instance).load(dhview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage2);
        dhview3 = dhview3URL;
        Log.e(TAG, "地图页面二维码地址" + dhview3);
        Glide.with(instance).load(dhview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage3);
        dhview4 = dhview4URL;
        Log.e(TAG, "地图页面二维码地址" + dhview4);
        Glide.with(instance).load(dhview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage4);
    }
    /**
     * Loads jdimage1 to jdimage4; DisplayPage and switchPic call it again after a delay so changed
     * URLs appear.
     */
    public void setJDImageURL() {
        jdview1 = jdview1URL;
        Log.e(TAG, "地图页面二维码地址" + jdview1);
        Glide.with(instance).load(jdview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage1);
        jdview2 = jdview2URL;
        Log.e(TAG, "地图页面二维码地址" + jdview2);
        Glide.with(instance).load(jdview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage2);
        jdview3 = jdview3URL;
        Log.e(TAG, "地图页面二维码地址" + jdview3);
        Glide.with(instance).load(jdview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage3);
        jdview4 = jdview4URL;
        Log.e(TAG, "地图页面二维码地址" + jdview4);
        Glide.with(instance).load(jdview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage4);
    }
    /**
     * 1 is shop, 2 is car park and 3 is exit; any other value shows nothing.
     */
    public void toastType(int type) {
        //1店铺2停车点3出口
        if (type == 1) {
            //店铺
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无商店信息", Toast.LENGTH_SHORT);
        } else if (type == 2) {
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无停车点信息", Toast.LENGTH_SHORT);
        } else if (type == 3) {
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无出口信息",Toast.LENGTH_SHORT);
        }
    }

    public void toastTxt(String Txt) {
        ToastUtils.showToastNew(MainActivity.this,Txt, Toast.LENGTH_SHORT);
    }

    /**
     * Types 0 to 4 select their own icons; any other value falls back to the type-0 icon, so an
     * unknown iconType still shows a picture.
     */
    private void setFivePointImage(ImageView image,int i) {
        //默认基础图标
        if (i == 0){
            image.setImageResource(R.mipmap.point_type0);
        }else if (i == 1){
            image.setImageResource(R.mipmap.point_type1);
        }else if (i == 2){
            image.setImageResource(R.mipmap.point_type2);
        }else if (i == 3){
            image.setImageResource(R.mipmap.point_type3);
        }else if (i == 4){
            image.setImageResource(R.mipmap.point_type4);
        }else {
            image.setImageResource(R.mipmap.point_type0);
        }

    }



    /**
     * 照相机监听回调
     */
    private SurfaceHolder.Callback cpHolderCallback = new SurfaceHolder.Callback() {

        // The scan popup adds this callback to its SurfaceView. The camera is opened when the
        // surface is created, so it is available once the preview is on screen.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPreview();//开始预览
        }

        // Uses the camera opened by startPreview. A successful first focus cancels it and hands
        // over to doAutoFocus, which sets the focus mode.
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                        doAutoFocus();
                    }
                }
            });
        }

        // Stops the preview and releases the camera, so the next scan popup opens a new one when
        // its surface is created.
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stopPreview();
        }
    };


    /**
     * 解析启动参数并检查地图文件是否存在，存在返回1，否则返回-1
     */
    @Override
    public int check() {
        // Set before parsing, so it is set even when the launch data is bad.
        message="初始化语音状态";

        Intent intent = getIntent();
        // null when the caller passes no "data" extra; the JSONObject constructor then throws and
        // the outer catch skips all parsing.
        String data = intent.getStringExtra("data");

        JSONObject jsonDataObj = new JSONObject();
        //string转json
        try {
            // If the "data" extra is absent or not valid JSON, the exception is caught by the
            // outer handler. MapResourceApp then keeps its previous value ("" on first run), so
            // the existence check below looks under a relative path.
            JSONObject jsonObj = new JSONObject(data);
            // get() throws for a missing key, so the first absent one of appRoot, mapFolder or
            // scenicSpotMapId skips every later step of this block, path building included.
            AppRootPath = jsonObj.get("appRoot").toString();
            mapFolder = jsonObj.get("mapFolder").toString();
            scenicSpotMapId = jsonObj.get("scenicSpotMapId").toString();

            // "center" must be present; each coordinate inside it is then read in its own try.
            JSONObject jsonObjCenter = new JSONObject(jsonObj.get("center").toString());


            // Plain lon and lat first; if either is missing or not a number, both become 0.
            try {
                centerLon = new Double(jsonObjCenter.get("lon").toString());
                centerLat = new Double(jsonObjCenter.get("lat").toString());
            } catch (Exception e){
                centerLon = 0;
                centerLat = 0;
            }

            // When lonBD and latBD exist they go through CoordinateTransformUtils.gcj02ToWgs84 and
            // replace the plain centre; if either is missing, the plain values from above stay.
            try {
                double bd_lon = new Double(jsonObjCenter.get("lonBD").toString());
                double bd_lat = new Double(jsonObjCenter.get("latBD").toString());
                //转坐标
                double[] wgs = CoordinateTransformUtils.gcj02ToWgs84(bd_lon, bd_lat);
                Log.e("lxx-bd",bd_lon + "," + bd_lat);

                centerLon = wgs[0];
                centerLat = wgs[1];
                Log.e("lxx-84",centerLon + "/" + centerLat);
            } catch (Exception e){

            }

            // Device position from the top-level lon and lat, or 0,0 when either is missing.
            try {
                lon = new Double(jsonObj.get("lon").toString());
                lat = new Double(jsonObj.get("lat").toString());
            } catch (Exception e){
                lon = 0;
                lat = 0;
            }
            Log.e("lonlat",lon + "/" + lat);


            // Same override for the device position: a present lonBD/latBD pair is converted and
            // wins over the plain one.
            try {

                Double _lon = new Double(jsonObj.get("lonBD").toString());
                Double _lat = new Double(jsonObj.get("latBD").toString());
                //转坐标
                double[] wgs = CoordinateTransformUtils.gcj02ToWgs84(_lon, _lat);
                Log.e("lxx-bd",_lon + "," + _lat);
                lon = wgs[0];
                lat = wgs[1];
                Log.e("lxx-84",lon + "/" + lat);
                // title is looked up only in initContentView, which runs after check(), so it is
                // null here and the exception is swallowed, but lon and lat are already assigned.
                title.setText(lon +"+++" + lat);

            } catch (Exception e){

            }
            Log.e("lxx-final",lon + "/" + lat);

            // Required: a missing or non-integer zoomLevel ends this block and skips everything
            // after it. For "17", zoomLevel, zoom and zoom2 all become 17.
            int zoomLevel = Integer.parseInt(jsonObj.get("zoomLevel").toString());
            this.zoomLevel = zoomLevel;
            this.zoom = zoomLevel;
            this.zoom2 = zoomLevel;
            // maxZoom is assigned before minZoom is read, so a launch with only maxZoom still
            // changes maxZoom and keeps the default minZoom.
            try {
                maxZoom = Integer.parseInt(jsonObj.get("maxZoom").toString());
                minZoom = Integer.parseInt(jsonObj.get("minZoom").toString());
            } catch (Exception e){

            }

            // Required like zoomLevel; it becomes the title text set in onCreate.
            scenic= jsonObj.get("scenicName").toString();

            //坐标类点位的列表的创建+赋值
            try {
                //WC、Parking、Footprint等的列表都在scenicData内，要对其进行分割
                String json = jsonObj.get("scenicData").toString();
                // Each list from scenicData is wrapped under a named key so Gson can map it. For
                // example, [..] under "WCData" becomes {"WCData":[..]}, and ScenicSpotData is used
                // as it is.
                JSONObject jo = new JSONObject(json);

                WCTBdata = "{"+"\""+"WCData" +"\""+":"+jo.get("WCData").toString()+"}";
                ParkingData = "{"+"\""+"ParkingData" +"\""+":"+jo.get("ParkingData").toString()+"}";
                FootprintData = "{"+"\""+"FootprintData" +"\""+":"+jo.get("FootprintData").toString()+"}";

                JDTBdata =jo.get("ScenicSpotData").toString();

                RobotData = "{"+"\""+"data" +"\""+":"+jo.get("robotData").toString()+"}";

                //出口，停车点，商户列表，　直接引用
                JsonData.ExportJsonData = "{"+"\""+"ExportData" +"\""+":"+jo.get("ExitData").toString()+"}";
                // Export, car-park and shop data are written into static JsonData fields, then
                // parsed immediately into exportDataList, parkDataList and sdDataList.
                JsonData.ParkJsonData = "{"+"\""+"ParkData" +"\""+":"+jo.get("CarParkingData").toString()+"}";
                JsonData.SDJsonData = "{"+"\""+"SDData" +"\""+":"+jo.get("ShopData").toString()+"}";
                Log.e("check-json-export",JsonData.ExportJsonData);
                Log.e("check-json-park",JsonData.ParkJsonData);
                Log.e("check-json-sd",JsonData.SDJsonData);
                InitExportData(JsonData.ExportJsonData);
                InitParkData(JsonData.ParkJsonData) ;
                InitSDDataList(JsonData.SDJsonData);


            } catch (Exception e){
                // One missing key makes all of these fall back together: built-in defaults for the
                // five strings, and empty arrays for exports, car parks and shops, so their
                // buttons show the "no data" toasts.
                Log.e("check-json-error",e.getMessage());
                //解析失败时使用默认数据
                ParkingData = JsonData.PostStation;
                FootprintData = JsonData.Footprint;
                WCTBdata = JsonData.WC;
                JDTBdata = JsonData.ScenicSpot;

                RobotData=JsonData.robotJsonStr;

                JsonData.ExportJsonData = "{"+"\""+"ExportData" +"\""+":[]}";
                JsonData.ParkJsonData = "{"+"\""+"ParkData" +"\""+":[]}";
                JsonData.SDJsonData = "{"+"\""+"SDData" +"\""+":[]}";

                InitExportData(JsonData.ExportJsonData);
                InitParkData(JsonData.ParkJsonData) ;
                InitSDDataList(JsonData.SDJsonData);

            }
            //listenSeconds字段，缺省为20
            try {
                // Integer.parseInt rejects a missing or non-integer value, which gives 20.
                listenSeconds =  Integer.parseInt(jsonObj.get("listenSeconds").toString());
            } catch (Exception e){
                listenSeconds = 20;
            }

            //随拍
            try {
                // Parsed at once; a missing key or a Gson failure uses the built-in snapshot JSON
                // instead.
                SPJsonData = jsonObj.get("snapshotData").toString();
                InitSPData(SPJsonData);
            } catch (Exception e){
                InitSPData(JsonData.suipaiJsonStr);
            }

            //热门景点
            try {
                // Without hot-spot data, an empty list is parsed, so the hot-spot button shows its
                // no-data toast.
                HotSpotJsonData = jsonObj.get("hotSpotData").toString();
                InitHotSpotTBdata(HotSpotJsonData);
            } catch (Exception e){
                InitHotSpotTBdata("{"+"\""+"data" +"\""+":[]}");
            }

            //文娱数据
            try {
                // Falls back to the built-in entertainment JSON when the key is missing or the
                // parse fails.
                EntertainmentJsonData = jsonObj.get("entertainmentData").toString();
                InitEntertainmentData(EntertainmentJsonData);
            } catch (Exception e){
                Log.e("entertainment",e.getMessage()+"//");
                InitEntertainmentData(JsonData.EntertainmentJsonStr);
            }


            try {
                // Boolean.valueOf gives true only for "true" ignoring case; a missing key leaves
                // showLonlat false.
                showLonlat =  Boolean.valueOf(jsonObj.get("showLonlat").toString());
            } catch (Exception e){

            }
            //openType参数
            try {
                openType =  jsonObj.get("openType").toString();
            } catch (Exception e){
                openType =  "";
            }
            //ifLogin参数
            try {
                // Any text other than a case-insensitive "true" gives false; only a missing key
                // gives true.
                ifLogin =  Boolean.valueOf(jsonObj.get("ifLogin").toString());
            } catch (Exception e){
                ifLogin =  true;
            }
            //openIconType参数
            try {
                // openType and openIconType select the start-up actions in the delayed task of
                // initView; "" means none.
                openIconType =  jsonObj.get("openIconType").toString();
            } catch (Exception e){
                openIconType =  "";
            }
            //navType 导航类型
            try {
                navType =  jsonObj.get("navType").toString();
            } catch (Exception e){
                navType =  "";
            }


            // getStringExtra returns null when "rootPath" is absent, and logging a null message
            // throws, so the catch puts the fixed path in its place.
            try {
                //获取app路径
                rootPath = intent.getStringExtra("rootPath");
                Log.e("xin-rootPath",rootPath);
            } catch (Exception e){
                rootPath = "/storage/emulated/0/Android/data/com.example.mobile/files/";
            }


            //预置5个五星景点数据占位
            fivePointDatas.add(new FivePointData());
            // These five entries are appended on each check() call; indexes 0 to 4 are what the C1
            // to C5 buttons read.
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());
            fivePointDatas.add(new FivePointData());


            // The cast needs a JSON boolean. A string such as "true", or a missing key, throws and
            // skips the rest of this block, leaving isShowGuide and BaseApplication.guideMode
            // unchanged.
            try {
                //引导模式
                boolean guideMode = (Boolean) jsonObj.get("guideMode");
                if (guideMode) {
                    isShowGuide = true;
                }else {
                    isShowGuide = false;
                }

                // The button picture and BaseApplication.guideMode follow the parsed flag, the
                // same as a tap on btdyms.
                if (isShowGuide) {
                    BaseApplication.guideMode =true;

                    btdyms.setImageResource(R.mipmap.anniu);
                } else {
                    BaseApplication.guideMode =false;
                    btdyms.setImageResource(R.mipmap.anniu_close);
                }

            } catch (Exception e){

            }

            // spotNearByData, shopData and routeData must all be present; one missing key skips
            // every spot, shop and route step below.
            try {

                String nearby = jsonObj.get("spotNearByData").toString();
                String shopData = jsonObj.get("shopData").toString();
                String routeData = jsonObj.get("routeData").toString();

                JSONObject shopData0 = new JSONObject(shopData);
                JSONObject routeData0 = new JSONObject(routeData);
                //景点
                //当前景点及起终点名称
                JSONObject JDdata = new JSONObject(nearby);

                // The current spot name and the route's start and end names.
                jdtxt = JDdata.get("currentSpotName").toString();
                Starttxt = JDdata.get("sourceSpotName").toString();
                Endtxt = JDdata.get("targetSpotName").toString();

                //附近景点列表
                String spotNearByList0 = JDdata.get("spotNearByList").toString();
                // A parse failure leaves spotNearByList as it was, empty on first use, and the
                // next step then finds no entries.
                try {
                    spotNearByList = new JSONArray(spotNearByList0);
                } catch (Exception e){
                    Log.e("lxx",e.getMessage());
                }
                //前四个附近景点的图片与播报名称
                try {
                    // All four entries are read before any field is assigned, so fewer than four
                    // nearby spots change none of the eight pictures or names.
                    JSONObject jd1 = new JSONObject(spotNearByList.get(0).toString());
                    JSONObject jd2 = new JSONObject(spotNearByList.get(1).toString());
                    JSONObject jd3 = new JSONObject(spotNearByList.get(2).toString());
                    JSONObject jd4 = new JSONObject(spotNearByList.get(3).toString());


                    // The navigation slots reuse the spot pictures, so both rows show the same
                    // four images.
                    jdview1URL = jd1.get("pictureUrl").toString();
                    jdview2URL = jd2.get("pictureUrl").toString();
                    jdview3URL = jd3.get("pictureUrl").toString();
                    jdview4URL = jd4.get("pictureUrl").toString();
                    dhview1URL = jdview1URL;
                    dhview2URL = jdview2URL;
                    dhview3URL = jdview3URL;
                    dhview4URL = jdview4URL;
                    Log.e("check-景点", dhview1URL);
                    //播报名称
                    JDimagetxt1 = jd1.get("broadcastName").toString();
                    DHimagetxt1 = jd1.get("broadcastName").toString();
                    JDimagetxt2= jd2.get("broadcastName").toString();
                    DHimagetxt2= jd2.get("broadcastName").toString();
                    JDimagetxt3= jd3.get("broadcastName").toString();
                    DHimagetxt3= jd3.get("broadcastName").toString();
                    JDimagetxt4 = jd4.get("broadcastName").toString();
                    DHimagetxt4 = jd4.get("broadcastName").toString();




                } catch (Exception e){
                    Log.e("check-景点数据错误",e.getMessage());
                }
                //商户
                //当前商户信息
                try {
                    // The four currentShop values are read one by one; the first missing key stops
                    // here, and the picture and nearby list below are skipped.
                    SDname = shopData0.get("currentShopName").toString();
                    SDtype =shopData0.get("currentShopType").toString();
                    SDdistance = shopData0.get("currentShopDistance").toString();
                    SDposition = shopData0.get("currentShopPosition").toString();

                    // sdview1 is given the value right away so the current-shop picture is set
                    // even if the nearby list fails.
                    sdview1URL = shopData0.get("currentShopImage").toString();
                    sdview1 = sdview1URL;

                    //附近商户列表
                    String shopDataList0 = shopData0.get("shopNearByList").toString();
                    // Nearby shops come from "shopNearByList"; the first three fill sdview2URL to
                    // sdview4URL and ShopName1 to ShopName3.
                    shopDataArray = new JSONArray(shopDataList0);


                    //前三个附近商户的图片与名称
                    try {
                        // The first shop sits in its own try, so a shop without a picture only
                        // skips its own fields.
                        JSONObject SD1 = new JSONObject(shopDataArray.get(0).toString());

                        sdview2URL = SD1.get("shopsPic").toString();
                        try {
                            ShopName1 = SD1.get("shopsName").toString();
                        } catch (Exception e){

                        }

                    } catch (Exception e){

                    }
                    // The second shop is likewise separate; the third is read outside any inner
                    // try, so with two or fewer shops its failure ends this block without touching
                    // the other values.
                    try {
                        JSONObject SD2 = new JSONObject(shopDataArray.get(1).toString());
                        sdview3URL = SD2.get("shopsPic").toString();
                        ShopName2 = SD2.get("shopsName").toString();
                    } catch (Exception e){

                    }
                    // A shop list shorter than three stops here, and ShopName3 and sdview4URL keep
                    // their defaults.
                    JSONObject SD3 = new JSONObject(shopDataArray.get(2).toString());

                    sdview4URL = SD3.get("shopsPic").toString();
                    ShopName3 = SD3.get("shopsName").toString();



                } catch (Exception e){

                }


                //线路
                try {
                    // Up to three routes fill the lx, JDGS, distance and time fields; each route
                    // has its own try, so a missing second route does not block the third.
                    String routeDataList0 = routeData0.get("RouteData").toString();
                    routeDataArray = new JSONArray(routeDataList0);
                    JSONObject Route1 = new JSONObject();
                    JSONObject Route2 = new JSONObject();

                    JSONObject Route3 = new JSONObject();

                    try {
                        // The first route is also kept whole in RoutesJsonData, and its spot list
                        // fills the five-spot names and icon types through getRouteJsonData.
                        Route1 = new JSONObject(routeDataArray.get(0).toString());
                        lx1 = Route1.get("routeName").toString();
                        JDGS1 = Route1.get("spotNum").toString();
                        distance1 = Route1.get("distance").toString();
                        time1 = Route1.get("time").toString();
                        RoutesJsonData =routeDataArray.get(0).toString();
                        getRouteJsonData(Route1);
                    } catch (Exception e){
                        Log.e("route1",e.getMessage());
                    }
                    try {
                        Route2= new JSONObject(routeDataArray.get(1).toString());
                        lx2 = Route2.get("routeName").toString();
                        JDGS2 = Route2.get("spotNum").toString();
                        distance2 = Route2.get("distance").toString();
                        time2 = Route2.get("time").toString();
                    } catch (Exception e){
                        Log.e("route2",e.getMessage());
                    }
                    try {
                        Route3= new JSONObject(routeDataArray.get(2).toString());
                        lx3 = Route3.get("routeName").toString();
                        JDGS3 = Route3.get("spotNum").toString();
                        distance3 = Route3.get("distance").toString();
                        time3 = Route3.get("time").toString();
                    } catch (Exception e){
                        Log.e("route3",e.getMessage());
                    }
                } catch (Exception e){
                    Log.e("route-all",e.getMessage());
                }


                try {
                    // Parses the built-in route JSON into the block's local variable; the
                    // RouteDataList field does not change here.
                    Gson gson = new Gson();

                    try {
                        RouteDataList RouteDataList = new RouteDataList();
                        String JsonStr = JsonData.RouteJsonDataStr;

                        RouteDataList = gson.fromJson(JsonStr, RouteDataList.class);
                    }catch (Exception e){
                        Log.e("lxx",e.getMessage());
                    }

                } catch (Exception e){

                }

            } catch (final Exception e) {

            }


            try {
                // Stored for init() and for "route" mode; without "routeData" the built-in route
                // set is used.
                AllrouteJsonData =  jsonObj.get("routeData").toString();
            } catch (Exception e){
                AllrouteJsonData =  JsonData.RoutesJsonStr;
            }

            //有景区id时，地图文件夹下再分景区子文件夹
            if(!scenicSpotMapId.isEmpty()){
                // For example, mapFolder "maps" with id "12" becomes "maps/12".
                mapFolder = mapFolder + "/" + scenicSpotMapId;
            }

            // No separator is added between AppRootPath and mapRoot. "/sd/app" with "/res" gives
            // MapsResource "/sd/app/res/", and mapFolder "maps/12" then gives MapResourceApp
            // "/sd/app/res/maps/12/".
            MapsResource = AppRootPath  +  jsonObj.get("mapRoot").toString() + File.separator;

            // A missing "mapRoot" throws before this line, so MapResourceApp keeps its old value,
            // "" on first use.
            MapResourceApp = MapsResource + mapFolder + File.separator;

        } catch (Exception e) {
            Log.e("xin-path",MapResourceApp+"路径有问题，导致无法打开地图");
        }

        Log.e("xin-path", "资源地址" + MapResourceApp + "--3");

        Log.e("xin-path", centerLon + "/" + centerLat + "/" + zoomLevel);

        Log.e("xin-path", lon + "///" + lat);

        //判断地图文件是否存在,存在为1，不存在为-1
        mapsFolder = FileUtils.getFile(this.MapResourceApp);
        // Whether the map can run depends only on the routing folder "<MapResourceApp>/map-gh";
        // the other map files are not checked here.
        boolean isExistSD = false;
        Log.e("xin-path-exist-main",mapsFolder + "/" + currentArea + "-gh");
        isExistSD = FileUtils.getFile(mapsFolder + "/" + currentArea + "-gh").exists();
        // ifRun stores the answer for initView, which then skips the GPS tick, the polling and the
        // map load when it is -1.
        if(!isExistSD){
            //地图文件不存在
            ifRun = -1;
            return -1;
        } else {
            ifRun = 1;
            return 1;
        }

    }

    /**
     * Handles routeDataChange events from the poll. Text that is not a JSON object throws at the
     * first step and changes nothing, since the outer catch is empty.
     */
    private void ChangeRouteData(String str){
        try {
            Log.e("routeDataChange","1");
            // AllrouteJsonData is replaced only after the text parses as an object.
            JSONObject jsonObj = new JSONObject(str);
            AllrouteJsonData= str;


            try {
                Log.e("routeDataChange","2");
                // Refreshes routesdatalist; a Gson failure falls back to the built-in route set,
                // so the five slots below still have data.
                initFiveScenicSpot(AllrouteJsonData);
                Log.e("routeDataChange","3");
            } catch (Exception e) {
                Log.e("routeDataChange",e.getMessage());
                initFiveScenicSpot(JsonData.RoutesJsonStr);
                Log.e("routeDataChange",JsonData.RoutesJsonStr.toString());
            }
            // Redraws the five slots at the current fiveindex before the route fields are updated;
            // an exception here, such as a route too short for the window, skips the route fields
            // too.
            setFiveScenicSpot(fiveindex);

            try {
                // Same field mapping as in check(): names, spot counts, distances and times for up
                // to three routes, each in its own try.
                String data = jsonObj.get("RouteData").toString();
                routeDataArray = new JSONArray(data);
                JSONObject Route1 = new JSONObject();
                JSONObject Route2 = new JSONObject();

                JSONObject Route3 = new JSONObject();


                try {
                    Route1 = new JSONObject(routeDataArray.get(0).toString());
                    lx1 = Route1.get("routeName").toString();
                    JDGS1 = Route1.get("spotNum").toString();
                    distance1 = Route1.get("distance").toString();
                    time1 = Route1.get("time").toString();
                    RoutesJsonData =routeDataArray.get(0).toString();
                    getRouteJsonData(Route1);

                } catch (Exception e){
                    Log.e("route1",e.getMessage());
                }
                try {
                    Route2= new JSONObject(routeDataArray.get(1).toString());
                    lx2 = Route2.get("routeName").toString();
                    JDGS2 = Route2.get("spotNum").toString();
                    distance2 = Route2.get("distance").toString();
                    time2 = Route2.get("time").toString();
                } catch (Exception e){
                    Log.e("route2",e.getMessage());
                }
                try {
                    Route3= new JSONObject(routeDataArray.get(2).toString());
                    lx3 = Route3.get("routeName").toString();
                    JDGS3 = Route3.get("spotNum").toString();
                    distance3 = Route3.get("distance").toString();
                    time3 = Route3.get("time").toString();
                } catch (Exception e){
                    Log.e("route3",e.getMessage());
                }
            } catch (Exception e){
                Log.e("route-all",e.getMessage());
            }


            try {
                Gson gson = new Gson();

                try {
                    RouteDataList RouteDataList = new RouteDataList();
                    String JsonStr = JsonData.RouteJsonDataStr;

                    RouteDataList = gson.fromJson(JsonStr, RouteDataList.class);
                }catch (Exception e){
                    Log.e("lxx",e.getMessage());
                }

            } catch (Exception e){

            }
        }catch (Exception e){

        }
    }


    /**
     * Returns the first line of jsonEvent.txt under rootPath/jxzy, or "" when that file is
     * missing.
     */
    private String readJson(){
        return getDataFromTxt("jsonEvent.txt","");
    }

    /**
     * Fills jd1 to jd5 and fivePointType0 to fivePointType4 from the route's "routeSpotList", then
     * returns a new empty object; callers use only the fields it sets.
     */
    private JSONObject getRouteJsonData(JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // Without a routeSpotList nothing below runs, and all ten fields keep their previous
            // values.
            currentSpotList = new JSONArray(data.get("routeSpotList").toString());
            //获取景点1
            try {
                // A spot that is missing keeps its old name but gets icon type 4. A spot without
                // broadcastName becomes "待开放". A bad iconType gives 4 only when the name is "待开放";
                // otherwise the old type stays.
                JSONObject spot = new JSONObject(currentSpotList.get(0).toString());
                try {
                    jd1 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd1 = "待开放";
                }
                // For example, {"broadcastName":"A"} with no iconType sets jd1 to "A" and leaves
                // fivePointType0 unchanged.
                try {
                    fivePointType0 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd1.equals("待开放")) {
                        fivePointType0 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType0 = 4;
            }
            //获取景点2
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(1).toString());
                try {
                    jd2 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd2 = "待开放";
                }
                try {
                    fivePointType1 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd2.equals("待开放")) {
                        fivePointType1 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType1 = 4;
            }
            //获取景点3
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(2).toString());
                try {
                    jd3 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd3 = "待开放";
                }
                try {
                    fivePointType2 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd3.equals("待开放")) {
                        fivePointType2 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType2 = 4;
            }
            //获取景点4
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(3).toString());
                try {
                    jd4 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd4 = "待开放";
                }
                try {
                    fivePointType3 = Integer.parseInt(spot.get("iconType").toString());
                } catch (Exception e) {
                    if (jd4.equals("待开放")) {
                        fivePointType3 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType3 = 4;
            }
            //获取景点5
            try {
                JSONObject spot = new JSONObject(currentSpotList.get(4).toString());
                try {
                    jd5 = spot.get("broadcastName").toString();
                } catch (Exception e) {
                    jd5 = "待开放";
                }
                try {
                    fivePointType4 = Integer.parseInt(spot.get("iconType").toString());
                    Log.e("five", fivePointType4 + "");
                } catch (Exception e) {
                    Log.e("five", e.getMessage());
                    if (jd5.equals("待开放")) {
                        fivePointType4 = 4;
                    }
                }
            } catch (Exception e) {
                fivePointType4 = 4;
            }
        } catch (Exception e) {
            Log.e("lxx", e.getMessage());
        }
        return result;
    }

    /**
     * Parses with gson into the public RouteDataList field; the log text is the only trace.
     */
    public void InitRouteData(String response) {
        RouteDataList = gson.fromJson(response, RouteDataList.class);
        Log.e("JDTB", "InitParkingData" + ".end");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // title must already have been found by initContentView; otherwise this line throws.
        title.setText(scenic);
    }

    private int showScenic() {
        // about is true after the right arrow and false after the left or at start. It reverses
        // the fade durations: 300, 500, 700, 900 and 1100 ms from the first slot, or the reverse.
        if (about) {
            setShowAnimation(JDImage0, JD1, 1100);
            setShowAnimation(JDImage1, JD2, 900);
            setShowAnimation(JDImage2, JD3, 700);
            setShowAnimation(JDImage3, JD4, 500);
            setShowAnimation(JDImage4, JD5, 300);
        } else if (!about) {
            setShowAnimation(JDImage0, JD1, 300);
            setShowAnimation(JDImage1, JD2, 500);
            setShowAnimation(JDImage2, JD3, 700);
            setShowAnimation(JDImage3, JD4, 900);
            setShowAnimation(JDImage4, JD5, 1100);
        }
        return 1;
    }

    @Override
    public void initContentView() {
        // The title feature must be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏顶部栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_map);
        // Both static references point to this instance from here on; Glide and the map handlers
        // rely on them.
        instance = this;
        mainActivity = this;
        // Keeps the screen awake for as long as the map is shown.
        keepScreenOn();
        Log.e("xin", openType);
        // Every openType branch here is empty; the real per-type actions run in initView once the
        // map is loaded.
        if (openType.equals("spot")) {
        } else if (openType.equals("spotNav")) {
        } else if (openType.equals("whole")) {
        } else if (openType.equals("route")) {
        } else if (openType.equals("snapshotSingle")) {
        }
        // At this point JDImage0 to JDImage4 and JD1 to JD5 are still null, so setShowAnimation
        // returns at once; the call posted 100 ms later runs after they are found.
        try {
            showScenic();
        } catch (Exception e) {

        }
        // A local handler separate from the myHandler field, so the touch logic cannot cancel this
        // one-off fade.
        MyHandler myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showScenic();
                setNavTypePic();
            }
        }, 100);
        // Views that are not ButterKnife-bound are looked up by hand; they stay null until this
        // runs.
        shopname = (TextView) findViewById(R.id.shopname);
        shopdistance = (TextView) findViewById(R.id.shopdistance);
        shopposition = (TextView) findViewById(R.id.shopposition);
        lonValue = (TextView) findViewById(R.id.lonValue);
        latValue = (TextView) findViewById(R.id.latValue);
        Text3 = (TextView) findViewById(R.id.text3);
        Text4 = (TextView) findViewById(R.id.text4);
        shopname1 = (TextView) findViewById(R.id.shopname1);
        shopname2 = (TextView) findViewById(R.id.shopname2);
        shopname3 = (TextView) findViewById(R.id.shopname3);
        TXT = (TextView) findViewById(R.id.txt);
        txtrl = (RelativeLayout) findViewById(R.id.txtrl);
        shopdistance = (TextView) findViewById(R.id.shopdistance);
        shopposition = (TextView) findViewById(R.id.shopposition);
        // Needed by onCreate, and by the lonBD branch of check() when it runs after this.
        title = (TextView) findViewById(R.id.title);
        JD1 = (TextView) findViewById(R.id.JD1);
        JD2 = (TextView) findViewById(R.id.JD2);
        JD3 = (TextView) findViewById(R.id.JD3);
        JD4 = (TextView) findViewById(R.id.JD4);
        JD5 = (TextView) findViewById(R.id.JD5);
        JDImage0 = (ImageView) findViewById(R.id.JDPoint0);
        JDImage1 = (ImageView) findViewById(R.id.JDPoint1);
        JDImage2 = (ImageView) findViewById(R.id.JDPoint2);
        JDImage3 = (ImageView) findViewById(R.id.JDPoint3);
        JDImage4 = (ImageView) findViewById(R.id.JDPoint4);
        jdimagetxt1 = (TextView) findViewById(R.id.jdimagetxt1);
        jdimagetxt2 = (TextView) findViewById(R.id.jdimagetxt2);
        jdimagetxt3 = (TextView) findViewById(R.id.jdimagetxt3);
        jdimagetxt4 = (TextView) findViewById(R.id.jdimagetxt4);
        JDtxt = (TextView) findViewById(R.id.JDtxt);
        starttxt = (TextView) findViewById(R.id.starttxt);
        endtxt = (TextView) findViewById(R.id.endtxt);
        DHLinearl = (LinearLayout) findViewById(R.id.lineL4);
        dhimagetxt1 = (TextView) findViewById(R.id.dhimagetxt1);
        dhimagetxt2 = (TextView) findViewById(R.id.dhimagetxt2);
        dhimagetxt3 = (TextView) findViewById(R.id.dhimagetxt3);
        dhimagetxt4 = (TextView) findViewById(R.id.dhimagetxt4);
    }

    /**
     * Only "virtual" selects the virtual icon; "real", "" and anything else select the real one.
     */
    private void setNavTypePic() {
        if (navType.equals("real")) {
            location.setImageResource(R.mipmap.real_positioning);
        } else if (navType.equals("virtual")) {
            location.setImageResource(R.mipmap.virtual_positioning);
        } else {
            location.setImageResource(R.mipmap.real_positioning);
        }
    }

    /**
     * After 500 ms the pattern icon switches to spot mode for "jdms" or route mode for "lxms", and
     * both picture rows are reloaded; any other value only reloads them.
     */
    private void switchPic(final String pictype) {
        MyHandler myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both tests run, but at most one can match because the strings differ.
                if (pictype.equals("jdms")) {
                    pattern.setImageResource(R.mipmap.jdms);
                }
                if (pictype.equals("lxms")) {
                    pattern.setImageResource(R.mipmap.lxms);

                }
                setJDImageURL();
                setDHImageURL();
            }
        }, 500);
    }


    @Override
    public void initView() {
        // The timers are created later in this method and in init(), but timeStart posts their
        // start to the main queue, so it runs after initView has returned and both exist.
        timeStart();
        // init() resets the layer flags and parses the saved JSON strings before anything tries to
        // draw them.
        init();
        Log.e("initView", "init");
        // Without the routing graph (ifRun -1), neither the GPS tick nor the event and location
        // poll starts.
        if (ifRun != -1) startGpsEvent();
        Log.e("initView", "startGpsEvent");
        if (ifRun != -1) readTxtTime();
        Log.e("initView", "readTxtTime");

        // Both are singletons, so the same objects serve every screen that uses them.
        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();
        // The load callback is registered with an empty body.
        mapHandler.setMapLoadCallback(new MapHandler.MapLoadFinished() {
            @Override
            public void onMapLoadFinished() {


            }
        });
        // Created in code; the touch listener below is attached before the map is loaded into it.
        mapView = new MapView(this);
        // Each finger lift clears everything pending on myHandler and schedules one new 5 s
        // callback, so only the last lift within 5 s takes effect. LockedTouchUpCallback or
        // UnlockedTouchUpCallback is chosen by isLocationLocked at the moment of lifting.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && isLocationLocked) {
                    // 处理手指从屏幕上抬起的事件
                    Log.d("vvvvvvv", "1");
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler = new MyHandler();
                    myHandler.postDelayed(new LockedTouchUpCallback(MainActivity.this), 5000);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !isLocationLocked) {
                    // 处理手指从屏幕上抬起的事件
                    Log.d("vvvvvvv", "2");
                    myHandler.removeCallbacksAndMessages(null);
                    myHandler = new MyHandler();
                    myHandler.postDelayed(new UnlockedTouchUpCallback(MainActivity.this), 5000);

                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("vvvvvvv", "3");
                }


                return false;
            }
        });
        // Replaces the field, so the touch listener and mapZoom act on this handler from here on.
        myHandler = new MyHandler();
        // Waits one second before loading, then sets up the folder, both handlers and the graph,
        // performs the openType and openIconType actions, and moves the camera.
        if (ifRun != -1) myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Makes sure mapsFolder points at MapResourceApp and exists before both handlers
                // are given it.
                initMapFolder(currentArea);
                MapHandler.getMapHandler().init(mapView, currentArea, mapsFolder);
                MapMethod.getMapHandler().init(mapView);

                // The graph folder is the one check() tested, "<mapsFolder>/map-gh".
                File ghFolder = new File(mapsFolder, currentArea + "-gh");

                Log.e("loadmap", "1");

                // Both handlers load the same graph; MapHandler computes routes and MapMethod
                // draws markers and end points.
                MapHandler.getMapHandler().loadMap(ghFolder, MainActivity.this);
                MapMethod.getMapHandler().loadMap(ghFolder, MainActivity.this);

                Log.e("loadmap", "2");

                Log.e("xin", openType);
                // "spot", "whole" and "route" all start with spot icons, "route" also draws the
                // whole route, "spotNav" draws a path from the device to the centre, and
                // "snapshotSingle" adds snapshot icons.
                if (openType.equals("spot")) {
                    ShowOrHideJDTB_First();
                } else if (openType.equals("spotNav")) {
                    Log.e("spotNav", lat + "/" + lon + "," + centerLat + "/" + centerLon);
                    // Arguments run start latitude, start longitude, end latitude, end longitude;
                    // the end is the centre from the launch data.
                    drawSpotNav(lat, lon, centerLat, centerLon);
                    // Later "me" taps then zoom to 20 through mapScaleToMax.
                    zoomLevel = 20;
                } else if (openType.equals("whole")) {
                    ShowOrHideJDTB_First();
                } else if (openType.equals("route")) {
                    // The route is drawn on top of the spot icons; a parse or index failure shows
                    // the "no best order" toast instead.
                    ShowOrHideJDTB_First();
                    try {
                        AllRoutes(AllrouteJsonData);
                    } catch (Exception e) {
                        Log.e("allroute", e.getMessage() + "/");
                        toastUtils("该路线暂无最佳游览顺序");
                    }
                } else if (openType.equals("snapshotSingle")) {
                    Log.e("iconType-opentype", "随拍准备打开景点");
                    ShowOrHideJDTB_First();
                    Log.e("iconType-opentype", "随拍准备打开随拍");

                    // The toggles flip their flag, so the layer is requested only when it is not
                    // already shown; calling the toggle again would hide it.
                    if (isShowSP) {
                        Log.e("iconType-opentype", isShowSP + "suipai-true/");
                    } else {
                        Log.e("iconType-opentype", isShowSP + "suipai-false/");
                        ShowOrHideSPTB();
                    }
                }

                // Each openIconType opens one layer after the map loads, using the same
                // has-it-been-shown test.
                if (openIconType.equals("exit")) {
                    if (isShowExport) {
                        Log.e("iconType", isShowExport + ",exit-true/");
                    } else {
                        Log.e("iconType", isShowExport + ",exit-false/");
                        ShowOrHideExportTB();
                    }
                } else if (openIconType.equals("carparking")) {
                    if (isShowParking) {
                        Log.e("iconType", isShowParking + ",carparking-true/");
                    } else {
                        Log.e("iconType", isShowParking + ",carparking-false/");
                        ShowOrHideParkTB();
                    }
                } else if (openIconType.equals("wc")) {
                    if (isShowWC) {
                        Log.e("iconType", isShowWC + ",wc-true/");
                    } else {
                        Log.e("iconType", isShowWC + ",wc-false/");
                        ShowOrHideWCTB();
                    }
                } else if (openIconType.equals("parking")) {
                    if (isShowRobot) {
                        Log.e("iconType", isShowRobot + ",Parking-true/");
                    } else {
                        Log.e("iconType", isShowRobot + ",Parking-false/");
                        ShowOrHideYZTB();
                    }
                } else if (openIconType.equals("hotSpot")) {
                    if (isShowHotSpot) {
                        Log.e("iconType", isShowHotSpot + ",hotSpot-true/");
                    } else {
                        Log.e("iconType", isShowHotSpot + ",hotSpot-false/");
                        ShowOrHideHotSpotTB();
                        ShowOrHideJDTB_First();
                    }
                }

                // The zoom range is applied before the first camera move, so the move is limited
                // to the launch's limits.
                mapView.map().viewport().setMaxZoomLevel(maxZoom);
                mapView.map().viewport().setMinZoomLevel(minZoom);
                // Starts centred on the launch centre, not the device position, at zoom2 and at
                // the last bearing kept in BaseApplication.rotation.
                MapPosition position = new MapPosition();
                Log.e("lonlat-center", centerLon + "/" + centerLat);
                Log.e("lonlat-self", lon + "/" + lat);
                position.setPosition(new GeoPoint(centerLat, centerLon));
                position.setZoom(zoom2);
                position.setBearing((float) BaseApplication.rotation);
                mapView.map().animator().animateTo(300, position);
                // Lets the host see that the map is open; OnclickGD sets it back to "close".
                BaseApplication.mapStatus = "open";
                getXYZ();
            }
        }, 1000);
        // The timer that closes a marker popup five seconds after the last finger lift.
        countTimerView = new CountTimer(5000, 1000);
        // Registered once here; ShowOrHideJDTB and its variants register it again after drawing
        // spots.
        InitSetOnItemClickListener();

    }

    /**
     * Sends marker taps to the popup for their item type: 0 spot, 1 robot, 2 toilet, 3 post
     * station (item_p_click), 4 exit, 5 the park popup (item_park_click), 6 shop, 7 entertainment,
     * 8 snapshot; other types do nothing.
     */
    private void InitSetOnItemClickListener() {
        mapMethod.setOnItemClickListener(new MapMethod.OnItemClickListener() {
            @Override
            public void onClick(MarkerItem item, int itemType) {
                String title = item.getTitle();
                String snippet = item.getSnippet();
                TSLog("点击景点图标title:"+title);
                TSLog("点击景点图标Snippet:"+snippet);
                TSLog("点击的图标："+"longitude:"+item.getPoint().getLongitude()+",latitude:"+item.getPoint().getLatitude());
                // Restarting the timers means the new popup closes five seconds after it opens
                // unless the screen is touched.
                timeStart();
                // Closes any popup still open so the new one does not stack on it.
                closeAllPW();
                switch (itemType) {
                    case 0: {
                        showPopupWindow_click(item);
                        break;
                    }
                    case 1: {
                        showRobotPopupWindow_click(item);
                        break;
                    }
                    case 2: {
                        showWCPopupWindow_click(item);
                        break;
                    }
                    case 3: {
                        showParkPopupWindow_click(item);
                        Log.e("itemType", itemType + "");
                        break;
                    }
                    case 4: {
                        showExportPopupWindow_click(item);
                        break;
                    }
                    case 5: {
                        showParkingPopupWindow_click(item);
                        break;
                    }
                    case 6: {
                        showShopPopupWindow_click(item);
                        break;
                    }
                    case 7: {
                        showEntertainmentPopupWindow_click(item);
                        break;
                    }
                    case 8: {
                        showSPPopupWindow_click(item);
                        break;
                    }

                }
            }
        });
    }

    /**
     * "success" stores the target position and reports navBeginSuccess; any other result reports
     * navBeginFail. Both give padEventData as {"spotName":"…"}, with JSONObject.quote escaping the
     * name. It always returns "".
     */
    private String navRes(String ret, String endPostName, double paramLon, double paramLat) {
        if (ret.equals("success")) {
            Log.e("calcPath-main", "画线成功");
            targetLon = paramLon;
            targetLat = paramLat;
            BaseApplication.padEvent = "navBeginSuccess";
            BaseApplication.currentNavSpot = endPostName;
            // For "卫生间" this gives {"spotName":"卫生间"}.
            BaseApplication.padEventData = "{\"spotName\":" + JSONObject.quote(endPostName) + "}";
            Log.e("calcPath-main", BaseApplication.padEventData);
        } else {
            Log.e("calcPath-main", "画线失败");
            BaseApplication.padEvent = "navBeginFail";
            BaseApplication.padEventData = "{\"spotName\":" + JSONObject.quote(endPostName) + "}";
            Log.e("calcPath-main", BaseApplication.padEventData);
        }
        return "";
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showParkingPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_park_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        // Touches pass through the interceptor to the popup, so a tap outside can still dismiss
        // it.
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        // The title is "name*picture"; for "A*p" the parts are "A" and "p", while a title with no
        // "*" or with two gives a length other than 2, so the default picture is used.
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        // Only the text before the first "=-=" is shown; the literal text "null" becomes the
        // no-description message.
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.Parkimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);

        } else {
            ivJdsy.setImageResource(R.mipmap.bigpark);
        }
        // The button dismisses the popup, sets the end point in both handlers, reports the result,
        // and moves the camera to the user over two seconds.
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    // Only MapHandler's return value is reported; MapMethod's call only places the
                    // end marker on its own layers.
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);

                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    // zoom takes zoom2, the launch zoom, so later camera moves use it as well.
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }

            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showExportPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_export_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        // Same title and snippet format as the park popup.
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.Exportimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);
        } else {
            ivJdsy.setImageResource(R.mipmap.bigexport);
        }
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showShopPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_shop_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        // Shops use the same "name*picture" title; without a picture the default shop icon is
        // shown.
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        String[] contains = item.getSnippet().split("=-=");
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }
        ImageView ivJdsy = contentView.findViewById(R.id.shopimage);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        introcontent.setText(introduce);
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);
        } else {
            ivJdsy.setImageResource(R.mipmap.bigsd);
        }
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }

            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // 点击介绍时触发的点击事件
        contentView.findViewById(R.id.bt_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details button only changes Shop_display, which the navigation handlers
                // print in their logs.
                Shop_display = false;
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_jd_click, null);
        //使用View对象创建一个PopWindow对象
        popupWindowjd = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });
        // The name shown is the text before "*".
        String[] titleNum = item.getTitle().split("\\*");//标题+图片地址
        // The limit -1 keeps an empty saturation after "=-=" as "", so contains[1] exists.
        String[] contains = item.getSnippet().split("=-=", -1);
        String introduce = contains[0];
        if (introduce.equals("null")) {
            introduce = "暂无介绍";
        }

        // Only the text before the first '.' is kept, so "3.5" gives 3 and "2" gives 2; three or
        // more parts fall back to "0".
        String text = contains[1];
        String[] floats = text.split("\\.");
        if (floats.length != 0) {
            if (floats.length == 1) {
                text = floats[0];
            } else if (floats.length == 2) {
                text = floats[0];
            } else {
                text = "0";
            }
        }
        int floors = 0;
        try {
            floors = Integer.parseInt(text);
        } catch (Exception ex) {
            // 解析失败时保持为0
        }
        TextView saturatedTXT = contentView.findViewById(R.id.saturatedTXT);
        TextView name = contentView.findViewById(R.id.tvJdmc);
        ImageView ivJdsy = contentView.findViewById(R.id.image);
        TextView introcontent = contentView.findViewById(R.id.introduce);
        name.setText(titleNum[0]);
        introcontent.setText(introduce);
        // With a picture address in the title, the saturation text and icon are not set and the
        // layout's defaults remain.
        if (titleNum.length == 2) {
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivJdsy);

        } else {
            setJDPopupImage(saturatedTXT, ivJdsy, floors);
        }

        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // Endtxt is set after the route request here, unlike the other popups; navRes
                    // still gets the final name.
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    Endtxt = titleNum[0];
                    endtxt.setText(Endtxt);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.getZoom();
                    tmpPos.setZoom(zoom);
                    tmpPos.getZoom();
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                    // Shows the navigation bar once the route request has been sent.
                    DHLinearl.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // 机器人点的弹窗
    @SuppressLint("ClickableViewAccessibility")
    private void showRobotPopupWindow_click(MarkerItem item) {
        Log.e("onClick", "showRobotPopupWindow_click" + item);
        //将布局文件转化为View对象
        View contentRobotView = LayoutInflater.from(this).inflate(R.layout.itme_robot_click, null);
        //使用View对象创建一个PopWindow对象
        popupRobotWindowjd = new PopupWindow(contentRobotView, WRAP_CONTENT, WRAP_CONTENT, true);
        popupRobotWindowjd.setTouchable(true);
        popupRobotWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //这里如果返回true的话，touch事件将被拦截
                return false;
            }

        });

        // The title is "code*picture" and the snippet is the battery text.
        String[] titleNum = item.getTitle().split("\\*");//编号+图片地址
        String currentBattery = item.getSnippet();//电量
        TextView number = contentRobotView.findViewById(R.id.number);   //编号
        ImageView Battery = contentRobotView.findViewById(R.id.Battery);    //电量图标
        TextView Power = contentRobotView.findViewById(R.id.Power);     //电量
        number.setText(titleNum[0]);
        Power.setText(currentBattery);
        // A picture address replaces the battery icon; otherwise the icon follows the battery
        // percentage.
        if (titleNum.length == 2) { //判断网络图片
            Glide.with(this).load(titleNum[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(Battery);
        } else {
            // parseInt runs only when the title carries no image URL; a non-integer battery text
            // such as "85%" or an empty snippet keeps the layout's battery icon.
            try {
                setRobotPopupImage(Battery, Integer.parseInt(currentBattery));
            } catch (NumberFormatException ex) {
                // 解析失败时保持默认图标
            }
            Log.e("setRobotPopupImage", "111111");
        }
        contentRobotView.findViewById(R.id.btnRobotDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSLog("btnDh.onClick()");
                if (Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                }
                try {
                    popupRobotWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    //开始导航前，重置轨迹。
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // For code "7" the end label reads "7号机器人".
                    Endtxt = titleNum[0] + "号机器人";
                    endtxt.setText(Endtxt);
                    String ret = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    navRes(ret, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                    MainActivity.zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception e) {
                    TSLog("EX:" + e);
                }
            }
        });
        //显示PopupWindow
        popupRobotWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 启动GPS事件
     */
    private void startGpsEvent() {
        // An exception while registering is only logged, and isGpsEventOn then stays as it was.
        try {
            if (RxGpsEvent == null) {
                RxGpsEvent = new RxTimer();
            }
            // Each tick refreshes the distance label while a move line is active, lets MapMethod
            // update the position, and writes a numbered debug line when showLonlat is on.
            RxGpsEvent.interval(1000, 1000, number -> {
                if (MapMethod.getMapHandler().isDrawMoveLine) {   //画线时更改小车位置，获取更新的经纬度
                    MainActivity.this.realTimeDistance();
                }
                mapMethod.handleGpsEventTask(instance);
                // times numbers the debug lines so successive ticks can be told apart.
                if (showLonlat) {
                    text3 = "[" + times + "]" + MainActivity.lon + "/" + MainActivity.lat + "||" + MainActivity.targetLon + "/" + MainActivity.targetLat;
                    Text3.setText(text3);
                    Text4.setText(text4);
                    times++;
                }
            });
            isGpsEventOn = true;
        } catch (Exception e) {
            Log.e("startGpsEvent错误", "" + e);
        }
    }

    /**
     * 停止GPS事件
     */
    private void stopGpsEvent() {
        // After this, startGpsEvent creates a new RxTimer because the field is null.
        if (RxGpsEvent != null) {
            RxGpsEvent.dispose();
            RxGpsEvent = null;
            isGpsEventOn = false;
        }
    }

    private void timeStart() {
        // Runs on the main Looper, because CountDownTimer creates its own Handler and the timers
        // are also touched by dispatchTouchEvent.
        Handler handler = new Handler(MainActivity.this.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                countTimerView.start();
                countTimerView1.start();
            }
        });
    }
    private void initMapFolder(String androidPath) {
        // Both branches point mapsFolder at MapResourceApp. On KitKat and later an unmounted
        // external storage returns early and leaves mapsFolder as check() set it.
        boolean setPublicPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (setPublicPath) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            mapsFolder = FileUtils.getFile(MapResourceApp);
        } else {
            mapsFolder = FileUtils.getFile(MapResourceApp);
        }
        // mkdirs creates the whole folder chain when it is missing; its result is not checked.
        if (!mapsFolder.exists()) {
            mapsFolder.mkdirs();
        }
    }

    /**
     * 在地图的指定图层上添加图标
     */
    public void DrawIcon(GeoPoint geoPoint, int i, String title, ItemizedLayer<MarkerItem> layer,String description) {
        // Passes the fixed values 0.5f and 1.0f and the given layer, title and description to
        // MapMethod.DrawIcon; the title and description come back on a tap as the marker's title
        // and snippet.
        MapMethod.getMapHandler().DrawIcon(instance,geoPoint,i,title,0.5f,1.0f,layer,description);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both timers are created in initView (countTimerView1 in init()). The first touch
            // event must arrive after both timers exist.
            countTimerView.start();
            countTimerView1.start();
        }else {
            // Any down, move or cancel event stops both countdowns, so a popup cannot close during
            // a touch.
            countTimerView.cancel();
            countTimerView1.cancel();
        }
        // The event is always passed on, so this override only drives the timers and changes no
        // touch handling.
        return super.dispatchTouchEvent(event);
    }


    private void init() {
        // Created before anything can call timeStart's posted runnable or dispatchTouchEvent,
        // which both start it.
        countTimerView1 = new CountTimer1(5*1000, 1000);
        // The layer flags are static, so a new screen would otherwise begin with the previous
        // screen's layers marked as shown.
        isShowRobot = false;
        isShowJDTB = false;
        isShowEntertainment = false;
        isShowExport = false;
        isShowFootprint = false;
        isShowHotSpot = false;
        isShowNewRobot = false;
        isShowParking =false;
        isShowWC =false;
        isShowSP =false;
        isShowShop =false;
        isShowGuide =false;
        isShowlocation = false;
        isShowDHLinearl=false;
        isShowJDLinearl=false;

            // Each dataset is parsed in its own try, so one bad list leaves the rest loaded; only
            // robots and routes have a built-in fallback.
            try {
                InitParkingData(ParkingData);
            } catch (Exception e) {
                Log.e("xin", e.getMessage());
            }

        try {
            InitFootprintData(FootprintData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }

        try {
            InitWCTBdata(WCTBdata);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
        }
        try {
            InitJDTBdata(JDTBdata);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
        }
        // A null or unparseable RobotData makes this throw, and the robot list then comes from
        // JsonData.robotJsonStr.
        try {
            InitRobotTBdata(RobotData);
            Log.e("robot-json", RobotData);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
            InitRobotTBdata(JsonData.robotJsonStr);
        }

        // An unparseable route string is replaced by the built-in route set, so routesdatalist is
        // set before setFiveScenicSpot needs it.
        try {
            initFiveScenicSpot(AllrouteJsonData);
        }catch (Exception e){
            Log.e("xin", e.getMessage());
            initFiveScenicSpot(JsonData.RoutesJsonStr);
        }
    }
    /**
     * A path that does not exist, or any error while checking it, returns false.
     */
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }

        return true;
    }
    public void mapZoom() {
        // Moves at once to the current position with the current zoom, then pauses GPS updates for
        // ten seconds.
        MapPosition mapPosition = new MapPosition();
        mapPosition.setPosition(new GeoPoint(lat, lon));
        mapPosition.setZoom(zoom);
        mapView.map().animator().animateTo(300, mapPosition);
        // While the GPS tick is stopped, MapMethod gets no position updates and the camera stays
        // where it was put.
        stopGpsEvent();
        // The zoom chosen here is used by the move that runs after the pause.
        if (dhzt) {
            zoom = 20;
        } else {
            zoom = 18;
        }

        // Clears the pending touch-lift callback as well, so the delayed camera move below is the
        // only one left.
        myHandler.removeCallbacksAndMessages(null);

        myHandler = new MyHandler();
        // After 10 s the GPS tick restarts and the camera moves back to the user at 20 when
        // navigating or 18 otherwise.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startGpsEvent();
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(lat, lon));
                mapPosition.setZoom(zoom);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        }, 10000);//延时10s修改
    }

    /**
     * 初始化景点数据
     */
    private void InitJDTBdata(String JsonStr) {
        // A null string gives a null scenicSpotDataResponse, since Gson returns null for null
        // input.
        scenicSpotDataResponse =  gson.fromJson(JsonStr, ScenicSpotDataResponse.class);
        Log.e("JDTB","InitJDTBdata.end");
    }

    /**
     * 打印地图控件的位置和尺寸
     */
    private void getXYZ() {
        // Logs the map view's position, size and pivot; the values are 0 before the view is laid
        // out.
        Log.e("map", mapView.getX() + "/" + mapView.getY()); //相对父窗口位置
        Log.e("map", mapView.getHeight() + "/" + mapView.getWidth()); //地图控件实际高度


        Log.e("map", mapView.getPivotX() + "/" + mapView.getPivotY()); //中心位置
        Log.e("map", mapView.getMeasuredHeight() + "/" + mapView.getMeasuredWidth()); //地图控件实际高度
    }
    private void ShowOrHideJDTB_OldFun() {
        isShowJDTB = !isShowJDTB;
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            Log.e("JDTB","景点size:"+scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i <scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr=scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                // broadcastGps is "longitude,latitude", so "116.45,40.07" becomes GeoPoint(40.07,
                // 116.45).
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]),Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度","GeoPoint:"+Double.parseDouble(broadcastGpsStr.split(",")[0])+","+Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String Saturation=scenicSpotDataResponse.getData().getList().get(i).getBroadcastSaturation();
                // The description carries the introduction and the saturation joined by "=-=",
                // which showPopupWindow_click splits again.
                String description=scenicSpotDataResponse.getData().getList().get(i).getIntroduce()+"=-="+Saturation;
                DrawIcon(geoPoint, R.mipmap.mapjd, scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(),MapMethod.getMapHandler().sceneLayer,description);//绘制景点
                mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer);

            }
            Log.e("JDTB","绘制景点");
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            // Hiding empties the scene layer rather than removing it from the map.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)){
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB","隐藏景点");
            }
        }
    }
    /**
     * Each footprint's spotCoordinate holds "lon,lat" pairs joined by "!".
     */
    private void InitFootprintData(String footprintDataJson){
        footprintList = gson.fromJson(footprintDataJson,FootprintList.class);
        Log.e("JDTB","InitFootprintData.end");
    }
    private void ShowOrHideZJTB_OldFun(){



        getXYZ();
        // Flips the flag and button picture first, then draws or removes the footprint layer.
        isShowFootprint = !isShowFootprint;
        zjtb.setImageResource(isShowFootprint ? R.mipmap.zjk : R.mipmap.zuj);
        if (isShowFootprint) {
            Log.e("JDTB","足迹size:"+footprintList.FootprintData.size());
            if (footprintList.FootprintData.size()>0) {
                String coordArrStr,coordStr;
                try {
                    for (int i = 0; i < footprintList.FootprintData.size(); i++) {
                        coordArrStr=footprintList.FootprintData.get(i).spotCoordinate;
                        // For "1,2!3,4" this draws two footprints, at latitude 2 and at latitude
                        // 4.
                        String[] coordArr=coordArrStr.split("!");
                        for (int j = 0; j < coordArr.length; j++) {
                            coordStr=coordArr[j];
                            String[] coordStrArr=coordStr.split(",");
                            // A point that fails to parse ends the loop through the catch below,
                            // so the points after it are not drawn.
                            double jw=Double.parseDouble(coordStrArr[0]);
                            double wd=Double.parseDouble(coordStrArr[1]);
                            Log.e("ShowOrHideZJTB","jingdu"+Double.parseDouble(coordStrArr[0]));
                            Log.e("ShowOrHideZJTB","weidu"+Double.parseDouble(coordStrArr[1]));
                            DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapzj, "足迹",MapMethod.getMapHandler().FoodPrintLayer,"描述");

                            if (!mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                                mapView.map().layers().add(MapMethod.getMapHandler().FoodPrintLayer);
                            }

                        }

                    }
                } catch (Exception e) {
                    Log.e("JDTB","错误信息："+e);

                }
                Log.e("JDTB","绘制足迹");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().FoodPrintLayer);
                Log.e("JDTB","隐藏足迹");
            }
        }
    }
    /**
     * Post-station data; each entry's parkingCoordinateGroup holds corner points joined by "!".
     */
    private void InitParkingData(String ParkingDataJson){
        parkingList = gson.fromJson(ParkingDataJson,ParkingList.class);
        Log.e("JDTB","InitParkingData.end");
    }
    private void ShowOrHideYZTB_OldFun() {



        getXYZ();
        // isShowRobot is the post-station flag here, as in ShowOrHideYZTB.
        isShowRobot = !isShowRobot;
        xytb.setImageResource(isShowRobot ? R.mipmap.jqrk : R.mipmap.jqr);
        if (isShowRobot) {
            Log.e("JDTB","驿站size:"+parkingList.ParkingData.size());
            if (parkingList.ParkingData.size()>0) {
                String coordArrStr,coordStr1,coordStr2;
                for (int i = 0; i < parkingList.ParkingData.size(); i++) {
                    coordArrStr=parkingList.ParkingData.get(i).parkingCoordinateGroup;
                    String[] coordArr=coordArrStr.split("!");
                    // Needs at least four corners; the icon is placed midway between the first and
                    // the fourth.
                    coordStr1=coordArr[0];
                    coordStr2=coordArr[3];

                    String[] coordStrArr1=coordStr1.split(",");
                    String[] coordStrArr2=coordStr2.split(",");
                    // 取第1个和第4个坐标点的中点作为图标位置
                    double jw=(Double.parseDouble(coordStrArr1[0])+Double.parseDouble(coordStrArr2[0]))/2;
                    Log.e("JDTB","jingdu:"+jw);
                    double wd=(Double.parseDouble(coordStrArr1[1])+Double.parseDouble(coordStrArr2[1]))/2;
                    Log.e("JDTB","weidu:"+wd);
                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapyz, "驿站",MapMethod.getMapHandler().PrinkingLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().PrinkingLayer);
                    }

                }
            }
            Log.e("JDTB","绘制驿站");
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().PrinkingLayer);
                Log.e("JDTB","隐藏驿站");
            }
        }
    }
    /**
     * Parses the toilet list; each entry's serviceGps is "lon,lat".
     */
    private void InitWCTBdata(String wcDataJSonStr) {
        wcDataList = gson.fromJson(wcDataJSonStr,WCDataList.class);
    }
    /**
     * Logging a null string or a null parse result throws, which makes init fall back to the
     * built-in robot data.
     */
    private void InitRobotTBdata(String JSonStr) {
        Log.e("robot",JSonStr);
        robotDataList = gson.fromJson(JSonStr,RobotDataList.class);
        Log.e("robot",robotDataList.toString());
        Log.e("JDTB","InitWCTBdata.end");
    }
    private void ShowOrHideWCTB_OldFun() {



        getXYZ();
        // Same toggle shape as the footprint layer, using toiletLayer.
        isShowWC = !isShowWC;
        wsjtb.setImageResource(isShowWC ? R.mipmap.wsjk : R.mipmap.wsjtb);
        if (isShowWC) {
            Log.e("JDTB","卫生间size:"+wcDataList.WCData.size());
            if (wcDataList.WCData.size()>0) {
                for (int i = 0; i < wcDataList.WCData.size(); i++) {
                    // Each serviceGps must be "lon,lat"; a bad entry throws and stops the toggle
                    // partway.
                    String GpsStr = wcDataList.WCData.get(i).serviceGps;

                    DrawIcon(new GeoPoint(Double.parseDouble(GpsStr.split(",")[1]),Double.parseDouble(GpsStr.split(",")[0])), R.mipmap.mapwc, "卫生间",MapMethod.getMapHandler().toiletLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().toiletLayer);
                    }

                }
                Log.e("JDTB","绘制卫生间");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().toiletLayer);
                Log.e("JDTB","隐藏卫生间");
            }
        }
    }
    private void ShowOrHideRobotTB_OldFun() {



        // The robot layer is drawn inside a try, so a bad position only stops the drawing.
        isShowNewRobot = !isShowNewRobot;
        new_robot.setImageResource(isShowNewRobot ? R.mipmap.new_robotk : R.mipmap.new_robot);
        if (isShowNewRobot) {
            try {
                if (robotDataList.data.size()>0) {
                    for (int i = 0; i < robotDataList.data.size(); i++) {
                        // robotGpsGpgga is read as "lon,lat" and the robot's power state is passed
                        // as the marker description.
                        String GpsStr = robotDataList.data.get(i).robotGpsGpgga;

                        DrawIcon(new GeoPoint(Double.parseDouble(GpsStr.split(",")[1]),Double.parseDouble(GpsStr.split(",")[0])), R.mipmap.maprobot,
                                robotDataList.data.get(i).robotCode,MapMethod.getMapHandler().RobotLayer,robotDataList.data.get(i).robotPowerState);

                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().RobotLayer);
                        }

                    }
                    Log.e("JDTB","绘制机器人");
                }
            } catch (Exception e) {
                Log.e("robot","错误信息："+e);

            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().RobotLayer);
                Log.e("JDTB","隐藏机器人");
            }
        }
    }
    /**
     * Exit entries keep their points in parkingCoordinateGroup.
     */
    private void InitExportData(String ExportDataJson){
        exportDataList  = gson.fromJson(ExportDataJson,ExportDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideExportTB_OldFun(){



        isShowExport = !isShowExport;
        cktb.setImageResource(isShowExport ? R.mipmap.ckkk : R.mipmap.ckk);
        if (isShowExport) {
            Log.e("JDTB","出口size:"+exportDataList.ExportData.size());
            if (exportDataList.ExportData.size()>0) {
                String parkingCoordinateGroupStr,coordStr;
                for (int i = 0; i < exportDataList.ExportData.size(); i++) {
                    // Only the first point before "!" places the exit icon.
                    parkingCoordinateGroupStr=exportDataList.ExportData.get(i).parkingCoordinateGroup;
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split("!");
                    coordStr=parkingCoordinateGroupArr[0];

                    String[] coordStrArr=coordStr.split(",");
                    double jw=Double.parseDouble(coordStrArr[0]);
                    double wd=Double.parseDouble(coordStrArr[1]);

                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapck, "出口",MapMethod.getMapHandler().ExportLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ExportLayer);
                    }

                }
                Log.e("JDTB","绘制出口");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ExportLayer);
                Log.e("JDTB","隐藏出口");
            }
        }
    }
    /**
     * Car-park entries use the same parkingCoordinateGroup field as exits.
     */
    private void InitParkData(String ParkDataJson){
        parkDataList  = gson.fromJson(ParkDataJson,ParkDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideParkTB_OldFun() {



        isShowParking = !isShowParking;
        tcdtb.setImageResource(isShowParking ? R.mipmap.pk : R.mipmap.p);
        if (isShowParking) {
            Log.e("JDTB","汽车停车场size:"+parkDataList.ParkData.size());
            if (parkDataList.ParkData.size()>0) {
                String parkingCoordinateGroupStr,coordStr;
                for (int i = 0; i < parkDataList.ParkData.size(); i++) {
                    parkingCoordinateGroupStr=parkDataList.ParkData.get(i).parkingCoordinateGroup;
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split("!");
                    coordStr=parkingCoordinateGroupArr[0];

                    String[] coordStrArr=coordStr.split(",");
                    double jw=Double.parseDouble(coordStrArr[0]);
                    double wd=Double.parseDouble(coordStrArr[1]);

                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapp, "汽车停车场",MapMethod.getMapHandler().ParkLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ParkLayer);
                    }

                }
                Log.e("JDTB","绘制汽车停车场");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ParkLayer);
                Log.e("JDTB","隐藏汽车停车场");
            }
        }
    }
    /**
     * Shop entries carry shopsGps as "lon,lat", and shopsGps may be null.
     */
    private void InitSDDataList(String SDDataJson){
        sdDataList  = gson.fromJson(SDDataJson,SDDataList.class);
        Log.e("JDTB","InitExportData.end");
    }
    private void ShowOrHideSDTB_OldFun() {



        isShowShop = !isShowShop;
        sdtb.setImageResource(isShowShop ? R.mipmap.sdk : R.mipmap.sd);
        if (isShowShop) {
            Log.e("sdtb", "1" );
            Log.e("sdtb","商店size:"+sdDataList.SDData.size());
            // An empty list draws nothing; the caller in onViewClicked shows a toast instead.
            if (sdDataList.SDData.size()>0) {
                String parkingCoordinateGroupStr;
                for (int i = 0; i < sdDataList.SDData.size(); i++) {
                    parkingCoordinateGroupStr=sdDataList.SDData.get(i).shopsGps;
                    // A shop with no GPS is skipped; later shops with coordinates are still drawn.
                    if (parkingCoordinateGroupStr==null){
                        continue;
                    }
                    String[] parkingCoordinateGroupArr=parkingCoordinateGroupStr.split(",");
                    Log.e("sahngdianshuju", ""+parkingCoordinateGroupArr.length);
                    double jw=Double.parseDouble(parkingCoordinateGroupArr[0]);
                    double wd=Double.parseDouble(parkingCoordinateGroupArr[1]);
                    DrawIcon(new GeoPoint(wd, jw), R.mipmap.mapsd, "商店",MapMethod.getMapHandler().SDLayer,"描述");

                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().SDLayer);
                    }
                }
                Log.e("sdtb","绘制商店");
            }
        } else {
            Log.e("sdtb", "2" );
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SDLayer);
                Log.e("sdtb","隐藏商店");
                if (!Shop_display){
                    Log.e("隐藏商店页面","Shop_display1:"+ Shop_display);
                }else {
                    Log.e("隐藏商店页面","Shop_display2:"+ Shop_display);
                }
                Log.e("JDTB","隐藏商店");
            }
        }
    }

    /**
     * One handler serves every listed view and is chosen by comparing the id with R.id constants;
     * a listed view that matches no branch does nothing.
     */
    @OnClick({2131427491, 2131427492, 2131427651, 2131427788, 2131428012, 2131428004, 2131427871, 2131428007,
            2131427516, 2131427708, 2131428008, 2131427493, 2131427700, 2131427718, 2131427330, 2131427331, 2131427332,
            2131427333, 2131427334, 2131427494, 2131427490, 2131427502, 2131427660, 2131427336, 2131427825, 2131427600,
            2131427505, 2131427462, 2131427803, 2131427503, 2131428013, 2131427671, 2131427764, 2131427595, 2131427836,
            2131428009, 2131427481, 2131427855})
    public void onViewClicked(View view) {
        // Flips the guide mode, updates the button picture, and shares the mode through
        // BaseApplication.guideMode.
        if (view.getId() == R.id.btdyms) {
            isShowGuide = !isShowGuide;
            btdyms.setImageResource(isShowGuide ? R.mipmap.anniu : R.mipmap.anniu_close);
            if (isShowGuide) {
                //调用显示指引箭头的方法
                BaseApplication.guideMode = true;
            } else {
                //调用隐藏指引箭头的方法
                BaseApplication.guideMode = false;
            }
        } else if (view.getId() == R.id.btfhjq) {
            OnclickGD("fhjq");
        } else if (view.getId() == R.id.stop_bobao) {
            // Tells the host to stop the spoken broadcast; the event carries no data.
            BaseApplication.padEvent = "ztbb";
            BaseApplication.padEventData = "";
            Log.e("ztbb", "ztbb");
            toastUtils("播报已关闭");
        } else if (view.getId() == R.id.jdtb) {
            // ifShop has an empty body, so only the toggle after it acts.
            ifShop();
            ShowOrHideJDTB();
        } else if (view.getId() == R.id.sdtb) {
            // The shop layer opens only when shops exist; otherwise toast type 1 explains why.
            if (isSDDetails) {
                if (sdDataList.SDData.size() < 1) {
                    toastType(1);
                } else {
                    ShowOrHideSDTB();
                }
            } else {
                isSDDetails = true;//不展示景区详细的时候，要返回让用户点击，再次打开
            }
        } else if (view.getId() == R.id.zjtb) {
            ifShop();
            ShowOrHideZJTB();
        } else if (view.getId() == R.id.wsjtb) {
            ifShop();
            ShowOrHideWCTB();
        } else if (view.getId() == R.id.hide_icon) {
            // icon true means the buttons are visible, so the first tap hides them.
            if (icon == true) {
                icon = false;
                hide_icon.setImageResource(R.mipmap.hide_icon);
                hideAll();
            } else {
                icon = true;
                hide_icon.setImageResource(R.mipmap.show_icon);
                showAll();
            }
        } else if (view.getId() == R.id.sptb) {
            // The snapshot toggle handles an empty list itself with a toast.
            ShowOrHideSPTB();
        } else if (view.getId() == R.id.btHS) {
            ShowOrHideHotSpotTB();
        } else if (view.getId() == R.id.yltb) {
            ShowOrHideEntertainmentTB();
        } else if (view.getId() == R.id.tcdtb) {
            ifShop();
            // parkDataList must be parsed; an empty car-park list shows toast type 2 instead of
            // drawing.
            if (parkDataList.ParkData.size() < 1) {
                toastType(2);
            } else {
                ShowOrHideParkTB();
            }
        } else if (view.getId() == R.id.xytb) {
            ifShop();
            ShowOrHideYZTB();
        } else if (view.getId() == R.id.right_lx) {
            // 找到控件
            right_lx = (RelativeLayout) findViewById(R.id.right_lx);
            // Marks the move as coming from a button, so setFiveScenicSpot clamps the window and
            // shows the edge toasts.
            about = true;
            btnMonitor = true;
            // For a route of 8 spots, moving from 2 to 3 already reaches the end test (3+4 >= 7),
            // so the window stays at 3 and the last-spot toast appears.
            fiveindex++;
            setFiveScenicSpot(fiveindex);
            showScenic();
        } else if (view.getId() == R.id.left_lx) {
            // 找到控件
            left_lx = (RelativeLayout) findViewById(R.id.left_lx);
            // A move below 0 is clamped to 0 with the first-spot toast.
            about = false;
            btnMonitor = true;
            fiveindex--;
            setFiveScenicSpot(fiveindex);
            showScenic();
        } else if (view.getId() == R.id.cktb) {
            PointF pointF = new PointF(50, 50);
            ifShop();
            if (exportDataList.ExportData.size() < 1) {
                toastType(3);
            } else {
                ShowOrHideExportTB();
            }
        } else if (view.getId() == R.id.mkf) {
            // 找到控件
            txtrl = (RelativeLayout) findViewById(R.id.txtrl);
            xyvoice = (ImageView) findViewById(R.id.xyvoice);

            // Both branches open the voice popup, so isVoice does not change what this button
            // does.
            if (isVoice == true) {

                openVoice();
            } else {
                openVoice();
            }
        } else if (view.getId() == R.id.btgd) {

            // The shop-more button and three shop pictures all leave the map with the "sdgd"
            // result.
            OnclickGD("sdgd");
        } else if (view.getId() == R.id.Drinks) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.snacks) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.ice) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.me) {
            // MapMethod moves the map first, then the camera zooms in on the user at zoomLevel.
            MapMethod.getMapHandler().MoveMap();
            mapScaleToMax();
        } else if (view.getId() == R.id.new_robot) {
            ifShop();
            ShowOrHideRobotTB();
        } else if (view.getId() == R.id.btjdgd) {
            OnclickGD("jdgd");
        } else if (view.getId() == R.id.btdhgd) {
            OnclickGD("jddhgd");
        } else if (view.getId() == R.id.C1) {
            Log.e("C", "c1");
            // C1 to C5 read fivePointDatas entries 0 to 4, and the popup takes its content from
            // currentSpotList at the same position.
            showPopupWindow(fivePointDatas.get(0), 0);
        } else if (view.getId() == R.id.C2) {
            Log.e("C", "c2");
            showPopupWindow(fivePointDatas.get(1), 1);
        } else if (view.getId() == R.id.C3) {
            Log.e("C", "c3");
            showPopupWindow(fivePointDatas.get(2), 2);
        } else if (view.getId() == R.id.C4) {
            Log.e("C", "c4");
            showPopupWindow(fivePointDatas.get(3), 3);
        } else if (view.getId() == R.id.C5) {
            Log.e("C", "c5");
            showPopupWindow(fivePointDatas.get(4), 4);
        } else if (view.getId() == R.id.jsdh_bt) {
            //清空路线
            MapHandler.getMapHandler().clearAll(instance);
            // Clears the route and the start/end markers before reporting navigation end with an
            // empty spot name.
            MapMethod.getMapHandler().stLayer.removeAllItems();
            jsdh("");
            toastUtils("导航已结束");
        } else if (view.getId() == R.id.location) {
            //定位按钮不做处理
        } else if (view.getId() == R.id.btpattern) {
            // 找到控件
            route_mode = (RelativeLayout) findViewById(R.id.Route_mode);
            // Route mode replaces the menu, and the five slots restart at the first spot.
            swtich = 3;
            menuState = false;
            RouteodeState = true;
            zong_switch.setImageResource(R.mipmap.new_fh);
            // Menu is found only in the zong_switch branch, so this branch needs that button to
            // have been tapped before.
            Menu.setVisibility(View.GONE);
            route_mode.setVisibility(View.VISIBLE);//显示路径模式
            //设置为第一个景点
            setFiveScenicSpot(0);
            showScenic();
        } else if (view.getId() == R.id.zong_switch) {
            // 找到控件
            Menu = (RelativeLayout) findViewById(R.id.menu);
            route_mode = (RelativeLayout) findViewById(R.id.Route_mode);
            // Example cycle: 1 to 2 shows the menu, 2 to 1 hides it, and 3 to 2 closes route mode
            // and shows the menu.
            if (swtich == 1) {
                zong_switch.setImageResource(R.mipmap.zong_switch);
                swtich = 2;
                Menu.setVisibility(View.VISIBLE);//显示菜单模式
            } else if (swtich == 2) {
                swtich = 1;
                zong_switch.setImageResource(R.mipmap.zong_switch1);
                Menu.setVisibility(View.GONE);//隐藏菜单模式
            } else if (swtich == 3) {
                swtich = 2;
                zong_switch.setImageResource(R.mipmap.zong_switch);
                route_mode.setVisibility(View.GONE);
                Menu.setVisibility(View.VISIBLE);//显示菜单模式
            }
        } else if (view.getId() == R.id.camera) {
            // Marks the photo as one to publish, so the camera result opens the album popup.
            BaseApplication.padEvent = "camera";
            cameraType = "publish";
            Log.e("camera", "点击拍照按钮");
            requestPermission();
            // openCamera runs right away whatever the permission state; when a grant arrives,
            // onRequestPermissionsResult also calls openCamera.
            openCamera();
        } else if (view.getId() == R.id.baike) {
            BaseApplication.padEvent = "baike";
            Log.e("baike", "点击百科按钮");
            // Opens the grid built from BaiKeDataStr, which holds the default data or the last
            // baiKeDataChange payload.
            showPopupWindowIsBaiKeList(BaiKeDataStr);
        } else if (view.getId() == R.id.shibie) {
            Log.e("scan", "点击识别按钮");
            BaseApplication.padEvent = "scan";
            cameraType = "scan";
            // Scan mode uses the in-popup preview rather than the camera app.
            shibie_camera();
        } else if (view.getId() == R.id.btzb) {
            showPopupWindowIsZhouBian();
        }
    }


    public void readTxt(String txt) {
        // Only stores the text; nothing is shown here.
        recognizeTxt = txt;//将识别的文字传给recognizeTxt保存
    }

    public String exec(String res) {
        // Logs the pending event and location and returns "" without consuming them.
        String eventStr = BaseApplication.sendEvent;// event内容
        String locationStr = BaseApplication.sendLocation;// 定位内容
        Log.e("exec", eventStr);
        Log.e("exec", locationStr);
        return "";
    }

    public String voiceEvent(String res) {
        // Handles the same three voice events as the poll but does not reset
        // BaseApplication.sendEvent. An empty or "{}" input, or one without eventName or
        // eventData, gives "" for both, so nothing happens.
        Log.e("voiceEvent", res);
        String eventName = "";
        String eventData = "";
        JSONObject resJsonObj = new JSONObject();
        if (!res.equals("{}") && !res.equals("")) {
            try {
                resJsonObj = new JSONObject(res);
            } catch (Exception e) {

            }
        }

        try {
            eventName = resJsonObj.get("eventName").toString();
            eventData = resJsonObj.get("eventData").toString();
        } catch (Exception e) {
            eventName = "";
            eventData = "";
        }

        if (eventName.equals("recognizeEnd")) {
            recognizeTxt = eventData;
            Log.e("voice", "识别结束，显示识别结果");
        }

        if (eventName.equals("openVoice")) {
            Log.e("voice", "打开麦克风");
            openVoice();
        }
        if (eventName.equals("closeVoice")) {
            Log.e("voice", "关闭麦克风");
            closeVoice();
        }

        // The return value is always "".
        return "";
    }


    private void readTxtTime() {
        // Polls every 500 ms on an IO scheduler and delivers on the main thread, so the handlers
        // below can change views directly.
        Log.e("readTxtTime", "开始轮询");
        Log.e("lonlat", "开始轮询");
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        //识别事件+热力图事件+轨迹点事件
                        //========================================event识别（语音、扫码、百科、热力图等）========================================

                        String eventStr = BaseApplication.sendEvent;
                        // Each tick reads at most one event. Handled events set sendEvent back to
                        // "{}" to mark it consumed, while an unlisted event name stays and is read
                        // again on every tick.
                        String eventName = "";
                        String eventData = "";
                        JSONObject shiBieDataJson = new JSONObject();

                        if (!eventStr.equals("{}") && !eventStr.equals("")) {
                            // This parse is outside any try. Text that is not a JSON object makes
                            // accept throw, RxJava then calls the error consumer, and polling
                            // stops.
                            JSONObject jsonObject = new JSONObject(eventStr);
                            Log.e("readjson-event有内容", eventStr + "///");
                            try {
                                eventName = jsonObject.get("eventName").toString();
                                eventData = jsonObject.get("eventData").toString();
                            } catch (Exception e) {
                                Log.e("readjson-eventData", e.getMessage() + "/");
                                eventName = "";
                                eventData = "";
                            }
                        }

                        // A speech result updates the text bar and the voice popup; setMKFtext
                        // needs the voice popup to have been created by openVoice.
                        if (eventName.equals("recognizeEnd")) {//语音
                            recognizeTxt = eventData;
                            Log.e("readjson-voice", "识别成功-recognizeEnd:" + recognizeTxt);
                            Log.e("mkftxt", "识别出来的:" + recognizeTxt);
                            TXT.setText(recognizeTxt);
                            MKFresult = recognizeTxt;
                            setMKFtext();
                            Log.e("voice", recognizeTxt);
                            Log.e("readjson-voice", "显示文字成功");
                            BaseApplication.sendEvent = "{}";
                        }

                        // Scan and baike results are only acknowledged by clearing the event.
                        if (eventName.equals("scanResult")) {//识别
                            Log.e("readjson-scan", "");
                            BaseApplication.sendEvent = "{}";
                        }


                        if (eventName.equals("baikeResult")) {//百科
                            Log.e("baike", "");
                            BaseApplication.sendEvent = "{}";
                        }

                        // eventData must be a JSON object with "imgPath"; the album popup opens
                        // for that image, and the event is cleared even when the parse fails.
                        if (eventName.equals("cameraDataChange")) {
                            Log.e("camera", "数据传入");
                            JSONObject jobj = null;
                            try {
                                jobj = new JSONObject(eventData);
                                Log.e("camera", jobj.get("imgPath").toString());
                                String imgStr = jobj.get("imgPath").toString();
                                showPopupWindowIsXC(imgStr);
                                BaseApplication.sendEvent = "{}";
                            } catch (Exception e) {
                                Log.e("camera", e.getMessage());
                            }
                            BaseApplication.sendEvent = "{}";
                        }


                        // setBaiKedata writes into baikegrid, which exists only once the baike
                        // list popup has been opened.
                        if (eventName.equals("baiKeDataChange")) {
                            BaiKeDataStr = eventData;
                            Log.e("baike", BaiKeDataStr + "///");
                            setBaiKedata(BaiKeDataStr);
                            BaseApplication.sendEvent = "{}";

                        }


                        // An empty payload shows the "nothing recognised" toast; otherwise the
                        // result popup opens.
                        if (eventName.equals("shibieDataChange")) {
                            Log.e("readjson-shibie", "识别结果" + eventData);
                            ShiBieDataStr = eventData;
                            Log.e("readjson-shibie", "赋值给识别方法");
                            if (eventData.equals("")) {
                                toastUtils("未识别到有效的目标");
                            } else {
                                Log.e("readjson-shibie", ShiBieDataStr + "//");
                                //识别结果传递
                                showPopupWindowIsScanning(ShiBieDataStr);
                            }
                            BaseApplication.sendEvent = "{}";
                        }

                        // The hot-spot list is replaced for the next toggle; layers already drawn
                        // stay until toggled again.
                        if (eventName.equals("hotSpotDataChange")) {
                            Log.e("readjson-hotSpot", "识别结果" + eventData);
                            try {
                                HotSpotJsonData = eventData;
                                InitHotSpotTBdata(HotSpotJsonData);
                            } catch (Exception e) {

                            }
                            Log.e("readjson-hotSpot", "赋值给热力图");
                            if (eventData.equals("")) {
                                toastUtils("当前景区暂无热力图数据");
                            } else {
                                Log.e("readjson-hotSpot", HotSpotJsonData + "//");
                            }
                            BaseApplication.sendEvent = "{}";
                        }


                        // Voice events open or close the microphone popup, like the button.
                        if (eventName.equals("openVoice")) {
                            Log.e("voice", "openVoice");
                            openVoice();
                            BaseApplication.sendEvent = "{}";
                        }
                        if (eventName.equals("closeVoice")) {
                            Log.e("voice", "closeVoice");
                            closeVoice();
                            BaseApplication.sendEvent = "{}";
                        }

                        // New route data refreshes the five-spot bar at once.
                        if (eventName.equals("routeDataChange")) {
                            Log.e("ChangeRouteData", "begin");
                            ChangeRouteData(eventData);
                            BaseApplication.sendEvent = "{}";
                        }
                        // ChangeRobotData has an empty body, so this event is only consumed.
                        if (eventName.equals("robotDataChange")) {
                            Log.e("robotDataChange", "begin");
                            ChangeRobotData(eventData);
                            BaseApplication.sendEvent = "{}";
                        }

                        //=============================定位=============================
                        Log.e("readlonlat-轮询", "location:" + BaseApplication.sendLocation + "///");
                        // sendLocation is a separate mailbox; "{}" means nothing new and "" is
                        // skipped too.
                        String locationStr = BaseApplication.sendLocation;
                        String locationName = "";
                        String locationData = "{}";
                        JSONObject resJsonObj = new JSONObject();
                        if (locationStr.equals("{}")) {
                            Log.e("readlonlat", "1");
                        } else if (!locationStr.equals("")) {
                            Log.e("readlonlat", locationStr + "3///");
                            // Like the event parse, invalid JSON here throws outside a try and
                            // ends the polling.
                            resJsonObj = new JSONObject(locationStr);
                            Log.e("readlonlat-定位有内容", locationStr + "///");
                            try {
                                locationName = resJsonObj.get("locationName").toString();
                                locationData = resJsonObj.get("locationData").toString();
                            } catch (Exception e) {
                                Log.e("readlonlat-locationData", e.getMessage() + "/");
                            }
                        } else {
                            Log.e("readlonlat", "2");
                        }
                        // Two passes read the same data. First the plain lon and lat, then lonBD
                        // and latBD converted through gcj02ToWgs84; when the second pass succeeds
                        // it overwrites the first, and when it fails the first values stay.
                        if (!locationData.equals("{}") && !locationData.equals("")) {
                            try {
                                Log.e("readlonlat-lonlat", "开始解析" + locationData);
                                JSONObject jsonObject = new JSONObject(locationData);
                                //这里的经纬度是传递过来的是什么值，就是多少度坐标系
                                lon = new Double(jsonObject.get("lon").toString());
                                lat = new Double(jsonObject.get("lat").toString());
                                try {
                                    // The heading is taken from the previous stored point to the
                                    // new one, so it must be computed before spLat and splon are
                                    // updated.
                                    BaseApplication.rotation = SPGPSUtil.getAnglePad(BaseApplication.spLat, BaseApplication.splon, lat, lon);
                                } catch (Exception e) {

                                }
                                BaseApplication.splon = lon;
                                BaseApplication.spLat = lat;
                                // Cleared only when a pass succeeds; if both fail, the same
                                // location is read and fails again on every tick.
                                BaseApplication.sendLocation = "{}";
                            } catch (Exception e) {
                                Log.e("readlonlat-lonlat-error", lon + "||" + lat + "//" + e.getMessage());
                            }
                            try {
                                Log.e("readlonlat-lonlat-84", "开始解析" + locationData);
                                JSONObject jsonObject = new JSONObject(locationData);
                                String lonBD = jsonObject.get("lonBD").toString();
                                String latBD = jsonObject.get("latBD").toString();
                                //转换为WGS84坐标
                                double[] result = CoordinateTransformUtils.gcj02ToWgs84(new Double(lonBD), new Double(latBD));
                                lon = result[0];
                                lat = result[1];
                                Log.e("readlonlat-lonlat-84", lon + "/" + lat);
                                try {
                                    BaseApplication.rotation = SPGPSUtil.getAnglePad(BaseApplication.spLat, BaseApplication.splon, lat, lon);
                                } catch (Exception e) {

                                }
                                BaseApplication.splon = lon;
                                BaseApplication.spLat = lat;
                                BaseApplication.sendLocation = "{}";
                                if (showLonlat) {
                                    lonValue.setText("lon:" + lon);
                                    latValue.setText("lat:" + lat);
                                }
                            } catch (Exception e) {
                                Log.e("readlonlat-error-bd", lon + "||" + lat + "//" + e.getMessage());
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.e("readjson-error", throwable.getMessage());
                        Log.e("readlonlat-error", throwable.getMessage());
                    }
                });
    }


    /**
     * 停止轮询
     */
    protected void stopTimer() {
        // Setting the field to null means a second call does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling and the GPS tick both stop so they do not touch the destroyed activity's views.
        stopTimer();
        stopGpsEvent();
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown():", keyCode + "");
        // Back leaves the map with the "fhjq" result; other keys return false without passing to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnclickGD("fhjq");
            return true;
        }
        return false;
    }

    /**
     * 关闭语音
     */
    public void closeVoice() {
        TXT.setText("");
        // xyvoice is found only in the microphone branch of onViewClicked, so closing before that
        // button has been tapped reaches a null view.
        isVoice = true;
        Log.e("mkf", "图片2：" + isVoice);
        xyvoice.setVisibility(View.GONE);
        txtrl.setVisibility(View.GONE);
        message = "关闭语音";
        Log.e("xin-记录", "listen_stop");
        // The host reads voiceStatus to stop listening.
        BaseApplication.voiceStatus = "listen_stop";

        // Clears the result and dismisses the voice popup, which openVoice must have created.
        closeMKF();
    }

    /**
     * 打开语音
     */
    public void openVoice() {
        TXT.setText("");
        isVoice = false;
        Log.e("mkf", "图片：" + isVoice);
        // The earlier recognised text is dropped before a new listening round.
        recognizeTxt = "";
        TXT.setText("");
        // A new voice popup is created on each call.
        showPopupWindowIsVoice();
        message = "打开语音";
        Log.e("xin-记录", "listen_begin");
        // The host starts listening when it sees "listen_begin".
        BaseApplication.voiceStatus = "listen_begin";
    }


    /**
     * 景区页面代码
     */
//返回景区详情
    public void OnclickGD(String event) {
        // Maps the button code to padEvent, padEventData and the intent "result": for example
        // "sdgd" gives gdExit, "sdgd" and "商店更多". Any unknown code gives listExit with the code
        // itself.
        Log.e("lxx", event);
        // The result is put on the intent this activity was started with, which is then passed to
        // setResult.
        Intent intent = getIntent();
        String padEventData = event;
        String padEvent;
        if ("fhjq".equals(event)) {
            padEventData = "返回景区";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "fhjq";
            intent.putExtra("result", "返回景区");
        } else if ("jqgd".equals(event)) {
            padEventData = "景区路线更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jqlxgd";
            intent.putExtra("result", "景区路线更多");
        } else if ("sdgd".equals(event)) {
            padEventData = "商店更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "sdgd"; //监听离开商店页面
            intent.putExtra("result", "商店更多");
        } else if ("jdgd".equals(event)) {
            padEventData = "景点更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jdgd";
            intent.putExtra("result", "景点更多");
        } else if ("jddhgd".equals(event)) {
            padEventData = "景点导航更多";
            padEvent = "gdExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = "jddhgd";
            intent.putExtra("result", "景点导航更多");
        } else {
            padEvent = "listExit";
            BaseApplication.padEvent = padEvent;
            BaseApplication.padEventData = event;
            intent.putExtra("result", event);
        }

        // The local padEventData is only logged; the host receives BaseApplication.padEventData.
        Log.e("lxx", padEventData);

        // Result code 500 goes back to the launching activity with the chosen "result".
        setResult(500, intent);
        // Disposes the polling subscription before the activity closes.
        stopTimerScenic();
        BaseApplication.mapStatus = "close";


        // The 300 ms delay lets the result and status fields be set before finish().
        finishHandler = new MyHandler();
        finishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                finishHandler.removeCallbacksAndMessages(null);
            }
        }, 300);
    }

//开始定时器
    private void readScenicTxtTime() {
        // Replays the fade of the five slots every 20 s. It shares disposable with readTxtTime, so
        // starting it replaces the stored polling subscription.
        disposable = Observable.interval(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        showScenic();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

//停止定时器
    protected void stopTimerScenic() {
        // Same disposal as stopTimer, on the shared field.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
//设置景点饱和度显示
    private void setJDPopupImage(TextView tv, ImageView iv, int saturated) {

        // Text is the value with "%", for example "30%".
        tv.setText(String.valueOf(saturated) + "%");
        Log.e("onClick", "saturated：" + saturated);
        // Bands run in steps of ten: up to 5, 15 and 25 use one text colour, 35 and 45 another, 55
        // to 75 a third, and 85 and 95 a fourth. 30 falls in the 35 band.
        if (saturated <= 5) {
            iv.setImageResource(R.mipmap.saturated5);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 15) {
            iv.setImageResource(R.mipmap.saturated15);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 25) {
            iv.setImageResource(R.mipmap.saturated25);
            tv.setTextColor(Color.parseColor("#43C466"));
        } else if (saturated <= 35) {
            iv.setImageResource(R.mipmap.saturated35);
            tv.setTextColor(Color.parseColor("#35A1F4"));
        } else if (saturated <= 45) {
            iv.setImageResource(R.mipmap.saturated45);
            tv.setTextColor(Color.parseColor("#35A1F4"));
        } else if (saturated <= 55) {
            iv.setImageResource(R.mipmap.saturated55);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 65) {
            iv.setImageResource(R.mipmap.saturated65);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 75) {
            iv.setImageResource(R.mipmap.saturated75);
            tv.setTextColor(Color.parseColor("#FFB001"));
        } else if (saturated <= 85) {
            iv.setImageResource(R.mipmap.saturated85);
            tv.setTextColor(Color.parseColor("#F4592F"));
        } else if (saturated <= 95) {
            iv.setImageResource(R.mipmap.saturated95);
            tv.setTextColor(Color.parseColor("#F4592F"));
        } else {
            // Above 95 the full icon is shown and the percentage text is cleared.
            iv.setImageResource(R.mipmap.saturated100);
            tv.setText("");
        }
    }
//设置机器人电量显示
    public void setRobotPopupImage(ImageView iv, int saturated) {

        // The colour goes to a TextView from a newly inflated copy of the robot layout.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.itme_robot_click, null);
        TextView tv = (TextView) contentView.findViewById(R.id.Power);

        Log.e("setRobotPopupImage", "22222");

        // Ranges: up to 10, 11–30, 31–50, 51–70, 71–90 and 91–100 each pick their own icon; a
        // value above 100 changes nothing. For 45 the 50 icon is shown.
        if (saturated <= 10) {
            iv.setImageResource(R.mipmap.power10);
            Log.e("lxx", Color.parseColor("#F11902") + "/");
            tv.setTextColor(Color.parseColor("#F11902"));

            Log.e("setRobotPopupImage", "10");
        } else if (saturated <= 30 && saturated > 10) {
            iv.setImageResource(R.mipmap.power30);
            tv.setTextColor(Color.parseColor("#FF7F00"));
            Log.e("setRobotPopupImage", "30");

        } else if (saturated <= 50 && saturated > 30) {
            iv.setImageResource(R.mipmap.power50);
            tv.setTextColor(Color.parseColor("#FFC500"));
            Log.e("setRobotPopupImage", "50");

        } else if (saturated <= 70 && saturated > 50) {
            iv.setImageResource(R.mipmap.power70);
            tv.setTextColor(Color.parseColor("#7BDCF7"));
            Log.e("setRobotPopupImage", "70");
        } else if (saturated <= 90 && saturated > 70) {
            iv.setImageResource(R.mipmap.power90);
            tv.setTextColor(Color.parseColor("#3E92FE"));
            Log.e("setRobotPopupImage", "90");
        } else if (saturated <= 100 && saturated > 90) {
            iv.setImageResource(R.mipmap.power100);
            tv.setTextColor(Color.parseColor("#5ECD38"));
            Log.e("setRobotPopupImage", "100");
        }
    }

    /**
     * 厕所popwindow
     */
    private void showWCPopupWindow_click(final MarkerItem item) {
        // Toilet popup: the whole snippet is the introduction here, with no "=-=" split.
        Log.e("onClick", "showPopupWindow_click" + item);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.itme_wc_click, null);

        popupWindowjd = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });

        // The title may be "name*picture"; with two parts the picture replaces the default toilet
        // icon.
        String[] title = item.getTitle().split("\\*");
        String introduce_wc = item.getSnippet();
        Log.e("lxx", introduce_wc + "//");
        // The literal snippet "null" becomes the no-description message.
        if ("null".equals(introduce_wc)){
            introduce_wc = "暂无介绍";
        }
        ImageView iv = (ImageView) contentView.findViewById(R.id.wcimage);
        TextView introduce = (TextView) contentView.findViewById(R.id.introduce);
        introduce.setText(introduce_wc);


        if (title.length == 2) {
            Glide.with(this).load(title[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv); //网络图片
        } else {
            iv.setImageResource(R.mipmap.bigwc);
        }


//导航按钮
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSLog("btnDh.onClick()");

                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    String s = MapHandler.getMapHandler().setEndPoint(
                            instance, geoPoint, true);
                    // The end label is always "卫生间", whatever the marker title says.
                    Endtxt = "卫生间";
                    endtxt.setText(Endtxt);
                    navRes(s, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());

                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception ex) {
                    TSLog("EX:" + ex);
                }
            }
        });

        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 停车popwindow
     */

    private void showParkPopupWindow_click(final MarkerItem item) {
        // Post-station popup, the item-type 3 handler; it follows the toilet popup's format.
        Log.e("onClick", "showPopupWindow_click" + item);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_p_click, null);

        popupWindowjd = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });
        String[] title = item.getTitle().split("\\*");
        String introduce_wc = item.getSnippet();
        Log.e("lxx", introduce_wc + "//");
        if ("null".equals(introduce_wc)){
            introduce_wc = "暂无介绍";
        }

        ImageView iv = (ImageView) contentView.findViewById(R.id.Pimage);
        TextView introduce = (TextView) contentView.findViewById(R.id.introduce);
        introduce.setText(introduce_wc);


        if (title.length == 2) {
            Glide.with(this).load(title[1]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv); //网络图片
        } else {
            iv.setImageResource(R.mipmap.bigp);
        }

        //导航按钮
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSLog("btnDh.onClick()");

                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);

                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);

                }

                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    ksdh();
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                    String s = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // Every post station is labelled "小游驿站" as its end.
                    Endtxt = "小游驿站";
                    endtxt.setText(Endtxt);
                    navRes(s, Endtxt, item.getPoint().getLongitude(), item.getPoint().getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");

                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);

                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoom);
                    mapView.map().animator().animateTo(2000, tmpPos);
                    TSLog("btnDh.onClick().end");
                } catch (Exception ex) {
                    TSLog("EX:" + ex);
                }
            }
        });


        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 延时显示或隐藏讲解、导航布局
     */
    public void DisplayPage(final int mstatus) {

        // Waits 300 ms so the layouts exist, then refreshes the spot pictures and shows or hides
        // them.
        new MyHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setJDImageURL();
                JDLinearl = (LinearLayout) findViewById(R.id.lineL3);
                DHLinearl = (LinearLayout) findViewById(R.id.lineL4);
                // 1 shows the spot row, 2 shows the navigation row, and 3 hides the rows shown
                // earlier; the flags stay true, so later hides still apply.
                if (mstatus == 1) {
                    JDLinearl.setVisibility(View.VISIBLE);
                    isShowJDLinearl = true;

                } else if (mstatus == 2) {
                    DHLinearl.setVisibility(View.VISIBLE);
                    isShowDHLinearl = true;

                } else if (mstatus == 3) {
                    if (isShowJDLinearl) {
                        JDLinearl.setVisibility(View.GONE);
                    }
                    if (isShowDHLinearl) {
                        DHLinearl.setVisibility(View.GONE);
                    }
                }
            }
        }, 300);

    }
    public void DisplayPage2(int mstatus) {


        // Shows a row immediately without recording a flag, so a later DisplayPage(3) does not
        // hide it.
        JDLinearl = (LinearLayout) findViewById(R.id.lineL3);
        DHLinearl = (LinearLayout) findViewById(R.id.lineL4);

        if (mstatus == 1) {
            JDLinearl.setVisibility(View.VISIBLE);

        } else if (mstatus == 2) {
            DHLinearl.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 画机器人的运动路线
     *
     * @param activity
     */

    public void DrawRobotNavLine(Activity activity) {

        // Blue line whose width is 4 dp, converted to pixels with the display density.
        Style style = Style.builder()
                .fixed(true)
                .generalization(1)
                .strokeColor(Color.BLUE)
                .strokeWidth(4 * activity.getResources().getDisplayMetrics().density)
                .build();

        // Appends the last reported position on each call, so the line grows with every call.
        GeoPoint temp = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        robotNavGeoPoints.add(temp);

        // A line needs two points, so the first call only records its point.
        if (robotNavGeoPoints.size() > 1) {
            lineDrawable = new LineDrawable(robotNavGeoPoints, style);
            // The old line layer is removed and a new one added, so only one robot line is on the
            // map.
            if (mapView.map().layers().contains(robotNavLine)) {
                mapView.map().layers().remove(robotNavLine);
            }
            robotNavLine = new VectorLayer(mapView.map());
            robotNavLine.add(lineDrawable);
            mapView.map().layers().add(robotNavLine);
            mapView.map().updateMap(true);
        }
    }

    /**
     * 结束导航
     */
    public void jsdh(String name) {
        // Stops the move line so GPS ticks stop calling realTimeDistance.
        MapMethod.getMapHandler().isDrawMoveLine = false;

        // endDisLin is found by realTimeDistance; before its first call it is null.
        goneRealTimeDistance();
        openType.equals("route");
        dhzt = false;

        // The name is put between quotes without escaping, so "" gives {"spotName":""}.
        BaseApplication.padEvent = "navEnd";
        BaseApplication.padEventData = "{\"spotName\":\"" + name + "\"}";
    }




//开始导航走这里
    public void ksdh2() {
        // Switches the button to the end-navigation picture, shows the navigation row after 300
        // ms, and sets route mode.
        jsdh_bt.setImageResource(R.mipmap.jsdh2_phone);
        DisplayPage(2);
        switchPic("lxms");
    }

    /**
     * 结束导航
     */

    public void jsdh2(String name) {
        // Sends the same navEnd event as jsdh after restoring the button.
        jsdh_bt.setImageResource(R.mipmap.jsdh_phone);
        // Only the "route" open type resets the layouts through DisplayPage(3) and switches the
        // picture. Other types hide the navigation layout at once.
        if (openType.equals("route")) {
            DisplayPage(3);
            switchPic("jdms");
        } else {
            DHLinearl.setVisibility(View.GONE);
        }

        BaseApplication.padEvent = "navEnd";
        BaseApplication.padEventData = "{\"spotName\":\"" + name + "\"}";

    }

    //两点划线，划路径线

    private void drawSpotNav(double startLat, double startLon, double endLat, double endLon) {
        Log.e("liangdianhuaxian", "testLiangdianhuaxian()start()");
        // Latitude comes first, the order GeoPoint takes.
        final GeoPoint startGeoPoint = new GeoPoint(startLat, startLon);
        final GeoPoint endGeoPoint = new GeoPoint(endLat, endLon);
        Log.e("liangdianhuaxian", startLat + "," + startLon + "|" + endLat + "," + endLon);
        // The handler is kept in a field so the runnable can clear its own queue.
        spotNavHandler = new MyHandler();
        spotNavHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("liangdianhuaxian", "绘制第一个testLiangdianhuaxian()run()");
                // Spot icons are toggled on first, and then the route from start to end is asked
                // for.
                ShowOrHideJDTB_First();
                mapHandler.ScenicSetEndPoint(instance, startGeoPoint, endGeoPoint, true);
                spotNavHandler.removeCallbacksAndMessages(null);
            }
        }, 2000);
    }

    public void drawSpotNav_old(double startLon, double startLat, double endLon, double endLat) {
        // Unlike drawSpotNav, the parameters here are longitude first; the points are still built
        // latitude first.
        GeoPoint startGeoPoint = new GeoPoint(startLat, startLon);
        GeoPoint endGeoPoint = new GeoPoint(endLat, endLon);
        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();
        // The route request is sent twice, once with instance and once with this.
        mapHandler.ScenicSetEndPoint(instance, startGeoPoint, endGeoPoint, true);
        mapHandler.ScenicSetEndPoint(this, startGeoPoint, endGeoPoint, true);
    }

    public void MultipointLine(RouteData info) {
        String routeGps = info.routeGps;
        ArrayList<GHPoint> list = new ArrayList<>();
        // routeGps holds "lon,lat" pairs joined by "!"; "116.4,40.0!116.5,40.1" gives two points
        // with latitude first.
        String[] gpsArr = routeGps.split("!");
        for (int i = 0; i < gpsArr.length; i++) {
            String gps = gpsArr[i];
            String[] str = gps.split(",");
            double lon = Double.parseDouble(str[0]);
            double lat = Double.parseDouble(str[1]);
            list.add(new GHPoint(lat, lon));
        }
        // MapHandler computes and draws the path through the points in order.
        MapHandler.getMapHandler().calcMultipointPath(list, this, true);

    }

    public void getFivePointData(String fivePointData) {
        // Replaces the list with any length; C1 to C5 need five entries.
        fivePointDatas = gson.fromJson(fivePointData, new TypeToken<List<FivePointData>>(){}.getType());
    }

    private void showPopupWindow(FivePointData bean, int position) {
        //更新弹窗中的数据
        try {
            // The popup content comes from currentSpotList at the same position; bean is not read.
            JSONObject jd_obj = new JSONObject(currentSpotList.get(position).toString());
            jingdianName = jd_obj.get("broadcastName").toString();
            jingdianInfo = jd_obj.get("broadcastContent").toString();
            jingdianBHD = jd_obj.get("broadcastSaturation").toString();
            // broadcastGps is "lon,lat", so the point below is built latitude first.
            jingdianGps = jd_obj.get("broadcastGps").toString();
            double Jins = Double.parseDouble(jingdianGps.split(",")[0].toString());
            double Wes = Double.parseDouble(jingdianGps.split(",")[1].toString());
            Log.e("lxx", Wes + "//" + Jins);
            jingdianGP = new GeoPoint(Wes, Jins);
        } catch (Exception e) {
            // Any missing field resets all details to the placeholders, and the "待开放" name then
            // shows a toast instead of the popup.
            Log.e("lxx", e.getMessage());
            jingdianName = "待开放";
            jingdianInfo = "景点介绍";
            jingdianBHD = "0";
            jingdianGP = new GeoPoint(40.07010, 116.45484);
            jingdianGps = "";
        }
        Log.e("jingdian", jingdianName);
        Log.e("jingdian", jingdianInfo);
        Log.e("jingdian", jingdianGps);

        // 获取自定义布局文件的视图
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_jd_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowjd = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowjd.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 不拦截touch事件
                return false;
            }
        });

        // The literal "null" text from JSON becomes the no-description message.
        if (jingdianInfo.equals("null")) {
            jingdianInfo = "暂无介绍";
        }

        //2，头像  显示饱和度
        int hddd = 0;
        // A non-integer saturation such as "35.5" parses as nothing and shows 0%.
        try {
            hddd = Integer.parseInt(jingdianBHD);
        } catch (Exception e) {
            hddd = 0;
        }
        TextView saturatedTXT = popupWindowView1.findViewById(R.id.saturatedTXT);//饱和度
        TextView tvJdmc = popupWindowView1.findViewById(R.id.tvJdmc);//景点名称
        ImageView image = popupWindowView1.findViewById(R.id.image);// 头像
        TextView introduce = popupWindowView1.findViewById(R.id.introduce);//景点介绍
        tvJdmc.setText(jingdianName);
        introduce.setText(jingdianInfo);
        setJDPopupImage(saturatedTXT, image, hddd); //设置图片


        // Navigation uses jingdianGP, the coordinates stored for this popup.
        popupWindowView1.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            // 导航
            @Override
            public void onClick(View v) {
                MainActivity.TSLog("btnDh.onClick()");
                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);

                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);

                }
                try {
                    popupWindowjd.dismiss();

                    // geoPoint 终点
                    GeoPoint geoPoint = new GeoPoint(jingdianGP.getLatitude(), jingdianGP.getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);

                    //开始导航
                    ksdh();
                    // Both handlers receive the end point, and only MapHandler's answer is
                    // reported through navRes.
                    MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);

                    Endtxt = jingdianName;
                    endtxt.setText(Endtxt);

                    String canlocstr1 = MapHandler.getMapHandler().setEndPoint(instance, geoPoint, true);
                    // 处理导航结果
                    navRes(canlocstr1, Endtxt, jingdianGP.getLongitude(), jingdianGP.getLatitude());
                    Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");

                    // 地图更新
                    zoom = zoom2;
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.getZoom();
                    tmpPos.setZoom(zoom);
                    tmpPos.getZoom();// 获取地图动画
                    mapView.map().animator().animateTo(2000, tmpPos);

                    MainActivity.TSLog("btnDh.onClick().end");
                    DHLinearl.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    MainActivity.TSLog("EX:" + ex);
                }
            }
        });
        // An unopened spot shows the toast; the popup built above is then never shown.
        if (jingdianName.equals("待开放")) {
            toastTxt("该景点尚未开放，敬请期待");
        } else {
            popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void mapScaleToMax(){
        // zoomLevel comes from the launch data, or 20 after a "spotNav" start.
        MapPosition tmpPos = new MapPosition();
        tmpPos.setPosition(new GeoPoint(lat, lon));
        tmpPos.setZoom(zoomLevel);
        mapView.map().animator().animateTo(300, tmpPos);
        Log.e("mapScaleToMax:", zoomLevel + "");
    }

    public void endNavigation(){
        // Same clearing as the end-navigation button, without the host event.
        MapMethod.getMapHandler().clearAll(instance);
        MapMethod.getMapHandler().stLayer.removeAllItems();
        Log.e("jieshudaohangff","dsadasdadada");
    }

    public void hideFiveIcon(){
        // Hides the five-spot bar.
        layoutjdlb = (RelativeLayout) findViewById(R.id.jdlb);
        layoutjdlb.setVisibility(View.GONE);
    }


    // 区域检测相关
    private void TestBoundary() {
        // Reads the fence state, starts the 5000 ms fence check unless data is missing, then logs
        // the boundary name.
        Log.e("MapBoundaryMethod", "TestBoundary()");
        String nowLocationState = MBMethod.getLocationState();
        Log.e("MapBoundaryMethod", "nowLocationState:" + nowLocationState);
        if (!nowLocationState.equals(LocationState.MissingData)) {
            MBMethod.startFenceCheckTask(5000);
        }
        Log.e("MapBoundaryMethod", "当前位置:" + lat + "," + lon);
        String BoundaryName = MBMethod.getBoundaryName();
        Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
        // After 18 s the shared position is set to a fixed coordinate and the boundary name is
        // logged again 5 s later.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lat = 39.83204793;
                lon = 116.27376352;
                Log.e("MapBoundaryMethod", "当前位置:" + lat + "," + lon);
                String BoundaryName = MBMethod.getBoundaryName();
                Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String BoundaryName = MBMethod.getBoundaryName();
                        Log.e("MapBoundaryMethod", "BoundaryName:" + BoundaryName);
                    }
                }, 5000);
            }
        }, 18000);
    }

    /**
     * Album popup: shows the image at path, lets the user pick "publish to map", and writes the
     * chosen action into BaseApplication.cameraData.
     */
    private void showPopupWindowIsXC( String path ) {
        // 获取自定义布局文件的视图
        JSONObject camera_data = new JSONObject(); //相机信息
        // camera_data collects all the choices; the buttons below add to it and then copy it to
        // cameraData.
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_xiangce_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowXiangCe = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowXiangCe.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowXiangCe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final ImageView duigou = popupWindowView1.findViewById(R.id.duigou);
        EditText shuru = popupWindowView1.findViewById(R.id.shuru);
        // Read when the popup is created, so the logs below show the text that was there then;
        // publishing reads the field again.
        String sr_text = shuru.getText().toString();
        ImageView camera_image = popupWindowView1.findViewById(R.id.camera_image);
        try {
            Log.e("camera-photo", "打开旅行相册弹窗，传入的路径为:" + path + "/");
            // A file that cannot be opened throws, and the newest picture in the picture folder is
            // used instead.
            camera_image.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(path)));
            // Set only after the image decodes, so a failed path does not replace imgString.
            this.imgString = path;
        } catch (Exception e) {
            Log.e("camera-photo", "打开旅行相册弹窗，加载图片异常:" + e);
            //加载最近修改的图片
            List<File> list = MainActivity.listFileSortByModifyTime("/storage/emulated/0/Pictures/");
            // With no file, imgString keeps its value and the popup opens without a picture.
            if (!list.isEmpty()) {
                Log.e("camera-photo", "[" + list.size() + "]" + list.get(list.size() - 1).getAbsolutePath());
                imgString = list.get(list.size() - 1).getAbsolutePath();
            }

            // If there is no second file, snapshotPath keeps its previous value.
            try{
                // The list is in ascending modification order, so the second-last file is the
                // second newest.
                Log.e("camera-photo2", "[" + list.size() + "]" + list.get(list.size() - 2).getAbsolutePath());
                snapshotPath = list.get(list.size() - 2).getAbsolutePath() ;
                Log.e("camera-photo3", snapshotPath);
            }catch (Exception ee){
                Log.e("snapshot",ee.getMessage()+"/"); }
            try {
                camera_image.setImageBitmap(BitmapFactory.decodeStream(new FileInputStream(imgString)));
            } catch (Exception es) {
                Log.e("camera-photo-error11", es.getMessage());
            }
        }
        // The state field lives in the activity, so the checkbox state carries over to the next
        // album popup; publishToMap is in the data only after a tap.
        popupWindowView1.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!state) {
                        state = true;
                        camera_data.put("publishToMap", true); //是否发布到地图上
                        duigou.setImageResource(R.mipmap.duigou2);
                    } else {
                        camera_data.put("publishToMap", false); //是否发布到地图上
                        duigou.setImageResource(R.mipmap.duigou1);
                        state = false;
                    }
                } catch (Exception e) {
                }
            }
        });
        // Publishing to the plaza sends a one-picture list and an empty snapshotPath, and leaves
        // the map open.
        popupWindowView1.findViewById(R.id.Fa_Plaza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    List<String> imagePathList = new ArrayList<>(); //单图上传
                    imagePathList.add(imgString);
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("imagePathList", new JSONArray(imagePathList)); //图片
                    camera_data.put("snapshotPath", ""); //图片路径
                    Log.e("camera-photo4",imagePathList.get(0).toString());
                    Log.e("camera-photo5",snapshotPath);

                    // The current text of the input box is sent.
                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "plaza"); //发布类型改为广场
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到广场");
                    Log.e("文本", "sr_text广场:" + sr_text);
                } catch (Exception e) {

                }
            }
        });

        // Publishing to travels or strategy also finishes the activity, so the host takes over.
        popupWindowView1.findViewById(R.id.travels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "travels"); //发布类型改为游记
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到游记");
                    Log.e("文本", "sr_text游记:" + sr_text);
                    finish();
                } catch (Exception e) {

                }

            }
        });

        popupWindowView1.findViewById(R.id.Introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                try {
                    camera_data.put("imagePath", imgString); //图片
                    camera_data.put("publishText", shuru.getText().toString()); //发布文本
                    camera_data.put("publishType", "strategy"); //发布类型 改为攻略
                    BaseApplication.cameraData = camera_data.toString(); //保存相机信息
                    toastUtils("已发布到攻略");
                    Log.e("文本", "sr_text攻略:" + sr_text);
                    finish();
                } catch (Exception e) {

                }
            }
        });

        // Closing the popup sends nothing.
        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
            }
        });

        popupWindowXiangCe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showPopupWindowIsXC_old() {
        // 获取自定义布局文件的视图
        final View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_xiangce_click, null);
        boolean focusable = true;// 是否获取焦点
        // 创建PopupWindow实例
        popupWindowXiangCe = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowXiangCe.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowXiangCe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final ImageView duigou = popupWindowView1.findViewById(R.id.duigou);
        EditText shuru = popupWindowView1.findViewById(R.id.shuru);
        String sr_text = shuru.getText().toString();
        Log.e("文本", "sr_text:" + sr_text);
        popupWindowView1.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!state) {
                    state = true;
                    duigou.setImageResource(R.mipmap.duigou2);
                } else {
                    duigou.setImageResource(R.mipmap.duigou1);
                    state = false;
                }
            }
        });
        popupWindowView1.findViewById(R.id.Fa_Plaza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到广场");
                Log.e("文本", "sr_text广场:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.travels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到游记");
                Log.e("文本", "sr_text游记:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.Introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
                toastUtils("已发布到攻略");
                Log.e("文本", "sr_text攻略:" + sr_text);
            }
        });

        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowXiangCe.dismiss();
            }
        });

        popupWindowXiangCe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    public void shibie_camera() {
        // imageURL keeps the picture that was current before this scan.
        imageURL = imgString;
        Log.e("LSLog", "扫一扫");
        // The scan preview opens without waiting for the permission answer.
        requestPermission();
        SaoYiSao();
    }

    private void showPopupWindowIsScanning(String shibie_text) {
        // Picks the recognised entry with the highest score and shows its name, category,
        // description, scientific name and picture, replacing missing fields with placeholders.
        ShiBieDataList shibie_bean = gson.fromJson(shibie_text, ShiBieDataList.class);
        // Picks the entry with the highest score. On a tie the earliest entry is kept. An empty
        // data list is reported as an empty result is.
        int Max_num = 0;
        if (shibie_bean.data.size() > 0) {
            for (int cc = 0; cc < shibie_bean.data.size(); cc++) {
                if (shibie_bean.data.get(cc).score > shibie_bean.data.get(Max_num).score) {
                    Max_num = cc;
                }
            }
        } else {
            toastUtils("未识别到有效的目标");
            return;
        }
        // 置信度最高的
        String name = shibie_bean.data.get(Max_num).keyword; // 名称
        // Null or empty fields become fixed placeholder texts.
        if (name == null || name.equals("")) {
            name = "暂无名称";
        }
        String catgory = shibie_bean.data.get(Max_num).root;//类别
        if (catgory == null || catgory.equals("")) {
            catgory="暂无类别";
        }
        String des= shibie_bean.data.get(Max_num).description;//详细介绍
        if(des == null || des.equals("")){
            des = "暂无详细介绍";
        }
        String benming = "";
        // A scientific name is taken from the description only when it contains "学名".
        if(des.equals("暂无详细介绍") || !des.contains("学名")){
            benming = "暂无学名";
        }else {
            // The text after the first "学名" is used. "牡丹，学名：Paeonia X. 是…" gives "：Paeonia X. 是…";
            // a description ending right at "学名" has no part after it and throws.
            String str_name = des.split("学名")[1];
            // A leading half- or full-width colon is removed, so "：Paeonia X. 是…" becomes "Paeonia
            // X. 是…".
            char first_char = str_name.charAt(0);
            if(first_char == ':'||first_char == '：'){
                str_name = str_name.substring(1);
            }
            // Cut at the first ".", "。" or ")", so the example gives "Paeonia X".
            str_name = str_name.split("\\.")[0];
            str_name = str_name.split("。")[0];
            str_name = str_name.split("\\)")[0];
            benming = str_name;
        }
        String image_url = shibie_bean.data.get(Max_num).imageUrl;//图片url
        // Without a picture address a fixed default image is loaded.
        if(image_url==null || image_url.equals("") ){
            image_url = "https://assets.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        }

        View popupWindowView1 = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        boolean focusable = true;
        // 创建PopupWindow实例
        popupWindowScanning = new PopupWindow(popupWindowView1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, focusable);
        // 设置PopupWindow外部区域是否可触摸
        popupWindowScanning.setTouchable(true); // 设置PopupWindow可触摸
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView flower_name = popupWindowView1.findViewById(R.id.flower_name);
        ImageView shibieimage = popupWindowView1.findViewById(R.id.shibieimage);
        TextView flower_leibie =popupWindowView1.findViewById(R.id.flower_leibie);
        TextView scientific_name =popupWindowView1.findViewById(R.id.scientific_name);
        TextView flower_introduce =popupWindowView1.findViewById( R.id.flower_introduce);

        flower_name.setText(name);
        flower_leibie .setText(catgory);
        scientific_name .setText(benming);//学名命名
        flower_introduce.setText(des);

        Log.e("LSLog", "showPopupWindowIsScanning()");
        // The picture is fetched again each time, with both caches off.
        Glide.with(MainActivity.this).load(image_url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE ).into(shibieimage);
        popupWindowView1.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
                shibie_camera();

            }
        });
        popupWindowView1.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });

        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The identifying popup, when one was opened, is closed only after the result popup is
        // on screen.
        if (popupWindowIdentifying != null) popupWindowIdentifying.dismiss();
    }

    //识物
    private void showPopupWindowIsScanningOld(String shibiestr) {


        // Older parser for recognition results, kept alongside the newer one.
        Log.e("shibie", "1");
        ShiBieDataList data = gson.fromJson(shibiestr, ShiBieDataList.class);
        Log.e("shibie", "2");
        int index = 0;
        int size = data.data.size();
        Log.e("shibie", "size:" + size);
        if (size > 0) {
            for (int i = 0; i < data.data.size(); i++) {
                if (data.data.get(i).score > data.data.get(index).score) {
                    index = i;
                }
            }
            Log.e("shibie", "max:" + data.data.get(index).score);
        } else {
            toastUtils("未识别到有效的目标");
            return;
        }
        Log.e("shibie", "max1:" + data.data.get(index).score);
        //要的字段：description   keyword  imageUrl  keyword
        //description就要截下花名和花的分类，本地默认的解析要处理一下
        String description = data.data.get(index).description;
        String keyword = data.data.get(index).keyword;
        String imageUrl = data.data.get(index).imageUrl;
        // Cuts from the full-width "：" up to the first ")". Because of the +0, the "：" itself is
        // kept. Without a ")" the cut runs to the end; without the "：" substring throws.
        String scientific_name = description.substring(description.indexOf("：") + 0).split("\\)")[0];
        // Takes the first sentence, then the text after its first ")". For "牡丹(学名：X)是花。" this
        // gives "是花"; a first sentence without ")" gives "".
        String[] leibie = description.split("。")[0].split("\\)");
        String flower_leibie = leibie.length > 1 ? leibie[1] : "";
        // When the category starts with "是", the text after the first "是" is shown instead.
        String flower_leibie2 = flower_leibie;
        int indexshi = flower_leibie.indexOf("是");
        if (indexshi == 0) {
            flower_leibie2 = flower_leibie.split("是")[1];
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        popupWindowScanning = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowScanning.setTouchable(true);
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView flower_name = view.findViewById(R.id.flower_name);
        ImageView shibieimage = view.findViewById(R.id.shibieimage);
        TextView flower_leibie_tv = view.findViewById(R.id.flower_leibie);
        TextView scientific_name_tv = view.findViewById(R.id.scientific_name);
        TextView flower_introduce = view.findViewById(R.id.flower_introduce);
        flower_name.setText(keyword);
        flower_leibie_tv.setText(flower_leibie2);
        scientific_name_tv.setText(scientific_name);
        flower_introduce.setText(description);

        Glide.with(this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(shibieimage);

        view.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
                shibie_camera();
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Closes the "identifying" popup, when one was opened, only after the result popup is on
        // screen.
        if (popupWindowIdentifying != null) popupWindowIdentifying.dismiss();

    }

    private void showPopupWindowIsScanning_old() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        popupWindowScanning = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowScanning.setTouchable(true);
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView flower_name = view.findViewById(R.id.flower_name);
        TextView flower_leibie = view.findViewById(R.id.flower_leibie);
        TextView scientific_name = view.findViewById(R.id.scientific_name);
        TextView flower_introduce = view.findViewById(R.id.flower_introduce);
        // Shows the fixed flower texts from the fields.
        flower_name.setText(Flower_name);
        flower_leibie.setText(Flower_leibie);
        scientific_name.setText(Ccientific_name);
        flower_introduce.setText(Flower_introduce);

        view.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    //百科
    private void showPopupWindowIsBaiKe(String baikes, int index) {
        // Parses the whole list again and opens the entry at index, which must be in range.
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);
        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A missing picture uses a fixed default, and a relative one is appended to a fixed server
        // prefix.
        if (data.data.get(index).landmarkPicUrl == null) {
            baikeviewURL = "https://media-server.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        } else {
            baikeviewURL = "https://media-server.example/" + data.data.get(index).landmarkPicUrl;//是背景图
        }
        // The fields are overwritten, so the older baike popups show the last values set here.
        if (data.data.get(index).landmarkHistory == null) {
            History = "暂无历史介绍";
        } else {
            History = data.data.get(index).landmarkHistory;
        }
        if (data.data.get(index).carrying == null) {
            Capacity = "未知";
        } else {
            // The carrying number gets "人" appended: 500 becomes "500人".
            Capacity = data.data.get(index).carrying + "人";
        }
        if (data.data.get(index).basicIntroduction == null) {
            Baike_introduce = "暂无介绍";
        } else {
            Baike_introduce = data.data.get(index).basicIntroduction;
        }
        // The name is shown even when it is null.
        String Baike_name = data.data.get(index).landmarkName;


        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        history.setText(History);
        capacity.setText(Capacity);
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    //百科
    private void showPopupWindowIsBaiKeOld222(String baikes, int index) {
        // Old layout: the history box shows broadcastContent and capacity is a fixed "100".
        baikeIndex = index;
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);
        //要的字段：landmarkPicUrl  broadcastContent    landmarkName
        //landmarkPicUrl无内容、不存在就默认
        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The URL is built before the null test, so the log shows a "null" suffix when the picture
        // is missing.
        String baikeviewURL = "https://media-server.example/";

        String landmarkPicUrl = baikeviewURL + data.data.get(index).landmarkPicUrl;

        Log.e("baike-url", landmarkPicUrl);

        if (data.data.get(index).landmarkPicUrl == null) {
            baikeviewURL = "https://media-server.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        } else {
            baikeviewURL = landmarkPicUrl;//是背景图
        }
        String broadcastContent = data.data.get(index).broadcastContent;
        String Baike_name = data.data.get(index).landmarkName;


        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        history.setText(broadcastContent);
        capacity.setText("100");
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    //百科
    private void showPopupWindowIsBaiKeOld(String baikeviewURLs, int index) {
        // Parses the built-in data only for logging; the popup shows the stored fields.
        String data = JsonData.DefaultBaikeData;
        BaiKeDataList datas = gson.fromJson(data, BaiKeDataList.class);

        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        Log.e("baike0", index + "///" + data);
        try {
            Log.e("baike1", "开始" + datas.data);
            Log.e("baike2", "https://media-server.example/" + datas.data.get(index).landmarkPicUrl);
            String broadcastContent = datas.data.get(index).broadcastContent;
            Log.e("baike3", Baike_introduce);
            String Baike_name = datas.data.get(index).landmarkName;
            Log.e("baike4", Baike_name);
        } catch (Exception e) {
            Log.e("baike5", e.getMessage());
        }

        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        history.setText(History);
        capacity.setText(Capacity);
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * 百科列表new
     */
    public void setBaiKedata(final String baikes) {
        // Builds a new adapter from the given JSON; baikegrid must already be set by
        // showPopupWindowIsBaiKeList.
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);

        GradMyAdapter adapter = new GradMyAdapter(MainActivity.this, data.data);
        baikegrid.setAdapter(adapter);
        // A tap closes the list, opens that entry, and tells the host which index was chosen, for
        // example {"baikeIndex":2}.
        baikegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowBaiKeList.dismiss();
                showPopupWindowIsBaiKe(baikes, position);
                BaseApplication.padEvent = "baikeSel";
                BaseApplication.padEventData = "{\"baikeIndex\":" + position + "}";
            }
        });
    }


    /**
     * 百科列表new
     */
    private void showPopupWindowIsBaiKeList(String baikes) {
        // The grid is found before setBaiKedata, which needs it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_scenicitem_click, null);
        popupWindowBaiKeList = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKeList.setTouchable(true);
        popupWindowBaiKeList.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        baikegrid = view.findViewById(R.id.grid);
        setBaiKedata(baikes);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKeList.dismiss();
            }
        });
        popupWindowBaiKeList.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 百科列表old
     */
    private void showPopupWindowIsBaiKeListOld(String baikes) {
        // Older list variant that sets the grid's click listener a second time after setBaiKedata.
        Log.e("baike-2", baikes);
        View view = LayoutInflater.from(this).inflate(R.layout.item_scenicitem_click, null);
        popupWindowBaiKeList = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKeList.setTouchable(true);
        popupWindowBaiKeList.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        baikegrid = view.findViewById(R.id.grid);
        setBaiKedata(baikes);
        baikegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowBaiKeList.dismiss();
                showPopupWindowIsBaiKe(baikes, position);
                BaseApplication.padEvent = "baikeSel";
                BaseApplication.padEventData = "{\"baikeIndex\":" + position + "}";
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKeList.dismiss();
            }
        });
        popupWindowBaiKeList.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 隐藏全部图标
     */
    public void hideAll() {
        // Hides every map button; route mode and the menu are hidden only when their own state
        // flag says they were open.
        yltb.setVisibility(View.GONE);
        btdyms.setVisibility(View.GONE);
        location.setVisibility(View.GONE);

        jsdh_bt.setVisibility(View.GONE);

        btfhjq.setVisibility(View.GONE);
        btzb.setVisibility(View.GONE);
        jdtb_z.setVisibility(View.GONE);
        jdtb.setVisibility(View.GONE);

        sdtb.setVisibility(View.GONE);
        zjtb.setVisibility(View.GONE);
        wsjtb.setVisibility(View.GONE);
        tcdtb.setVisibility(View.GONE);
        xytb.setVisibility(View.GONE);

        cktb.setVisibility(View.GONE);
        me.setVisibility(View.GONE);//我按钮
        zong_switch.setVisibility(View.GONE);
        new_robot.setVisibility(View.GONE);//大脑到哪了  新机器人
        // Only one of route mode and the menu is hidden, route mode taking priority.
        if (Route_mode.getVisibility() == View.VISIBLE && RouteodeState == true) {
            Route_mode.setVisibility(View.GONE);
        } else if (menu.getVisibility() == View.VISIBLE && menuState == true) {
            menu.setVisibility(View.GONE);
        }
        sptb.setVisibility(View.GONE);
        btHS.setVisibility(View.GONE);
        stop_bobao.setVisibility(View.GONE);
        // DisplayStatus records that the buttons are hidden.
        DisplayStatus = false;
    }


    /**
     * 展示全部图标
     */
    public void showAll() {
        // Reverses hideAll; the menu or route mode returns only when its state flag is true.
        yltb.setVisibility(View.VISIBLE);
        btdyms.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);

        jsdh_bt.setVisibility(View.VISIBLE);


        btfhjq.setVisibility(View.VISIBLE);
        btzb.setVisibility(View.VISIBLE);
        jdtb_z.setVisibility(View.VISIBLE);
        jdtb.setVisibility(View.VISIBLE);

        sdtb.setVisibility(View.VISIBLE);
        zjtb.setVisibility(View.VISIBLE);
        wsjtb.setVisibility(View.VISIBLE);
        tcdtb.setVisibility(View.VISIBLE);
        xytb.setVisibility(View.VISIBLE);

        cktb.setVisibility(View.VISIBLE);
        me.setVisibility(View.VISIBLE);//我按钮
        zong_switch.setVisibility(View.VISIBLE);//切换按钮
        new_robot.setVisibility(View.VISIBLE);//大脑到哪了  新机器人


        if (Route_mode.getVisibility() == View.GONE && RouteodeState == true) {
            Route_mode.setVisibility(View.VISIBLE);
        } else if (menu.getVisibility() == View.GONE && menuState == true) {
            menu.setVisibility(View.VISIBLE);
        }
        sptb.setVisibility(View.VISIBLE);
        btHS.setVisibility(View.VISIBLE);
        stop_bobao.setVisibility(View.VISIBLE);
        DisplayStatus = true;
    }

    // 周边点击
    private void showPopupWindowIsZhouBian() {

        // Nearby-services popup: each category leaves the map through OnclickGD with its own code.
        View view = LayoutInflater.from(this).inflate(R.layout.item_zhoubian_click, null);
        popupWindowZhouBian = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowZhouBian.setTouchable(true);
        popupWindowZhouBian.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        view.findViewById(R.id.xiuxianyule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                // These codes are not in OnclickGD's list, so they go out as listExit with the
                // code as data.
                OnclickGD("xiuxianyule");
            }
        });
        view.findViewById(R.id.meishi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("tesemeishi");
            }
        });
        view.findViewById(R.id.minsu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("teseminsu");
            }
        });
        view.findViewById(R.id.haowu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("daodihaowu");
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
            }
        });
        popupWindowZhouBian.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * 申请授权拍照权限
     */
    private void requestPermission() {
        // Both storage write and camera are needed; a missing one asks for both under request code
        // 1.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.e("camera-photo", "判断拍照权限，有权限");
        } else {
            Log.e("camera-photo", "判断拍照权限，没有权限，申请权限");
            //没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Treats a null or empty grant array, or any permission refused, as a denial.
        boolean granted = grantResults != null && grantResults.length != 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        // A refused grant asks again only while storage is still refused; if only the camera was
        // refused, nothing more is asked.
        if (!granted) {
            Log.e("camera-photo", "\u6743\u9650\u88ab\u7981\u6b622\uff0c\u65e0\u6cd5\u6253\u5f00\u76f8\u673a");
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("camera-photo", "\u5224\u65ad\u62cd\u7167\u6743\u96502\uff0c\u6ca1\u6709\u6743\u9650\uff0c\u7533\u8bf7\u6743\u9650");
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            } else {
                Log.e("camera-photo", "\u5224\u65ad\u62cd\u7167\u6743\u96502\uff0c\u6709\u6743\u9650");
            }
        } else {
            Log.e("camera-photo", "\u540c\u610f\u62cd\u7167\u6743\u9650requestCode:" + requestCode);
            // Request code 1 is the one requestPermission uses, so a grant opens the camera.
            if (requestCode == 1) {
                Log.e("main", "9");
                openCamera();
            }
        }
    }

    //根据系统版本选择
    private void openCamera() {
        // This path is replaced a few lines down and is only logged when it fails.
        try {
            mFilePath = Environment.getExternalStorageDirectory().getPath();

        } catch (Exception err) {
            Log.e("camera-photo", err.getMessage() + "/////");
        }
        //相机提供的文件夹删除之后也无法访问，所以指定文件夹
        Calendar c = Calendar.getInstance();
        // The file name is the current time to the millisecond, so two photos in a row get
        // different names.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String data = sdf.format(c.getTime());
        mFilePath = "/storage/emulated/0/Pictures/" + data + ".png";
        // From Android 7 a file Uri cannot be handed to another app, so the photo goes through a
        // MediaStore insert instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("camera-photo", "3");
            //7.0以上使用taking photo
            takePhotoBiggerThan7(new File(mFilePath).getAbsolutePath());

        } else {
            Log.e("camera-photo", "4");
            //7.0以下直接指定输出文件
            Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Older versions write straight to the file through a file Uri.
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
            startActivityForResult(intentPicture, REQUEST_CODE_FROM_CAMERA);
            Log.e("camera-photo", "5");
        }
    }

    //7.0以上taking photo
    private void takePhotoBiggerThan7(String path) {
        try {
            // The MediaStore row is given the intended file path through the DATA column.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, path);
            try {
                // If insert returns null, the camera starts without an output target.
                Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
                if (uri != null) {
                    //挂载到 intent
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    //"拍摄"质量，0表示低质量，1表示高质量
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    Log.e("camera-photo-path", "12-\u5df2\u7ecf\u6253\u5f00\u6444\u50cf\u5934");

                }

                // The result comes back to onActivityResult under REQUEST_CODE_FROM_CAMERA.
                startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
            } catch (Exception err) {
                // If the insert fails, the camera still opens without an output.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件

                startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
                Log.e("camera-photo", "14-\u53d1\u751f\u9519\u8bef\uff0c\u6253\u5f00\u6444\u50cf\u5934");
            }

        } catch (Exception err) {
            err.printStackTrace();
            Log.e("camera-photo", "13" + err.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer is handled; cancelled captures do nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FROM_CAMERA:
                Log.e("camera-photo", "\u76f8\u673a\u62cd\u5b8c\u7167\u8fd4\u56de\uff0c" + mFilePath);
                if (resultCode == RESULT_OK) {


                    try {

                        Log.e("camera-photo", "00--RESULT_OK");
                        try {
                            // Decodes the photo at mFilePath and scales it to half; the scaled
                            // copy is not kept.
                            FileInputStream fis = new FileInputStream(mFilePath);
                            Log.e("camera-photo", "01");
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            Log.e("camera-photo", "02");
                            scaleBitmap(bitmap, 0.5f);
                        } catch (Exception err) {
                            Log.e("camera-photo-error-02", err.getMessage());
                        }
                        try {
                            // The photo was taken into mFilePath (openCamera).
                            imgString = mFilePath;

                            //弹窗是否需要提交巡检（拍照之后）
                            Log.e("camera", cameraType);
                            // Only "publish" opens the album popup; "scan" photos are handled by
                            // the scan preview instead.
                            if (cameraType.equals("publish")) {
                                Log.e("camera", "publish");
                                showPopupWindowIsXC(imgString);
                            } else if (cameraType.equals("scan")) {
                                //扫一扫的照片在此不处理
                            }
                        } catch (Exception err) {
                            Log.e("camera-photo", "05" + err.getMessage());
                        }


                    } catch (Exception err) {
                        Log.e("camera-photo", "\u62cd\u7167\u7ed3\u675f1\u5931\u8d25-requestCode:" + requestCode + "---\u56fe\u7247\u5730\u5740imgString:" + imgString + "," + "\u539f\u56fe\u8def\u5f84:" + mFilePath);

                        //是否提交巡检
                        showPopupWindowIsXC(imgString);
                    }
                }
                break;

            case REQUEST_CODE_FROM_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        //获取图片信息
                        Uri uri = data.getData();
                        //获取bitmap
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // Half-size copy saved to MediaStore so a file path can be read back from
                        // it.
                        Bitmap new_bitmap = scaleBitmap(bitmap, 0.5f);
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), new_bitmap, "IMG" + Calendar.getInstance().getTime(), null);
                        uri = Uri.parse(path);
                        // UriToFile turns the inserted entry into a file path.
                        imgString = UriToFile(uri);
                        //弹窗是否需要提交巡检（拍照之后）
                        Log.e("camera-photo", "\u62cd\u7167\u7ed3\u675f2requestCode:" + requestCode + "---\u56fe\u7247\u5730\u5740imgString:" + imgString + "," + "\u539f\u56fe\u8def\u5f84:" + mFilePath);
                        // The popup decodes the picture before the inserted entry is deleted on
                        // the next line.
                        showPopupWindowIsXC(imgString);
                        getContentResolver().delete(uri, null, null);//删除图片
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }

    //按修改时间升序排列文件夹下的所有文件
    public static List<File> listFileSortByModifyTime(String direcoryPath) {
        // Collects files from subfolders as well.
        List<File> files = getFiles(direcoryPath, new ArrayList<File>());
        if (files != null && files.size() > 0) {
            // Sorts oldest first: times 3, 1, 2 give the order 1, 2, 3, so the newest file is
            // last.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() < o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() == o2.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return files;
    }

    //获取该文件夹下，所有文件的列表
    public static List<File> getFiles(String direcoryPath, List<File> files) {
        // A path that is not a folder returns the list unchanged.
        File direcory = new File(direcoryPath);
        // 判断传入的对象是否为一个文件夹对象
        if (direcory.isDirectory()) {
            File[] arrayFiles = direcory.listFiles();

            for (File f : arrayFiles) {
                // Subfolders are walked recursively into the same list.
                if (f.isDirectory()) {
                    getFiles(f.getAbsolutePath(), files);
                } else {
                    files.add(f);
                }
            }
        }

        return files;
    }

    //按比例缩放图片
    public Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // A null bitmap, such as after a failed decode, returns null.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Scales both sides: 4000×3000 at 0.5 gives 2000×1500.
        matrix.preScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
    }

    public String UriToFile(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the DATA column of the first row; the Uri must return a row, or moveToFirst fails
        // and getString throws.
        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
        actualimagecursor.moveToFirst();
        Log.i(TAG, "UriToFile: 22" + actualimagecursor);
        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
        String img_path = actualimagecursor.getString(actual_image_column_index);
        actualimagecursor.close();
        return img_path;
    }

    public void setMKFtext() {
        // Needs the voice popup created by showPopupWindowIsVoice.
        TextView mkftext = (TextView) popupWindowVoice.getContentView().findViewById(R.id.mkftext2);
        mkftext.setText(MKFresult);
    }

    public void closeMKF() {
        MKFresult = "";
        setMKFtext();
        // Dismisses the voice popup; closeMKF runs from closeVoice.
        popupWindowVoice.dismiss();
    }

    public void showPopupWindowIsVoice() {
        // Full-screen voice popup with the animated wave picture and the recognised text.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_mkf_click, null);
        popupWindowVoice = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowVoice.setTouchable(true);
        popupWindowVoice.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        img_gif = (ImageView) contentView.findViewById(R.id.bowen);
        TextView mkftext = (TextView) contentView.findViewById(R.id.mkftext);
        TextView mkftext2 = (TextView) contentView.findViewById(R.id.mkftext2);
        Glide.with(this).load(R.drawable.yinbo).apply(options).into(img_gif);
        mkftext2.setText("");
        // Called on the UI thread, so runOnUiThread runs the text update at once.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("mkftxt", "\u8f6e\u8be2\u7684" + MKFresult);
                mkftext2.setText(MKFresult);
            }
        });
        // Closing clears the result and goes through closeVoice, which also dismisses the popup.
        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MKFresult = "";
                closeVoice();
                popupWindowVoice.dismiss();
            }
        });
        popupWindowVoice.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void AllRoutes(String data) {
        // The route set must include currentRouteIndex and RouteData.
        RoutesDataList routesDataList = gson.fromJson(data, RoutesDataList.class);
        String curryIndex = routesDataList.currentRouteIndex.toString();
        // An index of -1, or one past the end, makes RouteData.get throw; initView then shows the
        // no-route toast.
        int currentRouteIndex = Integer.parseInt(curryIndex);
        Log.e("AllRoutes","currentRouteIndex:"+curryIndex);
        int size = routesDataList.RouteData.size();
        Log.e("AllRoutes","size:"+size);
        ArrayList<GHPoint> arrayList = new ArrayList<>();
        if (size>0){
            for (int i = 0; i < routesDataList.RouteData.get(currentRouteIndex).routeSpotList.size();i++){
                Log.e("\u8def\u7ebf","\u7ecf\u7eac\u5ea6:" + routesDataList.RouteData.get(currentRouteIndex).routeSpotList.get(i).broadcastGps);
                String broadcastGps = routesDataList.RouteData.get(currentRouteIndex).routeSpotList.get(i).broadcastGps;

                // broadcastGps is "lon,lat", and each GHPoint is built latitude first.
                String[] split = broadcastGps.split(",");
                double jingdu = Double.parseDouble(split[0]);
                double weidu = Double.parseDouble(split[1]);
                GHPoint ghPoint = new GHPoint(weidu,jingdu);
                arrayList.add(ghPoint);
                Log.e("\u8def\u7ebf","jingdu:"+jingdu);
                Log.e("\u8def\u7ebf","weidu:"+weidu);

            }
            // Routes through the spots in list order.
            MapHandler.getMapHandler().calcMultipointPath(arrayList,instance,true);
        }
    }
    public void showPopupWindowIdentifying() {
        // Waiting popup shown while a scan is being recognised; showPopupWindowIsScanning closes
        // it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_nowshibie_click, null);
        popupWindowIdentifying = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowIdentifying.setTouchable(true);
        popupWindowIdentifying.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        // Scan again closes the waiting popup and opens a new preview.
        contentView.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowIdentifying.dismiss();
                shibie_camera();
            }
        });
        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowIdentifying.dismiss();
            }
        });
        popupWindowIdentifying.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    //---------------------------随拍---------------------------------------
    //初始化服务器返回数据格式
    private void InitSPData(String datas){
        // Parses the snapshot list with its per-item picture lists.
        this.spDataListlist = gson.fromJson(datas, SPDataListList.class);
    }
    //显示/隐藏随拍图标-旧方法
    private void ShowOrHideSPTB_OldFun() {
        try
        {
            isShowSP = !isShowSP;
            sptb.setImageResource(isShowSP ? R.mipmap.sp_open : R.mipmap.sp_close);
            if(isShowSP){
                Log.e("SPTB","\u968f\u62cdsize:"+spDataListlist.snapshotData.size());
                if(spDataListlist.snapshotData.size()>0){
                    for (int i=0;i<spDataListlist.snapshotData.size();i++){
                        // Reads the first picture of each snapshot, which must have at least one.
                        String SPimage2 = spDataListlist.snapshotData.get(i).contentlist.get(0).pictureUrl;
                        Log.e("SPTB","SPimage2:"+SPimage2);
                       String[] dizi=spDataListlist.snapshotData.get(i).publishCoordinates.split(",");
                        String jingdu=dizi[0];
                        String weidu=dizi[1];
                                DrawIcon(new GeoPoint(Double.parseDouble(weidu), Double.parseDouble(jingdu)), R.mipmap.sptb, spDataListlist.snapshotData.get(i).content, MapMethod.getMapHandler().SPLayer,"https://images.example/"+SPimage2);
                                if (!mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                                    mapView.map().layers().add(MapMethod.getMapHandler().SPLayer);
                                }
                    }
                    Log.e("JDTB", "\u7ed8\u5236\u968f\u62cd");
                }
            }
            else{
                if (mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                    mapView.map().layers().remove(MapMethod.getMapHandler().SPLayer);
                    Log.e("JDTB", "\u9690\u85cf\u968f\u62cd");
                }
            }
        }catch (Exception err){
            Log.e("showorhide",err.getMessage()+"/");
        }
    }
    //随拍图片图标点击
    private void showSPPopupWindow_click(MarkerItem item) {
        // Snapshot popup: content text and picture.
        Log.e("onClick", "showPopupWindow_click" + item);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_suipai_click, null);
        popupWindowsp = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowsp.setTouchable(true);
        popupWindowsp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        String title = item.getTitle();
        // Only the first part of the title is shown.
        String[] split = title.split("\\*");
        Log.e("\u51fa\u53e3","\u51fa\u53e3\u6570\u636esplit\uff1a"+split);
        //拆分出详情数据
        String infoStr = item.getSnippet();
        Log.e("\u51fa\u53e3","\u51fa\u53e3\u6570\u636einfoStr\uff1a"+infoStr);
        String[] infoList;
        String introduce="";
        ImageView spimage_one;
        TextView content;
        spimage_one = (ImageView)contentView.findViewById(R.id.spimage_one);
        content=(TextView)contentView.findViewById(R.id.content);

        // The text before "=-=" in the snippet is passed to Glide as the picture address, and the
        // literal "null" becomes "".
        infoList = infoStr.split("=-=");
        introduce = infoList[0];
        Log.e("\u968f\u62cd","introduce\uff1a"+introduce);
        if("null".equals(introduce)){
            introduce="";
        }

        content.setText(split[0]);
        String imgurl =introduce;//图片地址
        Glide.with(this).load(imgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(spimage_one);
        int title_length = split.length;

        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowsp.dismiss();
            }
        });
        //在当前页面的顶层view居中显示
        popupWindowsp.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //-------------------------------扫一扫---------------------------------------------------------------
    private void SaoYiSao() {
        // Full-screen popup with a camera preview and a shutter button.
        View contentView = LayoutInflater.from(this).inflate(R.layout.saoyisao, null);
        popupWindowSYS = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowSYS.setTouchable(true);
        popupWindowSYS.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        // The preview surface starts the camera through cpHolderCallback when it is created.
        sfv_preview = (SurfaceView) contentView.findViewById(R.id.sfv_preview);
        btn_take = (ImageView) contentView.findViewById(R.id.btn_take);
        saomiaoxian = (ImageView) contentView.findViewById(R.id.saomiaoxian);
        //通过SurfaceHolder监视预览Surface的变化
        sfv_preview.getHolder().addCallback(cpHolderCallback);
        // Animated scan line loaded with the shared Glide options.
        Glide.with(this).load(R.mipmap.saomiaoxian).apply(options).into(saomiaoxian);
        btn_take.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("LSLog", "onClick");
                // The camera opened by the surface callback takes the photo; the tap has no effect
                // on the camera before the surface exists.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Saves the raw bytes to a file and goes on with its path.
                        String path = saveFile(data);
                        if (path != null) {
                            SHowSaoyisao2(path);
                        } else {
                            Toast.makeText(MainActivity.this, "\u4fdd\u5b58\u7167\u7247\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Gravity.FILL places the popup across the whole window.
        popupWindowSYS.showAtLocation(getWindow().getDecorView(), Gravity.FILL,0, 0);
    }
    //弹窗显示扫一扫的图片与识别结果
    private void SHowSaoyisao2(String path) {
        Log.e("LSLog", "SHowSaoyisao2Path:" + path);
        // Dismissing the popup destroys the surface, which releases the camera through
        // stopPreview.
        popupWindowSYS.dismiss();
        showPopupWindowIdentifying();
        Log.e( "camera","scan--"+imgString);
        JSONObject json = new JSONObject();
        try {
            // The picture path goes to the host through BaseApplication.scanData as
            // {"imagePath":"…"}.
            imgString = path;
            json.put("imagePath",path);
            BaseApplication.scanData = json.toString();
        }catch (Exception err){
            Log.e("scan",err.getMessage());
        }

    }
    private String saveFile(byte[] data) {
        // A new file in the picture folder named after the current time in milliseconds.
        saoyisaoImgPath = Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+System.currentTimeMillis()+".png";
        Log.e("LSLog", "saveFile1");
        File file = new File(saoyisaoImgPath);

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // An existing file of the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
            Log.e("LSLog", "saveFile2");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException es) {
                    es.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }
            Log.e("LSLog", "saveFile3");
        }
        // Returns the path built above.
        return saoyisaoImgPath;
    }
	private void startPreview() {
		// Camera.open() opens the first back-facing camera.
		camera = Camera.open();
		try {
			// The preview draws into the popup's surface.
			camera.setPreviewDisplay(sfv_preview.getHolder());
			// The preview is rotated 90 degrees for portrait display.
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("LSLog", e.getMessage() + "/");
			e.printStackTrace();
		}
		Log.e("LSLog", "startPreview");
	}

	private void stopPreview() {
		// Releasing frees the camera for the next open.
		camera.stopPreview();
		camera.release();
		camera = null;
		Log.e("LSLog", "stopPreview");
	}

	public void initFiveScenicSpot(String messageobj) {
		// Replaces the parsed route set; setFiveScenicSpot reads it next.
		routesdatalist = gson.fromJson(messageobj, RoutesDataList.class);
	}

	public void setFiveScenicSpot(int index) {
		// currentRouteIndex is compared as text; "-1" means the route is closed.
		String currentRouteIndex = routesdatalist.currentRouteIndex.toString();//获取当前的索引值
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
			// The index picks the active route in RouteData.
			int save = Integer.parseInt(currentRouteIndex);//输入当前路线索引
			Log.e("AllRoutes", "currentRouteIndex:" + currentRouteIndex);
			
			int SpotNumber = routesdatalist.RouteData.get(save).routeSpotList.size();//routes下的routeSpotList数组的个数（点的个数）
			Log.e("五点", "size:" + SpotNumber);
			Log.e("五点", "fiveindex:" + fiveindex);
			
			// selfPoint is the route index of the current spot.
			int selfPoint = routesdatalist.RouteData.get(save).selfPoint;//获取当前导航点的索引
			int indexx = 0;
			// Clamping only applies to arrow moves. The end test uses index+4 >= SpotNumber-1, so
			// with 8 spots index 3 or more becomes 3; index 0 or less becomes 0.
			if (btnMonitor) {
				Log.e("五点", "index:" + index);
				if (index + 4 >= SpotNumber - 1) {//是否大于最后一个点
					index = SpotNumber - 5;
					Log.e("五点", "index1:" + index);
					toastUtils("当前已是最后一个景点");
				} else if (index <= 0) {//小于初始点为起点
					index = 0;
					toastUtils("当前已是第一个景点");
				}
			}
			
			// A route of fewer than five spots fills its spots from the first one and clears the
			// slots left over, as for a closed route.
			if (SpotNumber < 5) {//不足五个点
				TextView[] names = {JD1, JD2, JD3, JD4, JD5};
				ImageView[] images = {JDImage0, JDImage1, JDImage2, JDImage3, JDImage4};
				for (int k = 0; k < 5; k++) {
					names[k].setText(k < SpotNumber ? routesdatalist.RouteData.get(save).routeSpotList.get(k).broadcastName : "");
					setFivePointImage(images[k], k < SpotNumber ? routesdatalist.RouteData.get(save).routeSpotList.get(k).iconType : 4);
				}
				return;
			}
			// Exactly five spots fill all slots in order; the shared fill below then writes the
			// same five again.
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
				// From selfPoint 5 on, the window ends at the current spot: selfPoint 7 gives
				// spots 3 to 7.
				if (!btnMonitor) {
					indexx = selfPoint - 5 + 1;
				} else {
					fiveindex = index;
					indexx = index;
				}
			} else {
				// Reached when selfPoint is neither below 5 nor at least 5, which an int cannot
				// be.
				indexx = index;
			}
			// Every route of five or more spots reaches this shared fill, which reads spots indexx to
			// indexx+4. The route must therefore hold at least indexx+5 spots.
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
		// Null views or a negative duration do nothing.
		if (view == null || view2 == null || msec < 0) {
			return;
		}
		// Fades from transparent to opaque, and setFillAfter keeps the end state.
		mShowAnimation = new AlphaAnimation(0, 1);
		mShowAnimation.setDuration(msec);
		mShowAnimation.setFillAfter(true);
		// The views become visible when the fade starts, so they do not appear before it.
		mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {}
		});
		// Both views share one animation object, so they fade together.
		view.startAnimation(mShowAnimation);
		view2.startAnimation(mShowAnimation);
	}
	
	private void doAutoFocus() {
		// Auto focus mode must be set before autoFocus is requested.
		parameters = camera.getParameters();
		// 1.设置聚焦模式
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		camera.setParameters(parameters);
		// 2.开始自动聚焦
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (success) {
					// After a first focus, the camera switches to continuous picture focus, except
					// on the one device model named in the check, which stays on auto.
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
		// Parses the entertainment list; each entry has a name and "lon,lat".
		entertainmentDataList = gson.fromJson(messageobj, EntertainmentDataList.class);
		Log.e("ylTB", "InitEntertainmentData.end");
	}

	private void ShowOrHideEntertainmentTB_Old() {
			// Same toggle as ShowOrHideEntertainmentTB, without the nearest-place popup.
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
				if (entertainmentDataList.data.size() > 0) {
					for (int i = 0; i < entertainmentDataList.data.size(); i++) {
						String entertainmentGps = entertainmentDataList.data.get(i).entertainmentGps;
						Double
								latitudeGps = Double.parseDouble(entertainmentGps.split(",")[1]),
								longitudeGps = Double.parseDouble(entertainmentGps.split(",")[0]);
						DrawIcon(new GeoPoint(latitudeGps, longitudeGps), R.mipmap.entertainmentmap,
								entertainmentDataList.data.get(i).entertainmentName,
								MapMethod.getMapHandler().EntertainmentLayer, "");
						
						if (!mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
							mapView.map().layers().add(MapMethod.getMapHandler().EntertainmentLayer);
						}
					}
					Log.e("EntertainmentTB", "绘制娱乐");
				}
			} else {
				if (mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
					mapView.map().layers().remove(MapMethod.getMapHandler().EntertainmentLayer);
					Log.e("EntertainmentTB", "隐藏娱乐");
				}
			}
	}

	private void showEntertainmentPopupWindow_click(MarkerItem item) {
		// 加载弹出框的布局
		Log.e("onClick", "showPopupWindow_click" + item);
		// Entertainment popup: name, picture and introduction.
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

		// With a second title part, that picture is loaded; otherwise the layout picture stays.
		String[] TitleName = item.getTitle().split("\\*");

		String infoStr = item.getSnippet();
		Log.e("infoStr", "infoStr:" + infoStr);
		// The split result is not kept, so the whole snippet is the introduction.
		infoStr.split("=-=");
		String introduce = infoStr;
		Log.e("infoStr", "introduce:" + introduce);
		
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
			Glide.with(MainActivity.this)
					.load(TitleName[1])
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(entertainment_image);
		}
		
			// Navigation only sets the end point through MapMethod; no route result is reported to
			// the host.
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
                        popupWindowjd.dismiss();
                        Double latitudeGps = item.getPoint().getLatitude();
                        Double longitudeGps = item.getPoint().getLongitude();
                        GeoPoint geoPoint = new GeoPoint(latitudeGps, longitudeGps);
                        Log.e("导航", "geoPoint:" + geoPoint);
						MapMethod.getMapHandler().setEndPoint(instance, geoPoint, true);
                        Log.e("导航", "setEndPoint:" + instance + "," + geoPoint + ",");
                        zoom = zoom2;
                        MapPosition tmpPos = new MapPosition();
                        Log.e("导航", "tmpPos:" + tmpPos);
                        tmpPos.setPosition(new GeoPoint(lat, lon));
                        tmpPos.setZoom(zoom);
                        mapView.map().animator().animateTo(2000, tmpPos);
                        
						TSLog("btnDh.onClick().end");
						DHLinearl.setVisibility(View.VISIBLE);
						// The end label shows the title's first part.
						endtxt.setText(TitleName[0]);
					} catch (Exception ex) {
						TSLog("EX:" + ex);
					}
				}
				});
		
		popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	private void InitHotSpotTBdata(String messageobj) {
		// Each hot spot has numeric longitudeGps and latitudeGps.
		hotspotDataList = gson.fromJson(messageobj, HotSpotDataList.class);
		Log.e("JDTB", "InitHotSpotTBdata.end");
	}
	
	private void ShowOrHideHotSpotTB_OldFun() {
					// Same toggle as ShowOrHideHotSpotTB, without the camera move.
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
	
	public void newMapZoom() {
		// Zooms out to overallZoom around the user.
		MapPosition tmpPos = new MapPosition();
		tmpPos.setPosition(new GeoPoint(lat, lon));
		tmpPos.setZoom(overallZoom);
		mapView.map().animator().animateTo(300, tmpPos);
	}
    /**
     * 展示弹窗
     **/
    private void showPopupWindowIsNavigation(String  type) {
        // Popup for the place of type nearest to the last reported position, with a button to
        // route there.
        View mView = LayoutInflater.from(this).inflate(R.layout.item_navigation2_click, null);
        //创建
        popupWindowNavigation = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowNavigation.setTouchable(true);

        popupWindowNavigation.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        /**赋值**/
        TextView introduce = mView.findViewById(R.id.introduce);
        // The text names the type, for example "景点".
        introduce.setText("已为您显示地图上所有的"+type+"图标");
        TextView introduce2 = mView.findViewById(R.id.introduce2);
        introduce2.setText("以下是距离您最近的"+type);
        //设置范围类型
        ImageView type1 = mView.findViewById(R.id.type);
        TextView JD_1name = mView.findViewById(R.id.JD_1name);
        //设置距离
        TextView JD_1dis = mView.findViewById(R.id.JD_1dis);
        // Each branch picks the nearest entry, centres the map on it at zoom 15, and shows its
        // name and distance in metres.
        if(type.equals("景点")){
            double dis=0.0;
            int j=0;
            for(int i=0;i<scenicSpotDataResponse.getData().getList().size();i++){
                String broadcastGps = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度","broadcastGpsStr:"+broadcastGps);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
                // 0.0 is the "not set yet" value, so a zero distance is passed over: distances 0,
                // 50, 30 end with the third entry.
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = scenicSpotDataResponse.getData().getList().get(j).getBroadcastGps();
            MapPosition mapPosition = new MapPosition();
            // broadcastGps is "lon,lat", and setPosition takes latitude first.
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
            // 设置缩放等级
            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(scenicSpotDataResponse.getData().getList().get(j).getBroadcastName());
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.jd_shadow);

        }else if(type.equals("机器人")){
            double dis=0.0;
            int j=0;
            for(int i=0;i<robotDataList.data.size();i++){
              String   broadcastGpsStr=robotDataList.data.get(i).robotGpsGpgga;
                // Robots without a position are skipped.
                if (broadcastGpsStr!=null){
                    Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                    //转换地图中所需的类型。
                    GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));

                    double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    if(dis>dis1||dis==0.0){
                        dis=dis1;
                        j=i;
                    }
                }

            }
            String broadcastGps = robotDataList.data.get(j).robotGpsGpgga;
            // Null when no robot reports a position; then no robot is named and the map stays.
            if (broadcastGps != null) {
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
                // 设置缩放等级
                mapPosition.setZoom(15);
                mapView.map().animator().animateTo(300, mapPosition);
                JD_1name.setText(robotDataList.data.get(j).robotCode);
                JD_1dis.setText(Double.toString(dis) + "m");
            }
                type1.setImageResource(R.mipmap.robot_shadow);
        }else  if(type.equals("商店")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<sdDataList.SDData.size();i++){
                String broadcastGpsStr=sdDataList.SDData.get(i).shopsGps;
                Log.e("经纬度",i+"--broadcastGpsStr--"+broadcastGpsStr);
                if (broadcastGpsStr!=null) {
                    //转换地图中所需的类型。
                    GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));

                    double dis1 = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    if (dis > dis1 || dis == 0.0) {
                        dis = dis1;
                        j = i;
                    }
                }

            }
            // The nearest shop is searched only among shops with a position.
            String broadcastGps = sdDataList.SDData.get(j).shopsGps;
            // No shop has a position: there is no nearest shop to show.
            if (broadcastGps == null) return;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(sdDataList.SDData.get(j).shopsName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.sd_shadow);
        }else if(type.equals("卫生间")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<wcDataList.WCData.size();i++){
                String broadcastGpsStr=wcDataList.WCData.get(i).serviceGps;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = wcDataList.WCData.get(j).serviceGps;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(wcDataList.WCData.get(j).serviceName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.wc_shadow);
        }else if(type.equals("汽车停车场")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<parkDataList.ParkData.size();i++){
                // For car parks the whole group is treated as one "lon,lat" pair, so the text
                // after the first comma must parse as a number.
                String broadcastGpsStr=parkDataList.ParkData.get(i).parkingCoordinateGroup;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = parkDataList.ParkData.get(j).parkingCoordinateGroup;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(parkDataList.ParkData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.park_shadow);
        }else if(type.equals("小游驿站")){
            double   dis=0.0;
            int j=0;
            double jingdu=0.0,weidu=0.0;
            // Post stations use the midpoint of the first and fourth corners, as on the map.
            for(int i=0;i<parkingList.ParkingData.size();i++){
                String broadcastGpsStr=parkingList.ParkingData.get(i).parkingCoordinateGroup;
                String[] points = broadcastGpsStr.split("!");
                // 对每个坐标点，我们进一步拆分经度和纬度
                String startPointsStr = points[0];
                String endPointsStr = points[3];
                // 对每个点再次拆分经度和纬度
                String[] point1 =  startPointsStr.split(",");
                String[] point2 = endPointsStr.split(",");
                // 计算经纬度的平均值
                 jingdu = (Double.parseDouble(point1[0]) + Double.parseDouble(point2[0])) / 2;
                Log.e("JDTB","jingdu:"+jingdu);
                 weidu = (Double.parseDouble(point1[1]) + Double.parseDouble(point2[1])) / 2;
                Log.e("JDTB","weidu:"+weidu);

                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(weidu,jingdu);
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,weidu,jingdu);
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            // The nearest station's midpoint is computed again for the camera.
            String broadcastGps = parkingList.ParkingData.get(j).parkingCoordinateGroup;
            // 取最近站点的中心坐标
            String[] nearestPoints = broadcastGps.split("!");
            String[] nearestStart = nearestPoints[0].split(",");
            String[] nearestEnd = nearestPoints[3].split(",");
            jingdu = (Double.parseDouble(nearestStart[0]) + Double.parseDouble(nearestEnd[0])) / 2;
            weidu = (Double.parseDouble(nearestStart[1]) + Double.parseDouble(nearestEnd[1])) / 2;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(weidu,jingdu);

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(parkingList.ParkingData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.p_shadow);
        }else if(type.equals("出口")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<exportDataList.ExportData.size();i++){
                // Exits, like car parks here, need a single "lon,lat" pair.
                String broadcastGpsStr=exportDataList.ExportData.get(i).parkingCoordinateGroup;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = exportDataList.ExportData.get(j).parkingCoordinateGroup;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(exportDataList.ExportData.get(j).parkingName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.ck_shadow);
        }else  if(type.equals("娱乐设施")){
            double   dis=0.0;
            int j=0;
            for(int i=0;i<entertainmentDataList.data.size();i++){
                String broadcastGpsStr=entertainmentDataList.data.get(i).entertainmentGps;
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if(dis>dis1||dis==0.0){
                    dis=dis1;
                    j=i;
                }
            }
            String broadcastGps = entertainmentDataList.data.get(j).entertainmentGps;
            MapPosition mapPosition = new MapPosition();
            mapPosition.setPosition(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));

            mapPosition.setZoom(15);
            mapView.map().animator().animateTo(300, mapPosition);
            JD_1name.setText(entertainmentDataList.data.get(j).areaName);
            JD_1dis.setText(Double.toString(dis) + "m");
            type1.setImageResource(R.mipmap.yl_shadow);
        }    /**取消**/
        //设置点击事件
        mView.findViewById(R.id.btnDh_no).setOnClickListener(new View.OnClickListener() {
            // Cancel closes the popup without routing.
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
            }
        });
        /**单击跳转**/
        //设置点击事件
        mView.findViewById(R.id.btnDh_yes).setOnClickListener(new View.OnClickListener() {
            // Confirm closes the popup and routes to the nearest place of the same type.
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
                if(type.equals("景点")){
                    countScenicDis();
                }else  if(type.equals("机器人")){
                    countRobotDis();
                }else  if(type.equals("商店")){
                    countShopDis();
                }else if(type.equals("卫生间")){
                    countWCDis();
                }else if(type.equals("汽车停车场")){
                    countParkDis();
                }else if(type.equals("小游驿站")){
                    countParkingDis();
                }else if(type.equals("出口")){
                    countExportDis();
                }else  if(type.equals("娱乐设施")){
                    countEntertainmentDis();
                }
            }
        });
        //设置点击其他区域弹框消失
        mView.findViewById(R.id.shade).setOnClickListener(new View.OnClickListener() {
            // A tap on the shaded area also closes the popup.
            @Override
            public void onClick(View v) {
                popupWindowNavigation.dismiss();
            }
        });
        popupWindowNavigation.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * Finds the nearest spot again and routes from the last reported position to it.
     */
    public void countScenicDis() {
        double dis=0.0;
        int j=0;
        Log.e("JDTB","景点size:"+scenicSpotDataResponse.getData().getList().size());
        for(int i=0;i<scenicSpotDataResponse.getData().getList().size();i++){
            String broadcastGpsStr=scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
            Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
            //转换地图中所需的类型。
            GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            // Same zero-as-unset rule as in showPopupWindowIsNavigation.
            if(dis>dis1||dis==0.0){
                dis=dis1;
                j=i;
            }
            Log.e("导航弹窗","距离：" +dis1);
            Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
        }
        String broadcastGps = scenicSpotDataResponse.getData().getList().get(j).getBroadcastGps();

        //转换地图中所需的类型。
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat,BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        // ScenicSetEndPoint routes from the start to the end point.
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        // After 100 ms the camera returns to the user at overallZoom.
        DHzoom("景点");

    }public void countRobotDis() {
        // Robot routing; positions that are null are skipped.
        double dis=0.0;
        int j=0;
        for(int i=0;i<robotDataList.data.size();i++){
            String broadcastGpsStr=robotDataList.data.get(i).robotGpsGpgga;
            if(broadcastGpsStr!=null) {
                Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
                //转换地图中所需的类型。
                GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                double dis1 = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                if (dis > dis1 || dis == 0.0) {
                    dis = dis1;
                    j = i;
                }
                Log.e("导航弹窗","距离：" +dis1);
                Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
            }

        }
        // If no robot had a position, `j` is still 0 and entry 0 has none: there is no route.
        String broadcastGps = robotDataList.data.get(j).robotGpsGpgga;
        if (broadcastGps == null) {
            return;
        }

        //转换地图中所需的类型。
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        DHzoom("机器人");
    }
    /**
     * Shop routing; shops without a position are skipped.
     */
    public void countShopDis() {
        double dis=0.0;
        int j=0;
        for(int i=0;i<sdDataList.SDData.size();i++){
            String broadcastGpsStr=sdDataList.SDData.get(i).shopsGps;
            Log.e("经纬度","broadcastGpsStr:"+broadcastGpsStr);
            if(broadcastGpsStr!=null){
            //转换地图中所需的类型。
            GeoPoint scenicStartPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            double dis1=getDistances(BaseApplication.spLat, BaseApplication.splon,Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if(dis>dis1||dis==0.0){
                dis=dis1;
                j=i;
            }
            Log.e("导航弹窗","距离：" +dis1);
            Log.e("导航弹窗","最短距离：" +dis+"应取第几个："+j);
            }
        }
        // If every shop position is null, `j` remains 0 and there is no shop to route to.
        String broadcastGps = sdDataList.SDData.get(j).shopsGps;
        if (broadcastGps == null) return;

        //转换地图中所需的类型。
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGps.split(",")[1]), Double.parseDouble(broadcastGps.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        DHzoom("商店");
    }

    public void countWCDis() {
        // jmin 0 means unset, the same rule as dis above.
        double jmin = 0;
        int min = 0;
        for (int i = 0; i < wcDataList.WCData.size(); i++) {
            String broadcastGpsStr = wcDataList.WCData.get(i).serviceGps;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        // The chosen toilet's "lon,lat" becomes the end.
        String broadcastGpsStrMin = wcDataList.WCData.get(min).serviceGps;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("卫生间");
    }

    public void countParkDis() {
        double jmin = 0;
        int min = 0;
        for (int i = 0; i < parkDataList.ParkData.size(); i++) {
            // The group must be a single "lon,lat" pair, as in the popup.
            String broadcastGpsStr = parkDataList.ParkData.get(i).parkingCoordinateGroup;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = parkDataList.ParkData.get(min).parkingCoordinateGroup;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("汽车停车场");
    }

    public void countParkingDis() {
        double jmin = 0;
        int min = 0;
        double jingdu = 0;
        double weidu = 0;
        for (int i = 0; i < parkingList.ParkingData.size(); i++) {
            // Each station is reduced to the midpoint of its first and fourth corners, so it needs
            // at least four.
            String broadcastGpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
            //遍历 取四点中间经纬度
            String one = broadcastGpsStr.split("!")[0];// layers.parking_coordinate_group中第一个经纬度
            String four = broadcastGpsStr.split("!")[3];// layers.parking_coordinate_group中第四个经纬度
            // 第一个和第四个取中点即可
            String[] oneLS = one.split(",");
            String[] fourLS = four.split(",");
            //将字符串 转换为double
            jingdu = (Double.parseDouble(oneLS[0]) + Double.parseDouble(fourLS[0])) / 2;
            Log.e("JDTB", "jingdu:" + jingdu);
            weidu = (Double.parseDouble(oneLS[1]) + Double.parseDouble(fourLS[1])) / 2;
            Log.e("JDTB", "weidu:" + weidu);
            GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, weidu, jingdu);
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }

        // The midpoint of the chosen station is computed again for the route end.
        String broadcastGpsStrMin = parkingList.ParkingData.get(min).parkingCoordinateGroup;
        // 取最近驿站的中点作为终点
        String[] minOneLS = broadcastGpsStrMin.split("!")[0].split(",");
        String[] minFourLS = broadcastGpsStrMin.split("!")[3].split(",");
        jingdu = (Double.parseDouble(minOneLS[0]) + Double.parseDouble(minFourLS[0])) / 2;
        weidu = (Double.parseDouble(minOneLS[1]) + Double.parseDouble(minFourLS[1])) / 2;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(weidu, jingdu);
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("小游驿站");
    }

    /**
     * Exit routing with the single-pair rule.
     */
    public void countExportDis() {
        double jmin = 0;
        int min = 0;
        for (int i = 0; i < exportDataList.ExportData.size(); i++) {
            String broadcastGpsStr = exportDataList.ExportData.get(i).parkingCoordinateGroup;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = exportDataList.ExportData.get(min).parkingCoordinateGroup;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("出口");
    }

    /**
     * Entertainment routing; entertainmentGps is "lon,lat".
     */
    public void countEntertainmentDis() {
        double jmin = 0;
        int min = 0;
        for (int i = 0; i < entertainmentDataList.data.size(); i++) {
            String broadcastGpsStr = entertainmentDataList.data.get(i).entertainmentGps;
            Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
            GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            //计算两个坐标之间距离（米）
            double distances = getDistances(BaseApplication.spLat, BaseApplication.splon, Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
            if (jmin == 0 || jmin > distances) {
                jmin = distances;
                min = i;
                Log.e("导航弹窗", "距离：" + distances);
            } else {
                Log.e("导航弹窗", "距离：" + distances);
            }
            Log.e("导航弹窗", "最短距离：" + jmin + "应取第几个：" + min);
        }
        String broadcastGpsStrMin = entertainmentDataList.data.get(min).entertainmentGps;
        GeoPoint startPoint = new GeoPoint(BaseApplication.spLat, BaseApplication.splon);
        GeoPoint endPoint = new GeoPoint(Double.parseDouble(broadcastGpsStrMin.split(",")[1]), Double.parseDouble(broadcastGpsStrMin.split(",")[0]));
        mapHandler.ScenicSetEndPoint(instance, startPoint, endPoint, true);
        //移动地图视角
        DHzoom("娱乐设施");
    }

    public void DHzoom(String s) {
        // Every branch is empty, so all types behave the same.
        if (s.equals("景点")) {
        } else if (s.equals("机器人")) {
        } else if (s.equals("商店")) {
        } else if (s.equals("卫生间")) {
        } else if (s.equals("汽车停车场")) {
        } else if (s.equals("小游驿站")) {
        } else if (s.equals("出口")) {
        } else if (s.equals("娱乐设施")) {
        } else if (s.equals("足迹")) {
        } else if (s.equals("随拍")) {
        } else if (s.equals("热力图")) {
        }
        // 100 ms later the camera moves to the user at overallZoom.
        DHzoomDJSHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MapPosition mapPosition = new MapPosition();
                mapPosition.setPosition(new GeoPoint(lat, lon));
                mapPosition.setZoom(overallZoom);
                mapView.map().animator().animateTo(300, mapPosition);
            }
        }, 100);
    }

    /**
     * 计算两个坐标距离 公里（1.29km）
     */
    private double getDistancesOld(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Kilometres rounded to two decimals: 1290 m gives 1.29.
        Location location1 = new Location("");
        location1.setLatitude(latitude1);
        location1.setLongitude(longitude1);

        Location location2 = new Location("");
        location2.setLatitude(latitude2);
        location2.setLongitude(longitude2);

        // distanceTo returns metres as a float.
        float distance = location1.distanceTo(location2) / 1000;
        return Math.round(distance * 100) / 100.0;
    }

    /**
     * 计算两个坐标距离 米（保留两位小数）
     */
    public static double getDistances(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Metres rounded to two decimals through kilometres: 1234.5678 m is about 1.2345678 km,
        // times 100000 is 123456.78, rounds to 123457, and divided by 100 gives 1234.57.
        Location location1 = new Location("");
        location1.setLatitude(latitude1);
        location1.setLongitude(longitude1);

        Location location2 = new Location("");
        location2.setLatitude(latitude2);
        location2.setLongitude(longitude2);

        float distance = location1.distanceTo(location2) / 1000;
        return Math.round(distance * 100000) / 100.0;
    }

    /**
     * Spot toggle without the nearest-spot popup; used by the start-up modes and drawSpotNav.
     */
    public void ShowOrHideJDTB_First() {
        //隐藏跟显示 景点图标
        isShowJDTB = !isShowJDTB;
        // Each call flips the flag, so calling it twice hides the icons again.
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            //放入全部景点 图标 在图层上 （不显示 把图层的contain 变false）
            Log.e("JDTB", "景点size:" + scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i < scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度", "GeoPoint:" + Double.parseDouble(broadcastGpsStr.split(",")[0]) + "," + Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String saturation = scenicSpotDataResponse.getData().getList().get(i).getBroadcastSaturation();
                // The description and saturation travel together as one string joined by "=-=".
                // Anything reading description must split on that same marker.
                String description = scenicSpotDataResponse.getData().getList().get(i).getIntroduce() + "=-=" + saturation;
                DrawIcon(geoPoint, R.mipmap.mapjd,
                        scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(),//景点名称
                        MapMethod.getMapHandler().sceneLayer,
                        description);
                // The if body is empty, so the layer is not added here.
                if (!mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                }
            }
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            // Hiding empties the scene layer.
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB", "隐藏景点");
            }
        }
    }


    /**
     * The spot button's toggle: draws all spots, then offers the nearest one.
     */
    private void ShowOrHideJDTB() {
        //隐藏跟显示 景点图标
        isShowJDTB = !isShowJDTB;
        if (isShowJDTB) {
            jdtb.setImageResource(R.mipmap.jdtbk);
            //放入全部景点 图标 在图层上 （不显示 把图层的contain 变false）
            Log.e("JDTB", "景点size:" + scenicSpotDataResponse.getData().getList().size());
            for (int i = 0; i < scenicSpotDataResponse.getData().getList().size(); i++) {
                String broadcastGpsStr = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
                Log.e("经纬度", "broadcastGpsStr:" + broadcastGpsStr);
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                Log.e("经纬度", "GeoPoint:" + Double.parseDouble(broadcastGpsStr.split(",")[0]) + "," + Double.parseDouble(broadcastGpsStr.split(",")[1]));
                String saturation = scenicSpotDataResponse.getData().getList().get(i).getBroadcastSaturation();
                String description = scenicSpotDataResponse.getData().getList().get(i).getIntroduce() + "=-=" + saturation;
                DrawIcon(geoPoint, R.mipmap.mapjd,
                        scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(),//景点名称
                        MapMethod.getMapHandler().sceneLayer,
                        description);
                if (!mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                }
            }
            Log.e("JDTB", "绘制景点");
            // An empty spot list shows a toast instead of the popup.
            if (scenicSpotDataResponse.getData().getList().size() == 0) {
                toastUtils("该景区暂无景点");
            } else {
                showPopupWindowIsNavigation("景点");
            }
            // Registers the click listener again after drawing.
            InitSetOnItemClickListener();
        } else {
            jdtb.setImageResource(R.mipmap.jdtb);
            if (mapView.map().layers().contains(MapMethod.getMapHandler().sceneLayer)) {
                MapMethod.getMapHandler().sceneLayer.removeAllItems();
                Log.e("JDTB", "隐藏景点");
            }
        }
    }

    /**
     * 显示小游驿站
     */
    private void ShowOrHideYZTB() {
        //隐藏跟显示 小游驿站图标
        isShowRobot = !isShowRobot;
        // The post-station button uses isShowRobot as its flag.
        xytb.setImageResource(isShowRobot ? R.mipmap.jqrk : R.mipmap.jqr);
        if (isShowRobot) {
            //重绘小游驿站 再跟机器人一样 放入小游驿站图层
            Log.e("JDTB", "驿站size:" + parkingList.ParkingData.size());
            // An empty station list draws nothing and shows nothing.
            if (parkingList.ParkingData.size() > 0) {
                for (int i = 0; i < parkingList.ParkingData.size(); i++) {
                    // For "0,0!a!b!2,4" the icon goes to the midpoint of "0,0" and "2,4":
                    // longitude 1, latitude 2.
                    String broadcastGpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
                    //遍历 取四点中间经纬度
                    String one = broadcastGpsStr.split("!")[0];// layers.parking_coordinate_group中第一个经纬度
                    String four = broadcastGpsStr.split("!")[3];// layers.parking_coordinate_group中第四个经纬度
                    // 第一个和第四个取中点即可
                    String[] oneLS = one.split(",");
                    String[] fourLS = four.split(",");
                    //将字符串 转换为double
                    double jingdu = (Double.parseDouble(oneLS[0]) + Double.parseDouble(fourLS[0])) / 2;
                    Log.e("JDTB", "jingdu:" + jingdu);
                    double weidu = (Double.parseDouble(oneLS[1]) + Double.parseDouble(fourLS[1])) / 2;
                    Log.e("JDTB", "weidu:" + weidu);

                    // GeoPoint takes latitude first, so weidu comes first.
                    GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
                    DrawIcon(geoPoint, R.mipmap.mapyz,
                            "驿站",
                            MapMethod.getMapHandler().PrinkingLayer,
                            "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().PrinkingLayer);
                    }
                }
                // The popup opens once all stations are drawn.
                showPopupWindowIsNavigation("小游驿站");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().PrinkingLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().PrinkingLayer);
                Log.e("JDTB", "隐藏驿站");
            }
        }
    }

    /**
     * 显示卫生间图标
     */
    private void ShowOrHideWCTB() {
        //隐藏跟显示 卫生间图标
        isShowWC = !isShowWC;
        // Toilet toggle; the nearest-toilet popup opens when there are toilets.
        wsjtb.setImageResource(isShowWC ? R.mipmap.wsjk : R.mipmap.wsjtb);
        if (isShowWC) {
            //重绘卫生间图标 再跟机器人一样 放入卫生间图层
            Log.e("JDTB", "卫生间size:" + wcDataList.WCData.size());
            if (wcDataList.WCData.size() > 0) {
                for (int i = 0; i < wcDataList.WCData.size(); i++) {
                    String broadcastGpsStr = wcDataList.WCData.get(i).serviceGps;
                    GeoPoint geoPoint = new GeoPoint(Double.parseDouble(broadcastGpsStr.split(",")[1]), Double.parseDouble(broadcastGpsStr.split(",")[0]));
                    DrawIcon(geoPoint, R.mipmap.mapwc,
                            "卫生间",
                            MapMethod.getMapHandler().toiletLayer,
                            "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().toiletLayer);
                    }
                }
                // The popup is skipped when the list is empty.
                showPopupWindowIsNavigation("卫生间");
                Log.e("JDTB", "绘制卫生间");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().toiletLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().toiletLayer);
                Log.e("JDTB", "隐藏卫生间");
            }
        }
    }

    /**
     * 显示机器人图标
     */
    private void ShowOrHideRobotTB() {
        //机器人图标
        isShowNewRobot = !isShowNewRobot;
        // Robot toggle; only robots with a position are drawn.
        new_robot.setImageResource(isShowNewRobot ? R.mipmap.new_robotk : R.mipmap.new_robot);
        if (isShowNewRobot) {
            if (robotDataList.data.size() > 0) {
                for (int i = 0; i < robotDataList.data.size(); i++) {
                    String robotGpsGpgga = robotDataList.data.get(i).robotGpsGpgga;
                    // robotGpsGpgga is read as "lon,lat".
                    if (robotGpsGpgga != null) {
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(robotGpsGpgga.split(",")[1]), Double.parseDouble(robotGpsGpgga.split(",")[0]));
                        DrawIcon(geoPoint, R.mipmap.maprobot,
                                robotDataList.data.get(i).robotCode,//机器人编号
                                MapMethod.getMapHandler().RobotLayer,
                                robotDataList.data.get(i).robotPowerState
                        );
                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().RobotLayer);
                        }
                    }
                }
                Log.e("JDTB", "绘制机器人");
                showPopupWindowIsNavigation("机器人");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().RobotLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().RobotLayer);
                // Cleared so that showing again draws each robot once, at its current position.
                MapMethod.getMapHandler().RobotLayer.removeAllItems();
                Log.e("JDTB", "隐藏机器人");
            }
        }
    }

    /**
     * 用GraphHopper计算当前位置到终点的路线
     */
    public void drawRoute() {
        // Routes from the user to the set end with bidirectional Dijkstra; endLat and endLon must
        // be set first, because unboxing null throws.
        GHRequest req = new GHRequest(lat, lon, endLat, endLon).
                setAlgorithm("dijkstrabi");
        // Asks for turn instructions in the response.
        req.getHints().put("instructions", "true");
        hopper.route(req).getBest();
        GHResponse resp = hopper.route(req);
        resp.getBest();
        resp.getAll();
    }

    private void ShowOrHideParkTB() {
        // Car-park toggle; each group must be a single "lon,lat" pair.
        isShowParking = !isShowParking;
        //按钮换图片、图层添加删除
        tcdtb.setImageResource(isShowParking ? R.mipmap.pk : R.mipmap.p);
        if (isShowParking) {
            Log.e("JDTB", "汽车停车场size:" + parkDataList.ParkData.size());
            if (parkDataList.ParkData.size() > 0) {
                for (int i = 0; i < parkDataList.ParkData.size(); i++) {
                    String baiduGps = parkDataList.ParkData.get(i).parkingCoordinateGroup;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapp, "汽车停车场", MapMethod.getMapHandler().ParkLayer, "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ParkLayer);
                    }
                }
                Log.e("JDTB", "绘制汽车停车场");
                showPopupWindowIsNavigation("汽车停车场");
            } else {
                // An empty list gives a toast.
                toastUtils("抱歉，暂无汽车停车场数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ParkLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ParkLayer);
                Log.e("JDTB", "隐藏汽车停车场");
            }
        }
    }

    private void ShowOrHideExportTB() {
        // Exit toggle; the exit name becomes the marker title.
        isShowExport = !isShowExport;
        //按钮换图片、图层添加删除
        cktb.setImageResource(isShowExport ? R.mipmap.ckkk : R.mipmap.ckk);
        if (isShowExport) {
            Log.e("JDTB", "出口size:" + exportDataList.ExportData.size());
            if (exportDataList.ExportData.size() > 0) {
                for (int i = 0; i < exportDataList.ExportData.size(); i++) {
                    String baiduGps = exportDataList.ExportData.get(i).parkingCoordinateGroup;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = exportDataList.ExportData.get(i).parkingName;
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapck, Name, MapMethod.getMapHandler().ExportLayer, "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().ExportLayer);
                    }
                }
                Log.e("JDTB", "绘制出口");
                // The nearest-exit popup opens when exits exist.
                showPopupWindowIsNavigation("出口");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().ExportLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().ExportLayer);
                Log.e("JDTB", "隐藏出口");
            }
        }
    }

    private void ShowOrHideSPTB() {
        // Snapshot toggle; the camera moves to the user first.
        isShowSP = !isShowSP;
        //按钮换图片、图层添加删除
        sptb.setImageResource(isShowSP ? R.mipmap.sp_open : R.mipmap.sp_close);
        if (isShowSP) {
            DHzoom("随拍");
            Log.e("SPTB", "随拍size:" + spDataListlist.snapshotData.size());
            if (spDataListlist.snapshotData.size() > 0) {
                for (int i = 0; i < spDataListlist.snapshotData.size(); i++) {
                    // The snapshot's index becomes the marker description.
                    String context = Integer.toString(i);
                    // The log reads the first picture of each snapshot that has one.
                    if (!spDataListlist.snapshotData.get(i).contentlist.isEmpty()) {
                        Log.e("SPTB", "SPimage2:" + spDataListlist.snapshotData.get(i).contentlist.get(0).pictureUrl);
                    }
                    String baiduGps = spDataListlist.snapshotData.get(i).publishCoordinates;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = spDataListlist.snapshotData.get(i).content;
                    // The content text is the marker title.
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.sptb, Name, MapMethod.getMapHandler().SPLayer, context);
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().SPLayer);
                    }
                }
                Log.e("JDTB", "绘制随拍");
            } else {
                toastUtils("抱歉，暂时没有您的随拍数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SPLayer);
                Log.e("JDTB", "隐藏随拍");
            }
        }
    }

    private void ShowOrHideSDTB() {
        // Shop toggle; shops without a position are skipped.
        isShowShop = !isShowShop;
        //按钮换图片、图层添加删除
        sdtb.setImageResource(isShowShop ? R.mipmap.sdk : R.mipmap.sd);
        if (isShowShop) {
            Log.e("JDTB", "商店size:" + sdDataList.SDData.size());
            if (sdDataList.SDData.size() > 0) {
                for (int i = 0; i < sdDataList.SDData.size(); i++) {
                    String baiduGps = sdDataList.SDData.get(i).shopsGps;
                    // A shop with no GPS string is skipped; the shops after it are still drawn.
                    if (baiduGps == null) {
                        continue;
                    } else {
                        Log.e("sahngdianshuju", baiduGps.split(",").length + "");
                        Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                        Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                        String Name = "商店";
                        DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.mapsd, Name, MapMethod.getMapHandler().SDLayer, "描述");
                        if (!mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                            mapView.map().layers().add(MapMethod.getMapHandler().SDLayer);
                        }
                    }
                }
                Log.e("JDTB", "绘制商店");
                // The nearest-shop popup opens once drawing is done.
                showPopupWindowIsNavigation("商店");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().SDLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().SDLayer);
                if (!Shop_display) {
                    Log.e("隐藏商店页面", "Shop_display1:" + Shop_display);
                } else {
                    Log.e("隐藏商店页面", "Shop_display2:" + Shop_display);
                }
                Log.e("JDTB", "隐藏商店");
            }
        }
    }

    private void ShowOrHideHotSpotTB() {
        // Hot-spot toggle with a camera move to the user.
        isShowHotSpot = !isShowHotSpot;
        //按钮换图片、图层添加删除
        btHS.setImageResource(isShowHotSpot ? R.mipmap.hs_open : R.mipmap.hs_close);
        if (isShowHotSpot) {
            DHzoom("热力图");
            Log.e("JDTB", "热力点size:" + hotspotDataList.data.size());
            if (hotspotDataList.data.size() > 0) {
                for (int i = 0; i < hotspotDataList.data.size(); i++) {

                    // Latitude and longitude are separate numeric fields here.
                    Double L_lat = hotspotDataList.data.get(i).latitudeGps;
                    Double L_lon = hotspotDataList.data.get(i).longitudeGps;
                    DrawIcon(new GeoPoint(L_lat, L_lon), R.mipmap.reddian, "热力点", MapMethod.getMapHandler().HSLayer, "描述");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().HSLayer);
                    }
                }
                Log.e("JDTB", "绘制热力点");
            } else {
                // An empty list gives a toast.
                toastUtils("抱歉，暂无数据！");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().HSLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().HSLayer);
                Log.e("JDTB", "隐藏热力点");
            }
        }
    }

    private void ShowOrHideEntertainmentTB() {
        // Entertainment toggle; the nearest-place popup opens when there is data.
        isShowEntertainment = !isShowEntertainment;
        //按钮换图片、图层添加删除
        yltb.setImageResource(isShowEntertainment ? R.mipmap.entertainmentopen : R.mipmap.entertainmentclose);
        if (isShowEntertainment) {
            Log.e("JDTB", "出口size:" + entertainmentDataList.data.size());
            if (entertainmentDataList.data.size() > 0) {
                for (int i = 0; i < entertainmentDataList.data.size(); i++) {
                    String baiduGps = entertainmentDataList.data.get(i).entertainmentGps;
                    Double pakLat = Double.parseDouble(baiduGps.split(",")[1]);
                    Double pakLon = Double.parseDouble(baiduGps.split(",")[0]);
                    String Name = entertainmentDataList.data.get(i).entertainmentName;
                    DrawIcon(new GeoPoint(pakLat, pakLon), R.mipmap.entertainmentmap, Name, MapMethod.getMapHandler().EntertainmentLayer, "");
                    if (!mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
                        mapView.map().layers().add(MapMethod.getMapHandler().EntertainmentLayer);
                    }
                }
                Log.e("JDTB", "绘制出口");
                showPopupWindowIsNavigation("娱乐设施");
            } else {
                toastUtils("抱歉，暂无娱乐设施数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().EntertainmentLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().EntertainmentLayer);
                Log.e("JDTB", "隐藏出口");
            }
        }
    }


    private void ShowOrHideZJTB() {
        // Footprint toggle: draws each point and a blue line through all of them.
        isShowFootprint = !isShowFootprint;
        //按钮换图片、图层添加删除
        zjtb.setImageResource(isShowFootprint ? R.mipmap.zjk : R.mipmap.zuj);
        if (isShowFootprint) {
            DHzoom("足迹");
            Log.e("JDTB", "足迹size:" + footprintList.FootprintData.size());
            int size = footprintList.FootprintData.size();
            // drawLineList is never filled; the line uses robotNavGeoPoints.
            List<GeoPoint> drawLineList = new ArrayList<>();
            if (size > 0) {
                try {
                    for (int i = 0; i < footprintList.FootprintData.size(); i++) {
                        // Each footprint's spotCoordinate is "lon,lat" pairs joined by "!".
                        String[] gpsWithSpace = footprintList.FootprintData.get(i).spotCoordinate.split("!");
                        for (int j = 0; j < gpsWithSpace.length; j++) {
                            String[] gps = gpsWithSpace[j].split(",");

                            double jingdu = Double.parseDouble(gps[0]);
                            double weidu = Double.parseDouble(gps[1]);

                            Log.e("ShowOrHideZJTB", "jingdu" + Double.parseDouble(gps[0]) + "");
                            Log.e("ShowOrHideZJTB", "weidu" + Double.parseDouble(gps[1]) + "");

                            // GeoPoint is built latitude first.
                            GeoPoint MarkerPoint = new GeoPoint(weidu, jingdu);
                            DrawIcon(MarkerPoint, R.mipmap.mapzj, "足迹", MapMethod.getMapHandler().FoodPrintLayer, "描述");
                            if (!mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                                mapView.map().layers().add(MapMethod.getMapHandler().FoodPrintLayer);
                            }
                            Style style = Style.builder()
                                    .fixed(true)
                                    .generalization(1)
                                    .strokeColor(Color.BLUE)
                                    .strokeWidth(4 * instance.getResources().getDisplayMetrics().density)
                                    .build();
                            GeoPoint geoPoint = new GeoPoint(lat, lon);

                            //足迹点连线，每加一个点重画整条线
                            robotNavGeoPoints.add(MarkerPoint);
                            if (robotNavGeoPoints.size() > 1) {

                                lineDrawable = new LineDrawable(robotNavGeoPoints, style);

                                if (mapView.map().layers().contains(robotNavLine)) {
                                    mapView.map().layers().remove(robotNavLine);
                                }
                                // A new vector layer replaces the old line layer.
                                robotNavLine = new VectorLayer(mapView.map());
                                robotNavLine.add(lineDrawable);
                                mapView.map().layers().add(robotNavLine);
                                mapView.map().updateMap(true);

                            }

                        }

                    }
                } catch (Exception e) {
                    Log.e("JDTB", "错误信息：" + e);
                }

                Log.e("JDTB", "绘制足迹");
            } else {
                toastUtils("抱歉，暂时没有您的足迹数据");
            }
        } else {
            if (mapView.map().layers().contains(MapMethod.getMapHandler().FoodPrintLayer)) {
                mapView.map().layers().remove(MapMethod.getMapHandler().FoodPrintLayer);
                // Hiding removes both the marker layer and the line layer.
                mapView.map().layers().remove(robotNavLine);
                Log.e("JDTB", "隐藏足迹");
            }
        }
    }

    public void realTimeDistance() {
        // The views are looked up on each call, which also sets endDisLin for
        // goneRealTimeDistance.
        endDis = (TextView) findViewById(R.id.endDis);
        endDisLin = (LinearLayout) findViewById(R.id.endDisLin);
        // Shows the distance row the first time it is needed.
        if (endDisLin.getVisibility() == View.GONE) {
            endDisLin.setVisibility(View.VISIBLE);
        }
        Log.e("realTime", "开始");

        try {
            // Unboxing null endLat or endLon throws here, so the label shows "未知".
            String pdis = String.valueOf(getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon));
            Log.e("realTime", BaseApplication.spLat + "," + BaseApplication.splon + "/" + endLat + "," + endLon);
            Log.e("realTime-pdis", pdis + "/");
            double b = getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon);
            // 1000 m or more is shown in kilometres with two decimals: 1534.2 m gives "1.53公里";
            // shorter distances show metres, for example "812.45米".
            if (b >= 1000) {
                double length = Math.round(getDistances(BaseApplication.spLat, BaseApplication.splon, endLat, endLon) / 1000 * 100) / 100.0;//保留小数点后两位数字
                String disss = String.valueOf(length);
                endDis.setText(disss + "公里");
            } else {
                endDis.setText(pdis + "米");
            }
        } catch (Exception e) {
            Log.e("realTime", e.getMessage() + "/");
            Log.e("realTime-error", BaseApplication.spLat + "," + BaseApplication.splon + "/" + endLat + "," + endLon);
            // A failure leaves "未知" until the next successful tick.
            endDis.setText("未知");
        }
    }

    public void goneRealTimeDistance() {
        // endDisLin is null until realTimeDistance has run.
        if (endDisLin.getVisibility() == View.VISIBLE) {
            endDisLin.setVisibility(View.GONE);
        }
    }

    /**
     * 选点触发事件
     */
    public void doubleGps(GeoPoint geoPoint) {
        // Tap-selected end point: stores it and turns on the move line, so each GPS tick updates
        // the distance label.
        Log.e("realTime-pd", geoPoint.toString() + geoPoint.getLongitude());
        MapMethod.getMapHandler().isDrawMoveLine = true;
        // endLat and endLon become non-null here, which realTimeDistance and drawRoute rely on.
        endLat = geoPoint.getLatitude();
        endLon = geoPoint.getLongitude();
        Log.e("realTime-pd", endLat + "/" + endLon);

    }

    /**
     * Empty body, so robotDataChange events only get consumed.
     */
    private void ChangeRobotData(String s) {
    }

    /**
     * Empty body; the buttons that call it then go straight to their toggles.
     */
    private void ifShop() {
    }

    /**
     * Empty body.
     */
    public void GetPointPos(int i, String s) {
    }

    /**
     * Empty body.
     */
    @Override
    public void bindData() {
    }

    /**
     * Empty body.
     */
    @Override
    protected void initPresenter() {
    }

    /**
     * Empty body, so calling it changes no state before an end point is set.
     */
    public void ksdh() {
    }

    /**
     * Empty body; the arguments are ignored.
     */
    public void setGPS(double d, double d1) {
    }

    /**
     * Grid adapter for the baike list, one cell per landmark.
     */
    class GradMyAdapter extends BaseAdapter {
        /**
         * Inflates each cell from this context.
         */
        private Context context;
        private ArrayList<BaiKeData> listAll;

        public GradMyAdapter(Context context, ArrayList<BaiKeData> listAll) {
            this.context = context;
            this.listAll = listAll;
        }

        @Override
        public int getCount() {
            // The count is the list size; the list must not be null.
            return listAll.size();
        }

        @Override
        public Object getItem(int position) {
            return listAll.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position; convertView is not reused.
            View view1 = View.inflate(context, R.layout.item_scicon, null);
            TextView scName1 = view1.findViewById(R.id.scName);
            ImageView imagePics = view1.findViewById(R.id.imagePics);
            // A null name clears the text and hides the picture.
            if (listAll.get(position).landmarkName == null) {
                scName1.setText("");
                imagePics.setVisibility(View.GONE);
            } else {
                scName1.setText(listAll.get(position).landmarkName + "");
            }
            // The fixed picture is set even when the picture is hidden.
            imagePics.setImageResource(R.mipmap.selection_yuan1);
            return view1;
        }

    }

}

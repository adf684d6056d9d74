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

public class MainActivity extends CommonBaseActivity {
    /**
     * Static reference to an activity; it stays reachable after the activity is destroyed until it
     * is overwritten or set to null.
     */
    public static MainActivity instance;

  /**
   * Handler that adds nothing to the base class; messages sent to it are handled only as the
   * default Handler does.
   */
  public static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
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

        @Override
        public void onFinish() {
            // Runs on the main thread when the countdown ends; the null and isShowing checks let
            // the timer finish harmlessly if the popup was never created or was already closed.
            if (popupWindowjd != null && popupWindowjd.isShowing()) {
                popupWindowjd.dismiss();
            }
        }
    }
    private CountTimer1 countTimerView1;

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


        @Override
        public void onTick(long millisUntilFinished) {
            // Logs the remaining milliseconds on each tick under the tag "aaaaa".
            Log.e("aaaaa",millisUntilFinished+"");
            // Every tick sets flagTouch to true, so it stays true for the whole countdown, not
            // just after the first interval.
            flagTouch=true;
        }

        @Override
        public void onFinish() {
            // flagTouch drops back to false only when the countdown runs out; a cancelled
            // CountTimer1 never calls onFinish, so the flag stays true until something else clears
            // it.
            flagTouch=false;
        }
    }

    private MyHandler myHandler;
    private MyHandler myHandler1;
    private MyHandler myHandler2;

    public static boolean isLocationLocked;//是否移动地图暂时锁定当前位置
    public static int zoom = 16;
    public static int zoom2 = 18;
    public static int overallZoom = 15;//全局视图的地图放大倍数
    /**
     * Zoom bounds for the map; keep minZoom <= overallZoom <= zoom <= zoom2 <= maxZoom, currently
     * 13 <= 15 <= 16 <= 18 <= 30.
     */
    public static int minZoom = 13;//最小可视地图层级
    public static int maxZoom = 30;//最大可视地图层级
    /**
     * Default latitude and longitude in degrees, used as the starting position; lat must stay in
     * -90..90 and lon in -180..180.
     */
    public static double lat = 40.07754;
    public static double lon = 116.47260;
    public static int zoomLevel = 18;

    /**
     * Zero means no target or center has been set yet; a real fix at exactly 0,0 cannot be told
     * apart from "unset".
     */
    public static double targetLat=0;
    public static double targetLon=0;
    public static double centerLat=0;
    public static double centerLon=0;
    public static String TSXX = "TSXX";
    public static int swtich = 1;
    public static String GPGGA;
    public static boolean dhzt;
    public static boolean isSDDetails = true;

    private MapMethod mapMethod;
    private MapHandler mapHandler;

    public String saoyisaoImgPath;// 扫一扫本地图片路径
    public boolean menuState;//导航菜单是否显示标志
    public boolean RouteodeState;//导航路线是否显示标志

    private File mapsFolder;
    private LineDrawable lineDrawable;//用于绘制地图上的线
    public PathLayer pathLayer;//路径覆盖层
    public VectorLayer robotNavLine;// 机器人的导航路线
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();// 机器人的导航路线的经纬度集合
    /**
     * Both durations are in milliseconds, 1500 ms and 999 ms, as used by timers and
     * AlphaAnimation.
     */
    private static final long CLOSE_DURATION = 1500L; //动画持续时长
    private static final long ANIM_DURATION = 999L;  //动画持续时长
    /**
     * Static animations are shared by every instance of this activity, so changing one affects
     * them all.
     */
    private static AlphaAnimation mShowAnimation;//显示动画
    private static AlphaAnimation mHideAnimation;//隐藏动画

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * A second static reference of the same type as instance, with the same lifetime rule.
     */
    public static MainActivity mainActivity;
    private boolean about;//关于
    public static String dhview1URL = "https://images.example/shop/1662603906971.png";
    public static String dhview2URL = "https://images.example/shop/1662603906971.png";
    public static String dhview3URL = "https://images.example/shop/1662603906971.png";
    public static String dhview4URL = "https://images.example/shop/1662603906971.png";
    public static String jdview1URL = "https://images.example/shop/1662603906971.png";
    public static String jdview2URL = "https://images.example/shop/1662603906971.png";
    public static String jdview3URL = "https://images.example/shop/1662603906971.png";
    public static String jdview4URL = "https://images.example/shop/1662603906971.png";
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
     * Seconds value with a default of 10; times starts at 0 as a counter.
     */
    private int listenSeconds=10;
    private int times = 0;

    /**
     * Default layout sizes in pixels; centerHeight equals height while topHeight and bottomHeight
     * are 0, so top + center + bottom = 720 = height.
     */
    private int width = 360;
    private int height = 720;
    private int topHeight = 0;
    private int centerHeight = 720;
    private int bottomHeight = 0;

    private String AllrouteJsonData="";
    private String RoutesJsonData="";
    private String SPJsonData="";
    private String EntertainmentJsonData="";
    private String HotSpotJsonData="";
    private Boolean showLonlat=false;
    private boolean DisplayStatus=true;

    /**
     * Per-slot type codes for the five featured points, indexed 0 to 4.
     */
    private int fivePointType0=1;
    private int fivePointType1=1;
    private int fivePointType2=2;
    private int fivePointType3=0;
    private int fivePointType4=0;

    /**
     * Each array starts empty rather than null, so code can read its length before any data
     * arrives.
     */
    JSONArray spotNearByList = new JSONArray();
    JSONArray shopDataArray = new JSONArray();
    JSONArray routeDataArray = new JSONArray();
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
    Boolean ifLogin=true ;
    String navType="";
    String RobotData ;
    String FootprintData ;
    String ParkingData ;
    String WCTBdata ;
    String JDTBdata ;

    String SDname="便利超市";
    String SDtype="便利店";
    String SDdistance="0.5";
    String SDposition="公园南部莲花池景点南侧150米处";
    String scenic="温榆河公园";

    private GraphHopper hopper;
    public static boolean flagGs = true;
    public static boolean guide = true;
    private LinearLayout DHLinearl;
    private LinearLayout JDLinearl;
    private RelativeLayout Menu;
    private boolean isShowJDTB = false;
    private boolean isShowJDLinearl = false;
    private boolean isShowDHLinearl = false;

    List<FivePointData> fivePointDatas=new ArrayList<>();
    String jingdianName="景点";
    String jingdianInfo="景点介绍";
    String jingdianBHD = "50";
    /**
     * Default spot position, given as latitude then longitude, which is the order GeoPoint takes.
     */
    GeoPoint jingdianGP = new GeoPoint(40.07010,116.45484);
    String jingdianGps="";

    public RouteDataList RouteDataList;
    private XunBaoList xunbaolist;
    private ScenicSpotDataResponse scenicSpotDataResponse;
    private RoutesDataList routesdatalist;
    private ParkingList parkingList;
    private FootprintList footprintList;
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
    private int fiveindex;

    MapBoundaryMethod MBMethod=new MapBoundaryMethod();
    /**
     * Each annotated field is filled by ButterKnife when the view is bound and is null before
     * that.
     */
    @BindView(R.mipmap.robot_icon)
    ImageView btdyms;

    @BindView(com.pellevo.mobile.R.mipmap.wc_shadow)
    ImageView dhimage1;

    @BindView(R.mipmap.wsj)
    ImageView dhimage2;

    @BindView(com.pellevo.mobile.R.mipmap.wsjk)
    ImageView dhimage3;

    @BindView(com.pellevo.mobile.R.mipmap.wsjtb)
    ImageView dhimage4;

    @BindView(R.mipmap.shibielan)
    ImageView cktb;

    /**
     * This view is bound by a raw resource id; ids like this are generated at build time and can
     * change whenever the resources change.
     */
    @BindView(2131427652)
    ImageView jdtb_z;//地图景点

    @BindView(2131427708)
    ImageView mkf;

    @BindView(R.mipmap.game)
    RelativeLayout Route_mode;

    @BindView(com.pellevo.mobile.R.mipmap.power50)
    ImageView btHS;//热点

    @BindView(com.pellevo.mobile.R.mipmap.robot_shadow)
    ImageView btfhjq;//返回

    @BindView(com.pellevo.mobile.R.mipmap.saturated55)
    ImageView btzb;

    private RelativeLayout btpattern;

    private RelativeLayout left_lx;

    private RelativeLayout right_lx;

    @BindView(R.mipmap.baike)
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
    private PopupWindow popupWindowjd;
    private PopupWindow popupWindowsp;
    private PopupWindow popupWindowBaiKe;
    private PopupWindow popupWindowBaiKeList;
    private PopupWindow popupWindowIdentifying;
    private PopupWindow popupRobotWindowjd;
    PopupWindow popupWindowSYS;
    String snapshotPath="";
    String xiangceviewURL="https://images.example/sysLandmark/0b6e2943-34e6-4fe6-9967-197efcca1196.png";

    private TextView title;

    /**
     * Boxed Double fields start as null; unboxing them before they are assigned throws a
     * NullPointerException.
     */
    public Double endLat;
    public Double endLon;
    public String message;

    private String sdview1;
    private String sdview2;
    private String sdview3;
    private String sdview4;

    /**
     * Placeholder text shown until real spot names, route names, distances and times replace it;
     * the empty strings mark unused slots.
     */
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
    public static boolean isVoice = true;
    public static boolean isShowEntertainment;
    public static boolean isShowSP;
    public static boolean isShowRobot;
    public static boolean isShowNewRobot;
    public static boolean isShowHotSpot;
    public static boolean isShowParking;
    public static boolean isShowWC;
    public static boolean isShowShop;
    public static boolean isShowGuide;
    public static boolean isShowExport;
    public static boolean isShowFootprint;
    public static boolean isShowlocation;

    /**
     * Tag for log output, taken from the runtime class name, so a subclass logs under its own
     * name.
     */
    private final String TAG = getClass().getSimpleName();
    private MapView mapView = null;
    private String currentArea = "map";
    private boolean isNotPause = false;

    String CameraDataStr = "";
    /**
     * Starts with the bundled default JSON, so the page has data before anything is loaded.
     */
    String BaiKeDataStr = JsonData.DefaultBaikeData;
    String ShiBieDataStr = JsonData.ShiBieJsonData;

    public String rootPath = "";

    public String AppRootPath = "";

    public String MapsResource = "";//静态资源文件夹
    public String MapResourceApp = "";
    public String mapFolder = "";//每个景点一个文件夹

    public String scenicSpotMapId = "";

    int ifRun=0;

            String recognizeTxt="小游小游!";
            String LATValue="";
            String LONValue="";
            String text3="";
            String text4="";
            String ShopName1="商店1";
            String ShopName2="商店2";
            String ShopName3="商店3";

            /**
             * Timer for GPS events; isGpsEventOn records whether it is running so it is not
             * started twice.
             */
            private RxTimer RxGpsEvent = new RxTimer();
            private  boolean isGpsEventOn=false;

    private Disposable disposable;

    /**
     * Set only while CountTimer1 is counting down.
     */
    private boolean flagTouch=false;

    /**
     * Contains a Unicode multiplication sign and a non-breaking space; swapping them for plain
     * ASCII changes the displayed name.
     */
    String Ccientific_name="Paeonia \u00d7 suffruticosa\u00a0Andr.";
    String Flower_leibie="花";
    String Flower_name="名称：牡丹";

}

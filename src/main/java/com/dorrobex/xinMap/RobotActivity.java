/*
 * Shows a full-screen offline map screen that follows a moving position, draws points of interest
 * and navigates to chosen places. check() reads the launch JSON from the intent into paths, zoom
 * levels, flags and raw data strings, and returns -1 when the routing graph folder is absent.
 * initView() parses those strings into models, starts a one-second GPS tick and a one-second poll
 * of BaseApplication.sendEvent, loads the map after 1 s and draws the icon and fence layers after
 * 3 s. Commands from the host arrive through sendEvent and open dialogs, move the position or
 * change flags. User actions go back to the host through BaseApplication.padEvent and
 * padEventData. Navigation state is shared through static fields here and through BaseApplication.
 */
package com.dorrobex.xinMap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.boundary.LocationState;
import com.dorrobex.xinMap.boundary.MapBoundaryMethod;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.FwxActivity;
import com.dorrobex.xinMap.map.MapHandlerpad;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.map.MapMethodpad;
import com.dorrobex.xinMap.map.PlaceListActivity;
import com.dorrobex.xinMap.response.FenceList;
import com.dorrobex.xinMap.response.FootprintList;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.response.ParkingList;
import com.dorrobex.xinMap.response.ProhibitList;
import com.dorrobex.xinMap.response.ScenicSpotDataResponse;
import com.dorrobex.xinMap.response.WCDataList;
import com.dorrobex.xinMap.robot.GHPointWrap;
import com.dorrobex.xinMap.robot.LSFWXDataList;
import com.dorrobex.xinMap.robot.LSSpotRecommendRoute;
import com.dorrobex.xinMap.robot.LSSysScenicSpotGpsBroadcastList;
import com.dorrobex.xinMap.robot.LSSysSpotParkingBoundary;
import com.dorrobex.xinMap.robot.LSWCdataList;
import com.dorrobex.xinMap.robot.LocationInfo;
import com.dorrobex.xinMap.robot.SpotRecommendRoute;
import com.dorrobex.xinMap.robot.SpotServiceStation;
import com.dorrobex.xinMap.robot.SysScenicSpotGpsBroadcast;
import com.dorrobex.xinMap.robot.SysSpotParkingBoundary;
import com.dorrobex.xinMap.robot.WcPopupDialog;
import com.dorrobex.xinMap.utils.RxTimer;
import com.dorrobex.xinMap.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.graphhopper.GraphHopper;
import com.graphhopper.util.shapes.GHPoint;
import com.jalrabex.pellevo.response.SDDataList;
import com.jalrabex.pellevo.response.WarningDataList;
import com.jalrabex.pellevo.response.XunBaoData;
import com.jalrabex.pellevo.response.XunBaoList;
import com.jalrabex.pellevo.xfService.VoiceInteractionManager;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.vector.PathLayer;

/**
 * The static fields (robotActivity, instancepad, lon/lat, the zoom values, the LS* lists and the
 * navigation flags) hold state at class level; the polling loop, the GPS tick, touch handlers and
 * popups all read and write them alongside BaseApplication.
 */
public class RobotActivity extends CommonBaseActivity {

    /**
     * Current longitude as this screen sees it. It starts from BaseApplication.splon, check() may
     * override it from the launch JSON, and each GPS tick or locationChange event keeps it in step
     * with BaseApplication in the direction that navType chooses.
     */
    public static double lon = BaseApplication.splon;//机器人实时经度
    /**
     * Current latitude, kept in step with BaseApplication.spLat in the same way as lon.
     */
    public static double lat = BaseApplication.spLat;//机器人实时纬度

    private ArrayList<SysScenicSpotGpsBroadcast> spotGpsBroadcast;
    private ArrayList<SysSpotParkingBoundary> spotGpsParking;
    private ArrayList<SpotServiceStation> serviceByType;

    private MyHandler myHandler;
    private MyHandler testPositionHandler;
    private HashMap<Long, SysScenicSpotGpsBroadcast> spotHashmap;
    private HashMap<Long, SpotServiceStation> FWXListHashmap;
    private HashMap<Long, SysSpotParkingBoundary> parkingHashmap;
    private HashMap<Long, SpotRecommendRoute> routeHashMap;

    public static double targetLon = 0, targetLat = 0;
    /**
     * Base zoom from the zoomLevel key, 18 when absent; zoom, zoomNav and zoom2 fall back to this
     * value when their own keys are absent, so check() must parse it first.
     */
    public static int zoomLevel = 18;//放大比率
    /**
     * Zoom used when the map re-centres on the position after a touch, in mapZoom and in the
     * treasure list click. setParam events, mapZoom and the treasure list overwrite it while the
     * screen runs.
     */
    public static int zoom = 18;//放大比率
    public static int zoom2 = 18;
    /**
     * Zoom applied once navigation starts, through mapScaleToMax and the navigate button of the
     * spot popup; a setParam event sets it to the same value as zoom.
     */
    public static int zoomNav = 20;
    /**
     * zoom3 is the overview zoom of the full-view button; zoom4 is the zoom that button returns to
     * after 10 s, 20 while navigating and 18 otherwise.
     */
    public static int zoom3 = 16;
    public static int zoom4 = 20;
    private PopupWindow scpopupWindow;
    private TextView sctip;

    /**
     * Key that openToiletList2 passes to SPUtil.put to record the label of the current
     * destination.
     */
    public static final String CURRENTENDSPOT = "CURRENT_END_SPOT";

    /**
     * Each LS* field is replaced by a fresh Gson parse whenever its list button is pressed, just
     * before the matching list screen is started for a result.
     */
    public static LSSysScenicSpotGpsBroadcastList LSJDLBListData;//广播点列表LocalService数据
    public static LSSpotRecommendRoute LSJDLXDataList;//推荐线路LocalService数据
    public static LSFWXDataList LSFWXDataListData;//服务项LocalService数据
    public static LSSysSpotParkingBoundary LSTCDDataList;//停车点列表LocalService数据

    /**
     * Raw JSON strings taken from the scenicData block of the launch JSON, or from the JsonData
     * constants when that block fails; init() parses some of them at start-up and the list buttons
     * parse the others on demand.
     */
    String ScenicSpotListData;//景点信息数据
    String FootprintData;//足迹信息数据
    String ParkingFenceData;//停车区围栏数据
    String ParkingData;//停车区中心点数据
    String ParkingListData;//停车区域列表
    String WCTBdata;//卫生间中心点数据
    String WCListData;//卫生间列表
    private ArrayList<SpotRecommendRoute> recommendRoutes;
    String RouteData;
    String RobotData;
    String FwxData;
    String ScenicFenceData;//景区围栏数据
    String ProhibitFenceData;//内部围栏数据
    String XunbaoListData;//宝箱查找数据
    String WarningData;
    String JDTBdata;//景点数据
    /********************
     * 以下为景区总框数据
     *********/
    public FenceList fenceList;
    /**
     * The models below are parsed from the raw strings in init(). A failed parse is caught there
     * and leaves the model null, and the matching draw step at 3 s then throws inside its own try
     * block.
     */
    public ParkingList parkingList;
    public ProhibitList prohibitList;
    private ScenicSpotDataResponse scenicSpotDataResponse;
    private FootprintList footprintList;
    private WCDataList wcDataList;
    private WarningDataList warningDataList;
    private SDDataList sdDataList;
    /********************
     * App窗口管理
     *********/
    public static RobotActivity robotActivity;
    /**
     * Set in initContentView; map helper calls and broadcasts receive it as their context.
     */
    public static RobotActivity instancepad;
    private final String TAG = getClass().getSimpleName();//获取类名
    /********************
     * 地图参数
     *********/
    public static double recLat, recLon;
    public PathLayer pathLayer;
    private MapView mapView = null;
    /**
     * Folder of the map resources, set from MapResourceApp in check() and again in initMapFolder;
     * the routing graph is expected in its subfolder named currentArea plus "-gh".
     */
    private File mapsFolder;
    private MapHandlerpad mapHandlerpad;
    private MapMethodpad mapMethodpad;
    private GraphHopper hopper;
    /**
     * Waypoints of a recommended route, rebuilt for each route chosen in onActivityResult, with
     * the current position placed first.
     */
    private ArrayList<GHPoint> geoPoints;

    /********************
     * 文件、IO相关
     *********/
    public String mapFolder = "";
    /**
     * Optional sub-folder id; when check() reads a value other than the empty one, it is appended
     * to mapFolder.
     */
    public String scenicSpotMapId = "";

    /**
     * Timer of the position simulation; onDestroy cancels it.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    //UI
    @BindView(R.id.Dhts)
    TextView Dhts;
    @BindView(2131427917)
    TextView tvjul;
    @BindView(R.id.MapQRCode)
    ImageView MapQRCode;
    @BindView(R.id.btCurrentLocation)
    ImageView btCurrentLocation;
    @BindView(R.id.btRandom)
    CheckBox btRandom;//播报开关
    @BindView(2131427613)
    ImageView imageD;
    @BindView(2131427697)
    public LinearLayout mapContainer;
    private TextView latValueRobot;
    private TextView lonValueRobot;
    private RelativeLayout relativeLayout10;
    private PopupWindow popupWindowjd;
    private String scanUrl;
    private Dialog maintainDialog;
    private LinearLayout llayout;
    private Intent intent;
    private Dialog faultdialog;
    private Dialog dialog;
    private Dialog chargeDialog;
    private Dialog dialogJQ;
    private Dialog adminlog;
    /********************
     * startGpsEvent线程控制
     *********/
    private RxTimer RxGpsEvent = new RxTimer();//gpsEvent-Timer
    private boolean isGpsEventOn = false;//gpsEvent-Timer状态
    private Boolean showLonlat = false;
    private Boolean showZoom = false;
    /**
     * Read from listenSeconds in the launch JSON; 20 replaces the initial 10 when that key is
     * absent or not a number.
     */
    private int listenSeconds = 10;
    /**
     * 1 allows initView to start the sendEvent polling. Set from controlEvent; when that key or
     * gpsEvent cannot be parsed, whatever was assigned before the failure stays and the rest keep
     * their initial 1.
     */
    int ifReadTxtTime = 1;
    /**
     * 1 allows initView to start the GPS tick; set from gpsEvent in the launch JSON.
     */
    int ifStartGpsEvent = 1;
    String LATValueRobot = "";
    String LONValueRobot = "";
    String texe = "";
    private boolean isNotPause = false;
    String openType = "";
    /********************
     * 语音相关
     *********/
    public String message;
    Boolean openJoinXunbao = false;
    private Disposable disposable;
    /**
     * QR image address built in check() as imageBaseURL plus the robotId value plus ".jpg", and
     * empty when robotId is absent. The QR toggle and both lock dialogs load it.
     */
    public static String imageURL = "";//二维码地址
    public static String imageBaseURL = "https://robot-service.example/static/qrcode/";//二维码图片基础地址
    public VoiceInteractionManager xfManager;
    private String recognizeTxt = "";
    private TextView textVoice;
    private RelativeLayout voice;
    /**
     * true means the voice overlay is closed, so the voice button opens it; openVoice sets it
     * false and closeVoice back to true.
     */
    public static boolean isVoice = true;
    /**
     * Sorted toilet points behind the rows of the newest toilet popup; a row click reads the point
     * at the row's index from this list.
     */
    ArrayList<GHPointWrap> ghPointsSortWC = new ArrayList<>();
    /**
     * Position mode from the launch JSON. "virtual" moves lon/lat by diffs and pushes them into
     * BaseApplication, other values pull them from BaseApplication, "record" also starts
     * Positionsimulation, and "real" makes the poll clear sendEvent on every tick.
     */
    String navType = "";
    private boolean isShowJDTB = false;//是否显示景点
    public static boolean isShowFootprint;
    public static boolean isShowExport;
    public static boolean isShowGuide;
    public static boolean isShowParking;
    public static boolean isShowRobot;
    public static boolean isShowShop;
    public static boolean isShowWC;
    public static boolean isSDDetails = true;
    //应用目录、静态资源目录、地图资源目录
    public String AppRootPath = "";
    public String rootPath = "";
    public String MapsResource = "";
    public String MapResourceApp = "";
    /**
     * 倒计时相关参数
     */
    private RelativeLayout XUNBAOTimer;
    public String time = "00:00:00";
    private TextView timetext;
    private CountTimer countTimerView;
    private CountTimer1 countTimerView1;
    private boolean flagTouch = false;
    /**
     * true while navigating. mapZoom and the full-view button use it to choose 20 or 18 as the
     * zoom they restore.
     */
    public static boolean dhzt;//导航状态

    /**
     * Follow-arrow flag. Every GPS tick copies it into BaseApplication.followStatus; the
     * current-location button toggles it and the followStatus event sets it.
     */
    public static boolean flagGs = true;
    /**
     * 宝箱任务
     */
    private XunBaoList xunbaolist;
    /**
     * Collected and total chest counts shown as "get / all" in the treasure list; the total falls
     * back to the list size when it is 0.
     */
    private int baoxiangGet;//宝箱查找--进入宝箱
    private int baoxiangAll;//宝箱查找-总数
    /**
     * Treasure voice switch; each tap on the speaker icon flips it and sends xunbaoVoiceOpen or
     * xunbaoVoiceClose.
     */
    private boolean horn = false;//宝箱语音开关
    boolean isMapCountDownTick = false;
    /**
     * Becomes true once a prize popup is requested and is never set back to false in this class,
     * so every later request for the treasure list reopens the prize view of type prizetype
     * instead.
     */
    public boolean prize_state = false;
    public int prizetype = -1;
    public static List<String> listXunbaoJd = new ArrayList<>();
    /**
     * 地图跟随锁定
     */
    public static boolean isLocationLocked = false;

    /**
     * 便民服务
     */
    ArrayList<SpotServiceStation> toilets;
    ArrayList<SpotServiceStation> spctoilets;
    ArrayList<SpotServiceStation> ggcztoilets;
    ArrayList<SpotServiceStation> SDtoilets;
    WcPopupDialog wcPopupDialog;
    /**
     * 显示宝箱参数
     */
    private boolean flagBxiang = false;
    private PopupWindow popupWindowBXlist = null;

    PopupWindow newWCPopupDialog;

    /**
     * Parses the "data" extra of the launch intent and returns 1 when the routing graph folder
     * exists, otherwise -1, which also sets ifRun to -1 so that initView skips timers and map
     * loading. Optional keys have their own try blocks with defaults. If any of appRoot,
     * mapFolder, scenicSpotMapId, center, scenicName or mapRoot is absent, the JSONException
     * reaches the outer catch, every later assignment is skipped and MapResourceApp keeps its
     * empty default.
     */
    @Override
    public int check() {
        int ret = 1;
        //开始启动，传递数据拆分
        message = "初始化语音状态";
        //能获得传入地图参数值
        Intent intent = getIntent();
        String checkData = "";
        String receiveData = intent.getStringExtra("data");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(receiveData);
            AppRootPath = jsonObject.get("appRoot").toString();
            mapFolder = jsonObject.get("mapFolder").toString();
            scenicSpotMapId = jsonObject.get("scenicSpotMapId").toString();
            try {
                String number = jsonObject.get("robotId").toString();
                // For example a robotId of 42 gives imageBaseURL + "42.jpg"; any failure while
                // reading the key leaves imageURL empty, so the QR views load an empty address.
                imageURL = imageBaseURL + number + ".jpg";
            } catch (Exception ex) {
                imageURL = "";
            }

            Log.e("image", "二维码地址" + imageURL);
            // center is parsed here but read further down; a center value that is not a JSON
            // object aborts the rest of check() through the outer catch.
            JSONObject centerJson = new JSONObject(jsonObject.get("center").toString());
            try {
                showLonlat = Boolean.valueOf(jsonObject.get("showLonlat").toString());
            } catch (Exception e) {
                showLonlat = false;
            }
            try {
                showZoom = Boolean.valueOf(jsonObject.get("showZoom").toString());
            } catch (Exception e) {
                showZoom = false;
            }
            try {
                openJoinXunbao = Boolean.valueOf(jsonObject.get("openJoinXunbao").toString());
                Log.e("openJoinXunbao", openJoinXunbao + "/");
            } catch (Exception e) {
                openJoinXunbao = false;
                Log.e("openJoinXunbao", openJoinXunbao + "//");
            }
            try {
                // Both values are parsed in one try block: if controlEvent parses but gpsEvent
                // fails, ifReadTxtTime keeps the new value and ifStartGpsEvent stays 1.
                ifReadTxtTime = Integer.parseInt(jsonObject.get("controlEvent").toString());
                ifStartGpsEvent = Integer.parseInt(jsonObject.get("gpsEvent").toString());
                Log.e("event-status", ifReadTxtTime + "/" + ifStartGpsEvent);
            } catch (Exception e) {
                Log.e("event-status-error", ifReadTxtTime + "/" + ifStartGpsEvent);
            }
            try {
                // All eight rotation limits share one try block, so a missing key leaves that
                // limit and all later ones at their earlier BaseApplication values.
                BaseApplication.rotationMaxAngle = Double.parseDouble(jsonObject.get("rotationMaxAngle").toString());
                BaseApplication.rotationMinAngle = Double.parseDouble(jsonObject.get("rotationMinAngle").toString());
                BaseApplication.rotationMaxAngle2 = Double.parseDouble(jsonObject.get("rotationMaxAngle2").toString());
                BaseApplication.rotationMinAngle2 = Double.parseDouble(jsonObject.get("rotationMinAngle2").toString());
                BaseApplication.rotationMaxDiff = Double.parseDouble(jsonObject.get("rotationMaxDiff").toString());
                BaseApplication.rotationMinDiff = Double.parseDouble(jsonObject.get("rotationMinDiff").toString());
                BaseApplication.rotationMaxDiff2 = Double.parseDouble(jsonObject.get("rotationMaxDiff2").toString());
                BaseApplication.rotationMinDiff2 = Double.parseDouble(jsonObject.get("rotationMinDiff2").toString());
                Log.e("rotation-check", "赋值正确");
            } catch (Exception e) {
                Log.e("rotation-error", e.getMessage());
            }
            try {
                BaseApplication.mapRotationType = jsonObject.get("mapRotationType").toString();
                Log.e("mapRotationType", BaseApplication.mapRotationType);
            } catch (Exception e) {
                Log.e("mapRotationType-error", e.getMessage());
            }
            try {
                BaseApplication.gpsType = Integer.parseInt(jsonObject.get("gpsType").toString());
                Log.e("gpsType", "gpsType" + ":" + BaseApplication.gpsType);
            } catch (Exception e) {
                // Position source type 1 is the default when gpsType is absent or not an integer.
                BaseApplication.gpsType = 1;
                Log.e("gpsType-error", "gpsType" + ":" + BaseApplication.gpsType);
            }
            try {
                //景点、导航、数据
                String scenicData = jsonObject.get("scenicData").toString();
                JSONObject data = new JSONObject(scenicData);
                WCTBdata = data.get("WCData").toString();                             //卫生间点更新UI使用
                WCListData = data.get("WCListData").toString();                         //卫生间列表使用
                ParkingData = data.get("ParkingData").toString();                      //停车区点更新UI使用
                JDTBdata = data.get("ScenicSpotData").toString();             //景点    点更新UI使用
                JsonData.SDJsonData = data.get("SDData").toString();
                try {
                    // Re-wraps the spot list for the list screen: ScenicSpotData
                    // {"data":{"list":[a,b]}} becomes {"dataList":[a,b]}. If this fails,
                    // ScenicSpotListData keeps its earlier value and only a log line is written.
                    JSONObject obj1 = new JSONObject(JDTBdata);
                    JSONObject dataobj = new JSONObject(obj1.get("data").toString());
                    JSONArray listStr = new JSONArray(dataobj.get("list").toString());
                    ScenicSpotListData = "{\"dataList\":" + listStr.toString() + "}";   //景点列表使用
                } catch (Exception e) {
                    Log.e("json", e.getMessage());
                }
                ParkingListData = data.get("ParkingListData").toString();              //停车区域列表使用
                // The parking fence and the parking centre points are read from the same
                // ParkingData string.
                ParkingFenceData = ParkingData;                                             //停车场围栏（数据）
                ScenicFenceData = data.get("ScenicFenceData").toString();                   //景区围栏（数据）
                ProhibitFenceData = data.get("ProhibitFenceData").toString();               //禁区数据
                RouteData = data.get("RouteData").toString();                               //推荐路线列表使用
                FwxData = data.get("FwxData").toString();                                   //服务点列表使用
                WarningData = data.get("WarningData").toString();                           //警告点列表使用
                Log.e("服务项", FwxData);
                XunbaoListData = data.get("XunbaoData").toString();                         //寻宝列表使用
                // Parsed here and not in init(), so xunbaolist is ready before the first polled
                // treasure event; the fallback branch parses JsonData.XunBAOJsonData instead.
                InitBXTBdata(XunbaoListData);
            } catch (Exception ex) {
                // From here on every data string comes from the JsonData constants, so the screen
                // can still draw layers when scenicData is absent or malformed.
                Log.e("check-json-error", ex.getMessage());
                //JsonData部分是测试数据
                Log.e("服务项-错误原因", ex.getMessage());
                WCTBdata = JsonData.WC;                            //卫生间点更新UI使用
                WCListData = JsonData.dataStrWc;             //卫生间列表使用
                ParkingData = JsonData.PostStation;                //停车区点更新UI使用
                ScenicSpotListData = JsonData.dataStrSpot;   //景点列表使用
                JDTBdata = JsonData.ScenicSpot;              //景点    点更新UI使用
                ParkingListData = JsonData.dataStrPaking;    //停车区域列表使用
                ParkingFenceData = ParkingData;              //停车场围栏（数据）
                ScenicFenceData = JsonData.Fance;            //景区围栏（数据）
                ProhibitFenceData = JsonData.Prohibit;       //禁区数据
                RouteData = JsonData.dataStrRecommend;       //推荐路线列表使用
                FwxData = JsonData.FWXJsonDataStr;           //服务点列表使用
                WarningData = JsonData.WarningJsonStr;       //警告点列表使用
                Log.e("服务项-错误数据", FwxData);
                InitBXTBdata(JsonData.XunBAOJsonData);       //寻宝数据更新UI使用

                JsonData.SDJsonData = JsonData.SDJsonData;                        //商店数据更新UI使用
            }
            try {
                // Map centre that the loader moves to after a successful load; 0/0 when the key or
                // either value is missing.
                centerLon = new Double(centerJson.get("lon").toString());
                centerLat = new Double(centerJson.get("lat").toString());
            } catch (Exception e) {
                centerLon = 0;
                centerLat = 0;
            }
            try {
                // Start position; on failure it falls back to the BaseApplication values, and the
                // lines below write the result back, so lon/lat and BaseApplication agree before
                // any timer starts.
                lon = new Double(jsonObject.get("lon").toString());
                lat = new Double(jsonObject.get("lat").toString());
            } catch (Exception e) {
                lon = BaseApplication.splon;
                lat = BaseApplication.spLat;
            }
            try {
                navType = jsonObject.get("navType").toString();
                BaseApplication.navType = navType;
                Log.e("navType", navType);
            } catch (Exception e) {
                navType = "";
                Log.e("navType", e.getMessage());
            }
            Log.e("gps", "导航模式:" + navType);
            // Stores the start position in BaseApplication, which the GPS tick reads when navType
            // is not "virtual".
            BaseApplication.splon = lon;
            BaseApplication.spLat = lat;
            try {
                // zoomLevel is parsed before zoom, zoomNav and zoom2 because each of them falls
                // back to it; for example with zoomLevel 17 and no zoom key, zoom becomes 17.
                zoomLevel = Integer.parseInt(jsonObject.get("zoomLevel").toString());
            } catch (Exception e) {
                zoomLevel = 18;
            }
            try {
                zoom = Integer.parseInt(jsonObject.get("zoom").toString());
            } catch (Exception e) {
                zoom = zoomLevel;
            }
            try {
                zoomNav = Integer.parseInt(jsonObject.get("zoomNav").toString());
            } catch (Exception e) {
                zoomNav = zoomLevel;
            }
            try {
                zoom2 = Integer.parseInt(jsonObject.get("zoom2").toString());
            } catch (Exception e) {
                zoom2 = zoomLevel;
            }
            scenic = jsonObject.get("scenicName").toString();
            try {
                listenSeconds = Integer.parseInt(jsonObject.get("listenSeconds").toString());
            } catch (Exception e) {
                listenSeconds = 20;
            }
            try {
                // getStringExtra gives null and no exception when rootPath is absent; the catch
                // only supplies a fixed default path if reading the extra throws.
                checkData = intent.getStringExtra("rootPath");
                rootPath = checkData;
                Log.e("xin-rootPath", rootPath);
            } catch (Exception e) {
                rootPath = "/storage/emulated/0/Android/data/com.pellevo.mobile/files/";
            }
            if (scenicSpotMapId != "") {
                mapFolder = mapFolder + "/" + scenicSpotMapId;
            }
            // Example: appRoot "/a/", mapRoot "maps", mapFolder "f" and scenicSpotMapId "7" give
            // mapFolder "f/7", MapsResource "/a/maps/" and MapResourceApp "/a/maps/f/7/".
            MapsResource = this.AppRootPath + jsonObject.get("mapRoot").toString() + File.separator;
            MapResourceApp = MapsResource + mapFolder + File.separator;
        } catch (JSONException e) {
        }
        Log.e("xin-path", "资源地址" + MapResourceApp + "--3");
        Log.e("xin-path", centerLon + "/" + centerLat + "/" + zoomLevel);
        Log.e("xin-path", lon + "///" + lat);
        mapsFolder = FileUtils.getFile(MapResourceApp);
        Log.e("xin-exist-main", mapsFolder + "/" + currentArea + "-gh");
        // The map can only be loaded and routed when the currentArea + "-gh" folder exists, which
        // with the default area is the map-gh folder inside MapResourceApp.
        if (!FileUtils.getFile(mapsFolder + "/" + currentArea + "-gh").exists()) {
            Log.e("xin", "地图文件不存在");
            ifRun = -1;
            ret = -1;
        } else {
            ret = 1;
            ifRun = 1;
        }
        return ret;
    }

    int ifRun = 0;

    /**
     * Handles one voice event given as JSON {"eventName":...,"eventData":...} and always returns
     * "". An empty or "{}" text, or text that does not parse, leaves an empty object whose get
     * throws, so the name becomes "" and no branch runs. recognizeEnd shows the recognized text,
     * and openVoice and closeVoice toggle the voice overlay.
     */
    public String voiceEvent(String jsonText) {
        Log.e("voiceEvent", jsonText);
        String eventName = "";
        String eventData = "";
        JSONObject jsonObject = new JSONObject();
        if (!jsonText.equals("{}") && !jsonText.equals("")) {
            try {
                jsonObject = new JSONObject(jsonText);
            } catch (Exception e) {
            }
        }
        try {
            eventName = jsonObject.get("eventName").toString();
            eventData = jsonObject.get("eventData").toString();
        } catch (Exception e) {
            eventName = "";
            eventData = "";
        }
        if (eventName.equals("recognizeEnd")) {
            recognizeTxt = eventData;
            Log.e("voice", "识别结束，显示识别结果");
            try {
                textVoice.setText(recognizeTxt);
            } catch (Exception e) {
                Log.e("recognize-show-error", e.getMessage());
            }
        }
        if (eventName.equals("openVoice")) {
            Log.e("voice", "打开麦克风");
            openVoice();
        }
        if (eventName.equals("closeVoice")) {
            Log.e("voice", "关闭麦克风");
            closeVoice();
        }
        return "";
    }

    /**
     * Starts the one-second poll of BaseApplication.sendEvent and keeps it in disposable so that
     * stopTimer can end it. Ticks are observed on the main thread, so the handlers can touch views
     * and dialogs directly. An exception thrown inside a handler is passed to the error consumer,
     * which ends the subscription, so polling stops until readTxtTime is called again.
     */
    private void readTxtTime() {
        Log.e("readEvent", "开始轮询");
        disposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//在RxJava2中通过subscribeOn设置事件执行在IO线程
                //在RxJava2中通过observeOn设置下游事件传递在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String eventName = "";
                        String eventData = "";
                        JSONObject jsonObject = new JSONObject();
                        // BaseApplication.sendEvent is a shared mailbox holding one JSON event.
                        // Each handler below resets it to "{}" once consumed, so the next
                        // one-second tick does not run it again. A malformed value gives no event
                        // name, so it is skipped until the host writes the next event.
                        try {
                            if (!BaseApplication.sendEvent.equals("{}") && !BaseApplication.sendEvent.equals("")) {
                                jsonObject = new JSONObject(BaseApplication.sendEvent);
                            }
                            eventName = jsonObject.get("eventName").toString();
                            eventData = jsonObject.get("eventData").toString();
                        } catch (Exception e) {
                            eventName = "";
                        }

                        // Missing or unparsable code and message fields leave the placeholder text
                        // in the fault dialog.
                        if (eventName.equals("openFaultDialog")) {
                            String faultCode = "未知";
                            String faultMsg = "未知";
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                String code = dataJson.get("code").toString();
                                faultMsg = dataJson.get("message").toString();
                                faultCode = code;
                            } catch (Exception e) {
                            }
                            // The mailbox is cleared before the dialog is built, so a failure
                            // inside faultDialog cannot make the event repeat on the next tick.
                            BaseApplication.sendEvent = "{}";
                            faultDialog(robotActivity, faultCode, faultMsg);
                        }
                        if (eventName.equals("closeFaultDialog")) {
                            BaseApplication.sendEvent = "{}";
                            disFaultDialog();
                        }
                        if (eventName.equals("openBrakeDialog")) {
                            String faultMsg = "";
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                faultMsg = dataJson.get("message").toString();
                            } catch (Exception e) {
                            }
                            BaseApplication.sendEvent = "{}";
                            showPopupWindow_scnotstudent(faultMsg);

                        }
                        if (eventName.equals("closeBrakeDialog")) {
                            BaseApplication.sendEvent = "{}";
                            closeSCPopupWindow();
                        }
                        // hideMap, showMap, showCountDown and hideCountDown do not clear the
                        // mailbox, so they run again on every tick until the host writes another
                        // event, or until the "real" mode branch at the end clears it.
                        if (eventName.equals("hideMap")) {
                            Log.e("hide", "/");
                            //界面透明并退到后台
                            WindowManager.LayoutParams ap = getWindow().getAttributes();
                            // Alpha 0 makes the window fully transparent before the task goes to
                            // the background; showMap restores alpha 1 but does not bring the task
                            // back.
                            ap.alpha = (float) 0.0;
                            getWindow().setAttributes(ap);
                            moveTaskToBack(true);
                        }
                        if (eventName.equals("showMap")) {
                            Log.e("hide-show", "//");
                            //界面恢复不透明
                            WindowManager.LayoutParams ap = getWindow().getAttributes();
                            ap.alpha = (float) 1.0;
                            getWindow().setAttributes(ap);
                        }

                        // When eventData has no time value, the previous text in time is shown
                        // again.
                        if (eventName.equals("showCountDown")) {
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                time = dataJson.get("time").toString();
                            } catch (Exception ex) {
                                Log.e("countdown", ex.getMessage());
                            }
                            showtime();
                        }
                        if (eventName.equals("hideCountDown")) {
                            Log.e("countdown", "隐藏倒计时时间");
                            hidetime();
                        }
                        // The bar events are sent as broadcasts with the same actions that
                        // ShowOrHideNavigateBar uses.
                        if (eventName.equals("showNavigateBar")) {

                            BaseApplication.sendEvent = "{}";
                            Log.e("show", "显示底部导航栏");
                            Intent intent = new Intent("android.intent.action.showbar");
                            robotActivity.sendBroadcast(intent);
                        }
                        if (eventName.equals("hideNavigateBar")) {
                            BaseApplication.sendEvent = "{}";
                            Log.e("show", "隐藏底部导航栏");
                            Intent intent = new Intent("android.intent.action.hidebar");
                            robotActivity.sendBroadcast(intent);
                        }
                        // The single "zoom" value is written to zoom, zoom2 and zoomNav; if it is
                        // missing or not an integer, none of them changes.
                        if (eventName.equals("setParam")) {
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                zoom = Integer.parseInt(dataJson.get("zoom").toString());
                                zoom2 = Integer.parseInt(dataJson.get("zoom").toString());
                                zoomNav = Integer.parseInt(dataJson.get("zoom").toString());
                            } catch (Exception ex) {
                                Log.e("zoom", ex.getMessage());
                            }
                            BaseApplication.sendEvent = "{}";
                        }
                        // The admin dialog events are only consumed; no dialog is opened or closed
                        // here.
                        if (eventName.equals("openAdminDialog")) {
                            BaseApplication.sendEvent = "{}";
                        }
                        if (eventName.equals("closeAdminDialog")) {
                            BaseApplication.sendEvent = "{}";
                        }
                        // giftType defaults to 0 and open to true, so an event without data shows
                        // the type 0 prize layout.
                        if (eventName.equals("openShowGiftBox")) {
                            Boolean isOpen = true;
                            int giftType = 0;
                            try {
                                giftType = Integer.parseInt(new JSONObject(eventData).get("giftType").toString());
                            } catch (Exception ex) {
                                giftType = 0;
                            }
                            try {
                                isOpen = Boolean.valueOf(new JSONObject(eventData).get("open").toString());
                            } catch (Exception ex) {
                                isOpen = true;
                            }
                            BaseApplication.sendEvent = "{}";
                            Log.e("gift-open", isOpen + "/");
                            if (isOpen) {
                                Log.e("gift-open2", isOpen + "/");
                                showGetBoxGiftPopWindows(giftType);
                            }
                        }
                        if (eventName.equals("openChargeDialog")) {
                            BaseApplication.sendEvent = "{}";
                            showCharge(robotActivity);
                        }
                        if (eventName.equals("closeChargeDialog")) {
                            BaseApplication.sendEvent = "{}";
                            disCharge(robotActivity);
                        }
                        if (eventName.equals("openMaintainDialog")) {
                            BaseApplication.sendEvent = "{}";
                            maintain(robotActivity);
                        }
                        if (eventName.equals("openTempLockDialog")) {
                            BaseApplication.sendEvent = "{}";
                            locking(robotActivity, imageURL);
                        }
                        if (eventName.equals("closeTempLockDialog")) {
                            BaseApplication.sendEvent = "{}";
                            unLocking();
                        }
                        if (eventName.equals("openForbiddenDialog")) {
                            BaseApplication.sendEvent = "{}";
                            showTemporaryView(robotActivity, imageURL);
                        }
                        if (eventName.equals("closeForbiddenDialog")) {
                            BaseApplication.sendEvent = "{}";
                            closeTemporaryView(robotActivity);
                        }
                        if (eventName.equals("openJoinXunbao")) {
                            BaseApplication.sendEvent = "{}";
                            showPopupWindowIsXb();
                        }
                        if (eventName.equals("openXunbaoGiftSel")) {
                            BaseApplication.sendEvent = "{}";
                            showPopupWindowSel();
                        }
                        // On a parse failure baoxiangGet becomes 0 and baoxiangAll the size of the
                        // current xunbaolist, while XunbaoListData keeps whatever was assigned
                        // before the failure; the map icons and the popup below are then built
                        // from that string.
                        if (eventName.equals("openXunbaoList")) {
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                baoxiangGet = Integer.parseInt(dataJson.get("baoxiangGet").toString());
                                baoxiangAll = Integer.parseInt(dataJson.get("baoxiangAll").toString());
                                XunbaoListData = dataJson.get("XunbaoListData").toString();
                                Log.e("xunbaoList", XunbaoListData);
                                Log.e("xunbaoList-传入数量", baoxiangGet + "/" + baoxiangAll);
                            } catch (Exception ex) {
                                Log.e("xunbaoList-error", XunbaoListData);
                                Log.e("xunbaoList-error", baoxiangGet + "/" + baoxiangAll);
                                baoxiangGet = 0;
                                baoxiangAll = xunbaolist.XunBaoData.size();
                            }
                            BaseApplication.sendEvent = "{}";
                            ShowOrHideBXTB_new(XunbaoListData);
                            showPopupWindow_notstudent(XunbaoListData);
                        }
                        // Updates the counters and stored list only; nothing is redrawn until the
                        // list is opened again.
                        if (eventName.equals("baoxiangNum")) {
                            Log.e("xunbaoList-num传入数量", "开始");
                            try {
                                JSONObject dataJson = new JSONObject(eventData);
                                baoxiangGet = Integer.parseInt(dataJson.get("baoxiangGet").toString());
                                baoxiangAll = Integer.parseInt(dataJson.get("baoxiangAll").toString());
                                Log.e("xunbaoList-num传入数量", baoxiangGet + "/" + baoxiangAll);
                                XunbaoListData = dataJson.get("XunbaoListData").toString();
                            } catch (Exception ex) {
                                Log.e("xunbaoList-num-error", XunbaoListData);
                                Log.e("xunbaoList-num-error", baoxiangGet + "/" + baoxiangAll);
                                baoxiangGet = 0;
                                baoxiangAll = xunbaolist.XunBaoData.size();
                            }
                            BaseApplication.sendEvent = "{}";
                        }
                        if (eventName.equals("showXunbaoIcon")) {
                            BaseApplication.sendEvent = "{}";
                            ShowOrHideBXTB();
                        }
                        if (eventName.equals("locationLocked")) {
                            BaseApplication.sendEvent = "{}";
                            isLocationLocked = true;
                        }
                        if (eventName.equals("locationUnlocked")) {
                            BaseApplication.sendEvent = "{}";
                            isLocationLocked = false;
                        }
                        // mapFollow and mapNotFollow set the same flag as locationLocked and
                        // locationUnlocked.
                        if (eventName.equals("mapFollow")) {
                            BaseApplication.sendEvent = "{}";
                            isLocationLocked = true;
                        }
                        if (eventName.equals("mapNotFollow")) {
                            BaseApplication.sendEvent = "{}";
                            isLocationLocked = false;
                        }
                        // Boolean.valueOf is true only for "true" in any letter case; any other
                        // text, including an empty one, gives false.
                        if (eventName.equals("navStatus")) {
                            BaseApplication.sendEvent = "{}";
                            BaseApplication.navStatus = Boolean.valueOf(eventData);
                        }
                        if (eventName.equals("followStatus")) {
                            BaseApplication.followStatus = Boolean.valueOf(eventData);
                            flagGs = BaseApplication.followStatus;
                            BaseApplication.sendEvent = "{}";
                        }

                        // In "virtual" mode the diffs are added to the local position, for example
                        // lon 116.0 with lon_diff 0.0001 gives 116.0001, which is then pushed to
                        // BaseApplication. Other modes copy the position from BaseApplication
                        // instead. The mailbox is cleared only after eventData parses, so an
                        // unparsable payload stays and is retried on the next tick.
                        if (eventName.equals("locationChange")) {
                            try {
                                Log.e("gps-read", "locationChange");
                                JSONObject dataJson = new JSONObject(eventData);
                                BaseApplication.sendEvent = "{}";
                                if (navType.equals("virtual")) {
                                    Log.e("gps-read", "虚拟导航");
                                    lon = lon + new Double(dataJson.get("lon_diff").toString());
                                    lat = lat + new Double(dataJson.get("lat_diff").toString());
                                    BaseApplication.splon = lon;
                                    BaseApplication.spLat = lat;
                                } else {
                                    Log.e("gps-read", "真实导航");
                                    lon = BaseApplication.splon;
                                    lat = BaseApplication.spLat;
                                }
                                Log.e("gps-read-diff", dataJson.get("lon_diff").toString() + "||" + dataJson.get("lat_diff").toString());
                            } catch (Exception e) {
                            }
                        }
                        // In "real" mode every tick clears the mailbox whether or not an event was
                        // handled, so each command is seen for at most one tick, and lon/lat are
                        // refreshed from BaseApplication.
                        if (navType.equals("real")) {
                            BaseApplication.sendEvent = "{}";
                            lon = BaseApplication.splon;
                            lat = BaseApplication.spLat;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Reached for errors in the stream or thrown by a handler; after it runs the
                    // interval no longer ticks.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.e("gps-read-throw", throwable.getMessage());
                    }
                });
    }

    /**
     * Ends the sendEvent poll; setting the field to null makes repeat calls from closeMap and
     * onDestroy do nothing.
     */
    protected void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Returns the first line of jsonEvent.txt in the jxzy folder under rootPath, or "" when the
     * file cannot be read.
     */
    private String readJson() {
        return getDataFromTxt("jsonEvent.txt", "");
    }

    //完成jsonEvent读取
    public static String ReadTxtFile(String strFilePath) {
        // Reads a whole text file with the platform default charset and appends "\n" after every
        // line. It returns "" for a directory or a file that cannot be opened, and the content
        // read so far if a later read fails.
        String path = strFilePath;
        String content = "";
        File file = new File(path);
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    //普通读取格式方法
    public String getDataFromTxt(String fileNamePara, String typePara) {
        String fData = "";
        String path2 = rootPath + "/jxzy/" + fileNamePara;
        String fString = ReadTxtFile(path2);
        if (!typePara.equals("")) {
            // Example with a non-empty typePara: content "a-----\n\nt 数据：X\nY-----\n" splits into
            // blocks "a" and "t 数据：X\nY-----\n"; the last block is cut at "-----" to "t 数据：X\nY",
            // the text after the last 数据： label is "X\nY", and the first line, "X", is returned.
            String[] strArray = fString.split("-----\n\n"); //拆分字符为"-----\n\n" ,然后把结果交给数组strArray
            String[] param = fString.split("-----");
            Log.e("xin00", strArray[0]);
            Log.e("xin11", param[0]);
            String lastData = strArray[strArray.length - 1];
            String[] pdata = lastData.split("-----");
            Log.e("xin22", pdata[0]);
            String[] pdata2 = pdata[0].split("数据：");
            Log.e("xin33", pdata2[0]);
            fString = pdata2[pdata2.length - 1];
        }
        // An empty file gives a single empty element here, so "" is returned rather than an
        // exception.
        String[] strArray2 = fString.split("\n"); //按行拆分，取第一行
        fData = strArray2[0];
        return fData;
    }

    /**
     * robotActivity is assigned before super.onCreate, so it is already set while the base class
     * creates the screen. The views used after binding are looked up only in initContentView,
     * which must have run by then or setText has no view to act on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        robotActivity = this;
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);

        textVoice.setText(texe);
        latValueRobot.setText(LATValueRobot);
        lonValueRobot.setText(LONValueRobot);
    }

    @Override
    public void initContentView() {
        // The title feature has to be requested before setContentView adds the content, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_robot);

        instancepad = this;
        textVoice = (TextView) findViewById(R.id.textVoice);
        XUNBAOTimer = (RelativeLayout) findViewById(R.id.timer);
        lonValueRobot = (TextView) findViewById(R.id.lonValueRobot);
        latValueRobot = (TextView) findViewById(R.id.latValueRobot);
        relativeLayout10 = (RelativeLayout) findViewById(R.id.relativeLayout10);
    }

    /**
     * Shows or hides the system navigation bar by broadcasting the showbar or hidebar action
     * through instancepad.
     */
    private void ShowOrHideNavigateBar(boolean isShow) {
        Log.e("ShowOrHideNavigateBar", "ShowOrHideNavigateBar.isShow:" + isShow);

        if (isShow) {
            Intent intent = new Intent("android.intent.action.showbar");
            instancepad.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("android.intent.action.hidebar");
            instancepad.sendBroadcast(intent);
        }
    }

    /**
     * After 3 s sets a fixed destination through setEndPoint; myHandler must already exist, so
     * this may only run after initView.
     */
    private void TestLine() {
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GeoPoint geoPoint = new GeoPoint(39.831454114411045, 116.27468796521943);
                int status = setEndPoint(geoPoint);
            }
        }, 3000);
    }

    /**
     * Sets up the screen in a fixed order: parse the data models, start the timers (only when they
     * are enabled and check() did not return -1), create the MapView and its touch handling, load
     * the map after 1 s and draw the layers after 3 s. infraRedStatus is reset to -1 on each
     * start.
     */
    @Override
    public void initView() {
        init();
        BaseApplication.infraRedStatus = -1;
        if (ifStartGpsEvent == 1 && ifRun != -1) {
            startGpsEvent();
            Log.e("event-status", "gpsEvent启动");
        } else {
            Log.e("event-status", "gpsEvent被禁止");
        }
        if (ifReadTxtTime == 1 && ifRun != -1) {
            readTxtTime();
            Log.e("event-status", "controlEvent启动");
        } else {
            Log.e("event-status", "controlEvent被禁止");
        }
        Log.e("onCreate", "read启动");


        // Both map helpers are process-wide singletons; they are initialised against the new
        // MapView only inside the 1 s load step below.
        mapHandlerpad = MapHandlerpad.getMapHandler();
        mapMethodpad = MapMethodpad.getMapHandler();
        mapHandlerpad.setMapLoadCallback(new MapHandlerpad.MapLoadFinished() {
            @Override
            public void onMapLoadFinished() {
            }
        });
        mapView = new MapView(this);
        // A finger down stops the GPS tick. On finger up any pending re-centre is cancelled by
        // replacing myHandler, and a new one 5 s later animates back to lat/lon at zoom, so two
        // touches 2 s apart re-centre 5 s after the second. Only the locked case restarts the GPS
        // tick; the listener returns false so the map still handles the gesture.
        mapView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && isLocationLocked) {
                Log.d("vvvvvvv", "1");
                myHandler.removeCallbacksAndMessages(null);
                myHandler = new MyHandler();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startGpsEvent();
                        MapPosition tmpPos = new MapPosition();
                        tmpPos.setPosition(new GeoPoint(lat, lon));
                        tmpPos.setZoom(zoom);
                        mapView.map().animator().animateTo(300, tmpPos);
                    }
                }, 5000);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && !isLocationLocked) {
                Log.d("vvvvvvv", "2");
                myHandler.removeCallbacksAndMessages(null);
                myHandler = new MyHandler();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapPosition tmpPos = new MapPosition();
                        tmpPos.setPosition(new GeoPoint(lat, lon));
                        tmpPos.setZoom(zoom);
                        mapView.map().animator().animateTo(300, tmpPos);
                    }
                }, 5000);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d("vvvvvvv", "3");
                stopGpsEvent();
            }
            return false;
        });
        // The map loads 1 s after initView, and icons are drawn at 3 s on their own handler, so a
        // touch, which clears myHandler, does not remove them. The icon drawing assumes the map
        // load has already finished.
        myHandler = new MyHandler();
        MyHandler loadHandler = new MyHandler();
        if (ifRun != -1) loadHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                initMapFolder(currentArea);
                // The routing graph folder is handed to MapHandlerpad before either helper loads,
                // and both helpers load the same currentArea + "-gh" file.
                MapHandlerpad.getMapHandler().init(mapView, currentArea, mapsFolder);
                MapMethodpad.getMapHandler().init(mapView);
                File file = new File(mapsFolder, currentArea + "-gh");
                try {
                    MapHandlerpad.getMapHandler().loadMap(file, RobotActivity.this);
                    MapMethodpad.getMapHandler().loadMap(file, RobotActivity.this);
                } catch (Exception e) {
                    Log.e("loadmap", "地图打开报错");
                }
                Log.e("loadmap", "地图打开报错2");
                Log.e("loadmap", BaseApplication.loadMapResult);
                // The outcome is read from the text the load leaves in
                // BaseApplication.loadMapResult. On success the map moves to the launch centre,
                // fence checking starts and the treasure prompt may open; on failure the screen
                // closes itself. Any other text does neither.
                if (BaseApplication.loadMapResult.equals("地图加载成功")) {
                    //移动到中心点
                    mapMethodpad.MoveMapNew(centerLon, centerLat);
                    calcFenceDis();
                    if (openJoinXunbao) {
                        Log.e("openJoinXunbao", "开始打开寻宝");
                        Log.e("loadmap", "1");
                        showPopupWindowIsXb();
                    }
                    BaseApplication.mapStatus = "open";
                } else if (BaseApplication.loadMapResult.equals("地图加载失败")) {
                    BaseApplication.mapStatus = "fail";
                    closeMap();
                    finish();
                    Log.e("loadmap", "自动关闭地图");
                }
            }
        }, 1000);
        Log.e("loadmap", "2");
        // The popup auto-close timer must exist before the first touch, because dispatchTouchEvent
        // cancels and starts it on every event.
        countTimerView = new CountTimer(5000, 1000);
        Log.e("loadmap", "3");
        InitSetOnItemClickListener();
        Log.e("loadmap", "4");
        //延迟绘制各类图标
        if (ifRun != -1) loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each layer has its own try block, so one failure does not stop the later
                    // ones. A failure in spots, toilets, stations, fence or prohibited areas
                    // records a crash status and closes the screen; shop and warning failures only
                    // record a status.
                    ShowOrHideJDTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-spot";
                    closeMap();
                    finish();
                    Log.e("loadmap", "crash-spot数据缺失，崩溃关闭地图");
                }

                try {
                    ShowOrHideWCTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-wc";
                    closeMap();
                    finish();
                    Log.e("loadmap", "crash-wc数据缺失，崩溃关闭地图");
                }
                try {
                    ShowOrHideYZTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-station";
                    closeMap();
                    finish();
                    Log.e("loadmap", "crash-station数据缺失，崩溃关闭地图");
                }
                try {
                    ShowOrHideWLTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-fence";
                    closeMap();
                    finish();
                    Log.e("loadmap", "crash-fence数据缺失，崩溃关闭地图");
                }
                try {
                    ShowOrHideJQTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-prohibit";
                    closeMap();
                    finish();
                    Log.e("loadmap", "crash-prohibit数据缺失，崩溃关闭地图");
                }
                try {
                    ShowOrHideSDTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-shop";
                    Log.e("loadmap", "crash-shop数据缺失，崩溃关闭地图");
                }
                try {
                    ShowOrHideWarningTB();
                } catch (Exception e) {
                    BaseApplication.mapStatus = "crash-warning";
                    Log.e("loadmap", "crash-warning数据缺失，崩溃关闭地图");
                }
            }
        }, 3000);
    }

    /**
     * Registers the marker tap handler on MapHandlerpad, with the same behaviour as the one
     * InitSetOnItemClickListener registers on MapMethodpad.
     */
    private void InitSetOnItemClickListener2() {
        mapHandlerpad.setOnItemClickListener(new MapHandlerpad.OnItemClickListener() {
            @Override
            public void onClick(MarkerItem markerItem, int index) {
                String Title = markerItem.getTitle();
                String Snippet = markerItem.getSnippet();


                TSLog("点击景点图标title:" + Title);
                TSLog("点击景点图标Snippet:" + Snippet);

                TSLog("longitude:" + markerItem.getPoint().getLongitude() + ",latitude:" + markerItem.getPoint().getLatitude());

                //启动计时
                timeStart();
                // 显示景点详细信息

                showPopupWindow_click(markerItem);
            }
        });
    }


    /**
     * Registers on MapMethodpad a handler that, on a marker tap, starts the popup and touch timers
     * and opens the detail popup for that marker. ShowOrHideJDTB registers it again after drawing
     * the spots.
     */
    private void InitSetOnItemClickListener() {

        mapMethodpad.setOnItemClickListener(new MapMethod.OnItemClickListener() {
            @Override
            public void onClick(MarkerItem markerItem, int index) {
                String Title = markerItem.getTitle();
                String Snippet = markerItem.getSnippet();


                TSLog("点击景点图标title:" + Title);
                TSLog("点击景点图标Snippet:" + Snippet);

                TSLog("longitude:" + markerItem.getPoint().getLongitude() + ",latitude:" + markerItem.getPoint().getLatitude());

                //启动计时
                timeStart();
                // 显示景点详细信息

                showPopupWindow_click(markerItem);
            }
        });
    }

    /**
     * After 6 s overwrites lon/lat and BaseApplication with a fixed position, then clears its own
     * handler so nothing else queued there runs.
     */
    public void testChangeSelfPostion() {
        Log.e("HUIZHILANXIAN", "testChangeSelfPostion().start");
        testPositionHandler = new MyHandler();
        testPositionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("HUIZHILANXIAN", "testChangeSelfPostion().重新设置自身位置到华玺天");
                lon = 116.4657;
                lat = 40.07494;
                BaseApplication.splon = lon;
                BaseApplication.spLat = lat;
                Log.e("change", "改变位置");
                testPositionHandler.removeCallbacksAndMessages(null);
            }
        }, 6000);
    }

    /**
     * Shows a centred detail popup for a tapped marker, with a navigate button. The popup is
     * focusable, so a tap outside closes it, and CountTimer closes it 5 s after the last finger
     * lift.
     */
    private void showPopupWindow_click(MarkerItem markerItem) {
        Log.e("onClick", "showPopupWindow_click" + markerItem);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_jd_click_pad, null);
        popupWindowjd = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowjd.setTouchable(true);
        popupWindowjd.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // The title holds the name and an optional image address separated by "*": "Gate*img"
        // gives name "Gate" and loads "img", while "Gate" or "a*b*c" shows the local placeholder
        // picture.
        String[] ms = markerItem.getTitle().split("\\*");
        String s = markerItem.getSnippet();
        //显示
        TextView tvName = (TextView) contentView.findViewById(R.id.tvJdmc);
        ImageView image = (ImageView) contentView.findViewById(R.id.image);
        //景点内容显示
        tvName.setText(ms[0]);
        //图像加载显示
        if (ms.length == 2) {
            Glide.with(this)
                    .load(ms[1])
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image);
        } else {
            image.setImageResource(R.mipmap.tctp);
        }

        // Navigate: records the spot name, posts navBegin with it, sets the navigation flags, sets
        // the route end, then zooms to the position at zoomNav.
        contentView.findViewById(R.id.btnDh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSLog("btnDh.onClick()");
                Log.e("navBegin", "点击图标开始导航到:" + ms[0]);
                BaseApplication.currentNavSpot = ms[0];
                btnClick("navBegin", ms[0]);
                BaseApplication.navStatus = true;
                dhzt = true;
                try {
                    popupWindowjd.dismiss();
                    GeoPoint geoPoint = new GeoPoint(markerItem.getPoint().getLatitude(), markerItem.getPoint().getLongitude());
                    Log.e("导航", "geoPoint:" + geoPoint);
                    setEndPoint(geoPoint);
                    Log.e("导航", "setEndPoint:" + instancepad + "," + geoPoint + ",");
                    Log.e("导航", zoom + "/" + zoom2);
                    MapPosition tmpPos = new MapPosition();
                    Log.e("导航", "tmpPos:" + tmpPos);
                    tmpPos.setPosition(new GeoPoint(lat, lon));
                    tmpPos.setZoom(zoomNav);
                    mapView.map().animator().animateTo(300, tmpPos);
                    mapScaleToMax();
                    TSLog("btnDh.onClick().end");
                } catch (Exception ex) {
                    TSLog("EX:" + ex);
                }
            }
        });

        popupWindowjd.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Starts the one-second GPS tick. Each tick syncs lon/lat with BaseApplication according to
     * navType, shows the optional debug texts, publishes the fence state and hands control to
     * MapMethodpad.handleGpsEventTaskNew. Any exception during setup is logged and isGpsEventOn
     * stays false.
     */
    final void startGpsEvent() {
        try {
            if (RxGpsEvent == null) {
                RxGpsEvent = new RxTimer();
            }
            Log.e("navType-final", navType + "");
            // In "record" mode every start also calls Positionsimulation, which begins navigation
            // and starts a new simulation timer.
            if (navType.equals("record")) {
                Positionsimulation();
            }
            RxGpsEvent.interval(1000, 1000, number -> {

                // Writing flagGs every second means a followStatus written into BaseApplication
                // elsewhere lasts at most until the next tick.
                BaseApplication.followStatus = flagGs;
                if (navType.equals("virtual")) {
                    BaseApplication.splon = lon;
                    BaseApplication.spLat = lat;
                } else {
                    lon = BaseApplication.splon;
                    lat = BaseApplication.spLat;
                }
                if (showLonlat) {
                    lonValueRobot.setText("经纬度bs:" + BaseApplication.splon + "/" + BaseApplication.spLat + "[" + BaseApplication.rotation + "]");
                }
                if (showZoom) {
                    latValueRobot.setText("放大比率zoom:" + zoom + "/" + zoom2 + "/l:" + zoomLevel + "/zNav:" + zoomNav + "||导航:" + dhzt + "/箭头:" + flagGs + "/fol:" + BaseApplication.followStatus + "/地图跟随:" + isLocationLocked + "/" + BaseApplication.handleStatus);
                }
                // MBMethod is the fence checker that calcFenceDis initialises; before that it
                // reports whatever state it holds by default.
                BaseApplication.boundaryState = MBMethod.getLocationState();
                BaseApplication.boundaryName = MBMethod.getBoundaryName();
                Log.e("gpsEvnet-final-lonlat", BaseApplication.splon + "[" + lon + "]," + BaseApplication.spLat + "[" + lat + "]/" + BaseApplication.rotation);
                Log.e("fence-1", BaseApplication.boundaryState + "/" + BaseApplication.boundaryName);
                mapMethodpad.handleGpsEventTaskNew(instancepad);
            });
            isGpsEventOn = true;
        } catch (Exception e) {
            Log.e("startGpsEvent错误", "" + e);
        }
    }

    /**
     * Disposes the tick and sets the timer to null so startGpsEvent builds a fresh one; calling it
     * again while stopped does nothing.
     */
    private void stopGpsEvent() {
        if (RxGpsEvent != null) {
            RxGpsEvent.dispose();
            RxGpsEvent = null;
            isGpsEventOn = false;
        }
    }

    public void showtime() {
        Log.e("countdown", time);
        XUNBAOTimer.setVisibility(View.VISIBLE);
        // The countdown text view is looked up again on every call.
        timetext = (TextView) findViewById(R.id.tiem_text);
        timetext.setText(time);
    }

    public void hidetime() {
        XUNBAOTimer.setVisibility(View.GONE);
    }

    /**
     * Starts both countdowns from the main looper, because CountDownTimer delivers its callbacks
     * on the thread that starts it.
     */
    private void timeStart() {
        Handler mShowBarHandler = new Handler(getMainLooper());
        mShowBarHandler.post(new Runnable() {
            @Override
            public void run() {
                countTimerView.start();
                countTimerView1.start();
            }
        });
    }

    // 初始化 MapsFolder
    // 检查地图资源目录是否存在，如果没有则生成此目录
    private void initMapFolder(String currentarea) {
        // On KitKat and later the method returns early when external storage is not mounted,
        // leaving mapsFolder as check() set it and creating no folder.
        boolean skip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (skip) {
            boolean sdCardExist = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED);
            if (!sdCardExist) {// 判断sd卡是否存在
                return;
            }
            mapsFolder = FileUtils.getFile(MapResourceApp);

        } else {
            mapsFolder = FileUtils.getFile(MapResourceApp);
        }
        // Creates the resource folder when it is absent; an existing folder is left as it is.
        if (!mapsFolder.exists()) {
            mapsFolder.mkdirs();
        }
    }

    /**
     * Every event other than a finger lift cancels both countdowns, and a lift restarts them, so
     * the detail popup closes 5 s after the last lift and flagTouch is true for 1 s after it. The
     * event is always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            countTimerView.cancel();
            countTimerView1.cancel();

        } else {
            countTimerView.start();
            countTimerView1.start();

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the touch countdown, then parses each raw string into its model in a separate try
     * block, so one bad string leaves only its own model unset and the others still parse.
     */
    private void init() {

        countTimerView1 = new CountTimer1(1000, 1000);
        try {
            InitParkingData(ParkingData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitWCTBdata(WCTBdata);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitJDTBdata(JDTBdata);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitProhibitData(ProhibitFenceData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitFenceData(ScenicFenceData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitSDDataList(JsonData.SDJsonData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
        try {
            InitWarinigTBdata(WarningData);
        } catch (Exception e) {
            Log.e("xin", e.getMessage());
        }
    }

    /**
     * Returns false when the path does not exist or when File throws, and true otherwise.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Countdown whose only effect is in onFinish: closing the marker detail popup if it is still
     * showing.
     */
    public class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (popupWindowjd != null && popupWindowjd.isShowing()) {
                popupWindowjd.dismiss();
            }
        }
    }

    /**
     * Countdown that keeps flagTouch true while it ticks and sets it false when it finishes.
     */
    public class CountTimer1 extends CountDownTimer {

        public CountTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("aaaaa", millisUntilFinished + "");
            flagTouch = true;
        }

        @Override
        public void onFinish() {
            Log.e("abc", "finish");
            flagTouch = false;
            Log.e("aaaaa", "onFinish");
        }
    }

    /**
     * Zooms out to 16 around lat/lon and stops the GPS tick. The zoom field is then set at once to
     * 20 if navigating or 18 otherwise, and 10 s later the tick restarts and the map zooms back in
     * to that value. A map touch in those 10 s replaces myHandler and cancels the return.
     */
    public void mapZoom() {
        zoom = 16;
        MapPosition tmpPos1 = new MapPosition();
        tmpPos1.setPosition(new GeoPoint(lat, lon));
        tmpPos1.setZoom(zoom);
        mapView.map().animator().animateTo(300, tmpPos1);
        stopGpsEvent();
        if (dhzt == true) {
            zoom = 20;
        } else {
            zoom = 18;
        }
        myHandler.removeCallbacksAndMessages(null);
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGpsEvent();
                MapPosition tmpPos2 = new MapPosition();
                tmpPos2.setPosition(new GeoPoint(lat, lon));
                tmpPos2.setZoom(zoom);
                mapView.map().animator().animateTo(300, tmpPos2);
            }
        }, 10000);
    }

    /**
     * Plain Handler subclass used for delayed runnables; it runs them on the looper of the thread
     * that creates it, here the main thread.
     */
    public static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Draws one marker on the given layer through MapMethodpad, with instancepad as context and
     * fixed values 0.5f and 1f.
     */
    public void DrawIcon(GeoPoint markerPoint, int icon, String date, ItemizedLayer<MarkerItem> scenicspots, String briefdate) {
        MapMethodpad.getMapHandler().DrawIcon(instancepad, markerPoint, icon, date, 0.5f, 1f, scenicspots, briefdate);
    }

    //模拟轨迹点（纬度,经度）
    private String[] posstr = {
            "39.83157473333333,116.27416955",
            "39.83157473333333,116.27416955",
            "39.83157473333333,116.27416955",
            "39.83157473333333,116.27416955",
            "39.8315736,116.27416898333334",
            "39.83157263333333,116.27416803333334",
            "39.831571933333336,116.27416685",
            "39.83157141666667,116.27416578333333",
            "39.83157115,116.27416483333333",
            "39.831571,116.27416383333333",
            "39.831570916666664,116.27416403333334",
            "39.83157143333333,116.27416446666666",
            "39.83157766666667,116.27415871666666",
            "39.83158715,116.27415406666667",
            "39.83159883333333,116.27415111666667",
            "39.831612783333334,116.27415",
            "39.831626666666665,116.2741475",
            "39.831640433333334,116.27414391666667",
            "39.83165208333333,116.27414228333333",
            "39.83166201666667,116.2741407",
            "39.83167475,116.27414198333334",
            "39.83168846666667,116.27414608333333",
            "39.83170213333333,116.27414933333333",
            "39.83171545,116.27415248333334",
            "39.831729716666665,116.27415631666666",
            "39.83174423333333,116.27416025",
            "39.83175875,116.2741647",
            "39.83177251666667,116.27417183333333",
            "39.8317862,116.27417916666667",
            "39.83179918333333,116.27418713333333",
            "39.83181198333333,116.27419565",
            "39.831825466666665,116.27420233333333",
            "39.83183938333333,116.27420606666666",
            "39.831853233333334,116.27421068333334",
            "39.83186735,116.27421311666667",
            "39.83188165,116.27421416666667",
            "39.83189535,116.27421406666667",
            "39.83190938333333,116.27421476666666",
            "39.83192316666667,116.27421636666666",
            "39.83193721666667,116.27421845",
            "39.83195151666666,116.27422031666667",
            "39.83196551666666,116.27421941666667",
            "39.83197896666667,116.2742178",
            "39.83199271666667,116.27421726666667",
            "39.83200646666667,116.27421811666666",
            "39.83202045,116.27422081666667",
            "39.83203475,116.27422275",
            "39.83204981666667,116.27422361666666",
            "39.83206498333333,116.27422396666667",
            "39.83207996666667,116.27422508333333",
            "39.83209446666667,116.27422963333333",
            "39.83210686666666,116.27423525",
            "39.832117933333336,116.27424441666666",
            "39.832126,116.27425781666666",
            "39.83213236666667,116.27427465",
            "39.8321379,116.2742921",
            "39.832141666666665,116.27431018333333",
            "39.83214421666667,116.2743286",
            "39.83214613333333,116.2743473",
            "39.832148016666665,116.27436591666667",
            "39.83215036666667,116.27438416666666",
            "39.8321527,116.27440213333334",
            "39.83215385,116.27441976666667",
            "39.8321551,116.2744375",
            "39.83215666666667,116.27445495",
            "39.83215941666667,116.27447273333334",
            "39.832161666666664,116.2744902",
            "39.8321634,116.27450768333334",
            "39.83216565,116.27452543333334",
            "39.83216841666667,116.27454311666666",
            "39.832171233333334,116.27456108333334",
            "39.83217281666667,116.2745787",
            "39.83217463333333,116.27459616666667",
            "39.83217665,116.27461401666666",
            "39.83217858333333,116.27463168333334",
            "39.83218063333333,116.2746493",
            "39.832182,116.274667",
            "39.832181883333334,116.27468428333333",
            "39.8321828,116.27470193333333",
            "39.832183816666664,116.27471966666667",
            "39.83218595,116.27473731666667",
            "39.83218841666667,116.27475488333333",
            "39.8321907,116.27477233333333",
            "39.83219258333333,116.27479016666666",
            "39.83219475,116.27480773333333",
            "39.8321964,116.2748255",
            "39.83219738333333,116.27484333333334",
            "39.83219856666667,116.27486103333334",
            "39.83219938333333,116.27487871666666",
            "39.832199966666664,116.27489701666667",
            "39.83220035,116.2749151",
            "39.83220065,116.2749332",
            "39.83220145,116.27495121666666",
            "39.83220205,116.27496926666667",
            "39.83220308333333,116.27498755",
            "39.83220348333333,116.27500576666667",
            "39.83220143333333,116.27502388333333",
            "39.832196233333335,116.2750407",
            "39.83218778333333,116.27505508333333",
            "39.832176016666665,116.27506511666667",
            "39.8321586,116.27507313333334",
            "39.83214853333333,116.27507738333334",
            "39.83213675,116.27508173333334",
            "39.83212411666667,116.27508626666666",
            "39.83211108333333,116.27509068333333",
            "39.8320974,116.27509506666667",
            "39.83208376666666,116.27509835",
            "39.83207003333333,116.27510141666667",
            "39.83205626666667,116.27510465",
            "39.8320426,116.27510715",
            "39.83202873333333,116.27511071666666",
            "39.832014216666664,116.27511331666666",
            "39.832000183333335,116.27511535",
            "39.83198626666667,116.27511781666666",
            "39.83197245,116.27511968333333",
            "39.83195855,116.27512146666666",
            "39.83194445,116.27512341666667",
            "39.83193071666667,116.2751251",
            "39.83191705,116.27512675",
            "39.831903383333334,116.27512826666667",
            "39.83188985,116.27513008333334",
            "39.83187638333333,116.27513193333333",
            "39.831862666666666,116.2751334",
            "39.831849166666665,116.2751351",
            "39.83183533333333,116.2751362",
            "39.83182158333334,116.27513731666667",
            "39.83180793333333,116.2751391",
            "39.831794183333336,116.27514136666667",
            "39.83178065,116.27514328333334",
            "39.83175226666667,116.27514593333333",
            "39.83175226666667,116.27514593333333",
            "39.8317379,116.27514741666667",
            "39.831723933333336,116.27514878333334",
            "39.83170968333334,116.27515046666667",
            "39.83169566666667,116.27515261666667",
            "39.83168131666667,116.27515476666666",
            "39.83166671666667,116.2751567",
            "39.8316522,116.27515898333333",
            "39.831638,116.27516081666667",
            "39.831624133333335,116.2751621",
            "39.83160958333333,116.27516348333333",
            "39.831595300000004,116.27516441666667",
            "39.83158151666667,116.27516225",
            "39.83156825,116.2751569",
            "39.831555933333334,116.27514928333333",
            "39.831545033333335,116.27513903333333",
            "39.831536,116.27512668333334",
            "39.83152843333333,116.27511295",
            "39.83152236666667,116.27509893333334",
            "39.831515833333334,116.27508416666667",
            "39.83150993333334,116.27506863333333",
            "39.83150475,116.2750524",
            "39.831499183333335,116.2750361",
            "39.83149413333334,116.27501986666667",
            "39.83148966666667,116.27500321666666",
            "39.83148538333333,116.27498675",
            "39.831482083333334,116.2749695",
            "39.83147958333333,116.27495186666667",
            "39.83147705,116.27493423333334",
            "39.831469883333334,116.27488195",
            "39.831469883333334,116.27488195",
            "39.831469883333334,116.27488195",
            "39.83147126666667,116.2748642",
            "39.83147098333333,116.2748491",
            "39.83147235,116.27483545",
            "39.831473233333334,116.27481955",
            "39.83147641666667,116.27480265",
            "39.83147218333333,116.27478425",
            "39.83147006666667,116.27476601666666",
            "39.83146718333333,116.27474701666667",
            "39.83146463333333,116.27472916666666",
            "39.83146325,116.27471126666667",
            "39.83146118333333,116.27469298333334",
            "39.831459216666666,116.27467476666666",
            "39.8314571,116.27465638333334",
            "39.83145483333333,116.27463851666667",
            "39.831452066666664,116.27462031666667",
            "39.8314499,116.2746019",
            "39.83144718333333,116.27458353333333",
            "39.83144435,116.27456515",
            "39.83144286666667,116.27454575",
            "39.83144165,116.27452658333333",
            "39.83144121666667,116.2745079",
            "39.83143986666666,116.27448958333333",
            "39.83143763333333,116.27447138333333",
            "39.83143616666667,116.27445311666666",
            "39.8314346,116.27443495",
            "39.83143286666667,116.27441683333333",
            "39.831430583333336,116.2743986",
            "39.83142848333333,116.27438016666666",
            "39.83142651666667,116.27436176666667",
            "39.83142528333333,116.27434345",
            "39.831425233333334,116.27432516666667",
            "39.831425933333335,116.27430711666666",
            "39.831427766666664,116.27428931666667",
            "39.831432883333335,116.27427331666667",
            "39.8314416,116.27426015",
            "39.831452133333336,116.27424938333333",
            "39.83146445,116.27424135",
            "39.831477,116.27423606666666",
            "39.83149061666667,116.27423303333333",
            "39.831503133333335,116.27422875",
            "39.83151735,116.27422468333333",
            "39.83153086666667,116.2742198",
            "39.831543966666665,116.274216",
            "39.83155755,116.2742129",
            "39.83157078333333,116.27420938333333",
            "39.831583933333334,116.27420688333333",
            "39.8315978,116.27420471666667",
            "39.831611566666666,116.27420105",
            "39.83162395,116.27419696666666",
            "39.831637683333334,116.27419433333333",
            "39.83165145,116.27419175",
            "39.83166525,116.27418963333334",
            "39.831679,116.2741875",
            "39.83169228333333,116.27418635",
            "39.83170558333333,116.27418538333333",
            "39.831718566666666,116.2741908",
            "39.831726583333335,116.2742045",
            "39.831734616666665,116.27421891666667",
            "39.83174595,116.27422993333333",
            "39.83175936666667,116.27423643333333",
            "39.83177343333333,116.27423745",
            "39.83178731666667,116.27422938333333",
            "39.83179486666667,116.27421233333334",
            "39.8317937,116.27419266666666",
            "39.831784033333335,116.27417746666667",
            "39.8317696,116.27417193333334",
            "39.831754933333336,116.27417475",
            "39.8317411,116.27417605",
            "39.83172726666667,116.27417705",
            "39.831713566666664,116.2741778",
            "39.83169985,116.2741784",
            "39.83168615,116.2741802",
            "39.831672233333336,116.27418351666667",
            "39.8316587,116.27418633333333",
            "39.83164545,116.27418981666666",
            "39.831632033333335,116.27419361666666",
            "39.831618166666665,116.27419948333333",
            "39.831606550000004,116.27420926666667",
            "39.831596616666666,116.27421796666667",
            "39.83158866666667,116.2742184",
            "39.83158306666667,116.27421793333333",
            "39.83158301666667,116.27421855",
            "39.83158316666667,116.27421955",
            "39.83158316666667,116.27421955",
            "39.83163853333333,116.27440525",
            "39.83162175,116.274305",
            "39.83159273333333,116.27424585",
            "39.831584066666665,116.27423785",
            "39.83158445,116.27424451666667",
            "39.8315849,116.27425105",
            "39.8315873,116.27425406666667",
            "39.83158581666667,116.27426863333334",
            "39.8315809,116.27426188333334",
            "39.831570666666664,116.27423358333333",
            "39.83156446666667,116.2742133",
            "39.831559866666666,116.27419848333334",
            "39.831560833333334,116.27419478333333",
            "39.8315631,116.27419366666666",
            "39.831565233333336,116.2741926",
            "39.831566966666664,116.27419213333333",
            "39.8315678,116.27419073333333",
            "39.8315682,116.2741895",
            "39.83156895,116.27418805",
            "39.83156868333333,116.2741865",
            "39.83156843333333,116.27418481666666",
            "39.831568383333334,116.27418313333334",
            "39.83156816666666,116.274181",
            "39.831567883333335,116.27417916666667",
            "39.8315675,116.27417735",
            "39.83156726666667,116.27417633333333",
            "39.83156691666667,116.27417496666666",
            "39.83156653333333,116.274174",
            "39.8315662,116.27417335",
            "39.83156541666666,116.27417243333333",
            "39.83156468333333,116.27417133333333",
            "39.83156408333333,116.27417035",
            "39.83156363333333,116.27416993333334",
            "39.831563216666666,116.27416971666666",
            "39.8315629,116.27416923333334",
            "39.83156255,116.27416861666667",
            "39.83156243333333,116.27416828333334",
            "39.83156253333333,116.27416841666667",
            "39.831562383333335,116.27416845",
            "39.83156193333333,116.27416786666667",
            "39.83156145,116.27416736666666",
            "39.83156098333333,116.27416701666667",
            "39.83156051666667,116.27416695",
            "39.83156003333333,116.27416686666666",
            "39.83155953333333,116.27416713333334",
    };

    /**
     * Parses the spot JSON; ShowOrHideJDTB later reads its data.list.
     */
    private void InitJDTBdata(String fence) {
        scenicSpotDataResponse = gson.fromJson(fence, ScenicSpotDataResponse.class);
        Log.e("JDTB", "InitJDTBdata.end");
    }

    /**
     * Draws one spot icon per entry of the spot list, then registers the marker tap handler.
     * broadcastGps is "longitude,latitude", so "116.27,39.83" becomes GeoPoint(39.83, 116.27); a
     * malformed entry throws and, when called from initView, closes the screen.
     */
    private void ShowOrHideJDTB() {
        Log.e("JDTB", "景点size:" + scenicSpotDataResponse.getData().getList().size());
        for (int i = 0; i < scenicSpotDataResponse.getData().getList().size(); i++) {
            String GpsStr = scenicSpotDataResponse.getData().getList().get(i).getBroadcastGps();
            double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
            double weidu = Double.parseDouble(GpsStr.split(",")[1]);
            int resourceid = R.mipmap.mapjd;
            DrawIcon(new GeoPoint(weidu, jingdu), resourceid,
                    scenicSpotDataResponse.getData().getList().get(i).getBroadcastName(), MapMethodpad.getMapHandler().sceneLayer,
                    scenicSpotDataResponse.getData().getList().get(i).getIntroduce());
            mapView.map().layers().contains(MapMethodpad.getMapHandler().sceneLayer);
        }
        Log.e("JDTB", "绘制景点");
        InitSetOnItemClickListener();
    }

    private void InitFootprintData(String fence) {
        footprintList = gson.fromJson(fence, FootprintList.class);
        Log.e("JDTB", "InitFootprintData.end");
    }

    //足迹显示/隐藏切换
    private void ShowOrHideZJTB() {
        // The compound assignment flips isShowFootprint and tests the new value: from false it
        // draws the footprints, from true it removes their layer.
        if (isShowFootprint ^= true) {
            Log.e("JDTB", "足迹size:" + footprintList.FootprintData.size());
            if (footprintList.FootprintData.size() > 0) {

                try {
                    for (int i = 0; i < footprintList.FootprintData.size(); i++) {
                        String GpsStr = footprintList.FootprintData.get(i).spotCoordinate;
                        // spotCoordinate holds "!"-separated "longitude,latitude" pairs, each
                        // drawn as its own footprint icon; a bad pair ends the loop, and the icons
                        // drawn before it stay.
                        String[] BaseGye = GpsStr.split("!");
                        for (int j = 0; j < BaseGye.length; j++) {
                            double jingdu = Double.parseDouble(BaseGye[j].split(",")[0]);
                            double weidu = Double.parseDouble(BaseGye[j].split(",")[1]);
                            Log.e("ShowOrHideZJTB", "jingdu" + Double.parseDouble(BaseGye[j].split(",")[0]));
                            Log.e("ShowOrHideZJTB", "weidu" + Double.parseDouble(BaseGye[j].split(",")[1]));
                            DrawIcon(new GeoPoint(weidu, jingdu), R.mipmap.mapzj, "足迹",
                                    MapMethodpad.getMapHandler().FoodPrintLayer, "描述");
                            //添加足迹 icon
                            if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().FoodPrintLayer)) {
                                mapView.map().layers().add(MapMethodpad.getMapHandler().FoodPrintLayer);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("JDTB", "错误信息：" + e);
                }
                Log.e("JDTB", "绘制足迹");
            }
        } else if (mapView.map().layers().contains(MapMethodpad.getMapHandler().FoodPrintLayer)) {
            mapView.map().layers().remove(MapMethodpad.getMapHandler().FoodPrintLayer);
            Log.e("JDTB", "隐藏足迹");
        }
    }

    //停车场数据
    public void InitParkingData(String fence) {
        // Parses the parking JSON; ShowOrHideYZTB and the parking result of onActivityResult both
        // read ParkingData from it.
        parkingList = gson.fromJson(fence, ParkingList.class);
        Log.e("JDTB", "InitParkingData.end");
    }

    //绘制停车区
    public void DrawParkingLot(List<GeoPoint> pList) {
        Log.e("绘制停车区", "绘制点数量" + pList.size());
        MapMethodpad.getMapHandler().DrawParkingRing(instancepad, pList);
    }


    //绘制停车区
    private void ShowOrHideYZTB() {
        // Draws each parking area as a ring from its "!"-separated "longitude,latitude" points and
        // adds the parking layer once.
        Log.e("JDTB", "驿站size:" + parkingList.ParkingData.size());
        if (parkingList.ParkingData.size() > 0) {
            List<GeoPoint> geoPointList = new ArrayList<>();
            for (int i = 0; i < parkingList.ParkingData.size(); i++) {
                // One list is cleared and refilled for every area and passed to DrawParkingRing
                // each time.
                geoPointList.clear();
                String GpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
                String[] BaseGye = GpsStr.split("!");
                for (int j = 0; j < BaseGye.length; j++) {
                    double jingdu = Double.parseDouble(BaseGye[j].split(",")[0]);
                    double weidu = Double.parseDouble(BaseGye[j].split(",")[1]);
                    geoPointList.add(new GeoPoint(weidu, jingdu));
                }
                Log.e("绘制停车区", "绘制点数量1" + geoPointList.size());
                DrawParkingLot(geoPointList);
                Log.e("绘制停车区", "绘制点数量2" + geoPointList.size());
                //添加停车区图层
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().PrinkingLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().PrinkingLayer);
                }
            }
        }
        Log.e("JDTB", "绘制驿站");
    }

    public void InitProhibitData(String fence) {
        prohibitList = gson.fromJson(fence, ProhibitList.class);
        Log.e("JDTB", "InitProhibitData.end");
    }

    //绘制禁区
    public void Drawprohibit(List<GeoPoint> pList) {
        MapMethodpad.getMapHandler().DrawRing(instancepad, pList);
    }

    //绘制禁区
    private void ShowOrHideJQTB() {
        // Draws each prohibited area as a ring from coordinateInnercircle, in the same
        // "longitude,latitude!..." format, then ensures the parking layer is on the map.
        Log.e("JDTB", "禁区size:" + prohibitList.list.size());
        int size = prohibitList.list.size();
        Log.e("size", size + "");
        if (size > 0) {
            List<GeoPoint> geoPointList = new ArrayList<>();
            for (int i = 0; i < prohibitList.list.size(); i++) {
                geoPointList.clear();
                String GpsStr = prohibitList.list.get(i).coordinateInnercircle;
                String[] BaseGye = GpsStr.split("!");
                for (int j = 0; j < BaseGye.length; j++) {
                    double jingdu = Double.parseDouble(BaseGye[j].split(",")[0]);
                    double weidu = Double.parseDouble(BaseGye[j].split(",")[1]);
                    geoPointList.add(new GeoPoint(weidu, jingdu));
                }
                Drawprohibit(geoPointList);
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().PrinkingLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().PrinkingLayer);
                }
            }
        }
        Log.e("JDTB", "绘制禁区");
    }

    /**
     * Parses the scenic fence JSON; ShowOrHideWLTB uses its first entry.
     */
    public void InitFenceData(String fence) {
        fenceList = gson.fromJson(fence, FenceList.class);

    }

    //绘制总围栏
    public void DrawFence(List<GeoPoint> pList) {
        MapMethodpad.getMapHandler().DrawPolygon(instancepad, pList);
    }

    //绘制总围栏
    private void ShowOrHideWLTB() {
        List<GeoPoint> geoPointList = new ArrayList<>();
        geoPointList.clear();

        // Only the first fence entry is drawn; an empty list throws here, which initView treats as
        // a fence crash and closes the screen.
        String GpsStr = fenceList.list.get(0).coordinateOuterring;
        String[] BaseGye = GpsStr.split("!");
        for (int j = 0; j < BaseGye.length; j++) {
            double longitude = Double.parseDouble(BaseGye[j].split(",")[0]);
            double latitude = Double.parseDouble(BaseGye[j].split(",")[1]);
            geoPointList.add(new GeoPoint(latitude, longitude));
        }
        DrawFence(geoPointList);

        Log.e("JDTB", "绘制围栏");
    }

    /**
     * Draws a station icon at the midpoint of points 0 and 3 of each parking area, so every area
     * needs at least four points. Example: "116.000,39.000" and "116.002,39.004" put the icon at
     * latitude 39.002, longitude 116.001.
     */
    private void ShowOrHideYZTBpad() {
        Log.e("JDTB", "驿站size:" + parkingList.ParkingData.size());
        if (parkingList.ParkingData.size() > 0) {

            for (int i = 0; i < parkingList.ParkingData.size(); i++) {

                String GpsStr = parkingList.ParkingData.get(i).parkingCoordinateGroup;
                String[] BaseGye = GpsStr.split("!");
                String GpsStrStart = BaseGye[0];
                String GpsStrEnd = BaseGye[3];
                String[] BaseGyeStart = GpsStrStart.split(",");
                String[] BaseGyeEnd = GpsStrEnd.split(",");
                double jingdu = (Double.parseDouble(BaseGyeStart[0]) + Double.parseDouble(BaseGyeEnd[0])) / 2;
                Log.e("JDTB", "jingdu:" + jingdu);
                double weidu = (Double.parseDouble(BaseGyeStart[1]) + Double.parseDouble(BaseGyeEnd[1])) / 2;
                Log.e("JDTB", "weidu:" + weidu);

                DrawIcon(new GeoPoint(weidu, jingdu), R.mipmap.mapyz, "驿站",
                        MapMethodpad.getMapHandler().PrinkingLayer, "描述");
                //添加驿站 icon
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().PrinkingLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().PrinkingLayer);
                }
            }
        }
        Log.e("JDTB", "绘制驿站");
    }

    /**
     * Parses the toilet icon JSON; ShowOrHideWCTB reads its WCData list.
     */
    private void InitWCTBdata(String fence) {
        wcDataList = gson.fromJson(fence, WCDataList.class);
        Log.e("JDTB", "InitWCTBdata.end");
    }

    //绘制卫生间
    private void ShowOrHideWCTB() {
        // Draws one toilet icon per entry at serviceGps ("longitude,latitude") and adds the toilet
        // layer once.
        Log.e("JDTB", "卫生间size:" + wcDataList.WCData.size());
        if (wcDataList.WCData.size() > 0) {
            for (int i = 0; i < wcDataList.WCData.size(); i++) {
                String GpsStr = wcDataList.WCData.get(i).serviceGps;

                double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
                double weidu = Double.parseDouble(GpsStr.split(",")[1]);
                DrawIcon(new GeoPoint(weidu, jingdu), R.mipmap.mapwc, "卫生间",
                        MapMethodpad.getMapHandler().toiletLayer, "描述");
                //添加卫生间 icon
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().toiletLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().toiletLayer);
                }
            }
            Log.e("JDTB", "绘制卫生间");
        }
    }

    /**
     * Single click handler for the bottom buttons, chosen by view id. Most branches first report
     * the press to the host through btnClick, then act locally.
     */
    @OnClick({2131427483, 2131427380, 2131427631, 2131427485, 2131427484, 2131427383, 2131427480, 2131427479,
            2131427518, 2131427337, 2131427482, 2131427848, 2131427478, 2131427633, 2131427486, 2131427632, 2131427615,
            2131427613, 2131427754})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btToilet) {
            btnClick("btToilet_open");
            openToiletListNew(WCListData);

        } else if (view.getId() == R.id.iv_closePanel) {

            btnClick("iv_closePanel_open");

        } else if (view.getId() == R.id.btCurrentLocation) {
            btnClick("btCurrentLocation_open");
            // Toggles the follow flag; switching it on also centres the map on the BaseApplication
            // position at the current zoom.
            if (flagGs) {
                flagGs = false;
                btCurrentLocation.setImageResource(R.drawable.currloactionoffno);
            } else {
                flagGs = true;
                centerPointOnMap(BaseApplication.spLat, BaseApplication.splon, zoom);
                btCurrentLocation.setImageResource(R.drawable.currloactionyes);
            }

        } else if (view.getId() == R.id.startVoice) {
            Log.e("isVoice", isVoice + "");
            // Opens the voice overlay and schedules closeVoice on myHandler after 10 s; a map
            // touch in that time replaces myHandler, which cancels the automatic close.
            if (isVoice) {
                openVoice();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeVoice();
                    }
                }, 10000);
            } else {
                closeVoice();
            }

        } else if (view.getId() == R.id.btSpotList) {
            btnClick("btSpotList_open");
            onClickSpotBtn(ScenicSpotListData);

        } else if (view.getId() == R.id.btRecommend) {
            btnClick("btRecommend_open");
            onClickRecommendBtn(RouteData);

        } else if (view.getId() == R.id.ParkingSpot) {
            btnClick("ParkingSpot_open");
            onClickPakingBtn(ParkingListData);

        } else if (view.getId() == R.id.btFwx) {
            Log.e("服务项", "点击按钮");
            btnClick("btFwx_open");
            Log.e("服务项", "2");
            onClickFWXBtn(FwxData);
            Log.e("服务项", "3");

        } else if (view.getId() == R.id.btFullView) {
            btnClick("btFullView_open");
            // Shows the overview at zoom3 and pauses the GPS tick; 10 s later the tick restarts
            // and the map returns to the position at zoom4, unless a touch replaced myHandler
            // first.
            MapPosition tmpPos3 = new MapPosition();
            tmpPos3.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
            tmpPos3.setZoom(zoom3);
            mapView.map().animator().animateTo(300, tmpPos3);
            stopGpsEvent();
            if (dhzt == true) {
                zoom4 = 20;
            } else {
                zoom4 = 18;
            }
            myHandler.removeCallbacksAndMessages(null);
            myHandler = new MyHandler();
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGpsEvent();
                    MapPosition tmpPos4 = new MapPosition();
                    tmpPos4.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    tmpPos4.setZoom(zoom4);
                    mapView.map().animator().animateTo(300, tmpPos4);
                }
            }, 10000);

        } else if (view.getId() == R.id.clearLayer) {
            // Clears the route: hides the hint texts, resets the navigation flags without sending
            // navEnd, clears both map helpers and stops the self-move line.
            btnClick("clearLayer_open");
            Dhts.setVisibility(View.GONE);
            tvjul.setVisibility(View.GONE);
            stopNavBtn("");
            MapHandlerpad.getMapHandler().clearAll(instancepad);
            endNavigation();

        } else if (view.getId() == R.id.EndService) {
            btnClick("EndService_open");
            // Toggles the QR image; isShown is also false while a parent view is hidden, in which
            // case this makes the image itself visible.
            scanUrl = imageURL;
            Log.e(TAG, "地图页面二维码地址" + scanUrl);
            Glide.with(instancepad)
                    .load(scanUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(MapQRCode);
            boolean shown = MapQRCode.isShown();
            Log.e("shown", shown + "");
            if (!shown) {
                MapQRCode.setVisibility(View.VISIBLE);
            } else {
                MapQRCode.setVisibility(View.GONE);
            }

        } else if (view.getId() == R.id.btHelp) {
            btnClick("btHelp_open");
            try {
                isNotPause = true;
                intent = new Intent(instancepad, HelpActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("点击事件", "错误信息：" + e);
            }

        } else if (view.getId() == R.id.btRandom) {
            // The checkbox state has already changed when the click arrives, so checked means
            // announcements have just been switched on.
            if (btRandom.isChecked()) {
                btRandom.setBackgroundResource(R.drawable.stoprandom);
                Log.e(TAG, "开启播报");
                btnClick("btRandom_open");

            } else {
                btRandom.setBackgroundResource(R.drawable.startrandom);
                Log.e(TAG, "关闭播报");
                btnClick("btRandom_close");
            }

        } else if (view.getId() == R.id.MapQRCode) {
            btnClick("MapQRCode_open");

        } else if (view.getId() == R.id.imageJy) {
            btnClick("speak_pause");

        } else if (view.getId() == R.id.imageD) {
            // flagDeng true means the light is on: the tap then sends light_close and sets it
            // false, otherwise it sends light_open and sets it true.
            if (flagDeng) {
                Log.e("deng", flagDeng + "/");
                flagDeng = false;
                imageD.setImageResource(R.mipmap.icon_led_true);
                btnClick("light_close");
            } else {
                Log.e("deng", flagDeng + "");
                flagDeng = true;
                imageD.setImageResource(R.mipmap.icon_led_false);
                btnClick("light_open");
            }

        } else if (view.getId() == R.id.relaXunbaoSuiiji) {
            showPopupWindow_notstudent(XunbaoListData);
        }
    }

    /**
     * Light switch state for the light button; it starts off.
     */
    private boolean flagDeng = false;

    //导航
    public void GoneMap() {
        // GoneMap and VisibleMap hide or show the map container found by id.
        llayout = (LinearLayout) findViewById(R.id.mapContainer);
        llayout.setVisibility(View.GONE);
    }

    public void VisibleMap() {
        llayout = (LinearLayout) findViewById(R.id.mapContainer);
        llayout.setVisibility(View.VISIBLE);
    }

    public ArrayList<SpotRecommendRoute> getRecommendRoutes() {
        return recommendRoutes;
    }

    public ArrayList<SysScenicSpotGpsBroadcast> getSpotGpsBroadcast() {
        return spotGpsBroadcast;
    }

    public ArrayList<SysSpotParkingBoundary> getSpotGpsPaking() {
        return spotGpsParking;
    }

    public ArrayList<SpotServiceStation> getserviceByType() {
        return serviceByType;
    }

    /**
     * Reports a user action to the host by overwriting BaseApplication.padEvent; any earlier value
     * there is replaced. It always returns "".
     */
    private String btnClick(String evName) {
        Log.e("xin-btn_click事件", evName);
        String ret = "";
        BaseApplication.padEvent = evName;
        return ret;
    }

    /**
     * Same as btnClick(evName), and also overwrites BaseApplication.padEventData with evData.
     */
    private String btnClick(String evName, String evData) {
        Log.e("xin-btn_click事件", evName);
        String ret = "";
        BaseApplication.padEvent = evName;
        BaseApplication.padEventData = evData;
        return ret;
    }

    /**
     * Holds the name of the last row filled by the newest toilet popup.
     */
    static String pointName = "";


    /**
     * Lists toilets in their JSON order in a WcPopupDialog and navigates to the one picked. A list
     * that parses to null shows a toast instead; an empty one opens an empty dialog.
     */
    private void openToiletList2() {
        Gson gson = new Gson();
        LSWCdataList spotServiceStation = new LSWCdataList();
        spotServiceStation = gson.fromJson(WCListData, LSWCdataList.class);
        ArrayList<SpotServiceStation> broadcasts = new ArrayList<>();
        broadcasts = spotServiceStation.dataList;
        if (broadcasts == null) {
            ToastUtils.showToastNew(instancepad, "当前景区无厕所数据", Toast.LENGTH_SHORT);
        } else {
            Log.e("WSJ", "卫生间数量:" + broadcasts.size());
            ArrayList<GHPointWrap> ghPoints = new ArrayList<>();
            for (SpotServiceStation spot : broadcasts) {
                GHPointWrap ghPointWrap = new GHPointWrap();
                GHPoint ghPoint = new GHPoint();
                // Only the first coordinate of each station is used as its position.
                ghPoint.lat = spot.getCoordinations().get(0).latitude;
                ghPoint.lon = spot.getCoordinations().get(0).longitude;
                ghPointWrap.setPoint(ghPoint);
                ghPoints.add(ghPointWrap);
            }
            Log.e("WSJ", "卫生间数量ghPoints:" + ghPoints.size());

            wcPopupDialog = new WcPopupDialog(instancepad, ghPoints, ghPointWrap -> {
                GeoPoint geoPoint = new GeoPoint(ghPointWrap.getPoint().lat, ghPointWrap.getPoint().lon);
                stopMapCountDown();
                btCurrentLocation.setVisibility(View.VISIBLE);
                Dhts.setVisibility(View.VISIBLE);
                tvjul.setVisibility(View.VISIBLE);
                SPUtil.put(CURRENTENDSPOT, "卫生间");
                setEndPoint(geoPoint);
                mapScaleToMax();
            });
            wcPopupDialog.show();
        }
    }


    /**
     * Animates to the BaseApplication position at zoomNav, the navigation zoom.
     */
    public void mapScaleToMax() {
        MapPosition tmpPos = new MapPosition();
        tmpPos.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
        Log.e("navBegin", zoomNav + "放大比率");
        tmpPos.setZoom(zoomNav);
        mapView.map().animator().animateTo(300, tmpPos);
    }


    /**
     * Starts navigation from the pick made in a list screen. Request 1 is a spot, 2 a recommended
     * route, 3 a parking area and 4 a service point. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode:" + requestCode + ", resultCode:" + resultCode);
        if (resultCode == RESULT_OK) { // 返回码
            // Any previous multi-point route is cleared before the new destination is set.
            MapHandlerpad.getMapHandler().robotNavGeoPoints.clear();
            if (requestCode == 1) { // 设置终点
                Bundle extras = data.getExtras();
                // These locals shadow the static lat/lon; Bundle.getDouble gives 0.0 for a missing
                // key.
                Double lat = extras.getDouble("lat");
                Double lon = extras.getDouble("lon");
                String name = extras.getString("name");
                long spotId = extras.getLong("id");
                GeoPoint geoPoint;
                // A spot is only navigated to when the scenic spot list has entries.
                if (scenicSpotDataResponse.getData().getList().size() > 0) {
                    beginNav(name);
                    btCurrentLocation.setVisibility(View.VISIBLE);
                    Dhts.setVisibility(View.VISIBLE);
                    tvjul.setVisibility(View.VISIBLE);
                    isLocationLocked = true;
                    mapScaleToMax();
                    geoPoint = new GeoPoint(lat, lon);
                    int status = setEndPoint(geoPoint);
                }
            } else if (requestCode == 2) { // 设置途经点列表
                Bundle extras = data.getExtras();
                String name = extras.getString("name");
                long routeId = extras.getLong("id");
                int currentPosition = extras.getInt("index");
                // The route is taken by index from the list that PlaceListActivity holds, so the
                // index must refer to that list.
                SpotRecommendRoute spotRecommendRoute = PlaceListActivity.instance.GetRecommendDataList().get(currentPosition);
                if (spotRecommendRoute != null) {
                    beginNav(name);
                    geoPoints = new ArrayList<>();
                    ArrayList<LocationInfo> locations = spotRecommendRoute.getCoordinations();
                    for (int pointNum = 0; pointNum < locations.size(); pointNum++) {
                        GHPoint ghPoint = new GHPoint(locations.get(pointNum).latitude, locations.get(pointNum).longitude);
                        geoPoints.add(ghPoint);
                    }
                    // Chooses the direction of travel. Example: 100 m to the first point and 40 m
                    // to the last means distance1 > distance2, so the points are reversed and the
                    // route starts at the nearer end.
                    double distance1 = MapHandlerpad.getMapHandler().getDistance(BaseApplication.spLat, BaseApplication.splon, locations.get(0).latitude,
                            locations.get(0).longitude);
                    double distance2 = MapHandlerpad.getMapHandler().getDistance(BaseApplication.spLat, BaseApplication.splon, locations.get(locations.size() - 1).latitude,
                            locations.get(locations.size() - 1).longitude);
                    //离终点更近时反转路线
                    if (distance1 > distance2) {
                        Collections.reverse(geoPoints);
                    }
                    GHPoint s = new GHPoint(BaseApplication.spLat, BaseApplication.splon);
                    // The current position is put first so that the path starts from where the
                    // robot is.
                    geoPoints.add(0, s);
                    btCurrentLocation.setVisibility(View.VISIBLE);
                    Dhts.setVisibility(View.VISIBLE);
                    tvjul.setVisibility(View.VISIBLE);
                    isLocationLocked = true;
                    mapScaleToMax();
                    MapHandlerpad.getMapHandler().calcMultipointPath(geoPoints, instancepad, true);
                    MapHandlerpad.getMapHandler().setMutiNavNum();
                }
            } else if (requestCode == 3) { // 停车区点
                Bundle extras = data.getExtras();
                Double lat = extras.getDouble("lat");
                Double lon = extras.getDouble("lon");
                String name = extras.getString("name");
                GeoPoint geoPoint;
                if (parkingList.ParkingData.size() > 0) {
                    beginNav(name);
                    btCurrentLocation.setVisibility(View.VISIBLE);
                    Dhts.setVisibility(View.VISIBLE);
                    tvjul.setVisibility(View.VISIBLE);
                    isLocationLocked = true;
                    mapScaleToMax();
                    geoPoint = new GeoPoint(lat, lon);
                    int status = setEndPoint(geoPoint);
                }
            } else if (requestCode == 4) { // 服务点
                Bundle extras = data.getExtras();
                Double lat = extras.getDouble("lat");
                Double lon = extras.getDouble("lon");
                String name = extras.getString("name");
                GeoPoint geoPoint;
                int status;
                // Service points are navigated to only when both coordinates are non-zero, so a
                // pick whose lat or lon is 0 does nothing.
                if (lat != 0 && lon != 0) {
                    beginNav(name);
                    btCurrentLocation.setVisibility(View.VISIBLE);
                    Dhts.setVisibility(View.VISIBLE);
                    tvjul.setVisibility(View.VISIBLE);
                    isLocationLocked = true;
                    mapScaleToMax();
                    geoPoint = new GeoPoint(lat, lon);
                    status = setEndPoint(geoPoint);
                }
            }
        }
    }

    //领奖界面
    private PopupWindow popupWindowBaoxiang;

    /**
     * Shows the full-width prize popup for the given type and remembers it in prize_state and
     * prizetype, even when the type has no layout.
     */
    public void showGetBoxGiftPopWindows(int type) {
        prize_state = true;
        prizetype = type;
        View contentView = null;
        // Types 0 to 4 pick a prize layout. Any other type leaves contentView null, and nothing
        // is shown.
        if (type == 0) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile4, null);
        } else if (type == 1) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile3, null);
        } else if (type == 2) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_10, null);
        } else if (type == 3) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_20, null);
        } else if (type == 4) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_free, null);
        }
        Log.e("展示奖品", "contentView:" + contentView);
        if (contentView != null) {
            popupWindowBaoxiang = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindowBaoxiang.setTouchable(true);
            popupWindowBaoxiang.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;

                }
            });

            //退出
            contentView.findViewById(R.id.imageCha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideGetBoxGiftPopWindows();
                }
            });
            popupWindowBaoxiang.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Dismisses the last prize popup; showGetBoxGiftPopWindows must have built one first.
     */
    public void hideGetBoxGiftPopWindows() {
        popupWindowBaoxiang.dismiss();
    }

    //是否参与寻宝对话窗
    public void joinFindBoxShow() {
        // Builds the join-treasure popup: "not taking part" closes it, "taking part" closes it and
        // reveals relativeLayout10 from the popup's own view.
        Log.e("xunbao", "1");
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile5, null);
        popupWindowIsJoinXunbao = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowIsJoinXunbao.setTouchable(true);
        popupWindowIsJoinXunbao.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;

            }
        });
        //不参与
        contentView.findViewById(R.id.nopartake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeJoinFindBoxShow();
                Log.e("寻宝", "不参加");
            }
        });
        //参与
        contentView.findViewById(R.id.partake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinFindBox();
                Log.e("寻宝", "参加");
                relativeLayout10 = (RelativeLayout) contentView.findViewById(R.id.relativeLayout10);
                relativeLayout10.setVisibility(View.VISIBLE);

            }
        });
    }

    public void closeJoinFindBoxShow() {
        popupWindowIsJoinXunbao.dismiss();
    }


    public void joinFindBox() {
        closeJoinFindBoxShow();
    }

    /**
     * Parses the service JSON into LSFWXDataListData and opens FwxActivity for request 4 only when
     * at least one of the GGCZ, SD or SPC lists has entries.
     */
    private void onClickFWXBtn(String Data) {
        Log.e("服务项", "4");
        Gson gson = new Gson();
        LSFWXDataListData = new LSFWXDataList();
        LSFWXDataListData = gson.fromJson(Data, LSFWXDataList.class);

        if (LSFWXDataListData != null) {

            if (LSFWXDataListData.GGCZList.size() > 0 || LSFWXDataListData.SDList.size() > 0 || LSFWXDataListData.SPCList.size() > 0) {
                isNotPause = true;
                Log.e("服务项", "5");
                intent = new Intent(instancepad, FwxActivity.class);
                Log.e("服务项", "6");
                startActivityForResult(intent, 4);
                Log.e("服务项", "7");
            }
        }
    }

    /**
     * Parses the spot list into LSJDLBListData, rebuilds spotHashmap keyed by broadcast id from
     * spotGpsBroadcast when that is set, and opens PlaceListActivity in "spot" mode for request 1.
     */
    private void onClickSpotBtn(String Data) {
        Gson gson = new Gson();
        LSJDLBListData = new LSSysScenicSpotGpsBroadcastList();
        LSJDLBListData = gson.fromJson(Data, LSSysScenicSpotGpsBroadcastList.class);
        if (LSJDLBListData != null) {
            btnClick("btSpotList_open");
            isNotPause = true;
            spotHashmap = new HashMap<>();
            spotHashmap.clear();
            if (spotGpsBroadcast != null) {
                for (SysScenicSpotGpsBroadcast broadcast : spotGpsBroadcast
                ) {
                    spotHashmap.put(broadcast.getBroadcastId(), broadcast);
                }
                Log.e("Robot", "放入数据spotHashmap:" + spotHashmap.size());
            }

            intent = new Intent(instancepad, PlaceListActivity.class);
            intent.putExtra("type", "spot");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Parses the route list into LSJDLXDataList, rebuilds routeHashMap keyed by route id from
     * recommendRoutes when set, and opens the list screen in "recommend" mode for request 2.
     */
    private void onClickRecommendBtn(String Data) {
        Gson gson = new Gson();
        LSJDLXDataList = new LSSpotRecommendRoute();
        LSJDLXDataList = gson.fromJson(Data, LSSpotRecommendRoute.class);
        if (LSJDLXDataList != null) {
            btnClick("btRecommend_open");
            routeHashMap = new HashMap<>();
            routeHashMap.clear();

            if (recommendRoutes != null)
                for (SpotRecommendRoute routes : recommendRoutes
                ) {
                    routeHashMap.put(routes.getRouteId(), routes);
                }
            isNotPause = true;
            intent = new Intent(instancepad, PlaceListActivity.class);
            intent.putExtra("type", "recommend");
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Parses the parking list into LSTCDDataList, rebuilds parkingHashmap keyed by parking id from
     * spotGpsParking when set, and opens the list screen in "paking" mode for request 3.
     */
    private void onClickPakingBtn(String Data) {
        Gson gson = new Gson();
        LSTCDDataList = new LSSysSpotParkingBoundary();
        LSTCDDataList = gson.fromJson(Data, LSSysSpotParkingBoundary.class);
        if (LSTCDDataList != null) {
            btnClick("ParkingSpot_open");
            isNotPause = true;
            parkingHashmap = new HashMap<>();
            parkingHashmap.clear();
            Log.e(TAG, "openparking" + gson.toJson(spotGpsParking));
            if (spotGpsParking != null)
                for (SysSpotParkingBoundary broadcast : spotGpsParking
                ) {
                    Log.e(TAG, "oarking" + gson.toJson(parkingHashmap));
                    parkingHashmap.put(broadcast.getParkingId(), broadcast);
                }
            intent = new Intent(instancepad, PlaceListActivity.class);
            intent.putExtra("type", "paking");
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Builds and shows the fault dialog on the UI thread with the given code and message. Each
     * call creates a new dialog and keeps only the newest in faultdialog, so disFaultDialog can
     * reach only that one.
     */
    public void faultDialog(final RobotActivity context, String faultCode, String message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("GUZHANGYEMIAN", "1.111");
                Log.e("GUZHANGYEMIAN", "context:" + String.valueOf(context));
                // The self-check button below writes its event name straight into
                // BaseApplication.padEvent instead of going through btnClick.
                faultdialog = new Dialog(context, R.style.MyDialogStyle);
                View contentView = LayoutInflater.from(context).inflate(R.layout.faultdialog_content, null);
                contentView.findViewById(R.id.StartDeBuggingGuZHang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                Log.e("GUZHANGYEMIAN", "1.222");
                contentView.findViewById(R.id.btnZj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置事件名称
                        BaseApplication.padEvent = "slefCheck";
                    }
                });
                Log.e("GUZHANGYEMIAN", "1.333");
                ((TextView) contentView.findViewById(R.id.tv_faultCode)).setText("故障代码为: " + faultCode);
                ((TextView) contentView.findViewById(R.id.tv_faultMsg)).setText("故障原因为 : " + message);
                faultdialog.setContentView(contentView);
                Log.e("GUZHANGYEMIAN", "contentView:" + contentView);
                faultdialog.setCanceledOnTouchOutside(true);
                faultdialog.setCancelable(true);
                Log.e("GUZHANGYEMIAN", "faultdialog:" + String.valueOf(faultdialog));
                if (faultdialog != null) {
                    try {
                        faultdialog.show();
                    } catch (Exception e) {
                        Log.e("GUZHANGYEMIAN", "ex:" + e);
                    }
                } else {
                    Log.e("GUZHANGYEMIAN", "faultdialog==null");
                }

                Log.e("GUZHANGYEMIAN", "1.444");
            }
        });
    }

    /**
     * Dismisses the newest fault dialog when it is showing; otherwise it does nothing.
     */
    public void disFaultDialog() {
        if (faultdialog != null && faultdialog.isShowing()) {
            faultdialog.dismiss();
        }
    }

    /**
     * The charge dialog is built once and reused; a call while it is showing returns at once, and
     * showing is posted to the UI thread.
     */
    public void showCharge(final RobotActivity context) {
        if (chargeDialog != null && chargeDialog.isShowing()) {
            return;
        }
        if (chargeDialog == null) {
            chargeDialog = new Dialog(context, R.style.MyDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.activity_continuous_charging, null);
            contentView.findViewById(R.id.StartDeBugging).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            chargeDialog.setContentView(contentView);
            chargeDialog.setCanceledOnTouchOutside(true);
            chargeDialog.setCancelable(true);
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chargeDialog.show();
            }
        });
    }

    /**
     * Dismisses the charge dialog on the UI thread, only when it is showing.
     */
    public void disCharge(final RobotActivity context) {
        if (chargeDialog != null && chargeDialog.isShowing()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chargeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same build-once pattern as showCharge, shown directly on the calling thread; its back button
     * dismisses it.
     */
    public void maintain(final RobotActivity context) {
        if (maintainDialog != null && maintainDialog.isShowing()) {
            return;
        }
        if (maintainDialog == null) {
            maintainDialog = new Dialog(context, R.style.MyDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_maintain, null);
            contentView.findViewById(R.id.StartDeBugging).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            contentView.findViewById(R.id.btback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maintainDialog.dismiss();
                }
            });
            maintainDialog.setContentView(contentView);
            maintainDialog.setCanceledOnTouchOutside(true);
            maintainDialog.setCancelable(true);
        }
        maintainDialog.show();
    }

    /**
     * Shows the self-lock view with the QR image loaded from imageUrl without caching. The dialog
     * object is reused but gets a new content view on each call, so the image is reloaded every
     * time.
     */
    public void locking(final RobotActivity context, String imageUrl) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_temporary_lock, null);
        Log.e("临时锁定", "locking2222");
        //主动锁定
        contentView.findViewById(R.id.rl_initiative).setVisibility(View.VISIBLE);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.MyDialogStyle);
        }
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        ImageView imageView = (ImageView) contentView.findViewById(R.id.dv_scan);
        Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        //解锁事件
        contentView.findViewById(R.id.StartDeBugging).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unLocking();
            }
        });
    }

    /**
     * Dismisses the lock dialog if one was ever created.
     */
    public void unLocking() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static String TSXX = "TSXX";

    /**
     * Logs a message under the shared TSXX tag.
     */
    public static void TSLog(String params) {
        Log.e(TSXX, params);
    }

    /**
     * Full-screen prompt asking whether to join the treasure hunt, opened by the openJoinXunbao
     * event or after a successful map load when the launch JSON asks for it.
     */
    private void showPopupWindowIsXb() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile5, null);
        popupWindowIsJoinXunbao = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowIsJoinXunbao.setTouchable(true);
        popupWindowIsJoinXunbao.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //参与
        contentView.findViewById(R.id.partake).setOnClickListener(new View.OnClickListener() {
            // Joining reports joinXunbaoYes, reveals the treasure area, draws the chest icons and
            // opens the chest list built from XunbaoListData.
            @Override
            public void onClick(View v) {
                btnClick("joinXunbaoYes");
                relativeLayout10.setVisibility(View.VISIBLE);
                ShowOrHideBXTB();
                showPopupWindow_notstudent(XunbaoListData);
                popupWindowIsJoinXunbao.dismiss();
            }
        });
        //不参与
        contentView.findViewById(R.id.nopartake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("joinXunbaoNo");
                popupWindowIsJoinXunbao.dismiss();
            }
        });
        popupWindowIsJoinXunbao.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private PopupWindow popupWindowIsJoinXunbao;

    /**
     * Full-screen gift choice: each of the three images reports xunbao1, xunbao2 or xunbao3 and
     * closes the popup, and the close icon reports xunbao_gift_close.
     */
    private void showPopupWindowSel() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile2, null);
        PopupWindow contentPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentPopupWindow.setTouchable(true);
        contentPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ImageView image1 = (ImageView) contentView.findViewById(R.id.image1);
        ImageView image2 = (ImageView) contentView.findViewById(R.id.image2);
        ImageView image3 = (ImageView) contentView.findViewById(R.id.image3);

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao5).into(image1);
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao2).into(image1);
                btnClick("xunbao1");
                contentPopupWindow.dismiss();

            }
        });

        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao5).into(image2);
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao2).into(image2);
                btnClick("xunbao2");
                contentPopupWindow.dismiss();

            }
        });

        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao5).into(image3);
                Glide.with(RobotActivity.this).load(R.mipmap.icon_xunbao2).into(image3);
                contentPopupWindow.dismiss();
                btnClick("xunbao3");

            }
        });
        //退出
        contentView.findViewById(R.id.imageCha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出
                contentPopupWindow.dismiss();
                btnClick("xunbao_gift_close");
            }
        });
        contentPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void bindData() {

    }

    /**
     * Stops navigation and the two timers and clears the outgoing event and destination, before
     * finish() is called on load failures. The simulation timer is only cancelled in onDestroy.
     */
    public void closeMap() {
        endNavigation();
        BaseApplication.padEvent = "";
        BaseApplication.currentNavSpot = "";
        dhzt = false;
        stopGpsEvent();
        stopTimer();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The map view is destroyed after the base class; event polling, the GPS and simulation
     * timers and the fence check stop here too.
     */
    @Override
    protected void onDestroy() {
        Log.e("destroy", "开始销毁");
        super.onDestroy();
        mapView.onDestroy();
        stopTimer();
        stopGpsEvent();
        if (mTimer != null) mTimer.cancel();
        MBMethod.stopFenceCheckTask();
    }

    /*
     宝箱控制
      */
    private void InitBXTBdata(String fence) {
        // Parses the treasure JSON; the chest drawing, the list popups and the count fallbacks all
        // read XunBaoData from it.
        xunbaolist = gson.fromJson(fence, XunBaoList.class);
        Log.e("JDTB", "InitJDTBdata.end");
    }

    /**
     * Draws every chest with the same icon, whatever its switchs state, and adds the chest layer
     * once; ShowOrHideBXTB_new draws the states apart.
     */
    private void ShowOrHideBXTB() {
        Log.e("BAOXIANG", "宝箱size:" + xunbaolist.XunBaoData.size());
        if (xunbaolist.XunBaoData.size() > 0) {
            for (int i = 0; i < xunbaolist.XunBaoData.size(); i++) {
                String GpsStr = xunbaolist.XunBaoData.get(i).broadcastGps;
                double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
                double weidu = Double.parseDouble(GpsStr.split(",")[1]);
                GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
                Log.e("BAOXIANG", MapMethodpad.getMapHandler().BaoXiangLayer.toString());
                DrawIcon(geoPoint, R.mipmap.icon_xunbao7, "宝箱", MapMethodpad.getMapHandler().BaoXiangLayer, "描述");
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().BaoXiangLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().BaoXiangLayer);
                }
            }
            Log.e("JDTB", "绘制宝箱");
        }

    }

    /**
     * Older variant of the chest list popup that, unlike showPopupWindow_notstudent, starts
     * navigation with beginNav when a chest is picked.
     */
    private void showPopupWindow_notstudent2(String Data) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile, null);
        popupWindowBXlist = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        if (popupWindowBXlist.isShowing()) {
            Log.e("baoxiangList", "showing");
            popupWindowBXlist.dismiss();
        } else {
            Log.e("baoxiangList", "not showing");
        }

        popupWindowBXlist.setTouchable(true);
        popupWindowBXlist.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //声音开启
        ImageView imageYx = (ImageView) contentView.findViewById(R.id.imageYx);

        imageYx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //声音开启关闭
                if (!horn) {
                    Log.e("onClick", "horn:" + true + horn);
                    imageYx.setImageResource(R.mipmap.i5);
                    btnClick("xunbaoVoiceOpen");
                    horn = true;
                } else {
                    Log.e("onClick", "horn:" + false + horn);
                    imageYx.setImageResource(R.mipmap.i4);
                    btnClick("xunbaoVoiceClose");
                    horn = false;
                }
            }
        });
        //列表显示、或者宝箱显示
        flagBxiang = false;

        RelativeLayout relaBg = (RelativeLayout) contentView.findViewById(R.id.relaBg);
        ImageView image11 = (ImageView) contentView.findViewById(R.id.image11);
        LinearLayout linBg = (LinearLayout) contentView.findViewById(R.id.linBg);
        //宝箱总数/收集数
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv1);
        GridView grid = (GridView) contentView.findViewById(R.id.grid);

        // The fallback total comes from the list held before Data is parsed below, since
        // xunbaolist is replaced only after this line.
        if (baoxiangAll == 0) {
            baoxiangAll = xunbaolist.XunBaoData.size();
        }
        Log.e("BAOXIANG", "宝箱size:" + baoxiangAll);

        Log.e("xunbaoList-设置宝箱数量显示", baoxiangGet + " / " + baoxiangAll);

        tv1.setText(baoxiangGet + " / " + baoxiangAll);

        // The grid shows the chests parsed from Data, and the click handler reads from the same
        // replaced xunbaolist.
        xunbaolist = gson.fromJson(Data, XunBaoList.class);
        GradMyAdapter an = new GradMyAdapter(RobotActivity.this, xunbaolist.XunBaoData);
        grid.setAdapter(an);
        //列表名点击
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Log.e("BAOXIANG", "点击宝箱onItemClick.i:" + i);
                String latlong = xunbaolist.XunBaoData.get(i).broadcastGps;
                Log.e("BAOXIANG", "点击宝箱onItemClick.latlong:" + latlong);
                String[] sourcesStrArray = latlong.split("\\,");
                GeoPoint geoPoint = new GeoPoint(Double.valueOf(sourcesStrArray[1]), Double.valueOf(sourcesStrArray[0]));
                setEndPoint(geoPoint);
                beginNav(xunbaolist.XunBaoData.get(i).broadcastName);
                Log.e("BAOXIANG", "点击宝箱onItemClick.zoom:" + zoom);
                MapPosition tmpA = new MapPosition();
                tmpA.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                tmpA.setZoom(zoom);
                Log.e("BAOXIANG", "点击宝箱onItemClick.MapPosition");
                mapView.map().animator().animateTo(300, tmpA);
                Log.e("BAOXIANG", "点击宝箱onItemClick.MapPosition.animateTo");
                popupWindowBXlist.dismiss();
            }
        });
        //退出
        contentView.findViewById(R.id.imageCha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出
                popupWindowBXlist.dismiss();
            }
        });
        //转换图标
        ImageView imageDui = (ImageView) contentView.findViewById(R.id.imageDui);
        //列表显示、或者宝箱显示
        imageDui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flagBxiang) {
                    //列表显示
                    flagBxiang = false;
                    image11.setImageResource(R.mipmap.icon_xunbao6);
                    imageDui.setImageResource(R.mipmap.xunbao_dui);
                    linBg.setVisibility(View.VISIBLE);

                } else {
                    //宝箱显示
                    flagBxiang = true;
                    image11.setImageResource(R.mipmap.xunbao_beijing);
                    imageDui.setImageResource(R.mipmap.xunbao_baoxiang);
                    linBg.setVisibility(View.GONE);

                }
            }
        });
        popupWindowBXlist.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the chest list popup, or the prize popup once a prize has been requested. Any list
     * popup already showing is closed first, so only one exists at a time.
     */
    private void showPopupWindow_notstudent(String Data) {
        if (prize_state) {
            //已有奖品时直接展示领奖界面
            showGetBoxGiftPopWindows(prizetype);
        } else {
            if (popupWindowBXlist != null && popupWindowBXlist.isShowing()) {
                popupWindowBXlist.dismiss();
            }
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_msg_detile, null);
            popupWindowBXlist = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindowBXlist.setTouchable(true);
            popupWindowBXlist.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            //声音开启
            ImageView imageYx = (ImageView) contentView.findViewById(R.id.imageYx);

            imageYx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //声音开启关闭
                    if (!horn) {
                        Log.e("onClick", "horn:" + true + horn);
                        imageYx.setImageResource(R.mipmap.i5);
                        btnClick("xunbaoVoiceOpen");
                        horn = true;
                    } else {
                        Log.e("onClick", "horn:" + false + horn);
                        imageYx.setImageResource(R.mipmap.i4);
                        btnClick("xunbaoVoiceClose");
                        horn = false;
                    }
                }
            });
            //列表显示、或者宝箱显示
            flagBxiang = false;

            RelativeLayout relaBg = (RelativeLayout) contentView.findViewById(R.id.relaBg);
            ImageView image11 = (ImageView) contentView.findViewById(R.id.image11);
            LinearLayout linBg = (LinearLayout) contentView.findViewById(R.id.linBg);
            //宝箱总数/收集数
            TextView tv1 = (TextView) contentView.findViewById(R.id.tv1);
            GridView grid = (GridView) contentView.findViewById(R.id.grid);

            // As in the older variant, the fallback total is taken from xunbaolist before it is
            // replaced by Data.
            if (baoxiangAll == 0) {
                baoxiangAll = xunbaolist.XunBaoData.size();
            }
            Log.e("BAOXIANG", "宝箱size:" + baoxiangAll);

            tv1.setText(baoxiangGet + " / " + baoxiangAll);

            // Grid rows and click positions refer to the list parsed from Data here.
            xunbaolist = gson.fromJson(Data, XunBaoList.class);
            GradMyAdapter an = new GradMyAdapter(RobotActivity.this, xunbaolist.XunBaoData);
            grid.setAdapter(an);
            //列表名点击
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    Log.e("BAOXIANG", "点击宝箱onItemClick.i:" + i);
                    String latlong = xunbaolist.XunBaoData.get(i).broadcastGps;
                    Log.e("BAOXIANG", "点击宝箱onItemClick.latlong:" + latlong);
                    String[] sourcesStrArray = latlong.split("\\,");
                    GeoPoint geoPoint = new GeoPoint(Double.valueOf(sourcesStrArray[1]), Double.valueOf(sourcesStrArray[0]));
                    setEndPoint(geoPoint);
                    // Choosing a chest sets the route end and sets zoom to 18, and that value
                    // stays for later re-centring; unlike the older variant, no navBegin event is
                    // sent.
                    zoom = 18;
                    Log.e("BAOXIANG", "点击宝箱onItemClick.zoom:" + zoom);
                    MapPosition tmpA = new MapPosition();
                    tmpA.setPosition(new GeoPoint(BaseApplication.spLat, BaseApplication.splon));
                    tmpA.setZoom(zoom);
                    Log.e("BAOXIANG", "点击宝箱onItemClick.MapPosition");
                    mapView.map().animator().animateTo(300, tmpA);
                    Log.e("BAOXIANG", "点击宝箱onItemClick.MapPosition.animateTo");
                    popupWindowBXlist.dismiss();
                }
            });
            //退出
            contentView.findViewById(R.id.imageCha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出
                    popupWindowBXlist.dismiss();
                }
            });
            //转换图标
            ImageView imageDui = (ImageView) contentView.findViewById(R.id.imageDui);
            //列表显示、或者宝箱显示
            imageDui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flagBxiang) {
                        //列表显示
                        flagBxiang = false;
                        image11.setImageResource(R.mipmap.icon_xunbao6);
                        imageDui.setImageResource(R.mipmap.xunbao_dui);
                        linBg.setVisibility(View.VISIBLE);

                    } else {
                        //宝箱显示
                        flagBxiang = true;
                        image11.setImageResource(R.mipmap.xunbao_beijing);
                        imageDui.setImageResource(R.mipmap.xunbao_baoxiang);
                        linBg.setVisibility(View.GONE);

                    }
                }
            });
            popupWindowBXlist.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    //GridView

    class GradMyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<XunBaoData> listAll;

        /**
         * Grid adapter over the chest list: one row per chest, position used as the id, a new row
         * view inflated for every call.
         */
        public GradMyAdapter(Context context, ArrayList<XunBaoData> GpsBoxDataList) {
            this.context = context;
            listAll = GpsBoxDataList;
        }

        @Override
        public int getCount() { //GridView中对象的个数
            return listAll.size();
        }

        @Override
        public Object getItem(int position) { //获取当前项
            return listAll.get(position);
        }

        @Override
        public long getItemId(int position) { //获取当前项的id
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, R.layout.item_sportmanager, null);
            //加载自定义的布局
            TextView tasklistTitle = (TextView) view.findViewById(R.id.tvName);
            ImageView image1 = (ImageView) view.findViewById(R.id.imagePic);
            tasklistTitle.setText(listAll.get(position).broadcastName + "");
            // switchs "1" picks one chest icon and any other value the other.
            if (listAll.get(position).switchs.equals("1")) {
                image1.setImageResource(R.mipmap.icon_xunbao2);
            } else {
                image1.setImageResource(R.mipmap.icon_xunbao4);
            }
            return view; //返回一个View对象，告诉程序如何显示
        }

    }

    /**
     * Redraws the chests from Data, choosing the icon by state: switchs "0" gets one icon and any
     * other value the second. Items already on the layer are removed first so the states are not
     * drawn twice.
     */
    private void ShowOrHideBXTB_new(String Data) {
        // Items are cleared only while the layer is on the map; when it is not, the new icons are
        // added to whatever the layer already holds.
        if (mapView.map().layers().contains(MapMethodpad.getMapHandler().BaoXiangLayer)) {
            Log.e("宝箱图层", "清除图层中子元素");
            MapMethodpad.getMapHandler().BaoXiangLayer.removeAllItems();
        }
        Log.e("BAOXIANG", "宝箱size:" + xunbaolist.XunBaoData.size());
        xunbaolist = gson.fromJson(Data, XunBaoList.class);
        if (xunbaolist.XunBaoData.size() > 0) {
            for (int i = 0; i < xunbaolist.XunBaoData.size(); i++) {
                String GpsStr = xunbaolist.XunBaoData.get(i).broadcastGps;
                String type = xunbaolist.XunBaoData.get(i).switchs;
                double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
                double weidu = Double.parseDouble(GpsStr.split(",")[1]);
                GeoPoint geoPoint = new GeoPoint(weidu, jingdu);
                if (type.equals("0")) {
                    DrawIcon(geoPoint, R.mipmap.icon_xunbao7, "宝箱", MapMethodpad.getMapHandler().BaoXiangLayer, "描述");
                } else {
                    DrawIcon(geoPoint, R.mipmap.icon_xunbao8, "宝箱", MapMethodpad.getMapHandler().BaoXiangLayer, "描述");
                }
                Log.e("BAOXIANG", MapMethodpad.getMapHandler().BaoXiangLayer.toString());
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().BaoXiangLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().BaoXiangLayer);
                }
            }
            Log.e("JDTB", "绘制宝箱");
        }
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 the View.GONE value is passed as the system UI visibility flags.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and later the navigation and status bars are hidden in sticky immersive
            // mode, so they come back only briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Shows a message dialog; the dialog is reused but gets a new content view with the text each
     * time.
     */
    public void showDialog(final RobotActivity context, String smg) {
        if (adminlog == null) {
            adminlog = new Dialog(context, R.style.MyDialogStyle);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
        contentView.findViewById(R.id.bt_deBug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        tv_msg.setText(smg);
        adminlog.setContentView(contentView);
        adminlog.setCanceledOnTouchOutside(true);
        adminlog.setCancelable(true);
        adminlog.show();
    }

    /**
     * Dismisses the message dialog; showDialog must have been called first.
     */
    public void unAdminlog() {
        adminlog.dismiss();
    }


    /**
     * Like openToiletList2, but with station names and the order that MapHandlerpad.sortByDistance
     * returns. Picking one locks the map, clears dhzt and sets the route end without sending
     * navBegin.
     */
    private void openToiletList(String Data) {
        Log.e("openToiletList", "1");
        Gson gson = new Gson();
        LSWCdataList spotServiceStation = new LSWCdataList();
        Log.e("openToiletList", "spotServiceStation--2:" + spotServiceStation);
        spotServiceStation = gson.fromJson(Data, LSWCdataList.class);
        Log.e("openToiletList", "spotServiceStation--3:" + spotServiceStation);
        ArrayList<SpotServiceStation> broadcasts = new ArrayList<>();
        Log.e("openToiletList", "broadcasts--4:" + broadcasts);
        broadcasts = spotServiceStation.dataList;
        Log.e("XISHOUJIAN", "broadcasts5:" + broadcasts);

        if (broadcasts == null) {
            ToastUtils.showToastNew(instancepad, "当前景区无厕所数据", Toast.LENGTH_SHORT);
        } else {
            ArrayList<GHPointWrap> ghPoints = new ArrayList<>();
            Log.e("XISHOUJIAN", "ghPoints.size()6:" + ghPoints.size());
            for (SpotServiceStation spot : broadcasts) {
                GHPointWrap ghPointWrap = new GHPointWrap();
                GHPoint ghPoint = new GHPoint();
                ghPoint.lat = spot.getCoordinations().get(0).latitude;
                ghPoint.lon = spot.getCoordinations().get(0).longitude;
                ghPointWrap.setPoint(ghPoint);
                ghPointWrap.setPointName(spot.getServiceName());
                ghPoints.add(ghPointWrap);
            }

            Log.e("XISHOUJIAN", "ghPoints.size()7:" + ghPoints.size());
            ArrayList<GHPointWrap> ghPointsSort = new ArrayList<>();
            Log.e("XISHOUJIAN1", ghPoints.size() + "");
            ghPointsSort = MapHandlerpad.getMapHandler().sortByDistance(ghPoints);
            Log.e("XISHOUJIAN2", ghPointsSort.size() + "");
            for (GHPointWrap ghPointWrap : ghPointsSort) {
                Log.e("XISHOUJIAN11111", "s:" + ghPointWrap.getDistance() + "////" + ghPointWrap.getPoint());
            }

            wcPopupDialog = new WcPopupDialog(instancepad, ghPointsSort, ghPointWrap -> {
                Log.e("XISHOUJIAN", "ghPointWrap.getPoint().lat:" + ghPointWrap.getPoint().lat + ",ghPointWrap.getPoint().lon:" + ghPointWrap.getPoint().lon);
                GeoPoint geoPoint = new GeoPoint(ghPointWrap.getPoint().lat, ghPointWrap.getPoint().lon);
                stopMapCountDown();
                btCurrentLocation.setVisibility(View.VISIBLE);
                Dhts.setVisibility(View.VISIBLE);
                tvjul.setVisibility(View.VISIBLE);
                isLocationLocked = true;
                dhzt = false;
                setEndPoint(geoPoint);

                mapScaleToMax();
            });
            wcPopupDialog.show();
        }


    }


    //按距离排序显示卫生间列表弹框
    private void openToiletListNew(String Data) {
        // Shows up to 14 toilets in a right-hand popup, in the order that sortByDistance returns,
        // with name and whole metres; more than 14 stations leave the rest unlisted. A null or
        // empty list shows a toast instead.
        Log.e("newWCPopupDialog", "showWCListView()start");
        Gson gson = new Gson();
        LSWCdataList spotServiceStation = new LSWCdataList();
        spotServiceStation = gson.fromJson(Data, LSWCdataList.class);
        ArrayList<SpotServiceStation> broadcasts = new ArrayList<>();
        broadcasts = spotServiceStation.dataList;
        Log.e("newWCPopupDialog", "broadcasts:" + broadcasts);

        if (broadcasts == null || broadcasts.size() <= 0) {
            ToastUtils.showToastNew(instancepad, "当前景区无厕所数据", Toast.LENGTH_SHORT);
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_new_wc, null);
            newWCPopupDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            newWCPopupDialog.setTouchable(true);
            newWCPopupDialog.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            //行
            TableRow[] trAll = {contentView.findViewById(R.id.wc_item0), contentView.findViewById(R.id.wc_item1), contentView.findViewById(R.id.wc_item2), contentView.findViewById(R.id.wc_item3),
                    contentView.findViewById(R.id.wc_item4), contentView.findViewById(R.id.wc_item5), contentView.findViewById(R.id.wc_item6), contentView.findViewById(R.id.wc_item7),
                    contentView.findViewById(R.id.wc_item8), contentView.findViewById(R.id.wc_item9), contentView.findViewById(R.id.wc_item10), contentView.findViewById(R.id.wc_item11),
                    contentView.findViewById(R.id.wc_item12), contentView.findViewById(R.id.wc_item13),};
            // All 14 rows start hidden and only rows that receive data are made visible.
            for (int i = 0; i < trAll.length; i++) {
                trAll[i].setVisibility(View.GONE);
            }
            //名称
            TextView[] tvName = {contentView.findViewById(R.id.wc_item0_name), contentView.findViewById(R.id.wc_item1_name), contentView.findViewById(R.id.wc_item2_name),
                    contentView.findViewById(R.id.wc_item3_name), contentView.findViewById(R.id.wc_item4_name), contentView.findViewById(R.id.wc_item5_name),
                    contentView.findViewById(R.id.wc_item6_name), contentView.findViewById(R.id.wc_item7_name), contentView.findViewById(R.id.wc_item8_name),
                    contentView.findViewById(R.id.wc_item9_name), contentView.findViewById(R.id.wc_item10_name), contentView.findViewById(R.id.wc_item11_name),
                    contentView.findViewById(R.id.wc_item12_name), contentView.findViewById(R.id.wc_item13_name),
            };
            //距离
            TextView[] tvDistance = {contentView.findViewById(R.id.wc_item0_dis), contentView.findViewById(R.id.wc_item1_dis), contentView.findViewById(R.id.wc_item2_dis),
                    contentView.findViewById(R.id.wc_item3_dis), contentView.findViewById(R.id.wc_item4_dis), contentView.findViewById(R.id.wc_item5_dis),
                    contentView.findViewById(R.id.wc_item6_dis), contentView.findViewById(R.id.wc_item7_dis), contentView.findViewById(R.id.wc_item8_dis),
                    contentView.findViewById(R.id.wc_item9_dis), contentView.findViewById(R.id.wc_item10_dis), contentView.findViewById(R.id.wc_item11_dis),
                    contentView.findViewById(R.id.wc_item12_dis), contentView.findViewById(R.id.wc_item13_dis)
            };
            //放入数据显示
            ArrayList<GHPointWrap> ghPoints = new ArrayList<>();
            for (SpotServiceStation spot : broadcasts) {
                GHPointWrap ghPointWrap = new GHPointWrap();
                GHPoint ghPoint = new GHPoint();
                ghPoint.lat = spot.getCoordinations().get(0).latitude;
                ghPoint.lon = spot.getCoordinations().get(0).longitude;
                ghPointWrap.setPoint(ghPoint);
                ghPointWrap.setPointName(spot.getServiceName());
                ghPoints.add(ghPointWrap);
            }
            //排序GHPointWrap
            ghPointsSortWC.clear();
            ghPointsSortWC = MapHandlerpad.getMapHandler().sortByDistance(ghPoints);
            Log.e("newWCPopupDialog", "ghPointsSort.size():" + ghPointsSortWC.size());
            Log.e("wcpop1", pointName);
            for (int i = 0; i < ghPointsSortWC.size() && i < trAll.length; i++) {
                trAll[i].setVisibility(View.VISIBLE);
                tvName[i].setText(ghPointsSortWC.get(i).getPointName());
                pointName = ghPointsSortWC.get(i).getPointName();
                Log.e("wcpop2", pointName);
                // intValue drops the fraction, so 12.8 is shown as "12米".
                tvDistance[i].setText(ghPointsSortWC.get(i).getDistance().intValue() + "米");
                //点击事件
                trAll[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is found by comparing the clicked view with each row, because
                        // the listener does not hold its loop index; it then reads the point from
                        // ghPointsSortWC.
                        int index = 0;
                        for (int j = 0; j < trAll.length; j++) {
                            if (trAll[j].equals(v)) {
                                index = j;
                                Log.e("newWCPopupDialog", "true:" + j);
                                break;
                            }
                        }
                        GeoPoint geoPoint = new GeoPoint(ghPointsSortWC.get(index).getPoint().lat, ghPointsSortWC.get(index).getPoint().lon);
                        Log.e("newWCPopupDialog", "gp:" + geoPoint);
                        setEndPoint(geoPoint);
                        mapScaleToMax();
                        Log.e("wcpop3", index + "/" + ghPointsSortWC.get(index).getPointName());
                        beginNav(ghPointsSortWC.get(index).getPointName());
                        newWCPopupDialog.dismiss();
                    }
                });
            }

            // Anchored to the right edge and shifted 20 px by the y offset.
            newWCPopupDialog.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, -20);
        }
        Log.e("newWCPopupDialog", "showWCListView()end");
    }

    /**
     * Cancels the 5 s zoom-in countdown, but only when isMapCountDownTick says it is running.
     */
    public void stopMapCountDown() {
        if (isMapCountDownTick) {
            if (MapScaleCountDowm != null) {
                MapScaleCountDowm.cancel();
            }
            isMapCountDownTick = false;
        }
    }

    /**
     * After 5 s zooms to the navigation zoom via mapScaleToMax and clears isMapCountDownTick.
     */
    CountDownTimer MapScaleCountDowm = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            isMapCountDownTick = false;
            mapScaleToMax();
        }
    };

    /**
     * Dismisses the forbidden-area dialog only when it is showing.
     */
    public void closeTemporaryView(RobotActivity context) {
        if (dialogJQ != null && dialogJQ.isShowing()) {
            dialogJQ.dismiss();
        }
    }

    /**
     * Shows the forbidden-area view with a QR image; a call while it is showing returns at once.
     */
    public void showTemporaryView(final RobotActivity context, String imageUrl) {
        Log.e("临时锁定", "context：" + context);
        if (dialogJQ != null && dialogJQ.isShowing()) {
            return;
        }
        // The dialog and its image are built only on the first call, so later calls keep the image
        // from the first imageUrl.
        if (dialogJQ == null) {
            dialogJQ = new Dialog(context, R.style.MyDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.activity_temporary_lock, null);
            Log.e("临时锁定", "locking2222");
            //被动锁定
            contentView.findViewById(R.id.iv_passivity).setVisibility(View.VISIBLE);
            dialogJQ.setContentView(contentView);
            dialogJQ.setCanceledOnTouchOutside(true);
            dialogJQ.setCancelable(true);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.dv_scan);
            Glide.with(context)
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
        dialogJQ.show();
    }

    /**
     * Marks the listening stopped through BaseApplication.voiceStatus and hides the voice overlay
     * and text.
     */
    public void closeVoice() {
        BaseApplication.voiceStatus = "listen_stop";
        voice = (RelativeLayout) findViewById(R.id.Voice);
        isVoice = true;
        textVoice.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
    }

    /**
     * Marks the listening started and shows the voice overlay and recognized text.
     */
    public void openVoice() {
        BaseApplication.voiceStatus = "listen_begin";
        voice = (RelativeLayout) findViewById(R.id.Voice);
        isVoice = false;
        textVoice.setVisibility(View.VISIBLE);
        voice.setVisibility(View.VISIBLE);
    }

    /**
     * Fence checker: calcFenceDis loads the boundaries, the GPS tick reads state and name from it,
     * and onDestroy stops its task.
     */
    MapBoundaryMethod MBMethod = new MapBoundaryMethod();

    /**
     * 计算电子围栏--启动定时任务
     */
    private void calcFenceDis() {
        // Loads the scenic and prohibited boundaries, then starts a check every 2000 ms unless the
        // first state reports missing data; that first state and name are published to
        // BaseApplication either way.
        MBMethod.InitSpotBoundary(ScenicFenceData);
        MBMethod.InitInnerBoundary(ProhibitFenceData);
        String fenceState = MBMethod.getLocationState();
        if (!fenceState.equals(LocationState.MissingData)) {
            MBMethod.startFenceCheckTask(2000);
        }
        BaseApplication.boundaryState = fenceState;
        BaseApplication.boundaryName = MBMethod.getBoundaryName();
    }

    /**
     * Starts navigation state: stores the destination, sends navBegin with it, and turns on the
     * navigation, follow and lock flags.
     */
    private void beginNav(String destination) {
        Log.e("navBegin", "点击里面的列表开始导航到:" + destination);
        BaseApplication.currentNavSpot = destination;
        btnClick("navBegin", destination);
        BaseApplication.navStatus = true;
        dhzt = true;
        flagGs = true;
        isLocationLocked = true;
    }

    /**
     * Ends navigation state, turns off the lock, keeps following on, and sends navEnd with
     * navState.
     */
    public void stopNav(String navState) {
        BaseApplication.navStatus = false;
        dhzt = false;
        flagGs = true;
        isLocationLocked = false;
        btnClick("navEnd", navState);
    }

    /**
     * Clears everything drawn by MapMethodpad and stops the self-move line; errors are only
     * logged.
     */
    public void endNavigation() {
        try {
            MapMethodpad.getMapHandler().clearAll(instancepad);
            MapMethodpad.isDrawSelfMoveLine = false;
        } catch (Exception ex) {
            Log.e("daohang", ex.getMessage());
        }
    }

    /**
     * Resets the navigation flags like stopNav but sends no event, and resets lastRotation to 0.
     */
    public void stopNavBtn(String navState) {
        BaseApplication.navStatus = false;
        dhzt = false;
        flagGs = true;
        isLocationLocked = false;
        BaseApplication.lastRotation = 0.0;
    }

    /**
     * Map centre from the launch JSON, used once when the map has loaded.
     */
    public static double centerLat;
    public static double centerLon;
    String scenic = "";

    /**
     * Base name of the routing graph folder: check() and the loader look for currentArea + "-gh",
     * that is map-gh.
     */
    private String currentArea = "map";

    public void GetPointPos(int flag, String msg) {
    }

    /**
     * Starts navigation to the fixed toilet label, then every second after a 500 ms delay reads
     * the next posstr entry, "latitude,longitude", into recLat/recLon. The task runs on the
     * Timer's own thread, not the main thread.
     */
    public void Positionsimulation() {
        Log.e("模拟经纬度", "开始");
        beginNav("卫生间");
        //初始化 定时器
        mTimer = new Timer();

        //初始化 定时器任务
        mTimerTask = new TimerTask() {
            int i = 0;

            @Override
            public void run() {

                recLat = Double.parseDouble(posstr[i].split(",")[0]);
                recLon = Double.parseDouble(posstr[i].split(",")[1]);
                Log.e("模拟经纬度", BaseApplication.splon + "," + BaseApplication.spLat + "/" + recLon + "," + recLat);
                i++;
                // The index returns to 0 when it reaches posstr.length - 1.
                if (i == posstr.length - 1) {
                    i = 0;
                }
            }
        };
        //开启定时任务
        mTimer.schedule(mTimerTask, 500, 1000);//延时500毫秒之后，每隔1000毫秒执行一次
    }

    /**
     * Animates to the given point at the given zoom, starting from a copy of the current scale.
     */
    public void centerPointOnMap(double lat, double lon, double zoom) {

        MapPosition tmp_pos = new MapPosition();
        tmp_pos.setPosition(new GeoPoint(lat, lon));
        tmp_pos.setScale(mapView.map().getMapPosition().getScale());
        tmp_pos.setZoom(zoom);
        mapView.map().animator().animateTo(300, tmp_pos);
    }

    /**
     * Shows a full-screen tip with the given text; each call creates a new popup, and
     * closeSCPopupWindow dismisses only the newest.
     */
    private void showPopupWindow_scnotstudent(String data) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_sc_tip, null);
        scpopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        scpopupWindow.setTouchable(true);
        scpopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sctip = (TextView) contentView.findViewById(R.id.tip);
        sctip.setText(data);

        scpopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void closeSCPopupWindow() {
        if (scpopupWindow != null) {
            scpopupWindow.dismiss();
        }
    }

    /**
     * Parses the shop JSON that check() placed in JsonData.SDJsonData.
     */
    private void InitSDDataList(String sdlist) {
        sdDataList = gson.fromJson(sdlist, SDDataList.class);
        Log.e("JDTB", "InitExportData.end");
    }

    //绘制商店
    private void ShowOrHideSDTB() {
        // Draws one shop icon per entry at shopsGps ("longitude,latitude") and adds the shop layer
        // once.
        Log.e("JDTB", "商店size:" + sdDataList.SDData.size());
        if (sdDataList.SDData.size() > 0) {
            for (int i = 0; i < sdDataList.SDData.size(); i++) {
                String GpsStr = sdDataList.SDData.get(i).shopsGps;
                // A shop without coordinates ends the loop, so shops after it are not drawn
                // either.
                if (GpsStr == null) {
                    break;
                }
                Log.e("sahngdianshuju", GpsStr.split(",").length + "");
                double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
                double weidu = Double.parseDouble(GpsStr.split(",")[1]);
                DrawIcon(new GeoPoint(weidu, jingdu), R.mipmap.mapsd, "商店", MapMethodpad.getMapHandler().SDLayer, "描述");
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().SDLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().SDLayer);
                }
            }
            Log.e("JDTB", "绘制商店");
        }
    }

    /**
     * Clears the previous self-move line, then sets the new route end through MapHandlerpad; it
     * returns 1 in every case.
     */
    private int setEndPoint(GeoPoint pos) {
        MapMethodpad.getMapHandler().ClearSelfMoveLine();
        MapHandlerpad.getMapHandler().setEndPoint(instancepad, pos, true);
        return 1;
    }
    /*警告点相关*/

    private void InitWarinigTBdata(String UserJson) {
        // Parses the warning point JSON; ShowOrHideWarningTB reads its data list.
        warningDataList = gson.fromJson(UserJson, WarningDataList.class);
        Log.e("JDTB", "InitWarinigTBdata.end");
    }

    //绘制警告点
    private void ShowOrHideWarningTB() {
        // Draws one warning icon per entry at warningGps ("longitude,latitude") and adds the
        // warning layer once.
        Log.e("JDTB", "警告点size:" + warningDataList.data.size());
        if (warningDataList.data.size() > 0) {
            for (int i = 0; i < warningDataList.data.size(); i++) {
                String GpsStr = warningDataList.data.get(i).warningGps;
                double jingdu = Double.parseDouble(GpsStr.split(",")[0]);
                double weidu = Double.parseDouble(GpsStr.split(",")[1]);
                DrawIcon(new GeoPoint(weidu, jingdu), R.drawable.ic_warn_72, "警告点", MapMethodpad.getMapHandler().warningLayer, "");
                if (!mapView.map().layers().contains(MapMethodpad.getMapHandler().warningLayer)) {
                    mapView.map().layers().add(MapMethodpad.getMapHandler().warningLayer);
                }
            }
            Log.e("JDTB", "绘制警告点");
        }
    }
}

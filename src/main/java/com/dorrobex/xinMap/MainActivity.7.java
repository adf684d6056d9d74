package com.dorrobex.xinMap;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.FivePointData;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.utils.CoordinateTransformUtils;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.jalrabex.pellevo.response.ExportDataList;
import com.jalrabex.pellevo.response.ParkDataList;
import com.jalrabex.pellevo.response.SDDataList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.oscim.core.PointF;

public class MainActivity extends CommonBaseActivity {
    @BindView(2131427595)
    ImageView hide_icon;
    public boolean icon;
    @BindView(2131427700)
    ImageView me;
    private ImageView xyvoice; // 麦克风图标
    @BindView(R.mipmap.game)

    RelativeLayout Route_mode;

    public boolean RouteodeState;
    private String HotSpotJsonData = "";
    // 全局变量
    public static MainActivity instance = null;
    // 当前经纬度
    public static double lat = 40.07754;
    public static double lon = 116.4726;
    private TextView latValue, lonValue;// 经纬度值
    private TextView TXT;// 识别出来的文字
    private RelativeLayout route_mode, txtrl;// 切换模式,麦克文本
    private Boolean showLonlat = false;// 是否显示经纬度
    // 定时器
    private Disposable disposable;
    // 语音识别原始数据（识别、百科）
    String BaiKeDataStr = JsonData.DefaultBaikeData;
    String ShiBieDataStr = JsonData.ShiBieJsonData;
    String recognizeTxt = "小游小游!";//接收识别出来的文字


    List<FivePointData> fivePointDatas = new ArrayList<>();
    public String cameraType = "";// 指令值：scan（识别）、publish（发布）

    @BindView(2131427708)

    ImageView mkf;
    String MKFresult;//接收识别出来的文字

    public static boolean isShowGuide = false;//是否显示指引箭头
    @BindView(R.mipmap.robot_icon)
    ImageView btdyms;//标识导航按钮


    @BindView(2131428013)
    ImageView zong_switch;

    private RelativeLayout right_lx, left_lx, Menu;//左右立项的切换按钮
    @BindView(2131427718)
    ImageView new_robot;
    @BindView(2131427651)

    ImageView jdtb;
    @BindView(2131427788)


    ImageView sdtb;
    @BindView(2131428004)

    ImageView wsjtb;
    @BindView(2131428012)

    ImageView zjtb;
    @BindView(2131428007)


    ImageView xytb;


    @BindView(R.mipmap.shibielan)
    ImageView cktb;
    @BindView(2131427836)

    ImageView sptb;
    @BindView(2131427825)


    ImageView snacks;
    @BindView(2131427600)

    ImageView ice;
    @BindView(2131427871)

    ImageView tcdtb;

    @BindView(R.mipmap.baike)

    ImageView Drinks;


    @BindView(com.pellevo.mobile.R.mipmap.robot_shadow)

    ImageView btfhjq;


    @BindView(com.pellevo.mobile.R.mipmap.saturated55)

    ImageView btzb;//周边

    @BindView(com.pellevo.mobile.R.mipmap.power50)

    ImageView btHS;//热力图


    @BindView(2131427687)
    ImageView location;//定位
    @BindView(2131427855)


    ImageView stop_bobao;

    @BindView(2131428009)


    ImageView yltb;


    @BindView(2131427660)
    ImageView jsdh_bt;
    private RelativeLayout btpattern;
    private boolean about;

    private int fiveindex;
    public boolean menuState;


    public static boolean isVoice = true;//标识麦克风状态,初始状态是打开的
    @BindView(2131427703)
    RelativeLayout menu;

    //摄像头
    private Camera camera;
    private boolean btnMonitor;
    //景区数据
    private SDDataList sdDataList;
    private ParkDataList parkDataList;

    private ExportDataList exportDataList;
    public static boolean isSDDetails = true;

    public static int swtich = 1;

    @OnClick({2131427491, 2131427492, 2131427651, 2131427788, 2131428012, 2131428004, 2131427871, 2131428007,
            2131427516, 2131427708, 2131428008, 2131427493, 2131427700, 2131427718, 2131427330, 2131427331, 2131427332,
            2131427333, 2131427334, 2131427494, 2131427490, 2131427502, 2131427660, 2131427336, 2131427825, 2131427600,
            2131427505, 2131427462, 2131427803, 2131427503, 2131428013, 2131427671, 2131427764, 2131427595, 2131427836,
            2131428009, 2131427481, 2131427855})
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick. An id with no matching branch, or one
        // whose branch is missing, is silently ignored.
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
            BaseApplication.padEvent = "ztbb";
            BaseApplication.padEventData = "";
            Log.e("ztbb", "ztbb");
            toastUtils("播报已关闭");
        } else if (view.getId() == R.id.jdtb) {
            ifShop();
            ShowOrHideJDTB();
        } else if (view.getId() == R.id.sdtb) {
            if (isSDDetails) {
                // Throws if sdDataList or its SDData list has not been loaded yet. An empty list
                // shows toastType(1) instead of the panel. The same pattern applies to ParkData
                // (type 2) and ExportData (type 3).
                if (sdDataList.SDData.size() < 1) {
                    toastType(1);
                } else {
                    ShowOrHideSDTB();
                }
            } else {
                // When details are suppressed, this click only re-arms isSDDetails, so the next
                // click opens the panel.
                isSDDetails = true;//不展示景区详细的时候，要返回让用户点击，再次打开
            }
        } else if (view.getId() == R.id.zjtb) {
            ifShop();
            ShowOrHideZJTB();
        } else if (view.getId() == R.id.wsjtb) {
            ifShop();
            ShowOrHideWCTB();
        } else if (view.getId() == R.id.hide_icon) {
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
            ShowOrHideSPTB();
        } else if (view.getId() == R.id.btHS) {
            ShowOrHideHotSpotTB();
        } else if (view.getId() == R.id.yltb) {
            ShowOrHideEntertainmentTB();
        } else if (view.getId() == R.id.tcdtb) {
            ifShop();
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
            about = true;
            btnMonitor = true;
            // fiveindex is not bounded here. Any wrap or clamping has to happen in
            // setFiveScenicSpot, and it is called with the raw incremented or decremented value.
            fiveindex++;
            setFiveScenicSpot(fiveindex);
            showScenic();
        } else if (view.getId() == R.id.left_lx) {
            // 找到控件
            left_lx = (RelativeLayout) findViewById(R.id.left_lx);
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

            // Both branches call openVoice(), so the current isVoice state does not change what
            // this button does.
            if (isVoice == true) {

                openVoice();
            } else {
                openVoice();
            }
        } else if (view.getId() == R.id.btgd) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.Drinks) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.snacks) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.ice) {

            OnclickGD("sdgd");
        } else if (view.getId() == R.id.me) {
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
            // The C1 to C5 buttons index fivePointDatas directly. Each throws
            // IndexOutOfBoundsException if fewer than that many points have been loaded.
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
            MapMethod.getMapHandler().stLayer.removeAllItems();
            jsdh("");
            toastUtils("导航已结束");
        } else if (view.getId() == R.id.location) {
            //定位按钮不做处理
        } else if (view.getId() == R.id.btpattern) {
            // 找到控件
            route_mode = (RelativeLayout) findViewById(R.id.Route_mode);
            // swtich values: 1 means collapsed, 2 means the menu is shown, and 3 means route mode.
            // This enters route mode and restarts at the first scenic spot. Menu must already have
            // been looked up by a zong_switch click, or Menu is null here.
            swtich = 3;
            menuState = false;
            RouteodeState = true;
            zong_switch.setImageResource(R.mipmap.new_fh);
            Menu.setVisibility(View.GONE);
            route_mode.setVisibility(View.VISIBLE);//显示路径模式
            //设置为第一个景点
            setFiveScenicSpot(0);
            showScenic();
        } else if (view.getId() == R.id.zong_switch) {
            // 找到控件
            Menu = (RelativeLayout) findViewById(R.id.menu);
            route_mode = (RelativeLayout) findViewById(R.id.Route_mode);
            // State cycle: 1 goes to 2 (show the menu), 2 goes to 1 (hide the menu), and 3 goes to
            // 2 (leave route mode and show the menu). Any other value leaves the view unchanged.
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
            BaseApplication.padEvent = "camera";
            cameraType = "publish";
            Log.e("camera", "点击拍照按钮");
            // The permission request is issued and then openCamera() runs immediately, without
            // waiting for the user's answer.
            requestPermission();
            openCamera();
        } else if (view.getId() == R.id.baike) {
            BaseApplication.padEvent = "baike";
            Log.e("baike", "点击百科按钮");
            showPopupWindowIsBaiKeList(BaiKeDataStr);
        } else if (view.getId() == R.id.shibie) {
            Log.e("scan", "点击识别按钮");
            BaseApplication.padEvent = "scan";
            cameraType = "scan";
            shibie_camera();
        } else if (view.getId() == R.id.btzb) {
            showPopupWindowIsZhouBian();
        }
    }


    public void readTxt(String txt) {
        recognizeTxt = txt;//将识别的文字传给recognizeTxt保存
    }

    /**
     * Only logs the current pending event and location. It returns "" regardless of res and does
     * not consume either value.
     */
    public String exec(String res) {
        String eventStr = BaseApplication.sendEvent;// event内容
        String locationStr = BaseApplication.sendLocation;// 定位内容
        Log.e("exec", eventStr);
        Log.e("exec", locationStr);
        return "";
    }

    public String voiceEvent(String res) {
        Log.e("voiceEvent", res);
        String eventName = "";
        String eventData = "";
        JSONObject resJsonObj = new JSONObject();
        // An empty string or "{}" skips parsing and leaves an empty object. A parse failure also
        // leaves it empty, so the lookups below throw and both fields fall back to "". A null res
        // would throw before this check.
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

        // Only three event names are acted on here. All other names are ignored, and unlike the
        // polling loop nothing is cleared from BaseApplication.sendEvent.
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

        return "";
    }


    private void readTxtTime() {
        Log.e("readTxtTime", "开始轮询");
        Log.e("lonlat", "开始轮询");
        // Polls every 500 ms on an io thread but delivers each tick on the main thread, so the
        // views below can be touched directly. Any exception that escapes accept() goes to the
        // error consumer and ends the subscription, so polling stops until readTxtTime() runs
        // again.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        //识别事件+热力图事件+轨迹点事件
                        //========================================event识别（语音、扫码、百科、热力图等）========================================

                        String eventStr = BaseApplication.sendEvent;
                        String eventName = "";
                        String eventData = "";
                        JSONObject shiBieDataJson = new JSONObject();

                        if (!eventStr.equals("{}") && !eventStr.equals("")) {
                            // Unlike voiceEvent(), this parse is not guarded: malformed text in
                            // sendEvent throws out of accept() and ends the polling. Note that
                            // "{}" is also the marker that the previous event has been consumed.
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

                        // The event branches are independent ifs, so at most one eventName matches
                        // per tick. Each handled branch writes "{}" back to sendEvent so the same
                        // event is not replayed on the next tick 500 ms later.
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

                        if (eventName.equals("scanResult")) {//识别
                            Log.e("readjson-scan", "");
                            BaseApplication.sendEvent = "{}";
                        }


                        if (eventName.equals("baikeResult")) {//百科
                            Log.e("baike", "");
                            BaseApplication.sendEvent = "{}";
                        }

                        // sendEvent is reset to "{}" whether or not eventData parses or imgPath is
                        // present. A bad camera payload is dropped rather than retried on every
                        // tick.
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


                        // The raw baike text is kept in BaiKeDataStr as well as applied here,
                        // because the baike button later passes BaiKeDataStr to the popup.
                        if (eventName.equals("baiKeDataChange")) {
                            BaiKeDataStr = eventData;
                            Log.e("baike", BaiKeDataStr + "///");
                            setBaiKedata(BaiKeDataStr);
                            BaseApplication.sendEvent = "{}";

                        }


                        if (eventName.equals("shibieDataChange")) {
                            Log.e("readjson-shibie", "识别结果" + eventData);
                            ShiBieDataStr = eventData;
                            Log.e("readjson-shibie", "赋值给识别方法");
                            // An empty payload still overwrites ShiBieDataStr before the toast is
                            // shown, so the previous scan result is not kept.
                            if (eventData.equals("")) {
                                toastUtils("未识别到有效的目标");
                            } else {
                                Log.e("readjson-shibie", ShiBieDataStr + "//");
                                //识别结果传递
                                showPopupWindowIsScanning(ShiBieDataStr);
                            }
                            BaseApplication.sendEvent = "{}";
                        }

                        if (eventName.equals("hotSpotDataChange")) {
                            Log.e("readjson-hotSpot", "识别结果" + eventData);
                            // InitHotSpotTBdata failures are swallowed so that sendEvent is still
                            // reset below. Otherwise the same bad payload would be reprocessed
                            // every tick.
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

                        if (eventName.equals("routeDataChange")) {
                            Log.e("ChangeRouteData", "begin");
                            ChangeRouteData(eventData);
                            BaseApplication.sendEvent = "{}";
                        }
                        if (eventName.equals("robotDataChange")) {
                            Log.e("robotDataChange", "begin");
                            ChangeRobotData(eventData);
                            BaseApplication.sendEvent = "{}";
                        }

                        //=============================定位=============================
                        Log.e("readlonlat-轮询", "location:" + BaseApplication.sendLocation + "///");
                        String locationStr = BaseApplication.sendLocation;
                        String locationName = "";
                        String locationData = "{}";
                        JSONObject resJsonObj = new JSONObject();
                        // "{}" means no new fix has arrived since the last one was consumed. The
                        // empty string is handled the same way, because locationData then stays
                        // "{}" and nothing below runs.
                        if (locationStr.equals("{}")) {
                            Log.e("readlonlat", "1");
                        } else if (!locationStr.equals("")) {
                            Log.e("readlonlat", locationStr + "3///");
                            // Also unguarded: a non-JSON sendLocation throws out of accept() and
                            // stops the whole polling subscription, events included.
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
                        // Two parse passes run over the same locationData. The first takes plain
                        // lon/lat as given, with no coordinate conversion. The second, when
                        // lonBD/latBD exist, overwrites them with the gcj02ToWgs84 result. If both
                        // sets of keys are present, the converted pair wins.
                        if (!locationData.equals("{}") && !locationData.equals("")) {
                            try {
                                Log.e("readlonlat-lonlat", "开始解析" + locationData);
                                JSONObject jsonObject = new JSONObject(locationData);
                                //这里的经纬度是传递过来的是什么值，就是多少度坐标系
                                lon = new Double(jsonObject.get("lon").toString());
                                lat = new Double(jsonObject.get("lat").toString());
                                try {
                                    // Rotation is the bearing from the previous stored fix
                                    // (spLat/splon) to the new one. It must be computed before
                                    // splon/spLat are overwritten just below, or both points would
                                    // be the same.
                                    BaseApplication.rotation = SPGPSUtil.getAnglePad(BaseApplication.spLat, BaseApplication.splon, lat, lon);
                                } catch (Exception e) {

                                }
                                BaseApplication.splon = lon;
                                BaseApplication.spLat = lat;
                                // The location is consumed only after a successful parse. If
                                // lon/lat are missing, sendLocation keeps its value and is retried
                                // on the next tick, unless the second block succeeds.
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
                                    // The bearing is recomputed here against the fix stored by the
                                    // first block when that block succeeded, so the angle covers
                                    // only the conversion shift, not the real movement.
                                    BaseApplication.rotation = SPGPSUtil.getAnglePad(BaseApplication.spLat, BaseApplication.splon, lat, lon);
                                } catch (Exception e) {

                                }
                                BaseApplication.splon = lon;
                                BaseApplication.spLat = lat;
                                BaseApplication.sendLocation = "{}";
                                // lonValue/latValue are updated only in the converted branch and
                                // only when showLonlat is set, so a plain lon/lat fix never
                                // refreshes the on-screen values.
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
        // Nulling after dispose makes repeated calls harmless and lets a caller tell that no
        // polling is active.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}

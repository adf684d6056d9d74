/*
 * Bridges JavaScript calls into native Android work: each public jsmethod_ method receives a
 * UZModuleContext, reads its arguments with opt calls, starts activities or drives speech,
 * wake-up, GPIO, serial-port and map helpers, and replies through success(ret, flag), where false
 * keeps the JS callback registered for later replies. The static fields of BaseApplication act as
 * a shared mailbox. Methods such as jsmethod_sendEvent, jsmethod_exec and the voice and infrared
 * methods write into it, and jsmethod_padEvent returns a snapshot of it and then clears its
 * one-shot entries, so the page is expected to poll that method. The map activities are opened
 * with startActivityForResult and request code 100, and onActivityResult answers the saved
 * mapCallback a second time when the activity exits. Speech and wake-up objects live in instance
 * fields, so jsmethod_initVoice or jsmethod_initVoice2 must run before the matching speak, pause,
 * resume and stop calls.
 */
package com.dorrobex.xinMap;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPort2;

import com.dorrobex.xinMap.Constants.Constants;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.FwxActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.utils.GLog;
import com.dorrobex.xinMap.utils.NetWorkDetect;
import com.dorrobex.xinMap.utils.SPUtil;
import com.dorrobex.xinMap.utils.Utils;
import com.dorrobex.xinSerialPort.XinSerialPort;
import com.dorrobex.xinSerialPort.utils.PhoneInfoUtils;
import com.iflytek.cloud.SpeechUtility;
import com.jalrabex.pellevo.xfService.VoiceInteractionManager;
import com.jalrabex.pellevo.xfService.sdkutils.SpeechSynthesizerUtil;
import com.jalrabex.pellevo.xfService.sdkutils.VoiceWakeuperUtil;
import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.LauncherUI;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import dev.DevUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIXinMap extends UZModule {
    /**
     * Request code for the map activities started by jsmethod_open and jsmethod_openPad;
     * onActivityResult ignores any result that does not carry this code together with result code
     * 500.
     */
    static final int ACTIVITY_REQUEST_CODE_A = 100;
    public static EntranceActivity entranceActivity;
    public static LauncherUI launcherUI;
    /**
     * Used as the what code of the message sent to handler when either synthesizer reports that
     * speaking has finished; no method in this class assigns it, and handler's switch acts only on
     * code 3.
     */
    public static int SpeekingFinish;
    /**
     * Context last remembered by the event, state and polling methods; storing it sends nothing by
     * itself, and onClean drops it.
     */
    public UZModuleContext mJsCallback;
    /** The callback of jsmethod_open or jsmethod_openPad, answered again by onActivityResult. */
    UZModuleContext mapCallback;
    public UZModuleContext speakProgressCallback;
    public static MainActivity mainActivity2;
    public String voiceState;
    public static String question="你好";
    private long icId = 0;
    /**
     * Filled only by onActivityResult: resCode with the result code (500 whenever set) and
     * resCommon with the activity's result string, which jsmethod_open and jsmethod_openPad return
     * as result. Before any map exit resCommon is "", so the first open answers with an empty
     * result.
     */
    private int resCode = 0;
    private String resCommon  = "";
    private String resMessage;
    private String errMsg;
    private String responseBody;

    private GPSActivity gpsActivity;
    /**
     * Non-null exactly while the infrared polling runs; jsmethod_initInfraRed uses it as its
     * already-started flag, and jsmethod_stopInfraRed disposes and nulls it so polling can be
     * started again.
     */
    private Disposable subscribegpio;
    /**
     * Created lazily by jsmethod_openMap and reused by later opens; jsmethod_closeMap sets it back
     * to null, and hide or show calls do nothing to the map while it is null.
     */
    private MapOpen mMap;

    /**
     * Built by initVoiceWakeuper on each jsmethod_wakeUp and set to null by jsmethod_stopWakeUp,
     * so its value tells whether a wake-up session object exists.
     */
    public VoiceWakeuperUtil voiceWakeuperUtil;
    /**
     * Two independent synthesizers: the first is created by jsmethod_initVoice and tracked in
     * BaseApplication.speakStatus, the second by jsmethod_initVoice2 and tracked in speakStatus2.
     * Both stay null until their init method runs.
     */
    private SpeechSynthesizerUtil speechSynthesizerUtil;
    private SpeechSynthesizerUtil speechSynthesizerUtil2;
    RelativeLayout.LayoutParams params;
    private View view;
    /**
     * Evaluated while the module is constructed, after super(webView) has returned, which is why
     * context() is usable here; it is handed to the map activities as the rootPath extra.
     */
    private String rootPath = context().getExternalFilesDir( "" ).toString();

    private String TAG = "aaaaa";
    public static SerialPort  serialPort;
    public static SerialPort2 serialPort2;
    /**
     * Written by Receive on the background thread started by the getPadInfo methods. It starts as
     * "" and is reset to "" when a modem reply cannot be parsed.
     */
    String ICCID = "";
    /**
     * Replaced with a new handler on every jsmethod_wakeUp and jsmethod_getAnswer call; the
     * no-argument Handler constructor binds it to the calling thread's Looper, where the delayed
     * runnables then run.
     */
    private MyHandler myHandler;

    /**
     * Bound to the Looper of the thread that constructs the module; it receives the
     * speech-finished messages from both synthesizer callbacks.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 3:
                    Log.d("aaaa","21321");
                    break;
            }
        }
    };
    /**
     * Hands the web view to UZModule; the field initializers above, including rootPath and
     * handler, run only after this super call returns.
     */
    public APIXinMap(UZWebView webView) {
        super(webView);
    }

    /*
     *地图
     * */
    public void jsmethod_map(UZModuleContext moduleContext) {

        // Starts XinMapActivity with appParam as the data extra and answers at once with the
        // echoed scenicSpotId; the reply does not wait for the activity, and true ends the JS
        // callback.
        Intent intent = new Intent(context(), XinMapActivity.class);
        intent.putExtra("data", moduleContext.optString("appParam"));
        startActivity(intent);


        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("scenicSpotId", scenicSpotId);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);

    }

    public void jsmethod_demo(UZModuleContext moduleContext) {

        // Same pattern as jsmethod_map, but the parameter is passed to DemoActivity under the
        // extra key appParam rather than data.
        Intent intent = new Intent(context(), DemoActivity.class);
        intent.putExtra("appParam", moduleContext.optString("appParam"));
        startActivity(intent);


        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("scenicSpotId", scenicSpotId);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);

    }

    /**admin界面*/
    public void jsmethod_openAdminDialog(UZModuleContext moduleContext){
        // Passes the str argument to AdminActivity and answers immediately without waiting for the
        // dialog.
        Intent intent = new Intent(context(),AdminActivity.class);
        intent.putExtra("str",moduleContext.optString("str"));
        startActivity(intent);
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("message", "成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }
    /**
     * 关闭Admin界面
     */
    public void jsmethod_closeAdminDialog(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Finishes the instance that AdminActivity keeps in its static admin field, so an admin
        // screen must currently be open for this call to work.
        AdminActivity.admin.finish();
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /*
     *地图
     * */
    public void jsmethod_open(UZModuleContext moduleContext) {

        // The whole JS argument object is serialized into the data extra, so every parameter the
        // page sent reaches MainActivity.
        Intent intent = new Intent(context(), MainActivity.class);
        intent.putExtra("data", moduleContext.getJSONContext().toString());
        intent.putExtra("rootPath",rootPath);
        // Clearing the shared sendEvent means the value left by an earlier jsmethod_sendEvent is
        // not reported again by jsmethod_padEvent in the new map session.
        BaseApplication.sendEvent = "";
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_A);


        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("scenicSpotId", scenicSpotId);
            ret.put("message", "地图打开成功");
            // resCommon holds the result of the previous map exit, so a second open reports what
            // the first session returned.
            ret.put("result", resCommon);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        this.mapCallback = moduleContext;
        new MainActivity();
        // JS gets two replies on this callback: this immediate one and, when the activity exits
        // with code 500, the one sent from onActivityResult.
        moduleContext.success(ret, false);
    }


    public void jsmethod_openPad(UZModuleContext moduleContext) {

        // Mirrors jsmethod_open, but launches RobotActivity; both share the request code and
        // mapCallback, so the later of the two opens receives the exit result.
        Intent intent = new Intent(context(), RobotActivity.class);
        intent.putExtra("data", moduleContext.getJSONContext().toString());
        intent.putExtra("rootPath",rootPath);
        BaseApplication.sendEvent = "";
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_A);


        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("scenicSpotId", scenicSpotId);
            ret.put("message", "地图打开成功");
            ret.put("result", resCommon);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        this.mapCallback = moduleContext;
        new MainActivity();
        moduleContext.success(ret, false);
    }


    public void jsmethod_setData(UZModuleContext moduleContext) {

        String parkdata = moduleContext.optString("ParkingData");
        String jiejingdata = moduleContext.optString("FootprintData");
        String wcData = moduleContext.optString("WCdata");
        String jbData = moduleContext.optString("JDdata");
        Log.e("xin",wcData);

        String message = "设置成功";

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    public void jsmethod_no(UZModuleContext moduleContext) {

        String scenicSpotId = moduleContext.optString("scenicSpotId");
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("scenicSpotId", scenicSpotId);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //读取文件
    public static String ReadTxtFile(String strFilePath){
        // Returns the file's text with every line ending normalized to "\n", including the last
        // line: a file holding "a" CRLF "b" comes back as "a\nb\n". A directory, a missing file or
        // a read error gives "" or the lines read before the error.
        String path = strFilePath;
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory())
        {
            Log.d("TestFile", "The File doesn't not exist.");
        }
        else
        {
            try {
                // FileInputStream with a plain InputStreamReader decodes with the platform default
                // charset.
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while (( line = buffreader.readLine()) != null) {
                    // readLine strips the terminator, so one "\n" is added back per line; this is
                    // what lets callers split records on "-----\n\n".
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

    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        Log.e("addEventListener","/");
    }

    public void jsmethod_addEventListener_old(UZModuleContext moduleContext) {


        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        String sd =context().getExternalFilesDir("").toString();
        //定义文件路径
        String path =sd + "/jxzy/json.txt";
        //返回所取得的文件内容
        String readtxt = ReadTxtFile(path);

        // The log file is expected to hold records separated by "-----" and a blank line.
        // Only the last record is used. In that record, the text after the last "数据：" before the
        // next "-----" is taken as the current voice state.
        String[] results = readtxt.split("-----\n\n");
        // Example: a file holding "数据：waiting-----" then an empty line then "数据：listen_begin-----"
        // reads as "数据：waiting-----\n\n数据：listen_begin-----\n"; the first split gives two parts,
        // and the last part is "数据：listen_begin-----\n".
        int len = results.length;
        // String.split drops trailing empty strings, so an empty file still yields one element ""
        // and len-1 is 0; for the example above this split gives "数据：listen_begin" first.
        String[] reslut2 = results[len-1].split("-----");

        String[] result3 = reslut2[0].split("数据：");
        int len2 = result3.length;
        // Continuing the example, splitting on the marker gives "" and "listen_begin", so result4
        // is "listen_begin". A value carrying a trailing newline matches none of the branches
        // below, and nothing is answered.
        String result4 = result3[len2-1];

        // Only the two transition states send a reply; each logs its follow-up state (listening
        // after listen_begin, waiting after listen_stop) through GLog together with the files
        // directory.
        if(result4.equals("listen_begin")){
            Log.e("voice", "listen_begin");
            String listenvoice = "listening";
            GLog.e("voice",listenvoice,1,sd);
            //定义返回的json数据
            try {
                ret.put("status", "listen_begin");
                ret.put("message", "点击开始识别");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //成功回调
            this.mJsCallback = moduleContext;
            moduleContext.success(ret, false);
        }else if(result4.equals("listen_stop")){
            Log.e("voice", "listen_stop");
            String listenvoice = "waiting";
            GLog.e("voice",listenvoice,1,sd);
            //定义返回的json数据
            try {
                ret.put("status", "listen_stop");
                ret.put("message", "点击停止识别");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //成功回调
            this.mJsCallback = moduleContext;
            moduleContext.success(ret, false);
        }else if(result4.equals("listening")){
            // The steady states only fill ret and remember the context; no success call is made
            // for them.
            Log.e("vo",result4);
            try {
                ret.put("status", "listening");
                ret.put("message", "正在识别中");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.mJsCallback = moduleContext;
        }else if(result4.equals("waiting")){

                Log.e("vo",result4);
                try {
                    ret.put("status", "waiting");
                    ret.put("message", "等待开始识别");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            this.mJsCallback = moduleContext;
        }



    }

    /**
     * 发送指令
     */
    public void jsmethod_sendVoiceEvent(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // The event is both stored, so jsmethod_padEvent reports it as sendVoiceEvent, and
        // forwarded at once to the running RobotActivity, which must be open because its static
        // instance is used without a check.
        String event = moduleContext.optString("event");
        BaseApplication.sendVoiceEvent = event;
        RobotActivity.robotActivity.voiceEvent(event);
        try {
            ret.put("message", "成功");
            ret.put("event", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;
    }

    public void jsmethod_sendEvent(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // The raw string is kept whether or not it parses as JSON; parse errors are swallowed and
        // do not change the reply.
        String event = moduleContext.optString("event");
        Log.e("sendEvent-detail",event);
        String sd =context().getExternalFilesDir("").toString();
        JSONObject jb = null;
        try {
            jb = new JSONObject(event);
        }catch (Exception e){

        }

        // Stays in BaseApplication.sendEvent across polls; jsmethod_padEvent reports it without
        // clearing it, and only the map open methods reset it.
        BaseApplication.sendEvent = event;
        try {
            ret.put("message", "成功");
            ret.put("event", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;

    }

    public void jsmethod_exec(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Round trip example: after exec with "x", the next jsmethod_padEvent returns event and
        // receiveEvent "x", then clears padEvent so the following poll returns "".
        String event = moduleContext.optString("event");
        Log.e("exec-location",event);
        BaseApplication.padEvent = event;
        try {
            ret.put("message", "成功");
            ret.put("event", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;
    }

    //发送位置
    public void jsmethod_sendLocation(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Stored in BaseApplication.sendLocation; jsmethod_padEvent does not include this field in
        // its snapshot.
        String location = moduleContext.optString("location");
        Log.e("sendEvent-location",location + "//");
        BaseApplication.sendLocation = location;
        try {
            ret.put("message", "成功");
            ret.put("event", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;
    }

    /**
     * Reads a file under the jxzy folder of the app's external files directory. When type is ""
     * the whole text is used; any other value only switches on record parsing. Only the first line
     * is returned. Type must not be null.
     */
    public String getDataFromTxt(String fileName,String type){
        String sd =context().getExternalFilesDir("").toString();
        String readtxt = ReadTxtFile(sd+"/jxzy/" + fileName);
        if(!type.equals("")){
            // Same record rule as jsmethod_addEventListener_old: last record split on "-----\n\n",
            // text before its next "-----", then the part after the last marker. The intermediate
            // values are only logged.
            String[] results = readtxt.split("-----\n\n");
            String[] reslut2 = readtxt.split("-----");
            Log.e("xin00",results[0]);
            Log.e("xin11",reslut2[0]);
            int len = results.length;
            String[] reslut3 = results[len-1].split("-----");
            Log.e("xin22",reslut3[0]);
            String[] reslut4 = reslut3[0].split("数据：");
            Log.e("xin33",reslut4[0]);
            readtxt = reslut4[reslut4.length -1];
        }

        // Example: with type "" and a file holding "a\nb", this returns "a"; an unreadable file
        // gives "" because "".split("\n") still yields one empty element.
        return readtxt.split("\n")[0];

    }

    public void jsmethod_controlDataListener(UZModuleContext moduleContext) {
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Any non-empty serialPort value triggers port initialization on a fresh XinSerialPort;
        // the value itself is never used beyond that test.
        String serialPort = moduleContext.optString("serialPort");
        if(!"".equals(serialPort)){
            new XinSerialPort().initSerialPort();
        }
        // Answers with whatever the serial side last stored in BaseApplication.controlData,
        // without waiting for new data.
        String controlData = BaseApplication.controlData;
        try {
            ret.put("data", controlData );
        } catch (JSONException e) {
            e.printStackTrace();
        }
       //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;
    }

    /**
     * Polling entry point: answers with a snapshot of the shared BaseApplication state and then
     * resets the values that should be seen only once, so every event reaches the page on exactly
     * one poll.
     */
    public void jsmethod_padEvent(UZModuleContext moduleContext){
        String serialPort = moduleContext.optString("serialPort");
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        if("".equals(serialPort)){

        }else{
            new XinSerialPort().initSerialPort();
        }

        // The five control slots are added in a fixed order, so index 0 of controlDataList is
        // always control1.
        List<JSONObject> list = new ArrayList<JSONObject>();
        list.add(BaseApplication.control1);
        list.add(BaseApplication.control2);
        list.add(BaseApplication.control3);
        list.add(BaseApplication.control4);
        list.add(BaseApplication.control5);


        // The snapshot is built before any reset below, so this reply still carries the values
        // that are about to be cleared.
        try {
                ret.put("event", BaseApplication.padEvent);

                ret.put("eventData", BaseApplication.padEventData);
                ret.put("receiveEvent",BaseApplication.padEvent);
                ret.put("sendEvent",BaseApplication.sendEvent);
                ret.put("sendVoiceEvent", BaseApplication.sendVoiceEvent);
                ret.put("lon", BaseApplication.splon);
                ret.put("lat", BaseApplication.spLat);
                ret.put("voiceStatus", BaseApplication.voiceStatus);
                ret.put("message", "ok");

                ret.put("control", BaseApplication.controlData);
                ret.put("lastControl",BaseApplication.lastControlData);
                ret.put("lastLastControlData",BaseApplication.lastLastControlData);
                ret.put("extraData",BaseApplication.extraData);
                ret.put("controlDataList", list);

                ret.put("guideMode",BaseApplication.guideMode);
                ret.put("mapStatus",BaseApplication.mapStatus);
                ret.put("gameStatus",BaseApplication.gameStatus);
                ret.put("navStatus",BaseApplication.navStatus);
                ret.put("followStatus",BaseApplication.followStatus);
                ret.put("boundaryState",BaseApplication.boundaryState);
                ret.put("boundaryName",BaseApplication.boundaryName);
                ret.put("gpsSuccess",BaseApplication.gpsSuccess);

                ret.put("wakeUpResult",BaseApplication.wakeUpResult);
                ret.put("speakStatus", BaseApplication.speakStatus);
                ret.put("isListening", false);
                ret.put("speakProgress", BaseApplication.speakProgress);
                ret.put("loadMapResult", BaseApplication.loadMapResult);

                ret.put("infraRedStatus", BaseApplication.infraRedStatus);
                ret.put("wakeUpStatus", BaseApplication.wakeUpStatus);

                ret.put("cameraData", BaseApplication.cameraData);
                ret.put("scanData", BaseApplication.scanData);
                ret.put("baikeData", BaseApplication.baikeData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("voice",BaseApplication.voiceStatus);
            Log.e("padEvent",BaseApplication.padEvent);
            //pad -> js 点完成播放后，数据有改变设置回原数据
            BaseApplication.padEvent = "";
            BaseApplication.padEventData = "";
            BaseApplication.wakeUpResult = "";
            BaseApplication.loadMapResult = "";
            // These comparisons call equals on the fields, so cameraData, scanData and baikeData
            // must not be null when this method runs.
            if(!BaseApplication.cameraData.equals("")){
                BaseApplication.cameraData = "";
            }
            if(!BaseApplication.scanData.equals("")){
                BaseApplication.scanData = "";
            }
            if(!BaseApplication.baikeData.equals("")){
                BaseApplication.baikeData = "";
            }


            // A finished speech is reported once: a poll that sees speakProgress 100 resets it, so
            // the next poll returns 0.
            if(BaseApplication.speakProgress == 100){
                BaseApplication.speakProgress = 0;
            }

            // Transition states are reported once and then turned into their steady state,
            // matching the log-file states of jsmethod_addEventListener_old: listen_begin becomes
            // listening and listen_stop becomes waiting for later polls.
            if(BaseApplication.voiceStatus.equals("listen_begin")){
                BaseApplication.voiceStatus = "listening";
            }else if(BaseApplication.voiceStatus.equals("listen_stop")){
                BaseApplication.voiceStatus = "waiting";
            }

            Log.e("voice2",BaseApplication.voiceStatus);
            Log.e("padEvent2",BaseApplication.padEvent);

        //成功回调
        moduleContext.success(ret, false);
        this.mJsCallback = moduleContext;
    }

    /**
     * 导航栏隐藏
     * */
    public void jsmethod_showNavigateBar(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // optBoolean supplies the show flag to HideBarActivity; the reply's result is the string
        // "1", not a number.
        Intent intent = new Intent(context(), HideBarActivity.class);
        intent.putExtra("show", moduleContext.optBoolean("show"));
        startActivity(intent);
        // The new HideBarActivity is only started here (it finishes itself), so this finish acts on
        // the instance stored by an earlier call, if any.
        if(HideBarActivity.hideBarActivity != null){
            HideBarActivity.hideBarActivity.finish();
        }
        try {
            ret.put("result", "1");
            ret.put("message","成功");
        }catch (Exception e){

        }
        //成功回调
        moduleContext.success(ret, true);
    }

    public void jsmethod_hide2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        try {
            ret.put("" , "");
        }catch (Exception e){

        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * The serial port is initialized on the calling thread; the modem query then runs on a new
     * thread so the blocking read does not hold up the caller, and the reply is sent from that
     * thread.
     */
    public void jsmethod_getPadInfo(final UZModuleContext moduleContext){
        //定义返回的json数据
        final JSONObject ret = new JSONObject();
        new XinSerialPort().initSerialPort();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Writes the command line at+qccid to the modem node, then Receive blocks
                    // until the node returns data and stores the parsed value in ICCID.
                    Send("/dev/ttyUSB2","at+qccid");
                    Receive("/dev/ttyUSB2");
                    Log.e("phone2", "最终获取iccid:" + ICCID);
                    try {
                        ret.put("result", 1);
                        ret.put("data", ICCID );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret, true);
                }
            }).start();
            // Runs right after the thread starts, so it logs whatever ICCID held before this
            // query, not the new answer.
            Log.e("phone2","获取iccid" + ICCID);

        }catch (Exception e){

        }
    }

    public void jsmethod_getPadInfo2(final UZModuleContext moduleContext){
        //定义返回的json数据
        final JSONObject ret = new JSONObject();
        new XinSerialPort().initSerialPort();
        try{
            PhoneInfoUtils phoneInfoUtils = new PhoneInfoUtils(this.getContext());
            // Asks the phone API first; only its answer decides which path below replies.
            String ccid = phoneInfoUtils.getSimIccId(context());
            // A SIM ICCID of 20 or more characters from the phone API is stored in SPUtil and
            // answered. Shorter ICCIDs fall back to asking the modem over /dev/ttyUSB2.
            if((ccid != null)&&(ccid.length() >= 20) && (!ccid.isEmpty())){
                // The accepted ICCID is stored under Constants.SIM_ID through SPUtil before the
                // reply is sent.
                SPUtil.put(Constants.SIM_ID,ccid);
                ret.put("result", 1);
                ret.put("data", ccid);
                moduleContext.success(ret, true);
            }else{
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Send("/dev/ttyUSB2","at+qccid");
                        Receive("/dev/ttyUSB2");
                        Log.e("phone2", "后获取iccid" + ICCID);
                        try {
                            ret.put("result", 1);
                            ret.put("data", ICCID );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret, true);
                    }
                }).start();

                Log.e("phone2","获取iccid" + ICCID);
            }



            // These lines run on the calling thread after either path, so ICCID may still hold the
            // previous value; any exception here is only logged.
            Log.e("phone3",ICCID);
            phoneInfoUtils.getPhoneInfo();

            String imei = phoneInfoUtils.getSimIccId(mContext);
            String sid = phoneInfoUtils.getSIMID();
            Log.e("xin3",imei);
            Log.e("xin4",sid);
        }catch (Exception e){
            Log.e("xin",e.getMessage());
        }
    }

    /**
     * Each call opens the resolved node read-write, writes one line and closes it. writeBytes
     * keeps only the low byte of each char and the line ends with CR LF, so "at+qccid" goes out as
     * 10 bytes. Errors are only logged.
     */
    void Send(String file, String data) {
        file = node(file);
        Log.e("iccid TEST", "run: 2");
        try {
            Log.e("iccid TEST", "run: 3");
            RandomAccessFile w = new RandomAccessFile(file, "rw");
            Log.e(TAG, "Send: " + w);
            w.writeBytes(data + "\r\n");
            w.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "错误Send: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "错误Send: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /** The device node, in the folder that the system property serialport.dir names (else as given). */
    static String node(String file) {
        String dir = System.getProperty("serialport.dir");
        // Example: with serialport.dir set to "/tmp/ports", "/dev/ttyUSB2" resolves to
        // "/tmp/ports/ttyUSB2"; without the property the path is used unchanged.
        return dir == null ? file : new File(dir, new File(file).getName()).getPath();
    }

    /**
     * Reads one reply of up to 1024 bytes from the resolved node and parses the ICCID out of it
     * into the ICCID field; failures to open or read are only logged and leave ICCID unchanged.
     */
    void Receive(String file) {
        file = node(file);
        Log.e("串口---", "file: " + file);
        Log.e("iccid TEST", "run: 4");
        try {
            RandomAccessFile f = new RandomAccessFile(file, "r");
            byte[] data = new byte[1024];
            int n = -1;
            // read returns -1 at end of stream, so the loop repeats until at least one chunk
            // arrives; n is then the number of bytes in that chunk.
            do {
                n = f.read(data);
            } while (n == -1);
            // The whole buffer is decoded and then cut to n chars, which matches n bytes for an
            // ASCII reply.
            final String result = new String(data).substring(0, n);

            String[] arr = result.split(" ");
            try{
                // Example: the reply "X: ABC\r\n\r\nOK\r\n" splits on the space into "X:" and
                // "ABC\r\n\r\nOK\r\n"; cutting before "OK" and then before the first CR leaves
                // "ABC". A reply without a space has no second token and lands in the catch,
                // setting ICCID to "".
                String iccid = arr[1].split("OK")[0].split("\r")[0];
                if ((result != null) && (!result.isEmpty())) {
                    ICCID = iccid;
                    Log.e("phone-receive",iccid);
                }
            }catch (Exception e1){
                ICCID = "";
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "错误Receive: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "错误Receive: " + e.getMessage());
            e.printStackTrace();
        }
    }


    //缩放
    public void jsmethod_zoom(UZModuleContext moduleContext)
    {
        Intent intent = new Intent(context(), MainActivity.class);
        String zoom = moduleContext.optString("zoom");
        intent.putExtra("zoom", zoom);

        String scenicSpotId = moduleContext.optString("scenicSpotId");

        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            ret.put("message", "设置成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);

        // The graph folder is a fixed external-storage path, independent of rootPath; both map
        // helpers load it against MainActivity.instance, after the reply has already been sent.
        File mapLocation = new File("/storage/emulated/0/jxzy/graphhopper/maps/", "map-gh");
        MapHandler.getMapHandler().loadMap(mapLocation, MainActivity.instance);
        //地图方法
        MapMethod.getMapHandler().loadMap(mapLocation, MainActivity.instance);


    }

    /**
     * 关闭服务页面,包括服务项，帮助页面，地图
     * */
    public void jsmethod_closePad(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Each screen is finished only if its static instance is set, so any subset may be open.
        // The map screen first gets closeMap before finish. mapStatus becomes close in every case.
        if(FwxActivity.fwxActivity != null){
            FwxActivity.fwxActivity.finish();
            Log.e("close","关闭服务项");
        }
        if(AdminActivity.admin != null){
            AdminActivity.admin.finish();
            Log.e("close","关闭管理员启动页面");
        }
        if(HelpActivity.helpActivity != null){
            HelpActivity.helpActivity.finish();
            Log.e("close","关闭帮助页面");
        }
        if(RobotActivity.robotActivity != null){
            RobotActivity.robotActivity.closeMap();
            RobotActivity.robotActivity.finish();
            Log.e("close","关闭地图");
        }
        BaseApplication.mapStatus = "close";
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 隐藏地图
     * */
    public void jsmethod_hidePad(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Uses the static RobotActivity instance without a check, so the robot map screen must be
        // open; the new mapStatus is what jsmethod_padEvent reports.
        RobotActivity.robotActivity.setVisible(false);
        BaseApplication.mapStatus = "hide";
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 获取网速
     * */
    public void jsmethod_netSpeed(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        try {
            // A new NetWorkDetect is made on every call, and its updateViewData string is returned
            // unchanged as data.
            NetWorkDetect netWorkDetect = new NetWorkDetect();
            String str = netWorkDetect.updateViewData();
            Log.e("speed",str);
            ret.put("data", str);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }



    /**
     * 显示地图
     * */
    public void jsmethod_showPad(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Counterpart of jsmethod_hidePad, with the same requirement that the robot map screen is
        // open.
        RobotActivity.robotActivity.setVisible(true);
        BaseApplication.mapStatus = "show";
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }


    /**
     * Callbacks for the first synthesizer. On completion they only post SpeekingFinish to handler;
     * speakStatus is not changed here.
     */
    private SpeechSynthesizerUtil.SpeechSynthesizerCallBack speechSynthesizerCallBack = new SpeechSynthesizerUtil.SpeechSynthesizerCallBack() {
        @Override
        public void onInitError(String errormsg) {

            Log.e("lixianyvyin", "【日志】：语音合成监听初始化失败errorInfo:" + errormsg);
        }

        @Override
        public void onSpeekComplete() {
            Log.e("lixianyvyin", "【日志】：播放完毕");
            handler.sendEmptyMessage(SpeekingFinish);
        }

        @Override
        public void onSynthesizerError(String errormsg, int code) {

            Log.e("lixianyvyin", "【日志】：语音合成失败，错误信息为->" + errormsg + " ---" + code);
        }

    };

    /**
     * Identical callbacks for the second synthesizer, posting the same message code, so handler
     * cannot tell which engine finished.
     */
    private SpeechSynthesizerUtil.SpeechSynthesizerCallBack speechSynthesizerCallBack2 = new SpeechSynthesizerUtil.SpeechSynthesizerCallBack() {
        @Override
        public void onInitError(String errormsg) {

            Log.e("lixianyvyin", "【日志】：语音合成监听初始化失败errorInfo:" + errormsg);
        }

        @Override
        public void onSpeekComplete() {
            Log.e("lixianyvyin", "【日志】：播放完毕");
            handler.sendEmptyMessage(SpeekingFinish);
        }

        @Override
        public void onSynthesizerError(String errormsg, int code) {

            Log.e("lixianyvyin", "【日志】：语音合成失败，错误信息为->" + errormsg + " ---" + code);
        }

    };


    /**
     * Each call builds a new synthesizer and replaces the field, so calling jsmethod_initVoice
     * again switches later speak calls to the new object.
     */
    private void initSpeechSynthesizer(Context context) {
        speechSynthesizerUtil = new SpeechSynthesizerUtil(context);
        speechSynthesizerUtil.setSpeechSynthesizerCallBack(speechSynthesizerCallBack);
        Log.e("lixianyvyin", "【日志】：初始化语音合成工具完成");
    }

    private void initSpeechSynthesizer2(Context context) {
        speechSynthesizerUtil2 = new SpeechSynthesizerUtil(context);
        speechSynthesizerUtil2.setSpeechSynthesizerCallBack(speechSynthesizerCallBack2);
        Log.e("lixianyvyin", "【日志2】：初始化语音合成工具完成");
    }

    /**
     * Builds the parameter string "appid=" plus the app_id string resource, then
     * ",engine_mode=msc", and registers it with SpeechUtility; the init, wake-up and speech setup
     * methods call this first so the speech library is configured before its objects are made.
     */
    private void initXFService() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("appid=" + DevUtils.getApplication().getString(R.string.app_id));
        stringBuffer.append(",");
        stringBuffer.append("engine_mode=msc");
        SpeechUtility.createUtility(DevUtils.getApplication(), stringBuffer.toString());
    }

    /**
     * 初始化语音
     * */
    public void jsmethod_initVoice(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Order matters: the speech utility is set up before the synthesizer that depends on it.
        initXFService();
        initSpeechSynthesizer(context());

        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 初始化语音2
     * */
    public void jsmethod_initVoice2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        initXFService();
        initSpeechSynthesizer2(context());

        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 播放语音
     * */
    public void jsmethod_speakVoice(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Requires jsmethod_initVoice to have run, since speechSynthesizerUtil is null until then.
        // The status set here is what jsmethod_padEvent reports as speakStatus.
        String str = moduleContext.optString("str");
        speechSynthesizerUtil.startSpeek(str);
        BaseApplication.speakStatus = "speaking";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }
    /**
     * 播放语音2
     * */
    public void jsmethod_speakVoice2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        String str = moduleContext.optString("str");
        // Uses the second synthesizer, which needs jsmethod_initVoice2 first; its status goes to
        // speakStatus2, which jsmethod_padEvent does not report.
        speechSynthesizerUtil2.startSpeek(str);
        BaseApplication.speakStatus2 = "speaking";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 暂停播放语音
     * */
    public void jsmethod_pauseVoice(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Status values written by this and the following calls (pause, resume, stop) replace
        // speakStatus so the polling page can follow the playback state.
        speechSynthesizerUtil.pauseSpeek();
        BaseApplication.speakStatus = "pause";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 暂停播放语音2
     * */
    public void jsmethod_pauseVoice2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Same as jsmethod_pauseVoice for the second synthesizer and speakStatus2.
        speechSynthesizerUtil2.pauseSpeek();
        BaseApplication.speakStatus2 = "pause";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 恢复播放语音
     * */
    public void jsmethod_resumeVoice(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        speechSynthesizerUtil.resumeSpeek();
        BaseApplication.speakStatus = "resume";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 恢复播放语音2
     * */
    public void jsmethod_resumeVoice2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Same as jsmethod_resumeVoice for the second synthesizer and speakStatus2.
        speechSynthesizerUtil2.resumeSpeek();
        BaseApplication.speakStatus2 = "resume";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 停止播放语音
     * */
    public void jsmethod_stopVoice(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        speechSynthesizerUtil.stopSpeek();
        BaseApplication.speakStatus = "stop";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 停止播放语音2
     * */
    public void jsmethod_stopVoice2(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Same as jsmethod_stopVoice for the second synthesizer and speakStatus2.
        speechSynthesizerUtil2.stopSpeek();
        BaseApplication.speakStatus2 = "stop";
        try {
            ret.put("result", 1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    /**
     * 启动红外
     * */
    public void jsmethod_initInfraRed(UZModuleContext moduleContext){
        final JSONObject ret = new JSONObject();
        // A second start while polling runs answers -3 and leaves the existing subscription
        // untouched.
        if(subscribegpio != null){
            Log.e("gpio","不为空");
            try {
                ret.put("result",-3);
                ret.put("message","红外已经启动");
            }catch (JSONException e){
                Log.e("gpio","不为空" + e.getMessage());
            }
            moduleContext.success(ret,true);
        }else{

            // interval(0, 2, SECONDS) ticks immediately and then every two seconds; observeOn
            // hands each tick to the Android main thread, so the GPIO read in accept runs there.
            // The reply below is sent once, and later ticks update ret and
            // BaseApplication.infraRedStatus, which jsmethod_padEvent reports.
            Log.e("gpio","为空，现在启动");
            // 每2秒读取一次红外GPIO状态
            subscribegpio = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Starts as "", so a failed read is treated as not "0" and gives
                            // status 1.
                            String gpioResult = "";
                            try{
                                gpioResult = Utils.readGpio("sys/class/gpio_sw/PI4/data");
                            }catch (Exception e){
                            }

                            try{
                                // Example: a read of "0" sets status 0, a read of "1" sets 1, and
                                // an empty or failed read also sets 1, because only the exact text
                                // "0" selects the first branch.
                                if(TextUtils.equals("0",gpioResult)){
                                    ret.put("result",0);
                                    BaseApplication.infraRedStatus = 0;
                                }else{
                                    ret.put("result",1);
                                    BaseApplication.infraRedStatus = 1;
                                }
                                ret.put("message","执行成功");

                                Log.e("gpio",ret.toString());
                            }catch (JSONException e){
                                Log.e("gpio", e.getMessage());
                                ret.put("result",-1);
                                BaseApplication.infraRedStatus = -1;
                                ret.put("message","执行失败");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        // Called if the interval stream errors; it marks ret with -2, after which
                        // no further ticks arrive.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            try {
                                ret.put("result",-2);
                                ret.put("message","执行失败2");
                            }catch (Exception e){
                                Log.e("gpio-error",e.getMessage());
                            }

                        }
                    });
            moduleContext.success(ret,false);
        }

    }

    /**
     * 停止红外
     * */
    public void jsmethod_stopInfraRed(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Disposing ends the ticks; nulling the field lets jsmethod_initInfraRed start again, and
        // status -1 marks polling as off. With nothing running the call still answers 1.
        if(subscribegpio != null){
            subscribegpio.dispose();
            subscribegpio = null;
            BaseApplication.infraRedStatus = -1;
        }
        try {
            ret.put("result",1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret,true);
    }

    /**
     * 启动唤醒
     * */
    public void jsmethod_wakeUp(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Order: speech utility, then a fresh wake-up object, then the status. startWake is
        // delayed by 1000 ms on a new MyHandler, and the null check covers a jsmethod_stopWakeUp
        // that empties the field within that second.
        initXFService();
        initVoiceWakeuper();
        BaseApplication.wakeUpStatus = "begin";
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("huanxing", "Activity.startWake()");
                if(voiceWakeuperUtil != null){
                    voiceWakeuperUtil.startWake();
                }

            }
        }, 1000);
        try {
            ret.put("result",1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret,true);
    }
    /**
     * Plain Handler subclass used only to post delayed runnables; as a static nested class it
     * holds no reference to the module.
     */
    public static class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 停止唤醒
     * */
    public void jsmethod_stopWakeUp(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        // Each step has its own try so a failing step does not skip the rest. Assigning null
        // cannot throw, so bol ends false only when rele() fails. Example: a second stop after the
        // field is null makes every call throw, bol becomes false, wakeUpStatus is left as it was,
        // and the reply still says 1.
        boolean bol = true;
        try{
            Log.e("stopWakeUp","1");
            voiceWakeuperUtil.stopWake();
        }catch (Exception e){
            Log.e("stopWakeUp","1-"+e.getMessage());
        }
        try{
            Log.e("stopWakeUp","11");
            // The stop and rele overrides in initVoiceWakeuper already set wakeUpStatus to stop
            // themselves when they run.
            voiceWakeuperUtil.stop();
        }catch (Exception e){
            Log.e("stopWakeUp","11-"+e.getMessage());
        }

        try{
            Log.e("stopWakeUp","2");
            voiceWakeuperUtil.release();
        }catch (Exception e){
            Log.e("stopWakeUp","2-"+e.getMessage());
        }
        try{
            Log.e("stopWakeUp","22");
            voiceWakeuperUtil.rele();
        }catch (Exception e){
            bol = false;
            Log.e("stopWakeUp","22-"+e.getMessage());
        }
        try{
            Log.e("stopWakeUp","3");
            voiceWakeuperUtil = null;
        }catch (Exception e){
            bol = false;
            Log.e("stopWakeUp","3-"+e.getMessage());
        }
        try {
            Log.e("stopWakeUp","4");
            if(bol){
                BaseApplication.wakeUpStatus = "stop";
                Log.e("stopWakeUp","唤醒已停止");
            }

        }catch (Exception e){
            Log.e("stopWakeUp","4"+e.getMessage());
        }

        try {
            ret.put("result",1);
            ret.put("message","成功");
        }catch (JSONException e){
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret,true);
    }

    /**
     * The overrides act through the voiceWakeuperUtil field rather than on this, so they reach
     * this same object only while the field still holds it.
     */
    private void  initVoiceWakeuper(){
        //在初始化类重新，VoiceWakeuperUtil的对象会在stopWake后置null
        voiceWakeuperUtil = new VoiceWakeuperUtil(DevUtils.getApplication()) {
            @Override
            public void wakeUp() {
                Log.e("huanxing", "Activity.wakeUp(已经唤醒，此处执行唤醒后的操作)");
                // After a wake is detected, listening ends and wakeUpStatus becomes stop, which
                // jsmethod_padEvent reports; wakeUpResult is not set here.
                voiceWakeuperUtil.stopWake();
                BaseApplication.wakeUpStatus = "stop";
            }

            @Override
            public void stop() {
                voiceWakeuperUtil.stopWake();
                BaseApplication.wakeUpStatus = "stop";
            }

            @Override
            public void rele() {
                voiceWakeuperUtil.release();
                BaseApplication.wakeUpStatus = "stop";
            }
        };

    }

    //讯飞AIUI
    public void jsmethod_getAnswer(UZModuleContext moduleContext)
    {
        //定义返回的json数据
        final JSONObject ret = new JSONObject();

        try{
            // Stored in the static question field, so the delayed runnable sends whichever
            // question was stored last when its 800 ms delay ends.
            question = moduleContext.optString("question");
        }catch (Exception e){
        }
        Log.e("aiui-question",question);

        Log.e("aiui" , "VoiceInteractionManager.init().begin");
        // Setup runs on the calling thread; the timed steps below are posted to a new MyHandler on
        // the same thread's Looper.
        VoiceInteractionManager.init(context());
        Log.e("aiui" , "VoiceInteractionManager.init().end");
        myHandler = new MyHandler();
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VoiceInteractionManager.instance.aiuiUtil.startTextUnderstander(question);
            }
        }, 800);
        // Timeline: the question is sent at 800 ms and the reply at 1500 ms, with whatever
        // BaseApplication.AIUIString holds then. An answer that arrives more than about 700 ms
        // after sending is missed, and the reply carries the previous answer.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ret.put("result",1);
                    ret.put("message","成功");
                    ret.put("data", BaseApplication.AIUIString);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                Log.e("aiui-answer",BaseApplication.AIUIString + "///");
                //成功回调
                moduleContext.success(ret,true);
            }
        }, 1500);
    }

    public void jsmethod_closeSerialPort(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        XinSerialPort xinSerialPort = new XinSerialPort();

        String resultSend = "";
        try {
            ret.put("result",1);
            ret.put("message","发送数据");
            ret.put("data",resultSend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret,false);
    }

    /**
     * 到指定点距离(GPS坐标)
     * */
    public void jsmethod_distance(UZModuleContext moduleContext) {
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Note the argument order: the current position from BaseApplication is passed latitude
        // first, then the target latitude and longitude, although the page names lon first.
        double lon = moduleContext.optDouble("lon");
        double lat = moduleContext.optDouble("lat");
        double distance = Utils.GetDistance(BaseApplication.spLat,BaseApplication.splon,lat,lon);
        Log.e("getDistance",distance + "/");
        try {
            ret.put("result", distance);
            ret.put("message", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * 初始化Gps
     * */
    public void jsmethod_initGPS(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        try {
            ret.put("status", true);
            ret.put("message", "成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);

    }

    /**
     * 初始化串口
     * */
    public void jsmethod_initControl(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // A fresh XinSerialPort is made for each call and its initSerialPort result is not
        // checked, so the reply always reports success.
        new XinSerialPort().initSerialPort();
        Log.e("xin","初始化串口成功");
        try {
            ret.put("result", 1);
            ret.put("message", "初始化串口");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * 关闭串口
     * */
    public void jsmethod_closeControl(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        new XinSerialPort().close();
        Log.e("xin","关闭串口成功");
        try {
            ret.put("result", 1);
            ret.put("message", "关闭串口");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * 发送串口数据
     * */
    public void jsmethod_send(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // The string returned by send is echoed both inside the message text and as data.
        XinSerialPort xinSerialPort = new XinSerialPort();
        String sendType = moduleContext.optString("sendType");
        String data = moduleContext.optString("data");
        String resultSend = xinSerialPort.send(data);
        Log.e("xin","发送成功:" + resultSend);
        String str = "发送数据成功:";
        try {
            ret.put("result", 1);
            ret.put("message", str + resultSend);
            ret.put("data", resultSend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * Writes value to /sys/class/gpio_sw/<name>/data. str is used only for the failure toast and
     * comes from the value's last character: "0" picks the low text, "1" the high text, anything
     * else "". Example: doWrite("PH21", "0") writes "0" to the PH21 data file.
     */
    public void doWrite(String name,String value){
        String str = "";
        try{
            if(value.endsWith("0")){
                str = "拉低";
            }else if(value.endsWith("1")){
                str = "拉高";
            }
            FileOutputStream fos = new FileOutputStream("/sys/class/gpio_sw/" + name + "/data");
            fos.write(value.getBytes());
            fos.close();
        }catch (Exception e){
            Toast.makeText(context(),name + str +"出现异常" + e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets PH19 high and PH21 low, then after one second sets PH21 high and opens the second
     * serial port, so PH21 stays low for about a second and the port opens only after it goes
     * high. new Handler() requires the calling thread to have a Looper.
     */
    public void openGPS(){

        doWrite("PH19","1");
        doWrite("PH21","0");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                doWrite("PH21","1");
                Log.e("control","gps开始启动");

                new XinSerialPort().initSerialPort2();

                Log.e("control","gps打开成功");
            }
        }, 1000);
    }

    /**
     * 打开gps
     * */
    public void jsmethod_openGPS(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Example: "2" gives gpsType 2, while a missing or non-numeric value makes parseInt throw
        // and leaves the default 1.
        int gpsType = 1;
        try{
            gpsType = Integer.parseInt(moduleContext.optString("gpsType"));
        }catch (Exception e){
            gpsType = 1;
        }

        BaseApplication.gpsType = gpsType;
            XinSerialPort xinSerialPort = new XinSerialPort();
            String resultSend = xinSerialPort.send("");
            // Only schedules the pin sequence; the reply below is sent before the delayed step has
            // opened the port.
            openGPS();
            String str = "打开gps";
            str += "成功:";
            try {
                ret.put("result", 1);
                ret.put("message", str );
                ret.put("data", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }


        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * 关闭gps
     * */
    public void jsmethod_closeGPS(UZModuleContext moduleContext){

        //定义返回的json数据
        JSONObject ret = new JSONObject();

        // Closes through a fresh XinSerialPort; the GPIO pins set by openGPS are not written here.
        XinSerialPort xinSerialPort = new XinSerialPort();
        xinSerialPort.close();

        String str = "关闭gps";
        str += "成功:";
        try {
            ret.put("result", 1);
            ret.put("message", str );
            ret.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //成功回调
        moduleContext.success(ret, false);
    }

    /**
     * 打开地图
     * */
    public void jsmethod_openMap(UZModuleContext moduleContext){
        JSONObject ret = new JSONObject();
        // The MapOpen instance is kept and reused by later opens; openMap receives this module and
        // its context.
        if(mMap == null){
            mMap = new MapOpen();
        }
        mMap.openMap(this, moduleContext,this.context());

        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed",true);
        try {
            ret.put("result", 1);
            ret.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,false);
    }

    /**
     * 关闭地图
     * */
    public void jsmethod_closeMap(UZModuleContext moduleContext){
        JSONObject ret = new JSONObject();
        // The status is set before the check, so it reads close even when no map was open; nulling
        // mMap makes the next jsmethod_openMap build a new MapOpen.
        BaseApplication.mapStatus = "close";
        if(mMap != null){
            mMap.closeMap(this);
            mMap = null;
        }
        try {
            ret.put("status",true);
            ret.put("message","成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,true);
    }

    /**
     * 隐藏地图
     * */
    public void jsmethod_hideMap(UZModuleContext moduleContext){
        // Without an open map this still reports hide, and the status changes while nothing is
        // hidden.
        JSONObject ret = new JSONObject();
        if(mMap != null){
            mMap.hideMap();
        }
        BaseApplication.mapStatus = "hide";
        try {
            ret.put("status",true);
            ret.put("message","成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,true);
    }

    /**
     * 显示地图
     * */
    public void jsmethod_showMap(UZModuleContext moduleContext){
        // Counterpart of jsmethod_hideMap; status becomes show even with no map object.
        JSONObject ret = new JSONObject();
        if(mMap != null){
            mMap.showMap();
        }
        BaseApplication.mapStatus = "show";
        try {
            ret.put("status",true);
            ret.put("message","成功");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,true);
    }


    public void jsmethod_close(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        // finish and the status change share one try, so when no MainActivity instance is set the
        // exception is swallowed, mapStatus is left unchanged, and the reply still reports
        // success.
        try{
           MainActivity.mainActivity.finish();
           BaseApplication.mapStatus = "close";

        }catch (Exception  e){

        }

        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);

    }

    public void jsmethod_hide(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();
        // Unlike jsmethod_close, this is not guarded, so MainActivity.mainActivity must be set.
        MainActivity.mainActivity.setVisible(false);
        BaseApplication.mapStatus = "hide";
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    public void jsmethod_show(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        // Same requirement as jsmethod_hide: the static MainActivity instance must exist.
        MainActivity.mainActivity.setVisible(true);
        BaseApplication.mapStatus = "show";
        try {
            ret.put("status", true);
            ret.put("message", "成功");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, true);
    }

    public void jsmethod_view(UZModuleContext moduleContext){
        //定义返回的json数据
        JSONObject ret = new JSONObject();

        // Inflates activity_robot and places it over the current window with MATCH_PARENT width
        // and height; the logged ID comes from the framework's resource lookup for the same layout
        // name.
        Log.e("view",UZResourcesIDFinder.getResLayoutID("activity_robot")+"");
        View view = LayoutInflater.from(context()).inflate(R.layout.activity_robot,null);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.insertViewToCurWindow(view,params);
        try {
            ret.put("result", 1);
            ret.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //成功回调
        moduleContext.success(ret, false);
    }

    @Override
    protected void onClean() {
        if(mJsCallback != null){
            mJsCallback = null;
        }
        mapCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //startActivityForResult执行后的回调函数

        // Only an exit with result code 500 for request code 100 is handled, and data must then be
        // non-null; any other result leaves resCode and resCommon as they were.
        if(resultCode==500 && requestCode==ACTIVITY_REQUEST_CODE_A){
            //接收返回的数据
            String result=data.getStringExtra("result");

            Log.e("xin",result+"");
            resCode = resultCode;
            // Example: an exit with result "x" sends {"result":"x", ...} to mapCallback, and the
            // next jsmethod_open or jsmethod_openPad reply also carries result "x".
            resCommon = result;

            try {
                JSONObject ret_value = new JSONObject();
                ret_value.put("result",result);
                ret_value.put("message","退出地图");
                // mapCallback is the context saved by jsmethod_open or jsmethod_openPad, which
                // answered with success(ret, false) so that this second reply can still reach the
                // same JS callback; after onClean there is none to answer.
                if (mapCallback != null) mapCallback.success(ret_value,false);
            } catch (JSONException e) {
                Log.e("xin","没有成功返回");
                e.printStackTrace();
            }

        }
    }

}

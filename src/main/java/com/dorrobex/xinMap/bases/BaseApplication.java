/*
 * Holds process-wide values as public static fields that any class can read and overwrite, plus
 * the application-like object hosted through Tinker's DefaultApplicationLike. The constructor only
 * forwards Tinker's launch arguments to the superclass. onCreate calls the superclass and then
 * publishes this object through instance, so instance stays null until onCreate has run. The
 * static fields are mostly strings, doubles and ints with simple defaults. Nothing here
 * synchronizes access to them or resets them, so each value lives until another class overwrites
 * it or the process ends. MapBoundaryMethod reads spLat and splon as the current position for
 * every fence check.
 */
package com.dorrobex.xinMap.bases;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseApplication extends DefaultApplicationLike {
    /**
     * gpsBeiDou and gpsXingHengTong are fixed at 0 and 1; gpsMode and gpsType below both default
     * to 1, which is the value of gpsXingHengTong.
     */
    public static final int gpsBeiDou=0;
    public static final int gpsXingHengTong=1;
    public static String scanData="";
    public static String controlData="";
    public static String lastControlData="";
    public static String lastLastControlData="";
    public static JSONObject control1=new JSONObject();
    public static JSONObject control2=new JSONObject();
    public static JSONObject control3=new JSONObject();
    public static JSONObject control4=new JSONObject();
    public static JSONObject control5=new JSONObject();
    public static JSONArray controlDataList=new JSONArray();
    public static Boolean guideMode=true;
    public static String padEvent="";
    public static String padEventData="";
    public static String sendEvent="";
    public static String mapStatus="close";
    public static String sendSpot="";
    public static String sendLocation="";
    public static String sendVoiceEvent="";
    public static ArrayList<String> gameStatus =new ArrayList<>();
    public static Boolean navStatus=false;
    public static Boolean followStatus=true;
    public static String boundaryState="";
    public static String boundaryName="";
    public static String currentNavSpot="";
    /**
     * spLat and splon default to a positive coordinate pair, so MapBoundaryMethod's non-positive
     * check passes before any real position is written; lastLat and lastLon start at the same
     * pair.
     */
    public static double spLat=39.83194793;
    public static double splon=116.27406352;
    public static double lastLat=39.83194793;
    public static double lastLon=116.27406352;
    public static double endLat=0;
    public static double endLon=0;
    public static int gpsMode=1;
    public static int gpsType=1;
    public static String JZT="没有获取到定位";
    public static double rotation=0;
    public static double lastRotation=0;
    public static double rotationMaxAngle=0;
    public static double rotationMinAngle=0;
    public static double rotationMaxAngle2=0;
    public static double rotationMinAngle2=0;
    public static double rotationMaxDiff=0;
    public static double rotationMinDiff=0;
    public static double rotationMaxDiff2=0;
    public static double rotationMinDiff2=0;
    public static double gap=0;
    public static String navType="real";
    public static String handleStatus="";
    public static String llbaidu="0,0";
    public static String lltencent="0,0";
    public static boolean guide=true;
    @Deprecated
    public static boolean isNewFirmware=true;
    public static String huntSwitch="0";
    public static String hornSwitch="0";
    public static int infraRedStatus=-2;
    public static int gpsSuccess=0;
    public static String AIUIString="";
    public static String wakeUpResult="";
    public static String wakeUpStatus="";
    public static String speakStatus="";
    public static String speakStatus2="";
    public static String baikeData="";
    public static String cameraData="";
    public static String extraData="";
    public static int speakProgress=0;
    public static String voiceStatus="";
    public static String loadMapResult="";
    public static String rootPath="";
    public static String mapRotationType="";
    /**
     * zxzb has no initializer, so it is null rather than an empty string until something assigns
     * it.
     */
    public static String zxzb;
    public static String voltage="";
    public static String connect="";
    public static String userlocation="";
    public static String collectionInformation="";
    public static String navigationInformation="";

    public static BaseApplication instance;
    private static final String TAG = "BaseApplication";
    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
    }
}

/*
 * Holds shared values for the robot app: hex command text for a serial link, serial and GPIO node
 * paths, string keys, server state codes, integer message codes and timing intervals in
 * milliseconds. Many string members hold their own name and serve as lookup keys, not data.
 * Several members are public static but not final, so any class can reassign them at run time and
 * every reader sees the new value; SpeekingFinish starts at 0 and runGps and runGps_BAIDU start
 * empty, so their contents come only from such writes.
 */
package com.dorrobex.xinMap.Constants;

/**
 * 存放常量的地方
 *
 */

public class Constants {
    /**
     * These four are fourteen hex digits long, unlike the ten-digit commands further down.
     */
    public static final String FalseItation = "AA8037010000B8";
    public static final String TrueItation = "AA8037010100B9";

    public static final String FalseItation_new = "AA800436000164";
    public static final String TrueItation_new = "AA800437000165";

    //是否处于waiting判定flag
    public static int SpeekingFinish;
    /**
     * These page tags are not final and each equals its own member name.
     */
    public static String mappage = "mappage";

    public static String bannerpage = "bannerpage";
    public static String multNavi = "multNavi";
    public static String pageidle = "pageidle";
    public static String scenicSpotId = "scenicSpotId";
    public static String Navigation = "Navigation";
    // 串口
    public static final int BAUD_RATE_DEFAULT = 115200;
    /**
     * Device node paths for the two serial ports; the default rate of 115200 is kept separately.
     */
    public static final String DEVICE_01 = "/dev/ttyS1";
    public static final String DEVICE_02 = "/dev/ttyS2";
    // GPIO 数据节点路径
    public static final String GPIO_PAHT = "sys/class/gpio_sw/PI4/data";

    // 串口控制 ---车底盘位置控制
    //超声波开关
    public static final String ULTRA_SOUND = "AA80048F00";
    //打开流程
    public static final String OPEN_DRIVER = "AA80042700";
    /**
     * OPEN_ULTRASOUND and CLOSE_ULTRASOUND differ only in their last two hex digits.
     */
    public static final String OPEN_ULTRASOUND = "AA80048501";
    //关闭流程
    public static final String CLOSE_DRIVER = "AA80042800";
    public static final String CLOSE_ULTRASOUND = "AA80048500";
    //启动命令
    public static final String START = "AA80044000";
    //停止命令
    public static final String STOP = "AA80044100";
    //开车锁命令
    public static final String UNLOCK_CAR = "AA80043A00";
    //发送断电指令
    public static final String LOCK_CAR = "AA80043900";
    public static final String CHECK = "AA80043800";

    //二级启动
    public static final String GLYTZ = "AA80048A00"; // 管理者通知发送guangbo
    public static final String GLYQDZL = "AA80048900";// 管理者启动指令

    // 读取二次刹车
    public static final String READ_FIRST_BRAKE_THR ="AA80049800";
    public static final String READ_SECOND_BRAKE_THR ="AA80048700";//获取二级阀值

    /**
     * Only two hex digits long, unlike the other commands here.
     */
    public static final String OUT_ZKUPDATE ="61";
    public static final String CONTROL_UP ="AA80048800";

    /**
     * Not final, and fourteen digits long like the frames at the top, unlike CONTROL_UP.
     */
    public static String OLD_CONTROL_UP ="AA808801000109";


    //语音播报
    public static String OPEN_WORD = "OPEN_WORD";
    /**
     * Not final, so it can be reassigned at run time.
     */
    public static String CLOSE_WORD = "CLOSE_WORD";

    //手机号
    public static final String SCENIC_MANAGER_PHONE = "SCENIC_MANAGER_PHONE";
    //景区ID
    public static final String SCENIC_SPOT_ID = "SCENIC_SPOT_ID";
    // 机器人编号
    public static final String ROBOT_CODE = "ROBOT_CODE";
    // 机器人SIM的ID
    public static final String ROBOT_CODE_SIM = "ROBOT_CODE_SIM";
    public static final String LOCK_TAG = "LOCK_TAG";

    //是否持有订单的标志位
    public static final String EXIST_ORDER = "EXIST_ORDER";
    /**
     * The stored key is "CURRENT_END_SPOT", with underscores the member name lacks; data saved
     * under this key is found by the value, not by the name.
     */
    public static final String CURRENTENDSPOT = "CURRENT_END_SPOT";
/////////////////////////////////////座椅微信订单支付回调处理///////////////////////////////////////
    public static String FinishedOrder = "FinishedOrder";

    //////////////////////////////////////服务器时间
    @Deprecated
    public static String TRD_SESSION = "TRD_SESSION";


    //订单号
    public static final String ORDER_ID = "ORDER_ID";

    //到站状态、马上发车、行程中（减时停止锁车）
    public static final String ROBOT_STATE = "ROBOT_STATE";

    //服务器到站状态
    public static final String STATE_UNLOCK_KEY = "80";//行程结束
    /**
     * The server state codes are strings, so they match as text; "10" and "010" would be different
     * codes.
     */
    public static final String STATE_FREE = "10";
    public static final String STATE_TEMPORARY_UNLOCK = "20";
    public static final String STATE_ADMIN_UNLOCK = "40";

    public static final String STATE_TEMPORARY_LOCK = "30";
    /**
     * Shares "30" with STATE_TEMPORARY_LOCK, so a received "30" matches both members and cannot
     * tell them apart.
     */
    public static final String STATE_JQSD = "30";
    public static final String STATE_ADMIN_LOCK = "50";
    public static final String STATE_BREAKDOWN = "60";
    public static final String STATE_OCCUPY = "70";
    public static final String STATE_MAINTAIN = "90";


    //巡线传值
    public static String BTNRANDOM_STATUS = "BTNRANDOM_STATUS";
    //告警数据反馈
    public static final String ALARM_MSG = "ALARM_MSG";
    //告警图传状态
    public static final String ALERT = "ALERT";
    //导航数据记录
    public static String SAVE_RUN_GPS = "SAVE_RUN_GPS";
    //导航数据记录
    public static String SAVE_RUN_GPS_BAIDU = "SAVE_RUN_GPS_BAIDU";
    //地图界面跳转
    public static final String CHECKMAP_ACTION ="CHECKMAP_ACTION";

    //用户id调试
    public static  String SIM_ID = "SIM_ID";
    //用户名调试
    public static final String CLIENT_ID = "CLIENT_ID";

    //接口调试日志记录
    public static String runGps = "";
    /**
     * Starts empty, like runGps.
     */
    public static String runGps_BAIDU = "";

    //用户ID
    public static String CURRENT_USERID ="CURRENT_USERID";
    //广播定时的时间
    public static String RANDOM_BROAD_TIME ="RANDOM_BROAD_TIME";
    //空闲随机
    public static String IDLE = "IDLE";


    public static final String BOUNDARY = "BOUNDARY";

    /**
     * The message codes run from 501 to 509, then skip to 511 and 521; a new code placed in a gap
     * must not reuse an existing value.
     */
    public static final int TEMPORARY_UNLOCK = 501;
    public static final int TEMPORARY_LOCK = 502;
    public static final int FINISH = 503;
    public static final int LEISURE = 504;
    public static final int ADMIN_UNLOCK = 505;
    public static final int ADMIN_STOP_UNLOCK = 506;
    public static final int TEMPORARY_UNLOCK_BACK = 507;
    public static final int VIP_START = 508;
    public static final int MAINTAINING = 509;
    public static final int SXBAN = 511;
    public static final int UPGPS = 521;

    /**
     * 0x0f4240 is 1,000,000 in decimal, far above 800 and 801, so it cannot clash with the other
     * event states.
     */
    public static final int EVENTSTATE_XUNBAO = 0x0f4240;
    public static final int EVENTSTATE_BROADCAST = 800;
    public static final int EVENTSTATE_REGION = 801;

    /**
     * 0x0003 equals the bitwise OR of the other two handle values, so a bit test against it would
     * also match both of them; the three differ only when compared as whole values.
     */
    public static int handleFenceEvent = 0x0003;
    public static int handleRandombroadcast = 0x0001;
    public static int handleSpotBroadcast = 0x0002;


    public static final String VIPSTART_USERNAME = "VIPSTART_USERNAME";
    public static final String VIPSTART_USERID = "VIPSTART_USERID";


    /**
     * These are keys for the on/off switches of individual features; each value equals its member
     * name.
     */
    public static final String SPOTSON_OFF = "SPOTSON_OFF";
    public static final String ISINFRARED_OFF = "ISINFRARED_OFF";
    public static final String SPOTBROADCASTON_OFF = "SPOTBROADCASTON_OFF";
    public static final String OUTFENCEON_OFF = "OUTFENCEON_OFF";
    public static final String DANGEROUSAREAON_OFF = "DANGEROUSAREAON_OFF";
    public static final String PARKINGON_OFF = "PARKINGON_OFF";

    public static final String WARNINGON_OFF = "WARNINGON_OFF";
    public static final String GPSNODATAON_OFF = "GPSNODATAON_OFF";

    //////////////////打断广播开启关闭标志位////////////////////////
    public static final String INTERRUPTBROADCASTON_OFF = "INTERRUPTBROADCASTON_OFF";

    public static final String TRACKON_OFF = "TRACKON_OFF";

    public static final String LOCATIONBTNON_OFF = "LOCATIONBTNON_OFF";

    //////////////////////////////////////心跳状态判定
    public static final String UNLOCK_BEAN = "UNLOCK_BEAN";



    //////////////////////////////////////版本验证
    public static final String CURR_VERSION = "CURR_VERSION";
    /**
     * Unlike most keys here, the value is camel case.
     */
    public static final String saveRobotUpdateInfo = "saveRobotUpdateInfo";

    //////////////////////////////////////时间判定
    public static long UPDATE_LOCATION = 60 * 1000;
    /**
     * 4 * 1000 = 4,000 ms, a fifteenth of the 60,000 ms UPDATE_LOCATION.
     */
    public static long UPDATE_LOCATION_QUICK = 4 * 1000;

    /**
     * 180 * 1000 = 180,000 ms, three minutes; the quick variant's 60,000 ms equals
     * UPDATE_LOCATION, and none of these longs are final.
     */
    public static long UPDATE_CHARGE = 180 * 1000;//3分钟
    public static long UPDATE_CHARGE_QUICK = 1 * 60 * 1000;//1分钟

    /**
     * A full https URL, unlike the relative endpoint names in ConstantURL.
     */
    public static final String NET_TEST_PATH ="https://service-a.example/static/upload/.apk";

}

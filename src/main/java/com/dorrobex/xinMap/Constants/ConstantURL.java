/*
 * Holds compile-time strings for a remote robot service: several base host addresses and many
 * endpoint names, each ending in ".do". Every host ending in robotInterface ends with a slash, and
 * no endpoint name starts with one, so a host followed directly by a name gives a full request
 * path. Many endpoints can be reached under two or three member names that hold the same string,
 * so changing one value leaves its twins untouched. DEFAULT_TIME is the only numeric member.
 */
package com.dorrobex.xinMap.Constants;

public class ConstantURL {
    /**
     * A bare int with no unit attached here; the code that reads it decides whether it counts
     * seconds or some other measure.
     */
    public static final int DEFAULT_TIME = 20;
    public static final String GET_SOUND_SERVICE = "querySysRobotSoundsService.do";
    public static final String GET_ULTRASOUNDUP = "queryRobotUltrasonicVersion.do";   //超声版本查询


    //串口版本
    public static final String QUERY_SCMVERSION = "queryRobotEmbeddedVersion.do";

    /**
     * Holds the same string as UpdateHandshakeStatustatus, so both names reach one endpoint;
     * change them together if the route moves.
     */
    public static final String UPDATE_MONITOR_STATE = "updateHandshakeStatuss.do";
    /**
     * Same value as updateRunningTrack further down.
     */
    public static final String UPDATE_RUNNINGTRACK = "updateRunningTrack.do";
    public static final String UpdateHandshakeStatustatus = "updateHandshakeStatuss.do";
    /**
     * The value differs by one letter from recordSysRobotFaule's value, so these two similarly
     * spelled names reach different endpoints.
     */
    public static final String RECORDSYSROBOTFAULE = "recordSysRobotFauless.do";
    /**
     * Identical to queryRobotAppVersion.
     */
    public static final String QUERY_APPVERSION = "queryRobotAppVersion.do";

    // 机器人开锁
    public static final String UPDATE_ROBOT_STATE = "updateRobotState.do";

    /**
     * 测试主机
     */
    public static final String TEST_HOST = "https://service-b.example/system/robotInterface/";

    /**
     * IMAGE_HOST and IMAGE_HOSTALI hold identical strings, while IMAGE_HOSTT points at the same
     * host as BASE_A_LAN_URL; each ends in a slash, ready for a file name to be appended.
     */
    public static final String IMAGE_HOST = "https://service-b.example/static/qrcode/";
    public static final String IMAGE_HOSTALI = "https://service-b.example/static/qrcode/";
    public static final String IMAGE_HOSTT = "https://service-a.example/static/qrcode/";

    /**
     * Uses plain http and a numeric address instead of a named https host, and it keeps the same
     * robotInterface path as the other hosts.
     */
    public static final String DEV_HOST = "http://203.0.113.10/system/robotInterface/";

    /**
     * Another https host with the same robotInterface path, so endpoint names join to it exactly
     * as they do to HOST.
     */
    public static final String CS_HOST = "https://service-e.example/system/robotInterface/";
    /**
     * DEV_HOST2 and TYPE both add a non-default port and an extra RC segment before the shared
     * path, so they expect the service to be mounted under that prefix.
     */
    public static final String DEV_HOST2 = "http://172.20.10.2:8080/RC/system/robotInterface/";

    public static final String TYPE = "http://192.168.1.64:8080/RC/system/robotInterface/";

    /**
     * Ends at the host root rather than at robotInterface, so an endpoint name appended here would
     * lack that path segment.
     */
    public static final String BASE_A_LAN_URL = "https://service-a.example/";


    /**
     * Differs from HOST, while HOST and RELEASE_HOSTALI hold the same string.
     */
    public static final String RELEASE_HOST = "https://service-c.example/system/robotInterface/";
    public static final String HOST = "https://service-d.example/system/robotInterface/";
    public static final String RELEASE_HOSTALI = "https://service-d.example/system/robotInterface/";

    /**
     * Same value as LOCK_MSG.
     */
    public static final String queryRobotLock = "queryScenicSpotData.do"; //机器人锁定信息


    //查询景区数据
    public static final String LOCK_MSG = "queryScenicSpotData.do";
    /**
     * The value names a key-start update, not a log record; match server routes by the string, not
     * by this member name.
     */
    public static final String RECORDSTARTUOLOG = "updateRobotKeyStart.do";

    /**
     * Same value as queryInnercircleCoordinateGroupBySpotId.
     */
    public static final String QUERY_RESTRICTED_ZONE = "queryInnercircleCoordinateGroupByScenicSpotId.do";


    //查询区域坐标集合
    public static final String queryInnercircleCoordinateGroupBySpotId = "queryInnercircleCoordinateGroupByScenicSpotId.do";

    //查询区域坐标集合
    public static final String queryGpsCoordinateByScenicSpotId = "queryGpsCoordinateByScenicSpotId.do";
    /**
     * Same value as queryGpsCoordinateByScenicSpotId.
     */
    public static final String QUERY_BOUNDARY = "queryGpsCoordinateByScenicSpotId.do";

    //查询景点服务信息
    public static final String queryScenicSpotService = "queryScenicSpotServiceL.do";

    //查询景区随机播音信息
    public static final String queryRobotCorpus = "queryRobotCorpus.do";

    /**
     * The value ends in "Versions", so it reaches a different endpoint from QUERY_SCMVERSION even
     * though the names are close.
     */
    public static final String queryRobotEmbeddedVersion = "queryRobotEmbeddedVersions.do";

    //查询机器人广播
    public static final String queryRobotHorn = "queryRobotHorn.do";

//    获取广告栏
    public static final String QUERY_BANNER = " queryScenicSpotAdvertising.do"; //广告栏
    public static final String QUERY_MEDIARESOURCESLIST = "queryMediaResourcesList.do";
    /**
     * Duplicates QUERY_MEDIARESOURCESLIST.
     */
    public static final String queryMediaResourcesList = "queryMediaResourcesList.do";

//    获取infrared广播列表数据
    public static final String QUERY_INFRAREDBROADCASTLIST = "queryInfraredBroadcastList.do";
    /**
     * Same value as QUERY_INFRAREDBROADCASTLIST.
     */
    public static final String queryInfrared = "queryInfraredBroadcastList.do";

    public static final String QUERY_INSURANCESTEP = "queryRobotInsurance.do";
    //    获取机器人app版本号
    public static final String queryRobotAppVersion = "queryRobotAppVersion.do";
    //    获取新的订单
    public static final String QUERY_ORDER = "queryOrderItem.do";
    /**
     * Same value as QUERY_ORDER.
     */
    public static final String queryOrderItem = "queryOrderItem.do";
//    获取订单项
    public static final String QUERYORDERITEMBYORDERNUM = "queryOrderItemByOrderNum.do";;
//    提示用户付款
    public static final String ORDER_GENERATION = "orderGenerations.do";
    //    vip开启
    public static final String VIPOrder = "orderGenerationVIP.do";
    public static final String SETTLEMENTAMOUNT = "settlementAmount.do";
    public static final String QUERYUSERACCOUNTBALANCE = "queryUserAccountBalance.do";
    public static final String PADUSERLOGIN = "padUserLogin.do";
    public static final String USERACCOUNTCONSUMPTION = "userAccountConsumption.do";


    //   监听机器人推送状态
    public static final String ListenceRobotPushState = "monitorRobotPushStates.do";

    //    查询问题列表信息
    public static final String QUERY_PROBLEM_LIST = "queryExpansionProblemList.do";
    /**
     * Same value as QUERY_PROBLEM_LIST.
     */
    public static final String ProblemList = "queryExpansionProblemList.do";


    public static final String QUERY_STOP = "queryParkingServiceByScenicSpotId.do";
    /**
     * Duplicates QUERY_STOP.
     */
    public static final String queryParkingServiceByScenicSpotId = "queryParkingServiceByScenicSpotId.do";
    /**
     * Same value as queryScenicSpotService.
     */
    public static final String QUERY_SERVICE_STATION = "queryScenicSpotServiceL.do";

    //   回复音频
    public static final String QUERY_MEDIARANDOMPROBLEM = "queryMediaRandomProblem.do";

    //   查询文字列表信息
    public static final String QUERY_WORLDNDOMPROBLEM = "queryWordsRandomProblem.do";

    /**
     * This and the next member both equal ListenceRobotPushState, giving three names for one
     * endpoint.
     */
    public static final String GET_MONITOR_CHANGE_STATE = "monitorRobotPushStates.do";
    public static final String GET_MONITORROBOTPUSHSTATES = "monitorRobotPushStates.do";

    public static final String QUERY_SCENIC_LIST_WORD = "queryWordsScenicSpotBroadcast.do";

    /**
     * The value ends in "Broadcasts", so it is a separate endpoint from QUERY_SCENIC_LIST_WORD.
     */
    public static final String loadWordsScenicSpotBroadcast = "queryWordsScenicSpotBroadcasts.do";

    /**
     * Same value as queryMediaScenicSpotBroadcast.
     */
    public static final String QUERY_SCENIC_LIST_MEDIA = "queryMediaScenicSpotBroadcast.do";

    public static final String queryRemindList = "queryRemindList.do";

    public static final String updateRemindEnableStatus = "updateRemindEnableStatus.do";

    //   修改开机锁定状态
    public static final String UPDATE_MONITORSTATE = "updateUnlockedRobotStates.do";
    /**
     * Same value as UPDATE_MONITORSTATE.
     */
    public static final String updateUnlockedRobotState = "updateUnlockedRobotStates.do";

    public static final String checkSpotResVersion = "queryScenicSpotResourceVersion.do";
    /**
     * Despite its name, it holds the same version-query endpoint as checkSpotResVersion.
     */
    public static final String loadSpotBroadcastMedias = "queryScenicSpotResourceVersion.do";

    public static final String loadRandomMedias = "queryScenicSpotRandomProblemMediaResources.do";

    public static final String loadCommonQAMedias = "queryRobotCorpusMediaResources.do";

    public static final String queryLocationData = "queryLocationData.do";



    public static final String UPDATE_LOCATION = "updateRobotBaiDuAndTencentCoordinates.do";
    /**
     * The value has an extra Redis segment, so it reaches a different endpoint from
     * UPDATE_LOCATION.
     */
    public static final String updateRobotBaiDuAndTencent = "updateRedisRobotBaiDuAndTencentCoordinates.do";

    public static final String queryMediaScenicSpotBroadcast = "queryMediaScenicSpotBroadcast.do";

    //   查询回复语言列表
    public static final String queryReplyLanguageList = "queryReplyLanguageList.do";

    //   查询机器人改变状态
    public static final String queryRobotState = "queryRobotState.do";

    //   更新机器人改变状态
    public static final String updateRobotState = "updateRobotState.do";

    //   获取景区服務响应，随机播音列表
    public static final String queryScenicSpotRandomProblem = "queryScenicSpotRandomProblem.do";
    public static final String queryScenicSpotAdvertising = "queryScenicSpotAdvertising.do";
    public static final String queryScenicSpotRecommendedRoute = "queryScenicSpotRecommendedRoute.do";

    public static final String queryScenicSpotBroadcasting = "queryScenicSpotBroadcasting.do";
    public static final String queryScenicSpotWarning = "queryScenicSpotWarning.do";
    public static final String queryRandomTreasure = "queryRandomTreasure.do";
    public static final String queryRandomTreasureDate = "queryRandomTreasureDate.do";

    //报告断电状态
    public static final String updatePowerState = "updatePowerState.do";
    /**
     * Same value as updatePowerState.
     */
    public static final String UPDATE_POWER = "updatePowerState.do";

    public static final String recordUltrasonicLog = "recordUltrasonicLog.do";

    public static final String insetUnknownproblem = "insetUnknownproblem.do";

    public static final String queryScenicSpotIdByData = "queryScenicSpotIdByData.do";
    /**
     * Looks up by deposit, whereas queryScenicSpotIdByData looks up by data; these are two
     * distinct endpoints.
     */
    public static final String QUERY_SCENICSPOTID = "queryScenicSpotIdByDeposit.do";

    //故障本地记录log保存
    public static final String recordSysRobotFaule = "recordSysRobotFaules.do";

    /**
     * The value updates a client id keyed by SIM id, which the member name does not show.
     */
    public static final String PushClientId = "updateRobotCidBySimId.do";

    public static final String queryMediaRobotCorpus = "queryMediaRobotCorpus.do";
    public static final String queryWordsRobotCorpus = "queryWordsRobotCorpus.do";

    //获取音频文件集合
    public static final String queryMediaRandomProblem = "queryMediaRandomProblem.do";
    //获取文字文件集合
    public static final String queryWordsRandomProblem = "queryWordsRandomProblem.do";
    //电子围栏Log记录
    public static final String EnclosureJournal = "recordPenaltyZoneEnclosureJournal.do";

    //获取建图资源包地址
    public static final String loadMapResource = "queryMapResAddrssByScenicSpotId.do";


    public static final String RECORDUPGRADEVERSIONNUMBER = "updateSysRobotSoftwareVersion.do";
    public static final String APPADDALARMMSG = "AppAddAlarmMsg.do";
    /**
     * Maps to queryOrderData, not to an endpoint named after order status.
     */
    public static final String getOrderStatus = "queryOrderData.do";
    public static final String LoginStatus = "ManagerAppLongin.do";

    public static final String JUDGEINPARKINGSPOTS = "judgeInParkingSpots.do";
    public static final String pushWaitingToUnlock = "pushWaitingToUnlocks.do";
    /**
     * Same value as UPDATE_RUNNINGTRACK.
     */
    public static final String updateRunningTrack = "updateRunningTrack.do";
    public static final String updateVersion = "updateRobotClientVersion.do";

}

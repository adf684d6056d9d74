/*
 * Defines the string labels for the voice module's states, such as idle, recognizing,
 * understanding, synthesizing, answering, welcoming and ready-to-wake, and for the robot's spoken
 * tasks, such as sensor prompts, fence warnings, spot navigation and broadcasts. Every field is a
 * public static String that is not final, so any code can reassign a label, and later comparisons
 * then see the new value. The values mix English keys and Chinese phrases, and because they are
 * String objects, checks should compare them with equals.
 */
package com.jalrabex.pellevo.xfService.sdkutils;

/**
 * No two fields share a value (comparison is case-sensitive), so comparing by value tells any two
 * states apart.
 */
public class XFVoiceState {

    /**
     * 判断当前语音是否已经执行完，，用来处理连续动作
     */
    public static String IDLE ="语音闲置状态";
    /**
     *  引导吩咐请您打开传感器
     */
    public static String SpeekingLock="speekingrobotunlock";
    /**
     * 引导吩咐请您关闭传感器
     */
    public static String SpeekingUnLock="speekingroborlock";
    /**
     * 引导吩咐当前机器人状态
     */
    public static String SpeekingRobotState="speekingrobotstate";
    /**
     * 机器人自我介绍
     */
    public static String RobotIntroduceItself="RobotIntroduceItself";

    /**
     * 引导吩咐当前电子围栏状态
     */
    public static String SpeekingFenceEvent="speekingfenceevent";
    /**
     * 在说话中
     */
    public static String Answering="answering";
    /**
     * 在识别中
     */
    public static String Recognizing="recognizing";
    /**
     * 在识别成文字的
     */
    public static String Understanding="understanding";
    /**
     * 在合成中
     */
    public static String Synthesizing="synthesizing";
    /**
     * 有唤醒结果，在语义分析和文本合成完毕执行欢迎词前的状态
     */
    public static String WakeUped="wakeuped";
    /**
     * 执行完欢迎词以后就恢复监听
     */
    public static String Welcoming="welcoming";

    /**
     * 准备好唤醒状态
     */
    public static String ReadyWakeup="readywakeup";

    /**
     * 获取帮助状态
     */
    public static String Help="Help";
    /**
     * 临时锁定
     */
    public static String SpeekTempLock="临时锁定";
    /**
     *临时解锁
     */
    public static String SpeekTempUnlock="临时解锁";

    /**
     * 景点导航中
     */
    public static String SpeekSpotNavigation="景点导航中";
    /**
     * 景点导航上介绍中
     */
    public static String SpeekSpotIntroduce="景点介绍中";

    /**
     * 机器人随机播放介绍
     */
    public static String RandomBroadcasting="RandomBroadcasting";

    /**
     * 机器人随机播放gpio事件
     */
    public static String Randomgpio="RandomGpio";

    /**
     * 机器人景点播放
     */
    public static String SpotBroadcasting="spotbroadcasting";

    /**
     * 机器人导航并介绍景点
     */
    public static String SpeekNavigationWithIntroduce="SpeekNavigationWithIntroduce";

    /**
     * 机器人电子围栏的语音播放
     */
    public static String SpeekWarning="警告信息播放";
    /**
     * 机器人的通知信息播放
     */
    public static String SpeekRemind="SpeekRemind";

}

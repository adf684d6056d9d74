/*
 * Holds integer levels for kinds of voice output, from IDLE at 0 through Warning at 16, with
 * Common at 100. The fields are static but not final, so any code can reassign them at runtime.
 */
package com.jalrabex.pellevo.xfService.sdkutils;

public class VoicePriority {
    // 空闲
    public static int IDLE = 0;
    // 介绍自己
    public static int IntroduceItself = 2;
    // 回答
    public static int Answer = 9;
    // 随机播报
    public static int RandomBroadcast = 8;
    // 景点播报
    public static int SpotBroadcast = 10;
    // 景点介绍
    public static int SpotIntroduce = 11;
    // 景点导航并介绍
    public static int SpotNavigationWithIntroduce = 12;
    // 景点导航
    public static int SpotNavigation = 12;
    // 帮助信息
    public static int Help = 13;
    // 电量过低
    public static int LessEnergy = 14;
    // 提醒
    public static int Reminding = 15;
    // 警告
    public static int Warning = 16;
    public static int Common = 100;
}

/*
 * Declares the two-sided contract between the main screen and its presenter. MainView, typed on
 * MainPresenter through BaseView, receives outcome callbacks, while MainPresenter, a
 * BasePresenter, exposes the requests the view can trigger.
 */
package com.dorrobex.xinMap;

import com.dorrobex.xinMap.bases.BasePresenter;
import com.dorrobex.xinMap.bases.BaseView;

public interface MainContract {

    /**
     * Outcomes arrive as separate success and failure callbacks rather than as one result value.
     */
    interface MainView extends BaseView<MainPresenter> {
        void creatOrderSucceed(boolean isVip);
        void creatOrderFailure(boolean isVip);
        void startSucceed();
        void listenerSucceed();
        void listenerFailure(String code);
        void checkSucceed();
        void updataMoitorFilure(String code);
        void resetMastControl(String code);//重置信息根据后台数据
    }

    /**
     * Every method here returns void, so results have to reach the view by other means, such as
     * the MainView callbacks.
     */
    interface MainPresenter extends BasePresenter {

        void getScenicSpotId();
        void getLockMsg();
        void creatOrder(String phone);
        void startManmge(String A, String B);
        void checkMonitorState(String state);
        void maintain(String state);
        void updateVersion();
        void adminStart(String adminid);
        void adminStop(String adminid);
        void checkManage(String A, String B);
        void vipStart();//VIP加急开始收费
        void disCharge(); //暂定收费
        void checkOrder(String stateId);//确认开始收费
        void faultDialog(String state, String fault_type,String fault_describe);//悬浮窗
        void disFaultDialog(String state);//取消悬浮窗
        void changeFree(String state);//未付款改免费
        void countLogin();//上报登录信息
        void showCharge();
        void openGPS();//判断GPS开关
        void adminStartForKey(String scenicid);
        void adminStopForKey(String scenicid);
        void playInfrared();
        void stopInfrared();
    }

}

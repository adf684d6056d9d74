/*
 * The constructor registers this presenter with the screen, so the screen holds it before any
 * request arrives. openGPS opens the port and stores it in GPSActivity's static serialPort2 field.
 * doDestroy closes whatever that field holds, so the port can be closed later through the same
 * field. An open failure is only logged through doError and never reaches the screen.
 */
package com.dorrobex.xinMap;

import android.util.Log;

import android_serialport_api.SerialPort2;

import com.dorrobex.xinMap.Constants.Constants;

import java.io.File;
import java.io.IOException;

/**
 * The presenter of GPSActivity: it hands itself to the screen and opens the GPS port for it. The
 * screen asks only for openGPS; the contract's other requests have nothing to do here.
 */
public class MainPresenter implements MainContract.MainPresenter {
    private final GPSActivity view;

    public MainPresenter(GPSActivity view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** Opens the GPS port (Constants.DEVICE_02), whose lines go to the screen's onDataReceived. */
    @Override
    public void openGPS() {
        try {
            // The port lives in GPSActivity's static field, not in this presenter, and doDestroy
            // reads that same field.
            GPSActivity.serialPort2 = new SerialPort2(new File(Constants.DEVICE_02), Constants.BAUD_RATE_DEFAULT, 0);
            // The listener is attached only after the port opens. If the constructor throws, the
            // field keeps its earlier value and no listener is set.
            GPSActivity.serialPort2.setOnSerialListener(view);
        } catch (IOException e) {
            doError(e);
        }
    }

    @Override
    public void doDestroy() {
        // The null check covers a destroy that comes before any successful openGPS.
        if (GPSActivity.serialPort2 != null) GPSActivity.serialPort2.close();
    }

    @Override
    public void doError(Throwable error) {
        // Only the message is logged. The stack trace is dropped and the caller learns nothing of
        // the failure.
        Log.e("MainPresenter", "GPS串口打开失败:" + error.getMessage());
    }

    /**
     * The remaining contract requests take no action for this screen.
     */
    @Override public void getScenicSpotId() {}
    @Override public void getLockMsg() {}
    @Override public void creatOrder(String phone) {}
    @Override public void startManmge(String A, String B) {}
    @Override public void checkMonitorState(String state) {}
    @Override public void maintain(String state) {}
    @Override public void updateVersion() {}
    @Override public void adminStart(String adminid) {}
    @Override public void adminStop(String adminid) {}
    @Override public void checkManage(String A, String B) {}
    @Override public void vipStart() {}
    @Override public void disCharge() {}
    @Override public void checkOrder(String stateId) {}
    @Override public void faultDialog(String state, String fault_type, String fault_describe) {}
    @Override public void disFaultDialog(String state) {}
    @Override public void changeFree(String state) {}
    @Override public void countLogin() {}
    @Override public void showCharge() {}
    @Override public void adminStartForKey(String scenicid) {}
    @Override public void adminStopForKey(String scenicid) {}
    @Override public void playInfrared() {}
    @Override public void stopInfrared() {}
}

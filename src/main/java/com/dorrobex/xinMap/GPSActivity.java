/*
 * Reads GPS lines from a serial port and tracks the receiver's fix quality. onDataReceived hands
 * each line to SPGPSUtil and forwards GNGGA lines to the TCP upload when that is enabled. It then
 * stores the line in the static GPGGA and posts it to LinkDetectedHandler, which parses GGA
 * sentences and publishes the fix quality to BaseApplication.JZT. In initView the presenter, set
 * through setPresenter, is asked to open the GPS.
 */
package com.dorrobex.xinMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import android_serialport_api.SerialPort2;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.utils.NMEAPraser;
import com.dorrobex.xinMap.utils.SPGPSUtil;
import com.dorrobex.xinMap.utils.TCPUpload;

import java.io.IOException;

public class GPSActivity extends CommonBaseActivity implements SerialPort2.OnSerialListener, MainContract.MainView {

    /*用于获取gps串口数据，供创建socket客户端使用*/

    private MainContract.MainPresenter presenter;

    public static SerialPort2 serialPort2;
    public static String GPGGA;
    private TCPUpload mTCPUpload = new TCPUpload();
    boolean beginGps = false;
    @Override
    public int check() {
        return 1;
    }

    @Override
    public void checkSucceed() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initPresenter() {
        // The new presenter is not stored here. initView needs presenter to have been set through
        // setPresenter before openGPS is called.
        new MainPresenter(this);
    }

    @Override
    public void initView() {
        getApplicationContext();
        presenter.openGPS();
    }

    /**
     * Created without a Looper, so it binds to the main thread's Looper, where the activity is
     * constructed. Parsing therefore runs there, not on the thread delivering serial data.
     */
    public Handler LinkDetectedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //处理定位
            String GPGGA = msg.obj.toString();

            // In a GGA sentence, field 6 is the fix quality. For
            // "$GNGGA,123519,4807.038,N,01131.000,E,1,08,0.9,..." the split gives elements[6] =
            // "1". The local GPGGA shadows the static field.
            String[] elements = GPGGA.split(",");
            try {
                String head = elements[0];

                switch (head) {
                    // Every one of these GGA talker prefixes is handled the same way, and other
                    // sentence types are ignored.
                    case "$GNGGA":
                    case "$GLGGA":
                    case "$GPGGA":
                    case "$GBGGA":
                    case "$GAGGA":
                        try {
                            // Field 6 is read here, so a sentence with fewer than seven fields
                            // throws into this catch and not on the new thread.
                            final String quality = NMEAPraser.getQuality(elements[6]) + "";
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Written on a short-lived thread, so the value lands in
                                    // BaseApplication.JZT some time after handleMessage returns.
                                    BaseApplication.JZT = quality;
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A sentence with fewer than seven fields throws here too and is silently
                        // ignored by the outer catch block.
                        Log.d("aaaaaaaa", "解状态：" + NMEAPraser.getQuality(elements[6]));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                return;
            }
        }
    };

    @Override
    public void onDataReceived(String line) {
        //处理gps串口读取到的数据
        SPGPSUtil.dealSerialPortGPS(line);
        Log.e("gps", "获取到的" + line);
        try {
            /*把gps串口数据上传给服务器*/
            if (TCPUpload.isSendToTCPServer) {
                if (line.contains("GNGGA")) {
                    if (TCPUpload.isSendToTCPServer) {
                        // Nothing opens the upload's stream here, so it stays null and nothing
                        // is written.
                        if (mTCPUpload.getmOutputStream() != null)
                            mTCPUpload.getmOutputStream().write((line + "\r\n").getBytes());
                    }
                }
            }
            // Holds the latest line of any sentence type, not only GGA. This update and the
            // handler post are skipped when the upload write throws an IOException.
            GPGGA = line;
            Message message = new Message();
            message.obj = line;
            LinkDetectedHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData() {
    }

    @Override
    public void setPresenter(MainContract.MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The MainContract.MainView callbacks are left empty, so presenter results have no effect in
     * this activity.
     */
    @Override
    public void startSucceed() {

    }

    @Override
    public void creatOrderSucceed(boolean isSuccess) {

    }

    @Override
    public void creatOrderFailure(boolean isFailure) {

    }

    @Override
    public void updataMoitorFilure(String erro) {

    }

    @Override
    public void listenerSucceed() {

    }

    @Override
    public void listenerFailure(String erro) {

    }

    @Override
    public void resetMastControl(String str) {

    }
}

package com.dorrobex.xinSerialPort;

import android.util.Log;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPort2;

import com.dorrobex.xinMap.Constants.Constants;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.utils.SPGPSUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The robot's two serial ports: the control port (hex frames to and from the chassis) and the GPS
 * port (NMEA lines). Callers make a new instance for each call, so the open ports are static.
 */
public class XinSerialPort {
    private static final String TAG = "XinSerialPort";
    /**
     * Static, so every new instance shares the ports that the first one opened.
     */
    private static SerialPort mSerialPort;
    private static SerialPort2 mSerialPort2;

    /**
     * Opens the control port once; every frame it receives becomes BaseApplication.controlData and
     * the two before it move to lastControlData and lastLastControlData.
     */
    public void initSerialPort() {
        // A second call returns at once, so only one reader thread runs per open port. After
        // close() the port can be opened again.
        if (mSerialPort != null) return;
        try {
            mSerialPort = new SerialPort(new File(Constants.DEVICE_01), Constants.BAUD_RATE_DEFAULT, 0);
        } catch (IOException e) {
            Log.e(TAG, "控制串口打开失败:" + e.getMessage());
            return;
        }
        final InputStream in = mSerialPort.getInputStream();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                // One read becomes one value. A frame split across reads becomes two values, and
                // two frames in one read become one.
                byte[] buf = new byte[256];
                int n;
                try {
                    // The loop ends at end of stream (-1) or on a read of 0 bytes.
                    while ((n = in.read(buf)) > 0) {
                        // The older value must move first. Otherwise lastControlData would be
                        // overwritten before it reaches lastLastControlData.
                        BaseApplication.lastLastControlData = BaseApplication.lastControlData;
                        BaseApplication.lastControlData = BaseApplication.controlData;
                        BaseApplication.controlData = toHex(buf, n);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "控制串口读取结束:" + e.getMessage());
                }
            }
        });
        // Daemon, so a reader blocked in read() does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
    }

    /** Opens the GPS port once; its GGA/RMC lines set BaseApplication.spLat/splon and gpsSuccess. */
    public void initSerialPort2() {
        if (mSerialPort2 != null) return;
        try {
            mSerialPort2 = new SerialPort2(new File(Constants.DEVICE_02), Constants.BAUD_RATE_DEFAULT, 0);
        } catch (IOException e) {
            Log.e(TAG, "GPS串口打开失败:" + e.getMessage());
            return;
        }
        mSerialPort2.setOnSerialListener(new SerialPort2.OnSerialListener() {
            @Override
            public void onDataReceived(String line) {
                SPGPSUtil.dealSerialPortGPS(line);
            }
        });
    }

    /**
     * Writes the hex frame (e.g. Constants.START) to the control port and returns the frame sent;
     * "" when the port is not open or the write fails.
     */
    public String send(String hex) {
        if (mSerialPort == null) return "";
        // Two hex digits per byte: "A55A" gives 0xA5, 0x5A. An odd last digit is dropped, and a
        // non-hex pair throws NumberFormatException.
        byte[] frame = new byte[hex.length() / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            mSerialPort.getOutputStream().write(frame);
            mSerialPort.getOutputStream().flush();
        } catch (IOException e) {
            Log.e(TAG, "发送失败:" + e.getMessage());
            return "";
        }
        // Returns the text exactly as given, including its letter case.
        return hex;
    }

    public void close() {
        if (mSerialPort != null) mSerialPort.close();
        if (mSerialPort2 != null) mSerialPort2.close();
        // Clearing both lets initSerialPort and initSerialPort2 open the ports again.
        mSerialPort = null;
        mSerialPort2 = null;
    }

    private static String toHex(byte[] buf, int n) {
        StringBuilder sb = new StringBuilder();
        // %X on a Byte prints it unsigned, so -91 shows as "A5". The output is always upper case,
        // two digits per byte.
        for (int i = 0; i < n; i++) sb.append(String.format("%02X", buf[i]));
        return sb.toString();
    }
}

/*
 * Stand-in for android_serialport_api.SerialPort2 (the firmware library's line-reading port; no
 * registry serves it): a SerialPort whose reader thread hands every received line to its
 * OnSerialListener. The device node is found as SerialPort says ("serialport.dir").
 */
package android_serialport_api;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class SerialPort2 extends SerialPort {

    public interface OnSerialListener {
        void onDataReceived(String line);
    }

    private volatile OnSerialListener listener;

    public SerialPort2(File device, int baudrate, int flags) throws IOException {
        super(device, baudrate, flags);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(getInputStream()));
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        OnSerialListener l = listener;
                        if (l != null && !line.isEmpty()) l.onDataReceived(line);
                    }
                } catch (IOException ignored) {
                }
            }
        }, "SerialPort2 " + device.getName());
        reader.setDaemon(true);
        reader.start();
    }

    public void setOnSerialListener(OnSerialListener listener) {
        this.listener = listener;
    }
}

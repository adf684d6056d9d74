/*
 * Stand-in for android_serialport_api.SerialPort (the serial port library the robot's firmware
 * ships; no registry serves it). A serial port is a device node: this one reads what arrives on the
 * node (the file, followed as it grows) and writes what is sent to "<node>.tx" beside it. The system
 * property "serialport.dir" points the device folder (/dev) at another folder, e.g. for tests.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

    private final RandomAccessFile node;
    private final FileOutputStream tx;
    private volatile boolean closed;

    /**
     * Baudrate and flags are ignored here, unlike the library, which sets the port's speed and
     * open flags through native code.
     */
    public SerialPort(File device, int baudrate, int flags) throws IOException {
        File dev = node(device);
        node = new RandomAccessFile(dev, "r");
        tx = new FileOutputStream(dev.getPath() + ".tx", true);
    }

    /** The node for a device path, in the folder that "serialport.dir" names (else the path itself). */
    static File node(File device) {
        String dir = System.getProperty("serialport.dir");
        return dir == null ? device : new File(dir, device.getName());
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
            }

            /** Blocks like a tty until bytes arrive; -1 once the port is closed. */
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                while (!closed) {
                    int n = node.read(b, off, len);
                    if (n > 0) return n;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return -1;
                    }
                }
                return -1;
            }
        };
    }

    public OutputStream getOutputStream() {
        return tx;
    }

    public void close() {
        closed = true;
        try {
            node.close();
            tx.close();
        } catch (IOException ignored) {
        }
    }
}

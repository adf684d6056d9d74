package com.dorrobex.xinMap.utils;

import java.io.OutputStream;

/**
 * Forwarding of GPS sentences to a TCP server: off unless isSendToTCPServer is set.
 */
public class TCPUpload {
    public static boolean isSendToTCPServer = false;
    private OutputStream mOutputStream;

    /**
     * Nothing in this class assigns the stream, so this returns null.
     */
    public OutputStream getmOutputStream() {
        return mOutputStream;
    }
}

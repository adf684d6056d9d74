package com.iflytek.aiui;

/** Stand-in for iFlytek AIUI's AIUIMessage (not served by any registry): 2 write data, 7 wake up. */
public class AIUIMessage {
    public int msgType;
    public String params;
    public byte[] data;

    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
        this.msgType = msgType;
        this.params = params;
        this.data = data;
    }
}

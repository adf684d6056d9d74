package com.jalrabex.pellevo.response;

/** A treasure chest point; switchs "1" marks a found chest. */
public class XunBaoData {
    public String broadcastName;
    public String broadcastGps;
    /**
     * A String, so compare it with equals("1"), never with ==.
     */
    public String switchs;
}

/*
 * Response holder: XunBaoData lists treasure chest points and starts empty.
 */
package com.jalrabex.pellevo.response;

import java.util.ArrayList;

public class XunBaoList {
    public ArrayList<XunBaoData> XunBaoData = new ArrayList<>();
}

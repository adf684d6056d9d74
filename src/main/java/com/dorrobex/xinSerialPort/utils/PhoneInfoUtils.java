package com.dorrobex.xinSerialPort.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM and phone details from Android's telephony service. A value the system withholds (no SIM,
 * no permission) comes back as "".
 */
public class PhoneInfoUtils {
    private final TelephonyManager telephonyManager;

    public PhoneInfoUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The SIM card's ICCID (its serial number). */
    public String getSimIccId(Context context) {
        // Reads the service from the context passed in, not from the one held since construction.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without phone-state permission Android throws SecurityException; that becomes "",
            // the same as a missing SIM.
            return orEmpty(tm.getSimSerialNumber());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SIM's subscriber id (IMSI). */
    public String getSIMID() {
        try {
            return orEmpty(telephonyManager.getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Operator, network and phone type, one "name:value" a line. */
    public String getPhoneInfo() {
        return "SimOperator:" + orEmpty(telephonyManager.getSimOperatorName())
                + "\nNetworkOperator:" + orEmpty(telephonyManager.getNetworkOperatorName())
                + "\nSimCountry:" + orEmpty(telephonyManager.getSimCountryIso())
                + "\nPhoneType:" + telephonyManager.getPhoneType();
    }

    /**
     * Turns null into "", so the string getters never return null.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}

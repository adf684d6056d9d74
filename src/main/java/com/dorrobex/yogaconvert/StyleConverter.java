/*
 * Converts the integer codes of the layout style configuration into Yoga enums, and parses style
 * strings into YogaValue. Each int-to-enum method returns a fixed default for unknown codes
 * instead of throwing. toPositionTypeCode is the reverse of toPositionType, so codes 0 to 2
 * round-trip.
 */
package com.dorrobex.yogaconvert;

import com.dorrobex.third.yoga.YogaAlign;
import com.dorrobex.third.yoga.YogaDisplay;
import com.dorrobex.third.yoga.YogaEdge;
import com.dorrobex.third.yoga.YogaFlexDirection;
import com.dorrobex.third.yoga.YogaJustify;
import com.dorrobex.third.yoga.YogaOverflow;
import com.dorrobex.third.yoga.YogaPositionType;
import com.dorrobex.third.yoga.YogaValue;
import com.dorrobex.third.yoga.YogaWrap;

/**
 * 这里是布局配置类型转换
 */


public class StyleConverter {

    public static float parseFloatValue(String value) {
        // Returns only the numeric value field of the parsed YogaValue; the rest of the parse
        // result is dropped.
        YogaValue yogaValue = YogaValue.parse(value);
        return yogaValue.value;
    }

    public static final int toPositionTypeCode(YogaPositionType positionType) {
        switch (positionType) {
            case ABSOLUTE:
                return 2;
            case RELATIVE:
                return 1;
            case STATIC:
                return 0;
        }
        // Fallback for any constant not listed above: code 1, the same code RELATIVE maps to.
        return 1;
    }

    public static YogaFlexDirection toFlexDirection(int direction) {
        switch (direction) {
            case 0:
                return YogaFlexDirection.ROW;
            case 1:
                return YogaFlexDirection.ROW_REVERSE;
            case 2:
                return YogaFlexDirection.COLUMN;
            case 3:
                return YogaFlexDirection.COLUMN_REVERSE;
        }
        // Unknown codes fall back to COLUMN, not to ROW, which is code 0.
        return YogaFlexDirection.COLUMN;
    }

    public static YogaValue parseValue(String value) {
        return YogaValue.parse(value);
    }

    public static YogaWrap toWrap(int wrap) {
        switch (wrap) {
            case 1:
                return YogaWrap.WRAP;
            case 2:
                return YogaWrap.WRAP_REVERSE;
            // Code 0 and every unknown code fall through to NO_WRAP.
            case 0:
        }
        return YogaWrap.NO_WRAP;
    }

    public static YogaEdge toEdge(int value) {
        switch (value) {
            case 0:
                return YogaEdge.LEFT;
            case 1:
                return YogaEdge.TOP;
            case 2:
                return YogaEdge.RIGHT;
            case 3:
                return YogaEdge.BOTTOM;
            case 4:
                return YogaEdge.START;
            case 5:
                return YogaEdge.END;
            case 6:
                return YogaEdge.HORIZONTAL;
            case 7:
                return YogaEdge.VERTICAL;
        }
        // Codes outside 0 to 7 select ALL.
        return YogaEdge.ALL;
    }

    public static final YogaAlign toAlignSelf(int align) {
        switch (align) {
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 4:
                return YogaAlign.STRETCH;
            case 3:
            case 5:
        }
        // Codes 3, 5 and any unmatched code fall out of the first switch into this one. Here 3 and
        // 5 end at FLEX_START, so unlike in toAlignItems, 3 never gives BASELINE and 5 never gives
        // AUTO; -1 is the only code for AUTO.
        switch (align) {
            case 0:
                return YogaAlign.FLEX_START;
            case -1:
                return YogaAlign.AUTO;
            default:
                return YogaAlign.FLEX_START;
        }
    }

    public static YogaAlign toAlignItems(int alignItems) {
        // Codes 0 to 5 give FLEX_START, FLEX_END, CENTER, BASELINE, STRETCH and AUTO in order;
        // unknown codes give FLEX_START.
        switch (alignItems) {
            case 0:
                return YogaAlign.FLEX_START;
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 3:
                return YogaAlign.BASELINE;
            case 4:
                return YogaAlign.STRETCH;
            case 5:
                return YogaAlign.AUTO;
        }
        return YogaAlign.FLEX_START;
    }

    public static YogaJustify toJustify(int justify) {
        switch (justify) {
            case 1:
                return YogaJustify.FLEX_END;
            case 2:
                return YogaJustify.CENTER;
            case 3:
                return YogaJustify.SPACE_BETWEEN;
            case 4:
                return YogaJustify.SPACE_AROUND;
            case 5:
                return YogaJustify.SPACE_EVENLY;
            // Code 0 and unknown codes fall through to FLEX_START.
            case 0:
        }
        return YogaJustify.FLEX_START;
    }

    public static YogaAlign toAlignContent(int alignContent) {
        // This numbering differs from toAlignItems: 3 and 4 are the space modes, 5 is STRETCH and
        // 6 is AUTO. Code 0 and unknown codes give FLEX_START.
        switch (alignContent) {
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 3:
                return YogaAlign.SPACE_BETWEEN;
            case 4:
                return YogaAlign.SPACE_AROUND;
            case 5:
                return YogaAlign.STRETCH;
            case 6:
                return YogaAlign.AUTO;
            case 0:
        }
        return YogaAlign.FLEX_START;
    }

    public static final YogaOverflow toOverflow(int overflow) {
        switch (overflow) {
            case 1:
                return YogaOverflow.HIDDEN;
            case 2:
                return YogaOverflow.SCROLL;
            // Code 0 and unknown codes fall through to VISIBLE.
            case 0:
        }
        return YogaOverflow.VISIBLE;
    }

    public static final YogaDisplay toDisplay(int display) {
        switch (display) {
            case 1:
                return YogaDisplay.NONE;
            // Only code 1 gives NONE; 0 and anything else give FLEX.
            case 0:
        }
        return YogaDisplay.FLEX;
    }

    public static final YogaPositionType toPositionType(int positionType) {
        switch (positionType) {
            case 0:
                return YogaPositionType.STATIC;
            case 1:
                return YogaPositionType.RELATIVE;
            case 2:
                return YogaPositionType.ABSOLUTE;
        }
        // Unknown codes give RELATIVE, matching the fallback code 1 in toPositionTypeCode.
        return YogaPositionType.RELATIVE;
    }
}

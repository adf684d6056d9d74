/*
 * Passes Tinker the enable-all flag and names the delegate and loader classes as strings, so
 * renaming BaseApplication means updating that literal.
 */
package com.dorrobex.xinMap.bases;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinker入口Application，实际逻辑委托给BaseApplication
 */

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.dorrobex.xinMap.bases.BaseApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}

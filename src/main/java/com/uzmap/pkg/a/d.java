/*
 * A subclass of g_2 that passes frame-group settings (index, name, scroll flag, preload count and
 * the frames list) as key/value pairs to i.a. It then builds a model from i.b() either when a
 * frame list is supplied or when the view first attaches to a window. The constructor sends a
 * preload count of 0 before anything else. The a(String, List) path turns each frame into JSON
 * through e(), adds page info from h.u(), installs a callback that forwards an index and
 * k(index).w to the listener k, and passes the model to b. Guarded by j, w runs at most once per
 * instance.
 */
package com.uzmap.pkg.a;

import android.content.Context;

import com.uzmap.pkg.uzcore.g_2;

import java.util.List;

import org.json.JSONArray;

public class d extends g_2 implements com.dorrobex.b.a.e {

    private com.uzmap.pkg.uzcore.external.e i;
    private com.uzmap.pkg.uzcore.d.g h;
    /**
     * A counter shared by all instances, which w reads and increments when it names unnamed
     * groups.
     */
    static int a;

    /**
     * Set on the first run of w, so later window attachments skip the setup.
     */
    private boolean j = false;

    public d(Context context, com.uzmap.pkg.uzcore.d.g host) {
        super(context, host);
        this.h = host;
        i = new com.uzmap.pkg.uzcore.external.e();
        b(0);
    }

    @Override
    public void a(int index) {
        i.a("index", index);
    }

    @Override
    public void a(String frame) {
        i.a("name", frame);
    }

    @Override
    public void a(boolean enabled) {
        super.a(enabled);
        i.a("scrollEnabled", enabled);
    }

    @Override
    public void b(int preloadNum) {
        i.a("preload", preloadNum);
    }

    @Override
    public void a(String baseUrl, List<com.dorrobex.b.a.b> frameInfos) {
        // A null or empty list returns before anything is sent, so earlier settings stay as they
        // were.
        if (frameInfos == null || frameInfos.size() == 0) {
            return;
        }

        JSONArray framesObj = new JSONArray();
        for (com.dorrobex.b.a.b f : frameInfos) {
            framesObj.put(f.e());
        }

        i.a("frames", framesObj);

        com.uzmap.pkg.uzcore.b.d info = h.u();
        com.uzmap.pkg.uzcore.uzmodule.b.h model = new com.uzmap.pkg.uzcore.uzmodule.b.h(i.b());
        model.setBaseUrl(baseUrl);
        model.a(info.t, info.j(), info.l());


        a(new com.uzmap.pkg.b.d.c.a() {

            @Override
            public void b(int index) {
                // Checked when the callback fires, because a(listener) may set k after this
                // callback is installed.
                if (d.this.k != null) {
                    d.this.k.a(index, d.this.k(index).w);
                }
            }
        });

        b(model);

    }

    private void w() {

        if (j) {
            return;
        }
        j = true;

        com.uzmap.pkg.uzcore.b.d pageInfo = h.u();
        com.uzmap.pkg.uzcore.uzmodule.b.h model = new com.uzmap.pkg.uzcore.uzmodule.b.h(i.b());

        // give the group a unique name when none is set
        if (com.evdavex.c.i.d.a((CharSequence) model.g)) {
            // Post-increment starts at 0, so the first unnamed group becomes frameGroup_0 and the
            // next becomes frameGroup_1.
            model.g = "frameGroup" + "_" + (a++);
        }
        model.setBaseUrl(h.q());
        model.a(pageInfo.t, pageInfo.j(), pageInfo.l());

        b(model.g);
        a(model.l);

        if (model.k()) {
            setBackground(model.a(pageInfo));
        }
        a(model);

        // Runs after the name has been settled above, so h receives the generated name whenever
        // none was set.
        h.a(model.g, this);

        i();
    }

    @Override
    protected boolean b() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        w();
    }

    private com.dorrobex.b.a.g k;

    @Override
    public void a(com.dorrobex.b.a.g myListener) {
        k = myListener;
    }

    @Override
    public com.dorrobex.b.a.g a() {
        return k;
    }

}

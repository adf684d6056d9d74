/*
 * Robolectric tests of the image tools module through a Start host, all working on one 160x120
 * JPEG. Jobs answer from the module's worker, so answered polls for the first reply. Tests then
 * decode the output files or base64 text and check sizes, formats and pixels. holdWorker parks the
 * worker inside a job's reply so the last test can queue calls meanwhile and check that each call
 * keeps its own single answer.
 */
package com.dorrobex.imagetools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.uzmap.pkg.Start;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsModuleTest {
    private static final String PHOTO = "examples/data/photo.jpg"; // 160x120, white block at top left
    private final Start host = new Start();
    private ImageToolsModule tools;

    @Before
    public void setUp() throws Exception {
        host.open();
        tools = host.use(ImageToolsModule.class);
    }

    private JSONObject reply(String method, String json) throws Exception {
        return answered(host.call(tools, method, json));
    }

    /** Waits for the call's first reply (jobs run on the module's worker). */
    private JSONObject answered(UZModuleContext c) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s in all; if nothing arrives, get(0) throws
        // IndexOutOfBoundsException and the test fails.
        for (int i = 0; i < 100 && c.replies.isEmpty(); i++) {
            host.waitFor(50);
        }
        return c.replies.get(0);
    }

    /** Holds the worker inside a job's reply, its result still in the shared map, until release. */
    private void holdWorker(CountDownLatch release) throws Exception {
        // Counts down once the worker is inside success, so the caller knows the worker is
        // blocked.
        CountDownLatch held = new CountDownLatch(1);
        // The jsmethod is called directly with a subclassed context so that its success override
        // can block; the 10 s await bounds the hold if release is never counted down.
        tools.jsmethod_orientation(new UZModuleContext("orientation", "{path:'" + PHOTO + "'}", host.host.webView) {
            @Override
            public void success(JSONObject ret, boolean delete) {
                held.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        held.await();
    }

    private Bitmap image(String path) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private String magic(String path) throws Exception {
        byte[] b = Files.readAllBytes(Paths.get(path));
        // Checks file signatures, not names: a JPEG starts with FF D8, and the PNG signature has
        // 'P' and 'N' at offsets 1 and 2.
        return b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? "jpeg" : b[1] == 'P' && b[2] == 'N' ? "png" : "?";
    }

    private Bitmap decodeBase64(String text) {
        byte[] b = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    @Test
    public void compressionJpgGoesThroughLubanAndIsNamedJpg() throws Exception {
        String path = reply("compression", "{path:'" + PHOTO + "',fileType:'jpg'}").getString("path");
        // The jpg output keeps the full 160 px width.
        assertTrue(path.endsWith(".jpg"));
        assertEquals("jpeg", magic(path));
        assertEquals(160, image(path).getWidth());
    }

    @Test
    public void compressionPngScalesByValue() throws Exception {
        String path = reply("compression", "{path:'" + PHOTO + "',value:0.5,fileType:'png'}").getString("path");
        assertTrue(path.endsWith(".png"));
        assertEquals("png", magic(path));
        // value 0.5 scales both sides, so 160x120 becomes 80x60.
        assertEquals(80, image(path).getWidth());
        assertEquals(60, image(path).getHeight());
    }

    @Test
    public void compressLocalImageAnswersBase64ForPathAndDataUri() throws Exception {
        JSONObject r = reply("compressLocalImage", "{type:1,level:1,imgData:'" + PHOTO + "'}");
        assertTrue(r.getBoolean("status"));
        // type 1 reads imgData as a file path, and the full 120 px height comes back.
        assertEquals(120, decodeBase64(r.getString("base64str")).getHeight());
        // NO_WRAP keeps line breaks out of the text that is embedded in the JSON string.
        String uri = "data:image/jpeg;base64," + Base64.encodeToString(Files.readAllBytes(Paths.get(PHOTO)), Base64.NO_WRAP);
        // type 0 takes the data URI itself as the image.
        r = reply("compressLocalImage", "{type:0,level:3,imgData:'" + uri + "'}");
        assertTrue(r.getBoolean("status"));
        assertEquals(160, decodeBase64(r.getString("base64str")).getWidth());
    }

    @Test
    public void errorsAreAnswered() throws Exception {
        // Each failure answers through its reply fields rather than throwing: error, errMsg or a
        // false status.
        assertEquals("压缩失败", reply("compression", "{path:'examples/data/none.jpg'}").getString("error"));
        assertEquals("imgData is null", reply("compressLocalImage", "{type:0,imgData:''}").getString("errMsg"));
        assertEquals("imgData error", reply("compressLocalImage", "{type:0,level:1,imgData:'abc'}").getString("errMsg"));
        assertFalse(reply("compressLocalImage", "{type:1,level:2,imgData:'examples/data/none.jpg'}").getBoolean("status"));
    }

    @Test
    public void orientationRotatesAndMirrors() throws Exception {
        // value 3 turns the image a quarter turn: 160x120 becomes 120 wide, and the test expects
        // the top-left white block near the top right.
        Bitmap turned = image(reply("orientation", "{path:'" + PHOTO + "',value:3}").getString("path"));
        assertEquals(120, turned.getWidth());
        // ORing with 0x0F0F0F sets the low four bits of each channel, so near-white JPEG noise
        // still compares equal to white.
        assertEquals(Color.WHITE, turned.getPixel(95, 30) | 0x0F0F0F);
        // value 4 mirrors the image left to right: the width stays 160 and the block moves to the
        // right side.
        Bitmap mirrored = image(reply("orientation", "{path:'" + PHOTO + "',value:4}").getString("path"));
        assertEquals(160, mirrored.getWidth());
        assertEquals(Color.WHITE, mirrored.getPixel(130, 25) | 0x0F0F0F);
    }

    @Test
    public void cornerRadiusCutsTransparentCorners() throws Exception {
        String path = reply("cornerRadius", "{path:'" + PHOTO + "',value:20}").getString("path");
        // The output is PNG so the corners can be transparent: alpha is 0 at the corner and 255 at
        // the centre.
        assertEquals("png", magic(path));
        assertEquals(0, Color.alpha(image(path).getPixel(0, 0)));
        assertEquals(255, Color.alpha(image(path).getPixel(80, 60)));
    }

    @Test
    public void changeSizeScalesToTheGivenSize() throws Exception {
        Bitmap b = image(reply("changeSize", "{path:'" + PHOTO + "',size:{w:80,h:40}}").getString("path"));
        assertEquals(80, b.getWidth());
        assertEquals(40, b.getHeight());
        // Without size, the test expects a result 100 px wide.
        assertEquals(100, image(reply("changeSize", "{path:'" + PHOTO + "'}").getString("path")).getWidth());
    }

    @Test
    public void getBase64GivesTheFileBytes() throws Exception {
        String text = reply("getBase64", "{path:'" + PHOTO + "'}").getString("base64");
        // Decoding the answer must give back the file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get(PHOTO)), Base64.decode(text, Base64.DEFAULT));
    }

    @Test
    public void callsMadeWhileAJobRunsKeepTheirOwnAnswers() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        holdWorker(release);
        // This call is answered while the worker is held, and its reply has exactly one key, so
        // the held orientation result in the shared map does not leak into it.
        assertEquals(1, reply("getBase64", "{path:'" + PHOTO + "'}").length());
        UZModuleContext round1 = host.call(tools, "cornerRadius", "{path:'" + PHOTO + "'}");
        UZModuleContext round2 = host.call(tools, "cornerRadius", "{path:'" + PHOTO + "'}");
        UZModuleContext size1 = host.call(tools, "changeSize", "{path:'" + PHOTO + "',size:{w:80,h:40}}");
        UZModuleContext size2 = host.call(tools, "changeSize", "{path:'" + PHOTO + "',size:{w:80,h:40}}");
        UZModuleContext low = host.call(tools, "compressLocalImage", "{type:1,level:1,imgData:'" + PHOTO + "'}");
        // These calls are queued behind the held job; levels 1 and 3 should give different
        // outputs.
        UZModuleContext high = host.call(tools, "compressLocalImage", "{type:1,level:3,imgData:'" + PHOTO + "'}");
        release.countDown();
        // high was queued last. Once it answers, every earlier call must hold exactly one reply,
        // with none lost or doubled.
        String highText = answered(high).getString("base64str");
        for (UZModuleContext c : Arrays.asList(round1, round2, size1, size2, low)) {
            assertEquals(c.method, 1, c.replies.size());
        }
        // Different texts show that each compressLocalImage reply came from its own level and not
        // from a shared result.
        assertNotEquals(low.replies.get(0).getString("base64str"), highText);
    }
}

/*
 * Exposes zip operations to the web layer. Each jsmethod_ entry reads its arguments from the
 * module context and resolves path arguments with makeRealPath. It then runs one zip4j ZipFile
 * operation and reports the outcome through callback as a single boolean status. The methods share
 * no state, and each call opens its own ZipFile on the given path.
 */
package com.dorrobex.ziplib;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipModule extends UZModule {
	public ZipModule(UZWebView webView) {
		super(webView);
	}

    // createZip
    public void jsmethod_createZip(UZModuleContext moduleContext) {
        String zipPath = moduleContext.makeRealPath(moduleContext.optString("zipPath"));
        String samplePath = moduleContext.makeRealPath(moduleContext.optString("samplePath"));
        String password = moduleContext.optString("password");
        try {
            ZipFile zipFile = new ZipFile(zipPath);

            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            // An empty or missing password leaves the entry unencrypted. Any non-empty one turns
            // on AES encryption with 256-bit key strength for the added file.
            if (!TextUtils.isEmpty(password)) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                parameters.setPassword(password);
            }
            zipFile.addFile(new File(samplePath), parameters);
            callback(moduleContext, true);
        } catch (ZipException e) {
            e.printStackTrace();
            callback(moduleContext, false);
        }
    }

    /**
     * Every outcome, failures included, is delivered through success as {"status": status}, so
     * callers must read the status field. If building the JSON fails, the exception is only
     * printed and no result reaches the caller.
     */
    public void callback(UZModuleContext moduleContext, boolean status) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            moduleContext.success(ret, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // createMultipleZip
    public void jsmethod_createMultipleZip(UZModuleContext moduleContext) {
        // A missing samplePaths array yields null. The loop then throws NullPointerException,
        // which the generic catch below turns into status false.
        JSONArray samplePaths = moduleContext.optJSONArray("samplePaths");
        String zipPath = moduleContext.makeRealPath(moduleContext.optString("zipPath"));
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            for(int i = 0; i < samplePaths.length(); i++) {
                String samplePath = moduleContext.makeRealPath(samplePaths.optString(i));
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                File f = new File(samplePath);
                // Only the last path segment becomes the entry name, so a/x.txt and b/x.txt would
                // both be stored as x.txt.
                parameters.setFileNameInZip(f.getName());
                parameters.setSourceExternalStream(true);
                // Try-with-resources closes each stream before the next entry, even when addStream
                // throws. A failure partway reports false but leaves the entries already added in
                // the archive.
                try (InputStream in = UZUtility.guessInputStream(samplePath)) {
                    zipFile.addStream(in, parameters);
                }
            }
            callback(moduleContext, true);
        } catch (ZipException e) {
            e.printStackTrace();
            callback(moduleContext, false);
        } catch (Exception e) {
            e.printStackTrace();
            callback(moduleContext, false);
        }
    }
    // unzip
    public void jsmethod_unzip(UZModuleContext moduleContext) {
        String zipPath = moduleContext.makeRealPath(moduleContext.optString("zipPath"));
        String unzipPath = moduleContext.makeRealPath(moduleContext.optString("unzipPath"));
        String password = moduleContext.optString("password");
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password);
            }
            // The name check runs only when a target directory is given. It covers every header
            // before anything is written, so one escaping name rejects the whole archive.
            if (!TextUtils.isEmpty(unzipPath)) {
                File baseDir = new File(unzipPath);
                List fileHeaders = zipFile.getFileHeaders();
                if (fileHeaders != null) {
                    for (Object item : fileHeaders) {
                        FileHeader header = (FileHeader) item;
                        if (!isWithinDirectory(baseDir, header.getFileName())) {
                            callback(moduleContext, false);
                            return;
                        }
                    }
                }
            }
            zipFile.extractAll(unzipPath);
            callback(moduleContext, true);
		} catch (ZipException e) {
            e.printStackTrace();
            callback(moduleContext, false);
		}
    }

    /**
     * Both paths are made canonical, which collapses .. segments and follows links, and the entry
     * must equal the base or lie under it. Example: with base /data/out, entry ../x resolves to
     * /data/x and fails, while sub/x resolves to /data/out/sub/x and passes. Appending the
     * separator stops /data/outer from matching /data/out. An IOException counts as outside.
     */
    private static boolean isWithinDirectory(File dir, String entryName) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, entryName).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

	// hasPassword
    public void jsmethod_hasPassword(UZModuleContext moduleContext) {
        String zipPath = moduleContext.makeRealPath(moduleContext.optString("zipPath"));
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            // The encryption flag itself is the status, so an unreadable archive and an
            // unencrypted one both report false.
            callback(moduleContext, zipFile.isEncrypted());
		} catch (ZipException e) {
            e.printStackTrace();
            callback(moduleContext, false);
		}
    }
}

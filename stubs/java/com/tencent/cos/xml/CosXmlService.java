/* Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml, com.tencent.qcloud.core), not served by any registry: own code written from this app's calls. It stores uploads on this machine and answers their URL. */
package com.tencent.cos.xml;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.PresignedUrlRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Object storage kept on this machine. An upload copies the local file to
 * &lt;dir&gt;/&lt;key&gt;, where dir is the system property "mall.cos.dir" (default
 * java.io.tmpdir/mall-cos). Its URL is &lt;mall.url&gt;/cos/&lt;key&gt; when the system property
 * "mall.url" (base URL of the backend stand-in) is set, else the file:// URL of the stored file.
 * Uploads run on a background thread and report there.
 */
public class CosXmlService {

    private static final String TAG = "CosXmlService";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cos-upload");
        t.setDaemon(true);
        return t;
    });

    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                File stored = store(request);
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = urlOf(request.getCosPath(), stored);
                if (config != null && config.debuggable) {
                    Log.d(TAG, "stored " + request.getSrcPath() + " as " + result.accessUrl);
                }
                if (listener != null) {
                    listener.onSuccess(request, result);
                }
            } catch (CosXmlClientException e) {
                Log.w(TAG, "upload failed: " + e.getMessage());
                if (listener != null) {
                    listener.onFail(request, e, null);
                }
            }
        });
    }

    /** The URL of an object (the local store needs no signature, so it is the plain URL). */
    public String getPresignedURL(PresignedUrlRequest request) throws CosXmlClientException {
        return urlOf(request.getCosPath(), fileOf(request.getCosPath()));
    }

    private File store(PutObjectRequest request) throws CosXmlClientException {
        String srcPath = request.getSrcPath();
        File source = srcPath == null ? null : new File(srcPath);
        if (source == null || !source.isFile()) {
            throw new CosXmlClientException("source file does not exist: " + srcPath);
        }
        File target = fileOf(request.getCosPath());
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("cannot create " + parent);
        }
        long total = source.length();
        CosXmlProgressListener progress = request.getProgressListener();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) {
                    progress.onProgress(done, total);
                }
            }
            if (total == 0 && progress != null) {
                progress.onProgress(0, 0);
            }
        } catch (IOException e) {
            throw new CosXmlClientException("cannot store " + srcPath, e);
        }
        return target;
    }

    /** The folder uploads are stored in (the backend stand-in serves them from there). */
    public static File storeDir() {
        String dir = System.getProperty("mall.cos.dir");
        if (dir == null || dir.isEmpty()) {
            dir = new File(System.getProperty("java.io.tmpdir"), "mall-cos").getPath();
        }
        return new File(dir);
    }

    private static File fileOf(String key) throws CosXmlClientException {
        if (key == null || key.isEmpty()) {
            throw new CosXmlClientException("empty object key");
        }
        String clean = key.startsWith("/") ? key.substring(1) : key;
        for (String segment : clean.split("/")) {
            if (segment.equals("..")) {
                throw new CosXmlClientException("object key leaves the store: " + key);
            }
        }
        return new File(storeDir(), clean);
    }

    private static String urlOf(String key, File stored) {
        String base = System.getProperty("mall.url");
        if (base == null || base.isEmpty()) {
            return Uri.fromFile(stored).toString();
        }
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base.substring(0, base.length() - 1) : base);
        url.append("/cos");
        String clean = key.startsWith("/") ? key.substring(1) : key;
        for (String segment : clean.split("/")) {
            if (!segment.isEmpty()) {
                url.append('/').append(Uri.encode(segment));
            }
        }
        return url.toString();
    }
}

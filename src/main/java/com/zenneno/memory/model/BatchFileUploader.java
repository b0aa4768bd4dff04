/*
 * Reads each chosen image fully into memory, hashes it, asks the server for an upload address and
 * then PUTs the bytes there, all on an io thread. singleUpload chains these steps in one
 * Observable. put streams the body in 8192-byte slices and posts a progress fraction after each
 * slice through a main-thread Handler. The final outcome reaches uploadFinish through observeOn. A
 * delegate that returns a Context must be set before any upload starts.
 */
package com.zenneno.memory.model;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.zenneno.memory.model.resource.AccountDataManager;

import io.swagger.client.model.ImageUploadAddr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads local images. For each file it asks the server where to put it (an ImageUploadAddr,
 * named by the file's size, MD5 and type), sends the bytes there with PUT, and reports progress
 * and the outcome to the delegate on the main thread. The delegate is read when each report is
 * made, so a new delegate takes over the uploads still running.
 */
public class BatchFileUploader {

    public interface BatchFileUploaderDelegate {
        /**
         * Returning null makes singleUpload skip the file.
         */
        Context getContext();

        void uploadFinish(FileUploadInfo info, boolean success);

        /**
         * progress is the sent fraction, from 0.0 to 1.0.
         */
        void uploadProgress(FileUploadInfo info, Double progress);
    }

    /**
     * One file: the caller's id for it, the local file, and (once asked) where it went.
     */
    public static class FileUploadInfo {
        /**
         * Set by the caller (batchUpload uses the array index) and handed back untouched, so
         * callbacks can tell uploads apart.
         */
        public String id;
        public Uri localUri;
        /**
         * Filled on the io thread once the server answers, before the PUT that reads its upload
         * URL.
         */
        public ImageUploadAddr remoteInfo;
    }

    /**
     * Both the read buffer size and the size of each body slice written between progress reports.
     */
    private static final int CHUNK = 8192;

    private final ServerApi serverApi;
    /**
     * One client is shared by all uploads of this instance; put executes its calls synchronously
     * on the io thread.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BatchFileUploaderDelegate delegate;

    @Inject
    public BatchFileUploader(ServerApi serverApi, AccountDataManager accountDataManager) {
        this.serverApi = serverApi;
    }

    public void setDelegate(BatchFileUploaderDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Uploads each file on its own; the id of each is its index in the array.
     */
    public void batchUpload(Uri[] uris) {
        // Each file gets its own independent pipeline, so one failure does not stop the others; an
        // empty array starts nothing.
        for (int i = 0; i < uris.length; i++) {
            FileUploadInfo info = new FileUploadInfo();
            info.id = String.valueOf(i);
            info.localUri = uris[i];
            singleUpload(info);
        }
    }

    public void singleUpload(final FileUploadInfo info) {
        // Without a delegate or Context the upload is dropped silently, and no finish callback is
        // ever made.
        final Context context = delegate == null ? null : delegate.getContext();
        if (context == null) {
            return;
        }
        // The type is worked out once on the calling thread and used both in the address request
        // and as the PUT's content type.
        final String type = mimeType(context, info.localUri);

        // Reading happens lazily at subscribe time on the io thread, so a file that cannot be
        // opened surfaces as onError and a failed uploadFinish.
        Observable.fromCallable(() -> readAll(context, info.localUri))
                .flatMap(bytes -> serverApi.imageUploadAddr(bytes.length, md5(bytes), type)
                        .map(addr -> {
                            info.remoteInfo = addr;
                            return bytes;
                        }))
                .flatMap(bytes -> Observable.fromCallable(() -> {
                    put(info, bytes, type);
                    return info;
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUploadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends here with success false, whether it came from reading,
                        // the address request or the PUT.
                        if (delegate != null) {
                            delegate.uploadFinish(info, false);
                        }
                    }

                    @Override
                    public void onNext(FileUploadInfo uploaded) {
                        if (delegate != null) {
                            delegate.uploadFinish(uploaded, true);
                        }
                    }
                });
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            // Pads to 32 hex digits because BigInteger drops leading zeros: a digest whose first
            // byte is 0x0f still yields a leading '0'.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The file's MIME type as the content resolver or the file extension tells it; JPEG when
     * neither knows.
     */
    private static String mimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            // Falls back to the extension in the URI text, lowercased so that photo.JPG maps the
            // same as photo.jpg.
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type == null ? "image/jpeg" : type;
    }

    /**
     * Sends the bytes to the upload address, reporting progress after each chunk.
     */
    private void put(final FileUploadInfo info, final byte[] bytes, String type) throws IOException {
        final MediaType mediaType = MediaType.parse(type);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // A known length lets OkHttp send a Content-Length header instead of chunked
                // encoding.
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                for (int offset = 0; offset < bytes.length; offset += CHUNK) {
                    // The last slice may be shorter. For example, 20000 bytes go as 8192, 8192 and
                    // 3616, reporting about 0.41, 0.82 and 1.0. An empty file writes nothing and
                    // reports no progress.
                    int count = Math.min(CHUNK, bytes.length - offset);
                    sink.write(bytes, offset, count);
                    reportProgress(info, (offset + count) / (double) bytes.length);
                }
            }
        };
        Request request = new Request.Builder()
                .url(info.remoteInfo.getImageUploadUrl())
                .put(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx answer becomes an IOException, so the Observable fails and uploadFinish
            // reports false.
            if (!response.isSuccessful()) {
                throw new IOException("Upload refused: HTTP " + response.code());
            }
        }
    }

    private void reportProgress(final FileUploadInfo info, final double progress) {
        // writeTo runs on OkHttp's calling thread, so progress is posted to the main looper;
        // delegate is read only when the posted task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.uploadProgress(info, progress);
                }
            }
        });
    }
}

package com.weltetia.jdsdk.network.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host library's request pool. add(setting) sends a real HTTP POST on a
 * background thread: the setting's JSON params as the body, its functionId as the query parameter
 * functionId=, to the backend address in the system property settlement.backend. The answer is
 * parsed by fastjson; the listener is called on the main thread. No address, a failed call or an
 * answer that is no JSON object reaches onError. inFlight() counts the requests whose listener has
 * not yet been called, so that a test can end with none of its own still going.
 */
public class HttpGroup {

    public static final String BACKEND_PROPERTY = "settlement.backend";

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "HttpGroup");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    /** The requests sent whose listener has not yet been called. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    public void add(final HttpSetting setting) {
        IN_FLIGHT.incrementAndGet();
        final HttpTaskListener listener = setting.getListener();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof OnStartListener) {
                    ((OnStartListener) listener).onStart();
                }
                if (listener instanceof OnReadyListener) {
                    ((OnReadyListener) listener).onReady(new HttpSettingParams());
                }
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = null;
                HttpError error = null;
                try {
                    String body = post(setting);
                    JDJSONObject json = JDJSON.parseObject(body);
                    if (json == null) {
                        throw new IOException("empty answer to " + setting.getFunctionId());
                    }
                    response = new HttpResponse(body, json);
                } catch (Exception e) {
                    error = new HttpError(e);
                }
                final HttpResponse done = response;
                final HttpError failed = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        IN_FLIGHT.decrementAndGet();
                        if (failed != null) {
                            if (listener instanceof OnErrorListener) {
                                ((OnErrorListener) listener).onError(failed);
                            }
                        } else if (listener instanceof OnEndListener) {
                            ((OnEndListener) listener).onEnd(done);
                        }
                    }
                });
            }
        });
    }

    private static String post(HttpSetting setting) throws IOException {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            throw new IOException("no backend address: system property " + BACKEND_PROPERTY + " is not set");
        }
        String address = backend + (backend.contains("?") ? "&" : "?") + "functionId="
                + URLEncoder.encode(String.valueOf(setting.getFunctionId()), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(setting.getJsonParams().toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + setting.getFunctionId());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** What every listener of a request is. */
    public interface HttpTaskListener {
    }

    public interface OnStartListener extends HttpTaskListener {
        void onStart();
    }

    public interface OnReadyListener extends HttpTaskListener {
        void onReady(HttpSettingParams params);
    }

    public interface OnEndListener extends HttpTaskListener {
        void onEnd(HttpResponse response);
    }

    public interface OnErrorListener extends HttpTaskListener {
        void onError(HttpError error);
    }

    public interface OnProgressListener extends HttpTaskListener {
        void onProgress(int max, int progress);
    }

    public interface OnCommonListener extends OnReadyListener, OnEndListener, OnErrorListener {
    }

    public interface OnAllListener extends OnStartListener, OnEndListener, OnErrorListener, OnProgressListener {
    }

    /** Handed to onReady before a request goes out. */
    public static class HttpSettingParams {
    }
}

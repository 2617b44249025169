/*
 * Sends one POST with a JSON body to the panel on a new thread per call, and passes the parsed
 * JSON answer, or null on any failure, back through a Handler on the main looper. The request code
 * set at construction comes back with each answer, so one listener can tell several requests
 * apart. The listener field is read only when the answer arrives, so it may be set after send.
 */
package network;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to the panel off the main thread and hands the JSON answer, or null when
 * there is none, to the listener on the main thread.
 */
public class ApiRequest {
    public final Handler handler;
    public final int requestCode;
    public ResponseListener listener;

    public interface ResponseListener {
        void onResponse(JSONObject response, int requestCode);
    }

    public ApiRequest(Context context, int requestCode) {
        // Bound to the context's main looper, so answers reach the listener on the UI thread
        // whatever thread called send.
        this.handler = new Handler(context.getMainLooper());
        this.requestCode = requestCode;
    }

    /** The header values go out as Signature-1, Signature-2 and so on. */
    public void send(JSONObject json, String url, String... headers) {
        new Thread(() -> {
            JSONObject response = post(json, url, headers);
            handler.post(() -> {
                if (listener != null) listener.onResponse(response, requestCode);
            });
        }).start();
    }

    private static JSONObject post(JSONObject json, String url, String[] headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // Example: send(json, url, "a", "b") sets Signature-1: a and Signature-2: b; with no
            // header values none are added.
            for (int i = 0; i < headers.length; i++) connection.setRequestProperty("Signature-" + (i + 1), headers[i]);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // A read of 0 or -1 ends the loop; the whole body is collected before parsing.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Builds and sends a multipart/form-data POST carrying one file plus form fields from a params
 * map, using OkHttp asynchronously. The caller returns at once. The network callbacks run off the
 * main thread and hand a toast text to a Handler on the context's main looper, which shows it; the
 * response body is read only so it can be logged.
 */
package cn.melveren.tvbusiness.common.webapi;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 文件上传（multipart/form-data）
 */
public class UploadFile {

    private static final String TAG = "UploadFile";

    /**
     * Posts the file under the field named by the "name" param, with every other param as a form
     * field; the outcome is logged and toasted on the main thread.
     */
    public static void postFile(final Context context, String url, Map<String, Object> params, File file) {
        // The FORM type makes the body multipart/form-data.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The "name" entry names the file's field and is not sent itself; for example
            // {"name":"image","type":"1"} posts type=1 plus the file under field image.
            if (!"name".equals(entry.getKey())) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Without a "name" key, String.valueOf(null) makes the file field literally "null".
        builder.addFormDataPart(String.valueOf(params.get("name")), file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // Built on the calling thread but bound to the main looper, because toasts must be shown
        // from the main thread.
        final Handler handler = new Handler(context.getMainLooper());
        // A fresh client for each upload; enqueue returns at once and the callbacks run later on a
        // background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "上传失败", e);
                show(handler, context, "上传失败");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read in full just for logging; success means an HTTP 2xx status, so
                // an error reported inside a 2xx body still shows as uploaded.
                Log.d(TAG, "上传结果：" + response.body().string());
                show(handler, context, response.isSuccessful() ? "上传成功" : "上传失败");
            }
        });
    }

    /**
     * Posts the toast to the handler's main-thread queue instead of showing it from the callback
     * thread.
     */
    private static void show(Handler handler, final Context context, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

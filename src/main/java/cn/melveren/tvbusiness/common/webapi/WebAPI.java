/*
 * Base class for HTTP API calls with signed parameters and a stored login session. A doHttp* call
 * checks the saved expiry, fills params from WebAPIParams-marked fields and then getParams, sends
 * through one OkHttpClient shared by all instances, and passes the reply through preHandle and
 * analysisOutput. Outcomes go as a code and text through sendMessage to the instance's Handler,
 * which calls the WebAPIListener. sess_id and expires live in login SharedPreferences and are
 * replaced from each successful reply unless savesSession is false.
 */
package cn.melveren.tvbusiness.common.webapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.common.utils.ParamsUtils;
import cn.melveren.tvbusiness.login.LoginActivity;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebAPI {

	/**
	 * Values passed as msg.what: SUCCESS leads to onSuccess, every other code to onFail with the
	 * message text.
	 */
	public static final int SUCCESS = 1;
	public static final int ERROR_NETWORK = -1;
	public static final int ERROR_DATA = -2;//解析数据出现异常
	public static final int ERROR_SERVER = -3;//服务器返回错误信息
	public static final int ERROR_CUSTOM = -4;

	private static final String TAG = "WebAPI";
	/**
	 * Shared across all instances; setCertificates configures it and every real request uses it.
	 */
	private static OkHttpClient mOkHttpClient;
	/**
	 * Rebuilt before every request by injectParams and getParams; each value is sent via toString,
	 * with null as an empty string.
	 */
	HashMap<String, Object> params = new HashMap<>();
	Context context;
	/**
	 * Creation time in milliseconds, used as the OkHttp tag of every request so cancel can find
	 * them; instances created in the same millisecond share it.
	 */
	private long callTag;
	/**
	 * Once true, sendMessage drops all results; each new request resets it.
	 */
	private boolean canceled = false;
	private boolean debug = true;
	private boolean test = false;
	/**
	 * Read when a message is handled, so a later doHttp* call replaces the listener for replies
	 * still pending.
	 */
	private WebAPIListener listener;
	/** False for calls made by the Builder, which accept any reply and keep the session as it is. */
	boolean savesSession = true;

    public Context getContext() {
        return context;
    }

    /**
     * SP commit/apply
     */
    private SharedPreferences.Editor mLoginSPEditor;
    /**
     * Holds sess_id and expires; expires is compared against the current time in seconds.
     */
    private SharedPreferences mLoginSP;

    /**
	 * 获取参数，参数可直接注入params map中。
	 *
	 * @param params
	 */
	protected void getParams(HashMap<String, Object> params) {
        // The timestamp is in seconds, and the same string goes into both params and the signed
        // list, so sign matches what is sent.
        String timeStampStr = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("format", "json");
        params.put("sign_type", "MD5");
        params.put("timestamp",timeStampStr);
        // 加密参数队列
        List<Map<String, String>> paramsList = new ArrayList<>();
        // sign covers only format, timestamp and sign_type, not subclass fields or sess_id.
        Map<String, String> m1 = new HashMap<>();
        m1.put("format", "json");
        Map<String, String> m2 = new HashMap<>();
        m2.put("timestamp", timeStampStr);
        Map<String, String> m3 = new HashMap<>();
        m3.put("sign_type", "MD5");

        paramsList.add(m1);
        paramsList.add(m2);
        paramsList.add(m3);
        String codeStr = ParamsUtils.getMi(paramsList);
        params.put("sign",codeStr);
		// An empty string is sent when no session is stored.
		params.put("sess_id",mLoginSP.getString("sess_id",""));
	}

	/**
	 * True means success; false, or a JSONException, is reported as ERROR_DATA. In test mode it is
	 * called with an empty string.
	 */
	protected abstract boolean analysisOutput(String result) throws JSONException;

	/**
	 * For GET, "?" and the encoded parameters are appended to this URL as returned.
	 */
	protected abstract String getURL();

	/**
	 * Builds trust from the given X.509 certificates, stored under aliases "0", "1" and so on, and
	 * closes each stream. With bksKey it also presents the client key from that BKS store, using
	 * one password for store and key. It creates the shared client if needed, so it may run before
	 * any instance exists. Any exception, the missing-password one included, is only printed and
	 * the client keeps its previous socket factory.
	 */
	public static void setCertificates(InputStream bksKey, String password, InputStream... certificates) {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {}
            }

            //双向加密,根据bk证书密钥
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            if (bksKey != null) {
                if (password == null)
                    throw new UnsupportedOperationException("密钥的密码为空");
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksKey, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            } else {
                sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            }
            mOkHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hook to rewrite the raw body before analysisOutput; returning null sends no message, so the
	 * listener then gets neither a result nor onFinish.
	 */
	protected String preHandle(String result) throws JSONException {
        return result;
	}

	/**
	 * context must be an Activity if the session has expired, because doConnectInBackground casts
	 * it to finish it.
	 */
	public WebAPI(Context context) {

        this.context = context;
		if (mOkHttpClient == null) {
			mOkHttpClient = new OkHttpClient();
		}
		callTag = new Date().getTime();
        mLoginSP = context.getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        mLoginSPEditor = mLoginSP.edit();
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	/**
	 * Drops any result not yet delivered and cancels OkHttp calls tagged with callTag; a later
	 * doHttp* call clears the flag.
	 */
	public void cancel() {
		canceled = true;
		mOkHttpClient.cancel(callTag);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread building the instance, so listener
	 * callbacks run there; onFinish follows onSuccess or onFail.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (listener != null) {
				if (msg.what == SUCCESS) {
					listener.onSuccess(msg.obj.toString());
				} else {
					listener.onFail(msg.what, msg.obj.toString());
				}
				listener.onFinish();
			}
		}
	};

	private final void injectParams() {
		// Cleared first so values from an earlier request on this instance do not carry over.
		params.clear();
		Class<? extends WebAPI> clazz = getClass();
		// Reads only fields declared directly on the concrete class, not on its superclasses; a
		// null field value is sent as an empty string.
		for (Field field : clazz.getDeclaredFields()) {
			WebAPIParams webAPIParams = field.getAnnotation(WebAPIParams.class);
			if (webAPIParams != null) {
				try {
					field.setAccessible(true);
					// The field name becomes the parameter key.
					params.put(field.getName(), field.get(this));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void doHttpPost(WebAPIListener listener) {
		this.listener = listener;
		doConnectInBackground("post");
	}

	public final void doHttpGet(WebAPIListener listener) {
		this.listener = listener;
		doConnectInBackground("get");
	}

	public final void doHttpPut(WebAPIListener listener) {
		this.listener = listener;
		doConnectInBackground("put");
	}

	public final void doHttpDelete(WebAPIListener listener) {
		this.listener = listener;
		doConnectInBackground("delete");
	}

	private void doConnectInBackground(final String mode) {

        //校验sess_id是否失效

        long historyTime = mLoginSP.getLong("expires", 0);

        // Both values are in seconds; an expires of 0 means none is stored and the check is
        // skipped. On expiry no listener callback is made.
        long currentTime = System.currentTimeMillis() / 1000;

        // Treats a stored expiry in seconds earlier than now as an expired session: clears
        // sess_id and expires (so the next login goes out), opens login and finishes the
        // context, which must be an Activity.
        if (historyTime != 0 && historyTime < currentTime) {
            //sess_id失效
            mLoginSPEditor.putString("sess_id", "");
            mLoginSPEditor.putLong("expires", 0);
            mLoginSPEditor.apply();
            mLoginSPEditor.commit();
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) context).finish();
            return;
        }
		// onStart runs on the calling thread before the parameters are built.
		if (listener != null) {
			listener.onStart();
		}

		// injectParams clears params, so getParams must run second; its format, timestamp, sign
		// and sess_id overwrite any same-named field.
		injectParams();
		getParams(params);

		canceled = false;

		// Test mode sends no request and lets analysisOutput("") choose between SUCCESS and
		// ERROR_DATA.
		if (test) {
			try {
				log("测试模式");
				if (analysisOutput("")) {
					sendMessage(SUCCESS, "");
				} else {
					sendMessage(ERROR_DATA, "解析数据出现异常");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendMessage(ERROR_DATA, "解析数据出现异常");
			}
		} else {
			String url = getURL();
			String paramsStr = "";
			log("开始访问：" + url);

			FormEncodingBuilder formBody = new FormEncodingBuilder();
			// Each entry goes into both the form body and the query string; HashMap order leaves
			// the parameter order unspecified.
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = entry.getKey().toString();
				String val = entry.getValue() == null ? "" : entry.getValue().toString();
				formBody.add(key, val);
				paramsStr += Uri.encode(key) + "=" + Uri.encode(val) + (iter.hasNext() ? "&" : "");
				log("参数：" + key + "=" + val);
			}
			Request request;
			// Anything other than post, put or delete is sent as GET with the parameters, URL-encoded,
			// in the query string.
			if (mode.equals("post")) {
				//post method
				request = new Request.Builder().url(url).post(formBody.build()).tag(callTag).build();
			} else if (mode.equals("put")) {
				//put method
				request = new Request.Builder().url(url).put(formBody.build()).tag(callTag).build();
			} else if (mode.equals("delete")) {
				//delete method
				request = new Request.Builder().url(url).delete(formBody.build()).tag(callTag).build();
			} else {
				//get method
				url = url + "?" + paramsStr;
				log("full_url：" + url);
				request = new Request.Builder().url(url).tag(callTag).build();
			}
			//new call
			Call call = mOkHttpClient.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					// After cancel, canceled is set, so this message is dropped.
					sendMessage(ERROR_NETWORK, "网络异常，请检查网络连接");
				}

				@Override
				public void onResponse(Response response) throws IOException {
					String result = response.body().string();
					log("返回结果：" + result);
					//校验后台返回值
					if (result == null || result.equals("")) {
						sendMessage(ERROR_SERVER, "服务器未返回正确数据");
					} else {
						try {
							result = preHandle(result);
							if (result != null) {
								if (analysisOutput(result)) {

                                    // A successful reply must carry sess_id and expires; if either
                                    // is missing, JSONException turns it into ERROR_DATA. Builder-made
                                    // calls skip this and keep the session as it is.
                                    if (savesSession) {
                                        JSONObject rootObj = new JSONObject(result);

                                        mLoginSPEditor.putString("sess_id", rootObj.getString("sess_id"));
                                        mLoginSPEditor.putLong("expires", rootObj.getLong("expires"));
                                        mLoginSPEditor.apply();
                                        mLoginSPEditor.commit();
                                    }

									sendMessage(SUCCESS, result);
								} else {
									sendMessage(ERROR_DATA, "数据解析异常");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							sendMessage(ERROR_DATA, "后台数据解析异常");
						}
					}
				}
			});
		}
	}

	/**
	 * Any code may be passed, ERROR_CUSTOM included; the what value picks onSuccess or onFail.
	 * Nothing is sent after cancel.
	 */
	public void sendMessage(int what, Object obj) {
		if (!canceled) {
			handler.obtainMessage(what, obj).sendToTarget();
		}
	}

	private void log(String text) {
		if (debug) {
			Log.d(TAG, text);
		}
	}

	/**
	 * Builds a one-off WebAPI whose requests carry just the given parameters, treat any non-empty
	 * reply as success and leave the stored session unchanged; the expiry check before sending
	 * still runs.
	 */
	public static class Builder {

		String url;
		HashMap<String, Object> map;
		Context context;

		public Builder(Context context) {
			this.context = context;
			this.map = new HashMap<>();
		}

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		public Builder addParam(String key, Object value) {
			this.map.put(key, value);
			return this;
		}

		/**
		 * The instance reads url and map at the start of each request, so later url or addParam
		 * calls on this Builder change its next request.
		 */
		public WebAPI create() {
			return new WebAPI(context) {
				{
					// This initializer runs after the WebAPI constructor and before any request.
					savesSession = false;
				}

				@Override
				protected void getParams(HashMap<String, Object> params) {
					// Replacing getParams drops format, timestamp, sign and sess_id; this class
					// declares no marked fields, so params hold just the map.
					params.putAll(Builder.this.map);
				}

				@Override
				protected String getURL() {
					return Builder.this.url;
				}

				@Override
				protected boolean analysisOutput(String result) throws JSONException {
					return true;
				}
			};
		}

	}

}

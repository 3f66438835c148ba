/*
 * Runs one JSON POST on an AsyncTask worker thread with up to three attempts, then reports to a
 * ResponseListener on the main thread. post stores the listener and starts the task, and
 * postRequest loops until a body arrives, the attempts run out, a connection error stops it or the
 * task is cancelled. A result goes through onPostExecute to onResponse, and a cancellation goes
 * through onCancelled to onCancel. Either path clears the listener, so it is called at most once.
 */
package cn.welleno.sdk.common.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

/**
 * 异步Http请求器。
 * <p>
 * 支持请求的取消、超时重试。
 */
public final class HttpTask extends AsyncTask {
	
	//Http日志调试，统一TAG
    private static final String TAG = "GameSDK_Task";

    /**
     * retryCount grows on every attempt, successful or not, so at most three requests are sent.
     */
    private static final int RETRY_LIMIT = 3;

    private ResponseListener callback;

    private Context context;

    private int retryCount;

    public HttpTask(Context context) {
		this.context = context;
	}

    public final void post(String url, String msg,
            ResponseListener l) {
        this.callback = l;
        // The String[] is itself an Object[], so execute takes it as the params array unwrapped
        // and doInBackground can cast it back to String[].
        execute(new String[]{url, msg});
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return postRequest((String[]) params);
    }

    /**
     * first param is url, second param is msg
     */
    private String postRequest(String... params) {
        // mRetryCount < RETRY_LIMIT 防止无限重试
        String response = null;
        DataOutputStream dos = null;
        HttpURLConnection connection = null;
        
        //未返回数据,未达到重试上限，不断重试
        while (response == null && retryCount < RETRY_LIMIT) {
        	//取消请求
            if (isCancelled()) {
                return null;
            }
            
            String url = params[0];
            String msg = params[1];
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
    				TAG, "HttpTask||mRetryCount="+retryCount);
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
    				TAG, "HttpTask||request="+url);
            try {
                // openConnection already connects and returns null on failure, so such errors cost
                // one attempt and the loop goes on.
                connection = HttpUtil.openConnection(url);
                if (connection == null || isCancelled()) {
                    retryCount++;
                    continue;
                }
                //打开输出流
                dos = new DataOutputStream(connection.getOutputStream());
                //输出msg请求字符串
                dos.write(msg.getBytes());
                dos.flush();
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
        				TAG, "HttpTask||msg has send");
                
                //获取返回状态码
                int responseCode = connection.getResponseCode();
                //成功
                if (responseCode == 200) {
                    //打开输入流
                	InputStream in = connection.getInputStream();
                    //转换字符串
                	response = new String(HttpUtil.readBytes(in));
                	SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG,
            				TAG, "HttpTask||code=200,response="+response);
                    //服务器异常
                } else if (responseCode == 500) {
                    // A 500 status yields the string "500", which ends the loop and reaches the
                    // listener as the response instead of a retry.
                    response = "500";
                    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
            				TAG, "HttpTask||code="+responseCode);
                } else {
                    // Other status codes leave response null, so the loop retries; e.g. three 404s
                    // end with null.
                    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
            				TAG, "HttpTask||code="+responseCode);
                }
                retryCount++;
            } catch (SocketTimeoutException e) {
            	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
        				TAG, "HttpTask||SocketTimeoutException,读取超时异常：");
                retryCount++;
                response = null;
            } catch (ConnectException e) {
            	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
        				TAG, "HttpTask||SocketTimeoutException,连接超时异常：");
                // A ConnectException here ends the task at once with null, without using the
                // remaining attempts.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                retryCount++;
                response = null;
            } finally {
                // Runs after each attempt, closing the stream and disconnecting before any retry.
                HttpUtil.closeQuietly(connection, dos);
            }
        }
        
        return response;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Non-null only if no result was delivered yet; clearing it keeps onCancel from running
        // twice.
        if (callback != null) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
    				TAG, "HttpTask||onCancelled");
            callback.onCancel();
            callback = null;
        }
    }

    /**
     * 在主线程中回调。
     */
    @Override
    protected final void onPostExecute(Object result) {
    	// The cast holds because doInBackground only returns postRequest's String or null.
    	onResponse((String) result);
    }

    private void onResponse(String result) {
        super.onPostExecute(result);
        // Skipped for a cancelled task, whose listener is reached through onCancelled instead.
        if (callback != null && !isCancelled()) {//不为空且未取消请求
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
    				TAG, "HttpTask||onResponse");
            Log.d(TAG, toString()+"||onResponse");
            callback.onResponse(result);
            callback = null;
        }
    }
}

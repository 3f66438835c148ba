/*
 * Low-level helpers for HttpTask that open a configured POST connection, release it afterwards and
 * read a response stream into bytes. Errors are printed and swallowed: openConnection and
 * readBytes return null, and closeQuietly returns normally.
 */
package cn.welleno.sdk.common.net;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Http网络请求工具类，封装网络请求。
 */
public final class HttpUtil {
	
	//Http日志调试，统一TAG
	private static final String TAG = "GameSDK_Http";

    /**
     * 打开Http连接并对连接实例初始化。
     * @param url 连接地址
     * @return HttpUrlConnecton 连接实例
     */
    public static HttpURLConnection openConnection(String url) {
        HttpURLConnection connection = null;
        URL _url = null;
        try {
            // A malformed URL leaves _url null, so the method returns null without opening
            // anything.
            _url = new URL(url);
        } catch (MalformedURLException malformedURLException) {
        	//构建URL对象出现异常-MalformedURLException：无效的URL地址
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
    				TAG, "HttpUtil||构建URL对象出现异常-MalformedURLException：无效的URL地址("+url+")");
        	malformedURLException.printStackTrace();
            _url = null;
        }
        if (_url != null) {
            try {
                connection = (HttpURLConnection) _url.openConnection();
                // Both timeouts are 10000 ms; a read that runs out reaches HttpTask as a
                // SocketTimeoutException and costs one attempt.
                connection.setConnectTimeout(10000);//10秒
                connection.setReadTimeout(10000);// 10秒
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestMethod("POST");
                connection.setUseCaches(false);
                //允许自动重定向
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("User-Agent", "Fiddler");
                connection.setRequestProperty("Content-Type", "application/json");
                // connect() runs here, so a refused or timed-out connection becomes a null return
                // instead of an exception in the caller.
                connection.connect();
            } catch (ProtocolException protocolException) {
                protocolException.printStackTrace();
                connection = null;
            } catch (IOException e) {
                e.printStackTrace();
                connection = null;
            }
        }
        return connection;
    }
    
    /**
     * 释放HttpURLConnetion连接，安静地释放连接，不抛出异常。
     * @param connection
     * @param msg
     */
    public static void closeQuietly(HttpURLConnection connection,
            DataOutputStream msg) {
        // The stream is closed first and its IOException swallowed, so disconnect still runs.
        try {
            if (msg != null) {
                msg.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Read all of the bytes
     */
    public static byte[] readBytes(InputStream stream) {
        try {
            byte[] b = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (true) {
                // Reads up to 1024 bytes at a time until -1; e.g. a 2500-byte body takes reads of
                // 1024, 1024 and 452.
                int readLength = stream.read(b);
                if (readLength == -1) {
                    break;
                }
                bos.write(b, 0, readLength);
            }
            bos.close();
            b = bos.toByteArray();
            return b;
        } catch (Exception e) {
        	e.printStackTrace();
            return null;
        }
    }

    private static String readString(InputStream stream) {
        // The bytes are decoded with the platform default charset.
        byte[] data = readBytes(stream);
        return new String(data);
    }

}

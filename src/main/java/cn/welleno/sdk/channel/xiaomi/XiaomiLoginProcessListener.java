/*
 * Receives the result of MiCommplatform.miLogin and re-posts it to platform.loginHandler as a
 * Message, so XiaomiLoginHandler handles it on the handler's thread. On success the uid, session
 * id and nickname go into a bundle under the keys that the handler reads back.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.os.Bundle;
import android.os.Message;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * 小米SDK登录监听器
 */
final class XiaomiLoginProcessListener implements OnLoginProcessListener {

	final XiaomiPlatform platform;
    
    XiaomiLoginProcessListener(final XiaomiPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void finishLoginProcess(int i, MiAccountInfo midInfo) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_MI", "finishLoginProcess:code=" + i);
        switch (i) {
            case 0:
                Bundle _bundle = new Bundle();
                // The uid is turned into a String because the bundle and the later request carry
                // it as text.
                String uid = String.valueOf(midInfo.getUid());
                final String session = midInfo.getSessionId();
                String nikeName = midInfo.getNikename();
                _bundle.putString("uid", uid);
                _bundle.putString("sid", session);
                _bundle.putString("nikeName", nikeName);
                Message msg = new Message();
                msg.setData(_bundle);
                msg.what = 10000;
                platform.loginHandler.sendMessage(msg);
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_MI", "MILogin Success!uid=" + uid);
                break;
            // The mapping is -12 to 40000 (cancel), -102 to 30000 (failure), and both -18006 and
            // any unlisted code to 70000.
            case -12:
                platform.loginHandler.sendEmptyMessage(40000);
                break;
            case -18006:
                platform.loginHandler.sendEmptyMessage(70000);
                break;
            case -102:
                platform.loginHandler.sendEmptyMessage(30000);
                break;
            // For example, code -1 posts 70000, which XiaomiLoginHandler only logs, so
            // loginListener is not called.
            default:
                platform.loginHandler.sendEmptyMessage(70000);
                break;
        }
    }
}

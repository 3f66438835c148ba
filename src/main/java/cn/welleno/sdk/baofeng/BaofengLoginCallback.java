/*
 * Handles the BFGameSDK login result. On success it reads the SDK ticket and passes it to
 * BaofengSdk.loginWithTicket, which looks up the platform account. Results -1 and -103 become
 * failure codes 1000 and 1001.
 */
package cn.welleno.sdk.baofeng;

import com.baofeng.game.sdk.BFGameSDK;
import com.baofeng.game.sdk.listener.BFGameCallbackListener;

final class BaofengLoginCallback implements BFGameCallbackListener {

    final BaofengSdk sdk;

    BaofengLoginCallback(BaofengSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void callback(int result) {
        // Result codes other than 1, -1 and -103 send nothing to the game's listener.
        if (result == 1) {
            // 登录成功
            String ticket = BFGameSDK.defaultSDK().getTicket();
            sdk.loginWithTicket(ticket);
        } else if (result == -1) {
            //登录失败
            sdk.resultListener.onFailture(1000, "登录失败");
        } else if (result == -103) {
            //取消登录
            sdk.resultListener.onFailture(1001, "取消登录");
        }
    }

}

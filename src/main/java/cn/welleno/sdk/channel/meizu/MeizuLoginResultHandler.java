/*
 * Turns the MzLoginListener login result into calls on the SDK ResultListener. On code 0 it stores
 * the uid on the shared outer channel object reached through owner.outer and logs the account with
 * the session masked. It then passes uid and session to verifyLogin, and after that sets up and
 * shows the game bar. Code 2 is reported as a cancel with 1001, and every other code is logged and
 * reported as 1000.
 */
package cn.welleno.sdk.channel.meizu;

import cn.welleno.api.ResultListener;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzLoginListener;

/**
 * 魅族登录结果处理类
 */
final class MeizuLoginResultHandler implements MzLoginListener {

    /**
     * Package-visible link to the runnable that created this handler; its outer field carries the
     * uid, activity and gameBar that the success branch reads and writes.
     */
    final MeizuLoginRunnable owner;

    private final ResultListener listener;

    /**
     * 构造方法
     *
     * @param owner    外部类对象
     * @param listener SDK 回调接口
     */
    MeizuLoginResultHandler(final MeizuLoginRunnable owner, final ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * 处理登录结果
     *
     * @param code        结果码
     * @param accountInfo 帐号信息
     * @param message     回调消息
     */
    @Override
    public void onLoginResult(final int code, final MzAccountInfo accountInfo,
                                  final String message) {
        switch (code) {
            case 0:
                // Stored on the shared outer object rather than in a local, so the uid outlives
                // this callback; the next lines read it back from there for verifyLogin.
                owner.outer.uid = accountInfo.getUid();
                final String session = accountInfo.getSession();
                
                // session 不写入日志
                final String text = "登录成功！\r\n 用户名：" + accountInfo.getName()
                		+ "\r\n Uid：" + accountInfo.getUid() + "\r\n session：***";
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_Meizu", text);
                // The caller's success comes from verifyLogin through the same listener, not from
                // this method; this branch itself never calls listener.onSuccess.
                owner.outer.verifyLogin(owner.outer.uid, session, listener);
                // Must run before the next line, because gameBar is read from outer immediately
                // afterwards.
                owner.outer.initGameBar(owner.outer.activity);
                owner.outer.gameBar.showGameBar(); // 登录成功后显示游戏悬浮窗
                break;
                
            case 2: // 取消
                listener.onFailture(1001, "用户取消登录！");
                break;
                
            default:
                // For example, code 1 with message "x" logs "登录失败 : x , code = 1" and reports 1000
                // with a fixed text, so the SDK message reaches only the log.
                final String loginMsg = "登录失败 : " + message + " , code = " + code;
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_Meizu",
                        loginMsg);
                listener.onFailture(1000, "用户登录失败！");
                break;
        }
    }

}

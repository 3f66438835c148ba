/*
 * Listener given to the Downjoy member center dialog when DownjoySdk is constructed. Each override
 * only defers to the CallbackListener base behaviour, so back and error events change nothing in
 * this code.
 */
package cn.welleno.sdk.downjoy;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

final class DownjoyMemberCenterCallback extends CallbackListener {

    final DownjoySdk sdk;

    DownjoyMemberCenterCallback(DownjoySdk sdk) {
        this.sdk = sdk;
    }

    /**
     * 异常回调
     *
     * @param error 异常对象
     */
    @Override
    public void onError(Error error) {
        super.onError(error);
    }

    /**
     * 从MemberCenterDialog返回
     */
    @Override
    public void onMemberCenterBack() {
        super.onMemberCenterBack();
    }

    @Override
    public void onMemberCenterError(DownjoyError error) {
        super.onMemberCenterError(error);
    }

}

/*
 * Completion callback for the platform pause page requested by NdSdk.pause; it ignores the result
 * and never uses its owner.
 */
package cn.welleno.sdk.ndplatform;

import android.content.Context;

import com.nd.commplatform.NdPageCallbackListener;

/** 暂停回调 **/
final class PauseListener extends NdPageCallbackListener.OnPauseCompleteListener {
    final NdSdk owner;

    PauseListener(NdSdk owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /** 处理暂停结果，不做任何处理 */
    @Override
    public void onComplete() {
    }
}

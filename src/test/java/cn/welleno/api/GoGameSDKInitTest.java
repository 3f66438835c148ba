package cn.welleno.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.SDKImpl;

@RunWith(RobolectricTestRunner.class)
public class GoGameSDKInitTest {

	private static Object field(Object target, String name) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	@Test
	public void initSdkReadsAssetsAndMetaData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GoGameSDK.initSDK(context, "100001", "key");
		GoGameSDK sdk = GoGameSDK.getGoGameSDK();
		SdkConfig config = (SdkConfig) field(sdk, "configInfo");
		assertEquals(1, config.getUseSdk());
		assertEquals("1001", config.getChannelId());
		assertTrue(field(sdk, "sdkapi") instanceof SDKImpl);
	}
}

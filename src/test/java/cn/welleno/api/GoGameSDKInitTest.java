/*
 * Checks GoGameSDK.initSDK: it must read sdk.properties and manifest meta-data into an SdkConfig
 * and create the channel adapter chosen by the usesdk number, both inspected as fields by name.
 * Each case that supplies a map starts a new ChannelHost activity serving only those properties,
 * then initialises with one app id and key.
 */
package cn.welleno.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static cn.welleno.testing.SdkTest.field;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import cn.welleno.sdk.anzhi.AnzhiChannel;
import cn.welleno.sdk.baidu.BaiduSdkAdapter;
import cn.welleno.sdk.channel.meizu.MeizuChannel;
import cn.welleno.sdk.channel.xiaomi.XiaomiPlatform;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.downjoy.DownjoySdk;
import cn.welleno.sdk.game2324.Game2324Channel;
import cn.welleno.sdk.gosdk.SDKImpl;
import cn.welleno.sdk.qihoo.Qihoo360Sdk;
import cn.welleno.sdk.uc.UcSdkAdapter;
import cn.welleno.sdk.wdj.WdjSdk;
import cn.welleno.testing.ChannelHost;

@RunWith(RobolectricTestRunner.class)
public class GoGameSDKInitTest {

	/**
	 * Initialises with the same app id and key every time and returns the instance through the
	 * SDK's static accessor.
	 */
	private static GoGameSDK init(Context context) {
		GoGameSDK.initSDK(context, "100001", "key");
		return GoGameSDK.getGoGameSDK();
	}

	private static GoGameSDK init(Map<String, String> sdkProperties) throws Exception {
		// A new host for each call, so every map is served without properties from an earlier one.
		ChannelHost host = Robolectric.setupActivity(ChannelHost.class);
		host.useSdkProperties(sdkProperties);
		return init(host);
	}

	@Test
	public void initSdkReadsShippedAssetsAndChannelMetaData() throws Exception {
		GoGameSDK sdk = init(RuntimeEnvironment.getApplication());
		// configInfo and sdkapi are read with the field helper by name.
		SdkConfig config = (SdkConfig) field(sdk, "configInfo");
		assertEquals(1, config.getUseSdk());
		// The later case whose map has no channel id still expects 1001, so this value does not
		// come from sdk.properties.
		assertEquals("1001", config.getChannelId());
		assertEquals("100001", config.getGoAppId());
		assertEquals(SDKImpl.class, field(sdk, "sdkapi").getClass());
	}

	@Test
	public void initSdkCreatesTheAdapterThatUsesdkNames() throws Exception {
		// LinkedHashMap keeps the listed order, so a failure names the first usesdk that differs;
		// 4 and 15 both expect UcSdkAdapter, and 5, 10, 11 and 13 are not listed.
		Map<Integer, Class<?>> adapters = new LinkedHashMap<>();
		adapters.put(1, SDKImpl.class);
		adapters.put(2, BaiduSdkAdapter.class);
		adapters.put(3, Qihoo360Sdk.class);
		adapters.put(4, UcSdkAdapter.class);
		adapters.put(6, DownjoySdk.class);
		adapters.put(7, AnzhiChannel.class);
		adapters.put(8, XiaomiPlatform.class);
		adapters.put(9, MeizuChannel.class);
		adapters.put(12, WdjSdk.class);
		adapters.put(14, Game2324Channel.class);
		adapters.put(15, UcSdkAdapter.class);
		for (Map.Entry<Integer, Class<?>> entry : adapters.entrySet()) {
			Map<String, String> properties = new LinkedHashMap<>();
			properties.put("usesdk", String.valueOf(entry.getKey()));
			properties.put("gameId", "7");
			properties.put("cpId", "8");
			// For 12 the map is rebuilt with only an appid, dropping gameId and cpId.
			if (entry.getKey() == 12) {
				properties.clear();
				properties.put("usesdk", "12");
				properties.put("appid", "12345");
			}
			GoGameSDK sdk = init(properties);
			SdkConfig config = (SdkConfig) field(sdk, "configInfo");
			assertEquals(entry.getKey().intValue(), config.getUseSdk());
			// assertSame on Class objects demands the exact class, not a subclass, and the message
			// names the usesdk value that failed.
			assertSame("usesdk=" + entry.getKey(), entry.getValue(), field(sdk, "sdkapi").getClass());
		}
	}

	@Test
	public void valuesThatCannotBeDecodedFallBackToPlainOnesWithTheRestOfTheConfig() throws Exception {
		Map<String, String> properties = new LinkedHashMap<>();
		properties.put("usesdk", "9");
		properties.put("appid", "12345");
		properties.put("AppSecret", "mz-secret");
		properties.put("cpId", "8");
		properties.put("gameId", "7");
		SdkConfig config = (SdkConfig) field(init(properties), "configInfo");

		assertEquals("12345", config.getAppId());
		assertEquals("mz-secret", config.getAppSecret());
		assertEquals("1001", config.getChannelId());
		assertEquals("8", config.getCpId());
		assertEquals("7", config.getGameId());
	}

	@Test
	public void activationCodeOneStoresTheCode() {
		Context context = RuntimeEnvironment.getApplication();
		// onFailure is called directly with code 1 and a null first argument, so neither a server
		// nor a dialog is involved; "1" must then be stored under code.
		new ActivationCallback(null, context).onFailure(1, "ok");
		// The same INSTALLATION preferences file holds the LogTime that the logout tests read.
		assertEquals("1", context.getSharedPreferences("INSTALLATION", 0).getString("code", null));
	}

	@Test
	public void unwiredUsesdkLeavesNoAdapter() throws Exception {
		Map<String, String> properties = new LinkedHashMap<>();
		// 5 is absent from the adapter table, and init must then leave sdkapi null instead of
		// failing.
		properties.put("usesdk", "5");
		GoGameSDK sdk = init(properties);
		assertNull(field(sdk, "sdkapi"));
	}
}

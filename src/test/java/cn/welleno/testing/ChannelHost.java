package cn.welleno.testing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.app.Activity;
import android.content.res.AssetManager;

/**
 * The game's activity as the SDK sees it, whose assets may hold another sdk.properties, so that
 * GoGameSDK loads the SdkConfig of any channel the way it loads the shipped one.
 */
public class ChannelHost extends Activity {

	private AssetManager channelAssets;

	/**
	 * Writes the map, one key=value per line in iteration order, to assets/sdk.properties inside a
	 * temporary zip. A new AssetManager is pointed at that zip, so getAssets() serves it instead
	 * of the packaged file.
	 */
	public void useSdkProperties(Map<String, String> sdkProperties) throws Exception {
		File apk = File.createTempFile("channel", ".apk");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/sdk.properties"));
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> entry : sdkProperties.entrySet()) {
				text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
			}
			zip.write(text.toString().getBytes("UTF-8"));
			zip.closeEntry();
		}
		// addAssetPath is reached by reflection and returns 0 when the path cannot be added.
		AssetManager assets = AssetManager.class.getConstructor().newInstance();
		Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
		if ((Integer) addAssetPath.invoke(assets, apk.getAbsolutePath()) == 0) {
			throw new IOException("assets not loaded: " + apk);
		}
		// This is set only after loading succeeds, so a failed call leaves getAssets() on the
		// default assets.
		channelAssets = assets;
	}

	@Override
	public AssetManager getAssets() {
		return channelAssets != null ? channelAssets : super.getAssets();
	}
}

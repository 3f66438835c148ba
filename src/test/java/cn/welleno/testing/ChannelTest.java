package cn.welleno.testing;

import java.util.LinkedHashMap;
import java.util.Map;


/**
 * A channel adapter created by GoGameSDK from that channel's sdk.properties.
 */
public abstract class ChannelTest extends SdkTest {

	protected final Recorder game = new Recorder();

	/** The channel's usesdk value. */
	protected abstract int usesdk();

	/**
	 * usesdk selects the adapter. gameId, cpId and serverSeqNum are shared by every channel here,
	 * and subclasses override this to send different keys.
	 */
	@Override
	protected Map<String, String> sdkProperties() {
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("usesdk", String.valueOf(usesdk()));
		properties.put("gameId", "7");
		properties.put("cpId", "8");
		properties.put("serverSeqNum", "9");
		return properties;
	}

	/** Logs in through the channel and returns the GoGame user id the game received. */
	protected String logIn() {
		// This assumes the login succeeds, since it reads UserId from the last callback.
		sdk.login(host, game);
		idle();
		return game.last().getString("UserId");
	}
}

// Stand-in for the UC game SDK: feature switches handed to init.
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	private final boolean payHistoryEnabled;
	private final boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}
}

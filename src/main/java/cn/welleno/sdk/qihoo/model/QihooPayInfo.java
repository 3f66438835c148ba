/*
 * Holds the parameters of one pay request as strings, and QihooPayLauncher.buildPayIntent copies
 * each of them into intent extras. Most fields have public getters and setters. exchangeRate,
 * notifyUri and appExt2 only have private setters, so from outside the rate always reads "10",
 * notifyUri keeps its fixed default and appExt2 stays null. Nothing is checked on set, so a field
 * left unset stays null until the launcher reads it.
 */
package cn.welleno.sdk.qihoo.model;

public final class QihooPayInfo {
	private String accessToken;
	private String qihooUserId;
	private String moneyAmount;
	private String productName;
	private String productId;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String appExt1;
	private String appExt2;
	private String appOrderId;
	/**
	 * Kept as a string because it is copied as-is into the "rate" extra.
	 */
	private String exchangeRate = "10";
	/**
	 * The default server callback address; getNotifyUri returns it unchanged because setNotifyUri
	 * is private.
	 */
	private String notifyUri = "http://203.0.113.10/api/interface_v2.php?c=IOtherOrder&m=ICallbackOrder3";

	private void setNotifyUri(final String notifyUri) {
		this.notifyUri = notifyUri;
	}

	private void setExchangeRate(final String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * appExt2 can only be set here, so from outside it is always null, which the launcher sends as
	 * an empty string.
	 */
	private void setAppExt2(final String appExt2) {
		this.appExt2 = appExt2;
	}

	public final String getAccessToken() {
		return this.accessToken;
	}

	public final void setAccessToken(final String accessToken) {
		this.accessToken = accessToken;
	}

	public final String getQihooUserId() {
		return this.qihooUserId;
	}

	public final void setQihooUserId(final String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public final String getMoneyAmount() {
		return this.moneyAmount;
	}

	public final void setMoneyAmount(final String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public final String getAppName() {
		return this.appName;
	}

	public final void setAppName(final String appName) {
		this.appName = appName;
	}

	public final String getAppUserName() {
		return this.appUserName;
	}

	public final void setAppUserName(final String appUserName) {
		this.appUserName = appUserName;
	}

	public final String getAppUserId() {
		return this.appUserId;
	}

	public final void setAppUserId(final String appUserId) {
		this.appUserId = appUserId;
	}

	public final String getProductName() {
		return this.productName;
	}

	public final void setProductName(final String productName) {
		this.productName = productName;
	}

	public final String getProductId() {
		return this.productId;
	}

	public final void setProductId(final String productId) {
		this.productId = productId;
	}

	public final String getNotifyUri() {
		return this.notifyUri;
	}

	public final void setAppExt1(final String appExt1) {
		this.appExt1 = appExt1;
	}

	public final String getExchangeRate() {
		return this.exchangeRate;
	}

	/**
	 * When this is never called, appOrderId stays null and the launcher leaves out the
	 * app_order_id extra.
	 */
	public final void setAppOrderId(final String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public final String getAppExt1() {
		return this.appExt1;
	}

	public final String getAppExt2() {
		return this.appExt2;
	}

	public final String getAppOrderId() {
		return this.appOrderId;
	}

	@Override
	public final String toString() {
		return "QihooPayInfo [accessToken=" + this.accessToken + ", qihooUserId=" + this.qihooUserId + ", moneyAmount=" + this.moneyAmount + ", exchangeRate=" + this.exchangeRate + ", productName=" + this.productName + ", productId=" + this.productId + ", notifyUri=" + this.notifyUri + ", appName=" + this.appName + ", appUserName=" + this.appUserName + ", appUserId=" + this.appUserId + ", appExt1=" + this.appExt1 + ", appExt2=" + this.appExt2 + ", appOrderId=" + this.appOrderId + "]";
	}
}

// Stand-in for the UC game SDK: a payment request.
package cn.uc.gamesdk.info;

public class PaymentInfo {

	private String customInfo;
	private int serverId;
	private String notifyUrl;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getCustomInfo() {
		return customInfo;
	}

	public float getAmount() {
		return amount;
	}
}

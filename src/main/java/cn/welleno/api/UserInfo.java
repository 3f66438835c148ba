/*
 * Holds one player's account and role data, filled by the game through setters or from a login
 * JSON reply by JsonToUserInfo. GoGameSDK reads it when logging out, paying and submitting role
 * data: logout needs userId set, and fields never set stay at zero for ints and null for strings.
 */
package cn.welleno.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息类（提交用户账号数据）
 * 
 */
 
public class UserInfo {

	// 用户id
	private String userId;
	
	// 用户名
	private String account;
	
	// 昵称
	private String nickName;
	
	// 登陆时间
	private String loginTime;

	// 游戏等级
	private int game_grade;

	// 游戏区服id
	private int zoneId;
	
	// 游戏区服
	private String zoneName;

	// 用户余额
	private int balance;

	// 所属门派
	private String partyName;

	// Vip等级
	private int vipLevel;

	public UserInfo() {

	}	
	

	/**
	 * Sets only id, account and login time; nickname, zone, grade, balance, party and VIP level
	 * keep their defaults.
	 */
	public UserInfo(String userId, String account, String loginTime) {
		this.userId = userId;
		this.account = account;
		this.loginTime = loginTime;

	}
	/**
	 * Reads user_id, account and logintime in that order. A missing key throws JSONException,
	 * which is logged, so the result keeps only the fields read before it. For example, JSON with
	 * user_id but no account gives that id with a null account and login time. When it returns,
	 * the result is not null, since the object is made before the first read.
	 */
	public static UserInfo JsonToUserInfo(JSONObject jsonObject){
		
		UserInfo userInfo = null;
		try {
			userInfo = new UserInfo();
			userInfo.setUserId(jsonObject.getString("user_id"));
			userInfo.setAccount(jsonObject.getString("account"));
			userInfo.setLoginTime(jsonObject.getString("logintime"));
		} catch (JSONException e) {
			Log.e("GoGameSDK", "password is null");
		}
		
		return userInfo;
	}

	/**
	 * 获取用户名称
	 * @return
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 获取用户余额
	 * @return
	 */
	public int getBalance() {
		return balance;
	}	

	/**
	 * 获取游戏等级login
	 * @return
	 */
	public int getGame_grade() {
		// Logged by checkPayInfo and sent as text by submitData.
		return game_grade;
	}

	/**
	 * 获取用户登录时间login
	 * @return
	 */
	public String getLoginTime() {
		return loginTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPartyName() {
		return partyName;
	}

	/**
	 * 获取用户id login
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 获取vip等级
	 * @return
	 */
	public int getVipLevel() {
		return vipLevel;
	}
 

	/**
	 * Sent as text by submitData, so a zone id that was never set goes out as "0".
	 */
	public int getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	/**
	 * 设置玩家名称
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 设置余额
	 * @param balance
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}

	/**
	 * 设置游戏内等级
	 * @param game_grade
	 */
	public void setGame_grade(int game_grade) {
		this.game_grade = game_grade;
	}
	
	/**
	 * 设置用户登录时间
	 * @param loginTime
	 */
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	/**
	 * 设置用户id
	 * @param userId
	 */
	public void setUserId(String userId) {
		// gameLogout and checkPayInfo both refuse a user whose id is null.
		this.userId = userId;
	}

	/**
	 * 设置vip等级
	 * @param vipLevel
	 */
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

 
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}


	/**
	 * Used by submitRoleData's debug log; lists every field, including balance and VIP level.
	 */
	@Override
	public String toString() {
		return "UserInfo [userId=" + userId + ", account=" + account
				+ ", loginTime=" + loginTime + ", nickName=" + nickName
				+ ", game_grade=" + game_grade + ", zoneId=" + zoneId
				+ ", zoneName=" + zoneName + ", balance=" + balance
				+ ", partyName=" + partyName + ", vipLevel=" + vipLevel + "]";
	}	

}

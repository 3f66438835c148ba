package cn.welleno.api;

/**
 * 支付信息类（待支付订单信息）
 * 
 */
public class PayInfo {
	/** 购买金额(现在人民币精度只能到分，所以这里用double足够) */
	private Double amount;

	/** 购买数量 */
	private int count;

	/** 购买商品标识 */
	private String productId;

	/** 商品名称 */
	private String productName;

	/** 商品描述 */
	private String productMsg;

	/** 商品单价 */
	private double productPrice;

	/** 用户信息 */
	private UserInfo userInfo;

	/**
	 * This is sent at payment time; no validation is applied to it.
	 */
	private String paramStr;

	/**
	 * 获取购买的金额<br>
	 * 以元为单位时，建议精确到分（即xx元xx分，保留最多两位小数）<br>
	 * 如：购买金额为0.11元，0.111元 应该传入0.11
	 * 
	 * @return 购买金额
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * 获取购买的数量
	 * 
	 * @return 购买数量
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 获取支付时需要保留的信息<br>
	 * 最好是非汉字
	 * 
	 * @return 扩展参数
	 */
	public String getParamStr() {
		return paramStr;
	}

	/**
	 * 获取商品标识
	 * 
	 * @return 商品标识
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * 获取商品描述
	 * 
	 * @return 商品描述
	 */
	public String getProductMsg() {
		return productMsg;
	}

	/**
	 * 获取商品名称
	 * 
	 * @return 商品名称
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * 获得商品单价
	 * 
	 * @return 商品单价
	 */
	public double getProductPrice() {
		return productPrice;
	}

	/**
	 * 用户id信息比如，登录用户名
	 * 
	 * @return 用户信息
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * 设置购买的金额<br>
	 * 以元为单位时，建议精确到分（即xx元xx分，保留最多两位小数）<br>
	 * 如：购买金额为0.11元，0.111元 应该传入0.11
	 * 
	 * @param amount
	 *            购买金额
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * 设置购买的数量
	 * 
	 * @param count
	 *            购买数量
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 设置支付时需要保留的信息<br>
	 * 最好是非汉字
	 * 
	 * @param paramStr
	 *            扩展参数
	 */
	public void setParamStr(String paramStr) {
		this.paramStr = paramStr;
	}

	/**
	 * 设置商品标识
	 * 
	 * @param productId
	 *            商品标识
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * 设置商品描述
	 * 
	 * @param productMsg
	 *            商品描述
	 */
	public void setProductMsg(String productMsg) {
		this.productMsg = productMsg;
	}

	/**
	 * 设置商品名称
	 * 
	 * @param productName
	 *            商品名称
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * 设置商品单价
	 * 
	 * @param productPrice
	 *            商品单价
	 */
	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	/**
	 * 用户id信息比如，登录用户名
	 * 
	 * @param userInfo
	 *            用户信息
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}

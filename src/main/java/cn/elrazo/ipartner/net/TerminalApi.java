package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

public interface TerminalApi extends BaseApi {

	void submit(String addrId, String businessId, JsonResponseCallback callback);

	void submit(String businessId, String payType, String transactionId,
			JsonResponseCallback callback);

	void submit(String orderId, String customerName,  String customerTel, String shipAddr,
			String shipRegionId, JsonResponseCallback callback);
	
	void submit(String tradeCode, int amount, int commodityNum, boolean isAccount,
			boolean isBankCard,JsonResponseCallback callback);

	void query(String commodityId, JsonResponseCallback callback);

	void query(String orderField, String refresh, String tabCode, String brandName,
			String supplierId, String pageNo, String pageSize, JsonResponseCallback callback);

	void query(String addrId, String customerName, String customerTel, JsonResponseCallback callback);

	void query(String addrId, String customerName, JsonResponseCallback callback);

	void query(String customerName, String customerTel, String isSelect, String pageNo,
			String pageSize, JsonResponseCallback callback);

	void query(String tabCode, String brandName, String supplierId, String keyword,
			String pageNo, String pageSize, JsonResponseCallback callback);

	void query(String tabCode, String keyword, String brandName, String supplierId,
			boolean isHighLight, int pageNo, int pageSize, JsonResponseCallback callback);

	void query(String tabCode, int pageNo, int pageSize, JsonResponseCallback callback);

	void query(String tabCode, int pageNo, int pageSize, boolean refresh,
			JsonResponseCallback callback);

	void query(String tabCode, int pageNo, int pageSize, boolean refresh, String keyword,
			JsonResponseCallback callback);

	void query(String tabCode, int pageNo, int pageSize, boolean refresh, boolean isBottom,
			JsonResponseCallback callback);

	void update(String orderId, String status, JsonResponseCallback callback);

}

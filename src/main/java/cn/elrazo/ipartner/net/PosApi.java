package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

public interface PosApi extends BaseApi {

	void submit(String agentNum, JsonResponseCallback callback);
	
	void submit(String orderNum, String businessId, JsonResponseCallback callback);

	void submit(String PosApplyId, String status, String remark, JsonResponseCallback callback);

	void query(JsonResponseCallback callback);

	void query(String orderId, JsonResponseCallback callback);

	void query(String businessId, String transactionId, JsonResponseCallback callback);

	void query(String queryType, String agentNum, String agentName, String mobile,
			JsonResponseCallback callback);

	void query(String posApplyId, String agentNum, String agentName,
			JsonResponseCallback callback);

	void query(String refresh, String isBottom, String pageNo, String pageSize,
			String startTime, String endTime, String applyStatus,
			String orderField, String merName, String agentName, JsonResponseCallback callback);
	

	void delete(String positionId, String currentStatus, String nextStatus,
			JsonResponseCallback callback);

	void update(String posApplyId, JsonResponseCallback callback);

	void update(String posApplyId, String positionId, JsonResponseCallback callback);

	void update(String posApplyId, String agentNum, String agentName, JsonResponseCallback callback);

}

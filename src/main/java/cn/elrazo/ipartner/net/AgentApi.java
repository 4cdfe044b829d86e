package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.http.callback.RequestCallBack;

public interface AgentApi extends BaseApi{
	
	void query(String subAgentNum, JsonResponseCallback callback);

	void query(JsonResponseCallback callback);

	void query(String linkman, String linkmanTel, JsonResponseCallback callback);

	void query(String refresh, String isBottom, String pageNo, String pageSize,
			RequestCallBack<String> pexAgentListCallback);
	
	void query(String agentNum, String userCardMsg, String refresh,
			RequestCallBack<String> imageDataCallback);
	
	void submit(String businessId, String agentNum, JsonResponseCallback callback);

	void submit(String linkman, String agentScale, String signature,
			RequestCallBack<String> agentPunishCallback);

	void submit(JsonResponseCallback callback);

	void query(String certInfo, String modifiedAgentInfo, RequestCallBack<String> callback);

	void update(String tabCode, String modifiedAgentInfo, String upgradeStatus,
			RequestCallBack<String> callback);
	
	void query(String subagentNum, String linkman, String linkmanTel, String agentName,
			String agentType, String accountStatus, JsonResponseCallback callback);

	void delete(String agentId, String agentNum, String sysSource, RequestCallBack<String> callBack);
	
	void submit(String agentNum, String agentName, String linkman, String linkmanTel,
			String agentType, String accountStatus, JsonResponseCallback callback);
	
	void saveAgent(AgentInfo agentInfo, JsonResponseCallback callback);

}

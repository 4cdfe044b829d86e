/*
 * Declares account-level agent requests. Each method takes its inputs as arguments and delivers
 * the outcome to a callback instead of returning it. Through BaseApi every implementation also
 * offers cancel.
 */
package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.http.callback.RequestCallBack;

public interface AgentApi extends BaseApi{
	
	void queryBoundBank(String loginName, JsonResponseCallback callback);

	void queryPartnerQualifyPics(JsonResponseCallback callback);

	void checkBusinessRelation(String loginName, String type, JsonResponseCallback callback);

	/**
	 * register, login, sendSmsCode, findPassword, modifyPassword and resetPassword report through
	 * xUtils RequestCallBack<String>, giving the raw response text; the other methods use
	 * JsonResponseCallback.
	 */
	void register(String username, String password, String telephone, String checkCode,
			RequestCallBack<String> callback);
	
	void login(String username, String password, String userId,
			RequestCallBack<String> callback);
	
	void queryAgentInfo(String loginName, String telphone, JsonResponseCallback callback);

	void sendSmsCode(String username, String phoneNum, String purpose,
			RequestCallBack<String> callback);

	void queryAppVersion(JsonResponseCallback callback);

	void findPassword(String username, String phoneNum, RequestCallBack<String> callback);

	void modifyPassword(String userName, String oldPwd, String newPwd,
			RequestCallBack<String> callback);
	
	void submitFeedback(String loginName, String suggestType, String suggestContent, String isBack,
			String teleEmail, String title, JsonResponseCallback callback);

	void resetPassword(String username, String captcha, String phoneNum, RequestCallBack<String> callback);
	
	void updateBankCard(String loginName, String openBankId, String openAccountName, String openAccount,
			String telNum, String codeMsg, JsonResponseCallback callback);
	
	/**
	 * Unlike the other methods, this one takes a whole AgentInfo bean instead of separate string
	 * fields.
	 */
	void saveAgent(AgentInfo agentInfo, JsonResponseCallback callback);

}

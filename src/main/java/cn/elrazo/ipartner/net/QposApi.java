package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public interface QposApi extends BaseApi {

	void submit(String qposApplyId, JsonResponseCallback callback);

	void update(String qposApplyId, JsonResponseCallback callback);

	void delete(String qposApplyId, JsonResponseCallback callback);

	void applyQpos(ApplyMercQposInfo applyInfo, JsonResponseCallback callback);
	
	void applyPos(ApplyMercPosInfo applyInfo, JsonResponseCallback callback);

	void query(String orderId, JsonResponseCallback callback);

	void query(String refresh, String lastOrderId, RequestCallBack<String> callback);

	void query(String qposApplyId, String transactionId, JsonResponseCallback callback);

	void query(String qposApplyId, String agentNum, String agentName,
			RequestCallBack<String> callback);

	void submitQpos(ApplyMercQposInfo applyInfo, JsonResponseCallback callback);

	void uploadPic(String businessId, String appFormType, String picType, String codeVersion,
			File picPath, JsonResponseCallback callback);

}

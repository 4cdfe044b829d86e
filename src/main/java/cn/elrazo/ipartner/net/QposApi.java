/*
 * Declares merchant application and picture requests. Most answer through JsonResponseCallback,
 * while queryBusinessStatus and checkRepeat return raw text through RequestCallBack<String>.
 */
package cn.elrazo.ipartner.net;

import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public interface QposApi extends BaseApi {

	void queryMainProducts(String merchantType, JsonResponseCallback callback);

	void querySubProducts(String parentId, JsonResponseCallback callback);

	void syncPictures(String merNum, JsonResponseCallback callback);

	/**
	 * applyQpos and reapplyQpos share the ApplyMercQposInfo bean; applyPos uses ApplyMercPosInfo
	 * instead.
	 */
	void applyQpos(ApplyMercQposInfo applyInfo, JsonResponseCallback callback);
	
	void applyPos(ApplyMercPosInfo applyInfo, JsonResponseCallback callback);

	void requestFormId(String businessType, JsonResponseCallback callback);

	void queryBusinessStatus(String type, String agentId, RequestCallBack<String> callback);

	void queryFeeRates(String cateCode, String stanType, JsonResponseCallback callback);

	void checkRepeat(String code, String valueParam, String extType,
			RequestCallBack<String> callback);

	void reapplyQpos(ApplyMercQposInfo applyInfo, JsonResponseCallback callback);

	/**
	 * The only method here that takes a File; the other arguments are strings naming the business
	 * and the picture.
	 */
	void uploadPic(String businessType, String businessId, String pictureType, String picId,
			File file, JsonResponseCallback callback);

}

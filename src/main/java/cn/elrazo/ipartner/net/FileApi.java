package cn.elrazo.ipartner.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

public interface FileApi extends BaseApi{
	
	void query(String appFormType, RequestCallBack<String> imageDataCallBack);
	
	void query(String merId, String appFormType, RequestCallBack<String> imageDataCallBack);

	void query(String businessId, String appFormType, String picType, String refresh,
			String isBottom, String pageNo, String pageSize, RequestCallBack<String> picInfo);

	void query(boolean refresh, String businessId, String appFormType, String pageNo,
			String pageSize, RequestCallBack<String> picInfo);
	
}

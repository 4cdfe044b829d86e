package cn.elrazo.ipartner.net;

/**
 * 
 *         基础的网络请求接口，其他API继承此接口
 * 
 */
public interface BaseApi {

	/**
	 * 取消当前的网络请求任务
	 */
	void cancel();

}

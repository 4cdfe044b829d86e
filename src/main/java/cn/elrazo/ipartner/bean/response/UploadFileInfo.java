/*
 * Adds the server-side fileName of an uploaded picture to the common response.
 */
package cn.elrazo.ipartner.bean.response;

/**
 * 图片上传后服务器保存的文件名
 */
public class UploadFileInfo extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String fileName;

	public String getFileName() {
		return fileName;
	}
}

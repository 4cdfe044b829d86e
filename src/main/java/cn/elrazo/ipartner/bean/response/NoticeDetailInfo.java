/*
 * Holds one notice as title, content and creation-time strings; createTime stays text, so no date
 * parsing or time-zone handling happens here.
 */
package cn.elrazo.ipartner.bean.response;

public class NoticeDetailInfo extends BaseResponse {
	private String createTime;
	private String noticeContent;
	private String noticeTitle;
	public String getCreateTime() {
		return createTime;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public String getNoticeTitle() {
		return noticeTitle;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	
	
}

/*
 * Holds one announcement entry's id, title and time as plain strings behind read-only getters.
 */
package cn.elrazo.ipartner.bean;

/**
 * 公告列表中的一条
 */
public class AnnounceInfo {
	private String noticeId;
	private String noticeTitle;
	private String noticeTime;

	public String getNoticeId() {
		return noticeId;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getNoticeTime() {
		return noticeTime;
	}
}

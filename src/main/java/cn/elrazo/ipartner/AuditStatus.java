package cn.elrazo.ipartner;

/**
 * 审核状态
 * 
 */
public enum AuditStatus {
	/** 未开通 */
	UNOPEN,
	/** 待审核 */
	TOCHECK,
	/** 被退回 */
	BACK,
	/** 已经过审 */
	CHECKED
}

/*
 * Lists five stages in order: three product levels (SelectMain, SelectSecond, SelectThird), then
 * GetStandardTraff and SelectTariff, each carrying a request hint and a select hint. Because
 * parentCode is a mutable field on each constant, a value set through setParentCode stays visible
 * to every later reader of that constant until it is set again, and it starts as null.
 */
package cn.elrazo.ipartner.ui.fragment.contract.qpos;

/**
 * Product selection levels, followed by two tariff steps. GetStandardTraff has an empty select
 * hint. parentCode sits on the shared enum constant.
 */
enum QposProductStep {

	SelectMain(
			"\u83B7\u53D6\u4E00\u7EA7\u5217\u8868",
			"\u8BF7\u9009\u62E9\u4E00\u7EA7\u51FA\u552E\u5546\u54C1\u6216\u670D\u52A1"),
	SelectSecond(
			"\u83B7\u53D6\u4E8C\u7EA7\u5217\u8868",
			"\u8BF7\u9009\u62E9\u4E8C\u7EA7\u51FA\u552E\u5546\u54C1\u6216\u670D\u52A1"),
	SelectThird(
			"\u83B7\u53D6\u4E09\u7EA7\u5217\u8868",
			"\u8BF7\u9009\u62E9\u4E09\u7EA7\u51FA\u552E\u5546\u54C1\u6216\u670D\u52A1"),
	GetStandardTraff("\u83B7\u53D6\u6807\u51C6\u8D39\u7387", ""), SelectTariff(
			"\u83B7\u53D6\u975E\u6807\u51C6\u8D39\u7387\u5217\u8868",
			"\u8BF7\u9009\u62E9\u4EA4\u6613\u8D39\u7387");

	/**
	 * Enum constructors are implicitly private, so these five constants are the only instances.
	 */
	QposProductStep(String requestHint, String selectHint) {
		this.requestHint = requestHint;
		this.selectHint = selectHint;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getRequestHint() {
		return requestHint;
	}

	public String getSelectHint() {
		return selectHint;
	}

	String requestHint;
	String selectHint;
	String parentCode;
}

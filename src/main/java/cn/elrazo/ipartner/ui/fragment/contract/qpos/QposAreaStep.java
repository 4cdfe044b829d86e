package cn.elrazo.ipartner.ui.fragment.contract.qpos;

/**
 * Area selection levels, each holding a request hint and a select hint. parentCode, the area
 * code the list is requested under, sits on the enum constant itself, so one value is shared
 * process-wide.
 */
enum QposAreaStep
{

	SelectProv("\u8BF7\u6C42\u7701\u4EFD\u5217\u8868", "\u8BF7\u9009\u62E9\u7701\u4EFD"), SelectCity("\u8BF7\u6C42\u57CE\u5E02\u5217\u8868", "\u8BF7\u9009\u62E9\u57CE\u5E02"), SelectCountry("\u8BF7\u6C42\u533A\u53BF\u5217\u8868", "\u8BF7\u9009\u62E9\u533A\u53BF");

	private String requestHint;
	private String selectHint;
	private String parentCode;


	private QposAreaStep(String requestHint, String selectHint)
	{
		this.requestHint = requestHint;
		this.selectHint = selectHint;
	}

	public String getRequestHint()
	{
		return requestHint;
	}

	public void setParentCode(String parentCode)
	{
		this.parentCode = parentCode;
	}

	public String getSelectHint()
	{
		return selectHint;
	}

	public String getParentCode()
	{
		return parentCode;
	}
}

package cn.elrazo.ipartner.ui.fragment.fortune;

/**
 * parentCode is mutable state on a shared enum constant. A value set here persists until it is
 * overwritten.
 */
enum AddressSelectStep {
	SelectProv("请求省份列表", "请选择省份"), SelectCity("请求城市列表", "请选择城市"), SelectCountry("请求区县列表", "请选择区县");

	private String parentCode;
	private String loadingText;
	private String promptText;

	private AddressSelectStep(String loadingText, String promptText) {
		this.loadingText = loadingText;
		this.promptText = promptText;
	}

	public String getLoadingText() {
		return loadingText;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getPromptText() {
		return promptText;
	}

	public String getParentCode() {
		return parentCode;
	}
}

/*
 * Names the three area-picker levels, province, city and district, each with a list title and a
 * selection prompt.
 */
package cn.elrazo.ipartner.ui.fragment.contract.open;

enum AreaSelectType {
	SelectProv("请求省份列表", "请选择省份"), SelectCity("请求城市列表", "请选择城市"), SelectCountry("请求区县列表", "请选择区县");
	private String listTitle;
	/**
	 * Each constant exists once, so this value is shared by all code using it.
	 */
	private String value;
	private String selectPrompt;

	AreaSelectType(String listTitle, String prompt) {
		this.listTitle = listTitle;
		selectPrompt = prompt;
	}

	public String getListTitle() {
		return listTitle;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSelectPrompt() {
		return selectPrompt;
	}

	public String getValue() {
		return value;
	}
}

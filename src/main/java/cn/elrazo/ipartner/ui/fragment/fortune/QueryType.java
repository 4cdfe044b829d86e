/*
 * Two query kinds, each carrying the string code that getCode returns.
 */
package cn.elrazo.ipartner.ui.fragment.fortune;

enum QueryType {
	QueryMerc("0"), QueryPartner("1");

	private QueryType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	String code;
}

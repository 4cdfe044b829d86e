/*
 * Names the three levels of the area picker: province, city and district. Each carries a message
 * for its list request and a prompt for its picker, plus a settable value.
 */
package cn.elrazo.ipartner.ui.fragment.contract.common;

enum SignAreaLevel {
    SelectProv("请求省份列表","请选择省份"),
    SelectCity("请求城市列表","请选择城市"),
    SelectCountry("请求区县列表","请选择区县");
    private String requestMessage;
    private String promptMessage;
    /**
     * value is mutable state on an enum constant, so it starts null and is shared process-wide by
     * every user of that level.
     */
    private String value;

    SignAreaLevel(String requestMessage, String promptMessage) {
        this.requestMessage = requestMessage;
        this.promptMessage = promptMessage;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public String getValue() {
        return value;
    }
}

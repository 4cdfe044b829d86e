package cn.elrazo.ipartner.ui.fragment.more;

/**
 * @Description: 活动当前请求的网络请求动作
 *               GetSmssValid 获取短信验证码
 *               Alter 修改银行卡信息
 *               GetBank 获取银行列表
 */
enum BankRequestAction {

    /**
     * Declaration order sets ordinal(): GetSmssValid is 0, Alter is 1, GetBank is 2.
     */
    GetSmssValid, Alter, GetBank;
}

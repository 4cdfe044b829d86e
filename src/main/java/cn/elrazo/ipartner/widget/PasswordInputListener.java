package cn.elrazo.ipartner.widget;

/**
 * 手势密码输入完成的回调
 */
public interface PasswordInputListener {

	/**
	 * @param correct  输入是否与key一致（设置模式下调用方忽略）
	 * @param password 输入的密码，每个点一个字符（"1".."9"）
	 */
	void onPasswordResult(boolean correct, String password);
}

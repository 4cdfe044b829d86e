/*
 * Builds and sends the agent-side requests. Each method appends name/value pairs to the inherited
 * params list, always interType first and the fixed verNo second, then its own fields. It then
 * passes a chosen subset of values to addSignatureNoDate (or addSignature) and finally calls post
 * with the endpoint and the caller's callback, so the order is always pairs, signature, post.
 * Passwords are converted by Md5Hasher.md5Salted with a fixed salt before they are added or
 * signed. saveAgent also reads the user id and login name from GlobalParams, so those must be set
 * first.
 */
package cn.elrazo.ipartner.net.agent;

import android.text.TextUtils;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.bean.AgentInfo;
import cn.elrazo.ipartner.callback.JsonResponseCallback;
import cn.elrazo.ipartner.net.AgentApi;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.util.Md5Hasher;

import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.message.BasicNameValuePair;

/**
 * 代理商接口实现
 */
public class AgentApiImpl extends ApiClient implements AgentApi {
  /**
   * 代理商保存信息接口
   *
   * @param data     代理商接口数据
   * @param callback 回调
   */
  @Override public void saveAgent(AgentInfo data, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "UpdateAgentInfo"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    // id and loginName come from the GlobalParams statics, not from data, so this request always
    // describes the currently stored user.
    params.add(new BasicNameValuePair("id", GlobalParams.userId));
    params.add(new BasicNameValuePair("loginName", GlobalParams.loginName));
    // isFirst is the DataSource flag's text: NONE sends "true", while COMPLETED and BACK send
    // "false". With no DataSource set, this line throws NullPointerException before anything is
    // posted.
    params.add(new BasicNameValuePair("isFirst", data.getDateSource().getIsFirst()));
    params.add(new BasicNameValuePair("agentName", data.getAgentName()));
    params.add(new BasicNameValuePair("idCard", data.getIdCard()));
    params.add(new BasicNameValuePair("qqMsg", data.getQqMsg()));
    params.add(new BasicNameValuePair("email", data.getEmail()));
    params.add(new BasicNameValuePair("province", data.getProvince()));
    params.add(new BasicNameValuePair("city", data.getCity()));
    params.add(new BasicNameValuePair("district", data.getDistrict()));
    params.add(new BasicNameValuePair("address", data.getAddress()));
    params.add(new BasicNameValuePair("sosLinkName", data.getSosLinkName()));
    params.add(new BasicNameValuePair("sosLinkTel", data.getSosLinkTel()));
    // agentId is always sent as an empty string, whatever data holds.
    params.add(new BasicNameValuePair("agentId", ""));
    params.add(new BasicNameValuePair("industry", data.getIndustry()));// 行业
    params.add(new BasicNameValuePair("position", data.getPosition()));// 岗位职位
    params.add(new BasicNameValuePair("education", data.getEducation()));// 教育类型
    params.add(new BasicNameValuePair("openAccountName", data.getOpenAccountName()));// 银行卡持有人姓名
    params.add(new BasicNameValuePair("openBankId", data.getOpenBankId()));// 所属银行id
    params.add(new BasicNameValuePair("openAccount", data.getOpenAccount()));

    // Key spelled telehpone, matching the AgentInfo field and the key queryAgentInfo sends.
    params.add(new BasicNameValuePair("telehpone", data.getTelehpone()));// 联系电话
    // Only the interface name, the global login name and the ID card number go into the signature;
    // the other fields are not passed to it.
    addSignatureNoDate("UpdateAgentInfo", GlobalParams.loginName, data.getIdCard());
    post("https://203.0.113.10:8080/agent-inferserver/updateAgentInfo.dow", callback);
  }

  /**
   * 查询代理商资质图片
   *
   * @param callback 回调
   */
  @Override public void queryPartnerQualifyPics(JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "PartnerQualifyPics"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    // params.get(1) reads by position. When the list holds just the two pairs above, index 0 is
    // interType and index 1 is verNo, so the value passed is "1.0.0.0.0". Inserting a pair ahead
    // of them would change what is passed. This method uses addSignature with a true flag, while
    // the others use addSignatureNoDate.
    addSignature(true, params.get(1).getValue());
    post("https://203.0.113.10:8080/agent-inferserver/resourcePicQuery.dow", callback);
  }

  /**
   * 代理商银行绑定查询接口
   *
   * @param loginName 登录名
   * @param callback  回调
   */
  @Override public void queryBoundBank(String loginName, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "QueryBank"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", loginName));
    // Signature inputs are the interface name and login name, in the same order as the pairs.
    addSignatureNoDate("QueryBank", loginName);
    post("https://203.0.113.10:8080/agent-inferserver/queryBank.dow", callback);
  }

  /**
   * 代理商业务关系校验接口
   *
   * @param loginName 登录名
   * @param type      类型
   * @param callback  回调
   */
  @Override
  public void checkBusinessRelation(String loginName, String type, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "AppCheckBusyRel"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", loginName));
    params.add(new BasicNameValuePair("type", type));
    // Signature inputs are the interface name, login name and type, in pair order.
    addSignatureNoDate("AppCheckBusyRel", loginName, type);
    post("https://203.0.113.10:8080/agent-inferserver/appCheckBusyRel.dow", callback);
  }

  /**
   * 代理商找回密码接口
   *
   * @param username 登录名
   * @param phoneNum 联系电话
   * @param callback 回调
   */
  @Override public void findPassword(String username, String phoneNum, RequestCallBack<String> callback) {
    params.add(new BasicNameValuePair("interType", "FindPassword"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("userName", username));
    params.add(new BasicNameValuePair("phoneNum", phoneNum));
    // Unlike the methods above, the interface name is not among the signature inputs; only
    // username and phoneNum are passed.
    addSignatureNoDate(username, phoneNum);
    post("https://203.0.113.10:8080/agent-inferserver/findPassword.dow", callback);
  }

  /**
   * 代理商登录接口
   *
   * @param username 登录名
   * @param password 密码
   * @param userId   用户id
   * @param callback 回调
   */
  @Override public void login(String username, String password, String userId,
      RequestCallBack<String> callback) {
    // The password is converted with a fixed salt before use. The result, not the raw text, is
    // both sent under the key passworde and signed.
    String newPwd = Md5Hasher.md5Salted(password, "SALT_PLACEHOLDER");
    params.add(new BasicNameValuePair("interType", "Logging"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", username));
    params.add(new BasicNameValuePair("passworde", newPwd));
    params.add(new BasicNameValuePair("userId", userId));
    // userId is signed as well, after the converted password, matching the pair order.
    addSignatureNoDate("Logging", username, newPwd, userId);
    post("https://203.0.113.10:8080/agent-inferserver/v7/appLogin.dow", callback);
  }

  /**
   * 代理商注册接口
   *
   * @param username  登录名
   * @param password  密码
   * @param telephone 联系方式
   * @param checkCode 验证码
   * @param callback  回调
   */
  @Override
  public void register(String username, String password, String telephone, String checkCode,
      RequestCallBack<String> callback) {
    // Uses the same salt and hasher as login and modifyPassword, so one password always yields the
    // same value across these calls.
    String newPwd = Md5Hasher.md5Salted(password, "SALT_PLACEHOLDER");
    params.add(new BasicNameValuePair("interType", "AgentRegist"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", username));
    params.add(new BasicNameValuePair("checkCode", checkCode));
    params.add(new BasicNameValuePair("passworde", newPwd));
    params.add(new BasicNameValuePair("telePhone", telephone));
    // Signed values are the interface name, username and checkCode; the converted password and
    // telephone are sent but not passed to the signature.
    addSignatureNoDate("AgentRegist", username, checkCode);
    post("https://203.0.113.10:8080/agent-inferserver/agentRegist.dow", callback);
  }

  /**
   * 代理商反馈及意见接口
   *
   * @param loginName      登录名
   * @param suggestType    反馈类型
   * @param suggestContent 反馈内容
   * @param isBack         是否回复
   * @param teleEmail      电话邮箱
   * @param title          主题
   * @param callback       回调
   */
  @Override
  public void submitFeedback(String loginName, String suggestType, String suggestContent, String isBack,
      String teleEmail, String title, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "Advise"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", loginName));
    params.add(new BasicNameValuePair("suggestType", suggestType));
    params.add(new BasicNameValuePair("suggestContent", suggestContent));
    params.add(new BasicNameValuePair("title", title));
    params.add(new BasicNameValuePair("isBack", isBack));
    // TextUtils.isEmpty is true for null and for an empty string, so a missing teleEmail is sent
    // as an empty value. The other arguments are added as given.
    params.add(
        new BasicNameValuePair("teleEmail", TextUtils.isEmpty(teleEmail) ? "" : teleEmail));
    // Only loginName and suggestType feed the signature, without the interface name.
    addSignatureNoDate(loginName, suggestType);
    post("https://203.0.113.10:8080/agent-inferserver/v4/feedbackAdd.dow", callback);
  }

  /**
   * 代理商查询版本更新接口
   *
   * @param callback 回调
   */
  @Override public void queryAppVersion(JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "appVersion"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    // The platform value is fixed, and the same literal is signed after the interface name.
    params.add(new BasicNameValuePair("app_type", "ANDROID"));
    addSignatureNoDate("appVersion", "ANDROID");
    post("https://203.0.113.10:8080/agent-inferserver/appVersion.dow", callback);
  }

  /**
   * 代理商获取资料接口
   *
   * @param loginName 登录名
   * @param telphone  联系电话
   * @param callback  回调
   */
  @Override public void queryAgentInfo(String loginName, String telphone, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "FindAgentInfo"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", loginName));
    // The phone number goes under the key telehpone, the same spelling saveAgent uses.
    params.add(new BasicNameValuePair("telehpone", telphone));
    addSignatureNoDate("FindAgentInfo", loginName, telphone);
    post("https://203.0.113.10:8080/agent-inferserver/findAgentInfo.dow", callback);
  }

  /**
   * 手机验证码接口
   *
   * @param username 登录名
   * @param phoneNum 联系电话
   * @param purpose  用途
   * @param callback 回调
   */
  @Override public void sendSmsCode(String username, String phoneNum, String purpose,
      RequestCallBack<String> callback) {
    params.add(new BasicNameValuePair("interType", "Verification"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("userName", username));
    params.add(new BasicNameValuePair("phoneNum", phoneNum));
    params.add(new BasicNameValuePair("purpose", purpose));
    // Signed in the same order as the pairs, without the interface name; purpose is included.
    addSignatureNoDate(username, phoneNum, purpose);
    post("https://203.0.113.10:8080/agent-inferserver/messageCode.dow", callback);
  }

  /**
   * 代理商绑定银行卡接口
   *
   * @param loginName       登录名
   * @param openBankId      开户银行id
   * @param openAccountName 开户名
   * @param openAccount     卡号
   * @param telNum          手机号
   * @param codeMsg         验证码
   * @param callback        回调
   */
  @Override
  public void updateBankCard(String loginName, String openBankId, String openAccountName, String openAccount,
      String telNum, String codeMsg, JsonResponseCallback callback) {
    params.add(new BasicNameValuePair("interType", "UpdateBank"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", loginName));
    params.add(new BasicNameValuePair("openBankId", openBankId));
    params.add(new BasicNameValuePair("openAccountName", openAccountName));
    params.add(new BasicNameValuePair("openAccount", openAccount));
    params.add(new BasicNameValuePair("telNum", telNum));
    params.add(new BasicNameValuePair("codeMsg", codeMsg));
    // Signature order differs from pair order: telNum comes right after the interface name and
    // before loginName, while it is added near the end of the pairs.
    addSignatureNoDate("UpdateBank", telNum, loginName, openBankId, openAccountName, openAccount,
        codeMsg);
    post("https://203.0.113.10:8080/agent-inferserver/updateBank.dow", callback);
  }

  /**
   * 代理商修改密码接口
   *
   * @param userName 登录名
   * @param oldPwd   旧密码
   * @param newPwd   新密码
   * @param callback 回调
   */
  @Override public void modifyPassword(String userName, String oldPwd, String newPwd,
      RequestCallBack<String> callback) {
    // Both passwords are replaced by their salted values first, so the raw values are never added
    // to params or signed.
    oldPwd = Md5Hasher.md5Salted(oldPwd, "SALT_PLACEHOLDER");
    newPwd = Md5Hasher.md5Salted(newPwd, "SALT_PLACEHOLDER");
    params.add(new BasicNameValuePair("interType", "SetPassword"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("loginName", userName));
    params.add(new BasicNameValuePair("oldPwd", oldPwd));
    params.add(new BasicNameValuePair("newPwd", newPwd));
    // Signature inputs are the login name and the two converted passwords, without the interface
    // name.
    addSignatureNoDate(userName, oldPwd, newPwd);
    post("https://203.0.113.10:8080/agent-inferserver/pwdupdate.dow", callback);
  }

  /**
   * 代理商重置密码接口
   *
   * @param username 登录名
   * @param captcha  验证码
   * @param phoneNum 联系方式
   * @param callback 回调
   */
  @Override public void resetPassword(String username, String captcha, String phoneNum,
      RequestCallBack<String> callback) {
    params.add(new BasicNameValuePair("interType", "ResetPassword"));
    params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
    params.add(new BasicNameValuePair("phoneNum", phoneNum));
    params.add(new BasicNameValuePair("userName", username));
    params.add(new BasicNameValuePair("captcha", captcha));
    // The pairs go phoneNum then userName, but the signature takes username first, then phoneNum
    // and captcha.
    addSignatureNoDate(username, phoneNum, captcha);
    post("https://203.0.113.10:8080/agent-inferserver/resetPassword.dow", callback);
  }
}

/*
 * Builds and sends the agent-side queries and submissions: authenticated banks, industries and
 * other lookup lists, terminals, qualification pictures, purchase orders, distribution info,
 * notices, rankings, ID card checks, QPOS binding and integral details. Every method works on the
 * params list inherited from ApiClient in three steps. It appends name/value fields, always
 * starting with interType and the fixed verNo, then calls a signing helper with a chosen subset of
 * those values, then posts to one endpoint with the caller's JsonResponseCallback. The signed
 * subset is picked per method and is usually smaller than the set of sent fields.
 */
package cn.elrazo.ipartner.api.agent;

import android.text.TextUtils;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.net.PosApi;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

import org.apache.http.message.BasicNameValuePair;

/**
 * 代理商接口
 */
public class AgentRequest extends ApiClient implements PosApi {

    /**
     * 查询认证银行列表
     *
     * @param callback
     */
    @Override
    public void queryAuthBanks(JsonResponseCallback callback) {
        // No caller input goes into this request: it carries only the interface type and version,
        // and the signing call gets that same interface type string and nothing else.
        params.add(new BasicNameValuePair("interType", "deleteTerminalOrder"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        addSignatureNoDate("deleteTerminalOrder");
        post("https://203.0.113.10:8080/agent-inferserver/v5/authBank.dow", callback);
    }

    // 查询行业
    @Override
    public void queryIndustries(String type, JsonResponseCallback callback) {
        // The type field is appended before delegating, so the final request carries type plus all
        // of queryList's fields. Because queryParam is empty, queryList signs with just "List" and
        // "MERCTYPE".
        params.add(new BasicNameValuePair("type", type));
        queryList("MERCTYPE", "", callback);
    }

    /**
     * 根据类型，父ID查询行业，省市，银行等信息
     *
     * @param queryType
     * @param queryParam
     * @param callback
     */
    @Override
    public void queryList(String queryType, String queryParam, JsonResponseCallback callback) {
        // queryparam and extendColum are always sent, even when empty; only the signature changes
        // with queryParam.
        params.add(new BasicNameValuePair("interType", "List"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("extendColum", ""));
        params.add(new BasicNameValuePair("queryType", queryType));
        params.add(new BasicNameValuePair("queryparam", queryParam));
        // TextUtils.isEmpty is true for both null and "", so either one signs with two values.
        // Example: queryList("MERCTYPE", "", cb) signs ("List", "MERCTYPE"), while queryParam "p1"
        // signs ("List", queryType, "p1").
        if (TextUtils.isEmpty(queryParam)) {
            addSignatureNoDate("List", queryType);
        } else {
            addSignatureNoDate("List", queryType, queryParam);
        }
        post("https://203.0.113.10:8080/agent-inferserver/listQuery.dow", callback);
    }

    /**
     * The signature uses none of the sent fields except the interface type. Instead it takes
     * GlobalParams.deviceInfo and GlobalParams.appVersion, read at call time, so whatever those
     * globals hold when this runs is what gets signed.
     */
    @Override
    public void queryTerminals(String busType, String termMod, String branchId, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "Terminal"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("extendColum", ""));
        params.add(new BasicNameValuePair("busType", busType));
        params.add(new BasicNameValuePair("termMod", termMod));
        params.add(new BasicNameValuePair("branchId", branchId));
        addSignatureNoDate("Terminal", GlobalParams.deviceInfo, GlobalParams.appVersion);
        post("https://203.0.113.10:8080/agent-inferserver/v5/terminal.dow", callback);
    }

    /**
     * businessScope is sent but left out of the signature, which covers appFormType, mercType and
     * busType in that order after the interface type.
     */
    @Override
    public void queryQualifyPics(String appFormType, String mercType, String businessScope, String busType, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "QualifyPics"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("extendColum", ""));
        params.add(new BasicNameValuePair("appFormType", appFormType));
        params.add(new BasicNameValuePair("mercType", mercType));
        params.add(new BasicNameValuePair("businessScope", businessScope));
        params.add(new BasicNameValuePair("busType", busType));
        addSignatureNoDate("QualifyPics", appFormType, mercType, busType);
        post("https://203.0.113.10:8080/agent-inferserver/picture.dow", callback);
    }

    /**
     * The amount and the termDetail payload travel as the strings given; nothing here formats or
     * checks them. Only the interface type and loginName are signed, so the address, receiver and
     * amount fields are sent unsigned.
     */
    @Override
    public void submitPurchaseOrder(String loginName, String payType, String sumAmt, String reseiveName, String reseiveTel, String province,
                      String city, String district, String sendAddress, String termDetail, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "purchaseOrdSub"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("loginName", loginName));
        params.add(new BasicNameValuePair("payType", payType));
        params.add(new BasicNameValuePair("sumAmt", sumAmt));
        params.add(new BasicNameValuePair("reseiveName", reseiveName));
        params.add(new BasicNameValuePair("reseiveTel", reseiveTel));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("district", district));
        params.add(new BasicNameValuePair("sendAddress", sendAddress));
        params.add(new BasicNameValuePair("termDetail", termDetail));
        addSignatureNoDate("purchaseOrdSub", loginName);
        post("https://203.0.113.10:8080/agent-inferserver/purchaseOrdSub.dow", callback);
    }


    /**
     * Here the login name is handed to the signing helper before the interface type, the reverse
     * of most methods in this class, and the helper receives its values by position.
     */
    @Override

    public void queryDistributionInfo(String loginName, JsonResponseCallback callback) {

        params.add(new BasicNameValuePair("interType", "DistributionInfo"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("loginName", loginName));
        addSignatureNoDate(loginName, "DistributionInfo");
        post("https://203.0.113.10:8080/agent-inferserver/distributionInfo.dow", callback);
    }

    /**
     * This is the only method in this class that signs through addSignature with a leading true
     * rather than addSignatureNoDate. The values follow as loginName, noticeId, then the interface
     * type.
     */
    @Override
    public void queryNoticeDetail(String loginName, String noticeId, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "NoticeInfo"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("loginName", loginName));
        params.add(new BasicNameValuePair("noticeId", noticeId));
        addSignature(true, loginName, noticeId, "NoticeInfo");
        post("https://203.0.113.10:8080/agent-inferserver/noticeQueryDetail.dow", callback);
    }

    /**
     * The paging bounds fromSeq and toSeq are plain strings and are signed together with
     * loginName, with the interface type last.
     */
    @Override
    public void queryNotices(String loginName, String fromSeq, String toSeq, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "NoticeList"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("loginName", loginName));
        params.add(new BasicNameValuePair("fromSeq", fromSeq));
        params.add(new BasicNameValuePair("toSeq", toSeq));
        addSignatureNoDate(loginName, fromSeq, toSeq, "NoticeList");
        post("https://203.0.113.10:8080/agent-inferserver/noticeQuery.dow", callback);
    }

    /**
     * rankType is both sent and signed, right after the interface type.
     */
    @Override
    public void queryRankList(String rankType, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "rankList"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("rankType", rankType));
        addSignatureNoDate("rankList", rankType);
        post("https://203.0.113.10:8080/agent-inferserver/rankList.dow", callback);
    }

    /**
     * Both the name and the ID number go into the signature as well as the request body.
     */
    @Override
    public void checkIdCard(String name, String idNum, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "checkIdCard"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("idNum", idNum));
        addSignatureNoDate("checkIdCard", name, idNum);
        post("https://203.0.113.10:8080/agent-inferserver/checkIdCard.dow", callback);
    }

    /**
     * Only the interface type is signed; agentId, merchantNo and machineTerminalId are sent
     * outside the signature.
     */
    @Override
    public void bindMerchantQpos(String agentId, String merchantNo, String machineTerminalId, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "MerBindingQpos"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("agentId", agentId));
        params.add(new BasicNameValuePair("merchantNo", merchantNo));
        params.add(new BasicNameValuePair("machineTerminalId", machineTerminalId));
        addSignatureNoDate("MerBindingQpos");
        post("https://203.0.113.10:8080/agent-inferserver/merBindingQpos.dow", callback);
    }

    /**
     * agentId is signed; the paging values fromSeq and pageSize are sent but not signed.
     */
    @Override
    public void queryIntegralDetails(String agentId, String fromSeq, String pageSize, JsonResponseCallback callback) {
        params.add(new BasicNameValuePair("interType", "integralDetail"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("agentId", agentId));
        params.add(new BasicNameValuePair("fromSeq", fromSeq));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        addSignatureNoDate("integralDetail", agentId);
        post("https://203.0.113.10:8080/agent-inferserver/integralDetailList.dow", callback);
    }
}

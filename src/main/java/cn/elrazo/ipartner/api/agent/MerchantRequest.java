/*
 * Builds and sends the merchant onboarding requests: POS and QPOS applications and
 * re-applications, business serial numbers, fee-rate and product lookups, duplicate checks,
 * business status, picture upload and picture sync. Each method appends its fields to the params
 * list inherited from ApiClient, starting with interType and the fixed verNo. It then calls
 * addSignatureNoDate with a per-method subset of values and hands off to post, or to upload when a
 * file goes along. Agent identity (loginName, agentNum) is read from GlobalParams at call time
 * rather than from the info beans. queryBusinessStatus and checkRepeat take an xUtils
 * RequestCallBack<String>, while the rest take a JsonResponseCallback.
 */
package cn.elrazo.ipartner.api.agent;

import android.text.TextUtils;

import cn.elrazo.ipartner.GlobalParams;
import cn.elrazo.ipartner.net.ApiClient;
import cn.elrazo.ipartner.net.QposApi;
import cn.elrazo.ipartner.bean.ApplyMercPosInfo;
import cn.elrazo.ipartner.bean.ApplyMercQposInfo;

import cn.elrazo.ipartner.callback.JsonResponseCallback;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

public class MerchantRequest extends ApiClient implements QposApi {

    /**
     * 商户信息提交
     *
     * @param info
     * @param callback
     */
    @Override
    public void applyPos(ApplyMercPosInfo info, JsonResponseCallback callback) {
        // The login name comes from GlobalParams, not from info, and info's seq is sent under the
        // name nos. termNos and attach are always sent as empty strings.
        params.add(new BasicNameValuePair("interType", "AppPosMercReg"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("loginName", GlobalParams.loginName));//String 代理商登录账号
        params.add(new BasicNameValuePair("nos", info.getSeq()));//String 流水号
        params.add(new BasicNameValuePair("mercName", info.getMercName()));//商户名称String
        params.add(new BasicNameValuePair("comType", info.getComType()));//公司类型String
        params.add(new BasicNameValuePair("isToPublic", info.getIsTopPublic()));//是否对公
        params.add(new BasicNameValuePair("mercType", info.getMercType()));//行业类型
        params.add(new BasicNameValuePair("pubAccName", info.getPubAccName()));//String 对公结算账户名
        params.add(new BasicNameValuePair("pubAccNum", info.getPubAccNum()));//String 对公结算账户号
        params.add(new BasicNameValuePair("pubBankName", info.getPubBankName()));//String 对公银行名称
        params.add(new BasicNameValuePair("tranRate", info.getTranRate()));//交易费率String
        params.add(new BasicNameValuePair("isPreAuht", info.getIsPreAuht()));//String
        params.add(new BasicNameValuePair("cappedFee", info.getCappedFee()));//封顶费用String
        params.add(new BasicNameValuePair("busLinkName", info.getBusLinkName()));//联系人String
        params.add(new BasicNameValuePair("busLinkTel", info.getBusLinkTel()));//联系电话String
        params.add(new BasicNameValuePair("busEmail", info.getBusEmail()));//邮箱String
        params.add(new BasicNameValuePair("runYear", info.getRunYear()));//经营年限 String
        params.add(new BasicNameValuePair("busiArea", info.getBusiArea()));//经营地址String
        params.add(new BasicNameValuePair("legalTel", info.getLegalTel()));//法代电话   String
        params.add(new BasicNameValuePair("shop", info.getShop()));
        params.add(new BasicNameValuePair("termNos", ""));
        params.add(new BasicNameValuePair("attach", ""));
        // The signed values are the interface type, the global login name and the contact email.
        // Every other field, including the rates and the public account number, is sent unsigned.
        addSignatureNoDate("AppPosMercReg", GlobalParams.loginName, info.getBusEmail());
        post("https://203.0.113.10:8080/agent-inferserver/appPosMercReg.dow", callback);
    }

    @Override
    public void applyQpos(ApplyMercQposInfo info, JsonResponseCallback callback) {
        // The field names differ from applyPos: seq rather than nos, and agentNum rather than
        // loginName. The agent number again comes from GlobalParams, not from info.
        params.add(new BasicNameValuePair("interType", "AddMerchantQpos"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("seq", info.getSeq()));//string 流水号
        params.add(new BasicNameValuePair("agentNum", GlobalParams.agentNum));//string 代理商号
        params.add(new BasicNameValuePair("mercName", info.getMercName()));//string 商家完整名称
        params.add(new BasicNameValuePair("comType", info.getComType()));//String 公司类型

        /*商家基本信息*/
        params.add(new BasicNameValuePair("linkName", info.getLinkName()));//联系人 string
        params.add(new BasicNameValuePair("linkTel", info.getLinkTel()));//联系电话 string
        params.add(new BasicNameValuePair("email", info.getEmail()));//邮箱string
        // mobPhone is filled from getLinkTel, so the mobile number sent always equals the contact
        // phone.
        params.add(new BasicNameValuePair("mobPhone", info.getLinkTel()));//手机号   string
        params.add(new BasicNameValuePair("receiptName", info.getReceiptName()));//收件人   string
        params.add(new BasicNameValuePair("manaProvince", info.getManaProvince()));//经营地址-省份
        params.add(new BasicNameValuePair("manaCity", info.getManaCity()));//经营地址-城市
        params.add(new BasicNameValuePair("manaCounty", info.getManaCounty()));//经营地址-县区
        params.add(new BasicNameValuePair("manaAddres", info.getManaAddres()));//经营地址-详细地址
        params.add(new BasicNameValuePair("manaRange", info.getManaRange()));//经营范围描述

        /*交易费率*/
        params.add(new BasicNameValuePair("sellCommSerOne", info.getSellCommSerOne()));//String
        params.add(new BasicNameValuePair("sellCommSerTwo", info.getSellCommSerTwo()));//String
        params.add(new BasicNameValuePair("sellCommSerThree", info.getSellCommSerThree()));//String
        params.add(new BasicNameValuePair("isStandRate", info.getIsStandRate()));//是否标准费率 String
        params.add(new BasicNameValuePair("rateCode", info.getRateCode()));//卡产品   string
        /*结算账户*/
        params.add(new BasicNameValuePair("bankCardType", info.getBankCardType()));//结算账户类型   String
        params.add(new BasicNameValuePair("bankCardOpenName", info.getBankCardOpenName()));//开户行姓名   string
        params.add(new BasicNameValuePair("openBank", info.getOpenBank()));//开户行名   string
        params.add(new BasicNameValuePair("bankCardNo", info.getBankCardNo()));//开户行账户   string

        /*法人信息*/
        params.add(new BasicNameValuePair("appName", info.getAppName()));//真实姓名   string
        params.add(new BasicNameValuePair("shopName", info.getShopName()));//门店名称   string
        params.add(new BasicNameValuePair("idCard", info.getIdCard()));//身份证号   string
        params.add(new BasicNameValuePair("detaAddress", info.getDetaAddress()));//详细地址   string
        params.add(new BasicNameValuePair("busiLicenseNo", info.getBusiLicenseNo()));//营业执照号
        params.add(new BasicNameValuePair("openBankProvince", info.getOpenBankProvince()));//开户行所在省
        params.add(new BasicNameValuePair("openBankCity", info.getOpenBankCity()));//开户行所在市
        params.add(new BasicNameValuePair("openBankDistrict", info.getOpenBankDistrict()));//开户行所在区

        // Of the roughly thirty fields, only the interface type and the merchant name are signed.
        // Unlike reapplyQpos, no endTerm, id or mercId is sent here.
        addSignatureNoDate("AddMerchantQpos", info.getMercName());
        post("https://203.0.113.10:8080/agent-inferserver/v6/addMerchantQpos.dow", callback);
    }


    /**
     * 查询业务单流水号
     *
     * @param businessType
     * @param callback
     */

    @Override
    public void requestFormId(String businessType, JsonResponseCallback callback) {

        // Only the interface type is signed; businessType is sent unsigned.
        params.add(new BasicNameValuePair("interType", "GetId"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("businessType", businessType));
        addSignatureNoDate("GetId");
        post("https://203.0.113.10:8080/agent-inferserver/getId.dow", callback);
    }


    /**
     * 获取费率，刷卡，扫码
     *
     * @param cateCode
     * @param stanType
     * @param callback
     */

    @Override
    public void queryFeeRates(String cateCode, String stanType, JsonResponseCallback callback) {
        // Neither cateCode nor stanType is signed; the signature covers the interface type only.
        params.add(new BasicNameValuePair("interType", "GetFeeCate"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("cateCode", cateCode));//费率类型
        params.add(new BasicNameValuePair("stanType", stanType));//费率种类
        addSignatureNoDate("GetFeeCate");
        post("https://203.0.113.10:8080/agent-inferserver/getFeeCate.dow", callback);

    }


    /**
     * The callback here is a raw-string xUtils RequestCallBack rather than a JSON callback, so the
     * caller parses the response text itself.
     */
    @Override
    public void queryBusinessStatus(String type, String agentId, RequestCallBack<String> callback) {
        params.add(new BasicNameValuePair("interType", "partnerBusinessStatus"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("agentId", agentId));
        // The fields were appended as type then agentId, but the signing call takes agentId before
        // type.
        addSignatureNoDate("partnerBusinessStatus", agentId, type);
        post("https://203.0.113.10:8080/agent-inferserver/partnerBusinessStatus.dow", callback);

    }

    @Override
    public void checkRepeat(String code, String valueParam, String extType, RequestCallBack<String> callback) {
        // type is fixed to isRepeat. That fixed value is signed together with code and valueParam,
        // while any extElement added below is sent but not signed.
        params.add(new BasicNameValuePair("interType", "IsRepeat"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("type", "isRepeat"));
        params.add(new BasicNameValuePair("code", code));//“merc_name”表示判断商家名称是否重复
        params.add(new BasicNameValuePair("valueParam", valueParam));

        // code is dereferenced directly, so it must not be null. The extElement handling applies
        // only when code is merc_name; for other codes extType is ignored.
        if (code.equals("merc_name")) {
            // For merc_name with a null or empty extType, the method logs and returns before
            // signing or posting. The callback is then never called, so the caller gets no
            // response at all.
            if (TextUtils.isEmpty(extType)) {
                LogUtils.e("extElement-->Empty Error");
                return;
            }
            // Maps extType to extElement: "1" gives 10A, "2" gives 10C and "3" gives 10B. Any
            // other value adds no extElement, but the request is still signed and sent. Example:
            // checkRepeat("merc_name", name, "2", cb) sends extElement=10C.
            switch (extType) {
                case "1":
                    params.add(new BasicNameValuePair("extElement", "10A"));
                    break;
                case "2":
                    params.add(new BasicNameValuePair("extElement", "10C"));
                    break;
                case "3":
                    params.add(new BasicNameValuePair("extElement", "10B"));
                    break;
                default:
                    break;
            }
        }

        // The signing order is the interface type, the fixed isRepeat, code, then valueParam,
        // matching the order in which those fields were appended.
        addSignatureNoDate("IsRepeat", "isRepeat", code, valueParam);
        post("https://203.0.113.10:8080/agent-inferserver/isrepeat.dow", callback);
    }

    @Override
    public void uploadPic(String businessType, String businessId, String pictureType, String picId, File file, JsonResponseCallback callback) {

        // Only the interface type is signed, and businessType, businessId, pictureType and picId
        // travel unsigned. The call goes through upload rather than post, with the file passed
        // alongside the callback.
        params.add(new BasicNameValuePair("interType", "UploadPicture"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("businessType", businessType));
        params.add(new BasicNameValuePair("businessId", businessId));
        params.add(new BasicNameValuePair("pictureType", pictureType));
        params.add(new BasicNameValuePair("picId", picId));
        addSignatureNoDate("UploadPicture");
        upload("https://203.0.113.10:8080/agent-inferserver/uploadPicture.dow", file, callback);
    }

    @Override
    public void reapplyQpos(ApplyMercQposInfo info, JsonResponseCallback callback) {
        // Mirrors applyQpos field for field with three additions: id and mercId, both filled from
        // getMercId so they always match, and endTerm. The interface type and endpoint differ,
        // while the signature still covers only the type and the merchant name.
        params.add(new BasicNameValuePair("interType", "reAddMerchantQpos"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("seq", info.getSeq()));//string 流水号
        params.add(new BasicNameValuePair("agentNum", GlobalParams.agentNum));//string 代理商号
        params.add(new BasicNameValuePair("mercName", info.getMercName()));//string 商家完整名称
        params.add(new BasicNameValuePair("id", info.getMercId()));//string 商家编号
        params.add(new BasicNameValuePair("mercId", info.getMercId()));//string 商家编号
        params.add(new BasicNameValuePair("comType", info.getComType()));//String 公司类型

        /*商家基本信息*/
        params.add(new BasicNameValuePair("linkName", info.getLinkName()));//联系人 string
        params.add(new BasicNameValuePair("linkTel", info.getLinkTel()));//联系电话 string
        params.add(new BasicNameValuePair("email", info.getEmail()));//邮箱string
        // As in applyQpos, mobPhone reuses the contact phone from getLinkTel.
        params.add(new BasicNameValuePair("mobPhone", info.getLinkTel()));//手机号   string
        params.add(new BasicNameValuePair("receiptName", info.getReceiptName()));//收件人   string
        params.add(new BasicNameValuePair("manaProvince", info.getManaProvince()));//经营地址-省份
        params.add(new BasicNameValuePair("manaCity", info.getManaCity()));//经营地址-城市
        params.add(new BasicNameValuePair("manaCounty", info.getManaCounty()));//经营地址-县区
        params.add(new BasicNameValuePair("manaAddres", info.getManaAddres()));//经营地址-详细地址
        params.add(new BasicNameValuePair("manaRange", info.getManaRange()));//经营范围描述

        /*交易费率*/
        params.add(new BasicNameValuePair("sellCommSerOne", info.getSellCommSerOne()));//String
        params.add(new BasicNameValuePair("sellCommSerTwo", info.getSellCommSerTwo()));//String
        params.add(new BasicNameValuePair("sellCommSerThree", info.getSellCommSerThree()));//String
        params.add(new BasicNameValuePair("isStandRate", info.getIsStandRate()));//是否标准费率 String
        params.add(new BasicNameValuePair("rateCode", info.getRateCode()));//卡产品   string
        /*结算账户*/
        params.add(new BasicNameValuePair("bankCardType", info.getBankCardType()));//结算账户类型   String
        params.add(new BasicNameValuePair("bankCardOpenName", info.getBankCardOpenName()));//开户行姓名   string
        params.add(new BasicNameValuePair("openBank", info.getOpenBank()));//开户行名   string
        params.add(new BasicNameValuePair("bankCardNo", info.getBankCardNo()));//开户行账户   string

        /*法人信息*/
        params.add(new BasicNameValuePair("appName", info.getAppName()));//真实姓名   string
        params.add(new BasicNameValuePair("shopName", info.getShopName()));//门店名称   string
        params.add(new BasicNameValuePair("idCard", info.getIdCard()));//身份证号   string
        // endTerm is the one legal-person field that applyQpos does not send.
        params.add(new BasicNameValuePair("endTerm", info.getEndTerm()));
        params.add(new BasicNameValuePair("detaAddress", info.getDetaAddress()));//详细地址   string
        params.add(new BasicNameValuePair("busiLicenseNo", info.getBusiLicenseNo()));//营业执照号
        params.add(new BasicNameValuePair("openBankProvince", info.getOpenBankProvince()));//开户行所在省
        params.add(new BasicNameValuePair("openBankCity", info.getOpenBankCity()));//开户行所在市
        params.add(new BasicNameValuePair("openBankDistrict", info.getOpenBankDistrict()));//开户行所在区


        addSignatureNoDate("reAddMerchantQpos", info.getMercName());
        post("https://203.0.113.10:8080/agent-inferserver/v6/reAddMerchantQpos.dow", callback);

    }


    @Override
    public void queryMainProducts(String merchantType, JsonResponseCallback callback) {
        // merchantType is sent but not signed; only the interface type is signed.
        params.add(new BasicNameValuePair("interType", "SellCommSerOne"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("merchantType", merchantType));
        addSignatureNoDate("SellCommSerOne");
        post("https://203.0.113.10:8080/agent-inferserver/sellCommSerOne.dow", callback);

    }

    @Override
    public void querySubProducts(String parentId, JsonResponseCallback callback) {

        // parentId is sent unsigned; the signature covers only the interface type.
        params.add(new BasicNameValuePair("interType", "SellCommSerTwoThree"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("parentId", parentId));
        addSignatureNoDate("SellCommSerTwoThree");
        post("https://203.0.113.10:8080/agent-inferserver/sellCommSerTwoThree.dow", callback);


    }

    @Override
    public void syncPictures(String merNum, JsonResponseCallback callback) {
        // merNum is signed along with the interface type, so it appears both in the body and in
        // the signature.
        params.add(new BasicNameValuePair("interType", "sysPicNetQpos"));
        params.add(new BasicNameValuePair("verNo", "1.0.0.0.0"));
        params.add(new BasicNameValuePair("merNum", merNum));
        addSignatureNoDate("sysPicNetQpos", merNum);
        post("https://203.0.113.10:8080/agent-inferserver/sysPicNetQpos.dow", callback);
    }


}

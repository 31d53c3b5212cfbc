package com.brivavia.wisdom.cons;

import com.general.lib.net.BaseResponse;
import com.brivavia.wisdom.bean.info.AccessTokenModel;
import com.brivavia.wisdom.bean.model.CardAccountModel;
import com.brivavia.wisdom.bean.model.CardQRCodeModel;
import com.brivavia.wisdom.bean.model.CryptoFactorModel;
import com.brivavia.wisdom.bean.model.OrderHandle;
import com.brivavia.wisdom.bean.model.PreOrder;
import com.brivavia.wisdom.bean.model.TransActionModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardApiService {

    /**
     * Must end in "/": Retrofit rejects a base URL without the trailing slash, and relative paths
     * such as "api/Token/GetToken" are appended after "easytong_app/".
     */
    String HOST = "https://yktapi.school.example/easytong_app/";

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("api/common/infochangeservice/getencryptionfactor")
    Observable<BaseResponse<CryptoFactorModel>> getCryptoFactor(@Query("access_token") String token);

    /**
     * @param appId    应用ID，由消费机平台提供
     * @param appToken 应用口令，由消费机平台提供
     * @return 认证类型
     */
    @GET("api/Token/GetToken")
    Observable<AccessTokenModel> getAccessToken(@Query("appId") String appId, @Query("appToken") String appToken);

    /**
     * 获取账户列表
     *
     * @param access_token 认证凭据Token
     * @param ep           对象类别(01:学生；02:教职工)
     * @param num          对象号码
     * @param numType      对象号码类型(01:原始号码；02:电子钱包号)
     * @param idType       标识类型
     * @param sign         签名串
     * @return 账户列表
     */
    @FormUrlEncoded
    @POST("api/common/infoqueryservice/getaccount")
    Observable<BaseResponse<CardAccountModel>> getAccountInfo(@Query("access_token") String access_token,
                                                              @Field("epId") String ep,
                                                              @Field("uniqueId") String num,
                                                              @Field("queryType") String numType,
                                                              @Field("idType") String idType,
                                                              @Field("sign") String sign);

    /**
     * 判断消费密码正误
     *
     * @param access_token 认证凭据Token
     * @param accNum       消费账户号
     * @param psw          消费密码
     * @param type         密码类型(01:电子钱包密码；02:签名密码；03:门禁密码)
     * @param sign         签名串
     * @return 判断结果
     */
    @FormUrlEncoded
    @POST("api/common/infochangeservice/validatepwd")
    Observable<BaseResponse<String>> validatePassword(@Query("access_token") String access_token,
                                                      @Field("accNum") String accNum,
                                                      @Field("password") String psw,
                                                      @Field("pwdType") String type,
                                                      @Field("sign") String sign);

    /**
     * 修改消费密码
     *
     * @param access_token 认证凭据Token
     * @param accNum       消费账户号
     * @param oldPsw       旧密码
     * @param newPwd       新密码
     * @param pwdType      密码类型(01:电子钱包密码；02:签名密码；03:门禁密码)
     * @param sign         签名串
     * @return 修改结果
     */
    @FormUrlEncoded
    @POST("api/common/infochangeservice/updatepwd")
    Observable<BaseResponse<String>> updatePassword(@Query("access_token") String access_token,
                                                    @Field("accNum") String accNum,
                                                    @Field("oriPassword") String oldPsw,
                                                    @Field("newPassword") String newPwd,
                                                    @Field("pwdType") String pwdType,
                                                    @Field("sign") String sign);


    /**
     * 开门
     *
     * @param access_token 认证凭据Token
     * @param accNum       消费账号
     * @param qrCode       二维码
     * @param sign         签名串
     * @return 开门结果
     */
    @FormUrlEncoded
    @POST("api/common/attendanceservice/commonqrcodeopendoor")
    Observable<BaseResponse<String>> openDoor(@Query("access_token") String access_token,
                                              @Field("accNum") String accNum,
                                              @Field("qrCode") String qrCode,
                                              @Field("sign") String sign);

    /**
     * 补录 返回 signStr  [退款:03 补录:04 挂失:14 解挂:13 绑定关系:12]
     *
     * @param access_token   认证凭据Token
     * @param correctTradeSerial 修正流水号
     * @param tradeOrderNo        商品订单号
     * @param correctMon         修正金额
     * @param recDate        修正日期
     * @param sign           签名
     * @return 返回signStr
     */
    @FormUrlEncoded
    @POST("api/common/payservice/correct")
    Observable<BaseResponse<PreOrder>> correct(@Query("access_token") String access_token,
                                                    @Field("correctTradeSerial") String correctTradeSerial,
                                                    @Field("tradeOrderNo") String tradeOrderNo,
                                                    @Field("correctMon") String correctMon,
                                                    @Field("recDate") String recDate,
                                                    @Field("sign") String sign);

    /**
     * 不需要
     *
     * @param access_token 认证凭据Token
     * @param accNum       账户号
     * @param vice         主次卡标识
     *                     "00" :默认全部 "01" :卡账户 "02" :子账户
     * @param sign         签名
     */
    @FormUrlEncoded
    @POST("api/common/infoqueryservice/querytransaction")
    Observable<BaseResponse<TransActionModel>> getBalance(@Query("access_token") String access_token,
                                                          @Field("accNum") String accNum,
                                                          @Field("cardAccNum") String vice,
                                                          @Field("sign") String sign);

    /**
     * 获取二维码
     *
     * @param access_token 认证凭据Token
     * @param accNum       消费账户号
     * @param sign         签名串
     * @return 二维码
     */
    @FormUrlEncoded
    @POST("api/common/payservice/getcommonqrcode")
    Observable<BaseResponse<CardQRCodeModel>> getAccountQRCode(@Query("access_token") String access_token,
                                                               @Field("accNum") String accNum,
                                                               @Field("sign") String sign);

    /**
     * 卡挂失，返回 cardSvrReason 类型 [正常,已挂失,临时挂失,已发补卡,已换卡,已销户,其他]
     *
     * @param access_token 认证凭据Token
     * @param accNum       账户号
     * @param sign         签名
     */
    @FormUrlEncoded
    @POST("api/common/infochangeservice/reportloss")
    Observable<BaseResponse<TransActionModel>> setCardReportLoss(@Query("access_token") String access_token,
                                                                 @Field("cardAccNum") String accNum,
                                                                 @Field("sign") String sign);

    /**
     * 卡解除挂失  //已换卡不能进行解除挂失
     * @param access_token 认证凭据Token
     * @param accNum       账户号
     * @param sign         签名
     */
    @FormUrlEncoded
    @POST("api/common/infochangeservice/freeloss")
    Observable<BaseResponse<TransActionModel>> setCardFreeLoss(@Query("access_token") String access_token,
                                                               @Field("cardAccNum") String accNum,
                                                               @Field("sign") String sign);
    /**
     * 查询交易结果
     * @param access_token 认证凭据Token
     * @param accNum       账户号
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param start        起始位置
     * @param limit        查询数量
     * @param sign         签名
     * @return 交易结果
     */
    @FormUrlEncoded
    @POST("api/common/infoqueryservice/queryacceventrecord")
    Observable<BaseResponse<TransActionModel>> getAccEventRecord(@Query("access_token") String access_token,
                                                                 @Field("accNum") String accNum,
                                                                 @Field("startTime") String startTime,
                                                                 @Field("endTime") String endTime,
                                                                 @Field("start") String start,
                                                                 @Field("limit") String limit,
                                                                 @Field("sign") String sign);

    /**
     * 查询交易流水结果
     * @param access_token 认证凭据Token
     * @param accNum       账户号
     * @param startDealTime 开始时间
     * @param endDealTime    结束时间
     * @param start        起始位置
     * @param limit        查询数量
     * @param sign         签名
     * @return 交易流水结果
     */
    @FormUrlEncoded
    @POST("api/common/infoqueryservice/querytransaction")
    Observable<BaseResponse<TransActionModel>> getTransAction(@Query("access_token") String access_token,
                                                              @Field("accNum") String accNum,
                                                              @Field("startDealTime") String startDealTime,
                                                              @Field("endDealTime") String endDealTime,
                                                              @Field("start") String start,
                                                              @Field("limit") String limit,
                                                              @Field("sign") String sign);
    /**
     * 预消费 返回signStr
     * @param access_token 认证凭据Token
     * @param optType      操作类别
     * @param uniqueId     唯一标识
     * @param idType       标识类型
     * @param eWalletNum   账户号
     * @param monTrans     交易金额
     * @param dealerNum    商户号
     * @param dealTime     交易时间
     * @param sign         签名
     * @return 返回signStr
     */
    @FormUrlEncoded
    @POST("api/common/payservice/preorder")
    Observable<BaseResponse<PreOrder>> preOrder(@Query("access_token") String access_token,
                                                @Field("optType") String optType,
                                                @Field("uniqueId") String uniqueId,
                                                @Field("queryType") String queryType,
                                                @Field("idType") String idType,
                                                @Field("eWalletNum") String eWalletNum,
                                                @Field("monTrans") String monTrans,
                                                @Field("dealerNum") String dealerNum,
                                                @Field("dealTime") String dealTime,
                                                @Field("sign") String sign);
    /**
     * 预消费 返回dealOrderNo  [预消费:07 退款:03 补录:04 挂失:14 解挂:13 绑定关系:12]
     * @param access_token 认证凭据Token
     * @param optType      操作类别
     * @param uniqueId     唯一标识
     * @param queryType    标识类型
     * @param eWalletNum   账户号
     * @param monTrans     交易金额
     * @param dealerNum    商户号
     * @param dealTime     交易时间
     * @param sign         签名
     * @return 返回dealOrderNo
     */
    @FormUrlEncoded
    @POST("api/common/payservice/preorder")
    Observable<BaseResponse<OrderHandle>> orderHandle(@Query("access_token") String access_token,
                                                      @Field("optType") String optType,
                                                      @Field("uniqueId") String uniqueId,
                                                      @Field("queryType") String queryType,
                                                      @Field("eWalletNum") String eWalletNum,
                                                      @Field("monTrans") String monTrans,
                                                      @Field("dealerNum") String dealerNum,
                                                      @Field("dealTime") String dealTime,
                                                      @Field("sign") String sign);
}

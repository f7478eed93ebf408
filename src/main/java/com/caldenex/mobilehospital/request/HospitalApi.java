/*
 * Builds and sends the hospital service requests: each public method assembles an ApiParams set
 * with a version and an api number, adds its own fields, signs the whole set with the private key
 * through RequestHelper, and hands it to RequestHelper as a GET or POST against baseUrl with the
 * caller's callback, response class and tag. baseUrl is shared static state that stays empty until
 * selectBaseUrl runs, so testMode must be set and selectBaseUrl called before any request method.
 * The same tag later lets cancelRequest drop outstanding requests.
 */
package com.caldenex.mobilehospital.request;

import android.text.TextUtils;

import com.caldenex.component.datarequest.core.RuntimeFlags;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.mobilehospital.model.AskOrderEntity;
import com.caldenex.mobilehospital.model.ChatEnqueueModel;
import com.caldenex.mobilehospital.model.DepartHospitalEntity;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.mobilehospital.model.DoctorDetailsEntity;
import com.caldenex.oauth.app.UserSession;

/**
 * <p/>
 * 医院相关接口请求
 * <p/>
 */
public class HospitalApi {

    public static boolean testMode = false;
    public static String baseUrl = "";

    public static String releaseUrl = "http://api.mobile-clinic.example/api.php";
    public static String testUrl = "http://test.api.mobile-clinic.example/api.php";
    /**
     * 签名密钥
     */
    private static final String hospitalKey = "YOUR_SIGN_KEY";

    /**
     * Copies one of the two fixed addresses into baseUrl based on testMode at the moment of the
     * call; changing testMode afterwards has no effect until this runs again.
     */
    public static void selectBaseUrl() {
        if (testMode) {
            baseUrl = testUrl;
        } else {
            baseUrl = releaseUrl;
        }
    }

    /**
     * 获取医生列表，每页为10条记录
     * 1454 接口编号
     *
     * @param page         页码
     * @param docListModel 请求回调
     * @param tag          请求标记
     */
    public static void getDoctorList(String keshiId, String keshiName, String zhuanjiaId, int page, ResponseCallback docListModel, Object tag) {
        // Department filter: a non-empty id other than "0" wins, and the name is only used when
        // the id is empty or "0"; both go under the same department key. For example keshiId "0"
        // with keshiName "12" sends department=12, while keshiId "5" ignores the name.
        ApiParams baseParams = new ApiParams().withNoToken("1.0")
                .with("api", "1454");

        if (!TextUtils.isEmpty(keshiId) && !keshiId.equals("0")) {
            baseParams.with("department", keshiId);//按科室Id查询
        } else if (!TextUtils.isEmpty(keshiName) && !keshiName.equals("0")) {
            baseParams.with("department", keshiName);//按科室名称查询
        }
        if (!TextUtils.isEmpty(zhuanjiaId) && !zhuanjiaId.equals("0")) {
            baseParams.with("hospital_id", zhuanjiaId);//按医院查询
        }
        // page is sent as decimal text; the page size is always 10.
        baseParams.with("page", page + "");
        baseParams.with("pagesize", "10");

        // The signature is computed over every parameter added so far and only then added itself,
        // so it never covers itself; any parameter added after this line would be sent unsigned.
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/doctor_list?", baseParams, docListModel, DocListEntity
                .class, tag, false);
    }

    /**
     * 获取医生在线状态
     * 1456 接口编号
     *
     * @param id       查询id
     * @param docModel 请求回调
     * @param tag      请求标记
     */

    public static void getDoctorOnlineStatus(String id, ResponseCallback docModel, Object tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1456");
        baseParams.with("id", id);
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/doctor_online_status_list?", baseParams,
                docModel, DocStateListEntity.class, tag, false);
    }

    /**
     * 按请求标记取消请求
     *
     * @param tag 请求标记
     */

    public static void cancelRequest(Object tag) {
        // Cancels through RuntimeFlags whatever was registered with the same tag object passed to
        // the request methods.
        RuntimeFlags.cancel(tag);
    }

    /**
     * 医生用户入队
     * 1458 接口编号
     *
     * @param id             id
     * @param anychatid      获取到的anychatid
     * @param num            队列位置，大于0时才提交
     * @param type           入队类型
     * @param docEnqueueData 请求回调
     * @param tag            请求标记
     */
    public static void enqueueUser(int id, int anychatid, int num, int type, ResponseCallback
            docEnqueueData, Object
                                           tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1458");


        // Fields that go in the POST body live in a separate ApiParams, while the version, api
        // number and signature stay in the query parameters.
        ApiParams bodyParams = new ApiParams().
                with("id", id + "").
                with("anychatid", anychatid + "").
                with("type", type + "");

        // num is omitted entirely when zero or negative rather than sent as 0.
        if (num > 0) {
            bodyParams.with("num", num + "");
        }

        // Signs the query and body fields together as one sorted set, so the body values are
        // covered even though the signature itself travels in the query.
        baseParams.with("sign", RequestHelper.signMergedParams(baseParams, bodyParams, hospitalKey));

        RequestHelper.buildPostRequest(baseUrl, "yiyuan/yiyuanCommon/user_queue?", baseParams, bodyParams,
                docEnqueueData, ChatEnqueueModel.class, tag, false);
    }

    /**
     * 获取挂断机制
     * 1459 接口编号
     *
     * @param id             id
     * @param hangUpTypeData 请求回调
     * @param tag            请求标记
     */
    public static void getHangUpType(int id, ResponseCallback hangUpTypeData, Object tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1459");

        baseParams.with("id", id + "");
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/get_hang_up_type?", baseParams, hangUpTypeData,
                ChatEnqueueModel
                        .class, tag, false);
    }


    /**
     * 待确认订单列表
     * 1457 接口编号
     *
     * @param docListModel 请求回调
     * @param tag          请求标记
     */
    public static void getOrderList(int page, int totalNum, ResponseCallback docListModel, Object tag) {
        // Unlike the other calls this starts with with("1.0") instead of withNoToken and sends the
        // current user's id from UserSession; totalNum becomes the page size, so the page length
        // is chosen by the caller here rather than fixed.
        ApiParams baseParams = new ApiParams().with("1.0")
                .with("api", "1457")
                .with("userid", UserSession.getInstance().getUserId())
                .with("page", page + "")
                .with("pagesize", totalNum + ""); //pagesize 每页显示的数量

        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));

        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/order_list?", baseParams, docListModel,
                AskOrderEntity.class, tag, false);
    }


    /**
     * 医生详情
     * 1455 接口编号
     *
     * @param id       医生id
     * @param docModel 请求回调
     * @param tag      请求标记
     */

    public static void getDoctorDetail(int id, ResponseCallback docModel, Object tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1455");
        baseParams.with("id", id + "");
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/doctor_detail?", baseParams, docModel,
                DoctorDetailsEntity.class, tag, false);
    }

    /**
     * 设置订单状态
     * 1465 接口编号
     *
     * @param id   订单id
     * @param doc  请求回调
     * @param tag  请求标记
     */

    public static void setOrderStatus(int id, ResponseCallback doc, Object tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1465");
        baseParams.with("id", id + "");
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "yiyuan/yiyuanCommon/set_order_status?", baseParams, doc,
                DoctorDetailsEntity.class, tag, false);
    }

    /**
     * 医院科室
     * 1481
     *
     * @param doc 请求回调
     * @param tag 请求标记
     */

    public static void getHospitalDepart(ResponseCallback doc, Object tag) {
        ApiParams baseParams = new ApiParams().withNoToken("1.0")//不需要token
                .with("api", "1481");
        // No query fields besides the version and api number, so the signature covers only those.
        baseParams.with("sign", RequestHelper.signParams(baseParams, hospitalKey));
        RequestHelper.buildGetRequest(baseUrl, "/yiyuan/yiyuanCommon/hospital_depart?", baseParams, doc,
                DepartHospitalEntity.class, tag, false);
    }

}

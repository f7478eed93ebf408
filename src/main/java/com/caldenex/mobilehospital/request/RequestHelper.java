/*
 * Shared request plumbing: signParams turns a parameter map into a digest of its sorted key=value
 * pairs plus a secret, and signMergedParams does the same over two maps combined. The two build
 * methods pass everything to RequestBuilder. handleResultCode interprets a response code, showing
 * a toast or dialog where needed.
 */
package com.caldenex.mobilehospital.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldenex.component.datarequest.util.DigestUtils;
import com.caldenex.component.datarequest.neworkWrapper.ApiResponse;
import com.caldenex.component.datarequest.neworkWrapper.DataRequestWrapper;
import com.caldenex.component.datarequest.neworkWrapper.RequestBuilder;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 请求辅助类
 * <p/>
 */
public final class RequestHelper {

    /**
     * 获取签名参数组 {@link ApiParams}
     * 注意： 此方法不会对 {@link ApiParams} 的Key，value进行URL转义
     *
     * @param params 已经组装好的请求参数
     * @param appKey 签名密钥
     * @return 由 {@link ApiParams} 对象构建的签名串
     */
    public static String signParams(ApiParams params, String appKey) {

        // Sorting a copy of the entries leaves the caller's ApiParams untouched and makes the
        // signature independent of insertion order.
        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(entryList, new EntryKeyComparator());

        // Pairs are joined with & and no trailing separator, then the key is appended directly
        // with no separator. For example {page=1, api=1454} becomes api=1454&page=1 followed by
        // the key; an empty map signs the key alone, and a null value appears as the text null.
        String signSource = "";
        for (int i = 0; i < entryList.size(); i++) {
            if (i == entryList.size() - 1)
                signSource += entryList.get(i).getKey() + "=" + entryList.get(i).getValue();
            else
                signSource += entryList.get(i).getKey() + "=" + entryList.get(i).getValue() + "&";
        }

        signSource += appKey;


        return DigestUtils.digest(signSource);
    }


    /**
     * 获取合并签名参数组 {@link ApiParams}
     * 注意： 此方法不会对 {@link ApiParams} 的Key，value进行URL转义
     *
     * @param params 已经组装好的请求参数
     * @param extra  其他请求参数
     * @param appKey 签名密钥
     * @return 由 {@link ApiParams} 对象构建的签名串
     */
    public static String signMergedParams(ApiParams params, ApiParams extra, String appKey) {
        // Copying into a fresh ApiParams keeps both inputs unchanged; extra is put second, so on a
        // duplicate key its value replaces the one from params, and a null extra signs params
        // alone.
        ApiParams mergedParams = new ApiParams();
        mergedParams.putAll(params);
        if (extra != null)
            mergedParams.putAll(extra);

        return signParams(mergedParams, appKey);
    }

    /**
     * 构建GET请求
     * @param host 主机名
     * @param url  要请求的url
     * @param params query params
     * @param callback 请求回调
     * @param responseClass 响应解析目标class
     * @param tag 请求标记
     * @return 构建的请求
     */
    public static DataRequestWrapper buildGetRequest(String host, String url, Map<String, String> params, ResponseCallback callback, Type responseClass, Object tag, boolean combine) {
        // The combine flag goes to RequestBuilder.setFlag; every caller in HospitalApi passes
        // false and ignores the returned wrapper.
        return new RequestBuilder(DataRequestWrapper.DataRequestMethod.GET, host, callback).setUrl(url).setParams(params).setType(responseClass).setTag(tag).setFlag(combine).build();

    }

    /**
     * 构建POST请求
     * @param host 主机名
     * @param url 要请求的url
     * @param params query string
     * @param postBodyParams post 正文
     * @param callback 请求回调
     * @param responseClass 响应解析目标class
     * @param tag 请求标记
     * @return 构建的请求
     */
    public static DataRequestWrapper buildPostRequest(String host, String url, Map<String, String> params, Map<String, String> postBodyParams, ResponseCallback callback, Type responseClass, Object tag, boolean combine) {
        return new RequestBuilder(DataRequestWrapper.DataRequestMethod.POST, host, callback).setUrl(url).setParams(params).setPostParams(postBodyParams).setType(responseClass).setTag(tag).setFlag(combine).build();

    }

    /**
     * 统一错误码对应的处理
     *
     * @param context 用于提示的上下文
     * @return 结果码是否在 0 到 10000 之间
     */
    public static boolean handleResultCode(Context context, ApiResponse apiResponse, boolean genericToast) {
        boolean isSuccess = false;


        // Success means a non-null response whose code lies from 0 to 10000 inclusive; a null
        // response counts as failure.
        isSuccess = apiResponse != null && apiResponse.getCode() >= 0 && apiResponse
                .getCode() <= 10000;

        // A toast appears only on failure, when genericToast is set, a context is given and the
        // message is non-empty.
        if (!isSuccess && genericToast && context != null && apiResponse != null && !TextUtils.isEmpty(apiResponse.getMsg())) {
            Toast.makeText(context, apiResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }

        if (apiResponse == null) {
            return isSuccess;
        }

        // These dialogs are shown whatever genericToast says, and their codes are above 10000, so
        // they always return false. With genericToast true and a message, code 10289 shows both
        // the toast and the re-login dialog and marks the response handled.
        switch (apiResponse.getCode()) {
            // 账号已在其他设备登录
            case 10288:
                DialogUtils.showSingleButtonDialog(context, "你的账号已在其他设备登录，如非本人操作，则密码可能已经泄露。");
                apiResponse.setHandled(true);
                break;
            // 需要重新登录
            case 10289:
            case 10290:
            case 10291:
            case 10292:
            case 10293:
                DialogUtils.showSingleButtonDialog(context, "网络异常，请重新登录。");
                apiResponse.setHandled(true);
                break;
            default:
                break;
        }


        return isSuccess;
    }
}

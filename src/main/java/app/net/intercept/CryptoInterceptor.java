/*
 * Encrypts and signs outgoing request bodies, and decrypts and normalizes incoming response
 * bodies, for every call through this interceptor. Form bodies are merged with the common session
 * parameters into one sorted map and replaced by a single signed post_data field. JSON bodies gain
 * any missing common parameters and a Token signature, then are encrypted whole under the same
 * content type; other bodies pass unchanged. Each response is buffered fully, decrypted when it is
 * not a JSON object, and for text-like types wrapped into a common response shape. The response
 * always leaves with a new body built from the resulting string.
 */
package app.net.intercept;

import app.settings.AppSession;
import app.settings.UtilsKt;
import app.net.service.LowerCaseHelper;
import app.net.service.Signer;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.crownvip88.pro.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.renbeto.base.net.netparse.ResponseDataHandler;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.google.gson.JsonSyntaxException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class CryptoInterceptor implements Interceptor {

    @Override
    @org.jetbrains.annotations.NotNull
    public Response intercept(@org.jetbrains.annotations.NotNull Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();

        RequestBody body = request.body();
        java.lang.String logLine;
        java.lang.Object[] objects;
        Iterator it;
        java.util.Map.Entry entry;
        BufferedSource bufferedSource;
        ResponseBody responseBody;
        RequestBody rebuildBody;

        // For a FormBody, every field is re-read into one map and the whole body is replaced by a
        // single post_data field holding the signer's output. The original fields are not sent
        // separately.
        if (body instanceof FormBody
        ) {

            FormBody postBody = (FormBody) body;
            List allNames = new ArrayList<java.lang.String>();
            List allParams = new ArrayList<java.lang.String>();

            // A TreeMap orders fields by name and keeps only the last value for a repeated name,
            // so fields a=1 and a=2 reach the signer as a=2.
            Map mapParams = new TreeMap<java.lang.String, java.lang.String>();
            for (int i = 0; i < postBody.size(); ++i) {
                java.lang.String rawKey = postBody.name(i);

                java.lang.String rawValue = postBody.value(i);

                mapParams.put(rawKey, rawValue);

            }

            Map listCommon = getCommonParams();

            // Common parameters are put after the form fields, so they override a form field of
            // the same name; the JSON path below does the opposite.
            for (Map.Entry entry2 : ((Map<java.lang.String, java.lang.String>) listCommon).entrySet()) {
                mapParams.put(entry2.getKey(), entry2.getValue());

            }

            // A null result throws NullPointerException out of intercept, so the request is never
            // sent.
            java.lang.String encryptedValue = Signer.INSTANCE.sign(mapParams);

            if (encryptedValue != null) {
                // FormBody.Builder form-encodes the name and the value
                FormBody rebuildBody2 = new FormBody.Builder().add("post_data", encryptedValue).build();
                rebuildBody = rebuildBody2;


            } else {
                throw new NullPointerException("value == null");
            }


        } else {
            // A missing body, or one without a content type, is left as is, so rebuildBody is then
            // null or the original body.
            if ((body == null ? null : body.contentType()) != null) {
                java.lang.String contentTypeTemp;
                MediaType contentType = body == null ? null : body.contentType();
                if (contentType == null) {
                    contentTypeTemp = null;
                } else {
                    contentTypeTemp = contentType.subtype();
                }

                // Matching is on the lowercased subtype, so both application/json and a subtype
                // such as vnd.api+json are treated as JSON.
                if (contentTypeTemp != null && contentTypeTemp.toLowerCase(Locale.getDefault())
                        .contains("json")) {

                    Buffer bufferTest = new Buffer();

                    java.lang.String rawBodyJson;
                    try {
                        // The body is copied into a buffer and decoded as UTF-8 regardless of any
                        // charset in its content type.
                        body.writeTo(bufferTest);
                        rawBodyJson = bufferTest.readUtf8();


                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        rawBodyJson = "{\"sCorpCode\": \"test\"}";

                    }

                    try {
                        JSONObject requestJsonObj = new JSONObject(rawBodyJson);
                        Iterator commonParamsKey = requestJsonObj.keys();
                        // Keys already in the request are collected so that common parameters only
                        // fill gaps; a request that sends its own sCorpCode keeps that value.
                        HashSet hashSet = new HashSet();
                        while (commonParamsKey.hasNext()) {
                            hashSet.add(commonParamsKey.next());

                        }

                        Map commonParams = getCommonParams();
                        it = commonParams.entrySet().iterator();

                        java.lang.String key;
                        java.lang.String value;
                        while (it.hasNext()) {
                            entry = (Map.Entry) it.next();

                            key = (java.lang.String) entry.getKey();
                            value = (java.lang.String) entry.getValue();
                            if (!hashSet.contains(key)) {
                                requestJsonObj.put(key, value);
                            }

                        }

                        // The token is computed after the merge, so it covers the common
                        // parameters; put replaces any Token key the caller supplied.
                        requestJsonObj.put("Token", Signer.INSTANCE.signJsonObject(requestJsonObj));

                        java.lang.String requestJsonObjStr = requestJsonObj.toString();

                        // 日志中不输出登录密码
                        JSONObject loggedParams = new JSONObject(requestJsonObjStr);
                        // loggedParams is a fresh parse of the serialized string, so this removal
                        // touches only the log line, not the body that is sent.
                        loggedParams.remove("CurPassword");
                        logLine = "params:" + loggedParams.toString();
                        objects = new Object[0];
                        Timber.d(logLine, objects);

                        // The encrypted text covers the full serialized object, Token included,
                        // and replaces the JSON body under the original content type.
                        java.lang.String encrypt = Signer.INSTANCE.encryptRequest(requestJsonObjStr);
                        MediaType contentType2 = body.contentType();
                        // With no charset in the type, bytes are encoded as UTF-8 and ";
                        // charset=utf-8" is appended to the type.
                        rebuildBody = RequestBody.create(
                                contentType2,
                                encrypt);
                    } catch (org.json.JSONException e) {
                        // rethrow lets the checked JSONException leave intercept without being
                        // declared or wrapped.
                        throw rethrow(e);
                    }

                } else {
                    rebuildBody = body;

                }


            } else {
                rebuildBody = body;

            }
        }


        Request.Builder requestBuilder = request.newBuilder();
        // The method is kept and only the body is swapped. For a request without a body,
        // rebuildBody is null and the original request is sent instead.
        requestBuilder.method(request.method(), rebuildBody);
        Request rebuildRequest = requestBuilder.build();
        Response originResponse = chain
                .proceed(rebuildBody == null ? request : rebuildRequest);
        java.lang.String rawResponse;
        try {
            Response responseCopy2 = originResponse.newBuilder().build();
            responseBody = responseCopy2.body();


            bufferedSource = responseBody.source();
            // Requesting Long.MAX_VALUE bytes loads the whole response body into memory before it
            // is read.
            bufferedSource.request(Long.MAX_VALUE);
            Buffer buffer = bufferedSource.buffer();

            java.nio.charset.Charset charset = java.nio.charset.Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // The charset comes from the response Content-Type when it names one; otherwise it
                // stays UTF-8.
                charset = contentType.charset(charset);
            }

            // Reading from a clone leaves the source buffer's bytes in place.
            Buffer bufferClone = buffer.clone();
            try {
                rawResponse = bufferClone.readString(bufferClone.size(), charset);
            } catch (EOFException e) {
                // Reading exactly size() bytes from a buffer that holds them cannot run short, so
                // an EOFException here is treated as impossible.
                throw new AssertionError(e);
            }

        } catch (java.io.IOException e) {
            e.printStackTrace();
            java.lang.String returnDataJson = UtilsKt.getLocalizedString(R.string.read_server_data_error);
            // A read failure is replaced by a wrapper JSON carrying the localized
            // read_server_data_error text and code 0.
            rawResponse = wrapResponse(returnDataJson, 0);

        }

        java.lang.String plainDataJson;
        boolean isJsonResponse;
        try2:
        {
            try {
                // Only text that parses as a JSON object counts as plain; a JSON array or any
                // other text goes to decryptResponse.
                JSONObject testJson = new JSONObject(rawResponse);
                isJsonResponse = true;
                break try2;


            } catch (org.json.JSONException e) {
                isJsonResponse = false;
            }
        }

        // 响应不是 JSON 时视为加密数据，先解密
        if (!isJsonResponse) {
            plainDataJson = Signer.INSTANCE.decryptResponse(rawResponse);

        } else {
            plainDataJson = rawResponse;

        }


        // 修改返回的解密后数据，生成新的response
        ResponseBody origBody = originResponse.body();

        // From here on, rawResponse holds the plain text: either the original JSON or the
        // decrypted result.
        rawResponse = plainDataJson;
        boolean flag;

        if (origBody != null) {
            LowerCaseHelper lowerCaseHelper = LowerCaseHelper.instance;

            MediaType mediaType = origBody.contentType();

            // Unwrapping runs only when mediaType.type() is "text" or the subtype text contains
            // plain, json, x-www-form-urlencoded, html or xml. Otherwise the decrypted text is
            // still sent as the body, just not unwrapped.
            java.lang.String type = mediaType == null ? null : mediaType.type();
            if (type == null) {
                flag = false;
            } else if (!"text".equals(type)) {
                // Each test calls toLowerCase2 on the media type again and checks the returned
                // string; a null return counts as no match.
                java.lang.String subtypePlain2 = lowerCaseHelper.toLowerCase2(mediaType);
                if (subtypePlain2 == null || !subtypePlain2.contains("plain")) {
                    java.lang.String subtypeJson2 = lowerCaseHelper.toLowerCase2(mediaType);
                    if (subtypeJson2 == null || !subtypeJson2.contains("json")) {
                        java.lang.String subtypeXWWW2 = lowerCaseHelper.toLowerCase2(mediaType);
                        if (subtypeXWWW2 == null || !subtypeXWWW2.contains("x-www-form-urlencoded")) {
                            java.lang.String subtypeHtml2 = lowerCaseHelper.toLowerCase2(mediaType);
                            if (subtypeHtml2 == null || !subtypeHtml2.contains("html")) {
                                java.lang.String subtypeXML2 = lowerCaseHelper.toLowerCase2(mediaType);
                                if (subtypeXML2 == null || !subtypeXML2.contains("xml")) {
                                    flag = false;
                                } else {
                                    flag = true;
                                }
                            } else {
                                flag = true;
                            }
                        } else {
                            flag = true;
                        }
                    } else {
                        flag = true;
                    }
                } else {
                    flag = true;
                }
            } else {
                flag = true;
            }

            if (flag) {


                logLine = "response DATA：" + rawResponse;
                objects = new Object[0];

                Timber.d(logLine, objects);

                serializeData:
                {
                    try {
                        // A JSON value that is not an object, such as an array, skips wrapping and
                        // leaves rawResponse as the plain text.
                        JsonElement responseJsonElement = JsonParser.parseString(rawResponse);

                        if (responseJsonElement instanceof JsonObject) {
                            JsonObject responseJsonObj = (JsonObject) responseJsonElement;
                            // The copy is taken before the handler receives the object, so the
                            // fallback body reflects the parsed response even if the handler
                            // changes it.
                            JsonElement content = responseJsonObj.deepCopy();
                            JsonElement commonResponseJsonObj = ResponseDataHandler.INSTANCE.wrapToCommonResponseJson(responseJsonObj);
                            // When the handler returns null, the element from deepCopy() becomes the
                            // body.
                            if (commonResponseJsonObj == null) {
                                rawResponse = content.toString();
                            } else {
                                rawResponse = commonResponseJsonObj.toString();
                            }
                            break serializeData;
                        }
                    } catch (JsonSyntaxException e) {
                        // A syntax error ends the call with the original status and headers, but
                        // with the body replaced by a wrapped parse_data_error message with code
                        // 1001.
                        String parseErrorJson = wrapResponse(UtilsKt.getLocalizedString(R.string.parse_data_error), 1001);

                        Response.Builder modifyResponse = originResponse.newBuilder();
                        modifyResponse.body(ResponseBody.create(origBody.contentType(), parseErrorJson));
                        Response build = modifyResponse.build();
                        return build;
                    }
                    // This is reached only for non-object JSON, since the object case breaks out
                    // of this block first.
                    clearSession(rawResponse, false);

                }
            } else {
                clearSession(origBody, true);
            }
        } else {
            clearSession(origBody, true);
        }
        Response.Builder modifyResponse2 = originResponse.newBuilder();
        // Only the body is replaced; with no original body, the new body has no content type.
        modifyResponse2.body(ResponseBody.create(origBody == null ? null : origBody.contentType(), rawResponse));
        Response build2 = modifyResponse2.build();
        return build2;
    }

    /**
     * Builds the parameters attached to every request from the current session, in a TreeMap so
     * iteration is sorted by key. Example: environment 1 gives iLanguage "3", while 0 or any other
     * value gives "2". CurUserID is added only for a non-empty user id. CurPassword is always
     * present: empty when no password is stored, otherwise the signer's encryptPassword output.
     */
    public final Map<String, String> getCommonParams() {
        TreeMap hashMap = new TreeMap<java.lang.String, java.lang.String>();
        hashMap.put("sCorpCode", AppSession.instance.getCompanyName());
        int language = AppSession.instance.getEnvironment();
        String langValue;
        switch (language) {
            case 0:
                langValue = "2";
                break;
            case 1:
                langValue = "3";
                break;
            default:
                langValue = "2";
                break;
        }

        hashMap.put("iLanguage", langValue);

        hashMap.put("From", "3");
        String userId = AppSession.instance.getLoginUserId();
        if (!android.text.TextUtils.isEmpty(userId)) {
            hashMap.put("CurUserID", userId);
        }
        String password = AppSession.instance.getLoginPassword();
        if (android.text.TextUtils.isEmpty(password)) {
            password = "";
        } else {
            Signer sign = Signer.INSTANCE;
            password = sign.encryptPassword(password);
        }

        hashMap.put("CurPassword", password);
        hashMap.put("InnerVer", AppSession.instance.getVersionName());
        hashMap.put("AppVer", AppSession.instance.getVersionCode());
        java.lang.String pkg = Utils.getApp().getPackageName();
        hashMap.put("Package", pkg);
        java.lang.String devideId = DeviceUtils.getUniqueDeviceId();
        hashMap.put("sDeviceID", devideId);

        return hashMap;
    }


    /**
     * Serializes a ResponseDataListWrapper carrying the given message and code to JSON with Gson,
     * giving the shape used for the locally generated error bodies above.
     */
    public final java.lang.String wrapResponse(java.lang.String errorMessage, int errorCode) {
        ResponseDataListWrapper wrapData = new ResponseDataListWrapper();
        wrapData.setResponseData(errorMessage);
        wrapData.setApiResponseCode(errorCode);
        java.lang.String wrappedDataJsonStr = new Gson().toJson(wrapData);
        return wrappedDataJsonStr;
    }

    public final void clearSession(java.lang.Object loggedObj, boolean clearAll) {
        AppSession.instance.isTestMode();
    }

    // 以非受检方式抛出 JSONException
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, is thrown as is.
        // The RuntimeException return type only lets callers write throw rethrow(e), so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }

}

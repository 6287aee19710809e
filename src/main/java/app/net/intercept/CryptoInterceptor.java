package app.net.intercept;

import app.settings.AppSession;
import app.settings.StringResources;
import app.settings.UtilsKt;
import app.net.service.LowerCaseHelper;
import app.net.service.Signer;

import b.d.a.c.d_2;
import b.g.c.n;
import b.g.c.p;

import com.renbeto.base.net.netparse.ResponseDataHandler;
import com.renbeto.base.net.netparse.ResponseDataListWrapper;
import com.google.gson.JsonSyntaxException;

import g.a0;
import g.d0;
import g.e0;
import g.f0;
import g.i0.f.f_2;
import g.r;
import g.u;
import g.w;

import h.h_2;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Adds common params, signs and encrypts request bodies, then decrypts and unwraps responses
 * before anything downstream reads them.
 */
public final class CryptoInterceptor implements g.v {

    @Override
    @org.jetbrains.annotations.NotNull
    public e0 a(@org.jetbrains.annotations.NotNull g.v.a_2 chain) throws java.io.IOException {
        f_2 realChain = (f_2) chain;
        a0 request = realChain.f;

        d0 body = request.d;
        java.lang.String logLine;
        java.lang.Object[] objects;
        Iterator it;
        java.util.Map.Entry entry;
        h_2 bufferedSource;
        f0 responseBody;
        d0 rebuildBody;

        // For an r body, every field is re-read into one map and the whole body is replaced by a
        // single post_data field holding the signer's output. The original fields are not sent
        // separately.
        if (body instanceof r
        ) {

            r postBody = (r) body;
            List allNames = new ArrayList<java.lang.String>();
            List allParams = new ArrayList<java.lang.String>();

            // TreeMap iterates in key order whatever the order of the fields. A repeated field
            // name keeps its last value.
            Map mapParams = new TreeMap<java.lang.String, java.lang.String>();
            for (int i = 0; i < postBody.a.size(); ++i) {
                java.lang.String rawKey = u.a(postBody.a.get(i), true);

                java.lang.String rawValue = u.a(postBody.b.get(i), true);

                mapParams.put(rawKey, rawValue);

            }

            Map listCommon = getCommonParams();

            // Common params are put after the fields, so they win when a name clashes.
            for (Map.Entry entry2 : ((Map<java.lang.String, java.lang.String>) listCommon).entrySet()) {
                mapParams.put(entry2.getKey(), entry2.getValue());

            }

            java.lang.String encryptedValue = Signer.INSTANCE.sign(mapParams);

            if (encryptedValue != null) {
                java.lang.String set = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
                java.lang.String rawKey = u.a("post_data", set, false, false, true, true, null);


                java.lang.String encryptValue = u.a(encryptedValue, set, false, false, true, true, null);

                allNames.add(rawKey);
                allParams.add(encryptValue);

                r rebuildBody2 = new r(allNames, allParams);
                rebuildBody = rebuildBody2;


            } else {
                // A null result from sign stops the request with NullPointerException.
                throw new NullPointerException("value == null");
            }


        } else {
            if ((body == null ? null : body.b()) != null) {
                java.lang.String contentTypeTemp;
                w contentType = body == null ? null : body.b();
                if (contentType == null) {
                    contentTypeTemp = null;
                } else {
                    contentTypeTemp = contentType.c;
                }

                // Only bodies whose lowercased content-type text contains "json" are rewritten.
                // All other bodies go out unchanged.
                if (contentTypeTemp != null && contentTypeTemp.toLowerCase(Locale.getDefault())
                        .contains("json")) {

                    h.f_2 bufferTest = new h.f_2();

                    java.lang.String rawBodyJson;
                    try {
                        body.a(bufferTest);
                        rawBodyJson = bufferTest.d();


                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        // If the body cannot be written to the buffer, this fixed one-field JSON
                        // is used, so the request still goes out with the common params.
                        rawBodyJson = "{\"sCorpCode\": \"test\"}";

                    }

                    try {
                        JSONObject requestJsonObj = new JSONObject(rawBodyJson);
                        Iterator commonParamsKey = requestJsonObj.keys();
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
                            // Unlike the r branch, keys already in the body win here. Common
                            // params only fill in names that are missing.
                            if (!hashSet.contains(key)) {
                                requestJsonObj.put(key, value);
                            }

                        }

                        // Token is computed over the merged object before Token itself is added.
                        // Any field put after this line is not covered by it.
                        requestJsonObj.put("Token", Signer.INSTANCE.signJsonObject(requestJsonObj));

                        java.lang.String requestJsonObjStr = requestJsonObj.toString();

                        // 日志中不输出登录密码
                        JSONObject loggedParams = new JSONObject(requestJsonObjStr);
                        loggedParams.remove("CurPassword");
                        logLine = "params:" + loggedParams.toString();
                        objects = new Object[0];
                        k.a.a_2.d.a(logLine, objects);

                        java.lang.String encrypt = Signer.INSTANCE.encryptRequest(requestJsonObjStr);
                        w contentType2 = body.b();
                        java.nio.charset.Charset charset = g.i0.c_2.i;
                        // With no charset in the type, bytes are encoded with g.i0.c_2.i and ";
                        // charset=utf-8" is appended to the type.
                        if (contentType2 != null) {
                            java.nio.charset.Charset temp = contentType2.a((java.nio.charset.Charset) null);

                            if (temp == null) {
                                charset = g.i0.c_2.i;
                                contentType2 = w.b(contentType2 + "; charset=utf-8");
                            } else {
                                charset = temp;
                            }
                        }

                        rebuildBody = d0.a(
                                contentType2,
                                encrypt.getBytes(charset));
                    } catch (org.json.JSONException e) {
                        // JSONException is checked and this method declares only IOException, so
                        // rethrow lets it pass unchanged.
                        throw rethrow(e);
                    }

                } else {
                    rebuildBody = body;

                }


            } else {
                rebuildBody = body;

            }
        }


        a0.a_2 requestBuilder = new a0.a_2(request);
        requestBuilder.a(request.b_4, rebuildBody);
        a0 rebuildRequest = requestBuilder.a();
        // A null rebuildBody sends the original request as is.
        e0 originResponse = realChain
                .a(rebuildBody == null ? request : rebuildRequest, realChain.b_4, realChain.c, realChain.d);
        java.lang.String rawResponse;
        try {
            e0 responseCopy2 = new e0.a_2(originResponse).a();
            responseBody = responseCopy2.s;


            bufferedSource = responseBody.b();
            // The whole response body is buffered in memory. Reading from a clone leaves the
            // buffer's own content unconsumed.
            bufferedSource.b(Long.MAX_VALUE);
            h.f_2 buffer = bufferedSource.e();

            java.nio.charset.Charset charset = java.nio.charset.Charset.forName("UTF-8");
            w contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.a(charset);
            }

            h.f_2 bufferClone = buffer.clone();
            try {
                rawResponse = bufferClone.a(bufferClone.n_2, charset);
            } catch (EOFException e) {
                throw new AssertionError(e);
            }

        } catch (java.io.IOException e) {
            e.printStackTrace();
            java.lang.String returnDataJson = UtilsKt.getLocalizedString(StringResources.read_server_data_error);
            // A read failure becomes a wrapped error with code 0, not an exception, so callers
            // receive the localized read error as data.
            rawResponse = wrapResponse(returnDataJson, 0);

        }

        java.lang.String plainDataJson;
        boolean isJsonResponse;
        try2:
        {
            try {
                // Any text that parses as a JSON object counts as plaintext. Everything else,
                // including a JSON array, goes to decryptResponse.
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
        f0 origBody = originResponse.s;

        rawResponse = plainDataJson;
        boolean flag;

        if (origBody != null) {
            LowerCaseHelper lowerCaseHelper = LowerCaseHelper.instance;

            w mediaType = origBody.contentType();

            // Unwrapping runs only when mediaType.b_4 is "text" or the subtype text contains
            // plain, json, x-www-form-urlencoded, html or xml. Otherwise the decrypted text is
            // still sent as the body, just not unwrapped.
            java.lang.String type = mediaType == null ? null : mediaType.b_4;
            if (type == null) {
                flag = false;
            } else if (!"text".equals(type)) {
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

                k.a.a_2.d.a(logLine, objects);

                serializeData:
                {
                    try {
                        n responseJsonElement = b.g.a.c.h0.i_2.c(rawResponse);

                        // Only a JSON object is unwrapped. Other elements fall through with
                        // rawResponse unchanged.
                        if (responseJsonElement instanceof p) {
                            p responseJsonObj = (p) responseJsonElement;
                            n content = responseJsonObj.c();
                            n commonResponseJsonObj = ResponseDataHandler.INSTANCE.wrapToCommonResponseJson(responseJsonObj);
                            // When the handler returns null, the element from c() becomes the
                            // body.
                            if (commonResponseJsonObj == null) {
                                rawResponse = content.toString();
                            } else {
                                rawResponse = commonResponseJsonObj.toString();
                            }
                            break serializeData;
                        }
                    } catch (JsonSyntaxException e) {
                        // A syntax error returns at once with a wrapped parse error, code 1001.
                        // origBody is non-null here, since this is inside the null check.
                        String parseErrorJson = wrapResponse(UtilsKt.getLocalizedString(StringResources.parse_data_error), 1001);

                        e0.a_2 modifyResponse = new e0.a_2(originResponse);
                        modifyResponse.g = f0.a(origBody.contentType(), parseErrorJson);
                        e0 build = modifyResponse.a();
                        return build;
                    }
                    clearSession(rawResponse, false);

                }
            } else {
                clearSession(origBody, true);
            }
        } else {
            clearSession(origBody, true);
        }
        e0.a_2 modifyResponse2 = new e0.a_2(originResponse);
        // With no original body, the new body has no content type.
        modifyResponse2.g = f0.a(origBody == null ? null : origBody.contentType(), rawResponse);
        e0 build2 = modifyResponse2.a();
        return build2;
    }

    /**
     * Sent with every request. Environment 1 maps iLanguage to "3", any other value to "2".
     * CurUserID is added only when non-empty, but CurPassword is always present, empty when no
     * password is stored.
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
        java.lang.String pkg = a.p.a_2.a_3.a().getPackageName();
        hashMap.put("Package", pkg);
        java.lang.String devideId = d_2.a();
        hashMap.put("sDeviceID", devideId);

        return hashMap;
    }


    /**
     * Builds a JSON string in the same wrapper shape as normal responses, so error bodies parse
     * the same way downstream.
     */
    public final java.lang.String wrapResponse(java.lang.String errorMessage, int errorCode) {
        ResponseDataListWrapper wrapData = new ResponseDataListWrapper();
        wrapData.setResponseData(errorMessage);
        wrapData.setApiResponseCode(errorCode);
        java.lang.String wrappedDataJsonStr = new b.g.c.i_2().a(wrapData);
        return wrappedDataJsonStr;
    }

    public final void clearSession(java.lang.Object loggedObj, boolean clearAll) {
        AppSession.instance.isTestMode();
    }

    // 以非受检方式抛出 JSONException
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

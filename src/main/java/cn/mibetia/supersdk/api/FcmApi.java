/*
 * Defines FcmApi, a BaseApi request whose parsed result is FcmData. The constructor passes the
 * context, int and callback to BaseApi and keeps the boolean as needRetry. Every override hands
 * this instance, its arguments and a fixed integer to JniLib1621565725, so that call decides the
 * behavior. The overrides are the failure and success hooks, parameter handling, API name, parser,
 * signing flag and the two keys.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.FcmData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class FcmApi extends BaseApi<FcmData> {

    /**
     * Log output is tagged from the string FCMApi, whose letter case differs from the class name.
     */
    private static final String TAG = LogUtil.makeLogTag("FCMApi");

    private static final int MAX_RETRY_TIMES = 3;

    private static final int RETRY_INTERVAL = 10;

    private Map<String, String> map;

    private boolean needRetry;

    private int retryCount;

    public FcmApi(Context context, int protocol, boolean needRetry, ApiCallback<FcmData> apiCallback)
    {
        super(context, protocol, apiCallback);
        // needRetry is set only after super returns, so it is still false while the BaseApi
        // constructor runs.
        this.needRetry = needRetry;
    }

    @Override
    protected void onFailure(int code, String message)
    {
        JniLib1621565725.cV(new Object[]{this, code, message, 50});
    }

    @Override
    protected void onSuccess(FcmData data)
    {
        JniLib1621565725.cV(new Object[]{this, data, 51});
    }

    @Override
    public void putParams(Map<String, String> params)
    {
        JniLib1621565725.cV(new Object[]{this, params, 52});
    }

    @Override
    protected String getApiName()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 53});
    }

    @Override
    protected BaseParser<FcmData> createParser()
    {
        return (BaseParser)JniLib1621565725.cL(new Object[]{this, 54});
    }

    @Override
    protected boolean isSigned()
    {
        return JniLib1621565725.cZ(new Object[]{this, 55});
    }

    @Override
    protected String getTokenKey()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 56});
    }

    @Override
    protected String getSecretKey()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 57});
    }
}

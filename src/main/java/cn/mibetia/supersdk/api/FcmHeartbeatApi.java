/*
 * Defines FcmHeartbeatApi, a BaseApi request with FcmData as its result that, unlike FcmApi, keeps
 * no state of its own beyond the log tag. The constructor only forwards to BaseApi. The success
 * hook, API name, parser, signing flag and both keys each act or return through JniLib1621565725,
 * given this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.FcmData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class FcmHeartbeatApi extends BaseApi<FcmData> {

    private static final String TAG = LogUtil.makeLogTag("FCMHeartbeatApi");

    public FcmHeartbeatApi(Context context, int protocol, ApiCallback<FcmData> apiCallback)
    {
        super(context, protocol, apiCallback);
    }

    @Override
    protected void onSuccess(FcmData data)
    {
        JniLib1621565725.cV(new Object[]{this, data, 60});
    }

    @Override
    protected String getApiName()
    {
        // A null from cL passes the String cast and is returned as null.
        return (String)JniLib1621565725.cL(new Object[]{this, 61});
    }

    @Override
    protected BaseParser<FcmData> createParser()
    {
        return (BaseParser)JniLib1621565725.cL(new Object[]{this, 62});
    }

    @Override
    protected boolean isSigned()
    {
        return JniLib1621565725.cZ(new Object[]{this, 63});
    }

    @Override
    protected String getTokenKey()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 64});
    }

    @Override
    protected String getSecretKey()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 65});
    }
}

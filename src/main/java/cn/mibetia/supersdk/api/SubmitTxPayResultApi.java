/*
 * Defines SubmitTxPayResultApi, a CommonApi request with a Void callback that keeps a parameter
 * map and a retry count per instance. It overrides onFailure and putParams, and each hands this
 * object and its arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class SubmitTxPayResultApi extends CommonApi
{
    /**
     * Log lines are tagged from the string SubmitTxPayResultApiHel rather than the full class
     * name.
     */
    private static final String TAG = LogUtil.makeLogTag("SubmitTxPayResultApiHel");
    private Map<String, String> map;
    private int retryCount;

    public SubmitTxPayResultApi(Context context, int protocol, ApiCallback<Void> apiCallback)
    {
        super(context, protocol, apiCallback);
    }

    @Override
    protected void onFailure(int code, String message)
    {
        JniLib1621565725.cV(new Object[]{this, code, message, 122});
    }

    @Override
    public void putParams(Map<String, String> params)
    {
        JniLib1621565725.cV(new Object[]{this, params, 123});
    }
}

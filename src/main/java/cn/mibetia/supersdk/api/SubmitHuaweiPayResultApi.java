/*
 * Defines SubmitHuaweiPayResultApi, a CommonApi request with a Void callback that overrides only
 * getApiName. getApiName returns the String cast of what JniLib1621565725.cL gives back, so every
 * other step of the call is inherited from CommonApi.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class SubmitHuaweiPayResultApi extends CommonApi {
    private static final String TAG = LogUtil.makeLogTag("SubmitHuaweiPayResultApi");

    public SubmitHuaweiPayResultApi(Context context, int protocol, ApiCallback<Void> apiCallback) {
        super(context, protocol, apiCallback);
    }

    @Override
    protected String getApiName() {
        return (String) JniLib1621565725.cL(new Object[]{this, 121});
    }

}

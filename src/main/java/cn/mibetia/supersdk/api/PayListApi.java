/*
 * Defines PayListApi, a BaseApi request whose parsed result is PayListData. Besides the API name
 * and parser, only the success hook is overridden, so failure handling stays with BaseApi. All
 * three overrides act through JniLib1621565725 with this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.PayListData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class PayListApi extends BaseApi<PayListData> {

    private static final String TAG = LogUtil.makeLogTag("PayListApi");

    public PayListApi(Context context, int protocol, ApiCallback<PayListData> apiCallback)
    {
        super(context, protocol, apiCallback);
    }

    @Override
    protected void onSuccess(PayListData data)
    {
        JniLib1621565725.cV(new Object[]{this, data, 94});
    }

    @Override
    protected String getApiName()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 95});
    }

    @Override
    protected BaseParser<PayListData> createParser()
    {
        // The raw BaseParser is returned under an unchecked conversion, so its type argument is
        // not checked at runtime.
        return (BaseParser)JniLib1621565725.cL(new Object[]{this, 96});
    }
}

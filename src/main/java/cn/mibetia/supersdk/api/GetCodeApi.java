/*
 * Defines GetCodeApi, a BaseApi request whose parsed result is CodeData. Only the API name and the
 * parser are overridden, and both are taken from JniLib1621565725.cL. Everything else, including
 * success and failure handling, is inherited from BaseApi.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.CodeData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class GetCodeApi extends BaseApi<CodeData> {

    private static final String TAG = LogUtil.makeLogTag("GetCodeApi");

    public GetCodeApi(Context context, int protocol, ApiCallback<CodeData> apiCallback)
    {
        super(context, protocol, apiCallback);
    }

    @Override
    protected String getApiName()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 68});
    }

    @Override
    protected BaseParser<CodeData> createParser()
    {
        return (BaseParser)JniLib1621565725.cL(new Object[]{this, 69});
    }
}

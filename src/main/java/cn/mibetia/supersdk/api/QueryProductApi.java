/*
 * Defines QueryProductApi, a BaseApi request whose parsed result is a List of ProductInfo. Only
 * the API name and parser are overridden, both taken from JniLib1621565725.cL.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.List;

public class QueryProductApi extends BaseApi<List<ProductInfo>> {

    private static final String TAG = LogUtil.makeLogTag("QueryProductApi");

    public QueryProductApi(Context context, int protocol, ApiCallback<List<ProductInfo>> apiCallback)
    {
        super(context, protocol, apiCallback);
    }

    @Override
    protected String getApiName()
    {
        return (String)JniLib1621565725.cL(new Object[]{this, 109});
    }

    @Override
    protected BaseParser<List<ProductInfo>> createParser()
    {
        // The raw cast gives no runtime check of the element type. A wrong element shows up only
        // when a list item is read as ProductInfo.
        return (BaseParser)JniLib1621565725.cL(new Object[]{this, 110});
    }
}

/*
 * Defines QueryTxBalanceApi, a BaseApi request whose parsed result is TxBalance, overriding only
 * the API name and parser. Both are returned from JniLib1621565725.cL, and a null from cL passes
 * either cast and is returned as null.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.TxBalance;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class QueryTxBalanceApi extends BaseApi<TxBalance>
{
  private static final String TAG = LogUtil.makeLogTag("QueryTxBalanceApi");

  public QueryTxBalanceApi(Context context, int protocol, ApiCallback<TxBalance> apiCallback)
  {
    super(context, protocol, apiCallback);
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 117});
  }

  @Override
  protected BaseParser<TxBalance> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 118});
  }
}

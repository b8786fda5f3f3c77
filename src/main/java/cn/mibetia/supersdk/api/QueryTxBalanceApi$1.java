/*
 * Relays parse results for a QueryTxBalanceApi. onSuccess casts the untyped result to TxBalance,
 * so any other type throws ClassCastException, and then calls handleSuccess. handleSuccess and
 * onError each hand this object and their arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.channel.open.TxBalance;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class QueryTxBalanceApi$1
implements ParseCallback
{
  final QueryTxBalanceApi api;

  QueryTxBalanceApi$1(final QueryTxBalanceApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((TxBalance)data);
  }
  
  public void handleSuccess(TxBalance data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 115});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 116});
  }
}

/*
 * Relays parse results for a PayResultApi. onSuccess casts the untyped result to PayResult, so
 * another type throws ClassCastException. handleSuccess and onError hand this object and their
 * arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.channel.open.PayResult;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class PayResultApi$1
implements ParseCallback
{
  final PayResultApi api;

  PayResultApi$1(final PayResultApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((PayResult)data);
  }
  
  public void handleSuccess(PayResult data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 97});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 98});
  }
}

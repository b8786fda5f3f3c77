/*
 * Relays parse results for an InitApi. onSuccess casts the result to InitData and calls
 * handleSuccess. handleSuccess and onError both pass this object and their arguments to
 * JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.InitData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class InitApi$1
implements ParseCallback
{
  final InitApi api;

  InitApi$1(final InitApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((InitData)data);
  }
  
  public void handleSuccess(InitData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 70});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 71});
  }
}

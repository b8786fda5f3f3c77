/*
 * Relays parse results for a FcmApi. onSuccess casts the untyped result to FcmData and passes it
 * to handleSuccess. Both handleSuccess and onError then hand this object and their arguments to
 * JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.FcmData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class FcmApi$1
implements ParseCallback
{
  final FcmApi api;

  FcmApi$1(final FcmApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((FcmData)data);
  }
  
  public void handleSuccess(FcmData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 48});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 49});
  }
}

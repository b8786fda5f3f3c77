/*
 * Relays parse results for a FcmHeartbeatApi. onSuccess casts the result to FcmData, so any other
 * type throws ClassCastException, and then calls handleSuccess. handleSuccess and onError each
 * hand this object and their arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.FcmData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class FcmHeartbeatApi$1
implements ParseCallback
{
  final FcmHeartbeatApi api;

  FcmHeartbeatApi$1(final FcmHeartbeatApi api)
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
    JniLib1621565725.cV(new Object[]{this, data, 58});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 59});
  }
}

/*
 * Relays parse results for a PayListApi. onSuccess casts the result to PayListData and calls
 * handleSuccess. Both handleSuccess and onError hand this object and their arguments to
 * JniLib1621565725.cV for the actual handling.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.PayListData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class PayListApi$1
implements ParseCallback
{
  final PayListApi api;

  PayListApi$1(final PayListApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((PayListData)data);
  }
  
  public void handleSuccess(PayListData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 92});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 93});
  }
}

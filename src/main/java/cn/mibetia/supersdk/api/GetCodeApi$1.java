/*
 * Adapts ParseCallback for a GetCodeApi. onSuccess narrows the untyped result to CodeData and
 * passes it to handleSuccess. Both handleSuccess and onError forward this object and their
 * arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.CodeData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class GetCodeApi$1
implements ParseCallback
{
  final GetCodeApi api;

  GetCodeApi$1(final GetCodeApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((CodeData)data);
  }
  
  public void handleSuccess(CodeData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 66});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 67});
  }
}

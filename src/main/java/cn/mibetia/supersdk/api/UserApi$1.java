/*
 * Adapts ParseCallback for a UserApi. onSuccess narrows the untyped result to UserData and passes
 * it to handleSuccess. handleSuccess and onError both forward this object and their arguments to
 * JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.UserData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class UserApi$1
implements ParseCallback
{
  final UserApi api;

  UserApi$1(final UserApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((UserData)data);
  }
  
  public void handleSuccess(UserData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 124});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 125});
  }
}

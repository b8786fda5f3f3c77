/*
 * Relays parse results for a QueryRoleBindApi. onSuccess casts the untyped result to RoleBindData
 * and throws ClassCastException on any other type. handleSuccess and onError each pass this object
 * and their arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.RoleBindData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class QueryRoleBindApi$1
implements ParseCallback
{
  final QueryRoleBindApi api;

  QueryRoleBindApi$1(final QueryRoleBindApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((RoleBindData)data);
  }
  
  public void handleSuccess(RoleBindData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 111});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 112});
  }
}

/*
 * Adapts ParseCallback for an OrderApi. onSuccess casts the untyped result to OrderData and throws
 * ClassCastException on any other type. handleSuccess and onError pass this object and their
 * arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.bean.OrderData;

import com.bangcle.andJni.JniLib1621565725;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class OrderApi$1
implements ParseCallback
{
  final OrderApi api;

  OrderApi$1(final OrderApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((OrderData)data);
  }
  
  public void handleSuccess(OrderData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 84});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 85});
  }
}

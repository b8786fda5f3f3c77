/*
 * Adapts ParseCallback for a QueryProductApi. onSuccess casts the result to a raw List and calls
 * handleSuccess, whose List<ProductInfo> parameter is met only through an unchecked conversion, so
 * elements are not checked here. handleSuccess and onError then pass this object and their
 * arguments to JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import cn.mibetia.supersdk.channel.open.ProductInfo;

import com.bangcle.andJni.JniLib1621565725;

import java.util.List;

import cn.mibetia.supersdk.net.parser.ParseCallback;

class QueryProductApi$1
implements ParseCallback
{
  final QueryProductApi api;

  QueryProductApi$1(final QueryProductApi api)
  {
    this.api = api;
  }
  
  @Override
  public void onSuccess(Object data)
  {
    handleSuccess((List)data);
  }
  
  public void handleSuccess(List<ProductInfo> data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 107});
  }
  
  @Override
  public void onError(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 108});
  }
}

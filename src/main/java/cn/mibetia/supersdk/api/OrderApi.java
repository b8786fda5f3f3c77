/*
 * Defines OrderApi, a BaseApi request with OrderData as its result, built around one order string
 * given at construction. The constructor also reads the debug flag from SdkConfig once. The
 * private helpers isDebug, request and doRequest, and the overrides, act through JniLib1621565725
 * with this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.config.SdkConfig;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class OrderApi extends BaseApi<OrderData>
{
  private static final String TAG = LogUtil.makeLogTag("OrderApi");

  private boolean debugMode;

  private String orderNum;

  public OrderApi(Context context, int protocol, String orderNum, ApiCallback<OrderData> apiCallback)
  {
    super(context, protocol, apiCallback);
    this.orderNum = orderNum;
    // The flag is copied at construction, so a later change in SdkConfig does not alter this field
    // for an existing instance.
    this.debugMode = SdkConfig.getInstance(context).isDebugMode();
  }

  private boolean isDebug()
  {
    return JniLib1621565725.cZ(new Object[]{this, 89});
  }

  private void request()
  {
    JniLib1621565725.cV(new Object[]{this, 90});
  }

  private void doRequest()
  {
    JniLib1621565725.cV(new Object[]{this, 91});
  }

  @Override
  public void putParams(Map<String, String> params)
  {
    JniLib1621565725.cV(new Object[]{this, params, 86});
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 87});
  }

  @Override
  protected BaseParser<OrderData> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 88});
  }
}

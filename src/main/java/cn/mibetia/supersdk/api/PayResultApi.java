/*
 * Defines PayResultApi, a BaseApi request with PayResult as its result. The constructor passes the
 * context, first int and callback to BaseApi, then gives the string, second int and long to
 * configure. Instance fields hold an order string, a retry count, a retry limit, an interval and a
 * parameter map. scheduleRetry, computeDelay and all overrides act through JniLib1621565725 with
 * this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class PayResultApi extends BaseApi<PayResult>
{
  private static final String TAG = LogUtil.makeLogTag("PayResultApi");

  private Map<String, String> map;

  private String orderNo;

  private int retryCount;

  private int maxRetryTimes;

  private long retryInterval;

  public PayResultApi(Context context, int protocol, String orderNo, int maxRetryTimes, long retryInterval, ApiCallback<PayResult> apiCallback)
  {
    super(context, protocol, apiCallback);
    // configure runs only after super returns, so during the BaseApi constructor all of these
    // fields are still null or 0.
    configure(orderNo, maxRetryTimes, retryInterval);
  }

  private void scheduleRetry(long delay)
  {
    JniLib1621565725.cV(new Object[]{this, delay, 104});
  }

  private void configure(String orderNo, int maxRetryTimes, long retryInterval)
  {
    JniLib1621565725.cV(new Object[]{this, orderNo, maxRetryTimes, retryInterval, 105});
  }

  private long computeDelay(int retryTimes)
  {
    // retryTimes is boxed to an Integer, and the long that cJ returns is passed back unchanged.
    return JniLib1621565725.cJ(new Object[]{this, retryTimes, 106});
  }

  @Override
  protected void onFailure(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 99});
  }

  @Override
  protected void onSuccess(PayResult data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 100});
  }

  @Override
  public void putParams(Map<String, String> params)
  {
    JniLib1621565725.cV(new Object[]{this, params, 101});
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 102});
  }

  @Override
  protected BaseParser<PayResult> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 103});
  }
}

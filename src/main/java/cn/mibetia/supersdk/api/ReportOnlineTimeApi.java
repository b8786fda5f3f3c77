/*
 * Defines ReportOnlineTimeApi, a CommonApi request whose callback is typed Void, so any value it
 * delivers can only be null. It keeps a parameter map and a retry count per instance, next to the
 * fixed values 10000 and 3. onFailure and putParams hand this object and their arguments to
 * JniLib1621565725.cV.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class ReportOnlineTimeApi extends CommonApi
{
  private static final String TAG = LogUtil.makeLogTag("ReportOnlineTimeApi");

  private static final int RETRY_INTERVAL_MS = 10000;

  private static final int MAX_RETRY_TIMES = 3;

  private Map<String, String> map;

  private int retryCount;

  public ReportOnlineTimeApi(Context context, int protocol, ApiCallback<Void> apiCallback)
  {
    super(context, protocol, apiCallback);
  }

  @Override
  protected void onFailure(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 119});
  }

  @Override
  public void putParams(Map<String, String> params)
  {
    JniLib1621565725.cV(new Object[]{this, params, 120});
  }
}

/*
 * Defines UserApi, a BaseApi request whose parsed result is UserData. The constructor stores a
 * tourist flag beside what it passes to BaseApi. The failure and success hooks, API name and
 * parser all act through JniLib1621565725 with this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class UserApi extends BaseApi<UserData>
{
  private static final String TAG = LogUtil.makeLogTag("UserApi");

  private boolean isTourist;

  public UserApi(Context context, int protocol, boolean isTourist, ApiCallback<UserData> apiCallback)
  {
    super(context, protocol, apiCallback);
    // isTourist is set only after super returns, so it is still false while the BaseApi
    // constructor runs.
    this.isTourist = isTourist;
  }

  @Override
  protected void onFailure(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 126});
  }

  @Override
  protected void onSuccess(UserData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 127});
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 128});
  }

  @Override
  protected BaseParser<UserData> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 129});
  }
}

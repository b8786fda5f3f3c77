/*
 * Defines InitApi, a BaseApi request with InitData as its result; unlike most requests beside it,
 * it also overrides getUrl. It keeps a retry count, a step number and a parameter map as
 * per-instance state. The constructor calls init once after BaseApi is built. reset, getParamKey
 * and every override act through JniLib1621565725 with this instance and a fixed integer.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

import java.util.Map;

public class InitApi extends BaseApi<InitData>
{
  private static final String TAG = LogUtil.makeLogTag("InitApi");

  private int retryCount;

  private int initStep;

  private Map<String, String> map;

  public InitApi(Context context, int protocol, ApiCallback<InitData> apiCallback)
  {
    super(context, protocol, apiCallback);
    // init runs only after the BaseApi constructor returns, so any code that constructor runs
    // still sees retryCount and initStep as 0 and map as null.
    init();
  }

  private void init()
  {
    JniLib1621565725.cV(new Object[]{this, 81});
  }

  private void reset()
  {
    JniLib1621565725.cV(new Object[]{this, 82});
  }

  private String getParamKey(int index)
  {
    // index is boxed to an Integer in the argument array, and the result is cast to String, so
    // a null comes back as null.
    return (String)JniLib1621565725.cL(new Object[]{this, index, 83});
  }

  @Override
  protected void onFailure(int code, String message)
  {
    JniLib1621565725.cV(new Object[]{this, code, message, 72});
  }

  @Override
  protected void onSuccess(InitData data)
  {
    JniLib1621565725.cV(new Object[]{this, data, 73});
  }

  @Override
  public void putParams(Map<String, String> params)
  {
    JniLib1621565725.cV(new Object[]{this, params, 74});
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 75});
  }

  @Override
  protected BaseParser<InitData> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 76});
  }

  @Override
  protected boolean isSigned()
  {
    return JniLib1621565725.cZ(new Object[]{this, 77});
  }

  @Override
  protected String getTokenKey()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 78});
  }

  @Override
  protected String getSecretKey()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 79});
  }

  @Override
  protected String getUrl()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 80});
  }
}

/*
 * Defines QueryRoleBindApi, a BaseApi request whose parsed result is RoleBindData, overriding only
 * the API name and the parser. Both come from JniLib1621565725.cL, cast to String and BaseParser,
 * while success and failure handling stay with BaseApi.
 */
package cn.mibetia.supersdk.api;

import android.content.Context;

import cn.mibetia.supersdk.bean.RoleBindData;
import cn.mibetia.supersdk.net.ApiCallback;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.util.LogUtil;

import com.bangcle.andJni.JniLib1621565725;

public class QueryRoleBindApi extends BaseApi<RoleBindData>
{
  private static final String TAG = LogUtil.makeLogTag("QueryRoleBindApi");

  public QueryRoleBindApi(Context context, int protocol, ApiCallback<RoleBindData> apiCallback)
  {
    super(context, protocol, apiCallback);
  }

  @Override
  protected String getApiName()
  {
    return (String)JniLib1621565725.cL(new Object[]{this, 113});
  }

  @Override
  protected BaseParser<RoleBindData> createParser()
  {
    return (BaseParser)JniLib1621565725.cL(new Object[]{this, 114});
  }
}

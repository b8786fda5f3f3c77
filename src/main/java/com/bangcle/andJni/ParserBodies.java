/*
 * Runs the parser bodies, where one reply flows through parse and ends in exactly one callback on
 * the parser. parse stores the reply's code and message on the parser, then calls back into it by
 * name: isResultValid, then onErrorCode or parseJson, and finally onSuccess or onError. Each
 * concrete parser has a pair of numbers: one returns its name string, the next builds its result
 * object from the reply's data object. Small helpers filter pay types and read product and user
 * lists.
 */
package com.bangcle.andJni;

import cn.mibetia.supersdk.bean.ActivateData;
import cn.mibetia.supersdk.bean.AuthData;
import cn.mibetia.supersdk.bean.CodeData;
import cn.mibetia.supersdk.bean.ConvertUserData;
import cn.mibetia.supersdk.bean.ExtraCollectData;
import cn.mibetia.supersdk.bean.FcmData;
import cn.mibetia.supersdk.bean.InitData;
import cn.mibetia.supersdk.bean.OrderData;
import cn.mibetia.supersdk.bean.PayListData;
import cn.mibetia.supersdk.bean.PayType;
import cn.mibetia.supersdk.bean.RoleBindData;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.channel.open.PayResult;
import cn.mibetia.supersdk.channel.open.ProductInfo;
import cn.mibetia.supersdk.channel.open.TxBalance;
import cn.mibetia.supersdk.net.parser.BaseParser;
import cn.mibetia.supersdk.net.parser.ParseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bodies 130-169: BaseParser and the parsers of net.parser. A reply is
 * {"code":0,"msg":"ok","data":{...}}; code 0 is success, any other code an error.
 */
final class ParserBodies {

    /**
     * The only code that body 131 accepts as success.
     */
    static final int CODE_OK = 0;
    /** The reply could not be read (CONTRACT: -1 network, -2 unreadable). */
    static final int CODE_UNREADABLE = -2;
    /** The server no longer knows the signed-in account: the user must log in again. */
    static final int CODE_SESSION_INVALID = 1002;

    /**
     * Needed because Reflect.get's result is assigned to generic ParseCallback types, and case 159
     * casts a[1] to List<PayType>.
     */
    @SuppressWarnings("unchecked")
    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            // Body 130 gives the base parser an empty name; each subclass pairs a name (for
            // example 139, "activate") with the next number's result builder (138).
            case 130:
                return "";
            case 131:
                return (int) Reflect.get(a[0], "resultCode") == CODE_OK;
            case 132:
                // False only for CODE_SESSION_INVALID, so code 1002 marks the session expired and
                // every other code, including 0, keeps it valid.
                return (int) Reflect.get(a[0], "resultCode") != CODE_SESSION_INVALID;
            case 133:
            case 145:
                return null;
            // Errors reach the callback as (code, message). With no callback set, the error is
            // dropped without notice.
            case 134: {
                ParseCallback<?> callback = Reflect.get(a[0], "callback");
                if (callback != null) {
                    callback.onError((Integer) a[1], (String) a[2]);
                }
                return null;
            }
            // The result is passed on unchecked as an Object, so its type must match what the
            // callback expects.
            case 135: {
                ParseCallback<Object> callback = Reflect.get(a[0], "callback");
                if (callback != null) {
                    callback.onSuccess(a[1]);
                }
                return null;
            }
            case 136:
                onErrorCode((BaseParser<?>) a[0], (Integer) a[1]);
                return null;
            case 137:
                parse((BaseParser<?>) a[0], (String) a[1]);
                return null;
            case 138:
                return new ActivateData();
            case 139:
                return "activate";
            case 140:
                return "auth";
            case 141: {
                AuthData data = new AuthData();
                // getBoolean throws JSONException when "authenticated" is missing. parse catches
                // that and reports CODE_UNREADABLE instead of a result.
                data.setAuthenticated(((JSONObject) a[1]).getBoolean("authenticated"));
                return data;
            }
            case 142:
                return "code";
            case 143: {
                CodeData data = new CodeData();
                // optString returns "" for a missing key, so the result is never null here.
                data.setCode(((JSONObject) a[1]).optString("code"));
                return data;
            }
            case 144:
                return "common";
            case 146:
                return "convertuser";
            case 147: {
                JSONObject json = (JSONObject) a[1];
                ConvertUserData data = new ConvertUserData();
                data.setUserId(json.optString("userid"));
                data.setUserName(json.optString("username"));
                return data;
            }
            case 148:
                return "extracollect";
            case 149:
                return new ExtraCollectData();
            case 150:
                return "fcm";
            case 151:
                return new FcmData();
            case 152:
                return "init";
            case 153: {
                JSONObject json = (JSONObject) a[1];
                InitData data = new InitData();
                // A missing privacyurl becomes "", and a missing heartbeat becomes 0.
                data.setPrivacyUrl(json.optString("privacyurl", ""));
                data.setHeartbeat(json.optInt("heartbeat"));
                return data;
            }
            case 154:
                return "order";
            case 155: {
                JSONObject json = (JSONObject) a[1];
                OrderData data = new OrderData();
                // ordernum is required (getString) and price is optional (0 when absent).
                data.setOrderNum(json.getString("ordernum"));
                data.setPrice(json.optInt("price"));
                return data;
            }
            case 156:
                return "paylist";
            case 157:
                return parsePayList((JSONObject) a[1]);
            case 158:
                return isPayTypeEnabled((PayType) a[1]);
            case 159:
                return containsPayType((List<PayType>) a[1], (PayType) a[2]);
            case 160:
                return "payresult";
            case 161: {
                JSONObject json = (JSONObject) a[1];
                PayResult data = new PayResult();
                data.setOrderNum(json.optString("ordernum"));
                data.setPaid(json.optBoolean("paid"));
                return data;
            }
            case 162:
                return "products";
            case 163:
                return parseProducts((JSONObject) a[1]);
            case 164:
                return "rolebind";
            case 165: {
                JSONObject json = (JSONObject) a[1];
                RoleBindData data = new RoleBindData();
                // bound is required; a reply without it is treated as unreadable.
                data.setBound(json.getBoolean("bound"));
                data.setRoleId(json.optString("roleid"));
                return data;
            }
            case 166:
                return "balance";
            case 167: {
                TxBalance data = new TxBalance();
                // balance is required; a missing or non-integer value makes the data unreadable.
                data.setBalance(((JSONObject) a[1]).getInt("balance"));
                return data;
            }
            case 168:
                return "login";
            case 169:
                return parseUserData((JSONObject) a[1]);
            default:
                throw JniLib1621565725.noBody(number);
        }
    }

    /**
     * Reads the reply's code and message; a valid reply's data goes through parseJson to
     * onSuccess, an error code to onErrorCode, an unreadable reply to onError.
     */
    private static void parse(BaseParser<?> parser, String content) throws Exception {
        // The steps run in order, and each failure returns at once, so onSuccess and an error
        // callback never both fire for one reply.
        JSONObject reply;
        try {
            // A null content takes the same unreadable path as malformed JSON.
            if (content == null) {
                throw new JSONException("empty reply");
            }
            reply = new JSONObject(content);
            // code is required; a reply with no code is unreadable, while a missing msg is stored
            // as "".
            Reflect.set(parser, "resultCode", reply.getInt("code"));
            Reflect.set(parser, "resultMessage", reply.optString("msg"));
        } catch (JSONException e) {
            // Only JSONException is turned into a callback; reflection or other failures propagate
            // to the dispatcher.
            Reflect.call(parser, "onError", CODE_UNREADABLE, "unreadable reply: " + e.getMessage());
            return;
        }
        // The code must already be stored on the parser, because isResultValid and onErrorCode
        // read it from there.
        if (!(Boolean) Reflect.call(parser, "isResultValid")) {
            Reflect.call(parser, "onErrorCode", (int) Reflect.get(parser, "resultCode"));
            return;
        }
        // A missing data object becomes an empty one, so optX parsers still succeed with defaults
        // while getX parsers fail into onError.
        JSONObject data = reply.optJSONObject("data");
        Object result;
        try {
            result = Reflect.call(parser, "parseJson", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            Reflect.call(parser, "onError", CODE_UNREADABLE, "unreadable data: " + e.getMessage());
            return;
        }
        // Runs outside the try, so an exception thrown by the callback is not reported as
        // unreadable data.
        Reflect.call(parser, "onSuccess", result);
    }

    private static void onErrorCode(BaseParser<?> parser, int code) throws Exception {
        // The server's own message wins; a fallback text is built only when msg was empty or
        // absent.
        String message = Reflect.get(parser, "resultMessage");
        if (message == null || message.isEmpty()) {
            // For example, code 1002 with an empty msg gives "session expired..." if
            // isSessionValid is body 132, and code 7 gives "request failed (code 7)".
            message = (Boolean) Reflect.call(parser, "isSessionValid")
                    ? "request failed (code " + code + ")" : "session expired, please log in again";
        }
        Reflect.call(parser, "onError", code, message);
    }

    private static PayListData parsePayList(JSONObject json) throws JSONException {
        // paytypes is required, and each item must have an integer id.
        JSONArray array = json.getJSONArray("paytypes");
        List<PayType> payTypes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            PayType payType = new PayType();
            payType.setId(item.getInt("id"));
            payType.setName(item.optString("name"));
            payType.setEnabled(item.optBoolean("enabled"));
            // Disabled entries are dropped, and among equal ids only the first enabled entry is
            // kept. For ids [3 on, 3 on, 5 off], the list holds one entry with id 3.
            if (isPayTypeEnabled(payType) && !containsPayType(payTypes, payType)) {
                payTypes.add(payType);
            }
        }
        PayListData data = new PayListData();
        data.setPayTypes(payTypes);
        return data;
    }

    private static boolean isPayTypeEnabled(PayType payType) {
        return payType != null && payType.isEnabled();
    }

    /**
     * Entries match by id alone, so name and enabled state are ignored. Each check scans the list
     * from the start.
     */
    private static boolean containsPayType(List<PayType> payTypes, PayType payType) {
        for (PayType each : payTypes) {
            if (each.getId() == payType.getId()) {
                return true;
            }
        }
        return false;
    }

    private static List<ProductInfo> parseProducts(JSONObject json) throws JSONException {
        // Keeps every item in reply order with no filtering; productid is required, productname
        // defaults to "".
        JSONArray array = json.getJSONArray("products");
        List<ProductInfo> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ProductInfo product = new ProductInfo();
            product.setProductId(item.getString("productid"));
            product.setProductName(item.optString("productname"));
            products.add(product);
        }
        return products;
    }

    /**
     * Every field is optional: missing strings become "" and a missing tpuid becomes 0, so this
     * never throws.
     */
    private static UserData parseUserData(JSONObject json) {
        UserData data = new UserData();
        data.setOpenid(json.optString("openid"));
        data.setToken(json.optString("token"));
        data.setSign(json.optString("sign"));
        data.setAreaId(json.optString("areaid"));
        data.setTpUid(json.optInt("tpuid"));
        data.setUserName(json.optString("username"));
        return data;
    }
}

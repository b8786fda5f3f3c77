package cn.mibetia.supersdk.util.http;

/**
 * An HTTP POST of a form-encoded body.
 */
public class HttpRequest {
}

package cn.bratetra.gansuwaterproject.base.protocol;

/**
 * The envelope of every answer of the back end. The token request answers with token_type and
 * access_token instead of result.
 */
public class BaseProtocol<T> {
    public String retCode;
    public String retMessage;
    public T result;
    public Object error;
    public String token_type;
    public String access_token;
}

/*
 * Receives the login result as a token and its type; Gson maps the JSON keys access_token and
 * token_type onto these two fields.
 */
package cn.bratetra.gansuwaterproject.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResultProtocol {
    @Expose
    @SerializedName("access_token")
    public String token;
    @Expose
    @SerializedName("token_type")
    public String tokenType;
}

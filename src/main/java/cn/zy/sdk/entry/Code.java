/*
 * Parses a server reply into a result code and message, plus an optional secret and number on
 * success; code starts at 1, a non-zero value.
 */
package cn.zy.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class Code { 
	private int code = 1; 
	private String message;
	
	private String secret;
	
	private String number;
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public JSONObject buildJson(){
		return null;
	}
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	
	/**
	 * On a non-zero code the message is read from the top level, or else from data; on code 0 it
	 * comes from data, and number is read only when secret is present. Malformed JSON or a missing
	 * required key returns null rather than a half-filled object.
	 */
	public static Code parseJson(String str){
		Code code = new Code();
		JSONObject obj;
		try {
			obj = new JSONObject(str);
			code.code = obj.getInt("code");
			if(code.code !=0){
				if(obj.has("message")){
					code.message = obj.getString("message");
				}else{
					code.message = obj.getJSONObject("data").getString("message");
				}
				
			}else{
				JSONObject data = obj.getJSONObject("data");
				code.message= data.getString("message");
				if(data.has("secret")){
					code.secret = data.getString("secret");
					if(data.has("code")){
						code.number=data.getString("code");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			code =null;
		}
		 
		return code;
	}
	 
}

package writes.hinditext.onphoto.online;

import com.loopj.android.http.RequestParams;

public class JSONParser {

    // the webservice takes the request as one form field (key) holding the JSON text
    public static RequestParams putParams(String key, String json) {
        RequestParams params = new RequestParams();
        params.put(key, json);
        return params;
    }
}

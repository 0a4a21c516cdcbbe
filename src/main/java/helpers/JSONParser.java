/*
 * Encodes the params into a query, opens an HttpURLConnection and either appends the query to the
 * URL or writes it as a form body. It then reads the whole response as UTF-8 and parses it as one
 * JSON object. Any IOException or JSONException is logged with the URL and returned as null, and
 * an opened connection is disconnected in the finally block.
 */
package helpers;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the sales portal: "GET" sends the params as a query string, "POST" as a form body. Returns
 * the parsed JSON answer, or null when the call or the parsing fails; callers run it off the UI
 * thread and treat null as a connection error.
 */
public class JSONParser {

    public JSONParser() {
    }

    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        HttpURLConnection conn = null;
        try {
            String query = encode(params);
            boolean post = "POST".equals(method);
            // Any method other than "POST" is sent as a GET. The "?" is added only when the query
            // is not empty, so an empty or null params map leaves the URL as given.
            conn = (HttpURLConnection) new URL(post || query.isEmpty() ? url : url + "?" + query).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // An HTTP error status makes getInputStream throw an IOException, so such replies also
            // end as null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", url + ": " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(HashMap<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value becomes an empty field, so {a=null} gives "a=". Pairs are joined in
                // HashMap iteration order.
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}

/*
 * Turns the query part of a URL string into a name-to-value map, returning an empty map when the
 * string has no query.
 */
package app.zalletix.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamsParser {

    /**
     * 解析出url参数中的键值对
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     * 如idUrl为空，返回空map
     */

    public static Map<String,String> parseUrlParams(String idUrl){

        Map<String, String> map = new HashMap<String,String>();
        if (!TextUtils.isEmpty(idUrl) && idUrl.indexOf("?") !=-1
                && idUrl.split("[?]").length > 1) {
            // Only the text between the first and second "?" is parsed.
            String URL = idUrl.split("[?]")[1];

            if(!TextUtils.isEmpty(URL)){
                String[] arrTempUrl = URL.split("[&]");
                if(arrTempUrl.length > 0){
                    for(String str : arrTempUrl){
                        // Pairs that do not split into exactly two parts are skipped, such as
                        // "flag", "a=" or "a=b=c". A repeated name keeps its last value.
                        String[] arrTemp = str.trim().split("=");
                        //arrTemp[0]的值为参数名，arrTemp[1]为参数值
                        if(arrTemp.length == 2){
                            map.put(arrTemp[0], arrTemp[1]);
                        }
                    }
                }
            }
        }

        return map;
    }

}

// Stand-in for the RPC client library's HTTP client (not served). A call on a service interface
// is POSTed to the gateway URL: header Operation-Type "<interface>.<method>", body the arguments
// as a JSON array. The reply body is the return value: as is for a String, else as JSON.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class h_2 extends w {

    public h_2(Context context) {
    }

    @Override
    public <T> T a(Class<T> service, aa params) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    String reply = post(params.url, service.getName() + "." + method.getName(),
                            JSON.toJSONString(args));
                    return method.getReturnType() == String.class ? reply
                            : JSON.parseObject(reply, method.getGenericReturnType());
                }));
    }

    private static String post(String url, String operationType, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Operation-Type", operationType);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("gateway answered " + conn.getResponseCode() + " to " + operationType);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                return buf.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            conn.disconnect();
        }
    }
}

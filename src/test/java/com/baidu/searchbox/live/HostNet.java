package com.baidu.searchbox.live;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.net.DownLoadCallback;
import com.baidu.searchbox.live.interfaces.net.INetWork;
import com.baidu.searchbox.live.interfaces.net.NetResponse;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService;
import com.baidu.pyramid.runtime.service.ServiceReference;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The host's network layer as the app hands it to the plug-in (its own is not in the build yet): plain form posts. */
public class HostNet implements INetWork {
    String url;

    /** Registers the network and the app's info (its Application) as the host's services. */
    public static void register() {
        ServiceManager.registerService(NetworkAgentService.SERVICE_REFERENCE, new ServiceFetcher<NetworkAgentService>() {
            @Override
            protected NetworkAgentService createService() {
                return HostNet::new;
            }
        });
        service(AppInfoService.SERVICE_REFERENCE, AppInfoService.class, "getApplication", args -> RuntimeEnvironment.getApplication());
    }

    public interface Answer {
        Object answer(Object[] args);
    }

    /** Registers a host service that answers one method; the others answer their type's default. */
    public static <T> void service(ServiceReference reference, Class<T> type, String method, Answer answer) {
        Object service = Proxy.newProxyInstance(HostNet.class.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                return answer.answer(args);
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return null;
        });
        ServiceManager.registerService(reference, new ServiceFetcher<Object>() {
            @Override
            protected Object createService() {
                return service;
            }
        });
    }

    @Override public void setUrl(String url) { this.url = url; }
    @Override public void setConnectTimeout(int connectTimeout) { }
    @Override public void setReadTimeout(int readTimeout) { }
    @Override public void setRetryCount(int retryCount) { }
    @Override public void setExtra(Map<String, Object> extra) { }
    @Override public void setHeaderData(HashMap<String, String> headers) { }
    @Override public NetResponse getSync(Map<String, Object> params) { return postSync(params); }
    @Override public void download(Object key, String url, DownLoadCallback callback) { }
    @Override public void cancel() { }

    @Override
    public NetResponse postSync(Map<String, Object> params) {
        NetResponse response = new NetResponse();
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            response.responseCode = c.getResponseCode();
            InputStream in = response.responseCode < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            response.decodedResponseStr = out.toString("UTF-8");
        } catch (Exception e) {
            response.netErrorCode = -19;
            response.exception = e.getMessage();
        }
        return response;
    }
}

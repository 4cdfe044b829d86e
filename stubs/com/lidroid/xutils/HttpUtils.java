/*
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils), which no registry serves: only the members this
 * app calls. send() posts the form urlencoded over HttpURLConnection on a background thread and reports
 * to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	private final int timeout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final HttpHandler<T> handler = new HttpHandler<T>();
		deliver(handler, new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		// Each request gets its own new thread and no retry, while xUtils 2 runs requests on a
		// thread pool and retries failures.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method.name());
					byte[] body = (params == null ? "" : params.toFormString()).getBytes(StandardCharsets.UTF_8);
					if (method == HttpMethod.POST) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					final int status = conn.getResponseCode();
					if (status >= 300) {
						final String message = conn.getResponseMessage();
						conn.disconnect();
						deliver(handler, new Runnable() {
							public void run() {
								callBack.onFailure(new HttpException(status, message), String.valueOf(message));
							}
						});
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					for (int n; (n = in.read(chunk)) != -1;) {
						buffer.write(chunk, 0, n);
					}
					in.close();
					conn.disconnect();
					@SuppressWarnings("unchecked")
					final T result = (T) new String(buffer.toByteArray(), StandardCharsets.UTF_8);
					deliver(handler, new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>(result));
						}
					});
				} catch (final Exception e) {
					deliver(handler, new Runnable() {
						public void run() {
							callBack.onFailure(new HttpException(0, e.getMessage()), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
		return handler;
	}

	private void deliver(final HttpHandler<?> handler, final Runnable step) {
		mainHandler.post(new Runnable() {
			public void run() {
				if (!handler.isCancelled()) {
					step.run();
				}
			}
		});
	}
}

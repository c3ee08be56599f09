package com.ym.sdk.lcsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Static helpers for HTTP GET/POST over Apache HttpClient. Each call makes at most RETRY_TIME
 * attempts, waits 1 second between attempts, and builds a fresh client for every attempt.
 */
public class ApiClient {
	private final static int RETRY_TIME = 2;
	private static String appUserAgent;

	private static final int TIMEOUT_CONNECTION = 10000;
	private static final int TIMEOUT_SOCKET = 10000;

	/**
	 * The value is built once and cached for the process, in the form
	 * "android_<model>/<release>/Android".
	 */
	public static String getUserAgent() {
		if (appUserAgent == null || appUserAgent == "") {
			StringBuilder ua = new StringBuilder();
			ua.append("android_" + Build.MODEL);// 手机型号
			ua.append("/" + Build.VERSION.RELEASE);// 系统版本
			ua.append("/Android");// 客户端标识
			appUserAgent = ua.toString();
		}
		return appUserAgent;
	}

	/**
	 * Each call returns a new client with 10 s connect and read timeouts that follows redirects.
	 * Callers must shut down its connection manager.
	 */
	public static DefaultHttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setUserAgent(params, getUserAgent());
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		DefaultHttpClient httpClient = new DefaultHttpClient(params);

		httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
		httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpClient;
	}

	public static HttpGet getHttpGet(String url, String userAgent) throws MalformedURLException {
		URL u = new URL(url);
		HttpGet httpGet = new HttpGet(url);
		// The port is always written out. A plain http URL without a port gives "host:80", and
		// https gives "host:443".
		httpGet.addHeader("Host", u.getHost() + ":" + (u.getPort() == -1 ? u.getDefaultPort() : u.getPort()));
		httpGet.addHeader("Connection", "Keep-Alive");
		httpGet.addHeader("User-Agent", userAgent);
		httpGet.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpGet;
	}

	public static HttpPost getHttpPost(String url, String userAgent) throws MalformedURLException {
		URL u = new URL(url);
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Host", u.getHost() + ":" + (u.getPort() == -1 ? u.getDefaultPort() : u.getPort()));
		httpPost.addHeader("Connection", "Keep-Alive");
		httpPost.addHeader("User-Agent", userAgent);
		httpPost.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
		return httpPost;
	}

	private static String _MakeURL(String p_url, Map<String, Object> params) {
		if (params != null) {
			StringBuilder url = new StringBuilder(p_url);
			if (url.indexOf("?") < 0)
				url.append('?');
			for (String name : params.keySet()) {
				url.append('&');
				url.append(name);
				url.append('=');
				url.append(Uri.encode(String.valueOf(params.get(name))));
			}
			return url.toString().replace("?&", "?");
		} else {
			return p_url;
		}
	}

	/**
	 * Returns the whole body as a string. A non-200 status is thrown as AppException.http, not
	 * returned.
	 */
	public static String http_get(String url, Map<String, Object> params) throws AppException {
		String userAgent = getUserAgent();
		url = _MakeURL(url, params);
		DefaultHttpClient httpClient = null;
		HttpGet httpGet = null;
		String responseBody = "";
		int time = 0;
		do {
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url, userAgent);
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				HttpEntity entity = response.getEntity();
				responseBody = EntityUtils.toString(entity);
				// The finally block still runs after this break. The body has already been read
				// into a string, so the abort and shutdown there lose nothing.
				break;
			} catch (IOException e) {
				// With RETRY_TIME = 2, the first failure sleeps and retries, and the second
				// failure is rethrown.
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 网络异常，稍等1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (Exception e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} finally {
				// This runs on every attempt, including the successful one. The connection is
				// released before the next try or the return.
				time++;
				httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		} while (time < RETRY_TIME);
		return responseBody;
	}

	/**
	 * Reads the response and throws the bytes away. downloadSize <= 0 reads the whole body.
	 * Otherwise reading stops once the count passes downloadSize, which can overshoot by up to one
	 * 2048-byte buffer.
	 */
	public static void http_get_download(Context context, String url, int downloadSize, Map<String, Object> params) throws AppException {
		String userAgent = getUserAgent();
		url = _MakeURL(url, params);
		DefaultHttpClient httpClient = null;
		HttpGet httpGet = null;
		int time = 0;
		do {
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url, userAgent);
				HttpResponse response = httpClient.execute(httpGet);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				HttpEntity entity = response.getEntity();
				InputStream inStream = entity.getContent();
				if (inStream != null) {
					byte[] buffer = new byte[2 * 1024];
					int len = 0;
					int downloadedSize = 0;
					// 只读取数据而不保存，超过指定大小即停止
					while ((len = inStream.read(buffer)) != -1) {
						downloadedSize += len;
						if (downloadSize > 0 && downloadedSize > downloadSize) {
							break;
						}
					}
				}
				break;
			} catch (IOException e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 网络异常，稍等1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (Exception e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} finally {
				time++;
				httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		} while (time < RETRY_TIME);
	}

	/**
	 * The form is sent as UTF-8 url-encoded pairs. Values go through String.valueOf, so a null
	 * value is sent as "null".
	 */
	public static String http_post(String url, Map<String, Object> params, Map<String, File> files) throws AppException {
		String userAgent = getUserAgent();
		DefaultHttpClient httpClient = null;
		HttpPost httpPost = null;

		List<BasicNameValuePair> nvps = new LinkedList<BasicNameValuePair>();
		if (params != null)
			for (String name : params.keySet())
				try {
					nvps.add(new BasicNameValuePair(name, String.valueOf(params.get(name))));
				} catch (Exception e) {
					e.printStackTrace();
				}

		int time = 0;
		do {

			try {
				httpClient = getHttpClient();
				httpPost = getHttpPost(url, userAgent);
				httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
				HttpResponse response = httpClient.execute(httpPost);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				HttpEntity entity = response.getEntity();
				String responseBody = EntityUtils.toString(entity);
				// The return happens after the body is fully read, so the shutdown in finally does
				// not cut it short.
				return responseBody;
			} catch (IOException e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 网络异常，稍等1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (Exception e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} finally {
				time++;
				httpPost.abort();
				httpClient.getConnectionManager().shutdown();
			}

		} while (time < RETRY_TIME);
		return null;

	}

	/**
	 * Returns the entity's Content-Length. HttpEntity reports a negative value when the length is
	 * unknown.
	 */
	public static long getNetFileSize(String url) throws AppException {
		long nFileLength = 0;
		int time = 0;
		DefaultHttpClient httpClient = null;
		HttpGet httpGet = null;
		do {
			try {

				httpClient = getHttpClient();
				httpGet = getHttpGet(url, null);
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				int statusCode = response.getStatusLine().getStatusCode();

				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				nFileLength = entity.getContentLength();
				break;
			} catch (IOException e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 网络异常，稍等1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (Exception e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} finally {
				time++;
				httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		} while (time < RETRY_TIME);
		return nFileLength;
	}

	/**
	 * Returns the decoded image. BitmapFactory yields null when the body cannot be decoded as an
	 * image.
	 */
	public static Bitmap getNetBitmap(String url) throws AppException {
		Bitmap bitmap = null;
		int time = 0;
		DefaultHttpClient httpClient = null;
		HttpGet httpGet = null;
		do {
			try {
				httpClient = getHttpClient();
				httpGet = getHttpGet(url, null);
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				InputStream inStream = entity.getContent();
				bitmap = BitmapFactory.decodeStream(inStream);
				inStream.close();
				return bitmap;
			} catch (IOException e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.network(e);
				}
				// 网络异常，稍等1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} catch (Exception e) {
				if (time + 1 >= RETRY_TIME) {
					e.printStackTrace();
					throw AppException.http(e);
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			} finally {
				time++;
				httpGet.abort();
				httpClient.getConnectionManager().shutdown();
			}
		} while (time < RETRY_TIME);
		return bitmap;
	}
}

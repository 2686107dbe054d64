package accountx;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提供处理响应处理的一些方法
 * internal use only
 **/
public class ResponseUtils
{

	/**
	 * 获取sdk服务器返回的响应头（主要是cookie信息）
	 */
	public static Map<String, String> getHeaders(HttpURLConnection c)
	{
		// Walks header lines by index until there is none. With HttpURLConnection, index 0 is
		// normally the status line with a null key. Repeated names keep the last value. Returns null
		// when there is no connection or no header.
		if (c == null)
		{
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		
		for (int i = 0; c.getHeaderField(i) != null; i++)
		{
			String key = c.getHeaderFieldKey(i);
			String value = c.getHeaderField(i);
			map.put(key, value);
		}
		
		if (map.isEmpty())
		{
			return null;
		}
		return map;
	}

	/**
	 * Copies until read returns 0 or -1. Returns null on any exception.
	 */
	public static byte[] readBytes(InputStream is)
	{
		BufferedInputStream bis = new BufferedInputStream(is);
		
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(temp);
		
		byte[] buffer = new byte[1024];
		int len = 0;
		try
		{
			while ((len = bis.read(buffer)) > 0)
			{
				bos.write(buffer, 0, len);
			}
			bos.flush();
			return temp.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			HttpUtils.INSTANCE.closeQuietly(bos);
			HttpUtils.INSTANCE.closeQuietly(temp);
			HttpUtils.INSTANCE.closeQuietly(bis);
		}
		
		return null;
	}

	/**
	 * 获取sdk服务器返回的响应头（主要是cookie信息）
	 */
	public static Map<String, String> getCookies(HttpURLConnection c)
	{
		if (c == null)
		{
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();

		Map<String, List<String>> headers = c.getHeaderFields();
		List<String> cookies = null;
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			if ("set-cookie".equalsIgnoreCase(header.getKey())) {
				cookies = header.getValue();
			}
		}
		if (cookies != null)
		{
		// Keeps only name and value before the first ';'. Later cookies with the same name
		// overwrite earlier ones. Example: "sid=ab=c; Path=/" gives key "sid" and value "ab=c".
		for (String cookie : cookies) {
			// a cookie without attributes has no ';'
			int end = cookie.indexOf(";");
			if (end < 0) {
				end = cookie.length();
			}
			map.put(cookie.substring(0, cookie.indexOf("=")),
					cookie.substring(cookie.indexOf("=") + 1, end));
		}
		}
		return map;
	}
}

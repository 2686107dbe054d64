/*
 * Sends one image as a multipart/form-data POST over HttpURLConnection and returns the response
 * body as UTF-8 text. Callers set the URI, optional cookie, query params, body bytes and image
 * type, then call execute; the params travel in the URL query string, not in the form. Any non-200
 * status or I/O failure becomes a RequestException with a numeric code, and cookies from a 200
 * reply are kept for getCookies.
 */
package accountx;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MultipartHttpRequest {

	protected URI uri;
	private ByteArrayOutputStream body;
	private String cookie;
	/**
	 * In milliseconds, so 20 seconds to connect; the read timeout below is 30 seconds.
	 */
	protected int connectTimeout = 20 * 1000;

	protected int readTimeout = 30 * 1000;
	protected boolean https = false;

	String dashes = "--";
	String serverErrorMessage = "server response exception";
	String receiveErrorMessage = "receive response data exception";
	String protocolErrorMessage = "client protocol exception";
	String sendErrorMessage = "sned request data exception";
	String unknownErrorMessage = "unknow exception";
	private String lineEnd = "\r\n";
	private String boundary = "-----------------------quc360";
	private String fileName = "image.png";
	private String fieldName = "head_shot";
    private String imageType = "png";

	private String params = null;
	
	/**
	 * Writes a single part: for imageType "jpeg" it sends "--" plus boundary, a
	 * Content-Disposition line for field head_shot with filename image.png, "Content-Type:
	 * image/jpeg", a blank line, the body bytes, then the boundary wrapped in "--" on both sides.
	 * The filename stays image.png whatever imageType is.
	 */
	private void writeMultipart(HttpURLConnection connection) throws IOException
	{
		connection.setRequestProperty("Connection", "Keep-Alive");
		
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
		 
		DataOutputStream output = new DataOutputStream(connection.getOutputStream());
		output.writeBytes(dashes+boundary + lineEnd);
		output.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\";filename=\""+fileName+"\"" + lineEnd);
		output.writeBytes("Content-Type: image/"+imageType + lineEnd);
		output.writeBytes(lineEnd);

		// write data
		output.write(body.toByteArray());

		output.writeBytes(lineEnd);
		output.writeBytes(dashes + boundary +dashes+ lineEnd);
		output.flush();
	}
	
	private String doRequest() throws RequestException
	{
		HttpURLConnection connection = null;
		InputStream input= null;

		try
		{
			URL url = null;
			// The encoded params string is appended after a '?'; when setParams was never called
			// the URI is used unchanged.
			if (params != null)
			{
				url = new URL(uri.toString() + "?" + params);
			}
			else
			{
				url = new URL(uri.toString());
			}

			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");

			if (cookie != null) {
				connection.setRequestProperty("Cookie", cookie);
			}

			// The body is written first; getResponseCode then completes the request and reads the
			// status.
			writeMultipart(connection);

			
			int code = connection.getResponseCode();
			// Any status other than 200, including other 2xx codes, fails with the HTTP code as
			// the exception code.
			if (code != 200)
				throw new RequestException(code, serverErrorMessage);
			try
			{
                input = connection.getInputStream();
				// The field starts as an empty map, so this check passes and the map is replaced
				// with this response's cookies.
				if (cookies != null)
				{
					cookies = ResponseUtils.getCookies(connection);
				}
				String data = NetUtils.readStream(input, "UTF-8");
					connection.disconnect();
				return data;
				
			}
			catch (IOException e)
			{
				throw new RequestException(20102, receiveErrorMessage, e);
			}
		}
		catch (ProtocolException e)
		{
			throw new RequestException(20101, protocolErrorMessage, e);
		}
		catch (SocketTimeoutException e)
		{
			throw new RequestException(20104, protocolErrorMessage, e);
		}
		catch (RequestException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RequestException(20107, unknownErrorMessage, e);
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	public String execute() throws RequestException
	{
		return doRequest();
	}

	public void setBody(ByteArrayOutputStream body)
	{
		this.body = body;
	}

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * Has to be called before execute, since doRequest builds the URL from uri.
     */
    public void setUri(URI uri)
	{
		if ("https".equals(uri.getScheme()))
			this.https = true;
		this.uri = uri;
	}

	public void setParams(Map<String, String> params)
	{
		this.params = UrlEncoder.encode(params, "UTF-8");
	}

	/**
	 * Rebuilds the URI with the http scheme, keeping host and path but dropping port, query and
	 * fragment; on a syntax error uri is left as it was.
	 */
	protected void switchToHttp()
	{
		try
		{
			String host = uri.getHost();
			String path = uri.getPath();
			uri = new URI("http", host, path, null);
		}
		catch (URISyntaxException e)
		{

		}
	}
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	private Map<String, String> cookies = new HashMap<String, String>();

	public Map<String, String> getCookies()
	{
		return cookies;
	}

}

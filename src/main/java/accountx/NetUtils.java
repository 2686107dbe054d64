/*
 * Static helpers: read a whole stream into a string, and compute an MD5 signature over sorted
 * request parameters.
 */
package accountx;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class NetUtils {

	/**
	 * 以连接方式读取流
	 */
	public static String readStream(InputStream is, String charset) throws IOException
	{
		// Reads until end of stream and decodes with the given charset; the stream is not closed
		// here, so the caller owns it.
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] temp = new byte[1024];
			while (true)
			{
				int count = is.read(temp);
				if (count == -1)
				{
					break;
				}
				bos.write(temp, 0, count);
			}
			byte[] data = bos.toByteArray();
			bos.close();
			return new String(data, charset);
		}
        catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
    }

	/**
	 * Builds "key=value" for each entry (an empty or null value gives "key="), sorts the whole
	 * strings, joins them with no separator, appends keySecret and hashes with Md5Util.md5. For
	 * {b=2, a=""} the hashed text is "a=b=2" followed by the secret.
	 */
	public static String signParams( Map<String, String> params, String keySecret)
	{
	    /*生成sig*/
	    ArrayList<String> valuePairs = new ArrayList<String>();
	    for(Map.Entry<String,String> entry : params.entrySet()){
	    	String key = entry.getKey();
			String value = entry.getValue();
			if (TextUtils.isEmpty(value))
			{
				value = String.format("%s=%s", key, "");
			}
			else
			{
				value = String.format("%s=%s", key, value);
			}
			valuePairs.add(value);
	    }
	    Collections.sort(valuePairs);
	    StringBuilder valueString = new StringBuilder();
	    for (String pair : valuePairs) {
	        valueString.append(pair);
	    }
	    // getBytes here uses the platform default charset.
	    return Md5Util.md5(valueString.append(keySecret).toString().getBytes());
	}


}

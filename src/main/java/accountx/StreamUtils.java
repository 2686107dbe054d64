/*
 * Copies bytes or characters from a source to a sink through a buffer, 4096 units by default, and
 * returns the count. The string and byte-array helpers are built on these loops. Streams are
 * neither closed nor flushed here, so the caller owns both ends.
 */
package accountx;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.output.StringBuilderWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Generic utility methods to handle properly readers and, more specifically,
 * streams.
 */
public class StreamUtils {

	public static int copyStreamCountInt(InputStream input, OutputStream output)
			throws IOException {
		long count = copyStream(input, output);
		// A count above Integer.MAX_VALUE becomes -1, but all the data is still copied. For
		// example, 3,000,000,000 bytes gives -1.
		return count > Integer.MAX_VALUE ? -1 : (int) count;
	}

	public static int copyReaderCountInt(Reader reader, Writer writer)
			throws IOException {
		long count = copyReader(reader, writer);
		return count > Integer.MAX_VALUE ? -1 : (int) count;
	}

	public static long copyStreamBuffered(InputStream input,
			OutputStream output, int bufferSize) throws IOException {
		return copyStreamWithBuffer(input, output, new byte[bufferSize]);
	}

	public static long copyStreamWithBuffer(InputStream input,
			OutputStream output, byte[] buffer) throws IOException {

		long total = 0;
		int numread;
		// Reads until the source returns -1. Each chunk is written with the length actually read,
		// so a short read never writes stale buffer bytes.
		while (-1 != (numread = input.read(buffer))) {
			output.write(buffer, 0, numread);
			total += numread;
		}
		return total;
	}

	public static long copyReaderWithBuffer(Reader reader, Writer writer,
			char[] buffer) throws IOException {

		long total = 0;
		int numread;
		while (-1 != (numread = reader.read(buffer))) {
			writer.write(buffer, 0, numread);
			total += numread;
		}
		return total;
	}

	public static String readStreamToString(final InputStream input,
			final Charset encoding) throws IOException {

		final StringBuilderWriter stringBuilderWriter = new StringBuilderWriter();
		copyStreamToWriter(input, stringBuilderWriter, encoding);
		return stringBuilderWriter.toString();
	}

	public static void copyStreamToWriter(InputStream input, Writer output,
			Charset inputEncoding) throws IOException {

		// Charsets.toCharset turns a null encoding into the platform default.
		final InputStreamReader in = new InputStreamReader(input,
				Charsets.toCharset(inputEncoding));
		copyReaderCountInt(in, output);
	}

	public static byte[] readStreamToBytes(InputStream input)
			throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copyStreamCountInt(input, output);
		// The whole stream is collected in memory before the array is returned.
		return output.toByteArray();
	}

	public static long copyStream(InputStream input, OutputStream output)
			throws IOException {
		return copyStreamBuffered(input, output, 4096);
	}

	public static long copyReader(Reader reader, Writer writer)
			throws IOException {
		return copyReaderWithBuffer(reader, writer, new char[4096]);
	}
}

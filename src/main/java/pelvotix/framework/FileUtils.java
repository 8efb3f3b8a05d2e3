/*
 * Streams one raw resource of the app into a named file under a folder, making the folder first
 * and its missing parents; any I/O error is passed to the caller.
 */
package pelvotix.framework;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * Makes the folder if needed and copies the raw resource into it as fileName.
	 */
	public static void copyFileToPath(int rawId, String folder, String fileName,
			Context context) throws IOException {
		File dir = new File(folder);
		dir.mkdirs();
		InputStream in = context.getResources().openRawResource(rawId);
		OutputStream out = new FileOutputStream(new File(dir, fileName));
		try {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 at the end of the stream, which ends the loop; each pass writes only
			// the bytes just read, so a short last chunk is not padded.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}

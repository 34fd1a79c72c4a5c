package eph.crg.xla.servicelayer;

import eph.crg.xla.model.DownloadImageTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one queued image and saves it as <name>.png in the images directory, where the share
 * screen keeps its images too.
 */
public class DownloadImageSC {
	public void downloadImages(DownloadImageTO downloadImageTO) throws Exception {
		File dir = new File("/sdcard/images/xla");
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(dir, downloadImageTO.getName() + ".png");

		URL url = new URL(downloadImageTO.getUrl());
		HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
		InputStream is = httpURLConnection.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int length;
		while ((length = is.read(buffer)) != -1) {
			fos.write(buffer, 0, length);
		}
		fos.close();
		is.close();

		downloadImageTO.setPath(file.getAbsolutePath());
		downloadImageTO.setStatus("D");
	}
}

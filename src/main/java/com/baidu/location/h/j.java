/*
 * Runs one blocking GET download on its own thread for the owner f, retrying up to i_2 times. The
 * body of the first 200 response is decoded as UTF-8 into j_2 and reported with a(true). Running
 * out of attempts clears j_2, reports a(false) and increments the static f.o, which a success
 * resets to zero, so f.o counts consecutive failed runs.
 */
package com.baidu.location.h;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class j extends Thread {
	final f a;

	j(f owner) {
		this.a = owner;
	}

	@Override
	public void run() {
		this.a.h_2 = i.c();
		f.access$000(this.a);
		this.a.a();
		// Only exhausting the attempts brings this to zero, because a success breaks out while it
		// is still positive, and the check after the loop relies on that. An i_2 of zero or less
		// sends no request and goes straight to the failure path.
		int i = this.a.i_2;
		HttpURLConnection connection = null;

		while(i > 0) {
			try {
				URL url = new URL(this.a.h_2);
				connection = (HttpURLConnection)url.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setConnectTimeout(b.b);
				connection.setReadTimeout(b.b);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				connection.setRequestProperty("Accept-Charset", "UTF-8");
				if(connection.getResponseCode() == 200) {
					InputStream inputStream = connection.getInputStream();
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					while(true) {
						int read = inputStream.read(buffer);
						if(read == -1) {
							break;
						}

						byteArrayOutputStream.write(buffer, 0, read);
					}

					inputStream.close();
					byteArrayOutputStream.close();
					this.a.j_2 = new String(byteArrayOutputStream.toByteArray(), "utf-8");
					this.a.a(true);
					connection.disconnect();
					break;
				}

				connection.disconnect();
			}
			catch(Exception e) {
				String tag = b.a;
			}
			finally {
				if(connection != null) {
					connection.disconnect();
				}
			}

			--i;
		}

		if(i <= 0) {
			++f.o;
			this.a.j_2 = null;
			this.a.a(false);
			return;
		}

		f.o = 0;
	}
}

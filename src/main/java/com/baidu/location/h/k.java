/*
 * Runs one blocking form POST on its own thread for the owner f, retrying up to i_2 times. The
 * owner's k_2 map is sent as a key=value body, and a gzip-marked reply is decompressed. The reply
 * is then decoded as UTF-8 into j_2, and is also kept as raw bytes in m when the constructor flag
 * is set, before a(true) reports success. Running out of attempts clears j_2, reports a(false) and
 * increments the static f.o, which a success resets to zero.
 */
package com.baidu.location.h;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;

class k extends Thread {
	final f b_3;
	final boolean a;

	k(f owner, boolean saveBytes) {
		this.b_3 = owner;
		this.a = saveBytes;
	}

	@Override
	public void run() {
		this.b_3.h_2 = i.c();
		f.access$000(this.b_3);
		this.b_3.a();
		int i = this.b_3.i_2;
		HttpURLConnection connection = null;
		while(i > 0) {
			try {
				URL url = new URL(this.b_3.h_2);
				// Pairs follow the map's iteration order, so {a=1, b=2} builds a=1&b=2&, and the
				// trailing ampersand is removed below. An empty map gives an empty body.
				StringBuffer buffer = new StringBuffer();
				for(Map.Entry<String, Object> entry: this.b_3.k_2.entrySet()) {
					buffer.append(entry.getKey());
					buffer.append("=");
					buffer.append(entry.getValue());
					buffer.append("&");
				}

				if(buffer.length() > 0) {
					buffer.deleteCharAt(buffer.length() - 1);
				}

				connection = (HttpURLConnection)url.openConnection();
				connection.setRequestMethod("POST");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setConnectTimeout(b.b);
				connection.setReadTimeout(b.b);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				connection.setRequestProperty("Accept-Charset", "UTF-8");
				connection.setRequestProperty("Accept-Encoding", "gzip");
				connection.setRequestProperty("Host", "loc.map.baidu.com");
				OutputStream outputStream = connection.getOutputStream();
				outputStream.write(buffer.toString().getBytes());
				outputStream.flush();
				outputStream.close();
				if(connection.getResponseCode() == 200) {
					InputStream inputStream = connection.getInputStream();
					String contentEncoding = connection.getContentEncoding();
					// Decompression happens only when Content-Encoding mentions gzip, and any
					// other encoding is read unchanged.
					if(contentEncoding != null && contentEncoding.contains("gzip")) {
						inputStream = new GZIPInputStream(new BufferedInputStream(inputStream));
					}

					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];
					while(true) {
						int read = inputStream.read(bytes);
						if(read == -1) {
							break;
						}

						byteArrayOutputStream.write(bytes, 0, read);
					}

					inputStream.close();
					byteArrayOutputStream.close();
					this.b_3.j_2 = new String(byteArrayOutputStream.toByteArray(), "utf-8");
					if(this.a) {
						this.b_3.m = byteArrayOutputStream.toByteArray();
					}

					this.b_3.a(true);
					connection.disconnect();
					break;
				}

				connection.disconnect();
			}
			catch(Exception e) {
				String tag = b.a;
			}
			catch(Error e) {
				String tag = b.a;
			}
			finally {
				// This runs even after the success break, so the connection is released on every
				// path.
				if(connection != null) {
					connection.disconnect();
				}
			}

			--i;
		}

		if(i <= 0) {
			++f.o;
			this.b_3.j_2 = null;
			this.b_3.a(false);
			return;
		}

		f.o = 0;
	}
}

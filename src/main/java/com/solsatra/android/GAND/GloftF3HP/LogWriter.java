/*
 * A Writer that sends text to verbose Log output under tag GLSurfaceView, one log call per line.
 * Characters collect in buffer until a newline, flush or close. Writing "ab\ncd" logs "ab" and
 * keeps "cd", and an empty line logs nothing.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.io.Writer;

final class LogWriter extends Writer {

	private StringBuilder buffer;

	public LogWriter() {
		this.buffer = new StringBuilder();
	}

	private void flushBuffer() {
		if (buffer.length() > 0) {
			Log.v("GLSurfaceView", buffer.toString());
			buffer.delete(0, buffer.length());
		}
	}

	@Override
	public final void close() {
		flushBuffer();
	}

	@Override
	public final void flush() {
		flushBuffer();
	}

	@Override
	public final void write(char[] chars, int offset, int count) {
		
		for (int i = 0; i < count; i++) {
			char c = chars[offset + i];
			
			if (c == '\n') {
				flushBuffer();
			} else {
				buffer.append(c);
			}
		}
		
	}
}

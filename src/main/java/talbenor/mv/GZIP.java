/*
 * Round-trips a string through gzip and Base64. compress goes from UTF-8 bytes to gzip to Base64
 * text, and unCompress walks the same steps backwards, so it accepts what compress produced.
 */
package talbenor.mv;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 压缩 UTF-8 字符串，结果为 Base64 文本；unCompress 反之
 */
public class GZIP {
    public static String compress(String str) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The gzip trailer is written when the stream closes, so out is read only after the block
        // ends; reading it inside the block would give an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String unCompress(String str) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        }
        // Decoding only after all bytes are collected keeps a multi-byte character whole when it
        // spans two 1024-byte reads.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Compresses and inflates zlib-format data with java.util.zip, either between byte arrays or to
 * and from streams. TscBitmaptoCmd uses compress(byte[]) for its compressed bitmap modes. Errors
 * are printed and never rethrown.
 */
package com.quarevo.printer.sdk.cloudprintsdk.cmd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ZLibUtils {

    /**
     * 压缩(失败时返回原数据)
     */
    public static byte[] compress(byte[] data) {
        byte[] output = data;

        Deflater compresser = new Deflater();

        compresser.reset();
        compresser.setInput(data);
        // finish() must come before the loop; without it deflate stops once the input is consumed
        // and finished() never becomes true.
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // end() frees the Deflater's native memory, so the instance cannot be reused.
        compresser.end();
        return output;
    }

    /**
     * 压缩并写入到OutputStream
     */
    public static void compress(byte[] data, OutputStream output) {
        // finish() writes the zlib trailer, but output is left open and the caller keeps ownership
        // of it.
        Deflater deflater = new Deflater();
        DeflaterOutputStream dos = new DeflaterOutputStream(output, deflater);

        try {
            dos.write(data, 0, data.length);
            dos.finish();
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            deflater.end();
        }
    }

    /**
     * 解压缩(失败时返回原数据)
     */
    public static byte[] decompress(byte[] data) {
        byte[] output = data;

        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // inflate returns 0 without finishing when the data is truncated or needs a preset
                // dictionary. Throwing here ends a loop that would otherwise spin and routes
                // control to the catch.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("Incomplete zlib data");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        decompresser.end();
        return output;
    }

    /**
     * 解压缩输入流
     */
    public static byte[] decompress(InputStream is) {
        // Reads until the stream signals its end. An IOException returns whatever was inflated so
        // far, and the given stream is not closed.
        InflaterInputStream iis = new InflaterInputStream(is);
        int i = 1024;
        ByteArrayOutputStream o = new ByteArrayOutputStream(1024);
        try {
            byte[] buf = new byte[1024];

            while ((i = iis.read(buf, 0, i)) > 0) {
                o.write(buf, 0, i);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return o.toByteArray();
    }
}

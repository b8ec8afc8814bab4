// Stand-in for the app's server (stubs/server): the plain placeholder files it serves for the
// media its catalogues list.
package com.garrilix.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small valid files, built once: about a second of silent MP3, an MP4 header with no tracks, and
 * one-pixel PNGs.
 */
final class Placeholders {
    static final byte[] MP3 = silentMp3(38);
    static final byte[] MP4 = emptyMp4();
    static final byte[] PNG = pixelPng(0x99, 0x99, 0x99);
    static final byte[] RED_PNG = pixelPng(0xE5, 0x39, 0x35);
    static final byte[] AMBER_PNG = pixelPng(0xFF, 0xC1, 0x07);

    private Placeholders() {
    }

    private static byte[] silentMp3(int frames) {
        // Frame length = 144 * bitrate / sample rate = 144 * 128000 / 44100 = 417 bytes. All side
        // information and main data are zero: no Huffman bits, so every granule decodes to silence.
        int frameLength = 417;
        byte[] out = new byte[frames * frameLength];
        for (int i = 0; i < frames; i++) {
            int at = i * frameLength;
            out[at] = (byte) 0xFF;
            out[at + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
            out[at + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
            out[at + 3] = (byte) 0xC0; // mono
        }
        return out;
    }

    private static byte[] emptyMp4() {
        ByteBuffer buffer = ByteBuffer.allocate(32);
        buffer.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(0x200).put(ascii("isom")).put(ascii("mp41"));
        buffer.putInt(8).put(ascii("mdat"));
        return buffer.array();
    }

    private static byte[] pixelPng(int red, int green, int blue) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // width 1, height 1, 8 bits per channel, colour type 2 (RGB), no interlace
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        // one scan line: filter type 0, then the pixel
        chunk(out, "IDAT", deflate(new byte[] {0, (byte) red, (byte) green, (byte) blue}));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(ascii(type));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buffer = new byte[64];
        int length = deflater.deflate(buffer);
        deflater.end();
        byte[] out = new byte[length];
        System.arraycopy(buffer, 0, out, 0, length);
        return out;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}

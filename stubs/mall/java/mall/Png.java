package mall;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

/**
 * The goods, banner and ad pictures: a solid-colour PNG, written by hand (no imaging library).
 * The colour is "c=RRGGBB" from the query when given, else one derived from the path, so each
 * picture keeps its own colour; the size is "w" x "h" (default 240 x 240, at most 1200).
 * A picture code is the one drawn with the JDK's imaging (headless).
 */
final class Png {

    private Png() {
    }

    static byte[] forPath(String path, java.util.Map<String, String> query) {
        int rgb;
        String c = query.get("c");
        if (c != null && c.matches("(?i)[0-9a-f]{6}")) {
            rgb = Integer.parseInt(c, 16);
        } else {
            // A light colour from the path's hash, so pictures are told apart on screenshots.
            int h = path.hashCode();
            rgb = (0x80 | (h & 0x7f)) << 16 | (0x80 | ((h >> 8) & 0x7f)) << 8 | (0x80 | ((h >> 16) & 0x7f));
        }
        return solid(size(query.get("w"), 240), size(query.get("h"), 240), rgb);
    }

    private static int size(String s, int def) {
        try {
            int v = s == null ? def : Integer.parseInt(s);
            return Math.max(1, Math.min(1200, v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static byte[] solid(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);  // bit depth
            h.writeByte(2);  // truecolour RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text drawn dark and centred on the colour, as a person reads a picture code. */
    static byte[] text(int width, int height, int rgb, String text) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height * 7 / 10));
        FontMetrics m = g.getFontMetrics();
        g.drawString(text, (width - m.stringWidth(text)) / 2, (height + m.getAscent() - m.getDescent()) / 2);
        g.dispose();
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}

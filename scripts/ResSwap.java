import java.io.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Moves the attr type of the app's resource table from 0x7f01 to 0x7f04, as today's tools number it and as the
 * R classes in the sources hold it (aapt 1 insists on attr being the first type): the types 0x01 and 0x04 of
 * package 0x7f trade places in resources.arsc (chunk ids, type names), in every reference and attribute value,
 * style key and parent, and in every compiled XML file of the apk (resource maps and typed values); then in
 * the R.txt and R.java files given. Attributes keep their order (all of them move alike).
 * Usage: java ResSwap.java <resources.ap_> <R.txt or R.java>...
 */
public class ResSwap {
    static final int A = 0x7f01, B = 0x7f04;

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]), tmp = Path.of(args[0] + ".tmp");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(apk.toFile()));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().equals("resources.arsc")) b = table(b);
                else if (e.getName().endsWith(".xml") && b.length > 8 && u16(b, 0) == 0x0003) xml(b);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        for (int i = 1; i < args.length; i++) {
            Path p = Path.of(args[i]);
            String s = Files.readString(p, StandardCharsets.UTF_8);
            s = s.replace("0x7f01", "0x7fAA").replace("0x7f04", "0x7f01").replace("0x7fAA", "0x7f04");
            Files.writeString(p, s, StandardCharsets.UTF_8);
        }
    }

    static int swap(int id) {
        int hi = id >>> 16;
        return hi == A ? (B << 16) | (id & 0xffff) : hi == B ? (A << 16) | (id & 0xffff) : id;
    }

    /** a Res_value at p: size(2) res0(1) dataType(1) data(4) */
    static void value(byte[] b, int p) {
        int type = b[p + 3] & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) put32(b, p + 4, swap(u32(b, p + 4)));
    }

    static byte[] table(byte[] d) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(d.length);
        int hs = u16(d, 2);
        out.write(d, 0, hs);
        for (int p = hs; p < d.length; p += u32(d, p + 4)) {
            byte[] chunk = Arrays.copyOfRange(d, p, p + u32(d, p + 4));
            out.write(u16(chunk, 0) == 0x0200 && u32(chunk, 8) == 0x7f ? pkg(chunk) : chunk);
        }
        return out.toByteArray();
    }

    static byte[] pkg(byte[] d) throws IOException {
        int h = u16(d, 2);
        int typeStrings = u32(d, 8 + 4 + 256);
        // type names: the string pool's offsets of names 1 and 4 (indexes 0 and 3) trade places
        int offs = typeStrings + u16(d, typeStrings + 2);
        int a = u32(d, offs), b4 = u32(d, offs + 12);
        put32(d, offs, b4);
        put32(d, offs + 12, a);
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        TreeMap<Integer, ByteArrayOutputStream> groups = new TreeMap<>();
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        head.write(d, 0, h);
        int current = -1;
        for (int p = h; p < d.length; p += u32(d, p + 4)) {
            int type = u16(d, p), size = u32(d, p + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = d[p + 8] & 0xff;
                int nid = id == (A & 0xff) ? (B & 0xff) : id == (B & 0xff) ? (A & 0xff) : id;
                d[p + 8] = (byte) nid;
                if (type == 0x0201) entries(d, p);
                current = nid;
                groups.computeIfAbsent(nid, k -> new ByteArrayOutputStream()).write(d, p, size);
            } else if (current < 0) head.write(d, p, size);
            else tail.write(d, p, size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(d.length);
        head.writeTo(out);
        for (ByteArrayOutputStream g : groups.values()) g.writeTo(out);
        tail.writeTo(out);
        byte[] r = out.toByteArray();
        put32(r, 4, r.length);
        return r;
    }

    /** a ResTable_type chunk at t: every entry's value, or a bag's parent, keys and values */
    static void entries(byte[] d, int t) {
        int count = u32(d, t + 12), start = t + u32(d, t + 16), offsets = t + u16(d, t + 2);
        for (int i = 0; i < count; i++) {
            int o = u32(d, offsets + 4 * i);
            if (o == -1) continue;
            int e = start + o, size = u16(d, e), flags = u16(d, e + 2);
            if ((flags & 1) != 0) {
                put32(d, e + 8, swap(u32(d, e + 8)));
                int n = u32(d, e + 12);
                for (int k = 0, m = e + size; k < n; k++, m += 12) {
                    put32(d, m, swap(u32(d, m)));
                    value(d, m + 4);
                }
            } else value(d, e + size);
        }
    }

    /** a compiled XML file: its resource map and every typed value of attributes and text */
    static void xml(byte[] d) {
        for (int p = u16(d, 2); p + 8 <= d.length; p += u32(d, p + 4)) {
            int type = u16(d, p), h = u16(d, p + 2), size = u32(d, p + 4);
            if (size <= 0) break;
            if (type == 0x0180) {
                for (int q = p + h; q < p + size; q += 4) put32(d, q, swap(u32(d, q)));
            } else if (type == 0x0102) {
                int ext = p + h, at = ext + u16(d, ext + 8), asz = u16(d, ext + 10), n = u16(d, ext + 12);
                for (int k = 0; k < n; k++) value(d, at + k * asz + 12);
            } else if (type == 0x0104) {
                value(d, p + h + 4);
            }
        }
    }

    static int u16(byte[] d, int p) { return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8; }
    static int u32(byte[] d, int p) { return ByteBuffer.wrap(d, p, 4).order(ByteOrder.LITTLE_ENDIAN).getInt(); }
    static void put32(byte[] d, int p, int v) { ByteBuffer.wrap(d, p, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(v); }
}

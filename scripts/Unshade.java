import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Copies a jar, rewriting every CONSTANT_Utf8 in its classes from the shaded
 * "org/jetbrains/kotlin/com/intellij/" (kotlin-compiler-embeddable) to "com/intellij/"
 * (kotlin-compiler, which kotlin-maven-plugin runs). Needed for compiler plugins that are only
 * published for the embeddable compiler, e.g. org.jetbrains.kotlin:kotlin-parcelize-compiler.
 * Usage: java Unshade.java in.jar out.jar
 */
public class Unshade {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] a) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) b = rewrite(b);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
    }

    static byte[] rewrite(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(c.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: { String s = in.readUTF(); out.writeUTF(s.replace(FROM, TO)); break; }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        in.transferTo(out);                  // rest of the class file is index based: unchanged
        return bo.toByteArray();
    }
}

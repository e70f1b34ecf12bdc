/*
 * Reports R fields that compiled classes read but the resource table does not define. main loads
 * R.txt into a set of "type/name" keys and walks the classes directory. It hands each .class file
 * to scan, which reads only the constant pool and keeps field references whose owner is an R$type
 * class. scan adds each one it looks at to the static checked count and records the absent ones in
 * a sorted map from package to "type.name". main prints one line per package and then a totals
 * line.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Optional check (developer tool): lists every R field that compiled classes (the app's and the
 * AARs' in target/classes) read but that the merged resource table (aapt's R.txt) lacks. Each such
 * field is a NoSuchFieldError waiting in the code path that reads it, typically a library built
 * against a newer/older sibling than the one resolved.
 *
 * usage: java build/CheckRRefs.java target/classes target/android/R.txt
 */
public class CheckRRefs {
    private static int checked;
    /**
     * Matches an internal name such as com/foo/R$string: group 1 is the package path and group 2
     * the resource type. Nested names with digits or capitals don't match and are skipped.
     */
    private static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$([a-z_]+)");

    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Set<String> symbols = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] f = line.split(" ");
            // R.txt lines read like "int string app_name <value>", so fields 1 and 2 give the key
            // "string/app_name". Lines with fewer than three fields are ignored.
            if (f.length >= 3) symbols.add(f[1] + "/" + f[2]);
        }
        TreeMap<String, TreeSet<String>> missing = new TreeMap<>();
        try (Stream<Path> files = Files.walk(classes)) {
            // The stream's iterator is adapted to an Iterable so the loop body may throw
            // IOException, which a forEach lambda could not.
            for (Path p : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".class"))::iterator) {
                try (InputStream in = Files.newInputStream(p)) {
                    scan(new DataInputStream(in), symbols, missing, classes.relativize(p).toString());
                }
            }
        }
        int n = 0;
        for (var e : missing.entrySet()) {
            System.out.println(e.getKey() + ": " + e.getValue());
            n += e.getValue().size();
        }
        System.out.println("CheckRRefs: " + checked + " R field references checked, " + n
                + " missing from the resource table");
        // Exits 1 when any field is missing and 0 otherwise, so a caller can test the status.
        System.exit(n == 0 ? 0 : 1);
    }

    private static void scan(DataInputStream in, Set<String> symbols, TreeMap<String, TreeSet<String>> missing,
                             String where) throws IOException {
        // Files without the class magic number are skipped silently; the minor and major versions
        // that follow are read and dropped.
        if (in.readInt() != 0xCAFEBABE) return;
        in.readUnsignedShort();
        in.readUnsignedShort();
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        int[] classNameIdx = new int[count];
        int[][] fieldrefs = new int[count][];
        int[][] nameAndType = new int[count][];
        // Each tag's payload is read or skipped by its size. Only Utf8, Class, Fieldref and
        // NameAndType entries are kept, by pool index, so the links between them can be followed
        // after the whole pool is read.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: utf8[i] = in.readUTF(); break;
                case 7: classNameIdx[i] = in.readUnsignedShort(); break;
                case 9: fieldrefs[i] = new int[] {in.readUnsignedShort(), in.readUnsignedShort()}; break;
                case 12: nameAndType[i] = new int[] {in.readUnsignedShort(), in.readUnsignedShort()}; break;
                case 10: case 11: case 3: case 4: case 17: case 18: in.readInt(); break;
                // Long and double constants take two pool slots, hence the extra increment.
                case 5: case 6: in.readLong(); i++; break;
                case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                default: throw new IOException("bad constant pool tag " + tag + " in " + where);
            }
        }
        for (int i = 1; i < count; i++) {
            if (fieldrefs[i] == null) continue;
            String owner = utf8[classNameIdx[fieldrefs[i][0]]];
            Matcher m = R_CLASS.matcher(owner);
            if (!m.matches()) continue;
            // an R class that carries its own values (not aapt's) only writes them
            if (where.equals(owner + ".class")) continue;
            String field = utf8[nameAndType[fieldrefs[i][1]][0]];
            checked++;
            if (!symbols.contains(m.group(2) + "/" + field)) {
                // Example: a read of com/foo/R$id.title with no "id/title" in the table adds
                // "id.title" under com.foo. The TreeSet keeps one entry even when several classes
                // read that field, though checked counts each read.
                missing.computeIfAbsent(m.group(1).replace('/', '.'), k -> new TreeSet<>()).add(m.group(2) + "." + field);
            }
        }
    }
}

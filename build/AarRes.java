/*
 * Prepares inputs for a command-line aapt build from a folder of AAR archives, in one of two modes
 * chosen by main. Both modes share the key=value map in args, the arg lookup and deleteTree. In
 * unpack mode, each AAR's resources go to a folder of their own, while its jars pass through
 * unzipClasses and jetify into one shared classes folder. In the default mode, every res folder
 * passes through copyRes into work. buildShim then makes a second include apk, a single aapt call
 * writes the resource apk and R.java, and R.java is loosened and mirrored by a thin R class per
 * library package. Output folders are wiped before being rewritten, except the shared classes
 * folder.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for the Maven build, run with `java build/AarRes.java`.
 *
 * unpack from=DIR to=DIR classes=DIR
 *   unzips each AAR of `from` into to/NAME and its classes.jar (and libs/*.jar) into `classes`.
 * (default) aars= work= package= manifest= res=DIR[,DIR] framework= androidAll= minSdk= targetSdk= genDir= apk= [extraPackages=a,b]
 *   copies the app's and the AARs' res folders, rewriting what Debian's aapt (v1) cannot read, builds a
 *   shim of the framework resources newer than framework-res.apk, runs aapt and writes R for the app and,
 *   as subclasses of the app's R, for every AAR package and each extra package.
 */
public class AarRes {
    /**
     * Filled once by main before either mode runs; holds the pair from every token that has an
     * '=', and a later duplicate key overwrites an earlier one.
     */
    static Map<String, String> args = new HashMap<>();

    public static void main(String[] a) throws Exception {
        // The mode word counts only in first position; since it has no '=', the parsing loop below
        // ignores it.
        boolean unpack = a.length > 0 && a[0].equals("unpack");
        for (String s : a) {
            int i = s.indexOf('=');
            // i > 0 skips tokens without '=' and tokens that start with one. Splitting at the
            // first '=' keeps any later '=' in the value, e.g. res=a=b gives key res and value
            // a=b.
            if (i > 0) args.put(s.substring(0, i), s.substring(i + 1));
        }
        if (unpack) unpack(); else aapt();
    }

    static String arg(String k) {
        String v = args.get(k);
        // Every required key is read through here, so an absent one fails at once with its name
        // rather than later as a null path.
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return v;
    }

    // ---------------------------------------------------------------- unpack
    static void unpack() throws IOException {
        Path from = Paths.get(arg("from")), to = Paths.get(arg("to")), classes = Paths.get(arg("classes"));
        // Created before the from check, so the classes folder exists even when there is no AAR
        // folder.
        Files.createDirectories(classes);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.list(from)) {
            // Sorting fixes the order in which jars are written to the shared classes folder, so
            // when two AARs carry the same class path, the later file name wins on every run.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = to.resolve(name);
                // Each AAR's own folder is emptied first, so files left by an earlier copy of that
                // AAR do not survive.
                deleteTree(dir);
                Files.createDirectories(dir);
                List<byte[]> jars = new ArrayList<>();
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        // Directory entries and any entry name containing '..' are skipped; parent
                        // folders of the files that are kept are created as needed.
                        if (e.isDirectory() || e.getName().contains("..")) continue;
                        // On a ZipInputStream, readAllBytes reads only the current entry, up to
                        // the point where getNextEntry moves on.
                        byte[] data = zin.readAllBytes();
                        String n = e.getName();
                        // Jars are held in memory and unpacked only after the whole AAR has been
                        // read; entries that match neither branch are dropped.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) jars.add(data);
                        else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                            Path out = dir.resolve(n);
                            Files.createDirectories(out.getParent());
                            Files.write(out, data);
                        }
                    }
                }
                for (byte[] jar : jars) unzipClasses(jar, classes);
            }
        }
    }

    /**
     * All jars of all AARs write into one folder, and a file with the same relative path
     * overwrites the earlier one.
     */
    static void unzipClasses(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.contains("..")) continue;
                String up = n.toUpperCase(Locale.ROOT);
                // Names are upper-cased, so the manifest and signature-file checks ignore case.
                // Only these META-INF files are dropped; other META-INF content is kept.
                if (up.equals("META-INF/MANIFEST.MF") || (up.startsWith("META-INF/")
                        && (up.endsWith(".SF") || up.endsWith(".RSA") || up.endsWith(".DSA")))) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                byte[] data = zin.readAllBytes();
                // Only .class files go through jetify; every other file is copied byte for byte.
                Files.write(out, n.endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    /** Support-library classes some AARs were compiled against, and their AndroidX names (what Jetifier does). */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the class names of JETIFY in a class file's constant pool; other bytes stay as they are. */
    static byte[] jetify(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so this is a plain byte search. A class
        // without the prefix anywhere is returned as the same array, unparsed.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        // The first int is the magic number, and the second packs the minor and major version;
        // both are copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The count is one more than the number of slots, so indexes run from 1 to n-1. It is
        // written back unchanged because rewriting a string never adds or removes an entry.
        int n = in.readUnsignedShort();
        out.writeShort(n);
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    // Tag 1 is a UTF-8 entry, which holds class names, descriptors and signatures
                    // alike, so embedded names such as Landroid/support/annotation/NonNull; are
                    // rewritten too. writeUTF recomputes the length prefix and throws
                    // UTFDataFormatException above 65535 bytes.
                    String u = in.readUTF();
                    // Replacements run in table order, so a full name must come before any prefix
                    // that contains it. For example, android/support/v4/view/ViewPager first
                    // becomes androidx/viewpager/widget/ViewPager, and the
                    // android/support/v4/view/ prefix then no longer matches. With those two rows
                    // swapped, it would become androidx/core/view/ViewPager.
                    for (String[] m : JETIFY) u = u.replace(m[0], m[1]);
                    out.writeUTF(u);
                    continue;
                // Long and double constants carry 8 bytes and take two pool slots, hence the extra
                // i++.
                case 5: case 6: size = 8; i++; break;
                // Int, float, field, method and interface-method refs, name-and-type and both
                // dynamic kinds each carry 4 bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                case 15: size = 3; break;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                // An unknown tag stops the walk, since its length is unknown; the IOException ends
                // the whole unpack run.
                default: throw new IOException("constant pool tag " + tag);
            }
            byte[] x = new byte[size];
            in.readFully(x);
            out.write(x);
        }
        // Everything after the pool refers to entries only by index, and no index has moved, so
        // the remainder is copied verbatim.
        in.transferTo(out);
        return bos.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse lexicographic order puts every path before its parent (dir/a/b sorts ahead
            // of dir/a), so each directory is already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---------------------------------------------------------------- aapt
    static void aapt() throws Exception {
        Path aars = Paths.get(arg("aars")), work = Paths.get(arg("work")), gen = Paths.get(arg("genDir"));
        String pkg = arg("package");
        // work and genDir are wiped, so R files for packages dropped since the last run do not
        // linger in genDir.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(gen);
        List<String> resDirs = new ArrayList<>();
        String[] appRes = arg("res").split(",");
        // App folder i is copied to _app plus i. A listed path that is not a directory is skipped,
        // and its index stays unused.
        for (int i = 0; i < appRes.length; i++) {
            if (!Files.isDirectory(Paths.get(appRes[i]))) continue;
            Path out = work.resolve("_app" + i);
            copyRes(Paths.get(appRes[i]), out);
            resDirs.add(out.toString());
        }
        List<String> libPackages = new ArrayList<>();
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted, so library order, and with it the order of the -S folders, is the same on
            // every run. Files.list throws if the aars folder does not exist.
            libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                // Only the first package attribute found counts. A library declaring the app's own
                // package gets no extra R, because the app's R already sits there.
                if (m.find() && !m.group(1).equals(pkg)) libPackages.add(m.group(1));
            }
            // A library without a res folder still contributes its package name above.
            if (Files.isDirectory(lib.resolve("res"))) {
                Path out = work.resolve(lib.getFileName());
                copyRes(lib.resolve("res"), out);
                resDirs.add(out.toString());
            }
        }
        String extra = args.getOrDefault("extraPackages", "");
        // Blank items, as produced by an empty value or a trailing comma, are dropped, and names
        // are trimmed.
        for (String p : extra.split(",")) if (!p.isBlank()) libPackages.add(p.trim());

        // The shim is built first because its apk path is one of the -I inputs below.
        String shim = buildShim(work.resolve("_shim"));
        // A single call compiles every copied res folder into the one package of the manifest. -J
        // writes R.java under genDir, and -F writes the resource apk.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", arg("manifest"), "-I", arg("framework"), "-I", shim, "-J", gen.toString(),
                "-F", arg("apk"), "--min-sdk-version", arg("minSdk"), "--target-sdk-version", arg("targetSdk")));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        run(cmd, true);

        // Expects aapt to have placed R.java under package=; if the manifest names another
        // package, read throws NoSuchFileException.
        Path rFile = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        // The nested kind classes lose final so that library R classes can extend them; the outer
        // class, declared public final class R, keeps its final.
        String r = read(rFile).replace("public static final class ", "public static class ");
        Files.writeString(rFile, r);
        Matcher nested = Pattern.compile("public static class (\\w+)").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (nested.find()) kinds.add(nested.group(1));
        // A package listed twice, for example by two AARs, is written once, in first-seen order.
        for (String lp : new LinkedHashSet<>(libPackages)) {
            StringBuilder sb = new StringBuilder("package " + lp + ";\n\npublic final class R {\n");
            // Each kind extends the app's class of the same kind and declares no fields, so a
            // library reference such as lib.R.string.x resolves to the static field inherited from
            // the app's R.string.
            for (String k : kinds) sb.append("    public static final class ").append(k).append(" extends ")
                    .append(pkg).append(".R.").append(k).append(" {}\n");
            sb.append("}\n");
            Path out = gen.resolve(lp.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    /**
     * Matches a whole macro element lazily, and DOTALL lets a body span lines. Group 1 is the name
     * and group 2 the body, which is trimmed when stored.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /** Copies a res folder, rewriting what aapt v1 rejects. */
    static void copyRes(Path src, Path dst) throws IOException {
        // Built per copyRes call, so macros are shared across the files of one res folder but not
        // between the app and a library.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // The first pass reads every values* folder, qualified ones included; if two files
            // define the same name, the one walked last wins.
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO_DEF.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = read(f);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Repeats so macros whose bodies use other macros resolve: if a is @macro/b and b is
            // @color/x, pass one gives @macro/b and pass two gives @color/x. An unknown name is
            // left as written, so the text keeps its @macro/ and all 10 passes run.
            for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb);
                x = sb.toString();
            }
            if (values) {
                // Definitions are stripped only after expansion, because the same values file may
                // also use @macro/ references.
                x = MACRO_DEF.matcher(x).replaceAll("");
                // Turns <id name="x"/> into <item type="id" name="x"/>, and a closing </id> into
                // </item>.
                x = x.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                // Redeclared framework attributes lose their format, e.g. <attr name="android:foo"
                // format="string"/> becomes <attr name="android:foo"/>. The second pattern covers
                // format written before name.
                x = x.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // Percent dimens become fractions, e.g. <dimen name="w">50%</dimen> becomes <item
                // type="dimen" format="fraction" name="w">50%</item>.
                x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-0-9.]+%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values folders, ="@id/ becomes ="@+id/, so an id that is only referenced
                // is also declared. Matching the opening quote leaves ="@android:id/ untouched.
                x = x.replace("=\"@id/", "=\"@+id/");
            }
            Files.writeString(out, x);
        }
    }

    /** Framework resources of the run-time SDK that Debian's framework-res.apk (API 29) lacks, as a package "android". */
    static String buildShim(Path dir) throws Exception {
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> known = new HashSet<>();
        // Takes type and name from each spec line of the dump, e.g. "spec resource 0x01010000
        // android:attr/foo:" adds attr/foo.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+):");
        // With echo off, the long dump is not printed, but every line is still returned for
        // matching.
        for (String line : run(List.of("aapt", "dump", "resources", arg("framework")), false)) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // Only these eight kinds are read; resources of any other kind never enter the shim.
        List<String> types = List.of("attr", "id", "string", "dimen", "color", "drawable", "integer", "bool");
        try (JarFile jar = new JarFile(arg("androidAll"))) {
            for (String type : types) {
                // Reads the nested class R$type from the androidAll jar; a kind that the jar lacks
                // is skipped.
                JarEntry e = jar.getJarEntry("android/R$" + type + ".class");
                if (e == null) continue;
                byte[] cls;
                try (InputStream in = jar.getInputStream(e)) { cls = in.readAllBytes(); }
                for (Map.Entry<String, Integer> f : intConstants(cls).entrySet()) {
                    int id = f.getValue();
                    // Keeps an id only if its top byte is 0x01, the framework package, and its
                    // next byte, the type, is below 0xb0. For example, 0x01010000 passes with type
                    // byte 0x01.
                    if ((id >>> 24) != 0x01 || ((id >>> 16) & 0xff) >= 0xb0) continue;
                    // Names that the framework apk already has are skipped, so the shim only adds
                    // resources and never redefines one.
                    if (known.contains(type + "/" + f.getKey())) continue;
                    String n = f.getKey();
                    switch (type) {
                        // The wide format union lets a placeholder attribute accept a value of any
                        // of these kinds.
                        case "attr": values.append("<attr name=\"").append(n).append("\" format=\"reference|color|dimension|float|integer|boolean|string\"/>\n"); break;
                        case "id": values.append("<item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
                        case "string": values.append("<string name=\"").append(n).append("\">").append(n).append("</string>\n"); break;
                        case "dimen": values.append("<dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                        // Colors and drawables both get a fully transparent color as their
                        // placeholder value.
                        case "color": case "drawable": values.append("<item type=\"").append(type).append("\" name=\"").append(n).append("\">#00000000</item>\n"); break;
                        case "integer": values.append("<integer name=\"").append(n).append("\">0</integer>\n"); break;
                        default: values.append("<bool name=\"").append(n).append("\">false</bool>\n");
                    }
                    // Each public entry pins the name to the exact id it has in androidAll, so
                    // references compiled against the shim carry that id number.
                    pub.append("<public type=\"").append(type).append("\" name=\"").append(n)
                            .append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        // Declaring the package as "android" makes these names resolve as android: references when
        // the shim is passed with -I.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        String apk = dir.resolve("android-shim.apk").toString();
        // Compiled with -x, and only the resulting apk path is returned, for use as the second -I
        // in aapt().
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk), true);
        return apk;
    }

    /** Reads the `static final int` fields with constant values of a class file. */
    static Map<String, Integer> intConstants(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // Skips the magic number and the minor and major versions.
        in.readInt(); in.readUnsignedShort(); in.readUnsignedShort();
        int n = in.readUnsignedShort();
        // Only UTF-8 strings and int constants are stored; every other slot stays null.
        Object[] pool = new Object[n];
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: pool[i] = in.readUTF(); break;
                case 3: pool[i] = in.readInt(); break;
                case 4: in.readInt(); break;
                // Long and double entries take two slots, hence the extra i++.
                case 5: case 6: in.readLong(); i++; break;
                case 7: case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break;
                case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Skips access flags, this class and super class.
        in.readUnsignedShort(); in.readUnsignedShort(); in.readUnsignedShort();
        int ifaces = in.readUnsignedShort();
        // Interface indexes are read and discarded.
        for (int i = 0; i < ifaces; i++) in.readUnsignedShort();
        Map<String, Integer> out = new LinkedHashMap<>();
        int fields = in.readUnsignedShort();
        for (int i = 0; i < fields; i++) {
            int access = in.readUnsignedShort();
            // Name and descriptor indexes point at UTF-8 entries kept in the pool array.
            String name = (String) pool[in.readUnsignedShort()];
            String desc = (String) pool[in.readUnsignedShort()];
            int attrs = in.readUnsignedShort();
            for (int j = 0; j < attrs; j++) {
                String an = (String) pool[in.readUnsignedShort()];
                int len = in.readInt();
                if (an.equals("ConstantValue") && desc.equals("I") && (access & 0x0008) != 0) {
                    Object v = pool[in.readUnsignedShort()];
                    if (v instanceof Integer) out.put(name, (Integer) v);
                } else in.skipBytes(len);
            }
        }
        // LinkedHashMap keeps declaration order. Methods and class attributes after the fields are
        // never read.
        return out;
    }

    /** Runs a command; aapt's "entry index beyond entryCount" noise from the shim is dropped. */
    static List<String> run(List<String> cmd, boolean echo) throws Exception {
        // Stderr is merged into stdout, so a single reader drains both and the child cannot block
        // on an unread pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                lines.add(l);
                // Filtered lines are only hidden from the console; they stay in the returned list.
                if (echo && !l.contains("is beyond type entryCount") && !l.contains("entry index(")) System.out.println(l);
            }
        }
        // waitFor comes after the output has ended, so the exit code is read only once all lines
        // are collected.
        int rc = p.waitFor();
        // The message names only the first two words, e.g. "aapt package failed (1)".
        if (rc != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed (" + rc + ")");
        return lines;
    }
}

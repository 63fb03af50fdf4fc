// Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's source launcher.
// Maven puts no AAR on a class path and Debian's aapt v1 can't link AndroidX/Material resources as
// published, so this step:
//  1. unpacks the classes of every AAR (target/aar) into target/classes, and of the test-only AARs
//     (target/aar-test, e.g. androidx.test:monitor) into target/test-classes;
//  2. unpacks their res/, normalises what aapt v1 can't read, and links the app's res/ over them with aapt;
//  3. writes R classes: the app's (with the alias packages the code also names) from aapt, and one per
//     library package holding that library's symbols with the app's ids;
//  4. writes com/android/tools/test_config.properties, which Robolectric reads.
// Arguments: <project dir> <framework-res.apk> <alias packages, ':'-separated>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Project directory and its target folder, set first in main and only read after that.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // Arguments are positional: the project directory, the framework-res.apk passed to aapt as
        // -I, and the ':'-separated alias packages.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String frameworkRes = args[1];
        String aliases = args[2];
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aapt = target.resolve("aapt"), libs = aapt.resolve("libs"), src = target.resolve("staged-src");
        // Clears the whole aapt work tree (unpacked libraries, merged assets, generated R sources,
        // R.txt, resources.ap_), so resources of an AAR no longer present are not linked again;
        // target/classes and target/test-classes are not cleared.
        deleteTree(aapt);
        Files.createDirectories(libs);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // list returns the .aar files sorted by path, and the LinkedHashMap keeps that order, so
        // -S directories, asset copies and library R classes come in the same order on every run.
        List<Path> aars = list(target.resolve("aar"));
        Set<String> mainNames = new HashSet<>();
        Map<String, Path> libDirs = new LinkedHashMap<>();
        for (Path aar : aars) {
            // An AAR named foo-1.0.aar unpacks its resources to libs/foo-1.0, while its jars go
            // straight into target/classes.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            mainNames.add(aar.getFileName().toString());
            Path dir = libs.resolve(name);
            unpackAar(aar, classes, dir);
            libDirs.put(name, dir);
        }
        for (Path aar : list(target.resolve("aar-test"))) {
            // An AAR in both folders is matched by file name and skipped, because its classes are
            // already in target/classes, which Maven also puts on the test class path.
            if (mainNames.contains(aar.getFileName().toString())) continue;
            // A null resource folder makes unpackAar extract only jars, so test-only AARs add
            // nothing to the link.
            unpackAar(aar, testClasses, null);
        }

        // 2. normalise library resources, then link
        for (Path dir : libDirs.values()) {
            Path res = dir.resolve("res");
            // Only library res/ trees are rewritten; the app's src/main/res goes to aapt as
            // written.
            if (Files.isDirectory(res)) normalise(res);
        }
        Path assets = aapt.resolve("assets");
        Files.createDirectories(assets);
        // Library assets are copied first and the app's last; copyTree overwrites, so for a path
        // found in several sources the app's file wins, and among libraries the one that sorts
        // last.
        for (Path dir : libDirs.values()) copyTree(dir.resolve("assets"), assets);
        copyTree(base.resolve("src/main/assets"), assets);

        Path rDir = aapt.resolve("r");
        Files.createDirectories(rDir);
        // -m with -J writes R.java files in package folders under rDir, --output-text-symbols
        // writes R.txt into target/aapt for step 3, and --auto-add-overlay lets a resource that
        // exists only in a later -S directory be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-F", aapt.resolve("resources.ap_").toString(), "-J", rDir.toString(),
                "--output-text-symbols", aapt.toString(), "-A", assets.toString()));
        if (!aliases.isEmpty()) { cmd.add("--extra-packages"); cmd.add(aliases); }
        Path appRes = base.resolve("src/main/res");
        // The app's res is added before any library's; aapt v1 gives the leftmost -S directory
        // precedence, which is how an app resource overrides a library one of the same name.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path dir : libDirs.values()) {
            if (Files.isDirectory(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
        }
        // inheritIO sends aapt's output to the Maven log; a non-zero exit stops the build before
        // any R class or config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 3. R classes
        copyTree(rDir, src);
        // aapt's R.java files for the app and alias packages now sit in staged-src; ids maps "type
        // name" to the app's value so library R classes can share it.
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(aapt.resolve("R.txt"))) {
            // R.txt lines read "int string app_name 0x7f0e001b"; the split limit of 4 keeps an
            // int[] value such as "{ 0x7f030001, 0x7f030002 }" whole, and the key becomes "string
            // app_name".
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // done holds packages whose R already comes from aapt; Set.add returning false also skips
        // a second AAR declaring a package already written, so the first in sorted order wins.
        Set<String> done = new HashSet<>(Arrays.asList(aliases.split(":")));
        // The app's own package, the same name Robolectric gets as android_custom_package.
        done.add("mam.reader.bilibrary");
        for (Path dir : libDirs.values()) {
            Path manifest = dir.resolve("AndroidManifest.xml"), rTxt = dir.resolve("R.txt");
            // An AAR without a manifest or R.txt gets no R class.
            if (!Files.exists(manifest) || !Files.exists(rTxt)) continue;
            // Only the first package="..." attribute in the manifest text is taken.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || !done.add(m.group(1))) continue;
            writeLibraryR(m.group(1), Files.readAllLines(rTxt), ids, src);
        }

        // 4. Robolectric's config
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        // Written under test-classes, so the file is on the test class path as
        // com/android/tools/test_config.properties.
        Files.createDirectories(config.getParent());
        // Every path is absolute, since base was made absolute at the start.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + aapt.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=mam.reader.bilibrary\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list, so a build without test AARs, or without any AAR,
        // still runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static void unpackAar(Path aar, Path classesOut, Path resOut) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and any jar under libs/ are unzipped straight into the class output;
                // a later AAR overwrites classes at the same path.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) { unzip(in, classesOut); }
                } else if (resOut != null && (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    // Entries keep their path inside the AAR, so res/values/values.xml lands in
                    // libs/<name>/res/values/values.xml.
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void unzip(ZipInputStream in, Path out) throws IOException {
        // Files.copy reads the stream only to the end of the current entry, so each pass copies
        // exactly one entry.
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Multi-release variants and module descriptors are dropped, leaving only the base
            // classes of each jar.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Rewrites that aapt v1 (framework-res of API 29) needs; meaning is kept.
    static void normalise(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path dir : dirs) {
            // The first -v<digits> qualifier decides: values-v31 gives 31 > 29 and the folder is
            // deleted with its files, drawable-v24 gives 24 and stays; a folder without one stays.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
            boolean values = dir.getFileName().toString().startsWith("values");
            try (Stream<Path> s = Files.list(dir)) {
                // Files.list is not recursive, so only XML files directly in each folder are read.
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String t = Files.readString(f), o = t;
                    if (values) {
                        // Self-closing and empty id elements both become items: <id name="x"/>
                        // turns into <item type="id" name="x"/>.
                        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                        // A format is dropped from a reference to an android: attribute in either
                        // attribute order, leaving only the name.
                        t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                        t = t.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                        // A percent dimen such as <dimen name="w">50%</dimen> becomes <item
                        // name="w" type="dimen" format="fraction">50%</item>.
                        t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        // Style items setting android:lStar are removed, and the bare reference to
                        // it becomes a local float attr named android_lStar.
                        t = t.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
                        t = t.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                    } else {
                        // "@id/ becomes "@+id/, so an id used before or without its declaration is
                        // created instead of failing the link.
                        t = t.replace("\"@id/", "\"@+id/");
                        // lStar attributes in the android and app namespaces are removed along
                        // with their leading whitespace.
                        t = t.replaceAll("\\s(android|app):lStar=\"[^\"]*\"", "");
                    }
                    // A file is rewritten only when a replacement changed it.
                    if (!t.equals(o)) Files.writeString(f, t);
                }
            }
        }
    }

    static void writeLibraryR(String pkg, List<String> symbols, Map<String, String> ids, Path src) throws IOException {
        // The TreeMap groups fields by resource type and orders the nested classes by type name;
        // fields keep their R.txt order within a type.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            // Blank or short lines are skipped; a line with exactly three fields is still written,
            // with the fallback value.
            if (f.length < 3) continue;
            // Library line "int color primary 0x7f040001" with the app's "color primary" at
            // 0x7f050012 gives "public static int primary = 0x7f050012;" inside class color.
            String value = ids.get(f[1] + " " + f[2]);
            // A symbol missing from the app's R.txt becomes 0, or an empty array initializer for
            // int[].
            if (value == null) value = f[0].equals("int[]") ? "{ }" : "0";
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        out.append("}\n");
        // Package a.b.c goes to staged-src/a/b/c/R.java, replacing any earlier file.
        Path file = src.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out);
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source is a no-op, so callers need not check for absent assets folders.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Relative paths are kept; existing files at the destination are replaced.
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse lexicographic order lists each child before its parent directory, so every
            // directory is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

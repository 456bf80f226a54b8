// Runs inside `mvn` (exec-maven-plugin, phase generate-sources) with the JDK's
// single-file source launcher: `java tools/AarPrep.java <basedir> <buildDir>`.
//
// 1. Unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}:
//    classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes;
//    res/, AndroidManifest.xml of main AARs -> target/aar/<name>/.
// 2. Runs Debian's aapt: R.java for the app and for every library package
//    (--extra-packages) into target/generated-sources/r, and the binary resource
//    APK target/aapt/resources.ap_ that Robolectric loads.
// 3. Writes com/android/tools/test_config.properties into target/test-classes so that
//    Robolectric finds the manifest, resource APK, assets and package.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    /**
     * Name of the aapt executable, overridable with -Daapt. The default is a bare name, so
     * ProcessBuilder looks it up on PATH.
     */
    static final String AAPT = System.getProperty("aapt", "aapt");
    /**
     * Framework resource APK handed to aapt as -I, so that app and library resources can refer to
     * android: attributes and styles. Its presence is checked before any unpacking starts.
     */
    static final String FRAMEWORK_RES =
            System.getProperty("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute because they end up in the aapt command line and in the
        // generated properties file, which are used from other working directories.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path build = Paths.get(args[1]).toAbsolutePath();
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path appAssets = base.resolve("src/main/assets");
        Path classes = build.resolve("classes");
        Path testClasses = build.resolve("test-classes");
        Path aarRoot = build.resolve("aar");
        Path genR = build.resolve("generated-sources/r");
        Path apk = build.resolve("aapt/resources.ap_");
        if (!Files.exists(manifest)) fail("missing " + manifest);
        if (!Files.exists(Paths.get(FRAMEWORK_RES)))
            fail("missing " + FRAMEWORK_RES + ": apt-get install -y aapt android-framework-res");

        List<Path> mainAars = list(build.resolve("aar-files/main"));
        // An AAR whose file name appears in both main and test is treated as main only. For
        // example, foo-1.0.aar in both directories is unpacked once, into target/classes.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testOnlyAars = list(build.resolve("aar-files/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        List<String> resDirs = new ArrayList<>();
        // A LinkedHashSet keeps library packages in first-seen order, which follows the sorted
        // file order from list. It also drops a package that several AARs declare.
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path aar : mainAars) {
            // Only a trailing .aar is stripped, e.g. "core-1.2.aar" becomes "core-1.2".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarRoot.resolve(name);
            // && binds tighter than ||, so the last clause admits only .jar files under libs/.
            unzip(aar, dir, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
                    || e.startsWith("res/") || e.startsWith("libs/") && e.endsWith(".jar"));
            extractJars(dir, classes);
            Path res = dir.resolve("res");
            // Resource trees with no regular file are not passed to aapt. Values files are
            // rewritten in place before aapt reads them.
            if (Files.isDirectory(res) && hasFiles(res)) { aapt1Compat(res); resDirs.add(res.toString()); }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) packages.add(pkg);
        }
        for (Path aar : testOnlyAars) {
            // Test-only AARs are unpacked under aar/test/ so they cannot overwrite a main AAR's
            // directory of the same name. Only their jars are used, never their resources.
            Path dir = aarRoot.resolve("test").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir, e -> e.equals("classes.jar") || e.startsWith("libs/") && e.endsWith(".jar"));
            extractJars(dir, testClasses);
        }

        String appPkg = manifestPackage(manifest);
        // The app package is dropped from the library list so --extra-packages does not generate
        // its R class a second time.
        packages.remove(appPkg);
        // The output directory is cleared so R.java files for packages no longer listed do not
        // survive into compilation.
        deleteTree(genR);
        Files.createDirectories(genR);
        Files.createDirectories(apk.getParent());
        // -m creates package directories under -J, and -f overwrites an existing APK.
        // --auto-add-overlay lets later -S directories add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-J", genR.toString(), "-F", apk.toString()));
        // The app's res goes first, and aapt gives the leftmost -S directory precedence, so app
        // resources override same-named library resources.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        // Packages are joined with colons, e.g. {a.b, c.d} becomes "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        System.out.println("[AarPrep] " + mainAars.size() + " main AARs, " + testOnlyAars.size()
                + " test-only AARs, R packages: " + appPkg + " + " + packages);
        Process p;
        try { p = new ProcessBuilder(cmd).inheritIO().start(); }
        catch (IOException e) { fail("cannot run " + AAPT + " (apt-get install -y aapt android-framework-res): " + e); return; }
        int rc = p.waitFor();
        if (rc != 0) {
            fail("aapt failed (" + rc + "): " + String.join(" ", cmd));
        }

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        // These paths point at the unmerged sources under src/main, since no manifest or resource
        // merge happens here.
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_merged_resources", appRes.toString());
        props.setProperty("android_merged_assets", appAssets.toString());
        props.setProperty("android_resource_apk", apk.toString());
        // This requires the app manifest to declare a package, because Properties.setProperty
        // throws on a null value.
        props.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AarPrep.java"); }
    }

    static void fail(String msg) {
        System.err.println("[AarPrep] ERROR: " + msg);
        // Exiting with status 1 makes the Maven exec step fail the build; this method never
        // returns.
        System.exit(1);
    }

    /** aapt2 accepts <id name="x"/> in values files; aapt 1 wants <item type="id" name="x"/>. */
    static void aapt1Compat(Path res) throws IOException {
        // Matches only a self-closing id tag whose sole attribute is name. For example, <id
        // name="foo" /> becomes <item type="id" name="foo"/>.
        Pattern id = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
        try (Stream<Path> s = Files.walk(res)) {
            // The filter keeps only .xml files directly inside a directory whose name starts with
            // values, such as values or values-v21.
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String xml = Files.readString(f);
                String fixed = id.matcher(xml).replaceAll("<item type=\"id\"$1/>");
                // The file is rewritten only when something changed, leaving untouched files as
                // they are.
                if (!fixed.equals(xml)) Files.writeString(f, fixed);
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting makes the AAR order, and thus the -S and package order, the same on every
            // run.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    interface Filter { boolean accept(String entry); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        // The destination is emptied first so files from a previous, different AAR do not linger.
        deleteTree(dest);
        Files.createDirectories(dest);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || !filter.accept(n)) continue;
                Path out = dest.resolve(n).normalize();
                // After normalizing, any entry such as ../x that would land outside dest stops the
                // unpack.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractJars(Path aarDir, Path classesDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        // classes.jar is listed first, so a same-named class in a libs jar overwrites it through
        // REPLACE_EXISTING. The libs directory holds only jars because unzip filtered them.
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.sorted().forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // META-INF is skipped except for services/, which keeps ServiceLoader
                    // registrations. module-info.class is skipped at any depth so jars do not
                    // clash over it.
                    if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                            || n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
                    Path out = classesDir.resolve(n).normalize();
                    if (!out.startsWith(classesDir)) throw new IOException("bad entry " + n);
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The lazy match stops at the first package attribute inside the manifest start tag. The
        // required whitespace before package keeps a name like xpackage from matching. No match
        // yields null.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, because Files.delete fails on a
            // non-empty directory.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

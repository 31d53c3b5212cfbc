// Build helper run by Maven (exec-maven-plugin, phase generate-sources) as a JDK
// single-file program: `java tools/AndroidPrepare.java key=value ...`.
// Needs only the JDK and Debian's aapt; works the same on x86_64 and arm64.
//
// 1. AARs: reads the list of AAR files Maven resolved (dependency:list output with
//    absolute paths), unpacks each into target/aar/<group>/<artifact>/, and copies the
//    classes of classes.jar and libs/*.jar into target/classes (compile scope) or
//    target/test-classes (test scope), where kotlinc, javac and surefire see them.
//    A stamp makes the second build skip this; when the AAR set changes the files it
//    extracted before are deleted first (no stale classes).
// 2. Resources: copies each AAR's res/ and rewrites the copy so Debian's aapt, linking
//    against API 29's framework-res.apk, accepts it: drops resource folders qualified
//    -vNN with NN above the framework's API level, and removes android: attributes,
//    style items and styleable entries naming attributes that framework-res.apk does
//    not define (android:lStar and friends).
// 3. Runs aapt once: app res first (highest priority), then library res (dependents
//    before dependencies, as android-deps.lock lists them) as overlays, writing R.java
//    for the app package and every library package, and a resource APK (with the
//    binary manifest and assets) for Robolectric.
// 4. Writes com/android/tools/test_config.properties into target/test-classes: the file
//    through which Robolectric's RobolectricTestRunner finds android_resource_apk,
//    android_merged_manifest and android_custom_package (the "build system API").
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrepare {
    /**
     * Options from the key=value arguments. Required ones are read through o(), optional ones
     * through getOrDefault with a default.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Filled only by copyClasses during an unpack, then saved to aar/r-refs.txt.
     * writeLibraryRClasses reads that file, so runs that skip the unpack still have the
     * references.
     */
    static Set<String> rRefs = new HashSet<>();   // "pkg/R$type field" read by library bytecode

    /**
     * A required option: a missing key stops the run with IllegalArgumentException naming that
     * key.
     */
    static String o(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing option " + k);
        return v;
    }

    /**
     * One resolved AAR. readAars reduces scope to "main" or "test", and key() (group:artifact) is
     * what lines of the lock file are matched against.
     */
    record Aar(String group, String artifact, String version, String scope, Path file) {
        String key() { return group + ":" + artifact; }
    }

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='. An argument
        // without '=' makes substring throw. A repeated key keeps its last value.
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // Start time, used only for the closing "done in" message.
        long t0 = System.currentTimeMillis();
        Path base = Paths.get(o("basedir"));
        Path target = Paths.get(o("target"));
        Path aarDir = target.resolve("aar");
        Path androidDir = target.resolve("android");
        Files.createDirectories(aarDir);
        Files.createDirectories(androidDir);

        // AARs in link order: those the lock file lists come first, in its order, then the rest in
        // dependency:list order.
        List<Aar> aars = readAars(Paths.get(o("depsList")), base.resolve(opt.getOrDefault("lock", "android-deps.lock")));

        // ---- 1. unpack AARs and their classes
        // stamps include this program's own text, so editing it redoes everything
        String toolHash = digest(Files.readString(base.resolve(opt.getOrDefault("tool", "tools/AndroidPrepare.java"))));
        // The stamp covers the tool's text plus, for each AAR in list order, its path, scope, size
        // and mtime. Reordering the list or touching an AAR file changes it. size and mtime give
        // -1 for a missing file rather than throwing.
        String stamp = digest(toolHash + aars.stream().map(a -> a.file + "|" + a.scope + "|" + size(a.file) + "|" + mtime(a.file))
                .collect(Collectors.joining("\n")));
        Path stampFile = aarDir.resolve("unpack.stamp");
        // The marker in the classes folder is also checked. A classes folder that was emptied
        // while the stamp survived therefore still triggers a fresh unpack.
        boolean unpack = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)
                || !Files.exists(Paths.get(o("classes")).resolve(".aar-classes"));
        if (unpack) {
            Path listFile = aarDir.resolve("extracted-classes.txt");
            // The list holds every class file and marker written last time, in both class folders.
            // Deleting them first keeps classes of an AAR that has left the set from lingering.
            if (Files.exists(listFile)) {           // remove what the last unpack wrote
                for (String f : Files.readAllLines(listFile)) Files.deleteIfExists(Paths.get(f));
            }
            // Unpacked AAR contents are rebuilt from scratch. Filtered res depends on them and is
            // redone too, because refilter is true whenever unpack is.
            deleteTree(aarDir.resolve("x"));
            List<String> written = new ArrayList<>();
            for (Aar a : aars) {
                Path dest = aarDir.resolve("x").resolve(a.group).resolve(a.artifact);
                // Only what later steps read is unpacked: the manifest (for the package name),
                // res, assets and R.txt.
                unzip(a.file, dest, n -> n.equals("AndroidManifest.xml") || n.startsWith("res/")
                        || n.startsWith("assets/") || n.equals("R.txt"));
                // Test-scope classes go to the test-classes folder, so they stay off the main
                // compile path.
                Path classesOut = Paths.get(a.scope.equals("test") ? o("testClasses") : o("classes"));
                copyClasses(a.file, classesOut, written);
            }
            Files.createDirectories(Paths.get(o("classes")));
            Path marker = Paths.get(o("classes")).resolve(".aar-classes");
            // The marker holds the same stamp and is listed with the extracted files, so the next
            // unpack deletes it along with the classes.
            Files.writeString(marker, stamp);
            written.add(marker.toString());
            Files.write(listFile, written);
            // Sorted so the file is stable. writeLibraryRClasses reads it after aapt has run.
            Files.write(aarDir.resolve("r-refs.txt"), new TreeSet<>(rRefs));
            // Written last. A run that fails midway leaves an old or absent stamp, and the next
            // run unpacks again.
            Files.writeString(stampFile, stamp);
            System.out.println("[android] unpacked " + aars.size() + " AARs, " + written.size() + " class files");
        } else {
            System.out.println("[android] " + aars.size() + " AARs unchanged, not unpacked again");
        }

        // ---- 2./3. resources
        Path framework = Paths.get(o("framework"));
        // frameworkJar is optional. When given, the framework apk at the 'framework' path is
        // rebuilt from it if needed, before its API level and attributes are read.
        String frameworkJar = opt.getOrDefault("frameworkJar", "").trim();
        if (!frameworkJar.isEmpty()) frameworkFromAndroidAll(Paths.get(frameworkJar), framework);
        int fwApi = frameworkApi(framework);
        // Names of the attributes the framework defines, cached in target/android per framework
        // path and mtime.
        Set<String> fwAttrs = frameworkAttrs(framework, androidDir);
        List<Path> libRes = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        String appPackage = o("package");
        Path filtered = aarDir.resolve("res");
        // Chains the unpack stamp with the framework's path, mtime and API level. A new AAR set or
        // another framework therefore refilters, and an unpack alone forces it too.
        String filterStamp = digest(stamp + "|" + framework.toAbsolutePath() + "|" + mtime(framework) + "|" + fwApi);
        boolean refilter = unpack || !Files.exists(filtered.resolve(".stamp"))
                || !Files.readString(filtered.resolve(".stamp")).equals(filterStamp);
        // Filtered folders are deleted only on refilter. Otherwise the output already on disk is
        // reused as it stands, and libRes below just names those folders.
        if (refilter) deleteTree(filtered);
        // Counters shared by every filterRes call: [0] counts files dropped from too-new -vNN
        // folders, [1] counts android: attribute uses removed or replaced.
        int[] removed = new int[2];
        // Macros are gathered from the res of every main-scope AAR before any file is filtered. A
        // @macro/ reference can then resolve to a definition in another library.
        if (refilter) collectMacros(aars.stream().filter(a -> !a.scope.equals("test"))
                .map(a -> aarDir.resolve("x").resolve(a.group).resolve(a.artifact).resolve("res")).collect(Collectors.toList()));
        for (Aar a : aars) {
            if (a.scope.equals("test")) continue;     // test AARs' resources are not linked
            Path x = aarDir.resolve("x").resolve(a.group).resolve(a.artifact);
            // libPackages gets each main AAR's package once, in link order, leaving out the app's
            // own package.
            String pkg = manifestPackage(x.resolve("AndroidManifest.xml"));
            if (pkg != null && !pkg.equals(appPackage) && !libPackages.contains(pkg)) libPackages.add(pkg);
            Path res = x.resolve("res");
            // An AAR without res, or with an empty res folder, adds no -S folder.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            // One output folder per AAR, named group_artifact, e.g. com.example_lib.
            Path out = filtered.resolve(a.group + "_" + a.artifact);
            if (refilter) filterRes(res, out, fwApi, fwAttrs, removed);
            libRes.add(out);
        }
        // The placeholder folder is added after every library folder, so it is the last overlay.
        Path ph = filtered.resolve("zz-placeholders");
        if (refilter) {
            deleteTree(ph);
            Files.createDirectories(ph.resolve("values"));
            StringBuilder v = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Runs only on refilter, just after filterRes has filled placeholders. Each name gets
            // an attr whose format accepts any value type. On other runs the file written last
            // time stays.
            for (String n : placeholders)
                v.append("    <attr name=\"android_").append(n).append("\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>\n");
            Files.writeString(ph.resolve("values/placeholders.xml"), v.append("</resources>\n").toString());
        }
        libRes.add(ph);
        // Written only after all filtered output exists. deleteTree removed the old stamp, so a
        // run that fails before here leaves none.
        if (refilter) Files.writeString(filtered.resolve(".stamp"), filterStamp);
        if (refilter) System.out.println("[android] library res filtered for API " + fwApi + ": dropped "
                + removed[0] + " files in -vNN>" + fwApi + " folders, " + removed[1] + " unknown android: attribute uses");

        // The manifest aapt and Robolectric read is the rewritten copy in target/android, not the
        // source.
        Path manifest = processManifest(base.resolve(o("manifest")), androidDir.resolve("AndroidManifest.xml"), appPackage);
        Path appRes = base.resolve(o("res"));
        Path assets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        Path rOut = Paths.get(o("rOut"));
        Path apk = androidDir.resolve("resources.ap_");

        // aapt comes from the option, else from the PATH. -m puts R.java under package folders in
        // rOut, and --auto-add-overlay lets overlays add resources the base does not have.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(),
                "--custom-package", appPackage, "-J", rOut.toString(), "-F", apk.toString()));
        // Keeps the source app res for the aapt stamp, so the stamp follows the sources rather
        // than the filtered copy.
        Path appResIn = appRes;
        if (Boolean.parseBoolean(opt.getOrDefault("filterAppRes", "false")) && Files.isDirectory(appRes)) {
            // the app's own res through the same rewrite (aapt2-only syntax, API > framework attributes)
            Path copy = androidDir.resolve("app-res");
            // The app copy is redone when the app res tree (paths, sizes, mtimes) or the library
            // filter stamp changes.
            String st = digest(treeStamp(appRes) + filterStamp);
            Path stf = androidDir.resolve("app-res.stamp");
            if (!Files.exists(stf) || !Files.readString(stf).equals(st)) {
                deleteTree(copy);
                int[] r = new int[2];
                Set<String> libPh = new HashSet<>();
                // Reads the names the library placeholder file already defines. The shared
                // placeholders set is then cleared, so it gathers only the app's unknown names.
                Matcher pm = Pattern.compile("name=\"android_([A-Za-z0-9_]+)\"").matcher(Files.readString(ph.resolve("values/placeholders.xml")));
                while (pm.find()) libPh.add(pm.group(1));
                placeholders.clear();
                // The macro map is not cleared. The app's macros are added on top of whatever the
                // libraries put there this run.
                collectMacros(List.of(appRes));
                filterRes(appRes, copy, fwApi, fwAttrs, r);
                // Names already in the library file are dropped, so each android_X attr is defined
                // in one place.
                placeholders.removeAll(libPh);
                if (!placeholders.isEmpty()) {   // app styleables naming unknown android: attrs
                    StringBuilder v = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
                    for (String n : placeholders)
                        v.append("    <attr name=\"android_").append(n).append("\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>\n");
                    Files.createDirectories(copy.resolve("values"));
                    Files.writeString(copy.resolve("values/zz_placeholders_app.xml"), v.append("</resources>\n").toString());
                }
                Files.writeString(stf, st);
                System.out.println("[android] app res filtered for API " + fwApi + ": dropped " + r[0]
                        + " files in -vNN>" + fwApi + " folders, " + r[1] + " unknown android: attribute uses");
            }
            // From here on aapt reads the filtered copy, whether or not it was redone this run.
            appRes = copy;
        }
        // The app folder comes first among the -S folders. A missing app res folder is simply left
        // out.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        // aapt writes R.txt into target/android, and writeLibraryRClasses reads it from there.
        cmd.add("--output-text-symbols"); cmd.add(androidDir.toString());
        // aapt v1 refuses asset names outside ASCII ("Invalid filename"): it gets a copy without them, and
        // they are added to the apk after it has run
        List<Path> wideAssets = new ArrayList<>();
        if (Files.isDirectory(assets)) {
            Path aaptAssets = androidDir.resolve("assets");
            // The ASCII-only copy is rebuilt on every run, so assets deleted from the source do
            // not linger in it.
            deleteTree(aaptAssets);
            try (var s = Files.walk(assets)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path rel = assets.relativize(p);
                    // Any path character at or above 128, e.g. an accented letter in a file name,
                    // sends the file to wideAssets instead.
                    if (rel.toString().chars().allMatch(c -> c < 128)) {
                        Files.createDirectories(aaptAssets.resolve(rel).getParent());
                        Files.copy(p, aaptAssets.resolve(rel));
                    } else {
                        wideAssets.add(rel);
                    }
                }
            }
            cmd.add("-A"); cmd.add(aaptAssets.toString());
        }
        String extra = opt.getOrDefault("aaptArgs", "").trim();
        // Extra aapt arguments are split on whitespace, so no single argument can contain a space.
        if (!extra.isEmpty()) cmd.addAll(Arrays.asList(extra.split("\\s+")));

        // Covers the full command (options, folder list, extra arguments) and the trees aapt
        // reads. Library res is covered through filterStamp.
        String resStamp = digest(String.join(" ", cmd) + "\n" + treeStamp(appResIn) + treeStamp(assets)
                + treeStamp(manifest) + filterStamp);
        Path resStampFile = androidDir.resolve("aapt.stamp");
        // aapt is skipped only when the apk, the stamp file and the R.java folder all exist and
        // the stamp matches.
        if (Files.exists(apk) && Files.exists(resStampFile) && Files.readString(resStampFile).equals(resStamp)
                && Files.isDirectory(rOut)) {
            System.out.println("[android] resources unchanged, aapt not run");
        } else {
            // Old R.java files are removed first, so classes of packages no longer linked
            // disappear.
            deleteTree(rOut);
            Files.createDirectories(rOut);
            // Without an old apk, a failed run leaves no apk behind, and the next run cannot skip
            // aapt.
            Files.deleteIfExists(apk);
            Path log = androidDir.resolve("aapt.log");
            // The exact command, one argument per line with shell continuations, so it can be
            // rerun by hand.
            Files.writeString(androidDir.resolve("aapt.cmd"), String.join(" \\\n  ", cmd) + "\n");
            // stdout and stderr both go to one log file. waitFor blocks until aapt exits.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
            int rc = p.waitFor();
            String out = Files.readString(log);
            if (rc != 0) {
                // At most the first 20000 characters of the log are printed. The rest stays in the
                // file.
                System.err.println(out.length() > 20000 ? out.substring(0, 20000) + "\n...(see " + log + ")" : out);
                throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + androidDir.resolve("aapt.cmd"));
            }
            if (!wideAssets.isEmpty()) {
                // The apk is a zip. Opened as a file system, it takes the non-ASCII assets under
                // assets/, with forward slashes.
                try (FileSystem zip = FileSystems.newFileSystem(apk)) {
                    for (Path rel : wideAssets) {
                        Path to = zip.getPath("assets/" + rel.toString().replace('\\', '/'));
                        Files.createDirectories(to.getParent());
                        Files.copy(assets.resolve(rel), to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // Must run after aapt, which has just written R.txt. Returns [packages, fields,
            // unresolved].
            int[] stats = writeLibraryRClasses(androidDir.resolve("R.txt"), aarDir, aars, libPackages, appPackage, rOut);
            // Written only once aapt and the library R classes have both succeeded.
            Files.writeString(resStampFile, resStamp);
            System.out.println("[android] aapt: " + apk + "; R.java for " + appPackage + " (all symbols) and "
                    + stats[0] + " library packages (" + stats[1] + " fields" + (stats[2] > 0 ? ", " + stats[2] + " not linked, set to 0: see target/android/r-unresolved.txt" : "") + ")");
        }

        // ---- 4. Robolectric build-system properties
        Path cfg = Paths.get(o("testClasses")).resolve("com/android/tools/test_config.properties");
        // Written on every run, with absolute paths, so the runner finds the files whatever its
        // working directory.
        Files.createDirectories(cfg.getParent());
        String props = "# written by tools/AndroidPrepare.java - read by Robolectric's RobolectricTestRunner\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n";
        Files.writeString(cfg, props);
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ------------------------------------------------------------------ AAR list
    static List<Aar> readAars(Path depsList, Path lock) throws IOException {
        // dependency:list lines: "   g:a:aar:v:scope:/abs/path" (outputAbsoluteArtifactFilename=true)
        Pattern p = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):(compile|runtime|provided|test|system):(.+?)(\\s+--.*)?$");
        // Keyed by group:artifact in file order; a later line with the same key replaces the
        // earlier one. Example: "   g:a:aar:v:runtime:/repo/a.aar -- note" gives a main-scope Aar
        // whose path is /repo/a.aar. The trailing " -- note" falls into the last group and is
        // dropped.
        Map<String, Aar> byKey = new LinkedHashMap<>();
        for (String line : Files.readAllLines(depsList)) {
            Matcher m = p.matcher(line);
            // Lines that are not AAR entries, such as jars and headers, are skipped.
            if (!m.find()) continue;
            // Every scope other than test (compile, runtime, provided, system) counts as main.
            String scope = m.group(4).equals("test") ? "test" : "main";
            Aar a = new Aar(m.group(1), m.group(2), m.group(3), scope, Paths.get(m.group(5).trim()));
            byKey.put(a.key(), a);
        }
        // order: as android-deps.lock lists them (dependents first), the rest after
        List<Aar> out = new ArrayList<>();
        // Without a lock file, the order is simply that of dependency:list.
        if (Files.exists(lock)) {
            for (String line : Files.readAllLines(lock)) {
                if (line.startsWith("#") || line.isBlank()) continue;
                // Only the first two ':' fields matter: "g:a:v" matches key g:a. Lock entries that
                // Maven did not resolve find nothing and are ignored.
                String[] f = line.split(":");
                Aar a = byKey.remove(f[0] + ":" + f[1]);
                if (a != null) out.add(a);
            }
        }
        // AARs the lock file does not list follow, in dependency:list order.
        out.addAll(byKey.values());
        return out;
    }

    // ------------------------------------------------------------------ R classes
    /** Fields of pkg.R$type that class files read (getstatic), from their constant pools. */
    static void collectRRefs(byte[] c, Set<String> out) {
        // Any parse error, or an index outside the pool, lands in the catch below and yields no
        // references.
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
            // Data without the class-file magic is skipped.
            if (in.readInt() != 0xCAFEBABE) return;
            // Minor and major version, not needed here.
            in.readUnsignedShort(); in.readUnsignedShort();
            // The pool count is n, and entries run from index 1 to n-1.
            int n = in.readUnsignedShort();
            String[] utf = new String[n];
            // Per pool index: the tag and up to two u2 indexes. A class entry keeps its name index
            // in a. A field ref keeps its class in a and its name-and-type in b. A name-and-type
            // keeps its name in a.
            int[] a = new int[n], b = new int[n], tag = new int[n];
            for (int i = 1; i < n; i++) {
                int t = in.readUnsignedByte();
                tag[i] = t;
                switch (t) {
                    // The class-file UTF-8 entry has a u2 length prefix and modified UTF-8, which
                    // is what readUTF reads.
                    case 1 -> utf[i] = in.readUTF();
                    case 3, 4 -> in.readInt();
                    // Long and double entries take two pool slots, hence the extra i++.
                    case 5, 6 -> { in.readLong(); i++; }
                    case 7, 8, 16, 19, 20 -> a[i] = in.readUnsignedShort();
                    case 9, 10, 11, 12, 17, 18 -> { a[i] = in.readUnsignedShort(); b[i] = in.readUnsignedShort(); }
                    case 15 -> { in.readUnsignedByte(); in.readUnsignedShort(); }
                    // With an unknown tag the layout of the rest cannot be read. The whole method
                    // returns, and nothing from this class is recorded.
                    default -> { return; }
                }
            }
            // A second pass, because references can point forward to entries read later.
            for (int i = 1; i < n; i++) {
                if (tag[i] != 9) continue;
                // Field ref, then its class entry, then that class's name, e.g.
                // com/example/lib/R$string.
                String cls = utf[a[a[i]]];
                // Only classes named R$<lowercase type> inside a package count. A default-package
                // R has no '/' and is skipped.
                if (cls == null || !cls.matches(".*/R\\$[a-z]+")) continue;
                // Recorded as "class field", e.g. "com/example/lib/R$string title".
                out.add(cls + " " + utf[a[b[i]]]);
            }
        } catch (IOException | RuntimeException e) {
            // not a class file we understand: no references taken from it
        }
    }

    /**
     * aapt wrote R.java for the app package only (all symbols, final ids) and R.txt. Library code
     * reads its own package's R class (pkg.R$type.name): write each such class with the fields
     * that the library's R.txt lists or its bytecode reads, with the app's ids.
     */
    static int[] writeLibraryRClasses(Path appRTxt, Path aarDir, List<Aar> aars, List<String> libPackages,
                                      String appPackage, Path rOut) throws IOException {
        Map<String, String> value = new HashMap<>();     // "type name" -> value text
        Map<String, String> jtype = new HashMap<>();     // "type name" -> int / int[]
        // R.txt lines look like "int string title 0x..." or "int[] styleable Foo { 0x..., 0x...
        // }". With at most four parts, the value keeps its spaces.
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.split(" ", 4);
            // Shorter lines are skipped.
            if (f.length < 4) continue;
            value.put(f[1] + " " + f[2], f[3]);
            jtype.put(f[1] + " " + f[2], f[0]);
        }
        Map<String, Map<String, Set<String>>> want = new TreeMap<>();  // pkg -> type -> names
        // Every R reference found in library bytecode. The app's own package is left to the R.java
        // that aapt wrote.
        for (String ref : Files.readAllLines(aarDir.resolve("r-refs.txt"))) {
            String[] f = ref.split(" ");
            // Example: "com/example/lib/R$string title" gives pkg com.example.lib, type string and
            // name title.
            int d = f[0].lastIndexOf("/R$");
            String pkg = f[0].substring(0, d).replace('/', '.');
            String type = f[0].substring(d + 3);
            if (pkg.equals(appPackage)) continue;
            want.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(type, k -> new TreeSet<>()).add(f[1]);
        }
        // Each main AAR's R.txt adds every symbol it declares, so fields the bytecode never reads
        // are generated as well.
        for (Aar a : aars) {
            if (a.scope.equals("test")) continue;
            Path x = aarDir.resolve("x").resolve(a.group).resolve(a.artifact);
            String pkg = manifestPackage(x.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(appPackage)) continue;
            // The entry is made before the R.txt check. A library package with neither R.txt nor
            // references still gets an empty R class.
            Map<String, Set<String>> m = want.computeIfAbsent(pkg, k -> new TreeMap<>());
            Path rtxt = x.resolve("R.txt");
            if (!Files.exists(rtxt)) continue;
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length >= 3) m.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
        }
        int fields = 0, unresolved = 0;
        List<String> missing = new ArrayList<>();
        // TreeMaps and TreeSets keep packages, types and names sorted, so unchanged inputs produce
        // identical files.
        for (var e : want.entrySet()) {
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrepare.java from the app's R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String name : t.getValue()) {
                    String k = t.getKey() + " " + name;
                    String v = value.get(k);
                    // The Java type comes from the app's R.txt. A symbol the app lacks defaults to
                    // int.
                    String jt = jtype.getOrDefault(k, "int");
                    // A symbol aapt did not link gets 0 and is counted and listed in
                    // r-unresolved.txt, so the class still compiles.
                    if (v == null) { unresolved++; v = "0"; missing.add(e.getKey() + ".R." + k.replace(' ', '.')); }
                    // Example: "{ 0x1, 0x2 }" becomes "new int[] { 0x1, 0x2 }".
                    if (jt.equals("int[]")) v = v.replace("{", "new int[] {");
                    sb.append("        public static final ").append(jt).append(' ').append(name).append(" = ").append(v).append(";\n");
                    fields++;
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            // Written under rOut beside the app's R.java, e.g. rOut/com/example/lib/R.java.
            Path f = rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
        // Rewritten on every aapt run, and empty when every field resolved.
        Files.write(appRTxt.resolveSibling("r-unresolved.txt"), missing);
        return new int[] {want.size(), fields, unresolved};
    }

    // ------------------------------------------------------------------ zip helpers
    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Directory entries and names the filter rejects are skipped. Parent folders are
                // created as needed.
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path t = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, e.g. "../x", is skipped.
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets a repeated name
                // overwrite the earlier file.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** classes.jar and libs/*.jar of an AAR, read in place, into a class directory. */
    static void copyClasses(Path aar, Path outDir, List<String> written) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // Reads the jar straight from the current AAR entry. Closing it would also
                    // close the AAR stream.
                    ZipInputStream jar = new ZipInputStream(in);   // nested, not closed
                    ZipEntry je;
                    while ((je = jar.getNextEntry()) != null) {
                        String jn = je.getName();
                        // Jar manifests, signature files, module descriptors and multi-release
                        // copies are left out of the merged class folder.
                        if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.endsWith("module-info.class")
                                || jn.startsWith("META-INF/versions/") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))
                            continue;
                        Path t = outDir.resolve(jn).normalize();
                        // The same guard as in unzip: paths that would leave outDir are skipped.
                        if (!t.startsWith(outDir)) continue;
                        Files.createDirectories(t.getParent());
                        byte[] data = jar.readAllBytes();
                        // A service file already written by an earlier jar is merged: the new text
                        // is appended unless the file already contains it. Merged files are not
                        // listed again.
                        if (jn.startsWith("META-INF/services/") && Files.exists(t)) {
                            String old = Files.readString(t);            // merge service files
                            String add = new String(data, StandardCharsets.UTF_8);
                            if (!old.contains(add.trim())) Files.writeString(t, old + "\n" + add);
                            continue;
                        }
                        // Any other repeated path is overwritten, so the AAR later in list order
                        // wins.
                        Files.write(t, data);
                        written.add(t.toString());
                        // Class bytes are scanned for R references while they are still in memory.
                        if (jn.endsWith(".class")) collectRRefs(data, rRefs);
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ resource filter
    static final Pattern VQUAL = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * Matches android:X="..." or '...' together with its leading whitespace, so removing a match
     * leaves the tag well formed.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
    /**
     * A style item naming android:X, either self-closing or with a body; DOTALL with a lazy body
     * stops at the first </item>.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * The same shape for <attr name="android:X">, as found in declare-styleable blocks.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    // aapt2-only syntax that aapt v1 rejects, rewritten to what aapt2 would have produced
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * <id name="x"/>, or an empty <id name="x"></id>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Groups: the opening tag, the body and the closing tag of one declare-styleable.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Any attr in a styleable body, with its name in group 1, e.g. android:textSize or
     * colorPrimary.
     */
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * A dimen whose text ends with %, e.g. <dimen name="w">50%</dimen>.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"([^>]*)>([^<]*%)</dimen>");
    /**
     * Macro name to trimmed body, filled by collectMacros. A later definition with the same name
     * replaces the earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    static void collectMacros(List<Path> resDirs) throws IOException {
        for (Path res : resDirs) {
            // Missing folders are skipped.
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                // Only .xml files directly inside a values* folder.
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml")
                        && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                    Matcher m = MACRO_DEF.matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
    }

    static String expandMacros(String s) {
        // Up to five passes, so a macro whose body names another macro is expanded too. An unknown
        // macro is left as written, so the text may still hold @macro/ after five passes.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /** aapt v1 rejects an attribute listed twice in one declare-styleable; aapt2 does not. */
    static String dedupeStyleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // The seen set is per styleable, so the same attr in two different styleables is kept
            // in both.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR_IN_STYLEABLE.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                // Example: a styleable listing colorAccent twice keeps the first. <attr
                // name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>.
                String keep = !seen.add(a.group(1)) ? ""
                        // a format on a framework attribute counts as a redefinition for aapt v1
                        : a.group(1).startsWith("android:") ? "<attr name=\"" + a.group(1) + "\"/>" : a.group();
                a.appendReplacement(body, Matcher.quoteReplacement(keep));
            }
            a.appendTail(body);
            // The rebuilt body goes back between the original opening and closing tags.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Inline <aapt:attr name="android:x"><child/></aapt:attr> becomes its own file, as aapt2 does. */
    static String extractInlineResources(String xml, Path target) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
        String aaptNs = "http://schemas.android.com/aapt";
        String folder = target.getParent().getFileName().toString();
        // The resource type is the folder name up to its first '-', e.g. drawable-v24 gives
        // drawable.
        String type = folder.contains("-") ? folder.substring(0, folder.indexOf('-')) : folder;
        String base = target.getFileName().toString().replaceAll("\\.xml$", "");
        org.w3c.dom.Element root = doc.getDocumentElement();
        // n numbers the extracted files: foo.xml gives foo_aapt0.xml, foo_aapt1.xml, and so on.
        int n = 0;
        // Each pass extracts one aapt:attr and re-reads the list, since the tree has changed,
        // until none are left.
        while (true) {
            org.w3c.dom.NodeList l = doc.getElementsByTagNameNS(aaptNs, "attr");
            if (l.getLength() == 0) break;
            org.w3c.dom.Element inl = null;                    // innermost first
            // Scanning back from the last in document order, it takes the first element with no
            // aapt:attr inside, so nested ones are pulled out before those that contain them.
            for (int i = l.getLength() - 1; i >= 0 && inl == null; i--) {
                org.w3c.dom.Element c = (org.w3c.dom.Element) l.item(i);
                if (c.getElementsByTagNameNS(aaptNs, "attr").getLength() == 0) inl = c;
            }
            org.w3c.dom.Element child = null;
            // The first element child is the inline resource. Text and comment nodes are passed
            // over.
            for (org.w3c.dom.Node k = inl.getFirstChild(); k != null; k = k.getNextSibling())
                if (k instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) k; break; }
            String name = base + "_aapt" + (n++);
            org.w3c.dom.Document nd = dbf.newDocumentBuilder().newDocument();
            org.w3c.dom.Element nr = (org.w3c.dom.Element) nd.importNode(child, true);
            org.w3c.dom.NamedNodeMap ra = root.getAttributes();
            for (int i = 0; i < ra.getLength(); i++) {
                org.w3c.dom.Attr at = (org.w3c.dom.Attr) ra.item(i);
                // The original root's namespace declarations are copied, so prefixes in the moved
                // subtree still resolve in the new file.
                if ("http://www.w3.org/2000/xmlns/".equals(at.getNamespaceURI()) && !nr.hasAttribute(at.getName()))
                    nr.setAttributeNS("http://www.w3.org/2000/xmlns/", at.getName(), at.getValue());
            }
            nd.appendChild(nr);
            // Written beside the target, in the same output folder.
            writeXml(nd, target.resolveSibling(name + ".xml"));
            org.w3c.dom.Element parent = (org.w3c.dom.Element) inl.getParentNode();
            String attr = inl.getAttribute("name");
            String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
            String ns = prefix == null ? null : root.lookupNamespaceURI(prefix);
            // An android prefix the root does not declare still maps to the standard Android
            // namespace.
            if (ns == null && "android".equals(prefix)) ns = "http://schemas.android.com/apk/res/android";
            // The parent gets the attribute the aapt:attr named, pointing at the new file, e.g.
            // android:drawable="@drawable/foo_aapt0".
            parent.setAttributeNS(ns, attr, "@" + type + "/" + name);
            parent.removeChild(inl);
        }
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        // Serialized without indentation; the caller writes the result to the target path.
        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
        return w.toString();
    }

    static void writeXml(org.w3c.dom.Document d, Path f) throws Exception {
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        // Extracted files are written indented.
        t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        try (Writer w = Files.newBufferedWriter(f)) {
            t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(w));
        }
    }

    static void filterRes(Path res, Path out, int api, Set<String> attrs, int[] removed) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = res.relativize(f);
                // A file at the res root has no folder, so it is never dropped or treated as
                // values.
                String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
                Matcher vm = VQUAL.matcher(folder);
                // Example with api 29: values-v31 and drawable-night-v33 are dropped and counted,
                // while values-v21 is kept.
                if (vm.find() && Integer.parseInt(vm.group(1)) > api) { removed[0]++; continue; }
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                // Non-XML files, such as images, are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f);
                String y = x;
                // Unknown android: attributes are dropped from every XML file. Style items and
                // styleable placeholders apply only to values files.
                if (y.contains("android:")) {
                    y = drop(ANDROID_ATTR, y, attrs, removed);
                    if (folder.startsWith("values")) {
                        y = drop(STYLE_ITEM, y, attrs, removed);
                        y = placeholder(y, attrs, removed);
                    }
                }
                if (folder.startsWith("values")) {
                    // Macro definitions are removed from the output; collectMacros has already
                    // read them.
                    y = MACRO_DEF.matcher(y).replaceAll("");
                    y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    // aapt v1 takes a fraction dimen only in the <item type="dimen"> form
                    y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\"$2>$3</item>");
                    if (y.contains("<declare-styleable")) y = dedupeStyleables(y);
                }
                // Expansion applies to every XML file, not only values.
                if (y.contains("@macro/")) y = expandMacros(y);
                // aapt v1 needs an id declared before use; aapt2 accepts forward @id/ references
                if (!folder.startsWith("values")) y = y.replace("\"@id/", "\"@+id/");
                // Runs last, after the text rewrites. It needs the target path because it writes
                // sibling files.
                if (y.contains("http://schemas.android.com/aapt") && y.contains("attr")) y = extractInlineResources(y, t);
                Files.writeString(t, y);
            }
        }
    }

    /** Unknown android:X in a declare-styleable becomes attr android_X (defined in a generated
     *  values file), so R.styleable.Foo_android_X still exists for library code, with a valid index. */
    static Set<String> placeholders = new TreeSet<>();
    static String placeholder(String s, Set<String> attrs, int[] removed) {
        Matcher m = STYLEABLE_ATTR.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String n = m.group(1);
            // A framework attribute is kept unchanged.
            if (attrs.contains(n)) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
            removed[1]++;
            placeholders.add(n);
            // Example: <attr name="android:lStar"/> becomes <attr name="android_lStar"/>, and
            // lStar is recorded for the placeholder values file.
            m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android_" + n + "\"/>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Keeps matches that name a framework attribute and deletes the rest, counting each deletion
     * in removed[1].
     */
    static String drop(Pattern p, String s, Set<String> attrs, int[] removed) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean known = attrs.contains(m.group(1));
            if (!known) removed[1]++;
            m.appendReplacement(sb, Matcher.quoteReplacement(known ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ------------------------------------------------------------------ framework info
    static Set<String> frameworkAttrs(Path framework, Path cacheDir) throws Exception {
        // The cache name uses the first 12 hex characters of a SHA-256 over path and mtime, so a
        // replaced framework gets a new cache file.
        Path cache = cacheDir.resolve("framework-attrs-" + digest(framework + "|" + mtime(framework)).substring(0, 12) + ".txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", framework.toString())
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // Takes only lines for ids in the 0x0101xxxx range of type attr that show flags=0x4.
            Pattern a = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x4");
            Set<String> names = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = a.matcher(line);
                    if (m.find()) names.add(m.group(1));
                }
            }
            p.waitFor();
            // Fewer than 1000 names counts as a failed dump. Nothing is cached, so the next run
            // tries again.
            if (names.size() < 1000) throw new IllegalStateException("could not read attributes of " + framework);
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /** Optional: a framework-res.apk made of an android-all jar's resources.arsc + AndroidManifest.xml
     *  (aapt v1 reads android-all 14's table; android-all 15's table it cannot parse). */
    static void frameworkFromAndroidAll(Path jar, Path apk) throws IOException {
        // Rebuilt only when the apk is missing or older than the jar.
        if (Files.exists(apk) && mtime(apk) >= mtime(jar)) return;
        Files.createDirectories(apk.getParent());
        try (ZipFile z = new ZipFile(jar.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                byte[] data = z.getInputStream(z.getEntry(n)).readAllBytes();
                ZipEntry e = new ZipEntry(n);
                // A STORED entry needs its size and CRC set before putNextEntry, or
                // ZipOutputStream rejects it.
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                out.putNextEntry(e);
                out.write(data);
                out.closeEntry();
            }
        }
        System.out.println("[android] framework resources taken from " + jar);
    }

    static int frameworkApi(Path framework) throws Exception {
        String o = opt.get("frameworkApi");
        // A frameworkApi option wins without running aapt.
        if (o != null) return Integer.parseInt(o);
        Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "badging", framework.toString())
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        Matcher m = Pattern.compile("platformBuildVersionCode='(\\d+)'").matcher(out);
        // platformBuildVersionCode is tried first, then versionCode.
        if (m.find()) return Integer.parseInt(m.group(1));
        m = Pattern.compile("versionCode='(\\d+)'").matcher(out);
        // With neither in the badging output, the level is 29.
        return m.find() ? Integer.parseInt(m.group(1)) : 29;
    }

    /**
     * Gradle projects keep the package (namespace), min/target SDK and ${placeholders} in build files;
     * aapt v1 and Robolectric need them in the manifest. Writes target/android/AndroidManifest.xml.
     */
    static Path processManifest(Path in, Path out, String appPackage) throws IOException {
        String m = Files.readString(in);
        // A package attribute is added only when the manifest has none.
        if (!Pattern.compile("<manifest[^>]*?\\spackage\\s*=", Pattern.DOTALL).matcher(m).find())
            m = m.replaceFirst("<manifest\\b", "<manifest package=\"" + appPackage + "\"");
        String min = opt.getOrDefault("minSdk", ""), tgt = opt.getOrDefault("targetSdk", "");
        // uses-sdk is added only when absent and at least one of minSdk or targetSdk is given.
        // minSdk=21 alone gives <uses-sdk ... android:minSdkVersion="21"/>.
        if (!m.contains("<uses-sdk") && !(min.isEmpty() && tgt.isEmpty())) {
            Matcher mt = Pattern.compile("<manifest\\b[^>]*>", Pattern.DOTALL).matcher(m);
            if (mt.find()) {
                String us = "\n    <uses-sdk xmlns:android=\"http://schemas.android.com/apk/res/android\""
                        + (min.isEmpty() ? "" : " android:minSdkVersion=\"" + min + "\"")
                        + (tgt.isEmpty() ? "" : " android:targetSdkVersion=\"" + tgt + "\"") + "/>";
                // Inserted right after the opening manifest tag, with its own xmlns:android
                // declaration.
                m = m.substring(0, mt.end()) + us + m.substring(mt.end());
            }
        }
        Map<String, String> ph = new LinkedHashMap<>();
        ph.put("applicationId", opt.getOrDefault("applicationId", appPackage));
        // manifestPlaceholders is "k=v,k2=v2". Items without '=' or with an empty key are skipped,
        // and an applicationId given here replaces the default.
        for (String kv : opt.getOrDefault("manifestPlaceholders", "").split(",")) {
            int i = kv.indexOf('=');
            if (i > 0) ph.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
        }
        // Each ${key} is replaced literally. Placeholders with no value stay as written.
        for (var e : ph.entrySet()) m = m.replace("${" + e.getKey() + "}", e.getValue());
        // Written only when the text changes, so its mtime, which is part of the aapt stamp, stays
        // the same across runs.
        if (!Files.exists(out) || !Files.readString(out).equals(m)) Files.writeString(out, m);
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Null for a missing manifest, or for one without a package attribute.
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ------------------------------------------------------------------ misc
    static String treeStamp(Path p) throws IOException {
        // "-" for a missing path, so an absent tree still gives a fixed stamp.
        if (!Files.exists(p)) return "-";
        StringBuilder sb = new StringBuilder();
        try (Stream<Path> s = Files.walk(p)) {
            // One line per file (path|size|mtime), sorted so walk order does not matter.
            s.filter(Files::isRegularFile).sorted().forEach(f -> sb.append(f).append('|').append(size(f)).append('|').append(mtime(f)).append('\n'));
        }
        return sb.toString();
    }

    /**
     * -1 when the file cannot be read.
     */
    static long size(Path p) { try { return Files.size(p); } catch (IOException e) { return -1; } }

    /**
     * -1 when the file cannot be read.
     */
    static long mtime(Path p) { try { return Files.getLastModifiedTime(p).toMillis(); } catch (IOException e) { return -1; } }

    static boolean isEmptyDir(Path d) throws IOException {
        // True when the folder lists no entry at all.
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static String digest(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // Lowercase hex, two characters per byte: 64 for SHA-256.
        for (byte b : h) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Files are deleted as they are visited and folders after their contents, so each folder
        // is empty when it is deleted.
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}

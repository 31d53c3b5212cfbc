// Build helper (JDK single-file program, run by pom.xml before AndroidPrepare): rewrites the Support
// Library references of the AARs built on it (material-dialogs 0.9.6.0, materialprogressbar 1.4.2, see
// ../shared/DEPENDENCIES.md) to androidx with Google's jetifier-processor, and points aar-deps.txt at the
// rewritten copies. Usage: java -cp <jetifier jars> tools/Jetify.java <aar-deps.txt> <outDir> <artifact>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.*;
import java.util.*;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Path list = Paths.get(args[0]);
        File outDir = new File(args[1]);
        List<String> names = Arrays.asList(args).subList(2, args.length);
        List<String> lines = Files.readAllLines(list);
        Set<FileMapping> todo = new LinkedHashSet<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            int at = line.indexOf(":/");
            if (at < 0) continue;
            File aar = new File(line.substring(at + 1).trim());
            if (aar.getPath().startsWith(outDir.getPath())) continue;
            for (String name : names) {
                if (line.trim().startsWith(name + ":")) {
                    File to = new File(outDir, aar.getName());
                    if (!to.exists() || to.lastModified() < aar.lastModified()) todo.add(new FileMapping(aar, to));
                    lines.set(i, line.substring(0, at + 1) + to.getPath());
                }
            }
        }
        if (!todo.isEmpty()) {
            outDir.mkdirs();
            // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
            // stripSignatures, dataBindingVersion
            Processor p = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            p.transform2(todo, true, false);
            System.out.println("[jetify] rewrote " + todo.size() + " AAR(s) to androidx");
        }
        Files.write(list, lines);
    }
}

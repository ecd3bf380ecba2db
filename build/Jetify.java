import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * What Android's jetifier does in an app build: rewrites a library's references to the old
 * support library onto androidx. JiaoZiVideoPlayer 6.2.12 was built against appcompat-v7.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java file.class...
 */
public class Jetify {
    public static void main(String[] files) throws Exception {
        Map<String, String> names = new HashMap<>();
        names.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        names.put("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar");
        names.put("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper");
        SimpleRemapper remapper = new SimpleRemapper(Opcodes.ASM9, names);
        for (String file : files) {
            Path path = Paths.get(file);
            ClassReader reader = new ClassReader(Files.readAllBytes(path));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}

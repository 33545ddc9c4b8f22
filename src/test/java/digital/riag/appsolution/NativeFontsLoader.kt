package digital.riag.appsolution

import java.io.File
import java.net.JarURLConnection
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import java.util.jar.JarFile
import javax.annotation.Priority
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory

/**
 * Robolectric's native runtime loader, given its system fonts back for native graphics (the
 * launcher's screenshot): it copies the first `fonts/` folder on the class path, which is the app's
 * package `fonts` in target/classes, so this adds the fonts of Robolectric's runtime jar to that copy.
 */
@Priority(0)
class NativeFontsLoader : DefaultNativeRuntimeLoader() {
    override fun maybeCopyExtraResources(dir: TempDirectory) {
        val fonts = javaClass.classLoader.getResources("fonts/").toList().firstOrNull { it.protocol == "jar" } ?: return
        val target = Path.of(System.getProperty("robolectric.nativeruntime.fontdir") ?: return)
        JarFile(File((fonts.openConnection() as JarURLConnection).jarFileURL.toURI())).use { jar ->
            jar.entries().toList().filter { it.name.startsWith("fonts/") && !it.isDirectory }.forEach { entry ->
                jar.getInputStream(entry).use { Files.copy(it, target.resolve(entry.name.removePrefix("fonts/")), REPLACE_EXISTING) }
            }
        }
    }
}
